package me.pou.pdev.server.account.ui;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.server.account.Account;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;

/** Screen where the account is managed. */
public class AccountScreen extends ListPanel {

  Account account;

  /** Creates an AccountScreen object.
   *
   * @param app the parent App for this object
   * @param state the current game state
   * @param view the parent View for this object
   * @param parent the parent Panel
   * @param account the active Account
   */
  public AccountScreen(App app, GameState state, AppView view, Panel parent,
      Account account) {
    super(app, state, view, parent, true, app.getString(R.string.account));
    this.account = account;
  }

  @Override
  public void invalidate() {
    super.invalidate();
    if (!account.hasPassword) {
      app.showPasswordNew(new NewPasswordListener(this, this));
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  protected ArrayList createItems() {
    ArrayList items = new ArrayList();
    items.add(new NicknameRow(this, account));
    items.add(new EmailRow(this, account));
    if (account.hasPassword) {
      items.add(new PasswordRow(this, account));
    }
    items.add(new SaveGameRow(this));
    items.add(new LogoutRow(this, account));
    return items;
  }
}

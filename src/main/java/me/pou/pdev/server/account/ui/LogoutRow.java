/*
 * Draws the account-screen row with the logout title and a red button. Touching the button shows a
 * confirm dialog naming the account's email. A yes goes to LogoutConfirmCallback, which saves the
 * game, then LogoutDoneCallback reloads the session.
 */
package me.pou.pdev.server.account.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import me.pou.pdev.R;
import me.pou.pdev.server.account.Account;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics2.Button;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;

/** Logout row used in the account screen. */
public class LogoutRow extends Widget {

  /**
   * Read only to show the email in the confirm dialog.
   */
  private Account account;
  private TextLabel titleText;
  private Button logoutButton;
  private Paint linePaint;

  /** Creates an LogoutRow object.
   *
   * @param list the parent ListPanel for this object
   * @param account the active account
   */
  public LogoutRow(ListPanel list, Account account) {
    super(list, 440, 100);
    this.account = account;
    titleText = new TextLabel(list.app.getString(R.string.logout), 30, Color.WHITE, 6,
        Color.BLACK, list.app.typeface, 250 * scale);
    titleText.setPosition(10 * scale, 60 * scale);
    logoutButton = new Button("Log Out", 25, Color.RED, list.app.typeface);
    // Right-aligned with a 10-unit margin and 20 units from the top, matching the other account
    // rows.
    logoutButton.setPosition(
        width - logoutButton.width - 10 * scale, 20 * scale);
    linePaint = new Paint();
  }

  @Override
  public void update(double delta) {
  }

  @Override
  public void onTouch(float xTouch, float yTouch) {
    // Touches outside the button are ignored.
    if (logoutButton.contains(xTouch, yTouch)) {
      app.sound.play(Sfx.CLICK);
      // The email follows a colon and line break so the user sees which account is being logged
      // out.
      app.showConfirmDialog(app.getString(R.string.logout_title),
          app.getString(R.string.logout_info) + ":\n" + account.email,
          new LogoutConfirmCallback(this));
    }
  }

  @Override
  public void draw(Canvas c) {
    titleText.draw(c);
    logoutButton.draw(c);
    // The bottom separator matches the other rows.
    c.drawLine(0, height, width, height, linePaint);
  }
}

/*
 * Draws the password row, shown only when the account has a password. Its change button starts a
 * chain: PasswordInputListener verifies the old password, PasswordVerifyCallback asks for a new
 * one, PasswordChangeInputListener sends both, and PasswordChangeCallback confirms.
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

/** Password row used in the account screen. */
public class PasswordRow extends Widget {

  private Account account;
  private TextLabel labelText;
  private TextLabel valueText;
  private Button changeButton;
  private Paint linePaint;

  /** Creates an PasswordRow object.
   *
   * @param list the parent ListPanel for this object
   * @param account the active account
   */
  public PasswordRow(ListPanel list, Account account) {
    super(list, 440, 100);
    this.account = account;
    labelText = new TextLabel(list.app.getStringByName("password") + ":", 30, Color.WHITE, 6,
        Color.BLACK, list.app.typeface);
    labelText.setPosition(10 * scale, 45 * scale);
    // A fixed mask, so the real password never needs to be held by the row.
    valueText = new TextLabel("********", 25, Color.BLACK, 2,
        Color.WHITE, list.app.typeface);
    valueText.setPosition(labelText.x, labelText.y + 30 * scale);
    changeButton = new Button(list.app.getString(R.string.change), 25, Color.YELLOW,
        list.app.typeface);
    // Right-aligned with a 10-unit margin, 20 units from the top.
    changeButton.setPosition(width - changeButton.width - 10 * scale,
        20 * scale);
    linePaint = new Paint();
  }

  @Override
  public void update(double delta) {
  }

  @Override
  public void onTouch(float xTouch, float yTouch) {
    if (changeButton.contains(xTouch, yTouch)) {
      app.sound.play(Sfx.CLICK);
      // The password dialog gets the account email, and its result goes to PasswordInputListener
      // for verification.
      app.showPasswordDialog(2, new PasswordInputListener(this), account.email,
          false, false);
    }
  }

  @Override
  public void draw(Canvas c) {
    labelText.draw(c);
    valueText.draw(c);
    changeButton.draw(c);
    // Bottom separator line between rows.
    c.drawLine(0, height, width, height, linePaint);
  }
}

/*
 * Draws the save-game row with a green save button. A touch disables the button at once and starts
 * a save of the game state. SaveCallback then marks it "Saved" and keeps it disabled, so one row
 * allows at most one save.
 */
package me.pou.pdev.server.account.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics2.Button;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;

/** Save game row used in the account screen. */
public class SaveGameRow extends Widget {

  private TextLabel titleText;
  /**
   * Package-visible so SaveCallback can relabel and disable it.
   */
  Button saveButton;
  private Paint linePaint;

  /** Creates an SaveGameRow object.
   *
   * @param list the parent ListPanel for this object
   */
  public SaveGameRow(ListPanel list) {
    super(list, 440, 100);
    titleText = new TextLabel(list.app.getString(R.string.save_game), 30, Color.WHITE, 6,
        Color.BLACK, list.app.typeface, 250 * scale);
    titleText.setPosition(10 * scale, 60 * scale);
    saveButton = new Button("Save", 25, Color.GREEN, list.app.typeface);
    saveButton.setPosition(
        width - saveButton.width - 10 * scale, 20 * scale);
    linePaint = new Paint();
  }

  @Override
  public void update(double delta) {
  }

  @Override
  public void onTouch(float xTouch, float yTouch) {
    if (saveButton.contains(xTouch, yTouch)) {
      app.sound.play(Sfx.CLICK);
      // Disabling before the save starts stops repeated taps from starting more saves while one is
      // running.
      saveButton.disable();
      // Passes the state's thumbnail-upload flag, with SaveCallback reporting completion.
      app.startSaveState(true, app.gameState.uploadMyThumb, false, false, new SaveCallback(this));
    }
  }

  @Override
  public void draw(Canvas c) {
    titleText.draw(c);
    saveButton.draw(c);
    c.drawLine(0, height, width, height, linePaint);
  }
}

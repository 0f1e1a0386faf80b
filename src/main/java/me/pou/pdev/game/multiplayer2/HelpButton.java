/*
 * A help button in the list panel that shows the help label; touching it plays a click and opens a
 * dialog with the multiplayer tip.
 */
package me.pou.pdev.game.multiplayer2;

import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextBox;

public class HelpButton extends TextBox
{
	public HelpButton(ListPanel parent)
	{
		super(parent, 440, 100, parent.app.getString(R.string.help), true);
	}

	@Override
	public void onTouch(float x, float y)
	{
		app.sound.play(Sfx.CLICK);
		app.showMessageDialog("Pou vs Pou", app.getString(R.string.multiplayer_tip));
	}
}

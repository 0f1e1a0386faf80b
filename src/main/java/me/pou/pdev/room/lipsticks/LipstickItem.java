/*
 * A lipstick tile drawn as a colour box in the lipstick's colour, with its thickness name written
 * over it. Touching it stores the lipstick as the selection, applies it to the avatar's mouth and
 * closes the list.
 */
package me.pou.pdev.room.lipsticks;

import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ColorBox;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.shop.lipstick.Lipstick;

public class LipstickItem extends ColorBox
{
	private Lipstick lipstick;
	private AvatarView menu;
	private TextLabel label;
	
	public LipstickItem(ListPanel parent, Lipstick lipstick, AvatarView menu)
	{
		super(parent, 215, 170, lipstick.getColor(), true);
		this.lipstick = lipstick;
		this.menu = menu;
		// The label text is looked up by the string name that Lipstick.thicknessName gives for the
		// lipstick's level. It is drawn in white with a black outline.
		label = new TextLabel(parent.app.getStringByName(Lipstick.thicknessName(lipstick.level)), 25, 0xFFFFFFFF, 5, 0xFF000000, parent.app.typeface);
		label.setAlign(Paint.Align.CENTER);
		// The label is centred horizontally and placed 10*scale below the tile's middle.
		label.setPosition(width/2, height/2+10*scale);
	}
	
	@Override
	public void update(double elapsed) {}

	@Override
	public void onTouch(float x, float y)
	{
		app.sound.play(Sfx.CLICK);
		scene.lipsticks.selected = lipstick;
		menu.mouth.setLipstick(lipstick);
		view.releaseScene();
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		// The colour box is drawn first, so the label appears on top of it.
		super.draw(canvas);
		label.draw(canvas);
	}
}

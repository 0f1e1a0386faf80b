/*
 * Per-player water hop state, adding position, speed, movement flags, a counter and a target
 * sprite to PlayerState. reset zooms the avatar to 0.3, gives a fresh counter, and clears falling,
 * jumping and target.
 */
package me.pou.pdev.game.waterhop;

import me.pou.pdev.graphics.Counter;
import me.pou.pdev.game.multiplayer.PlayerState;

import org.json.JSONObject;

public class WaterHopItem extends PlayerState
{
	public float posX, posY, speed;
	public boolean blinking, jumping, falling;
	
	// grid movement
	public Counter timer;
	public PlayerSprite target;

	public WaterHopItem(int pI, String name, JSONObject modelData,
			boolean isLocalItem)
	{
		super(pI, name, modelData, isLocalItem);
	}
	
	@Override
	public void reset()
	{
		super.reset();
		avatar.setZoom(0.3f);
		timer = new Counter();
		falling = false;
		jumping = false;
		target = null;
	}
}

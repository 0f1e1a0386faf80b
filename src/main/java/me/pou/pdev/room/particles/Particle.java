package me.pou.pdev.room.particles;

import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;

/** A dust ball on the floor that drifts toward a held touch and back to its rest spot. */
public class Particle extends Sprite {
	private float restX, restY;

	public Particle() {
		super(Assets.loadBitmap("room/particle.png"));
		moveEase = 20;
	}

	@Override
	public void centerAt(float nx, float ny) {
		super.centerAt(nx, ny);
		restX = x;
		restY = y;
	}

	/** (0, 0) sends the particle back to rest. */
	public void onTouchHeld(float tx, float ty) {
		if (tx == 0 && ty == 0) {
			targetX = restX;
			targetY = restY;
			snapToTarget();
		} else {
			targetX = restX + (tx - centerX - restX) / 10;
			targetY = restY + (ty - centerY - restY) / 10;
			updateMotion();
		}
	}
}

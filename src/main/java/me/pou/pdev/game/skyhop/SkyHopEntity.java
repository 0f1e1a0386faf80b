/*
 * Extends the shared player state with one SkyHop player's jump data: position and velocity
 * counters, offsets, jump height, the sprite it targets, and its landed and hit flags. reset()
 * restores these for a new round after the base reset.
 */
package me.pou.pdev.game.skyhop;

import me.pou.pdev.game.multiplayer.PlayerState;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.graphics2.Sprite;

import org.json.JSONObject;

public class SkyHopEntity extends PlayerState {

    public float offsetX;
    public float offsetY;

    public float jumpHeight;

    public float h0;

    public Sprite sprite;

    public Counter position = new Counter();
    public Counter velocity = new Counter();

    public Counter leftBody;
    public Counter rightBody;

    public SkyHopSprite target;

    public boolean landed;

    public boolean hit;

    public SkyHopEntity(int id, String name, JSONObject data, boolean isLocalPlayer) {
        super(id, name, data, isLocalPlayer);
    }

    @Override
    public void reset() {
        super.reset();

        // Zoom is set first, then jumpHeight is taken from the avatar's scaled body height, and h0
        // starts at minus that height.
        avatar.setZoom(0.27f);

        jumpHeight = avatar.scale(avatar.getBodyHeight());
        velocity.resetTo(0);
        h0 = -jumpHeight;
        avatar.rotation = 0;
        avatar.state = 10;

        landed = false;
        target = null;

        // These counters are replaced on each reset, while position and velocity keep their
        // objects and only velocity is set to 0.
        leftBody = new Counter();
        rightBody = new Counter();

        sprite = null;
    }
}

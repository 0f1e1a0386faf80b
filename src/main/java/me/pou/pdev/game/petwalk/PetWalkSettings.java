package me.pou.pdev.game.petwalk;

import me.pou.pdev.graphics2.Sprite;

/**
 * level starts at 0, and initialize() runs only after the Sprite constructor returns.
 */
public class PetWalkSettings extends Sprite {
    public int level;

    public PetWalkSettings() {
        super(null);
        initialize();
    }
}

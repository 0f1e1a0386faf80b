/*
 * Wraps the single slot number that a PetSprite's target refers to.
 */
package me.pou.pdev.game.petwalk;

public class PetTarget {

    public int slot;

    public PetTarget(int slot) {
        this.slot = slot;
    }
}

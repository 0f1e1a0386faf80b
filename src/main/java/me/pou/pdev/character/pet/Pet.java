/*
 * Draws a pet kind's picture with its bottom centre at (x, y). It is flipped when looking left,
 * squashed to 85% height while sitting, and lifted by a hop that update computes. setPosition
 * clears sitting and turns animation back on, so sitAt sets sitting only after calling it. draw
 * takes its facing from the sign of lookX.
 */
package me.pou.pdev.character.pet;

import android.graphics.Canvas;

import me.pou.pdev.App;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.model.pet.PetKind;
import me.pou.pdev.model.pet.PetKindRegistry;

/**
 * The pet outside: its kind's picture standing at a point, hopping while animated, turned toward
 * what it looks at, squatting where it sits.
 */
public class Pet {
    public PetKind kind;
    public String name;
    private Sprite sprite;
    private float x, y, scale = 1, lookX, hop;
    private boolean sitting, animated = true;

    public Pet() {
        // Uses the registry's default kind and leaves the pet without a name.
        this((PetKind) new PetKindRegistry().get(PetKindRegistry.DEFAULT), null);
    }

    public Pet(PetKind kind, String name) {
        this.kind = kind;
        this.name = name;
        sprite = new Sprite(kind.getBitmap());
        sprite.enableBitmapFilter();
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        sitting = false;
        animated = true;
    }

    public void sitAt(float x, float y) {
        setPosition(x, y);
        sitting = true;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setAlpha(float alpha) {
        // Maps alpha 0–1 onto the sprite's 0–255 range.
        sprite.setAlpha((int) (alpha * 255));
    }

    /** Turns toward a point; (0, 0) faces front. */
    public void lookAt(float x, float y) {
        // Only the sign of lookX is used by draw. A point exactly at (0, 0) faces front, even when
        // the pet stands there.
        lookX = x == 0 && y == 0 ? 0 : x - this.x;
    }

    public void stopAnimations() {
        animated = false;
        hop = 0;
    }

    public void update(double time) {
        // Bounces as |sin(5t)| × 8 × scaleX × scale, repeating every π/5 time units; it stays 0
        // while sitting or after stopAnimations.
        hop = animated && !sitting ? (float) Math.abs(Math.sin(time * 5)) * 8 * App.scaleX * scale : 0;
    }

    public void draw(Canvas canvas) {
        float sx = (lookX < 0 ? -scale : scale), sy = sitting ? scale * 0.85f : scale;
        sprite.setScale(sx, sy);
        // Pivot at the bottom centre, so flipping and squashing keep the feet on the same ground
        // line.
        sprite.setPivot(sprite.centerX, sprite.height);
        sprite.setPosition(x - sprite.centerX, y - sprite.height - hop);
        sprite.draw(canvas);
    }
}

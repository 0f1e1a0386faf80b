package me.pou.pdev.model.pet;

import android.graphics.Bitmap;

import me.pou.pdev.graphics.Assets;

/** A kind of pet; its picture is pets/<id>.png. */
public class PetKind {
    private int id;

    public PetKind(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public Bitmap getBitmap() {
        return Assets.loadBitmap("pets/" + id + ".png");
    }
}

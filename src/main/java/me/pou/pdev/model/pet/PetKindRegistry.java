package me.pou.pdev.model.pet;

import android.util.SparseArray;

/** The pet kinds by id; 30 is the default kind. */
public class PetKindRegistry extends SparseArray {
    public static final int DEFAULT = 30;

    public PetKindRegistry() {
        for (int id = 10; id <= DEFAULT; id += 10) {
            put(id, new PetKind(id));
        }
    }
}

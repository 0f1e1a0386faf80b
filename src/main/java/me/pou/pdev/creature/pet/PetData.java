/*
 * Keeps a scale and alpha that are applied to the current pet at once and to any pet set later. It
 * also reads a pet's name from JSON into the current pet and writes a pet's kind id and name as
 * JSON.
 */
package me.pou.pdev.creature.pet;

import org.json.JSONException;
import org.json.JSONObject;

import me.pou.pdev.character.pet.Pet;

/**
 * A pet sent over the network: its kind ("knd") and name ("nm"), shown at a set scale and alpha.
 */
public class PetData {
    public Pet pet;
    private float scale = 1, alpha = 1;

    public void setScale(float scale) {
        this.scale = scale;
        if (pet != null) pet.setScale(scale);
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        if (pet != null) pet.setAlpha(alpha);
    }

    public void setPet(Pet pet) {
        this.pet = pet;
        pet.setScale(scale);
        pet.setAlpha(alpha);
    }

    public void load(JSONObject json) {
        if (pet != null) {
            // If "nm" is missing, the name becomes null; with no pet set, the JSON is ignored.
            pet.name = json.optString("nm", null);
        }
    }

    public static JSONObject toJson(Pet pet) {
        JSONObject json = new JSONObject();
        try {
            json.put("knd", pet.kind.getId());
            if (pet.name != null) json.put("nm", pet.name);
        } catch (JSONException e) {
        }
        return json;
    }
}

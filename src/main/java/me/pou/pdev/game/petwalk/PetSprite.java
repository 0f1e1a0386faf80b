/*
 * Carries one pet-walk player on top of PlayerState: a PetData for drawing the pet, a position, a
 * walker counter and a target. The constructor fixes the pet's scale and alpha, reset() sets the
 * avatar zoom, gives it a new walker counter and clears target, and load() builds the pet from the
 * "pet" object after the base state has loaded.
 */
package me.pou.pdev.game.petwalk;

import me.pou.pdev.creature.pet.PetData;
import me.pou.pdev.game.multiplayer.PlayerState;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.character.pet.Pet;
import me.pou.pdev.model.pet.PetKind;
import me.pou.pdev.model.pet.PetKindRegistry;

import org.json.JSONObject;

public class PetSprite extends PlayerState {

    public PetData petData = new PetData();
    public float posX;
    public float posY;
    public Counter walker;
    public PetTarget target;

    public PetSprite(int pI, String name, JSONObject json, boolean isServer) {
        super(pI, name, json, isServer);
        petData.setScale(0.5f);
        petData.setAlpha(1f);
    }

    @Override
    public void reset() {
        super.reset();
        avatar.setZoom(0.3f);
        walker = new Counter();
        target = null;
    }

    @Override
    public void load(JSONObject jso) {
        super.load(jso);
        if (jso != null) {
            try {
                JSONObject petJson = jso.getJSONObject("pet");
                PetKindRegistry kinds = new PetKindRegistry();
                // optInt returns 0 when "knd" is missing, so the lookup then asks the registry for
                // kind 0.
                PetKind kind = (PetKind) kinds.get(petJson.optInt("knd"));
                // Fall back to a default kind when the received one is unknown
                if (kind == null) {
                    kind = (PetKind) kinds.get(30);
                }
                Pet pet = new Pet(kind, null);
                petData.setPet(pet);
                petData.load(petJson);
            } catch (Exception e) {
            }
        }
    }
}

/*
 * Sets up the pet-walk network game for at most two players: each player session is created as a
 * PetSprite. The data sent for this side is the app's session JSON plus a "pet" entry built from a
 * new Pet; if adding that entry throws, the JSON goes out without it.
 */
package me.pou.pdev.game.petwalk;

import me.pou.pdev.App;
import me.pou.pdev.character.pet.Pet;
import me.pou.pdev.creature.pet.PetData;
import me.pou.pdev.game.multiplayer.NetworkGame;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.scene.GameState;

import org.json.JSONException;
import org.json.JSONObject;

public class PetWalkGame extends NetworkGame {

	public PetWalkGame(App app, GameState gameState, GameData gameData) {
		super(app, gameState, gameData);
	}

	@Override
	public Session createPlayer(int pI, String n, JSONObject jso, boolean isServer) {
		return new PetSprite(pI, n, jso, isServer);
	}

	@Override
	public int getMaxPlayers() {
		return 2;
	}

	@Override
	public JSONObject getPlayerData() {
		JSONObject jso = Session.toJson(app);
		try {
			jso.put("pet", PetData.toJson(new Pet()));
		} catch (JSONException je) {

		}
		return jso;
	}
}

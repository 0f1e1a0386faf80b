/*
 * Sets up the networked SkyHop game: each player session is created as a SkyHopEntity, so the
 * message handlers can cast senders to it. A match takes at most four players, and the local
 * player's data comes from Session.toJson(app).
 */
package me.pou.pdev.game.skyhop;

import me.pou.pdev.App;
import me.pou.pdev.game.multiplayer.NetworkGame;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.scene.GameState;

import org.json.JSONObject;

public class SkyHopGame extends NetworkGame {

    public SkyHopGame(App parent, GameState activity, GameData assets) {
        super(parent, activity, assets);
    }

    @Override
    public Session createPlayer(int id, String name, JSONObject data, boolean localPlayer) {
        return new SkyHopEntity(id, name, data, localPlayer);
    }

    @Override
    public int getMaxPlayers() {
        return 4;
    }

    @Override
    public JSONObject getPlayerData() {
        return Session.toJson(app);
    }
}

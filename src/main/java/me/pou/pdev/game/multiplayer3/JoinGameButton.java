/*
 * Button that opens the multiplayer search menu for its game, passing along its app, scene, view
 * and parent panel so the menu takes its place.
 */
package me.pou.pdev.game.multiplayer3;

import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.multiplayer.NetworkGame;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextBox;

public class JoinGameButton extends TextBox {
    private NetworkGame game;

    public JoinGameButton(ListPanel parent, NetworkGame game) {
        super(parent, 440, 100, parent.app.getString(R.string.join_game), true);
        this.game = game;
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        // Replaces the current scene; the new menu's timers start at zero, so its first update
        // already searches.
        view.setScene(new MultiplayerMenu(app, scene, view, parent, game));
    }
}

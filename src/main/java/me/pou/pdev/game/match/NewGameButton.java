/*
 * Draws a list row labelled New Game that opens a friends picker. Choosing a friend reaches this
 * button's NewGameListener, which creates a match for this button's game.
 */
package me.pou.pdev.game.match;

import me.pou.pdev.server.friends.FriendsScreen;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextImage;
import me.pou.pdev.minigame.GameData;

public class NewGameButton extends TextImage {

	GameData match;

	public NewGameButton(ListPanel parent, GameData match) {
		super(parent, 440, 100, "New Game", Assets.loadBitmap("dialog/plus.png"), true);
		
		this.match = match;
	}

	@Override
	public void onTouch(float x, float y) {
		// Play SFX
		app.sound.play(Sfx.TAP);
		
		// Show friends picker dialog
		view.setScene(new FriendsScreen(app, scene, view, parent, scene.account, true, new NewGameListener(this)));
	}
}

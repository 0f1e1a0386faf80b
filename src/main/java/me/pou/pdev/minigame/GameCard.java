package me.pou.pdev.minigame;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.TiredPopup;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;

/**
 * A game list card. A tap starts the game, or shows the tired popup at 30 energy or below.
 */
class GameCard extends PictureCard {
	private GameData game;

	GameCard(ListPanel parent, GameData game) {
		super(parent, game.getGameType().getIcon(), game.getGameType().getName());
		this.game = game;
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		GameType type = game.getGameType();
		if (scene.energy <= 30) {
			view.setScene(new TiredPopup(app, scene, view));
		} else if (type.isBoardGame()) {
			view.setScene(type.createGameLogic(app, scene, view, game, null));
		} else if (!type.hasRoom()) {
			type.launchGame(app, scene, game);
		} else {
			app.sendGameMessage(game, scene);
		}
	}
}

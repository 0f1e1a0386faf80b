/*
 * Lists one game's matches: a NewGameButton first, then one MatchEntryView per MatchState in the
 * given list. When opened without a parent, pressing close first makes the game logic scene the
 * parent (unless the view is a RoomView or OutsideView), and then the base panel handles the
 * touch.
 */
package me.pou.pdev.game.match;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;

public class MatchScreen extends ListPanel {

	private GameData match;
	private ArrayList matches;

	public MatchScreen(App app, GameState scene, AppView view, Panel parent, GameData match, ArrayList matches) {
		super(app, scene, view, parent, true, match.getGameType().getName());
		
		this.match = match;
		this.matches = matches;
	}
	
	@Override
	public boolean onTouch(float x, float y) {
		// Only the close press is checked here, and the base onTouch still receives the same touch
		// after parent is set.
		if (parent == null && closeButton.pressAt(x, y, false)) {
			if (!(view instanceof RoomView) && !(view instanceof OutsideView)) {
				parent = match.getGameType().createGameLogic(app, scene, view, match, null);
			}
		}
		
		return super.onTouch(x, y);
	}

	@Override
	protected ArrayList createItems() {
		ArrayList items = new ArrayList();
		
		items.add(new NewGameButton(this, match));
		
		for (Object obj : matches) {
			items.add(new MatchEntryView(this, (MatchState) obj));
		}

		return items;
	}
}

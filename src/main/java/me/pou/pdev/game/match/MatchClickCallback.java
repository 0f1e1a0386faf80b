/*
 * Replaces the scene with the mini game that the match's game type creates for the entry's state.
 */
package me.pou.pdev.game.match;

import me.pou.pdev.callback.ActionCallback;

class MatchClickCallback implements ActionCallback {

	final MatchEntryView entry;
	
	MatchClickCallback(MatchEntryView entry) {
		this.entry = entry;
	}
	
	@Override
	public void run() {
		entry.view.setScene(entry.state.match.getGameType().createMiniGame(entry.app, entry.scene, entry.view, entry.parent, entry.state));
	}
}

/*
 * Once a match is created, opens its mini game and adds an entry for the new state to the list
 * holding the button.
 */
package me.pou.pdev.game.match;

class MatchCreatedListener implements MatchStateListener {

	final NewGameListener listener;
	
	MatchCreatedListener(NewGameListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onStateChanged(MatchState state) {
		listener.button.view.setScene(listener.button.match.getGameType().createMiniGame(listener.button.app, listener.button.scene, listener.button.view, listener.button.parent, state));
		
		// Insert into current list
		listener.button.parent.insertItem(new MatchEntryView(listener.button.parent, state), 1);
	}
}

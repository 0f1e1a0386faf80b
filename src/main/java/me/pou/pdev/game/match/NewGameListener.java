/*
 * Receives the account chosen in the friends picker and asks apiClient to create a match against
 * it for the button's game. MatchCreatedListener handles the created state.
 */
package me.pou.pdev.game.match;

import me.pou.pdev.api.AccountBase;
import me.pou.pdev.api.FriendsCallback;

class NewGameListener implements FriendsCallback {

	final NewGameButton button;
	
	NewGameListener(NewGameButton button) {
		this.button = button;
	}
	
	@Override
	public void onSelected(AccountBase account) {
		button.app.apiClient.createMatch(account, button.match, new MatchCreatedListener(this));
	}
}

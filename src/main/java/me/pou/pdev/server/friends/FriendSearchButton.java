/*
 * A friends-screen button that runs one of three searches. Kinds 1 and 2 open a text prompt with
 * this button as the callback, while kind 3 asks the API client for a random result at once. When
 * the screen has a picker, the results go to it as friend lookups; without one, the found pet is
 * visited.
 */
package me.pou.pdev.server.friends;

import me.pou.pdev.StringCallback;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.widget.TextBox;

/**
 * One search of the friends screen: 1 by nickname, 2 by email, 3 random. The typed text comes back
 * through onText.
 */
class FriendSearchButton extends TextBox implements StringCallback {
	
	private final FriendsScreen screen;
	private final int kind;
	
	FriendSearchButton(FriendsScreen screen, int kind, String text) {
		super(screen, 440, 100, text, true);
		this.screen = screen;
		this.kind = kind;
	}
	
	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		if (kind == 1) {
			app.showNicknamePrompt(this);
		} else if (kind == 2) {
			app.showEmailDialog(this);
		} else if (screen.picker == null) {
			app.apiClient.visitRandom();
		} else {
			app.apiClient.randomFriend(screen.picker);
		}
	}
	
	@Override
	public void onText(String text) {
		if (screen.picker == null) {
			if (kind == 1) {
				app.apiClient.visitByNickname(text);
			} else {
				app.apiClient.visitByEmail(text);
			}
		} else if (kind == 1) {
			app.apiClient.findFriendByNickname(text, screen.picker);
		} else {
			app.apiClient.findFriendByEmail(text, screen.picker);
		}
	}
	
}

/*
 * Notified with a match state, such as the one apiClient returns when a match is created.
 */
package me.pou.pdev.game.match;

public interface MatchStateListener {

	public void onStateChanged(MatchState state);
}

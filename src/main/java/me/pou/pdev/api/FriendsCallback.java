package me.pou.pdev.api;

/**
 * Receives the player picked from a friend search or list.
 */
public interface FriendsCallback {
	
	public void onSelected(AccountBase account);
	
}

package me.pou.pdev.api;

import java.io.Serializable;

/**
 * A player as the server describes it. avatarUrl holds the thumb id, liked is my star on the player
 * and likedMe the player's star on me.
 */
public class AccountBase implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public boolean isMe;
	public int id;
	public String name;
	public String avatarUrl;
	public int score;
	public boolean liked;
	public boolean likedMe;
	public int likeCount;
	public int friendCount;
	
	public AccountBase(boolean isMe, int id, String name, String thumb) {
		this.isMe = isMe;
		this.id = id;
		this.name = name;
		this.avatarUrl = thumb;
	}
	
}

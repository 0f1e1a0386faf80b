package me.pou.pdev.server.friends;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.api.AccountBase;
import me.pou.pdev.api.FriendsCallback;
import me.pou.pdev.guestbook.GuestbookButton;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;

/**
 * Finds a player by nickname, by email or at random. Without a picker the found player is visited,
 * with one the player is handed to it.
 */
public class FriendsScreen extends ListPanel {
	
	private AccountBase account;
	private boolean withGuestbook;
	FriendsCallback picker;
	
	public FriendsScreen(App app, GameState scene, AppView view, Panel parent, AccountBase account, boolean withGuestbook, FriendsCallback picker) {
		super(app, scene, view, parent, true, app.getString(R.string.friends));
		this.account = account;
		this.withGuestbook = withGuestbook;
		this.picker = picker;
	}
	
	@Override
	protected ArrayList createItems() {
		ArrayList items = new ArrayList();
		if (withGuestbook) {
			items.add(new GuestbookButton(this, account, picker));
		}
		items.add(new FriendSearchButton(this, 1, "Search by nickname"));
		items.add(new FriendSearchButton(this, 2, "Search by email"));
		items.add(new FriendSearchButton(this, 3, "Random player"));
		return items;
	}
	
}

/*
 * Lists a guestbook as scene items: an optional new-message button, then the loaded messages, then
 * Load More while pages remain. loadMore requests the stored next page. GuestbookLoadCallback then
 * inserts the results before the last item, updates page and clears loading.
 */
package me.pou.pdev.guestbook;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.api.AccountBase;
import me.pou.pdev.api.FriendsCallback;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;

public class GuestbookScreen extends ListPanel {
	private AccountBase sender;
	private ArrayList messages;
	int page;
	boolean loading;
	FriendsCallback owner;

	public GuestbookScreen(App app, GameState scene, AppView view, Panel parent, AccountBase sender, ArrayList messages, int page, FriendsCallback owner) {
		super(app, scene, view, parent, true, "Guestbook");
		this.sender = sender;
		this.messages = messages;
		this.page = page;
		this.owner = owner;
	}

	@Override
	protected ArrayList createItems() {
		ArrayList items = new ArrayList();
		// This button appears only for another player's guestbook opened without an owner
		// callback. MessageOptionCallback inserts sent messages at index 1, right after it.
		if (!sender.isMe && owner == null) {
			items.add(new NewMessageButton(this, sender));
		}
		for (Object m : messages) {
			GuestbookMessage message = (GuestbookMessage) m;
			if (message.isIndexValid()) {
				items.add(new MessageView(this, message, owner));
			}
		}
		if (page > 0) {
			items.add(new LoadMoreButton(this));
		}
		return items;
	}

	public void loadMore() {
		if (!loading) {
			loading = true;
			app.apiClient.loadGuestbook(sender, page, new GuestbookLoadCallback(this, this));
		}
	}
}

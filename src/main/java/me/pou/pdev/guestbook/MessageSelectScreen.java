/*
 * Offers each predefined guestbook message as a touchable row, each one sending its number to the
 * chosen account.
 */
package me.pou.pdev.guestbook;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.api.AccountBase;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;

public class MessageSelectScreen extends ListPanel {
	private AccountBase sender;

	public MessageSelectScreen(App app, GameState scene, AppView view, Panel parent, AccountBase sender) {
		super(app, scene, view, parent, true, "Select Message");
		this.sender = sender;
	}

	@Override
	protected ArrayList createItems() {
		ArrayList items = new ArrayList();
		// The numbers cover 1 to 18 exactly once, which is the range isIndexValid accepts, but not
		// in numeric order: 18 and 17 come after 5. The number, not the position, decides the text
		// and what is sent, so rows can be reordered by moving lines. Each constructor resets the
		// shared sent flag, so building this list allows one new send.
		items.add(new MessageOption(this, 1, sender));
		items.add(new MessageOption(this, 2, sender));
		items.add(new MessageOption(this, 3, sender));
		items.add(new MessageOption(this, 4, sender));
		items.add(new MessageOption(this, 5, sender));
		items.add(new MessageOption(this, 18, sender));
		items.add(new MessageOption(this, 17, sender));
		items.add(new MessageOption(this, 6, sender));
		items.add(new MessageOption(this, 7, sender));
		items.add(new MessageOption(this, 8, sender));
		items.add(new MessageOption(this, 9, sender));
		items.add(new MessageOption(this, 10, sender));
		items.add(new MessageOption(this, 11, sender));
		items.add(new MessageOption(this, 12, sender));
		items.add(new MessageOption(this, 13, sender));
		items.add(new MessageOption(this, 14, sender));
		items.add(new MessageOption(this, 15, sender));
		items.add(new MessageOption(this, 16, sender));
		return items;
	}
}

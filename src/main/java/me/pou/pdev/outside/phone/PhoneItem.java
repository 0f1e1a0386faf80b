/*
 * One tappable entry of the phone menu, identified by an integer id from 1 to 8 that selects its
 * icon, its title and its tap action. Two static switches map the id to an icon file name under
 * icons/phone/ and to a string resource, and the constructor uses both before the superclass is
 * built. A tap plays a sound and then opens a screen, starts a load or leaves the room. Friends,
 * guestbook and account need an account, so the callback classes in this package carry the request
 * on when the scene does not yet hold one.
 */
package me.pou.pdev.outside.phone;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.achievements.ChallengeGroup;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.minigame.PlayGamesDialog;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.server.account.Account;
import me.pou.pdev.server.account.ui.AccountScreen;
import me.pou.pdev.server.friends.FriendsScreen;
import me.pou.pdev.settings.SettingsScreen;

public class PhoneItem extends PictureCard {
	/**
	 * Set once in the constructor and read only by onTouch to choose the action.
	 */
	private int itemId;
	
	public PhoneItem(ListPanel parent, int itemId) {
		super(parent, Assets.loadBitmap("icons/phone/" + iconName(itemId) + ".png"), parent.app.getString(titleResource(itemId)));
		this.itemId = itemId;
	}
	
	/**
	 * An id outside 1..8 leaves resId at 0, which is then passed to getString.
	 */
	private static int titleResource(int itemId) {
		int resId = 0;
		
		switch (itemId) {
			case 1:
				resId = R.string.achievements;
				break;
			case 2:
				resId = R.string.friends;
				break;
			case 3:
				resId = R.string.guestbook;
				break;
			case 4:
				resId = R.string.account;
				break;
			case 5:
				resId = R.string.settings;
				break;
			case 6:
				resId = R.string.help;
				break;
			case 7:
				resId = R.string.games;
				break;
			case 8:
				resId = R.string.go_home;
				break;
		}
		
		return resId;
	}
	
	/**
	 * An id outside 1..8 returns an empty name, giving the path icons/phone/.png.
	 */
	private static String iconName(int itemId) {
		String iconName = "";
		
		switch (itemId) {
			case 1:
				iconName = "achievements";
				break;
			case 2:
				iconName = "friends";
				break;
			case 3:
				iconName = "guestbook";
				break;
			case 4:
				iconName = "account";
				break;
			case 5:
				iconName = "settings";
				break;
			case 6:
				iconName = "help";
				break;
			case 7:
				iconName = "games";
				break;
			case 8:
				iconName = "go_home";
				break;
		}
		
		return iconName;
	}

	@Override
	public void onTouch(float touchX, float touchY) {
		App app = this.app;
		GameState scene = this.scene;
		AppView view = this.view;
		
		// The tap sound plays before every action, including ones that only start a network
		// request.
		app.sound.play(Sfx.TAP);
		
		switch (itemId) {
			case 1:
				view.setScene(new ChallengeGroup(app, scene, view, parent, 0));
				break;
			case 2:
				// With no account yet, ViewOpener opens the friends screen once requestAccount
				// delivers one; otherwise it opens at once.
				if (scene.account == null) {
					app.apiClient.requestAccount(new ViewOpener(this, view, app, scene));
				} else {
					view.setScene(new FriendsScreen(app, scene, view, parent, scene.account, false, null));
				}
				break;
			case 3:
				if (scene.account == null) {
					// The guestbook takes two steps without an account, first PlayerLoadCallback
					// gets the account, then ListLoadCallback gets the page; with an account only
					// the page at offset 0 is loaded.
					app.apiClient.requestAccount(new PlayerLoadCallback(this, app, view, scene));
				} else {
					app.apiClient.loadGuestbook(scene.account, 0, new ListOpener(this, view, app, scene));
				}
				break;
			case 4:
				if (scene.account == null) {
					// Same pattern as friends: ItemOpener opens the account screen after
					// requestAccount answers.
					app.apiClient.requestAccount(new ItemOpener(this, view, app, scene));
				} else {
					view.setScene(new AccountScreen(app, scene, view, parent, (Account) scene.account));
				}
				break;
			case 5:
				view.setScene(new SettingsScreen(app, scene, view, parent));
				break;
			case 6:
				app.openUrl("http://help.example");
				break;
			case 7:
				view.setScene(new PlayGamesDialog(app, scene, view, parent));
				break;
			case 8:
				// Go home asks the app to handle the scene's current room instead of opening a
				// screen.
				app.sendRoomCallbackMessage(scene.getRoom(), scene, null);
				break;
		}
	}
}

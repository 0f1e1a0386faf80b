package me.pou.pdev.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import java.util.ArrayList;

import example.app.GameServer;
import me.pou.pdev.App;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.guestbook.ListCallback;
import me.pou.pdev.guestbook.Message2;
import me.pou.pdev.minigame.GameData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own ApiClient tasks against the game server stand-in, pointed at by the apiBaseUrl setting. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientServerTest {

	private GameServer server;
	private int annaId;
	private ApiClient client;

	@Before
	public void setUp() throws Exception {
		server = new GameServer(0);
		annaId = server.addUser("anna@example.org", Assets.hash("secret"), "Anna");
		server.addUser("bob@example.org", "", "Bob");
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("apiBaseUrl", server.getBaseUrl()).commit();
		App app = Robolectric.buildActivity(App.class).create().get();
		client = app.apiClient;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void loginRefusesWrongPasswordAndAcceptsRightOne() {
		new LoginThread(client, "anna@example.org", "wrong", null).run();
		assertNull(client.account);
		assertEquals("", client.session);
		new LoginThread(client, "anna@example.org", "secret", null).run();
		assertEquals("Anna", client.account.name);
		assertTrue(client.account.hasPassword);
		assertFalse(client.session.equals(""));
	}

	@Test
	public void likeChangesTheCount() {
		new LoginThread(client, "bob@example.org", "", null).run();
		AccountBase anna = new AccountBase(false, annaId, "Anna", "");
		final int[] done = new int[1];
		new LikeTask(client, true, anna, () -> done[0]++).run();
		assertEquals(1, anna.likeCount);
		assertTrue(anna.liked);
		new LikeTask(client, false, anna, () -> done[0]++).run();
		assertEquals(0, anna.likeCount);
		assertEquals(2, done[0]);
	}

	@Test
	public void sentMessageAppearsInGuestbook() {
		new LoginThread(client, "bob@example.org", "", null).run();
		AccountBase anna = new AccountBase(false, annaId, "Anna", "");
		new SendMessageTask(client, anna, 3, () -> { }).run();
		final ArrayList[] page = new ArrayList[1];
		new MessagesTask(client, anna, 0, new ListCallback() {
			@Override
			public void onLoaded(ArrayList messages, int next) {
				page[0] = messages;
			}
		}).run();
		assertEquals(1, page[0].size());
		Message2 message = (Message2) page[0].get(0);
		assertEquals(3, message.index);
		assertEquals("Bob", message.sender.name);
		assertTrue(message.sender.isMe);
	}

	@Test
	public void submittedScoreAppearsInTopList() {
		new LoginThread(client, "bob@example.org", "", null).run();
		GameData game = (GameData) client.app.gameState.games.getGame(1);
		client.scores.record(game, 5000);
		new SubmitScoresTask(client, null).run();
		assertTrue(client.scores.isEmpty());
		final ArrayList[] list = new ArrayList[1];
		new TopScoresTask(client, game.getId(), "today", new AccountRecord() {
			@Override
			public void onScoresLoaded(ArrayList scores, int errorCode) {
				list[0] = scores;
			}
		}).run();
		AccountBase top = (AccountBase) list[0].get(0);
		assertEquals("Bob", top.name);
		assertEquals(5000, top.score);
	}
}

/*
 * Drives the app's online screens against a local GameServer. setUp registers two users, gives the
 * first a saved state and writes the server's URL as apiBaseUrl before the activity is built. The
 * helpers log in, lay views out at 480 by 800, tap sprites found by field name, and poll the main
 * looper with await until a condition holds.
 */
package me.pou.pdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.widget.EditText;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import example.app.GameServer;
import me.pou.pdev.api.AccountBase;
import me.pou.pdev.game.GameOverView;
import me.pou.pdev.game.GameRound;
import me.pou.pdev.game.board.BoardScreen;
import me.pou.pdev.game.highscores.HighScoresMenu;
import me.pou.pdev.game.highscores.ScoreListScreen;
import me.pou.pdev.game.match.MatchScreen;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.guestbook.GuestbookScreen;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.room.FriendRoomView;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.menu.phone.ProfileView;
import me.pou.pdev.server.friends.FriendsScreen;
import me.pou.pdev.shop.ShopDialog;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The online jobs through the app's screens, against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnlineScreensTest {
    GameServer server;
    App app;

    @Before
    public void setUp() throws Exception {
        server = new GameServer(0);
        // The first user gets a password hashed by Assets.hash and a save holding "r":2, which the
        // friend search test later reads as room index 2.
        server.setState(server.addUser("anna@example.org", Assets.hash("secret"), "Anna"), "{\"s\":1.0,\"r\":2}", 4, 177);
        server.addUser("bob@example.org", "", "Bob");
        // The URL is committed before the activity is built so the app's client uses this server
        // from the start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("apiBaseUrl", server.getBaseUrl()).commit();
        app = Robolectric.buildActivity(App.class).setup().get();
        show(app.currentView);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends the login, waits until the client holds an account, then lays out whatever view is
     * current.
     */
    static App login(App a, String email, String password) throws Exception {
        a.apiClient.sendNamed(email, password, null);
        await(() -> a.apiClient.account != null);
        show(a.currentView);
        return a;
    }

    static void show(AppView view) {
        // The tap coordinates in these tests assume this portrait size, such as width - 30 for the
        // top-right icon.
        view.setDimensions(480, 800);
        view.layout();
    }

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms each round, about five
     * seconds of sleep in all. A last idle runs queued work before the assert, so a timeout fails
     * the test.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Reads a private Sprite field by name and taps its centre, so tests need no fixed coordinates
     * for buttons.
     */
    public static void tap(AppView view, Object owner, String sprite) {
        Sprite s = ReflectionHelpers.getField(owner, sprite);
        view.handleTap(s.getCenterX(), s.getCenterY());
    }

    static void tapItem(AppView view, int index) {
        ((Widget) ((ListPanel) view.scene).items.get(index)).onTouch(0, 0);
    }

    /**
     * Reads the text held by the named block's fillLayout, that is the text as laid out rather
     * than a source string.
     */
    static String text(Object owner, String block) {
        return ((Layout) ReflectionHelpers.getField(ReflectionHelpers.getField(owner, block), "fillLayout")).getText().toString();
    }

    /** Types the name into the nickname prompt that the friends screen's search opened. */
    static void prompt(String name) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) prompt.findViewById(R.id.inputDialog_input)).setText(name);
        prompt.findViewById(R.id.inputDialog_confirm).performClick();
    }

    FriendRoomView visitAnna() throws Exception {
        login(app, "bob@example.org", "");
        app.apiClient.visitByNickname("Anna");
        await(() -> app.currentView instanceof FriendRoomView);
        show(app.currentView);
        return (FriendRoomView) app.currentView;
    }

    @Test
    public void friendSearchVisitsTheFriendsRoom() throws Exception {
        login(app, "bob@example.org", "");
        AppView view = app.currentView;
        float ownPet = ((RoomView) view).pou.heightAt(1);
        // The tap near the top-right corner opens the profile; item 1 there opens the friends
        // list, whose item 1 starts the nickname search.
        view.handleTap(view.width - 30, 30);
        assertTrue(view.scene instanceof ProfileView);
        tapItem(view, 1);
        assertTrue(view.scene instanceof FriendsScreen);
        tapItem(view, 1);
        prompt("Anna");
        await(() -> app.currentView instanceof FriendRoomView);
        FriendRoomView room = (FriendRoomView) app.currentView;
        assertEquals("Anna", room.saveState.account.name);
        assertEquals(2, room.roomIndex);
        assertEquals(2 * ownPet, room.avatarView.heightAt(1), 0.01f);
    }

    @Test
    public void starLikesTheFriend() throws Exception {
        FriendRoomView room = visitAnna();
        tap(room, room, "starButton");
        // The level text shows the like count here: a tap moves it from x0 to x1, and the wait
        // covers the server's reply.
        await(() -> ((TextLabel) ReflectionHelpers.getField(room, "levelText")).text.equals("x1"));
        assertTrue(room.saveState.account.liked);
        tap(room, room, "starButton"); // again: the like is taken back
        await(() -> ((TextLabel) ReflectionHelpers.getField(room, "levelText")).text.equals("x0"));
        assertFalse(room.saveState.account.liked);
    }

    @Test
    public void guestbookMessageIsSentAndRead() throws Exception {
        AppView room = visitAnna();
        room.handleTap(room.width - 30, 30);
        tapItem(room, 1);
        // The friends screen is kept so its item 0 can reopen the guestbook later, giving a new
        // screen that loads the messages again.
        FriendsScreen friends = (FriendsScreen) room.scene;
        tapItem(room, 0);
        await(() -> room.scene instanceof GuestbookScreen);
        // These two taps send the message; the wait passes only when a guestbook showing two items
        // is up.
        tapItem(room, 0);
        tapItem(room, 1);
        await(() -> room.scene instanceof GuestbookScreen && ((ListPanel) room.scene).items.size() == 2);
        Object sent = room.scene;
        ((Widget) friends.items.get(0)).onTouch(0, 0);
        // Comparing with the kept screen object makes the wait pass only once a new guestbook
        // screen has replaced it.
        await(() -> room.scene instanceof GuestbookScreen && room.scene != sent);
        Object read = ((ListPanel) room.scene).items.get(1);
        assertEquals("Bob", ((AccountBase) ReflectionHelpers.getField(ReflectionHelpers.getField(read, "message"), "sender")).name);
        // The body is checked against the resource text for msg_2, and below not to begin with
        // "msg_", so a raw resource name fails both.
        assertEquals(App.getStringByName("msg_2"), text(read, "body"));
        assertFalse(text(read, "body").startsWith("msg_"));
    }

    @Test
    public void guestbookLoadMoreLeavesOutUnknownMessagesAsTheFirstPageDoes() throws Exception {
        // Twelve messages go straight into the first user's list on the server, so with ten to a
        // page the last two fall on page two.
        List<int[]> messages = ReflectionHelpers.getField(server.getUser(1), "messages");
        for (int i = 0; i < 12; i++) {
            messages.add(new int[] {i + 1, i == 10 ? 19 : 2, 2}); // the 11th, on page two, is unknown
        }
        AppView room = visitAnna();
        room.handleTap(room.width - 30, 30);
        tapItem(room, 1);
        tapItem(room, 0);
        await(() -> room.scene instanceof GuestbookScreen);
        ListPanel book = (ListPanel) room.scene;
        assertEquals(12, book.items.size()); // new message, ten messages, Load More
        tapItem(room, 11);
        // Waits on the panel's private loading flag turning false, once the second page has been
        // handled.
        await(() -> !(Boolean) ReflectionHelpers.getField(book, "loading"));
        assertEquals(12, book.items.size()); // Load More gave way to the one known message
        for (Object item : book.items.subList(1, 12)) {
            assertFalse(text(item, "body").startsWith("msg_"));
        }
    }

    @Test
    public void roundScoreIsSubmittedAndListed() throws Exception {
        login(app, "bob@example.org", "");
        // Game 25 opens in its own view; the second user logs in first so the score has an account
        // to be listed under.
        AppView v = GameRound.open(app, (GameData) app.gameState.games.getGame(25));
        v.setDimensions(800, 480); // the landscape surface the game asks the host for
        v.layout();
        tap(v, v.scene, "playAgainButton");
        // The blocks are moved out of the way: the pet flies along the ceiling, then falls.
        Arrays.fill((float[]) ReflectionHelpers.getField(v, "blockX"), 1e9f);
        v.canHandleTouch(400, 300);
        // Each update advances the time by 1/60 s, so the touch is held for 700 frames, about 11.7
        // s, and the round has up to 1500 frames, 25 s, to end.
        for (int i = 0; i < 1500 && v.scene == null; i++) {
            if (i == 700) {
                v.endTouch(400, 300);
            }
            v.update(i / 60.0);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The score reached also unlocks an achievement, whose popup is closed first.
        tap(v, v.scene, "closeButton");
        assertTrue(v.scene instanceof GameOverView);
        tap(v, v.scene, "highScoresButton");
        await(() -> v.scene instanceof HighScoresMenu);
        tapItem(v, 0);
        await(() -> v.scene instanceof ScoreListScreen);
        assertFalse(((ListPanel) v.scene).title.text.startsWith("scores_"));
        AccountBase top = ReflectionHelpers.getField(((ListPanel) v.scene).items.get(0), "entry");
        assertEquals("Bob", top.name);
        // The counter's offset is taken as the score reached, and the listed top entry must equal
        // it exactly.
        int score = ((Counter) ReflectionHelpers.getField(v, "scoreCounter")).getOffset();
        assertTrue(score >= 30);
        assertEquals(score, top.score);
    }

    /**
     * Closes the last match's list or result, then the game room's Games and the game's card; the pre-game panel's
     * play button opens the match list.
     */
    static void openMatches(App a, int gameId) throws Exception {
        AppView room = a.currentView;
        if (room.scene instanceof MatchScreen) tap(room, room.scene, "closeButton");
        if (room.scene instanceof GameOverView) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a result takes taps after a second
            tap(room, room.scene, "homeButton");
        }
        // Cards are matched by identity with the game for gameId, and only that card is touched.
        for (Object card : GameRound.games(a).items) {
            if (ReflectionHelpers.getField(card, "game") == a.gameState.games.getGame(gameId)) ((Widget) card).onTouch(0, 0);
        }
        tap(a.currentView, a.currentView.scene, "playAgainButton");
        await(() -> a.currentView.scene instanceof MatchScreen);
    }

    /** Puts a piece in the cell and sends the turn; the match list or the result comes back. */
    static void move(AppView v, int cell) throws Exception {
        // When no board is showing, item 1 of the match list opens it; after a new match the board
        // is already up and this is skipped.
        if (!(v.scene instanceof BoardScreen)) {
            tapItem(v, 1);
            await(() -> v.scene instanceof BoardScreen);
        }
        // The cell is the board item tapped, and the continue button then sends the turn.
        tapItem(v, cell);
        tap(v, v.scene, "continueButton");
        await(() -> v.scene instanceof MatchScreen || v.scene instanceof GameOverView);
    }

    @Test
    public void boardMatchesTakeMovesFromBothAndCreditTheWinOnce() throws Exception {
        login(app, "bob@example.org", "");
        // A second App instance logs in as the first user, so both players act in one test, each
        // with its own view and state.
        App anna = Robolectric.buildActivity(App.class).setup().get();
        login(anna, "anna@example.org", "secret");
        // her cloud save lacks dirt and fat; it loads clean and can be saved again
        assertEquals(0, anna.gameState.dirt, 1);
        assertFalse(anna.gameState.serialize(false).isEmpty());
        // Three in a row on the top row; then taps in columns 0-3 whose pieces drop to the bottom row, under Anna's.
        playMatch(anna, 8, new int[] {0, 1, 2}, new int[] {3, 4}, 20);
        // The last argument is the coin gain expected for the second user's win: 20 in game 8, 30
        // in game 9.
        playMatch(anna, 9, new int[] {0, 8, 2, 10}, new int[] {0, 1, 2}, 30);
    }

    /**
     * The second user starts a match against the first by nickname and moves first. After that the
     * two alternate, each of the first user's moves followed by the second user's next. So bob
     * holds one more move than annas, and the last move, the second user's, must end on the result
     * screen.
     */
    void playMatch(App anna, int gameId, int[] bob, int[] annas, int won) throws Exception {
        openMatches(app, gameId);
        tapItem(app.currentView, 0);
        tapItem(app.currentView, 1);
        prompt("Anna");
        await(() -> app.currentView.scene instanceof BoardScreen);
        move(app.currentView, bob[0]);
        Object entry = ((ListPanel) app.currentView.scene).items.get(1);
        assertTrue(((TextLabel) ReflectionHelpers.getField(entry, "statusLabel")).text.contains("Anna"));
        openMatches(anna, gameId);
        // Coins are read after the first move, so the difference counts only the win, and an exact
        // sum shows it was credited once.
        int coins = app.gameState.coinStore.getCoinTotal();
        for (int i = 0; i < annas.length; i++) {
            move(anna.currentView, annas[i]);
            move(app.currentView, bob[i + 1]);
        }
        assertTrue(app.currentView.scene instanceof GameOverView);
        assertEquals(coins + won, app.gameState.coinStore.getCoinTotal());
    }

    @Test
    public void storeUploadOpensThePictureAndAsksToLogInFirst() throws Exception {
        // The first pass runs logged out and must end in the NotLoggedIn toast; the second pass,
        // after the login, must open the picture.
        for (int i = 0; i < 2; i++) {
            AppView room = app.currentView;
            tap(room, room, "shopSprite");
            ListPanel shop = (ShopDialog) room.scene;
            ((Widget) shop.items.get(shop.items.size() - 1)).onTouch(0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            if (i == 0) {
                await(() -> ShadowToast.getTextOfLatestToast() != null);
                assertEquals(app.getString(R.string.NotLoggedIn), ShadowToast.getTextOfLatestToast());
                login(app, "bob@example.org", "");
            }
        }
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(server.getBaseUrl() + "th1.png", opened.getDataString());
    }
}

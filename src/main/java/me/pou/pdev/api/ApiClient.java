/*
 * Each job method builds a task and starts it. The task forms its URL with get or post, sends it
 * through execute and parses the JSON answer. execute both reads and overwrites session, so every
 * task shares the one cookie. Error objects go to handleError first; a false result leaves the
 * task to act on its own error types. handleException turns a network or parse failure into a
 * toast. account is cleared by LogoutTask and read by requestAccount to decide whether the player
 * must be asked for an email.
 */
package me.pou.pdev.api;

import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import me.pou.pdev.App;
import me.pou.pdev.IntCallback;
import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.callback.BitmapCallback;
import me.pou.pdev.callback.BooleanCallback;
import me.pou.pdev.callback.StringCallback;
import me.pou.pdev.game.highscores.ScoreStore;
import me.pou.pdev.game.match.MatchListCallback;
import me.pou.pdev.game.match.MatchState;
import me.pou.pdev.game.match.MatchStateListener;
import me.pou.pdev.guestbook.ListCallback;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.server.account.Account;
import me.pou.pdev.server.account.AccountListener;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The game server's client: the session cookie, the signed-in account, the queued scores and one
 * method per job, each starting its task thread. Callbacks run on the task's thread.
 */
public class ApiClient {
	
	public final App app;
	/**
	 * An empty string means no cookie is sent. execute replaces the value whenever a response sets
	 * a new session cookie.
	 */
	public String session;
	/**
	 * Null while no player is signed in; requestAccount then prompts for an email instead of
	 * answering at once.
	 */
	public Account account;
	public final ScoreStore scores;
	/**
	 * Read once from the default shared preferences, so a later change of "apiBaseUrl" only
	 * applies to a new client. Paths are appended directly and so carry no leading slash.
	 */
	public final String baseUrl;
	
	public ApiClient(App app, String session) {
		this.app = app;
		this.session = session;
		this.scores = new ScoreStore();
		this.baseUrl = PreferenceManager.getDefaultSharedPreferences(app).getString("apiBaseUrl", "https://app.example/");
	}
	
	public HttpGet get(String path) {
		return new HttpGet(baseUrl + path);
	}
	
	public HttpPost post(String path) {
		return new HttpPost(baseUrl + path);
	}
	
	/**
	 * Sends the request with the session cookie (unless anonymous), keeps a returned unn_session
	 * cookie and gives back the body as UTF-8 text.
	 */
	public String execute(HttpUriRequest request, boolean anonymous) throws Exception {
		// The Apache request object only supplies the URI, method and entity; the actual send goes
		// through HttpURLConnection.
		HttpURLConnection connection = (HttpURLConnection) request.getURI().toURL().openConnection();
		try {
		connection.setRequestMethod(request.getMethod());
		// Connect timeout is 15 s and read timeout 30 s; exceeding either throws, and the task's
		// catch reports it through handleException.
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		// Anonymous requests, and any request made before a session exists, go out without the
		// cookie.
		if (!anonymous && !session.equals("")) {
			connection.setRequestProperty("Cookie", "unn_session=" + session);
		}
		// A POST whose entity is null still opens the output stream and sends an empty body.
		if (request instanceof HttpEntityEnclosingRequest) {
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			try {
			if (((HttpEntityEnclosingRequest) request).getEntity() != null) {
				((HttpEntityEnclosingRequest) request).getEntity().writeTo(out);
			}
			} finally {
			out.close();
			}
		}
		// getResponseCode sends the request and blocks until the status line arrives.
		int status = connection.getResponseCode();
		for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
			// The status line's header key is null; calling equalsIgnoreCase on the literal keeps
			// that entry from throwing.
			if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
				for (String cookie : header.getValue()) {
					if (cookie.startsWith("unn_session=")) {
						// Drops the 12-character "unn_session=" prefix and any attributes. For
						// example, "unn_session=abc; Path=/" gives "abc". When several such
						// cookies arrive, the last one wins.
						session = cookie.substring(12).split(";")[0];
					}
				}
			}
		}
		// For status 400 and above the error stream is read, so the server's JSON error body still
		// reaches the task instead of getInputStream throwing. A null stream yields an empty body.
		InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (in != null) {
			try {
			byte[] buffer = new byte[4096];
			int n;
			// Copies until read returns -1 at the end of the stream.
			while ((n = in.read(buffer)) > 0) {
				body.write(buffer, 0, n);
			}
			} finally {
			in.close();
			}
		}
		// Decoded as UTF-8 whatever charset the response declares.
		return body.toString("UTF-8");
		} finally {
		// Runs even when sending or reading throws, so the connection is always released.
		connection.disconnect();
		}
	}
	
	/**
	 * Handles the error types every request can get. Returns false for the types the task reads
	 * itself.
	 */
	public boolean handleError(JSONObject error, boolean silent, boolean notify, ActionCallback retry) {
		String type = error.optString("type");
		// Handled even when silent: the dialog is skipped but true is still returned, so the task
		// stops.
		if (type.equals("UpdateRequired")) {
			if (!silent) {
				app.showUpdateDialog(1, error.optBoolean("wait"));
			}
			return true;
		}
		// The server's message is shown when present, otherwise the string resolved from the type
		// name itself.
		if (type.equals("ServerBusy") || type.equals("NotLoggedIn")) {
			if (!silent && notify) {
				if (retry != null) {
					// With a retry action the notice becomes a confirm dialog whose yes runs that
					// action again through RetryCallback.
					app.showConfirmDialog("", error.optString("message", app.resolveString(type)) + "\nRetry?", new RetryCallback(retry));
				} else {
					app.showToast(error.optString("message", app.resolveString(type)));
				}
			}
			return true;
		}
		// Any other type, and an error object without a type, is left to the calling task.
		return false;
	}
	
	public void handleException(Exception e, boolean silent) {
		if (!silent) {
			app.showToast("Connection error");
		}
	}
	
	public void handleNotifications(JSONArray notifications) {
		if (notifications != null) {
			for (int i = 0; i < notifications.length(); i++) {
				JSONObject n = notifications.optJSONObject(i);
				// Entries that are not objects or have no text are skipped, so only non-empty
				// texts become toasts.
				if (n != null && !n.optString("text").equals("")) {
					app.showToast(n.optString("text"));
				}
			}
		}
	}
	
	/** The error of a request that sent the account's password: a wrong one says so. */
	void handlePasswordError(JSONObject json) {
		JSONObject error = json.optJSONObject("error");
		// Types handleError already dealt with never reach the credentials check. Other
		// unrecognised types show nothing.
		if (error != null && !handleError(error, false, true, null) && error.optString("type").equals("IncorrectUserCredentials")) {
			app.showUpdateDialog(3, false);
		}
	}
	
	void parseFriends(String response, FriendsCallback callback) throws Exception {
		JSONObject json = new JSONObject(response);
		// This answer marks success with "ok", whereas the other responses use "success".
		if (json.optBoolean("ok")) {
			callback.onSelected(new AccountBase(false, json.optInt("i"), json.optString("n"), json.optString("t")));
		} else {
			JSONObject error = json.optJSONObject("error");
			// The found player is passed on with isMe false, built from the short keys i, n and t.
			if (error != null && !handleError(error, false, true, null) && error.optString("type").equals("UserNotFound")) {
				app.showUpdateDialog(2, false);
			}
		}
	}
	
	/**
	 * Shows the visited player's rooms from the state the server sent.
	 */
	void handleVisitResponse(String response) throws Exception {
		JSONObject json = new JSONObject(response);
		if (json.optBoolean("success")) {
			GameState state = new GameState(false);
			// A state that fails to load still counts as a successful response: dialog 2 is shown
			// and the notifications below are processed anyway.
			if (state.load(json.optString("state"), json.optInt("version"), json.optInt("revision"))) {
				// isMe is true only when a signed-in account has the same id as the visited
				// player.
				AccountBase player = new AccountBase(account != null && account.id == json.optInt("i"),
						json.optInt("i"), json.optString("n"), json.optString("t"));
				player.likeCount = json.optInt("nL");
				// The flags arrive as integers, and only the value 1 counts as true.
				player.liked = json.optInt("iL") == 1;
				player.likedMe = json.optInt("lM") == 1;
				state.account = player;
				app.sendRoomMessage(state.getRoom(), state);
			} else {
				app.showUpdateDialog(2, false);
			}
			handleNotifications(json.optJSONArray("unclaimedNotifications"));
		} else {
			JSONObject error = json.optJSONObject("error");
			// Every unhandled error type, not just a particular one, shows dialog 2.
			if (error != null && !handleError(error, false, true, null)) {
				app.showUpdateDialog(2, false);
			}
		}
	}
	
	/**
	 * Logs in with an empty password; sendNamed is the same call with the password supplied.
	 */
	public void login(String email, ActionCallback callback) {
		new LoginThread(this, email, "", callback).start();
	}
	
	public void sendNamed(String email, String password, ActionCallback callback) {
		new LoginThread(this, email, password, callback).start();
	}
	
	/** Registers the email, then logs in with it. */
	public void verify(String email, ActionCallback callback) {
		new RegisterTask(this, email, callback).start();
	}
	
	/** Gives the account at once, or after asking for the email and logging in. */
	public void requestAccount(AccountListener listener) {
		if (account != null) {
			listener.onAccount(account);
		} else {
			// The email dialog feeds AccountRequest, which logs in and then calls the listener
			// with whatever account the login left.
			app.showEmailDialog(new AccountRequest(this, listener));
		}
	}
	
	public void resetPassword(String email, IntCallback callback) {
		new ResetPasswordTask(this, email, callback).start();
	}
	
	public void changeNickname(String nickname, ActionCallback callback) {
		new NicknameTask(this, nickname, callback).start();
	}
	
	public void changeEmail(String email, StringCallback callback) {
		new EmailTask(this, email, callback).start();
	}
	
	public void verifyPassword(String password, StringCallback callback) {
		new PasswordCheckTask(this, password, callback).start();
	}
	
	public void changePassword(String oldPassword, String newPassword, ActionCallback callback) {
		new PasswordChangeTask(this, oldPassword, newPassword, callback).start();
	}
	
	public void uploadState(String state, byte[] thumb, boolean shared, boolean silent, ActionCallback callback) {
		new SaveStateTask(this, state, thumb, shared, silent, callback).start();
	}
	
	/** Ends the session on the server; the callback then resets the app. */
	public void checkSession(ActionCallback callback) {
		new LogoutTask(this, callback).start();
	}
	
	public void visitAccount(int id) {
		new VisitUserByIdThread(this, id).start();
	}
	
	public void visitByEmail(String email) {
		new SearchByEmailThread(this, email).start();
	}
	
	public void visitByNickname(String nickname) {
		new SearchByNicknameThread(this, nickname).start();
	}
	
	public void visitRandom() {
		new RandomUserVisitThread(this).start();
	}
	
	public void findFriendByEmail(String email, FriendsCallback callback) {
		new FriendByEmailTask(this, email, callback).start();
	}
	
	public void findFriendByNickname(String nickname, FriendsCallback callback) {
		new FriendByNicknameTask(this, nickname, callback).start();
	}
	
	public void randomFriend(FriendsCallback callback) {
		new RandomFriendTask(this, callback).start();
	}
	
	public void like(AccountBase player, boolean like, ActionCallback callback) {
		new LikeTask(this, like, player, callback).start();
	}
	
	public void loadGuestbook(AccountBase player, int page, ListCallback listener) {
		new MessagesTask(this, player, page, listener).start();
	}
	
	public void sendMessage(AccountBase recipient, int messageId, ActionCallback callback) {
		new SendMessageTask(this, recipient, messageId, callback).start();
	}
	
	public void loadScores(int gameId, String period, AccountRecord callback) {
		new TopScoresTask(this, gameId, period, callback).start();
	}
	
	public void submitScores(ActionCallback callback) {
		new SubmitScoresTask(this, callback).start();
	}
	
	public void loadImage(String thumbId, BitmapCallback callback) {
		new ThumbnailLoadTask(this, thumbId, callback).start();
	}
	
	public void upload(byte[] image, StringCallback callback) {
		new ThumbnailUploadTask(this, image, callback).start();
	}
	
	/**
	 * Builds the image URL from the thumb id; for example, "abc" becomes baseUrl + "abc.png".
	 */
	public String resolve(String thumbId) {
		return baseUrl + thumbId + ".png";
	}
	
	public void createMatch(AccountBase player, GameData game, MatchStateListener listener) {
		new PlayTask(this, player, game, listener).start();
	}
	
	public void openMatch(MatchState match, ActionCallback callback) {
		new GameSessionInfoTask(this, match, callback).start();
	}
	
	public void sendTurn(MatchState match, ActionCallback callback, BooleanCallback listener) {
		new GameSessionEditTask(this, match, callback, listener).start();
	}
	
	/** The server always returns the first page; the page asked for is not sent. */
	public void loadMatches(GameData game, int page, MatchListCallback callback) {
		new GameSessionsTask(this, game, callback).start();
	}
	
}

/*
 * Serves a JSON API with the JDK HttpServer on 127.0.0.1. handle reads the request body and the
 * decoded query. Holding the object's lock, the same one addUser and the other synchronized
 * methods take, it either returns a stored thumbnail for a .png path or passes the path to answer,
 * whose JSON reply is sent back. site/login puts a session id in an unn_session cookie, and me
 * maps that cookie back to the calling user. Every route below the NotLoggedIn check needs that
 * user. Any exception becomes a 500 reply with success false.
 */
package example.app;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the game's server (default base URL https://app.example/), which cannot be had: the
 * JSON API that the app's api/ tasks call, served on 127.0.0.1 from in-memory users, sessions,
 * saved states, likes, guestbook messages, scores, thumbnails and board matches, seeded by whoever
 * starts it. Needs only the JDK and org.json.
 * Start: java -cp CLASSES:android-all.jar example.app.GameServer [port] [email:nickname[:passwordHash]]...
 */
public class GameServer implements HttpHandler {

	/** One account. pw is the password hash the app sends, "" for none. */
	public static class User {
		public int id;
		public String email, pw, nickname, thumb = "", state = "";
		public int version, revision;
		final Set<Integer> likedBy = new HashSet<Integer>();
		/** {message id, text id, sender id}, newest first. */
		final List<int[]> messages = new ArrayList<int[]>();
	}

	static class Score {
		int game, user, score;
		long time;
	}

	static class Match {
		int id, game, p1, p2, t, tO = 1, lT, e, c, wB, wC, v;
		String s = "";
	}

	private static final int PAGE = 10;

	private final HttpServer server;
	private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	private final Map<String, Integer> sessions = new HashMap<String, Integer>();
	private final List<Score> scores = new ArrayList<Score>();
	private final Map<Integer, Match> matches = new LinkedHashMap<Integer, Match>();
	private final Map<String, byte[]> thumbs = new HashMap<String, byte[]>();
	private final Random random = new Random();
	private int nextId = 1, nextMessage = 1, nextMatch = 1, nextThumb = 1;

	/** Starts serving on 127.0.0.1; port 0 picks a free one. */
	public GameServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** Adds an account; passwordHash "" means no password. Returns its id. */
	public synchronized int addUser(String email, String passwordHash, String nickname) {
		User u = new User();
		u.id = nextId++;
		u.email = email;
		u.pw = passwordHash;
		u.nickname = nickname;
		users.put(u.id, u);
		return u.id;
	}

	public synchronized User getUser(int id) {
		return users.get(id);
	}

	/** Saves a state for the account, as the app's cloud save does. */
	public synchronized void setState(int id, String state, int version, int revision) {
		User u = users.get(id);
		u.state = state;
		u.version = version;
		u.revision = revision;
	}

	public synchronized void addScore(int userId, int gameId, int score) {
		Score s = new Score();
		s.user = userId;
		s.game = gameId;
		s.score = score;
		s.time = System.currentTimeMillis();
		scores.add(s);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		byte[] out;
		int status = 200;
		String type = "application/json; charset=utf-8";
		try {
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) > 0) {
				buf.write(b, 0, n);
			}
			String path = ex.getRequestURI().getPath().substring(1);
			Map<String, String> q = new HashMap<String, String>();
			String raw = ex.getRequestURI().getRawQuery();
			if (raw != null) {
				for (String pair : raw.split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0) {
						q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
					}
				}
			}
			synchronized (this) {
				if (path.endsWith(".png")) {
					out = thumbs.get(path.substring(0, path.length() - 4));
					type = "image/png";
					if (out == null) {
						out = new byte[0];
						status = 404;
					}
				} else {
					out = answer(path, q, buf.toString("UTF-8"), me(ex), ex).toString().getBytes("UTF-8");
				}
			}
		} catch (Exception e) {
			out = ("{\"success\":false,\"error\":{\"type\":\"ServerError\",\"message\":\"" + e + "\"}}").getBytes("UTF-8");
			status = 500;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private User me(HttpExchange ex) {
		List<String> cookies = ex.getRequestHeaders().get("Cookie");
		if (cookies != null) {
			for (String header : cookies) {
				for (String c : header.split(";")) {
					c = c.trim();
					if (c.startsWith("unn_session=") && sessions.containsKey(c.substring(12))) {
						return users.get(sessions.get(c.substring(12)));
					}
				}
			}
		}
		return null;
	}

	private User byEmail(String email) {
		for (User u : users.values()) {
			if (u.email.equalsIgnoreCase(email)) {
				return u;
			}
		}
		return null;
	}

	private User byNickname(String nickname) {
		for (User u : users.values()) {
			if (u.nickname.equalsIgnoreCase(nickname)) {
				return u;
			}
		}
		return null;
	}

	private User randomOther(User me, boolean withState) {
		List<User> list = new ArrayList<User>();
		for (User u : users.values()) {
			if (u != me && (!withState || !u.state.equals(""))) {
				list.add(u);
			}
		}
		return list.isEmpty() ? null : list.get(random.nextInt(list.size()));
	}

	private static JSONObject ok() throws Exception {
		return new JSONObject().put("success", true).put("ok", true);
	}

	private static JSONObject error(String type) throws Exception {
		return new JSONObject().put("success", false).put("ok", false).put("error", new JSONObject().put("type", type));
	}

	private static int num(Map<String, String> q, String key) {
		try {
			return Integer.parseInt(q.get(key));
		} catch (Exception e) {
			return 0;
		}
	}

	private static String str(Map<String, String> q, String key) {
		return q.containsKey(key) ? q.get(key) : "";
	}

	private int friendCount(User u) {
		int n = 0;
		for (int id : u.likedBy) {
			if (users.get(id).likedBy.contains(u.id)) {
				n++;
			}
		}
		return n;
	}

	private JSONObject player(JSONObject o, User u, User me) throws Exception {
		return o.put("i", u.id).put("n", u.nickname).put("t", u.thumb).put("nL", u.likedBy.size())
				.put("iL", me != null && u.likedBy.contains(me.id) ? 1 : 0)
				.put("lM", me != null && me.likedBy.contains(u.id) ? 1 : 0);
	}

	private JSONObject visit(User u, User me) throws Exception {
		if (u == null || u.state.equals("")) {
			return error("UserNotFound");
		}
		return player(ok(), u, me).put("state", u.state).put("version", u.version).put("revision", u.revision);
	}

	private JSONObject match(JSONObject o, Match m, User me) throws Exception {
		int slot = m.p1 == me.id ? 1 : 2;
		User other = users.get(slot == 1 ? m.p2 : m.p1);
		return o.put("i", m.id).put("mI", slot).put("oI", other.id).put("oN", other.nickname).put("oT", other.thumb)
				.put("t", m.t).put("tO", m.tO).put("lT", m.lT).put("e", m.e).put("c", m.c).put("wB", m.wB).put("wC", m.wC);
	}

	private JSONObject answer(String path, Map<String, String> q, String body, User me, HttpExchange ex) throws Exception {
		if (path.equals("site/login")) {
			User u = byEmail(str(q, "e"));
			if (u == null) {
				return error("EmailNotRegistered");
			}
			if (!u.pw.equals("") && !u.pw.equals(str(q, "p"))) {
				return error("IncorrectUserCredentials");
			}
			String session = UUID.randomUUID().toString().replace("-", "");
			sessions.put(session, u.id);
			ex.getResponseHeaders().add("Set-Cookie", "unn_session=" + session + "; Path=/");
			return ok().put("state", u.state).put("version", u.version).put("revision", u.revision).put("i", u.id)
					.put("hP", !u.pw.equals("")).put("n", u.nickname).put("t", u.thumb).put("nF", friendCount(u))
					.put("nL", u.likedBy.size()).put("unclaimedNotifications", new JSONArray());
		} else if (path.equals("site/register")) {
			String email = str(q, "e");
			if (byEmail(email) != null) {
				return error("EmailUsed");
			}
			addUser(email, "", email.contains("@") ? email.substring(0, email.indexOf('@')) : email);
			return ok();
		} else if (path.equals("site/reset_password")) {
			return byEmail(str(q, "e")) == null ? error("EmailNotRegistered") : ok();
		} else if (path.equals("search/friend_by_email") || path.equals("search/friend_by_nickname") || path.equals("search/random_friend")) {
			User u = path.endsWith("email") ? byEmail(str(q, "e")) : path.endsWith("nickname") ? byNickname(str(q, "n")) : randomOther(me, false);
			return u == null || u == me ? error("UserNotFound") : ok().put("i", u.id).put("n", u.nickname).put("t", u.thumb);
		} else if (path.equals("search/visit_user_by_email")) {
			return visit(byEmail(str(q, "e")), me);
		} else if (path.equals("search/visit_user_by_nickname")) {
			return visit(byNickname(str(q, "n")), me);
		} else if (path.equals("search/visit_random_user")) {
			return visit(randomOther(me, true), me);
		} else if (path.equals("user/visit")) {
			return visit(users.get(num(q, "id")), me);
		} else if (path.equals("user/messages")) {
			User u = users.get(num(q, "id"));
			if (u == null) {
				return error("UserNotFound");
			}
			int start = num(q, "s");
			JSONArray items = new JSONArray();
			for (int i = start; i < u.messages.size() && i < start + PAGE; i++) {
				int[] m = u.messages.get(i);
				User sender = users.get(m[2]);
				items.put(new JSONObject().put("i", m[0]).put("tI", m[1]).put("sI", sender.id).put("sN", sender.nickname).put("sT", sender.thumb));
			}
			return ok().put("items", items).put("next", start + PAGE < u.messages.size() ? start + PAGE : 0);
		} else if (path.equals("site/top_scores")) {
			String d = str(q, "d");
			long since = System.currentTimeMillis() - 86400000L * (d.equals("today") ? 1 : d.equals("week") ? 7 : d.equals("month") ? 30 : 365000);
			Map<Integer, Integer> best = new HashMap<Integer, Integer>();
			for (Score s : scores) {
				if (s.game == num(q, "g") && s.time >= since && (!best.containsKey(s.user) || best.get(s.user) < s.score)) {
					best.put(s.user, s.score);
				}
			}
			List<Integer> ids = new ArrayList<Integer>(best.keySet());
			final Map<Integer, Integer> order = best;
			ids.sort((a, b) -> order.get(b) - order.get(a));
			JSONArray items = new JSONArray();
			for (int i = 0; i < ids.size() && i < 100; i++) {
				JSONObject o = player(new JSONObject(), users.get(ids.get(i)), me);
				items.put(o.put("l", o.getInt("nL")).put("s", best.get(ids.get(i))));
			}
			return ok().put("items", items);
		} else if (path.equals("user/game_sessions")) {
			User u = me != null ? me : users.get(num(q, "id"));
			JSONArray items = new JSONArray();
			for (Match m : matches.values()) {
				if (u != null && m.game == num(q, "g") && (m.p1 == u.id || m.p2 == u.id)) {
					items.put(match(new JSONObject(), m, u));
				}
			}
			return ok().put("items", items).put("count", items.length()).put("page", num(q, "p")).put("perPage", num(q, "pP"));
		} else if (path.equals("game/session/info")) {
			Match m = matches.get(num(q, "id"));
			if (m == null) {
				return error("GameNotFound");
			}
			return ok().put("t", m.t).put("tO", m.tO).put("lT", m.lT).put("e", m.e).put("c", m.c).put("wB", m.wB).put("wC", m.wC).put("s", m.s).put("v", m.v);
		} else if (me == null) {
			return error("NotLoggedIn");
		} else if (path.equals("site/logout")) {
			sessions.values().removeIf(v -> v == me.id);
			return ok();
		} else if (path.equals("user/like") || path.equals("user/unlike")) {
			User u = users.get(num(q, "id"));
			if (u == null || u == me) {
				return error("UserNotFound");
			}
			if (path.equals("user/like")) {
				u.likedBy.add(me.id);
			} else {
				u.likedBy.remove(me.id);
			}
			return ok().put("nL", u.likedBy.size()).put("lM", me.likedBy.contains(u.id) ? 1 : 0);
		} else if (path.equals("user/send_message")) {
			User u = users.get(num(q, "id"));
			if (u == null || num(q, "tI") < 1 || num(q, "tI") > 18) {
				return error(u == null ? "UserNotFound" : "InvalidMessage");
			}
			u.messages.add(0, new int[] {nextMessage++, num(q, "tI"), me.id});
			return ok();
		} else if (path.equals("account/scores")) {
			JSONArray list = new JSONObject(body).getJSONArray("scores");
			for (int i = 0; i < list.length(); i++) {
				addScore(me.id, list.getJSONObject(i).getInt("gI"), list.getJSONObject(i).getInt("s"));
			}
			return ok();
		} else if (path.equals("store/thumb")) {
			String id = "th" + nextThumb++;
			thumbs.put(id, Base64.getDecoder().decode(body.trim()));
			return ok().put("thumbId", id);
		} else if (path.equals("account/state")) {
			setState(me.id, body, num(q, "v"), num(q, "r"));
			if (!str(q, "t").equals("")) {
				me.thumb = str(q, "t");
			}
			return ok();
		} else if (path.equals("account/nickname")) {
			String n = str(q, "n").trim();
			if (n.equals("") || n.length() > 20) {
				return error("NicknameInvalid");
			}
			User other = byNickname(n);
			if (other != null && other != me) {
				return error("NicknameTaken");
			}
			me.nickname = n;
			return ok();
		} else if (path.equals("account/email")) {
			String e = str(q, "e").trim();
			User other = byEmail(e);
			if (other != null && other != me) {
				return error("EmailUsed");
			}
			if (!e.contains("@")) {
				return error("InvalidEmail");
			}
			me.email = e;
			return ok();
		} else if (path.equals("account/check_password")) {
			return me.pw.equals("") || me.pw.equals(str(q, "p")) ? ok() : error("IncorrectUserCredentials");
		} else if (path.equals("account/password")) {
			if (!me.pw.equals("") && !me.pw.equals(str(q, "o"))) {
				return error("IncorrectUserCredentials");
			}
			me.pw = str(q, "p");
			return ok();
		} else if (path.equals("user/play")) {
			User u = users.get(num(q, "id"));
			if (u == null || u == me) {
				return error("UserNotFound");
			}
			for (Match m : matches.values()) {
				if (m.game == num(q, "g") && m.e == 0 && ((m.p1 == me.id && m.p2 == u.id) || (m.p2 == me.id && m.p1 == u.id))) {
					return match(ok(), m, me).put("s", m.s).put("v", m.v);
				}
			}
			Match m = new Match();
			m.id = nextMatch++;
			m.game = num(q, "g");
			m.p1 = me.id;
			m.p2 = u.id;
			m.v = num(q, "v");
			m.lT = (int) (System.currentTimeMillis() / 1000);
			matches.put(m.id, m);
			return match(ok(), m, me);
		} else if (path.equals("game/session/edit")) {
			Match m = matches.get(num(q, "id"));
			if (m == null || (m.p1 != me.id && m.p2 != me.id)) {
				return error("GameNotFound");
			}
			if (m.e == 1 || m.tO != (m.p1 == me.id ? 1 : 2)) {
				return error("NotYourTurn");
			}
			m.t++;
			m.tO = num(q, "tO");
			m.e = num(q, "e");
			m.c = num(q, "c");
			m.wB = num(q, "wB");
			m.wC = num(q, "wC");
			m.v = num(q, "v");
			m.s = body;
			m.lT = (int) (System.currentTimeMillis() / 1000);
			return ok();
		}
		return error("UnknownRequest");
	}

	/** Arguments: [port] then accounts as email:nickname[:passwordHash]. */
	public static void main(String[] args) throws IOException {
		GameServer s = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		for (int i = 1; i < args.length; i++) {
			String[] a = args[i].split(":");
			s.addUser(a[0], a.length > 2 ? a[2] : "", a[1]);
		}
		System.out.println("Game server stand-in at " + s.getBaseUrl());
	}
}

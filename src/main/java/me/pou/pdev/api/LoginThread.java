/*
 * Logs in on a background thread by posting the email and hashed password, then parses the JSON
 * reply. On success it restores any game state the server returned, builds the signed-in account,
 * attaches it to the app and runs the caller's callback. On failure the client's generic error
 * handling gets the error first. Only an unhandled "EmailNotRegistered" or
 * "IncorrectUserCredentials" error opens an email or password dialog here. Any exception ends in
 * the client's exception handler.
 */
package me.pou.pdev.api;

import java.net.URLEncoder;

import me.pou.pdev.server.account.Account;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.scene.GameState;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

class LoginThread extends Thread {

  final ApiClient client;
  private final String email;
  private final String password;
  private final ActionCallback callback;

  LoginThread(ApiClient client, String email, String password, ActionCallback callback) {
    this.client = client;
    this.email = email;
    this.password = password;
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      HttpPost post = client.post("site/login?e=" + URLEncoder.encode(email)
          + "&p=" + URLEncoder.encode(Assets.hash(password)));
      String responseText = client.execute(post, false);
      JSONObject response = new JSONObject(responseText);
      if (response.optBoolean("success")) {
        client.app.setLoadingVisible(true);
        String savedGameState = response.optString("state");
        // optString yields "" for a missing key, so a reply without a state keeps the current game
        // state and only the account is replaced below.
        if (!savedGameState.equals("")) {
          // Restore game state
          int version = response.optInt("version");
          int revision = response.optInt("revision");
          GameState state = new GameState(false);
          // The literal "reset" asks for a fresh state instead of loading serialized data.
          if (savedGameState.equals("reset")) {
            state.reset();
          } else {
            // A failed load clears the session, account and nickname so the app is left signed
            // out, hides the loading indicator, shows update dialog 4 and returns before the
            // callback runs.
            if (!state.load(savedGameState, version, revision)) {
              // Error restoring state
              client.session = "";
              client.account = null;
              client.app.gameState.account = null;
              client.app.nickname = "";
              client.app.setLoadingVisible(false);
              client.app.showUpdateDialog(4, false);
              return;
            }
            // Advances the loaded state to the current time in seconds, e.g. 1500 ms gives 1.5.
            state.updateTime(System.currentTimeMillis() / 1000.0);
          }
          // The new state must be installed before the account is attached below, so the account
          // lands on the restored state rather than the old one.
          client.app.gameState = state;
          client.app.sendRoomCallbackMessage(state.getRoom(), state, null);
        }
        client.app.setLoadingVisible(false);
        // The short keys feed the constructor in order: id, hasPassword, nickname, title, friend
        // count and like count. A missing key falls back to 0, false or "".
        client.account = new Account(response.optInt("i"), email,
            response.optBoolean("hP"), response.optString("n"),
            response.optString("t"), response.optInt("nF"),
            response.optInt("nL"));
        client.app.gameState.account = client.account;
        client.app.nickname = client.account.name;
        client.app.onGameReset();
        client.handleNotifications(response.optJSONArray("unclaimedNotifications"));
        if (callback != null) {
          callback.run();
        }
      } else {
        JSONObject error = response.optJSONObject("error");
        // A false return from handleError means it did not consume the error, so the type-specific
        // dialogs run. A reply with no error object shows nothing.
        if (error != null && !client.handleError(error, false, true, callback)) {
          String errorType = error.optString("type");
          if (errorType.equals("EmailNotRegistered")) {
            // The dialog result goes to a SessionCallback holding this thread and the original
            // callback.
            client.app.showEmailDialog(new SessionCallback(this, callback), email);
          } else if (errorType.equals("IncorrectUserCredentials")) {
            client.app.showPasswordDialog(1, new NamedCallback(this, email, callback), email, false, true);
          }
        }
      }
    } catch (Exception e) {
      // Request, parsing and restore failures all land here rather than escaping the thread.
      client.handleException(e, false);
    }
  }
}

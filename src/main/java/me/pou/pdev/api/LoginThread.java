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
      HttpPost post = client.createPost("site/login?e=" + URLEncoder.encode(email)
          + "&p=" + URLEncoder.encode(Assets.encode(password)));
      String responseText = ApiClient.execute(client, post, false);
      JSONObject response = new JSONObject(responseText);
      if (response.optBoolean("success")) {
        client.app.setBusy(true);
        String savedGameState = response.optString("state");
        if (!savedGameState.equals("")) {
          // Restore game state
          int version = response.optInt("version");
          int revision = response.optInt("revision");
          GameState state = new GameState(false);
          if (savedGameState.equals("reset")) {
            state.reset();
          } else {
            if (!state.load(savedGameState, version, revision)) {
              // Error restoring state
              client.token = "";
              client.account = null;
              client.app.state.account = null;
              client.app.nickname = "";
              client.app.setBusy(false);
              client.app.showMessage(4, false);
              return;
            }
            state.setTime(System.currentTimeMillis() / 1000.0);
          }
          client.app.state = state;
          client.app.applyState(state.getScene(), state, null);
          client.stateListener.onStateLoaded();
        }
        client.app.setBusy(false);
        client.account = new Account(response.optInt("i"), email,
            response.optBoolean("hP"), response.optString("n"),
            response.optString("t"), response.optInt("nF"),
            response.optInt("nL"));
        client.app.state.account = client.account;
        client.app.nickname = client.account.nickname;
        client.app.onAccountChanged();
        client.handleNotifications(response.optJSONArray("unclaimedNotifications"));
      } else {
        JSONObject error = response.optJSONObject("error");
        if (error != null && !client.handleServerError(error, false, true, callback)) {
          String errorType = error.optString("type");
          if (errorType.equals("EmailNotRegistered")) {
            client.app.showRegistration(new SessionCallback(this, callback), email);
          } else if (errorType.equals("IncorrectUserCredentials")) {
            client.app.showPasswordDialog(1, new NamedCallback(this, email, callback), email, false, true);
          }
        }
      }
    } catch (Exception e) {
      ApiClient.handleError(client, e, false);
    }
  }
}

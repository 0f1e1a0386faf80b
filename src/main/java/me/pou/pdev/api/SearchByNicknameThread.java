/*
 * Looks up a user to visit by nickname on a background thread. The raw reply goes to the client's
 * shared visit handling, and failures go to its exception handler.
 */
package me.pou.pdev.api;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpPost;

class SearchByNicknameThread extends Thread {

  final ApiClient client;
  private final String nickname;

  SearchByNicknameThread(ApiClient client, String nickname) {
    this.client = client;
    this.nickname = nickname;
  }

  @Override
  public void run() {
    try {
      // URL-encoding keeps spaces, '&' or '=' in a nickname from breaking the query string.
      HttpPost post = client.post("search/visit_user_by_nickname?n=" + URLEncoder.encode(nickname));
      client.handleVisitResponse(client.execute(post, false));
    } catch (Exception e) {
      client.handleException(e, false);
    }
  }
}

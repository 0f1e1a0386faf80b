/*
 * Looks up a user to visit by email on a background thread. The raw reply goes to the client's
 * shared visit handling, and failures go to its exception handler.
 */
package me.pou.pdev.api;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpPost;

class SearchByEmailThread extends Thread {

  final ApiClient client;
  private final String email;

  SearchByEmailThread(ApiClient client, String email) {
    this.client = client;
    this.email = email;
  }

  @Override
  public void run() {
    try {
      // The email is URL-encoded so characters such as '@' or '+' survive as a query parameter.
      HttpPost post = client.post("search/visit_user_by_email?e=" + URLEncoder.encode(email));
      client.handleVisitResponse(client.execute(post, false));
    } catch (Exception e) {
      client.handleException(e, false);
    }
  }
}

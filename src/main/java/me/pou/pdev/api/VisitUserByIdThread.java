/*
 * Requests a visit to the user with a given id on a background thread and passes the reply to the
 * client's shared visit handling.
 */
package me.pou.pdev.api;

import org.apache.http.client.methods.HttpPost;

class VisitUserByIdThread extends Thread {

  final ApiClient client;
  private final int userId;

  VisitUserByIdThread(ApiClient client, int userId) {
    this.client = client;
    this.userId = userId;
  }

  @Override
  public void run() {
    try {
      // The int is appended in decimal form, so it needs no URL encoding.
      HttpPost post = client.post("user/visit?id=" + userId);
      client.handleVisitResponse(client.execute(post, false));
    } catch (Exception e) {
      client.handleException(e, false);
    }
  }
}

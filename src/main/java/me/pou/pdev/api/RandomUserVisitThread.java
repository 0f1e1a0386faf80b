/*
 * Requests a random user to visit on a background thread and passes the raw reply to the client's
 * shared visit handling. Failures go to its exception handler.
 */
package me.pou.pdev.api;

import org.apache.http.client.methods.HttpPost;

class RandomUserVisitThread extends Thread {

  final ApiClient client;

  RandomUserVisitThread(ApiClient client) {
    this.client = client;
  }

  @Override
  public void run() {
    try {
      HttpPost post = client.post("search/visit_random_user");
      client.handleVisitResponse(client.execute(post, false));
    } catch (Exception e) {
      client.handleException(e, false);
    }
  }
}

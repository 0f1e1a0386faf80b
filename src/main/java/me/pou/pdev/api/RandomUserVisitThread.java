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
      HttpPost post = client.createPost("search/visit_random_user");
      client.handleVisitResponse(ApiClient.execute(client, post, false));
    } catch (Exception e) {
      ApiClient.handleError(client, e, false);
    }
  }
}

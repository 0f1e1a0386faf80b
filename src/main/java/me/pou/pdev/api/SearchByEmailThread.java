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
      HttpPost post = client.createPost("search/visit_user_by_email?e=" + URLEncoder.encode(email));
      client.handleVisitResponse(ApiClient.execute(client, post, false));
    } catch (Exception e) {
      ApiClient.handleError(client, e, false);
    }
  }
}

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
      HttpPost post = client.createPost("search/visit_user_by_nickname?n=" + URLEncoder.encode(nickname));
      client.handleVisitResponse(ApiClient.execute(client, post, false));
    } catch (Exception e) {
      ApiClient.handleError(client, e, false);
    }
  }
}

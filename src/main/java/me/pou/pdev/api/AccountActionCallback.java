/*
 * Forwards the stored account record to the session's listener when run, letting an account reach
 * code that only accepts a plain action callback.
 */
package me.pou.pdev.api;

import me.pou.pdev.callback.ActionCallback;

class AccountActionCallback implements ActionCallback {

  final Session session;
  private final AccountRecord account;

  AccountActionCallback(Session session, AccountRecord account) {
    this.session = session;
    this.account = account;
  }

  @Override
  public void run() {
    session.listener.onRecord(account);
  }
}

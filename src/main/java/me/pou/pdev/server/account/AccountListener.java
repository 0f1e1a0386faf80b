package me.pou.pdev.server.account;

/** An action callback which has an account object as an argument. */
public interface AccountListener {

  /** Receives an account.
   *
   * @param account the account
   */
  void onAccount(Account account);
}

package me.pou.pdev.server.account;

import me.pou.pdev.api.AccountBase;

public class Account extends AccountBase {
  /** The account's email. */
  public String email;
  /** Whether a password has been assigned to this account. */
  public boolean hasPassword;

  /** Creates an account.
   *
   * @param id the user id of this account
   * @param email the email of this account
   * @param hasPassword whether a password has been assigned to this account
   * @param nickname this account's nickname
   * @param title this account's title
   * @param friendCount this account's friend count
   * @param likeCount this account's like count
   */
  public Account(int id, String email, boolean hasPassword,
      String nickname, String title, int friendCount, int likeCount) {
    super(true, id, nickname, title);
    this.email = email;
    this.hasPassword = hasPassword;
    this.friendCount = friendCount;
    this.likeCount = likeCount;
  }
}

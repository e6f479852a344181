/*
 * Pairs a numeric result code with a message, both fixed at construction.
 */
package com.yy.mobile.sdkwrapper.login.event;

public class LoginErrorEventArgs {

  public final int resCode;
  public final String message;

  public LoginErrorEventArgs(int code, String message) {
    this.resCode = code;
    this.message = message;
  }
}

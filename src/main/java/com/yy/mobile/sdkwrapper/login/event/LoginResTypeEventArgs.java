/*
 * Pairs a LoginResType with an int result code, both final and set once in the constructor.
 */
package com.yy.mobile.sdkwrapper.login.event;

import com.yy.mobile.bizmodel.login.LoginResType;

/**
 * 登录结果错误码
 */
public class LoginResTypeEventArgs {

  public final LoginResType resType;
  public final int resCode;

  public LoginResTypeEventArgs(LoginResType resType, int resCode) {
    this.resType = resType;
    this.resCode = resCode;
  }
}

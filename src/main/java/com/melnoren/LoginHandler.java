/*
 * Handles messages on the given Looper by passing each one to the wrapper's handleLoginMessage,
 * together with the context, login name and callback fixed at construction.
 */
package com.melnoren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.heytap.usercenter.accountsdk.AccountAgentWrapper;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;

public class LoginHandler extends Handler {

  public final AccountAgentWrapper wrapper;
  public final Context context;
  public final String loginName;
  public final AccountNameTask.onReqAccountCallback callback;

  public LoginHandler(AccountAgentWrapper wrapper, Looper looper, Context context, String loginName,
      AccountNameTask.onReqAccountCallback callback) {
    super(looper);
    this.wrapper = wrapper;
    this.context = context;
    this.loginName = loginName;
    this.callback = callback;
  }

  @Override
  public void handleMessage(Message msg) {
    // The base call runs first, and the wrapper then receives the same Message.
    super.handleMessage(msg);
    wrapper.handleLoginMessage(msg, context, loginName, callback);
  }
}

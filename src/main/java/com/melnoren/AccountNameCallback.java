/*
 * Bridges an account-entity lookup back into AccountAgentWrapper. When the entity loads, it passes
 * that entity, the stored response, and the request's account name, callback and extra to
 * postReqAccountInfoResult.
 */
package com.melnoren;

import android.content.Context;

import com.heytap.usercenter.accountsdk.AccountAgentWrapper;
import com.heytap.usercenter.accountsdk.http.UCCommonResponse;
import com.heytap.usercenter.accountsdk.model.AccountEntity;

public class AccountNameCallback extends AccountAgentWrapper.AccountEntityCallback {

  public final AccountAgentWrapper.ReqAccountCallback task;
  public final UCCommonResponse response;

  public AccountNameCallback(AccountAgentWrapper.ReqAccountCallback task, Context context,
      String token, UCCommonResponse response) {
    // The superclass is an inner class of AccountAgentWrapper, so task.outer supplies its
    // enclosing instance.
    task.outer.super(context, token);
    this.task = task;
    this.response = response;
  }

  @Override
  public void onAccountLoaded(AccountEntity accountEntity) {
    task.outer
        .postReqAccountInfoResult(task.accountName, response, accountEntity, task.callback, task.extra);
  }

}

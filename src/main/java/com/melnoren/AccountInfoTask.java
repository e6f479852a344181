/*
 * The task's only added behavior is this: after the superclass's onPostExecute has run, it casts
 * the result to AccountEntity and passes it to accountAgent.postReqAccountInfoCache with the
 * stored context and callback.
 */
package com.melnoren;

import android.content.Context;

import com.heytap.usercenter.accountsdk.AccountAgentWrapper;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.AccountEntity;

public class AccountInfoTask extends AccountAgentWrapper.a_2 {
        public final AccountAgentWrapper accountAgent;
        public final Context      context;
        public final AccountNameTask.onReqAccountCallback callback;

        /**
         * ctx is passed to the superclass through the outer accountAgent instance, while context
         * is kept for the cache call.
         */
        public AccountInfoTask(AccountAgentWrapper accountAgent, Context ctx, Context context,
                               AccountNameTask.onReqAccountCallback callback) {
            accountAgent.super(ctx);
            this.accountAgent = accountAgent;
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onPostExecute(Object o) {
            AccountEntity result = (AccountEntity) o;
            super.onPostExecute(result);
            accountAgent.postReqAccountInfoCache(context, result, callback);
        }

    }

/*
 * Handler that passes every message it receives to accountAgent.handleLoginMessage, together with
 * the context, package name and callback given at construction. It has no logic of its own beyond
 * this delegation.
 */
package com.melnoren;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.heytap.usercenter.accountsdk.AccountAgentWrapper;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;

public class SilentLoginHandler extends Handler {

        public final AccountAgentWrapper  accountAgent;
        public final Context              context;
        public final String               packageName;
        public final AccountNameTask.onReqAccountCallback callback;

        /**
         * Uses the no-argument Handler constructor, so messages run on the Looper of the
         * constructing thread, and that thread must have one.
         */
        public SilentLoginHandler(AccountAgentWrapper accountAgent, Context ctx,
                                  String packageName,
                                  AccountNameTask.onReqAccountCallback callback) {
            this.accountAgent = accountAgent;
            context = ctx;
            this.packageName = packageName;
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            accountAgent.handleLoginMessage(msg, context, packageName, callback);
        }

    }

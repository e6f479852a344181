/*
 * Handles the result of a background account lookup. When a token is present, it either reuses
 * cached user info or requests full account info; otherwise it reports a not-logged-in result.
 * onPreExecute signals start and loading to the callback before the work runs.
 */
package com.melnoren;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.AccountAgentWrapper;
import com.heytap.usercenter.accountsdk.AccountResult;
import com.heytap.usercenter.accountsdk.helper.AccountPrefUtils;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.heytap.usercenter.accountsdk.utils.StatusCodeUtil;

public class CachedLoginTask extends AccountAgentWrapper.a_2 {

        public final AccountAgentWrapper  accountAgent;
        public final AccountNameTask.onReqAccountCallback callback;
        public final Context     context;
        public final String      packageName;

        /**
         * ctx goes to the superclass through the outer accountAgent instance; the separate context
         * is used for cache reads and the follow-up calls.
         */
        public CachedLoginTask(AccountAgentWrapper accountAgent, Context ctx,
                               AccountNameTask.onReqAccountCallback callback, Context context,
                               String packageName) {
            accountAgent.super(ctx);
            this.accountAgent = accountAgent;
            this.callback = callback;
            this.context = context;
            this.packageName = packageName;
        }

        @Override
        public void onPostExecute(Object o) {
            AccountEntity result = (AccountEntity) o;
            super.onPostExecute(result);
            // 判断token是否有效
            if (result != null && !TextUtils.isEmpty(result.authToken)) {
                // ssoid is preferred as the cache key, and the account name is used only when
                // ssoid is empty.
                String key = TextUtils.isEmpty(result.ssoid) ? result.accountName
                        : result.ssoid;
                BasicUserInfo cachedAccount = AccountPrefUtils.getUserInfo(context, key);
                AccountResult cp = AccountAgent.getAccountResult(context, packageName);
                // validTime is compared with the current time in milliseconds, so an entry whose
                // validTime is already past is not reused and full info is requested.
                if (cachedAccount != null
                        && cachedAccount.validTime >= System.currentTimeMillis()) {
                    // A null name or avatar from cp is compared as "", so the cache counts as
                    // unchanged only when both cached values equal the current ones. A null cached
                    // value against "" counts as a change.
                    boolean isChange = !(TextUtils.equals(cachedAccount.accountName, cp
                            .getAccountName() == null ? "" : cp.getAccountName())
                            && TextUtils.equals(cachedAccount.avatarUrl, cp.getAvatar() == null
                            ? "" : cp.getAvatar()));
                    if (!isChange) {
                        accountAgent.postReqAccountInfoCache(context, result, callback);
                        return;
                    }
                }
                // 请求完整的账户信息
                accountAgent.reqAccountInfo(context, result.authToken, result, packageName,
                        callback);
            } else if (callback != null) {
                // 回调函数
                SignInAccount signIn = new SignInAccount();
                // With no token, the callback gets a not-logged-in result with code "1001" and its
                // matching message; when the callback is null, nothing is reported.
                signIn.isLogin = false;
                signIn.resultCode = "1001";
                signIn.resultMsg = StatusCodeUtil.matchResultMsg("1001");
                callback.onReqFinish(signIn);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Both notices go out before the background work, and only when a callback was given.
            if (callback != null) {
                callback.onReqStart();
                callback.onReqLoading();
            }
        }

    }

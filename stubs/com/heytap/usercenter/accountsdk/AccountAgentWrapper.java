// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): the agent
// that reads the device's account and the user's details. No account service is reached: the
// account is the one AccountAgent reports (none unless a test signs one in), and details come
// from that account and the preference cache.
package com.heytap.usercenter.accountsdk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.heytap.usercenter.accountsdk.helper.AccountPrefUtils;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.http.UCCommonResponse;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.heytap.usercenter.accountsdk.utils.StatusCodeUtil;
import com.nearme.aidl.UserEntity;

public class AccountAgentWrapper {
    /** How long cached details hold. */
    static final long CACHE_MS = 24L * 60 * 60 * 1000;
    static final String CODE_OK = "1000";
    static final String CODE_NOT_SIGNED_IN = "1001";
    static final String CODE_NO_SERVICE = "1002";

    private final Handler main = new Handler(Looper.getMainLooper());

    /** Reads the device's account off the main thread and hands it to onPostExecute. */
    public class a_2 extends AsyncTask<Void, Void, Object> {
        protected final Context ctx;

        public a_2(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected Object doInBackground(Void... voids) {
            return currentAccount(ctx);
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(Object o) {
        }
    }

    /** Gets the account that a token belongs to. */
    public abstract class AccountEntityCallback {
        protected final Context context;
        protected final String token;

        public AccountEntityCallback(Context context, String token) {
            this.context = context;
            this.token = token;
        }

        public abstract void onAccountLoaded(AccountEntity accountEntity);
    }

    /** One request for the user's details, with what its answer needs. */
    public class ReqAccountCallback {
        public final AccountAgentWrapper outer = AccountAgentWrapper.this;
        public final String accountName;
        public final AccountNameTask.onReqAccountCallback callback;
        public final String extra;

        public ReqAccountCallback(String accountName, AccountNameTask.onReqAccountCallback callback, String extra) {
            this.accountName = accountName;
            this.callback = callback;
            this.extra = extra;
        }
    }

    /** The signed-in account, or null. */
    static AccountEntity currentAccount(Context context) {
        if (!AccountAgent.isLogin(context, null)) {
            return null;
        }
        AccountEntity entity = new AccountEntity();
        entity.authToken = AccountAgent.getToken(context, null);
        entity.accountName = AccountAgent.getAccountResult(context, null).getAccountName();
        return entity;
    }

    private static String key(AccountEntity entity) {
        return TextUtils.isEmpty(entity.ssoid) ? entity.accountName : entity.ssoid;
    }

    private void post(final AccountNameTask.onReqAccountCallback callback, final SignInAccount account) {
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onReqFinish(account);
                }
            });
        }
    }

    private static SignInAccount answer(AccountEntity entity, BasicUserInfo info, String code) {
        SignInAccount account = new SignInAccount();
        account.isLogin = CODE_OK.equals(code);
        account.token = account.isLogin ? entity.authToken : null;
        account.userInfo = info;
        account.resultCode = code;
        account.resultMsg = StatusCodeUtil.matchResultMsg(code);
        return account;
    }

    /** Answers with the cached details of the account. */
    public void postReqAccountInfoCache(Context context, AccountEntity entity, AccountNameTask.onReqAccountCallback callback) {
        if (entity == null || TextUtils.isEmpty(entity.authToken)) {
            post(callback, answer(new AccountEntity(), null, CODE_NOT_SIGNED_IN));
            return;
        }
        post(callback, answer(entity, AccountPrefUtils.getUserInfo(context, key(entity)), CODE_OK));
    }

    /**
     * Fetches the account's details. With no account server they are what the signed-in account
     * holds; they are cached for a day and then answered.
     */
    public void reqAccountInfo(Context context, String token, AccountEntity entity, String packageName,
            AccountNameTask.onReqAccountCallback callback) {
        AccountEntity current = currentAccount(context);
        if (current == null || !TextUtils.equals(current.authToken, token)) {
            post(callback, answer(entity != null ? entity : new AccountEntity(), null, CODE_NOT_SIGNED_IN));
            return;
        }
        BasicUserInfo info = new BasicUserInfo();
        info.ssoid = entity.ssoid;
        info.accountName = entity.accountName != null ? entity.accountName : current.accountName;
        info.userName = AccountAgent.getUserName(context, packageName);
        info.validTime = System.currentTimeMillis() + CACHE_MS;
        AccountPrefUtils.saveUserInfo(context, key(entity), info);
        post(callback, answer(entity, info, CODE_OK));
    }

    /** Answers a details request from the server's response; an unsuccessful one signs nobody in. */
    public void postReqAccountInfoResult(String accountName, UCCommonResponse response, AccountEntity entity,
            AccountNameTask.onReqAccountCallback callback, String extra) {
        if (response == null || !response.isSuccess() || entity == null) {
            post(callback, answer(entity != null ? entity : new AccountEntity(), null, CODE_NO_SERVICE));
            return;
        }
        BasicUserInfo info = response.data instanceof BasicUserInfo ? (BasicUserInfo) response.data : null;
        post(callback, answer(entity, info, CODE_OK));
    }

    /** Takes AccountAgent's answer to a sign-in request (a UserEntity in msg.obj) to the callback. */
    public void handleLoginMessage(Message msg, Context context, String packageName,
            AccountNameTask.onReqAccountCallback callback) {
        if (msg != null && msg.obj instanceof UserEntity) {
            post(callback, AccountAgent.current());
        } else {
            post(callback, answer(new AccountEntity(), null, CODE_NOT_SIGNED_IN));
        }
    }
}

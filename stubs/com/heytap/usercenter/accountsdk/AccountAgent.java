// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk). No account
// service is reached and no sign-in UI opens: the user is never signed in unless a test sets a
// signed-in account with setSignedInAccountForTest. Requests answer on the main thread.
package com.heytap.usercenter.accountsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.nearme.aidl.UserEntity;

public final class AccountAgent {
    /** The code of an account result when someone is signed in. */
    public static final int RESULT_SIGNED_IN = 30001001;
    /** The code of an account result when no one is signed in. */
    public static final int RESULT_NOT_SIGNED_IN = 30003042;
    /** The message "what" that a sign-in or token request answers its handler with. */
    public static final int MSG_ACCOUNT_RESULT = 1;

    private static SignInAccount signedIn;

    private AccountAgent() {
    }

    /** Test hook: signs the given account in (null signs out). */
    public static synchronized void setSignedInAccountForTest(SignInAccount account) {
        signedIn = account;
    }

    public static void config(AccountSDKConfig.Builder builder) {
        AccountSDKConfig.sEnv = builder.getEnv();
    }

    public static void register(Context context, Object wrapper) {
    }

    public static synchronized boolean isLogin(Context context, String appCode) {
        return signedIn != null && signedIn.isLogin;
    }

    public static synchronized String getToken(Context context, String appCode) {
        return isLogin(context, appCode) ? signedIn.token : null;
    }

    public static synchronized String getUserName(Context context, String appCode) {
        return isLogin(context, appCode) && signedIn.userInfo != null ? signedIn.userInfo.userName : null;
    }

    public static synchronized AccountResult getAccountResult(Context context, String appCode) {
        if (!isLogin(context, appCode)) {
            return new AccountResult(RESULT_NOT_SIGNED_IN, null, null);
        }
        String name = signedIn.userInfo != null ? signedIn.userInfo.accountName : null;
        String avatar = signedIn.userInfo != null ? signedIn.userInfo.avatarUrl : null;
        return new AccountResult(RESULT_SIGNED_IN, name, name, avatar);
    }

    static synchronized SignInAccount current() {
        if (signedIn != null) {
            return signedIn;
        }
        SignInAccount none = new SignInAccount();
        none.isLogin = false;
        none.resultCode = String.valueOf(RESULT_NOT_SIGNED_IN);
        none.resultMsg = "not signed in";
        return none;
    }

    private static void answer(final AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onReqStart();
            callback.onReqFinish(current());
        });
    }

    /** Would open the sign-in UI; the stand-in answers with the current state. */
    public static void reqSignInAccount(Context context, String appCode,
            AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        answer(callback);
    }

    public static void getSignInAccount(Context context, String appCode,
            AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        answer(callback);
    }

    /** A handler request is answered as the account app answers it: a UserEntity in msg.obj. */
    private static void answer(Handler handler) {
        if (handler != null) {
            SignInAccount account = current();
            String name = account.userInfo != null ? account.userInfo.userName : null;
            UserEntity entity = new UserEntity(account.isLogin ? RESULT_SIGNED_IN : RESULT_NOT_SIGNED_IN,
                    account.resultMsg, name, account.isLogin ? account.token : null);
            handler.sendMessage(Message.obtain(handler, MSG_ACCOUNT_RESULT, entity));
        }
    }

    public static void reqToken(Context context, Handler handler, String appCode) {
        answer(handler);
    }

    public static void reqReSignin(Context context, Handler handler, String appCode) {
        answer(handler);
    }

    /** The account settings belong to the account app, which the stand-in can't open. */
    public static boolean startAccountSettingActivity(Context context, String appCode) {
        return false;
    }

    /** Takes the account app's answer; a signed-in answer counts only through the test hook. */
    public static void sendSingleReqMessage(UserEntity userEntity) {
    }
}

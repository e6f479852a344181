/*
 * Answers login questions by reading the current state from the Magnet singleton, and hands
 * union-login work (tokens, open id, token refresh, state sync, login dialogs) to a UnionLoginUtil
 * found lazily through ServiceLocator. Each state query reads the current state again on every
 * call, so results follow the latest login state. When no delegate is found, the forwarding
 * methods log an error and return nothing, null or a failed Single rather than throwing.
 * checkLoginStatus combines the state checks with the delegate's login dialog for callers that
 * need a logged-in user.
 */
package com.yy.mobile.bizmodel.login;

import android.content.Context;

import androidx.annotation.Nullable;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.magnet.core.c.AnonymousState;
import com.teldafen.mobile.magnet.core.c.InterruptState;
import com.teldafen.mobile.magnet.core.c.LoggedInState;
import com.teldafen.mobile.magnet.core.c.LoginStore;
import com.teldafen.mobile.magnet.core.c.LoginState;
import com.teldafen.mobile.magnet.core.repo.SelfInfo;
import com.teldafen.mobile.magnet.core.repo.ThirdPartyInfo;
import com.teldafen.mobile.magnet.southpole.Magnet;
import com.yy.mobile.bizmodel.accesstoken.UnionLoginToken;
import com.yy.mobile.bizmodel.login.union.UnionLoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Single;

public class LoginUtil {
    private static final String TAG = "LoginUtil";
    @Nullable
    private static UnionLoginUtil impl;

    public static long getUid() {
        return Magnet.INSTANCE.getUid();
    }

    public static boolean isLogined() {
        return Magnet.INSTANCE.isLogin();
    }

    @Nullable
    private static UnionLoginUtil getDelegate() {
        // Double-checked lookup, so only one thread runs the ServiceLocator query at a time. If
        // the query returns null, impl stays null and the lookup runs again on the next call.
        if (impl == null) {
            synchronized (LoginUtil.class) {
                if (impl == null) {
                    impl = ServiceLocator.ofOrNull(UnionLoginUtil.class);

                    MLog.info(TAG, "create instance of " + impl);
                }
            }
        }

        return impl;
    }

    @Deprecated
    public static boolean isAnoymousLogined() {
        // Any state other than logged in counts as anonymous here, including an interrupted state.
        return !isLogined();
    }

    public static long getAnoymousUid() {
        LoginState state = Magnet.INSTANCE.getCurrentState();
        if (state instanceof AnonymousState) {
            return ((AnonymousState) state).getAnonymousUid();
        }

        // 0 means the current state is not anonymous, for example logged in or interrupted.
        return 0L;
    }

    @Nullable
    public static String getAccountName() {
        String accountName = null;
        LoginState state = Magnet.INSTANCE.getCurrentState();
        if (state instanceof LoggedInState) {
            LoggedInState loggedInState = (LoggedInState) state;
            SelfInfo selfInfo = loggedInState.getSelfInfo();
            ThirdPartyInfo thirdPartyInfo = loggedInState.getThirdPartyInfo();

            String nick = selfInfo.getNickName();
            // A non-empty own nickname wins. Otherwise the third-party nickname is used, and the
            // result stays null when the user is not logged in or has no third-party info.
            if (nick.length() != 0) {
                accountName = nick;
            } else if (thirdPartyInfo != null) {
                accountName = thirdPartyInfo.getNickName();
            }
        }

        return accountName;
    }

    @Deprecated
    public static ThirdType getThirdPartyLoginType() {
        return ThirdType.None;
    }

    @Nullable
    public static Account getCurrentAccount() {
        LoginState state = Magnet.INSTANCE.getCurrentState();
        if (state instanceof LoggedInState) {
            LoggedInState loggedInState = (LoggedInState) state;
            SelfInfo selfInfo = loggedInState.getSelfInfo();
            ThirdPartyInfo thirdPartyInfo = loggedInState.getThirdPartyInfo();

            // The base account comes from the user's own info. Third-party data below overrides
            // the name and the login type.
            Account.Builder builder = new Account.Builder()
                    .setUserId(selfInfo.getUid())
                    .setIsNewUser(loggedInState.isNewUser())
                    .setName(selfInfo.getNickName())
                    .setPassport(selfInfo.getPassport())
                    .setLoginType(LoginType.None);

            // With third-party info the name comes from that provider. An account can therefore
            // carry a different name from getAccountName, which prefers the own nickname.
            if (thirdPartyInfo != null) {
                builder
                        .setIconUrl(thirdPartyInfo.getAvatar())
                        .setName(thirdPartyInfo.getNickName())
                        .setLoginType(LoginType.ThirParty);
            }

            return builder.build();
        }

        return null;
    }

    public static Single<UnionLoginToken> getUnionToken() {
        UnionLoginUtil impl = getDelegate();
        if (impl != null) {
            return impl.getUnionToken();
        }

        // The failure is delivered through the Single, so callers see it in their error handler
        // and not as an exception at call time.
        return Single.error(new RuntimeException("Could not find the implementation of UnionLoginUtil."));
    }


    public static void synchronizeUnionLoginState() {
        UnionLoginUtil impl = getDelegate();
        if (impl != null) {
            impl.synchronizeUnionLoginState(null);
        } else {
            MLog.error(TAG, "No UnionLoginUtil found for synchronizeUnionLoginState");
        }
    }

    @Nullable
    public static String getUnionOpenId() {
        UnionLoginUtil impl = getDelegate();
        if (impl != null) {
            return impl.getUnionOpenId();
        } else {
            MLog.error(TAG, "No UnionLoginUtil found for getUnionOpenId");
        }

        return null;
    }

    public static void refreshToken() {
        UnionLoginUtil impl = getDelegate();
        if (impl != null) {
            impl.refreshToken();
        } else {
            MLog.error(TAG, "No UnionLoginUtil found for refreshToken");
        }
    }

    /**
     * Show the login dialogs through the union login implementation.
     */
    public static void showLoginDialog(@Nullable Context context) {
        UnionLoginUtil impl = getDelegate();
        if (impl != null) {
            impl.showLoginDialog(context);
        } else {
            MLog.error(TAG, "No UnionLoginUtil found for showLoginDialog");
        }
    }

    /**
     * Check the login status, if logged in, return true, otherwise, return false and show a toast or the login dialogs
     */
    public static boolean checkLoginStatus(Context context) {

        // The interrupt check comes first. While interrupted, the user only gets the toast and
        // never the login dialog, even when logged out.
        if (isInterruptState()) {
            ToastUtil.showToast("网络不给力");
            return false;
        }

        if (!isLogined()) {
            showLoginDialog(context);
            return false;
        }
        return true;
    }

    public static boolean isInterruptState() {
        return Magnet.INSTANCE.getCurrentState() instanceof InterruptState;
    }

    public static boolean isAnonymous(long uid) {
        // Half-open range of 40,000,000 uids: 2074428900 is anonymous, and 2114428900 is not.
        return uid >= 2074428900L && uid < 2114428900L;
    }

    /**
     * The uid saved by the last login, or 0 after a logout or when none was saved.
     */
    public static long getLastLoginUid() {
        try {
            // Long.parseLong throws NumberFormatException for null, empty or non-numeric text, so
            // each of these cases yields 0.
            return Long.parseLong(new LoginStore(BasicConfig.getInstance().getAppContext()).getLastLoginUid());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}

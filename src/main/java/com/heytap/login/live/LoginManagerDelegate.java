/*
 * Wraps LoginSdk in a singleton. The first getInstance call builds a LoginConfig from a lazily
 * supplied LiveLoginStore and LiveLoginService, initializes the SDK with it, and seeds currentUser
 * from the store. Most query methods first peek the SDK's user and fall back to the stored copy
 * when the peek returns null. Nearly every public method overwrites the shared currentUser field,
 * so it holds whatever the last lookup returned. Login state is judged by numeric fields:
 * user-center state 3 counts as logged in, and server state 2 counts as a valid session.
 */
package com.heytap.login.live;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.live.app_instance.config.EnvStore;
import com.heytap.login.LoginSdk;
import com.heytap.login.UserInfo2;
import com.heytap.struct.webservice.LazyProvider;

import io.reactivex.Observable;

public class LoginManagerDelegate {
    private static final String TAG = "LoginManagerDelegate";

    /**
     * Not synchronized; it is replaced by most calls and set to null by logout, so it is not a
     * stable copy of the user.
     */
    private LiveUserInfo currentUser;

    /**
     * Read only in getAccessToken; null counts as empty for TextUtils.isEmpty.
     */
    private String pendingToken;

    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed object
     * published by another thread.
     */
    private static volatile LoginManagerDelegate instance;

    private static final LazyProvider<LiveLoginStore> cacheProvider = new LazyProvider<>(LoginManagerDelegate::newUserCache);

    private static LiveLoginStore newUserCache() {
        return new LiveLoginStore((Application) AppContextHolder.getInstance().getAppContext());
    }

    private static final LazyProvider<LiveLoginService> serviceProvider = new LazyProvider<>(LoginManagerDelegate::newUserService);

    private static LiveLoginService newUserService() {
        return new LiveLoginService(LiveDomains.getIVideoMixedPbService());
    }

    private static final LazyProvider<com.heytap.login.LoginConfig> loginProvider =
            new LazyProvider<>(LoginManagerDelegate::newLoginClient);

    /**
     * Taking the store and the service from their providers here means both exist before the SDK
     * receives the config; the request environment comes from EnvStore.
     */
    private static com.heytap.login.LoginConfig newLoginClient() {
        return new com.heytap.login.LoginConfig(
                ((Application) (AppContextHolder.getInstance().getAppContext())),
                cacheProvider.get(),
                serviceProvider.get(),
                true,
                true, EnvStore.Companion.getRequestEnv()
        );
    }

    public static com.heytap.login.LoginConfig getLoginClient() {
        return loginProvider.get();
    }


    /**
     * The SDK must be initialized before the store is read, because later calls go through
     * LoginSdk.getInstance().
     */
    private LoginManagerDelegate() {
        LoginSdk.init(getLoginClient());

        currentUser = cacheProvider.get().readInfo();
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads that both passed the first from each building one.
     */
    public static LoginManagerDelegate getInstance() {
        if (instance == null) {
            synchronized (LoginManagerDelegate.class) {
                if (instance == null) {
                    instance = new LoginManagerDelegate();
                }
            }
        }

        return instance;
    }


    /**
     * The SDK's peeked user wins over the stored one; true only when the chosen user's user-center
     * state is 3.
     */
    public boolean isLoggedIn() {
        currentUser = (LiveUserInfo) LoginSdk.getInstance().peekUserInfo();
        if (currentUser != null) {
            return currentUser.getUserCenterState() == 3;
        } else {
            currentUser = cacheProvider.get().readInfo();
            return currentUser.getUserCenterState() == 3;
        }
    }

    public void init() {

    }


    /**
     * Uses getUserInfo rather than peekUserInfo; callers in this class check the result for null.
     */
    public LiveUserInfo getUserInfo() {
        currentUser = (LiveUserInfo) LoginSdk.getInstance().getUserInfo();
        return currentUser;
    }


    /**
     * Returns "" rather than null when the SDK has no user.
     */
    public String getNickname() {
        currentUser = (LiveUserInfo) LoginSdk.getInstance().getUserInfo();
        if (currentUser != null) {
            return currentUser.getNickname();
        }
        return "";
    }

    public String getAvatar() {
        currentUser = (LiveUserInfo) LoginSdk.getInstance().getUserInfo();
        if (currentUser != null) {
            return currentUser.getAvatar();
        }
        return "";
    }

    /**
     * Returns "" when not logged in; otherwise it resolves a fake uid and writes it into the
     * store's preferences file.
     */
    public String getFakeUid() {
        currentUser = cacheProvider.get().readInfo();
        // isLoggedIn replaces currentUser, so the value trimmed below comes from the SDK's peeked
        // user when there is one, not from the store read just above.
        if (!isLoggedIn() || currentUser == null) {
            return "";
        }
        String mFakeeUid = currentUser.getFakeUid().trim();
        // A blank id falls back to the SDK's full user info; for example, a stored "  " trims to
        // "" and is replaced by getUserInfo().getFakeUid().
        if (TextUtils.isEmpty(mFakeeUid)) {
            LiveUserInfo userInfo = LoginManagerDelegate.getInstance().getUserInfo();
            if (userInfo != null) {
                mFakeeUid = userInfo.getFakeUid();
            }
        }
        CommonLog.d(TAG, "getFakeUID mFakeeUid=" + mFakeeUid);
        // The resolved id is persisted under the store's config file and fake-uid key, even when
        // it is still empty.
        SharedPreferences.Editor editor =
                AppContextHolder.getInstance().getAppContext().getSharedPreferences
                        (LiveLoginStore.getKEY_CONFIG(), Context.MODE_PRIVATE).edit();
        editor.putString(LiveLoginStore.getKEY_FAKE_UID(), mFakeeUid);
        editor.apply();
        return mFakeeUid;
    }

    /**
     * Returns "" only when neither the SDK nor the store has a user.
     */
    public String getUid() {
        currentUser = (LiveUserInfo) LoginSdk.getInstance().peekUserInfo();
        if (currentUser != null) {
            return currentUser.getUid();
        } else {
            currentUser = cacheProvider.get().readInfo();
            if (currentUser != null) {
                return currentUser.getUid();
            }
            return "";
        }
    }

    /**
     * isSessionValid also reassigns currentUser with the same peek; the result is null whenever
     * the session is not valid.
     */
    public String getSession() {
        currentUser = (LiveUserInfo) LoginSdk.getInstance().peekUserInfo();
        if (isSessionValid()) {
            if (currentUser != null) {
                return currentUser.getSession();
            }
            currentUser = cacheProvider.get().readInfo();
            return currentUser.getSession();
        }
        return null;
    }

    /**
     * The stored copy's feed session is returned when pendingToken is non-empty or the SDK has no
     * user.
     */
    public String getAccessToken() {
        currentUser = (LiveUserInfo) LoginSdk.getInstance().peekUserInfo();
        if (isSessionValid()) {
            if (TextUtils.isEmpty(pendingToken) && currentUser != null) {
                return currentUser.getFeedSession();
            }
            currentUser = cacheProvider.get().readInfo();
            return currentUser.getFeedSession();
        }
        return null;
    }

    /**
     * Returns the user source field, or null when the session is not valid.
     */
    public String getTicket() {
        currentUser = (LiveUserInfo) LoginSdk.getInstance().peekUserInfo();
        if (isSessionValid()) {
            if (currentUser != null) {
                return currentUser.getUserSource();
            }
            currentUser = cacheProvider.get().readInfo();
            return currentUser.getUserSource();
        }
        return null;
    }

    /**
     * Needs both server state 2 and user-center state 3; an SDK user with another user-center
     * state falls back to the stored copy, which must itself be in state 3.
     */
    @Nullable
    public LiveUserInfo getValidUser() {
        currentUser = (LiveUserInfo) LoginSdk.getInstance().peekUserInfo();
        if (isSessionValid()) {
            if (currentUser != null && currentUser.getUserCenterState() == 3) {
                return currentUser;
            }
            currentUser = cacheProvider.get().readInfo();
            if (currentUser.getUserCenterState() == 3) {
                return currentUser;
            }
        }
        return null;
    }

    /**
     * Valid only when the chosen user's server state is 2.
     */
    public boolean isSessionValid() {
        currentUser = (LiveUserInfo) LoginSdk.getInstance().peekUserInfo();
        if (currentUser != null) {
            return currentUser.getServerState() == 2;
        } else {
            currentUser = cacheProvider.get().readInfo();
            return currentUser.getServerState() == 2;
        }
    }

    /**
     * Logged in (user-center state 3) and a non-zero user type.
     */
    public boolean isRegularUser() {
        currentUser = (LiveUserInfo) LoginSdk.getInstance().peekUserInfo();
        if (currentUser != null) {
            return (currentUser.getUserCenterState() == 3 && currentUser.getUserType() != 0);
        } else {
            currentUser = cacheProvider.get().readInfo();
            return (currentUser.getUserCenterState() == 3 && currentUser.getUserType() != 0);
        }

    }

    /**
     * Sets user-center state 2 on the object the SDK returned, so that object no longer passes the
     * == 3 checks.
     */
    public void resetUserState() {
        currentUser = (LiveUserInfo) LoginSdk.getInstance().getUserInfo();
        if (currentUser != null) {
            currentUser.setUserCenterState(2);
        }
    }

    public void refreshUser() {
        LoginSdk.getInstance().refreshUserInfo();
    }

    /**
     * Looks only at the stored user: any user-center state other than 3 starts the SDK login flow,
     * and state 3 triggers a refresh.
     */
    @SuppressLint("CheckResult")
    public void checkAndRefresh() {
        currentUser = cacheProvider.get().readInfo();
        if (currentUser.getUserCenterState() != 3) {
            showLogin();
        } else {
            LoginSdk.getInstance().refreshUserInfo();
        }
    }

    /**
     * Starts login when the SDK user is a placeholder: token "not_login" with an empty nickname
     * and an empty fake uid.
     */
    public void clearGuestSession() {
        currentUser = (LiveUserInfo) LoginSdk.getInstance().getUserInfo();
        if (currentUser != null && "not_login".equals(currentUser.getToken()) && "".equals(currentUser.getNickname())
                && "".equals(currentUser.getFakeUid())) {
            showLogin();
        }
    }

    public Observable<UserInfo2> getUserObservable() {
        return LoginSdk.getInstance().observeUserInfo();
    }


    public UserInfo2 getUserInfoRaw() {
        return LoginSdk.getInstance().getUserInfo();
    }

    /**
     * Dropping currentUser makes later getters read fresh from the SDK or the store.
     */
    public void logout() {
        LoginSdk.getInstance().clear();
        currentUser = null;
    }

    public void showLogin() {
        LoginSdk.getInstance().startLogin();
    }


    public boolean isLogin() {
        return isLoggedIn();
    }


    public String getLoginUrl() {
        return LoginSdk.getInstance().getLoginUrl();
    }

    /**
     * On failure it returns false at once, after checkAndRefresh has either started the login UI
     * or requested a refresh.
     */
    public boolean checkLogin() {
        if (isLoggedIn()) {
            return true;
        }
        getInstance().checkAndRefresh();
        return false;
    }

    /**
     * Empties the persisted store that the fallback lookups read from.
     */
    public void clearCache() {
        if (cacheProvider.get() != null) {
            cacheProvider.get().clear();
        }
    }
}

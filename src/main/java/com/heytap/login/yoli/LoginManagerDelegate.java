/*
 * Wraps LoginManager so callers query login state and user fields through one singleton. Many
 * accessors first reload currentUser from LoginManager's in-memory user, and several fall back to
 * the account store from the shared LoginConfig when that is null. Checks compare integer states:
 * isLoggedIn needs user-center state 3, and isSessionValid needs server state 2, which gates the
 * session, key, token and logged-in-user getters. Because methods overwrite currentUser as a side
 * effect, a nested call can replace the user the caller just loaded.
 */
package com.heytap.login.yoli;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.LoginConfig;
import com.heytap.login.LoginManager;
import com.heytap.login.LoginPersistence;
import com.heytap.login.UserInfo2;
import com.heytap.login.persistence.UniformLoginPersistence;
import com.heytap.yoli.app_instance.AppContextHolder;

import io.reactivex.Observable;

/**
 * 登录模块委托层
 */
public class LoginManagerDelegate{

    private static final String TAG = "LoginManagerDelegate";

    /**
     * YoliLoginManager builds the login config on first use and hands it to LoginManager; the
     * account store is that config's persistence.
     */
    public static LoginConfig getLoginManager(){
        // The returned instance is discarded, but the call must come before getSConfig so the
        // config it reads is already set up.
        YoliLoginManager.Companion.getInstance();
        return LoginManager.getSConfig();
    }

    private static LoginPersistence<UserInfo2> accountStore(){
        return getLoginManager().getLoginPersistence();
    }

    /**
     * Volatile lets the unsynchronized first check in getInstance see only a fully constructed
     * object.
     */
    private static volatile LoginManagerDelegate instance;
    /**
     * getUserKey returns the in-memory feed session only while this is empty; otherwise it reads
     * the feed session from the account store.
     */
    private String cachedKey;
    //存储临时用户信息
    private UserInfo2 currentUser;

    /**
     * LoginManager gets the shared config before anything reads from it. currentUser is then
     * seeded from locally stored account data.
     */
    private LoginManagerDelegate(){
        currentUser = accountStore().getUserInfo();
    }

    /**
     * The class lock stops two threads from both running the constructor.
     */
    static public LoginManagerDelegate getInstance(){
        if(instance == null){
            synchronized(LoginManagerDelegate.class){
                if(instance == null){
                    instance = new LoginManagerDelegate();
                }
            }
        }
        return instance;
    }

    public void init() {
    }

    /**
     * 判断当前用户是否已登录
     * true：用户已登录
     *
     * false:用户未登录
     */
    public boolean isLoggedIn() {
        // Memory wins when present: an in-memory user with state 2 yields false even if the stored
        // copy has state 3.
        currentUser = LoginManager.getInstance().getUserInfoFromMem();
        if(currentUser!=null){
            return currentUser.getUserCenterState() == 3;
        } else{
            currentUser = accountStore().getUserInfo();
            return currentUser.getUserCenterState() == 3;
        }
    }

    /**
     * 获取用户信息，如果用户未登录，成员变量的值可能为null
     */
    public UserInfo2 getCurrentUser() {
        currentUser = LoginManager.getInstance().getUserInfoFromMem();
        return currentUser;
    }

    public String getNickname() {
        currentUser = LoginManager.getInstance().getUserInfoFromMem();
        if (currentUser != null) {
            return currentUser.getNickname();
        }
        return "";
    }

    public String getAvatar() {
        currentUser = LoginManager.getInstance().getUserInfoFromMem();
        if (currentUser != null) {
            return currentUser.getAvatar();
        }
        return "";
    }

    public String saveFakeUid(){
        // The isLoggedIn call on the next line reassigns currentUser, so the fake UID below comes
        // from the in-memory user whenever one exists, not from this stored copy.
        currentUser = accountStore().getUserInfo();
        if(!isLoggedIn() || currentUser == null){
            return null;
        }

        // The trimmed value is saved; only when it is empty does the untrimmed fake UID of the
        // in-memory user replace it.
        String mFakeeUid = currentUser.getFakeUid().trim();

        if(TextUtils.isEmpty(mFakeeUid)){
            UserInfo2 userInfo = LoginManagerDelegate.getInstance().getCurrentUser();
            if(userInfo != null){
                mFakeeUid = userInfo.getFakeUid();
            }
        }
        CommonLog.d(TAG, "getFakeUID mFakeeUid=" + mFakeeUid);

        // Writes into the same preferences file and key the uniform persistence uses, and apply()
        // commits asynchronously, so the returned value is available before the disk write
        // finishes.
        SharedPreferences sp = AppContextHolder.getInstance().getAppContext().getSharedPreferences(UniformLoginPersistence.getPREF_FILENAME(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(UniformLoginPersistence.getKEY_FAKEUID(), mFakeeUid);
        editor.apply();
        return mFakeeUid;
    }

    /**
     * 获取用户id
     */
    public String getUid() {
        currentUser = LoginManager.getInstance().getUserInfoFromMem();
        if (currentUser != null) {
            return currentUser.getUid();
        }
        // Unlike the nickname and avatar getters, a missing in-memory user falls back to stored
        // data, and an empty string is returned only when both are null.
        currentUser = accountStore().getUserInfo();
        if(currentUser != null){
            return currentUser.getUid();
        }
        return "";
    }

    /**
     * 获取userCenter的sessionKey
     */
    public String getSession() {
        currentUser = LoginManager.getInstance().getUserInfoFromMem();
        // isSessionValid reloads currentUser itself, leaving the in-memory user or, when that is
        // null, the stored one, so the branch below sees whichever it chose.
        if(isSessionValid()) {
            if (currentUser != null) {
                return currentUser.getSession();
            }
            currentUser = accountStore().getUserInfo();
            return currentUser.getSession();
        }
        return null;
    }

    /**
     * 获取视频sessionKey
     */
    public String getUserKey() {
        currentUser = LoginManager.getInstance().getUserInfoFromMem();
        if(isSessionValid()) {
            if (TextUtils.isEmpty(cachedKey) && currentUser != null) {
                return currentUser.getFeedSession();
            }
            currentUser = accountStore().getUserInfo();
            return currentUser.getFeedSession();
        }
        return null;
    }

    public String getUserToken() {
        currentUser = LoginManager.getInstance().getUserInfoFromMem();
        if(isSessionValid()) {
            if (currentUser != null) {
                // The value returned is the user's source field, the same field getAccountType
                // reads without the session check.
                return currentUser.getUserSource();
            }
            currentUser = accountStore().getUserInfo();
            return currentUser.getUserSource();
        }
        return null;
    }

    @Nullable
    public UserInfo2 getLoggedInUser() {
        currentUser = LoginManager.getInstance().getUserInfoFromMem();
        if(isSessionValid()) {
            // Both tests must pass. With a valid session but an in-memory state other than 3, the
            // stored user is checked next and returned if its state is 3.
            if (currentUser != null && currentUser.getUserCenterState() == 3) {
                return currentUser;
            }
            currentUser = accountStore().getUserInfo();
            if (currentUser.getUserCenterState() == 3) {
                return currentUser;
            }
        }
        return null;
    }

    /**
     * 登录数据块 session是否有效
     */
    public boolean isSessionValid() {
        currentUser = LoginManager.getInstance().getUserInfoFromMem();
        if (currentUser != null) {
            return currentUser.getServerState() == 2;
        }
        currentUser = accountStore().getUserInfo();
        return currentUser.getServerState() == 2;
    }

    /**
     * 判断是否有用户类型
     */
    public boolean hasUserType() {
        currentUser = LoginManager.getInstance().getUserInfoFromMem();
        // Unlike getLoggedInUser, an in-memory user that fails the test does not fall back to the
        // store; the result is false.
        if(currentUser != null){
            if (currentUser.getUserCenterState() == 3
                    && currentUser.getUserType() != 0) {
                return true;
            }
        }else {
            currentUser = accountStore().getUserInfo();
            if (currentUser.getUserCenterState() == 3
                    && currentUser.getUserType() != 0) {
                return true;
            }
        }
        return false;
    }

    public void resetUserStatus() {
        currentUser = LoginManager.getInstance().getUserInfoFromMem();
        if (currentUser != null) {
            // Changes only the in-memory object, so later memory-first checks such as isLoggedIn
            // return false while the stored copy keeps its state.
            currentUser.setUserCenterState(2);
        }
    }

    public void requestLogout() {
        // Only asks LoginManager to update user info; nothing in memory or the store is cleared
        // here, unlike logout().
        LoginManager.getInstance().updateUserInfo();
    }

    @SuppressLint("CheckResult")
    public void ensureLogin() {
        // Reads the stored user, not memory: stored state 3 refreshes user info, and any other
        // state starts a login.
        currentUser = accountStore().getUserInfo();

        if(currentUser.getUserCenterState() != 3){
            launchLogin();
        }else{
            LoginManager.getInstance().updateUserInfo();
        }
    }

    public void refreshIfNotLogin(){
        currentUser = LoginManager.getInstance().getUserInfoFromMem();
        if (currentUser == null) {
            launchLogin();
            return;
        }

        String loginState    = currentUser.getToken();
        String nickname      = currentUser.getNickname();
        String old_user_type = currentUser.getFakeUid();

        // Login starts only when the token is "not_login" and the nickname and fake UID are both
        // empty strings; any other value returns early.
        if(!"not_login".equals(loginState) || !"".equals(nickname) || !"".equals(old_user_type)) {
            return;
        }
        launchLogin();
    }

    public Observable<UserInfo2> getLoginObservable() {
        return LoginManager.getInstance().getUserInfoObservable();
    }

    public UserInfo2 getLoginInfo() {
        return LoginManager.getInstance().getUserInfoFromMem();
    }

    public void logout() {
        LoginManager.getInstance().clear();
        // Drops the cached reference too, so no method can reuse the cleared user before
        // reloading.
        currentUser = null;
    }

    /**
     * 启动登录
     */
    public void launchLogin() {
        LoginManager.getInstance().loginLocalAndServer();
    }

    public boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    public String getAccountType() {
        UserInfo2 user = LoginManager.getInstance().getUserInfoFromMem();
        return user != null ? user.getUserSource() : "";
    }

    public boolean checkLogin() {
        // A false result does not wait for ensureLogin, which may start a login or only refresh
        // user info.
        if (isLoggedIn()) {
            return true;
        } else {
            LoginManagerDelegate.getInstance().ensureLogin();
            return false;
        }
    }

    public void clearUserCache() {
        // Clears only the persisted account; the in-memory user held by LoginManager stays.
        accountStore().clear();
    }
}

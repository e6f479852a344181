package com.heytap.login.yoli;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.LoginConfig;
import com.heytap.login.LoginSdk;
import com.heytap.struct.webservice.LazyProvider;
import com.heytap.yoli.app_instance.AppContextHolder;

import io.reactivex.Observable;

/**
 * 登录模块委托层
 */
public class LoginManagerDelegate{

    private static final String TAG = "LoginManagerDelegate";

    /**
     * createLoginManager reads accountProvider and passportProvider, so getting loginManager also
     * builds the account manager and passport service it wraps.
     */
    private static final LazyProvider<YoliLoginManager> accountProvider = new LazyProvider<>(LoginManagerDelegate::createAccountProvider);
    private static final LazyProvider<YoliLoginService> passportProvider = new LazyProvider<>(LoginManagerDelegate::createPassportProvider);
    private static final LazyProvider<LoginConfig> loginManager = new LazyProvider<>(LoginManagerDelegate::createLoginManager);

    private static YoliLoginManager createAccountProvider(){
        return new YoliLoginManager((Application) AppContextHolder.getInstance().getAppContext());
    }

    private static YoliLoginService createPassportProvider(){
        // The passport service uses the main domains, which read env and the HTTPS preference when
        // they are built, so set both before the first login call.
        return new YoliLoginService(YoliDomains.getMainDomains());
    }

    private static LoginConfig createLoginManager(){
        return new LoginConfig<>(
                (Application) AppContextHolder.getInstance().getAppContext(),
                accountProvider.get(),
                passportProvider.get(),
                true,
                true,
                YoliDomains.isShortVideoEnv());
    }

    public static LoginConfig getLoginManager(){
        return loginManager.get();
    }

    private static LoginManagerDelegate instance;
    private String cachedKey;
    //存储临时用户信息
    private YoliUserInfo currentUser;

    /**
     * LoginSdk is initialised with the shared config before anything reads from it. currentUser is
     * then seeded from locally stored account data.
     */
    private LoginManagerDelegate(){
        com.heytap.login.LoginSdk.init(getLoginManager());
        currentUser = accountProvider.get().loadUserInfo();
    }

    /**
     * The class lock stops two threads from both running the constructor, and so from calling
     * LoginSdk.init twice.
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
        // The SDK's logged-in user comes first. Locally stored data is used only when the SDK
        // returns null. Only user-center state 3 counts as logged in.
        currentUser = (YoliUserInfo) com.heytap.login.LoginSdk.getInstance().getLoginUserInfo();
        if(currentUser!=null){
            return currentUser.getUserCenterState() == 3;
        } else{
            currentUser = accountProvider.get().loadUserInfo();
            return currentUser.getUserCenterState() == 3;
        }
    }

    /**
     * 获取用户信息，如果用户未登录，成员变量的值可能为null
     */
    public YoliUserInfo getCurrentUser() {
        // Almost every method overwrites currentUser, so the field holds the result of the last
        // lookup, not a stable snapshot.
        currentUser = (YoliUserInfo) com.heytap.login.LoginSdk.getInstance().getUserInfo();
        return currentUser;
    }

    public String getNickname() {
        currentUser = (YoliUserInfo) com.heytap.login.LoginSdk.getInstance().getUserInfo();
        if (currentUser != null) {
            return currentUser.getNickname();
        }
        // An empty string, never null, is returned when there is no user info.
        return "";
    }

    public String getAvatar() {
        currentUser = (YoliUserInfo) com.heytap.login.LoginSdk.getInstance().getUserInfo();
        if (currentUser != null) {
            return currentUser.getAvatar();
        }
        return "";
    }

    public String saveFakeUid(){
        currentUser = accountProvider.get().loadUserInfo();
        // isLoggedIn reassigns currentUser, so the null check and trim below use the user it
        // found, not the one loaded on the line above.
        if(!isLoggedIn() || currentUser == null){
            return null;
        }

        String mFakeeUid = currentUser.getFakeUid().trim();

        // If the trimmed value is empty, the untrimmed value from getUserInfo is used instead.
        if(TextUtils.isEmpty(mFakeeUid)){
            YoliUserInfo userInfo = LoginManagerDelegate.getInstance().getCurrentUser();
            if(userInfo != null){
                mFakeeUid = userInfo.getFakeUid();
            }
        }
        CommonLog.d(TAG, "getFakeUID mFakeeUid=" + mFakeeUid);

        SharedPreferences sp = AppContextHolder.getInstance().getAppContext().getSharedPreferences(YoliLoginManager.getConfigKey2(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(YoliLoginManager.Companion.getFakeUidKey2(), mFakeeUid);
        // apply() writes asynchronously, so the value is returned before it reaches disk.
        editor.apply();
        return mFakeeUid;
    }

    /**
     * 获取用户id
     */
    public String getUid() {
        // Lookup order is SDK user, then local store, then "".
        currentUser = (YoliUserInfo) com.heytap.login.LoginSdk.getInstance().getLoginUserInfo();
        if (currentUser != null) {
            return currentUser.getUid();
        }
        currentUser = accountProvider.get().loadUserInfo();
        if(currentUser != null){
            return currentUser.getUid();
        }
        return "";
    }

    /**
     * 获取userCenter的sessionKey
     */
    public String getSession() {
        currentUser = (YoliUserInfo) com.heytap.login.LoginSdk.getInstance().getLoginUserInfo();
        // isSessionValid reassigns currentUser itself, so the null check below sees its result.
        // These getters return null whenever server state is not 2.
        if(isSessionValid()) {
            if (currentUser != null) {
                return currentUser.getSession();
            }
            currentUser = accountProvider.get().loadUserInfo();
            return currentUser.getSession();
        }
        return null;
    }

    /**
     * 获取视频sessionKey
     */
    public String getUserKey() {
        currentUser = (YoliUserInfo) com.heytap.login.LoginSdk.getInstance().getLoginUserInfo();
        if(isSessionValid()) {
            // The SDK's feed session is returned only while cachedKey is empty. Otherwise it is
            // reloaded from the local store.
            if (TextUtils.isEmpty(cachedKey) && currentUser != null) {
                return currentUser.getFeedSession();
            }
            currentUser = accountProvider.get().loadUserInfo();
            return currentUser.getFeedSession();
        }
        return null;
    }

    public String getUserToken() {
        currentUser = (YoliUserInfo) com.heytap.login.LoginSdk.getInstance().getLoginUserInfo();
        if(isSessionValid()) {
            if (currentUser != null) {
                return currentUser.getUserSource();
            }
            currentUser = accountProvider.get().loadUserInfo();
            return currentUser.getUserSource();
        }
        return null;
    }

    @Nullable
    public YoliUserInfo getLoggedInUser() {
        currentUser = (YoliUserInfo) com.heytap.login.LoginSdk.getInstance().getLoginUserInfo();
        if(isSessionValid()) {
            // Both conditions are needed: server state 2 and user-center state 3. Otherwise the
            // result is null.
            if (currentUser != null && currentUser.getUserCenterState() == 3) {
                return currentUser;
            }
            currentUser = accountProvider.get().loadUserInfo();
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
        currentUser = (YoliUserInfo) com.heytap.login.LoginSdk.getInstance().getLoginUserInfo();
        if (currentUser != null) {
            return currentUser.getServerState() == 2;
        }
        currentUser = accountProvider.get().loadUserInfo();
        return currentUser.getServerState() == 2;
    }

    /**
     * 判断是否有用户类型
     */
    public boolean hasUserType() {
        currentUser = (YoliUserInfo) com.heytap.login.LoginSdk.getInstance().getLoginUserInfo();
        if(currentUser != null){
            // Only the first source found is checked. A non-null SDK user that fails the test does
            // not fall back to the local store.
            if (currentUser.getUserCenterState() == 3
                    && currentUser.getUserType() != 0) {
                return true;
            }
        }else {
            currentUser = accountProvider.get().loadUserInfo();
            if (currentUser.getUserCenterState() == 3
                    && currentUser.getUserType() != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets state 2, which isLoggedIn does not count as logged in, on the object from getUserInfo.
     * Nothing is persisted here.
     */
    public void resetUserStatus() {
        currentUser = (YoliUserInfo) com.heytap.login.LoginSdk.getInstance().getUserInfo();
        if (currentUser != null) {
            currentUser.setUserCenterState(2);
        }
    }

    /**
     * This only asks the SDK to refresh user info. Clearing is done by logout() and
     * clearUserCache().
     */
    public void requestLogout() {
        com.heytap.login.LoginSdk.getInstance().refreshUserInfo();
    }

    @SuppressLint("CheckResult")
    public void ensureLogin() {
        YoliLoginManager loginManager = accountProvider.get();
        currentUser = loginManager.loadUserInfo();

        if(currentUser.getUserCenterState() != 3){
            launchLogin();
        }else{
            com.heytap.login.LoginSdk.getInstance().refreshUserInfo();
        }
    }

    public void refreshIfNotLogin(){
        currentUser = (YoliUserInfo) com.heytap.login.LoginSdk.getInstance().getUserInfo();

        String loginState    = currentUser.getToken();
        String nickname      = currentUser.getNickname();
        String old_user_type = currentUser.getFakeUid();

        // Login starts only when the token is "not_login" and both nickname and fake uid are
        // empty. Any other value returns without action.
        if(!"not_login".equals(loginState) || !"".equals(nickname) || !"".equals(old_user_type)) {
            return;
        }
        launchLogin();
    }

    public Observable<com.heytap.login.UserInfo2> getLoginObservable() {
        return com.heytap.login.LoginSdk.getInstance().observeUserInfo();
    }

    public com.heytap.login.UserInfo2 getLoginInfo() {
        return com.heytap.login.LoginSdk.getInstance().getUserInfo();
    }

    public void logout() {
        // The SDK is cleared and the cached user dropped. The local account store is left to
        // clearUserCache().
        LoginSdk.getInstance().clear();
        currentUser = null;
    }

    /**
     * 启动登录
     */
    public void launchLogin() {
        com.heytap.login.LoginSdk.getInstance().login();
    }

    public boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    public String getAccountType() {
        return LoginSdk.getInstance().getAccountType();
    }

    /**
     * False does not mean login failed. ensureLogin may just have started a login flow.
     */
    public boolean checkLogin() {
        if (isLoggedIn()) {
            return true;
        } else {
            LoginManagerDelegate.getInstance().ensureLogin();
            return false;
        }
    }

    public void clearUserCache() {
        if (accountProvider.get() != null) {
            accountProvider.get().clear();
        }
    }
}

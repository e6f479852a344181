/*
 * Singleton that answers whether the UI should be dark, depending on the host package. The
 * constructor resolves the host name and picks a DarkModeProvider; setParentAppPkName replaces
 * both, and isDarkMode delegates to whichever provider is current. The name and provider are
 * static fields, so every caller sees the latest setting.
 */
package com.heytap.longvideo.common.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.heytap.longvideo.common.utils.StringUtils;

/**
 * 主题样式管理
 */
public class AppThemeManager {
    @SuppressLint("StaticFieldLeak")
    private static volatile AppThemeManager instance;
    private static String parentAppPkName;
    private static DarkModeProvider strategy;
    private final Context mContext;

    public static AppThemeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppThemeManager.class) {
                if (instance == null) {
                    instance = new AppThemeManager(context);
                }
            }
        }

        return instance;
    }

    public boolean isBrowseApp() {
        return "com.heytap.browser".equals(parentAppPkName);
    }

    public boolean isShortVideoApp() {
        return StringUtils.isShortAppHost(parentAppPkName);
    }

    private AppThemeManager(Context context) {
        mContext = context.getApplicationContext();
        // The static name is still empty on first construction, so this stores the app's own
        // package name.
        parentAppPkName = getParentAppPkName();
        // The strategy is chosen now and chosen again by later calls to setParentAppPkName.
        if (isBrowseApp()) {
            strategy = new BrowserDarkMode();
        } else if (isShortVideoApp()) {
            strategy = new DefaultDarkMode();
        } else {
            strategy = new DefaultDarkMode();
        }
    }

    /**
     * 获取宿主app包名，未设置时返回当前应用包名
     * 例如：com.heytap.browser
     */
    public String getParentAppPkName() {
        // isEmpty catches both null and an empty string, falling back to the app's own package.
        if (TextUtils.isEmpty(parentAppPkName)) {
            return mContext.getPackageName();
        } else {
            return parentAppPkName;
        }
    }

    public void setParentAppPkName(String parentPkName) {
        parentAppPkName = parentPkName;
        // Any name other than the browser host, including null, selects DefaultDarkMode.
        strategy = isBrowseApp() ? new BrowserDarkMode() : new DefaultDarkMode();
    }

    public boolean isDarkMode() {
        return strategy.isDarkMode(mContext);
    }

    /**
     * 判定系统夜间模式
     *
     * @return true 夜间模式, false 日间模式
     */
    public static boolean isSystemNightMode(Context context) {
        // A night configuration masks to UI_MODE_NIGHT_YES and gives true, while NIGHT_NO or
        // UNDEFINED give false.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}

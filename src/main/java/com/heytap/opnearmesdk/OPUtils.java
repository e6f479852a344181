/*
 * Answers questions about the account app on the device through PackageManager and the account
 * provider: whether a package is installed and enabled, whether a login token exists, and the
 * installed version code.
 */
package com.heytap.opnearmesdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.platform.usercenter.tools.XORUtils;

public class OPUtils {
    static final int KEY = 8;
    private static int mOPVersionCode = -1;

    public static boolean isOPOS(Context context) {
        String ASRURL = XORUtils.encrypt("", KEY);
        return isAppInstalled(context, ASRURL);
    }

    /**
     * Returns true only when the package is found and enabled; a missing package prints its stack
     * trace and returns false.
     */
    private static boolean isAppInstalled(Context context, String uri) {
        //获取包管理器
        PackageManager pm = context.getPackageManager();
        //通过包管理器,获取指定包名的App信息
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(uri, 0);
            if (applicationInfo != null && applicationInfo.enabled) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取op账号是否登录
     *
     * @param context 上下文
     * @param packageName app包名
     * @return 是否已登录
     */
    public static boolean isOPAccountLogin(Context context, String packageName) {
        // A non-null token from the provider is taken as logged in.
        if (context == null) {
            throw new NullPointerException("Please check context, it must not be null");
        }
        return OPAccountProviderHelper.getOPTokenForProvider(context, packageName) != null;
    }

    /**
     * 获取当前op版本
     * @return 版本号
     */
    public static int getVersionCode(Context context) {
        // -1 marks "not yet known". A failed lookup leaves it at -1, so the next call retries;
        // once a version is read it is cached in the static field and never re-read.
        if (mOPVersionCode < 0) {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(OPConstants.OP_ACCOUNT_PACKAGE_NAME, 0);
                mOPVersionCode = packageInfo.versionCode;
            } catch (Exception unused) {

            }
        }
        return mOPVersionCode;
    }
}

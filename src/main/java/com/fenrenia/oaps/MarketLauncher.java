/*
 * Sends a URI to an installed store app, either as an activity start or as a service start. Each
 * method builds an intent with a fixed action and MIME type and targets the package chosen by
 * MarketPackage.getInstalledMarketPackage. It then resolves the intent through the package manager
 * and launches the first match by explicit component, returning false without launching when
 * nothing resolves.
 */
package com.fenrenia.oaps;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * 市场启动器
 * 负责通过Intent启动应用商店的Activity和Service
 */
class MarketLauncher {

    /**
     * 启动市场Activity
     * @param context 上下文
     * @param data URI数据
     * @return 是否启动成功
     */
    public static boolean launchActivity(Context context, String data) {
        // 创建基础Intent
        Intent baseIntent = new Intent();
        baseIntent.setAction(AppInfo.decode("Y29tLm9wcG8ubWFpbi5BQ1RJT05fTEFVTkNI"));
        baseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When neither store package is installed this value is null, which leaves the intent
        // unrestricted by package, so any app that handles the action and type may resolve.
        baseIntent.setPackage(MarketPackage.getInstalledMarketPackage(context));
        // Data and type are set together because calling setData and setType separately would
        // clear the other value.
        baseIntent.setDataAndType(Uri.parse(data), AppInfo.decode("b3Bwby9sYXVuY2g="));

        // 查询匹配的Activity
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(baseIntent, 32);

        // Only the first resolved entry is used, and any others are ignored.
        if (activities != null && activities.size() > 0) {
            // 构建目标Intent
            ResolveInfo resolveInfo = activities.get(0);
            String pkgName = resolveInfo.activityInfo.packageName;
            String actName = resolveInfo.activityInfo.name;
            ComponentName componentName = new ComponentName(pkgName, actName);
            // The copy keeps the action, flags, package, data and type, and adds an explicit
            // component so that exactly the resolved activity is launched.
            Intent finalIntent = new Intent(baseIntent);
            finalIntent.setComponent(componentName);

            // 启动Activity
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(finalIntent, 1000);
            } else {
                // A non-activity context relies on the FLAG_ACTIVITY_NEW_TASK set above. An
                // Activity context instead uses request code 1000, so its onActivityResult can
                // recognize the reply.
                context.startActivity(finalIntent);
            }
            return true;
        }
        return false;
    }

    /**
     * 启动市场Service
     * @param context 上下文
     * @param data URI数据
     * @return 是否启动成功
     */
    public static boolean launchService(Context context, String data) {
        // 创建基础Intent
        Intent baseIntent = new Intent();
        baseIntent.setAction(AppInfo.decode("Y29tLm9wcG8ubWFpbi5BQ1RJT05fTEFVTkNI"));
        // No NEW_TASK flag is set here because that flag applies only to activities.
        baseIntent.setPackage(MarketPackage.getInstalledMarketPackage(context));
        baseIntent.setDataAndType(Uri.parse(data), AppInfo.decode("b3Bwby9sYXVuY2g="));

        // 查询匹配的Service
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(baseIntent, 32);

        if (services != null && services.size() > 0) {
            // 构建目标Intent
            ResolveInfo resolveInfo = services.get(0);
            String pkgName = resolveInfo.serviceInfo.packageName;
            String serviceName = resolveInfo.serviceInfo.name;
            ComponentName componentName = new ComponentName(pkgName, serviceName);
            Intent finalIntent = new Intent(baseIntent);
            finalIntent.setComponent(componentName);

            // 启动Service
            context.startService(finalIntent);
            // True means a service resolved and startService was called, because the value
            // startService returns is not checked.
            return true;
        }
        return false;
    }

    /**
     * 判断字符串是否为空
     * @param str 字符串
     * @return 是否为空
     */
    public static boolean isEmptyString(String str) {
        // Null and "" count as empty, but a string of spaces does not.
        return str == null || str.isEmpty();
    }
}

/*
 * Tests whether both the running device and the app's targetSdkVersion reach API 26, 24 or 23,
 * returning false for a null Context.
 */
package com.duowan.qa.ybug.util;

import android.content.Context;
import android.os.Build;

public class SdkVersionChecker {
    public static boolean sdkversion26(Context context){
        if(context == null)
            return false;
        // Both conditions are needed: a newer device running an app that targets an older level
        // yields false, e.g. device 28 with target 25 fails this check but passes sdkversion24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O)
        {
            return true;
        }
        return false;
    }

    public static boolean sdkversion24(Context context){
        if(context == null)
            return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N )
        {
            return true;
        }
        return false;
    }

    public static boolean sdkversion23(Context context){
        if(context == null)
            return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M)
        {
        return true;
        }
        return false;
    }
}

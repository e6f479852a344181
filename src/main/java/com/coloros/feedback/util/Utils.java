/*
 * Static helpers for reading system properties and manifest meta-data, detecting an international
 * build and checking the OS version.
 */
package com.coloros.feedback.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

import com.calvofen.os.ColorBuild;
import com.oppo.common.IntlConstants;

import java.lang.reflect.Method;

public class Utils {
    private static final String OPPO_ROM_VERSION = "ro.build.version.opporom";

    public static String getSystemProperties(String key, String defaultValue) {
        String value = defaultValue;
        
        try {
            // SystemProperties is reached through reflection; since get is static, the c receiver
            // passed to invoke is ignored.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", new Class[]{String.class, String.class});
            value = (String) get.invoke(c, new Object[]{new String(key), new String(defaultValue)});
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            value = defaultValue;
        }
        
        return value;
    }
    
    public static String getMeta(Context context,String metaName) {
        try {
             // An unknown package or an app without a meta-data bundle (NullPointerException)
             // returns ""; a missing key returns whatever Bundle.getString gives, which is null.
             ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
             String metaString = ai.metaData.getString(metaName);
             return metaString;
        } catch (NameNotFoundException e) {
             e.printStackTrace();
        } catch (NullPointerException e) {
             e.printStackTrace();
        }  
        return "";
    }
    
    public static boolean isIntl() {
        try {
             // Loading the class first turns its absence into a ClassNotFoundException, caught
             // below as false.
             Class.forName("com.oppo.common.IntlConstants");            
             return IntlConstants.IS_INTL;
        } catch (Exception e) {
             return false;
        }
    }
    
    public static boolean isNullOrEmpty(String aStr) {
        return aStr == null || aStr.length() <= 0;
    }

    public static boolean haseColorOS3() {
        boolean result = false;
        try {
            if (ColorBuild.getColorOSVERSION() >= 6) {
                result = true;
            }
        } catch (Throwable t) {
            Log.w("SDKUtils", "com.calvofen.os.ColorBuild.getColorOSVERSION() error");
        }
        return result;
    }
}

/*
 * Holds the Application object in a public static field for global access.
 */
package com.yy.mobile;

import android.app.Application;

import com.example.configcenterannotation.BssInit;

/**
 * 全局唯一application的
 * 持有者
 */

@BssInit
public class AppContextHolder {
    public static Application application;
}

package com.yy.mobile.util;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Install state of the union SDK, set by TeldaFenSdk while it initialises and read by others.
 */
public class SdkInstallStatus {
    public static final AtomicBoolean isInstalling = new AtomicBoolean(false);
    public static final AtomicBoolean isInstalled = new AtomicBoolean(false);

    public static AtomicBoolean isInstalled() {
        return isInstalled;
    }
}

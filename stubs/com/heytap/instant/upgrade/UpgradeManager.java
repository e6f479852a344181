// Stand-in for the instant-app platform's upgrade manager (com.heytap.instant.upgrade; an outside
// app's SDK, not rebuilt): keeps the device ids that it is handed.
package com.heytap.instant.upgrade;

import android.content.Context;

public final class UpgradeManager {

    private static volatile UpgradeManager instance;

    private String deviceId;
    private String extraId;

    private UpgradeManager() {
    }

    public static UpgradeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UpgradeManager.class) {
                if (instance == null) {
                    instance = new UpgradeManager();
                }
            }
        }
        return instance;
    }

    public synchronized void setDeviceId(String deviceId, String extraId) {
        this.deviceId = deviceId;
        this.extraId = extraId;
    }
}

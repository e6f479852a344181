package com.yy.mobile.ui.ylink;

import android.app.Activity;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.garvato.core.CoreManagerBase;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;

/**
 * Watches the system brightness settings while the live room is shown. When the user changes
 * them, the room drops its own brightness (window override and cached value) and follows the
 * system again.
 */
public class BrightnessObserver extends ContentObserver {
    private Activity activity;

    public BrightnessObserver(Activity activity) {
        super(new Handler(Looper.getMainLooper()));
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
        CoreManagerBase.getCore(IBasicFunctionCore.class).setLiveRoomBrightnessCache(-1);
    }

    public void onDestry() {
        activity = null;
    }
}

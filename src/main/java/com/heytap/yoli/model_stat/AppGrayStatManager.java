/*
 * Grays out each resumed activity window while a server switch is on and the current time falls
 * inside the configured window. The singleton registers a config listener when it is first
 * fetched, and that listener rereads or resets the cached flag and times. On each resume, the
 * nested lifecycle callback calls changeActivityWindowFilter. That method loads the config if it
 * has not been read yet, then either puts a zero-saturation paint on the decor view's hardware
 * layer or removes the layer.
 */
package com.heytap.yoli.model_stat;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.heytap.mid_kit.common.config.ServerConfigManager;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.yy.mobile.ui.utils.DateUtil;

/**
 * 全局置灰：在服务端配置的时间段内将页面显示为黑白
 */

public class AppGrayStatManager {

    /**
     * Cached config state, read on every resume. The times are epoch milliseconds, and all zeros
     * mean not gray.
     */
    private boolean globalGrayEnabled = false;
    private long startTime = 0;
    private long endTime = 0;
    private boolean configLoaded = false;

    private final String liveTemplateActivityName = "com.yy.mobile.ui.ylink.LiveTemplateActivity";
    private final String FILENAME = "global_gray";

    /**
     * A config change that includes the gray key rereads it. Any other change resets to not gray
     * and clears configLoaded, so the config is reread on the next resume.
     */
    ServerConfigManager.ConfigChangedListener configChangedListener = (keys, configServer) -> {
        if (keys.contains(FILENAME)) {
            readGlobalGrayConfig(configServer);
        } else {
            clearGlobalGray();
            configLoaded = false;
        }
    };

    /**
     * Runs once, inside the holder's class initializer on the first getInstance call, and
     * subscribes to config changes for the app's lifetime.
     */
    private AppGrayStatManager() {
        ServerConfigManager configServer = ServerConfigManager.getInstance(AppContextHolder.getInstance().getAppContext());
        configServer.registerConfigChangedListener(configChangedListener);
    }

    private static class SingletonHolder {
        private static final AppGrayStatManager INSTANCE = new AppGrayStatManager();
    }

    public static AppGrayStatManager getInstance() {
        return AppGrayStatManager.SingletonHolder.INSTANCE;
    }

    private void readGlobalGrayConfig(ServerConfigManager configServer) {
        try {
            // Any exception here resets the state to not gray. For example, a missing globalGray
            // key makes getBoolean return null, which fails to unbox.
            JSONObject jsonObject = JSON.parseObject(configServer.getConfigValue(FILENAME));
            globalGrayEnabled = jsonObject.getBoolean("globalGray");
            String beginTime = jsonObject.getString("startTime");
            String finishTime = jsonObject.getString("endTime");
            startTime = DateUtil.stringtoDate(beginTime, "yyyy-MM-dd HH:mm").getTime();
            endTime = DateUtil.stringtoDate(finishTime, "yyyy-MM-dd HH:mm").getTime();
        } catch (Exception e) {
            clearGlobalGray();
        }
        // Set even after a failure, so a bad config is not reparsed on every resume; only the
        // listener clears it.
        configLoaded = true;
    }

    private void clearGlobalGray() {
        globalGrayEnabled = false;
        startTime = 0;
        endTime = 0;
    }

    public static class AppRunningForeground extends AppModelStatUtils.YoliEmptyActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            super.onActivityResumed(activity);
            AppGrayStatManager.getInstance().changeActivityWindowFilter(activity);
        }
    }

    public void changeActivityWindowFilter(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The live template activity is never filtered.
        if (liveTemplateActivityName.equals(activity.getClass().getName())) {
            return;
        }
        if (!configLoaded) {
            ServerConfigManager configServer = ServerConfigManager.getInstance(AppContextHolder.getInstance().getAppContext());
            readGlobalGrayConfig(configServer);
        }
        boolean gray = false;

        long timeNow = System.currentTimeMillis();
        // Both bounds are inclusive. With a window of 10:00 to 12:00, a resume at 12:00 grays the
        // page and one at 12:01 does not.
        if ((globalGrayEnabled && startTime <= timeNow && endTime >= timeNow)) {
            gray = true;
        }
        // A view that is not gray and not on a hardware layer needs no change. One left on a
        // hardware layer, such as after the window ends, falls through and is reset.
        if (activity.getWindow().getDecorView().getLayerType() != View.LAYER_TYPE_HARDWARE && !gray) {
            return;
        }
        if (gray) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 turns the matrix into a grayscale filter, which the hardware layer
            // applies to everything the decor view draws.
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}

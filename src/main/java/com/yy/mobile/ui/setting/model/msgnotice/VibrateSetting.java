/*
 * Backs the vibration switch with a disk cache in the notice_settings cache folder. fillItem
 * registers an observer that writes each non-null value to two keys, then sets the checkbox from
 * defaultValue. defaultValue also opens the cache that the observer writes through.
 */
package com.yy.mobile.ui.setting.model.msgnotice;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.yy.mobile.baseapi.common.Constants;
import com.yy.mobile.cache.DiskCache;
import com.yy.mobile.http.CacheDirUtil;
import com.yy.mobile.ApplicationHolder;
import com.yy.mobile.ui.setting.item.BooleanSettingItem;
import com.yy.mobile.ui.setting.item.ObservableField2;
import com.yy.mobile.ui.setting.model.BooleanSettingModel;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class VibrateSetting extends BooleanSettingModel {

    private static final String TAG = "VibrateSetting";

    /**
     * Assigned only in defaultValue; while it is null the observer writes nothing.
     */
    private DiskCache diskCache;

    private boolean defaultValue() {
        File dir = CacheDirUtil.getCacheDir(ApplicationHolder.application,
                Constants.Host.GARVATO_DIR_NAME + File.separator + "notice_settings");
        // Each call reopens the cache and replaces the field the observer uses.
        diskCache = DiskCache.openCache(dir, 1000L);

        // Missing or empty text, or a failed read, gives true; "true" in any letter case gives
        // true; "false" or any other text gives false.
        String data = null;
        try {
            if (diskCache != null) {
                data = diskCache.getRaw("vibrate_switch");
            }
        } catch (IOException e) {
            MLog.error(TAG, e);
        }
        // 默认首次打开
        return TextUtils.isEmpty(data) || Boolean.parseBoolean(data);
    }
    
    @Override
    protected void fillItem(@NotNull final BooleanSettingItem item) {
        item.title().set("震动");

        // defaultValue runs as the argument of the set below, so the cache is open whenever that
        // set reaches this observer.
        item.isCheck().get(new ObservableField2.ValueObserver<Boolean>() {
            @Override
            public void get(@Nullable Boolean isChecked) {
                if (diskCache != null && isChecked != null) {
                    // Each key is cleared before being rewritten, and the same value goes to
                    // inner_vibrate_switch.
                    diskCache.clearCache("vibrate_switch");
                    diskCache.putText("vibrate_switch", String.valueOf(isChecked));
                    diskCache.clearCache("inner_vibrate_switch");
                    diskCache.putText("inner_vibrate_switch", String.valueOf(isChecked));
                }
            }
        });

        // 默认首次打开
        item.isCheck().set(defaultValue());
    }
}

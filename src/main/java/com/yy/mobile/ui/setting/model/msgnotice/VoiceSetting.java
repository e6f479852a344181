/*
 * Backs the sound switch with a disk cache under the notice_settings cache folder. fillItem
 * registers an observer that saves each non-null value under voice_switch, then sets the checkbox
 * from defaultValue, which opens that cache.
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

public class VoiceSetting extends BooleanSettingModel {

    /**
     * Set only by defaultValue; the observer skips writing while it is null.
     */
    private DiskCache diskCache;

    private boolean defaultValue() {
        File dir = CacheDirUtil.getCacheDir(ApplicationHolder.application,
                Constants.Host.GARVATO_DIR_NAME + File.separator + "notice_settings");
        // Reopened on every call, replacing any earlier instance.
        diskCache = DiskCache.openCache(dir, 1000L);

        // An empty or unreadable entry yields true; "TRUE" yields true; "no" yields false.
        String data = null;
        try {
            if (diskCache != null) {
                data = diskCache.getRaw("voice_switch");
            }
        } catch (IOException e) {
            MLog.error("VoiceSetting", e.toString());
        }
        // 默认首次打开
        return TextUtils.isEmpty(data) || Boolean.parseBoolean(data);
    }

    @Override
    protected void fillItem(@NotNull final BooleanSettingItem item) {
        item.title().set("声音");

        item.isCheck().get(new ObservableField2.ValueObserver<Boolean>() {
            @Override
            public void get(@Nullable Boolean isChecked) {
                if (isChecked != null && diskCache != null) {
                    // The old entry is cleared before the new text is written.
                    diskCache.clearCache("voice_switch");
                    diskCache.putText("voice_switch", String.valueOf(isChecked));
                }
            }
        });

        // The argument is evaluated first, so diskCache is open before the checkbox receives its
        // value.
        item.isCheck().set(defaultValue());
    }
}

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

/**
 * Boolean setting row for showing notification details. The value is kept as text under
 * "notice_detail_switch" in the notice_settings disk cache, beside the voice and vibrate switches.
 */
public class NoticeDetailSetting extends BooleanSettingModel {

    private static final String KEY = "notice_detail_switch";

    private DiskCache diskCache;

    /**
     * Opens the cache before the first value is set. A missing or empty value counts as on.
     */
    private boolean defaultValue() {
        File dir = CacheDirUtil.getCacheDir(ApplicationHolder.application,
                Constants.Host.GARVATO_DIR_NAME + File.separator + "notice_settings");
        diskCache = DiskCache.openCache(dir, 1000L);

        String data = null;
        try {
            if (diskCache != null) {
                data = diskCache.getRaw(KEY);
            }
        } catch (IOException e) {
            MLog.error("NoticeDetailSetting", e.toString());
        }
        return TextUtils.isEmpty(data) || Boolean.parseBoolean(data);
    }

    @Override
    protected void fillItem(@NotNull final BooleanSettingItem item) {
        item.title().set("通知显示详情");

        item.isCheck().get(new ObservableField2.ValueObserver<Boolean>() {
            @Override
            public void get(@Nullable Boolean isChecked) {
                if (isChecked != null && diskCache != null) {
                    diskCache.clearCache(KEY);
                    diskCache.putText(KEY, String.valueOf(isChecked));
                }
            }
        });

        item.isCheck().set(defaultValue());
    }
}

/*
 * Converts the metadata maps held in a LiveConfig into the key and container types the media layer
 * takes: channel metadata keyed by Long, and extra metadata as a MetaData keyed by short. When the
 * source map is null, or for sdkMetaData when StringUtils2.empty reports it empty, both methods
 * log an error and return an empty result instead of null.
 */
package com.garvato.core.flowmanagement.util;

import androidx.annotation.NonNull;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.MetaData;
import com.yy.mobile.sdkwrapper.yylive.media.MediaParamConverter;
import com.yy.mobile.util.NumberUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.media.LiveConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * @描述 LiveConfig meta-data获取类
 */

public class LiveMetaDataGetter {

    private static final String TAG = "LiveMetaDataGetter";

    public static Map<Long, MediaParamConverter.ChannelMetaDataInfo> getChannelMetaData(@NonNull LiveConfig config) {
        Map<Long, MediaParamConverter.ChannelMetaDataInfo> result = new HashMap<Long, MediaParamConverter.ChannelMetaDataInfo>();
        if (config.channelIdToMetaDatas != null) {
            Set<Integer> layerKeys = config.channelIdToMetaDatas.keySet();

            for (Integer layer : layerKeys) {
                // Each key goes through NumberUtils.toUnsignedLong; a null key stays null, which
                // HashMap stores as its single null key.
                Long key = layer == null ? null : NumberUtils.toUnsignedLong(layer);
                result.put(key, config.channelIdToMetaDatas.get(layer));
            }


        } else {
            MLog.error(TAG, "getChannelMetaData: null channelIdToMetaDatas");
        }

        return result;
    }

    public static MetaData getBizExtraMetaData(@NonNull LiveConfig config) {
        MetaData result;
        if (!StringUtils2.empty(config.sdkMetaData)) {
            // Capacity is the entry count divided by 0.75, plus one, truncated: 3 entries give
            // 3/0.75+1 = 5, and 6 entries give 9.
            result = new MetaData(
                    (int) ((float) StringUtils2.size(config.sdkMetaData) / 0.75F + 1.0F));

            Set<Map.Entry<Byte, Integer>> sdkMetaData = config.sdkMetaData.entrySet();
            Iterator<Map.Entry<Byte, Integer>> iterator = sdkMetaData.iterator();

            Map.Entry<Byte, Integer> next;
            while (iterator.hasNext()) {
                next = iterator.next();
                if (next == null ) {
                    MLog.error(TAG, "getBizExtraMetaData: null entry");
                    continue;
                }
                if (next.getKey() != null) {
                    // The Byte key is unboxed and sign-extended to short, so byte -1 becomes short
                    // -1, not 255. Entries with a null key are skipped without a log, and null
                    // values are stored as they are.
                    result.put((short) ((byte) next.getKey()), next.getValue());
                }

            }

        } else {
            MLog.error(TAG, "getBizExtraMetaData: null sdkMetaData");
            result = new MetaData();
        }
        return result;
    }
}

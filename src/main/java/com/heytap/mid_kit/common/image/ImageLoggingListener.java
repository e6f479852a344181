/*
 * Hooks into Fresco request logging and sends image-load errors to the statistics module as
 * events. The failure callback only delegates to the base listener, while the static reporter can
 * be called from anywhere that has a context.
 */
package com.heytap.mid_kit.common.image;

import android.content.Context;

import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.heytap.yoli.statistic_api.stat.ModelStat;

import java.util.Map;

public class ImageLoggingListener extends RequestLoggingListener {
    private static final String category = "10001";

    /**
     * Kept synchronized like the base class method, and adds nothing beyond the superclass
     * logging.
     */
    @Override
    public synchronized void onProducerFinishWithFailure(
            String requestId, String producerName,
            Throwable t, Map<String, String> extraMap) {
        super.onProducerFinishWithFailure(requestId, producerName, t, extraMap);
    }

    /**
     * Builds one event with a fixed stat id and category, attaches the five parameters under fixed
     * keys, and sends it at once with fire().
     */
    public static void reportImageError(Context mContext, String picUrl, String errorCode, String errorType, String errorMsg, String attachedOwner) {
        ModelStat modelStat = ModelStat.create(mContext);
        modelStat.setStatId("20090008").setCategory("10001")
                .putParam("picUrl", picUrl)
                .putParam("errorCode", errorCode)
                .putParam("errorType", errorType)
                .putParam("errorMsg", errorMsg)
                .putParam("attachedOwner", attachedOwner)
                .fire();
    }
}

/*
 * Fresco request-logging listener that also offers a static helper for reporting image-load
 * failures as statistics events. The failure override only forwards to the superclass while
 * holding the instance lock. loadPicFail builds a ModelStat event with a fixed stat id and
 * category, attaches the URL, error details and owner, and fires it.
 */
package com.heytap.mid_kit.common.image;

import android.content.Context;

import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.heytap.yoli.statistic_api.stat.ModelStat;

import java.util.Map;

public class ImageLoadLogListener extends RequestLoggingListener {

    /**
     * Category attached to every failure event sent by loadPicFail.
     */
    private static final String category = "10001";

    @Override
    public synchronized void onProducerFinishWithFailure(String requestId,
                                                         String producerName, Throwable t, Map<String, String> extraMap) {
        super.onProducerFinishWithFailure(requestId, producerName, t, extraMap);
    }

    public static void loadPicFail(Context context, String picUrl, String errorCode, String errorType,
                                   String errorMsg, String attachedOwner){
        ModelStat.newStat(context)
                .statId("20090008")
                .category(category)
                .with("picUrl",picUrl)
                .with("errorCode", errorCode)
                .with("errorType", errorType)
                .with("errorMsg", errorMsg)
                .with("attachedOwner", attachedOwner)
                .fire();
    }
}

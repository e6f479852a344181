/*
 * Holds the last transcoding info given to it and returns it unchanged until destroy sets it back
 * to null. Before the first set, the getter also returns null.
 */
package com.garvato.core.flowmanagement.compatiblecore.delegate;

import com.yy.mobile.util.log.MLog;
import com.garvato.core.flowmanagement.compatiblecore.BaseDelegate;
import com.garvato.core.media.MobileLiveTranscodingInfo;

/**
 * 转码
 */
public class TransCodeDelegate extends BaseDelegate {
    private static final String TAG = "TransCodeDelegate";

    private MobileLiveTranscodingInfo transcodingInfo;

    @Override
    public void destroy() {
        transcodingInfo = null;
    }

    public void setMobileLiveTranscodingInfo(MobileLiveTranscodingInfo transcodingInfo) {
        MLog.info(TAG, "setMobileLiveTranscodingInfo: mobileLiveTranscodingInfo:%s", transcodingInfo);
        // A null argument is stored too, with the same effect as destroy.
        this.transcodingInfo = transcodingInfo;
    }

    public MobileLiveTranscodingInfo getMobileLiveTranscodingInfo() {
        return transcodingInfo;
    }
}

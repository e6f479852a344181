/*
 * Decides whether audience video uses hardware decoding: initAudienceDecode asks MediaDecodeUtils
 * for the decision, logs it, and passes it unchanged to the decode manager's enableHwDecode.
 */
package com.garvato.core.flowmanagement.compatiblecore.audience;

import com.yy.mobile.sdkwrapper.flowmanagement.api.decode.VideoDecodeManagerWrapper;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.flowmanagement.compatiblecore.BaseDelegate;
import com.garvato.core.media.MediaDecodeUtils;

/**
 * 观众解码器代理
 */

public class AudienceDecodeDelegate extends BaseDelegate {

    public static final String TAG = "AudienceDecodeDelegate";

    public void initAudienceDecode() {
        boolean isHardEnable = MediaDecodeUtils.shouldUseHardwareDecode();

        MLog.info(TAG, "initAudienceDecode " + isHardEnable);

        VideoDecodeManagerWrapper.getInstance().enableHwDecode(isHardEnable);
    }
}

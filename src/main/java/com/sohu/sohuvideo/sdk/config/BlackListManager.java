/*
 * Caches device decode capabilities fetched from the server in public static fields.
 * updateBackList returns at once unless all four fields still hold their initial values. Otherwise
 * it runs BlackListProtocol.request on TaskExecutor and writes the results from inside that task.
 * A null response leaves everything at the initial values, so the next call requests again.
 */
package com.sohu.sohuvideo.sdk.config;

import com.sohu.sohuvideo.sdk.net.entity.BlackList;
import com.sohu.sohuvideo.sdk.net.protocol.BlackListProtocol;
import com.sohu.sohuvideo.sdk.util.TaskExecutor;

public class BlackListManager {
    // -1 表示尚未从服务端获取
    public static int mSohuDecodeType = -1;
    public static int mSohu265DecodeType = -1;
    // 是否支持VR视频
    public static boolean mIsSupportVr = false;
    public static int mSohuVrDecodeType = -1;

    public static void updateBackList() {
        // Any field moved off its initial value means a response was already applied. Two calls
        // made before the first task finishes both pass this check, and each starts a request.
        if (!(mSohuDecodeType == -1 && mSohu265DecodeType == -1 && !mIsSupportVr && mSohuVrDecodeType == -1)) {
            return;
        }
        TaskExecutor.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                BlackList blackList = new BlackListProtocol().request(ContextManager.getAppContext());
                if (blackList != null){
                    // A value of 127 maps to 1 and any other value maps to 0; for example, 126
                    // gives 0.
                    mSohuDecodeType = blackList.getValue() == 127 ? 1 : 0;
                    mSohu265DecodeType = blackList.getValue265() == 127 ? 1 : 0;
                    mIsSupportVr = blackList.isSupportVR();
                    int mediaCodec = blackList.getMediaCodec();
                    // Codes other than 1, 2 and 4 leave mSohuVrDecodeType unchanged, which is -1
                    // on the first response.
                    if (mediaCodec == 1){
                        // 软解
                        mSohuVrDecodeType = 0;
                    } else if (mediaCodec == 2){
                        // 硬解标准
                        mSohuVrDecodeType = 1;
                    } else if (mediaCodec == 4){
                        // 硬解WideVine
                        mSohuVrDecodeType = 2;
                    }
                }
            }
        });
    }
}

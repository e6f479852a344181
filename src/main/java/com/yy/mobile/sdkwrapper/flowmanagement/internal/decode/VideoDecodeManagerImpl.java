/*
 * Exposes the Audience SDK singleton's hardware decoding switches through VideoDecodeManager,
 * delegating each call and logging the result. It holds no state of its own; every read and write
 * goes straight to Audience.instance(). getInstance hands out one lazily created instance, typed
 * as the interface.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.decode;

import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.audience.Audience;

public class VideoDecodeManagerImpl implements VideoDecodeManager {

    private static final String TAG = "VideoDecodeMangerImpl";

    @Override
    public boolean isSupportHwDecode() {
        // Support is judged from H.264 alone; H.265 support is not checked here.
        boolean supportH264HwDecode = Audience.instance().isSupportH264HwDecode();
        MLog.info(TAG, "isSupportHwDecode called: %b", supportH264HwDecode);
        return supportH264HwDecode;
    }

    @Override
    public void enableHwDecode(boolean hwDecode) {
        MLog.info(TAG, "enableHwDecode called with: hwDecode = [" + hwDecode + "]");
        // One flag drives both codecs, so H.264 and H.265 hardware decoding are switched on or off
        // together.
        Audience.instance().enableH264HwDecode(hwDecode);
        Audience.instance().enableH265HwDecode(hwDecode);
    }

    @Override
    public boolean isHwDecodeEnabled() {
        // Only the H.264 setting is read. After useDefaultDecode sets the two codecs differently,
        // this result reflects H.264 alone.
        boolean h264HwDecodeEnabled = Audience.instance().isH264HwDecodeEnabled();
        MLog.info(TAG, "isHwDecodeEnabled called: %b", h264HwDecodeEnabled);
        return h264HwDecodeEnabled;
    }

    @Override
    public void useHardDecode() {
        MLog.info(TAG, "useHardDecode called");
        enableHwDecode(true);
    }

    @Override
    public void useSoftDecode() {
        MLog.info(TAG, "useSoftDecode called");
        enableHwDecode(false);
    }

    @Override
    public void useDefaultDecode() {
        // Unlike enableHwDecode, each codec is set from its own support check. Example: H.264
        // supported and H.265 not supported gives H.264 hardware decoding and H.265 software
        // decoding.
        boolean h264Support = Audience.instance().isSupportH264HwDecode();
        boolean h265Support = Audience.instance().isSupportH265HwDecode();
        MLog.info(TAG, "useDefaultDecode called, supportH264HwDecode: %b supportH265HwDecode: %b", h264Support, h265Support);
        Audience.instance().enableH264HwDecode(h264Support);
        Audience.instance().enableH265HwDecode(h265Support);
    }

    private VideoDecodeManagerImpl() {}

    private static class Holder {
        private static final VideoDecodeManagerImpl instance = new VideoDecodeManagerImpl();
    }

    public static VideoDecodeManager getInstance() {
        return Holder.instance;
    }
}

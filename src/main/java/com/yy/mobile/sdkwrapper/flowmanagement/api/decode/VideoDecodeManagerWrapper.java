/*
 * Singleton facade for video hardware-decoding settings. It answers whether hardware decoding is
 * supported, enables, disables and reports the hardware-decode flag, and selects hard, soft or
 * default decoding. Each call is forwarded directly to the VideoDecodeManagerImpl singleton, and
 * the wrapper itself keeps no decoding state.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.decode;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.decode.VideoDecodeManager;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.decode.VideoDecodeManagerImpl;

/**
 * 硬解管理
 */
public class VideoDecodeManagerWrapper implements VideoDecodeManager {

    private static final String TAG = "VideoDecodeManager";
    /**
     * Bound once when the single wrapper is built, so every call reaches the instance that
     * VideoDecodeManagerImpl.getInstance() returned at that time.
     */
    private VideoDecodeManager delegate = VideoDecodeManagerImpl.getInstance();

    @Override
    public boolean isSupportHwDecode() {
        return delegate.isSupportHwDecode();
    }

    @Override
    public void enableHwDecode(boolean enabled) {
        delegate.enableHwDecode(enabled);
    }

    @Override
    public boolean isHwDecodeEnabled() {
       return delegate.isHwDecodeEnabled();
    }

    @Override
    public void useHardDecode() {
        delegate.useHardDecode();
    }

    @Override
    public void useSoftDecode() {
        delegate.useSoftDecode();
    }

    @Override
    public void useDefaultDecode() {
        delegate.useDefaultDecode();
    }

    public static VideoDecodeManagerWrapper getInstance() {
        return InstanceHolder.instance;
    }

    private VideoDecodeManagerWrapper() {
    }

    /**
     * Holder idiom: the only instance is created on the first getInstance call, and class
     * initialization guarantees it is constructed once.
     */
    private static class InstanceHolder {
        private static final VideoDecodeManagerWrapper instance = new VideoDecodeManagerWrapper();
    }
}

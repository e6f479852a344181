/*
 * Wraps video decode control in a singleton that implements the internal VideoDecodeManager
 * interface and passes each query and setting straight to VideoDecodeManagerImpl's instance,
 * returning its results unchanged.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.decode;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.decode.VideoDecodeManagerImpl;

/**
 * - Description:视频硬解码管理类
 */
public class VideoDecodeManager implements com.yy.mobile.sdkwrapper.flowmanagement.internal.decode.VideoDecodeManager {
    private static final String TAG = "VideoDecodeManager";

    /**
     * The interface type is written with its full package path because this class has the same
     * simple name.
     */
    private com.yy.mobile.sdkwrapper.flowmanagement.internal.decode.VideoDecodeManager decodeManager = VideoDecodeManagerImpl.getInstance();
    @Override
    public boolean isSupportHwDecode() {
        return decodeManager.isSupportHwDecode();
    }

    @Override
    public void enableHwDecode(boolean enable) {
        decodeManager.enableHwDecode(enable);
    }

    @Override
    public boolean isHwDecodeEnabled() {
        return decodeManager.isHwDecodeEnabled();
    }

    @Override
    public void useHardDecode() {
        decodeManager.useHardDecode();
    }

    @Override
    public void useSoftDecode() {
        decodeManager.useSoftDecode();
    }

    @Override
    public void useDefaultDecode() {
        decodeManager.useDefaultDecode();
    }

    public static VideoDecodeManager getInstance() {
        // The holder class is loaded on the first call, so the final instance is created once,
        // lazily, under the JVM's class-initialization locking.
        return InstanceHolder.instance;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private VideoDecodeManager() {

    }

    private static class InstanceHolder {
        private static final VideoDecodeManager instance = new VideoDecodeManager();
    }
}

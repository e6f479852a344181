/*
 * Supplies a Bitmap snapshot of the playing video for a given stream type. The request is
 * forwarded to the AudienceScreenshotManagerImpl instance, held as the delegate.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.screenshot;

import android.graphics.Bitmap;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.screenshot.VideoScreenshotProvider;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.screenshot.AudienceScreenshotManagerImpl;

/**
 * 获取视屏截图的管理类
 */
public class ScreenshotManager implements VideoScreenshotProvider {

    private VideoScreenshotProvider screenshotDelegate = AudienceScreenshotManagerImpl.getInstance();

    public static ScreenshotManager getInstance() {
        return ScreenshotManagerHolder.INSTANCE;
    }

    private ScreenshotManager() {
    }


    @Override
    public Bitmap getVideoScreenshot(int videoStreamType) {
        // videoStreamType is passed through unchanged; its meaning and the validity of its values
        // are defined by the delegate.
        return screenshotDelegate.getVideoScreenshot(videoStreamType);
    }

    private static class ScreenshotManagerHolder {
        private static final ScreenshotManager INSTANCE
                = new ScreenshotManager();
    }
}

package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.screenshot;

import android.graphics.Bitmap;

/**
 * Screenshots are looked up by seat index, not by uid.
 */
public interface VideoScreenshotProvider {


    /**
     * 获取当前频道座位指定位置的画面
     *
     * @param videoIndex 座位号
     * @return 返回当前频道座位指定位置的视频preview画面
     */
    Bitmap getVideoScreenshot(int videoIndex);

}

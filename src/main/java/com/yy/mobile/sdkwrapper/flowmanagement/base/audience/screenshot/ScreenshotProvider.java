package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.screenshot;

import android.graphics.Bitmap;

/**
 * 视频截图提供器
 */
public interface ScreenshotProvider {
    /**
     * 获取某个位置的当前视频流截图
     *
     * @param position 位置
     * @return 截图的bitmap对象
     */
    Bitmap getScreenshot(int position);


}

/*
 * Computes mask sizes and ratios for a dual camera layout from the screen metrics once per
 * process, and shares them through getMaskInfo.
 */
package com.garvato.core.media;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.log.MLog;

public class DualCameraMaskInfo {
    public static final float BOTTOM_RATIO = 0.66f;
    private static DualCameraMaskInfo instance = null;

    public float bottomRatio1;
    public float bottomRatio2;
    public int widthPx;
    public int heightPx;


    /**
     * The first caller's context must be an Activity because of the cast. Later calls return the
     * cached values whatever context is passed, so a rotation or a different screen does not
     * change them.
     */
    public static DualCameraMaskInfo getMaskInfo(Context context) {
        if (null == instance) {
            instance = new DualCameraMaskInfo();
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            float screenWidth;
            float screenHeight;
            // screenWidth takes the longer side, screenHeight the shorter one
            if (dm.widthPixels < dm.heightPixels) {
                screenWidth = dm.heightPixels;
                screenHeight = dm.widthPixels;
            } else {
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            }
            // On a 1080x1920 screen, heightPx is 0.66*1920/2 = 633 and widthPx is 0.66*1080/2 =
            // 356 after truncation.
            instance.heightPx = (int) (BOTTOM_RATIO * screenWidth / 2);
            instance.widthPx = (int) (BOTTOM_RATIO * screenHeight / 2);
            float tmpRatio = (float) (DensityUtil2.dip2px(context, 60) / screenWidth * 2);
            // Rounded to two decimals: if 60dp is 180px, 180/1920*2 = 0.1875 becomes 0.19, and
            // bottomRatio2 is 180/1080*2 = 0.333, which becomes 0.33.
            instance.bottomRatio1 = Math.round(tmpRatio * 100) / (float) 100;
            tmpRatio = (float) (DensityUtil2.dip2px(context, 60) / screenHeight * 2);
            instance.bottomRatio2 = Math.round(tmpRatio * 100) / (float) 100;
            MLog.info("DualMaskInfo", instance.toString());
        }
        return instance;
    }

    @Override
    public String toString() {
        return "DualCameraMaskInfo{" +
                "bottomRatio1=" + bottomRatio1 +
                ", bottomRatio2=" + bottomRatio2 +
                ", widthPx=" + widthPx +
                ", heightPx=" + heightPx +
                '}';
    }
}

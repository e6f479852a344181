/*
 * Estimates what percentage of a view's height is visible, from the clipped rectangle that
 * getLocalVisibleRect reports, and returns 0 when none of it is.
 */
package com.heytap.yoli.feature.album.ui;

import android.graphics.Rect;
import android.view.View;

public class ViewVisibilityUtil {

    public static int getVisibilityPercent(View v) {
        Rect r = new Rect();
        if (!v.getLocalVisibleRect(r)) {
            return 0;
        }
        int hight = v.getHeight();
        if (isTopVisible(r.top)) {
            // Clipped at the top: height 200 with r.top 50 gives 75.
            return (hight - r.top) * 100 / hight;
        } else if (isBottomVisible(hight, r.bottom)) {
            return r.bottom * 100 / hight;
        }
        return 100;
    }

    private static boolean isBottomVisible(int hight, int btm) {
        return btm > 0 && btm < hight;
    }

    private static boolean isTopVisible(int top) {
        return top > 0;
    }
}

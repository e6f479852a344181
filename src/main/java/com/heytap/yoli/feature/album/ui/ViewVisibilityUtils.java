/*
 * Estimates what percentage of a view's height is on screen, using its local visible rect.
 */
package com.heytap.yoli.feature.album.ui;

import android.graphics.Rect;
import android.view.View;

public class ViewVisibilityUtils {

    /**
     * Returns 0 when no part is visible and 100 when unclipped. Example: height 200 with rect.top
     * 50 gives 75, and rect.bottom 120 gives 60. Only one edge is used, with the top checked
     * first.
     */
    public static int getVisibilityPercents(View currentView) {

        int percents = 100;
        Rect rect = new Rect();
        if (!currentView.getLocalVisibleRect(rect)) {
            return 0;
        }
        int height = currentView.getHeight();
        if (viewIsPartiallyHiddenTop(rect.top)) {
            // view is partially hidden behind the top edge
            percents = (height - rect.top) * 100 / height;
        } else if (viewIsPartiallyHiddenBottom(height, rect.bottom)) {
            percents = rect.bottom * 100 / height;
        }
        return percents;
    }

    private static boolean viewIsPartiallyHiddenBottom(int height, int getbottom) {
        return getbottom > 0 && getbottom < height;
    }

    private static boolean viewIsPartiallyHiddenTop(int top) {
        return top > 0;
    }
}

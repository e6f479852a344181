// Stand-in for the NearX UI kit's rebound Util (com.heytap.nearx.uikit, not served): dp to pixels.
package com.heytap.nearx.uikit.internal.widget.rebound.ui;

import android.content.res.Resources;
import android.util.TypedValue;

public class Util {

    public static int dpToPx(float dp, Resources res) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }
}

/*
 * Passes scroll-offset computation straight to the scroller kept by BaseScroller, for devices at
 * API level 14 or above.
 */
package com.duowan.qa.ybug.ui.album.widget.photoview.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

/**
 * Scroller实现类
 *
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ScrollerApi14 extends BaseScroller {

    public ScrollerApi14(Context mContext) {
        super(mContext);
    }

    @Override
    public boolean computeScrollOffset() {
        return mScroller.computeScrollOffset();
    }
}

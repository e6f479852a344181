/*
 * A SmartRefreshLayout footer that is its own view and holds one centred TextView; the noMoreData
 * flag, set by the layout, pins the end-of-list note so that load start and finish no longer
 * change the text.
 */
package com.heytap.longvideo.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.heytap.longvideo.common.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * The list's load-more footer: "loading" while the next page loads, and a note at the end of the
 * list once there is no more.
 */
public class DefSmartLoadingFooter extends InternalAbstract implements RefreshFooter {
    private final TextView textView;
    private boolean noMoreData;

    public DefSmartLoadingFooter(Context context) {
        super(context, null, 0);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // 16dp above and below the text, rounded down to whole pixels.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, pad, 0, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(textView, lp);
        textView.setText(R.string.load_more);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (!noMoreData) {
            textView.setText(R.string.loading);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (!noMoreData) {
            // A failed load shows the error text until the next load starts.
            textView.setText(success ? R.string.load_more : R.string.loading_error);
        }
        // 0 means no extra time before the layout resets the footer.
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // Clearing the flag restores the load-more hint; true tells the layout this footer shows
        // the state itself.
        textView.setText(noMoreData ? R.string.no_more_data_list : R.string.load_more);
        return true;
    }
}

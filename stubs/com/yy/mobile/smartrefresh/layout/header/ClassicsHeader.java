// Stand-in for the com.yy copy of SmartRefreshLayout's ClassicsHeader (not served): a line of text
// that tells the pull state, with a spinner while refreshing.
package com.yy.mobile.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.mobile.smartrefresh.layout.api.RefreshLayout;
import com.yy.mobile.smartrefresh.layout.constant.RefreshState;
import com.yy.mobile.smartrefresh.layout.util.DensityUtil;

public class ClassicsHeader extends InternalHeader {
    private final TextView title;
    private final ProgressBar progress;

    public ClassicsHeader(Context context) {
        this(context, null, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The stub builds only a centred title and a ProgressBar, while the library's ClassicsHeader
     * also shows an arrow and a last-update time line.
     */
    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DensityUtil density = new DensityUtil();
        setMinimumHeight(density.dip2px(60f));
        setGravity(Gravity.CENTER);
        title = new TextView(context);
        title.setId(android.R.id.title);
        title.setTextColor(0xFF666666);
        title.setTextSize(16f);
        title.setText("下拉可以刷新");
        LayoutParams lpTitle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpTitle.addRule(CENTER_IN_PARENT);
        addView(title, lpTitle);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        LayoutParams lpProgress = new LayoutParams(density.dip2px(20f), density.dip2px(20f));
        lpProgress.rightMargin = density.dip2px(20f);
        lpProgress.addRule(CENTER_VERTICAL);
        lpProgress.addRule(LEFT_OF, android.R.id.title);
        addView(progress, lpProgress);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        progress.setVisibility(GONE);
        title.setText(success ? "刷新完成" : "刷新失败");
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                progress.setVisibility(GONE);
                title.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                title.setText("释放立即刷新");
                break;
            case Refreshing:
            case RefreshReleased:
                progress.setVisibility(VISIBLE);
                title.setText("正在刷新...");
                break;
            default:
                break;
        }
    }
}

/*
 * Footer view for a pull-to-load list: it inflates its own layout, shows a spinner and loading
 * text while more items load, and shows a no-more-data message once told there is nothing left.
 * The refresh layout drives it through setNoMoreData, onStateChanged and onFinish, and once the
 * no-more-data flag is on, the other two leave the view untouched. Clicks on the inflated root are
 * passed to whatever listener setOnClickListener stored.
 */
package com.heytap.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.heytap.live.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class RecycleViewFooter extends InternalClassics implements View.OnClickListener, RefreshFooter {
    private View mRoot;
    private TextView mRefreshText;
    private LoadingView mLoadingView;
    private OnClickListener mClick;
    private boolean mNoMoreData = false;
    private Context mContext;

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only when the flag actually changes, so repeated calls with the same value leave
        // the text alone; it returns true either way.
        if (this.mNoMoreData != noMoreData) {
            this.mNoMoreData = noMoreData;
            if (this.mNoMoreData) {
                mLoadingView.setVisibility(GONE);
                mRefreshText.setText(R.string.live_no_more_data);
            } else {
                mLoadingView.setVisibility(VISIBLE);
                mRefreshText.setText(R.string.live_refresh_loading);
            }
        }
        return true;
    }

    public RecycleViewFooter(Context context, int background) {
        // The chained constructor has already inflated the layout and set mRoot, so the background
        // applies to the inflated root, not to this container.
        this(context, null);
        if (mRoot != null) {
            mRoot.setBackgroundResource(background);
        }
    }

    public RecycleViewFooter(Context context) {
        this(context, null);
    }

    public RecycleViewFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecycleViewFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initialize(context);
    }

    private void initialize(Context context) {
        inflate(context, R.layout.live_recycleview_footer, this);
        mRoot = findViewById(R.id.root);
        // 设置点击监听
        mRoot.setOnClickListener(this);
        mRefreshText = findViewById(R.id.refresh_text);
        mLoadingView = findViewById(R.id.refresh_loading);
    }

    @Override
    public void onClick(View v) {
        if (mClick != null) {
            mClick.onClick(v);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mClick = l;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState) {
        // 如果没有更多，那么不响应状态改变
        if (mNoMoreData) {
            return;
        }
        // Only Loading and PullUpToLoad change the view; every other state keeps the current text
        // and visibility.
        switch (newState) {
            case Loading:
            case PullUpToLoad:
                mRoot.setVisibility(VISIBLE);
                mLoadingView.setVisibility(VISIBLE);
                mRefreshText.setText(R.string.live_refresh_loading);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (mNoMoreData) {
            // A zero delay collapses the footer at once and leaves the no-more-data text shown.
            return 0;
        }
        // The spinner is hidden and the text switched to the success or network-check message
        // before the parent class finishes.
        mLoadingView.setVisibility(GONE);
        mRefreshText.setText(success ? R.string.live_loading_success : R.string.live_no_network_check);
        // 加载失败时延迟 500 毫秒再收缩
        final int delayed = 500;
        // 加载成功时立即收缩
        final int immediate = 0;
        super.onFinish(layout, success);
        return success ? immediate : delayed;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}

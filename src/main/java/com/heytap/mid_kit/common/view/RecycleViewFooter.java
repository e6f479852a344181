/*
 * Load-more footer for a SmartRefreshLayout list, inflated with a progress bar and a status text.
 * The refresh layout calls onStateChanged as the user pulls up or loading runs, and calls onFinish
 * when loading ends. After setNoMoreData(true), both callbacks leave the end-of-list text
 * untouched. Clicks on the inflated root go to the listener kept by setOnClickListener.
 */
package com.heytap.mid_kit.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.heytap.browser.video.common.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class RecycleViewFooter extends InternalClassics implements View.OnClickListener, RefreshFooter {

    private Context mContext;
    private View mRoot;
    private TextView mRefreshText;
    private ProgressBar mLoadingView;
    private OnClickListener mClick;

    private boolean mNoMoreData = false;

    /**
     * Acts only on a real change, so repeated calls leave the views alone. Returning true tells
     * the refresh layout that this footer shows the no-more-data state itself.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (mNoMoreData) {
                mLoadingView.setVisibility(GONE);
                mRefreshText.setText(R.string.no_more_data_list);
            } else {
                mLoadingView.setVisibility(VISIBLE);
                mRefreshText.setText(R.string.refresh_loading);
            }
        }
        return true;
    }

    /**
     * bgColor is applied as a resource id rather than a color int, and only after the chained
     * constructors have inflated the layout.
     */
    public RecycleViewFooter(Context context, int bgColor) {
        this(context);
        if (mRoot != null) {
            mRoot.setBackgroundResource(bgColor);
        }

    }

    public RecycleViewFooter(Context context) {
        this(context, null);
    }

    public RecycleViewFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecycleViewFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initialize(context);
    }

    private void initialize(Context context) {
        inflate(context, R.layout.recycleview_footer, this);
        mRoot = findViewById(R.id.root);
        mRoot.setOnClickListener(this);

        mRefreshText = (TextView) findViewById(R.id.refresh_text);

        mLoadingView = (ProgressBar) findViewById(R.id.refresh_loading);
    }

    @Override
    public void onClick(View view) {
        if (null != mClick) {
            mClick.onClick(view);
        }
    }

    /**
     * Stores the listener instead of attaching it to the footer, so it fires only through the
     * root's listener and receives the root view.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mClick = listener;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (!mNoMoreData) {
            switch (newState) {
                case Loading:
                case PullUpToLoad:
                    mRoot.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.VISIBLE);
                    mRefreshText.setText(R.string.refresh_loading);
                    break;
            }
        }
    }

    /**
     * Returns the delay in milliseconds before the footer closes: 0 after success and 500 after
     * failure, which keeps the network-error text on screen longer. In the no-more-data state it
     * returns 0 and changes nothing.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (!mNoMoreData) {
            mLoadingView.setVisibility(GONE);
            mRefreshText.setText(success ? R.string.loading_success : R.string.no_network_unified);
            super.onFinish(layout, success);
            return success ? 0 : 500;
        } else {
            return 0;
        }
    }

    /**
     * color is a color int, whereas textColor is a color resource id resolved through the context.
     */
    public void setFooterBg(int color, int textColor) {
        mRoot.setBackgroundColor(color);
        mRefreshText.setTextColor(mContext.getResources().getColor(textColor));
    }
}

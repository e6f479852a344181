// Stand-in for the com.yy copy of SmartRefreshLayout (not served): the com.scwang stand-in's layout,
// which does all the pulling, with the com.yy headers, footers and "Loadmore" calls handed on to it.
package com.yy.mobile.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.yy.mobile.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.yy.mobile.smartrefresh.layout.api.RefreshFooter;
import com.yy.mobile.smartrefresh.layout.api.RefreshHeader;
import com.yy.mobile.smartrefresh.layout.api.RefreshKernel;
import com.yy.mobile.smartrefresh.layout.api.RefreshLayout;
import com.yy.mobile.smartrefresh.layout.api.RefreshInternal;
import com.yy.mobile.smartrefresh.layout.constant.RefreshState;
import com.yy.mobile.smartrefresh.layout.constant.SpinnerStyle;
import com.yy.mobile.smartrefresh.layout.listener.OnLoadmoreListener;

public class SmartRefreshLayout extends com.scwang.smartrefresh.layout.SmartRefreshLayout implements RefreshLayout {
    private static DefaultRefreshFooterCreater sFooterCreater;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Every layout whose load-more is turned on without a footer of its own gets one from the creater. */
    public static void setDefaultRefreshFooterCreater(@NonNull DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    /** Load-more turned on without a footer takes the creater's footer. */
    private void useDefaultFooter() {
        if (getRefreshFooter() == null && sFooterCreater != null) {
            setRefreshFooter(sFooterCreater.createRefreshFooter(getContext(), this));
        }
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        if (enabled) {
            useDefaultFooter();
        }
        super.setEnableLoadMore(enabled);
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener listener) {
        if (listener != null) {
            useDefaultFooter();
        }
        super.setOnLoadMoreListener(listener);
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        super.setRefreshHeader(new HeaderAdapter(header));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        super.setRefreshFooter(new FooterAdapter(footer));
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enabled) {
        setEnableLoadMore(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadmore(boolean enabled) {
        setEnableAutoLoadMore(enabled);
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        setOnLoadMoreListener(listener);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        finishLoadMore();
        return this;
    }

    /** Shows a com.yy header or footer to the com.scwang layout, mapping states and styles by name. */
    private abstract class Adapter<T extends RefreshInternal> implements com.scwang.smartrefresh.layout.api.RefreshInternal, RefreshKernel {
        final T internal;
        private com.scwang.smartrefresh.layout.api.RefreshKernel kernel;

        Adapter(T internal) {
            this.internal = internal;
        }

        @NonNull
        @Override
        public View getView() {
            return internal.getView();
        }

        @NonNull
        @Override
        public com.scwang.smartrefresh.layout.constant.SpinnerStyle getSpinnerStyle() {
            SpinnerStyle style = internal.getSpinnerStyle();
            return com.scwang.smartrefresh.layout.constant.SpinnerStyle.valueOf(
                    (style != null ? style : SpinnerStyle.Translate).name());
        }

        @Override
        public void setPrimaryColors(int... colors) {
            internal.setPrimaryColors(colors);
        }

        @Override
        public void onInitialized(@NonNull com.scwang.smartrefresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
            this.kernel = kernel;
            internal.onInitialized(this, height, maxDragHeight);
        }

        @Override
        public void onReleased(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
        }

        @Override
        public void onStartAnimator(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
            internal.onStartAnimator(SmartRefreshLayout.this, height, maxDragHeight);
        }

        @Override
        public int onFinish(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, boolean success) {
            return internal.onFinish(SmartRefreshLayout.this, success);
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
            internal.onHorizontalDrag(percentX, offsetX, offsetMax);
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return internal.isSupportHorizontalDrag();
        }

        @Override
        public void onStateChanged(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout,
                                   @NonNull com.scwang.smartrefresh.layout.constant.RefreshState oldState,
                                   @NonNull com.scwang.smartrefresh.layout.constant.RefreshState newState) {
            internal.onStateChanged(SmartRefreshLayout.this, RefreshState.valueOf(oldState.name()), RefreshState.valueOf(newState.name()));
        }

        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel requestDrawBackgoundForFooter(int backgroundColor) {
            if (kernel != null) {
                kernel.requestDrawBackgroundFor(this, backgroundColor);
            }
            return this;
        }
    }

    private class HeaderAdapter extends Adapter<RefreshHeader> implements com.scwang.smartrefresh.layout.api.RefreshHeader {
        HeaderAdapter(RefreshHeader header) {
            super(header);
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
            if (isDragging) {
                internal.onPullingDown(percent, offset, height, maxDragHeight);
            } else {
                internal.onReleasing(percent, offset, height, maxDragHeight);
            }
        }
    }

    private class FooterAdapter extends Adapter<RefreshFooter> implements com.scwang.smartrefresh.layout.api.RefreshFooter {
        FooterAdapter(RefreshFooter footer) {
            super(footer);
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
            if (isDragging) {
                internal.onPullingUp(percent, offset, height, maxDragHeight);
            } else {
                internal.onPullReleasing(percent, offset, height, maxDragHeight);
            }
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            return internal.setLoadmoreFinished(noMoreData);
        }
    }
}

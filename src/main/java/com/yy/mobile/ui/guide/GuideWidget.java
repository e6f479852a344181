/*
 * Contract for a guide tip shown over an anchor view. Callers set the anchor, a factory for the
 * tip view, and optionally a filter, a listener, exclusivity and an auto-dismiss delay, then call
 * show and dismiss.
 */
package com.yy.mobile.ui.guide;

import android.view.LayoutInflater;
import android.view.View;

public interface GuideWidget {

    /**
     * Used as the log tag by ViewGroupGuideWidget.
     */
    String KEY = "Guide Widget";
    /**
     * 设置依附的view，被依附的view必须是viewgroup
     */
    void setAnchorView(View anchorView);

    /**
     * 设置展示内容的view
     */
    void setViewFactory(ViewFactory viewFactory);

    /**
     * 设置显示过滤器
     */
    void setShowFilter(ShowFilter showFilter);

    /**
     * 是否独占显示,为true时展示前会先关闭其它的弹窗
     * 默认为false
     */
    void setExclusive(boolean exclusive);
    /**
     * 展示监听
     */
    void setListener(ShowListener listener);

    /**
     *设置自动消失的时间,当设置之后，到时间会自动dismiss
     */
    void setAutoDismissDelay(long autoDismissDelay);

    /**
     * 展示view
     */
    void show();

    /**
     * 移除view
     */
    void dismiss();

    interface ViewFactory {
        /**
         * Called on each attach, so a fresh tip view is built on every show.
         */
        View createView(LayoutInflater inflater);
    }

    interface ShowListener {
        void onShow();
        void onDismiss();
    }

    interface ShowFilter {
        /**
         * Returning true makes show skip the display entirely.
         */
        boolean isShown(String key);
    }
}

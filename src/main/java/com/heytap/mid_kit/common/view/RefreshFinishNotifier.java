package com.heytap.mid_kit.common.view;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.util.List;

/**
 * 刷新头部刷新完毕的通知监听
 */
public interface RefreshFinishNotifier {
    /**
     * 添加头部刷新完毕的监听
     */
    void addRefreshFinishListener(OnRefreshFinishListener listener);

    /**
     * 获取头部刷新完毕的监听列表
     */
    List<OnRefreshFinishListener> getRefreshFinishListener();

    /**
     * 头部刷新完毕的监听事件
     */
    interface OnRefreshFinishListener{
        /**
         * 头部刷新完毕
         */
        void onRefreshFinish(RefreshHeader refreshHeader);
    }

}

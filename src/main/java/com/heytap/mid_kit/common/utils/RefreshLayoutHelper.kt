/*
 * Applies one shared set of over-scroll settings to a refresh layout. These are the rebound
 * duration plus the maximum drag rates for the pull-down header and the pull-up footer.
 */
package com.heytap.mid_kit.common.utils

import com.scwang.smartrefresh.layout.api.RefreshLayout

class RefreshLayoutHelper {
    companion object RefreshConfigurator {
        /**
         * Passed to setReboundDuration.
         */
        const val mRefreshLayoutReboundDuration: Int = 1000

        // 下拉刷新，可释放刷新的倍率
        const val mRefreshLayoutHeaderMaxDragRate: Float = 1.5f

        // 上拉加载更多，可释放刷新的倍率
        const val mRefreshLayoutFooterMaxDragRate: Float = 3.0f

        /**
         * 设置刷新控件滚动参数
         */
        @JvmStatic
        fun setOverScrollDragParameter(refreshLayout: RefreshLayout) {
            // All three setters run on every call, so any layout passed in gets the same values.
            refreshLayout.setReboundDuration(mRefreshLayoutReboundDuration)
            refreshLayout.setHeaderMaxDragRate(mRefreshLayoutHeaderMaxDragRate)
            refreshLayout.setFooterMaxDragRate(mRefreshLayoutFooterMaxDragRate)
        }
    }
}

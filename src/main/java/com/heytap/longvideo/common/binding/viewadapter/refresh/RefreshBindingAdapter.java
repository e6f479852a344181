/*
 * Connects a SmartRefreshLayout's pull-to-refresh and load-more gestures to binding commands. Any
 * of the three attributes may be unset, and an unset one leaves that part of the layout as it was.
 */
package com.heytap.longvideo.common.binding.viewadapter.refresh;

import androidx.databinding.BindingAdapter;

import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RefreshBindingAdapter {

    private RefreshBindingAdapter() {
    }

    /**
     * Pulling down runs onRefresh and pulling up at the end runs onLoadMore, each with the
     * layout; onLoadMoreEnable, when given, switches loading more on or off.
     */
    @BindingAdapter(value = {"onRefreshCommand", "onLoadMoreCommand", "onLoadMoreEnable"}, requireAll = false)
    public static void onRefreshAndLoadMoreCommand(SmartRefreshLayout layout, final BindingCommand<RefreshLayout> onRefresh,
                                                   final BindingCommand<RefreshLayout> onLoadMore, Boolean onLoadMoreEnable) {
        if (onRefresh != null) {
            layout.setOnRefreshListener(refreshLayout -> {
                // Both forms are called. A command built with a consumer gets the layout, one
                // built with an action runs without arguments, and the other form does nothing.
                onRefresh.execute(refreshLayout);
                onRefresh.execute();
            });
        }
        if (onLoadMore != null) {
            layout.setOnLoadMoreListener(refreshLayout -> {
                onLoadMore.execute(refreshLayout);
                onLoadMore.execute();
            });
        }
        if (onLoadMoreEnable != null) {
            // Unboxed only after the null check, so an unset attribute keeps the layout's own
            // setting.
            layout.setEnableLoadMore(onLoadMoreEnable);
        }
    }
}

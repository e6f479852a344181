/*
 * Popup bubble that shows a search entrance tip, styled by which entrance it belongs to, and on
 * tap either follows a deep link or opens a plugin tab, then reports the click. The constructor
 * inflates and sizes the content once; setPopupResource must then be called with the entrance data
 * to fill in text, background and click handling.
 */
package com.heytap.yoli.plugin.maintab.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.heytap.mid_kit.common.deeplink.DeepLinkHelper;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SearchEntranceInfo;

public class SearchTipPopuWindow extends PopupWindow {
    private View rootView;
    private TextView tvTitle;

    private Context mContext;

    @SuppressLint("InflateParams")
    public SearchTipPopuWindow(Context context) {
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.main_tab_popuwindow_search_tip, null);
        setContentView(rootView);
        tvTitle = rootView.findViewById(R.id.tv_title);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.main_tab_colorTransparent)));
        // Wraps its content, uses a transparent background and does not take touches outside its
        // bounds.
        setOutsideTouchable(false);
    }

    public void setPopupResource(SearchEntranceInfo searchEntranceInfo, final int entrance) {
        // Null data closes the popup instead of showing an empty bubble.
        if (searchEntranceInfo == null) {
            dismiss();
            return;
        }
        tvTitle.setText(searchEntranceInfo.getBubbleCopywriting());
        // The search plugin entrance gets the left_popu drawable and the business entrance the
        // plain one; any other id keeps the current background.
        if (entrance == R.id.search_plugin_entrance) {
            tvTitle.setBackgroundResource(R.drawable.main_tab_left_popu_search_tip);
        } else if (entrance == R.id.business_entrance) {
            tvTitle.setBackgroundResource(R.drawable.main_tab_popu_search_tip);
        }
        rootView.setOnClickListener(v -> {
            if (searchEntranceInfo.isDeepLinkType()) {
                DeepLinkHelper.instance.processDplFromJson(mContext, searchEntranceInfo.getJumpValue(), searchEntranceInfo.getName(), false, "");
            } else {
                // This branch casts the stored context to Activity, so the popup must be built
                // with an Activity for entries that are not deep links.
                PluginBridge.pluginOpenTartTab((Activity) mContext, searchEntranceInfo.getJumpValue(), true,
                        false);
            }
            // The click is reported as guidePositiontoast for the business entrance and
            // lefthotpointtoast otherwise.
            FeedStatReporter.searchTipClick(mContext, "shortvideo", entrance == R.id.business_entrance ? "guidePositiontoast" : "lefthotpointtoast", -1, "" + searchEntranceInfo.getActivityId(), searchEntranceInfo.getJumpValue());
        });
    }
}

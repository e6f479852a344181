/*
 * Binds search-history words into a two-column grid. Each row gets its word, its position and the
 * StringItemClickListener. Its button is given a fixed width, with margins that put even positions
 * on the left and odd ones on the right. All sizes are worked out from the app context's screen
 * width.
 */
package com.heytap.yoli.plugin.searchvideo.adapter;

import android.annotation.SuppressLint;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.heytap.mid_kit.common.adapter.CommonRecycleViewAdapter;
import com.heytap.mid_kit.common.adapter.ItemClickListener;
import com.heytap.mid_kit.common.adapter.StringItemClickListener;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.plugin.searchvideo.R;
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoSearchHistoryItemBinding;
import com.heytap.yoli.plugin.searchvideo.model.SearchWordItem;

public class HisWordAdapter extends CommonRecycleViewAdapter<SearchWordItem> {
    /**
     * These static values are computed once when the class loads, so later changes in screen width
     * are not picked up.
     */
    private static int ITEM_GAP = DisplayUtils2.dp2px(AppContextHolder.getInstance().getAppContext(), 4.0F);
    private static int ITEM_VERTICAL_GAP
            = DisplayUtils2.dp2px(AppContextHolder.getInstance().getAppContext(), 8.0F);
    private static int paddingStart = DisplayUtils2.dp2px(AppContextHolder.getInstance().getAppContext(), 24.0F);
    /**
     * Half of the width left after both side paddings and the middle gap. Example: with ITEM_GAP
     * 12, paddingStart 72 and a 1080 px screen, (1080 - 24 - 144) / 2 = 456; integer division
     * rounds down.
     */
    private static int mItemWidth = (AppContextHolder.getInstance().getAppContext().getResources().getDisplayMetrics().widthPixels - ITEM_GAP * 2 - paddingStart * 2) / 2;

    public HisWordAdapter(StringItemClickListener clickListener) {
        super(clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_video_search_history_item;
    }

    @Override
    public void setCallback2Binding(ViewDataBinding binding, ItemClickListener callback) {
        SearchVideoSearchHistoryItemBinding b = (SearchVideoSearchHistoryItemBinding) binding;
        // Assumes the callback is the StringItemClickListener passed to the constructor.
        b.setCallback((StringItemClickListener) callback);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setInfo2Binding(ViewDataBinding binding, SearchWordItem info, int position) {
        SearchVideoSearchHistoryItemBinding b = (SearchVideoSearchHistoryItemBinding) binding;
        b.setInfo(info.getStr());
        b.setPosition(position);

        // Requires the button to carry GridLayoutManager.LayoutParams, that is, to be laid out as
        // a grid item.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) b.historyButton.getLayoutParams();
        //偶数位置居左，奇数位置居右
        if (position % 2 == 0) {
            // Each branch sets all four margins, so a recycled row never keeps the other column's
            // spacing. The two inner gaps add up to the 2 * ITEM_GAP taken out of mItemWidth.
            params.setMargins(0, 0, ITEM_GAP, ITEM_VERTICAL_GAP);
        } else {
            params.setMargins(ITEM_GAP, 0, 0, ITEM_VERTICAL_GAP);
        }

        params.width = mItemWidth;

        // The params object is changed in place; setting it again makes the view lay out with the
        // new width and margins.
        b.historyButton.setLayoutParams(params);
    }
}

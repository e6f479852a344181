/*
 * Binds hot search words into a ranked list. Each row gets its word, its position and the click
 * listener. The first three rows get red, emphasized index text, and later rows go back to the
 * layout's original index color.
 */
package com.heytap.yoli.plugin.searchvideo.adapter;

import android.content.res.ColorStateList;

import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.adapter.CommonRecycleViewAdapter;
import com.heytap.mid_kit.common.adapter.ItemClickListener;
import com.heytap.mid_kit.common.adapter.StringItemClickListener;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.plugin.searchvideo.R;
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoSearchHotWorldItemBinding;
import com.heytap.yoli.plugin.searchvideo.model.SearchWordItem;
import com.heytap.yoli.utils.FontUtils2;

public class HotWordAdapter extends CommonRecycleViewAdapter<SearchWordItem> {
    /**
     * Captured from the first row this adapter binds, before any recoloring, and reused to reset
     * rows outside the top three.
     */
    private ColorStateList defaultIndexColor;

    @Override
    public int getLayoutId() {
        return R.layout.search_video_search_hot_world_item;
    }

    public HotWordAdapter(StringItemClickListener clickListener) {
        super(clickListener);
    }

    @Override
    public void setCallback2Binding(ViewDataBinding binding, ItemClickListener callback) {
        SearchVideoSearchHotWorldItemBinding b = (SearchVideoSearchHotWorldItemBinding) binding;
        b.setCallback((StringItemClickListener) callback);
    }

    @Override
    public void setInfo2Binding(ViewDataBinding binding, SearchWordItem info, int position) {
        SearchVideoSearchHotWorldItemBinding b = (SearchVideoSearchHotWorldItemBinding) binding;
        b.setInfo(info.getStr());
        b.setPosition(position);
        if (defaultIndexColor == null) {
            defaultIndexColor = b.indexText.getTextColors();
        }

        // position + 1 is the shown rank, so positions 0, 1 and 2 qualify; position 3 is rank 4
        // and gets the default style.
        if (position + 1 < 4) {
            b.indexText.setTextColor(AppContextHolder.getInstance().getAppContext().getResources().getColor(R.color.red_default));
            FontUtils2.Companion.fontAdaptation(b.indexText, true);
        } else {
            // Resetting is needed because a recycled holder that last showed a top-three row would
            // otherwise stay red.
            b.indexText.setTextColor(defaultIndexColor);
            FontUtils2.Companion.fontAdaptation(b.indexText, false);
        }
    }


}

/*
 * Binds search words into a two-column grid where each cell takes half the screen. Spacing is
 * converted from dp to pixels once at construction using the application context, and every bind
 * then sets the item's text, position, column-dependent margins and fixed width.
 */
package com.heytap.yoli.plugin.searchvideo.adapter

import android.annotation.SuppressLint
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.heytap.mid_kit.common.adapter.CommonRecycleViewAdapter
import com.heytap.mid_kit.common.adapter.StringItemClickListener
import com.heytap.mid_kit.common.adapter.ItemClickListener
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.plugin.searchvideo.R
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoSearchHistoryItemBinding
import com.heytap.yoli.plugin.searchvideo.model.SearchWordItem

/**
 * 热词的adapter
 */
class DarkWordAdapter(callback: StringItemClickListener) : CommonRecycleViewAdapter<SearchWordItem>(callback) {

    /**
     * 间距
     */
    private var horizontalMargin = 0
    private var verticalMargin = 0
    private var paddingStart = 0

    /**
     * 一个item的宽度
     */
    private var mItemWidth = 0

    init {
        horizontalMargin = DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 4f)
        verticalMargin = DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 8f)
        paddingStart = DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 24f)
        // Half of the width left after the two side paddings and the 2 × 4 dp gap between columns;
        // for example, 1080 px at density 3 gives (1080 − 24 − 144) / 2 = 456 px.
        mItemWidth = (AppContextHolder.getInstance().appContext.resources.displayMetrics.widthPixels - horizontalMargin * 2 - paddingStart * 2) / 2
    }

    override fun getLayoutId(): Int {
        return R.layout.search_video_search_history_item
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setInfo2Binding(binding: ViewDataBinding?, info: SearchWordItem?, position: Int) {
        (binding as SearchVideoSearchHistoryItemBinding).info = info?.str
        binding.position = position
        // 设置item的间距，和宽度
        val lp = binding.historyButton.layoutParams as GridLayoutManager.LayoutParams
        // Even positions put their gap on the right and odd ones on the left, so two neighbours
        // together leave exactly the 2 × horizontalMargin that was subtracted from the width.
        if (position % 2 == 0) {
            lp.setMargins(0, 0, horizontalMargin, verticalMargin)
        } else {
            lp.setMargins(horizontalMargin, 0, 0, verticalMargin)
        }
        lp.width = mItemWidth
        binding.historyButton.layoutParams = lp
    }

    /**
     * Any callback that is not a StringItemClickListener fails this cast.
     */
    override fun setCallback2Binding(binding: ViewDataBinding?, callback: ItemClickListener<*>?) {
        (binding as SearchVideoSearchHistoryItemBinding).callback = callback as StringItemClickListener
    }
}

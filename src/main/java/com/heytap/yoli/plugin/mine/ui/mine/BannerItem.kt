/*
 * Sizes and fills a single banner row of the mine tab. onCreateViewHolder inflates the banner
 * layout and wraps it in a BannerHolder. onBindViewHolder then reads the entry's obj as a list of
 * SowingItem, gives the rounded container a fixed aspect ratio and hands the list, bannerListener
 * and fragment to that holder.
 */
package com.heytap.yoli.plugin.mine.ui.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.heytap.mid_kit.common.utils.ScreenUtils2
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.plugin.mine.R
import com.heytap.yoli.plugin.mine.databinding.MineTabItemMineBannerBinding
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

class BannerItem(onClickCallback: ((View) -> Unit),
                 clickListener: ((View, HistoryMode, Int) -> Unit),
                 settingListener: (DynamicEntryInfo, MineItemViewHolder, Int) -> Unit,
                 bannerListener: ((View, List<SowingItem>, Int) -> Unit),
                 context: Context?,
                 val fragment: Fragment?) :
    MineItemHolderBase(onClickCallback, clickListener, settingListener, bannerListener, context) {

    private var item: ItemEntry? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineItemViewHolder {
        val binding: MineTabItemMineBannerBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.mine_tab_item_mine_banner, parent, false)

        return BannerHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: MineItemViewHolder, position: Int, data: ItemEntry) {
        item = data
        val dataBinding: MineTabItemMineBannerBinding =
            holder.binding as MineTabItemMineBannerBinding
        // obj must be a List here or the cast throws; element types are not checked at runtime.
        val sowings: List<SowingItem> = data.obj as List<SowingItem>
        // This check passes for holders made by onCreateViewHolder above, which always returns a
        // BannerHolder.
        if (holder is BannerHolder) {
            //设置banner容器宽高
            val dimensionPixelSize: Float =
                AppContextHolder.getInstance().appContext.resources.getDimension(
                    R.dimen.mine_item_padding
                )
            // The width is the item width minus the padding dimension on both sides.
            val bannerWidth: Float = (ScreenUtils2.getItemWidth() - dimensionPixelSize * 2)
            dataBinding.roundLayout.layoutParams.width = bannerWidth.toInt()
            // The height keeps a 252:936 ratio to the width, so a width of 900 px gives 252 * 900
            // / 936 = 242.3, cut to 242.
            dataBinding.roundLayout.layoutParams.height = (252 * bannerWidth / 936).toInt()
            holder.setBanner(sowings, bannerListener, fragment)
        }
        // Applies the binding now rather than on the next frame, so the row lays out with the data
        // just set.
        dataBinding.executePendingBindings()
    }


}

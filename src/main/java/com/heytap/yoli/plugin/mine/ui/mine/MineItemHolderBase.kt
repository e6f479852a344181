/*
 * Defines the per-row delegate used by the mine tab, plus a factory that picks a delegate by type
 * code. Every delegate holds the same four callbacks and an optional context. It builds its holder
 * in onCreateViewHolder and fills it in onBindViewHolder. The factory creates a new delegate on
 * each call, and only the banner delegate receives the fragment.
 */
package com.heytap.yoli.plugin.mine.ui.mine

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

abstract class MineItemHolderBase(
    val onClickCallback: ((View) -> Unit),
    val clickListener: ((View, HistoryMode, Int) -> Unit),
    val settingListener: (DynamicEntryInfo, MineItemViewHolder, Int) -> Unit,
    val bannerListener: ((View, List<SowingItem>, Int) -> Unit),
    val context: Context?
) {

    /**
     * Inflates the row layout without attaching it. The returned holder carries the binding that
     * onBindViewHolder later casts.
     */
    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineItemViewHolder

    /**
     * Subclasses cast holder.binding to their own binding class, so the holder must come from the
     * same delegate's onCreateViewHolder.
     */
    abstract fun onBindViewHolder(holder: MineItemViewHolder, position: Int, data: ItemEntry)

    companion object Factory {
        fun createViewHolder(
            onClickCallback: ((View) -> Unit),
            clickListener: (View, HistoryMode, Int) -> Unit,
            settingListener: (DynamicEntryInfo, MineItemViewHolder, Int) -> Unit,
            bannerListener: ((View, List<SowingItem>, Int) -> Unit),
            context: Context?,
            fragment: Fragment?,
            type: Int
        ): MineItemHolderBase {
            // Codes 1, 4, 5, 6 and 7 are handled, and both 5 and 7 yield a MineSettingsDelegate.
            return when (type) {
                //个人信息
                1 -> {
                    MineHeaderDelegate(
                        onClickCallback,
                        clickListener,
                        settingListener,
                        bannerListener,
                        context
                    )
                }
                //观看历史
                4 -> {
                    HistoryItem(
                        onClickCallback,
                        clickListener,
                        settingListener,
                        bannerListener,
                        context
                    )
                }
                //动态广告位
                5 -> {
                    MineSettingsDelegate(
                        onClickCallback,
                        clickListener,
                        settingListener,
                        bannerListener,
                        context
                    )

                }
                //banner
                6 -> {
                    BannerItem(
                        onClickCallback,
                        clickListener,
                        settingListener,
                        bannerListener,
                        context,
                        fragment
                    )
                }
                7 -> {
                    MineSettingsDelegate(
                        onClickCallback,
                        clickListener,
                        settingListener,
                        bannerListener,
                        context
                    )
                }
                else -> {
                    // Any other code, such as 2 or 3, fails at once with a RuntimeException that
                    // names the type.
                    throw RuntimeException("unknown type[$type].please check your code")
                }
            }
        }


    }

}

/*
 * Inflates and binds one configurable entry row of the mine list, driven by the DynamicEntryInfo
 * carried in each ItemEntry. Each bind sets the data binding and attaches a click listener that
 * passes the entry, holder and position to the shared settingListener. It then configures the row
 * as either a time-limited free entrance or a regular entry. Free entrances also report their red
 * dot when it is shown, and report one exposure per ItemEntry.
 */
package com.heytap.yoli.plugin.mine.ui.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.heytap.mid_kit.common.stat_impl.MineStatReporter
import com.heytap.mid_kit.common.taskcenter.task.RedDotReporter
import com.heytap.mid_kit.common.view.RedTipTextView
import com.heytap.yoli.plugin.mine.R
import com.heytap.yoli.plugin.mine.databinding.MineTabItemMineSettingsV2Binding
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

class MineSettingsDelegate(onClickCallback: (view: View) -> Unit,
                           clickListener: (view: View, item: HistoryMode, position: Int) -> Unit,
                           settingListener: (item: DynamicEntryInfo, holder: MineItemViewHolder, position: Int) -> Unit,
                           bannerListener: (view: View, bannerList: List<SowingItem>, dataPosition: Int) -> Unit,
                           context: Context?)
        : MineItemHolderBase(onClickCallback, clickListener, settingListener, bannerListener, context) {

    private var currentData: ItemEntry? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineItemViewHolder {
        val binding = DataBindingUtil.inflate<MineTabItemMineSettingsV2Binding>(
            LayoutInflater.from(parent.context),
            R.layout.mine_tab_item_mine_settings_v2,
            parent,
            false
        )
        return SettingHolder(binding.root, binding)
    }

    /**
     * Captures the values of one bind, so that a click reports that entry, holder and position
     * through the delegate's settingListener.
     */
    class SettingClickListener(
        private val info: DynamicEntryInfo,
        private val delegate: MineSettingsDelegate,
        private val item: ItemEntry,
        private val holder: MineItemViewHolder,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            delegate.settingListener.invoke(info, holder, position)
        }
    }

    override fun onBindViewHolder(holder: MineItemViewHolder, position: Int,
                           data: ItemEntry) {
        currentData = data;
        val binding = holder.binding as MineTabItemMineSettingsV2Binding
        // The entry's obj must be a DynamicEntryInfo; any other object makes this cast throw.
        val info = data.obj as DynamicEntryInfo
        binding.info = info
        holder.itemView.setOnClickListener(
            SettingClickListener(info,
                this,
                data,
                holder,
                position)
        )
        (holder as? SettingHolder)?.apply {
            // A nonzero endTime selects the free-entrance setup from title, description, icon and
            // clicked state; zero falls back to config with id, url and order.
            if(info.endTime != 0L) {
                configFreeEntrance(info.title, info.description, info.iconUrl, info.clicked)
                if (info.clicked == RedTipTextView.RED_VISIBILITY) {
                    RedDotReporter.reportTabRedDotShow(info.id)
                }
            } else {
                config(info.id, info.url, info.order, info)
            }
        }

        // Applies the info binding now rather than on the next frame, so the row is drawn with
        // this entry's data.
        binding.executePendingBindings()

        // exposeStated is set before reporting, so a later bind of the same ItemEntry, for example
        // after scrolling back, reports no second exposure.
        if(info.endTime != 0L && !data.exposeStated) {
            data.exposeStated = true
            // 曝光
            MineStatReporter.mineFreeEntranceItemShow(
                context,
                "customEnter",
                position,
                info.url,
                info.id,
                info.title
            )
        }
    }
}

/*
 * Builds and binds the settings row for one list entry whose payload is a DynamicEntryInfo. The
 * entry's endTime chooses which of two SettingHolder bind paths fills the row, and only a nonzero
 * endTime can trigger the tab-show and enter reports. Clicking the row passes the info, holder and
 * position to the settingListener held by the MineItemAdapter base. The entry's isExpanded flag
 * serves as a guard so the enter report fires once per entry.
 */
package com.heytap.yoli.plugin.mine.ui.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.heytap.mid_kit.common.integration.IntegrationHelper
import com.heytap.mid_kit.common.stat_impl.EnterStatReporter
import com.heytap.mid_kit.common.view.RedTipTextView
import com.heytap.yoli.plugin.mine.R
import com.heytap.yoli.plugin.mine.databinding.MineTabItemMineSettingsV2Binding
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

class MineSettingDelegate(
    onClickCallback: (View) -> Unit,
    clickListener: (View, HistoryMode, Int) -> Unit,
    settingListener: (DynamicEntryInfo, MineItemViewHolder, Int) -> Unit,
    bannerListener: (View, List<SowingItem>, Int) -> Unit,
    context: Context?
) : MineItemAdapter(onClickCallback, clickListener, settingListener, bannerListener, context) {

    private var currentData: ItemEntry? = null
    override fun createViewHolder(parent: ViewGroup, viewType: Int): MineItemViewHolder {
        val binding = DataBindingUtil.inflate<MineTabItemMineSettingsV2Binding>(
            LayoutInflater.from(parent.context),
            R.layout.mine_tab_item_mine_settings_v2, parent, false
        )
        return SettingHolder(binding.root, binding)
    }

    override fun bindViewHolder(holder: MineItemViewHolder, position: Int, data: ItemEntry) {
        currentData = data
        // Both casts assume the holder came from createViewHolder above and that data.obj is a
        // DynamicEntryInfo; anything else throws ClassCastException.
        val binding = holder.binding as MineTabItemMineSettingsV2Binding
        val exchangeData = data.obj as DynamicEntryInfo
        binding.dynamicEntryInfo = exchangeData
        holder.itemView.setOnClickListener(
            SettingClickListener(
                exchangeData,
                this,
                data,
                holder,
                position
            )
        )

        if (holder is SettingHolder) {
            // An endTime of 0 binds by id, url and order; any other value binds title,
            // description, icon URL and clicked state instead.
            if (exchangeData.endTime == 0L) {
                holder.bindEntry(exchangeData.id, exchangeData.url, exchangeData.order, exchangeData)
            } else {
                holder.bindSetting(
                    exchangeData.title,
                    exchangeData.description,
                    exchangeData.iconUrl,
                    exchangeData.clicked
                )
                // The tab-show report is sent only when the clicked state equals RED_VISIBILITY,
                // on every bind of such a row.
                if (exchangeData.clicked == RedTipTextView.RED_VISIBILITY) {
                    IntegrationHelper.reportTabShow(exchangeData.id)
                }
            }
        }
        // Applies the dynamicEntryInfo set above immediately rather than on the next frame, so the
        // row is complete before it is shown.
        binding.executePendingBindings()
        // isExpanded is set before reporting, so rebinding the same entry while scrolling reports
        // it only once.
        if (exchangeData.endTime != 0L && !data.isExpanded) {
            data.isExpanded = true
            EnterStatReporter.reportEnterLoginState(
                context,
                "customEnter",
                position,
                exchangeData.url,
                exchangeData.id,
                exchangeData.title
            )
        }
    }


    /**
     * Captures the info, holder and position at bind time, so a click reports the values from the
     * most recent bind of that row.
     */
    private class SettingClickListener(
        private val info: DynamicEntryInfo,
        private val delegate: MineSettingDelegate,
        private val data: ItemEntry,
        private val holder: MineItemViewHolder,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            delegate.settingListener(info, holder, position)
        }
    }
}

/*
 * Produces the static header row of the task section: it inflates the header layout and sends taps
 * on its root to onClickCallback. bindViewHolder is empty, so the row shows only what the layout
 * itself holds and never reads the entry's data.
 */
package com.heytap.yoli.plugin.mine.ui.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.heytap.yoli.plugin.mine.R
import com.heytap.yoli.plugin.mine.databinding.MineTabLayoutIntegrationTaskHeadItemBinding
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

class MineTaskHeadDelegate(
    onClickCallback: ((view:View?) -> Unit),
    clickListener: ((view:View?, historyMode: HistoryMode, activityIndex: Int) -> Unit),
    settingListener: ((dynamicEntryInfo: DynamicEntryInfo, viewHolder: MineItemViewHolder, activityIndex: Int) -> Unit),
    bannerListener: ((view: View?, urlList: List<SowingItem?>, position: Int) -> Unit),
    context: Context?
) : MineItemAdapter(onClickCallback, clickListener, settingListener, bannerListener, context) {

    override fun createViewHolder(parent: ViewGroup, viewType: Int): MineItemViewHolder {
        val binding = DataBindingUtil.inflate<MineTabLayoutIntegrationTaskHeadItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.mine_tab_layout_integration_task_head_item,
            parent,
            false
        )

        // The click is wired once, at creation, because the click target does not depend on the
        // bound entry.
        bindHeadClick(binding)

        return MineItemViewHolder(binding.root, binding)
    }

    override fun bindViewHolder(holder: MineItemViewHolder, position: Int, data: ItemEntry) {
    }

    private fun bindHeadClick(binding: MineTabLayoutIntegrationTaskHeadItemBinding) {
        // When onClickCallback is null, the ?.let gives null, so the root gets no click listener.
        binding.rootLayout.setOnClickListener(onClickCallback?.let { callback -> View.OnClickListener { callback(it) } })
    }
}

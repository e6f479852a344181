/*
 * Shows watch-history entries as a horizontal strip inside one row of the mine tab. A single
 * lazily built MineHistoryAdapter belongs to this delegate and is reused by every view holder it
 * creates. onBindViewHolder stores the entry and pushes its list into that adapter. Clicks on an
 * entry go to clickListener, and clicks on the surrounding container go to onClickCallback.
 */
package com.heytap.yoli.plugin.mine.ui.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.heytap.yoli.plugin.mine.R
import com.heytap.yoli.plugin.mine.adapter.MineHistoryAdapter
import com.heytap.yoli.plugin.mine.databinding.MineTabLayoutMineHistoryBinding
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

class HistoryItem(onClickCallback: ((View) -> Unit),
                  clickListener: ((View, HistoryMode, Int) -> Unit),
                  settingListener: (DynamicEntryInfo, MineItemViewHolder, Int) -> Unit,
                  bannerListener: ((View, List<SowingItem>, Int) -> Unit),
                  context: Context?) :
    MineItemHolderBase(onClickCallback, clickListener, settingListener, bannerListener, context) {

    /**
     * The last bound entry. The adapter's click listener reads it, so it is refreshed on every
     * bind.
     */
    private var item: ItemEntry? = null
    /**
     * Built on first use, so context is read at that point rather than at construction.
     */
    private val mineHistoryAdapter: MineHistoryAdapter by lazy {
        MineHistoryAdapter(context).apply {
            this.setItemClickListener(object : MineHistoryAdapter.HistoryItemClickListener {
                override fun onItemClicked(v: View, mode: HistoryMode?, position: Int) {
                    clickListener(v, item?.obj as HistoryMode, position)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineItemViewHolder {
        val binding: MineTabLayoutMineHistoryBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.mine_tab_layout_mine_history, parent, false)
        binding.mineHistoryRecycler.apply {
            // Registers clickListener on the shared adapter each time a holder is created.
            this.adapter = mineHistoryAdapter.apply {
                setItemClickListener(clickListener)
            }
            this.layoutManager = LinearLayoutManager(this@HistoryItem.context, RecyclerView.HORIZONTAL, false)
        }

        binding.historyContainer.apply {
            setOnClickListener(onClickCallback)
        }

        return MineItemViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: MineItemViewHolder, position: Int, data: ItemEntry) {
        item = data
        (holder.binding as MineTabLayoutMineHistoryBinding).apply {
            (data.obj as? MutableList<HistoryMode>)?.apply {
                mineHistoryAdapter.setData(this)

            }
        }.executePendingBindings()
    }
}

/*
 * Shows a horizontally scrolling strip of history entries inside one list row, using a nested
 * adapter. createViewHolder inflates the row, wires its nested RecyclerView to the single lazily
 * built MineHistoryAdapter and sends container taps to onClickCallback. bindViewHolder then pushes
 * the row's list into that same adapter. Every view holder this delegate creates shares that one
 * adapter, so the most recent bind decides what all of them show.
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

class MineHistoryDelegate(
    onClickCallback: ((view:View?) -> Unit),
    clickListener: ((view:View?, historyMode: HistoryMode, activityIndex: Int) -> Unit),
    settingListener: ((dynamicEntryInfo: DynamicEntryInfo, viewHolder: MineItemViewHolder, activityIndex: Int) -> Unit),
    bannerListener: ((view: View?, urlList: List<SowingItem?>, position: Int) -> Unit),
    context: Context?
) : MineItemAdapter(onClickCallback, clickListener, settingListener, bannerListener, context) {

    private val mineHistoryAdapter: MineHistoryAdapter by lazy {
        MineHistoryAdapter(context).apply {
            setItemClickListener(object : MineHistoryAdapter.HistoryItemClickListener {
                override fun onItemClicked(view: View, mode: HistoryMode?, activityIndex: Int) {
                    clickListener.invoke(view, currentItem?.obj as HistoryMode, activityIndex)
                }
            })
        }
    }

    /**
     * Set to the entry last bound on every bind; the click listener installed when the adapter is
     * first built reads it.
     */
    private var currentItem: ItemEntry? = null

    override fun createViewHolder(parent: ViewGroup, viewType: Int): MineItemViewHolder {
        val binding = DataBindingUtil.inflate<MineTabLayoutMineHistoryBinding>(
            LayoutInflater.from(parent.context),
            R.layout.mine_tab_layout_mine_history,
            parent,
            false
        )
        binding.mineHistoryRecycler.apply {
            // This listener forwards taps with the tapped entry's own mode. When clickListener is
            // null, null is passed here, and taps whose mode is null are dropped rather than
            // forwarded.
            getMineHistoryAdapter2().setItemClickListener(
                clickListener?.let { listener ->
                    object : MineHistoryAdapter.HistoryItemClickListener {
                        override fun onItemClicked(view: View, mode: HistoryMode?, activityIndex: Int) {
                            mode?.let { listener(view, it, activityIndex) }
                        }
                    }
                }
            )
            adapter = getMineHistoryAdapter2()
            layoutManager = LinearLayoutManager(this@MineHistoryDelegate.context, RecyclerView.HORIZONTAL, false)
        }
        // A null onClickCallback yields a null listener here, so the container gets no click
        // handler.
        binding.historyContainer.setOnClickListener(onClickCallback?.let { callback -> View.OnClickListener { callback(it) } })
        return MineItemViewHolder(binding.root, binding)
    }

    override fun bindViewHolder(holder: MineItemViewHolder, position: Int, data: ItemEntry) {
        currentItem = data
        val binding = holder.binding as MineTabLayoutMineHistoryBinding
        // The safe cast only checks that obj is a MutableList, not the element types; for anything
        // else setData is skipped and the adapter keeps whatever it held before.
        val list = data.obj as? MutableList<HistoryMode?>
        list?.let { getMineHistoryAdapter2().setData(it) }
        binding.executePendingBindings()
    }

    private fun getMineHistoryAdapter2() = mineHistoryAdapter

}

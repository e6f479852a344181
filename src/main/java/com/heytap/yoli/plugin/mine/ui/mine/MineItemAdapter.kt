/*
 * A base for mine-page row delegates. It hands its four callbacks and the context, which may be
 * null, straight to MineItemHolderBase. It then answers the base class's onCreateViewHolder and
 * onBindViewHolder by forwarding to two abstract methods, so a subclass only supplies
 * createViewHolder and bindViewHolder.
 */
package com.heytap.yoli.plugin.mine.ui.mine

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

/**
 * A mine-page row delegate that creates and binds its rows through createViewHolder and
 * bindViewHolder; MineListAdapter reaches them through MineItemHolderBase.
 */
abstract class MineItemAdapter(
    onClickCallback: ((View) -> Unit),
    clickListener: ((View, HistoryMode, Int) -> Unit),
    settingListener: (DynamicEntryInfo, MineItemViewHolder, Int) -> Unit,
    bannerListener: ((View, List<SowingItem>, Int) -> Unit),
    context: Context?
) : MineItemHolderBase(onClickCallback, clickListener, settingListener, bannerListener, context) {

    /**
     * Called for each view type this delegate serves, and must return a new holder under parent.
     */
    abstract fun createViewHolder(parent: ViewGroup, viewType: Int): MineItemViewHolder

    /**
     * data is the entry for position. The position is passed through unchanged from
     * onBindViewHolder.
     */
    abstract fun bindViewHolder(holder: MineItemViewHolder, position: Int, data: ItemEntry)

    /**
     * Pure forwarding: this delegate adds no logic of its own around holder creation or binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineItemViewHolder =
        createViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: MineItemViewHolder, position: Int, data: ItemEntry) =
        bindViewHolder(holder, position, data)
}

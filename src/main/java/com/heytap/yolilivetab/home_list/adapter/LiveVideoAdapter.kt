/*
 * Binds one live or replay card in a two-column grid of the live list and opens the matching
 * player when the card is tapped. Card width and height are worked out once, at construction, from
 * the screen width and shared by every bind. inflate creates the data binding. onCreateViewHolder
 * stores the Activity taken from the payloads and attaches the click handler. onBindViewHolder
 * puts the item and its grid size and margins on the binding, and the click handler later reads
 * that item back from the same binding.
 */
package com.heytap.yolilivetab.home_list.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.live.business.commoninterface.bean.ListItem
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business_module.service.LiveJumper
import com.heytap.mid_kit.common.deeplink.LiveDplJumper
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.cache.LivingPrefs
import com.heytap.yolilivetab.databinding.LivetabItemVideoBinding
import com.heytap.yolilivetab.home_list.adapter.base.BaseItemDelegate
import com.heytap.yolilivetab.home_list.adapter.base.EntityHolder
import com.heytap.yolilivetab.home_list.stat.LiveListStatistics
import com.heytap.yolilivetab.utils.NetworkChecker
import com.heytap.mid_kit.common.utils.NarrowTouchHelper

class LiveVideoAdapter : BaseItemDelegate() {

    private var mItemWidth = 0

    private var mItemHeight = 0

    private var itemSpacing = DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 6.67f)

    private var edgePadding = DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 12f)

    init {
        // Two cards plus one gap and two edge paddings fill the screen width. For example, a width
        // of 1080 px with 36 px padding and a 20 px gap gives (1080 - 72 - 20) / 2 = 494 px.
        mItemWidth = (AppContextHolder.getInstance().appContext.resources.displayMetrics.widthPixels - edgePadding * 2 - itemSpacing) / 2

        // Keeps a 164:232 width-to-height ratio using integer math, so a width of 494 gives 114608
        // / 164 = 698 px.
        mItemHeight = mItemWidth * 232 / 164
    }

    override fun inflate(parent: ViewGroup): EntityHolder {
        val binding: LivetabItemVideoBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.livetab_item_video, parent, false)
        return EntityHolder(binding)
    }

    /**
     * The listener reads the binding only when a click happens, so it always acts on the item most
     * recently bound to this holder.
     */
    override fun onCreateViewHolder(holder: RecyclerView.ViewHolder, parent: ViewGroup, viewType: Int, payloads: Map<String, Any>?) {
        val binding: LivetabItemVideoBinding = (holder as LiveListMultiItemAdapter.Companion.ViewHolder).binding as LivetabItemVideoBinding
        // The Activity is set only when payloads are given. Without it, clicks do nothing, because
        // onItemViewClick returns early.
        payloads?.let { binding.activity = it["Activity"] as Activity }
        binding.root.setOnClickListener {
            onItemViewClick(holder)
        }

    }

    private fun onItemViewClick(holder: LiveListMultiItemAdapter.Companion.ViewHolder) {
        val binding: LivetabItemVideoBinding = holder.binding as LivetabItemVideoBinding
        val info = binding.info
        val activity = binding.activity ?: return

        info?.apply {
            //进入回放页
            if (liveType == 3) {
                LiveListStatistics.liveListContentClick(activity, fromId, "7003", gridPos, "Playback", listInfo = this)
                // When checkNetwork returns true, the method returns before any navigation.
                if (NetworkChecker.checkNetwork()) {
                    return
                }
                LiveDplJumper.jumpReplay(activity, replayId, cpUid?.toLong().toString(), replayUrl, coverImg, title)
            } else {
                LiveListStatistics.liveListContentClick(activity, fromId, "7003", gridPos, "Live", listInfo = this)
                if (NetworkChecker.checkNetwork()) {
                    return
                }
                if (sid!!.isNotEmpty() && ssid!!.isNotEmpty()) {
                    // The live room opens only when both ids are non-empty, since both are parsed
                    // with toLong.
                    LiveJumper.jumpToLive(sid!!.toLong(), ssid!!.toLong(), coverImg, streamInfo, activity.application, "10001")
                }
                // These preference writes run on the live branch even if the jump itself was
                // skipped for empty ids.
                LivingPrefs.putDate2Popup(System.currentTimeMillis())
                LivingPrefs.putIsNewDevicePopup(false)
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, itemData: ListItem?) {
        val binding: LivetabItemVideoBinding = (holder as LiveListMultiItemAdapter.Companion.ViewHolder).binding as LivetabItemVideoBinding
        binding.position = position
        if (itemData is LiveListInfo) {
            binding.info = itemData
            binding.coverUrl = itemData.coverImg
            // The label URL is assigned only when the item has a non-empty label.
            if (!itemData.operationLabel.isNullOrEmpty()) {
                binding.operationLabelUrl = itemData.operationLabel
            }
            // Size, margins and the touch listener are applied only when the view's params come
            // from a GridLayoutManager.
            if (binding.root.layoutParams is GridLayoutManager.LayoutParams) {
                val params = binding.root.layoutParams as GridLayoutManager.LayoutParams
                // Grid positions 0 and 1 make up the first row, so only those cards get the extra
                // top margin.
                if (itemData.gridPos == 0 || itemData.gridPos == 1) {
                    params.setMargins(0, edgePadding, itemSpacing, itemSpacing)
                } else {
                    params.setMargins(0, 0, itemSpacing, itemSpacing)
                }
                params.width = mItemWidth
                params.height = mItemHeight
                binding.root.layoutParams = params
                binding.root.setOnTouchListener(NarrowTouchHelper.narrowTouchListener)

            }
        } else {
            // Data that is not a LiveListInfo clears the bound info, so a later click does
            // nothing.
            binding.info = null
        }
        // Applies the binding changes right away, so the recycled view does not show stale data
        // for a frame.
        binding.executePendingBindings()
    }

}

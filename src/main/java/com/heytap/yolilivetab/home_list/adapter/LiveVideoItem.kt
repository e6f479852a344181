/*
 * Turns one entry of the live tab's grid list into a rounded video card, sizes it, and routes taps
 * to a live room or a replay. The adapter calls inflate, then onCreateViewHolder, which stores the
 * Activity from the extra map in the binding. Next comes onBindViewHolder, which puts the
 * LiveListInfo in that same binding. A click reads both values back from the binding.
 * onViewRecycled stops any cover player left on the card.
 */
package com.heytap.yolilivetab.home_list.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.live.app_instance.config.LiveMmkvStorage
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business.commoninterface.bean.ListItem
import com.heytap.live.business_module.service.LiveJumper
import com.heytap.mid_kit.common.live.AppPrefs
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.mid_kit.common.view.CornerOutlineProvider
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.utils.ScreenUtils
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.cache.LivingPrefs
import com.heytap.yolilivetab.databinding.LivetabItemVideoBinding
import com.heytap.yolilivetab.home_list.adapter.base.BaseItemDelegate
import com.heytap.yolilivetab.home_list.adapter.base.EntityHolder
import com.heytap.yolilivetab.home_list.stat.LiveListStatistics
import com.heytap.yolilivetab.home_list.view.RecyclerViewCoverVideo
import com.heytap.yolilivetab.utils.NetworkChecker
import com.heytap.mid_kit.common.utils.NarrowTouchHelper

class LiveVideoItem : BaseItemDelegate() {

    /**
     * Used as each card's right and bottom margin, and taken off the width once, for the gap
     * between the two columns.
     */
    private var itemSpacing: Int = DisplayUtils2.dp2px(
        AppContextHolder.getInstance().appContext,
        6.67f
    )

    private var sidePadding: Int = DisplayUtils2.dp2px(
        AppContextHolder.getInstance().appContext,
        12f
    )

    private var topMargin: Int = DisplayUtils2.dp2px(
        AppContextHolder.getInstance().appContext,
        12f
    )

    /**
     * Computed once per instance from the screen width, for two columns. For example, a 1080 px
     * screen with 36 px padding and 20 px spacing gives (1080 - 72 - 20) / 2 = 494.
     */
    private var mItemWidth: Int =
        (AppContextHolder.getInstance().appContext.resources.displayMetrics.widthPixels - sidePadding * 2 - itemSpacing) / 2
    /**
     * Keeps a 164:232 card shape. With integer division, 494 * 232 / 164 = 698.
     */
    private var mItemHeight: Int = mItemWidth * 232 / 164

    override fun inflate(parent: ViewGroup): EntityHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.livetab_item_video,
            parent,
            false
        )
        val viewBinding = binding as LivetabItemVideoBinding
        // Clips the card and its content to 6 dp rounded corners.
        viewBinding.rootLayout.outlineProvider =
            CornerOutlineProvider(ScreenUtils.dip2px(parent.context, 6f).toFloat())
        viewBinding.rootLayout.clipToOutline = true

        return EntityHolder(viewBinding)
    }

    override fun onCreateViewHolder(
        holder: RecyclerView.ViewHolder,
        parent: ViewGroup,
        viewType: Int,
        extra: Map<String, Any>?
    ) {
        val vBinding = (holder as LiveListMultiItemAdapter.Companion.ViewHolder).binding as LivetabItemVideoBinding

        // When extra is null, activity stays unset, and onItemViewClick then does nothing.
        extra?.let {
            vBinding.activity = it["Activity"] as Activity
        }

        vBinding.rootLayout.setOnClickListener { onItemViewClick(holder as LiveListMultiItemAdapter.Companion.ViewHolder) }
    }


    private fun onItemViewClick(holder: LiveListMultiItemAdapter.Companion.ViewHolder) {
        // Drops rapid repeat taps before any statistics or navigation.
        if (ScreenUtils.isDoubleClick()) {
            return
        }
        val vBinding = holder.binding as LivetabItemVideoBinding

        val info: LiveListInfo? = vBinding.info
        // Both the Activity and the bound info must be present, or the tap is ignored.
        vBinding.activity?.let {
            if (info == null) {
                return
            }
            // Type 3 reports the click as "Playback" and opens a replay. Every other type reports
            // "Live" and opens the live room.
            if (info.liveType == 3) {
                //跳转回放
                LiveListStatistics.liveListContentClick(
                    it,
                    info.fromId,
                    "7003",
                    info.gridPos,
                    "Playback",
                    listInfo = info
                )
                // When checkNetwork returns true, the click has already been reported but no
                // screen is opened.
                if (NetworkChecker.checkNetwork()) {
                    return
                }
                // When this stored flag is set, both branches open the same room through
                // jumpToMineLiveRoom.
                if (LiveMmkvStorage.getIsIntoLiveRoom()) {
                    LiveJumper.jumpToMineLiveRoom(info, it.application)
                } else {
                    LiveJumper.jumpToReplay(
                        AppPrefs.getMoblePlayChoice(),
                        info,
                        info.gridPos,
                        it.application
                    )
                }
            } else {
                LiveListStatistics.liveListContentClick(
                    it,
                    info.fromId,
                    "7003",
                    info.gridPos,
                    "Live",
                    listInfo = info
                )
                if (NetworkChecker.checkNetwork()) {
                    return
                }
                if (LiveMmkvStorage.getIsIntoLiveRoom()) {
                    LiveJumper.jumpToMineLiveRoom(info, it.application)
                } else {
                    // The live room opens only when both sid and ssid are non-empty. Both are
                    // parsed as Long.
                    if (info.sid?.isNotEmpty()!! && info.ssid?.isNotEmpty()!!) {
                        LiveJumper.jumpToLive(
                            info.sid!!.toLong(),
                            info.ssid!!.toLong(),
                            info.coverImg,
                            info.streamInfo,
                            it.application,
                            info.fromId
                        )
                    }
                }
                // These popup preferences are written after any live click that gets past the
                // network check, even if no jump was made.
                LivingPrefs.putDate2Popup(System.currentTimeMillis())
                LivingPrefs.putIsNewDevicePopup(false)
            }
        }

    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: ListItem?
    ) {
        val vBinding = (holder as LiveListMultiItemAdapter.Companion.ViewHolder).binding as LivetabItemVideoBinding
        vBinding.position = position
        // Any other item type clears info, so a tap on this card then does nothing.
        if (item is LiveListInfo) {
            vBinding.info = item
            vBinding.coverUrl = item.coverImg
            if (item.operationLabel?.isNotEmpty() == true) {
                vBinding.operationLabelUrl = item.operationLabel
            }
            // Size, margins, the touch listener and the tag are set only when the card sits in a
            // GridLayoutManager.
            if (vBinding.rootLayout.layoutParams is GridLayoutManager.LayoutParams) {
                val params: GridLayoutManager.LayoutParams =
                    vBinding.rootLayout.layoutParams as GridLayoutManager.LayoutParams
                // Grid positions 0 and 1 form the first row, so they alone get the extra top
                // margin.
                when (item.gridPos) {
                    0, 1 -> {
                        //第一排item留出顶部间距
                        params.setMargins(0, topMargin, itemSpacing, itemSpacing)
                    }
                    else -> {
                        params.setMargins(0, 0, itemSpacing, itemSpacing)
                    }
                }
                params.width = mItemWidth
                params.height = mItemHeight
                vBinding.rootLayout.layoutParams = params
                // Because this listener is set at bind time, it is attached again on each bind.
                vBinding.rootLayout.setOnTouchListener(NarrowTouchHelper.narrowTouchListener)
                vBinding.rootLayout.tag = item
            }
        } else {
            vBinding.info = null
        }
        // Applies the new values at once, so a recycled card does not show the old item's content
        // for a frame.
        vBinding.executePendingBindings()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val vBinding = (holder as LiveListMultiItemAdapter.Companion.ViewHolder).binding as LivetabItemVideoBinding
        // Stops the player only while cover live playback is active, so recycled cards do not keep
        // playing video.
        if (RecyclerViewCoverVideo.isCoverLivePlay()) {
            RecyclerViewCoverVideo.stopPlayer(vBinding.playerView)
        }
    }
}

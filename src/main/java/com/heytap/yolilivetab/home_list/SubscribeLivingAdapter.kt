/*
 * Shows subscribed live rooms in a two-column grid. addLivingData replaces the backing list, and
 * it reports creator IDs only when the list was empty. onBindViewHolder sizes each cell from the
 * screen width measured at construction and binds LiveListInfo entries. A click opens either a
 * replay (liveType 3) or a live room, logging statistics first and stopping when the network check
 * returns true. updateItemState swaps in a copied list with one entry replaced.
 */
package com.heytap.yolilivetab.home_list

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.live.business_module.service.LiveJumper
import com.heytap.mid_kit.common.deeplink.LiveDplJumper
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.cache.LivingPrefs
import com.heytap.yolilivetab.databinding.LivetabSubscribeVideoItemBinding
import com.heytap.yolilivetab.home_list.stat.LiveListStatistics
import com.heytap.yolilivetab.home_list.stat.LiveTabStat
import com.heytap.yolilivetab.utils.NetworkChecker
import com.heytap.mid_kit.common.utils.NarrowTouchHelper

class SubscribeLivingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced in full by addLivingData; updateItemState assigns a new copy rather than editing
     * this list.
     */
    private var mDataList: MutableList<SubscribeListData> = arrayListOf()

    /** define the column margin* */
    private var itemGap = 0
    /** defined the left and right margin size* */
    private var edgeMargin = 0
    private var topMargin = 0
    private var mItemWidth = 0
    private var mItemHeight = 0

    /**
     * All sizes come once from the application context's display metrics.
     */
    init {
        val context = AppContextHolder.getInstance().appContext
        itemGap = DisplayUtils2.dp2px(context, 6.67f)
        edgeMargin = DisplayUtils2.dp2px(context, 12f)
        topMargin = DisplayUtils2.dp2px(context, 16f)
        val metrics = AppContextHolder.getInstance().appContext.resources.displayMetrics
        // For example, a 1080 px screen with edgeMargin 36 and itemGap 20 gives (1080 - 72 - 20) /
        // 2 = 494 px, and height 494 * 232 / 164 = 698 px after integer division.
        mItemWidth = (metrics.widthPixels - edgeMargin * 2 - itemGap) / 2
        // 封面宽高比 164:232
        mItemHeight = mItemWidth * 232 / 164
    }

    class SubscribeLivingHolder(binding:LivetabSubscribeVideoItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        val bind = binding
    }

    fun addLivingData(list : List<SubscribeListData>) {
        val s = mDataList.size
        // With cpUids a, b and c the reported string is "a:b:c"; an empty incoming list reports an
        // empty string.
        if (mDataList.isEmpty()) {
            val strBuilder = StringBuilder()
            for(index in list.indices) {
                if(index != list.size -1) {
                    strBuilder.append(list[index].cpUid).append(":")
                }else{
                    strBuilder.append(list[index].cpUid)
                }
            }
            LiveListStatistics.liveListSubscribe2YY(strBuilder.toString())
        }
        mDataList.clear()
        mDataList.addAll(list)
        // The range starts at the old size and spans newSize - oldSize; going from 0 to 6 items
        // gives (0, 6).
        notifyItemRangeChanged(s, mDataList.size - s)
    }

    fun clearData() {
        // No notify call is made here.
        mDataList.clear()
    }

    fun getListItem(position : Int): SubscribeListData? {
        // Out-of-range positions, including negatives, return null instead of throwing.
        return if (position >= 0 && itemCount > position) {
            mDataList[position]
        } else {
            null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<LivetabSubscribeVideoItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.livetab_subscribe_video_item, parent,false)
        return SubscribeLivingHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as SubscribeLivingHolder
        val binding = itemViewHolder.bind
        binding.context = AppContextHolder.getInstance().appContext
        val data = mDataList[position]
        // Only LiveListInfo entries get data and a click listener; other entries bind with info
        // set to null.
        if (data is LiveListInfo) {
            binding.info = data
            binding.coverUrl = data.coverImg
            if (!binding.info!!.operationLabel.isNullOrEmpty()) {
                binding.operationLabelUrl = data.operationLabel
            }

            // Size and margins are set only when the parent uses GridLayoutManager params.
            if (binding.root.layoutParams is GridLayoutManager.LayoutParams) {
                val  params = binding.root.layoutParams as GridLayoutManager.LayoutParams
                // gridPos 0 and 1 form the first row, which gets the top margin, the right gap and
                // the bottom gap; every later cell gets only the bottom gap.
                if (binding.info!!.gridPos == 0 || binding.info!!.gridPos == 1) {
                    params.setMargins(0, topMargin, itemGap, itemGap)
                }else{
                    params.setMargins(0, 0, 0, itemGap)
                }
                params.width = mItemWidth
                params.height = mItemHeight
                binding.root.layoutParams = params
                binding.root.setOnTouchListener(NarrowTouchHelper.narrowTouchListener)
            }

            // The listener reads binding.info when clicked, so it acts on the item this view was
            // last bound to.
            binding.root.setOnClickListener { v ->
                val info = binding.info
                // The cast throws unless the view's context is an Activity.
                val tContext = v.context as Activity
                LiveTabStat.clickSubscribeTag(tContext)
                if (info == null) {
                    return@setOnClickListener
                }
                // liveType 为 3 时是回放
                if (info.liveType == 3) {
                    LiveListStatistics.liveListContentClick(
                        tContext, info.fromId, "7003",
                        info.gridPos, "Playback", listInfo = info)
                    // A true result ends the click after the statistics are logged, so no jump
                    // happens.
                    if (NetworkChecker.checkNetwork()) {
                        return@setOnClickListener
                    }
                    LiveDplJumper.jumpReplay(
                        tContext, info.replayId,
                        info.cpUid?.toLong().toString(), info.replayUrl, info.coverImg, info.title
                    )
                } else {
                    LiveTabStat.clickSubcribeList(tContext, info)
                    LiveListStatistics.subscribeIntoLiving2YY(info.cpUid)
                    if (NetworkChecker.checkNetwork()) {
                        return@setOnClickListener
                    }
                    val sid = info.sid
                    val ssid = info.ssid
                    // toLong throws NumberFormatException if sid or ssid is not numeric text.
                    if (sid != null && ssid != null) {
                        if (sid.isNotEmpty() && ssid.isNotEmpty())
                            LiveJumper.jumpToLive(
                                sid.toLong(), ssid.toLong(), info.coverImg, info.streamInfo,
                                tContext.application, info.fromId
                            )

                        // These are written whenever sid and ssid are non-null, even if one is
                        // empty and no jump happened. putIsNewDevicePopup(false) also clears the
                        // open-popup flag.
                        LivingPrefs.putDate2Popup(System.currentTimeMillis())
                        LivingPrefs.putIsNewDevicePopup(false)
                    }
                }
            }

        } else {
            binding.info = null
        }
        // Applies the binding now rather than on the next frame, so a recycled view shows this
        // item before it is measured.
        binding.executePendingBindings()
    }

    fun updateItemState(pos: Int, dataInfo: SubscribeListData) {
        val newList: MutableList<SubscribeListData> = if (mDataList.isNotEmpty()) {
            ArrayList(mDataList)
        } else {
            arrayListOf()
        }
        // A pos past the end leaves the list unchanged, and in either case no notify call is made.
        if (newList.size > pos) {
            newList[pos] = dataInfo
            mDataList = newList
        }
    }

}

/*
 * Renders the followed-streamers row of the live list: a horizontal RecyclerView inside one list
 * item, filled from a LiveListInfo's followList. onCreateViewHolder stores the host Activity on
 * the binding, and onBindViewHolder wires the shared adapter, click handling and exposure
 * tracking. Taps go through onSubscribeLivingClick, which opens either a live room or the
 * followed-list screen. Exposure callbacks land in onExposureFinishCore, which reports each entry
 * once.
 */
package com.heytap.yolilivetab.home_list.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.browser.tools.NamedTask
import com.heytap.live.business.commoninterface.bean.ListItem
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.live.business_module.subscribe.ui.MineSubscribeActivity
import com.heytap.login.yoli.YoliLoginManager
import com.heytap.mid_kit.common.deeplink.LiveDplJumper
import com.heytap.mid_kit.common.exposure.ExposureRecyclerHelper
import com.heytap.mid_kit.common.exposure.ExposureSlideWindow
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.utils.ScreenUtils
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.databinding.LivetabSubscribeViewItemBinding
import com.heytap.yolilivetab.home_list.adapter.base.BaseItemDelegate
import com.heytap.yolilivetab.home_list.adapter.base.EntityHolder
import com.heytap.yolilivetab.home_list.stat.LiveListStatistics

class SubscribeLivingViewDelegate : BaseItemDelegate() {
    /**
     * Created on first use and kept for the life of this delegate, so every holder bound through
     * it attaches this same adapter instance.
     */
    private val mAdapter by lazy { SubscribeLivingAdapter(AppContextHolder.getInstance().appContext) }
    private var mExposure: ExposureSlideWindow.ExposureCallback = object :
        ExposureSlideWindow.ExposureCallback {
        override fun onExposureFinish(position: Int) {
            onExposureFinishCore(position)
        }
    }

    override fun inflate(parent: ViewGroup): EntityHolder {

        val binding: LivetabSubscribeViewItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.livetab_subscribe_view_item, parent, false
        )
        return EntityHolder(binding)
    }

    override fun onCreateViewHolder(
        holder: RecyclerView.ViewHolder,
        parent: ViewGroup,
        viewType: Int,
        param: Map<String, Any>?
    ) {
        val viewHolder = (holder as LiveListMultiItemAdapter.Companion.ViewHolder).binding
        val binding = viewHolder as LivetabSubscribeViewItemBinding
        // The caller passes the host under the "Activity" key. A map without that key makes the
        // cast throw. A null map leaves binding.activity unset, and later taps then do nothing.
        param?.apply {
            binding.activity = this["Activity"] as Activity
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: ListItem?) {
        val viewHolder = (holder as LiveListMultiItemAdapter.Companion.ViewHolder).binding
        val binding = viewHolder as LivetabSubscribeViewItemBinding
        // Only LiveListInfo items carry followList and pageMaxSize; any other item leaves the row
        // untouched.
        if (item == null || item !is LiveListInfo) return

        // A new exposure helper is built on every bind to watch the inner list.
        val exposureHelper =
            ExposureRecyclerHelper(binding.srListView, mExposure, ExposureRecyclerHelper.getDefaultPolicy())


        // Layout manager and adapter are reassigned on each bind, so a recycled holder shows the
        // shared adapter laid out horizontally.
        binding.srListView.layoutManager =
            LinearLayoutManager(
                AppContextHolder.getInstance().appContext, LinearLayoutManager.HORIZONTAL,
                false
            )
        binding.srListView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : SubscribeLivingAdapter.OnItemClickListener2 {

            override fun onItemClick(data: SubscribeListData?, position: Int, pageMaxSize: Int) {
                //大于一页最大值的跳我的关注列表
                onSubscribeLivingClick(binding, data, position, pageMaxSize)
            }
        })
        // The adapter gets pageMaxSize with the list and reports it back on each tap, where
        // onSubscribeLivingClick compares it with the position.
        mAdapter.setDataList(item.pageMaxSize, item.followList)
        // The first exposure pass runs 1000 ms later on the main thread, after the data has been
        // set.
        AppExecutors.runOnMainThread(object : NamedTask("subscribeListExposure_firstIn") {
            override fun execute() {
                exposureHelper.firstIn()
            }
        }, 1000)
        mAdapter.notifyDataSetChanged()
        // Applies pending binding changes now instead of on the next frame.
        viewHolder.executePendingBindings()
    }

    private fun onSubscribeLivingClick(
        binding: LivetabSubscribeViewItemBinding,
        data: SubscribeListData?,
        position: Int,
        pageMaxSize: Int
    ) {
        if (ScreenUtils.isDoubleClick()) return;
        data?.let {
            val activity = binding.activity
            activity?.let {
                // Positions below pageMaxSize are live entries; any position at or past it opens
                // the followed list. With pageMaxSize 5, positions 0–4 jump to a room and position
                // 5 opens MineSubscribeActivity.
                if (position < pageMaxSize) {
                    // Needs a non-empty sid or ssid. Otherwise return@let leaves the activity
                    // lambda, which skips both the jump and the click report.
                    if (!(data.sid?.isNotEmpty() == true || data.ssid?.isNotEmpty() == true)) return@let
                    LiveDplJumper.jumpLive(
                        it as FragmentActivity,
                        data.sid ?: "",
                        data.ssid ?: "", data.coverImg, data.streamInfo, data.fromId
                    )
                    LiveListStatistics.liveListContentClick(
                        activity,
                        data.fromId,
                        "7002",
                        position,
                        "followedBoardcasting",
                        null,
                        null,
                        data as LiveListInfo,"7"
                    )
                } else {
                    // Opens the list and reports it only when the login check passes.
                    if (YoliLoginManager.getInstance().checkLogin()) {
                        it.startActivity(Intent(it, MineSubscribeActivity::class.java))
                        LiveListStatistics.go2FollowList2YY("1")
                    }
                }
            }
        }
    }

    /**
     * The exposed flag stops repeat reports for the same entry. updateItemState then hands the
     * marked item back to the adapter at the same position.
     */
    private fun onExposureFinishCore(pos: Int) {
        if (mAdapter == null) return
        val data = mAdapter.getListItem(pos)
        if (data != null && !(data.exposed)) {
            LiveListStatistics.liveListContentShow(
                AppContextHolder.getInstance().appContext,
                data.fromId,
                "7002",
                pos,
                "followedBoardcasting",
                null,
                null,
                data as LiveListInfo
            )
            data.exposed = true
            mAdapter.updateItemState(pos, data)
        }
    }
}

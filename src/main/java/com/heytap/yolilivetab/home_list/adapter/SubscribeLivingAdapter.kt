/*
 * Shows a horizontal strip of subscribed anchors who are live, up to a page size, followed by an
 * extra "all" entry when more anchors exist. setDataList replaces the data and page size and then
 * refreshes the list. getItemCount decides whether the extra slot appears, and onBindViewHolder
 * shows that slot as the "all" cell. Each cell's click listener captures its data and position at
 * bind time and forwards them, with the page size, to the registered OnItemClickListener2.
 */
package com.heytap.yolilivetab.home_list.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.databinding.LivetabItemSubscribeLivingBinding
import com.heytap.yolilivetab.home_list.stat.LiveListStatistics

class SubscribeLivingAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

     /**
      * getItemCount throws if this is ever set to null.
      */
     var mDataList: MutableList<SubscribeListData?>? = mutableListOf()

     var listener: OnItemClickListener2? = null

     /**
      * Holds the number of anchor cells shown before the "all" entry.
      */
     var mPageMaxSize = 0

    private var mContext: Context = context
    fun setDataList(pageMaxSize: Int, listInfo: List<SubscribeListData?>) {
        // An empty list is ignored, so the previous data and page size stay in place.
        if (listInfo.isEmpty()) {
            return
        }
        this.mPageMaxSize = pageMaxSize
        // The caller's list is kept by reference, so later changes the caller makes to it show up
        // here.
        mDataList = listInfo as MutableList<SubscribeListData?>?
        LiveListStatistics.oriSubscribeLiving2YY("")
        notifyDataSetChanged()
    }

    /**
     * The bounds check uses itemCount, which can be smaller than the list size.
     */
    fun getListItem(position: Int) = if (itemCount > position && position >= 0) {
        mDataList?.get(position)
    } else null

    /**
     * Replaces the entry in a copied list, so the caller's original list is left unchanged. No
     * notify is sent, so the change appears only on the next bind.
     */
    fun updateItemState(pos: Int, dataInfo: SubscribeListData) {

        if (mDataList != null && mDataList!!.isNotEmpty()) {
            val tempLiveInfos = mutableListOf<SubscribeListData?>()
            tempLiveInfos.addAll(mDataList!!)

            tempLiveInfos[pos] = dataInfo
            mDataList = tempLiveInfos
        } else {
            val tempLiveInfos = mutableListOf<SubscribeListData?>()

            tempLiveInfos[pos] = dataInfo
            mDataList = tempLiveInfos
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<LivetabItemSubscribeLivingBinding>(
            LayoutInflater.from(parent.context),
            R.layout.livetab_item_subscribe_living,
            parent,
            false
        )
        return SubscribeRecommendListHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SubscribeRecommendListHolder)
        val binding = holder.bind
        val dataInfo = mDataList?.get(position)
        // A position at or beyond the page size is the "all" slot. For example, with 8 anchors and
        // a page size of 5, position 5 shows "all".
        if (null != dataInfo && position < mPageMaxSize) {
            binding.avatarLayout.visibility = View.VISIBLE
            binding.nameText.visibility = View.VISIBLE
            binding.allText.visibility = View.GONE

            binding.lottieView.repeatCount = ValueAnimator.INFINITE
            binding.lottieView.playAnimation()
            binding.anchorName = dataInfo.name
            binding.avatarUrl = dataInfo.avatar
        } else {
            binding.nameText.visibility = View.GONE
            binding.avatarLayout.visibility = View.GONE
            binding.allText.visibility = View.VISIBLE
        }

        // For the "all" slot, dataInfo is the list entry at that position, and it is still passed
        // to the listener.
        binding.root.setOnClickListener(ItemClickListener(dataInfo, this, position))
    }

    override fun getItemCount(): Int {
        val dataSize = mDataList?.size ?: throw NullPointerException()
        // one extra slot for the "all" entry when the data exceeds the page size
        return if (dataSize > mPageMaxSize) {
            mPageMaxSize + 1
        } else {
            mDataList!!.size
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener2) {
        this.listener = listener
    }

    class SubscribeRecommendListHolder(binding: LivetabItemSubscribeLivingBinding) : RecyclerView.ViewHolder(binding.root) {
        val bind: LivetabItemSubscribeLivingBinding = binding
    }

    interface OnItemClickListener2 {
        fun onItemClick(info: SubscribeListData?, position: Int, pageMaxSize: Int)
    }

    /**
     * Captures the data and position at bind time but reads the listener and page size when the
     * click happens.
     */
    private class ItemClickListener(private val data: SubscribeListData?, private val adapter: SubscribeLivingAdapter, private val position: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            val listener = adapter.listener
            if (null != listener) {
                listener.onItemClick(data, position, adapter.mPageMaxSize)
            }
        }
    }
}

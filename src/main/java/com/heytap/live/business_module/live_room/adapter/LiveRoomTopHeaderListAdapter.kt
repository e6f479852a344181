/*
 * Backs a RecyclerView strip of round avatar items from a list of RoomMessage entries, capped at
 * twenty. The add methods append or insert messages and tell the RecyclerView which range was
 * inserted. They then call removeOverItems, which drops the oldest entries from the front until
 * twenty remain. onBindViewHolder loads each avatar through Glide with a circle crop and passes
 * clicks to the registered OnItemClickListener2. A separate popularity value is read and written
 * while holding the adapter's monitor.
 */
package com.heytap.live.business_module.live_room.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.business_module.live_room.model.RoomMessage
import com.heytap.live.databinding.LiveRoomTopHeaderListItemLayoutBinding

class LiveRoomTopHeaderListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mDataList: MutableList<RoomMessage>? = ArrayList()
    private var itemClickListener: OnItemClickListener2? = null
    /**
     * The getter and updatePopularity both lock on the adapter instance, so reads and writes of
     * this value from different threads are serialized.
     */
    var popularity: Long = 0L
        get() = synchronized(this@LiveRoomTopHeaderListAdapter) { field }
        private set
    var TAG: String = "LiveRoomTopHeaderListAdapter"

    /**
     * Null or empty input is ignored and the current list stays in place. Otherwise the caller's
     * list object itself is kept, so the caller's later changes to it show up here.
     */
    fun setDataList(listInfo: MutableList<RoomMessage>?) {
        if (listInfo == null || listInfo.isEmpty()) {
            return
        }
        mDataList = listInfo
        notifyDataSetChanged()
    }

    fun getList(): MutableList<RoomMessage>? {
        return mDataList
    }

    fun addTopHeader(customMessage: RoomMessage) {
        mDataList?.add(customMessage)
        // itemCount already includes the new message, so itemCount - 1 is the index where it was
        // added.
        notifyItemInserted(itemCount - 1)
        removeOverItems()
    }


    fun addTopHeader(index: Int,customMessage: RoomMessage) {
        mDataList?.add(index,customMessage)
        notifyItemRangeInserted(index,1)
        removeOverItems()
    }

    fun addTopHeaderList(customMessageList: List<RoomMessage>) {
        var addSize = 0
        // This is read before addAll so that the notified range starts at the first appended row.
        // For example, 18 old items plus 5 new ones notifies rows 18 to 22, and trimming then
        // removes 3 rows from the front.
        val oldItemSize = itemCount
        if (!customMessageList.isEmpty()) {
            addSize = customMessageList.size
        }
        mDataList?.addAll(customMessageList)
        notifyItemRangeInserted(oldItemSize, addSize)
        removeOverItems()
    }

    /**
     * Trims from the front. With 23 items, removeSize is 3, so indices 0 to 2 are cleared through
     * the subList view and the remaining items shift down to indices 0 to 19.
     */
    fun removeOverItems() {
        val size = mDataList?.size
        if (size != null && size > 20) {
            val removeSize = size - 20
            mDataList?.subList(0, removeSize)?.clear()
            notifyItemRangeRemoved(0, removeSize)
            LogFacade.e(TAG, "mDataList.size : " + mDataList?.size)
        }
    }

    /**
     * startPos is inclusive and endPos is exclusive, as subList expects, and the notified count is
     * endPos - startPos.
     */
    fun removeOverItems(startPos: Int, endPos: Int) {
        mDataList?.subList(startPos, endPos)?.clear()
        notifyItemRangeRemoved(startPos, endPos - startPos)
        LogFacade.e(TAG, "mDataList.size : " + mDataList?.size)
    }


    /**
     * Matches on userId only. If several entries share that userId, the last match wins, and -1
     * means no entry matched.
     */
    fun getPosition(message: RoomMessage):Int{
        var position = -1
        mDataList?.forEachIndexed { index, roomMessage ->
            if (message.userId == roomMessage.userId){
                position = index
            }

        }
        return position
    }

    fun getListItem(index: Int):RoomMessage?{
        // Checks the index against itemCount and returns null for an out-of-range index instead of
        // throwing.
        return if (index < 0 || itemCount <= index) {
            null
        } else {
            mDataList?.get(index)
        }

    }
    /**
     * Writes the entry into a fresh copy and then swaps the reference, so a list handed out
     * earlier by getList, or passed in through setDataList, keeps its old content.
     */
    fun updateItemState(index: Int, dataInfo: RoomMessage) {
        val list = if(mDataList.isNullOrEmpty()){
            ArrayList<RoomMessage>()
        }else{
            ArrayList(mDataList!!)
        }
        list[index] = dataInfo
        mDataList = list
    }

    fun updatePopularity(newPopularity: Long) {
        synchronized(this@LiveRoomTopHeaderListAdapter) { this.popularity = newPopularity }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: LiveRoomTopHeaderListItemLayoutBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.live_room_top_header_list_item_layout, parent, false)
        return TopHeaderListHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as TopHeaderListHolder).bind
        val customMsg: RoomMessage? = mDataList?.get(position)

        val appContext = AppContextHolder.getInstance().appContext
        Glide.with(appContext).load(customMsg?.avatar)
                .placeholder(R.drawable.live_default_avatar).apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.avatar)

        // Each listener keeps the message and position from this bind. itemClickListener is read
        // at click time, so a listener set after binding still receives the click.
        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(customMsg, position)
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return mDataList?.size ?: 0
    }

    fun setOnItemClickListener(listener: OnItemClickListener2) {
        itemClickListener = listener
    }

    class TopHeaderListHolder(val bind: LiveRoomTopHeaderListItemLayoutBinding) : RecyclerView.ViewHolder(bind.root)

    interface OnItemClickListener2 {
        fun onItemClick(message: RoomMessage?, position: Int)
    }
}

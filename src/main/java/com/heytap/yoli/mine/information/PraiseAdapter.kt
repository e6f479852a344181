/*
 * Lists praise notices, each drawn by PraiseHolder, and can add one trailing end row once
 * isShowEnd(true) is set. View type 1001 marks that end row and 1000 marks notice rows. Both
 * onCreateViewHolder and onBindViewHolder test the same flag. isShowEnd does not refresh the list,
 * so it should be called before the data is shown.
 */
package com.heytap.yoli.mine.information

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.mid_kit.common.network.pb.PbUpNotices
import com.heytap.yoli.mine.ui.R

class PraiseAdapter(context: Context, val listener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mInflater: LayoutInflater
    private val upNotices = ArrayList<PbUpNotices.UpNotice>()
    private var isShow = false
    fun setAllData(list: List<PbUpNotices.UpNotice>) {
        // Appends to the notices already held instead of replacing them.
        upNotices.addAll(list)
        notifyDataSetChanged()
    }

    fun isShowEnd(isShow: Boolean) {
        this.isShow = isShow
    }

    override fun getItemViewType(position: Int): Int {
        // With the flag set and 2 notices, itemCount is 3, so position 2 becomes the end row.
        return if (position >= itemCount - 1 && isShow) {
            1001
        } else {
            1000
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (1001 == viewType && isShow) {
            val view = mInflater.inflate(R.layout.item_no_more_data, parent, false)
            NoMoreHolder(view)
        } else {
            val view = mInflater.inflate(R.layout.item_reply, parent, false)
            PraiseHolder(view, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= itemCount - 1 && isShow) {
            return
        }
        val item = holder as PraiseHolder
        item.setData(upNotices, position)
    }

    override fun getItemCount(): Int {
        // An empty list shows no end row even when the flag is set.
        return if (upNotices.size == 0) {
            0
        } else if (!isShow) {
            upNotices.size
        } else {
            upNotices.size + 1
        }
    }

    companion object {
        const val TYPE_REPLY_ITEM = 101
    }

    init {
        mInflater = LayoutInflater.from(context)
    }
}

/*
 * Base RecyclerView adapter that keeps a list of items and, whenever that list is non-empty, shows
 * one extra tail row after them. Subclasses read the list and the two view type values through the
 * protected getters, and can build the tail row's holder with createNoMoreHolder. setData replaces
 * the whole list and refreshes every row, while appendData adds to the end and reports only the
 * rows that changed.
 */
package com.heytap.yoli.mine.information

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.heytap.browser.video.common.ItemNoMoreDataBinding
import com.heytap.mid_kit.common.adapter.ItemClickListener
import com.heytap.yoli.mine.ui.R

abstract class BaseMessageAdapter<T>(
    val context: Context,
    val itemClickCallback: ItemClickListener<T>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // "显示已经渲染完"
    private val endViewType = 0
    private val dataViewType = 1

    protected val mInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }
    // 是否显示已经加载到底部的页面
    var showEnd = false
    protected val mDataList = mutableListOf<T>()

    override fun getItemCount(): Int {
        // No items means no tail row either; otherwise 3 items give 4 rows.
        if (mDataList.isEmpty()) return 0
        return mDataList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Any position at or past the list size is the tail row, e.g. position 3 with 3 items.
        return if (position >= mDataList.size) endViewType else dataViewType
    }

    fun setData(data: List<T>?) {
        // A null list leaves the current data untouched.
        if (data == null) return
        mDataList.run {
            clear()
            addAll(data)
        }
        notifyDataSetChanged()
    }

    fun appendData(data: List<T>?) {
        if (data == null) return

        // New items start where the tail row was, e.g. 3 items plus 2 appended give oldCount 4,
        // new count 6 and the range (3, 2).
        val posStart = mDataList.size
        val oldCount = itemCount
        mDataList.addAll(data)
        // An empty list had no tail row, so then the tail row is inserted along with the data.
        notifyItemRangeInserted(posStart, itemCount - oldCount)
    }

    protected open class BaseHolder<VB: ViewDataBinding>(open val bind: VB): RecyclerView.ViewHolder(bind.root)

    protected class NoMoreHolder(
        private val binding: ItemNoMoreDataBinding
    ): BaseHolder<ItemNoMoreDataBinding>(binding) {
        override val bind: ItemNoMoreDataBinding
            get() = binding
    }

    protected fun getEndViewType(): Int {
        return endViewType
    }

    protected fun getDataViewType(): Int {
        return dataViewType
    }

    protected fun getDataList(): List<T> {
        return mDataList
    }

    protected fun createNoMoreHolder(parent: ViewGroup): NoMoreHolder {
        val binding: ItemNoMoreDataBinding = DataBindingUtil.inflate(
            mInflater,
            R.layout.item_no_more_data,
            parent,
            false
        )
        return NoMoreHolder(binding)
    }
}

/*
 * Adapts a growing list of video entries for a RecyclerView, with an optional trailing
 * no-more-data footer. Row holders are built and bound through adapterCallback, which must be set
 * before the first layout. setData appends each page, and the paging helpers read the list's size
 * and its last entry.
 */
package com.heytap.yoli.publish.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.yoli.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo
import com.heytap.yoli.utils.NewsTimeText

class VideoListAdapter(val callback: ((ArrayList<FeedsVideoInterestInfo>, Int, Int) -> Unit)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_ITEM = 1000
        const val VIEW_TYPE_FOOTER = 1001
    }

    internal var adapterCallback: AdapterCallback? = null
    internal var publisherInfo: PublisherInfo? = null

    private var isShow = false


    internal val datas: MutableList<FeedsVideoInterestInfo> = ArrayList()

    private val formatHelper by lazy {
        NewsTimeText.getInstance(AppContextHolder.getInstance().appContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The footer layout is inflated only while isShow is on; every other case is handed to
        // adapterCallback.
        if (viewType == VIEW_TYPE_FOOTER && isShow) {
            val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_no_more_data, parent, false)
            return NoMoreHolder(layout)
        } else {
            return adapterCallback!!.createHolderCallback(parent)
        }
    }

    /**
     * Appends rather than replaces; a null list changes nothing and skips the refresh.
     */
    internal fun setData(data: List<FeedsVideoInterestInfo>?) {
        data?.let {
            datas += it
            notifyDataSetChanged()
        }
    }

    fun isShowEnd(isShow: Boolean) {
        this.isShow = isShow
    }

    fun isFooter(position: Int): Boolean {
        // With 5 entries and the footer shown, itemCount is 6, so only position 5 counts as the
        // footer.
        return position >= itemCount - 1 && isShow
    }

    override fun getItemViewType(position: Int): Int {
        return if (isFooter(position)) {
            VIEW_TYPE_FOOTER
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun getItemCount(): Int {
        // An empty list reports zero rows, which hides the footer even when isShow is set.
        if (datas.size == 0) return 0
        return if (!isShow) datas.size else datas.size + 1
    }

    internal val lastBeHotTime: Long
        get() {
            var time = 0L
            try {
                // last() throws on an empty list, so that case falls back to 0.
                time = datas.last().beHotTime
            } catch (e: Exception) {
            }
            return time
        }

    internal val pageNum: Int
        get() = if (itemCount % 15 == 0) itemCount / 15 + 1 else itemCount / 15 + 2

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isFooter(position)) {
            return
        }
        val viewHolder = holder as ViewHolder
        // binding variable flagging the first item
        viewHolder.dataBinding.setVariable(36, position == 0)
        adapterCallback?.bindViewHolderCallback(viewHolder, datas[position], callback, formatHelper, position)
    }

    internal fun hasData(): Boolean {
        return datas.isNotEmpty()
    }



}

/*
 * Shows a hotspot page as a list: a header picture at position 0, then one row per article, then a
 * closing no-more row. Callers set the picture with setHotspotPic and the articles with
 * setDataList. Only setDataList refreshes the list, so a picture set afterwards appears only when
 * the header is next rebound. Each content row converts its article for display, and on a click
 * converts it again for the listener registered through setOnItemClickListener.
 */
package com.heytap.yoli.plugin.searchvideo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.heytap.browser.video.common.ItemNoMoreDataBinding
import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo
import com.heytap.mid_kit.common.network.pb.PbFeedList
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser
import com.heytap.yoli.plugin.searchvideo.R
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoItemHotspotPicBinding
import com.heytap.yoli.plugin.searchvideo.databinding.SearchVideoItemHotspotVideoInfoBinding
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo

class HotSpotAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_PIC_HEADER = 0
        const val TYPE_NO_MORE = 1
        const val TYPE_CONTENT = 2
    }

    private var dataList: List<PbFeedList.Article>? = null
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var picUrl: String? = ""

    fun setHotspotPic(picUrl: String?) {
        this.picUrl = picUrl
    }

    fun setDataList(dataList: List<PbFeedList.Article>?) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    /**
     * Position 0 is checked first, so the header takes precedence, and the last position is the
     * footer; for example, 3 articles give 5 items: 0 header, 1–3 content, 4 footer.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return TYPE_PIC_HEADER
        if (position >= itemCount - 1) return TYPE_NO_MORE
        return TYPE_CONTENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PIC_HEADER -> {
                val binding = DataBindingUtil.inflate<SearchVideoItemHotspotPicBinding>(mInflater, R.layout.search_video_item_hotspot_pic, parent, false)
                HsHeaderPicHolder(binding.root, binding)
            }
            TYPE_NO_MORE -> {
                val binding = DataBindingUtil.inflate<ItemNoMoreDataBinding>(mInflater, R.layout.item_no_more_data, parent, false)
                HsNoMoreHolder(binding.root)
            }
            else -> {
                val binding = DataBindingUtil.inflate<SearchVideoItemHotspotVideoInfoBinding>(mInflater, R.layout.search_video_item_hotspot_video_info, parent, false)
                HsContentHolder(binding.root, binding)
            }
        }
    }

    override fun getItemCount(): Int {
        // The header and footer add two rows; a null list shows nothing, while an empty list still
        // shows the header and footer.
        return dataList?.size?.plus(2) ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer row has no data to bind.
        if (position >= itemCount - 1) return
        when (position) {
            0 -> {
                (holder as HsHeaderPicHolder).binding.apply {
                    hotSpotPic = picUrl
                    executePendingBindings()
                }
            }
            else -> {
                (holder as HsContentHolder).binding.apply {
                    // Step back past the header to index into dataList.
                    val index = position - 1
                    isFirst = index == 0
                    val article = dataList?.get(index)
                    mode = ArticleInfo.convortArticleToInfo(article)
                    // The listener is read when the click happens, so a listener set after binding
                    // still applies; it receives the adapter position, not the list index.
                    root.setOnClickListener {
                        listener?.let {
                            it.onItemClick(FeedsVideoInterestParser.convortArticleToFeedsVideoInterestInfo(article,null), position)
                        }
                    }
                    executePendingBindings()
                }
            }
        }
    }

    /**
     * Expects the adapter position of a content row and subtracts one for the header, matching the
     * indexing in onBindViewHolder.
     */
    fun getData(position: Int): FeedsVideoInterestInfo? {
        return FeedsVideoInterestParser.convortArticleToFeedsVideoInterestInfo(dataList?.get(position - 1), null)
    }

    private var listener: OnItemClickListener2? = null

    fun setOnItemClickListener(itemClickListener: OnItemClickListener2?) {
        this.listener = itemClickListener
    }

    interface OnItemClickListener2 {
        fun onItemClick(mode: FeedsVideoInterestInfo, position: Int)
    }
}

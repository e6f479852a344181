/*
 * Single-column list variant of ListTabItemView for regular videos. Each holder uses the
 * item_publisher_list binding, which receives both the item and the NewsTimeText helper used to
 * format its time. A click sends the listener a one-element list with only the clicked item, after
 * appendInfoItem has run on it. Binding also reports exposure with isSmallVideo false through
 * ExposeManager.
 */
package com.heytap.yoli.publish.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.yoli.R
import com.heytap.yoli.databinding.ItemPublisherListBinding
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.publish.ui.adapter.VideoListAdapter
import com.heytap.yoli.publish.ui.adapter.ViewHolder
import com.heytap.yoli.publish.viewmodel.PublisherViewModel
import com.heytap.yoli.utils.NewsTimeText

@SuppressLint("ViewConstructor")
class VideoTabItem constructor(type: String, viewModel: PublisherViewModel?, listAdapter: VideoListAdapter? = null, context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, isUserLiveDataResult: Boolean = false) : ListTabItemView(type, viewModel, listAdapter, context, attrs, defStyleAttr, isUserLiveDataResult) {


    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    override fun createHolderCallback(parent: ViewGroup): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater,
            R.layout.item_publisher_list, parent, false)
        return ViewHolder(binding.root, binding)
    }

    override fun bindViewHolderCallback(holder: ViewHolder, info: FeedsVideoInterestInfo, itemClickListener: ((list: ArrayList<FeedsVideoInterestInfo>, feedType: Int, pos: Int) -> Unit)?, formatHelper: NewsTimeText, pos: Int) {

        holder.dataBinding.run {
            (this as? ItemPublisherListBinding)?.also {
                it.mode = info
                it.helper = formatHelper
                it.executePendingBindings()
                it.root.setOnClickListener {
                    itemClickListener?.let {
                        // Only the clicked item goes into the list, while pos is still its adapter
                        // position and not an index into this list.
                        val list = ArrayList<FeedsVideoInterestInfo>()
                        appendInfoItem(info)
                        list.add(info)
                        it.invoke(list, info.styleType, pos)
                    }
                }
                val exposeInfo = ExposeInfo().apply {
                    id = info.articleId
                    isSmallVideo = false
                    title = info.title
                    position = pos
                    category = info.category
                    shareUrl = info.shareUrl
                    videoImgUrl = info.videoImageUrl
                }
                // Repeat binds of the same articleId are ignored by ExposeManager, so scrolling
                // back to a row does not report it a second time.
                ExposeManager.exposeItem(context, exposeInfo)
                // Stores the bound item on the root view under tag_show.
                it.root.setTag(R.id.tag_show, info)
            }
        }
    }
}

/*
 * Grid variant of ListTabItemView that lays out small videos three per row. Each holder gets a
 * small-item binding, and binding sets the FeedsVideoInterestInfo, installs a click handler and
 * reports exposure through ExposeManager. A click passes the adapter's whole data list, after
 * ammendPublisherInfo has run on it, to the listener together with the clicked position. Since
 * exposure is deduplicated by article id, rebinding a row while scrolling does not report it
 * again.
 */
package com.heytap.yoli.publish.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.mid_kit.common.utils.NarrowTouchHelper
import com.heytap.yoli.R
import com.heytap.yoli.databinding.ItemSmallItemPublisherListBinding
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.publish.ui.adapter.VideoListAdapter
import com.heytap.yoli.publish.ui.adapter.ViewHolder
import com.heytap.yoli.publish.viewmodel.PublisherViewModel
import com.heytap.yoli.utils.NewsTimeText
import com.heytap.yoli.widget.ItemGridDecoration

@SuppressLint("ViewConstructor")
class SmallVideoTabItem constructor(type: String, viewModel: PublisherViewModel?, listAdapter: VideoListAdapter? = null, context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, isUserLiveDataResult: Boolean = false) : ListTabItemView(type, viewModel, listAdapter, context, attrs, defStyleAttr, isUserLiveDataResult) {


    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val manager = GridLayoutManager(context, 3)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The footer spans all three columns so it sits on its own row, and every other
                // cell takes one column. The !! throws if listAdapter is null when the layout asks
                // for span sizes.
                return if (listAdapter!!.isFooter(position)) manager.spanCount else 1
            }
        }
        return manager
    }

    override fun onInit(recyclerView: RecyclerView) {
        val padding = DisplayUtils2.dp2px(context, 18f)
        val itemGap = DisplayUtils2.dp2px(context, 13f)
        // 18dp of horizontal padding on both sides, leaving the existing top and bottom padding as
        // is.
        recyclerView.setPaddingRelative(padding, recyclerView.paddingTop, padding, recyclerView.paddingBottom)
        // The decoration is given 4dp spacing and a column count of 3, matching the span count of
        // the layout manager.
        recyclerView.addItemDecoration(ItemGridDecoration(DisplayUtils2.dp2px(context, 4f), 3, true))
    }

    override fun createHolderCallback(parent: ViewGroup): ViewHolder {

        val binding = DataBindingUtil.inflate<ItemSmallItemPublisherListBinding>(
            layoutInflater,
            R.layout.item_small_item_publisher_list,
            parent,
            false
        )
        binding.cover.setDimen(314, 442)
        return ViewHolder(binding.root, binding)
    }

    override fun bindViewHolderCallback(holder: ViewHolder, info: FeedsVideoInterestInfo, itemClickListener: ((list: ArrayList<FeedsVideoInterestInfo>, feedType: Int, pos: Int) -> Unit)?, formatHelper: NewsTimeText, pos: Int) {
        holder.dataBinding.run {
            (this as? ItemSmallItemPublisherListBinding)?.also {
                it.mode = info
                it.executePendingBindings()
                it.root.setOnClickListener {
                    itemClickListener?.let { listener ->
                        val list = ArrayList<FeedsVideoInterestInfo>()
                        listAdapter?.let { adapter ->
                            adapter.datas.apply {
                                // ammendPublisherInfo runs on the adapter's own list before the
                                // copy is made, so any change it makes to the items stays in the
                                // adapter. The listener gets every loaded item rather than only
                                // the clicked one, with pos passed alongside.
                                ammendPublisherInfo(this)
                                list.addAll(this)
                            }
                        }
                        listener.invoke(list, info.styleType, pos)
                    }
                }
                val exposeInfo = ExposeInfo().apply {
                    id = info.articleId
                    isSmallVideo = true
                    title = info.title
                    category = info.category
                    position = pos
                    shareUrl = info.shareUrl
                    videoImgUrl = info.videoImageUrl
                }
                // Runs on every bind, which RecyclerView does on the main thread as ExposeManager
                // requires, and repeat binds of the same articleId are ignored there.
                ExposeManager.exposeItem(context, exposeInfo)
                it.root.setOnTouchListener(NarrowTouchHelper.narrowTouchListener)
                // Stores the bound item on the root view under tag_show so that code holding only
                // the view can recover its data.
                it.root.setTag(R.id.tag_show, info)
            }
        }
    }
}

/*
 * Feeds a RecyclerView with a banner carousel at position 0, then rows built from converted
 * variety data (group headers and two-up content rows), then an optional "no more data" footer.
 * setData must run on the main thread: it appends or replaces the rows, swaps the banners when
 * they differ, and rebuilds the banner row directly if it is on screen. As the carousel's
 * ViewPagerListener, the adapter passes page events to the indicator and reports banner exposure.
 * As a LifecycleObserver, it resumes and pauses the carousel loop. Binding reports exposure for
 * each content entry and routes clicks to the constructor callbacks.
 */
package com.heytap.yoli.plugin.varietyvideo.main

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.video.common.ItemNoMoreDataBinding
import com.heytap.mid_kit.common.bean.BannerItem
import com.heytap.mid_kit.common.bean.ContentEntity
import com.heytap.mid_kit.common.bean.ConvertedVarietyEntity
import com.heytap.mid_kit.common.bean.HeaderEntity
import com.heytap.mid_kit.common.bean.TYPE
import com.heytap.mid_kit.common.bean.VarietyEntity
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.mid_kit.common.utils.TabJumpHelper
import com.heytap.mid_kit.common.view.widget.ImageSetCallback
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.plugin.varietyvideo.R
import com.heytap.yoli.plugin.varietyvideo.banner.BannerItemHolder
import com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoLayoutVarietyBannerBinding
import com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoLayoutVarietyClassifyGroupBinding
import com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoLayoutVarietyClassifyItemNewBinding
import com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.BannerIndicator
import com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.MZBannerView
import com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.ViewPagerListener

class MainContentAdapter(
    private val mainList: RecyclerView,
    private val bannerExposeCallback: (id: String?, position: Int, title: String, picType: String?, picValue: String?) -> Unit,
    private val itemExposeCallback: (id: String?, position: Int, title: String?, contentType: String?, opType: String?, contentValue: String?) -> Unit,
    private val bannerClickCallback: (BannerItem, Int) -> Unit,
    private val classifyClickCallback: (entity: ContentEntity, itemModleId: String, position: Int) -> Unit,
    private val openMoreCallback: (info: HeaderEntity) -> Unit,
) : RecyclerView.Adapter<MainViewHolder>(), LifecycleObserver, ViewPagerListener {
    /**
     * Set to 1 when setData starts over and raised by one on each later call; it counts loaded
     * pages.
     */
    var currentPage = 0
    /**
     * Only controls the verbose log in the banner image callback.
     */
    private var debug: Boolean = false
    /**
     * Holds the indicator from the most recently created banner row, and page events are forwarded
     * to it; it stays null until a banner row is inflated.
     */
    private var bannerIndicator: BannerIndicator? = null
    /**
     * Written by onPageSelected but never read in this class.
     */
    private var selectedBannerPosition = 0
    private var bannerTitleCache: String? = null
    /**
     * Footer flag: when true, getItemCount adds one extra row and isFooter reports the last
     * position as the footer.
     */
    private var isShow = false
    /**
     * Rows shown after the banner; adapter position p maps to datas[p - 1].
     */
    private val datas = mutableListOf<ConvertedVarietyEntity>()
    /**
     * Banner pages, kept apart from datas and replaced only when setData receives a different
     * non-empty list.
     */
    private val banners = mutableListOf<BannerItem>()
    /**
     * Overwritten with data.count on each setData call.
     */
    var totalPage = 1L//总页数

    /**
     * Indicator sizes are converted from dp to pixels once, at construction, using the application
     * context.
     */
    private val defaultIndicatorW =
        DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 3.3333333f)
    private val maxIndicatorW =
        DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 21f)
    private val indicatorGap =
        DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 2.3333333f)

    /**
     * Builds a new page holder for each banner page. The image callback returns early on a null
     * URL and logs only when debug is on.
     */
    private val bannerViewFactory: () -> BannerItemHolder = {
        BannerItemHolder(object : ImageSetCallback {
            override fun onFinalImageSet(url: String?, bitmap: Bitmap?) {
                url ?: return
                if (debug) CommonLog.v(TAG, "onFinalImageSet.url:$url")
            }
        })
    }

    //监听banner生命周期
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // These handlers fire only once the adapter is added as an observer to a Lifecycle;
        // ON_RESUME restarts the carousel and ON_STOP pauses it.
        openBannerLoop(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        openBannerLoop(false)
    }

    /**
     * Toggles the footer; the caller must notify the adapter for the new row count to take effect.
     */
    fun isShowEnd(isShow: Boolean) {
        this.isShow = isShow
    }

    /**
     * Example: with 5 rows and isShow true, itemCount is 7, so position 6 is the footer. With
     * isShow false this is never true.
     */
    private fun isFooter(position: Int) = position >= itemCount - 1 && this.isShow

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): MainViewHolder {
        CommonLog.v(TAG, "onCreateViewHolder.type:$type")
        // Each view type inflates its own data-binding layout, and the holder keeps the binding
        // for onBindViewHolder to cast. Any type not listed below gets the banner layout.
        return when (type) {
            TYPE_ITEM -> {
                DataBindingUtil.inflate<VarietyVideoLayoutVarietyClassifyItemNewBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.variety_video_layout_variety_classify_item_new,
                    parent,
                    false
                ).run { MainViewHolder(root, this) }
            }
            TYPE_GROUP -> {
                DataBindingUtil.inflate<VarietyVideoLayoutVarietyClassifyGroupBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.variety_video_layout_variety_classify_group,
                    parent,
                    false
                ).run { MainViewHolder(root, this) }
            }
            TYPE_FOOTER -> {
                DataBindingUtil.inflate<ItemNoMoreDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_no_more_data,
                    parent,
                    false
                ).run { MainViewHolder(root, this) }
            }
            else -> {
                DataBindingUtil.inflate<VarietyVideoLayoutVarietyBannerBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.variety_video_layout_variety_banner,
                    parent,
                    false
                ).run {
                    // Banner setup happens once per inflated banner row. The adapter registers
                    // itself for page events, keeps the indicator for forwarding, and starts
                    // autoplay with a 3000 delay and the built-in indicator hidden.
                    this.banner.addPageChangeListener(this@MainContentAdapter)
                    bannerIndicator = this.indicator
                    this.banner.start()
                    this.banner.setDelayedTime(3000)
                    this.banner.setIndicatorVisible(false)
                    this.banner.setBannerPageClickListener(bannerPageClickListener)
                    MainViewHolder(root, this)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // With no rows the list stays empty, so the banner alone is never shown. Otherwise the
        // count is rows + 1 for the banner, plus 1 more when the footer is on (5 rows gives 6 or
        // 7).
        if (this.datas.size == 0) return 0
        return if (!isShow) this.datas.size + 1 else this.datas.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        //最后一个
        if (isFooter(position)) {
            return TYPE_FOOTER
        }
        //第一个显示banner
        if (position == 0) {
            return TYPE_BANNER
        }
        //正常流程
        val entity = this.datas.getOrNull(position - 1)
        return when (entity?.type?.type ?: TYPE_BANNER) {
            TYPE.TYPE_HEADER.type -> TYPE_GROUP
            TYPE.TYPE_CONTENT_ENTITY.type -> TYPE_ITEM
            else -> TYPE_BANNER
        }
    }

    /**
     * Reports exposure for the selected banner, with a null title sent as an empty string. It
     * updates the title text only if the banner row is laid out, and it always forwards the index
     * to the indicator.
     */
    override fun onPageSelected(position: Int) {
        selectedBannerPosition = position
        val banner = banners.getOrNull(position)
        banner?.let {
            bannerExposeCallback(banner.sowingId, position, StringUtils.nullToEmpty(banner.title), banner.picType, banner.picValue)
            setBannerTitle(banner.title, getHeaderBinding())
        }
        bannerIndicator?.onPageSelected(position)
    }

    private fun setBannerTitle(
        title: String?,
        headerBinding: VarietyVideoLayoutVarietyBannerBinding?,
    ) {
        headerBinding?.bannerTitle?.text = title
    }

    /**
     * Pixel width of an indicator with one wide (selected) dot and length - 1 narrow dots, with a
     * gap after each narrow one. Example: 4 banners give 3 narrow widths + 3 gaps + 1 wide width.
     */
    private fun getIndicatorLength(length: Int): Int {
        return defaultIndicatorW * (length - 1) + (length - 1) * indicatorGap + maxIndicatorW
    }

    override fun onPageScrollStateChanged(state: Int) {
        bannerIndicator?.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, currentPosition: Int,
                                currentSelected: Int) {
        bannerIndicator?.onPageScrolled(position, positionOffset, currentPosition, currentSelected)
    }

    override fun onPageScrolled(
        position: Int,
        offset: Float,
        positionOffsetPixels: Int,
    ) {
        bannerIndicator?.onPageScrolled(position, offset, positionOffsetPixels)
    }

    /**
     * Position 0 rebuilds the whole carousel from banners. Other positions bind datas[position -
     * 1] according to its type. The footer needs no data.
     */
    override fun onBindViewHolder(holder: MainViewHolder, position: Int) {
        CommonLog.v(TAG, "onBindViewHolder.position:$position")
        //footer显示固定区域
        if (isFooter(position)) {
            return
        }
        //首个banner
        if (position == 0) {
            // If the holder is not a banner binding, binding is skipped.
            val binding = holder.dataBinding as? VarietyVideoLayoutVarietyBannerBinding ?: return
            try {
                binding.indicator.totalCount = banners.size
                binding.banner.setPages(
                    banners.toList(), bannerViewFactory
                )
                // A single banner neither loops nor swipes; with two or more, both are enabled.
                binding.banner.setCanLoop(banners.size > 1)
                binding.banner.start()
                binding.banner.setEnabledSwipe(banners.size > 1)
                bannerTitleCache = ""
                // Shows the first banner's title, since position is always 0 here.
                banners.getOrNull(position)?.apply { setBannerTitle(title, binding) }
                val indicatorLen = getIndicatorLength(banners.size)
                //indicator和title间隔
                val tipInterval = indicatorLen + 60
                binding.bannerTitle.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply {
                        this.setMargins(
                            DisplayUtils2.dp2px(
                                AppContextHolder.getInstance().appContext,
                                11f
                            ),
                            0,
                            DisplayUtils2.dp2px(
                                AppContextHolder.getInstance().appContext,
                                tipInterval / 3f
                            ),
                            0
                        )
                    }
                binding.executePendingBindings()
            } catch (e: Exception) {
                // Any failure while setting up the carousel is logged and the rest of the bind is
                // skipped.
                CommonLog.v(TAG, "onBindViewHolder.banner bind failed:$e")
            }
        } else {//正常列表
            val entity = datas[position - 1]
            when (entity.type) {
                TYPE.TYPE_HEADER -> {
                    val binding =
                        holder.dataBinding as? VarietyVideoLayoutVarietyClassifyGroupBinding
                            ?: return
                    binding.info = entity.headerEntity
                    // The click reads binding.info at click time, so it uses the header bound
                    // last. It does nothing if the header is null.
                    binding.moreText.setOnClickListener {
                        val info = binding.info ?: return@setOnClickListener
                        openMoreCallback(info)
                    }
                    binding.executePendingBindings()
                }
                TYPE.TYPE_CONTENT_ENTITY -> {
                    val binding =
                        holder.dataBinding as? VarietyVideoLayoutVarietyClassifyItemNewBinding
                            ?: return
                    binding.info = entity
                    // Both sides' label images get an empty URI on every content bind, before
                    // exposure is reported.
                    resetLabel(binding)
                    // Exposure is reported on each bind of the row, once per non-null side.
                    exposeItem(binding.info?.leftContentEntity)
                    exposeItem(binding.info?.rightContentEntity)
                    // The entry is read from the clicked view's tag; a tag that is not a
                    // ContentEntity makes the click a no-op.
                    binding.leftItem?.root?.setOnClickListener { view ->
                        (view?.tag as? ContentEntity)?.let { clickItem(it) }
                    }
                    binding.rightItem?.root?.setOnClickListener { view ->
                        (view?.tag as? ContentEntity)?.let { clickItem(it) }
                    }
                    binding.executePendingBindings()
                }
                else -> {
                }
            }
        }
    }

    private fun resetLabel(binding: VarietyVideoLayoutVarietyClassifyItemNewBinding) {
        binding.leftItem?.labelImage?.setImageURI("")
        binding.rightItem?.labelImage?.setImageURI("")
    }

    /**
     * The entry's moduleId goes to the callback's opType slot. A null side, such as a row with
     * only a left entry, reports nothing.
     */
    private fun exposeItem(item: ContentEntity?) {
        item ?: return
        itemExposeCallback(
            item.contentId,
            item.position,
            item.contentTitle,
            item.contentType,
            item.moduleId,
            item.contentValue
        )
    }

    private fun clickItem(entity: ContentEntity) {
        // A null moduleId is passed as an empty string.
        classifyClickCallback(entity, entity.moduleId ?: "", entity.position)
    }

    /**
     * isFirst为第一页时清空已有数据
     */
    fun setData(data: VarietyEntity, isFirst: Boolean = false) {
        // require throws IllegalArgumentException when called off the main thread.
        require(AppExecutors.isMainThread())
        // A first page clears the rows but not the banners; any other call appends and raises
        // currentPage.
        if (isFirst) {
            this.datas.clear()
            currentPage = 1
        } else {
            currentPage++
        }
        totalPage = data.count
        // Banners change only when the new list is non-empty and TabJumpHelper.isSameData reports
        // it differs from the current one. An empty list keeps the old banners.
        if (data.banner.banners.isNotEmpty() &&
            !TabJumpHelper.isSameData(banners, data.banner.banners)) {
            banners.clear()
            banners.addAll(data.banner.banners)
            // The banner row is rebuilt in place only if it is currently laid out; otherwise the
            // notify below rebinds it through onBindViewHolder.
            val header = mainList.findViewHolderForAdapterPosition(0) as? MainViewHolder
            header?.dataBinding?.apply {
                if (this is VarietyVideoLayoutVarietyBannerBinding) {
                    try {
                        this.indicator.totalCount = banners.size
                        this.banner.setCanLoop(banners.size > 1)
                        this.banner.setPages(banners.toList(),
                            bannerViewFactory)
                        // Jumps back to the first page and shows its title; banners[0] exists
                        // because the list was just checked non-empty.
                        this.banner.viewPager.currentItem = 0
                        this.bannerTitle.text = banners[0].title
                        this.executePendingBindings()
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // Stops any scroll in progress before the rows change, then appends the converted rows and
        // redraws the whole list.
        mainList.stopScroll()
        datas.addAll(ConvertedVarietyEntity.covert(data))
        notifyDataSetChanged()
    }

    /**
     * Clears both sides' info when a content row is recycled; other holder types are left as they
     * are.
     */
    override fun onViewRecycled(holder: MainViewHolder) {
        super.onViewRecycled(holder)
        (holder.dataBinding as? VarietyVideoLayoutVarietyClassifyItemNewBinding)?.apply {
            leftItem?.info = null
            rightItem?.info = null
        }
    }

    /**
     * Returns null when position 0 is not laid out, so callers update the title only while the
     * banner row exists.
     */
    private fun getHeaderBinding(): VarietyVideoLayoutVarietyBannerBinding? {
        return (mainList.findViewHolderForAdapterPosition(0) as? com.heytap.yoli.plugin.varietyvideo.main.MainViewHolder)?.dataBinding as? com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoLayoutVarietyBannerBinding
    }

    /**
     * Does nothing if the banner row is not laid out; otherwise it starts or pauses autoplay.
     */
    private fun openBannerLoop(isOpen: Boolean) {
        val header =
            mainList.findViewHolderForAdapterPosition(0) as? com.heytap.yoli.plugin.varietyvideo.main.MainViewHolder
                ?: return
        val binding = header.dataBinding as? VarietyVideoLayoutVarietyBannerBinding ?: return
        if (isOpen) {
            binding.banner.start()
        } else {
            binding.banner.pause()
        }
    }

    /**
     * Ignores clicks whose index falls outside banners; otherwise it passes the banner and its
     * index to bannerClickCallback.
     */
    private val bannerPageClickListener = object : MZBannerView.BannerPageClickListener{
        override fun onPageClick(view: View?, position: Int) {
            val banner = banners.getOrNull(position)
            bannerClickCallback(banner ?: return, position)
        }
    }

    /**
     * The view type codes are used only by this adapter; TYPE_BANNER is also the fallback for
     * unknown entries.
     */
    companion object {
        private const val TAG = "MainContentAdapter"
        private const val TYPE_BANNER = 1
        private const val TYPE_GROUP = 2
        private const val TYPE_ITEM = 3
        private const val TYPE_FOOTER = 4
    }
}

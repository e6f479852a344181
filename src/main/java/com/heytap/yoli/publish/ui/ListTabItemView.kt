/*
 * A FrameLayout that shows one tab of a publisher's video list, paged from the bottom, with
 * loading, empty and error states driven by a data-binding LoadingState. Construction inflates the
 * layout and wires the adapter and the subclass's layout manager into the RecyclerView. It sets up
 * SmartRefreshLayout for load-more only, then calls refresh to ask the view model for the first
 * page. With userLiveDataResult false, results come back through onListChanged, which fills the
 * adapter, settles the footer and updates the state. With it true, loadListV2_new is called and
 * gets no callback from this class. Exposure reporting follows curPos, which the owner keeps
 * current through setCurrentPos.
 */
package com.heytap.yoli.publish.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.heytap.mid_kit.common.ViewUtils2
import com.heytap.mid_kit.common.operator.PublisherOperator
import com.heytap.mid_kit.common.publish.pojo.LoadingState
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.mid_kit.common.utils.ToastCompat2
import com.heytap.mid_kit.common.view.RecycleViewFooter
import com.heytap.playerwrapper.NetworkObserver
import com.heytap.playerwrapper.NetworkUtils2
import com.heytap.yoli.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.databinding.PublisherHomeListviewBinding
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.publish.ui.adapter.AdapterCallback
import com.heytap.yoli.publish.ui.adapter.VideoListAdapter
import com.heytap.yoli.publish.viewmodel.PublisherViewModel
import com.heytap.yoli.utils.exposure.ShowReporter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

/**
 * Subclasses provide createLayoutManager and may override onInit; both run inside this class's
 * init block, before any subclass property initializer has run.
 */
abstract class ListTabItemView(
    type: String,
    viewModel: PublisherViewModel?,
    listAdapter: VideoListAdapter? = null,
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    userLiveDataResult: Boolean = false
) : FrameLayout(context, attributeSet, defStyleAttr), AdapterCallback {

    companion object {
        const val TYPE_SMALL_VIDEO = "small_video"
        const val TYPE_VIDEO = "video"
    }
    /**
     * curPos is compared with videoPos (0) and smallVideoPos (1) to tell whether this tab is the
     * selected one. The default of 0 counts the video tab as selected until setCurrentPos changes
     * it.
     */
    var curPos = 0
    val videoPos = 0
    val smallVideoPos = 1

    val type: String
    val viewModel: PublisherViewModel?
    protected val listAdapter: VideoListAdapter?
    val userLiveDataResult: Boolean
    /**
     * The layout is inflated with attachToRoot true, so its root becomes a child of this view. It
     * must be declared before rvWithTopLine and dividerLine, because they are looked up inside it.
     */
    private val dataBinding: PublisherHomeListviewBinding = DataBindingUtil.inflate<ViewDataBinding>(
        LayoutInflater.from(context), R.layout.publisher_home_listview, this, true
    ) as PublisherHomeListviewBinding

    /**
     * Left unset unless setNoNetworkBtnClickListener is called; RetryClickListener checks
     * isInitialized before invoking it.
     */
    private lateinit var noNetworkBtnClickListener: () -> Unit
    protected val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * The XML-style constructors pass an empty type and a null view model. An empty type matches
     * neither TYPE constant, so no exposure is reported, and with no view model no loads run.
     */
    constructor(context: Context, attributeSet: AttributeSet) : this("", null, null, context, attributeSet)

    /**
     * This listener does nothing; it is registered on attach and unregistered on detach.
     */
    private val networkObserver: NetworkObserver.NetworkChangeListener = EmptyNetworkObserver
    val rvWithTopLine: RecyclerView = ViewUtils2.findViewById<RecyclerView>(dataBinding.root, R.id.publisher_list) as RecyclerView
    private val dividerLine: View = ViewUtils2.findViewById<View>(dataBinding.root, R.id.divider_line)
    private lateinit var refreshLayout: SmartRefreshLayout

    init {
        this.type = type
        this.viewModel = viewModel
        this.listAdapter = listAdapter
        this.userLiveDataResult = userLiveDataResult
        // Shows the loading state and asks for the first page before the adapter and layout
        // manager are set on the list.
        refresh(dataBinding)
        dataBinding.retryButton.setOnClickListener(RetryClickListener(dataBinding, this))
        listAdapter?.apply { adapterCallback = this@ListTabItemView }
        rvWithTopLine.apply {
            setHasFixedSize(true)
            layoutManager = createLayoutManager()
            adapter = this@ListTabItemView.listAdapter
        }
        refreshLayout = findViewById(R.id.refresh_layout)
        refreshLayout.setEnableOverScrollDrag(true)
        // Pull-to-refresh is off; only the bottom load-more gesture fetches data.
        refreshLayout.setEnableRefresh(false)

        val recycleViewFooter = RecycleViewFooter(context)
        refreshLayout.setRefreshFooter(recycleViewFooter)
        // getDimension returns pixels, which are converted to dp before being passed to
        // setFooterHeight.
        val footerHeight = refreshLayout.resources.getDimension(R.dimen.recycler_footer_height).toInt()
        refreshLayout.setFooterHeight(
            DisplayUtils2.px2dp(context, footerHeight)
        )
        // The adapter's lastBeHotTime and pageNum act as the paging cursor. The same request is
        // made in refresh.
        refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            if (userLiveDataResult) {
                viewModel?.run {
                    loadListV2_new(isSmallVideo(), this@ListTabItemView.listAdapter?.lastBeHotTime, this@ListTabItemView.type, false, this@ListTabItemView.listAdapter?.pageNum!!)
                }
            } else {
                viewModel?.run {
                    loadListV2(
                        isSmallVideo(),
                        this@ListTabItemView.listAdapter?.lastBeHotTime,
                        this@ListTabItemView::onListChanged,
                        false,
                        this@ListTabItemView.listAdapter?.pageNum!!
                    )
                }
            }
        })
        rvWithTopLine.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is true once the list has left the top. INVISIBLE, not
                // GONE, keeps the divider's space, so the list does not shift.
                if (recyclerView.canScrollVertically(-1)) {
                    dividerLine.visibility = View.VISIBLE
                } else {
                    dividerLine.visibility = View.INVISIBLE
                }
            }
        })
        rvWithTopLine.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Only the selected tab reports, the small-video tab at position 1 or the video
                // tab at position 0, using the item's R.id.tag_show tag. Detach below ends the
                // exposure for every tab.
                if ((isSmallVideo() && curPos == smallVideoPos) || (isVideo() && curPos == videoPos)) {
                    ShowReporter.getInstance().itemShow(view.getTag(R.id.tag_show), "pgc_list")
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                ShowReporter.getInstance().itemShowEnd(view.getTag(R.id.tag_show))
            }
        })
        onInit(rvWithTopLine)
    }

    constructor(context: Context) : this("", null, null, context)
    constructor(context: Context, attriSet: AttributeSet, defStyleAttr: Int) : this(
        "",
        null,
        null,
        context,
        attriSet,
        defStyleAttr
    )

    private fun isSmallVideo() = type == TYPE_SMALL_VIDEO
    private fun isVideo() = type == TYPE_VIDEO

    open protected fun onInit(recyclerView: RecyclerView) = Unit

    /**
     * Affects only children attached after the call; items already on screen are not reported
     * again.
     */
    fun setCurrentPos(selCurPos: Int) {
        curPos = selCurPos
    }

    /**
     * Worked example: a decor view 2000 px tall and headerHeight 600 give a top padding of (2000 -
     * 600) shr 1 = 700. The method returns early when there is no view model or the context is not
     * an Activity.
     */
    private fun checkRelayoutErrorContainer() {
        val vm = viewModel?.let { it } ?: run { return }
        val window = (context as? Activity)?.window ?: return
        val decorView = window.decorView ?: return
        val contentHeight = decorView.height
        val headerHeight = vm.headerHeight
        // vertically centre the container in the space below the header
        val paddingTop = (contentHeight - headerHeight) shr 1
        dataBinding.contentContainer.run {
            setPaddingRelative(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }

    /**
     * hasError only counts on the first page, so a later-page failure never shows the full-page
     * error. hasNetwork is sampled at call time, and executePendingBindings applies the state at
     * once.
     */
    private fun setEmpty(isLoading: Boolean, isFirstPage: Boolean, hasError: Boolean, isEmpty: Boolean) {
        dataBinding.state = LoadingState(
            isLoading = isLoading,
            hasError = isFirstPage && hasError,
            hasNetwork = NetworkUtils2.isNetworkAvailable(context),
            isEmpty = isEmpty
        )
        dataBinding.executePendingBindings()
    }

    fun setNoNetworkBtnClickListener(lis: () -> Unit) {
        noNetworkBtnClickListener = lis
    }

    /**
     * A page with fewer than 12 items is treated as the last. For example, a first page of 8 items
     * is shown, then load-more is disabled and the end marker appears. A page of exactly 12 keeps
     * load-more on.
     */
    fun onListChanged(data: List<FeedsVideoInterestInfo>?, success: Boolean, isFirstPage: Boolean) {

        (listAdapter ?: return).apply {
            if (success) {
                if (isFirstPage) {
                    if (data.isNullOrEmpty()) {
                        // zero data : empty page
                        refreshLayout.setNoMoreData(true)
                        refreshLayout.finishLoadMoreWithNoMoreData()
                        // !hasData() is read without a setData call, so it reflects whatever the
                        // adapter already holds.
                        setEmpty(false, !hasData(), false, true)
                    } else {
                        setData(data) // first page success
                        refreshLayout.finishLoadMore(true)
                        setEmpty(false, !hasData(), false, false)
                        if (data.size < 12) {
                            refreshLayout.setNoMoreData(true)
                            refreshLayout.finishLoadMoreWithNoMoreData()
                            isShowEnd(true)
                            refreshLayout.setEnableLoadMore(false)
                        }
                    }
                } else {
                    // 其他页
                    setEmpty(false, false, false, false)
                    // A null later page counts as a failed load-more. Load-more stays enabled, so
                    // the user can pull again.
                    if (data == null) {
                        refreshLayout.finishLoadMore(false)
                    } else if (data.isEmpty() || data.size < 12) {
                        refreshLayout.setNoMoreData(true)
                        refreshLayout.finishLoadMoreWithNoMoreData()
                        setData(data)
                        isShowEnd(true)
                        refreshLayout.setEnableLoadMore(false)
                    } else {
                        refreshLayout.finishLoadMore(true)
                        setData(data)
                    }
                }
            } else if (isFirstPage && !hasData()) {
                setEmpty(false, true, true, true)
            } else {
                // 加载下一页失败的话
                setEmpty(false, false, true, false)
                // finishLoadMore(500) closes the footer after 500 ms and keeps the items already
                // loaded; the toast appears only when the device is offline.
                refreshLayout.finishLoadMore(500)
                if (!NetworkUtils2.isNetworkAvailable(context)) {
                    ToastCompat2.makeText(context.applicationContext ?: AppContextHolder.getInstance().appContext, R.string.no_network_unified).show()
                }
            }
        }
    }

    internal class RetryClickListener(
            private val binding: PublisherHomeListviewBinding,
            private val tabView: ListTabItemView
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Runs the optional hook first, then reloads through refresh, which shows the loading
            // state again.
            if (tabView::noNetworkBtnClickListener.isInitialized) {
                tabView.noNetworkBtnClickListener.invoke()
            }
            tabView.refresh(binding)
        }
    }

    /**
     * Every item gets the same JSON string built from the view model's current publisherInfo.
     */
    protected fun ammendPublisherInfo(infos: List<FeedsVideoInterestInfo>) {
        infos.forEach {
            appendInfoItem(it)
        }
    }

    protected fun appendInfoItem(it: FeedsVideoInterestInfo) {
        it.publisherInfo = PublisherOperator.CONVERTER.toJsonString(viewModel?.publisherInfo)
    }

    internal fun refresh(binding: PublisherHomeListviewBinding) {
        // LoadingState(isLoading = true, hasError = false, hasNetwork = true, isEmpty = false)
        // shows only the spinner until a result arrives.
        binding.state = LoadingState(true, false, true, false)
        if (userLiveDataResult) {
            viewModel?.run {
                loadListV2_new(isSmallVideo(), this@ListTabItemView.listAdapter?.lastBeHotTime, this@ListTabItemView.type, false, this@ListTabItemView.listAdapter?.pageNum!!)
            }
        } else {
            viewModel?.run {
                loadListV2(
                    isSmallVideo(),
                    this@ListTabItemView.listAdapter?.lastBeHotTime,
                    this@ListTabItemView::onListChanged,
                    false,
                    this@ListTabItemView.listAdapter?.pageNum!!
                )
            }
        }
        binding.executePendingBindings()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with the unregister call in onDetachedFromWindow, so each attach
        // and detach cycle leaves the observer list unchanged.
        NetworkObserver.getInstance().registerObserver(networkObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NetworkObserver.getInstance().unregisterObserver(networkObserver)
    }

    internal object EmptyNetworkObserver : NetworkObserver.NetworkChangeListener {
        override fun onNetworkChanged(available: Boolean, networkType: Int, subType: Int, netWorkMetered: Boolean) {
            /* Do Nothing */
        }
    }

    /**
     * Called once from the init block to set the RecyclerView's layout manager.
     */
    protected abstract fun createLayoutManager(): RecyclerView.LayoutManager
}

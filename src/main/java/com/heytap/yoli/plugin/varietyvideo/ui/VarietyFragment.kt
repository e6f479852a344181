/*
 * Builds a tab screen that shows a paged list of variety content, with pull-to-refresh and
 * load-more, and reports exposure, click and viewing-time statistics. The fragment is its own
 * result callback: the first load and the retry button pass it to VarietyViewModel.loadData, and
 * invoke then fills MainContentAdapter, updates the load-more state via checkNoMoreData and
 * switches between list, retry and placeholder views in refreshUI. Pull-to-refresh and load-more
 * use inline callbacks that follow the same pattern. lastVisibleInTimestamp is shared by onResume,
 * onHiddenChanged, onStop and statViewTime to measure how long the tab was visible.
 */
package com.heytap.yoli.plugin.varietyvideo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.mid_kit.common.base.BaseFragment
import com.heytap.mid_kit.common.bean.BannerItem
import com.heytap.mid_kit.common.bean.ContentEntity
import com.heytap.mid_kit.common.bean.HeaderEntity
import com.heytap.mid_kit.common.bean.VarietyEntity
import com.heytap.mid_kit.common.network.viewmodel.VarietyViewModel
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter
import com.heytap.mid_kit.common.utils.ActivityJumpUtils
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.mid_kit.common.utils.ScreenUtils
import com.heytap.mid_kit.common.utils.TabJumpHelper
import com.heytap.mid_kit.common.utils.TabTypeHelper
import com.heytap.mid_kit.common.utils.ToastCompat2
import com.heytap.mid_kit.common.view.BallPulseHeader
import com.heytap.mid_kit.common.view.PluginBaseFragmentN
import com.heytap.mid_kit.common.view.RecycleViewFooter
import com.heytap.playerwrapper.NetworkUtils2
import com.heytap.yoli.plugin.varietyvideo.R
import com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoFragmentVarietyBinding
import com.heytap.yoli.plugin.varietyvideo.main.MainContentAdapter
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Implementing the three-argument function type lets the fragment pass itself as the loadData
 * callback, receiving the entity, a success flag and a third Boolean.
 */
class VarietyFragment:PluginBaseFragmentN(), (VarietyEntity?, Boolean, Boolean) -> Unit {

    /**
     * Created lazily and scoped to this fragment, so every load and every callback in this class
     * uses the same view model instance.
     */
    private val viewModel: VarietyViewModel by lazy {
        ViewModelProviders.of(this).get(VarietyViewModel::class.java)
    }
    private var tabInfo: TabInfo? = null
    /**
     * Holds the inflated view, so the layout, listeners and first load are set up only once per
     * fragment instance, even if onCreateView runs again.
     */
    private var rootView: View? = null
    internal var dataBinding: VarietyVideoFragmentVarietyBinding? = null
    private var mainAdapter: MainContentAdapter? = null
    /**
     * Reflects the last onHiddenChanged value and lets onStop skip a second view-time report for a
     * tab that is already hidden.
     */
    private var isHiddenFragment = false
    private var lastVisibleInTimestamp: Long = 0
    /**
     * The tab is read before super stores the bundle; a missing key or a value of another type
     * leaves tabInfo null, which later turns off statistics and gives an empty featureId.
     */
    override fun setArguments(args: Bundle?) {
        tabInfo = args?.getSerializable(BaseFragment.KEY_TAB_INFO) as? TabInfo
        super.setArguments(args)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Runs on every onCreateView call, including calls that return the cached view, so each
        // time the view is recreated the page view is reported again.
        tabInfo?.let {
            context?.let { it1 -> TabJumpHelper.statPageShow(it1,it.order,it.entryId,it.entryName) }
        }
        if (rootView == null) {
            DataBindingUtil.inflate<VarietyVideoFragmentVarietyBinding>(
                inflater, R.layout.variety_video_fragment_variety, container, false
            ).also {
                this.dataBinding = it
            }.also { binding ->
                val featureId = tabInfo?.entryValue ?:""
                // Set before any loadData call in this method, so every request made here uses the
                // tab's entryValue, or an empty id when there is no tab.
                viewModel.featureId = featureId
                // Pads the content down by the status bar height so it does not sit under the
                // status bar.
                binding.root.setPaddingRelative(0, ScreenUtils.getStatusBarHeight(context), 0, 0)
                binding.apply {
                    refreshLayout.apply {
                        setEnableRefresh(true)
                        setEnableOverScrollDrag(true)
                        setEnableFooterFollowWhenLoadFinished(false)
                        // Uses activity!!, so this setup expects the fragment to be attached to an
                        // activity when the view is created.
                        val mainColor = activity!!.resources.getColor(R.color.variety_video_channel_text_highlight)
                        val color = mainColor
                        setDragRate(1f)
                        // The footer height dimension comes in pixels and is converted to dp
                        // before it is passed to setFooterHeight.
                        setFooterHeight(DisplayUtils2.px2dp(this@VarietyFragment.context, this@VarietyFragment.resources.getDimension(R.dimen.recycler_footer_height).toInt()))
                        // The header animates in the channel highlight color, spans the full width
                        // and is 46dp tall after the dp-to-px conversion.
                        setRefreshHeader(
                            BallPulseHeader(activity!!).setNormalColor(color)
                                .setAnimatingColor(color) as RefreshHeader,ViewGroup.LayoutParams.MATCH_PARENT
                            ,com.heytap.yoli.utils.ScreenUtils.dip2px(activity!!,46f))
                        RecycleViewFooter(this@VarietyFragment.context).also {
                            it.setBackgroundResource(R.drawable.variety_video_variety_color)
                            it.setAccentColorId(R.color.variety_video_white)
                        }.also { setRefreshFooter(it) }
                        // When offline, the refresh ends at once with a toast and no request is
                        // sent; otherwise the first page is fetched again and replaces the list.
                        setOnRefreshListener(object : OnRefreshListener {
                            override fun onRefresh(refreshlayout: RefreshLayout) {
                                if (!NetworkUtils2.isNetworkAvailable(this@VarietyFragment.context)) {
                                    val tips = R.string.variety_video_no_network_unified
                                    this@VarietyFragment.context?.let {
                                        ToastCompat2.makeText(it, tips).show()
                                        binding.refreshLayout.finishRefresh(true)
                                    }
                                    return
                                }
                                // Hides the adapter's end marker before reloading, since a fresh
                                // first page may have more pages after it.
                                mainAdapter?.isShowEnd(false)
                                // Load-more is turned back on first because checkNoMoreData may
                                // have turned it off on an earlier last page; a good result
                                // replaces the adapter data (second argument true) and scrolls to
                                // the top.
                                viewModel.loadData(false){dataList:VarietyEntity?, success:Boolean, hasMore: Boolean ->
                                    binding.refreshLayout.finishRefresh(true)
                                    binding.refreshLayout.let {
                                        it.setEnableLoadMore(true)
                                    }
                                    // Reads the property into a local once, so the null checks and
                                    // calls below all use the same binding.
                                    val dataBinding = dataBinding
                                    if (success && dataList != null) {
                                        (dataBinding?.mainList?.adapter as? MainContentAdapter)?.setData(dataList,true)
                                        dataBinding?.mainList?.scrollToPosition(0)
                                    }
                                    // A failed request shows one of two toasts: the no-network
                                    // text when the device is offline at callback time, otherwise
                                    // the service error text.
                                    if (!success){
                                        //网络请求异常
                                        if (!NetworkUtils2.isNetworkAvailable(this@VarietyFragment.context)){
                                            val tips = R.string.variety_video_no_network_unified
                                            val context = this@VarietyFragment.context ?: return@loadData
                                            ToastCompat2.makeText(context, tips).show()
                                        }else{
                                            val tips = R.string.variety_video_error_tip_service
                                            val context = this@VarietyFragment.context ?: return@loadData
                                            ToastCompat2.makeText(context, tips).show()
                                        }
                                    }
                                    // Runs after both success and failure, so the refresh layout's
                                    // load-more state always matches the adapter's page counters.
                                    checkNoMoreData(binding,success)
                                }
                            }
                        })
                        setOnLoadMoreListener(object : OnLoadMoreListener {
                            override fun onLoadMore(refreshlayout: RefreshLayout) {
                                if (!NetworkUtils2.isNetworkAvailable(this@VarietyFragment.context)) {
                                    val tips = R.string.variety_video_no_network_unified
                                    this@VarietyFragment.context?.let {
                                        ToastCompat2.makeText(it, tips).show()
                                        // When offline, the footer is told to finish with a 500 ms
                                        // delay and no request is made.
                                        refreshlayout.finishLoadMore(500)
                                    }
                                    return
                                }
                                // Requests the page after the adapter's currentPage, falling back
                                // to 0 when there is no adapter; setData without the second
                                // argument adds to the current list.
                                viewModel.loadData(false,mainAdapter?.currentPage ?:0){ dataList: VarietyEntity?, b: Boolean, b2: Boolean ->
                                    if (b && dataList != null) {
                                        (dataBinding?.mainList?.adapter as? MainContentAdapter)?.setData(dataList)
                                    }
                                    checkNoMoreData(binding,b)
                                }
                            }

                        })
                    }
                    mainList.layoutManager = LinearLayoutManager(context)
                    // The adapter gets the five handlers below as function references and is added
                    // as a lifecycle observer, so it follows this fragment's lifecycle events.
                    mainList.adapter = MainContentAdapter(mainList,::bannerExposed,::itemExposed,::onBannerClicked,::onClassifyClicked,::openMore).also {
                        lifecycle.addObserver(it)
                        mainAdapter = it
                    }
                    // 重试点击事件
                    noNetworkRetry.setOnClickListener {
                        // Puts the layout into its refreshing state, then loads the first page
                        // with the fragment as callback, so invoke and refreshUI handle the
                        // result.
                        dataBinding?.refreshLayout?.autoRefresh()//布局变为刷新状态
                        viewModel.loadData(true,0, this@VarietyFragment)
                    }
                }
                //数据加载，首次进入
                viewModel.loadData(true,0, this)

                // Forces left-to-right layout on the whole screen, whatever the device's locale
                // direction.
                binding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
                rootView = binding.root
            }
        }
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bus sends a zero-based tab position while TabInfo.order is one-based; for example a
        // position of 2 matches the tab with order 3, which scrolls to the top and starts a
        // refresh. The observer is tied to this fragment's lifecycle.
        LiveDataBus.get().with("refresh_maintab")
            .observe(this as LifecycleOwner, Observer { position ->
                if (position is Int && position + 1 == tabInfo?.order) {
                    dataBinding?.apply {
                        mainList.smoothScrollToPosition(0)
                        refreshLayout.autoRefresh()
                    }
                }
            })
    }

    /**
     * After a successful load the footer either closes normally or, when currentPage has reached
     * totalPage, shows the end marker and turns off load-more. For example currentPage 3 and
     * totalPage 3 gives the no-more-data state, while 2 of 3 only finishes loading. A failed load
     * finishes the footer as failed, and nothing happens without an adapter.
     */
    internal fun checkNoMoreData(binding: VarietyVideoFragmentVarietyBinding, success: Boolean) {
        val adapter = mainAdapter
        if (adapter == null) {
            return
        }
        val totalPage = adapter.totalPage
        val crtPage = adapter.currentPage

        if (success) {
            if (crtPage >= totalPage) {
                //没有更多数据
                adapter.isShowEnd(true)
                binding.refreshLayout.setEnableLoadMore(false)
                binding.refreshLayout.setNoMoreData(true)
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore(true)
            }
        } else {
            binding.refreshLayout.finishLoadMore(false)
        }
    }

    // 首次及重试加载的结果回调
    override fun invoke(dataList: VarietyEntity?, success: Boolean, isFirst: Boolean) {
        // First-load and retry results replace the list rather than add to it, the same as
        // pull-to-refresh.
        if (success && dataList != null) {
            (dataBinding?.mainList?.adapter as? MainContentAdapter)?.setData(dataList, true)
        }
        dataBinding?.let {
            checkNoMoreData(it, success)
        }
        refreshUI(isFirst, success)
    }

    override fun onResume() {
        super.onResume()
        // Starts the view-time window each time the fragment resumes.
        lastVisibleInTimestamp = System.currentTimeMillis()
    }

    /**
     * When isFrist is false the list is always shown and the retry and placeholder views hidden.
     * When it is true, success shows the list and failure shows the retry container instead, with
     * an error text and icon that depend on the network.
     */
    private fun refreshUI(isFrist:Boolean, success: Boolean) {
        if (context == null) {
            return
        }
        // Scratch value reused for each view's target visibility; a view is only changed when its
        // state differs from the target.
        var v = 0
        dataBinding?.let {
            // Auto load-more is turned on at the start of every call; only the failed first-load
            // path below turns it off again.
            dataBinding?.refreshLayout?.setEnableAutoLoadMore(true)
            if (!isFrist) {
                v = if (it.mainList.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                if (v != View.VISIBLE) {
                    it.mainList.visibility = View.VISIBLE
                }

                v = if (it.retryContainer.visibility == View.GONE) View.GONE else View.VISIBLE
                if (v != View.GONE) {
                    it.retryContainer.visibility = View.GONE
                }

                v = if (it.varietyPlaceholder.visibility == View.GONE) View.GONE else View.VISIBLE
                if (v != View.GONE) {
                    it.varietyPlaceholder.visibility = View.GONE
                }

            } else {
                v = if (success) View.VISIBLE else View.GONE
                if (it.mainList.visibility != v) {
                    it.mainList.visibility = v
                }
                v = if (!success) View.VISIBLE else View.GONE
                if (it.retryContainer.visibility != v) {
                    it.retryContainer.visibility = v
                }
                // After a failed first load, automatic and manual load-more are both turned off,
                // so the retry button becomes the way to load again.
                if (!success) {
                    dataBinding?.refreshLayout?.setEnableAutoLoadMore(false)
                    dataBinding?.refreshLayout?.setEnableLoadMore(false)
                    // Network state is checked when the result arrives: offline shows the no-wifi
                    // icon and no-network text, while online hides the icon and shows the generic
                    // load error.
                    val networkAvaliable = NetworkUtils2.isNetworkAvailable(context)
                    v = if (networkAvaliable) View.GONE else View.VISIBLE
                    if (it.noWifi.visibility != v) {
                        it.noWifi.visibility = v
                    }
                    it.errorTips.setText(if (networkAvaliable)  R.string.variety_video_load_error else R.string.variety_video_nonetwork)
                }
                
                // The placeholder is hidden in both branches, so it can only be seen before the
                // first result comes back.
                v = if (it.varietyPlaceholder.visibility == View.GONE) View.GONE else View.VISIBLE
                if (v != View.GONE) {
                    it.varietyPlaceholder.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 内容曝光
     */
    private fun itemExposed(docId:String?, pos:Int, title:String?, category:String?, moduleId:String?,contentId:String?) {
        // Nothing is reported without a tab or a context; contentId is stored as the exposure's
        // fromId, and false marks this as a content item.
        val tabInfo = tabInfo?:return
        val context = context ?:return
        ExposeInfo().also {
            it.docId = docId
            it.position = pos
            it.channel = tabInfo.entryName
            it.fromId = contentId
            it.title = title
            it.category = category
            it.moduleId = moduleId
        }.let {
            ExposeManager.exposeItem(context, it, false)
        }
    }


    /**
     * Same as itemExposed, but with no module id, the adapter's fromid passed through, and true
     * marking a banner exposure.
     */
    private fun bannerExposed(docId: String?, pos: Int, title: String, category: String?, fromid: String?) {
        val tabInfo = tabInfo?:return
        val context = context ?:return
        ExposeInfo().also {
            it.docId = docId
            it.position = pos
            it.channel = tabInfo.entryName
            it.fromId = fromid
            it.title = title
            it.category = category
        }.let {
            ExposeManager.exposeItem(context, it, true)
        }
    }

    /**
     * The click statistic needs tabInfo, but the jump still runs without one as long as a context
     * exists.
     */
    private fun onBannerClicked(entity: BannerItem, position: Int) {
        if (CommonBuildConfig.DEBUG) {
            CommonLog.d(TAG, "onBannerClicked.entity:$entity")
        }
        val content = context  ?:return
        tabInfo?.also {
            TabJumpHelper.statBannerClicked(
                context = content,
                docId = entity.sowingId,
                position = position,
                fromId = entity.picValue,
                channelName = it.entryName,
                title = entity.title,
                category = entity.picType,
                videoCategory = entity.picType
            )
        }
        // The banner's picType picks the tab type and picValue is the target; true marks a banner,
        // the module id is empty, and viewModel::loadVideoInfo is passed in for use by the jump.
        TabJumpHelper.processRequest(TabTypeHelper.parseTabType(entity.picType), entity.picValue,entity.source,true,position,"",tabInfo,content,viewModel::loadVideoInfo)
    }

    /**
     * Works like onBannerClicked, but with the content entity's fields, false as the banner flag,
     * and the adapter's module id.
     */
    private fun onClassifyClicked(content: ContentEntity, moduleId: String?, position: Int) {
        if (CommonBuildConfig.DEBUG) {
            CommonLog.d(TAG, "onClassifyClicked.entity:$content")
        }
        val context = context ?: return
        tabInfo?.also {
            TabJumpHelper.statItemClick(
                context = context,
                position = position,
                fromId = content.contentValue,
                channelName = it.entryName,
                docId = content.contentId,
                title = content.contentTitle,
                videoCategory = content.contentType,
                moduleId = moduleId,
                category = content.contentType
            )
        }
        TabJumpHelper.processRequest(TabTypeHelper.parseTabType(content.contentType), content.contentValue,content.source,false,position,moduleId,tabInfo,context,viewModel::loadVideoInfo)
    }

    /**
     * Opening a module's full list needs an attached activity and a network connection; when
     * offline it shows a toast and does not move to the new screen.
     */
    private fun openMore(header: HeaderEntity) {
        val activity = activity ?:return
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            ToastCompat2.makeText(activity, R.string.variety_video_no_network_unified).show()
            return
        }
        ActivityJumpUtils.jumpToDetailVarietyActivity(activity, header, tabInfo)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Clears ExposeManager's exposure records when the fragment is destroyed.
        ExposeManager.clearExpose()
    }

    /**
     * Hiding the tab ends its view-time window and reports it; showing it again starts a new
     * window.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isHiddenFragment = hidden
        if (isHiddenFragment) {
            statViewTime()
        } else {
            lastVisibleInTimestamp = System.currentTimeMillis()
        }
    }

    override fun onStop() {
        super.onStop()
        // A tab that was hidden has already reported its time in onHiddenChanged, so stopping
        // while hidden sends no second report; a visible tab that stops reports here.
        if (!isHiddenFragment) {
            statViewTime()
        }
    }

    /**
     * Sends the elapsed visible time in milliseconds, as a string, through
     * FeedStatReporter.channelViewTime, together with fixed channel arguments; it is skipped when
     * the fragment has no context.
     */
    protected fun statViewTime() {
        val currentTime = System.currentTimeMillis()
        // Milliseconds since the last onResume or the last time the fragment was shown again.
        val viewTime = currentTime - lastVisibleInTimestamp
        context?.also {
            FeedStatReporter
                .channelViewTime(it, "3001",0,"-1",-1,
                        viewTime.toString())
        }
    }

    companion object {
        /**
         * Log tag for the debug-only click logs in onBannerClicked and onClassifyClicked.
         */
        private const val TAG = "VarietyFragment"
    }
}

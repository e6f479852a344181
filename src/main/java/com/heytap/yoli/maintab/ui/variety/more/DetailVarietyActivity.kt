/*
 * Shows a two-column grid of items for one classify id, loaded a page at a time, and routes taps
 * to the matching destination. onCreate sets up the list, a load-more footer and the retry button,
 * observes the view model's detailListData, and then asks for the first page. Load-more and retry
 * both go back to getByClassifyId, and each result comes back through onDataChanged. onDataChanged
 * switches between the list and the retry panel, closes the refresh or load-more gesture, and
 * stops paging once the adapter's page reaches the page count stored from the first-page result.
 */
package com.heytap.yoli.maintab.ui.variety.more

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager

import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.base.BaseActivity
import com.heytap.mid_kit.common.bean.ClassifyContent
import com.heytap.mid_kit.common.utils.TabTypeHelper
import com.heytap.mid_kit.common.utils.ToastCompat2
import com.heytap.mid_kit.common.utils.TabJumpHelper
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.mid_kit.common.view.RecycleViewFooter
import com.utils.NetworkUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.databinding.LayoutVarietyDetailBinding
import com.heytap.yoli.maintab.ui.variety.more.viewmodel.DetailVarietyViewModel
import com.heytap.yoli.maintab.ui.variety.more.viewmodel.ResultWrap
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.widget.ItemGridDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.io.Serializable

import com.heytap.yoli.maintab.ui.R as UiR

class DetailVarietyActivity : BaseActivity() {
    private var dataBinding: LayoutVarietyDetailBinding? = null

    /**
     * The view model is built lazily, on first use. That first use is parseIntent in onCreate, so
     * it exists before the layout is inflated.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(DetailVarietyViewModel::class.java)
    }
    /**
     * This stays null until onCreate assigns it after the layout manager is set up. Every reader
     * uses a safe call, so before that point the span lookup and the load calls do nothing.
     */
    internal var listAdapter: MoreVarietyAdapter? = null

    override fun enableImmersiveMode(): Boolean {
        return true
    }

    override fun invertStatusBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the binding is built, because the binding's backName is read from
        // viewModel.groupTitle further down.
        viewModel.parseIntent(intent)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.layout_variety_detail)
        dataBinding?.let { binding ->
            val adapter = MoreVarietyAdapter { entity, bulletinId, position ->
                onClassifyClicked(entity, bulletinId, position)
            }

            binding.varietyList.adapter = adapter
            // With 2 spans the footer row takes both columns, so it sits full width under the
            // grid. For example, getSpanSize returns 2 for the footer and 1 for any item.
            val manager = GridLayoutManager(binding.varietyList.context, 2)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when {
                        listAdapter?.isFooter(position) == true -> {
                            manager.spanCount
                        }

                        else -> {
                            1
                        }
                    }
                }
            }
            binding.varietyList.layoutManager = manager
            // Spacing of 2.666 dp is converted to pixels and passed together with the column count
            // 2, which matches the grid's span count.
            binding.varietyList.addItemDecoration(
                ItemGridDecoration(
                    DisplayUtils2.dp2px(
                        binding.varietyList.context,
                        2.666f
                    ), 2, true
                )
            )
            listAdapter = adapter

            // Pull-to-refresh starts disabled. Only the retry button turns it on, and
            // onDataChanged turns it off again after any first-page result, so a refresh gesture
            // exists only while retrying.
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableOverScrollDrag(true)
            binding.refreshLayout.setRefreshFooter(RecycleViewFooter(this))
            //修改Footer高度
            binding.refreshLayout.setFooterHeight(
                DisplayUtils2.px2dp(
                    this,
                    resources.getDimension(UiR.dimen.recycler_footer_height).toInt()
                ).toFloat()
            )
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.setEnableFooterFollowWhenLoadFinished(true)
            // Both listeners hold the binding and this activity, so they act on this screen's
            // views and view model.
            binding.refreshLayout.setOnLoadMoreListener(LoadMoreListener(binding, this))
            binding.refreshLayout.setOnRefreshListener(RefreshListener(binding, this))
            binding.backName = viewModel.groupTitle

            binding.backButton.setOnClickListener {
                finish()
            }
            //无网重试
            binding.noNetworkRetryButton.setOnClickListener {
                // autoRefresh runs the same path as a pull, so RefreshListener checks the network
                // and asks for page 0.
                dataBinding?.refreshLayout?.apply {
                    setEnableRefresh(true)
                    autoRefresh()
                }
            }
        }

        // The observer is registered before the first request below, so the first result is sure
        // to reach onDataChanged.
        viewModel.detailListData.observe(this, Observer {
            onDataChanged(it)
        })
        viewModel.run {
            // The first load asks for whatever page the new adapter reports, the same way
            // load-more does.
            listAdapter?.let {
                getByClassifyId(it.page)
            }
        }
    }

    private class LoadMoreListener(
        private val binding: LayoutVarietyDetailBinding,
        private val activity: DetailVarietyActivity
    ) : OnLoadMoreListener {

        override fun onLoadMore(it: RefreshLayout) {
            // With no network, a toast is shown and the footer closes after 500 ms, and no request
            // is sent.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                var context: Context? = activity as Context?
                if (context == null) {
                    context = AppContextHolder.getInstance().appContext
                }
                ToastCompat2.makeText(context, R.string.no_network_unified).show()
                binding.refreshLayout.finishLoadMore(500)
                return
            }
            activity.viewModel.run {
                activity.listAdapter?.let {
                    getByClassifyId(it.page)
                }
            }
        }
    }

    private class RefreshListener(
        private val binding: LayoutVarietyDetailBinding,
        private val activity: DetailVarietyActivity
    ) : OnRefreshListener {

        override fun onRefresh(it: RefreshLayout) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                var context: Context? = activity as Context?
                if (context == null) {
                    context = AppContextHolder.getInstance().appContext
                }
                ToastCompat2.makeText(context, R.string.no_network_unified).show()
                binding.refreshLayout.finishRefresh(true)
                return
            }
            // A refresh always asks for page 0, whatever page the adapter has reached.
            activity.viewModel.getByClassifyId(0)
        }
    }

    private fun onDataChanged(result: ResultWrap?) {
        // Throws IllegalArgumentException if called off the main thread, because the method
        // changes views directly.
        require(AppExecutors.isMainThread())
        dataBinding?.let { binding ->
            if (result != null) {
                if (result.success) {
                    // Data goes to the adapter only on success. A failed page leaves the list as
                    // it was.
                    listAdapter?.setData(result.data)
                }
                // Auto load-more is turned back on for every result. It is turned off again only
                // after a failed first page.
                binding.refreshLayout.setEnableAutoLoadMore(true)
                if (result.isFirstPage) { //首页
                    // The page count is taken only from first-page results. Later pages are
                    // compared against this stored value.
                    viewModel.pageCount = result.pageCount
                    if (result.success) {
                        if (binding.varietyList.visibility != View.VISIBLE) {
                            binding.varietyList.visibility = View.VISIBLE
                        }
                    } else {
                        if (binding.varietyList.visibility != View.GONE) {
                            binding.varietyList.visibility = View.GONE
                        }
                    }
                    if (!result.success) {
                        if (binding.retryContainer.visibility != View.VISIBLE) {
                            binding.retryContainer.visibility = View.VISIBLE
                        }
                    } else {
                        if (binding.retryContainer.visibility != View.GONE) {
                            binding.retryContainer.visibility = View.GONE
                        }
                    }
                    // The refresh is closed with the success flag, and refresh is disabled again,
                    // as described at setup.
                    binding.refreshLayout.finishRefresh(result.success)
                    binding.refreshLayout.setEnableRefresh(false)
                    if (!result.success) {
                        binding.refreshLayout.setEnableAutoLoadMore(false)
                        // Despite its name, isNetWorkError is true when the network is available.
                        // That case shows load_error and hides the no-wifi image. Without a
                        // network, the image and the no-network message are shown.
                        val isNetWorkError: Boolean =
                            NetworkUtils.isNetworkAvailable(this)
                        if (!isNetWorkError) { //无网络
                            if (binding.noWifiImage.visibility != View.VISIBLE) {
                                binding.noWifiImage.visibility = View.VISIBLE
                            }
                        } else { //未能加载
                            if (binding.noWifiImage.visibility != View.GONE) {
                                binding.noWifiImage.visibility = View.GONE
                            }
                        }
                        binding.errorTips.setText(if (isNetWorkError) UiR.string.load_error else R.string.no_network_unified)
                    }
                } else { //非首页
                    // A later page always keeps the list visible and the retry panel hidden, and
                    // it closes load-more as successful even if the request failed.
                    if (binding.varietyList.visibility != View.VISIBLE) {
                        binding.varietyList.visibility = View.VISIBLE
                    }

                    if (binding.retryContainer.visibility != View.GONE) {
                        binding.retryContainer.visibility = View.GONE
                    }

                    binding.refreshLayout.finishLoadMore(true)
                }

                if (result.success) {
                    val page = listAdapter?.page ?: 0
                    // Example: if pageCount is 3 and the adapter reports page 3 after a successful
                    // load, the end marker is shown and load-more is switched off. At page 2
                    // paging goes on. If the adapter is null, page 0 is used.
                    if (page >= viewModel.pageCount) {
                        listAdapter?.isShowEnd(true)
                        binding.refreshLayout.setEnableLoadMore(false)
                        binding.refreshLayout.setNoMoreData(true)
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Tapping an item records a click statistic and then opens the item through TabJumpHelper.
     */
    private fun onClassifyClicked(entity: ClassifyContent, bulletinId: String?, position: Int) {
        if (CommonBuildConfig.DEBUG) {
            CommonLog.d(TAG, "onClassifyClicked.entity:$entity")
        }

        // The statistic is sent only when the view model has tabInfo. The jump below runs either
        // way.
        viewModel.tabInfo?.apply {
            TabJumpHelper.statItemClick(
                applicationContext,
                position,
                entryId,
                entryName,
                entity.contentId,
                entity.contentTitle,
                entity.contentType,
                bulletinId,
                entity.contentType
            )
        }

        viewModel.run {
            // A bound reference to loadVideoInfo is handed over, so TabJumpHelper can call back
            // into this screen's view model.
            val videoInfoLoader = viewModel::loadVideoInfo
            TabJumpHelper.processRequest(
                parseTabType(entity.contentType),
                entity.contentValue,
                entity.source,
                false,
                position,
                bulletinId,
                viewModel.tabInfo,
                this@DetailVarietyActivity,
                videoInfoLoader
            )
        }
    }

    /**
     * Compares the string with each listed TabType's type value in turn and returns the first
     * match. Any string that matches none of them falls back to H5, so both the H5 value and, for
     * example, an unknown type lead to H5.
     */
    fun parseTabType(type: String): TabTypeHelper.TabType {
        val tabType = if (type == TabTypeHelper.TabType.HOME_PAGE.type) {
            TabTypeHelper.TabType.HOME_PAGE
        } else if (type == TabTypeHelper.TabType.SMALL_VIDEO.type) {
            TabTypeHelper.TabType.SMALL_VIDEO
        } else if (type == TabTypeHelper.TabType.MY_ENTRY.type) {
            TabTypeHelper.TabType.MY_ENTRY
        } else if (type == TabTypeHelper.TabType.H5.type) {
            TabTypeHelper.TabType.H5
        } else if (type == TabTypeHelper.TabType.TOPIC.type) {
            TabTypeHelper.TabType.TOPIC
        } else if (type == TabTypeHelper.TabType.ALBUM.type) {
            TabTypeHelper.TabType.ALBUM
        } else if (type == TabTypeHelper.TabType.FEATURED.type) {
            TabTypeHelper.TabType.FEATURED
        }  else if (type == TabTypeHelper.TabType.SPECIAL_TOPIC.type) {
            TabTypeHelper.TabType.SPECIAL_TOPIC
        } else if (type == TabTypeHelper.TabType.SHORT_VIDEO.type) {
            TabTypeHelper.TabType.SHORT_VIDEO
        } else if (type == TabTypeHelper.TabType.DEEPLINK.type) {
            TabTypeHelper.TabType.DEEPLINK
        } else if (type == TabTypeHelper.TabType.LOCALVIDEO.type) {
            TabTypeHelper.TabType.LOCALVIDEO
        } else {
            TabTypeHelper.TabType.H5
        }
        return tabType
    }

    companion object {

        private const val TAG = "DetailVarietyActivity"

        /**
         * These are the extra names that enter writes into the intent.
         */
        private const val KEY_GROUP_ID = "groupId"
        private const val KEY_TAB_INFO = "tabInfoOperator"
        private const val KEY_TITLE = "title"
        private const val KEY_CLASSIFY_ID = "classifyId"

        @JvmStatic
        fun enter(
            context: Context,
            classifyId: String?,
            groupId: String?,
            title: String?,
            tabInfo: TabInfo?
        ) {
            val intent = Intent()
            // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
            // is not an Activity, such as an application context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(KEY_GROUP_ID, groupId)
            // The cast picks the Serializable overload of putExtra for tabInfo.
            intent.putExtra(KEY_TAB_INFO, tabInfo as Serializable?)
            intent.putExtra(KEY_TITLE, title)
            // Without a classify id the intent has no target, so nothing is started
            classifyId?.let {
                intent.putExtra(KEY_CLASSIFY_ID, it)
                intent.setClass(context, DetailVarietyActivity::class.java)
                context.startActivity(intent)
            }
        }
    }
}

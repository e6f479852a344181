/*
 * Shows the followed-streams list in a pull-to-refresh RecyclerView, backed by a
 * SubscribeLivingListViewModel shared at activity scope. Pull-down, the retry button, bus refresh
 * events and becoming visible after logging in all end in requestFollowList with a cursor of 0,
 * while load-more passes the last item's timeline. The view model answers through LiveData events
 * observed from onCreate. Each handler stops the refresh and load-more spinners, then replaces,
 * appends or keeps the adapter contents and sets the empty, failure or no-network state.
 * mIsLoadMore tells a single-page success whether to append or replace.
 */
package com.heytap.yolilivetab.home_list.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.live.app_instance.util.DisplayUtils2
import com.heytap.live.view.BallPulseHeader
import com.heytap.login.domain.AppLoginHelper
import com.heytap.login.yoli.YoliLoginManager
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.mid_kit.common.base.BaseFragment
import com.heytap.mid_kit.common.utils.TabTypeHelper
import com.heytap.mid_kit.common.view.RecycleViewFooter
import com.heytap.nearx.uikit.widget.NearButton
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.databinding.LivetabListAttentionBinding
import com.heytap.yolilivetab.home_list.adapter.SubscribeListAdapter
import com.heytap.yolilivetab.home_list.viewmodel.SubscribeLivingListViewModel
import com.heytap.yolilivetab.subscribe.operator.SubscribeListBuilder
import com.heytap.yolilivetab.view.LivetabState
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 *@ClassName TabLiveAttentionFragment
 *@Description 关注列表
 */
class TabLiveAttentionFragment : BaseFragment() {
    /**
     * 是否处于正在加载更多模式
     */
    internal var mIsLoadMore = false

    /**
     * 未登录监听
     */
    private var noLoginListener: NoLoginListener? = null

    /**
     * 当前是否在屏幕可见
     */
    private var mIsVisible = false

    /**
     * 上次可见时是否已登录
     */
    private var isLogin = true

    /**
     * Null until onCreateView inflates it, so handlers reach the views through safe calls.
     */
    private var mDataBinding: LivetabListAttentionBinding? = null
    /**
     * Footer the refresh layout shows while a load-more is running.
     */
    private var mRecyclerFooter: RecycleViewFooter? = null
    private var mLayoutInflater: LayoutInflater? = null

    /**
     * Scoped to the hosting activity, so other fragments of that activity share this instance and
     * its LiveData; first access throws if the fragment is detached.
     */
    private val mListViewModel: SubscribeLivingListViewModel by lazy {
        ViewModelProviders.of(activity!!).get(SubscribeLivingListViewModel::class.java)
    }
    /**
     * Created on first access with the host activity; its last item decides whether load-more runs
     * and supplies the paging cursor.
     */
    private val mAdapter: SubscribeListAdapter by lazy {
        SubscribeListAdapter(activity as FragmentActivity)
    }


    @SuppressLint("CheckResult")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a host activity no view is created, and the non-null asserts below rely on this
        // check.
        activity ?: return null
        mLayoutInflater = LayoutInflater.from(context)
        mDataBinding = DataBindingUtil.inflate(
                mLayoutInflater!!, R.layout.livetab_list_attention, container, false)

        // onCreateView runs after onCreate, so this channel id replaces the one set there.
        mListViewModel.setChannelId("10006")
        mDataBinding?.let {
            val color = resources.getColor(R.color.live_red_default)
            it.refreshLayout.setEnableOverScrollDrag(true)
            it.refreshLayout.setDragRate(1.0f)
            // Header is laid out with width -1 and a height of 46 dp converted to pixels, using
            // the red color in both normal and animating states.
            it.refreshLayout.setRefreshHeader(
                    BallPulseHeader(activity!!).setNormalColor(color)
                            .setAnimatingColor(color) as RefreshHeader, -1,
                    DisplayUtils2.dp2px(activity!!, 46f))
            mRecyclerFooter = RecycleViewFooter(activity!!)
            it.refreshLayout.setRefreshFooter(mRecyclerFooter!! as RefreshFooter)
            it.refreshLayout.setEnableRefresh(true)
            // Load-more starts disabled and is switched on only when onNoMoreData reports false.
            mDataBinding?.refreshLayout?.setEnableLoadMore(false)
            it.recyclerView.recyclerView.layoutManager = LinearLayoutManager(context)
            it.recyclerView.recyclerView.adapter = mAdapter
            // Holds the binding and this fragment so load-more can read the adapter's last item
            // and set mIsLoadMore.
            it.refreshLayout.setOnLoadMoreListener(LoadMoreListener(it, this))
            //下拉刷新
            it.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Pull-down reloads from the start, or when logged out calls the no-login
                    // listener and sends no request.
                    checkLoginAndLoadData()
                }
            })

            (it.root.findViewById<View>(R.id.btn_retry) as NearButton).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    checkLoginAndLoadData()
                }
            })
        }
        registerLiveDataBus()
        viewCreated = true
        return mDataBinding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests the first page at creation; the observers registered next use this fragment as
        // owner and receive the result once it is started.
        firstLoadData()
        observeDataValue()
        mListViewModel.setChannelId("tab_idx")
    }

    private fun checkLoginAndLoadData() {
        // Shared by pull-down and the retry button.
        if (YoliLoginManager.getInstance().checkLogin()) {
            firstLoadData()
        } else {
            noLoginListener?.noLogin()
        }
    }

    private fun firstLoadData() {
        context?.let {
            mListViewModel.requestFollowList(false, it, 0L)
        }
    }

    fun setNoLoginListener(noLoginListener: NoLoginListener) {
        this.noLoginListener = noLoginListener
    }

    private class LoadMoreListener(private val binding: LivetabListAttentionBinding,
                                   private val fragment: TabLiveAttentionFragment) : OnLoadMoreListener {
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            // When logged out, the footer spinner is stopped and no request is sent.
            if (!AppLoginHelper.checkLogin()) {
                binding.refreshLayout.finishLoadMore()
                return
            }

            // Paging continues only when the last item's view type is 1000, and that item's
            // timeline is sent as the cursor for the next page; otherwise the spinner is stopped.
            if (1000 == fragment.mAdapter.getLastItemViewType()) {
                fragment.mIsLoadMore = true
                fragment.mListViewModel.requestFollowList(true, fragment.context!!,
                        fragment.mAdapter.getLastItemTimeLine())
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * 观察值
     */
    private fun observeDataValue() {
        mListViewModel.onNoNetwork.observe(this, Observer {
            mDataBinding?.refreshLayout?.finishRefresh()
            mDataBinding?.refreshLayout?.finishLoadMore()
            // Clears any state overlay first so existing items stay visible; the no-network
            // overlay is shown only when the adapter is empty.
            mDataBinding?.state = LivetabState()
            if (mAdapter.itemCount > 0) {
                return@Observer
            }
            mDataBinding?.state = LivetabState(isNoNetWork = true)
        })
        mListViewModel.onAllEmpty.observe(this, Observer {
            mDataBinding?.refreshLayout?.finishLoadMore()
            mDataBinding?.refreshLayout?.finishRefresh()
            // Uses the view model's own load-more flag. After an empty first page the old items
            // are cleared and the empty state is shown. After an empty next page the items are
            // kept and the end-of-list item is appended.
            if (!mListViewModel.getIsLoadMore()) {
                mAdapter.clearData()
            }
            if (mAdapter.itemCount <= 0) {
                mDataBinding?.state = LivetabState(isEmpty = true)
            } else {
                mAdapter.addFollowList(listOf(SubscribeListBuilder.getSubscribeListEndData()))
            }
        })

        mListViewModel.onError.observe(this, Observer {
            mDataBinding?.refreshLayout?.finishLoadMore()
            mDataBinding?.refreshLayout?.finishRefresh()
            // The failure overlay appears only on an empty list; existing items stay on failure.
            if (mAdapter.itemCount <= 0) {
                mDataBinding?.state = LivetabState(isLoadingFail = true)
            }
        })

        mListViewModel.onAllSuccess.observe(this, Observer {
            mDataBinding?.refreshLayout?.finishLoadMore()
            mDataBinding?.refreshLayout?.finishRefresh()
            mDataBinding?.state = LivetabState()
            mIsLoadMore = false
            // Replaces the whole list and resets mIsLoadMore so the next single-page result is not
            // appended.
            mAdapter.setFollowList(it)
        })

        mListViewModel.onAloneSuccess.observe(this, Observer {
            mDataBinding?.refreshLayout?.finishLoadMore()
            mDataBinding?.refreshLayout?.finishRefresh()
            mDataBinding?.state = LivetabState()
            // The flag is set by LoadMoreListener: after a load-more the page is appended,
            // otherwise the list is replaced, and the flag is cleared.
            if (mIsLoadMore) {
                mIsLoadMore = false
                mAdapter.addFollowList(it)
            } else {
                mAdapter.setFollowList(it)
            }
        })

        mListViewModel.onNoMoreData.observe(this, Observer {
            mDataBinding?.refreshLayout?.finishLoadMore()
            // A value of true disables load-more; false enables it again.
            mDataBinding?.refreshLayout?.setEnableLoadMore(!it)
        })

    }


    private fun registerLiveDataBus() {
        // Tied to the view lifecycle, so the observer ends with the view. A String event naming
        // the live or home page tab scrolls to the top and refreshes, and only while visible.
        LiveDataBus.get().with("refresh_maintab")
                .observe(viewLifecycleOwner, Observer {
                    if (it is String && (TabTypeHelper.TabType.LIVE.type == it ||
                                    TabTypeHelper.TabType.HOME_PAGE.type == it)) {
                        if (mDataBinding != null &&
                                mDataBinding?.recyclerView != null) {
                            if (mDataBinding != null && mIsVisible) {
                                mDataBinding?.recyclerView?.recyclerView?.scrollToPosition(0)
                                mDataBinding?.refreshLayout?.autoRefresh()

                            }
                        }
                    }
                })
    }

    fun refreshTabContent() {
        // Same action as refreshLivingData, but only while visible and bound.
        if (mIsVisible && mDataBinding != null && mDataBinding?.recyclerView != null) {
            mDataBinding?.recyclerView?.recyclerView?.scrollToPosition(0)
            mDataBinding?.refreshLayout?.autoRefresh()
        }
    }

    override fun onVisibleChanged(isVisible: Boolean) {
        super.onVisibleChanged(isVisible)
        mIsVisible = isVisible
        // isLogin keeps the login state from the last time the fragment became visible. A change
        // from logged out to logged in triggers one refresh; each time it becomes visible while
        // logged out, the listener is notified.
        if (isVisible) {
            if (YoliLoginManager.getInstance().checkLogin()) {
                if (!isLogin) {
                    refreshLivingData()
                    isLogin = true
                }
            } else {
                isLogin = false
                noLoginListener?.noLogin()
            }
        } else {
            // Hiding releases the adapter's bus subscriptions.
            removeLiveDataBus()
        }
    }

    fun refreshLivingData() {
        // autoRefresh fires the refresh listener, so the reload goes through
        // checkLoginAndLoadData.
        mDataBinding?.recyclerView?.recyclerView?.scrollToPosition(0)
        mDataBinding?.refreshLayout?.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also releases the adapter's bus subscriptions on destroy, even if the fragment was never
        // hidden.
        mAdapter.removeLiveDatabus()
    }

    fun removeLiveDataBus() {
        // Skipped when detached, since the lazy adapter needs the activity on first access.
        if (null != activity) {
            mAdapter.removeLiveDatabus()
        }
    }

    /**
     * Implemented by the host to react when a refresh, retry or visibility change finds no login.
     */
    interface NoLoginListener {
        fun noLogin()
    }
}

/*
 * Fragment that lists assistant push messages. On view creation it gets PushMsgViewMode, observes
 * its push-message LiveData and builds the list with an AssistantAdapter. It then asks the view
 * model for up to LIMIT valid messages and deletes expired ones, both against the same timestamp.
 * Each emitted list hides the loading view and switches between the empty-state text and the list.
 * ListExposeHelper reports visible positions through exposeCallBack to the adapter's exposure
 * stats, and tapping a row with a url opens it through PluginBridge when a network is available.
 */
package com.heytap.yoli.mine.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.mid_kit.common.adapter.ItemClickListener
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.exposure.ListExposeHelper
import com.heytap.mid_kit.common.utils.PluginBridge
import com.heytap.mid_kit.common.utils.ToastUtils
import com.heytap.mid_kit.common.view.RecycleViewFooter
import com.heytap.yoli.mine.ui.R
import com.heytap.yoli.mine.ui.databinding.FragmentAssistantBinding

class AssistantFragment : Fragment(), ListExposeHelper.ListExposeCallback {
    private lateinit var mAdapter: AssistantAdapter
    private lateinit var mExposeHelper: ListExposeHelper
    internal lateinit var mBinding: FragmentAssistantBinding
    private lateinit var mViewMode: PushMsgViewMode

    companion object {
        /**
         * This is the maximum number of messages requested in initData.
         */
        const val LIMIT = 200
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only once and kept when the view is recreated, but init,
        // initView and initData run again on each call, so the adapter, the observer and the data
        // request are rebuilt.
        if (!this::mBinding.isInitialized) {
            mBinding =
                    DataBindingUtil.inflate(inflater, R.layout.fragment_assistant, container, false)
        }
        // init creates mViewMode, which initData needs, and initView creates mAdapter, which
        // receivePushList uses.
        init()
        initView()
        initData()

        return mBinding.root
    }

    private fun init() {
        mViewMode = ViewModelProviders.of(this).get(PushMsgViewMode::class.java)
        // Observing with viewLifecycleOwner ties delivery to the current view, so an observer from
        // an earlier view stops with that view's lifecycle.
        mViewMode.getPushMsgLiveData().observe(viewLifecycleOwner, Observer { pushList ->
                receivePushList(pushList)
        })
    }

    private fun initView() {
        mBinding.apply {
            refreshLayout.setRefreshFooter(RecycleViewFooter(refreshLayout.context))
            // Pull-to-refresh and load-more are both off; only over-scroll drag stays enabled.
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setEnableOverScrollDrag(true)
            mAdapter = AssistantAdapter(context!!, object : ItemClickListener<VideoPushMessage>() {
                override fun onClick(view: View?, info: VideoPushMessage?, pos: Int) {
                    if (info != null) {
                        jump(info)
                    }
                }
            })
            recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context))
            recyclerView.setAdapter(mAdapter)
            mExposeHelper = ListExposeHelper(mBinding.recyclerView.recyclerView, this@AssistantFragment)
            mExposeHelper.setAutoCheckFirstExpose(true)
        }
    }

    private fun initData() {
        // A single timestamp is taken so the query and the expiry deletion use the same cutoff.
        val now = System.currentTimeMillis()
        mViewMode.getValidAssistantMsg(now, LIMIT)
        mViewMode.deleteExpireMsg(now)
    }

    private fun receivePushList(list: List<VideoPushMessage>) {
        mBinding.apply {
            // Each visibility is written only when it actually changes.
            if (loadingView.visibility != GONE) {
                loadingView.visibility = GONE
            }
            // An empty list only swaps the visible views and does not clear the adapter, so
            // earlier rows stay in it but are hidden.
            if (list.isEmpty()) {
                if (noMsgTv.visibility != VISIBLE) {
                    noMsgTv.visibility = VISIBLE
                }
                if (refreshLayout.visibility != GONE) {
                    refreshLayout.visibility = GONE
                }
            } else {
                mAdapter.setData(list)
                if (noMsgTv.visibility != GONE) {
                    noMsgTv.visibility = GONE
                }
                if (refreshLayout.visibility != VISIBLE) {
                    refreshLayout.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * A message without a url does nothing. When offline, only a toast is shown and no navigation
     * happens.
     */
    private fun jump(msg: VideoPushMessage) {
        if (msg.url.isNullOrEmpty()) {
            return
        }
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, R.string.no_network_click_setup, false)
            return
        }
        PluginBridge.pushMsgJump(context, msg)
    }

    /**
     * A null or empty list is ignored. Each position is forwarded, and the adapter drops
     * out-of-range ones and repeat exposures.
     */
    override fun exposeCallBack(exposPosList: List<Int>?, force: Boolean) {
        if (null == exposPosList || exposPosList.isEmpty()) {
            return
        }
        for (position in exposPosList) {
            mAdapter.exposeMsgByPosition(position)
        }
    }
}

/*
 * Fragment that shows a channel's share ranking. It first fills the adapter from ShareRankCore's
 * cache, then requests fresh data on each resume and pull-to-refresh and replaces the items with
 * the response. setData reshapes every list into the rows the class linker expects. One request is
 * kept at a time, and it is disposed on stop.
 */
package com.yy.mobile.ui.richtop.endorsement

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.image.RecycleImageView
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout
import com.yy.mobile.ui.BaseLinkFragment
import com.yy.mobile.ui.richtop.core.ShareRankCore
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.statistic.StatisticReporter2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import me.drakeet.multitype.MultiTypeAdapter

class EndorsementComponent : BaseLinkFragment<MvpPresenter<MvpView>, MvpView>() {

    private val mAdapter = MultiTypeAdapter()
    private var dispose: Disposable? = null

    companion object {
        val TAG = "EndorsementComponent"
        fun newInstance() = EndorsementComponent()
    }


    /**
     * Appends to the passed list in place. Sizes 0–4 are padded to 5 rows and 5–9 get one empty
     * row, both plus a footer; 10 or more are cut to 10 without footer. E.g. 3 → 3+2+footer = 6
     * rows; 7 → 7+1+footer = 9; 14 → 10.
     */
    @Synchronized
    fun setData(list: MutableList<PersonalInfoCardPro.ShareRankRsp.ShareRank>) {

        var wantToPadPlaceHolderNum = 0
        var wantToAddFooter = true

        if (list.size in 5..9) {
            wantToPadPlaceHolderNum = 1
        } else if (list.size < 5) {
            wantToPadPlaceHolderNum = 5 - list.size
        } else {
            wantToAddFooter = false
        }
        Log.d(TAG, Gson().toJson(list))
        for (i in 0 until wantToPadPlaceHolderNum) {
            /**
             * 少于5个时补足到5个空位，5到9个时补一个空位；少于10名时添加footer
             */
            list.add(PersonalInfoCardPro.ShareRankRsp.ShareRank())
        }
        if (wantToAddFooter) {
            list.add(PersonalInfoCardPro.ShareRankRsp.ShareRank().apply {
                uid = Long.MAX_VALUE
                name = "footer"
            })
        }
        mAdapter.items.clear()
        // The placeholder count is 0 only for 10 or more ranks, so subList(0, 10) stays in bounds.
        mAdapter.items = if (wantToPadPlaceHolderNum == 0) list.subList(0, 10) else list
        mAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_endorsement_component, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rv_content_list).adapter = mAdapter
        view.findViewById<RecyclerView>(R.id.rv_content_list).layoutManager = LinearLayoutManager(context)
        // One data class maps to three binders; EndorsementClassLinker chooses among them by the
        // uid and name values that setData writes into placeholders and the footer.
        mAdapter.register(PersonalInfoCardPro.ShareRankRsp.ShareRank::class.java).to(EndorsementVB(context!!), EndorsementEmptyVB(context!!), EndorsementFooterVB(context!!))
                .withClassLinker(EndorsementClassLinker)
        val shareRankCore = CoreManagerBase.getCore(ShareRankCore::class.java)
        // Keyed by the same channel id that makeReq uses, so the last fetched ranking shows at
        // once. With no core or no cache, 5 placeholders and a footer are shown.
        val cacheList = shareRankCore?.getCacheList(shareRankCore.getCurrentChannelUid())
        if (cacheList == null) {
            setData(ArrayList())
        } else {
            // Copied because setData needs a mutable list to append to, and the cached list must
            // stay unchanged.
            setData(ArrayList(cacheList))
        }
        view.findViewById<SmartRefreshLayout>(R.id.list_refresh).setOnRefreshListener {
            makeReq()
            // The indicator closes after a fixed 2000 ms delay, not when the response arrives.
            it.finishRefresh(2000)
        }

        view.findViewById<RecycleImageView>(R.id.iv_notice).setOnClickListener {
            getLinkDialogManager().showTitleAndMessageOkDialog(
                    "上榜规则",
                    "分享直播间给好友观看，好友观看更多，拉粉数更高哦。\n\n代言排序及拉粉数以最近30天周期为准，榜单只展示前10名。",
                    getString(R.string.channel_contribution_list_guide_ok),
                    false,
                    false,
                    null,
                    null,
                    false,
                    true,
                    false)
            CoreFactory.getCore(StatisticReporter2::class.java).sendEventStatistic(LoginUtil.getUid(), "51052", "0003")
        }
    }

    override fun onResume() {
        super.onResume()
        makeReq()
    }

    private fun makeReq() {
        val shareRankCore = CoreManagerBase.getCore(ShareRankCore::class.java) ?: return
        val currentChannelUid = shareRankCore.getCurrentChannelUid()
        // A 0 id is only logged; the request is still sent with it.
        if (currentChannelUid == 0L) {
            MLog.error(TAG, "uid is 0")
        }
        // Cancels the previous request so an older response can't overwrite newer rows.
        dispose?.dispose()
        dispose = shareRankCore.makeRankListReqAsync(currentChannelUid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { getView() != null && isResumed }
                .subscribe({
                    // A non-zero result keeps the rows already shown.
                    if (it.result != 0) {
                        MLog.error(TAG, "result:${it.result}")
                        return@subscribe
                    }
                    val list = ArrayList<PersonalInfoCardPro.ShareRankRsp.ShareRank>(it.list.size)
                    list.addAll(it.list)
                    MLog.info(TAG, "数据返回:${list.size},size:$list")
                    setData(list)
                }, {
                    err ->
                    MLog.error(TAG, "错误:$err")
                    // On error the list resets to empty, which setData turns into 5 placeholders
                    // and a footer.
                    setData(arrayListOf())
                })
        MLog.info(TAG, "开始搜索")
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the request made in onResume.
        dispose?.dispose()
    }

}

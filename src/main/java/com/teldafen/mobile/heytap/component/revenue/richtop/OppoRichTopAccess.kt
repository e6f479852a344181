/*
 * Extends the shared rich-top header with a live-ranking label and a delayed week-star request.
 * When the view is created, and again on each channel-load event, it fetches the rank number for
 * the current anchor and subscribes to two broadcast streams from one lazily created
 * LiveRankModel. Rank-change broadcasts update the label only when their aid equals
 * currentAnchorId. Leaving the channel hides the label, zeroes currentAnchorId and disposes all
 * three subscriptions. Channel events reach this class only after onEventBind installs the
 * EventProxy below.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.component.revenue.liverank.LiveRankModel
import com.teldafen.mobile.heytap.component.revenue.liverank.OppoLiveRankActivity
import com.teldafen.mobile.heytap.utils.FontUtil
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventProxy
import com.yy.ent.mobile.oppo.rank.domain.proto.nano.OppoRank.AnchorRankChangeBroadcast
import com.yy.ent.mobile.oppo.rank.domain.proto.nano.OppoRank.AnchorRankNumResp
import com.yy.ent.mobile.oppo.rank.domain.proto.nano.OppoRank.UpRankBroadcast
import com.yy.mobile.EventBus
import com.yy.mobile.base.utils.dpToPx
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.ui.richtop.RichTopAccess
import com.yy.mobile.ui.richtop.RichTopAccess.EnvType
import com.yy.mobile.ui.richtop.core.RichTopManager
import com.yy.mobile.ui.weekstar.WeekStarController
import com.yy.mobile.ui.weekstar.core.WeekStarCore
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore
import com.garvato.core.statistic.OppoReportApi

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

open class OppoRichTopAccess(type: EnvType) : RichTopAccess(type) {

    companion object {
        const val TAG = "OppoRichTopAccess"
    }

    /**
     * Null until onViewCreated runs, so every write to it goes through a safe call.
     */
    private var tvRankLive: TextView? = null

    private var oppoLiveRankModel: LiveRankModel? = null
    /**
     * Each Disposable field holds one live subscription and is disposed before being replaced, so
     * repeated channel loads do not stack subscribers.
     */
    private var disposable: Disposable? = null
    private var notifyDisposable: Disposable? = null
    /**
     * Zero means no anchor; getRankNum sets it, and it is compared with the aid of rank-change
     * broadcasts.
     */
    private var currentAnchorId: Long = 0

    private var notifyChangeDisposable: Disposable? = null

    private var mOppoRichTopAccessSniperEventBinder: EventBinder<OppoRichTopAccess>? = null

    private var isInRank = false

    @SuppressLint("InflateParams")
    override fun createView(inflater: LayoutInflater, container: ViewGroup, entType: EnvType?): View {
        // The null parent means the container's layout params are not applied, which is what the
        // lint suppression covers.
        return inflater.inflate(R.layout.op_layout_richtop_view, null)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvRankLive = view?.findViewById(R.id.tv_rank_live)
        FontUtil.setFont(tvRankLive, true)
        FontUtil.setFont(tvRichTop, true)
        // Puts a default label in place before the first rank response arrives.
        resetRankLiveText("排行榜", 0)
        getRankNum(CoreManagerBase.getBaseChannelCore().currentTopMicId)

        registerRankNotify()
        registerRankChangeNotify()
    }

    private fun resetRankLiveText(txt: String, num: Int) {
        // The !! throws if the host activity is already gone.
        val top = activity!!.resources.getDrawable(R.drawable.ic_liverank)
        top.setBounds(0, 0, 16f.dpToPx(), 16f.dpToPx())
        tvRankLive?.setCompoundDrawables(top, null, null, null)
        // A num of 0 or less yields txt plus one trailing space; for example, num 3 yields txt, a
        // space and 3.
        tvRankLive?.text = "$txt ${if (num > 0) num else ""}"
        // The label stays hidden until setEnterRankNum sees rankListStatus 1.
        tvRankLive?.visibility = View.GONE
    }

    override fun setRichText(s: String?): SpannableStringBuilder {
        val str = activity.resources.getString(R.string.op_richtop_shuijin, s)
        val richContent = SpannableStringBuilder(str)
        val myColorText = Color.parseColor("#FFFFBF00")
        // The span offsets are fixed character positions, so they depend on the formatted string's
        // prefix: characters 0–2 turn amber, two spaces go in at offset 4, and the white span
        // covers offset 4 to the end, including those spaces.
        richContent.setSpan(ForegroundColorSpan(myColorText), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        richContent.insert(4, "  ")
        val myColorText2 = Color.parseColor("#FFFFFFFF")
        richContent.setSpan(ForegroundColorSpan(myColorText2), 4, richContent.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return richContent
    }

    override fun isRequest(anchorId: Long) {
        // A non-positive id hides the week-star layout and returns without clearing isNeedReq.
        if (anchorId <= 0) {
            hideWeekStarLayout()
            return
        }
        val officialInfo = CoreManagerBase.getBaseChannelCore().getChannelInfo().topSid
        // Official channels, identified by a non-null official-info lookup on topSid, never show
        // week-star info.
        if (officialInfo > 0) {
            if (CoreManagerBase.getCore(ChannelOfficialInfoCore::class.java).getOfficialInfo(officialInfo) != null) {
                //官方频道不展示周星信息
                hideWeekStarLayout()
                return
            }
        }
        // The week-star request fires 5000 ms later through the inherited handler.
        handler.postDelayed(DelayedWeekStarRequest(anchorId), 5000)
        isNeedReq = false
    }

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    override fun initWeekStar() {
        // The controller is created and attached only once, then reused.
        if (weekStarController == null) {
            val controller = WeekStarController()
            controller.attach(activity)
            controller.create(null, null)
            weekStarController = controller
        }
    }

    /**
     * A static nested class, so the delayed Runnable holds only the anchor id and not this access
     * object.
     */
    private class DelayedWeekStarRequest(private val anchorId: Long) : Runnable {
        override fun run() {
            CoreManagerBase.getCore(WeekStarCore::class.java).requestWeekStarInfo(anchorId)
        }
    }

    override fun createRichTopFragment(): Fragment {
        return OppoRichTopFragment()
    }

    private fun showRankActivity(type: String) {
        if (!checkActivityValid()) {
            return
        }

        OppoLiveRankActivity.start(activity as Context, type)
    }

    @BusEvent(sync = true)
    fun onjoinChannelSuccess(busEventArgs: ChannelInfoLoadEvent) {
        MLog.debug(TAG, "[joinRomm]==" + busEventArgs.info)
        // sitOwner may be null; getRankNum then does nothing.
        getRankNum(busEventArgs.info?.sitOwner)
        registerRankChangeNotify()
        registerRankNotify()

    }

    @BusEvent(sync = true)
    fun onleaveCurrentChannel(event: ChannelInfoEvent?) {
        MLog.debug(TAG, "OppoRichTopAccess===onleaveCurrentChannel")
        tvRankLive?.visibility = View.GONE
        // Zeroing the id stops later rank-change broadcasts from matching, unless a broadcast
        // carries aid 0.
        currentAnchorId = 0

        disposable?.dispose()
        notifyChangeDisposable?.dispose()
        notifyDisposable?.dispose()
    }

    protected open fun getRankNum(anchorId: Long?) {
        MLog.debug(TAG, "getRankNum===[aid]=$anchorId")
        // Null and 0 ids are ignored, so the previous anchor and its subscription stay in place.
        if (null != anchorId && 0L != anchorId) {
            this.currentAnchorId = anchorId
            if (null == oppoLiveRankModel) {
                oppoLiveRankModel = LiveRankModel()
            }
            // Disposing the earlier request keeps a late response for a previous anchor from
            // overwriting the label.
            disposable?.dispose()
            disposable = oppoLiveRankModel!!.getAnchorRankNum(anchorId)
                    .subscribe(Consumer<AnchorRankNumResp> {
                        // The default checkVisable is true, so the response's rankListStatus
                        // decides visibility.
                        setEnterRankNum(it)
                        setEnterRankListener(it.rankListType)
                    }, RxUtils.logErrorConsumer(TAG))
        }
    }

    /**
     * Up-rank broadcasts are only logged and never change the label.
     */
    private object UpRankLogger : Consumer<UpRankBroadcast> {
        override fun accept(t: UpRankBroadcast?) {
            logUpRank(t)
        }

        private fun logUpRank(rankItem: UpRankBroadcast?) {
            MLog.debug(TAG, rankItem.toString())
        }
    }

    private fun registerRankNotify() {
        if (null == oppoLiveRankModel) {
            oppoLiveRankModel = LiveRankModel()
        }
        notifyDisposable?.dispose()
        notifyDisposable = oppoLiveRankModel!!.registerRankNumNotify()
                .subscribe(UpRankLogger)
    }

    private fun registerRankChangeNotify() {
        if (null == oppoLiveRankModel) {
            oppoLiveRankModel = LiveRankModel()
        }
        notifyChangeDisposable?.dispose()
        notifyChangeDisposable = oppoLiveRankModel!!.registerRankChangeNotify()
                .subscribe(Consumer<AnchorRankChangeBroadcast> {
                    MLog.debug(TAG, it.toString())
                    if (it.aid == currentAnchorId) {
                        // The synthetic response has no rankListStatus, so it is applied with
                        // checkVisable false and the label's visibility is left alone.
                        val item = AnchorRankNumResp().apply {
                            rankListType = it.rankListType
                            rankNum = it.rankNum
                        }
                        setEnterRankNum(item, false)
                        setEnterRankListener(it.rankListType)
                    }
                }, RxUtils.errorConsumer(TAG))
    }

    private fun setEnterRankNum(rankItem: AnchorRankNumResp, checkVisable: Boolean = true) {
        if (checkVisable) {
            // A status other than 0 or 1 leaves visibility unchanged and still updates the text.
            when (rankItem.rankListStatus) {
                0 -> {
                    tvRankLive?.visibility = View.GONE
                    return
                }
                1 -> {
                    tvRankLive?.visibility = View.VISIBLE
                }
            }
        }

        // Each header ends in a space and the template adds another, so "week" with rankNum 5
        // gives the header, two spaces and 5; "none" zeroes rankNum so only the label shows, and
        // unknown types give an empty header.
        val header = when (rankItem.rankListType) {
            "day" -> "日榜 "
            "week" -> "周榜 "
            "month" -> "月榜 "
            "all" -> "总榜 "
            "none" -> {
                rankItem.rankNum = 0
                "排行榜"
            }
            else -> ""
        }
        // A rankNum of 0 or less shows no number.
        val txt = if (rankItem.rankNum > 0) rankItem.rankNum else ""
        tvRankLive?.text = "$header $txt"
    }

    private fun setEnterRankListener(rankListType: String) {
        // An empty type leaves any earlier click listener in place.
        if (TextUtils.isEmpty(rankListType)) {
            return
        }
        // Each call replaces the previous listener, so a click opens the most recently reported
        // list type.
        tvRankLive?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showRankActivity(rankListType)
                OppoReportApi.reportHomeTabClick()
            }
        })
    }

    override fun setRichTopTextViewText(total: Long) {
        mTotalRichRank = total
        // Any value other than -2 means hour-rank mode; the total is stored but not displayed.
        if (mCurrentHourRank != -2) {
            MLog.info(TAG, "hour-rank setRichTopTextViewText in hour rank mode")
            return
        }
        if (tvRichTop != null && tvVal != null) {
            var richTopsb: String
            try {
                // If formatting throws, the plain decimal digits are used instead.
                richTopsb = StringUtils.formatCommonSeperate(total)
            } catch (exp: Exception) {
                richTopsb = total.toString()
            }

            val str = activity!!.resources.getString(R.string.op_richtop_shuijin, richTopsb)
            var builder = SpannableStringBuilder(str)

            // The live-contribution variant colours characters 0–4 and 6 to the end; the other
            // variant colours 0–2, inserts two spaces at offset 4, and whites out from offset 4.
            if (CoreManagerBase.getCore(RichTopManager::class.java).isShowLiveContribution()) {
                val totalLiveStary = activity!!.resources.getString(R.string.channel_live_contributiuon_total, richTopsb)
                builder = SpannableStringBuilder(totalLiveStary)
                val myColorText = Color.parseColor("#FFFF2A67")
                builder.setSpan(ForegroundColorSpan(myColorText), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val myColorText2 = Color.parseColor("#FFFFFFFF")
                builder.setSpan(ForegroundColorSpan(myColorText2), 6, builder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                MLog.debug("devuser", "====2")
                val myColorText = Color.parseColor("#FFFF2A67")
                builder.setSpan(ForegroundColorSpan(myColorText), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.insert(4, "  ")
                val myColorText2 = Color.parseColor("#FFFFFFFF")
                builder.setSpan(ForegroundColorSpan(myColorText2), 4, builder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            builder = setRichText(richTopsb)
            tvRichTop.setCompoundDrawables(null, null, null, null)
            tvRichTop.text = builder
            tvVal.text = richTopsb
            setOfficeRichTopNum(richTopsb)
        }
        // Width is recomputed even when the text views are missing.
        compulateRichTopAccessWidth()
    }

    override fun isNeedrecoveryRichTopView(): Boolean {
        return false
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused across bind and unbind cycles.
        if (mOppoRichTopAccessSniperEventBinder == null) {
            mOppoRichTopAccessSniperEventBinder = SniperEventBinder()
        }
        mOppoRichTopAccessSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mOppoRichTopAccessSniperEventBinder?.unBindEvent()
    }

    private inner class SniperEventBinder : EventProxy<OppoRichTopAccess>() {

        override fun bindEvent(`object`: OppoRichTopAccess?) {
            // compareAndSet makes repeated bindEvent calls register the two subscriptions only
            // once.
            if (invoke.compareAndSet(false, true)) {
                target = `object`
                // Both event types feed the same mProjectConsumer, and projectEventConsume routes
                // each one by its type.
                mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent::class.java, true, true).subscribe(mProjectConsumer))
                mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent::class.java, true, true).subscribe(mProjectConsumer))
            }
        }

        override fun projectEventConsume(`object`: Any?) {
            // Events still in flight after unbinding are dropped here.
            if (invoke.get()) {
                if (`object` is ChannelInfoLoadEvent) {
                    target.onjoinChannelSuccess(`object`)
                }
                if (`object` is ChannelInfoEvent) {
                    target.onleaveCurrentChannel(`object`)
                }
            }
        }

    }
}

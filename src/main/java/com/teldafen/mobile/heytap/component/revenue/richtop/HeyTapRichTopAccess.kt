/*
 * Drives a channel's gift-ranking entry bar: it inflates the layout, finds the rank, week-star and
 * rich-top labels, and keeps them in step with the current anchor. When the view is created and on
 * each channel change, it asks LiveRankModel for the anchor's rank number and subscribes to
 * rank-number and rank-change pushes. Each subscription has its own Disposable, and a new request
 * disposes the previous one first. Rank data reaches the label through setEnterRankNum and the
 * click target through setEnterRankListener. Leaving the channel or destroying the view runs
 * onLeave, which hides the labels, zeroes currentAnchorId and disposes those three subscriptions.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.duowan.mobile.entlive.events.AnchorMapResultEvent
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.component.revenue.liverank.HeyTapLiveRankActivity
import com.teldafen.mobile.heytap.component.revenue.liverank.LiveRankModel
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.ent.mobile.heytap.rank.domain.proto.nano.OPRank.AnchorRankChangeBroadcast
import com.yy.ent.mobile.heytap.rank.domain.proto.nano.OPRank.AnchorRankNumResp
import com.yy.ent.mobile.heytap.rank.domain.proto.nano.OPRank.UpRankBroadcast
import com.yy.mobile.EventBus
import com.yy.mobile.util.DensityUtil2
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.ui.banner.BannerInfo2
import com.yy.mobile.ui.richtop.RichTopAccess
import com.yy.mobile.ui.richtop.core.RichTopCore
import com.yy.mobile.ui.weekstar.WeekStarController
import com.yy.mobile.ui.weekstar.core.WeekStarService
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore
import com.garvato.core.statistic.HiidoStatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * HeyTap的主页送礼榜入口UI层
 */
open class HeyTapRichTopAccess(type: RichTopAccess.EnvType) : RichTopAccess(type) {

    /**
     * Created lazily by whichever of getRankNum, registerRankNotify or registerRankChangeNotify
     * runs first, then shared by all three.
     */
    private var oppoLiveRankModel: LiveRankModel? = null

    /**
     * Subscription of the latest getRankNum request; disposed before each new request and in
     * onLeave.
     */
    private var disposable: Disposable? = null
    /**
     * Up-rank push subscription, replaced on every registerRankNotify call.
     */
    private var notifyDisposable: Disposable? = null
    /**
     * Rank-change broadcast subscription, replaced on every registerRankChangeNotify call.
     */
    private var notifyChangeDisposable: Disposable? = null

    var richTopLayout: RelativeLayout? = null
    private var tvRankLive: TextView? = null  // 显示长条位置，排行榜入口和名次
    private var weekStarTv: TextView? = null

    /**
     * Anchor the rank label belongs to; change broadcasts for any other aid are ignored. It is
     * reset to 0 by onLeave until getRankNum sets it again.
     */
    private var currentAnchorId: Long = 0
    /** 进入排行榜的情况  */
    private var isInRank = false

    /**
     * Holds the week-winner subscriptions added by isRequest; only onDestroy clears it, onLeave
     * does not.
     */
    private var compositedisable = CompositeDisposable()

    @SuppressLint("InflateParams")
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup,
        entType: RichTopAccess.EnvType?
    ): View {
        // Inflated with a null parent, so the returned view is unattached and the caller places
        // it.
        val view = inflater.inflate(R.layout.op_layout_richtop_view, null)
        return view
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null view, all three lookups give null, and every later use goes through ?. so
        // the calls are skipped.
        richTopLayout = view?.findViewById<RelativeLayout>(R.id.new_richtop_layout)
        tvRankLive = view?.findViewById<TextView>(R.id.tv_rank_live)
        weekStarTv = view?.findViewById<TextView>(R.id.weekstarTv)

        // tvRichTop is inherited from RichTopAccess.
        OPFontUtils.setFont(tvRankLive, true)
        OPFontUtils.setFont(tvRichTop, true)
        OPFontUtils.setFont(weekStarTv, true)

        // Placeholder with num 0, so no number is shown; the label stays hidden until a rank
        // response with status 1 reveals it.
        resetRankLiveText("排行榜", 0)

        var channelLinkCore = CoreManagerBase.getChannelLinkCore()
        // Uses the current top mic id; getRankNum returns early when it is 0, but both push
        // subscriptions below are still registered.
        this.getRankNum(channelLinkCore.currentTopMicId)
        registerRankNotify()
        registerRankChangeNotify()

        weekStarTv?.setOnClickListener {
            onShowWeekStarFragment()
        }

    }

    private fun resetRankLiveText(txt: String?, num: Int) {
        // Requires an attached activity, since activity!! throws otherwise.
        val drawable: Drawable = activity!!.getResources().getDrawable(R.drawable.ic_liverank)
        // setCompoundDrawables uses the drawable's own bounds, so the icon is sized to a 16dp
        // square first.
        drawable.setBounds(0, 0, DensityUtil2.dp2px(16f), DensityUtil2.dp2px(16f))
        tvRankLive?.setCompoundDrawables(drawable, null, null, null)
        // Example: ("排行榜", 0) gives "排行榜 " with a trailing space; ("周榜", 5) would give "周榜 5".
        tvRankLive?.setText(txt + ' ' + if (num > 0) num else "")

        tvRankLive?.visibility = View.GONE
    }

    /**
     * When anchorId is not positive, or the channel has official program info, it hides the
     * week-star layout and returns without touching isNeedReq.
     */
    override fun isRequest(anchorId: Long) {
        if (anchorId <= 0) {
            hideWeekStarLayout()
            return
        }
        var channelLinkCore = CoreManagerBase.getChannelLinkCore()
        val currentChannelInfo = channelLinkCore.currentChannelInfo
        // The official program lookup only runs for a positive topSid.
        if (currentChannelInfo.topSid > 0) {
            val officialProgramInfo = CoreManagerBase.getCore(ChannelOfficialInfoCore::class.java)
                .getOfficialProgramInfo(currentChannelInfo.topSid)
            if (officialProgramInfo != null) {
                hideWeekStarLayout()
                return
            }
        }

        CoreManagerBase.getCore<WeekStarService>(WeekStarService::class.java)
            .queryWeekStar(anchorId)

        // Results are observed on the main thread and passed to shared stateless consumers. Each
        // call adds one more subscription to compositedisable, which onDestroy clears.
        compositedisable.add(
            CoreManagerBase.getCore<WeekWinnerService>(WeekWinnerService::class.java)
                .onQueryWinnerGift()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WeekWinnerConsumer.weekWinnerConsumer, WinnerErrorConsumer.winnerErrorConsumer)
        )
        // Set only after both the week-star and week-winner queries have been started.
        isNeedReq = false
    }

    override fun onClick(v: View?) {
        // Does nothing when the activity is not valid; otherwise it opens the rich-top page and
        // reports the click.
        if (!checkActivityValid()) {
            return
        }

        // 启动送礼榜页面
        HeyTapRichTopActivity.start(this.activity)
        HiidoStatisticReporter.reportClickRichTop()
    }

    override fun initWeekStar() {
        // The controller is built, attached and queried only once; later calls do nothing while it
        // exists.
        if (weekStarController == null) {
            weekStarController = WeekStarController()
            weekStarController?.attach(activity)
            weekStarController?.create(null, null)
            CoreManagerBase.getCore(WeekStarService::class.java)
                .queryPMobGetWeeklyGiftReq()
        }
    }

    override fun createRichTopFragment(): Fragment {
        return HeyTapRichTopFragment()
    }

    private fun showRankActivity(rankListType: String) {
        // Same activity check as onClick before opening the live-rank page for the given list
        // type.
        if (!checkActivityValid()) {
            return
        }
        HeyTapLiveRankActivity.start(activity, rankListType)
    }

    override fun setRichText(it: String?): SpannableStringBuilder {
        // The formatted string must have at least 4 characters, or the insert at index 4 throws.
        val op_richtop_shuijin: String = activity!!.resources.getString(R.string.op_richtop_shuijin, it)
        val builder = SpannableStringBuilder(op_richtop_shuijin)
        val color: Int = Color.parseColor("#FFFFBF00")
        val colorSpan = ForegroundColorSpan(color)
        // Colors characters 0 to 2 only; index 3 keeps its default color.
        builder.setSpan(colorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //添加两个空格
        builder.insert(4, "  ")
        val color1 = Color.parseColor("#FFFFFFFF")
        val colorSpan1 = ForegroundColorSpan(color1)
        builder.setSpan(colorSpan1, 4, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return builder
    }

    @BusEvent(sync = true)
    fun onleaveCurrentChannel(event: ChannelInfoEvent?) {
        MLog.debug("HeyTapRichTopAccess", "HeyTapRichTopAccess===onleaveCurrentChannel")
        onLeave()
    }

    /**
     * Can be called repeatedly: it only hides labels that are not already gone and disposes
     * subscriptions that exist.
     */
    private fun onLeave() {

        if (tvRankLive?.visibility != View.GONE) {
            tvRankLive?.visibility = View.GONE
        }
        if (weekStarTv?.visibility != View.GONE) {
            weekStarTv?.visibility = View.GONE
        }

        currentAnchorId = 0
        // 关闭订阅收益排行榜service
        if (disposable != null) {
            disposable?.dispose()
        }
        if (notifyChangeDisposable != null) {
            notifyChangeDisposable?.dispose()
        }
        if (notifyDisposable != null) {
            notifyDisposable?.dispose()
        }
    }

    /**
     * 更换频道的时候
     */
    @BusEvent(sync = true)
    @SuppressLint("CheckResult")
    fun onUpdateCurrentChannelInfo(args: ChannelChangeEvent2) {

        val channelLinkCore = CoreManagerBase.getChannelLinkCore()
        // Prefers the top mic id and falls back to the channel's sitOwner when it is 0; if both
        // are 0, it only logs.
        var anchorId = channelLinkCore.currentTopMicId

        if (anchorId == 0L) {
            anchorId = args.getChannelInfo().sitOwner
        }
        MLog.info(
            TAG, "aid = " + anchorId + "，sitOwner = " + args.getChannelInfo().sitOwner +
                    ", sid = " + args.getChannelInfo().topSid
        )

        if (anchorId == 0L) {
            MLog.info(TAG, "AID IS ZERO")
        } else {
            // 请求，更新送礼榜入口的显示的数据
            this.getRankNum(anchorId)

            // 收益排行榜观察者，监听接口的动态变化
            registerRankChangeNotify()

            // 注册收益排行榜推送消息
            registerRankNotify()
        }
    }

    /**
     * 获取本频道的收益排行榜信息，确定收益排行榜的入口数据
     */
    protected open fun getRankNum(anchorId: Long?) {
        MLog.debug(TAG, "getRankNum===[aid]=" + anchorId)
        // Returns on null or 0 without disposing the old request or changing currentAnchorId.
        if (anchorId == null || anchorId == 0L) {
            MLog.info(TAG, "anchorId is zero!")
            return
        }
        // Set before the request, so change broadcasts for this anchor match right away.
        currentAnchorId = anchorId
        oppoLiveRankModel = if (oppoLiveRankModel === null) LiveRankModel() else oppoLiveRankModel
        // Disposing the previous request means only the latest anchor's response updates the
        // label.
        disposable?.dispose()
        disposable = oppoLiveRankModel!!.getAnchorRankNum(anchorId)
            .subscribe(
                { getRankNumResp: AnchorRankNumResp ->
                    MLog.info(TAG, "getAnchorRankNum=>$getRankNumResp")
                    // The response passes the status check, then its type selects the click
                    // target.
                    setEnterRankNum(getRankNumResp)
                    setEnterRankListener(getRankNumResp.rankListType)
                },
                RxUtils.errorConsumer(TAG)
            )
    }

    private fun registerRankNotify() { //收益排行榜档次数变更通知
        // Up-rank pushes are not filtered by anchor; each becomes a banner through UpRankConsumer.
        oppoLiveRankModel = if (oppoLiveRankModel === null) LiveRankModel() else oppoLiveRankModel
        notifyDisposable?.dispose()
        notifyDisposable = oppoLiveRankModel!!.registerRankNumNotify()
            .subscribe(
                UpRankConsumer.upRankConsumer,
                RankNotifyErrorConsumer.rankNotifyErrorConsumer
            )
    }

    private fun registerRankChangeNotify() { //收益排行榜档次档位置变更通知
        oppoLiveRankModel = if (oppoLiveRankModel === null) LiveRankModel() else oppoLiveRankModel
        notifyChangeDisposable?.dispose()
        notifyChangeDisposable = oppoLiveRankModel!!.registerRankChangeNotify()
            .subscribe({ broadcast: AnchorRankChangeBroadcast ->
                MLog.debug(TAG, "registerRankChangeNotify => $broadcast")
                // Only broadcasts for the anchor shown now update the label.
                if (broadcast.aid == currentAnchorId) {
                    // A response built from the broadcast carries just type and number; with
                    // checkVisable false, its default status is ignored and visibility is left
                    // unchanged.
                    val item = AnchorRankNumResp()
                    item.rankListType = broadcast.rankListType
                    item.rankNum = broadcast.rankNum
                    setEnterRankNum(item, false)
                    setEnterRankListener(broadcast.rankListType)
                }
            }, RxUtils.errorConsumer(TAG))
    }

    private fun setEnterRankNum(rankItem: AnchorRankNumResp, checkVisable: Boolean = true) {
        if (checkVisable) {
            // Status 0 hides the label and returns without updating text; 1 shows it; any other
            // value leaves visibility as it is and goes on to the text.
            when (rankItem.rankListStatus) {
                0 -> {
                    if (tvRankLive?.visibility != View.GONE) {
                        tvRankLive?.visibility = View.GONE
                    }
                    return
                }
                1 -> {
                    if (tvRankLive?.visibility != View.VISIBLE) {
                        tvRankLive?.visibility = View.VISIBLE
                    }
                }
                else -> {
                }
            }
        }

        var rankStr = ""
        var rankNum = ""
        // An unknown type leaves rankStr empty. "none" also sets rankNum to 0 on the passed
        // object, so no number is shown.
        when (rankItem.rankListType) {
            "none" -> {
                rankStr = "排行榜"
                rankItem.rankNum = 0
            }
            "week" -> rankStr = "周榜 "
            "day" -> rankStr = "日榜 "
            "all" -> rankStr = "总榜 "
            "month" -> rankStr = "月榜 "
        }

        // Example: "week" with rankNum 3 gives "周榜 " + ' ' + "3", that is two spaces before the 3.
        // "none" gives "排行榜 ". An unknown type with 7 gives " 7".
        rankNum = if (rankItem.rankNum > 0) "" + rankItem.rankNum else ""
        tvRankLive?.setText(rankStr + ' ' + rankNum)
    }

    private fun setEnterRankListener(rankListType: String) {
        // An empty type keeps whatever listener was set before.
        if (TextUtils.isEmpty(rankListType)) return

        // Replaces any earlier listener; the captured type decides which rank list opens.
        tvRankLive?.setOnClickListener {
            showRankActivity(rankListType)
            HiidoStatisticReporter.reportClickLiveRank()
        }
    }

    override fun setRichTopTextViewText(total: Long) {
        // The total is always stored. The label is only updated when mCurrentHourRank is -2;
        // otherwise it logs and returns, skipping the width recompute.
        mTotalRichRank = total
        if (mCurrentHourRank != -2) {
            MLog.info(TAG, "hour-rank setRichTopTextViewText in hour rank mode")
            return
        } else {
            // A zero total hides the label and returns early, also skipping
            // compulateRichTopAccessWidth.
            if (total == 0L) {
                if (tvRichTop?.visibility != View.GONE) {
                    tvRichTop?.visibility = View.GONE
                }
                return
            } else {
                if (tvRichTop?.visibility != View.VISIBLE) {
                    tvRichTop?.visibility = View.VISIBLE
                }
                var totalText = ""
                // If formatting throws, the plain digits are used, e.g. 12345 becomes "12345".
                try {
                    totalText = StringUtils.formatCommonSeperate(total)
                } catch (e: Exception) {
                    totalText = total.toString()
                }
                // Runs only when both tvRichTop and tvVal exist; inside, it refers to tvVal.
                tvRichTop?.let {
                    tvVal?.let {
                        val op_richtop_shuijin =
                            activity!!.resources.getString(R.string.op_richtop_shuijin, totalText)
                        val builder = SpannableStringBuilder(op_richtop_shuijin)
                        val channelCore =
                            CoreManagerBase.getCore(RichTopCore::class.java)
                        if (channelCore.isLiveRichTop) {
                            val channel_live_contributiuon_total: String =
                                activity!!.resources
                                    .getString(R.string.channel_live_contributiuon_total, totalText)
                            val builder = SpannableStringBuilder(channel_live_contributiuon_total)
                            val color: Int = Color.parseColor("#FFFF2A67")
                            val colorSpan = ForegroundColorSpan(color)
                            builder.setSpan(colorSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            val color1 = Color.parseColor("#FFFFFFFF")
                            val colorSpan1 = ForegroundColorSpan(color1)
                            builder.setSpan(
                                colorSpan1,
                                6,
                                builder.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            val color: Int = Color.parseColor("#FFFF2A67")
                            val colorSpan = ForegroundColorSpan(color)
                            builder.setSpan(colorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            //添加两个空格
                            builder.insert(4, "  ")
                            val color1 = Color.parseColor("#FFFFFFFF")
                            val colorSpan1 = ForegroundColorSpan(color1)
                            builder.setSpan(colorSpan1, 4, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        // The text shown comes from setRichText with the formatted total; tvVal
                        // gets the bare formatted total.
                        val builder1 = setRichText(totalText)
                        // Removes any compound drawables from the rich-top label.
                        tvRichTop?.setCompoundDrawables(null, null, null, null)
                        tvRichTop?.setText(builder1)
                        it.setText(totalText)

                        // setOfficeRichTopNum is inherited and gets the same formatted total.
                        setOfficeRichTopNum(totalText)
                    }
                }
            }
        }

        // Reached only on the nonzero-total path when the hour-rank check passes.
        compulateRichTopAccessWidth()
    }

    override fun onBaseWeekStarRankRsp(event: AnchorMapResultEvent) {
        val mResult = event.mResult
        MLog.info(TAG, "[onWeekStarRankRsp]" + ",result:" + mResult)
        // A result of 0 shows the week-star label; any other result hides it.
        if (mResult == 0) {
            if (weekStarTv?.visibility != View.VISIBLE) {
                weekStarTv?.visibility = View.VISIBLE
            }
        } else {
            if (weekStarTv?.visibility != View.GONE) {
                weekStarTv?.visibility = View.GONE
            }
        }
    }

    /**
     * Logs the response and passes its mlist to WeekWinnerService; one shared instance is reused
     * for every subscription.
     */
    private class WeekWinnerConsumer : Consumer<WeekStarProtocols.ConsumeWeekRankLastWeekWinnerRsp> {
        override fun accept(weekRankLastWeekWinnerRsp: WeekStarProtocols.ConsumeWeekRankLastWeekWinnerRsp) {
            MLog.info(TAG, weekRankLastWeekWinnerRsp.toString())
            val weekWinnerService: WeekWinnerService =
                CoreManagerBase.getCore(WeekWinnerService::class.java)
            weekWinnerService.weekWinnerData(weekRankLastWeekWinnerRsp.mlist)
        }

        companion object {
            val weekWinnerConsumer = WeekWinnerConsumer()
        }
    }

    /**
     * Week-winner errors are only logged; nothing is retried.
     */
    private class WinnerErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            MLog.info(TAG, throwable.toString())
        }

        companion object {
            val winnerErrorConsumer = WinnerErrorConsumer()
        }

    }

    /**
     * Turns each up-rank push into a BannerInfo2 with fixed icon, URL and layout fields, then
     * posts it on the default EventBus.
     */
    private class UpRankConsumer : Consumer<UpRankBroadcast> {
        override fun accept(upRankBroadcast: UpRankBroadcast) {
            MLog.info(TAG, upRankBroadcast.toString())
            val bannerInfo2 = BannerInfo2()
            bannerInfo2.sid = upRankBroadcast.sid
            bannerInfo2.ssid = upRankBroadcast.ssid
            bannerInfo2.fullService = 0
            bannerInfo2.icon = "http://static.example/icon/ic_rank_list.png?id=9149"
            bannerInfo2.url = "http://static.example/icon/ic_top_list_bg.png?id=9154"
            bannerInfo2.align = 2
            bannerInfo2.streamerType = 7
            // A null push content becomes an empty string.
            bannerInfo2.content = if (upRankBroadcast.content != null) upRankBroadcast.content else ""
            EventBus.getDefault().post(bannerInfo2)
        }

        companion object {
            val upRankConsumer = UpRankConsumer()
        }
    }

    /**
     * Rank-push errors are only logged; the subscription ends.
     */
    private class RankNotifyErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            MLog.info(TAG, throwable.toString())
        }

        companion object {
            val rankNotifyErrorConsumer = RankNotifyErrorConsumer()
        }
    }

    private fun onShowWeekStarFragment() {
        if (!checkActivityValid()) {
            return
        }
        // Opens the week-star page only when the activity is a FragmentActivity, and reports the
        // click.
        if (activity != null && activity is FragmentActivity) {
            HeyTapWeekStarActivity.start(activity)

            HiidoStatisticReporter.reportClickWeekStarShow()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the week-winner subscriptions, then runs onLeave for the rank subscriptions and
        // labels.
        compositedisable.clear()
        onLeave()
    }

    override fun isNeedrecoveryRichTopView(): Boolean {
        // Always false for this entry.
        return false
    }

    companion object {
        const val TAG = "HeyTapRichTopAccess"
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused; its own flag ignores repeated binds.
        if (mHeyTapRichTopAccessSniperEventBinder == null) {
            mHeyTapRichTopAccessSniperEventBinder = HeyTapRichTopAccessEventBinder()
        }
        mHeyTapRichTopAccessSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // Unbinds only if a binder was ever created.
        if (mHeyTapRichTopAccessSniperEventBinder != null) {
            mHeyTapRichTopAccessSniperEventBinder!!.unBindEvent()
        }
    }

    private var mHeyTapRichTopAccessSniperEventBinder: EventBinder<HeyTapRichTopAccess>? = null
}

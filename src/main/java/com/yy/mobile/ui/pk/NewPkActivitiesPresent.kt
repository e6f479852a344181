/*
 * Runs a pick contest between anchors for PkView. One pick-info query loads the current state, and
 * start, pick and end notices from NewPkActivitiesCore then move the view between a waiting
 * banner, a running bar with countdown, and a final ranking. init() must run first, because it
 * sets the core and the picked map that later steps read through ?.let. The query reply and the
 * notices both write curType, leftPicks, logoUrl and the tip texts, so whichever arrives last
 * wins. Companion flags hold the follow-guide choice and activity id across presenter instances;
 * release() or a changed activity id clears them.
 */
package com.yy.mobile.ui.pk

import android.text.TextUtils
import androidx.collection.LongSparseArray
import com.trello.rxlifecycle2.android.FragmentEvent
import com.yy.android.sniper.api.event.EventCompat
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.core.NewPkActivitiesCore
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.ui.dialog.DialogLinkManagerCore
import com.yy.mobile.ui.pk.profile.PkTimeFormatter
import com.yy.mobile.ui.pk.ranking.RankingItem
import com.yy.mobile.ui.utils.dialog.DialogLayout
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog
import com.yy.mobile.ui.utils.dialog.OkCancelListener
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.statistic.NewPkActivitiesStatistic
import com.garvato.core.subscribe.SubscribeApi
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Every handler runs on the main thread, so the mutable fields below are only touched there.
 */
class NewPkActivitiesPresent : MvpPresenter<PkView>(), EventCompat {
    companion object {
        /**
         * Becomes true when the user answers the follow dialog with either button. While it is
         * false, each pick shows the dialog again. Being in the companion, it is shared by all
         * instances.
         */
        var isAttentionGuided = false
        /**
         * Set only by the dialog's OK button. While true, each pick subscribes to the picked
         * anchor, and PickReportSubscriber reads it when building its not-followed flag.
         */
        var isAutoFollow = false

        val TAG = "NewPkActivitiesPresent"

        /**
         * 0 means no activity is known. queryPickInfo compares it with a reply's actId to detect a
         * new activity.
         */
        var curActId: Long = 0
    }

    /**
     * 1:涨关注，2:草稿pick
     */
    var curType = 0

    /**
     * 是否 正在显示准备
     */
    var isReadyingShow = false

    /**
     * Null until init(). Every server call goes through core?.let, so before init those calls do
     * nothing.
     */
    private var core: NewPkActivitiesCore? = null

    /**
     * Latest accepted pick notice. pick() prefers its ids over pickInfoRsp, and each pick reply
     * patches its anchor counts.
     */
    private var actPickNotice: Activity.ActPickNotice? = null

    /**
     * Last pick-info reply whose type passed isAvailable.
     */
    private var pickInfoRsp: Activity.PickInfoRsp? = null

    /**
     * Filled with true by each successful pick reply; showPkRanking reads it to mark ranking rows.
     * Created anew by every init().
     */
    private var pickedMap: LongSparseArray<Boolean>? = null

    /**
     * Each stream keeps its handle so it can be disposed before resubscribing; onDestroy disposes
     * all seven.
     */
    private var actPickNoticeDisposable: Disposable? = null
    private var actStartNoticeDisposable: Disposable? = null
    private var actEndNoticeDisposable: Disposable? = null
    private var pickReqDisposable: Disposable? = null
    private var pickInfoDisposable: Disposable? = null
    private var countDownDisposable: Disposable? = null
    private var subscribeResultDisposable: Disposable? = null

    private var mRankingList: ArrayList<RankingItem>? = null

    /**
     * Seconds left in the countdown, copied from the pick notice and lowered once per tick.
     */
    private var timeLeft: Long = 0
    /**
     * 剩余可pick次数
     */
    var leftPicks = 20

    /**
     * Default waiting text, replaced by tipTxtDo when the server sends a non-empty toast.
     */
    var anchorToastMsg = "主播正在准备中，请稍候~"

    /**
     * This text and the two button texts are fallbacks for the follow dialog, overwritten only by
     * non-empty server values.
     */
    private var autoFollowTip = "自动关注本场pick的主播吧？"

    private var leftBtnText = "不了"

    private var rightBtnText = "好的"

    /**
     * Stays empty until a start notice or pick-info reply carries a background url. It is kept
     * between events so later notices can show the logo again.
     */
    var logoUrl = ""

    /**
     * onEventBind and onEventUnBind are empty in this class, so attach and detach only log.
     */
    override fun attachView(view: PkView?) {
        super.attachView(view)
        MLog.info(TAG, "#attachView")
        onEventBind()
    }

    override fun detachView() {
        onEventUnBind()

        super.detachView()
        MLog.info(TAG, "#detachView")
    }

    /**
     * Disposing every stream stops pending requests, notice listeners and the countdown from
     * calling the view after destruction.
     */
    override fun onDestroy() {
        disposeActPickNotice()
        RxUtils.dispose(actStartNoticeDisposable)
        RxUtils.dispose(actEndNoticeDisposable)
        RxUtils.dispose(pickReqDisposable)
        RxUtils.dispose(pickInfoDisposable)
        RxUtils.dispose(countDownDisposable)
        RxUtils.dispose(subscribeResultDisposable)
        MLog.info(TAG, "#onDestroy")
        super.onDestroy()
    }

    /**
     * Order matters: the core must be set before initNotification and queryPickInfo, which both
     * skip their work when core is null.
     */
    fun init() {
        MLog.info(TAG, "#init")
        core = CoreManagerBase.getCore(NewPkActivitiesCore::class.java)
        pickedMap = LongSparseArray()

        initNotification()

        queryPickInfo()
    }

    /**
     * Public so the owner can stop pick notices. initActPickNotice and release() also call it.
     */
    fun disposeActPickNotice() {
        RxUtils.dispose(actPickNoticeDisposable)
    }

    /**
     * Start notices open the pick-notice stream and show the waiting banner. End notices show the
     * ranking and then release all state.
     */
    private fun initNotification() {
        core?.let { core ->
            MLog.info(TAG, "#initNotification")
            RxUtils.dispose(actEndNoticeDisposable)
            actEndNoticeDisposable = core.getNotificationNew(Activity.ActEndNotice::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Activity.ActEndNotice> {
                        MLog.info(TAG, "#ActEndNotice type = %d, backgroundUrl = %s", it.type, it.backgroundUrl)
                        // Types other than 1 and 2 are dropped before any state changes.
                        if (!isAvailable(it.type)) return@Consumer

                        showPkRanking(it.pkAnchors, it.backgroundUrl)

                        // Runs after showPkRanking has read pickedMap. It stops pick notices and
                        // clears the guide flags until the next start.
                        release()
                    }, RxUtils.errorConsumer(TAG))
            RxUtils.dispose(actStartNoticeDisposable)
            actStartNoticeDisposable = core.getNotificationNew(Activity.ActStartNotice::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Activity.ActStartNotice> {
                        MLog.info(TAG, "#ActStartNotice type = %d, backgroundUrl = %s", it.type, it.backgroundUrl)
                        if (!isAvailable(it.type)) return@Consumer
                        curType = it.type
                        // Pick notices are only listened to after a start notice, or after a
                        // pick-info reply with status 1 or 2.
                        initActPickNotice()

                        tipTxtDo(it)

                        isReadyingShow = true
                        view?.readyingShow(anchorToastMsg, true)

                        // An empty url keeps the previous logo and skips the logo call.
                        if (!TextUtils.isEmpty(it.backgroundUrl)) {
                            logoUrl = it.backgroundUrl
                            view?.activitiesLogoShow(logoUrl, it.type)
                        }
                    }, RxUtils.errorConsumer(TAG))
        }
    }

    /**
     * The old stream is disposed first, because the start notice and the query reply can both call
     * this; otherwise each notice would be handled twice.
     */
    private fun initActPickNotice() {
        core?.let {
            disposeActPickNotice()
            actPickNoticeDisposable = it.getNotificationNew(Activity.ActPickNotice::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Activity.ActPickNotice> {
                        MLog.info(TAG, "#ActPickNotice type = %d, status = %d, grouId = %s", it.type, it.status, it.groupId)
                        if (!isAvailable(it.type)) return@Consumer
                        actPickNotice = it
                        curActId = it.actId
                        curType = it.type

                        // Status 1 resets picks and shows the waiting banner. Status 2 hides it
                        // and shows the bar, progress, countdown and the anchors. Any other status
                        // only refreshes the logo.
                        when (it.status) {
                            1 -> {
                                reset()
                                isReadyingShow = true
                                view?.readyingShow(anchorToastMsg, true)
                            }
                            2 -> {
                                isReadyingShow = false
                                view?.readyingShow(anchorToastMsg, false)
                                view?.showPkBar()
                                view?.whatViewShow(it.type)

                                // Progress is drawn from both the stored reply and this notice.
                                view?.progressBgShow(pickInfoRsp, it)
                                countDown(it)
                                view?.picksUiShow(it.anchorOne, it.anchorTwo, it.type)
                            }
                        }
                        // Runs for every accepted status, using the last known logoUrl, which may
                        // still be empty.
                        view?.activitiesLogoShow(logoUrl, it.type)
                    }, RxUtils.errorConsumer(TAG))
        }
    }

    /**
     * Stops the countdown, restores 20 picks and hides the bar, logo and banner. pickedMap and the
     * notice streams are left as they are.
     */
    fun reset() {
        RxUtils.dispose(countDownDisposable)
        leftPicks = 20
        view?.hidePkBar()
        view?.hideLogoIcon()
        view?.reset()
        isReadyingShow = false
        view?.readyingShow(anchorToastMsg, false)
    }

    /**
     * Clearing the companion flags means the next activity shows the follow dialog again.
     */
    private fun release() {
        MLog.info(TAG, "#release")
        disposeActPickNotice()
        reset()
        isAttentionGuided = false
        isAutoFollow = false
        curType = 0
        curActId = 0
        view?.release()
    }

    /**
     * Rows follow the array order, and rank is the 1-based position: three anchors get ranks 1, 2
     * and 3. A null array shows nothing. The component is only shown when the view gives a
     * fragment manager, and the statistic is sent only in that case.
     */
    private fun showPkRanking(pkAnchors: Array<Activity.PkAnchor>?, bgUrl: String) {
        mRankingList = ArrayList()

        pkAnchors?.let {
            var rank = 0
            for (anchor in pkAnchors) {
                val rankingItem = RankingItem()
                rankingItem.uid = anchor.uid
                rankingItem.portraitUrl = anchor.avatar
                rankingItem.rankNum = ++rank
                rankingItem.nickName = anchor.nick
                // picks is converted from Long to Int.
                rankingItem.pickCount = anchor.picks.toInt()

                rankingItem.isHasPick = false
                pickedMap?.let { pickedMap ->
                    pickedMap.get(anchor.uid)?.let {
                        if (it)
                            rankingItem.isHasPick = it
                    }
                }

                mRankingList?.add(rankingItem)
            }

            MLog.info(TAG, "#showPkRanking  FragmentManager = %s", view?.getComponentFragmentManager())
            val component = NewPkRankingComponent()
            component.setRankingList(mRankingList)
            component.setBgUrl(bgUrl)
            view?.getComponentFragmentManager()?.let {
                //统计：pk结果展示
                NewPkActivitiesStatistic.pkResultShow()

                component.show(it, NewPkRankingComponent.TAG)
            }
        }

    }

    /**
     * The steps are: login check, pick-count check, ids, auto-follow, follow dialog or report,
     * then the pick request.
     */
    fun pick(isLeft: Boolean, pickLayout: Int) {
        view?.getComponentActivity()?.let {
            // let is inlined, so this return exits pick() itself, not just the lambda.
            if (!isLogined(it)) return
        }

        if (leftPicks == 0) {
            view?.showToast("本轮表演pick次数已用完")
            return
        }

        var actId: Long = 0
        var groupId = ""
        var aid: Long = 0
        var leftAid: Long = 0
        var rightAid: Long = 0
        var type = 0

        // Ids come from the reply first and are then overridden by the notice. An anchor missing
        // from the notice keeps the reply's aid: if the reply's left aid is 10 and the notice's
        // anchorOne is null, leftAid stays 10. With neither source, the ids are 0 and groupId is
        // empty.
        pickInfoRsp?.let {
            actId = it.actId
            groupId = it.groupId
            type = it.type
            leftAid = it.anchorOne?.aid ?: 0
            rightAid = it.anchorTwo?.aid ?: 0
            aid = if (isLeft) leftAid else rightAid
        }

        actPickNotice?.let {
            actId = it.actId
            groupId = it.groupId
            type = it.type
            leftAid = it.anchorOne?.aid ?: leftAid
            rightAid = it.anchorTwo?.aid ?: rightAid
            aid = if (isLeft) leftAid else rightAid
        }

        MLog.info(TAG, "#pick actId = %d, groupId = %s, aid = %d, isAutoFollow = %s", actId, groupId, aid, isAutoFollow)

        // Runs on every pick while auto-follow is on, before the request is sent.
        if (isAutoFollow) {
            CoreFactory.getCore(SubscribeApi::class.java).subscribe(aid)
        }

        // On the dialog path, the click is reported from the dialog listener once the user
        // answers. The pick request below is sent right away either way.
        if (!isAttentionGuided) {
            showFollowDialog(aid, type, pickLayout, actId)
        } else {
            pickClickReport(aid, type, pickLayout, actId)
        }

        core?.let { core ->
            RxUtils.dispose(pickReqDisposable)
            // The previous request is disposed, so after quick repeated taps only the latest reply
            // is handled.
            pickReqDisposable = core.pickReq(actId, groupId, aid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Activity.PickRsp> {
                        // Recorded only on a successful reply, keyed by the picked aid.
                        pickedMap?.put(aid, true)
                        leftPicks = it.leftPicks
                        view?.increasePickAnim(isLeft, pickLayout)
                        view?.pickBtnUiShow(it, pickLayout, isLeft)

                        var pickCount: Long = 0
                        var leftPickCount: Long = 0
                        var rightPickCount: Long = 0
                        it.pickinfo?.let {
                            // pickinfo is keyed by aid, and a missing key counts as 0.
                            pickCount = it.get(aid)?.toLong() ?: 0
                            leftPickCount = it.get(leftAid)?.toLong() ?: 0
                            rightPickCount = it.get(rightAid)?.toLong() ?: 0
                        }
                        MLog.info(TAG, "#PickRsp result = %d, leftPicks = %d, leftPickCount = %d, rightPickCount = %d", it.result, it.leftPicks, leftPickCount, rightPickCount)
                        view?.picksSingleUiShow(isLeft, pickLayout, pickCount)

                        // Only the tapped side is patched in each stored object. For pickinfo
                        // {10:5, 11:3} and a left pick on aid 10, anchorOne.picks becomes 5.
                        // progressBgShow then redraws from these objects.
                        pickInfoRsp?.let {
                            if (isLeft) it.anchorOne?.picks = leftPickCount
                            else it.anchorTwo?.picks = rightPickCount
                        }

                        actPickNotice?.let {
                            if (isLeft) it.anchorOne?.picks = leftPickCount
                            else it.anchorTwo?.picks = rightPickCount
                        }

                        view?.progressBgShow(pickInfoRsp, actPickNotice)
                    }, RxUtils.errorConsumer(TAG, "pickReq error"))
        }
    }

    /**
     * Asks whether the user already follows aid, then reports through PickReportSubscriber. The
     * stream ends when the fragment detaches, and nothing is reported when the view gives no
     * fragment.
     */
    private fun pickClickReport(aid: Long, type: Int, pickLayout: Int, actId: Long) {
        view?.getFrgament()?.let {
            CoreManagerBase.getCore(SubscribeApi::class.java).querySubscribeObservable(aid)
                    .compose<Boolean>(it.bindUntilEvent(FragmentEvent.DETACH))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PickReportSubscriber(aid, type, pickLayout, actId), RxUtils.errorConsumer(TAG, "querySubscribeObservable error"))
        }
    }

    /**
     * Type 1 and type 2 each send their own statistic, and other types send nothing. The layout
     * flag is "1" for one-to-one landscape in type 1, and "1" only for draft landscape left in
     * type 2; otherwise it is "2".
     */
    class PickReportSubscriber(private val aid: Long,
                               private val type: Int,
                               private val pickLayout: Int,
                               private val actId: Long) : Consumer<Boolean> {
        override fun accept(isSubscribe: Boolean) {
            MLog.info(TAG, "#pick click report")
            // Reads the companion flag when the reply arrives, not when the pick was tapped. It
            // gives "1" only when auto-follow is on and the user is not yet subscribed.
            val didNotFollow = if (isAutoFollow && !isSubscribe) "1" else "0"
            when (type) {
                1 -> {
                    NewPkActivitiesStatistic.riseFollowersPickClick(aid.toString(), actId.toString(), didNotFollow, if (pickLayout == NewPkActivitiesComponent.PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE) "1" else "2")
                }
                2 -> {
                    NewPkActivitiesStatistic.draftPickClick(aid.toString(), actId.toString(), didNotFollow, if (pickLayout != NewPkActivitiesComponent.PICK_LAYOUT_DRAFT_LANDSCAPE_LEFT) "2" else "1")
                }
            }
        }
    }

    /**
     * A one-shot snapshot, called by init and public so it can be re-run.
     */
    fun queryPickInfo() {
        core?.let { core ->
            MLog.info(TAG, "#queryPickInfo")
            RxUtils.dispose(pickInfoDisposable)
            pickInfoDisposable = core.pickInfoReq()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Activity.PickInfoRsp> {
                        MLog.info(TAG, "#pickInfoRsp status = %d, type = %d, leftPicks = %d, backgroundUrl = %s, "
                                + "curActId = %d, groupId = %s", it.status, it.type, it.leftPicks, it.backgroundUrl, curActId, it.groupId)
                        if (!isAvailable(it.type)) return@Consumer
                        pickInfoRsp = it
                        curType = it.type

                        // Guide flags are cleared only when both ids are nonzero and differ. With
                        // 5 stored and 7 received they are cleared; with 0 stored they are kept.
                        if (curActId != 0L && it.actId != 0L && curActId != it.actId) {
                            isAttentionGuided = false
                            isAutoFollow = false
                        }
                        // Stored even when the reply's actId is 0.
                        curActId = it.actId

                        tipTxtDo(it)

                        if (!TextUtils.isEmpty(it.backgroundUrl)) {
                            logoUrl = it.backgroundUrl
                        }

                        // Status 2 takes leftPicks from the server and draws progress from the
                        // reply alone. The countdown only starts once a status-2 pick notice
                        // arrives.
                        when (it.status) {
                            1 -> {
                                initActPickNotice()
                                view?.activitiesLogoShow(logoUrl, it.type)
                                isReadyingShow = true
                                view?.readyingShow(anchorToastMsg, true)
                            }
                            2 -> {
                                leftPicks = it.leftPicks
                                initActPickNotice()
                                view?.activitiesLogoShow(logoUrl, it.type)
                                isReadyingShow = false
                                view?.readyingShow(anchorToastMsg, false)
                                view?.showPkBar()
                                view?.whatViewShow(it.type)

                                view?.progressBgShow(it, null)

                                // Buttons are disabled only when the server reports exactly zero
                                // picks left.
                                if (it.leftPicks == 0) {
                                    view?.pickBtnDisable(it.type)
                                }
                            }
                        }
                    }, RxUtils.errorConsumer(TAG, "#queryPickInfo throwable"))
        }
    }

    /**
     * A field overwrites the stored text only when it is non-empty, so a blank toast keeps the
     * earlier message. The overload below does the same for start notices.
     */
    private fun tipTxtDo(t: Activity.PickInfoRsp?) {
        t?.let {
            MLog.info(TAG, "#toast = %s", it.toast)
            if (!TextUtils.isEmpty(it.toast)) {
                anchorToastMsg = it.toast
            }
            if (!TextUtils.isEmpty(it.autoFollow)) {
                autoFollowTip = it.autoFollow
            }
            if (!TextUtils.isEmpty(it.leftBtn)) {
                leftBtnText = it.leftBtn
            }
            if (!TextUtils.isEmpty(it.rightBtn)) {
                rightBtnText = it.rightBtn
            }
        }
    }

    private fun tipTxtDo(t: Activity.ActStartNotice?) {
        t?.let {
            MLog.info(TAG, "#toast = %s", it.toast)
            if (!TextUtils.isEmpty(it.toast)) {
                anchorToastMsg = it.toast
            }
            if (!TextUtils.isEmpty(it.autoFollow)) {
                autoFollowTip = it.autoFollow.toString()
            }
            if (!TextUtils.isEmpty(it.leftBtn)) {
                leftBtnText = it.leftBtn.toString()
            }
            if (!TextUtils.isEmpty(it.rightBtn)) {
                rightBtnText = it.rightBtn.toString()
            }
        }
    }

    /**
     * When the dialog core is null, nothing is shown and neither listener runs, so
     * isAttentionGuided stays false.
     */
    private fun showDialog(dialog: DialogLayout) {
        CoreManagerBase.getCore(DialogLinkManagerCore::class.java)?.dialogLinkManager?.showDialog(dialog)
    }

    /**
     * Either button sets isAttentionGuided, so the dialog appears once until the flags are
     * cleared. OK also turns auto-follow on and follows the anchor if the user does not follow it
     * yet.
     */
    private fun showFollowDialog(aid: Long, type: Int, pickLayout: Int, actId: Long) {
        //统计：引导关注弹框出现
        NewPkActivitiesStatistic.guideAttentionShow()
        showDialog(OkCancelColorDialog(autoFollowTip, rightBtnText, leftBtnText, true, false, object : OkCancelListener {
            override fun onCancel() {
                isAttentionGuided = true
                isAutoFollow = false
                pickClickReport(aid, type, pickLayout, actId)

                //统计：引导关注取消Click
                NewPkActivitiesStatistic.guideAttentionCancelClick()
            }

            override fun onOk() {
                isAttentionGuided = true
                isAutoFollow = true
                pickClickReport(aid, type, pickLayout, actId)

                // This stream is not tied to the fragment lifecycle; onDestroy disposes it.
                RxUtils.dispose(subscribeResultDisposable)
                subscribeResultDisposable = CoreManagerBase.getCore(SubscribeApi::class.java).querySubscribeObservable(aid)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<Boolean> { t1 ->
                            onSubscribeResult(t1, aid)
                        }, RxUtils.errorConsumer(TAG, "querySubscribeObservable error"))

                //统计：关注是Click
                NewPkActivitiesStatistic.guideAttentionOkClick()
            }
        }))
    }

    /**
     * The timer works on the timeLeft field, so a new pick notice restarts it from its own
     * leftTime.
     */
    private fun countDown(notice: Activity.ActPickNotice) {
        view?.countDownShow(PkTimeFormatter.getMinuteTime(notice.leftTime), notice.type)
        timeLeft = notice.leftTime
        RxUtils.dispose(countDownDisposable)
        // The first tick fires one second after leftTime is shown, so each value stays for a full
        // second. For leftTime = 3, the screen shows 3, then 2, 1 and 0 one second apart. On the
        // next tick reset() disposes this interval and stops it.
        countDownDisposable = Flowable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Long> {
                    if (timeLeft > 0) {
                        timeLeft--
                        view?.countDownShow(PkTimeFormatter.getMinuteTime(timeLeft), notice.type)
                    } else {
                        // reset() disposes this same interval, so the zero branch runs once. It
                        // then shows the waiting banner and logo.
                        reset()
                        isReadyingShow = true
                        view?.readyingShow(anchorToastMsg, true)
                        view?.activitiesLogoShow(logoUrl, notice.type)
                    }

                }, RxUtils.errorConsumer(TAG))
    }

    /**
     * 判断用户是否已经登录，未登录时弹出登录框
     *
     * @param activity 用于弹出登录框的activity
     * @return true: 已登录
     * false：未登录
     */
    fun isLogined(activity: android.app.Activity): Boolean {
        val isLogined = LoginUtil.isLogined()
        if (!isLogined) {
            // When the login API is unavailable, no dialog appears, but false is still returned
            // and pick() stops.
            CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)?.showLoginDialog(activity)
        }
        return isLogined
    }

    /**
     * mUid is the anchor aid from the dialog. It subscribes and shows the toast only when the user
     * did not already follow.
     */
    private fun onSubscribeResult(isSubscribe: Boolean, mUid: Long) {
        MLog.info(TAG, "#onSubscribeResult isSubscribed = %s", isSubscribe)
        if (!isSubscribe) {
            CoreFactory.getCore(SubscribeApi::class.java).subscribe(mUid)
            view?.showToast("关注成功！")
        }
    }

    override fun onEventBind() {

    }

    override fun onEventUnBind() {

    }

    /**
     * Matches curType's two values. Every handler uses this to drop other types before touching
     * state.
     */
    private fun isAvailable(type: Int): Boolean {
        return type == 1 || type == 2
    }
}

/*
 * Drives the pick and gift panel of a PK activity. init fetches the current pick state once and
 * subscribes to start and end notices. A start notice, or a pick info with status 1 or 2, then
 * subscribes to repeated pick notices. The consumers in this package write each message into this
 * presenter's fields and into the shared AnchorPickState, then call back here for the countdown,
 * reset, ranking and release. Gift-sent events arriving through the event binder are checked
 * against the currently chosen anchor; a match marks that anchor's uid in the companion map and
 * animates the score.
 */
package com.yy.mobile.ui.pk.giftmodule

import android.text.TextUtils
import androidx.collection.LongSparseArray
import com.duowan.mobile.entlive.events.ExtendResultEvent
import com.duowan.mobile.entlive.events.ResultEvent
import com.trello.rxlifecycle2.android.FragmentEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity
import com.yy.live.module.giftmodule.model.GiftUserId
import com.yy.live.module.giftmodule.model.PickAnchorEvent
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.core.NewPkActivitiesCore
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.ui.pk.NewPkRankingComponent
import com.yy.mobile.ui.pk.profile.PkTimeFormatter
import com.yy.mobile.ui.pk.ranking.RankingItem
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.garvato.core.CoreManagerBase
import com.garvato.core.anchorpk.AnchorPickState
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class NewPkActivitiesGiftPresent : MvpPresenter<PkGiftView>(), EventCompat {
    private var core: NewPkActivitiesCore? = null
    /**
     * Latest pick notice, set by PickNoticeConsumer; it supplies anchorOne and anchorTwo for
     * picking and stays null until the first notice arrives.
     */
    internal var mActPickNotice: Activity.ActPickNotice? = null
    /**
     * Initial pick-info response, passed to progressBgShow together with each status 2 pick
     * notice.
     */
    internal var pickInfoRsp: Activity.PickInfoRsp? = null
    private var pickNoticeDisposable: Disposable? = null
    private var countDownDisposable: Disposable? = null
    /**
     * The anchor the user is currently gifting; incoming gift events are compared against its
     * giftType.
     */
    private var curAnchorPickInfo: Activity.AnchorPickInfo? = null
    private var eventBinder: EventBinder<NewPkActivitiesGiftPresent>? = null
    private var mRankingList: ArrayList<RankingItem>? = null
    /**
     * Seconds remaining in the countdown, decremented once per tick.
     */
    private var timeLeft: Long = 0
    /**
     * Keeps the last non-empty background URL from a pick info or start notice, so an empty URL
     * never overwrites it.
     */
    var logoUrl: String = ""
    /**
     * Set from each accepted message and returned to 0 by release.
     */
    var curType: Int = 0
    var isReadyingShow: Boolean = false
    /**
     * Text shown while the panel is in the readying state; tipTxtDo replaces it only with a
     * non-empty toast.
     */
    var anchorToastMsg: String = "主播正在准备中，请稍候~"

    // view accessor for the notice consumers in this package
    internal val giftView: PkGiftView?
        get() = view


    /**
     * Events are bound on attach; detachView unbinds them before clearing state.
     */
    override fun attachView(mvpView: PkGiftView?) {
        super.attachView(mvpView)
        MLog.info(TAG, "#attachView")
        onEventBind()
    }

    override fun detachView() {
        onEventUnBind()
        // Clears the shared AnchorPickState so the next attach does not start from stale anchors.
        AnchorPickState.instance.resetCore()
        super.detachView()
        MLog.info(TAG, "#detachView")
    }

    /**
     * The countdown interval is not tied to the fragment lifecycle, so it has to be disposed here.
     */
    override fun onDestroy() {
        disposeActPickNotice()
        RxUtils.dispose(countDownDisposable)
        MLog.info(TAG, "#onDestroy")
        super.onDestroy()
    }


    /**
     * Call only after attachView. Without a view, getFrgament yields nothing and every
     * subscription and the query are skipped without notice. It also replaces the shared gift map,
     * dropping marks from earlier sessions.
     */
    fun init() {
        core = CoreManagerBase.getCore<NewPkActivitiesCore>(NewPkActivitiesCore::class.java)
        mLongSparseArray = LongSparseArray()
        initNotification()
        queryPickInfo()

    }


    /**
     * The request runs on the io scheduler, PickInfoConsumer runs on the main thread, and the
     * subscription ends when the fragment detaches.
     */
    fun queryPickInfo() {
        MLog.info(TAG, "#queryPickInfo")
        core?.let { core ->
            view?.getFrgament()?.let { fragment ->
                core.pickInfoReq()
                        .compose(fragment.bindUntilEvent(FragmentEvent.DETACH))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PickInfoConsumer(core, this), RxUtils.errorConsumer(TAG, "#queryPickInfo throwable"))
            }
        }
    }


    /**
     * Start and end notices stay subscribed until the fragment detaches, independent of any single
     * activity round.
     */
    private fun initNotification() {
        core?.let {
            view?.getFrgament()?.let { fragment ->

                core!!.getNotificationNew(Activity.ActEndNotice::class.java)
                        .compose(fragment.bindUntilEvent(FragmentEvent.DETACH))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(EndNoticeConsumer(core!!, this), RxUtils.errorConsumer(TAG))

                core!!.getNotificationNew(Activity.ActStartNotice::class.java)
                        .compose(fragment.bindUntilEvent(FragmentEvent.DETACH))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(StartNoticeConsumer(core!!, this), RxUtils.errorConsumer(TAG))
            }
        }


    }

    /**
     * Disposes the previous subscription first, so repeated start notices or pick infos do not
     * stack consumers; the result is null when core or the fragment is missing.
     */
    internal fun initActPickNotice() {
        MLog.info(TAG, "#initActPickNotice")
        disposeActPickNotice()
        pickNoticeDisposable = core?.let {
            view?.getFrgament()?.let { fragment ->
                core!!.getNotificationNew(Activity.ActPickNotice::class.java)
                        .compose(fragment.bindUntilEvent(FragmentEvent.DETACH))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PickNoticeConsumer(core!!, this), RxUtils.errorConsumer(TAG))
            }
        }
    }

    fun disposeActPickNotice() {
        RxUtils.dispose(pickNoticeDisposable)
    }

    /**
     * When logged out, this also shows the login dialog through BaseFragmentApi.
     */
    fun isLogined(activity: android.app.Activity): Boolean {
        val isLogined = LoginUtil.isLogined()
        if (!isLogined) {
            CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)?.showLoginDialog(activity)
            return false
        }
        return true
    }


    /**
     * An empty or missing toast keeps the previous message.
     */
    internal fun tipTxtDo(t: Activity.PickInfoRsp?) {
        t?.let {
            MLog.info(TAG, "#toast = %s", t.toast)
            if (!TextUtils.isEmpty(t.toast)) {
                val toast = t.toast
                anchorToastMsg = toast
            }
        }
    }

    internal fun tipTxtDo(t: Activity.ActStartNotice?) {
        t?.let {
            MLog.info(TAG, "#toast = %s", t.toast)
            if (!TextUtils.isEmpty(t.toast)) {
                val toast = t.toast
                anchorToastMsg = toast
            }
        }
    }


    /**
     * leftTime is counted down once per second. With leftTime 3, it shows 3, then 2 at 1 s, 1 at
     * 2 s, 0 at 3 s, and resets at 4 s.
     */
    internal fun countDown(notice: Activity.ActPickNotice) {
        // The first value is shown at once, because the interval below first emits after one
        // second.
        view?.countDownShow(PkTimeFormatter.getMinuteTime(notice.leftTime), notice.type)
        timeLeft = notice.leftTime
        // Only one ticker may run; a new pick notice restarts it from that notice's leftTime.
        RxUtils.dispose(countDownDisposable)
        countDownDisposable = Flowable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (timeLeft > 0) {
                        timeLeft--
                        view?.countDownShow(PkTimeFormatter.getMinuteTime(timeLeft), notice.type)
                    } else {
                        // reset disposes countDownDisposable, so this zero branch runs once and
                        // the ticker stops.
                        reset()
                        isReadyingShow = true
                        view?.readyingShow(anchorToastMsg, true)
                        view?.showLogo(logoUrl, notice.type)
                    }
                }, RxUtils.errorConsumer(TAG))
    }


    /**
     * Ranks follow array order, so the third anchor gets rankNum 3. isHasPick is true only when
     * the gift map holds true for that uid. A null array shows nothing; an empty array shows an
     * empty ranking.
     */
    internal fun showPkRanking(pkAnchors: Array<Activity.PkAnchor>?, bgUrl: String?) {
        mRankingList = ArrayList()
        if (pkAnchors != null) {
            pkAnchors.forEachIndexed { index, pkAnchor ->
                val rankingItem = RankingItem()
                rankingItem.uid = pkAnchor.uid
                rankingItem.portraitUrl = pkAnchor.avatar
                rankingItem.rankNum = index + 1
                rankingItem.nickName = pkAnchor.nick
                rankingItem.pickCount = pkAnchor.picks.toInt()
                rankingItem.isHasPick = false
                mLongSparseArray?.get(pkAnchor.uid)?.let {
                    if (it) {
                        rankingItem.isHasPick = it
                    }
                }
                mRankingList?.add(rankingItem)
            }
            MLog.info(NewPkActivitiesGiftPresent.TAG, "#showPkRanking  FragmentManager = %s", view?.getComponentFragmentManager())
            val rankingComponent = NewPkRankingComponent()
            rankingComponent.setRankingList(mRankingList)
            rankingComponent.setIsNewActivitiesGift(true)
            rankingComponent.setBgUrl(bgUrl)
            view?.getComponentFragmentManager()?.let { fragmentManager ->
                rankingComponent.show(fragmentManager, NewPkRankingComponent.TAG)
            }
        }
    }

    /**
     * Returns the panel to idle: countdown stopped, bar and logo hidden, readying off.
     */
    fun reset() {
        RxUtils.dispose(countDownDisposable)
        view?.hidePkBar()
        view?.hideLogo()
        view?.let { it.reset() }
        isReadyingShow = false
        view?.readyingShow(anchorToastMsg, false)
    }

    /**
     * Ends a round: pick-notice subscription disposed, view reset, shared state cleared and
     * curType zeroed.
     */
    internal fun release() {
        MLog.info(TAG, "#release")
        disposeActPickNotice()
        reset()
        AnchorPickState.instance.resetCore()
        curType = 0
    }


    /**
     * If the view has no activity, the login check is skipped and the click proceeds.
     */
    fun pickClick(mPickLayoutType: Int) {
        view?.getComponentActivity()?.let {
            if (!isLogined(it)) {
                return
            }
        }
        MLog.info(TAG, "#pickClick mPickLayoutType = %d", mPickLayoutType)
        // Left layouts pick anchorOne and right ones pick anchorTwo, except that both draft
        // layouts pick anchorOne.
        when (mPickLayoutType) {
            NewPkActivitiesGiftComponent.PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_LEFT -> showNewGiftComponent(true)
            NewPkActivitiesGiftComponent.PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_RIGHT -> showNewGiftComponent(false)
            NewPkActivitiesGiftComponent.PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_LEFT -> showNewGiftComponent(true)
            NewPkActivitiesGiftComponent.PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_RIGHT -> showNewGiftComponent(false)
            NewPkActivitiesGiftComponent.PICK_LAYOUT_DRAFT_LANDSCAPE_RIGHT -> showNewGiftComponent(true)
            NewPkActivitiesGiftComponent.PICK_LAYOUT_DRAFT_PORTRAIT_RIGHT -> showNewGiftComponent(true)
        }
    }

    /**
     * Does nothing until a pick notice has arrived; otherwise it records the chosen anchor and
     * posts it for the gift panel.
     */
    private fun showNewGiftComponent(isAnchorOne: Boolean) {
        mActPickNotice?.let {
            curAnchorPickInfo = if (isAnchorOne) it.anchorOne else it.anchorTwo
            curAnchorPickInfo?.let {
                EventBus.getDefault().post(PickAnchorEvent(it))
            }
        }
    }

    /**
     * A giftType of -1 accepts any gift; otherwise the event's mType must equal it. The
     * recipient's uid is then marked in the gift map for the final ranking.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    fun onSendPaidGiftExtendEventArgs(event: ResultEvent) {
        MLog.info(TAG, "#onSendPaidGiftExtendEventArgs: giftType = %d", event.mType)
        curAnchorPickInfo?.let {
            val giftType = it.giftType
            MLog.info(TAG, "#onSendPaidGiftExtendEventArgs: self giftType = %d", giftType)
            if (giftType == -1L || giftType.toInt() == event.mType) {
                mLongSparseArray?.put(event.toUid, true)


                // The score is mNumber times the Y_Price value, divided by 10 with integer
                // truncation: 3 gifts at price 25 give 75 / 10 = 7. A non-numeric price makes
                // toLong throw.
                val it1 = event.mExtend.get("Y_Price")
                it1?.let { scoreStr ->
                    val score = event.mNumber.toLong() * scoreStr.toLong() / 10
                    view?.pickScoreAnimShow(score)
                }

            }
        }
    }

    /**
     * Same matching and scoring as the paid-gift handler, applied to free-gift events.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    fun onSendFreeGiftEventArgs(event: ExtendResultEvent) {
        MLog.info(TAG, "#onSendFreeGiftEventArgs: giftType = %d", event.mType)
        curAnchorPickInfo?.let {
            val giftType = it.giftType
            MLog.info(TAG, "#onSendFreeGiftEventArgs: self giftType = %d", giftType)
            if (giftType == -1L || giftType.toInt() == event.mType) {
                mLongSparseArray?.put(event.toUid, true)

                val it1 = event.mExtend.get("Y_Price")
                it1?.let { scoreStr ->
                    val score = event.mNumber.toLong() * scoreStr.toLong() / 10

                    view?.pickScoreAnimShow(score)
                }

            }
        }
    }

    /**
     * Switches the chosen anchor when the user picks another recipient; if the uid matched both
     * anchors, anchorTwo would win, as it is checked last.
     */
    @BusEvent
    fun onNewPkCurrentPersonChooseChangeEvent(event: GiftUserId) {
        MLog.info(TAG, "#NewPkCurrentPersonChooseChangeEvent: uid = %d", event.uid)
        mActPickNotice?.let {
            it.anchorOne?.let {
                if (event.uid == it.aid) {
                    view?.updateCurPickLayoutType(true)
                    curAnchorPickInfo = it
                }
            }
            it.anchorTwo?.let {
                if (event.uid == it.aid) {
                    view?.updateCurPickLayoutType(false)
                    curAnchorPickInfo = it
                }
            }
        }
    }


    /**
     * The binder is created once and reused; its own flag ignores repeated binds.
     */
    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder = NewPkActivitiesGiftPresentEventBinder()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }


    internal fun isAvailable(type: Int): Boolean {
        // only activity types 3 and 4 are handled
        return type == 3 || type == 4
    }


    companion object {
        val TAG: String = "NewPkActivitiesGiftPresent"
        /**
         * Shared across all presenter instances: uid maps to true for anchors the user has gifted,
         * and init replaces it.
         */
        var mLongSparseArray: LongSparseArray<Boolean>? = null

    }


}

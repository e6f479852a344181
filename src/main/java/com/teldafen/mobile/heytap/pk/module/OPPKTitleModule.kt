/*
 * Drives the PK title bar through the ready, going and end phases. Each phase switches the icon
 * and title visibility, sets the title text where needed, and restarts a countdown seeded from the
 * PK service's lTime. The countdown is an RxJava interval on the main thread held in mDisposables.
 * Each restart clears the previous timer, and onDestroy clears it too. The end-PK button is shown
 * only to the logged-in live user and asks the PK service to stop the PK. PkDataEvent events
 * arrive through an event proxy bound in onEventBind, and each one can announce which MVP prop was
 * used.
 */
package com.teldafen.mobile.heytap.pk.module

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.mobile.entlive.events.PkDataEvent
import com.teldafen.mobile.heytap.pk.R
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.broadcast.BroadcastUtils
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService
import com.yy.mobile.channelpk.coremodule.event.PkTimedTypedText
import com.yy.mobile.channelpk.ui.module.base.LayoutModule
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.mobilelive.MobileLiveCore
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

/**
 * pk - 标题部分
 */
class OPPKTitleModule : LayoutModule() {

    /**
     * pk icon
     */
    private var iconView: ImageView?=null

    /** 标题
     *
     */
    private var titleView: TextView?=null

    /**
     * Shows countDown as mm:ss, first when a countdown starts and then on every tick.
     */
    private var countDownView:TextView?=null

    /**
     * The map step decrements it on each tick. Emitted values are clamped to 0, but the field
     * itself can end at -1 when the timer starts from 0.
     */
    private var countDown = 0 //秒

    private var endPkView:TextView?=null

    /**
     * Created on the first onEventBind and reused by later binds.
     */
    private var eventBinder10 : EventBinder<OPPKTitleModule>?=null

    /**
     * True when the logged-in user is currently live; this decides whether the end-PK button is
     * shown.
     */
    private fun getImAnchor(): Boolean {
        return (CoreFactory.getCore(MobileLiveCore::class.java) as MobileLiveCore).isLoginUserMobileLive()
    }

    /**
     * Holds at most the current countdown subscription, because startCountDown clears it before
     * adding a new one.
     */
    private val mDisposables = CompositeDisposable()

    override fun onViewAttach(): Int {
        return R.id.module_pk_title
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.op_module_pk_title
    }

    override fun onPkStart() {
        changeToReady()
    }

    override fun onPkGoing() {
        changeToPK()
    }

    override fun onPkEnd() {
        changeToEnd()
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        MLog.info(TAG,"onViewCreated")
        // If view is null the fields stay null, and every later phase change becomes a no-op on
        // those views.
        view?.let { initView(it) }
        var channelPkInfo = (CoreManagerBase.getCore(ChannelPkService::class.java)as ChannelPkService).channelPkInfo
        val typ = channelPkInfo.type
        endPkView?.apply {
            // The type 5 or 6 check happens only here; changeToPK and changeToEnd later decide
            // visibility from getImAnchor alone.
            if (getImAnchor() && (typ == 5 || typ == 6)) {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            } else {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
        }
        // One shared stateless listener instance serves every module.
        endPkView?.setOnClickListener(EndPkClickListener.END_PK_CLICK_LISTENER)
    }

    fun initView(view: View) {
        iconView = view.findViewById(R.id.iv_pk_title_icon)
        titleView = view.findViewById(R.id.tv_title)
        countDownView = view.findViewById(R.id.tv_count_down)
        endPkView = view.findViewById(R.id.tv_end_pk)
    }

    fun changeToReady() {
        MLog.info(TAG,"changeToReady")
        /**
         * - 隐藏Icon
         * - 显示标题
         * - 标题改为“准备阶段”
         */
        iconView?.apply {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
        titleView?.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        // The timer restarts from the service's current lTime, so any time left over from an
        // earlier phase is dropped.
        startCountDown()
        titleView?.text = "准备阶段"
        endPkView?.apply {
            // The end button is hidden in the ready phase for every user, anchor or not.
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
    }

    fun changeToPK() {
        MLog.info(TAG,"changeToPK")
        /**
         * - 显示Icon，隐藏标题
         * - 开始倒计时：开始时长
         * - 仅主播可见
         */
        startCountDown()

        // In this phase the countdown restarts before the visibility changes, while ready and end
        // change the icon and title first.
        iconView?.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        titleView?.apply {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }

        endPkView?.apply {
            if (getImAnchor()) {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            } else {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
        }
    }

    fun changeToEnd() {
        MLog.info(TAG,"changeToEnd")
        /**
         * - 隐藏Icon
         * - 标题改为"惩罚时间"
         * - 开始倒计时
         * - 仅主播可见
         */
        iconView?.apply {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
        titleView?.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        startCountDown()
        titleView?.text = "惩罚时间"
        endPkView?.apply {
            if (getImAnchor()) {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            } else {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
        }
    }


    /**
     * Splits the value into digits; for example, 125 gives 2 minutes and 5 seconds, so "02:05".
     * With 100 minutes or more the tens part has several digits, so 6000 gives "100:00".
     */
    private fun countDownFormat(countDown: Int): String {
        var seconds = countDown % 60
        var secondOnes = seconds % 10
        var secondsTens = seconds / 10
        var minutes = countDown / 60
        var minutesOnes = minutes % 10
        var minutesTens = minutes / 10
        return "" + minutesTens + minutesOnes + ":" + secondsTens + secondOnes
    }

    private fun startCountDown() {
        // 使用rxjava实现计时器
        // 取消之前的计时
        mDisposables.clear()
        // 获取由后台传过来的倒计时事件
        countDown = (CoreManagerBase.getCore(ChannelPkService::class.java)as ChannelPkService).channelPkInfo.lTime.coerceAtLeast(0)

        // The first value is shown right away, because interval emits its first tick only after
        // one second.
        countDownView?.text = countDownFormat(countDown)

        // The timer ticks once per second and emits the decremented countDown. takeUntil passes
        // the 0 through and then completes. Emitted values never go below 0, so a timer that
        // starts at 0 stops on its first tick.
        mDisposables.add(
            Flowable.interval(
                1,
                TimeUnit.SECONDS,
                AndroidSchedulers.mainThread()
            ).map(object :
                Function<Long, Int> {
                // The Long tick index is ignored; each value comes from the shared countDown
                // field.
                override fun apply(it: Long): Int {
                    // This runs on the main thread, the same thread that resets countDown.
                    return (--countDown).coerceAtLeast(0)
                }
            }).takeUntil(CountDownFinishedPredicate.COUNT_DOWN_FINISHED)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ integer ->
                    // onNext
                    countDownView?.text = countDownFormat(integer)
                }, CountDownErrorConsumer.COUNT_DOWN_ERROR_CONSUMER)
        )
    }

    /**
     * takeUntil forwards the value that matches this test before it completes, so "00:00" is
     * always drawn last.
     */
    private class CountDownFinishedPredicate : Predicate<Int> {
        override fun test(t: Int): Boolean {
            return t == 0
        }

        companion object {

            internal val COUNT_DOWN_FINISHED = CountDownFinishedPredicate()
        }
    }

    private class CountDownErrorConsumer : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            // Errors are only logged; the subscription then ends and the text keeps its last
            // value.
            MLog.error(TAG,"startCountDown error:" + throwable)
        }

        companion object {

            internal val COUNT_DOWN_ERROR_CONSUMER = CountDownErrorConsumer()
        }
    }

    override fun onDestroy() {
        // Clearing the timer before super stops ticks from writing to the views after destroy.
        mDisposables.clear()
        super.onDestroy()
    }


    /**
     * 双人PK mvp手动抉择生效/随机使用道具进行快报推送
     */
    @BusEvent (sync = true)
    /**
     * Acts only on a non-null info with mState 0 where both MVPEFNAME and MVPISDEFUALT are
     * non-empty. Each branch sends the same text twice, as a broadcast and as a posted
     * PkTimedTypedText, with the same 4000 and 50 arguments.
     */
    fun pkLoserGiftInfoNotify(busEventArgs: PkDataEvent){
        MLog.info(TAG,"pkLoserGiftInfoNotify:${busEventArgs.info?.extendInfo}")
        val info =  busEventArgs.info
        if(info != null && info.mState == 0){
            val mvpefName = info.extendInfo.get("MVPEFNAME")
            val mvpisDefualt = info.extendInfo.get("MVPISDEFUALT")
            if(!StringUtils.isEmpty(mvpefName) && !StringUtils.isEmpty(mvpisDefualt)){
                // Any non-empty value other than "1" takes the chosen-release branch.
                if(mvpisDefualt=="1") {
                    //默认情况
                    BroadcastUtils.sendBroadcast("MVP未选择，随机使用${mvpefName}道具",4000,50)
                    val textEvent = PkTimedTypedText("MVP未选择，随机使用${mvpefName}道具",4000,50,1)
                    EventBus.getDefault().post(textEvent)
                }else{
                    //选择释放的
                    BroadcastUtils.sendBroadcast("MVP选择释放"+info.extendInfo.get("MVPEFNAME")+"道具",4000,50)
                    val textEvent = PkTimedTypedText("MVP选择释放"+info.extendInfo.get("MVPEFNAME")+"道具",4000,50,1)
                    EventBus.getDefault().post(textEvent)
                }
            }
        }
    }

    override fun onEventBind() {
        super.onEventBind()
        if(eventBinder10==null) {
            // Built once and kept, so rebinding reuses the same proxy.
            eventBinder10 = EventBinderProxy()

        }
        eventBinder10?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder10?.unBindEvent()
    }
    private class EventBinderProxy : EventProxy<OPPKTitleModule>() {
        override fun  projectEventConsume(objEvent:Any?) {
            // Events are dropped while the proxy is not marked as bound.
            if (invoke.get()) {
                when (objEvent) {
                    is PkDataEvent -> target?.pkLoserGiftInfoNotify(objEvent)
                }
            }

        }

        override fun bindEvent(t: OPPKTitleModule?) {
            // compareAndSet makes repeated bindEvent calls register the PkDataEvent subscription
            // only once while the proxy stays bound.
            if (invoke.compareAndSet(false, true)) {
                target = t
                mSniperDisposableList.apply {
                    add(EventBus.getDefault().register(PkDataEvent::class.java, true, true).subscribe(mProjectConsumer))
                }

            }
        }

    }


    /**
     * - 主播结束pk
     */
    private class EndPkClickListener : View.OnClickListener {
        companion object {
            internal val END_PK_CLICK_LISTENER = EndPkClickListener()
        }

        override fun onClick(view: View?) {
            MLog.info(TAG,"主播主动结束欢乐斗")
            // Sends the stop request to the PK service with the argument 0; the title UI itself is
            // not changed here.
            CoreFactory.getCore(ChannelPkService::class.java).reqCrossPKstopPk(0)
        }
    }


    companion object {
        private const val TAG = "OPPKTitleModule"

    }

}

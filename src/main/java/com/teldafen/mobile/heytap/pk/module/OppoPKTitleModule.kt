/*
 * Drives a PK title bar through three phases (prepare, PK, punishment), each chosen by a lifecycle
 * callback that restyles the icon, title text and end button. Every phase restarts a one-second
 * countdown seeded from PkCoreService's remainTime. View references are filled in onViewCreated
 * via initView and are nullable, so phase calls made before that update nothing visible. The end
 * button shows during the PK and punishment phases only while the mobile live is started; the
 * prepare phase always hides it. The timer subscription lives in mDisposables, which is cleared on
 * every restart and in onDestroy.
 */
package com.teldafen.mobile.heytap.pk.module

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.yy.mobile.channelpk.coremodule.core.PkCoreService
import com.yy.mobile.channelpk.ui.module.base.LayoutModule
import com.yy.mobile.util.ifTrue
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.mobilelive.MobileLiveComponent
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

/**
 * 标题组件
 */
class OppoPKTitleModule : LayoutModule() {
    companion object {
        private const val TAG = "OppoPKTitleModule"
    }

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var countDownView: TextView? = null
    private var endPkView: TextView? = null
    /**
     * Remaining seconds at the start of the current phase; only startCountDown writes it, and
     * timer ticks are not written back.
     */
    private var countDown = 0
    /**
     * Holds at most one timer, because startCountDown clears it before adding a new one.
     */
    private val mDisposables = CompositeDisposable()

    override fun onViewAttach(): Int = com.teldafen.mobile.heytap.pk.R.id.module_pk_title

    override fun onGetLayoutResId(): Int = com.teldafen.mobile.heytap.pk.R.layout.op_module_pk_title

    override fun onPkStart() {
        showPrepareState()
    }

    override fun onPkGoing() {
        changeToPK()
    }

    override fun onPkEnd() {
        changeToEnd()
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        view?.let {
            initView(it)
        }
        val pkCore = CoreManagerBase.getCore(PkCoreService::class.java)
        val type = pkCore.getPkState().type
        // The end button becomes visible only when the live is started and the PK state's type is
        // 5 or 6, otherwise it is set to GONE.
        endPkView?.let { endView ->
            (isMobileLiveActive() && (type == 5 || type == 6)).ifTrue {
                endView.visibility = View.VISIBLE
                endView
            } ?: endView.apply { visibility = View.GONE }
        }

        // The listener is a stateless object shared by all instances; a click asks PkCoreService
        // to use an early-end chance with argument 0.
        endPkView?.setOnClickListener(ExitClickListener)
    }

    /**
     * If an id is absent from the inflated layout, the matching field stays null and later updates
     * to it are skipped.
     */
    fun initView(view: View) {
        iconView = view.findViewById(com.teldafen.mobile.heytap.pk.R.id.iv_pk_title_icon)
        titleView = view.findViewById(com.teldafen.mobile.heytap.pk.R.id.tv_title)
        countDownView = view.findViewById(com.teldafen.mobile.heytap.pk.R.id.tv_count_down)
        endPkView = view.findViewById(com.teldafen.mobile.heytap.pk.R.id.tv_end_pk)
    }

    /**
     * 准备阶段显示样式
     */
    fun showPrepareState() {
        iconView?.visibility = View.GONE
        titleView?.visibility = View.VISIBLE
        startCountDown()
        titleView?.text = "准备阶段"
        endPkView?.visibility = View.GONE
    }

    /**
     * pk阶段显示样式
     */
    fun changeToPK() {
        // The PK phase replaces the text title with the icon and leaves the title text unchanged.
        startCountDown()
        iconView?.visibility = View.VISIBLE
        titleView?.visibility = View.GONE
        // 非开播态不显示
        endPkView?.let { endView ->
            isMobileLiveActive().ifTrue {
                endView.visibility = View.VISIBLE
                endView
            } ?: endView.apply { visibility = View.GONE }
        }
    }

    fun changeToEnd() {
        iconView?.visibility = View.GONE
        titleView?.visibility = View.VISIBLE
        startCountDown()
        titleView?.text = "惩罚时间"
        endPkView?.let { endView ->
            isMobileLiveActive().ifTrue {
                endView.visibility = View.VISIBLE
                endView
            } ?: endView.apply { visibility = View.GONE }
        }
    }


    /**
     * Pads minutes and seconds to two digits each, e.g. 125 gives minute 2 and second 5, so
     * "02:05"; 6000 gives minute 100 and returns "100:00".
     */
    private fun formatTime(time: Int): String {
        val second = time % 60
        val secondSingle = second % 10
        val secondDouble = second / 10
        val minute = time / 60
        val minuteSingle = minute % 10
        return "" + minute / 10 + minuteSingle + ":" + secondDouble + secondSingle
    }

    private fun startCountDown() {
        // Drop any running timer first, so that a phase change never leaves two timers
        // updating the same view.
        mDisposables.clear()
        val pkCore = CoreManagerBase.getCore(PkCoreService::class.java)
        // remainTime is shown at once, and the first tick one second later shows start - 1; with
        // start 3 the ticks show 2, 1, 0.
        countDown = pkCore.getPkState().remainTime
        countDownView?.text = formatTime(countDown)
        val start = countDown
        // The timer ticks on a background scheduler and derives the remaining time from this
        // phase's start value, never going below 0.
        // Only the UI update is moved to the main thread. takeUntil still emits the tick that
        // reaches 0, so "00:00" is shown before the stream completes.
        mDisposables.add(Flowable.interval(1, TimeUnit.SECONDS)
            .map { (start - 1 - it.toInt()).coerceAtLeast(0) }
            .takeUntil(IsZeroPredicate)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { countDownView?.text = formatTime(it) },
                ErrorLogConsumer)
        )
    }

    /**
     * The live state is read on every call and not cached, so button visibility follows the state
     * at each phase change.
     */
    private fun isMobileLiveActive(): Boolean {
        val mobileLive = CoreFactory.getCore(MobileLiveComponent::class.java)
        return mobileLive.isLiveStarted
    }

    override fun onDestroy() {
        // Clearing stops the running timer, so no tick updates views after destroy.
        mDisposables.clear()
        super.onDestroy()
    }

    private object IsZeroPredicate: Predicate<Int> {
        override fun test(t: Int): Boolean = t == 0
    }

    /**
     * Only logs the error; the interval stream ends on error, so the countdown stops at its last
     * shown value.
     */
    private object ErrorLogConsumer: Consumer<Throwable> {
        override fun accept(t: Throwable) {
            MLog.error(TAG, "startCountDown error:$t")
        }
    }

    private object ExitClickListener: View.OnClickListener {
        override fun onClick(v: View) {
            MLog.info(TAG, "主播主动结束欢乐斗")
            CoreFactory.getCore(PkCoreService::class.java).useEarlyEndChance(0)
        }
    }
}

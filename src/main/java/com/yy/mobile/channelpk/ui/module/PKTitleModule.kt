/*
 * Drives the PK title bar. It holds a countdown drawn as up to four digit images, a phase title
 * that hides itself after 5 s, and an end-PK button for the host. onPkStart, onPkGoing and onPkEnd
 * each reload the remaining time from ChannelPkService. The one-second ticker on a main-looper
 * handler starts only if it is not already running. onPkStart and onDestroy stop the ticker and
 * the title task through resetData. onViewCreated finds the views, creates the handler and picks
 * the host or viewer layout, so the phase callbacks draw nothing before it runs. A PkDataEvent
 * from the default EventBus turns MVP fields into broadcast messages.
 */
package com.yy.mobile.channelpk.ui.module

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.duowan.mobile.entlive.events.PkDataEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.broadcast.BroadcastUtils
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService
import com.yy.mobile.channelpk.ui.module.base.LayoutModule
import com.yy.mobile.memoryrecycle.drawable.DrawableHelper
import com.yy.mobile.plugin.telleren.R
import com.yy.mobile.util.SafeDispatchHandler
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ui.utils.DisplayUtils2
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.mobilelive.MobileLiveCore

/**
 * PK计时器和MVP情况
 */
class PKTitleModule : LayoutModule() {
    private val TAG = "[channelpk_pk] "

    /**
     * Created in onViewCreated; every use goes through ?., so nothing is scheduled while it is
     * null.
     */
    private var mHandler: SafeDispatchHandler? = null

    /**
     * 图片数，自顶向下
     */
    private var thousandsImage: ImageView? = null // 千
    private var hundredsImage: ImageView? = null  //百
    private var tensImage: ImageView? = null //十
    private var unitsImage: ImageView? = null //个

    private var endPkButton: View? = null //结束pk按钮
    private var mTitle: TextView? = null

    private var titleBar: LinearLayout? =
            null //标题栏,用于当时单播的时候,布局需调整布局,去除结束按钮后,宽度和图片需要调整

    /**
     * Indexed by one decimal digit, so digitDrawables[n] is the image for digit n (0–9).
     */
    private val digitDrawables =
            intArrayOf(R.drawable.happypk_0, R.drawable.happypk_1, R.drawable.happypk_2, R.drawable.happypk_3, R.drawable.happypk_4, R.drawable.happypk_5, R.drawable.happypk_6, R.drawable.happypk_7, R.drawable.happypk_8, R.drawable.happypk_9)

    /**
     * 剩余时间
     */
    private var countDown = 0

    override fun onViewAttach(): Int {
        return R.id.module_pk_title
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.module_pk_title
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // With a null view all view fields stay null, so later view updates are skipped, but the
        // handler is still created and the host logic still runs.
        if (view == null) {
        } else {
            thousandsImage = view.findViewById(R.id.count_num3)
            hundredsImage = view.findViewById(R.id.count_num2)
            tensImage = view.findViewById(R.id.count_num1)
            unitsImage = view.findViewById(R.id.count_num0)
            endPkButton = view.findViewById(R.id.end_pk)
            mTitle = view.findViewById(R.id.title)
            titleBar = view.findViewById(R.id.ly_title_bar)
        }
        mHandler = SafeDispatchHandler(Looper.getMainLooper())
        val mobilLiveCore = CoreFactory.getCore(MobileLiveCore::class.java)
        // Host branch: channelPkInfo type 5 or 6 shows the end button at creation; for other types
        // it stays as laid out until showEndBtn runs in onPkGoing or onPkEnd. The click listener
        // is attached for every host.
        if (mobilLiveCore!!.isLoginUserMobileLive()) {
            val pkService = CoreManagerBase.getCore(ChannelPkService::class.java)
            val type = pkService!!.channelPkInfo.type
            if (type == 5 || type == 6) {
                if (endPkButton != null) {
                    endPkButton!!.visibility = View.VISIBLE
                }
            }
            if (endPkButton != null) {
                endPkButton!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        MLog.info(TAG, "主播主动结束欢乐斗")
                        val channelPkService = CoreFactory.getCore(ChannelPkService::class.java)
                        channelPkService!!.reqCrossPKstopPk(0)
                    }
                })
            }
        } else {
            if (endPkButton != null) {
                endPkButton!!.visibility = View.GONE
            }
            if (titleBar != null) {
                // Viewer branch: with no end button, the bar is narrowed to 107 dp converted to
                // pixels and gets the viewer background.
                titleBar!!.layoutParams.width = DisplayUtils2.dip2px(mContext.get(), 107f)
                titleBar!!.setBackgroundResource(R.drawable.happypk_pkbgtop_user)
            }

        }
    }


    /**
     * The task reschedules itself before drawing, so it ticks every second until resetData removes
     * it.
     */
    private val countDownTask: Runnable = object : Runnable {
        override fun run() {
            mHandler?.postDelayed(this, 1000)
            if (countDown >= 0) {
                showCoutDown(countDown, 0)
            }
            // E.g. countDown 3 draws 3, 2, 1, 0 on successive ticks. After that the values go
            // negative and are not drawn, so 0 stays on screen while the ticker keeps running.
            countDown--
        }

    }

    /**
     * Lets phase changes reuse the running ticker instead of posting a second one; only resetData
     * clears it.
     */
    private var countDownStarted: Boolean = false
    /**
     * Keeps the PK title from reappearing, and its hide timer from restarting, if onPkGoing runs
     * again in the same round; resetData clears it.
     */
    private var pkGoingTitleShown: Boolean = false

    /**
     * 显示时间图片
     * @param coutNum 剩余时间
     * @param digitNum 显示位数,可以是0-4,0则会自动判断
     */
    fun showCoutDown(coutNum: Int, digitNum: Int) {
        if (coutNum < 0) {
            return
        }
        // Splits the value into decimal digits, e.g. 1205 gives num0 5, num1 0, num2 2 and num3 1.
        // Only the lowest four digits are kept, so 12345 shows as 2345.
        val num0 = coutNum % 10
        val num1 = coutNum % 100 / 10
        val num2 = coutNum % 1000 / 100
        val num3 = coutNum % 10000 / 1000

        var num =  digitNum
        // Auto mode takes the width from the highest nonzero digit: 1205 gives 4, 305 gives 3, and
        // 7 or 0 gives 1. Leading zeros are hidden this way, whereas an explicit digitNum keeps
        // them, e.g. 7 with 3 shows 007.
        if (digitNum == 0) {//自动判断显示几位
            if (num3 > 0) { //千位有数字
                num = 4
            } else if (num2 > 0) { //百位有数字
                num = 3
            } else if (num1 > 0) {//十位
                num = 2
            } else { //个位
                num = 1
            }
        }
        when (num) {
            1 -> { //只显示个位,其它的都隐藏
                thousandsImage?.visibility = View.GONE
                hundredsImage?.visibility = View.GONE
                tensImage?.visibility = View.GONE

                unitsImage?.visibility = View.VISIBLE
                unitsImage?.setImageDrawable(DrawableHelper.getDrawable(digitDrawables[num0]))
            }
            2 -> { //显示个位和十位,其它的都隐藏
                thousandsImage?.visibility = View.GONE
                hundredsImage?.visibility = View.GONE

                tensImage?.visibility = View.VISIBLE
                unitsImage?.visibility = View.VISIBLE
                tensImage?.setImageDrawable(DrawableHelper.getDrawable(digitDrawables[num1]))
                unitsImage?.setImageDrawable(DrawableHelper.getDrawable(digitDrawables[num0]))
            }
            3 -> { //显示百,十位,个位
                thousandsImage?.visibility = View.GONE

                hundredsImage?.visibility = View.VISIBLE
                tensImage?.visibility = View.VISIBLE
                unitsImage?.visibility = View.VISIBLE
                hundredsImage?.setImageDrawable(DrawableHelper.getDrawable(digitDrawables[num2]))
                tensImage?.setImageDrawable(DrawableHelper.getDrawable(digitDrawables[num1]))
                unitsImage?.setImageDrawable(DrawableHelper.getDrawable(digitDrawables[num0]))
            }
            4 -> { //显示千,百,十,个
                thousandsImage?.visibility = View.VISIBLE
                hundredsImage?.visibility = View.VISIBLE
                tensImage?.visibility = View.VISIBLE
                unitsImage?.visibility = View.VISIBLE
                thousandsImage?.setImageDrawable(DrawableHelper.getDrawable(digitDrawables[num3]))
                hundredsImage?.setImageDrawable(DrawableHelper.getDrawable(digitDrawables[num2]))
                tensImage?.setImageDrawable(DrawableHelper.getDrawable(digitDrawables[num1]))
                unitsImage?.setImageDrawable(DrawableHelper.getDrawable(digitDrawables[num0]))
            }
            else -> { //不应该有其它情况,但是增加预防
                thousandsImage?.visibility = View.GONE
                hundredsImage?.visibility = View.GONE
                tensImage?.visibility = View.GONE
                unitsImage?.visibility = View.GONE
            }
        }
    }

    override fun onPkStart() {
        // Clears the previous round first, so startCountDown posts a fresh ticker with the new
        // tLen.
        resetData()
        startCountDown()
        updateTitle("准备")
    }

    override fun onPkGoing() {
        showEndBtn()
        startCountDown()
        // Only the first onPkGoing of a round shows the title.
        if (!pkGoingTitleShown) {
            pkGoingTitleShown = true
            updateTitle("PK")
        }
    }

    override fun onPkEnd() {
        showEndBtn()
        // No reset here; the running ticker simply continues from the reloaded tLen.
        startCountDown()
        updateTitle("惩罚")
    }

    private fun startCountDown() {
        val pkService = CoreManagerBase.getCore(ChannelPkService::class.java)
        // tLen is reloaded at every phase even while the ticker runs, so the running task
        // continues from the new value without restarting.
        countDown = pkService!!.channelPkInfo.tLen
        // On the first start the value is drawn at once, and the immediately posted task draws it
        // again before decrementing. The starting value therefore stays about one second before
        // the next tick. removeCallbacks drops any stale pending copy first.
        if (!countDownStarted) {
            showCoutDown(countDown, 0)
            mHandler?.removeCallbacks(countDownTask)
            mHandler?.post(countDownTask)
            countDownStarted = true
        }
    }

    private fun showEndBtn() {
        val mobilLiveCore = CoreFactory.getCore(MobileLiveCore::class.java)
        // Only the live host gets the end button; viewers keep it GONE from onViewCreated.
        if (mobilLiveCore!!.isLoginUserMobileLive()) {
            endPkButton?.visibility = View.VISIBLE
        }
    }

    /**
     * 更新标题并接5秒钟后隐藏
     */
    private fun updateTitle(title: String) {
        mTitle?.visibility = View.VISIBLE
        mTitle?.text = title
        // Removing first restarts the 5000 ms timer, so a title set 3 s after another still stays
        // visible for 5 s.
        mHandler?.removeCallbacks(hideTitleTask)
        mHandler?.postDelayed(hideTitleTask, 5000)
    }

    private val hideTitleTask: Runnable = object : Runnable {
        override fun run() {
            mTitle?.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        resetData()
    }

    /**
     * Leaves countDown and view visibility as they are; the next startCountDown reloads countDown
     * from the service.
     */
    private fun resetData() {
        countDownStarted = false
        pkGoingTitleShown = false
        mHandler?.removeCallbacks(countDownTask)
        mHandler?.removeCallbacks(hideTitleTask)
    }

    @BusEvent(
            sync = true
    )
    /**
     * Only info with mState 0 is handled. Both MVP extendInfo fields must be non-empty. A default
     * flag of "1" sends the timeout message with the item name, and any other value sends the
     * MVP-choice message.
     */
    fun pkLoserGiftInfoNotify(busEventArgs: PkDataEvent) {
        MLog.info("zhangsan", "pkLoserGiftInfoNotify:" + busEventArgs.getInfo()?.extendInfo)
        val info = busEventArgs.info
        if (info != null && info.mState == 0) {
            val mvpEfName = info.extendInfo?.get("MVPEFNAME")
            val isDefault = info.extendInfo?.get("MVPISDEFUALT")
            if (!StringUtils.isEmpty(mvpEfName) && !StringUtils.isEmpty(isDefault)) {
                if (isDefault == "1") {
                    BroadcastUtils.sendBroadcast("超时未选择，系统默认给予${mvpEfName}道具", 3000, 50)
                } else {
                    BroadcastUtils.sendBroadcast("MVP选择施放${info.extendInfo["MVPEFNAME"]}道具", 3000, 50)
                }
            }
        }
    }

    /**
     * Created in onEventBind on first use and reused afterwards.
     */
    private var eventBinder: EventBinder<PKTitleModule>? = null

    private class EventBinderProxy : EventProxy<PKTitleModule>() {
        public override fun projectEventConsume(o: Any?) {
            // PkDataEvent arrives here from the default bus and is ignored until bindEvent sets
            // invoke.
            if (invoke.get()) {
                if (o is PkDataEvent) {
                    target.pkLoserGiftInfoNotify(o)
                }
            }
        }

        override fun bindEvent(target: PKTitleModule?) {
            // compareAndSet registers the PkDataEvent subscription once while bound, so repeated
            // onEventBind calls add no duplicates.
            if (invoke.compareAndSet(false, true)) {
                this.target = target
                mSniperDisposableList.add(EventBus.getDefault().register(PkDataEvent::class.java, true, true).subscribe(mProjectConsumer))
            }
        }
    }

    override fun onEventBind() {
        super.onEventBind()
        if (eventBinder == null) {
            eventBinder = EventBinderProxy()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        if (eventBinder != null) {
            eventBinder!!.unBindEvent()
        }
    }
}

/*
 * Builds nine WinnerSeat views from one layout and plays a staggered flip animation across them.
 * startLotteryAnim emits seat indices 0 to 8 and delays each one through SeatDelayMapper. On the
 * main thread it then gives the seat a listener that posts SeatFlipEventArgs to PluginBus for each
 * flip phase, and SeatAutoFlipConsumer starts the flip. Every pending delay lives in
 * mCompositeDisposable, which both stopLotteryAnim and detaching from the window clear, so a start
 * only takes effect while the view is attached.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IntRange
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.turntable.v2.event.SeatFlipEventArgs
import com.yy.mobile.util.RxUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class WinnerSeatZone @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "WinnerSeatZone"
        private var NONE_SEAT_INDEX = -1
    }

    private var mIsAttached: Boolean = false
    private var mSeats: Array<WinnerSeat> = arrayOf()
    /**
     * Set by the animation chain each time a seat's turn comes; every listener posts whatever
     * value this field holds at the moment its callback runs.
     */
    private var mCurLotterySeatIndex: Int = NONE_SEAT_INDEX
    /**
     * Holds the running seat sequence, so clearing it drops the seats whose delay has not yet
     * elapsed.
     */
    private val mCompositeDisposable = CompositeDisposable()

    init {
        init()
    }

    private fun init() {
        View.inflate(context, R.layout.layout_bigwinner_seat_zone, this)

        mSeats = arrayOf<WinnerSeat>(
                findViewById(R.id.seat1),
                findViewById(R.id.seat2),
                findViewById(R.id.seat3),
                findViewById(R.id.seat4),
                findViewById(R.id.seat5),
                findViewById(R.id.seat6),
                findViewById(R.id.seat7),
                findViewById(R.id.seat8),
                findViewById(R.id.seat9)
        )

        initSeats()
    }

    private fun initSeats() {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mIsAttached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mIsAttached = false
        mCompositeDisposable.clear()
    }

    /**
     * Index 0 maps to seat1 and 8 to seat9; any index outside that range throws from the array
     * access.
     */
    fun getSeatByIndex(@IntRange(from = 0, to = 8) index: Int): WinnerSeat {
        return mSeats[index]
    }

    /**
     * Cancels seats still waiting for their turn, then detaches each seat's listener and halts any
     * flip already under way.
     */
    fun stopLotteryAnim() {
        mCompositeDisposable.clear()
        for (i in 0..8) {
            mSeats[i].setAutoFlipListener(null)
            mSeats[i].stopAllAnim()
        }
    }

    fun startLotteryAnim() {
        if (mIsAttached) {
            // The second observeOn is needed because delay emits on RxJava's computation
            // scheduler, and the seat views must only be touched on the main thread.
            mCompositeDisposable.add(Observable.fromArray(0, 1, 2, 3, 4, 5, 6, 7, 8)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(SeatDelayMapper)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        mCurLotterySeatIndex = it
                        // apply returns the seat itself, so map hands the WinnerSeat to
                        // SeatAutoFlipConsumer only after its listener is in place.
                        mSeats[mCurLotterySeatIndex].apply {
                            // Phase codes posted are 0 on start, 1 when front-to-back ends, 2 when
                            // back-to-front ends and 3 on stop.
                            setAutoFlipListener(object : FrontBackVisibilityListener {
                                override fun onStop() {
                                    PluginBus.INSTANCE.get().post(SeatFlipEventArgs(mCurLotterySeatIndex, 3))
                                }

                                override fun onFrontToBackStart() {
                                }

                                override fun onFrontToBackStop() {
                                    PluginBus.INSTANCE.get().post(SeatFlipEventArgs(mCurLotterySeatIndex, 1))
                                }

                                override fun onBackToFrontStart() {
                                }

                                override fun onBackToFrontStop() {
                                    PluginBus.INSTANCE.get().post(SeatFlipEventArgs(mCurLotterySeatIndex, 2))
                                }

                                override fun onStart() {
                                    PluginBus.INSTANCE.get().post(SeatFlipEventArgs(mCurLotterySeatIndex, 0))
                                }
                            })
                        }
                    }
                    .subscribe(SeatAutoFlipConsumer, RxUtils.errorConsumer(TAG, "autoFlipAnim error"))
            )
        }
    }

    /**
     * Delays seat i by i times 2900 ms, so seat 0 fires at once, seat 3 at 8700 ms and seat 8 at
     * 23200 ms, all counted from subscription because flatMap subscribes to every delay together.
     */
    private object SeatDelayMapper : Function<Int, Observable<Int>> {
        override fun apply(it: Int): Observable<Int> =
                Observable.just(it).delay(it * 2900L, TimeUnit.MILLISECONDS)
    }

    /**
     * Runs last in the chain, so the flip only starts once the seat's listener is already
     * attached.
     */
    private object SeatAutoFlipConsumer : Consumer<WinnerSeat> {

        override fun accept(t: WinnerSeat) {
            t.autoFlipAnim()
        }
    }

}

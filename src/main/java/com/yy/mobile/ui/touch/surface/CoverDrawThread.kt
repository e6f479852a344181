/*
 * Draws a swipeable cover on a low-priority HandlerThread. Main-thread calls post messages to a
 * Handler that is created once the looper is ready. For each message the Handler locks the
 * drawer's surface canvas under canvasLock, draws through its SwipeCoverDrawer and posts the
 * frame. An atomic state (SCROLL, FLING, RESET, HIDE) is read by the main-thread guards and
 * changed from both threads, and each real change is reported to the listener. Calls made before
 * the thread has started and prepared its looper are dropped, because no Handler exists yet. Slide
 * speeds come from the cover height and the current position.
 */
package com.yy.mobile.ui.touch.surface

import android.graphics.Canvas
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process
import androidx.annotation.MainThread
import com.yy.mobile.util.log.MLog
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs
import kotlin.math.max

/**
 * The thread runs at the lowest process priority.
 */
class CoverDrawThread(name: String) : HandlerThread(
    name, Process.THREAD_PRIORITY_LOWEST) {
    enum class CoverActionState {
        SCROLL, FLING, RESET, HIDE
    }

    interface StateListener {
        fun stateChange(oldState: CoverActionState, newState: CoverActionState)
    }

    /**
     * Created on this thread in onLooperPrepared and null until then, so every posting method
     * checks it and silently does nothing before start().
     */
    private var mDrawThreadHandler: Handler? = null
    /**
     * autoSlideVelocity and isReset are set by autoSlideDraw and read right after it while the
     * same message is handled, so only the draw thread touches them.
     */
    private var autoSlideVelocity = 0f
    private var autoSlideDirection = 0
    private var isReset = false
    /**
     * Atomic because main-thread guards read it while the draw thread changes it. It starts at
     * HIDE, so resetCover and hideCover do nothing until a scroll leaves HIDE.
     */
    private val mActionState: AtomicReference<CoverActionState> =
        AtomicReference<CoverActionState>(CoverActionState.HIDE)
    /**
     * Volatile because it is set from the caller's thread and read on the draw thread. Each
     * message copies it once, so a single message works with a single drawer.
     */
    @Volatile
    private var mICoverDrawer: CoverDrawer? = null
    private var mCurScrollPosInfo: CoverPosInfo? = null
    var listener: StateListener? = null

    /**
     * The state already starts as HIDE, so this call changes nothing and notifies no one.
     */
    init {
        setCoverState(CoverActionState.HIDE)
    }

    fun currentState(): CoverActionState {
        return mActionState.get()
    }

    /**
     * Passing null marks the cover hidden at once and queues MSG_SURFACE_DESTROY; a non-null
     * drawer is only stored.
     */
    fun setDrawer(mICoverDrawer: CoverDrawer?) {
        this.mICoverDrawer = mICoverDrawer
        if (this.mICoverDrawer == null && mDrawThreadHandler != null) {
            setCoverState(CoverActionState.HIDE)
            val message: Message = Message.obtain()
            message.what = MSG_SURFACE_DESTROY
            mDrawThreadHandler?.sendMessage(message)
        }
    }

    /**
     * getAndSet makes the swap atomic, so when two threads set the same new state only one of them
     * sees a change. The listener is called on whichever thread made that change.
     */
    private fun setCoverState(state: CoverActionState) {
        val oldState: CoverActionState = mActionState.getAndSet(state)
        if (oldState !== state) {
            MLog.info(TAG, "setCoverState: " + oldState + " to " + state)
            if (listener != null) {
                listener?.stateChange(oldState, state)
            }
        }
    }

    /**
     * Falls back to the field when no drawer is passed, and returns false when both are null; this
     * is how a cleared drawer ends message handling.
     */
    private fun surfaceValid(drawer: CoverDrawer? = null): Boolean {
        var tdrawer: CoverDrawer?
        tdrawer = drawer
        if (tdrawer == null) tdrawer = mICoverDrawer
        return if (tdrawer != null) tdrawer.isSurfaceValid() else false
    }


    private fun updateSwipePos(obj: CoverPosInfo?) {
        if (obj == null) {
            return
        }
        if (CoverActionState.HIDE == mActionState.get()) {
            MLog.info(TAG, "updateSwipePos: do nothing on hide state")
            return
        }
        if (mDrawThreadHandler != null) {
            val message: Message = Message.obtain()
            message.what = MSG_UPDATE_SWIPE_POS
            message.obj = obj
            mDrawThreadHandler?.sendMessage(message)
        }
    }

    /**
     * Unlike resetCover and hideCover this is not guarded by HIDE, so it is the call that moves
     * the cover from HIDE to SCROLL.
     */
    @MainThread
    fun scrollSlide(posInfo: CoverPosInfo) {
        MLog.info(TAG, "scrollSlide -> pos = $posInfo")
        if (mDrawThreadHandler != null) {
            val message: Message = Message.obtain()
            message.what = MSG_SCROLL_COVER
            message.obj = posInfo
            mDrawThreadHandler?.sendMessage(message)
        }
    }


    /**
     * The state becomes HIDE here on the main thread before the message runs, so later resetCover
     * or hideCover calls return at once.
     */
    @MainThread
    fun hideCover() {
        if (CoverActionState.HIDE == mActionState.get()) {
            return
        }
        if (mDrawThreadHandler != null) {
            setCoverState(CoverActionState.HIDE)
            val message: Message = Message.obtain()
            message.what = MSG_HIDE_COVER
            mDrawThreadHandler?.sendMessage(message)
        }
    }

    /**
     * Velocity and direction travel in arg1 and arg2. In the handler, direction 1 and any other
     * value pick opposite ends of the cover as the start.
     */
    @MainThread
    fun autoSlide(velocity: Int, direction: Int) {
        if (mDrawThreadHandler != null) {
            mCurScrollPosInfo = null
            val message: Message = Message.obtain()
            message.what = MSG_AUTO_SLIDE
            message.arg1 = velocity
            message.arg2 = direction
            mDrawThreadHandler?.sendMessage(message)
        }
    }


    /**
     * Ignored in HIDE; otherwise the handler animates back from the drawer's current position.
     */
    @MainThread
    fun resetCover() {
        if (CoverActionState.HIDE == mActionState.get()) {
            MLog.info(TAG, "resetCover: already hide")
            return
        }
        if (mDrawThreadHandler != null) {
            mCurScrollPosInfo = null
            val message: Message = Message.obtain()
            message.what = MSG_RESET_COVER
            mDrawThreadHandler?.sendMessage(message)
        }
    }

    /**
     * Stores the speed for the next coverDrawer.autoSlide call: a reset derives it from the
     * distance left to travel, a fling from modifyVelocity.
     */
    private fun autoSlideDraw(reset: Boolean, coverDrawer: SwipeCoverDrawer, velocity: Int, direction: Int) {
        autoSlideDirection = direction
        isReset = reset
        autoSlideVelocity = if (reset) {
            getResetVelocity(coverDrawer, direction)
        } else {
            modifyVelocity(coverDrawer, velocity, direction).toFloat()
        }
        MLog.debug(
            TAG,
            "autoSlideDraw: reset:%b, velocity:%d, modifiedVelocity:%f, direction:%d",
            reset,
            velocity,
            autoSlideVelocity,
            direction
        )
    }

    /**
     * Measures the distance to travel: toward the cover height for direction 1, toward 0
     * otherwise, or a third of the height when there is no position.
     */
    private fun getResetVelocity(coverDrawer: SwipeCoverDrawer?, direction: Int): Float {
        if (coverDrawer == null) {
            MLog.info(TAG, "getResetVelocity: null drawer")
            return 0f
        }

        val pos: CoverPosInfo? = coverDrawer.currentPos
        val y: Float = if (direction == 1) {
            if (pos != null) {
                (coverDrawer.getCoverHeight() - pos.positionY)
            } else {
                coverDrawer.getCoverHeight() / 3f
            }
        } else {
            pos?.positionY ?: coverDrawer.getCoverHeight() / 3f
        }
         // The divisor is truncated to an Int. For example, height 300, direction 1 and positionY
         // 200 give y 100 and divisor (100/300+1)*100 = 133.3, which becomes 133, so the speed is
         // 100/133 ≈ 0.75.
         var velocity:Float  = y / ((y / coverDrawer.getCoverHeight() + 1) * 100).toInt()
        return velocity
    }

    /**
     * Takes the larger of one hundredth of the remaining distance and the fling velocity divided
     * by 1000, truncated to an Int.
     */
    private fun modifyVelocity(coverDrawer: SwipeCoverDrawer?, velocity: Int, direction: Int): Int {
        if (coverDrawer == null) {
            MLog.info(TAG, "modifyVelocity: null drawer")
            return 0
        }

        val pos: CoverPosInfo? = coverDrawer.currentPos
        val y: Float = if (direction == 1) {
            pos?.positionY ?: coverDrawer.getCoverHeight().toFloat()
        } else {
            pos?.let {coverDrawer.getCoverHeight() - it.positionY} ?: coverDrawer.getCoverHeight().toFloat()
        }
        // Example: height 300, no position and velocity 2500 give max(3, 2.5) = 3. A y of 50 with
        // velocity 800 gives max(0.5, 0.8), which truncates to 0, and the handler raises that to
        // 1.
        return max(y / 100, abs(velocity) / 1000.toFloat()).toInt()
    }

    /**
     * The Handler needs this thread's Looper, which exists only from this point on.
     */
    override fun onLooperPrepared() {
        super.onLooperPrepared()
        initHandler()
    }

    private fun initHandler() {
        MLog.info(TAG, "initHandler: ")
        mDrawThreadHandler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                MLog.debug(TAG, "handleMessage: what:" + msg.what)
                // The state is forced to HIDE first. With the drawer cleared, surfaceValid then
                // fails and the message ends without drawing.
                if (msg.what == MSG_SURFACE_DESTROY) {
                    MLog.info(TAG, "handleMessage: cancel mUpdateAnimator")
                    setCoverState(CoverActionState.HIDE)
                }
                val iCoverDrawer:CoverDrawer? = mICoverDrawer
                if (!surfaceValid(iCoverDrawer)) {
                    return
                }
                if (iCoverDrawer==null) throw NullPointerException()
                // Validity is checked again inside canvasLock because the surface can change while
                // this thread waits for the lock.
                synchronized(iCoverDrawer.canvasLock) {
                    if (!surfaceValid(iCoverDrawer)) {
                        return@synchronized
                    }
                    var canvas: Canvas? = null
                    try {
                        canvas = iCoverDrawer.surfaceHolder.lockCanvas()
                        val coverDrawer: SwipeCoverDrawer = iCoverDrawer.drawer
                        if (canvas != null) {
                            when (msg.what) {
                                MSG_HIDE_COVER -> {
                                    setCoverState(CoverActionState.HIDE)
                                    coverDrawer.hideCover(canvas)
                                }
                                MSG_UPDATE_SWIPE_POS -> coverDrawer.drawCover(canvas, msg.obj as CoverPosInfo)
                                MSG_SCROLL_COVER -> {
                                    setCoverState(CoverActionState.SCROLL)
                                    // hideCover runs first, then drawCover draws the new position
                                    // on the same canvas.
                                    coverDrawer.hideCover(canvas)
                                    coverDrawer.drawCover(canvas, msg.obj as CoverPosInfo)
                                }
                                MSG_AUTO_SLIDE -> {
                                    setCoverState(CoverActionState.FLING)
                                    var curPos: CoverPosInfo?= coverDrawer.currentPos
                                    // With no current position the slide starts from the end given
                                    // by direction: the cover height for 1, otherwise 0.
                                    if (curPos == null) {
                                        val finalY = if (msg.arg2 == 1) coverDrawer.getCoverHeight().toFloat() else 0f
                                        curPos =
                                            CoverPosInfo(finalY, msg.arg2)
                                    }
                                    coverDrawer.drawCover(canvas, curPos)
                                    // The frame is posted and canvas is set to null so the finally
                                    // block does not unlock it a second time; autoSlide then runs
                                    // with the canvas released.
                                    iCoverDrawer.surfaceHolder.unlockCanvasAndPost(canvas)
                                    canvas = null
                                    autoSlideDraw(
                                        reset = false,
                                        coverDrawer,
                                        msg.arg1,
                                        msg.arg2
                                    )
                                    // A zero speed is raised to 1, so autoSlide always receives a
                                    // nonzero step of at least 6.
                                    if (autoSlideVelocity == 0f) {
                                        autoSlideVelocity = 1f
                                    }
                                    coverDrawer.autoSlide(curPos, isReset, 6 * autoSlideVelocity)
                                    // HIDE is set only after autoSlide returns, so the state reads
                                    // FLING for the whole call.
                                    setCoverState(CoverActionState.HIDE)
                                }
                                MSG_RESET_COVER -> {
                                    setCoverState(CoverActionState.RESET)
                                    var curPos: CoverPosInfo?  = coverDrawer.currentPos
                                    coverDrawer.drawCover(canvas, curPos)
                                    // Without a current position nothing is animated and the cover
                                    // goes straight to HIDE.
                                    if (curPos != null) {
                                        autoSlideDraw(
                                            reset = true,
                                            coverDrawer,
                                            0,
                                            curPos.direction)
                                        iCoverDrawer.surfaceHolder.unlockCanvasAndPost(canvas)
                                        canvas = null
                                        if (autoSlideVelocity == 0f) {
                                            autoSlideVelocity = 1f
                                        }
                                        coverDrawer.autoSlide(curPos, isReset, 6 * autoSlideVelocity)
                                    }
                                    setCoverState(CoverActionState.HIDE)
                                }else->{

                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any drawing error is logged and swallowed, so the thread keeps handling
                        // later messages.
                        MLog.error(TAG, "error when slide = ", e)
                    } finally {
                        // Unlocks only a canvas the slide branches have not already posted; a
                        // failure here is also only logged.
                        try {
                            if (canvas != null) {
                                iCoverDrawer.surfaceHolder.unlockCanvasAndPost(canvas)
                            }
                        } catch (e: Exception) {
                            MLog.error(TAG, "unlockCanvasAndPost failed", e)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "CoverDrawThread"

        /**
         * Message codes for the handler; each must stay distinct, because the when block
         * dispatches on them.
         */
        private const val MSG_SCROLL_COVER = 3
        private const val MSG_UPDATE_SWIPE_POS = 4
        private const val MSG_AUTO_SLIDE = 5


        private const val MSG_HIDE_COVER = 6
        private const val MSG_RESET_COVER = 7

        private const val MSG_SURFACE_DESTROY = 8


        private const val MAX_AUTO_SLIDE_MILLIS = 100

    }
}

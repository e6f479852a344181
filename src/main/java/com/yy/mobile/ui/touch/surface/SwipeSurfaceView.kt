/*
 * Shows a transparent SurfaceView on top of the window whose cover is drawn by one CoverDrawThread
 * that every instance shares through the companion object. Each surfaceCreated starts that thread
 * on first use and points it and its state listener at the newest view. surfaceDestroyed unbinds
 * them only if this view is still the attached one. Swipe, slide, hide and reset calls go straight
 * to the thread, while background bitmaps are cached here and reach the drawer only when the cover
 * is hidden or reset.
 */
package com.yy.mobile.ui.touch.surface

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.yy.mobile.util.log.MLog
import java.util.concurrent.atomic.AtomicBoolean

class SwipeSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), CoverDrawer {
    override lateinit var drawer: SwipeCoverDrawer
        private set
    override lateinit var surfaceHolder: SurfaceHolder
        private set
    /**
     * Set true in surfaceCreated and false in surfaceDestroyed, and also the monitor those
     * callbacks lock; canvasLock returns this same object, so code locking canvasLock runs in turn
     * with surface creation and teardown.
     */
    private val mIsSurfaceValid = AtomicBoolean(false)
    override val canvasLock: AtomicBoolean
        get() = mIsSurfaceValid

    private var mPrevBitmap: Bitmap? = null
    private var mNextBitmap: Bitmap? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        drawer = SwipeCoverDrawer(context, holder)

        // 支持SurfaceView透明背景
        setZOrderOnTop(true)

        val holderLocal = holder
        //获取当前SurfaceView的控制器
        surfaceHolder = holderLocal
        //设置当前SurfaceView背景为透明
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT)
        //设置我们自定义的回调函数
        holderLocal.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder?) {
                MLog.info(TAG, "initSurfaceHolder surfaceCreated")
                synchronized(mIsSurfaceValid) {
                    mIsSurfaceValid.set(true)
                    // The thread is created once and kept across surfaces; later creations, from
                    // this or another view, reuse it.
                    if (mCoverDrawThread == null) {
                        MLog.info(TAG, "initSurfaceHolder surfaceCreated start CoverDrawThread")
                        mCoverDrawThread = CoverDrawThread("SwipeSurfaceThread")
                        mCoverDrawThread?.start()
                    }
                    // Rebinding on every creation makes the last-created surface the one the
                    // shared thread draws to.
                    mCoverDrawThread?.setDrawer(this@SwipeSurfaceView)
                    mAttachedView = this@SwipeSurfaceView
                    mCoverDrawThread?.listener = object : CoverDrawThread.StateListener {
                        override fun stateChange(
                            oldState: CoverDrawThread.CoverActionState,
                            newState: CoverDrawThread.CoverActionState
                        ) {
                            // Bitmaps set while the cover was moving were only cached; they reach
                            // the drawer once the state settles in HIDE or RESET.
                            if (newState == CoverDrawThread.CoverActionState.HIDE || newState == CoverDrawThread.CoverActionState.RESET) {
                                drawer.prevBitmap(mPrevBitmap)
                                drawer.nextBitmap(mNextBitmap)
                            }
                        }
                    }
                }
            }

            override fun surfaceChanged(
                holder: SurfaceHolder?,
                format: Int,
                width: Int,
                height: Int
            ) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder?) {
                MLog.info(TAG, "initSurfaceHolder surfaceDestroyed")
                synchronized(mIsSurfaceValid) {
                    mIsSurfaceValid.set(false)
                    // The identity check stops an older view's destruction from unbinding a newer
                    // view that has since attached; the thread itself stays alive.
                    if (mCoverDrawThread != null && mAttachedView === this@SwipeSurfaceView) {
                        MLog.info(TAG, "initSurfaceHolder surfaceDestroyed reset CoverDrawThread")
                        mAttachedView = null
                        mCoverDrawThread?.setDrawer(null)
                        mCoverDrawThread?.listener = null
                    }
                }
            }

        })
    }

    override fun isSurfaceValid(): Boolean {
        return mIsSurfaceValid.get()
    }

    fun hideCover() {
        MLog.info(TAG, "hideCover")
        mCoverDrawThread?.hideCover()
    }

    fun resetCover() {
        MLog.info(TAG, "resetCover:")
        mCoverDrawThread?.resetCover()
    }

    /**
     * Does nothing while no surface has ever been created, since the shared thread is then null;
     * the same holds for the other forwarding calls.
     */
    fun scrollSlide(posInfo: CoverPosInfo) {
        mCoverDrawThread?.scrollSlide(posInfo)
    }

    fun autoSlide(velocity: Int, direction: Int) {
        MLog.info(TAG, "autoSlide: velocity:%d, direction:%d", velocity, direction)
        mCoverDrawThread?.autoSlide(velocity, direction)
    }

    /**
     * Updates the drawer at once only when the cover is at rest in HIDE or RESET; otherwise,
     * including when no thread exists, the bitmap is only cached for the state listener. A null
     * bitmap is cached too and replaces the earlier one.
     */
    fun prevBackground(bitmap: Bitmap?) {
        if (mCoverDrawThread?.currentState() == CoverDrawThread.CoverActionState.HIDE
            || mCoverDrawThread?.currentState() == CoverDrawThread.CoverActionState.RESET
        ) {
            drawer.prevBitmap(bitmap)
        }
        mPrevBitmap = bitmap
    }

    /**
     * Same rule as prevBackground, for the next bitmap.
     */
    fun nextBackground(bitmap: Bitmap?) {
        if (mCoverDrawThread?.currentState() == CoverDrawThread.CoverActionState.HIDE
            || mCoverDrawThread?.currentState() == CoverDrawThread.CoverActionState.RESET
        ) {
            drawer.nextBitmap(bitmap)
        }
        mNextBitmap = bitmap
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero width or height is not passed on, so the drawer keeps its last non-zero size.
        if (w > 0 && h > 0) {
            drawer.setWidthHeight(w, h)
        }
    }

    companion object {
        private const val TAG = "SwipeSurfaceView"
        /**
         * Shared by every SwipeSurfaceView; nothing here stops it or sets it back to null.
         */
        private var mCoverDrawThread: CoverDrawThread? = null
        /**
         * The view the shared thread is currently attached to.
         */
        private var mAttachedView: SwipeSurfaceView? = null
    }
}

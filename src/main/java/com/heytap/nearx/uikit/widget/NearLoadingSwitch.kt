/*
 * Turns a switch into one that goes into a loading state on touch instead of flipping, and only
 * changes its checked state when loading is stopped. Loading scale, alpha and rotation live in one
 * property bean: their setters write to it and invalidate, and onDraw hands that bean and the
 * circle rect to the delegate after the switch itself is drawn. startLoading and stopLoading check
 * isLoading, so repeated calls do nothing; each passes the bean to the delegate and then notifies
 * the listener. The constructor reads the loading drawable from styled attributes and then lets
 * the delegate set up its animator.
 */
package com.heytap.nearx.uikit.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.Delegates
import com.heytap.nearx.uikit.internal.widget.NearLoadingSwitchDelegate
import com.heytap.nearx.uikit.internal.widget.NearLoadingSwitchPropertyBean
import com.heytap.nearx.uikit.utils.NearDrawableUtil

open class NearLoadingSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NearSwitch(context, attrs, defStyleAttr) {
    /**
     * 是否正在加载
     */
    var isLoading: Boolean = false
        private set

    /**
     * 加载实现类
     */
    private val proxy: NearLoadingSwitchDelegate = Delegates.createNearLoadingSwitchDelegateDelegate() as NearLoadingSwitchDelegate
    /**
     * 属性bean
     */
    private val loadingBean: NearLoadingSwitchPropertyBean = NearLoadingSwitchPropertyBean()
    /**
     * 监听
     */
    var onLoadingStateChangedListener: OnLoadingStateChangedListener? = null
    /**
     * loading 缩小比例
     */
    var loadingScale: Float
        get() = loadingBean.loadingScale
        set(scale) {
            loadingBean.loadingScale = scale
            invalidate()
        }
    /**
     * loading alpha
     */
    var loadingAlpha: Float
        get() = loadingBean.loadingAlpha
        set(alpha) {
            loadingBean.loadingAlpha = alpha
            invalidate()
        }
    /**
     * loading 翻转角度
     */
    var loadingRotation: Float
        get() = loadingBean.loadingRotation
        set(value) {
            loadingBean.loadingRotation = value
            invalidate()
        }

    /**
     * Every touch event only tries to start loading and returns false, so the superclass never
     * handles the touch and cannot toggle; returning false on the down event also stops the rest
     * of the gesture from reaching this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        startLoading()
        return false
    }

    override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        // A hover leaving the view also starts loading, and the event still goes on to the normal
        // hover dispatch.
        if (event.action == MotionEvent.ACTION_HOVER_EXIT) {
            startLoading()
        }
        return super.dispatchHoverEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn after the switch so the loading visuals sit on top, placed by the circle rect.
        proxy.onDraw(canvas, loadingBean, getCircleRect())
    }

    /**
     * 开始加载并通知监听
     */
    fun startLoading() {
        if (!isLoading) {
            isLoading = true
            proxy.onStartLoading(loadingBean)
            onLoadingStateChangedListener?.onStartLoading()
        }
    }

    /**
     * 停止加载并通知监听
     *
     * @param toggle 为 true 时停止后切换开关状态
     */
    @SuppressLint("RestrictedApi")
    @JvmOverloads
    fun stopLoading(toggle: Boolean = true) {
        if (isLoading) {
            isLoading = false
            proxy.onStopLoading(loadingBean)
            // This is the only place the checked state flips. It happens after the delegate stops
            // and before the listener is told, so the listener already sees the new state.
            if (toggle) {
                toggle()
            }
            onLoadingStateChangedListener?.onStopLoading()
        }
    }

    init {
        // The delegate's default style is the fallback style resource used when neither attrs nor
        // defStyleAttr supplies a value.
        val array = context.obtainStyledAttributes(attrs, R.styleable.NearLoadingSwitch, defStyleAttr,
                proxy.getDefaultStyle())
        loadingBean.loadingDrawable = NearDrawableUtil.getCompatDrawable(context, array,
                R.styleable.NearLoadingSwitch_nxLoadingDrawable)
        array.recycle()
        proxy.initAnimator(this@NearLoadingSwitch)
    }

    /**
     * 加载状态变化监听
     */
    interface OnLoadingStateChangedListener {
        fun onStartLoading()

        fun onStopLoading()
    }
}

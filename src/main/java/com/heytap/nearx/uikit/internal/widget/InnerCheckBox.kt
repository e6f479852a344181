/*
 * Three-state check box built on AppCompatButton that draws a button drawable at the start edge
 * beside its text. The integer state (none, part or all selected) is merged into the view's
 * drawable state in onCreateDrawableState, so the drawable can show a different look for each
 * value. Changing state refreshes that drawable and notifies up to two listeners. Clicks only
 * switch between none and all; part select comes only from the state property, the XML attribute
 * or restored state. Compound padding reserves room for the drawable, onDraw positions it, and
 * SavedState carries the value across recreation.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewDebug
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.log.NearLog
import com.heytap.nearx.uikit.utils.NearDrawableUtil
import com.heytap.nearx.uikit.utils.NearViewUtil

/**
 * Check box with three states: none, part and all selected.
 */
open class InnerCheckBox @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.NearCheckBoxStyle) : AppCompatButton(context, attrs, defStyle) {

    /**
     * Holds SELECT_NONE, SELECT_PART or SELECT_ALL; any other value is stored but adds neither
     * custom drawable state, so it draws like none.
     */
    var state: Int = 0
        @ViewDebug.ExportedProperty
        get
        set(value) {
            // Assigning the current value does nothing: no refresh and no callbacks.
            if (field != value) {
                field = value
                refreshDrawableState()
                // Re-entrancy guard: if a listener sets state again inside its callback, the field
                // and drawable update but no listener is notified a second time.
                if (mBroadcasting) {
                    return
                }
                mBroadcasting = true
                // Both calls read this.state at call time, so a nested change made by the first
                // listener is the value the second listener sees.
                mOnStateChangeListener?.onStateChanged(this, this.state)
                mOnStateChangeWidgetListener?.onStateChanged(this, this.state)
                mBroadcasting = false
            }
        }


    /**
     * Drawn at the start edge in onDraw; while null, only the text is drawn.
     */
    private var mButtonDrawable: Drawable? = null
    private var mBroadcasting: Boolean = false

    init {
        // Resolves attributes from the defStyle theme attribute; the array is recycled once both
        // values are read.
        val a = context.obtainStyledAttributes(attrs, R.styleable.NearCheckBox, defStyle, 0)
        // Before Lollipop, AppCompat needs this switch to inflate vector drawables from resources.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
        val drawable = NearDrawableUtil.getCompatDrawable(context, a, R.styleable.NearCheckBox_nxBackground)
        if (drawable != null) {
            setButtonDrawable(drawable)
        }
        // Runs while the listener fields are still null, since their initializers come later in
        // the class, so the XML state notifies nobody; defaults to SELECT_NONE.
        state = a.getInteger(R.styleable.NearCheckBox_nxCheckState, SELECT_NONE)
        a.recycle()
    }


    /**
     * MAX_INDEX is 2, so state 0 or 1 becomes 2 and state 2 becomes 0; this never produces part
     * select.
     */
    fun toggle() {
        NearLog.i(TAG, "toggle: mState$state")
        val state = state
        this.state = if (state >= MAX_INDEX) SELECT_NONE else MAX_INDEX
    }

    override fun performClick(): Boolean {
        NearLog.i(TAG, "performClick: ")
        // Toggling before super means any OnClickListener called by super already sees the new
        // state.
        toggle()
        return super.performClick()
    }

    private var mOnStateChangeListener: OnStateChangeListener? = null
    private var mOnStateChangeWidgetListener: OnStateChangeListener? = null
    private var mButtonResource: Int = 0
    /**
     * Each setter replaces the previous listener; there is one slot for each kind.
     */
    fun setOnStateChangeListener(listener: OnStateChangeListener) {
        mOnStateChangeListener = listener
    }

    fun setOnStateChangeWidgetListener(listener: OnStateChangeListener) {
        mOnStateChangeWidgetListener = listener
    }

    /**
     * A null drawable keeps the current one and only refreshes the drawable state; a new one
     * replaces it after the old one's callback is cleared and its pending frames are unscheduled.
     */
    fun setButtonDrawable(drawable: Drawable?) {
        if (drawable != null) {
            if (mButtonDrawable != null) {
                mButtonDrawable!!.callback = null
                unscheduleDrawable(mButtonDrawable)
            }
            drawable.callback = this
            // Syncs the new drawable with the current drawable state and visibility before its
            // first draw.
            drawable.state = drawableState
            drawable.setVisible(visibility == View.VISIBLE, false)
            mButtonDrawable = drawable

            // Keeps the view at least as tall as the drawable.
            minHeight = mButtonDrawable?.intrinsicHeight ?: 0
        }
        refreshDrawableState()
    }

    fun setButtonDrawable(resid: Int) {
        // Repeating the same non-zero id does nothing; 0 is stored and passes null on, which keeps
        // the existing drawable.
        if (resid != 0 && resid == mButtonResource) {
            return
        }
        mButtonResource = resid

        var d: Drawable? = null
        if (mButtonResource != 0) {
            d = NearDrawableUtil.getCompatDrawable(getContext(), mButtonResource)
        }
        setButtonDrawable(d)
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
        // Reports this class name to accessibility services in place of the button class.
        event.className = InnerCheckBox::class.java.name
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.className = InnerCheckBox::class.java.name
    }

    /**
     * Adds the drawable's width on the left in left-to-right layout so the text starts after the
     * box drawn in onDraw; the right-side override does the same for right-to-left.
     */
    override fun getCompoundPaddingLeft(): Int {
        var compoundPaddingLeft = super.getCompoundPaddingLeft()
        if (!NearViewUtil.isRtl(this) && mButtonDrawable != null) {
            compoundPaddingLeft += mButtonDrawable!!.intrinsicWidth
        }
        return compoundPaddingLeft
    }

    override fun getCompoundPaddingRight(): Int {
        var compoundPaddingRight = super.getCompoundPaddingRight()
        if (NearViewUtil.isRtl(this) && mButtonDrawable != null) {
            compoundPaddingRight += mButtonDrawable!!.intrinsicWidth
        }
        return compoundPaddingRight
    }

    /**
     * Example: view 200 by 100, drawable 40 by 40, center vertical gravity gives top 30 and bottom
     * 70; in right-to-left layout left is 160 and right 200, otherwise 0 and 40.
     */
    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mButtonDrawable != null) {
            val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
            val height = mButtonDrawable!!.intrinsicHeight
            val intrinsicWidth = mButtonDrawable!!.intrinsicWidth
            val top: Int
            when (verticalGravity) {
                Gravity.CENTER_VERTICAL -> top = (getHeight() - height) / 2
                Gravity.BOTTOM -> top = getHeight() - height
                Gravity.TOP -> top = 0
                else -> top = 0
            }
            val bottom = top + height
            val left = if (NearViewUtil.isRtl(this)) getWidth() - intrinsicWidth else 0
            val right = if (NearViewUtil.isRtl(this)) getWidth() else intrinsicWidth
            mButtonDrawable!!.setBounds(left, top, right, bottom)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Places the background's touch feedback on the box instead of the whole view.
                val background = background
                background?.setHotspotBounds(left, top, right, bottom)
            }
            mButtonDrawable!!.draw(canvas)
        }
    }

    /**
     * Asks for one extra slot because at most one of the two custom states is merged in.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        NearLog.i(TAG, "onCreateDrawableState: $state")
        if (this.state == SELECT_PART) {
            View.mergeDrawableStates(drawableState, PARTSELECT_SET)
        }
        if (this.state == SELECT_ALL) {
            View.mergeDrawableStates(drawableState, ALLSELECT_SET)
        }
        return drawableState
    }

    /**
     * Called by the framework after refreshDrawableState; pushes the new state set to the button
     * drawable and redraws.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()

        if (mButtonDrawable != null) {
            mButtonDrawable!!.state = drawableState
            NearLog.i(TAG, "drawableStateChanged: $state")
            invalidate()
        }
    }

    /**
     * Lets the button drawable, whose callback is this view, invalidate and schedule itself.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return super.verifyDrawable(who) || who === mButtonDrawable
    }

    /**
     * Skips any state-transition animation of the button drawable as well.
     */
    public override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        if (mButtonDrawable != null) {
            mButtonDrawable!!.jumpToCurrentState()
        }
    }

    public override fun onSaveInstanceState(): Parcelable? {
        // Makes TextView include its text in the saved state too.
        freezesText = true
        val superState = super.onSaveInstanceState()
        // When the superclass returns no state, the check state is not saved either.
        if (superState != null) {
            val ss = SavedState(superState)
            ss.state = state
            return ss
        } else {
            return null
        }
    }

    public override fun onRestoreInstanceState(parcel: Parcelable) {
        // Expects the SavedState built above; restoring goes through the setter, so listeners fire
        // when the value differs.
        val ss = parcel as SavedState
        super.onRestoreInstanceState(ss.superState)
        this.state = ss.state
        requestLayout()
    }

    internal class SavedState : View.BaseSavedState {

        var state: Int = 0

        override fun toString(): String {
            return ("CompoundButton.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " state=" + state
                    + "}")
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // Written boxed with writeValue and read back with readValue; a null read falls back
            // to 0, SELECT_NONE.
            out.writeValue(state)
        }

        internal constructor(superState: Parcelable) : super(superState)

        private constructor(`in`: Parcel) : super(`in`) {
            state = `in`.readValue(null) as Int? ?: 0
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcelable creator the framework uses to rebuild SavedState from a parcel.
         */
        companion object CREATOR :
                Parcelable.Creator<SavedState> {

            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Called from the state setter only for a real change and not for nested changes made inside a
     * callback.
     */
    interface OnStateChangeListener {
        fun onStateChanged(buttonView: InnerCheckBox, state: Int)
    }

    companion object {
        val SELECT_NONE = 0
        var SELECT_PART = 1
            private set
        var SELECT_ALL = 2
            private set
        /**
         * Evaluates to 2, the same value as SELECT_ALL; toggle uses it as the fully selected
         * state.
         */
        private val MAX_INDEX = SELECT_PART + 1
        private val TAG = "InnerCheckBox"
        private val ALLSELECT_SET = intArrayOf(R.attr.NXtheme1_state_allSelect)
        private val PARTSELECT_SET = intArrayOf(R.attr.NXtheme1_state_partSelect)
    }
}

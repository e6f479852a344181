/*
 * Shows a popup list window sized to fit its items and placed next to an anchor view, flipping
 * above or below depending on the free space. show and showTopEnd pick the adapter and record the
 * visible display frame and the anchor bounds in screen coordinates. They then call
 * calculateWindowLocation, measurePopupWindow and calculateCoordinate in that order, because each
 * step reads what the previous one stored. The popup is shown with a scale-and-fade entry only
 * when both space flags are true. dismiss plays an exit animation whose end listener does the real
 * dismissal, and any layout change of the decor view while showing triggers dismiss.
 */
package com.heytap.nearx.uikit.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.PopupWindow

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.popupwindow.DefaultAdapter
import com.heytap.nearx.uikit.internal.widget.popupwindow.PopupListItem

import kotlin.math.max
import kotlin.math.min

/**
 * This class creates a PopupWindow that contains a ListView whose size is adaptive.
 *
 * PopupListWindow can change its shape according to the position of the anchor view
 * to ensure it has enough space to display the content.
 */
open class NearPopupListWindow(private val mContext: Context) : PopupWindow(mContext),
        View.OnLayoutChangeListener {

    /**
     * Walks the ContextWrapper chain to find the Activity; a context with no Activity behind it
     * makes construction throw IllegalArgumentException.
     */
    private val mDecorView: View = mContext.getActivity()
            .window.decorView

    private val mScaleAnimationDuration: Int =
            mContext.resources.getInteger(R.integer.NXtheme1_animation_time_move_veryfast)
    private val mAlphaAnimationDuration: Int =
            mContext.resources.getInteger(R.integer.NXtheme1_animation_time_move_veryfast)
    private var mScaleAnimationInterpolator: Interpolator
    private val mAlphaAnimationInterpolator: Interpolator

    private val mPopupListWindowMinWidth: Int =
            mContext.resources.getDimensionPixelSize(R.dimen.nx_popup_list_window_min_width)
    /**
     * Assigned only inside show or showTopEnd once an adapter exists, so measurePopupWindow must
     * not run before that assignment.
     */
    private lateinit var mAdapter: BaseAdapter
    private var mDefaultAdapter: BaseAdapter? = null
    private var mCustomAdapter: BaseAdapter? = null
    /**
     * Never displayed; it only serves as the parent passed to getView while items are measured.
     */
    private val mListViewUsedToMeasure: ListView = ListView(mContext).apply {
        setDivider(null)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private var mDecorViewRect = Rect()
    private var mAnchorRect = Rect()
    private var mOnItemClickListener: AdapterView.OnItemClickListener? = null

    private val mCoordinate = Point()
    private var mHasHorizontalSpace = false
    private var mHasVerticalSpace = false
    private var mBackgroundPaddingRect = Rect()
    private val mTempLocation = IntArray(2)

    private var mPivotX = 0f
    private var mPivotY = 0f

    private val mWindowLocationOnScreen = IntArray(2)
    private val mContentView: ViewGroup
    /**
     * Holds the left, top, right and bottom offsets in that order, as stored by setOffset.
     */
    private val mPopupWindowOffset = IntArray(4)
    private val mAnimationListener: Animation.AnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            // The real dismissal waits until the exit animation ends.
            dismissPopupWindow()
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }


    var listView: ListView? = null
        private set

    /**
     * A null assignment is ignored and the previous list stays; each non-null list rebuilds the
     * default adapter.
     */
    var itemList: List<PopupListItem>? = ArrayList()
        set(itemList) {
            if (itemList != null) {
                field = itemList
                mDefaultAdapter = DefaultAdapter(mContext, itemList)
            }
        }


    /**
     * Visible frame width minus the background's horizontal padding, e.g. a frame of 0..1080 with
     * 20 px padding each side gives 1040.
     */
    private val popupWindowMaxWidth: Int
        get() = mDecorViewRect.right - mDecorViewRect.left - mBackgroundPaddingRect.left - mBackgroundPaddingRect.right

    init {
        mScaleAnimationInterpolator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AnimationUtils.loadInterpolator(mContext, R.anim.nx_curve_opacity_inout)
        } else {
            LinearInterpolator()
        }
        mAlphaAnimationInterpolator = mScaleAnimationInterpolator

        mBackgroundPaddingRect = Rect()
        mContentView = createContentView(mContext) as FrameLayout
        // A transparent background with clipping disabled lets the window be placed partly outside
        // the screen bounds.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isClippingEnabled = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            enterTransition = null
            exitTransition = null
        }

    }

    private fun createContentView(context: Context): ViewGroup {
        val contentView = LayoutInflater.from(context)
                .inflate(R.layout.nx_popup_list_window_layout, null) as FrameLayout
        listView = contentView.findViewById(R.id.popup_list_view)

        val background = context.resources.getDrawable(R.drawable.nx_popup_list_window_bg)
        mBackgroundPaddingRect = Rect()
        // The drawable's padding is kept because measurePopupWindow and popupWindowMaxWidth add or
        // subtract it.
        background.getPadding(mBackgroundPaddingRect)
        contentView.background = background
        return contentView

    }

    private fun Context.getActivity(): Activity {
        return when (this) {
            is Activity -> this
            is ContextWrapper -> this.baseContext.getActivity()
            else -> throw IllegalArgumentException(
                    "The parameter type should be Activity")
        }
    }


    fun show(anchor: View?) {
        if (anchor == null) {
            return
        }
        if (mDefaultAdapter == null && mCustomAdapter == null) {
            return
        }
        if (isShowing) {
            return
        }
        // Removing before adding keeps the listener from being registered twice.
        mDecorView.removeOnLayoutChangeListener(this)
        mDecorView.addOnLayoutChangeListener(this)

        // A custom adapter takes precedence over the one built from itemList.
        val adapter = mCustomAdapter ?: mDefaultAdapter
        if (adapter != null) {
            mAdapter = adapter
        }

        listView?.adapter = mAdapter
        mOnItemClickListener?.let { listView?.onItemClickListener = it }

        mDecorView.getWindowVisibleDisplayFrame(mDecorViewRect)
        anchor.getGlobalVisibleRect(mAnchorRect)
        mDecorView.rootView.getLocationOnScreen(mTempLocation)
        // The global visible rect is relative to the root view's window; adding the root's screen
        // location puts it in screen coordinates, matching the display frame.
        mAnchorRect.offset(mTempLocation[0], mTempLocation[1])

        // The order matters: coordinates need the window offset and the size set by measuring.
        calculateWindowLocation()
        measurePopupWindow()
        calculateCoordinate()

        // If either flag is false nothing is shown.
        if (mHasVerticalSpace && mHasHorizontalSpace) {
            contentView = mContentView
            calculatePivot()
            animateEnter()
            showAtLocation(mDecorView, Gravity.NO_GRAVITY, mCoordinate.x, mCoordinate.y)
        }
    }

    fun showTopEnd(anchor: View?) {
        if (anchor == null) {
            return
        }
        if (mDefaultAdapter == null && mCustomAdapter == null) {
            return
        }
        if (isShowing) {
            return
        }
        mDecorView.removeOnLayoutChangeListener(this)
        mDecorView.addOnLayoutChangeListener(this)

        val adapter = mCustomAdapter ?: mDefaultAdapter
        if (adapter != null) {
            mAdapter = adapter
        }
        listView?.adapter = mAdapter
        mOnItemClickListener?.let { listView?.onItemClickListener = it }

        // Unlike show, this variant aligns the popup's end edge with the anchor's end edge and
        // raises it by the anchor's height.
        mDecorViewRect = Rect()
        mDecorView.getWindowVisibleDisplayFrame(mDecorViewRect)
        anchor.getGlobalVisibleRect(mAnchorRect)
        mDecorView.rootView.getLocationOnScreen(mTempLocation)
        mAnchorRect.offset(mTempLocation[0], mTempLocation[1])

        calculateWindowLocation()
        measurePopupWindow()
        calculateCoordinate()

        if (mHasVerticalSpace && mHasHorizontalSpace) {
            contentView = mContentView
            calculatePivot()
            animateEnter()
            // In RTL the popup's left edge meets the anchor's left edge; otherwise its right edge
            // meets the anchor's right edge, using the measured width.
            if (anchor.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                showAtLocation(mDecorView, Gravity.NO_GRAVITY,
                        mAnchorRect.left - mWindowLocationOnScreen[0],
                        mCoordinate.y - anchor.getHeight())
            } else {
                showAtLocation(mDecorView, Gravity.NO_GRAVITY,
                        mAnchorRect.right - width - mWindowLocationOnScreen[0],
                        mCoordinate.y - anchor.getHeight())
            }
        }
    }


    /**
     * Subtracting the root's in-window location from its screen location gives the window's screen
     * origin, e.g. (0,100) minus (0,0) gives (0,100); later steps subtract it to turn screen
     * coordinates into window coordinates.
     */
    private fun calculateWindowLocation() {
        var verticalLeft: Int
        var verticalTop: Int
        var horizontalLeft: Int
        var horizontalTop: Int
        mDecorView.rootView.getLocationOnScreen(mTempLocation)
        verticalLeft = mTempLocation[0]
        verticalTop = mTempLocation[1]
        mDecorView.rootView.getLocationInWindow(mTempLocation)
        horizontalLeft = mTempLocation[0]
        horizontalTop = mTempLocation[1]
        mWindowLocationOnScreen[0] = verticalLeft - horizontalLeft
        mWindowLocationOnScreen[1] = verticalTop - horizontalTop
    }

    /**
     * Measures each item at most as wide as popupWindowMaxWidth, reusing the previous view as
     * convertView, as ListView recycling does. Width becomes the widest item (at least the minimum
     * width) plus background and list horizontal padding. Height becomes the sum of item heights
     * plus background vertical padding. With no items the width is the minimum plus paddings and
     * the height is the padding alone.
     */
    private fun measurePopupWindow() {
        var totalHeight = 0
        var maxWidth: Int
        val itemCount = mAdapter.count
        var itemView: View? = null
        var itemType = 0
        var itemHeight: Int
        var itemWidth: Int
        val widthMeasureSpec: Int
        var heightMeasureSpec: Int
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(popupWindowMaxWidth,
                View.MeasureSpec.AT_MOST)
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED)
        maxWidth = 0
        for (i in 0 until itemCount) {
            val positionType = mAdapter.getItemViewType(i)
            // A change of view type drops the reused view so the adapter never receives a
            // convertView of the wrong type.
            if (positionType != itemType) {
                itemType = positionType
                itemView = null
            }
            itemView = mAdapter.getView(i, itemView, mListViewUsedToMeasure)
            val lp = itemView.layoutParams as? AbsListView.LayoutParams
            // A fixed layout height is measured exactly; wrap or match heights are measured
            // unconstrained.
            heightMeasureSpec = if (lp != null && lp.height >= 0) {
                View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
            } else {
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            }
            itemView!!.measure(widthMeasureSpec, heightMeasureSpec)
            itemWidth = itemView.measuredWidth
            itemHeight = itemView.measuredHeight
            if (itemWidth > maxWidth) {
                maxWidth = itemWidth
            }
            totalHeight += itemHeight
        }
        // E.g. item widths 150 and 300 with a 200 minimum give 300; adding 20+20 background and
        // 8+8 list padding sets width to 356.
        maxWidth = max(maxWidth, mPopupListWindowMinWidth)
        width = maxWidth + mBackgroundPaddingRect.left + mBackgroundPaddingRect.right +
                listView!!.paddingLeft + listView!!.paddingRight
        height = totalHeight + mBackgroundPaddingRect.top + mBackgroundPaddingRect.bottom
    }

    /**
     * Centres the popup on the anchor, shifted by the right offset minus the left offset, then
     * clamps it inside the frame. E.g. anchor centre 900, width 400, frame 0..1080: 700, then min
     * with 680 gives 680, then max with 0 keeps 680. Vertically it prefers below, then above, else
     * the larger side with the height shrunk to fit it.
     */
    private fun calculateCoordinate() {
        mHasHorizontalSpace = true
        mHasVerticalSpace = true
        var x: Int
        var y: Int
        val decorViewWidth: Int = mDecorViewRect.right - mDecorViewRect.left
        if (decorViewWidth < width) {
            // The window is too large, there is no horizontal space, no window will be displayed.
            mHasHorizontalSpace = false
            return
        }
        x = mAnchorRect.centerX() - width / 2 + (mPopupWindowOffset[2] - mPopupWindowOffset[0])
        x = min(x, mDecorViewRect.right - width)
        x = max(mDecorViewRect.left, x)
        x -= mWindowLocationOnScreen[0]
        val abovePartHeight: Int = mAnchorRect.top - mPopupWindowOffset[1] -
                mDecorViewRect.top
        val belowPartHeight: Int = mDecorViewRect.bottom - mAnchorRect.bottom -
                mPopupWindowOffset[3]
        val windowHeight = height
        // Neither side has any room, so the popup is not shown.
        if (belowPartHeight <= 0 && abovePartHeight <= 0) {
            mHasVerticalSpace = false
            return
        }
        y = if (belowPartHeight >= windowHeight) {
            mAnchorRect.bottom + mPopupWindowOffset[3]
        } else if (abovePartHeight >= windowHeight) {
            mAnchorRect.top - mPopupWindowOffset[1] - windowHeight
        } else if (abovePartHeight > belowPartHeight) {
            setHeight(abovePartHeight)
            mDecorViewRect.top
        } else {
            setHeight(belowPartHeight)
            mAnchorRect.bottom + mPopupWindowOffset[3]
        }
        y -= mWindowLocationOnScreen[1]
        // Index assignment calls Point.set(x, y), storing both coordinates.
        mCoordinate[x] = y

    }

    /**
     * Pivot X is where the anchor centre falls across the popup, clamped to 0..1, e.g. offset 100
     * on width 400 gives 0.25. Pivot Y is 1 when the popup sits above the anchor, so it grows from
     * the anchor's side.
     */
    private fun calculatePivot() {
        val offset = mAnchorRect.centerX() - mWindowLocationOnScreen[0] - mCoordinate.x
        mPivotX = if (offset >= width) 1.0f else if (offset <= 0) 0.0f else offset / width.toFloat()
        mPivotY = if (mCoordinate.y < mAnchorRect.top - mWindowLocationOnScreen[1]) 1.0f else 0.0f
    }

    private fun animateEnter() {
        val scaleAnimation = ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, mPivotX,
                Animation.RELATIVE_TO_SELF, mPivotY)
        val alphaAnimation = AlphaAnimation(0f, 1f)

        scaleAnimation.duration = mScaleAnimationDuration.toLong()
        scaleAnimation.interpolator = mScaleAnimationInterpolator
        alphaAnimation.duration = mAlphaAnimationDuration.toLong()
        alphaAnimation.interpolator = mAlphaAnimationInterpolator

        // Passing false lets each animation keep its own interpolator.
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        mContentView.startAnimation(animationSet)
    }

    /**
     * Mirrors animateEnter using the last computed pivot, and attaches the listener that dismisses
     * the window when it ends.
     */
    private fun animateExit() {
        val scaleAnimation = ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f,
                Animation.RELATIVE_TO_SELF, mPivotX,
                Animation.RELATIVE_TO_SELF, mPivotY)
        val alphaAnimation = AlphaAnimation(1f, 0f)

        scaleAnimation.duration = mScaleAnimationDuration.toLong()
        scaleAnimation.interpolator = mScaleAnimationInterpolator
        alphaAnimation.duration = mAlphaAnimationDuration.toLong()
        alphaAnimation.interpolator = mAlphaAnimationInterpolator

        val animationSet = AnimationSet(false)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.setAnimationListener(mAnimationListener)
        mContentView.startAnimation(animationSet)
    }


    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int
                                , oldTop: Int, oldRight: Int, oldBottom: Int) {
        val rect = Rect(left, top, right, bottom)
        val oldRect = Rect(oldLeft, oldTop, oldRight, oldBottom)
        // Any change of the decor view's bounds while showing closes the popup through the
        // animated dismiss.
        if (isShowing && rect != oldRect) {
            dismiss()
        }
    }

    private fun dismissPopupWindow() {
        // Calls the superclass directly so the overridden dismiss does not start another exit
        // animation; the content view is cleared, and show sets it again each time.
        super.dismiss()
        mDecorView.removeOnLayoutChangeListener(this)
        contentView = null
    }

    override fun dismiss() {
        // On API 16 and above, isShowing stays true until the exit animation ends, so show calls
        // made in the meantime return early.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            animateExit()
        } else {
            dismissPopupWindow()
        }
    }

    fun setOnItemClickListener(onItemClickListener: AdapterView.OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    fun setAdapter(adapter: BaseAdapter) {
        // Takes effect at the next show and wins over itemList from then on.
        mCustomAdapter = adapter
    }

    fun setDismissTouchOutside(isDismiss: Boolean) {
        // True makes the window touchable, focusable and outside-touchable; false clears focus and
        // outside touch but leaves touchability as it was, and update applies the change to a
        // window already showing.
        if (isDismiss) {
            isTouchable = true
        }
        isFocusable = isDismiss
        isOutsideTouchable = isDismiss
        update()
    }


    /**
     * Read only at the next positioning: top adds a gap above the anchor, bottom a gap below, and
     * right minus left shifts the popup horizontally.
     */
    fun setOffset(left: Int, top: Int, right: Int, bottom: Int) {
        mPopupWindowOffset[0] = left
        mPopupWindowOffset[1] = top
        mPopupWindowOffset[2] = right
        mPopupWindowOffset[3] = bottom
    }

}

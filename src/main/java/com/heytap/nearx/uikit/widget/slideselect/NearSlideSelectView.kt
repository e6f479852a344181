/*
 * Implements a pop-up selector that overlays a list of strings beside a separately supplied click
 * view and reports which entry was chosen. The view inflates a NearSelectListView and builds its
 * adapter from the nxDataArray attribute. The adapter is attached to the list the first time the
 * window gains focus. A tap on the click view, or a long press followed by a drag, positions the
 * list through calculateLocation, recolors the items and fades the list in. When the list reports
 * a finger-up, or a touch is released outside it, onUpEvent hides the view, updates the click
 * view's status text and notifies onSelectChangeListener.
 */
package com.heytap.nearx.uikit.widget.slideselect

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.slideselect.AnimationListenerAdapter
import com.heytap.nearx.uikit.internal.widget.slideselect.OnFingerUpListener
import com.heytap.nearx.uikit.internal.widget.slideselect.OnSelectChangeListener
import com.heytap.nearx.uikit.internal.widget.slideselect.SlideSelectorAdapter
import com.heytap.nearx.uikit.log.NearLog
import com.heytap.nearx.uikit.utils.NearDrawableUtil
import java.util.Calendar

/**
 * Registers itself as the OnFingerUpListener of its inner list, so both a release on the list and
 * a release outside it (see dispatchTouchEvent) end in onUpEvent.
 */
class NearSlideSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle), OnFingerUpListener {
    /**
     * View whose taps and long presses open the list; its window position anchors the list's
     * vertical placement, and its status text receives the chosen item.
     */
    private var clickView: View? = null
    private var adapter: ArrayAdapter<String>? = null
    /**
     * Set once the adapter has been attached to the list, so later focus changes do not reattach
     * it.
     */
    private var pickerInitialized = false

    /**
     * Entries read from the nxDataArray attribute; the list stays empty when the attribute is
     * absent.
     */
    private var dataFromAttributes: List<String> = listOf()

    /**
     * Both heights start from the same dimension; clickViewHeight is replaced by the click view's
     * measured height in calculateLocation.
     */
    private var itemHeight = 0
    private var clickViewHeight = 0

    /**
     * True only while a show or hide fade is running; the list view receives the same flag.
     */
    private var animationInProgress = false

    /**
     * Index of the highlighted entry; the attribute sets its start value, and onUpEvent replaces
     * it with the picked position.
     */
    private var selectedItemIndex = 0
    /**
     * Wall-clock time of the last ACTION_DOWN, compared against LONG_PRESS_TIME on ACTION_UP to
     * tell a tap from a long press.
     */
    internal var currentClickTime = 0L

    /**
     * Guards showListView so repeated ACTION_MOVE events do not restart the fade-in; onUpEvent
     * clears it.
     */
    internal var listViewIsShown = false
    /**
     * Set by LongPressedThread once the press has lasted LONG_PRESS_TIME; only then does
     * ACTION_MOVE open the list.
     */
    internal var isLongClick = false

    /**
     * Handler bound to the looper of the thread that builds the view, used to delay the long-press
     * runnable.
     */
    internal val longPressHandler = Handler()
    internal var longPressedThread = LongPressedThread()

    /**
     * Amount subtracted from the computed top offset in fillUpSpace; it is loaded from the
     * item-height dimension.
     */
    private var padding = 0

    /**
     * Receives the picked position and its adapter string after each real selection, and never for
     * outside releases.
     */
    var onSelectChangeListener: OnSelectChangeListener? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.NearSlideSelectView)
        for (i in 0 until a.indexCount) {
            val attrName = a.getIndex(i)
            when (attrName) {
                R.styleable.NearSlideSelectView_nxDataArray -> {
                    // The string array resource id is read from the attribute and copied into an
                    // immutable list.
                    dataFromAttributes = listOf(*resources.getStringArray(a.getResourceId(attrName, 0)))
                }
                R.styleable.NearSlideSelectView_nxSelectedIndex -> {
                    selectedItemIndex = a.getInt(attrName, 0)
                }
                else -> {
                }
            }
        }
        a.recycle()

        // Runs after the attributes are read, because the adapter built in init captures
        // dataFromAttributes.
        init(context)
    }

    /**
     * Looks up the platform status_bar_height dimension by name and returns 0 when the resource is
     * not found.
     */
    private fun getStatusBarHeight(): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        var statusBarHeight = 0
        if (resourceId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    /**
     * Same as setClickView.
     */
    fun setColorSlideView(colorClickView: View) {
        setClickView(colorClickView)
    }

    /**
     * Inflates the list layout into this view, makes this view the list's finger-up listener and
     * wraps the attribute data in a SlideSelectorAdapter.
     */
    private fun init(context: Context) {
        itemHeight = resources
                .getDimensionPixelSize(R.dimen.NXcolor_slide_selector_item_height)
        clickViewHeight = resources
                .getDimensionPixelSize(R.dimen.NXcolor_slide_selector_item_height)
        padding = resources
                .getDimensionPixelSize(R.dimen.NXcolor_slide_selector_item_height)
        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.nx_secletor_slide_select_list_view,
                this, true)
        val listViews = findViewById<View>(R.id.list_view) as NearSelectListView

        listViews.setOnFingerUpListener(this)

        // Only stores the adapter; the list receives it later in fillListView.
        setAdapter(SlideSelectorAdapter(context, R.layout.nx_list_item, dataFromAttributes, itemHeight, 16))
    }

    /**
     * Fills the list on the first focus gain because calculateLocation needs this view's height
     * and window position, which are known only after layout.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!pickerInitialized) {
            fillListView()
        }
    }

    /**
     * Does nothing while no adapter is set, so a later focus change can still perform the fill.
     */
    fun fillListView() {
        if (adapter != null) {
            calculateLocation()
            val listView = findViewById<View>(R.id.list_view) as NearSelectListView
            listView.adapter = adapter
            pickerInitialized = true
        }
    }

    // Places the list relative to the click view so that it fits into the available height.
    private fun calculateLocation() {
        // Example with height 1000, status bar 50, itemHeight 100 and 5 items: available 1050,
        // adapterMiddle 475, halfCount 2, listHeight 200; a click view at y 600 with height 100
        // has its centre at 650 > 475, spaceBelow 450 is not < 200, so fillUpSpace(600 - 200 =
        // 400).
        val clickViewLocation = IntArray(2)
        val mAvailableHeight: Int
        val statusBarHeight = getStatusBarHeight()

        // The status bar height is added because getLocationInWindow positions include it.
        mAvailableHeight = height + statusBarHeight

        val clickView = clickView
        if (clickView != null) {
            clickView.getLocationInWindow(clickViewLocation)
            clickViewHeight = clickView.height
        }
        if (adapter is SlideSelectorAdapter) {
            (adapter as SlideSelectorAdapter).setItemHeight(itemHeight)
        }
        val locationY = IntArray(2)
        getLocationInWindow(locationY)

        // Window y at which one item would be vertically centred; it decides whether the click
        // view lies in the lower or upper half.
        val adapterMiddle = (mAvailableHeight / 2) - (itemHeight / 2)
        val count = adapter?.count ?: 0
        val halfCount = count / 2
        val listHeight = halfCount * itemHeight
        // When the click view sits below the middle, the list is shifted up so it does not run off
        // the bottom.
        if (clickViewLocation[1] + clickViewHeight / 2 > adapterMiddle) {
            val spaceBelow = mAvailableHeight - clickViewLocation[1]
            if (spaceBelow < listHeight) {
                val itemsBelow = spaceBelow / itemHeight
                // Too little room below: with y 900, spaceBelow 150 and 5 items, itemsBelow is 1,
                // so the offset is 900 - 100 - 3 * 100 = 500.
                fillUpSpace(clickViewLocation[1] - itemHeight - (count - itemsBelow - 1) * itemHeight)
            } else {
                fillUpSpace(clickViewLocation[1] - halfCount * itemHeight)
            }
        } else if (clickViewLocation[1] - itemHeight - statusBarHeight < listHeight) {
            // Too little room above: only as many items as fit above the click view are placed
            // there, so y 150 with itemHeight 100 gives itemsAbove 0 and offset 150.
            val itemsAbove = (clickViewLocation[1] - itemHeight) / itemHeight
            fillUpSpace(clickViewLocation[1] - itemsAbove * itemHeight)
        } else {
            fillUpSpace(clickViewLocation[1] - halfCount * itemHeight)
        }
    }

    /**
     * Turns the computed offset into this view's top padding, which pushes the list down to that
     * y.
     */
    private fun fillUpSpace(minHeight: Int) {
        val space = Space(context)
        space.setMinimumHeight(minHeight)

        var minHeight = minHeight

        // The padding is subtracted only when the offset exceeds it, so a small offset is never
        // reduced below itself; 400 with padding 100 becomes 300, while 80 stays 80.
        if (minHeight > padding) {
            minHeight -= padding
        }
        // The fixed 30 pixels are added after that step, so 300 ends as a top padding of 330.
        minHeight += 30

        setPadding(0, minHeight, 0, 0)

    }

    /**
     * Recomputes the position on every call, even when the list is already shown, before the shown
     * check returns early.
     */
    @SuppressLint("ResourceType")
    internal fun showListView() {
        calculateLocation()
        if (listViewIsShown) {
            return
        }
        val listView = findViewById<View>(R.id.list_view) as NearSelectListView
        listView.isEnabled = true
        findViewById<NearSelectListView>(R.id.list_view).setBackgroundDrawable(
                NearDrawableUtil.getCompatDrawable(context, R.color.NXcolor_slide_selector_color_listview_bg))
        visibility = View.VISIBLE
        if (findViewById<NearSelectListView>(R.id.list_view).adapter != null) {
            // Child views are looked up by index; children that do not exist yet are skipped by
            // the continue.
            for (i in 0 until findViewById<NearSelectListView>(R.id.list_view).adapter.count) {
                if (i != selectedItemIndex) {
                    val item = findViewById<NearSelectListView>(R.id.list_view).getChildAt(i) as FrameLayout? ?: continue
                    val content = item.getChildAt(0) as TextView
                    content.setTextColor(resources.getColor(R.color.NXcolor_select_prefernce_default_tv_color))
                }
            }

            // Clears the background of the selected row and colors its text with the theme's
            // NXcolorPrimaryColor.
            val selectedItem = findViewById<NearSelectListView>(R.id.list_view).getChildAt(selectedItemIndex) as FrameLayout?
            if (selectedItem != null) {
                selectedItem.setBackgroundResource(android.R.color.transparent)
                val content = selectedItem.getChildAt(0) as TextView
                val typedValue = TypedValue()
                context.theme.resolveAttribute(R.attr.NXcolorPrimaryColor, typedValue, true)
                content.setTextColor(typedValue.data)
            }
            showListViewAnimation()
        }
    }

    /**
     * Only stores the index; the colors change on the next showListView.
     */
    fun setSelectIndex(selectIndex: Int) {
        selectedItemIndex = selectIndex
    }

    /**
     * Must be called before the first fillListView to take effect, because the list receives the
     * adapter only there.
     */
    fun setAdapter(mAdapter: ArrayAdapter<String>) {
        adapter = mAdapter
    }


    /**
     * Replaces the click listener and the touch listener of the given view.
     */
    fun setClickView(colorClickView: View) {
        clickView = colorClickView

        val clickView = clickView
        if (clickView != null) {
            // A plain click opens the list with trigger source 1, which stops touch forwarding.
            clickView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    clickView.findViewById<NearSelectListView>(R.id.list_view).setTriggerSource(1)
                    showListView()
                }
            })
            // Returns true for every event, so this listener consumes the click view's touch
            // stream.
            clickView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            isLongClick = false
                            // Starts the long-press timer; if it fires before ACTION_UP,
                            // isLongClick becomes true.
                            longPressHandler.postDelayed(longPressedThread, LONG_PRESS_TIME)
                            val curCalendar = Calendar.getInstance()
                            currentClickTime = curCalendar.timeInMillis
                            clickView.findViewById<NearSelectListView>(R.id.list_view).setEnabled(true)
                        }
                        // After a long press, moving the finger opens the list with trigger source
                        // 0 and marks the first down, so the list treats this drag as the start of
                        // a selection.
                        MotionEvent.ACTION_MOVE -> if (isLongClick) {
                            if (!listViewIsShown) {
                                clickView.findViewById<NearSelectListView>(R.id.list_view).setTriggerSource(0)
                                clickView.findViewById<NearSelectListView>(R.id.list_view).setFirstDown(true)
                            }
                            showListView()
                            listViewIsShown = true
                        }
                        MotionEvent.ACTION_UP -> {
                            val endCalendar = Calendar.getInstance()
                            // A release within 500 ms counts as a tap: the pending long-press
                            // runnable is cancelled and the list opens in tap mode.
                            if (endCalendar.timeInMillis - currentClickTime <= LONG_PRESS_TIME) {
                                longPressHandler.removeCallbacks(longPressedThread)
                                clickView.findViewById<NearSelectListView>(R.id.list_view).setTriggerSource(1)
                                showListView()
                            }
                        }
                        else -> {
                        }
                    }

                    // In drag mode each event, including the one that opened the list, is passed
                    // on to the list's onTouchEvent so the finger can slide onto an item.
                    if (clickView.findViewById<NearSelectListView>(R.id.list_view).getTriggerSource() == 0) {
                        if (!listViewIsShown && event.action == MotionEvent.ACTION_MOVE) {
                            clickView.findViewById<NearSelectListView>(R.id.list_view).setFirstDown(true)
                        }
                        (clickView.findViewById<NearSelectListView>(R.id.list_view) as NearSelectListView).onTouchEvent(event)
                    }

                    return true
                }

            })
        }
    }

    /**
     * Runs on the handler after LONG_PRESS_TIME; it only raises the isLongClick flag and starts no
     * thread.
     */
    inner class LongPressedThread : Runnable {
        override fun run() {
            isLongClick = true

        }
    }


    // A position of -10 means the finger was lifted outside the list and nothing was selected.
    override fun onUpEvent(selectPosition: Int) {
        // The list is disabled and the view made invisible before the selection is applied, so the
        // same path serves both real picks and dismissals.
        findViewById<NearSelectListView>(R.id.list_view).isEnabled = false
        listViewIsShown = false
        visibility = View.INVISIBLE
        try {
            // The status text view is looked up inside the click view and set only if it exists.
            if (clickView != null && selectPosition != -10) {
                val statusText = clickView!!.findViewById<View>(R.id.color_statusText_select) as TextView?
                if (statusText != null) {
                    statusText.text = adapter?.getItem(selectPosition)
                }
                selectedItemIndex = selectPosition
                if (onSelectChangeListener != null) {
                    onSelectChangeListener!!.onSelectChange(selectPosition, adapter?.getItem(selectPosition))
                }
            }
        } catch (e: Exception) {
            // Any exception raised while applying the selection is logged and swallowed, so the
            // hide animation below still runs.
            NearLog.e(e)
        }

        hideListViewAnimation()

    }


    /**
     * Fades this whole view in over 200 ms and keeps animationInProgress and the list's progress
     * flag true for the duration.
     */
    private fun showListViewAnimation() {

        val showAnimation = AlphaAnimation(0f, 1f)
        showAnimation.duration = SHOW_ANIMATION_DURATION.toLong()
        showAnimation.interpolator = AccelerateInterpolator()
        showAnimation.setAnimationListener(object : AnimationListenerAdapter() {
            override fun onAnimationStart(animation: Animation) {
                animationInProgress = true
                findViewById<NearSelectListView>(R.id.list_view).setAnimationPregress(true)
            }

            override fun onAnimationEnd(animation: Animation) {
                animationInProgress = false
                findViewById<NearSelectListView>(R.id.list_view).setAnimationPregress(false)
            }
        })
        startAnimation(showAnimation)
    }

    /**
     * Fades this whole view out over 200 ms with the same flag handling as the show animation.
     */
    private fun hideListViewAnimation() {
        val hideAnimation = AlphaAnimation(1f, 0f)
        hideAnimation.duration = HIDE_ANIMATION_DURATION.toLong()
        hideAnimation.interpolator = DecelerateInterpolator()
        hideAnimation.setAnimationListener(object : AnimationListenerAdapter() {
            override fun onAnimationStart(animation: Animation) {
                animationInProgress = true
                findViewById<NearSelectListView>(R.id.list_view).setAnimationPregress(true)
            }

            override fun onAnimationEnd(animation: Animation) {
                animationInProgress = false
                findViewById<NearSelectListView>(R.id.list_view).setAnimationPregress(false)
            }
        })
        startAnimation(hideAnimation)
    }


    /**
     * Touches inside the list's screen bounds are dispatched normally; all others are consumed,
     * and a release outside closes the list with no selection.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isTouchPointInView(findViewById<NearSelectListView>(R.id.list_view), ev.rawX.toInt(), ev.rawY.toInt())) {
            return super.dispatchTouchEvent(ev)
        }
        if (ev.action == MotionEvent.ACTION_UP) {
            onUpEvent(-10)
        }
        return true
    }

    /**
     * Compares raw screen coordinates against the view's on-screen rectangle built from its
     * measured size; the edges count as inside.
     */
    private fun isTouchPointInView(view: View?, x: Int, y: Int): Boolean {
        if (view == null) {
            return false
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return if (y in top..bottom && x in left..right) {
            true
        } else false
    }

    companion object {
        const val SHOW_ANIMATION_DURATION = 200
        const val HIDE_ANIMATION_DURATION = 200
        /**
         * A press held longer than this many milliseconds counts as a long press, both for the
         * runnable delay and for the ACTION_UP check.
         */
        private const val LONG_PRESS_TIME = 500L
    }
}

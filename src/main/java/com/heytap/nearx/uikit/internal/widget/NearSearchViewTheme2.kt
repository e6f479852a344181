/*
 * Implements a search-bar theme that switches between a collapsed hint label with a search icon
 * and an inflated InnerSearchView for editing. initView must run first, because it inflates the
 * layout and assigns the lateinit views that every other method uses. Target state 1 shows the
 * edit view and any other value shows the label. changeStateWithOutAnimation swaps the two states
 * at once, while runStateChangeAnimation cross-fades them in two back-to-back phases, each lasting
 * duration. Both paths share the base delegate's state and isAnimating fields and run the matching
 * to-edit or to-normal start and end runnables.
 */
package com.heytap.nearx.uikit.internal.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.animation.PathInterpolatorCompat

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.utils.NearDisplayUtil
import com.heytap.nearx.uikit.utils.NearDrawableUtil
import com.heytap.nearx.uikit.utils.NearViewUtil
import com.heytap.nearx.uikit.widget.NearSearchView

class NearSearchViewTheme2 : NearSearchViewDelegate() {

    /**
     * Edit-state view; as a lateinit property, reading it before initView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSearchView: InnerSearchView
    /**
     * Collapsed-state label: it shows the query hint, takes the click listener and gets an end
     * margin from onSetupWithToolbar.
     */
    private lateinit var hintTextView: TextView
    private lateinit var searchIcon: ImageView

    override fun getSearchView(): InnerSearchView = mSearchView

    override fun <T : ViewGroup> initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        target: T
    ) {
        // Passing target as root attaches the layout to target and returns target, so the lookups
        // below search inside target.
        val view = View.inflate(context, R.layout.nx_search_view_layout_theme2, target)
        mSearchView = view.findViewById(R.id.animated_search_view)
        searchIcon = view.findViewById(R.id.animated_search_icon)
        hintTextView = view.findViewById(R.id.animated_hint)
        // Every styled attribute below is read from this TypedArray, which is recycled only once
        // all reads are done.
        val a = context.obtainStyledAttributes(attrs, R.styleable.NearSearchView, defStyleAttr, 0)
        // The back arrow is tinted with the popup window color; if the drawable cannot be loaded,
        // the nav button keeps whatever image the layout gave it.
        val navButtonDrawable = NearDrawableUtil.getCompatDrawable(context, R.drawable.nx_search_view_back_theme2)
        navButtonDrawable?.let {
            getSearchView().navButton.setImageDrawable(
                NearDrawableUtil.tintDrawable(
                    it,
                    context.resources.getColor(R.color.nx_toolbar_popup_window_color)
                )
            )
        }
        // The container background is replaced only when the attribute is present; otherwise the
        // layout's background stays.
        if (a.hasValue(R.styleable.NearSearchView_nxSearchBackground)) {
            val container = getSearchView().container

            val containerBackground =
                NearDrawableUtil.getCompatDrawable(context, a, R.styleable.NearSearchView_nxSearchBackground)
            container.background = containerBackground
        }
        //获取searchView编辑框上设置的输入文本颜色和大小
        val autoCompleteTextView = getSearchView().searchAutoComplete

        // The size is resolved to whole pixels and applied with COMPLEX_UNIT_PX, so it is not
        // scaled a second time.
        autoCompleteTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            a.getDimensionPixelSize(
                R.styleable.NearSearchView_nxInputTextSize,
                context.resources.getDimensionPixelSize(R.dimen.NXcolor_search_view_input_text_size)
            ).toFloat()
        )
        autoCompleteTextView.setTextColor(
            a.getColor(
                R.styleable.NearSearchView_nxInputTextColor,
                context.resources.getColor(R.color.NXcolor_search_view_input_text_color)
            )
        )
        autoCompleteTextView.setHintTextColor(
            a.getColor(
                R.styleable.NearSearchView_nxInputHintTextColor,
                context.resources.getColor(R.color.nx_search_view_hint_text_color)
            )
        )
        // One ColorStateList serves as both the label's text color and its hint color, so the
        // label's view state, such as the enabled flag set by setEnabled, picks the color.
        val hintTextColor = if (a.hasValue(R.styleable.NearSearchView_nxNormalHintColor)) {
            a.getColorStateList(R.styleable.NearSearchView_nxNormalHintColor)
        } else {
            context.resources.getColorStateList(R.color.nx_color_search_view_hint_color_selector)
        }
        hintTextView.setHintTextColor(hintTextColor)
        hintTextView.setTextColor(hintTextColor)
        // setQueryHint writes the hint to both the label and the search view, which keeps the two
        // states in step.
        if (a.hasValue(R.styleable.NearSearchView_nxSearchHint)) {
            setQueryHint(a.getString(R.styleable.NearSearchView_nxSearchHint))
        }
        if (a.hasValue(R.styleable.NearSearchView_nxNormalBackground)) {
            hintTextView.background =
                NearDrawableUtil.getCompatDrawable(context, a, R.styleable.NearSearchView_nxNormalBackground)
        }
        if (a.hasValue(R.styleable.NearSearchView_nxColorSearchIcon)) {
            searchIcon.setImageDrawable(
                NearDrawableUtil.getCompatDrawable(
                    context,
                    a,
                    R.styleable.NearSearchView_nxColorSearchIcon
                )
            )
        }
        // Looked up as nullable, so the close icon is set only if a view with that id exists.
        val searchCloseBtn: ImageView? = getSearchView().findViewById(R.id.search_close_btn)
        searchCloseBtn?.setImageDrawable(NearDrawableUtil.getCompatDrawable(context, R.drawable.nx_search_view_close_theme2))

        a.recycle()
    }

    /**
     * Creates the list on first use; the same listener can be added more than once and will then
     * be stored twice.
     */
    override fun addOnStateChangeListener(onStateChangeListener: NearSearchView.OnStateChangeListener) {
        if (onStateChangeListeners != null) {
            onStateChangeListeners?.add(onStateChangeListener)
        } else {
            onStateChangeListeners = mutableListOf()
            onStateChangeListeners?.add(onStateChangeListener)
        }
    }

    /**
     * Only one animation listener is kept, and each call replaces the previous one.
     */
    override fun addOnAnimationListener(listener: NearSearchView.OnAnimationListener) {
        onAnimationListener = listener
    }

    /**
     * Both the label and the nav button get the same listener, so a caller that needs to know
     * which was tapped must check the View argument.
     */
    override fun setOnclickListener(listener: View.OnClickListener) {
        hintTextView.isClickable = true
        hintTextView.setOnClickListener(listener)
        getSearchView().navButton.apply {
            isClickable = true
            setOnClickListener(listener)
        }
    }

    override fun setQueryHint(hint: CharSequence?) {
        hintTextView.text = hint
        getSearchView().queryHint = hint
    }

    /**
     * Colors the collapsed label's text, unlike setEditHintColor, which colors the hint inside the
     * edit field.
     */
    override fun setTextHintColor(hintColor: Int) {
        hintTextView.setTextColor(hintColor)
    }

    override fun setEditHintColor(hintColor: Int) {
        getSearchView().searchAutoComplete.setHintTextColor(hintColor)
    }

    override fun setCancelButtonColor(cancelColor: Int) {
        // do nothing
    }

    /**
     * Only the collapsed-state icon and label are toggled; the edit view's enabled state is left
     * unchanged.
     */
    override fun setEnabled(enabled: Boolean) {
        searchIcon.isEnabled = enabled
        hintTextView.isEnabled = enabled
    }

    override fun onSetupWithToolbar(target: View, toolbar: Toolbar?) {
        // Posted so that it runs after the next layout pass, when the ActionMenuView has a
        // measured width; before layout that width would be 0 and no margin would be applied.
        target.post(object : Runnable {
            override fun run() {
                toolbar ?: return
                // -1 means no ActionMenuView was found, and a zero width counts the same way: the
                // margin is set only when the width is positive.
                var actionMenuViewWidth = -1
                for (i in 0 until toolbar.childCount) {
                    val child = toolbar.getChildAt(i)
                    if (child is ActionMenuView) {
                        actionMenuViewWidth = child.getWidth()
                        break
                    }
                }

                if (actionMenuViewWidth > 0) {
                    val layoutParams = hintTextView.layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        // In RTL the menu sits on the left, so the margin goes on that side; for
                        // example, a 96 px wide menu in LTR gives the label rightMargin = 96.
                        if (NearViewUtil.isRtl(toolbar)) {
                            layoutParams.leftMargin = actionMenuViewWidth
                        } else {
                            layoutParams.rightMargin = actionMenuViewWidth
                        }
                    }
                    // Setting the params again makes the view lay itself out once more with the
                    // new margin.
                    hintTextView.layoutParams = layoutParams
                }
            }
        })
    }

    /**
     * The style argument is ignored; showing always focuses the edit field, and hiding always
     * removes that focus.
     */
    override fun onShowInToolbar(style: Int) {
        setSearchAutoCompleteFocus()
    }

    override fun onHideInToolbar(style: Int) {
        setSearchAutoCompleteUnFocus()
    }

    override fun getDefaultGravity(): Int {
        return Gravity.CENTER_VERTICAL
    }

    /**
     * Only style 1 changes anything. Both buttons become 36 dp squares with no side margins: 6 dp
     * padding leaves 24 dp for the nav icon, and 10 dp padding leaves 16 dp for the close icon.
     */
    override fun onSetStyle(style: Int) {
        if (style == 1) {
            getSearchView().container.background = null
            //修改navButton大小和marging
            val layoutParams = getSearchView().navButton.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.marginStart = 0
                layoutParams.marginEnd = 0
                layoutParams.width = NearDisplayUtil.dpToPx(36)
                layoutParams.height = NearDisplayUtil.dpToPx(36)
            }
            val navPadding = NearDisplayUtil.dpToPx(6)
            getSearchView().navButton.setPadding(navPadding, navPadding, navPadding, navPadding)
            val closeParams = getSearchView().closeButton.layoutParams
            if (closeParams is ViewGroup.MarginLayoutParams) {
                closeParams.marginStart = 0
                closeParams.marginEnd = 0
                closeParams.width = NearDisplayUtil.dpToPx(36)
                closeParams.height = NearDisplayUtil.dpToPx(36)
            }
            val closePadding = NearDisplayUtil.dpToPx(10)
            getSearchView().closeButton.setPadding(
                closePadding,
                closePadding,
                closePadding,
                closePadding
            )
        }
    }

    /**
     * Returns early when the state already matches, so the runnables do not fire twice. Otherwise
     * the start and end runnables run back to back, in the same order that the animated path fires
     * them.
     */
    override fun changeStateWithOutAnimation(targetState: Int) {
        if (state.get() == targetState) {
            return
        }
        state.set(targetState)
        if (targetState == 1) {
            getSearchView().alpha = 1f
            getSearchView().visibility = View.VISIBLE
            hintTextView.visibility = View.GONE
            searchIcon.visibility = View.INVISIBLE
            toEditStartRunnable.run()
            toEditEndRunnable.run()
        } else {
            getSearchView().alpha = 1f
            searchIcon.rotationY = 0f
            hintTextView.alpha = 1f
            // Clears the typed query; false means the clear is not submitted as a search.
            getSearchView().setQuery("", false)
            getSearchView().visibility = View.GONE
            hintTextView.visibility = View.VISIBLE
            searchIcon.visibility = View.VISIBLE
            toNormalStartRunnable.run()
            toNormalEndRunnable.run()
        }
    }


    /**
     * Only targets 0 and 1 start an animation, and any other value is ignored. The state itself is
     * set by the animator methods, not here.
     */
    override fun runStateChangeAnimation(targetState: Int) {
        if (state.get() == targetState) {
            return
        }
        if (targetState == 1) {
            startToEditAnimator()
        } else if (targetState == 0) {
            startToNormalAnimator()
        }
    }

    private fun startToEditAnimator() {
        // compareAndSet drops the request if a transition is already running; in that case state
        // is left unchanged.
        if (!isAnimating.compareAndSet(false, true)) {
            return
        }
        // The state is set before the animation starts, so state.get() already reports the target
        // while the animation plays.
        state.set(1)
        startSearchIconFadeOutAnimator()
        startBackgroundExitAnimator()
        startSearchViewEnterAnimator()
    }

    /**
     * First phase: over duration, with no delay, the icon fades out and shrinks to half size.
     * toEditStartRunnable fires when it starts, and the icon ends INVISIBLE, not GONE, so it keeps
     * its place in the layout.
     */
    private fun startSearchIconFadeOutAnimator() {
        searchIcon.apply {
            scaleX = 1f
            scaleY = 1f
            alpha = 1f
            rotationY = 0f
        }
        searchIcon.animate().setDuration(duration)
            .alpha(0f)
            .scaleX(0.5f)
            .scaleY(0.5f)
            .setStartDelay(0)
            .setInterpolator(PathInterpolatorCompat.create(0.4f, 0f, 0.6f, 1f))
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    searchIcon.visibility = View.INVISIBLE
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    toEditStartRunnable.run()
                }
            })
            .start()
    }

    /**
     * The label fades out in the first phase but stays VISIBLE until the edit view has finished
     * fading in.
     */
    private fun startBackgroundExitAnimator() {
        hintTextView.alpha = 1f
        hintTextView.animate().alpha(0f)
            .setDuration(duration)
            .setStartDelay(0)
            .setInterpolator(PathInterpolatorCompat.create(0.4f, 0f, 0.6f, 1f))
            .start()
    }

    /**
     * Second phase: the start delay equals duration, so the fade-in begins as the first phase
     * ends; for example, with duration 300 it runs from 300 ms to 600 ms. At the end the label
     * becomes GONE and toEditEndRunnable runs.
     */
    private fun startSearchViewEnterAnimator() {
        getSearchView().alpha = 0f
        getSearchView().visibility = View.VISIBLE
        getSearchView().animate()
            .alpha(1f)
            .setDuration(duration)
            .setStartDelay(duration)
            .setInterpolator(PathInterpolatorCompat.create(0.4f, 0f, 0.6f, 1f))
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    hintTextView.visibility = View.GONE
                    toEditEndRunnable.run()
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                }
            })
            .start()

        // The nav button grows from half size to full size in the same second phase.
        getSearchView().navButton.scaleX = 0.5f
        getSearchView().navButton.scaleY = 0.5f
        getSearchView().navButton.animate()
            .setDuration(duration).scaleX(1f).scaleY(1f).setStartDelay(duration)
            .setInterpolator(PathInterpolatorCompat.create(0.4f, 0f, 0.6f, 1f))
            .start()
    }

    /**
     * Mirrors startToEditAnimator: the edit view leaves in the first phase, and the icon and label
     * return in the second.
     */
    private fun startToNormalAnimator() {
        if (!isAnimating.compareAndSet(false, true)) {
            return
        }
        this.state.set(0)

        startSearchIconFadeInAnimator()
        startBackgroundEnterAnimator()
        startSearchViewExitAnimator()
    }

    /**
     * The icon is made VISIBLE at alpha 0 and half size, then grows back in the second phase;
     * toNormalEndRunnable runs when it finishes.
     */
    private fun startSearchIconFadeInAnimator() {
        searchIcon.apply {
            visibility = View.VISIBLE
            scaleX = 0.5f
            scaleY = 0.5f
            alpha = 0f
            rotationY = 0f
        }
        searchIcon.animate().setDuration(duration)
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setStartDelay(duration)
            .setInterpolator(PathInterpolatorCompat.create(0.4f, 0f, 0.6f, 1f))
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    toNormalEndRunnable.run()
                }
            })
            .start()
    }

    /**
     * The label is made visible while fully transparent, then fades in during the second phase,
     * after the edit view has faded out.
     */
    private fun startBackgroundEnterAnimator() {
        hintTextView.alpha = 0f
        hintTextView.visibility = View.VISIBLE
        hintTextView.animate().alpha(1f)
            .setDuration(duration)
            .setStartDelay(duration)
            .setInterpolator(PathInterpolatorCompat.create(0.4f, 0f, 0.6f, 1f))
            .start()
    }

    /**
     * The edit view fades out in the first phase and fires toNormalStartRunnable when it starts.
     * Only when the fade ends are the query cleared and the view set to GONE.
     */
    private fun startSearchViewExitAnimator() {
        getSearchView().alpha = 1f
        getSearchView().visibility = View.VISIBLE
        getSearchView().animate()
            .alpha(0f)
            .setDuration(duration)
            .setStartDelay(0)
            .setInterpolator(PathInterpolatorCompat.create(0.4f, 0f, 0.6f, 1f))
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    getSearchView().setQuery("", false)
                    getSearchView().visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    toNormalStartRunnable.run()
                }
            })
            .start()

        // The nav button shrinks to half size in the first phase; the next enter animation sets
        // its scale to 0.5 before growing it.
        getSearchView().navButton.scaleX = 1f
        getSearchView().navButton.scaleY = 1f
        getSearchView().navButton
            .animate()
            .setDuration(duration).scaleX(0.5f).scaleY(0.5f).setStartDelay(0)
            .setInterpolator(PathInterpolatorCompat.create(0.4f, 0f, 0.6f, 1f))
            .start()
    }
}

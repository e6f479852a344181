/*
 * Builds and drives a search bar that switches between a collapsed state, where a hint view and
 * search icon are shown, and an editing state, where the search field and a cancel button are
 * shown. initView inflates the layout into the host, keeps four child views in lateinit fields and
 * styles them from attributes or defaults, so it must run before any other method here. State
 * changes go through changeStateWithOutAnimation, which flips visibilities and fires both the
 * start and end callbacks at once, or through runStateChangeAnimation, which fades the views and
 * fires the callbacks from the cancel button's animation. Both paths read and write the shared
 * state value, and the animated path also uses the isAnimating flag to refuse overlapping
 * transitions.
 */
package com.heytap.nearx.uikit.internal.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.utils.ChangeTextUtil
import com.heytap.nearx.uikit.utils.NearDrawableUtil
import com.heytap.nearx.uikit.utils.NearThemeUtil
import com.heytap.nearx.uikit.utils.NearViewUtil
import com.heytap.nearx.uikit.widget.NearSearchView

/**
 * Theme implementation of the search view delegate; state value 1 means editing and 0 means
 * collapsed, as used by the transition methods below.
 */
internal class NearSearchViewTheme3 : NearSearchViewDelegate() {

    /**
     * searchView
     */
    private lateinit var mSearchView: InnerSearchView

    /**
     * 搜索图标
     */
    private lateinit var searchIcon: ImageView

    /**
     * 搜索hint
     */
    private lateinit var hintTextView: TextView

    /**
     * 取消按钮
     */
    private lateinit var cancelButton: Button

    /**
     * Reading mSearchView before initView has assigned it throws
     * UninitializedPropertyAccessException, as for any unset lateinit property.
     */
    override fun getSearchView(): InnerSearchView {
        return mSearchView
    }

    /**
     * Because a parent is passed, View.inflate attaches the layout to target and returns target,
     * so the lookups below search the whole host.
     */
    override fun <T : ViewGroup> initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, target: T) {
        val root =
            View.inflate(context, R.layout.nx_search_view_layout_theme3, target)
        mSearchView = root.findViewById(R.id.animated_search_view)
        searchIcon = root.findViewById(R.id.animated_search_icon)
        hintTextView = root.findViewById(R.id.animated_hint)
        cancelButton = root.findViewById(R.id.animated_cancel_button)
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.NearSearchView,
            defStyleAttr,
            0
        )
        // An explicit background attribute wins; otherwise the field falls back to a plain color
        // resource.
        if (ta.hasValue(R.styleable.NearSearchView_nxSearchBackground)) {
            mSearchView.background =
                NearDrawableUtil.getCompatDrawable(context, ta, R.styleable.NearSearchView_nxSearchBackground)
        } else {
            mSearchView.setBackgroundColor(
                context.resources.getColor(R.color.NXcolor_search_view_search_background)
            )
        }

        // 设置搜索文字的大小
        val editTextView = mSearchView.searchAutoComplete
        // The size comes in pixels and is applied with COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        val inputTextSize = ta.getDimensionPixelSize(
            R.styleable.NearSearchView_nxInputTextSize,
            context.resources.getDimensionPixelSize(R.dimen.NXcolor_search_view_input_text_size)
        )
        editTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize.toFloat())
        val cancelMargin =
            context.resources.getDimensionPixelSize(R.dimen.NXcolor_search_view_cancel_margin)
        // End padding keeps typed text clear of the end edge by cancelMargin pixels; relative
        // padding follows layout direction.
        editTextView?.setPaddingRelative(0, 0, cancelMargin, 0)

        // 设置搜索文字的颜色
        val inputTextColor = ta.getColor(
            R.styleable.NearSearchView_nxInputTextColor,
            context.resources.getColor(R.color.NXcolor_search_view_input_text_color)
        )
        editTextView?.setTextColor(inputTextColor)

        // 设置hint颜色
        val inputHintColor = ta.getColor(
            R.styleable.NearSearchView_nxInputHintTextColor,
            context.resources.getColor(R.color.NXcolor_search_view_hint_color)
        )
        editTextView?.setHintTextColor(inputHintColor)

        // 设置hintTextView的颜色
        var backgroundHintColor: ColorStateList
        // A state list, not one color, so the hint view's color follows its view state; the same
        // list is used for both hint and text.
        backgroundHintColor = if (ta.hasValue(R.styleable.NearSearchView_nxNormalHintColor)) {
            ta.getColorStateList(R.styleable.NearSearchView_nxNormalHintColor)
        } else {
            context.resources.getColorStateList(R.color.nx_color_search_view_hint_color_selector)
        }
        hintTextView.setHintTextColor(backgroundHintColor)
        hintTextView.setTextColor(backgroundHintColor)

        /*适配大字体*/
        val textSize = hintTextView.textSize
        val fontScale = context.resources.configuration.fontScale
        // Recomputes the hint text size from its current pixel size and the system font scale,
        // then applies it in pixels.
        val suitableFontSizeHint = ChangeTextUtil.getSuitableFontSize(textSize, fontScale, 2)
        hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, suitableFontSizeHint)

        // 设置搜索的背景色
        if (ta.hasValue(R.styleable.NearSearchView_nxNormalBackground)) {
            hintTextView.setBackgroundDrawable(
                NearDrawableUtil.getCompatDrawable(context, ta, R.styleable.NearSearchView_nxNormalBackground)
            )
        } else {
            hintTextView.setBackgroundResource(R.drawable.nx_color_searchview_ex_background)
        }

        // 设置搜索的hint
        if (ta.hasValue(R.styleable.NearSearchView_nxSearchHint)) {
            // Goes through setQueryHint so the collapsed hint and the field's query hint show the
            // same text.
            setQueryHint(ta.getString(R.styleable.NearSearchView_nxSearchHint))
        }

        // 设置搜索的Icon
        if (ta.hasValue(R.styleable.NearSearchView_nxColorSearchIcon)) {
            searchIcon.setImageDrawable(
                NearDrawableUtil.getCompatDrawable(context, ta, R.styleable.NearSearchView_nxColorSearchIcon)
            )
        } else {
            searchIcon.setImageDrawable(NearDrawableUtil.getCompatDrawable(context, R.drawable.nx_ic_search))
        }

        // 设置取消按钮的颜色
        if (ta.hasValue(R.styleable.NearSearchView_nxCancelTextColor)) {
            cancelButton.setTextColor(ta.getColor(R.styleable.NearSearchView_nxCancelTextColor, 0))
        } else {
            // With no explicit cancel color, a two-state list is built from the theme primary
            // color, which defaults to 0 when the attribute is not resolved.
            val colorPrimary = NearThemeUtil.getAttrColor(context, R.attr.NXcolorPrimaryColor, 0)
            // The pressed color keeps the primary RGB and forces alpha to 0x33; for example,
            // 0xFF3366FF becomes 0x333366FF.
            val colors = intArrayOf(
                (0xffffff and colorPrimary) or 0x33000000,
                colorPrimary
            )
            // The pressed state must come first, because a ColorStateList picks the first matching
            // entry and the empty set matches every state.
            val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf())
            val colorStateList = ColorStateList(states, colors)
            cancelButton.setTextColor(colorStateList)
        }

        // 设置取消按钮的text
        if (ta.hasValue(R.styleable.NearSearchView_nxCancelText)) {
            cancelButton.text = ta.getString(R.styleable.NearSearchView_nxCancelText)
        } else {
            cancelButton.setText(R.string.NXcolor_search_view_text)
        }
        // Applies the same font-scale adjustment as the hint, using the button's current text
        // size.
        val suitableFontSize = ChangeTextUtil.getSuitableFontSize(cancelButton.textSize, fontScale, 2)
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, suitableFontSize)

        // 设置cancelButton的分隔线
        if (ta.hasValue(R.styleable.NearSearchView_nxCancelDivider)) {
            val cancelDivider =
                NearDrawableUtil.getCompatDrawable(context, ta, R.styleable.NearSearchView_nxCancelDivider)
            // Bounds are set by hand because setCompoundDrawablesRelative draws with the
            // drawable's own bounds; setBounds returns Unit, so let runs whenever the drawable is
            // non-null.
            cancelDivider?.setBounds(0, 0, cancelDivider.minimumWidth, cancelDivider.minimumHeight)
                ?.let {
                    cancelButton.setCompoundDrawablesRelative(cancelDivider, null, null, null)
                }
        }

        // The clear button is looked up inside the search view, and the safe call skips it if that
        // layout has no such id.
        val removeButton: ImageView? = mSearchView.findViewById(R.id.search_close_btn)
        removeButton?.setImageDrawable(
            NearDrawableUtil.getCompatDrawable(context, R.drawable.nx_search_clear_selector)
        )

        // Every attribute read must happen before this call.
        ta.recycle()
    }

    /**
     * The listener list is created on the first add; the local copy allows a smart cast of the
     * inherited property.
     */
    override fun addOnStateChangeListener(onStateChangeListener: NearSearchView.OnStateChangeListener) {
        val onStateChangeListeners = onStateChangeListeners
        if (onStateChangeListeners != null) {
            onStateChangeListeners.add(onStateChangeListener)
        } else {
            val listeners = ArrayList<NearSearchView.OnStateChangeListener>()
            this.onStateChangeListeners = listeners
            listeners.add(onStateChangeListener)
        }
    }

    /**
     * Only one animation listener is kept, and each call replaces the previous one.
     */
    override fun addOnAnimationListener(listener: NearSearchView.OnAnimationListener) {
        onAnimationListener = listener
    }

    override fun onSetStyle(style: Int) {
        /*无需操作*/
    }

    /**
     * A single listener serves both the collapsed hint, made clickable here, and the cancel
     * button, so the listener has to tell them apart by view.
     */
    override fun setOnclickListener(listener: View.OnClickListener) {
        hintTextView.isClickable = true
        hintTextView.setOnClickListener(listener)
        cancelButton.setOnClickListener(listener)
    }

    override fun setQueryHint(hint: CharSequence?) {
        hintTextView.text = hint
        mSearchView.queryHint = hint
    }

    override fun setCancelButtonColor(color: Int) {
        cancelButton.setTextColor(color)
    }

    override fun setTextHintColor(color: Int) {
        hintTextView.setTextColor(color)
    }

    override fun setEditHintColor(color: Int) {
        mSearchView.searchAutoComplete.setHintTextColor(color)
    }

    /**
     * Only the icon, hint and cancel button are toggled; the search field's enabled state is left
     * as it is.
     */
    override fun setEnabled(enabled: Boolean) {
        searchIcon.isEnabled = enabled
        hintTextView.isEnabled = enabled
        cancelButton.isEnabled = enabled
    }

    override fun onSetupWithToolbar(target: View, toolbar: Toolbar?) {
        // Posting defers the work until after the current layout pass, so the toolbar menu has a
        // measured width.
        target.post {//确保创建完toolbar的菜单后，再来更新margin
            if (toolbar == null) return@post

            // 判断toolbar上是否有actionMenuView
            var actionMenuWidth = -1
            val count = toolbar.childCount
            for (i in 0 until count) {
                val child = toolbar.getChildAt(i)
                if (child is ActionMenuView) {
                    actionMenuWidth = child.width
                    break
                }
            }
            if (actionMenuWidth > 0) {
                val extraMargin =
                    actionMenuWidth + target.resources.getDimensionPixelSize(R.dimen.NXcolor_actionbar_menuitemview_item_spacing)
                val layoutParamsHint = hintTextView.layoutParams
                if (layoutParamsHint is ViewGroup.MarginLayoutParams) {
                    // The margin goes on the side where the menu sits, which is the left in RTL
                    // and the right otherwise; for example, a 144 px menu plus the spacing
                    // dimension becomes that margin.
                    if (NearViewUtil.isRtl(toolbar)) {
                        layoutParamsHint.leftMargin = extraMargin
                    } else {
                        layoutParamsHint.rightMargin = extraMargin
                    }
                }
                // Setting the params again triggers a new layout with the changed margin.
                hintTextView.layoutParams = layoutParamsHint
            }
        }
    }

    /**
     * The cancel button is shown only for style 1, and focus moves to the input for every style.
     */
    override fun onShowInToolbar(style: Int) {
        if (style == 1) {
            cancelButton.visibility = View.VISIBLE
        }

        setSearchAutoCompleteFocus()
    }

    override fun onHideInToolbar(style: Int) {
        setSearchAutoCompleteUnFocus()
    }

    /**
     * Returns early when already in the target state, so the callbacks never fire twice for the
     * same state.
     */
    override fun changeStateWithOutAnimation(targetState: Int) {
        if (state.get() == targetState) {
            return
        }
        state.set(targetState)

        // Both edit callbacks run at once because no animation separates start from end.
        if (targetState == 1) {
            getSearchView().alpha = 1f
            cancelButton.alpha = 1f
            getSearchView().visibility = View.VISIBLE
            cancelButton.visibility = View.VISIBLE
            hintTextView.visibility = View.GONE
            searchIcon.visibility = View.INVISIBLE
            toEditStartRunnable.run()
            toEditEndRunnable.run()
        } else {
            getSearchView().alpha = 1f
            searchIcon.rotationY = 0f
            hintTextView.alpha = 1f
            // Clears the query without submitting it before hiding the field.
            getSearchView().setQuery("", false)
            getSearchView().visibility = View.GONE
            cancelButton.visibility = View.GONE
            hintTextView.visibility = View.VISIBLE
            searchIcon.visibility = View.VISIBLE
            toNormalStartRunnable.run()
            toNormalEndRunnable.run()
        }
    }

    /**
     * Target values other than 0 and 1 are ignored; the state is set inside the animator starters,
     * not here.
     */
    override fun runStateChangeAnimation(targetState: Int) {
        if (state.get() == targetState) {
            return
        }
        // 执行动画
        if (targetState == 1) {
            startToEditAnimator()
        } else if (targetState == 0) {
            startToNormalAnimator()
        }
    }

    // 从normal状态点击开始切换到editing状态动画
    private fun startToEditAnimator() {
        // compareAndSet ensures only one transition runs; a call made while animating is dropped
        // whole, including its state change.
        if (!isAnimating.compareAndSet(false, true)) {
            return
        }
        // State is updated before the fades, so a repeated request for the same state returns
        // early in runStateChangeAnimation.
        state.set(1)
        startSearchIconFadeOutAnimator()
        startBackgroundExitAnimator()
        startSearchViewEnterAnimator()
        startCancelButtonEnterAnimator()
    }

    // 灰色图标渐隐动画
    private fun startSearchIconFadeOutAnimator() {
        // The icon is hidden at once, with no fade.
        searchIcon.visibility = View.INVISIBLE
    }

    // 背景样式退出动画
    private fun startBackgroundExitAnimator() {
        hintTextView.animate()
            .alpha(0.0F)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The view is removed from layout only after it has faded, so it stays visible
                    // during the fade.
                    hintTextView.visibility = View.GONE
                }
            }).start()
    }

    /*Search View进入动画*/
    private fun startSearchViewEnterAnimator() {
        getSearchView().alpha = 0F
        getSearchView().visibility = View.VISIBLE
        // Clearing the listener stops the exit listener left on this view's animator from clearing
        // the query and hiding the field when this fade ends.
        getSearchView().animate().alpha(1F).setDuration(duration).setListener(null).start()
    }

    // 取消按钮进入动画
    private fun startCancelButtonEnterAnimator() {
        cancelButton.alpha = 0F
        cancelButton.visibility = View.VISIBLE
        // The edit start and end callbacks are tied to this fade, so they follow the cancel
        // button's timing.
        cancelButton.animate()
            .alpha(1F)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    toEditEndRunnable.run()
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    toEditStartRunnable.run()
                }
            })
            .start()
    }

    /**
     * 从editing状态点击开始切换到normal状态动画
     */
    private fun startToNormalAnimator() {
        if (!isAnimating.compareAndSet(false, true)) {
            return
        }
        // Same rule as startToEditAnimator: state 0 is set only when no animation is already
        // running.
        state.set(0)

        startSearchIconFadeInAnimator()
        startBackgroundEnterAnimator()
        startSearchViewExitAnimator()
        startCancelButtonExitAnimator()
    }

    // 灰色图标渐现动画
    private fun startSearchIconFadeInAnimator() {
        // Resets pivot and rotation so the icon shows unflipped before it fades in.
        searchIcon.pivotX = 0F
        searchIcon.rotationY = 0f
        searchIcon.visibility = View.VISIBLE
        searchIcon.animate()
            .setDuration(duration)
            .alpha(1F)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    searchIcon.visibility = View.VISIBLE
                }
            })
            .start()
    }

    // 背景样式进入动画
    private fun startBackgroundEnterAnimator() {
        hintTextView.alpha = 0F
        hintTextView.visibility = View.VISIBLE
        // Clearing the listener stops the GONE listener from the exit fade from hiding the hint
        // after it reappears.
        hintTextView.animate().alpha(1F).setDuration(duration).setListener(null).start()
    }

    /*Search View退出动画*/
    private fun startSearchViewExitAnimator() {
        // Alpha and visibility are forced to their start values so the fade starts fully visible
        // even after an interrupted transition.
        getSearchView().alpha = 1F
        getSearchView().visibility = View.VISIBLE
        getSearchView().animate()
            .alpha(0F)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The query is cleared only once the field is fully transparent, so the text
                    // does not vanish while still visible.
                    getSearchView().setQuery("", false)
                    getSearchView().visibility = View.GONE
                }
            })
            .start()
    }

    // 取消按钮退出动画
    private fun startCancelButtonExitAnimator() {
        cancelButton.alpha = 1F
        cancelButton.visibility = View.VISIBLE
        cancelButton.animate()
            .alpha(0F)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                // The normal end callback runs after the cancel button is hidden, matching the
                // start callback fired when this fade begins.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    cancelButton.visibility = View.GONE
                    toNormalEndRunnable.run()
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    toNormalStartRunnable.run()
                }
            })
            .start()
    }

    /**
     * Centers the bar vertically inside its host.
     */
    override fun getDefaultGravity(): Int {
        return Gravity.CENTER_VERTICAL
    }
}

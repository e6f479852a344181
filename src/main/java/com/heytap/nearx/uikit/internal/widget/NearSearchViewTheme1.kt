/*
 * Builds and drives one visual variant of a search view: a static hint label with a search icon,
 * which swaps to an editable search field with a cancel button. initView inflates the layout into
 * the host group, reads the NearSearchView styled attributes once, and styles the four child
 * views, so it must run before any other method touches them. State changes go through the
 * inherited state and isAnimating flags and the four inherited to-edit and to-normal runnables.
 * Each change either flips visibility at once or runs parallel fades whose start and end callbacks
 * fire those runnables.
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

internal class NearSearchViewTheme1 : NearSearchViewDelegate() {
    /**
     * The editable search widget; it is visible only in the edit state (1) and GONE in the normal
     * state.
     */
    private lateinit var mSearchView: InnerSearchView

    private lateinit var searchIcon: ImageView
    private lateinit var hintTextView: TextView
    private lateinit var cancelButton: Button

    override fun getDefaultGravity() = Gravity.CENTER_VERTICAL

    override fun getSearchView() = mSearchView

    override fun <T : ViewGroup> initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, target: T) {
        // Passing target as the root attaches the inflated layout to target and returns target, so
        // the lookups below search the host group.
        val inflateView = View.inflate(context, R.layout.nx_search_view_layout_theme1, target)

        mSearchView = inflateView.findViewById(R.id.animated_search_view)

        searchIcon = inflateView.findViewById(R.id.animated_search_icon)

        hintTextView = inflateView.findViewById(R.id.animated_hint)

        cancelButton = inflateView.findViewById(R.id.animated_cancel_button)

        // The TypedArray is read throughout this method and recycled at its end, so every
        // attribute read has to stay above the recycle call.
        val mAttrs = context.obtainStyledAttributes(
                attrs, R.styleable.NearSearchView, defStyleAttr, 0)

        // 设置背景
        if (mAttrs.hasValue(R.styleable.NearSearchView_nxSearchBackground)) {
            getSearchView().background = NearDrawableUtil.getCompatDrawable(context, mAttrs, R.styleable.NearSearchView_nxSearchBackground)
        } else {
            getSearchView().setBackgroundColor(context.resources.getColor(R.color.NXcolor_search_view_search_background))
        }

        val searchAutoCompleteTextView = getSearchView().searchAutoComplete

        // 设置AutoCompleteTextView 输入文字大小
        val inputTextSize = mAttrs.getDimensionPixelSize(
                R.styleable.NearSearchView_nxInputTextSize,
                context.resources.getDimensionPixelSize(R.dimen.NXcolor_search_view_input_text_size))
        // getDimensionPixelSize already returns pixels, so the size is applied in PX; using SP
        // here would scale the size for the font setting a second time.
        searchAutoCompleteTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize.toFloat())

        val padding = context.resources.getDimensionPixelSize(R.dimen.NXcolor_search_view_cancel_margin)
        // Only the end padding is set and it is relative, so the gap for the cancel button sits on
        // the right in LTR and on the left in RTL.
        searchAutoCompleteTextView?.setPaddingRelative(0, 0, padding, 0)

        // 设置AutoCompleteTextView 输入文字颜色
        val textColor = mAttrs.getColor(R.styleable.NearSearchView_nxInputTextColor,
                context.resources.getColor(R.color.NXcolor_search_view_input_text_color))
        searchAutoCompleteTextView?.setTextColor(textColor)

        // 设置AutoCompleteTextView 输入Hint文字颜色
        val normalHintColor = mAttrs.getColor(R.styleable.NearSearchView_nxInputHintTextColor,
                context.resources.getColor(R.color.NXcolor_search_view_hint_color))
        searchAutoCompleteTextView?.setHintTextColor(normalHintColor)

        // 设置TextView 输入Hint文字颜色
        val colorStateList =
                if (mAttrs.hasValue(R.styleable.NearSearchView_nxNormalHintColor)) {
                    mAttrs.getColorStateList(R.styleable.NearSearchView_nxNormalHintColor)
                } else {
                    context.resources.getColorStateList(R.color.nx_color_search_view_hint_color_selector)
                }
        hintTextView.apply {
            setHintTextColor(colorStateList)
            setTextColor(colorStateList)
        }

        // 设置适配大字体
        val editFontSize: Float = ChangeTextUtil.getSuitableFontSize(hintTextView.textSize, context.resources.configuration.fontScale, 2)
        hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editFontSize)

        // 设置推荐背景
        if (mAttrs.hasValue(R.styleable.NearSearchView_nxNormalBackground)) {
            hintTextView.setBackgroundDrawable(
                NearDrawableUtil.getCompatDrawable(context, mAttrs, R.styleable.NearSearchView_nxNormalBackground)
            )
        } else {
            hintTextView.setBackgroundResource(R.drawable.nx_color_searchview_ex_background)
        }

        // Goes through setQueryHint so the same hint reaches both the static label and the
        // editable field.
        if (mAttrs.hasValue(R.styleable.NearSearchView_nxSearchHint)) {
            setQueryHint(mAttrs.getString(R.styleable.NearSearchView_nxSearchHint))
        }

        // 设置搜索Icon
        if (mAttrs.hasValue(R.styleable.NearSearchView_nxColorSearchIcon)) {
            searchIcon.setImageDrawable(
                NearDrawableUtil.getCompatDrawable(context, mAttrs, R.styleable.NearSearchView_nxColorSearchIcon)
            )
        } else {
            searchIcon.setImageDrawable(
                NearDrawableUtil.getCompatDrawable(context, R.drawable.nx_ic_search))
        }

        // 设置取消按钮颜色
        if (mAttrs.hasValue(R.styleable.NearSearchView_nxCancelTextColor)) {
            // The 0 default is never used, because hasValue has already confirmed the attribute
            // exists.
            cancelButton.setTextColor(mAttrs.getColor(R.styleable.NearSearchView_nxCancelTextColor, 0))
        } else {
            // Keeps the theme colour's RGB and forces alpha to 0x33, which is 51 of 255 or about
            // 20%. For example, 0xFF3366CC gives a pressed colour of 0x333366CC.
            val attrColor = NearThemeUtil.getAttrColor(context, R.attr.NXcolorPrimaryColor, 0)
            // 按下态使用 20% 透明度的主题色
            val colorList = intArrayOf(
                    (attrColor and 0xffffff) or 0x33000000,
                    attrColor
            )
            // ColorStateList takes the first matching entry, so the pressed state must come first;
            // the empty set matches every other state.
            val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf())
            val stateList = ColorStateList(states, colorList)
            cancelButton.setTextColor(stateList)
        }

        // 设置取消按钮文案
        if (mAttrs.hasValue(R.styleable.NearSearchView_nxCancelText)) {
            cancelButton.text = mAttrs.getString(R.styleable.NearSearchView_nxCancelText)
        } else {
            cancelButton.setText(R.string.NXcolor_search_view_text)
        }
        val cancelTextSize: Float = ChangeTextUtil.getSuitableFontSize(cancelButton.textSize, context.resources.configuration.fontScale, 2)
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, cancelTextSize)

        if (mAttrs.hasValue(R.styleable.NearSearchView_nxCancelDivider)) {
            val cancelDividerDrawable = NearDrawableUtil.getCompatDrawable(context, mAttrs, R.styleable.NearSearchView_nxCancelDivider)
            cancelDividerDrawable?.run {
                // setCompoundDrawablesRelative does not size the drawable itself, so its bounds
                // are set to its minimum size first; it is placed on the start side of the button
                // text.
                setBounds(0, 0, minimumWidth, minimumHeight)
                cancelButton.setCompoundDrawablesRelative(this, null, null, null)
            }
        }

        // 设置清除按钮
        getSearchView().findViewById<ImageView>(R.id.search_close_btn)?.run {
            setImageDrawable(NearDrawableUtil.getCompatDrawable(context, R.drawable.nx_search_clear_selector))
        }

        mAttrs.recycle()
    }

    /**
     * Keeps a single listener; each call replaces the previous one.
     */
    override fun addOnAnimationListener(listener: NearSearchView.OnAnimationListener) {
        this.onAnimationListener = listener
    }

    /**
     * Creates the inherited list on first use and appends afterwards; adding the same listener
     * twice stores it twice.
     */
    override fun addOnStateChangeListener(onStateChangeListener: NearSearchView.OnStateChangeListener) {
        val listeners = this.onStateChangeListeners
        if (listeners != null) {
            listeners.add(onStateChangeListener)
        } else {
            val list = ArrayList<NearSearchView.OnStateChangeListener>()
            this.onStateChangeListeners = list
            list.add(onStateChangeListener)
        }
    }

    /**
     * The hint label and the cancel button share one listener, which must tell them apart by the
     * View it receives. The label is made clickable first so it reports clicks.
     */
    override fun setOnclickListener(listener: View.OnClickListener) {
        hintTextView.isClickable = true
        hintTextView.setOnClickListener(listener)
        cancelButton.setOnClickListener(listener)
    }

    /**
     * Writes the hint to the static label and to the editable field, so both states show the same
     * text.
     */
    override fun setQueryHint(hint: CharSequence?) {
        hintTextView.text = hint
        getSearchView().queryHint = hint
    }

    override fun setCancelButtonColor(color: Int) {
        this.cancelButton.setTextColor(color)
    }

    override fun setTextHintColor(hintColor: Int) {
        hintTextView.setTextColor(hintColor)
    }

    override fun setEditHintColor(inputHintColor: Int) {
        getSearchView().searchAutoComplete.setHintTextColor(inputHintColor)
    }

    /**
     * Only the icon, label and button are toggled; the editable search field keeps its own enabled
     * state.
     */
    override fun setEnabled(enabled: Boolean) {
        searchIcon.isEnabled = enabled
        hintTextView.isEnabled = enabled
        cancelButton.isEnabled = enabled
    }

    /**
     * This variant ignores the style value.
     */
    override fun onSetStyle(style: Int) {
    }

    override fun onSetupWithToolbar(searchViewGroup: View, toolbar: Toolbar?) {
        // Posting defers the work until after layout; before that, the menu view's width would
        // still be 0.
        searchViewGroup.post {
            if (toolbar == null) {
                return@post
            }

            // -1 marks that no ActionMenuView was found. The check below also skips a menu that
            // has zero width.
            var actionMenuViewWidth = -1
            for (i in 0 until toolbar.childCount) {
                val findView = toolbar.getChildAt(i)
                if (findView is ActionMenuView) {
                    actionMenuViewWidth = findView.width
                    break
                }
            }

            if (actionMenuViewWidth > 0) {
                // For example, a 120 px menu plus an 8 px spacing gives a 128 px margin, which
                // keeps the hint label clear of the menu items.
                val hintViewMargin = actionMenuViewWidth +
                        searchViewGroup.resources.getDimensionPixelSize(R.dimen.NXcolor_actionbar_menuitemview_item_spacing)

                val layoutParams = hintTextView.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    // The margin goes on the side where the menu sits: left in RTL layouts and
                    // right in LTR.
                    if (NearViewUtil.isRtl(toolbar)) {
                        layoutParams.leftMargin = hintViewMargin
                    } else {
                        layoutParams.rightMargin = hintViewMargin
                    }
                }
                // Reassigning the params makes the view take the changed margin on its next
                // layout.
                hintTextView.layoutParams = layoutParams
            }
        }

    }

    /**
     * Only style 1 shows the cancel button; other styles leave its visibility as it is. Focus
     * moves to the input field in every case.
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
     * Target 1 is the edit state and any other value is the normal state. Both the start and end
     * runnables run at once, so observers get the same pair of callbacks as in the animated path.
     */
    override fun changeStateWithOutAnimation(targetState: Int) {
        if (state.get() == targetState) return
        state.set(targetState)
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
            // The query is cleared without submitting it, so leaving the edit state does not
            // trigger a search.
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
     * Unlike the non-animated path, any target other than 0 or 1 is ignored here.
     */
    override fun runStateChangeAnimation(targetState: Int) {
        if (state.get() == targetState) return
        if (targetState == 1) {
            startToEditAnimator()
        } else if (targetState == 0) {
            startToNormalAnimator()
        }
    }

    private fun startToEditAnimator() {
        // Returns without action if the isAnimating flag is already set. The state is set before
        // the fades run, so a repeated request for the same target stops at the state check in
        // runStateChangeAnimation.
        if (!isAnimating.compareAndSet(false, true)) return
        state.set(1)

        startSearchIconFadeOutAnimator()
        startBackgroundExitAnimator()
        startSearchViewEnterAnimator()
        startCancelButtonEnterAnimator()
    }

    /**
     * Despite its name, this hides the icon at once; it does not animate it.
     */
    private fun startSearchIconFadeOutAnimator() {
        searchIcon.visibility = View.INVISIBLE
    }

    private fun startBackgroundExitAnimator() {
        // The label becomes GONE only when its fade ends, so it still takes up space while it
        // fades.
        hintTextView.animate()
                .alpha(0f)
                .setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        hintTextView.visibility = View.GONE
                    }
                })
                .start()
    }

    private fun startSearchViewEnterAnimator() {
        // Alpha is zeroed before the view is made visible, so it does not appear fully opaque for
        // one frame before the fade starts.
        getSearchView().alpha = 0f
        getSearchView().visibility = View.VISIBLE
        getSearchView().animate()
                .alpha(1f)
                .setDuration(duration).start()
    }

    private fun startCancelButtonEnterAnimator() {
        cancelButton.alpha = 0f
        cancelButton.visibility = View.VISIBLE
        // The edit callbacks are tied to this button's fade, so their timing follows its duration.
        cancelButton.animate().alpha(1f)
                .setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        toEditStartRunnable.run()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        toEditEndRunnable.run()
                    }
                }).start()
    }

    private fun startToNormalAnimator() {
        if (!isAnimating.compareAndSet(false, true)) return
        state.set(0)

        startSearchIconFadeInAnimator()
        startBackgroundEnterAnimator()
        startSearchViewExitAnimator()
        startCancelButtonExitAnimator()
    }

    private fun startSearchIconFadeInAnimator() {
        // The pivot and rotation are reset so the icon shows unrotated. The listener stays on the
        // icon's animator and sets VISIBLE again when the fade ends.
        searchIcon.pivotX = 0f
        searchIcon.rotationY = 0f
        searchIcon.visibility = View.VISIBLE
        searchIcon.animate()
                .setDuration(duration)
                .alpha(1f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        searchIcon.visibility = View.VISIBLE
                    }
                }).start()
    }

    private fun startBackgroundEnterAnimator() {
        // setListener(null) clears the listener set by startBackgroundExitAnimator.
        // ViewPropertyAnimator keeps its listener, so without this the fade-in would end by making
        // the label GONE.
        hintTextView.alpha = 0f
        hintTextView.visibility = View.VISIBLE
        hintTextView.animate()
                .alpha(1f)
                .setDuration(duration)
                .setListener(null)
                .start()
    }

    private fun startSearchViewExitAnimator() {
        getSearchView().alpha = 1f
        getSearchView().visibility = View.VISIBLE
        // withEndAction runs only when the fade finishes, not when it is cancelled. The query is
        // cleared and the view hidden only after it is fully transparent.
        getSearchView().animate().alpha(0f).setDuration(duration).withEndAction {
            getSearchView().setQuery("", false)
            getSearchView().visibility = View.GONE
        }.start()
    }

    private fun startCancelButtonExitAnimator() {
        cancelButton.alpha = 1f
        cancelButton.visibility = View.VISIBLE
        // The normal-state callbacks follow this fade: the start runnable runs when it begins, and
        // the end runnable runs after the button is GONE.
        cancelButton.animate().alpha(0f).setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        toNormalStartRunnable.run()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        cancelButton.visibility = View.GONE
                        toNormalEndRunnable.run()
                    }
                }).start()
    }
}

/*
 * Base for search view variants that switch between a normal state (0) and an edit state (1).
 * Subclasses build the view and drive the transitions. The shared runnables here mark the start
 * and end of each transition: they move keyboard focus, call the animation listener with the
 * target state and tell state listeners the from and to states. isAnimating is set back to false
 * only by the two end runnables.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView

import androidx.appcompat.widget.Toolbar

import com.heytap.nearx.uikit.widget.NearSearchView

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

abstract class NearSearchViewDelegate {

    abstract fun <T : ViewGroup> initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, target: T)

    abstract fun getSearchView(): InnerSearchView

    abstract fun setOnclickListener(listener: View.OnClickListener)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun setQueryHint(hint: CharSequence?)

    abstract fun setTextHintColor(color: Int)

    abstract fun setEditHintColor(color: Int)

    abstract fun setCancelButtonColor(color: Int)

    abstract fun addOnStateChangeListener(onStateChangeListener: NearSearchView.OnStateChangeListener)

    abstract fun addOnAnimationListener(onAnimationListener: NearSearchView.OnAnimationListener)

    abstract fun onSetStyle(style: Int)

    protected val isAnimating = AtomicBoolean(false)

    var onStateChangeListeners: MutableList<NearSearchView.OnStateChangeListener>? = null

    var onAnimationListener: NearSearchView.OnAnimationListener? = null

    // 0 = normal, 1 = edit
    val state = AtomicInteger(0)

    abstract fun getDefaultGravity(): Int

    abstract fun onSetupWithToolbar(target: View, toolbar: Toolbar?)

    val duration = 150L

    /**
     * On the way into edit, focus is cleared and the keyboard hidden while the animation runs, and
     * listeners hear 0 to 1 at its start. Focus and the keyboard come back in toEditEndRunnable.
     */
    protected val toEditStartRunnable = Runnable {
        setSearchAutoCompleteUnFocus()
        onAnimationListener?.onAnimationStart(1)
        notifyOnStateChange(0, 1)
    }

    protected val toEditEndRunnable = Runnable {
        setSearchAutoCompleteFocus()
        isAnimating.set(false)
        onAnimationListener?.onAnimationEnd(1)
    }

    /**
     * Going back to normal, the field keeps focus during the animation, and listeners hear 1 to 0
     * at its start.
     */
    protected val toNormalStartRunnable = Runnable {
        setSearchAutoCompleteFocus()
        onAnimationListener?.onAnimationStart(0)
        notifyOnStateChange(1, 0)
    }

    /**
     * Only after the animation ends are focus and keyboard dropped and the query emptied without
     * submitting, followed by onAnimationEnd(0).
     */
    protected val toNormalEndRunnable =
        Runnable {
            setSearchAutoCompleteUnFocus()
            isAnimating.set(false)
            getSearchView().setQuery("", false)
            onAnimationListener?.onAnimationEnd(0)
        }

    protected fun setSearchAutoCompleteUnFocus() {
        getSearchView().clearFocus()
        getSearchView().onWindowFocusChanged(false)
        getSearchView().searchAutoComplete.openSoftInput(false)
    }

    protected fun setSearchAutoCompleteFocus() {
        getSearchView().searchAutoComplete.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }.openSoftInput(true)
    }

    abstract fun onShowInToolbar(style: Int)

    abstract fun onHideInToolbar(style: Int)

    abstract fun changeStateWithOutAnimation(targetState: Int)

    abstract fun runStateChangeAnimation(targetState: Int)

    /**
     * Does nothing when the input method service isn't an InputMethodManager. Hiding is skipped
     * when no input method is active.
     */
    private fun AutoCompleteTextView.openSoftInput(open: Boolean) {
        if (context.getSystemService(Context.INPUT_METHOD_SERVICE) is InputMethodManager) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (open) {
                imm.showSoftInput(this, 0)
            } else {
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(windowToken, 0)
                }
            }
        }
    }

    /**
     * Does nothing while the listener list is null.
     */
    private fun notifyOnStateChange(from: Int, to: Int) {
        onStateChangeListeners?.forEach { l ->
            l.onStateChange(from, to)
        }
    }
}

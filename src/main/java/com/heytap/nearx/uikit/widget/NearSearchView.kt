/*
 * A LinearLayout search widget that hands its views, animations and state to a delegate and adds
 * toolbar placement on top. The delegate reports clicks back through one listener. A hint click
 * animates to edit. A cancel click first asks the cancel listeners, then either hides the view or
 * animates back to normal. setupWithToolbar picks a mode: behind mode hides this view and keeps
 * the menu item until showInToolBar fades it in. Front mode hides the menu item, puts the view
 * into the toolbar at once, and shows or hides it as the state changes.
 */
package com.heytap.nearx.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.RestrictTo
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.Delegates
import com.heytap.nearx.uikit.internal.widget.InnerSearchView
import com.heytap.nearx.uikit.internal.widget.NearSearchViewDelegate
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

open class NearSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Every setter and state query goes through this delegate; the factory result is cast, so a
     * non-matching type fails at construction with ClassCastException.
     */
    private val proxy: NearSearchViewDelegate =
        Delegates.createNearSearchViewDelegateDelegate() as NearSearchViewDelegate

    /**
     * Stays WAY_NONE until a setAt…ToolBar call; showInToolBar, hideInToolBar and onClickStateEdit
     * branch on it.
     */
    @SearchViewStyle
    private var addToToolbarWay: Int = 0
    private var toolBar: NearToolbar? = null
    /**
     * Used only as the layout gravity when this view is first inserted into the toolbar, so it
     * must be set before ensureAddedToToolBar runs.
     */
    private var gravityInToolBar = Gravity.TOP
    /**
     * Set on first insertion and never cleared, so a later setup with another toolbar stores it
     * but does not move this view there.
     */
    private var hasAddedToToolbar: Boolean = false
    /**
     * Created lazily on the first add; while null, cancel clicks are never consumed.
     */
    private var onCancelButtonClickListeners: MutableList<OnCancelButtonClickListener>? = null
    /**
     * Routes delegate clicks by view id: the hint enters edit, either cancel id leaves it, and any
     * other id is ignored.
     */
    private val onClickListener = OnClickListener { v ->
        when (v.id) {
            R.id.animated_hint -> onClickStateNormal()
            R.id.animated_cancel, R.id.animated_cancel_button -> onClickStateEdit()
            else -> {
            }
        }
    }

    init {
        // The delegate builds its views before gravity is applied and before the click listener is
        // handed to it.
        proxy.initView(context, attrs, defStyleAttr, this)
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.NearSearchView, defStyleAttr, 0
        )
        // Children are vertically centred when the attribute is absent; the TypedArray is recycled
        // right after its only read.
        setGravity(a.getInt(R.styleable.NearSearchView_android_gravity, Gravity.CENTER_VERTICAL))
        a.recycle()

        proxy.setOnclickListener(onClickListener)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Keeps the delegate's inner views enabled or disabled together with this container.
        proxy.setEnabled(enabled)
    }

    fun getSearchView(): InnerSearchView = proxy.getSearchView()

    fun setOnSearchViewClickListener(listener: OnSearchViewClickListener) {
        proxy.getSearchView().setOnSearchViewClickListener(listener)
    }

    @SearchViewState
    fun getState(): Int {
        return proxy.state.get()
    }

    /**
     * Queues the switch instead of running it now; the returned Boolean is post's result, meaning
     * the runnable was queued, not that the state changed.
     */
    fun changeStateImmediately(@SearchViewState targetState: Int): Boolean {
        return post(object : Runnable {
            override fun run() {
                proxy.changeStateWithOutAnimation(targetState)
            }
        })
    }

    /**
     * Acts like a user click: from edit it passes through cancel handling, where a listener can
     * stop it, and from normal it animates to edit. The target is only compared with the current
     * state, so any other value triggers the toggle.
     */
    fun changeStateWithAnimation(@SearchViewState targetState: Int) {
        if (getState() == targetState) {
            return
        }
        if (getState() == STATE_EDIT) {
            onClickStateEdit()
        } else {
            onClickStateNormal()
        }
    }

    fun setupWithToolbar(
        toolbar: NearToolbar, menuItem: MenuItem,
        @SearchViewStyle style: Int
    ) {
        // Any other style, WAY_NONE included, leaves the view and menu item untouched.
        when (style) {
            WAY_AT_BEHIND -> setAtBehindToolBar(toolbar, menuItem)
            WAY_AT_FRONT -> setAtFrontToolBar(toolbar, menuItem)
            else -> {
            }
        }
    }

    fun setQueryHint(hint: CharSequence?) {
        proxy.setQueryHint(hint)
    }

    fun setTextHintColor(@ColorInt hintTextColor: Int) {
        proxy.setTextHintColor(hintTextColor)
    }

    fun setEditHintColor(@ColorInt editHintTextColor: Int) {
        proxy.setEditHintColor(editHintTextColor)
    }

    fun setCancelButtonColor(@ColorInt cancelButtonColor: Int) {
        proxy.setCancelButtonColor(cancelButtonColor)
    }

    /**
     * spool
     *
     * @param toolbar
     * @param menuItem the menu item that stays visible
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setAtBehindToolBar(toolbar: NearToolbar, menuItem: MenuItem) {
        // Uses the delegate's default vertical gravity for placement in the toolbar.
        setAtBehindToolBar(toolbar, proxy.getDefaultGravity(), menuItem)
    }

    /**
     * spool
     *
     * @param toolbar
     * @param menuItem the menu item that stays visible
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setAtBehindToolBar(
        toolbar: NearToolbar,
        searchViewVerticalGravity: Int,
        menuItem: MenuItem
    ) {
        // Behind mode keeps the menu item visible and hides this view; insertion into the toolbar
        // waits until showInToolBar or hideInToolBar.
        this.toolBar = toolbar
        this.gravityInToolBar = searchViewVerticalGravity
        setStyle(WAY_AT_BEHIND)
        setMenuItem(menuItem, true)
        visibility = View.GONE
    }

    /**
     * expansion
     *
     * @param toolBar
     * @param menuItem the menu item to hide
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setAtFrontToolBar(toolBar: NearToolbar, menuItem: MenuItem) {
        setAtFrontToolBar(toolBar, proxy.getDefaultGravity(), menuItem)
    }

    /**
     * expansion
     *
     * @param toolBar
     * @param menuItem the menu item to hide
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setAtFrontToolBar(
        toolBar: NearToolbar,
        searchViewVerticalGravity: Int,
        menuItem: MenuItem
    ) {
        this.toolBar = toolBar
        this.gravityInToolBar = searchViewVerticalGravity

        setStyle(WAY_AT_FRONT)
        setMenuItem(menuItem, false)
        // Front mode inserts the view immediately, before any state change happens.
        ensureAddedToToolBar()

        // Each call registers a new listener and none is removed. Entering edit shows the view in
        // the toolbar, and returning to normal hides it.
        addOnStateChangeListener(object : OnStateChangeListener {
            override fun onStateChange(lastState: Int, currentState: Int) {
                if (currentState == STATE_EDIT) {
                    showInToolBar()
                } else if (currentState == STATE_NORMAL) {
                    hideInToolBar()
                }
            }
        })
        proxy.onSetupWithToolbar(this, this.toolBar)
    }

    private fun setStyle(@SearchViewStyle style: Int) {
        this.addToToolbarWay = style
        proxy.onSetStyle(style)
    }

    private fun setMenuItem(menuItem: MenuItem?, nextVisible: Boolean) {
        if (menuItem != null) {
            // Clearing the action view means the menu item no longer holds this view before it is
            // placed in the toolbar directly.
            if (menuItem.actionView === this) {
                menuItem.actionView = null
            }
            menuItem.isVisible = nextVisible
        }
    }

    /**
     * Used to listen animation in and out
     *
     * @param onAnimationListener
     */
    fun setOnAnimationListener(onAnimationListener: OnAnimationListener) {
        proxy.addOnAnimationListener(onAnimationListener)
    }

    /**
     * Used to listen state changes
     *
     * @param onStateChangeListener
     */
    fun addOnStateChangeListener(onStateChangeListener: OnStateChangeListener) {
        proxy.addOnStateChangeListener(onStateChangeListener)
    }

    /**
     * Used to listen cancel button clicks
     *
     * @param onCancelButtonClickListener
     */
    fun addOnCancelButtonClickListener(onCancelButtonClickListener: OnCancelButtonClickListener) {
        // The list is created on the first add, and listeners run in the order they were added.
        if (onCancelButtonClickListeners != null) {
            onCancelButtonClickListeners!!.add(onCancelButtonClickListener)
        } else {
            val listeners = ArrayList<OnCancelButtonClickListener>()
            this.onCancelButtonClickListeners = listeners
            listeners.add(onCancelButtonClickListener)
        }
    }

    fun showInToolBar() {
        ensureAddedToToolBar()
        // Only behind mode fades in from alpha 0 to 1 over the delegate's duration and switches to
        // edit without animation; front mode skips this.
        if (addToToolbarWay == WAY_AT_BEHIND) {
            visibility = View.VISIBLE
            alpha = 0.0f
            animate().alpha(1.0f).setDuration(proxy.duration)
                .setListener(null).start()
            changeStateImmediately(STATE_EDIT)
        }
        // Every other toolbar child is hidden while the search view is shown.
        setToolBarChildVisibility(View.GONE)
        proxy.onShowInToolbar(addToToolbarWay)
    }

    fun hideInToolBar() {
        ensureAddedToToolBar()
        if (addToToolbarWay == WAY_AT_BEHIND) {
            visibility = View.GONE
            changeStateImmediately(STATE_NORMAL)
        }
        // Sibling views come back only after the delegate's duration. For example, with 300 ms
        // they reappear 300 ms after this call.
        postDelayed(object : Runnable {
            override fun run() {
                setToolBarChildVisibility(View.VISIBLE)
            }
        }, proxy.duration)
        proxy.onHideInToolbar(addToToolbarWay)
    }

    /**
     * The first call removes an earlier instance of this class from the toolbar. It then adds this
     * view with full width, wrapped height and gravityInToolBar. With a null toolbar nothing is
     * added, but the flag is still set.
     */
    private fun ensureAddedToToolBar() {
        if (!hasAddedToToolbar) {
            hasAddedToToolbar = true
            removeLast()
            val lp = NearToolbar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.gravity = gravityInToolBar
            toolBar?.setSearchView(this, lp)
        }
    }

    private fun setToolBarChildVisibility(visibility: Int) {
        // A null toolbar gives zero iterations, so nothing changes.
        val childCount = if (toolBar != null) toolBar!!.childCount else 0
        for (i in 0 until childCount) {
            // Skips this view so that only its siblings change visibility.
            if (toolBar?.getChildAt(i) !== this) {
                toolBar?.getChildAt(i)?.setVisibility(visibility)
            }
        }
    }


    /**
     * Removes only the first toolbar child that is an instance of this view's runtime class
     * (subclasses match too), then stops, so the indices never shift mid-loop.
     */
    private fun removeLast() {
        val childCount = if (toolBar != null) toolBar!!.childCount else 0
        for (i in 0 until childCount) {
            if (!javaClass.isInstance(
                    if (toolBar != null) toolBar?.getChildAt(i) else null
                )
            ) {
                continue
            }
            toolBar?.removeViewAt(i)
            break
        }
    }

    /**
     * A listener returning true consumes the click and the state stays edit. Behind mode hides the
     * whole view. Front mode animates to normal, and the state listener added in setAtFrontToolBar
     * then hides it.
     */
    private fun onClickStateEdit() {
        if (notifyCancel()) {
            return
        }
        if (addToToolbarWay == WAY_AT_BEHIND) {
            hideInToolBar()
        } else {
            proxy.runStateChangeAnimation(STATE_NORMAL)
        }
    }

    /**
     * Every listener is called even after one returns true, because `or` does not short-circuit.
     * The result is true if any listener returned true.
     */
    private fun notifyCancel(): Boolean {
        var result = false
        if (onCancelButtonClickListeners != null) {
            for (listener in onCancelButtonClickListeners!!) {
                result = result or listener.onClickCancel()
            }
        }
        return result
    }

    /**
     * Only animates to edit; placement in the toolbar follows through the state listeners.
     */
    private fun onClickStateNormal() {
        proxy.runStateChangeAnimation(STATE_EDIT)
    }

    interface OnSearchViewClickListener {
        fun onSearchViewClick()
    }

    /**
     * The interface Animation listener.
     */
    interface OnAnimationListener {
        /**
         * The start of the animation.
         *
         * @param stateBeCompletedSoon the state completed soon.
         */
        fun onAnimationStart(@SearchViewState stateBeCompletedSoon: Int)

        /**
         * The end of the animation.
         *
         * @param currentState the current state.
         */
        fun onAnimationEnd(@SearchViewState currentState: Int)
    }

    /**
     * The interface State change listener.
     */
    interface OnStateChangeListener {
        /**
         * When searchView state changes, it will be executed.
         *
         * @param lastState    the last state.
         * @param currentState the current state.
         */
        fun onStateChange(@SearchViewState lastState: Int, @SearchViewState currentState: Int)
    }

    /**
     * The interface On cancel button click listener.
     */
    interface OnCancelButtonClickListener {
        /**
         * When the cancel button is clicked, it will be executed.
         *
         * @return the boolean
         */
        fun onClickCancel(): Boolean
    }

    /**
     * The type Search view state.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class SearchViewState

    /**
     * The type Search view style.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class SearchViewStyle

    /**
     * STATE_NORMAL and WAY_NONE share the value 0, and the source-only annotations do not stop a
     * state being passed where a style is expected.
     */
    companion object {
        /**
         * The constant STATE_NORMAL.
         */
        const val STATE_NORMAL = 0

        /**
         * The constant STATE_EDIT.
         */
        const val STATE_EDIT = 1

        /**
         * The constant WAY_NONE.
         */
        const val WAY_NONE = 0

        /**
         * The constant WAY_AT_BEHIND.
         */
        const val WAY_AT_BEHIND = 1

        /**
         * The constant WAY_AT_FRONT.
         */
        const val WAY_AT_FRONT = 2
    }
}

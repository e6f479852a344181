/*
 * Ties a component to its parent fragment's visibility by passing lifecycle calls and user-visible
 * hints into a FragmentVisibilityTracker. The tracker reports back through two overridable hooks,
 * and callers can observe or query the current state.
 */
package com.yy.mobile.base.ui

import android.os.Bundle
import androidx.annotation.CallSuper
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.FragmentVisibilityTracker
import io.reactivex.Observable

/**
 * 可见性改变的事件组件.
 */
abstract class OnVisibleComponent : Component<MvpPresenter<MvpView>, MvpView>() {

    /**
     * The tracker is built with both hooks as callbacks, but it is only bound to parentFragment in
     * onCreate, so it should not be used before then.
     */
    private val visibleHelper = FragmentVisibilityTracker(::onVisibleChange, ::onFirstVisible)

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        visibleHelper.onCreate(parentFragment)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        visibleHelper.onStart()
    }

    @CallSuper
    override fun onStop() {
        // Stop is forwarded before super, the reverse of onStart, so the tracker sees the stop
        // while the component is still started.
        visibleHelper.onStop()
        super.onStop()
    }

    @CallSuper
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleHelper.userVisibleHint = isVisibleToUser
    }


    protected open fun onFirstVisible() {}

    protected open fun onVisibleChange(isVisible: Boolean) {}

    fun onFragmentVisibleChange(): Observable<Boolean> {
        return visibleHelper.onVisibleChangeObservable()
    }

    fun isThisFragmentVisible(): Boolean {
        return visibleHelper.isThisFragmentVisible
    }
}

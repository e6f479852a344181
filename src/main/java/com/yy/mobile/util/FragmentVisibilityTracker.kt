/*
 * Works out whether a fragment is really visible from three inputs: its start/stop state, its
 * userVisibleHint and its parent's visibility. Each write to fragmentVisible goes through
 * FragmentVisibleProperty. That delegate refuses a change to true unless both the hint and the
 * parent flag are true. On a real change it updates isThisFragmentVisible, calls onVisibleChange,
 * emits on visibleSubject, and calls onFirstVisible the first time the value becomes true.
 * onCreate must run first, because a fragment without a parent only gets parentFragmentVisible
 * true there.
 */
package com.yy.mobile.util

import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.properties.Delegates
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * 非标的fragment可见事件跟踪
 *
 * @param onVisibleChange 可见性变化
 * @param onFirstVisible 首次可见
 */
internal class FragmentVisibilityTracker(
        private val onVisibleChange: (Boolean) -> Unit,
        private val onFirstVisible: () -> Unit) {

    var isThisFragmentVisible = false
        private set

    /**
     * 配合viewPager等使用可以监听父容器可见性是否和fragment相同
     */
    private var fragmentVisible: Boolean by FragmentVisibleProperty()

    /**
     * 父容器可见性
     */
    private var parentFragmentVisible = false

    /**
     * 可见性发射器，用于订阅
     */
    private val visibleSubject = PublishSubject.create<Boolean>()

    /**
     * 第一次事件
     */
    private var firstTime = true

    /**
     * userVisibleHint是否可见，需要间接进行监听
     */
    var userVisibleHint: Boolean by Delegates.observable(false) { _, _, new ->
        fragmentVisible = new
    }

    /**
     * 用于订阅 [isThisFragmentVisible]
     */
    fun onVisibleChangeObservable(): Observable<Boolean> = visibleSubject.hide()

    fun onStop() {
        fragmentVisible = false
    }

    fun onStart() {
        fragmentVisible = true
    }

    /**
     * 父容器的可见性发生了变化,需要在onCreate的时候进行初始化
     */
    fun onParentFragmentVisibleChange(visible: Boolean) {
        parentFragmentVisible = visible
        // The parent flag is set first because the veto in canBecomeVisible reads it while this
        // write is being checked.
        fragmentVisible = visible
    }

    fun onCreate(parentFragment: Fragment? = null) {
        if (null == parentFragment) {
            parentFragmentVisible = true
        }
    }

    /**
     * fragment可见性property
     */
    private inner class FragmentVisibleProperty : ObservableProperty<Boolean>(false) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            onVisibilityChanged(property, oldValue, newValue)
        }

        override fun beforeChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean): Boolean {
            return canBecomeVisible(property, oldValue, newValue)
        }

        /**
         * 设置回调，前面是当前值，后面是新值
         */
        protected fun canBecomeVisible(property: KProperty<*>, oldValue: Boolean, newValue: Boolean): Boolean {
            // Hiding is always allowed, but showing needs both flags; e.g. onStart with
            // userVisibleHint false leaves the value false.
            return !newValue || (userVisibleHint && parentFragmentVisible)
        }

        protected fun onVisibilityChanged(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // Writing the same value twice, e.g. calling onStart twice, notifies nothing.
            if (oldValue != newValue) {
                isThisFragmentVisible = newValue
                onVisibleChange(newValue)
                visibleSubject.onNext(newValue)
                if (newValue && firstTime) {
                    firstTime = false
                    onFirstVisible()
                }
            }
        }
    }
}

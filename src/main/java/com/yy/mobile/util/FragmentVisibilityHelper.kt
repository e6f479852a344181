/*
 * Tracks whether a fragment is visible to the user and reports changes through a callback and an
 * Rx stream. Every write to fragmentVisible goes through VisibilityProperty. A change to true is
 * accepted only when userVisibleHint and pendingVisible are both true, while a change to false is
 * always accepted. onStart/onStop, updateFragmentVisible and the userVisibleHint setter all write
 * that property, so the fragment counts as visible only after it has been marked pending and its
 * hint is true. The first accepted change to true also fires onFirstVisible.
 */
package com.yy.mobile.util

import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.properties.Delegates
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FragmentVisibilityHelper(
        private val onVisibleChange: (visible: Boolean) -> Unit,
        private val onFirstVisible: () -> Unit
) {
    /**
     * 当前 Fragment 是否对用户可见，此属性的 getter / setter
     * 不关心所属 Fragment 的生命周期（即不关心 Fragment 是否 stop 或 是否被 detach），
     * 只是提供了数据存取。
     */
    private var fragmentVisible by VisibilityProperty()

        /**
         * 标识本 Fragment 是否已被主动标记为可见，
         * 可通过 updateFragmentVisible / markVisibleWithoutFragment 赋值。
         */
        private var pendingVisible = false

        /**
         * @return 当前 Fragment 是否对用户可见（即将原生的 getUserVisibleHint 该为 var 属性）
         */
        var userVisibleHint by Delegates.observable(false) { _, _, newValue ->
            fragmentVisible = newValue
        }

        /**
         * Mirrors the last accepted visibility and is written only from onChanged, so it can
         * differ from a value that was rejected by canChange.
         */
        private var thisFragmentVisible = false

        private val visibleSubject = PublishSubject.create<Boolean>()

        fun observeVisible(): Observable<Boolean> {
            // hide() exposes the subject as a plain Observable so callers cannot push values, and
            // subscribers receive only changes emitted after they subscribe.
            return visibleSubject.hide()
        }

        /**
         * @return 当前 Fragment 是否对用户可见（即 onResume && userVisible && pendingVisible 这一系列状态都 true 才返回 true）
         */
        fun isThisFragmentVisible(): Boolean {
            return thisFragmentVisible
        }

        fun updateFragmentVisible(pVisible: Boolean) {
            // pendingVisible is set first because canChange reads it when the next line writes
            // fragmentVisible; passing true still takes effect only if userVisibleHint is already
            // true.
            pendingVisible = pVisible
            fragmentVisible = pVisible
        }

        fun markVisibleWithoutFragment(fragment: Fragment? = null) {
            // Only a null argument marks the helper pending, and a non-null fragment changes
            // nothing. No event is raised until fragmentVisible is next written, for example by
            // onStart or the userVisibleHint setter.
            if(null == fragment) {
                pendingVisible = true
            }
        }

        fun onStop() {
            fragmentVisible = false
        }

        fun onStart() {
            fragmentVisible = true
        }

        /**
         * Cleared on the first accepted change to true, so onFirstVisible runs at most once per
         * helper.
         */
        private var firstTime = true

        private inner class VisibilityProperty : ObservableProperty<Boolean>(false) {

            override fun beforeChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean): Boolean =
                    canChange(property, oldValue, newValue)

            override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
                onChanged(property, oldValue, newValue)
            }
            /**
             * 是否允许修改当前 Fragment 的可见性
             *
             * 其中
             * * userVisibleHint 表示当前 Fragment 是否对用户可见(true 可见 / false 不可见)
             * * pendingVisible 表示主动标识本Fragment已经可见
             */
            protected fun canChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean): Boolean =
                    !newValue || userVisibleHint && pendingVisible

            protected fun onChanged(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
                // Writing the same value raises nothing; for example, onStop while already hidden
                // emits no event.
                if (oldValue != newValue) {
                    thisFragmentVisible = newValue
                    onVisibleChange(newValue)
                    visibleSubject.onNext(newValue)
                    // 首次可见回调
                    if (newValue && firstTime) {
                        firstTime = false
                        onFirstVisible()
                    }
                }
            }
        }

    }

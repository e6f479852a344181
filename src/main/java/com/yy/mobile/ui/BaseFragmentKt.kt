/*
 * Answers back and key events only through the shared handleBackPress and handleKeyDown helpers,
 * and returns their result so the caller knows whether the event was consumed.
 */
package com.yy.mobile.ui

import android.view.KeyEvent

import androidx.annotation.CallSuper

import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView

abstract class BaseFragmentKt : BaseLinkFragment<MvpPresenter<MvpView>, MvpView>(), FragmentKeyEventHandler {
    @CallSuper
    override fun onBackPressed(): Boolean {
        return handleBackPress(this)
    }

    @CallSuper
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return handleKeyDown(this, keyCode, event)
    }
}

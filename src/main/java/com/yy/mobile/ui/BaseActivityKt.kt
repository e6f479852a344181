/*
 * Sends key and back events to the shared handleKeyDown and handleBackPress helpers first, and
 * lets the activity's default handling run only if they do not consume them; it also offers a
 * check that the activity is still usable.
 */
package com.yy.mobile.ui

import android.os.Build
import android.view.KeyEvent

import androidx.annotation.CallSuper

import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView

abstract class BaseActivityKt : DialogBaseActivity<MvpPresenter<MvpView>, MvpView>() {

    @CallSuper
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return handleKeyDown(this, keyCode, event) || super.onKeyDown(keyCode, event)
    }

    @CallSuper
    override fun onBackPressed() {
        // The helper gets the first chance, then the onHandleBackPressed hook, and only if both
        // return false does the activity close.
        if (!handleBackPress(this)) {
            if (!onHandleBackPressed()) {
                super.onBackPressed()
            }
        }
    }

    protected open fun onHandleBackPressed(): Boolean {
        return false
    }

    fun checkActivityValid(): Boolean {
        if (isFinishing) {
            return false
        }
        // isDestroyed exists only from API 17, so older devices rely on the isFinishing check
        // alone.
        return if (Build.VERSION.SDK_INT >= 17) {
            !isDestroyed
        } else true

    }
}

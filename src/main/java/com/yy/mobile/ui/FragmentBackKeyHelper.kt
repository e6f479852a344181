@file:JvmName("FragmentBackKeyHelper")

package com.yy.mobile.ui

import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * A fragment that takes back presses and key presses before its activity does.
 */
interface FragmentKeyEventHandler {
    /**
     * @return true when the press was consumed
     */
    fun onBackPressed(): Boolean

    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
}

/**
 * Offers the back press to the activity's shown fragments, top-most first; true once one took it.
 */
fun handleBackPress(activity: FragmentActivity): Boolean = dispatch(activity.supportFragmentManager) { it.onBackPressed() }

/**
 * Offers the back press to the fragment's shown child fragments, top-most first.
 */
fun handleBackPress(fragment: Fragment): Boolean = dispatch(fragment.childFragmentManager) { it.onBackPressed() }

fun handleKeyDown(activity: FragmentActivity, keyCode: Int, event: KeyEvent?): Boolean =
    dispatch(activity.supportFragmentManager) { it.onKeyDown(keyCode, event) }

fun handleKeyDown(fragment: Fragment, keyCode: Int, event: KeyEvent?): Boolean =
    dispatch(fragment.childFragmentManager) { it.onKeyDown(keyCode, event) }

/**
 * A handler fragment decides itself whether its own children go first; other fragments pass the
 * event on to theirs.
 */
private fun dispatch(manager: FragmentManager, call: (FragmentKeyEventHandler) -> Boolean): Boolean {
    for (fragment in manager.fragments.asReversed()) {
        if (!fragment.isAdded || fragment.isHidden || !fragment.isVisible) continue
        val handled = if (fragment is FragmentKeyEventHandler) call(fragment) else dispatch(fragment.childFragmentManager, call)
        if (handled) return true
    }
    return false
}

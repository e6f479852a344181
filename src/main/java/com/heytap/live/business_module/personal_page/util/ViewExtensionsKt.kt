/*
 * Kotlin extension helpers for views and text: compound drawables, colour resources, padding, and
 * alpha and visibility setters that only assign when the value changes. It also holds small
 * utilities for locking, orientation, int parsing, coroutine launch, two-part highlighted text and
 * null-or-empty defaults. setDrawables and setUserPadding take the view's current values as
 * defaults, so callers change only the sides they pass.
 */
package com.heytap.live.business_module.personal_page.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes

import java.util.concurrent.locks.ReentrantLock

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun TextView.setDrawables(left: Drawable? = compoundDrawables[0], top: Drawable? = compoundDrawables[1],
							 right: Drawable? = compoundDrawables[2], bottom: Drawable? = compoundDrawables[3]) {
	setCompoundDrawables(left, top, right, bottom)
}

/**
 * setCompoundDrawables draws with each drawable's own bounds, so this sets them to the intrinsic
 * size by default. setBounds returns nothing, hence the explicit return of the receiver for
 * chaining.
 */
inline fun <T : Drawable> T.useRealBounds(left: Int = 0, top: Int = 0, right: Int = 0 + intrinsicWidth,
											 bottom: Int = 0 + intrinsicHeight): T {
	setBounds(left, top, right, bottom);
	return this;
}
@Suppress("deprecation")
fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
	// API 23 added the theme-aware overload; passing null resolves the colour without a theme.
	if (Build.VERSION.SDK_INT >= 23) {
		setTextColor(resources.getColor(colorRes, null))
	} else {
		setTextColor(resources.getColor(colorRes))
	}
}

@Suppress("deprecation")
fun TextView.setTextStateColor(@ColorRes colorRes: Int) {
	if (Build.VERSION.SDK_INT >= 23) {
		setTextColor(resources.getColorStateList(colorRes, null))
	} else {
		setTextColor(resources.getColorStateList(colorRes))
	}
}

fun View.setUserPadding(left: Int = paddingStart, top: Int = paddingTop, right: Int = paddingEnd,
						   bottom: Int = paddingBottom) {
	setPaddingRelative(left, top, right, bottom)
}
fun View.setAlphaEx(value: Float) {
	if (value != alpha) {
		alpha = value
	}
}
fun View.setVisibilityEx(value: Int) {
	if (visibility != value) {
		visibility = value
	}
}
inline var View.isVisible: Boolean
	get() = visibility == View.VISIBLE
	set(visible) {
		if (visible) {
			if (visibility != View.VISIBLE) {
				visibility = View.VISIBLE
			}
		} else if (visibility != View.GONE) {
			visibility = View.GONE
		}
	}
inline fun <R> runLocked(lock: ReentrantLock, block: () -> R): R {
	try {
		lock.lock()
		return block()
	} finally {
		lock.unlock()
	}
}

inline val Context.isPortrait: Boolean
	get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
inline val Configuration.isPortrait: Boolean
	get() = orientation == Configuration.ORIENTATION_PORTRAIT
inline fun printError(e: Throwable) {
	e.printStackTrace()
}

/**
 * Both null and "12a" give def, while "12" gives 12.
 */
inline fun String?.parseIntOr(def: Int = 0) = this?.run {
	try {
		Integer.parseInt(this)
	} catch (e: NumberFormatException) {
		def
	}
} ?: def

inline fun launchGlobal(crossinline block: () -> Unit) {
	// GlobalScope with no dispatcher runs the block on Dispatchers.Default, not tied to any
	// lifecycle.
	GlobalScope.launch {
		block()
	}
}

@Suppress("deprecation")
fun TextView.highlightColor(textId: Int, color: Int, textId1: Int) {
	val text1 = resources.getString(textId)
	val text2 = resources.getString(textId1)
	val spannableString = SpannableString(text1 + text2)
	// Only the appended second text gets the highlight color
	spannableString.setSpan(ForegroundColorSpan(resources.getColor(color)), text1.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
	text = spannableString
}

inline fun String?.orDefault(default: String): String {
	return if (this.isNullOrEmpty()) default else this
}

/*
 * Extension helpers that show short or long Android toasts from a Context, Fragment or
 * AnkoContext, given either a string resource id or text.
 */
package org.jetbrains.anko

import android.app.Fragment
import android.content.Context
import android.widget.Toast

/**
 * The AnkoContext and Fragment toast variants forward to the Context overload through ctx or
 * activity, while the longToast variants call Toast.makeText directly.
 */
fun AnkoContext<*>.toast(message: Int): Unit = ctx.toast(message)

fun Fragment.toast(message: Int): Unit = activity.toast(message)

/**
 * The Int goes to makeText as a string resource id, not as text, so a plain number must be shown
 * through the CharSequence overload.
 */
fun Context.toast(message: Int): Unit = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun AnkoContext<*>.toast(message: CharSequence): Unit = ctx.toast(message)

fun Fragment.toast(message: CharSequence): Unit = activity.toast(message)

fun Context.toast(message: CharSequence): Unit = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

// Android Toast show for a long period of time
fun AnkoContext<*>.longToast(message: Int): Unit = Toast.makeText(ctx, message, Toast.LENGTH_LONG).show()

fun Fragment.longToast(message: Int): Unit = Toast.makeText(activity, message, Toast.LENGTH_LONG).show()

fun Context.longToast(message: Int): Unit = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

fun AnkoContext<*>.longToast(message: CharSequence): Unit = Toast.makeText(ctx, message, Toast.LENGTH_LONG).show()

fun Fragment.longToast(message: CharSequence): Unit = Toast.makeText(activity, message, Toast.LENGTH_LONG).show()

fun Context.longToast(message: CharSequence): Unit = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

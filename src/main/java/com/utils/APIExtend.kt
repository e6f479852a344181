/*
 * Small top-level helpers used across the app. View extensions change drawables, colors, padding,
 * alpha and visibility, several of them only when the value actually differs. Toast, network,
 * login and default-string shortcuts fall back to the application context held by
 * AppContextHolder. Timing, locking and background-run wrappers also live here. The functions keep
 * no state of their own, so they can be called in any order.
 */
package com.utils

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import com.heytap.browser.tools.NamedTask
import com.heytap.login.LoginManager
import com.heytap.mid_kit.common.utils.ToastCompat2
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.network_observer.NetworkUtils2
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig

import java.util.concurrent.locks.ReentrantLock

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 设置左上右下 drawable
 */
fun TextView.setDrawables(
    left: Drawable? = compoundDrawables[0],
    top: Drawable? = compoundDrawables[1],
    right: Drawable? = compoundDrawables[2],
    bottom: Drawable? = compoundDrawables[3]
) {
    // Each default reads the current compound drawable by index (0 left, 1 top, 2 right, 3
    // bottom), so passing one argument keeps the other three; setCompoundDrawables draws with each
    // drawable's own bounds.
    setCompoundDrawables(left, top, right, bottom)
}

/**
 * Defaults the bounds to the intrinsic size and returns the same drawable, so it can be chained
 * straight into setDrawables.
 */
fun <T : Drawable> T.useRealBounds(
    left: Int = 0,
    top: Int = 0,
    right: Int = this.intrinsicWidth,
    bottom: Int = this.intrinsicHeight
): T {
    this.setBounds(left, top, right, bottom)
    return this
}

/**
 * text color
 */
fun TextView.setTextColorRes(@ColorRes color: Int) {
    // From API 23 the two-argument overload is used with a null theme; older versions use the
    // deprecated one-argument call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setTextColor(resources.getColor(color, null))
    } else {
        @Suppress("DEPRECATION")
        setTextColor(resources.getColor(color))
    }
}

fun TextView.setTextStateColor(@ColorRes color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // A ColorStateList lets the text color follow the view's pressed, selected or enabled
        // state instead of one fixed color.
        setTextColor(resources.getColorStateList(color, null))
    } else {
        @Suppress("DEPRECATION")
        setTextColor(resources.getColorStateList(color))
    }
}


fun showToast(@StringRes resId: Int, context: Context? = null) {
    // A null context falls back to the application context.
    ToastCompat2.makeText(context ?: AppContextHolder.getInstance().appContext, resId).show()
}

fun showToast(resId: String, context: Context? = null) {
    ToastCompat2.makeText(context ?: AppContextHolder.getInstance().appContext, resId).show()
}

fun View.setUserPadding(
    start: Int = this.paddingStart,
    top: Int = this.paddingTop,
    end: Int = this.paddingEnd,
    bottom: Int = this.paddingBottom
) {
    setPaddingRelative(start, top, end, bottom)
}

/**
 * 仅在 alpha 发生变化的时候设置
 */
fun View.setAlphaEx(newAlpha: Float) {
    // The float comparison is exact, so even a tiny difference still calls the setter.
    if (newAlpha != alpha) { //如果alpha没有变化，不触发setAlpha
        alpha = newAlpha
    }
}

/**
 * 仅在显示隐藏变化的时候设置
 */
fun View.setVisibilityEx(visibility: Int) {
    if (this.visibility != visibility) { //如果显示隐藏没有变化，不触发setVisibility
        this.visibility = visibility
    }
}

/**
 * Hiding uses GONE, not INVISIBLE, so a hidden view also gives up its layout space.
 */
fun View.setVisible(visible: Boolean) {
    if (visible) {
        if (visibility != View.VISIBLE) visibility = View.VISIBLE
    } else if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.isVisible(): Boolean {
    // Both INVISIBLE and GONE count as not visible.
    return visibility == View.VISIBLE
}

fun traceMethod(
    methodName: String,
    onlyDebug: Boolean = false,
    async: Boolean = false,
    method: () -> Unit
) {
    // With onlyDebug set, release builds skip the whole call, so method itself does not run, not
    // just the logging.
    if (onlyDebug && !CommonBuildConfig.DEBUG) return
    if (!async) {
        val startTime = System.nanoTime()
        method()
        // Elapsed time in nanoseconds; dividing by 1E6 gives milliseconds, e.g. 2,500,000 ns logs
        // as 2.5ms.
        val waste = System.nanoTime() - startTime
        Log.i(
            "DEBUG_BOOT",
            "traceMethod.$methodName waste time:$waste ns,${waste / 1E6}ms"
        )
    } else {
        // In async mode this returns at once, and the timing covers only the run on the background
        // executor, not the wait in its queue.
        AppExecutors.runOnBackground(object : NamedTask(methodName) {
            override fun execute() {
                val startTime = System.nanoTime()
                method()
                val waste = System.nanoTime() - startTime
                Log.i(
                    "DEBUG_BOOT",
                    "traceMethod async.$methodName waste time:$waste ns,${waste / 1E6}ms"
                )
            }
        })
    }
}

/**
 * The finally block releases the lock even when block throws; because the lock is reentrant,
 * nested syncBlock calls on the same lock from one thread do not deadlock.
 */
inline fun <R> syncBlock(lock: ReentrantLock, block: () -> R): R =
    try {
        lock.lock()
        block()
    } finally {
        lock.unlock()
    }

val Context.isPortrait: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

val Configuration.isPortrait: Boolean get() = orientation == Configuration.ORIENTATION_PORTRAIT

fun printError(e: Throwable) {
    e.printStackTrace()
}

/**
 * A null receiver also returns defaultValue, since parseInt throws NumberFormatException for null;
 * "12" gives 12, while "1.5" or "abc" gives defaultValue.
 */
fun String?.safeToInt(defaultValue: Int = 0): Int {
    return try {
        Integer.parseInt(this)
    } catch (e: NumberFormatException) {
        defaultValue
    }
}

/**
 *Kotlin协程Corountine 的方式进行异步处理
 */
fun asyncRun(block: () -> Unit) {
    // The coroutine is tied to no lifecycle, so it is not cancelled when a screen closes.
    GlobalScope.launch { block.invoke() }
}

fun isNetWorkConnected(): Boolean {
    return NetworkUtils2.isNetworkAvailable(AppContextHolder.getInstance().appContext)
}


fun createIntent(action: String, uri: String): Intent {
    return Intent(action).also {
        it.data = Uri.parse(uri)
    }
}

fun hasLogined(): Boolean {
    return LoginManager.getInstance().isLocalLogin()
}

fun TextView.highlightColor(text1Res: Int, color2Res: Int, text2Res: Int) {
    val res1 = resources.getString(text1Res)
    // The color span runs from the end of the first string to the end of the whole text; "Agree to
    // " plus "Terms" colors offsets 9 to 14.
    val spannable = SpannableString(res1 + resources.getString(text2Res))
    spannable.setSpan(
        ForegroundColorSpan(resources.getColor(color2Res)),
        res1.length,
        spannable.length,
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
    )
    text = spannable
}

/**
 * 如果为null或空则使用默认字符串
 */
fun String?.nullToDefault(default: String): String =
    if (this.isNullOrEmpty()) default else this

/**
 * 如果为null或空则使用默认字符串
 */
fun String?.nullToDefault(defaultResId: Int): String =
    if (this.isNullOrEmpty()) {
        AppContextHolder.getInstance().appContext.resources.getString(defaultResId)
    } else {
        this
    }

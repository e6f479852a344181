/*
 * Collects top-level helpers, exposed to Java as `APIExtendKt`, for views, text, resources,
 * toasts, timing, locking, strings and app state. Several helpers read the application context
 * from `AppContextHolder` instead of taking one, so that holder must be set up before they are
 * called. The view setters compare before writing, so an unchanged value causes no assignment.
 * Several default arguments reuse the view's or drawable's current values, so callers override
 * only what they pass.
 */
@file:JvmName("APIExtendKt")

package com.utils

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.heytap.browser.tools.NamedTask
import com.heytap.login.yoli.LoginManagerDelegate
import com.heytap.mid_kit.common.utils.CustomToast
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.network_observer.NetworkUtils2
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 设置textview的drawables，若有不指定的则使用旧的位置drawable
 */
fun TextView.setDrawables(left: Drawable? = this.compoundDrawables[0], top: Drawable? = this.compoundDrawables[1],
                          right: Drawable? = this.compoundDrawables[2], bottom: Drawable? = this.compoundDrawables[3]) {
    // The defaults read `compoundDrawables` at call time (indices 0–3 are left, top, right,
    // bottom), so passing only right keeps the other three. `setCompoundDrawables` draws each
    // drawable at its own bounds, which `useRealBounds` can set.
    setCompoundDrawables(left, top, right, bottom)
}

/**
 * 设置drawable的bound
 */
fun <T : Drawable> T.useRealBounds(left: Int = 0, top: Int = 0, right: Int = intrinsicWidth, bottom: Int = intrinsicHeight): T {
    // The defaults span the intrinsic size, e.g. a 24x16 icon gets bounds (0,0,24,16). Returning
    // the same drawable lets the call chain straight into `setDrawables`.
    setBounds(left, top, right, bottom)
    return this
}

/**
 * 设置textview的文字颜色资源
 */
fun TextView.setTextColorRes(@ColorRes colorId: Int) {
    val color = when {
        // The `getColor(id, theme)` overload exists from API 23 (M); older devices use the
        // theme-less overload.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> resources.getColor(colorId, null)
        else -> resources.getColor(colorId)
    }
    setTextColor(color)
}

/**
 * 设置textView的状态颜色
 */
fun TextView.setTextStateColor(@ColorRes colorId: Int) {
    val color = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> resources.getColorStateList(colorId, null)
        else -> resources.getColorStateList(colorId)
    }
    setTextColor(color)
}


/**
 * toast显示
 */
fun showToastById(@StringRes id: Int, context: Context? = null) {
    // A null context falls back to the application context.
    CustomToast.makeTextFromResource(
        context ?: AppContextHolder.getInstance().appContext,
            id
        ).show()
}

fun showToastByText(resId: String, context: Context? = null) {
    CustomToast.makeText(
        AppContextHolder.getInstance().appContext,
            resId
        ).show()
}

/**
 * 使用设置padding
 * @param left 左边距，若不传则使用默认左边距
 * @param top 上边距，若不传则使用默认上边距
 * @param right 右边距，若不传则使用默认右边距
 * @param bottom 下边距，若不传则使用默认下边距
 */
fun View.setUserPadding(left: Int = this.paddingStart, top: Int = this.paddingTop,
                        right: Int = this.paddingEnd, bottom: Int = this.paddingBottom) {
    // Left and right are applied as start and end, so in a right-to-left layout the left argument
    // pads the right edge.
    setPaddingRelative(left, top, right, bottom)
}

fun View.setAlphaEx(alphaValue: Float) {
    if (alphaValue != alpha) {
        alpha = alphaValue
    }
}

fun View.setVisibilityEx(visibilityValue: Int) {
    if (visibility != visibilityValue) {
        visibility = visibilityValue
    }
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

/**
 * 测试耗时工作的工具，针对含较大工作量的耗时方法，使用该方法构造，
 * 由方法参数提供耗时方法的tag
 * @param methodName 耗时方法的tag
 * @param debugBuildOnly 仅在debug版本上执行。默认是执行，当debugBuildOnly=true且非debug版本时不执行任务
 * @param asyncTask 是否在子线程中执行。true表示是在子线程中执行，false表示在当前线程
 * @param method 要执行的耗时的动作
 */
fun traceMethod(methodName: String, debugBuildOnly: Boolean = false,
                asyncTask: Boolean = false, method: () -> Unit) {
    // With `debugBuildOnly` true, release builds skip the work itself, not just the timing log.
    if (debugBuildOnly && !CommonBuildConfig.DEBUG) {
        return
    }
    if (!asyncTask) {
        val beginTime = System.nanoTime()
        method()
        // Nanoseconds are divided by 1e6 for milliseconds, e.g. 2,500,000 ns logs as 2.5ms.
        val waste = System.nanoTime() - beginTime
        Log.i("DEBUG_BOOT", "traceMethod.$methodName waste time:$waste ns," +
                "${waste / 1e6}ms")
        return
    }
    // In async mode the call returns at once; method runs and is timed on a background task named
    // by `methodName`.
    AppExecutors.runOnBackground(object : NamedTask(methodName) {
        override fun execute() {
            val beginTime = System.nanoTime()
            method()
            val waste = System.nanoTime() - beginTime
            Log.i("DEBUG_BOOT", "traceMethod async.$methodName waste time:$waste ns," +
                    "${waste / 1e6}ms")
        }

    })
}

/**
 * Unlocking in finally releases the lock even when block throws; otherwise block's result is
 * returned to the caller.
 */
inline fun <R> withLock(lock: ReentrantLock, block: () -> R): R {
    try {
        lock.lock()
        return block()
    } finally {
        lock.unlock()
    }
}

fun Context.isPortrait(): Boolean {
    val configuration = resources.configuration
    //检查横竖屏
    return configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

/**
 * 检查横竖屏
 */
fun Configuration.isPortrait() : Boolean {
    return Configuration.ORIENTATION_PORTRAIT == this.orientation
}

fun printError(e: Throwable) {
    e.printStackTrace()
}

/**
 * Both null and non-numeric input give `defaultValue`, e.g. "12" gives 12, while "1a" or null give
 * 0 by default.
 */
fun String?.parseIntOrDefault(defaultValue: Int = 0): Int =
        try {
            this?.toInt() ?: defaultValue
        } catch (e: NumberFormatException) {
            defaultValue
        }


fun asyncRun(block: () -> Unit) {
    // Launches on `GlobalScope`, which is tied to no lifecycle; the caller does not wait for block
    // to finish.
    GlobalScope.launch { block() }
}

//网络是否可用
fun isNetworkAvailable(): Boolean {
    return NetworkUtils2.isNetworkAvailable(AppContextHolder.getInstance().appContext)
}

//创建Intent
fun createIntent(action: String, uri: String): Intent {
    val intent = Intent(action)
    intent.data = Uri.parse(uri)
    return intent
}

fun isLoggedIn(): Boolean {
    return LoginManagerDelegate.getInstance().isLoggedIn
}

/**
 * 使用颜色高亮显示传递的部分
 */
fun TextView.highlightColor(text1Res: Int, highlightColor: Int, text2: Int) {
    val strText1 = resources.getString(text1Res)
    // The span starts at the end of the first string and runs to the end, so only the second
    // resource's text gets `highlightColor`. For example, "Tap " + "here" colors indices 4 to 8.
    this.text = SpannableString(strText1 + resources.getString(text2)).apply {
        this.setSpan(ForegroundColorSpan(resources.getColor(highlightColor)), strText1.length, length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }
}

/**
 * 如果字符串对象为空或null，则使用默认字符串
 * @param str 字符串对象
 * @param default 默认字符串
 */
fun stringOrDefault(str: String?, default: String): String {
    return str?.let {
        // This inner return leaves the function directly, so an empty string gives default and a
        // non-empty one is returned as is; only null reaches the elvis.
        return if (it.isEmpty()) { default } else {it}
    } ?: default
}

/**
 * 如果字符串对象为空或null，则使用资源文件中的字符串
 * @param str 字符串对象
 * @param defaultResId 资源文件中的字符串id
 */
fun stringOrResource(str: String?, defaultResId: Int): String {
    return str?.let {
        // Empty and null `str` both load `defaultResId` from the application context's resources.
        return if (it.isEmpty()) { AppContextHolder.getInstance().appContext
            .resources.getString(defaultResId) } else {it}
    } ?: AppContextHolder.getInstance().appContext
            .resources.getString(defaultResId)
}

fun View.setVisible(visible: Boolean) {
    // Hiding uses GONE, so the view also gives up its layout space; as in `setVisibilityEx`,
    // visibility is written only when it changes.
    if (visible) {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    } else {
        if (visibility != View.GONE) {
            visibility = View.GONE
        }
    }
}

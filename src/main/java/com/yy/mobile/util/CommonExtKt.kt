/*
 * Extension helpers for nullable-Boolean conditionals, list interleaving, exception capture,
 * display-unit conversion, chainable View visibility, status bar styling, navigation bar detection
 * and list changes inside LiveData. Unit conversions all read the system display metrics getter.
 * The visibility setters write `visibility` only when it differs and return the receiver, so calls
 * can be chained. The LiveData helpers change the held list in place and then assign it back,
 * which makes observers see every change.
 */
@file:JvmName("CommonExtKt")

package com.yy.mobile.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.yy.mobile.util.log.DefaultLogger
import com.garvato.baseapi.R
import com.gyf.immersionbar.ImmersionBar

/**
 * 为 true 时返回 [value]，否则返回 null
 * */
@SyntaxExtend
fun <T> Boolean?.so(value: T): T? {
    // Comparing with `true` makes a null receiver behave like false.
    return if (this == true) value else null
}

/**
 * 为 true 时返回 [block] 的结果，否则返回 null
 * */
@SyntaxExtend
fun <T> Boolean?.so(block: () -> T): T? {
    return if (this == true) block() else null
}

/**
 * ```
 * listOf(1,2,3).gap(first = { 0 }, last = { 4 }) {5}
 * listOf(1,2,3).gap(last = { 4 }) {5}
 *
 * //result → [0,1,5,2,5,3,4]
 *```
 */
@SyntaxExtend
fun <T> Iterable<T>.gap(
        first: (() -> T?)? = null,
        last: (() -> T?)? = null,
        element: () -> T
): List<T> {
    // The capacity hint is the element count for a Collection and 10 for other iterables;
    // separators and ends are added beyond it.
    return ArrayList<T>(collectionSizeOrDefault(10)).apply {
        // `first` and `last` are added only when they return non-null.
        first?.invoke()?.let { add(it) }
        this@gap.forEachIndexed { index: Int, e: T ->
            if (index != 0) {
                // Every element except index 0 gets a separator before it, so three elements get
                // two separators.
                add(element())
            }
            add(e)
        }
        last?.invoke()?.let { add(it) }
    }
}

/**
 * ```
 * listOf(1,2,3).gap({index,e-> if (index != 0) {0}else{null} }) {index,e -> index }
 * //result → [1,0,0,2,1,0,3,2]
 *```
 */
@SyntaxExtend
fun <T> Iterable<T>.gap(
        insertBefore: (Int, T) -> T?,
        insertAfter: (Int, T) -> T?
): List<T> {
    return ArrayList<T>(collectionSizeOrDefault(10)).apply {
        this@gap.forEachIndexed { index: Int, e: T ->
            insertBefore(index, e)?.let { add(it) }
            add(e)
            // Null results are skipped; for [1,2,3] with before = 0 at index 1 and up, and after =
            // index, the output is 1,0 then 0,2,1 then 0,3,2.
            insertAfter(index, e)?.let { add(it) }
        }

    }
}

fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int {
    // Only a Collection reports its size; any other Iterable gets the caller's default.
    return if (this is Collection<*>) this.size else default
}

/**
 * 执行 [block]，异常交给 [afterCatch] 处理；指定 [ignore] 时，不属于该类型的异常会被重新抛出
 * */
@SyntaxExtend
fun <T> Try(
        afterCatch: (Exception) -> T? = { it:Exception ->
            DefaultLogger.DEFAULT.e("UnHandleException", it)
            null
        },
        ignore: Class<out Exception>? = null,
        block: () -> T?
): T? {
    try {
        return block()
    } catch (e: Exception) {
        // Without `ignore`, every Exception goes to `afterCatch`, which by default logs it and
        // returns null; with `ignore`, only instances of that class or its subclasses are handled.
        if (ignore == null || ignore.isInstance(e)) {
            return afterCatch(e)
        } else {
            throw e
        }
    }
}

/**
 * System resources are not tied to any app Context, so the values are the device's default
 * metrics.
 */
val displayMetrics: DisplayMetrics
    get() = Resources.getSystem().displayMetrics

/**
 *  dp → px
 * */
@SyntaxExtend
val Number.dpToPx: Float
    get() {
        // Multiplies by density, for example 16 at density 2.0 gives 32f.
        return displayMetrics.let { this.toFloat() * it.density }
    }

/**
 *  px → dp
 * */
@SyntaxExtend
val Number.pxToDp: Float
    get() {
        return displayMetrics.let { this.toFloat() / it.density }
    }

/**
 *  sp → px
 * */
@SyntaxExtend
val Number.spToPx: Float
    get() {
        // `scaledDensity` includes the font scale, so 14 at 3.0 gives 42f.
        return displayMetrics.let { this.toFloat() * it.scaledDensity }
    }

/**
 *  px → sp
 * */
@SyntaxExtend
val Number.pxToSp: Float
    get() {
        return displayMetrics.let { this.toFloat() / it.scaledDensity }
    }


/**
 * 可以链式调用的方法
 * */
@SyntaxExtend
fun <T:View> T.visible(): T {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
    return this
}

@SyntaxExtend
fun <T:View> T.gone(): T {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
    return this
}

@SyntaxExtend
fun <T:View> T.invisible(): T {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
    return this
}

/**
 * 可以链式调用的方法
 * */
@SyntaxExtend
fun <T:View> T.visibleIf(visible:Boolean?): T {
    if (visible == true) {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    } else {
        // Both null and false hide the view with GONE, which frees its layout space.
        if (visibility != View.GONE) visibility = View.GONE
    }
    return this
}

/**
 * 可以链式调用的方法
 * */
@SyntaxExtend
fun <T:View> T.invisibleIf(invisible:Boolean?): T {
    if (invisible == true) {
        if (visibility != View.INVISIBLE) {
            visibility = View.INVISIBLE
        }
    } else {
        // Here null or false shows the view; true hides it but keeps its space.
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }
    return this
}

/**
 * 可以链式调用的方法
 * */
@SyntaxExtend
fun <T:View> T.goneIf(gone:Boolean?): T {
    if (gone == true) {
        if (visibility != View.GONE) {
            visibility = View.GONE
        }
    } else {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }
    return this
}

////////////////////////////////////////////////////////////////////////////////////////////////

inline val View.isVisible: Boolean
    @get:SyntaxExtend
    get() = visibility == View.VISIBLE

inline val View.isGone: Boolean
    @get:SyntaxExtend
    get() = visibility == View.GONE

inline val View.isInvisible: Boolean
    @get:SyntaxExtend
    get() = visibility == View.INVISIBLE


@SyntaxExtend
fun String.containsOneOfThem(list: List<String>): Boolean {
    // An empty list returns false.
    return list.any {
        this.contains(it)
    }
}

@SyntaxExtend
fun String.fromHtml(): Spanned {
    // API 24 and above pass the legacy mode flag; older versions use the one-argument call.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}

@SyntaxExtend
fun Activity?.initStatusBar(isBlack: Boolean = false) {
    // A null Activity does nothing.
    this?.let {
        ImmersionBar
            .with(it)
            .statusBarDarkFont(!it.isDark(), 0.5f)
            .apply {
                // In night mode the color is set only when `isBlack` is true; in day mode it is
                // always white.
                if (it.isDark()) {
                    if (isBlack) statusBarColor(R.color.black)
                } else {
                    statusBarColor(R.color.white)
                }
            }
            .init()
    }
}

@SyntaxExtend
fun Context?.isDark(): Boolean {
    // Masks `uiMode` to its night bits; a null Context counts as not dark.
    return this != null && resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/**
 * 判断是否显示虚拟导航栏
 * */
@SyntaxExtend
fun Activity.hasNavigationBar(): Boolean {
    (window.decorView as? ViewGroup)?.let { group ->
        for (i in 0 until group.childCount) {
            val child: View = group.getChildAt(i)
            var id: Int = child.id
            // Views without an id are skipped before their resource entry name is looked up.
            if (id != View.NO_ID) {
                var resourceEntryName = resources.getResourceEntryName(id)
                // Only direct children of the decor view are checked; if the decor view is not a
                // ViewGroup the result is false.
                if ("navigationBarBackground" == resourceEntryName) {
                    return true
                }
            }
        }
    }
    return false
}



fun <T> MutableLiveData<MutableList<T>>.add(item:T) {
    // `value` must already be an ArrayList; the same instance is changed and assigned back so
    // setValue notifies observers.
    value = (value as ArrayList<T>).apply{
        add(item)
    }
}
fun <T> MutableLiveData<MutableList<T>>.addAll(item:List<T>) {
    value = (value as ArrayList<T>).apply{
        addAll(item)
    }
}

fun <T> MutableLiveData<MutableList<T>>.removeAll(item:List<T>) {
    (value as ArrayList<T>).apply {
        // Every element equal to one in `item` is removed.
        removeAll(item)
    }.let {
        // Assigned back even when nothing was removed, so observers are notified anyway.
        value = it
    }
}

fun <T> MutableLiveData<MutableList<T>>.clear() {
    (value as ArrayList<T>).apply {
        clear()
    }.let {
        // Observers receive the same, now empty, list instance.
        value = it
    }
}

/*
 * Base fragment for styled web pages, built on WebExtFragment. It takes its host from the
 * attaching context and offers three JS API methods: close, title and status_bar. These drive the
 * host, the toolbar and the status bar, and each reports success through its callback. The toolbar
 * follows page titles unless a "DefaultStyle.title" argument was given. Subclasses must assign
 * toolbar, or the title and home-indicator calls have no effect.
 */
package com.heytap.webview.extension.activity

import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.appcompat.content.res.AppCompatResources
import com.heytap.nearx.uikit.widget.NearToolbar
import com.heytap.webview.extension.fragment.WebExtFragment
import com.heytap.webview.extension.jsapi.Callback2
import com.heytap.webview.extension.jsapi.JsApi
import com.heytap.webview.extension.jsapi.JsApiArguments
import com.heytap.webview.extension.protocol.JsApiResponse

open class BaseStyleFragment : WebExtFragment() {
    protected lateinit var fragmentHost: IFragmentHost
        private set

    private var titleSetByUser = false
    protected var toolbar: NearToolbar? = null

    protected val isTop: Boolean
        get() {
            // Compares the host's current top tag with this fragment's tag, so it needs onAttach
            // to have run first.
            return TextUtils.equals(fragmentHost.topTag(), tag)
        }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attaching context must implement IFragmentHost or this cast throws; fragmentHost is
        // lateinit, so isTop and close fail if used before attach.
        fragmentHost = context as IFragmentHost
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-empty title argument pins the title, so onReceivedTitle will not overwrite it; a
        // missing or empty argument leaves page titles in control.
        titleSetByUser = !TextUtils.isEmpty(
            arguments?.getString("DefaultStyle.title"))
    }

    @JsApi(method = "close")
    fun close(apiObject: JsApiArguments, callback: Callback2) {
        // Matches case-insensitively, so "All" also finishes the whole host; any other or missing
        // type pops one entry.
        if ("all".equals(apiObject.getString("type"), true)) {
            fragmentHost.finish()
        } else {
            fragmentHost.popBack()
        }
        // Success is reported after the host call, whichever branch ran.
        callback.invoke(JsApiResponse.SUCCESS.toJSONObject())
    }

    @JsApi(method = "title")
    fun title(apiObject: JsApiArguments, callback: Callback2) {
        val title = apiObject.getString("title")
        // Without a toolbar the title is dropped, yet success is still reported.
        toolbar?.title= title

        callback.invoke(JsApiResponse.SUCCESS.toJSONObject())
    }

    @JsApi(method = "status_bar")
    fun statusBar(apiObject: JsApiArguments, callback: Callback2) {
        val darkModel = apiObject.getBoolean("dark_model", false)
        setStatusBarModel(darkModel)

        callback.invoke(JsApiResponse.SUCCESS.toJSONObject())
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected fun setStatusBarModel(darkModel: Boolean) {
        // The light status bar flag only exists from API 23, so earlier versions return without
        // changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        val activity = activity ?: return

        val window = activity.window ?: return
        if (darkModel) {
            // dark_model true sets the light-status-bar flag, which draws dark icons; false clears
            // only that bit and keeps every other visibility flag.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
        }
    }

    @MainThread @CallSuper
    override fun onReceivedTitle(title: String?) {
        super.onReceivedTitle(title)
        if (!titleSetByUser) {
            if (!TextUtils.isEmpty(title)) {
                toolbar?.title = title
            }
        }
    }

    protected fun showHomeAsUpIndicator(show: Boolean) {
        val toolbar = this.toolbar?:return
        if (show) {
            // With no activity the icon is null, which clears the navigation icon just like
            // show=false.
            val d = activity?.let { getAttrDrawable(it, android.R.attr.homeAsUpIndicator) }
            toolbar.navigationIcon = d
        } else {
            toolbar.navigationIcon = null;
        }
    }

    protected fun getAttrDrawable(context: Context, attrId: Int): Drawable? {
        val ta = context.obtainStyledAttributes(intArrayOf(attrId))
        val typedValue = ta.peekValue(0)
        var dw: Drawable? = null
        // Only a resolved resource is loaded; an attribute that points to another attribute, or a
        // zero resource id, yields null.
        if (typedValue != null && typedValue.type != TypedValue.TYPE_ATTRIBUTE
            && typedValue.resourceId != 0) {
            dw = AppCompatResources.getDrawable(context, typedValue.resourceId)
        }
        // The TypedArray is recycled on every path before returning.
        ta.recycle()
        return dw
    }

}

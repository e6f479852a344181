/*
 * Themes web views for the Flavor236Op build, passes configuration changes on to WebViewTheme, and
 * builds the pull-to-refresh header. Below Android 10 (API 29), initWebView does nothing. From API
 * 29 on, it sets a black background only in night mode with needBlack true, and then lets
 * WebViewTheme apply its theme. The colours live in the companion, so all instances share one red
 * value and one lazily created black drawable.
 */
package com.teldafen.mobile.heytap.spdt

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.webkit.WebView
import android.widget.RelativeLayout
import com.heytap.webview.extension.theme.WebViewTheme
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.yy.mobile.smartrefresh.layout.api.RefreshHeader
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.ui.sharpgirls.SpdtWebViewFragment
import com.yy.mobile.ui.widget.BallPulseHeader

@SpdtActual(Flavor236Op::class)
class ThemedWebViewFragment: SpdtWebViewFragment {
    override fun initWebView(webView: WebView, needBlack: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A null anywhere along the context chain makes the comparison false, so the view is
            // treated as being in light mode.
            val isDarkTheme = webView.context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            if (isDarkTheme && needBlack) {
                webView.background = colorBlack
            }

            // System force-dark is switched off so page colours come only from WebViewTheme.
            webView.isForceDarkAllowed = false
            WebViewTheme.applyTheme(webView, needBlack)
        }
    }

    override fun notifyConfigurationChanged(config: Configuration) {
        // Uses the current activity rather than the web view's context. When there is no current
        // activity, the change is not passed on.
        GlobalActivityManager.getCurrentActivity()?.let { activity ->
            WebViewTheme.onConfigurationChanged(activity, config)
        }
    }

    override fun getRefreshHeader(context: Context): RefreshHeader {
        return BallPulseHeader(context).also {
            it.setNormalColor(refreshColor)
            it.setAnimatingColor(refreshColor)
            // The height is 46dp using system density, so density 3.0 gives 138 px.
            it.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Resources.getSystem().displayMetrics.let { dm ->
                (46 * dm.density).toInt()
            })
        }
    }

    companion object {
        /**
         * Parsed once when the companion is first used, and used for both the idle and the
         * animating colour of the header.
         */
        private val refreshColor = Color.parseColor("#ea3447")
        /**
         * Created on first use, and then the same drawable is shared by every web view that gets a
         * black background.
         */
        private val colorBlack by lazy { ColorDrawable(Color.BLACK) }
        private val colorTransparent by lazy { ColorDrawable(Color.TRANSPARENT) }
    }
}

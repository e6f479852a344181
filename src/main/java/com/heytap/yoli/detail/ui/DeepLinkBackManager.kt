/*
 * Adds a "back to browser" button over a host layout when the deep link source contains "browser",
 * and returns the user to a browser when it is tapped. The button is built once in init and is
 * visible only in portrait. The host forwards configuration changes through onConfigChanged and
 * can call hide or show; hide(true) drops the button for good, so every later call does nothing. A
 * tap resolves the first installed package from a fixed list on a background coroutine, launches
 * it and records a click stat. The show stat is recorded once at creation. Both stats carry data
 * from videoInfoCallback and are skipped when it returns null.
 */
package com.heytap.yoli.detail.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.TextView
import com.heytap.browser.tools.util.AppInfoUtils
import com.heytap.mid_kit.common.ViewUtils2
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.yoli.R
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.statistic_api.stat.ModelStat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DeepLinkBackManager(
    private val anchorView: ViewParent,
    private val deepLinkFrom: String,
    private val videoInfoCallback: () -> FeedsVideoInterestInfo?
) : View.OnClickListener {

    companion object {
        private const val PACKAGE_NEARME = "com.nearme.browser"
        private const val PACKAGE_COLOR_OS = "com.coloros.browser"
        private const val PACKAGE_HEYTAP = "com.heytap.browser"
        private const val PACKAGE_DEFAULT = "com.android.browser"

        /**
         * Checks packages in array order and returns the first installed one, or an empty string
         * when none is installed.
         */
        private fun findExistApp(packs: Array<String>, context: Context): String {
            for (name in packs) {
                if (AppInfoUtils.isApkInstalled(context, name)) {
                    return name
                }
            }
            return ""
        }
    }

    /**
     * Null when the source is not a browser or after hide(true); the visibility methods then do
     * nothing.
     */
    private var backView: View? = null

    init {
        if (isFromBrowser()) {
            // The anchor must be a View to supply the context; the button is attached only when
            // the anchor is also a FrameLayout.
            initBackView((anchorView as View).context)
        }
    }

    /**
     * Substring match, so any source containing "browser" qualifies.
     */
    private fun isFromBrowser() = deepLinkFrom.contains("browser")

    private fun initBackView(context: Context) {
        val view = TextView(context)
        // A 66dp square pinned bottom-start with an 8dp start margin; the bottom margin is set
        // below.
        val lp = FrameLayout.LayoutParams(
            DisplayUtils2.dp2px(context, 66f),
            DisplayUtils2.dp2px(context, 66f)
        ).apply {
            gravity = Gravity.START or Gravity.BOTTOM
            marginStart = DisplayUtils2.dp2px(context, 8f)
        }
        val drawable = view.resources.getDrawable(R.drawable.back_arrow)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // Places the arrow in the top slot, index 1, keeping the other three drawables, so the
        // arrow sits above the label.
        view.setCompoundDrawables(view.compoundDrawables[0], drawable, view.compoundDrawables[2], view.compoundDrawables[3])
        lp.bottomMargin = DisplayUtils2.dp2px(context, 60.333332f)
        view.layoutParams = lp
        view.setPaddingRelative(
            view.paddingLeft,
            DisplayUtils2.dp2px(context, 5f),
            view.paddingRight,
            view.paddingBottom
        )
        view.setTextColor(Color.BLACK)
        view.background = view.resources.getDrawable(R.drawable.deeplink_back_btn)
        view.setText(R.string.back_to_browser)
        view.isSingleLine = true
        view.maxLines = 1
        view.ellipsize = TextUtils.TruncateAt.END
        view.gravity = Gravity.CENTER
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        view.setOnClickListener(this)

        backView = view

        // Makes sure the view has no parent before it is added to the anchor.
        ViewUtils2.checkRemoveFromParent(view)
        (anchorView as? FrameLayout)?.addView(view)

        // Initial visibility follows the current orientation; the show stat fires even when the
        // button starts hidden in landscape.
        checkShow(context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        statShow(context.applicationContext)
    }

    override fun onClick(v: View?) {
        if (isFromBrowser()) {
            // Without a view context the tap is ignored.
            val context = v?.context ?: return
            backToBrowser(context)
        }
    }

    fun onConfigChanged(config: Configuration) {
        checkShow(config.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * The view stays in the hierarchy as GONE; with neverShow the reference is dropped, so show
     * and onConfigChanged cannot restore it.
     */
    fun hide(neverShow: Boolean) {
        backView?.let {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
        if (neverShow) {
            backView = null
        }
    }

    fun show() {
        // With no button the comparison is false, and checkShow then finds no view and does
        // nothing.
        val isPortrait = backView?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
        checkShow(isPortrait)
    }

    /**
     * Portrait shows the button and any other orientation hides it; visibility is written only
     * when it actually changes.
     */
    private fun checkShow(isPortrait: Boolean) = backView?.let {
        if (isPortrait) {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        } else {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
    }

    private fun backToBrowser(context: Context) {
        // Runs on a GlobalScope coroutine, so the package lookups and the launch are off the main
        // thread and not tied to any lifecycle.
        GlobalScope.launch {
            try {
                // List order sets priority. If no package is installed or it has no launch intent,
                // nothing starts, but the click stat still fires.
                context.packageManager?.getLaunchIntentForPackage(
                    findExistApp(
                        arrayOf(
                            PACKAGE_DEFAULT,
                            PACKAGE_COLOR_OS,
                            PACKAGE_NEARME,
                            PACKAGE_HEYTAP
                        ),
                        context.applicationContext
                    )
                )?.apply {
                    // Starts the browser in a new task rather than stacking it on this one.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(this)
                }

                statClicked(context.applicationContext)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    private fun statShow(context: Context) {
        // docId comes from articleId and url from videoUrl; this stat and statClicked differ only
        // in statId.
        videoInfoCallback()?.let {
            ModelStat.newStat(context, "6001", -1, "-1", -1)
                .statId("20180102")
                .category("10001")
                .with("docId", it.articleId)
                .with("url", it.videoUrl)
                .fire()
        }
    }

    private fun statClicked(context: Context) {
        videoInfoCallback()?.let {
            ModelStat.newStat(context, "6001", -1, "-1", -1)
                .category("10001")
                .statId("20180103")
                .with("docId", it.articleId)
                .with("url", it.videoUrl)
                .fire()
        }
    }
}

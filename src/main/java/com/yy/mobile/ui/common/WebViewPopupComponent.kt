/*
 * Shows one web page in a dialog laid out by a WebViewPopupParam. show() puts the param and
 * dismiss listener on a new instance and shows it under a fixed tag, on a parent popup's child
 * manager or the activity's manager. onCreateView builds a column of an optional title bar and a
 * container for a transparent WebViewFragment. onStart then sizes, places, dims and animates the
 * window for the current orientation. close() dismisses popups under that tag, and onDismiss tells
 * the listener once.
 */
package com.yy.mobile.ui.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.garvato.core.webview.popup.IWebViewPopupDismissListener
import com.garvato.core.webview.popup.WebViewPopupHandle
import com.garvato.core.webview.popup.WebViewPopupParam
import com.garvato.core.webview.popup.WebViewPopupParam.AnimationType
import com.garvato.core.webview.popup.WebViewPopupParam.WebViewPopupPosParam
import com.garvato.core.webview.popup.WebViewPopupParam.WebViewPopupTitleBarParam
import com.garvato.core.webview.popup.WebViewPopupParam.WebViewPopupTitleBarParam.TitleBarType
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent
import com.yy.mobile.ui.sharpgirls.WebViewFragment
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.log.MLog

/**
 * A popup window holding one web page (WebViewFragment), laid out by a WebViewPopupParam: size,
 * gravity and entry animation per orientation, dim, background, cancelable and a title bar.
 */
class WebViewPopupComponent : PopupComponent(), WebViewPopupHandle {
    /**
     * Set only by show() before the dialog is shown and not saved with the state, so it is null in
     * an instance the system recreates.
     */
    private var param: WebViewPopupParam? = null
    private var dismissListener: IWebViewPopupDismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window feature must be requested before the dialog gets its content, so it is done
        // right after the dialog is built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A popup recreated by the system has lost its param; it closes.
        val popupParam = param ?: return null.also { dismissAllowingStateLoss() }
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(backgroundColor(popupParam))
        // The title bar is added only when a title-bar param exists and its withTitleBar is true.
        popupParam.titleBarParam?.takeIf { it.withTitleBar }?.let { root.addView(titleBar(context, it)) }
        val webContainer = FrameLayout(context)
        // The generated id lets the fragment transaction target this container. A height of 0 with
        // weight 1 gives it all the room below the title bar.
        webContainer.id = View.generateViewId()
        root.addView(webContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        // Transparent page, so the popup's own background shows through.
        childFragmentManager.beginTransaction()
            .add(webContainer.id, WebViewFragment.newInstance(popupParam.url, true))
            .commitAllowingStateLoss()
        return root
    }

    override fun onStart() {
        super.onStart()
        val popupParam = param ?: return
        val window = dialog?.window ?: return
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Uses the position param for the current orientation, or a default WebViewPopupPosParam
        // when that one is missing.
        val pos = (if (landscape) popupParam.landscape else popupParam.portrait) ?: WebViewPopupPosParam()
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A transparent window background and no decor padding make the window's size the
        // content's size, so the root's own background is what shows.
        window.decorView.setPadding(0, 0, 0, 0)
        window.setDimAmount(popupParam.dimAlpha)
        // The two gravities are OR-ed, for example bottom with centre-horizontal.
        window.setGravity(pos.horizontalGravity or pos.verticalGravity)
        window.setLayout(size(pos.width, pos.sizeType), size(pos.height, pos.sizeType))
        // FROM_BOTTOM starts one own height below its place, FROM_RIGHT one own width to the
        // right, and any other value gets no animation.
        val animation = when (pos.animationType) {
            AnimationType.FROM_BOTTOM.value -> slideIn(0f, 1f)
            AnimationType.FROM_RIGHT.value -> slideIn(1f, 0f)
            else -> null
        }
        // onStart runs again each time the dialog starts, so the entry animation is not restarted
        // while one is still attached to the view.
        if (animation != null && view?.animation == null) {
            view?.startAnimation(animation)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is told once and then dropped, so a repeated dismiss does not call it
        // again.
        dismissListener?.onDismiss()
        dismissListener = null
    }

    private fun size(value: Int, sizeType: WebViewPopupPosParam.SizeType): Int {
        // Negative values, such as the match-parent and wrap-content constants, pass through
        // unchanged. DP values become pixels: 300 dp at density 2 gives 600 px. Other size types
        // are used as given.
        if (value < 0 || sizeType != WebViewPopupPosParam.SizeType.DP) return value
        return DisplayUtils2.convertDpToPixel(value.toFloat(), requireContext()).toInt()
    }

    /**
     * The offsets are fractions of the view's own size, ending at its laid-out place.
     */
    private fun slideIn(fromX: Float, fromY: Float): Animation =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, 0f
        ).apply { duration = ANIMATION_DURATION }

    private fun titleBar(context: Context, bar: WebViewPopupTitleBarParam): View {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        // The bar is 44 dp high whatever the title size.
        val height = DisplayUtils2.convertDpToPixel(TITLE_BAR_HEIGHT_DP, context).toInt()
        row.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        val title = TextView(context)
        title.text = bar.titleText
        title.gravity = Gravity.CENTER
        // A missing or unparsable title colour gives black. The text size is set in sp only when
        // one is given.
        title.setTextColor(bar.titleTextColor?.let { parseColor(it, Color.BLACK) } ?: Color.BLACK)
        bar.titleTextSize?.let { title.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
        // The back button is hidden for the CLOSE type and the close button for the BACK type, so
        // any other type shows both.
        row.addView(barButton(context, bar.backIconResId, "返回", bar.titleBarType != TitleBarType.CLOSE))
        // Weight 1 gives the title all the width between the two buttons.
        row.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        row.addView(barButton(context, bar.closeIconResId, "关闭", bar.titleBarType != TitleBarType.BACK))
        return row
    }

    /** An icon when one is given, else the word; hidden (keeping its room) when the type leaves it out. */
    private fun barButton(context: Context, iconResId: Int?, word: String, shown: Boolean): View {
        val button = TextView(context)
        val padding = DisplayUtils2.convertDpToPixel(12f, context).toInt()
        button.setPadding(padding, 0, padding, 0)
        button.gravity = Gravity.CENTER
        if (iconResId != null && iconResId != 0) {
            button.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0)
        } else {
            button.text = word
        }
        // INVISIBLE, not GONE, keeps the button's width in the row.
        button.visibility = if (shown) View.VISIBLE else View.INVISIBLE
        // Both buttons only dismiss the popup; neither one steps back in the page's history.
        button.setOnClickListener { dismissAllowingStateLoss() }
        return button
    }

    companion object {
        private const val TAG = "WebViewPopupComponent"
        private const val ANIMATION_DURATION = 250L
        private const val TITLE_BAR_HEIGHT_DP = 44f

        @JvmStatic
        fun show(
            activity: Activity?,
            param: WebViewPopupParam,
            listener: IWebViewPopupDismissListener?
        ): WebViewPopupHandle? = show(activity, null, param, listener)

        /**
         * Shows the popup over the given PopupComponent (found by the tag PopupComponent shows it
         * under) when that one is up, else over the activity. Null without a FragmentActivity or
         * a url.
         */
        @JvmStatic
        fun show(
            activity: Activity?,
            popupCls: Class<out PopupComponent>?,
            param: WebViewPopupParam,
            listener: IWebViewPopupDismissListener?
        ): WebViewPopupHandle? {
            val fragmentActivity = activity as? FragmentActivity
            // Showing is skipped and logged without a FragmentActivity, while the activity is
            // finishing, or when the url is null or empty.
            if (fragmentActivity == null || fragmentActivity.isFinishing || param.url.isNullOrEmpty()) {
                MLog.info(TAG, "show skipped: activity=%s url=%s", activity, param.url)
                return null
            }
            val activityManager = fragmentActivity.supportFragmentManager
            // The parent is looked up by its class's canonical name. Only an added parent hosts
            // the popup in its child manager; otherwise the activity's manager does.
            val parent = popupCls?.let { activityManager.findFragmentByTag(it.canonicalName) }
            val manager = if (parent != null && parent.isAdded) parent.childFragmentManager else activityManager
            val component = WebViewPopupComponent()
            component.param = param
            component.dismissListener = listener
            component.isCancelable = param.cancelable
            // The fixed tag is the one close() searches for.
            component.show(manager, TAG)
            return component
        }

        /** Closes every web popup shown over the activity or over one of its fragments. */
        @JvmStatic
        fun close(activity: FragmentActivity) {
            val activityManager = activity.supportFragmentManager
            // Searches the activity's manager and the child managers of its added top-level
            // fragments only. Fragments nested deeper are not searched, and each manager yields at
            // most one popup.
            val managers: List<FragmentManager> =
                listOf(activityManager) + activityManager.fragments.filter { it.isAdded }.map { it.childFragmentManager }
            managers.mapNotNull { it.findFragmentByTag(TAG) as? WebViewPopupComponent }
                .forEach { it.dismissAllowingStateLoss() }
        }

        private fun backgroundColor(param: WebViewPopupParam): Int {
            // With no colour, or one that does not parse, the background is transparent.
            val color = param.backGroundColor?.let { parseColor(it, Color.TRANSPARENT) } ?: return Color.TRANSPARENT
            // The colour's own alpha is scaled by backGroundAlpha clamped to 0–1. For example,
            // "#FF0000" at 0.5 gives 255 × 0.5 = 127.5, truncated to 127.
            val alpha = (Color.alpha(color) * param.backGroundAlpha.coerceIn(0f, 1f)).toInt()
            return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
        }

        private fun parseColor(color: String, fallback: Int): Int =
            try {
                // Color.parseColor throws for an unknown format, which is logged and turned into
                // the fallback.
                Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                MLog.error(TAG, "bad color %s", color)
                fallback
            }
    }
}

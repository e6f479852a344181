/*
 * Provides WebViewPopupService, registered through DartsRegister, by forwarding each call to the
 * static show and close methods of WebViewPopupComponent. The two-argument show delegates to the
 * three-argument one with a null dismiss listener, and that one passes activity, parameters and
 * listener straight through. A fourth overload also passes a PopupComponent subclass through.
 * Nothing is stored here, so the returned handle, or null, comes entirely from
 * WebViewPopupComponent.
 */
package com.yy.mobile.ui.common.core

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent
import com.yy.mobile.ui.common.WebViewPopupComponent
import com.garvato.core.AbstractBaseCore
import com.garvato.core.webview.popup.IWebViewPopupDismissListener
import com.garvato.core.webview.popup.WebViewPopupHandle
import com.garvato.core.webview.popup.WebViewPopupParam
import com.garvato.core.webview.popup.WebViewPopupService

@DartsRegister(dependent = WebViewPopupService::class)
class WebViewPopupCoreImpl : AbstractBaseCore(), WebViewPopupService {
    override fun showWebViewPopupComponent(
        activity: Activity?,
        webViewPopupParam: WebViewPopupParam
    ): WebViewPopupHandle? {
        return showWebViewPopupComponent(activity, webViewPopupParam, null)
    }

    override fun showWebViewPopupComponent(
        activity: Activity?, webViewPopupParam: WebViewPopupParam,
        iWebViewPopupDismissListener: IWebViewPopupDismissListener?
    ): WebViewPopupHandle? {
        return WebViewPopupComponent.show(activity, webViewPopupParam, iWebViewPopupDismissListener)
    }

    override fun showWebViewPopupComponent(
        activity: Activity?,
        componentClass: Class<out PopupComponent>?, webViewPopupParam: WebViewPopupParam,
        iWebViewPopupDismissListener: IWebViewPopupDismissListener?
    ): WebViewPopupHandle? {
        return WebViewPopupComponent.show(
            activity,
            componentClass,
            webViewPopupParam,
            iWebViewPopupDismissListener
        )
    }

    /**
     * Unlike the show overloads, this takes a non-null FragmentActivity.
     */
    override fun closeWebViewPopupComponent(activity: FragmentActivity) {
        WebViewPopupComponent.close(activity)
    }
}

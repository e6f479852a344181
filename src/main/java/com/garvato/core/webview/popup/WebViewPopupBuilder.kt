package com.garvato.core.webview.popup

import androidx.fragment.app.FragmentActivity

import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface
import com.garvato.core.CoreManager
import com.garvato.core.webview.popup.WebViewPopupParam.AnimationType
import com.garvato.core.webview.popup.WebViewPopupParam.WebViewPopupPosParam
import com.garvato.core.webview.popup.WebViewPopupParam.WebViewPopupPosParam.HorizontalGravity
import com.garvato.core.webview.popup.WebViewPopupParam.WebViewPopupPosParam.VerticalGravity
import com.garvato.core.webview.popup.WebViewPopupParam.WebViewPopupTitleBarParam.TitleBarType

/**
 * Collects settings into one WebViewPopupParam; every setter mutates it in place and returns this,
 * and show hands it to WebViewPopupService.
 */
class WebViewPopupBuilder{
    private var popupParam: WebViewPopupParam = WebViewPopupParam()
    private var mDismissListener: IWebViewPopupDismissListener? = null
    private var webInterface: IWebViewFragmentInterface? = null

    /**
     * dismiss listener
     * @param listener IWebViewPopupDismissListener?
     * @return WebViewPopupBuilder
     */
    fun setDismissListener(listener: IWebViewPopupDismissListener?): WebViewPopupBuilder{
        mDismissListener = listener
        return this
    }

    /**
     * set param
     * @param popupParam WebViewPopupParam?
     * @return WebViewPopupBuilder: parma is null -> ignore
     */
    fun setWebViewPopupParam(popupParam: WebViewPopupParam?): WebViewPopupBuilder{
        // A null argument keeps the current param, including values already set through other
        // setters.
        if(popupParam == null) return this
        // Keeps the caller's object itself, so later setters write into it and values from earlier
        // setters are dropped; call this before the others.
        this.popupParam = popupParam
        return this
    }

    /**
     * set webview interface
     * @param webviewInterface IWebViewFragmentInterface
     * @return WebViewPopupBuilder
     */
    fun setWebInterface(webviewInterface: IWebViewFragmentInterface): WebViewPopupBuilder{
        webInterface = webviewInterface
        return this
    }

    /**
     * url
     * @param url String
     * @return WebViewPopupBuilder
     */
    fun setUrl(url: String): WebViewPopupBuilder {
        popupParam.url = url
        return this
    }

    /**
     * 设置背板透明度
     * @param alpha Float
     * @return WebViewPopupBuilder
     */
    fun setDimAlpha(alpha: Float): WebViewPopupBuilder {
        popupParam.dimAlpha = alpha
        return this
    }


    /**
     * 设置webview 背景色
     * @param color String
     * @return WebViewPopupBuilder
     */
    fun setBackgroundColor(color: String): WebViewPopupBuilder {
        // Stored as given; the color string is not parsed or checked here.
        popupParam.backGroundColor = color
        return this
    }

    /**
     * 设置webview 背景色透明度
     * @param alpha Float : 0.0 - 1.0
     * @return WebViewPopupBuilder
     */
    fun setBackgroundColorAlpha(alpha: Float): WebViewPopupBuilder {
        // Not clamped here; values outside 0.0 to 1.0 are stored unchanged.
        popupParam.backGroundAlpha = alpha
        return this
    }

    /**
     * 设置popup 进出动画
     * @param landscape AnimationType
     * @param portrait AnimationType
     * @return WebViewPopupBuilder
     */
    fun setAnimationType(
        landscape: AnimationType,
        portrait: AnimationType): WebViewPopupBuilder {
        // Same as calling both orientation setters; each creates its position param if absent.
        setLandscapeAnimation(landscape)
        setPortraitAnimation(portrait)
        return this
    }

    /**
     * 设置横幅动画
     * @param landscape AnimationType
     * @return WebViewPopupBuilder
     */
    fun setLandscapeAnimation(landscape: AnimationType?): WebViewPopupBuilder {
        // Null means no animation; only the enum's value is stored.
        val type = landscape ?: AnimationType.NONE
        // Created on first use, so animation, size and position setters can run in any order and
        // merge into one landscape param.
        popupParam.landscape = (popupParam.landscape ?: WebViewPopupParam.WebViewPopupPosParam())
                ?.apply { this.animationType = type.value}
        return this
    }

    /**
     * 设置竖幅动画
     * @param portrait AnimationType
     * @return WebViewPopupBuilder
     */
    fun setPortraitAnimation(portrait: AnimationType?): WebViewPopupBuilder {
        val type = portrait ?: AnimationType.NONE
        popupParam.portrait = (popupParam.portrait ?: WebViewPopupParam.WebViewPopupPosParam())
                ?.apply { this.animationType = type.value }
        return this
    }

    /**
     * 是否可取消
     * @param cancelable Boolean
     * @return WebViewPopupBuilder
     */
    fun setCancelable(cancelable: Boolean): WebViewPopupBuilder{
        popupParam.cancelable = cancelable
        return this
    }

    // landscape
    /**
     * 设置横屏popup size
     * 单位 : dp (dip)
     * @param width Int
     * @param height Int
     * @return WebViewPopupBuilder
     */
    fun setLandscapeDpSize(width: Int, height: Int): WebViewPopupBuilder {
        return setLandscapeSize(width, height, WebViewPopupPosParam.SizeType.DP)
    }

    /**
     * 设置横屏popup size
     * 单位 : px
     * @param width Int
     * @param height Int
     * @return WebViewPopupBuilder
     */
    fun setLandscapeSize(width: Int, height: Int): WebViewPopupBuilder {
        // Without a size type the numbers are pixels; use setLandscapeDpSize for dp.
        return setLandscapeSize(width, height, WebViewPopupPosParam.SizeType.PX)
    }

    /**
     * 设置横屏popup size
     * 单位 : sizeType
     * @param width Int
     * @param height Int
     * @return WebViewPopupBuilder
     */
    fun setLandscapeSize(width: Int, height: Int, sizeType: WebViewPopupPosParam.SizeType): WebViewPopupBuilder {
        // Only the size fields change; gravity and animation set earlier on the same param are
        // kept.
        popupParam.landscape = (popupParam.landscape ?: WebViewPopupParam.WebViewPopupPosParam())
                ?.apply {
                    this.sizeType = sizeType
                    this.width = width
                    this.height = height
                }
        return this
    }

    /**
     * 设置竖屏popup size
     * 单位 : dp (dip)
     * @param width Int
     * @param height Int
     * @return WebViewPopupBuilder
     */
    fun setPortraitDpSize(width: Int, height: Int): WebViewPopupBuilder {
        return setPortraitSize(width, height, WebViewPopupPosParam.SizeType.DP)
    }

    /**
     * 设置竖屏popup size
     * 单位 : px
     * @param width Int
     * @param height Int
     * @return WebViewPopupBuilder
     */
    fun setPortritSize(width: Int, height: Int): WebViewPopupBuilder {
        // Pixel counterpart of setPortraitDpSize.
        return setPortraitSize(width, height, WebViewPopupPosParam.SizeType.PX)
    }


    /**
     * 设置竖屏popup size
     * 单位 : sizeType
     * @param width Int
     * @param height Int
     * @return WebViewPopupBuilder
     */
    fun setPortraitSize(width: Int, height: Int, sizeType: WebViewPopupPosParam.SizeType): WebViewPopupBuilder {
        // Same merge rule as landscape: the portrait param is created once and only its size
        // fields are overwritten.
        popupParam.portrait = (popupParam.portrait ?: WebViewPopupParam.WebViewPopupPosParam())
                ?.apply {
                    this.sizeType = sizeType
                    this.width = width
                    this.height = height
                }
        return this
    }

    /**
     * 设置横屏展示位置方向
     * @param hGravity HorizontalGravity
     * @param vGravity VerticalGravity
     * @return WebViewPopupBuilder
     */
    fun setLanscapePos(hGravity: HorizontalGravity, vGravity: VerticalGravity): WebViewPopupBuilder {
        // Gravities are stored as their enum values; size and animation on the same param are
        // kept.
        popupParam.landscape = (popupParam.landscape ?: WebViewPopupParam.WebViewPopupPosParam())
            ?.apply {
                this.horizontalGravity = hGravity.value
                this.verticalGravity = vGravity.value
            }
        return this
    }

    /**
     * 设置竖屏展示位置方向
     * @param hGravity HorizontalGravity
     * @param vGravity VerticalGravity
     * @return WebViewPopupBuilder
     */
    fun setPortraitPos(hGravity: HorizontalGravity, vGravity: VerticalGravity): WebViewPopupBuilder {
        popupParam.portrait = (popupParam.portrait ?: WebViewPopupParam.WebViewPopupPosParam())
            ?.apply {
                this.horizontalGravity = hGravity.value
                this.verticalGravity = vGravity.value
            }
        return this
    }

    /**
     * 设置TitleBar
     * @param withTitleBar Boolean
     * @param backIconResId Int?
     * @param closeIconResId Int?
     * @param titleText String?
     * @param titleTextColor String?
     * @param titleTextSize Float?
     * @param titleBarType TitleBarType
     * @return WebViewPopupBuilder
     */
    fun setTitleBar(
        withTitleBar: Boolean,
        backIconResId: Int?,
        closeIconResId: Int?,
        titleText: String?,
        titleTextColor: String?,
        titleTextSize: Float?,
        titleBarType: TitleBarType,
    ): WebViewPopupBuilder{
        // Every field is overwritten on each call, so passing null clears a value set by an
        // earlier call.
        popupParam.titleBarParam = (popupParam.titleBarParam ?: WebViewPopupParam.WebViewPopupTitleBarParam())
            ?.apply {
            this.withTitleBar = withTitleBar
            this.backIconResId = backIconResId
            this.closeIconResId = closeIconResId
            this.titleText = titleText
            this.titleTextColor = titleTextColor
            this.titleTextSize = titleTextSize
            this.titleBarType = titleBarType
        }
        return this
    }

    /**
     * 正式展示
     * @param activity FragmentActivity?
     * @return WebViewPopupHandle?
     */
    fun show(activity: FragmentActivity?): WebViewPopupHandle? {
        // When getCore returns null, nothing is shown and null is returned; the named arguments
        // pick the overload that takes a dismiss listener, which may be null.
        return CoreManager.getCore(WebViewPopupService::class.java)
            ?.showWebViewPopupComponent(activity, param = popupParam, listener = mDismissListener)

    }

    /**
     * 正式展示
     * @param activity FragmentActivity?
     * @param cls : 从哪个popup弹出
     * @return WebViewPopupHandle?
     */
    fun show(activity: FragmentActivity?, cls: Class<out PopupComponent>?): WebViewPopupHandle? {
        // A null cls is passed through unchanged as popupCls.
        return CoreManager.getCore(WebViewPopupService::class.java)
            ?.showWebViewPopupComponent(activity, cls, param = popupParam, listener = mDismissListener)

    }
}

package com.garvato.core.webview.popup

import android.view.Gravity
import android.view.ViewGroup

/**
 * What a web popup shows and how: the page, its backdrop and, per orientation, its size, place
 * and entry animation. WebViewPopupBuilder fills it, or Gson parses it from an H5 page's JSON.
 */
class WebViewPopupParam {
    var url: String? = null
    /** Dim of the screen behind the popup, 0.0 - 1.0. */
    var dimAlpha: Float = 0.5f
    /** Colour of the popup behind the page, as Color.parseColor reads it; none when null. */
    var backGroundColor: String? = null
    var backGroundAlpha: Float = 1.0f
    var cancelable: Boolean = true
    var landscape: WebViewPopupPosParam? = null
    var portrait: WebViewPopupPosParam? = null
    var titleBarParam: WebViewPopupTitleBarParam? = null

    enum class AnimationType(val value: Int) {
        NONE(0), FROM_BOTTOM(1), FROM_RIGHT(2)
    }

    /**
     * Size, gravity and animation for one orientation. A size of MATCH_PARENT (the default) or
     * WRAP_CONTENT is taken as is, whatever the size type.
     */
    class WebViewPopupPosParam {
        var sizeType: SizeType = SizeType.PX
        var width: Int = ViewGroup.LayoutParams.MATCH_PARENT
        var height: Int = ViewGroup.LayoutParams.MATCH_PARENT
        var horizontalGravity: Int = HorizontalGravity.CENTER.value
        var verticalGravity: Int = VerticalGravity.BOTTOM.value
        var animationType: Int = AnimationType.NONE.value

        enum class SizeType { DP, PX }

        enum class HorizontalGravity(val value: Int) {
            LEFT(Gravity.LEFT), CENTER(Gravity.CENTER_HORIZONTAL), RIGHT(Gravity.RIGHT)
        }

        enum class VerticalGravity(val value: Int) {
            TOP(Gravity.TOP), CENTER(Gravity.CENTER_VERTICAL), BOTTOM(Gravity.BOTTOM)
        }
    }

    /**
     * The bar above the page: a back icon on the left, the title and a close icon on the right;
     * the type says which of the two icons show, and either closes the popup.
     */
    class WebViewPopupTitleBarParam {
        var withTitleBar: Boolean = false
        var backIconResId: Int? = null
        var closeIconResId: Int? = null
        var titleText: String? = null
        var titleTextColor: String? = null
        var titleTextSize: Float? = null
        var titleBarType: TitleBarType = TitleBarType.BACK_AND_CLOSE

        enum class TitleBarType { BACK, CLOSE, BACK_AND_CLOSE }
    }
}

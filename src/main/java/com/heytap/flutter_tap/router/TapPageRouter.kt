package com.heytap.flutter_tap.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.idlefish.flutterboost.interfaces.INativeRouter
import com.idlefish.flutterboost.containers.BoostFlutterActivity
import kotlin.text.startsWith

/**
 * 自定义路由管理器
 */
class TapPageRouter(
    private val openNativeActivity: NativeRouter,
    private val flutterActivityClass: Class<out Activity>,
) : INativeRouter {
    companion object {
        const val FLUTTER_TAP_URL_PREFIX = "flutter-tap://"
        private const val BACKGROUND_MODE_EXT_KEY = "background_mode"
        private const val ANIMATE_EXT_KEY = "animate"
        private const val ANIMATION_EXT_KEY = "animation"
    }

    /**
     * 背景透明:
     * 需要同时在manifest中设置android:windowIsTranslucent=true
     */
    enum class BackgroundMode(val value: Int) {
        OPAQUE(0),
        TRANSPARENT(1)
    }

    /**
     * This value is substituted whenever the caller gives no animation or asks for COMMON, and it
     * can be changed at runtime.
     */
    var defaultAnimation = ActivityAnimations.Animation.HORIZONTAL

    override fun openContainer(
        context: Context,
        url: String,
        urlParams: Map<String, Any>,
        requestCode: Int,
        exts: Map<String, Any?>
    ) {
        // Only an explicit false turns animation off; a missing key or any other value leaves it
        // on.
        val animate = exts[ANIMATE_EXT_KEY] != false
        val animationValue =
            (exts[ANIMATION_EXT_KEY] as? Int) ?: ActivityAnimations.Animation.COMMON.value
        // For example, exts without an animation key gives 0 (COMMON), which becomes 1
        // (HORIZONTAL) with the default setting; animation 3 stays 3 (POPUP).
        val realAnimationValue =
            if (animationValue == ActivityAnimations.Animation.COMMON.value) {
                defaultAnimation.value
            } else {
                animationValue
            }

        if (url.startsWith(FLUTTER_TAP_URL_PREFIX)) {
            // flutter
            val intent = BoostFlutterActivity.withNewEngine()
                .url(url)
                .params(urlParams)
                .backgroundMode(toBoostBackgroundMode(exts[BACKGROUND_MODE_EXT_KEY] as? Int))
                .build(context)
            if (animate) {
                // When animate is false no code is stored, so the activity's finish skips its
                // close override unless the extra is present.
                intent.putExtra(ANIMATION_EXT_KEY, realAnimationValue)
            }
            intent.setClass(context, flutterActivityClass)
            if (context is Activity) {
                context.startActivityForResult(intent, requestCode)
                if (animate) {
                    ActivityAnimations.applyOpenAnimation(context, realAnimationValue)
                } else {
                    // (0, 0) suppresses the opening transition entirely.
                    context.overridePendingTransition(0, 0)
                }
            } else {
                // A non-activity context needs NEW_TASK to start an activity. requestCode is not
                // used on this path, and no open transition is applied.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                context.startActivity(intent)
            }
        } else {
            // native
            openNativeActivity.openNativeActivity(context, url, urlParams, requestCode, exts)
        }
    }

    fun toBoostBackgroundMode(mode: Int?): BoostFlutterActivity.BackgroundMode {
        // A null mode, or any value other than 1, maps to opaque.
        return if (mode == BackgroundMode.TRANSPARENT.value) {
            BoostFlutterActivity.BackgroundMode.transparent
        } else {
            BoostFlutterActivity.BackgroundMode.opaque
        }
    }
}

/*
 * Maps an integer animation code to a pair of transition resources and applies it to an activity
 * through overridePendingTransition. The open and close methods test the same codes, so a caller
 * that keeps the code used at open time can replay the matching close transition. COMMON, and any
 * code outside 1..3, leaves the system default transition in place.
 */
package com.heytap.flutter_tap.router

import android.app.Activity

object ActivityAnimations {
    /**
     * The apply methods compare raw integers against value, because the code travels through
     * intent extras as an Int and not as the enum.
     */
    enum class Animation(val value: Int){
        COMMON(0),
        /**
         * 水平进，水平出
         */
        HORIZONTAL(1),
        /**
         * 底部进，底部出
         */
        VERTICAL(2),
        /**
         * 底部进，透明出
         */
        POPUP(3)
    }

    fun applyOpenAnimation(
        context: Activity,
        animationValue: Int
    ) {
        if (animationValue == ActivityAnimations.Animation.HORIZONTAL.value) {
            context.overridePendingTransition(
                R.anim.flutter_tap_hor_open_enter,
                R.anim.flutter_tap_hor_open_exit
            )
        } else if (animationValue == ActivityAnimations.Animation.VERTICAL.value) {
            context.overridePendingTransition(
                R.anim.flutter_tap_v_open_enter,
                R.anim.flutter_tap_v_open_exit
            )
        } else if (animationValue == ActivityAnimations.Animation.POPUP.value) {
            // Passing 0 as the exit resource means the activity underneath gets no exit animation;
            // only the new page animates in.
            context.overridePendingTransition(
                R.anim.flutter_tap_dialog_enter,
                0
            )
        }
    }

    /**
     * Takes effect only when called right after finish(), as
     * FlutterTapRouteFragmentActivity.finish does.
     */
    fun applyCloseAnimation(
        context: Activity,
        animationValue: Int
    ) {
        if (animationValue == ActivityAnimations.Animation.HORIZONTAL.value) {
            context.overridePendingTransition(
                R.anim.flutter_tap_hor_close_enter,
                R.anim.flutter_tap_hor_close_exit
            )
        } else if (animationValue == ActivityAnimations.Animation.VERTICAL.value) {
            context.overridePendingTransition(
                R.anim.flutter_tap_v_close_enter,
                R.anim.flutter_tap_v_close_exit
            )
        } else if (animationValue == ActivityAnimations.Animation.POPUP.value) {
            // Mirrors the POPUP open: the revealed activity enters with no animation and only the
            // closing page animates out.
            context.overridePendingTransition(
                0,
                R.anim.flutter_tap_dialog_exit
            )
        }
    }
}

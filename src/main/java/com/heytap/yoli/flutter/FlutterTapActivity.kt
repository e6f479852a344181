/*
 * Hosts flutter-tap route pages. Route results come back through RouteCallback.success, which
 * passes them into onActivityResult as an Intent holding an "_flutter_result_" extra. Swipe-back
 * is enabled and edge swipe is off. While the engine loads, a splash screen shows a centred 36dp
 * loading view. It fades that view out over 500 ms before handing over to Flutter.
 */
package com.heytap.yoli.flutter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.heytap.flutter_tap.router.FlutterTapRouteFragmentActivity
import com.heytap.mid_kit.common.RouteMethod
import io.flutter.embedding.android.SplashScreen
import java.util.HashMap

class FlutterTapActivity: FlutterTapRouteFragmentActivity(),
    RouteMethod.RouteCallback {

    /**
     * Nothing shown reassigns this, so getEdgeSwipe reports false.
     */
    private var edgeSwipe: Boolean = false
    private val supportSwipeBack: Boolean = true


    override fun getSupportSwipeBack(): Boolean {
        return supportSwipeBack
    }

    override fun getEdgeSwipe(): Boolean {
        return edgeSwipe
    }

    /**
     * Routes the result through the standard activity-result path, so pages receive it as they
     * would from a launched activity.
     */
    override fun success(requestCode: Int, responseCode: Int, result: Map<String, Any>) {
        onActivityResult(requestCode, responseCode, createIntent(result))
    }

    /**
     * Failures are dropped, so no result reaches onActivityResult.
     */
    override fun error(e: Throwable) {
    }

    private fun createIntent(result: Map<String, Any>): Intent {
        // putExtra needs a Serializable and Map is not, so an existing java.util.HashMap is reused
        // and any other map is copied into one.
        val intent = Intent().putExtra("_flutter_result_", (result as? HashMap<*, *>) ?: HashMap(result))
        return intent
    }

    override fun finish() {
        super.finish()
    }

    override fun provideSplashScreen(): SplashScreen? {
        return FlutterTapSplashScreen()
    }

    internal class FlutterTapSplashScreen: SplashScreen {

        private var splashView: View? = null

        override fun createSplashView(context: Context, savedInstanceState: Bundle?): View? {
            // Inflating with a null parent ignores the layout root's params, so the 36dp square is
            // set explicitly. For example, density 3.0 gives 108 px.
            splashView = LayoutInflater.from(context).inflate(R.layout.flutter_loading, null)
            splashView!!.layoutParams = FrameLayout.LayoutParams(36f.toDp(context), 36f.toDp(context)).apply {
                gravity = Gravity.CENTER
            }
            val container = object : FrameLayout(context) {
                // Background color changes are ignored.
                override fun setBackgroundColor(color: Int) {

                }
            }
            container.addView(splashView)
            return container
        }

        /**
         * Android delivers onAnimationEnd after onAnimationCancel, so the completed flag makes
         * onTransitionComplete run only once. The Elvis fallback runs it immediately when no
         * splash view was created.
         */
        override fun transitionToFlutter(onTransitionComplete: Runnable) {
            splashView?.animate()?.alpha(0.0f)?.setDuration(500L)?.setListener(object : AnimatorListenerAdapter(){
                private var completed = false

                override fun onAnimationEnd(animation: Animator?) {
                   if (completed) return
                   completed = true
                   onTransitionComplete.run()
                }

                override fun onAnimationCancel(animation: Animator?) {
                    if (completed) return
                    completed = true
                    onTransitionComplete.run()

                }
            })
                ?: onTransitionComplete.run()
        }

        /**
         * applyDimension returns a float and toInt truncates it, e.g. 36dp at density 2.625 gives
         * 94.5, which becomes 94.
         */
        fun Float.toDp(context: Context): Int {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this,
                context.resources.displayMetrics).toInt()
        }

    }

}

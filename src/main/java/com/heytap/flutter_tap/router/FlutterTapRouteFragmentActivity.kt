/*
 * Hosts a FlutterBoost FlutterFragment inside a swipe-back activity and reads the page url,
 * params, background mode and close animation from the launching intent. onCreate registers back
 * handling and applies the theme and window transparency before super.onCreate. It then attaches
 * the fragment only on a fresh start, because a recreated activity gets its fragment back from the
 * fragment manager. Lifecycle, permission, result, new-intent, user-leave and memory callbacks are
 * forwarded to that one lazily resolved fragment. The normal theme and splash screen come from
 * this activity's manifest meta-data, and finish replays the transition coded in the animation
 * extra.
 */
package com.heytap.flutter_tap.router

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import com.heytap.flutter_tap.router.swip.SwipeBackActivity
import com.idlefish.flutterboost.containers.BoostFlutterActivity
import com.idlefish.flutterboost.containers.FlutterFragment
import io.flutter.Log
import io.flutter.embedding.android.DrawableSplashScreen
import io.flutter.embedding.android.SplashScreen
import io.flutter.embedding.android.SplashScreenProvider
import io.flutter.plugin.platform.PlatformPlugin

/**
 * FlutterTapRouter-自定义容器
 */
open class FlutterTapRouteFragmentActivity : SwipeBackActivity(), SplashScreenProvider {

    companion object {
        const val TAG = "FlutterTapRouteFragmentActivity"
    }

    /**
     * Lazy so the intent is read on first use; a fragment restored from saved state is reused, else
     * it is built once per activity instance, so later intents never rebuild it or its engine.
     */
    private val fragment: FlutterFragment by lazy {
        (supportFragmentManager.findFragmentById(R.id.fragment_host) as? FlutterFragment)
            ?: FlutterFragment.withNewEngine().url(getContainerUrl()).params(getContainerUrlParams()).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The callback is enabled from the start, so every back press goes to the fragment instead
        // of the default activity back handling.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        // The theme and window flags are set before super.onCreate and setContentView, so they are
        // in place when the layout is inflated.
        switchLaunchThemeForNormalTheme()
        configureWindowForTransparency()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flutter_tap_fragment_host)

        // On recreation the fragment manager restores the committed fragment into fragment_host,
        // and the lazy property finds it there. Replacing it again would discard the restored
        // instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_host, fragment)
                .commit()
        }

        configureStatusBarForFullscreenFlutterExperience()
    }

    /**
     * Switches from the launch theme to the normal theme declared in this activity's
     * manifest meta-data, if one is declared.
     */
    fun switchLaunchThemeForNormalTheme() {
        try {
            val activityInfo = packageManager.getActivityInfo(
                componentName, PackageManager.GET_META_DATA
            )
            val metaData = activityInfo.metaData
            if (metaData != null) {
                // -1 is the sentinel for "no NormalTheme declared", so setTheme only ever receives
                // a real resource id.
                val normalThemeRID = metaData.getInt("io.flutter.embedding.android.NormalTheme", -1)
                if (normalThemeRID != -1) {
                    setTheme(normalThemeRID)
                }
            } else {
                Log.d(TAG, "Using the launch theme as normal theme.")
            }
        } catch (exception: PackageManager.NameNotFoundException) {
            Log.e(
                TAG, "Could not read meta-data for FlutterActivity. Using the launch theme as normal theme."
            )
        }
    }

    override fun provideSplashScreen(): SplashScreen? {
        val manifestSplashDrawable = splashScreenFromManifest
        return if (manifestSplashDrawable != null) {
            // The third argument is the crossfade duration in milliseconds.
            DrawableSplashScreen(manifestSplashDrawable, ImageView.ScaleType.CENTER, 500)
        } else null
    }

    val splashScreenFromManifest: Drawable?
        get() {
            try {
                val activityInfo = packageManager.getActivityInfo(
                    componentName,
                    PackageManager.GET_META_DATA
                )
                val metaData = activityInfo.metaData
                val splashScreenId =
                    if (metaData != null) metaData.getInt("io.flutter.embedding.android.SplashScreenDrawable") else 0
                if (splashScreenId != 0) {
                    // Above Lollipop the theme-aware overload resolves theme attributes inside the
                    // drawable; older levels use the unthemed call.
                    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) resources.getDrawable(
                        splashScreenId,
                        theme
                    ) else resources.getDrawable(splashScreenId)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // This is never expected to happen.
            }
            return null
        }

    /**
     * Makes the [Window] that hosts this activity transparent when the launching [Intent]
     * asks for a transparent background. This also needs `android:windowIsTranslucent`
     * set to `true` in this activity's theme.
     */
    fun configureWindowForTransparency() {
        // Only the transparent mode touches the window; opaque keeps whatever background the theme
        // defines.
        if (backgroundMode === BoostFlutterActivity.BackgroundMode.transparent) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, so the
            // transparent area is not clipped to the usual insets.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }

    fun configureStatusBarForFullscreenFlutterExperience() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // statusBarColor is ARGB, so the 0x40 alpha byte gives black at roughly a quarter
            // opacity, drawn over the Flutter content.
            window.statusBarColor = 0x40000000
            window.decorView.systemUiVisibility = PlatformPlugin.DEFAULT_SYSTEM_UI
        }
    }

    /**
     * Without the background_mode extra the mode is opaque; otherwise the extra is matched to a
     * BackgroundMode constant by its name.
     */
    val backgroundMode: BoostFlutterActivity.BackgroundMode
        get() = if (intent.hasExtra("background_mode")) {
            BoostFlutterActivity.BackgroundMode.valueOf(intent.getStringExtra("background_mode"))
        } else {
            BoostFlutterActivity.BackgroundMode.opaque
        }

    /**
     * An absent url extra becomes an empty string, which is handed to the fragment builder
     * unchanged.
     */
    fun getContainerUrl(): String {
        return intent.getStringExtra("url") ?: ""
    }

    fun getContainerUrlParams(): Map<String, Any> {
        // Params must arrive wrapped in SerializableMap; a missing extra or any other type yields
        // an empty map.
        val msg = (intent.getSerializableExtra("params") as? BoostFlutterActivity.SerializableMap)?.map
        return msg ?: mapOf()
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            fragment.onBackPressed()
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // The forwarding overrides all use the same fragment instance; the first access resolves
        // it through the lazy property.
        fragment.onPostResume()
    }

    override fun onNewIntent(intent: Intent) {
        // The fragment receives the new intent first. getIntent still returns the launch intent
        // here because setIntent is not called, so later reads of url, params and animation see
        // the original values.
        fragment.onNewIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        fragment.onRequestPermissionsResult(
            requestCode, permissions, grantResults
        )
    }

    override fun onUserLeaveHint() {
        fragment.onUserLeaveHint()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        fragment.onTrimMemory(level)
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment.onActivityResult(
            requestCode, resultCode, data
        )
    }

    override fun finish() {
        // super.finish() runs first, so the override applies to this closing transition. The code
        // stored by TapPageRouter at open time is replayed, so a HORIZONTAL open pairs with a
        // HORIZONTAL close. Without the extra, the default transition is kept.
        super.finish()
        if (intent.hasExtra("animation")) {
            val animationValue = intent.getIntExtra("animation", -1)
            ActivityAnimations.applyCloseAnimation(this, animationValue)
        }
    }
}

/*
 * Brings up core components in a fixed order: the core initializer first, then default playback
 * settings, the user-name broadcast receiver, a process-wide network observer, the player, the
 * NearX context and the prevent-drown checker. Each component step is wrapped in its own private
 * method. That method times only its step with System.currentTimeMillis, logs the cost, a
 * main-thread flag and a label under launch_init, and passes the same values to
 * LaunchStat.reportAsyncCall when the step took 50 ms or more. The two settings writes between
 * steps are not wrapped this way.
 */
package com.heytap.yoli.init

import android.app.Application
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.heytap.mid_kit.common.preferences.AppSettings
import com.heytap.mid_kit.common.stat_impl.launch.LaunchStat
import com.heytap.nearx.template.context.Config
import com.heytap.nearx.template.context.NearManager
import com.heytap.player.PlayerInitializer
import com.heytap.playerwrapper.NetworkObserver
import com.heytap.playerwrapper.extension.speed.PlaybackSpeed
import com.heytap.yoli.UserNameChangeReceiver
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.youth_mode.viewModel.PreventDrownChecker

/**
 * 用于配置比较核心的组件
 */
class CoreInitTask(
        private val application: Application,
        val taskStrategy: TaskStrategy,
        name: String,
        strategy: TaskStrategy
) : Task(name, strategy) {

    override fun run() {
        initReadModel()

        // These two writes sit outside any timed span, so their cost never shows up in the
        // launch_init log. Each run of the task resets playback speed to 1.0 and turns
        // mobile-network playback off.
        PlaybackSpeed.setSpeed(1.0f)
        AppSettings.setMobileNetPlay(false)
        initRegisterReceiver()
        initNetInfoObserver()
        initPlayer()
        initNearx()
        initPreventDrownChecker()
    }

    /**
     * 检查是否还原图标
     * */
    private fun initReadModel() {
        val startTime = System.currentTimeMillis()
        AppInitializer.initCore()
        val costTime = System.currentTimeMillis() - startTime
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        Log.i("launch_init", "$costTime ms - $isMainThread - (restore icon)")
        // 耗时较长时上报
        if (costTime >= 50) {
            LaunchStat.reportAsyncCall(
                    AppContextHolder.getInstance().appContext,
                    costTime,
                    ProcessInfoSupplier.getProcessName(AppContextHolder.getInstance().appContext),
                    "restore icon",
                    !isMainThread
            )
        }
    }

    /**
     * The timed span covers creating UserNameChangeReceiver, building its filter and registering
     * it. A slow span is reported under the registerReceiver label.
     */
    private fun initRegisterReceiver() {
        val startTime = System.currentTimeMillis()
        val receiver: BroadcastReceiver = UserNameChangeReceiver()
        val filter = IntentFilter()
        filter.addAction("com.oppo.usercenter.modify_name")
        // The receiver is registered on the application context rather than an activity, so it is
        // not tied to any screen. Only broadcasts carrying the single action added above match the
        // filter.
        application.registerReceiver(receiver, filter)
        val costTime = System.currentTimeMillis() - startTime
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        // The label is both logged and passed to reportAsyncCall. Keep the two identical so a log
        // line can be matched to its report.
        Log.i("launch_init", "$costTime ms - $isMainThread - (registerReceiver)")
        if (costTime >= 50) {
            LaunchStat.reportAsyncCall(
                    AppContextHolder.getInstance().appContext,
                    costTime,
                    ProcessInfoSupplier.getProcessName(AppContextHolder.getInstance().appContext),
                    "registerReceiver",
                    !isMainThread
            )
        }
    }

    private fun initNetInfoObserver() {
        val startTime = System.currentTimeMillis()
        // ProcessLifecycleOwner supplies one lifecycle for the whole app process. The network
        // observer therefore follows the app moving between foreground and background, not any
        // single activity. Adding the same singleton instance again is ignored by the lifecycle
        // registry.
        val owner: LifecycleOwner = ProcessLifecycleOwner.get()
        owner.lifecycle.addObserver(NetworkObserver.getInstance())
        val costTime = System.currentTimeMillis() - startTime
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        Log.i("launch_init", "$costTime ms - $isMainThread - (NetworkObserver.register)")
        if (costTime >= 50) {
            LaunchStat.reportAsyncCall(
                    AppContextHolder.getInstance().appContext,
                    costTime,
                    ProcessInfoSupplier.getProcessName(AppContextHolder.getInstance().appContext),
                    "NetworkObserver.register",
                    !isMainThread
            )
        }
    }

    private fun initPlayer() {
        val startTime = System.currentTimeMillis()
        PlayerInitializer.init(application)
        val costTime = System.currentTimeMillis() - startTime
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        Log.i("launch_init", "$costTime ms - $isMainThread - (playerWrapper)")
        if (costTime >= 50) {
            LaunchStat.reportAsyncCall(
                    AppContextHolder.getInstance().appContext,
                    costTime,
                    ProcessInfoSupplier.getProcessName(AppContextHolder.getInstance().appContext),
                    "playerWrapper",
                    !isMainThread
            )
        }
    }

    private fun initNearx() {
        val startTime = System.currentTimeMillis()
        // A new Config is built from the application on every call and handed to the NearManager
        // singleton.
        NearManager.getInstance().init(Config(application))
        val costTime = System.currentTimeMillis() - startTime
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        Log.i("launch_init", "$costTime ms - $isMainThread - (nearx)")
        if (costTime >= 50) {
            LaunchStat.reportAsyncCall(
                    AppContextHolder.getInstance().appContext,
                    costTime,
                    ProcessInfoSupplier.getProcessName(AppContextHolder.getInstance().appContext),
                    "nearx",
                    !isMainThread
            )
        }
    }

    private fun initPreventDrownChecker() {
        val startTime = System.currentTimeMillis()
        // The returned instance is discarded. The call is made only so the checker singleton is
        // created now, and this span measures that creation.
        PreventDrownChecker.getInstance()
        val costTime = System.currentTimeMillis() - startTime
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        Log.i("launch_init", "$costTime ms - $isMainThread - (prevent drown)")
        if (costTime >= 50) {
            LaunchStat.reportAsyncCall(
                    AppContextHolder.getInstance().appContext,
                    costTime,
                    ProcessInfoSupplier.getProcessName(AppContextHolder.getInstance().appContext),
                    "prevent drown",
                    !isMainThread
            )
        }
    }

}

/*
 * Registers the app's two startup tasks with the shared LaunchDispatcher and triggers their
 * dispatch. initTasks queues one task with a process mode from ProcessInfoSupplier.getLiveValue,
 * which stores a player setting and runs PlayerInitializer. It queues another with the mode from
 * getMediaValue, which sets up the Heytap player from a config carrying interceptors. init then
 * runs whichever tasks are ready. Each task's work is wrapped in logTiming, which logs elapsed
 * milliseconds and whether the work ran on the main looper.
 */
package com.heytap.live.init

import android.app.Application
import android.os.Looper
import androidx.annotation.MainThread
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.heytapplayer.HeytapPlayerConfig
import com.heytap.heytapplayer.HeytapPlayerManager
import com.heytap.yoli.PlayerLogAdapter
import com.heytap.live.business_module.modelstat.RealIpInterceptor
import com.heytap.live.utils.OkHttpClientFactory
import com.heytap.livecommon.playback.PlayerSettings2
import com.heytap.liveplayer.PlayerInitializer
import com.heytap.login.webservice.DeviceIdentifyInterceptor
import okhttp3.Interceptor

object LaunchInitializer {

    private const val versionTag = "YOUR_APP_ID"

    const val TAG = "launch_init"

    fun initTasks(context: Application) {
        addMainTask(context)
        addMediaTask(context)
    }

    /**
     * Tasks that are not ready now stay queued, so a later call dispatches any that have become
     * ready since.
     */
    @MainThread
    fun init() {
        LaunchDispatcher.instance.runReadyTasks()
    }

    @MainThread
    fun addTask(task: InitTask) {
        LaunchDispatcher.instance.addTask(task)
    }

    private fun addMainTask(application: Application) {
        LaunchDispatcher.instance.apply {
            // Only the process mode is set, so async stays false and this task runs on the thread
            // that calls init.
            val strategy = TaskStrategy.Builder().withProcessMode(ProcessInfoSupplier.getLiveValue()).build()
            addTask(MainInitTask(application, strategy, "task_main", strategy))
        }
    }

    private fun addMediaTask(application: Application) {

        // This task is also synchronous, and addTask drops it if LaunchCheck.checkProcess rejects
        // this process mode.
        val strategy = TaskStrategy.Builder().withProcessMode(ProcessInfoSupplier.getMediaValue()).build()

        LaunchDispatcher.instance.addTask(MediaInitTask(application, strategy, "task_media", strategy))
    }

    private fun initPlayer(application: Application) {

        // Both lists go to PlayerConfigSupplier, which hands them to
        // OkHttpClientFactory.buildClient when the player asks for its config.
        val interceptors = ArrayList<Interceptor>()
        interceptors.add(RealIpInterceptor())
        val networkInterceptors = ArrayList<Interceptor>()
        networkInterceptors.add(DeviceIdentifyInterceptor(application))
        HeytapPlayerManager.initialization(PlayerConfigSupplier(application, interceptors, networkInterceptors))

    }

    /**
     * Returns the wall-clock milliseconds spent in method; if method throws, the exception
     * propagates and no time is returned.
     */
    fun measureTime(method: () -> Unit): Long {
        val ms = System.currentTimeMillis()
        method()
        return System.currentTimeMillis() - ms
    }

    /**
     * Logs elapsed milliseconds, whether the current looper is the main one, and the name, e.g.
     * "12 ms - true - (player)"; nothing is logged if method throws.
     */
    fun logTiming(methodName: String, method: () -> Unit) {
        val ms = System.currentTimeMillis()
        method()
        LogFacade.i(
            TAG,
            "${System.currentTimeMillis() - ms} ms - ${Looper.myLooper() == Looper.getMainLooper()} - (${methodName})"
        )
    }


    class MainInitTask(
        private val application: Application,
        private val taskStrategy: TaskStrategy,
        taskName: String,
        strategy: TaskStrategy
    ) : InitTask(taskName, strategy) {
        override fun run() {
            PlayerSettings2.putMoblePlayChoice(false)
            logTiming("playerWrapper") {
                PlayerInitializer.init(application)
            }
        }
    }

    class MediaInitTask(
        private val application: Application,
        private val mediaStrategy: TaskStrategy,
        taskName: String,
        strategy: TaskStrategy
    ) : InitTask(taskName, strategy) {

        override fun run() {
            logTiming("player") {
                initPlayer(application)
            }
        }
    }

    private class PlayerConfigSupplier(
        val application: Application,
        private val interceptors: ArrayList<Interceptor>,
        private val networkInterceptors: ArrayList<Interceptor>,
    ) :
        HeytapPlayerConfig.ConfigSupplier {
        /**
         * Each call builds a fresh config and OkHttp client from the same interceptor lists.
         */
        override fun getConfig(): HeytapPlayerConfig {
            return HeytapPlayerConfig.Builder(application)
                .setEnableExtension(false)
                .setEnableCache(true)
                .setLogger(PlayerLogAdapter())
                .setOkhttpCallFactory(
                    OkHttpClientFactory.buildClient(
                        application,
                        this!!.interceptors,
                        this!!.networkInterceptors
                    )
                )
                .build()
        }
    }
}

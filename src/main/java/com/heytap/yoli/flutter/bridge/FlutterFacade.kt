/*
 * Gives the rest of the app one singleton entry point for FlutterTap. Each of its three methods
 * forwards its arguments, without checks, to FlutterTapManager, FlutterTapCheckTask or
 * FlutterTapAppLogger. The order in which callers invoke them is set outside this object.
 */
package com.heytap.yoli.flutter.bridge

import android.app.Application
import android.content.Context
import com.heytap.mid_kit.common.polltask.PollTaskExecutor
import com.heytap.yoli.flutter.FlutterTapAppLogger
import com.heytap.yoli.flutter.FlutterTapCheckTask
import com.heytap.yoli.flutter.FlutterTapManager

object FlutterFacade {
    /**
     * 在Application的onAttachToApp中调用，进行flutterTap的初始化
     *
     * @param context 上下文对象
     * @param debug   如果是true，表示调试模式下，将打印相应的log日志。
     *                调试模式下为true，线上模式下为false。
     */
    fun onAttachToApp(context: Application, debug: Boolean) {
        // Without @JvmStatic, Java callers reach this method through FlutterFacade.INSTANCE,
        // unlike getIPollTask.
        FlutterTapManager.onAttachToApp(context, debug);
    }


    /**
     * 获取FlutterTap轮询任务类，也就是说，你可以配合PollTaskExecutor，把getIPollTask方法的返回值也加入到轮询队列里，
     * 这样也就跟其他的轮询任务一样，分批次的进行任务的执行获取数据。
     * @param context 上下文对象
     * @param isDebugOpenLog  如果是true，表示调试模式下，将打印相应的log日志。
     *                        调试模式下为true，线上模式下为false。
     * @return 轮询类
     */
    @JvmStatic
    fun getIPollTask(context: Context, isDebugOpenLog: Boolean): PollTaskExecutor.PollTask {
        // Each call builds a new task object, and the debug flag becomes its second constructor
        // argument.
        return FlutterTapCheckTask(context,isDebugOpenLog)
    }

    /**
     * 将手机上已安装的应用列表进行上报。
     */
    fun reportInstalledApps(){
        // No context is passed, so the report relies on whatever FlutterTapAppLogger itself holds.
        FlutterTapAppLogger.reportInstalledApps()
    }

}

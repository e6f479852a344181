/*
 * Handles two ordered-broadcast commands: one replies with the Flutter engine's observatory URI,
 * and the other installs an app package from a local directory through FlutterTapManager. Both
 * commands are refused unless FlutterTapManager.isRunning is true. Every refusal goes through
 * error(), which shows a toast and returns code 0 with the message as the result data. A
 * successful install replies nothing and instead opens FlutterAppListActivity, then uninstalls and
 * reinstalls the package on the main thread.
 */
package com.heytap.yoli.flutter

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import io.flutter.embedding.engine.FlutterJNI
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class FlutterReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "com.heytap.flutter.observatoryUri" -> {
                replyObservatoryUri(context, intent)
                return
            }
            "com.heytap.flutter.install" -> {
                installApp(context, intent)
                return
            }
        }
        // Reached for a null or unrecognised action; each matched branch returns first, so its own
        // result is not overwritten here.
        error(context, "unknown command.")
    }

    private fun replyObservatoryUri(context: Context?, intent: Intent?) {
        if (!FlutterTapManager.isRunning) {
            error(context, "请先启动视频app")
            return
        }

        // The URI stays null until a Flutter engine has started.
        if (FlutterJNI.getObservatoryUri() == null) {
            error(context, "请先启动Flutter 插件")
            return
        }
        setResultCode(Activity.RESULT_OK)
        setResultData(FlutterJNI.getObservatoryUri())
    }

    private fun installApp(context: Context?, intent: Intent?) {
        Log.i("LocalInstallReceiver", "receive local install.")
        if (!FlutterTapManager.isRunning) {
            error(context, "请先启动视频app")
            return
        }
        val appJsonpath = intent?.getStringExtra("app_dir")
        if (appJsonpath == null) {
            error(context, "安装Fpk失败, 参数错误")
            return
        }
        val appDir = File(appJsonpath)
        // The directory must hold both app_info.json and app.fpk, or the request is rejected.
        val appJsonFile = appDir.resolve("app_info.json")
        val appFpkFile = appDir.resolve("app.fpk")
        if (!appDir.isDirectory || !appJsonFile.exists() || !appFpkFile.exists()) {
            error(context, "本地安装文件不存在, 或者没有访问权限, 参数错误")
            return
        }
        // Malformed JSON or a missing "id" throws JSONException here, before anything is
        // installed.
        val json = JSONObject(appJsonFile.readText())
        // The local package is exposed as a file URI, e.g. directory /sdcard/dev gives
        // "file:/sdcard/dev/app.fpk".
        json.put("downloadUrl", appFpkFile.toURI().toString())
        json.put("abTestCategory", "local_dev")
        // Sets the version to the largest Int, 2147483647.
        json.put("version", Int.MAX_VALUE)
        val id = json.getString("id")
        // Dispatchers.Main.immediate runs the block at once when already on the main thread, where
        // onReceive normally runs.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val launch = Intent(context, FlutterAppListActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(this)
            }
            Toast.makeText(context, "开始安装 ${json["id"]}", Toast.LENGTH_SHORT).show()
            // Removes any existing copy with the same id, so the local build replaces it.
            FlutterTapManager.unInstall(id)
            FlutterTapManager.install(json)
            Toast.makeText(context, "安装完成", Toast.LENGTH_LONG).show()
        }

    }


    /**
     * Code 0 equals Activity.RESULT_CANCELED, so callers can tell failure from RESULT_OK.
     */
    private fun error(context: Context?, txt: String) {
        Toast.makeText(context, txt, Toast.LENGTH_LONG).show()
        setResultCode(0)
        setResultData(txt)
    }
}

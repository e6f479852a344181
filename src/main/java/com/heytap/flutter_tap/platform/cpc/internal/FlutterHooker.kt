/*
 * Points Flutter's embedding loader at a downloaded app's AOT library and assets before the engine
 * starts. hook checks the install directory and takes the device ABI from the host's native
 * library directory. If the app ships libapp.so for that ABI, it starts FlutterMain, overwrites
 * FlutterLoader's private aotSharedLibraryName by reflection, then completes initialization with a
 * flutter-assets-dir argument. Otherwise it throws, listing which debug and release files were
 * found. flutterIsInited reads FlutterLoader's private initialized flag, so hook does nothing once
 * an engine is already up.
 */
package com.heytap.flutter_tap.platform.cpc.internal

import android.content.Context

import com.heytap.browser.common.log.CommonLog
import com.heytap.flutter_tap.platform.cpc.FlutterTapApp

import io.flutter.embedding.engine.FlutterShellArgs
import io.flutter.embedding.engine.loader.FlutterLoader
import io.flutter.view.FlutterMain

import java.io.File

internal object FlutterHooker {

  private const val UP_TRAVERSAL_PATH = "../../../../../../../../../../../.."

  /**
   * Caches only a true reading of FlutterLoader's initialized flag; while false, every check reads
   * the field again.
   */
  private var flutterInitialized = false

  /**
   * Set only after a successful release hook; stays null if hook returns early or throws.
   */
  var runningApp: FlutterTapApp? = null

  fun startInitialization(context: Context) {
    FlutterMain.startInitialization(context.applicationContext)
  }

  fun hook(context: Context, app: FlutterTapApp, isDebugPlatform: Boolean) {
    if (flutterIsInited()) {
      return
    }
    val appDir = app.installDir

    fun checkTransferPath() {
      if (!appDir.isDirectory) {
        throw IllegalStateException("appDir must be directory.")
      }
    }
    checkTransferPath()

    // Used only in the exception text; finding these debug files never selects a load path.
    val hasDebugVersionFile =
        appDir.resolve("assets").resolve("flutter_assets").resolve("kernel_blob.bin").isFile &&
        appDir.resolve("assets").resolve("flutter_assets").resolve("vm_snapshot_data").isFile &&
        appDir.resolve("assets").resolve("flutter_assets").resolve("isolate_snapshot_data").isFile

    // The last segment of nativeLibraryDir names the ABI folder, for example ".../lib/arm64" gives
    // "arm64", which becomes "arm64-v8a".
    val abi = context.applicationInfo.nativeLibraryDir.substringAfterLast(File.separator).toBuildAbi()

    // Path of the app's libapp.so for the device ABI, whether or not it exists
    fun checkAppNativeLibFile() : File? {
      val libDir = app.nativeLibDir ?: return null
      val abiDir = libDir.resolve(abi)

      return abiDir.resolve("libapp.so")
    }
    val hasReleaseVersionFile = checkAppNativeLibFile()?.isFile == true
    val appNativeLibFile = checkAppNativeLibFile()

    val assetsDir = appDir.resolve("assets").resolve("flutter_assets")
    if (hasReleaseVersionFile) {
      // 下载的是AOT版本的，动态化runtime（非debug）版本
      val assetsArgs = FlutterShellArgs(emptyArray())
      assetsArgs.add("--flutter-assets-dir=$assetsDir")
      CommonLog.e("FlutterTap", "aotSharedLibraryName: $appNativeLibFile")
      FlutterMain.startInitialization(context.applicationContext)
      // This field is set after startInitialization and before ensureInitializationComplete, which
      // reads it when building the engine arguments.
      val aotSharedLibNameField =
        FlutterLoader::class.java.getDeclaredField("aotSharedLibraryName")
          .apply { isAccessible = true }

      aotSharedLibNameField.set(FlutterLoader.getInstance(), appNativeLibFile.toString())
      FlutterMain.ensureInitializationComplete(context.applicationContext, assetsArgs.toArray())

      this@FlutterHooker.runningApp = app

      return
    }

    // Reached whenever libapp.so for this ABI is not a file, including when app.nativeLibDir is
    // null.
    throw IllegalStateException(
      """
        fpk build debug(${hasDebugVersionFile}) not same with platform debug(false)    
        appDir: ${appDir}
        hasDebugVersionFile: $hasDebugVersionFile
            files in flutter_assets: ${assetsDir.list()?.joinToString { it }}
            kernel_blob.bin: ${assetsDir.resolve("kernel_blob.bin").isFile}
            vm_snapshot_data: ${assetsDir.resolve("vm_snapshot_data").isFile}
            isolate_snapshot_data: ${assetsDir.resolve("isolate_snapshot_data").isFile}
        hasReleaseVersionFile: $hasReleaseVersionFile
            app.nativeso: $appNativeLibFile
        """.trimIndent()
    )
  }

  /**
   * Converts the ABI folder names used under nativeLibraryDir to build ABI names; any other name,
   * such as "x86", passes through unchanged.
   */
  private fun String.toBuildAbi(): String {
    return when (this) {
      "arm" -> "armeabi-v7a"
      "arm64" -> "arm64-v8a"
      else -> this
    }
  }

  fun flutterIsInited(): Boolean {
    if (!flutterInitialized) {
      val initializedField = FlutterLoader::class.java.getDeclaredField("initialized")
          .apply { isAccessible = true }
      flutterInitialized = initializedField.get(FlutterLoader.getInstance()) as Boolean
    }

    return flutterInitialized
  }
}

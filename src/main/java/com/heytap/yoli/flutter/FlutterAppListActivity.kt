/*
 * Lists the Flutter apps known to FlutterTapPlatform and lets the user open, uninstall or inspect
 * each one, force an update, or switch the build environment. The activity stays registered as a
 * platform listener for its whole lifetime. Every download, install, start or uninstall event
 * rebuilds the list from the platform's current apps. The environment choice is stored in
 * FlutterTapManager.buildType and mirrored in a local field, which drives the label and decides
 * whether a switch is needed.
 */
package com.heytap.yoli.flutter

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.flutter_tap.platform.cpc.FlutterTapApp
import com.heytap.flutter_tap.platform.cpc.FlutterTapListener
import com.heytap.flutter_tap.platform.cpc.FlutterTapPlatform
import com.heytap.mid_kit.common.base.BaseActivity
import java.io.File

@Route(path = "/flutter/app_list")
public class FlutterAppListActivity : BaseActivity() {

  private lateinit var listView: RecyclerView
  private val adapter = AppAdapter()

  /**
   * Index into the two-item dialog: 0 is the Release label and 1 the Master label; it is -1 until
   * onCreate reads it from FlutterTapManager.
   */
  private var buildType = -1
  /**
   * Holds the dialog's pending selection while the dialog is open, and is reset to -1 when the
   * dialog is dismissed.
   */
  private var tmpBuildType = -1

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.flutter_app_list)
    findViewById<View>(R.id.update).setOnClickListener {
      forceUpdateApps()
    }
    FlutterTapPlatform.addListener(listener)
    // Runs before the adapter is attached, so the lateinit apps list is set before RecyclerView
    // asks for the item count.
    refreshList()
    listView = findViewById(R.id.flutter_list)
    listView.layoutManager = LinearLayoutManager(this)
    listView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    listView.adapter = adapter
    refreshLastUpdate()

    buildType = FlutterTapManager.buildType
    refreshBuildType()

    findViewById<View>(R.id.switch_build).setOnClickListener {
      // Starts from the current choice, so pressing OK without picking anything passes the same
      // value and switchBuildType returns early.
      tmpBuildType = buildType
      AlertDialog.Builder(this)
        .setIconAttribute(android.R.attr.alertDialogIcon)
        .setTitle("切换完毕后, 会自动重新下载, 建议重启app")
        .setSingleChoiceItems(arrayOf("打包环境: Release分支,手动管理", "打包环境: Master分支,自动构建"), buildType) { _, which ->
          tmpBuildType = which
        }.setPositiveButton(
          "确定"
        ) { _, _ -> switchBuildType(tmpBuildType) }
        .setNegativeButton(
          "取消"
        ) { dialog, _ -> dialog.dismiss() }
        .setOnDismissListener { tmpBuildType = -1 }
        .show()
    }
  }

  @SuppressLint("SetTextI18n")
  private fun refreshLastUpdate() {
    findViewById<TextView>(R.id.lastUpdate).text = "最近更新: ${
      DateFormat.format("yyyyMMdd kk:mm:ss", FlutterTapManager.lastUpdateTimestamp)
    }"
  }

  private fun refreshList() {
    // The platform's apps are turned into key/value pairs and only the values are kept, in
    // iteration order; the whole list is then redrawn.
    adapter.apps = FlutterTapPlatform.apps.toList().map { it.second }
    adapter.notifyDataSetChanged()
  }

  override fun onDestroy() {
    // Unregistering stops platform events from refreshing the views of a destroyed activity.
    FlutterTapPlatform.removeListener(listener)
    super.onDestroy()
  }

  /**
   * Every callback rebuilds the whole list, so each status change shows up in the rows without
   * tracking which app changed.
   */
  private val listener = object : FlutterTapListener {
    override fun onAppDownloadStarted(app: FlutterTapApp) {
      refreshList()
    }

    override fun onAppDownloadComplete(app: FlutterTapApp, success: Boolean, ex: Exception?) {
      refreshList()
    }

    override fun onAppInstallStarted(app: FlutterTapApp) {
      refreshList()
    }

    override fun onAppInstallComplete(app: FlutterTapApp, success: Boolean, ex: Exception?) {
      refreshList()
    }

    override fun onAppStarted(app: FlutterTapApp) {
      refreshList()
    }

    override fun onAppStartedFailed(app: FlutterTapApp, ex: Throwable) {
      refreshList()
    }

    override fun onAppUninstalled(app: FlutterTapApp) {
      refreshList()
    }
  }

  private fun switchBuildType(buildType: Int) {
    // Returns early when OK is pressed without a new choice; otherwise the value is saved in the
    // manager, mirrored locally, shown, and the manager is restarted.
    if (this.buildType == buildType) return
    FlutterTapManager.buildType = buildType
    this.buildType = buildType
    refreshBuildType()
    FlutterTapManager.restart()
  }

  private fun refreshBuildType() {
    // Any value other than 1, including -1, shows the Release label.
    findViewById<TextView>(R.id.build_type).text =
      if (buildType != 1)
        "打包环境: Release分支,手动管理"
      else
        "打包环境: Master分支,自动构建"
  }

  private fun forceUpdateApps() {
    FlutterTapManager.forceUpdate()
  }

  private fun open(app: FlutterTapApp) {
    FlutterTapManager.openFlutterUrl(this, app.entranceRoute, false)
  }

  private fun unInstall(app: FlutterTapApp) {
    FlutterTapManager.unInstall(app.id)
  }

  private fun showAppInfo(app: FlutterTapApp) {
    val info = TextView(this).apply { text = buildAppInfo(app) }
    AlertDialog.Builder(this).setView(info).show()
  }

  private fun buildAppInfo(app: FlutterTapApp): String {
    // trimIndent strips the shared leading spaces. The abi entry is the last segment of the native
    // library directory: ".../lib/arm64" gives "arm64", which also selects lib/arm64/libapp.so
    // under the install dir for the app.so check.
    return """
            id:                ${app.id}
            name:              ${app.name}
            version:           ${app.versionName}
            entranceRoute:     ${app.entranceRoute}
            platformVersion:   ${app.platformVersion}
            status:            ${app.status.name}
            buildSHA:          ${app.buildSHA}
            abTestCategory:    ${app.abTestCategory}
            abTestDescription: ${app.abTestDescription}
            autoInstall:       ${app.autoInstall}
            downloadUrl:       ${app.downloadUrl}
            installDir:        ${app.installDir.absolutePath}
            abi_dir:           ${applicationInfo.nativeLibraryDir.substringAfterLast(java.io.File.separator)}
            kernel_blob.bin:   ${app.installDir.resolve("assets").resolve("flutter_assets").resolve("kernel_blob.bin").isFile}
            vm_snapshot_data:  ${app.installDir.resolve("assets").resolve("flutter_assets").resolve("vm_snapshot_data").isFile}
            isolate_snapshot_data: ${app.installDir.resolve("assets")
      .resolve("flutter_assets")
      .resolve("isolate_snapshot_data").isFile}
            app.so             ${app.installDir.resolve("lib").resolve(
      applicationInfo.nativeLibraryDir.substringAfterLast(
        java.io.File.separator
      )
    ).resolve("libapp.so").isFile}
        """.trimIndent()
  }

  private inner class AppAdapter :
    RecyclerView.Adapter<AppViewHolder>() {
    /**
     * Set by refreshList before the adapter is attached; reading it earlier would throw.
     */
    lateinit var apps: List<FlutterTapApp>

    override fun getItemCount(): Int = apps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
      return AppViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.flutter_app_item, null).apply {
          layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
        })
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
      val app = apps[position]
      holder.title.text = app.id
      holder.version.text = app.versionName
      holder.status.text = app.status.name
      // Listeners are set again on every bind, so a recycled holder acts on the app now at its
      // position.
      holder.open.setOnClickListener { open(app) }
      holder.unInstall.setOnClickListener { unInstall(app) }
      holder.itemView.setOnClickListener { showAppInfo(app) }
    }

  }

  /**
   * Looks up the row's views once per holder instead of on every bind.
   */
  private class AppViewHolder(item: View) : RecyclerView.ViewHolder(item) {
    private val itemRoot: View = itemView
    val title: TextView = itemRoot.findViewById(R.id.title)
    val status: TextView = itemRoot.findViewById(R.id.state)
    val open: Button = itemRoot.findViewById(R.id.open)
    val unInstall: Button = itemRoot.findViewById(R.id.uninstall)
    val version: TextView = itemRoot.findViewById(R.id.version)
  }

}

/*
 * Debug screen that shows plugins known to RePlugin, the subset marked active in a JSON status map
 * passed in the intent, and live OkDownload progress, and can install or uninstall plugins.
 * onCreate binds the views, then init builds the apk path and fills all three lists. The download
 * list is rebuilt by a main-thread Runnable that reposts itself every second while isThisAct is
 * true, and onDestroy clears that flag. Installing runs RePlugin.install on a worker thread and
 * reports back through handler messages 1, 2 and 3; message 3 also refreshes both plugin lists.
 */
package com.heytap.abt.dev

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import com.alibaba.fastjson.JSONObject
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadTask
import com.qihoo360.replugin.RePlugin
import com.qihoo360.replugin.model.PluginInfo

import java.util.ArrayList

class PluginListShowAct : Activity() {

    val TAG = "PluginListShowAct"

    /**
     * Absolute apk path that btnInstall hands to RePlugin; it is empty until init sets it.
     */
    var path = ""

    /**
     * Created by btnInstall, shown on message 1 and dismissed on message 2 or 3 in handler.
     */
    var pd: ProgressDialog? = null

    var lvInstall: ListView? = null
    var lvtakeEffect: ListView? = null
    var pathTv: TextView? = null
    var lvDownLoad: ListView? = null

    /**
     * Keeps the one-second refresh loop in getDownLoadProgress alive; set true when a loop starts
     * and false in onDestroy.
     */
    var isThisAct = false

    /**
     * 用于获取哪些插件已经生效
     */
    var stringJson: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plugin_list_show)
        pathTv = findViewById(R.id.tv_path)
        lvInstall = findViewById(R.id.lv_installIng)
        lvtakeEffect = findViewById(R.id.lv_takeeffect)
        lvDownLoad = findViewById(R.id.lv_download)
        init()
    }

    fun init() {
        // The apk is expected at <external files dir>/file/plugin.apk; the !! throws if
        // getExternalFilesDir returns null, as it does when external storage is unavailable.
        path = getExternalFilesDir("file")!!.path + "/plugin.apk"
        pathTv?.setText(path)

        // The extra is expected to be a JSON object mapping package names to booleans, which
        // getEffectPluginInfo parses.
        stringJson = if (intent.getSerializableExtra("first_page_status") == null) null//null时，要转换成null，而不是"null"
        else intent.getSerializableExtra("first_page_status") as String

        getPlugininfo()
        getEffectPluginInfo()
        // Started last and keeps running after init returns, rescheduling itself once a second.
        getDownLoadProgress(this)
    }

    /**
     * 获取已经缓存成功的插件以及插件信息
     */
    fun getPlugininfo() {
        val pluginInfoList: List<PluginInfo>? = RePlugin.getPluginInfoList()
        // A null list leaves the installed ListView as it was rather than clearing it.
        if (pluginInfoList != null) {
            for (pluginInfo in pluginInfoList) {
                val packAgeName: String? = pluginInfo.getPackageName()
                Log.e(TAG, "packAgeName = " + packAgeName)
                val pluginName: String? = pluginInfo.getName()
                Log.e(TAG, "name = " + pluginName)
                val pluginVersion: Int = pluginInfo.getVersion()
                Log.e(TAG, "version = " + pluginVersion)
            }
            // A new adapter replaces the old one on every call instead of updating it.
            lvInstall?.setAdapter(ListAdapter(pluginInfoList, this))
        }
    }


    /**
     * 获取已经生效的插件以及插件信息
     */
    fun getEffectPluginInfo() {
        val pluginInfoList = RePlugin.getPluginInfoList()
        val hashMapStatus = java.util.HashMap<String?, Boolean?>()

        // Each key is copied with its boolean, e.g. {"a.b":true,"c.d":false} gives a.b -> true and
        // c.d -> false. Null or empty JSON leaves the map empty, so no plugin counts as active.
        if (!TextUtils.isEmpty(stringJson)) {
            val jobj: JSONObject = JSONObject.parseObject(stringJson)
            for (key in jobj.keys) {
                hashMapStatus[key.toString()] = jobj.getBoolean(key.toString())
            }
        }

        val pluginList = java.util.ArrayList<PluginInfo>()
        for (pluginInfo: PluginInfo in pluginInfoList) {
            if (!TextUtils.isEmpty(pluginInfo.getPackageName())) {
                // A plugin is kept only if its package name is non-empty and maps to true; a
                // missing key or false excludes it.
                if (hashMapStatus[pluginInfo.getPackageName()] != null) {
                    if (hashMapStatus[pluginInfo.getPackageName()]!!) {
                        pluginList.add(pluginInfo)
                    }
                }
            }
        }
        lvtakeEffect?.setAdapter(ListAdapter(pluginList, this))
    }

    /**
     * 获取下载状态及进度
     */
    fun getDownLoadProgress(context: Context) {
        // Each call posts its own self-repeating Runnable on a new Handler, and loops started
        // earlier keep running alongside it.
        isThisAct = true
        val apk = Handler()
        val showProgress: Runnable = object : Runnable {
            override fun run() {
                //假设一秒钟更新一次界面元素
                if (isThisAct) {
                    // The next tick is queued before this one does its work, so once isThisAct
                    // turns false the current tick still runs but none follows.
                    apk.postDelayed(this, 1000)
                }

                val downloading: kotlin.collections.Map<String, DownloadTask> = OkDownload.getInstance().getTaskMap()
                val list = ArrayList<Progress>()
                // Takes each task's Progress object; the map's iteration order sets the row order.
                for (value in downloading.entries.toTypedArray()) {
                    list.add(value.value.progress)
                }

                // A fresh adapter each second redraws the whole download list.
                lvDownLoad?.setAdapter(PluginDownLoadProgressListAdapter(list, context))
                Log.e(TAG, "刷新下载状态...")
            }
        }
        apk.post(showProgress)
    }

    /**
     * 自定义适配器，刷新UI
     */
    class ListAdapter(
        da: List<PluginInfo>,
        co: Context
    ) :
        BaseAdapter() {
        var data: List<PluginInfo>?
        var context: Context?

        init {
            this.data = da
            this.context = co
        }

        override fun getCount(): Int {
            // Returns the list size; it throws only when data is null.
            val mDataNum = if (null != data) data?.size else null
            if (mDataNum == null) {
                throw  NullPointerException()
            }
            return mDataNum
        }

        override fun getItem(position: Int): Any {
            val listData = if (null != data) data?.get(position) else null
            if (listData == null) {
                throw  NullPointerException()
            }
            return listData
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        @SuppressLint("ViewHolder", "InflateParams", "SetTextI18n")
        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            val inflater = LayoutInflater.from(context)

            // A new row is inflated for every position and convertView is ignored; with a null
            // root, the layout params of the row's root element are dropped.
            val rowView: View = inflater.inflate(R.layout.item_list, null)
            // If dataBeans is null, string concatenation prints "null" in each field below.
            val dataBeans: PluginInfo? = if (null != data) data?.get(position) else null
            // 获取listview的每个item中的控件
            val tv_name: TextView = rowView.findViewById(R.id.tv_name)
            tv_name.text = " pluginName=" + dataBeans?.getName()
            val tv_pagName: TextView = rowView.findViewById(R.id.tv_pagName)
            val tv_version: TextView = rowView.findViewById(R.id.tv_version)
            tv_pagName.text = "packAgeName=" + dataBeans?.getPackageName()
            tv_version.text = "versionCode=" + dataBeans?.getVersion()
            return rowView
        }
    }

    /**
     * 下载进度自定义适配器，刷新UI
     */
    class PluginDownLoadProgressListAdapter(
        da: List<Progress>,
        co: Context
    ) :
        BaseAdapter() {

        var data: List<Progress>?
        var context: Context?

        init {
            this.data = da
            this.context = co
        }

        override fun getCount(): Int {
            val mDataNum = if (null != data) data?.size else null
            if (mDataNum == null) {
                throw  NullPointerException()
            }
            return mDataNum
        }

        override fun getItem(position: Int): Any {
            val listData = if (null != data) data?.get(position) else null
            if (listData == null) {
                throw  NullPointerException()
            }
            return listData
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        @SuppressLint("ViewHolder", "InflateParams", "SetTextI18n")
        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            val inflater = LayoutInflater.from(context)
            val rowView: View = inflater.inflate(R.layout.item_list_download, null)

            val listData: Progress? = if (null != data) data?.get(position) else null

            // 获取listview的每个item中的控件
            val tvSize: TextView = rowView.findViewById(R.id.tv_size)
            // Byte counts are integer-divided down to whole MB, e.g. 5,767,168 of 10,485,760 bytes
            // shows "5MB/10MB".
            tvSize.text = "下载情况：" + listData?.currentSize!! / 1024 / 1024 + "MB/" + listData.totalSize / 1024 / 1024 + "MB"

            val tvCurrentSize: TextView = rowView.findViewById(R.id.tv_currentSize)
            // Multiplying before dividing keeps the integer percent accurate:
            // 5,767,168*100/10,485,760 = 55.
            val cur = listData.currentSize * 100 / listData.totalSize
            tvCurrentSize.text = "下载百分比：" + cur + "%"


            val tvSpeed: TextView = rowView.findViewById(R.id.tv_netspeed)
            // Speed is in bytes per second and is integer-divided to KB/s, e.g. 153,600 shows
            // 150KB/S.
            tvSpeed.text = "此时网速：" + listData.speed / 1024 + "KB/S"

            val tvStatus: TextView = rowView.findViewById(R.id.tv_status)
            tvStatus.text = "此时状态：" + getStatus(listData.status)
            return rowView
        }

        /**
         * Maps Progress status constants to labels; any unknown value gets the NONE label with a
         * trailing dash so the two cases can be told apart.
         */
        fun getStatus(status: Int): String {
            return when (status) {
                Progress.NONE -> "无状态"
                Progress.WAITING -> "等待"
                Progress.LOADING -> "下载中..."
                Progress.PAUSE -> "暂停"
                Progress.ERROR -> "错误"
                Progress.FINISH -> "完成"
                else -> "无状态-"
            }
        }
    }

    /**
     * 安装插件，可能会耗时
     */
    @SuppressLint("ShowToast")
    fun btnInstall(view: View) {
        // The path is empty only before init runs; this check does not test whether the file
        // exists.
        if (TextUtils.isEmpty(path)) {
            showToast("路径下没有插件")
            return
        }

        // The cancelable argument is true, but setCancelable(false) below overrides it, so the
        // back key cannot dismiss the dialog.
        pd = ProgressDialog.show(this, "", "安装中，请稍等...", true, true)
        pd?.setCancelable(false)
        object : Thread() {
            override fun run() {
                super.run()
                // Message 1 shows the dialog, which ProgressDialog.show has already displayed.
                handler.sendEmptyMessage(1)
                // RePlugin.install blocks, which is why it runs on this worker thread; a null
                // result means failure.
                val info: PluginInfo? = RePlugin.install(path)
                if (info == null) {            //说明安装失败
                    handler.sendEmptyMessage(2)
                    Log.e(TAG, "===安装失败")
                } else {
                    // The plugin is preloaded before message 3 refreshes the lists.
                    RePlugin.preload(info)
                    //已经安装完成了
                    handler.sendEmptyMessage(3)
                    Log.e(TAG, "===安装成功")
                }
            }
        }.start()
    }

    /**
     * 显示安装相关状态
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    pd?.show()
                    Log.e(TAG, "===启动dialog")
                }
                2 -> {
                    pd?.dismiss()
                    Log.e(TAG, "===关闭dialog")
                    showToast("安装失败");
                }
                3 -> {
                    // Both lists are re-read so the newly installed plugin appears.
                    getPlugininfo()
                    getEffectPluginInfo()
                    pd?.dismiss()
                    showToast("安装成功")
                }
            }
        }
    }


    /**
     * 显示toast
     */
    fun showToast(str: String) {
        Toast.makeText(this@PluginListShowAct, str, Toast.LENGTH_SHORT).show()
    }


    /**
     * 卸载插件，可能耗时
     */
    fun btnUnInstallAll(view: View?) {
        val pluginInfoList = RePlugin.getPluginInfoList()
        // Every listed plugin is uninstalled by package name; the toast says the change takes
        // effect after a restart.
        if (pluginInfoList == null || pluginInfoList.size <= 0) {
            showToast("没有安装插件");
        } else {
            for (c in pluginInfoList) {
                RePlugin.uninstall(c.packageName)
            }
            showToast("已卸载所有插件，重启生效")
        }
    }


    fun tvInstallIng(view: View?) {
        // Re-queries RePlugin and rebuilds the installed list.
        getPlugininfo()
    }

    fun takeEffect(view: View?) {
        // Re-parses stringJson against the current plugin list.
        getEffectPluginInfo()
    }

    fun downLoadProgress(view: View?) {
        // Starts another refresh loop next to any already running.
        getDownLoadProgress(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the current tick finish but stops further rescheduling of the download loop.
        isThisAct = false
    }

}

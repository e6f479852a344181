/*
 * Receives the end of one bundle download from the okserver download task and turns it into
 * statistics events and an install. On an error it logs the url, then reports a download-fail
 * event, plus the exception text when there is one, but only when extra2 holds a BundleInfo. On
 * success it reports download-success and start-install events, then hands the saved path to
 * ABTestManager2.installPlugin even when extra2 holds no BundleInfo.
 */
package com.heytap.abt.logicmanager

import com.heytap.abt.api.PluginConstants
import com.heytap.abt.api.bean.BundleInfo
import com.heytap.abt.api.log.LogHelper
import com.heytap.abt.logicmanager.stat.StatisticsReporter
import com.lzy.okgo.model.Progress
import com.lzy.okserver.download.DownloadListener
import java.io.File

/**
 * Follows one bundle download (tagged by its url): reports its end and installs the finished file.
 * The BundleInfo travels in the task's extra2.
 */
class BundleDownloadListener(tag: String?) : DownloadListener(tag) {

    override fun onError(progress: Progress) {
        LogHelper.error(ABTestManager2.TAG, "download[%s] failed: %s", progress.url.orEmpty(), progress.exception?.toString().orEmpty())
        val bundleInfo = progress.extra2 as? BundleInfo ?: return
        StatisticsReporter.reportEvent(PluginConstants.getDownloadFailEvent(), bundleInfo.bundleId, bundleInfo.totalVersion)
        progress.exception?.let {
            StatisticsReporter.reportException(PluginConstants.getDownloadFailEvent(), bundleInfo.bundleId, bundleInfo.totalVersion, it.toString())
        }
    }

    override fun onFinish(file: File?, progress: Progress) {
        val bundleInfo = progress.extra2 as? BundleInfo
        LogHelper.verbose(ABTestManager2.TAG, "download[%s] finished, savePath: %s", progress.url.orEmpty(), file?.absolutePath.orEmpty())
        bundleInfo?.let {
            StatisticsReporter.reportEvent(PluginConstants.getDownloadSuccEvent(), it.bundleId, it.totalVersion)
            StatisticsReporter.reportEvent(PluginConstants.getStartInstallEvent(), it.bundleId, it.totalVersion)
        }
        // The file's absolute path is preferred; a null file falls back to the path the task
        // recorded in progress.
        ABTestManager2.installPlugin(file?.absolutePath ?: progress.filePath, bundleInfo)
    }
}

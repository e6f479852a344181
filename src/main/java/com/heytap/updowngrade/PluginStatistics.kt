/*
 * Builds string event maps for plugin downgrade and crash statistics and hands them, with the
 * event type, to the reporter that InterfaceImplHolder holds. Both methods store the bundle id and
 * version code under the same keys, and the crash variant also adds the stack log. Each event is
 * written to the debug log before it is reported. The two type-name constants are values a caller
 * can pass as statisType.
 */
package com.heytap.updowngrade

import android.content.Context
import com.heytap.abt.api.InterfaceImplHolder
import com.heytap.abt.api.PluginConstants
import com.heytap.abt.api.log.LogHelper

class PluginStatistics {

    companion object {

        @JvmStatic
        val downGradeTypeName = "pluginDownGrade"

        @JvmStatic
        val crashTypeName = "pluginCrash"

        @JvmStatic
        fun reportStatistic(context: Context, statisType: String, bundleId: String, versionCode: Int) {
            val eventMap = HashMap<String, String>()
            eventMap[PluginConstants.getPkgNameKey()] = bundleId
            // The map holds only strings, so the version code is stored in decimal, e.g. 120
            // becomes "120".
            eventMap[PluginConstants.getVersionCodeKey()] = "" + versionCode
            LogHelper.debug("PluginStatistic", "bundleId:" + bundleId + " versionCode:" + versionCode + " statisType:" + statisType)
            // The safe call means that with no reporter registered nothing is sent and no
            // exception is thrown.
            InterfaceImplHolder.getInstance().getReporter()?.report(context, statisType, eventMap)

        }

        @JvmStatic
        fun reportCrash(context: Context, statisType: String, bundleId: String, versionCode: Int, stackLog: String) {
            val eventMap = HashMap<String, String>()
            eventMap[PluginConstants.getPkgNameKey()] = bundleId
            eventMap[PluginConstants.getVersionCodeKey()] = "" + versionCode
            eventMap[PluginConstants.getCrashLogKey()] = stackLog
            LogHelper.debug("PluginStatistic", "bundleId:" + bundleId + " versionCode:" + versionCode + " statisType:"
                + statisType + "stackLog:" + stackLog)
            InterfaceImplHolder.getInstance().getReporter()?.report(context, statisType, eventMap)

        }

    }
}

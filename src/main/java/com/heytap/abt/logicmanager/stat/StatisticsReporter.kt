/*
 * Forwards statistics events to the reporter registered in InterfaceImplHolder. It passes the
 * application from AppHolder, the event type and a string map keyed by PluginConstants. The
 * exception variant adds the exception text under its own key.
 */
package com.heytap.abt.logicmanager.stat

import com.heytap.abt.api.InterfaceImplHolder
import com.heytap.abt.api.PluginConstants
import com.heytap.abt.logicmanager.AppHolder

class StatisticsReporter {

    companion object {

        fun reportEvent(statisType: String, bundleId: String, versionCode: Long) {
            val bundleInfoMap = hashMapOf<String, String>().apply {
                put(PluginConstants.getPkgNameKey(), bundleId)
                // The version code is stored as a decimal string because the map holds only
                // strings.
                put(PluginConstants.getVersionCodeKey(), versionCode.toString())
            }
            // If no reporter is registered, getReporter gives null and the event is dropped
            // without error.
            InterfaceImplHolder.getInstance().getReporter()
                ?.report(AppHolder.getInstance().app, statisType, bundleInfoMap)
        }

        fun reportException(
            statisType: String,
            bundleId: String,
            versionCode: Long,
            exception: String
        ) {
            val bundleInfoMap = hashMapOf<String, String>().apply {
                put(PluginConstants.getPkgNameKey(), bundleId)
                put(PluginConstants.getVersionCodeKey(), versionCode.toString())
                put(PluginConstants.getCollectExcepLogEvent(), exception)
            }
            InterfaceImplHolder.getInstance().getReporter()
                ?.report(AppHolder.getInstance().app, statisType, bundleInfoMap)
        }
    }
}

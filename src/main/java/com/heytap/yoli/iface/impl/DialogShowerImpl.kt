/*
 * Shows a dialog picked by a string key: one key builds a fragment whose arguments come from the
 * parameter map and shows it on the given manager, the other passes a context to a test dialog;
 * any other key does nothing.
 */
package com.heytap.yoli.iface.impl

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.heytap.yoli.maintab.ui.TransmitDialogFragment
import com.heytap.yoli.pluginmanager.plugin_api.api.IShwoDialog
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.push.MCSTestDialog
import java.io.Serializable

internal class DialogShowerImpl : IShwoDialog {

    override fun showDialog(manager: FragmentManager?, who: String, param: Map<String, Any?>) {

        when (who) {

            "showTransmitDialog" -> {

                val fragment = TransmitDialogFragment()

                val bundle = Bundle()
                // These casts run outside the try block, so a missing or wrongly typed info,
                // comFrom, isLauncherByPush or position entry throws to the caller. The map keys
                // differ from the bundle keys.
                bundle.putSerializable("FeedsVideoInterestInfo", param["info"] as FeedsVideoInterestInfo)
                bundle.putInt("come_from", param["comFrom"] as Int)
                bundle.putBoolean("launcher_by_push", param["isLauncherByPush"] as Boolean)
                // Only pageID and tag may be null.
                bundle.putString("pageid", param["pageID"] as String?)
                bundle.putInt("position", param["position"] as Int)
                val tag = param["tag"] as String?
                fragment.arguments = bundle
                try {
                    // With a null manager the dialog is silently not shown.
                    manager?.run {
                        fragment.show(this, tag)
                    }
                } catch (e: Exception) {
                    // Failures from show are only printed and never reach the caller.
                    e.printStackTrace()
                }
            }
            "showMCSTestDialog"->{
                // Throws if the context entry is missing.
                MCSTestDialog.showMCSTestDialog(param["context"] as Context)
            }
        }
    }
}

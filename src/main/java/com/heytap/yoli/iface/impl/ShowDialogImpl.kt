/*
 * Shows one of two dialogs chosen by the who string, taking its inputs from an untyped parameter
 * map; any other name does nothing. The transmit dialog copies typed map values into a Bundle of
 * fragment arguments and shows itself through the given FragmentManager, while the test dialog
 * needs only a Context.
 */
package com.heytap.yoli.iface.impl

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.heytap.yoli.maintab.ui.TransmitDialogFragment
import com.heytap.yoli.push.MCSTestDialog
import com.heytap.yoli.pluginmanager.plugin_api.api.IShwoDialog
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo

import java.io.Serializable

//Dialog
class ShowDialogImpl : IShwoDialog {

    override fun showDialog(manager: FragmentManager?, who: String, param: Map<String, Any?>) {
        when (who) {
            "showTransmitDialog" -> {
                // info, comFrom, isLauncherByPush and position must be present and non-null with
                // these types, or the cast throws; pageID and tag may be null.
                var info = param["info"] as FeedsVideoInterestInfo
                var comFrom = param["comFrom"] as Int
                var isLauncherByPush = param["isLauncherByPush"] as Boolean
                var pageId = param["pageID"] as String?
                var position = param["position"] as Int
                var tag = param["tag"] as String?

                val dialogFragment = TransmitDialogFragment()
                val bundle = Bundle()
                // Map keys are renamed when copied, e.g. comFrom is stored as come_from; tag is
                // not copied and only names the fragment transaction.
                bundle.putSerializable("FeedsVideoInterestInfo", info as Serializable)
                bundle.putInt("come_from", comFrom)
                bundle.putBoolean("launcher_by_push", isLauncherByPush)
                bundle.putString("pageid", pageId)
                bundle.putInt("position", position)
                dialogFragment.setArguments(bundle);
                // With a null manager the dialog is simply not shown; exceptions from show are
                // printed rather than passed on to the caller.
                if (manager != null) {
                    try {
                        dialogFragment.show(manager, tag)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            "showMCSTestDialog" -> {
                val context = param["context"] as Context
                MCSTestDialog.showMCSTestDialog(context)
            }
        }
    }
}

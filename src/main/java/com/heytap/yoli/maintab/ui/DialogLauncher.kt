/*
 * Builds argument bundles for a transmit dialog and a no-interest dialog, then shows each through
 * a FragmentManager. The short transmit entry forwards to the full one with pocketBoyShare set to
 * false. The bundle keys written here are the only data handed to each new fragment.
 */
package com.heytap.yoli.maintab.ui

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.NoInterestInfoWrap

class DialogLauncher {
    companion object {
        fun showTransmitDialog(context: Context, manager: FragmentManager, info: FeedsVideoInterestInfo, comeFrom: Int, launcherByPush: Boolean, pageId: String?, position: Int): TransmitDialogFragment {
            // Passes every argument unchanged and fixes pocketBoyShare at false, so callers of
            // this overload cannot ask for that share mode.
            return showTransmitDialogFull(context, manager, info, comeFrom, launcherByPush, false, pageId, position)
        }

        fun showTransmitDialogFull(context: Context, manager: FragmentManager, info: FeedsVideoInterestInfo, comeFrom: Int, launcherByPush: Boolean, pocketBoyShare: Boolean, pageId: String?, position: Int): TransmitDialogFragment {
            // Keys are plain strings, so the dialog side must use the same spellings; a null
            // pageId is stored as null.
            val bundle = Bundle().apply {
                putSerializable("FeedsVideoInterestInfo", info)
                putInt("come_from", comeFrom)
                putBoolean("launcher_by_push", launcherByPush)
                putBoolean("pocket_boy_share", pocketBoyShare)
                putString("pageid", pageId)
                putInt("position", position)
            }
            // The fragment is returned even when show throws, so the caller may hold a dialog that
            // was never added.
            return TransmitDialogFragment().also {
                it.arguments = bundle
                // Any exception from show is printed and swallowed rather than passed to the
                // caller.
                try {
                    it.show(manager, "transmit")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun showNoInterestDialog(fragment: Fragment, wrap: NoInterestInfoWrap, info: FeedsVideoInterestInfo, pageId: String?) {
            val bundle = Bundle().apply {
                putSerializable("list", wrap)
                putSerializable("FeedsVideoInterestInfo", info)
                putString("pageid", pageId)
            }
            val dialog = NoInterestDialogFragment()
            dialog.arguments = bundle
            try {
                // If the fragment has no manager, nothing is shown and the call returns without
                // telling the caller.
                if (fragment.fragmentManager != null) {
                    dialog.show(fragment.fragmentManager!!, "no_interest")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

/*
 * Builds and shows two dialog fragments, handing all inputs to them as Bundle arguments under
 * string keys. showTransmitDialog has a shorter overload that forwards with isPocketBoyShare set
 * to false. The full version fills the bundle, shows the dialog under the tag "transmit" and
 * returns the fragment even when show threw. showNoInterestDialog shows its dialog under
 * "no_interest" through the given fragment's manager and does nothing when that manager is null.
 */
package com.heytap.yoli.maintab.ui

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.NoInterestInfoWrap

class InterestDialogLauncher {

    companion object {
        fun showTransmitDialog(
            context: Context,
            manager: FragmentManager,
            info: FeedsVideoInterestInfo,
            comFrom: Int,
            isLauncherByPush: Boolean,
            pageID: String?,
            position: Int
        ): TransmitDialogFragment {
            // The literal false fills isPocketBoyShare, which sits before pageID in the full
            // overload's parameter order.
            return showTransmitDialog(
                context,
                manager,
                info,
                comFrom,
                isLauncherByPush,
                false,
                pageID,
                position
            )
        }

        fun showTransmitDialog(
            context: Context,
            manager: FragmentManager,
            info: FeedsVideoInterestInfo,
            comFrom: Int,
            isLauncherByPush: Boolean,
            isPocketBoyShare: Boolean,
            pageID: String?,
            position: Int
        ): TransmitDialogFragment {

            val fragment = TransmitDialogFragment()
            val bundle = Bundle()
            // The keys are plain strings, so whatever reads these arguments must use exactly the
            // same spelling.
            bundle.putSerializable("FeedsVideoInterestInfo", info)
            bundle.putInt("come_from", comFrom)
            bundle.putBoolean("launcher_by_push", isLauncherByPush)
            bundle.putBoolean("pocket_boy_share", isPocketBoyShare)
            bundle.putString("pageid", pageID)
            bundle.putInt("position", position)

            fragment.arguments = bundle

            // show can throw, for example IllegalStateException once the host has saved its state;
            // the exception is only printed, so the caller still gets back a fragment that was
            // never shown.
            try {
                fragment.show(manager, "transmit")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return fragment
        }

        fun showNoInterestDialog(
            fragment: Fragment,
            wrap: NoInterestInfoWrap,
            info: FeedsVideoInterestInfo,
            pageid: String?
        ) {
            val noInterestFragment = NoInterestDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("list", wrap)
            bundle.putSerializable(
                "FeedsVideoInterestInfo",
                info
            )
            bundle.putString("pageid", pageid)

            noInterestFragment.arguments = bundle

            try {
                // The manager is null while the fragment is not attached; this check is what keeps
                // the !! below from throwing.
                if (null != fragment.fragmentManager) {
                    noInterestFragment.show(fragment.fragmentManager!!, "no_interest")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

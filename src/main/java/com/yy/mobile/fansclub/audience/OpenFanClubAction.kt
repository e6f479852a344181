/*
 * Runs as the renewal confirmation's confirm action. When a network is available, it sends an
 * open-fan-club request for the channel's current top mic id to FansClubCore and then closes the
 * confirmation. When offline, it only shows a toast and leaves the confirmation open.
 */
package com.yy.mobile.fansclub.audience

import android.view.View
import android.widget.Toast
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.common.SecondConfirmationDialog
import com.yy.mobile.fansclub.core.FansClubCore
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.NetworkUtils2
import com.garvato.core.CoreManagerBase

internal class OpenFanClubAction(
    private val tipsDialog: SecondConfirmationDialog
) : (View) -> Unit {

    override fun invoke(view: View) {

        if (!NetworkUtils2.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
            ToastCompat.makeText(BasicConfig.getInstance().appContext, "无网络连接，请检查网络设置", Toast.LENGTH_SHORT)
                .show()
            return
        }

        CoreManagerBase.getCore(FansClubCore::class.java).onOpenUpFanClubReq(
            CoreManagerBase.getChannelLinkCore().currentTopMicId,
            1,
            2
        )
        // Closed only after the request has been issued.
        tipsDialog.dismissAllowingStateLoss()
    }

}

/*
 * Unwraps a follow-status response and hands its second part to the view.
 */
package com.heytap.live.business_module.subscribe.view

import com.heytap.live.pb.PbFollowStatus.FollowStatus
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.functions.Consumer

class FollowStatusSuccessConsumer(val view: FollowPresenter.FollowStatusView) : Consumer<Any?> {
    override fun accept(result: Any?) {
        // The cast allows null, and a null result or a null second both reach the view as a null
        // status.
        handleResult(result as BaseResult<FollowStatus>?)
    }

    private fun handleResult(result: BaseResult<FollowStatus>?) {
        view.onStatusResult(result?.second)
    }
}

/*
 * Unwraps a follow-setting response and hands its second part to the view's onFollowResult.
 */
package com.heytap.live.business_module.subscribe.view

import com.heytap.live.pb.PbUserFollowResult.UserFollowResult
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.functions.Consumer

class FollowSuccessConsumer(val view: FollowPresenter.FollowView) : Consumer<Any?> {
    override fun accept(result: Any?) {
        // The cast allows null, and a null result or a null second both reach onFollowResult as
        // null.
        handleResult(result as BaseResult<UserFollowResult>?)
    }

    private fun handleResult(result: BaseResult<UserFollowResult>?) {
        view.onFollowResult(result?.second)
    }
}

/*
 * Caches in mIsVerified the latest reply of a security-info query that says whether the account is
 * verified. The query runs at construction. It runs again on each isVerifiedAccount call while the
 * cached value is false. If a reply comes in after the call returns, that call returns the value
 * cached before it. showVerifiedActivity uses the same flag to choose between reporting success
 * and sending the user to profile management or login.
 */
package com.heytap.live.partner.yy.yy2op_action.verified

import android.content.Context
import com.heytap.live.business_module.verified.b.QueryParamSigner
import com.heytap.live.business_module.verified.viewmodel.SecurityInfoViewModel
import com.heytap.live.pb.PbUserVerified
import com.heytap.login.LoginManager
import com.teldafen.mobile.heytap.api.YY2OPVerifiedAction
import com.teldafen.mobile.heytap.api.YYVerifiedCallback

class YY2OPVerifiedActionImpl :YY2OPVerifiedAction{
    private val mSecurityInfoViewModel: SecurityInfoViewModel = SecurityInfoViewModel()

    /**
     * Once a reply sets this to true, no further queries run, so it stays true for this instance.
     */
    private var mIsVerified = false

    /**
     * Verification is queried at construction. Until the reply arrives mIsVerified reads
     * false; while it reads false, each isVerifiedAccount call queries it again.
     */
    init {
        getVerifiedResult()
    }

    override fun isVerifiedAccount(): Boolean {
        if (!mIsVerified) {
            getVerifiedResult()
        }
        return mIsVerified
    }

    override fun showVerifiedActivity(context: Context, callback: YYVerifiedCallback?) {
        if (mIsVerified) {
            callback?.onSucess()
        }else {
            // Neither branch calls the callback. A user with a local login goes to profile
            // management; otherwise login starts.
            if (LoginManager.getInstance().isLocalLogin()) {
                LoginManager.getInstance().manageProfile()
            }else {
                LoginManager.getInstance().loginLocalAndServer()
            }
        }
    }

    private  fun getVerifiedResult() {
        mSecurityInfoViewModel.loadSecurityInfo(QueryParamSigner.buildParams("1"), object : SecurityInfoViewModel.SecurityInfoCallback{
            override fun onSecurityInfo(result: PbUserVerified.UserVerificedResult?) {
                // A null result leaves the cached flag as it was.
                result?.let {
                    mIsVerified = it.data.result
                }
            }

        })
    }
}

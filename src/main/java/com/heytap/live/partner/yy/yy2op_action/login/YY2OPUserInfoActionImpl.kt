/*
 * This supplies user profile data to the partner side and handles nickname changes and the query
 * for whether the profile was modified. User info is built synchronously from the login manager
 * plus the partner uid given at construction. The modified-status query goes through the security
 * info view model with signed parameters, and its adapter inverts the returned flag. The nickname
 * dialog reports back through a weakly held callback, so a caller that has been collected gets no
 * result.
 */
package com.heytap.live.partner.yy.yy2op_action.login

import android.annotation.SuppressLint
import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.heytap.live.business_module.home_list.view.NickNameDialogFragment
import com.heytap.live.business_module.login.business.LiveLogin
import com.heytap.live.business_module.verified.viewmodel.SecurityInfoViewModel
import com.heytap.live.business_module.verified.b.QueryParamSigner
import com.heytap.live.pb.PbUserVerified
import com.heytap.login.LoginManager
import com.heytap.login.UserInfo2
import com.teldafen.mobile.heytap.api.ModifyInfoCallback
import com.teldafen.mobile.heytap.api.QueryUserModifiedCallback
import com.teldafen.mobile.heytap.api.UserInfoCallback
import com.teldafen.mobile.heytap.api.YY2OPUserInfoAction

import java.lang.ref.WeakReference

class YY2OPUserInfoActionImpl(var yyUid:String): YY2OPUserInfoAction {
    /**
     * One view model is created per instance and reused for every modified-status query.
     */
    private val mSecurityInfoViewModel = SecurityInfoViewModel()
    private var liveLogin:LiveLogin = LiveLogin.getInstance()

    @SuppressLint("CheckResult")
    override fun getUserInfo(callback: UserInfoCallback) {
        callback.onGetUserInfo(generateUserInfoForYY())
    }

    fun generateUserInfoForYY(): Map<String, String> {
        val userInfo = LoginManager.getInstance();
        val result = HashMap<String, String>()
        // The partner receives the keys yyUid, nick and avatar; nick and avatar are read on each
        // call, so they follow the current login.
        result["yyUid"] = yyUid
        result["nick"] = userInfo.nickname
        result["avatar"] = userInfo.avatar
        return result
    }


    override fun queryUserModifiedInfo(callback: QueryUserModifiedCallback) {
        mSecurityInfoViewModel.loadSecurityInfo(QueryParamSigner.buildParams("2"), QueryModifiedCallbackAdapter(callback))
    }

    override fun showModifyInfoDialog(activity: Activity, callback: ModifyInfoCallback) {
        // Only a weak reference reaches the dialog, so the dialog does not keep the caller's
        // callback alive.
        val cbRef = WeakReference(callback)
        // The activity must be a FragmentActivity; any other type throws ClassCastException at
        // this cast.
        NickNameDialogFragment(NickNameDialogCallback(cbRef))
                .show((activity as FragmentActivity).supportFragmentManager, "flag_nickname_dialog")
    }

    class ModifyInfoCallbackHolder(callback: ModifyInfoCallback) {
        var callbackRef: WeakReference<ModifyInfoCallback>? = null
        var userInfoListener: LiveLogin.UserInfoBackListener? = null

        init {
            callbackRef = WeakReference(callback)
            userInfoListener = object : LiveLogin.UserInfoBackListener {
                override fun userInfoBack(userInfo2: UserInfo2?) {
                    callbackRef?.get()?.onModifyResult(true)
                    // Clearing the field drops the holder's reference to this listener after its
                    // first delivery.
                    userInfoListener = null
                }
            }
        }
    }

    class NickNameDialogCallback(private val nameCallbackRef: WeakReference<ModifyInfoCallback>?) : NickNameDialogFragment.IModifyNameResult {
        override fun onModifyNameResult(success: Boolean, newName: String?) {
            nameCallbackRef?.get()?.onModifyResult(success)
        }

        override fun onDismissed() {
        }

    }

    class QueryModifiedCallbackAdapter(private val cb: QueryUserModifiedCallback) : SecurityInfoViewModel.SecurityInfoCallback {
        override fun onSecurityInfo(result: PbUserVerified.UserVerificedResult?) {
            if (null != result) {
                // The callback receives the negation of the server's result flag; a null result
                // produces no callback at all.
                cb.onQueryResult(!result.data.result)
            }
        }
    }
}

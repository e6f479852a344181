/*
 * Sends a follow or unfollow request for an anchor through one shared FollowRequester. When the
 * server reports success, it swaps which of the two given views is visible, reports the outcome to
 * the caller, shows a toast and records a stat. createUnFollowDialog is the confirmation path for
 * unfollowing: its neutral button calls toFollow with type -1, and the dialog closes only once a
 * successful result arrives. A request error or no network only shows a toast.
 */
package com.heytap.yolilivetab.subscribe.operator

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import com.heytap.live.R
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.live.business_module.subscribe.callback.SubscribeCallbacks
import com.heytap.live.pb.PbUserFollowResult
import com.heytap.nearx.uikit.widget.dialog.NearAlertDialog
import com.heytap.yolilivetab.R as TabR
import com.heytap.yolilivetab.home_list.stat.AnchorFollowStats
import com.heytap.yolilivetab.subscribe.viewmodel.FollowRequester

object FollowOperator {

    /**
     * Created on first use and then reused by every call, because the holder is a singleton
     * object.
     */
    private val mFollowViewModel by lazy {
        FollowRequester()
    }

    /**
     * Only type 1 counts as a follow, and any other type that succeeds is handled as an unfollow.
     * iCallback fires only for a successful result, never on error, on no network, or on a null or
     * false result.
     */
    fun toFollow(context: Context, type: Byte, statPageId: String, anchorId: String, extend: String, anchorFollow: View, anchorUnFollow: View, entryType: String = "", iCallback: SubscribeCallbacks.FollowCallback) {
        mFollowViewModel.requestFollowResult(type, anchorId, extend, object :
            SubscribeCallbacks.FollowResultListener {
            override fun followResult(result: PbUserFollowResult.UserFollowResult?) {
                val data = result?.data
                // A null result, null data or a false flag falls through silently, leaving both
                // views, the callback and the stats untouched.
                if (data?.result == true) {
                    // The Byte is compared as text, so type 1 gives "1" and type -1 gives "-1",
                    // which takes the unfollow branch.
                    if ("1" == type.toString()) {
                        anchorFollow.let { it.visibility = View.GONE }
                        anchorUnFollow.let { it.visibility = View.VISIBLE }

                        iCallback.followResult(true)
                        ToastUtils.showToast(context, TabR.string.live_follow_success, false)
                        AnchorFollowStats.followAnchor(context, statPageId, anchorId, entryType)
                    } else {
                        anchorFollow.let { it.visibility = View.VISIBLE }
                        anchorUnFollow.let { it.visibility = View.GONE }
                        iCallback.followResult(false)
                        ToastUtils.showToast(context, TabR.string.live_unfollow_success, false)
                        AnchorFollowStats.unfollowAnchor(context, statPageId, anchorId, entryType)
                    }
                }

            }

            override fun followError(t: Throwable) {
                ToastUtils.showToast(context, TabR.string.live_request_fail, false)
            }

            override fun noNetwork() {
                ToastUtils.showToast(context, TabR.string.live_no_network_check, false)
            }
        })
    }

    fun createUnFollowDialog(context: Context,
                             statPageId: String,
                             anchorId: String,
                             extend: String,
                             anchorFollow: View,
                             anchorUnFollow: View,
                             entryType: String = "",
                             icallback: SubscribeCallbacks.ClickButtonListener) {

        val dialog = NearAlertDialog.Builder(context)
            .setMessage(R.string.live_unfollow_desc)
            .setDeleteDialogOption(2)
            .setWindowGravity(Gravity.BOTTOM)
            .setCancelable(true)
            .setNeutralButton(context.resources.getString(R.string.live_unfollow)) { dialog, _ ->
                toFollow(context, -1, statPageId, anchorId, extend, anchorFollow, anchorUnFollow, entryType,
                    object : SubscribeCallbacks.FollowCallback {
                        // False here means the unfollow succeeded, so the caller's listener runs
                        // before the dialog closes. If the request errors or returns no success,
                        // this is never called and the dialog stays open.
                        override fun followResult(isFollowSuccess: Boolean) {
                            if(!isFollowSuccess) {
                                icallback.clickButton()
                            }
                            dialog.dismiss()
                        }
                })
            }
            .setNegativeButton(R.string.live_history_cancel) { dialog, _ ->
                dialog.dismiss()
            }.create()
        dialog.show()
        // The neutral button is styled only after show() has been called on the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(context.resources.getColor(R.color.live_follow_bg_color))
        AnchorFollowStats.showUnFollowDialog(context, statPageId)
    }

}

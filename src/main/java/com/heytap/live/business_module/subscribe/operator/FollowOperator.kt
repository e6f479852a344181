/*
 * Runs follow and unfollow requests for an anchor and shows each outcome by swapping the
 * visibility of a follow view and an unfollow view, showing a toast and reporting a stat event.
 * toFollow hands the request to one lazily created view model shared by all calls and reacts
 * through a FollowResultListener. createUnFollowDialog shows a confirmation dialog whose unfollow
 * button calls toFollow with type -1 and dismisses itself once that call reports back.
 */
package com.heytap.live.business_module.subscribe.operator

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.live.business_module.modelstat.AnchorPageStat
import com.heytap.live.business_module.subscribe.callback.SubscribeCallbacks.ClickButtonListener
import com.heytap.live.business_module.subscribe.callback.SubscribeCallbacks.FollowCallback
import com.heytap.live.business_module.subscribe.callback.SubscribeCallbacks.FollowResultListener
import com.heytap.live.business_module.subscribe.viewmodel.FollowActionViewModel
import com.heytap.live.pb.PbUserFollowResult
import com.heytap.nearx.uikit.widget.dialog.NearAlertDialog

object FollowOperator {

    /**
     * Created on first use and then reused by every toFollow call, since the object holds a single
     * instance.
     */
    private val mFollowViewModel by lazy {
        FollowActionViewModel()
    }

    /**
     * 关注或取消关注
     */
    fun toFollow(context: Context, followType: Byte, statPageId:String, anchorId:String, extend: String, anchorFollow: View, anchorUnFollow: View, entryType:String="", iCallback: FollowCallback) {
        mFollowViewModel.follow(followType, anchorId, extend, object : FollowResultListener {
            override fun followResult(result: PbUserFollowResult.UserFollowResult?) {
                // Only a non-null result whose data reports true updates anything; a null or false
                // result leaves the views untouched and never calls iCallback.
                if (result?.data?.result == true) {
                    // The byte is compared as text, so only 1 counts as follow. The dialog's -1
                    // becomes "-1" and takes the unfollow branch, as would any other value.
                    if ("1" == "$followType") {
                        anchorFollow.visibility = View.GONE
                        anchorUnFollow.visibility = View.VISIBLE
                        iCallback.followResult(true)
                        ToastUtils.showToast(
                            context,
                            com.heytap.live.R.string.live_follow_success, false
                        )
                        AnchorPageStat.reportAnchorEntry(context, statPageId, anchorId, entryType)
                    } else {
                        anchorFollow.visibility = View.VISIBLE
                        anchorUnFollow.visibility = View.GONE
                        iCallback.followResult(false)
                        ToastUtils.showToast(
                            context,
                            com.heytap.live.R.string.live_unfollow_success, false
                        )
                        AnchorPageStat.reportAnchorSubscribe(context, statPageId, anchorId, entryType)
                    }
                }
            }

            // Errors and a missing network only show a toast and never call iCallback, so a caller
            // waiting on it gets no answer.
            override fun followError(it: Throwable) {
                ToastUtils.showToast(
                    context,
                    com.heytap.live.R.string.live_request_fail, false
                )
            }

            override fun noNetwork() {
                ToastUtils.showToast(
                    context,
                    com.heytap.live.R.string.live_no_network_check, false
                )
            }
        })
    }

    /**
     * 创建取关弹框
     */
    fun createUnFollowDialog(context: Context, statPageId:String, anchorId:String, extend: String, anchorFollow: View, anchorUnFollow: View, entryType:String="", icallback: ClickButtonListener) {
        val dialog = NearAlertDialog.Builder(context)
            .setMessage(com.heytap.live.R.string.live_unfollow_desc)
            .setDeleteDialogOption(2)
            .setWindowGravity(Gravity.BOTTOM)
            .setCancelable(true)
            .setNeutralButton(context.resources.getString(com.heytap.live.R.string.live_unfollow),
                DialogInterface.OnClickListener { dialogInterface, i ->
                toFollow(context, -1, statPageId, anchorId, extend, anchorFollow, anchorUnFollow, entryType, object: FollowCallback {
                    override fun followResult(isFollowSuccess: Boolean) {
                        // With type -1, toFollow only ever answers false after a successful
                        // unfollow, and clickButton then runs. When the request fails, no answer
                        // comes and the dialog stays open until the user cancels it.
                        if (!isFollowSuccess) {
                            icallback.clickButton()
                        }

                        dialogInterface.dismiss()
                    }
                })
            })
            .setNegativeButton(com.heytap.live.R.string.live_history_cancel,
                DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
            .create()
        dialog.show()
        val button = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        button.setTextColor(context.resources.getColor(com.heytap.live.R.color.live_follow_bg_color))

        // The page view is reported as soon as the dialog is shown, whichever button the user
        // later picks.
        AnchorPageStat.reportPageView(context, statPageId)
    }
}

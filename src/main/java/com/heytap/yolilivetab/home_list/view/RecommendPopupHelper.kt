/*
 * Builds and drives a dialog that recommends a live room. createDialog inflates the layout, loads
 * the cover image, sets the title and button label, and attaches the close, image and button
 * listeners. The companion keeps shared state: the countdown length, the button whose label is
 * updated, and a single active timer. Because of this, createDialog must run before
 * startCountdown, which reads the length that createDialog stored. Each tick rewrites the button
 * label. When the timer ends, or the image or button is clicked, the helper opens the room and
 * dismisses the dialog; the close icon only dismisses it.
 */
package com.heytap.yolilivetab.home_list.view

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.heytap.mid_kit.common.dpl.LiveDeepLinkLauncher
import com.heytap.nearx.theme1.color.support.v7.app.AlertDialog
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.home_list.HomeListUtils
import com.heytap.yolilivetab.home_list.statistics.LiveListStatistics
import com.heytap.live.pb.PbPopupWindow
import com.heytap.yolilivetab.prefs.LiveTabPrefs
import com.heytap.yolilivetab.view.GlideCornerTransform
import com.brivozo.dialog.NearAlertDialog
import com.heytap.nearx.uikit.widget.NearButton

/**
 * 推荐弹窗工具类，负责处理推荐直播间弹窗的显示、倒计时和用户交互
 */
class RecommendPopupHelper {
    companion object RecommendPopupDialogs {
        /**
         * Only one timer exists across all dialogs, so starting a new countdown cancels the one
         * that was running.
         */
        private var countDownTimer: CountDownTimer? = null
        /**
         * Kept so the tick callback can update the label. A later createDialog call replaces it,
         * so ticks then update the newest dialog's button.
         */
        private var recommendButton: NearButton? = null
        /**
         * The countdown value from info.countdown, shown as seconds on the button and passed to
         * HomeListUtils.startCountdown.
         */
        private var time = 0

        /**
         * 创建推荐弹窗
         */
        @SuppressLint("SetTextI18n")
        fun createDialog(context: Activity, info: PbPopupWindow.Data): NearAlertDialog? {
            time = info.countdown
            val contentView = View.inflate(context, R.layout.live_recommend_dialog, null)
            val img = contentView.findViewById<ImageView>(R.id.recommend_img)
            val close = contentView.findViewById<ImageView>(R.id.recommend_close)
            val title = contentView.findViewById<TextView>(R.id.recommend_title)
            recommendButton = contentView.findViewById(R.id.recommend_btn)

            // 设置图片圆角和加载
            val layoutParams = img.layoutParams
            val glideCornerTransform = GlideCornerTransform(context, 18f)
            glideCornerTransform.setCorners(false, false, true, true)

            val requestOptions = RequestOptions().transform(glideCornerTransform)

            Glide.with(context)
                .load(info.liveRoom.coverImg)
                .placeholder(R.drawable.livetab_shape_recommend)
                .error(R.drawable.livetab_shape_recommend)
                .apply(requestOptions)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(layoutParams.width, layoutParams.height)
                .into(img)

            title.text = info.liveRoom.title

            // 处理按钮文本
            var buttonText = info.enterDesc
            // A label longer than 10 characters is cut to its first 9 characters plus "...". A
            // 12-character text becomes 12 characters, and a 10-character text is kept whole.
            if (buttonText.length > 10) {
                buttonText = buttonText.substring(0, 9) + "..."
            }
            // The first label shows the full countdown. For example, with time 5 it reads "<text>
            // 5s".
            recommendButton?.text = "$buttonText $time" + "s"

            val dialog = NearAlertDialog.Builder(context)
                .setView(contentView)
                .setCancelable(false)
                .create()

            close.setOnClickListener(DismissClickListener(dialog))
            img.setOnClickListener(LiveRoomClickListener(context, info, dialog))
            recommendButton?.setOnClickListener(ButtonClickListener(context, info, dialog))

            return dialog as NearAlertDialog
        }

        /**
         * 开始倒计时
         */
        @SuppressLint("SetTextI18n")
        fun startCountdown(context: Activity, data: PbPopupWindow.Data?, dialog: AlertDialog?) {
            // Cancelling first stops an older timer from also rewriting the label or navigating
            // when it finishes.
            countDownTimer?.cancel()
            countDownTimer = HomeListUtils.startCountdown(time,
                CountdownCallback(data, context, dialog)
            ).start()
        }

        /**
         * 取消倒计时并关闭弹窗
         */
        fun dismissDialog(dialog: AlertDialog?) {
            // Cancelling before dismissing stops a pending onFinish from opening the room after
            // the dialog has gone.
            countDownTimer?.cancel()
            dialog?.let { it.dismiss() }
        }

        /**
         * 取消倒计时
         */
        fun cancelCountdown() {
            countDownTimer?.cancel()
        }

        /**
         * 导航到直播间的实现
         */
        private fun navigateToLiveRoom(activity: Activity, isClick: Boolean, data: PbPopupWindow.Data?) {
            data?.let {
                // The room is opened, the entry reported and the flag cleared only when both sid
                // and ssid are non-empty. Otherwise nothing happens here, but callers still
                // dismiss the dialog.
                if (it.liveRoom.sid.isNotEmpty() && it.liveRoom.ssid.isNotEmpty()) {
                    LiveDeepLinkLauncher.LAUNCHER.openLiveBridge(
                        activity, it.liveRoom.sid, it.liveRoom.ssid,
                        it.liveRoom.coverImg, it.liveRoom.streamInfo
                    )
                    // isClick is true for image and button clicks and false when the countdown
                    // runs out.
                    LiveListStatistics.reportEnterMode(activity, isClick)
                    LiveTabPrefs.STORE.setNewDevicePopup(false)
                }
            }
        }

        private class DismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {
            override fun onClick(v: View?) {
                dismissDialog(dialog)
                // Closing clears the new-device popup flag without opening the room.
                LiveTabPrefs.STORE.setNewDevicePopup(false)
            }
        }

        private class LiveRoomClickListener(
            private val context: Activity,
            private val data: PbPopupWindow.Data,
            private val dialog: AlertDialog
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                navigateToLiveRoom(context, true, data)
                dismissDialog(dialog)
            }
        }

        private class ButtonClickListener(
            private val context: Activity,
            private val data: PbPopupWindow.Data,
            private val dialog: AlertDialog
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                navigateToLiveRoom(context, true, data)
                dismissDialog(dialog)
            }
        }

        private class CountdownCallback(
            private val data: PbPopupWindow.Data?,
            private val context: Activity,
            private val dialog: AlertDialog?
        ) : HomeListUtils.Companion.TickCallback {
            override fun onTick(millisUntilFinished: Long) {
                // data must be non-null here, because `!!` throws when it is null.
                var enterDesc = data?.enterDesc!!
                if (enterDesc.length > 10) {
                    enterDesc = enterDesc.substring(0, 9) + "..."
                }
                // Integer division plus 1 rounds the seconds up. With 4300 ms left, 4300 / 1000 =
                // 4, plus 1 gives "5s".
                recommendButton?.text = "$enterDesc ${(millisUntilFinished / 1000 + 1)}s"
            }

            /**
             * When the timer runs out, the room is entered automatically and reported as not
             * clicked.
             */
            override fun onFinish() {
                navigateToLiveRoom(context, false, data)
                dismissDialog(dialog)
            }
        }
    }
}

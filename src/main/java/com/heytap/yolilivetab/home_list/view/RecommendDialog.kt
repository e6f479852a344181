/*
 * Builds a recommendation popup for a live room, runs a countdown on its button, and enters the
 * room when the user taps or the time runs out. createRecommendDialog fills the view, stores the
 * countdown seconds and the button in companion state, and wires the click listeners. countDown
 * must run after it, because the timer reads that stored time and its callback rewrites that
 * stored button. All dialogs share one timer, one button and one time value, so starting a new
 * countdown cancels the previous one. Tapping the cover or button, or the timer finishing, calls
 * go2Live and then dismissDialog, which also stops the timer.
 */
package com.heytap.yolilivetab.home_list.view

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.heytap.mid_kit.common.deeplink.LiveDplJumper
import com.heytap.nearx.uikit.widget.dialog.AlertDialog
import com.heytap.nearx.uikit.widget.dialog.NearAlertDialog
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.cache.LivingPrefs
import com.heytap.yolilivetab.home_list.LivingTimerUtils
import com.heytap.yolilivetab.home_list.stat.LiveListStatistics
import com.heytap.live.pb.PbLiveRoom
import com.heytap.live.pb.PbPopupWindow

class RecommendDialog {

    companion object {
        /**
         * The companion holds this, so every dialog shares this one timer. countDown and the
         * dismiss paths cancel it.
         */
        private var countDownTimer: CountDownTimer? = null
        private var recommendButton: TextView? = null
        private var time = 0

        @SuppressLint("SetTextI18n")
        fun createRecommendDialog(
            context: Activity,
            info: PbPopupWindow.Data
        ): NearAlertDialog? {
            // 初始化定时
            time = info.countdown
            val view = View.inflate(context, R.layout.livetab_recommend_dialog, null)
            val recommendImg = view.findViewById<SimpleDraweeView>(R.id.recommend_img)
            val recommendClose = view.findViewById<ImageView>(R.id.recommend_close)
            val title = view.findViewById<TextView>(R.id.recommend_title)
            recommendButton = view.findViewById(R.id.rec_btn)

            recommendImg.setImageURI(info.liveRoom.coverImg)
            title.text = info.liveRoom.title
            // 如果内容大于10个字，截取前9个字，其他的补...
            var desc = info.enterDesc
            // A 12-character description becomes its first 9 characters plus "...", 12 characters
            // in total. A description of exactly 10 characters is kept whole. onTick applies the
            // same rule.
            if (desc.length > 10) {
                desc = "${desc.substring(0, 9)}..."
            }
            // Shows the full count before the timer starts. For example, a countdown of 5 gives
            // the description followed by 5s.
            recommendButton?.text = "$desc ${time}s"
            // Back presses and outside taps cannot cancel it. Here it closes through the close
            // icon, the cover, the button or the timer finishing.
            val alertDialog = NearAlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create()
            recommendClose.setOnClickListener(DismissClickListener(alertDialog))
            recommendImg.setOnClickListener(CoverClickListener(context, info, alertDialog))
            recommendButton?.setOnClickListener(ButtonClickListener(context, info, alertDialog))

            return alertDialog as NearAlertDialog
        }

        @SuppressLint("SetTextI18n")
        fun countDown(context: Activity, info: PbPopupWindow.Data?, dialog: AlertDialog?) {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            // Starts again from the stored time, not from where any earlier timer stopped.
            countDownTimer = LivingTimerUtils.getCountDownTimer(time, CountDownCallback(info, context, dialog)).start()
        }

        fun dismissDialog(dialog: AlertDialog?) {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            dialog?.dismiss()
        }

        fun cancleCountDownTimer() {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
        }

        fun go2Live(context: Activity, isActive: Boolean, info: PbPopupWindow.Data?) {
            if (info != null) {
                // Without both ids nothing happens: there is no jump and no statistics, and the
                // new-device popup flag is not cleared.
                if (info.liveRoom.sid.isNotEmpty() && info.liveRoom.ssid.isNotEmpty()) {
                    LiveDplJumper.jumpLive(context, info.liveRoom.sid, info.liveRoom.ssid, info.liveRoom.coverImg, info.liveRoom.streamInfo, "10001")
                    // isActive is true for taps and false when the countdown runs out.
                    LiveListStatistics.recommendPopClick(context, isActive)
                    LivingPrefs.putIsNewDevicePopup(false)
                }
            }
        }

        class DismissClickListener(private val alertDialog: AlertDialog) : View.OnClickListener {
            override fun onClick(v: View?) {
                dismissDialog(alertDialog)
                // Closing also clears the new-device popup flag, although no room is entered.
                LivingPrefs.putIsNewDevicePopup(false)
            }
        }

        class CoverClickListener(private val context: Activity, private val recommendData: PbPopupWindow.Data, private val alertDialog: AlertDialog) : View.OnClickListener {
            override fun onClick(v: View?) {
                go2Live(context, true, recommendData)
                dismissDialog(alertDialog)
            }
        }

        class ButtonClickListener(private val context: Activity, private val recommendData: PbPopupWindow.Data, private val alertDialog: AlertDialog) : View.OnClickListener {
            override fun onClick(v: View?) {
                go2Live(context, true, recommendData)
                dismissDialog(alertDialog)
            }
        }

        @SuppressLint("SetTextI18n")
        class CountDownCallback(private val recommendData: PbPopupWindow.Data?, private val context: Activity, private val alertDialog: AlertDialog?) : LivingTimerUtils.Companion.TimerCallback {
            override fun onTick(millisUntilFinished: Long) {
                // 如果内容大于10个字，截取前9个字，其他的补...
                var temp: String = recommendData?.enterDesc ?: throw NullPointerException()
                if (temp.length > 10) {
                    temp = "${temp.substring(0, 9)}..."
                }
                // Adding one second keeps the label from reading 0s during the count. For example,
                // 4300 ms left gives 4 + 1 = 5s.
                recommendButton?.text = "$temp ${(millisUntilFinished / 1000) + 1}s"
            }

            override fun onFinish() {
                // Enters the room automatically, reported as not active, and then closes the
                // dialog.
                go2Live(context, false, recommendData)
                dismissDialog(alertDialog)
            }
        }


    }

}

/*
 * Shows a recommendation dialog for a live room with a cover, a title and an enter button that
 * counts down; when the countdown ends, or the user taps the cover or button, it joins the room's
 * channel and closes. The singleton holds the countdown length and the active timer: show must
 * store the time before the label and startCountdown read it, and dismiss cancels whichever timer
 * is stored. A detach listener on the button cancels the timer when the dialog view leaves the
 * window, and clears the stored one only if it is still that timer.
 */
package com.heytap.live.business_module.home_list.view

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.heytap.live.R
import com.heytap.live.business_module.home_list.HomeListTimers
import com.heytap.live.business_module.home_list.HomeListTimers.TimerCompanion.TimerCallback
import com.heytap.live.pb.PbPopupWindow
import com.heytap.live.view.GlideCornerTransform
import com.heytap.nearx.theme1.color.support.v7.app.AlertDialog
import com.brivozo.dialog.NearAlertDialog
import com.heytap.nearx.uikit.widget.NearButton
import com.teldafen.mobile.heytap.api.OP2YYChannelAction
import com.yy.mobile.heytap.OPYYSDK

object RecommendPopupHelper {

    val presenter = Presenter()

    class Presenter {
        @SuppressLint("SetTextI18n")
        fun show(context: Activity, info: PbPopupWindow.Data) {
            // Stored first because the initial label and startCountdown both read it back through
            // getTime.
            setTime(info.countdown)
            val dialogView =
                View.inflate(context, R.layout.live_recommend_dialog, null)
            val coverImg = dialogView.findViewById<ImageView>(R.id.recommend_img)
            val closeImg = dialogView.findViewById<ImageView>(R.id.recommend_close)
            val title = dialogView.findViewById<TextView>(R.id.recommend_title)
            val button = dialogView.findViewById<NearButton>(R.id.recommend_btn)
            val layoutParams = coverImg.layoutParams
            val transform =
                GlideCornerTransform(context, 18.0f)
            transform.setCorners(false, false, true, true)
            val coverOptions =
                RequestOptions()
                    .transform(transform)

            // The override uses the view's layout size so the image loads at the size the layout
            // declares.
            Glide.with(context).load(info.liveRoom.coverImg)
                .placeholder(R.drawable.live_default_recommend)
                .apply(coverOptions)
                .override(layoutParams.width, layoutParams.height)
                .into(coverImg)

            title.text = info.liveRoom.title
            // Shows the full length before the first tick, e.g. a countdown of 5 gives "desc 5s".
            button.text = info.enterDesc + " " + getTime() + "s"

            val alertDialog: AlertDialog =
                NearAlertDialog.Builder(context)
                    .setView(dialogView)
                    .setCancelable(false)
                    .create()
            alertDialog.show()
            closeImg.setOnClickListener { dismiss(alertDialog) }
            coverImg.setOnClickListener {
                joinChannel(context, info)
                dismiss(alertDialog)
            }
            button.setOnClickListener {
                joinChannel(context, info)
                dismiss(alertDialog)
            }
            // The countdown only starts if the dialog actually appeared.
            if (alertDialog.isShowing) {
                startCountdown(context, button, info, alertDialog)
            }
        }

        @SuppressLint("SetTextI18n")
        private fun startCountdown(
            activity: Activity,
            button: NearButton,
            data: PbPopupWindow.Data,
            alertDialog: AlertDialog
        ) {
            setRecommendTimer(HomeListTimers.createTimer(getTime(), object : TimerCallback {
                override fun onTick(remainMill: Long) {
                    // Rounds up so the label never reads 0 while time remains: 4300 ms left gives
                    // 4 + 1 = "5s", 300 ms gives "1s".
                    button.text = data.enterDesc + " " + (remainMill / 1000 + 1) + "s"
                }

                override fun onFinish() {
                    joinChannel(activity, data)
                    dismiss(alertDialog)
                }
            }).also { timer ->
                timer.start()
                // Closing the dialog or destroying its activity detaches the view and ends this countdown.
                button.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}

                    // Removes itself first so a later re-attach of the same view cannot cancel
                    // again.
                    override fun onViewDetachedFromWindow(v: View) {
                        v.removeOnAttachStateChangeListener(this)
                        timer.cancel()
                        // Identity check keeps a newer popup's timer stored if this older dialog
                        // detaches after it was set.
                        if (getRecommendTimer() === timer) {
                            setRecommendTimer(null)
                        }
                    }
                })
            })
        }

        private fun dismiss(alertDialog: AlertDialog) {
            // Cancelling before dismissing stops onFinish from firing later and joining the
            // channel after the user already closed or joined.
            getRecommendTimer()?.cancel()
            alertDialog.dismiss()
        }

        private fun joinChannel(
            activity: Activity,
            data: PbPopupWindow.Data
        ) {
            // Joins only when both ids are present; otherwise the tap or countdown just closes the
            // dialog.
            if (data.liveRoom.sid.isNotEmpty() && data.liveRoom.ssid.isNotEmpty()) {
                val sid = data.liveRoom.sid
                val ssid = data.liveRoom.ssid
                // Safe calls skip the join when no action or instance is returned.
                OPYYSDK.obtainAction(
                    OP2YYChannelAction::class.java,
                    activity.application,
                    activity,
                    true
                )
                    ?.instance(sid.toLong(), ssid.toLong())?.joinChannel(activity)
            }
        }

    }

    /**
     * Shared by every popup, so only the most recently started timer is tracked.
     */
    private var recommendTimer: CountDownTimer? = null
    /**
     * Countdown length as shown on the button with an "s" suffix; 0 until setTime is called.
     */
    private var time = 0
    fun getTime(): Int {
        return time
    }

    fun getRecommendTimer(): CountDownTimer? {
        return recommendTimer
    }

    fun setRecommendTimer(recommendTimer: CountDownTimer?) {
        this.recommendTimer = recommendTimer
    }

    fun setTime(time: Int) {
        this.time = time
    }

}

/*
 * Shows a bottom-anchored feedback dialog where the user describes a problem, optionally gives
 * contact info, and picks the date and time the problem happened, then sends it through
 * LogReportRepository. The picked date and time start at the moment the fragment is built and are
 * held in fields. The date and time pickers update those fields, and submission reads them back.
 * onCreateDialog fixes the window height first, and initViews then resizes the window around that
 * height as the soft keyboard opens and closes. Picks later than the current moment are rejected.
 */
package com.yy.mobile.feedback.ui

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.yy.mobile.uiutil.NavigationBarUtils
import com.yy.mobile.mvp.MvpDialogFragment
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.ui.utils.SoftKeyboardStateHelper
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.ui.utils.DisplayUtils2
import com.yy.mobile.util.InputMethodUtil
import com.garvato.core.basechannel.BaseChannelCore
import com.garvato.core.CoreManager
import com.yy.mobile.feedback.logreport.LogReportRepository

import java.util.Calendar

class BaseFeedBackDialog : MvpDialogFragment<MvpPresenter<MvpView>, MvpView>() {
    /**
     * Problem date picked by the user.
     */
    private var year: Int
    /**
     * Zero-based like Calendar.MONTH, so March is stored as 2 and every display adds 1.
     */
    private var month: Int
    private var day: Int
    /**
     * Problem time picked by the user.
     */
    private var hour: Int
    private var minute: Int
    /**
     * Base window height in pixels, set in onCreateDialog. The keyboard listener adds the keyboard
     * height to this and later restores it, so it must be set before the keyboard can open.
     */
    private var height: Int = 0
    /**
     * Created once per fragment instance, the first time initViews runs.
     */
    private var keyboardHelper: SoftKeyboardStateHelper? = null

    /**
     * Seeds both pickers and the submitted text with the moment the fragment was constructed,
     * seconds dropped.
     */
    init {
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)
    }

    /**
     * A DialogFragment reads its style when it builds the dialog, so setStyle has to run here,
     * before onCreateDialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        window?.apply {

            setWindowAnimations(R.style.DialogAnimation)

            setBackgroundDrawableResource(R.color.transparent)

            setGravity(Gravity.BOTTOM)

            // Inside window.apply, this refers to the Window, so the fallback uses the window's
            // context when no current activity is known.
            var currentActivity = GlobalActivityManager.getCurrentActivity()

            if (currentActivity == null) {
                currentActivity = this.context as? Activity
            }

            // 390dp plus the navigation bar height when that bar is showing. For example, at
            // density 3 with a 126px bar this gives 1170 + 126 = 1296px. Without an activity the
            // navigation bar is not counted.
            height = if (currentActivity == null) {
                DisplayUtils2.dip2px(this.context, 390f)
            } else {
                (if (NavigationBarUtils.checkNavigationBarShowing(currentActivity)) {
                    ImmersionBar.getNavigationBarHeight(currentActivity)
                } else 0) + DisplayUtils2.dip2px(this.context, 390f)
            }

            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)

            // With pan mode the window is not resized by the system, so the keyboard listener in
            // initViews grows it by hand.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.base_feedback_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    /**
     * Wires submit validation, keyboard handling and the two pickers. It reads views through
     * requireView, so it must run after onCreateView, which is why onViewCreated calls it.
     */
    private fun initViews() {

        val submitBtn = requireView()?.findViewById<Button>(R.id.dialog_feedback_submit_btn)
        submitBtn?.setOnClickListener {
            // Checks run in order, and the first match shows its toast and stops. The description
            // must be 5 to 200 characters and the contact info at most 40. Only the else branch
            // submits.
            when {
                requireView()?.findViewById<EditText>(R.id.dialog_feedback_describe)?.text?.toString()?.length == 0 -> {
                    ToastUtil.showToast("请至少用5个字简要描述问题")
                }
                requireView()?.findViewById<EditText>(R.id.dialog_feedback_describe)?.text?.toString()?.length!! < 5 -> {
                    ToastUtil.showToast("请至少用5个字简要描述问题")
                }
                requireView()?.findViewById<EditText>(R.id.dialog_feedback_describe)?.text?.toString()?.length!! > 200 -> {
                    ToastUtil.showToast("反馈内容不能超过200个字")
                }
                requireView()?.findViewById<EditText>(R.id.dialog_feedback_contact_info)?.text?.toString()?.length!! > 40 -> {
                    ToastUtil.showToast("联系方式不能超过40个字")
                }
                else -> {
                    ToastUtil.showToast("正在提交反馈")
                    // Disabling the button stops repeated taps from sending the same report again
                    // while the dismissal is pending.
                    requireView()?.findViewById<Button>(R.id.dialog_feedback_submit_btn)?.isEnabled = false
                    LogReportRepository.getInstance()?.reportLive(
                        CoreManager.getCore(BaseChannelCore::class.java).currentTopMicId,
                        CoreManager.getCore(BaseChannelCore::class.java).currentChannelInfo.topSid,
                        requireView()?.findViewById<EditText>(R.id.dialog_feedback_describe)?.text?.toString() + " ｜用户填写的问题时间：" +
                        "$year" + "年" + "${month + 1}" + "月" + "$day" + "日" + "$hour" + "时" + "$minute" + "分",
                        requireView()?.findViewById<EditText>(R.id.dialog_feedback_contact_info)?.text.toString()
                    )
                    InputMethodUtil.hideIME(activity, dialog?.currentFocus)
                    val postVersion = view
                    // Posting the dismissal lets the click handling finish first. The
                    // allowing-state-loss variant avoids a failure if the host has already saved
                    // its state.
                    postVersion?.post(Runnable {
                        this@BaseFeedBackDialog.dismissAllowingStateLoss()
                    })

                }
            }
        }

        //close keyboard for touch outside,begin
        dialog?.window?.decorView?.setOnTouchListener { view, event ->

            if (keyboardHelper?.isSoftKeyboardOpened == true && event.action == MotionEvent.ACTION_UP
                && event.rawY < DisplayUtils2.getScreenHeight(activity) - view.height
            ) {
                // A tap is consumed only when the keyboard is open and the finger lifts above the
                // dialog's area. For example, with a 2340px screen and a 1296px-tall view, only
                // rawY below 1044 counts.
                InputMethodUtil.hideIME(context, dialog?.currentFocus)
                true
            } else {
                false
            }
        }

        if (keyboardHelper == null) {

            // The helper watches the hosting activity's decor view, not the dialog's, to detect
            // keyboard height.
            keyboardHelper = SoftKeyboardStateHelper(((context as Activity).window.decorView))

        }
        keyboardHelper?.addSoftKeyboardStateListener(object : SoftKeyboardStateHelper.SoftKeyboardStateListener {

            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                // Grows the window by the keyboard height so the inputs stay above the keyboard,
                // for example 1296 + 800 = 2096px.
                dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height + keyboardHeightInPx)
            }

            override fun onSoftKeyboardClosed() {
                dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            }

        })
        //end

        requireView()?.findViewById<TextView>(R.id.meipai_feedback_date)?.text = "日期：$year" + "年" + "${month + 1}" + "月" + "$day" + "日"
        requireView()?.findViewById<TextView>(R.id.meipai_feedback_date)?.setOnClickListener {
            DatePickerDialog(
                context ?: throw NullPointerException(),
                DatePickerDialog.THEME_HOLO_LIGHT, DatePickerDialog.OnDateSetListener { datePicker, tmpYear, tmpMonth, tmpDay ->
                    if (isSetTimeValid(tmpYear, tmpMonth, tmpDay, hour, minute)) {
                        // The date is stored only if it passes isSetTimeValid, which checks it
                        // together with the current hour and minute. A rejected pick leaves the
                        // fields and the label unchanged.
                        requireView()?.findViewById<TextView>(R.id.meipai_feedback_date)?.text = "日期：$tmpYear" + "年" + "${tmpMonth + 1}" + "月" + "$tmpDay" + "日"
                        year = tmpYear
                        month = tmpMonth
                        day = tmpDay
                    } else {
                        ToastUtil.showToast("您设置的时间有误")
                    }
                }, year, month, day
            ).show()
        }
        requireView()?.findViewById<TextView>(R.id.meipai_feedback_time)?.text = "时间：$hour" + "时" + "$minute" + "分"
        requireView()?.findViewById<TextView>(R.id.meipai_feedback_time)?.setOnClickListener {
            TimePickerDialog(
                context, DatePickerDialog.THEME_HOLO_LIGHT, TimePickerDialog.OnTimeSetListener { timePicker, tmpHour, tmpMinute ->
                    if (isSetTimeValid(year, month, day, tmpHour, tmpMinute)) {
                        requireView()?.findViewById<TextView>(R.id.meipai_feedback_time)?.text = "时间：$tmpHour" + "时" + "$tmpMinute" + "分"
                        hour = tmpHour
                        minute = tmpMinute
                    } else {
                        ToastUtil.showToast("您设置的时间有误")
                    }
                }, hour, minute, true
            ).show()
        }
    }

    /**
     * Builds a Calendar from the picked fields. Seconds and milliseconds stay at the current
     * time's values. It returns true when that moment is not later than now. For example, at 14:30
     * today a pick of 15:00 today returns false, while a pick of 14:00 returns true.
     */
    private fun isSetTimeValid(tmpYear: Int, tmpMonth: Int, tmpDay: Int, tmpHour: Int, tmpMin: Int): Boolean {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, tmpYear)
        calendar.set(Calendar.MONTH, tmpMonth)
        calendar.set(Calendar.DAY_OF_MONTH, tmpDay)
        calendar.set(Calendar.HOUR_OF_DAY, tmpHour)
        calendar.set(Calendar.MINUTE, tmpMin)
        val tmpInMillis = calendar.timeInMillis
        val curInMillis = Calendar.getInstance().timeInMillis

        return tmpInMillis <= curInMillis
    }

    override fun onCancel(dialog: DialogInterface) {
        // Clears focus inside the dialog before cancelling, so the focused input gives up the
        // keyboard.
        this.dialog?.window?.currentFocus?.clearFocus()
        super.onCancel(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard for whatever activity is current once the fragment is gone, because
        // the dialog's own focus no longer exists.
        InputMethodUtil.hideIME(GlobalActivityManager.getCurrentActivity())
    }
}

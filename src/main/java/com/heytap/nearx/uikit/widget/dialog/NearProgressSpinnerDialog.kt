/*
 * A progress dialog that picks one of three progress widgets from the NearManager theme flags: a
 * horizontal bar for theme1, a ProgressBar with byte and percentage text views for theme2, and a
 * circle otherwise. Before onCreate, progress, max and title are only stored in fields, because
 * the views do not exist yet. onCreate inflates the theme's layout, looks up the views, applies
 * colors and body padding, and adds the optional cancel button. It then calls super.onCreate,
 * styles the theme2 neutral button, and replays the stored title. The getters and setters repeat
 * the same theme test on every call.
 */
package com.heytap.nearx.uikit.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView

import com.heytap.nearx.uikit.NearManager
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.rebound.ui.Util
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar
import com.heytap.nearx.uikit.widget.progress.NearHorizontalProgressBar

import java.text.NumberFormat

/**
 * [SpinnerDialog]
 *
 * 当 [NearManager.isTheme1] 时，[NearProgressSpinnerDialog]为横条形式显示，
 * 当 [NearManager.isTheme2] 时，[NearProgressSpinnerDialog]为进条带百分比显示，
 * 否则为圆形进度条
 *
 */

open class NearProgressSpinnerDialog : SpinnerDialog {

    /**
     * Only the field matching the current theme is assigned in onCreate; the other bar fields stay
     * null, so the theme accessors fall back to the buffered values.
     */
    private var mHorizontalProgressBar: NearHorizontalProgressBar? = null
    private var mSpinnerProgressBar: ProgressBar? = null
    private var mCircleProgressBar: NearCircleProgressBar? = null
    /**
     * Theme2 only: these three text views are looked up only in the theme2 branch of onCreate, so
     * they stay null under other themes.
     */
    private var mPercentage: AppCompatTextView? = null
    private var mByte: AppCompatTextView? = null
    private var mTitle: AppCompatTextView? = null
    private lateinit var mBody: LinearLayout
    private var mTitleContent: CharSequence? = null
    /**
     * Used only when mTitleContent is null, because handleTitle checks the text first.
     */
    @StringRes
    private var mTitleResId: Int = 0

    /**
     * 进度条底色
     */
    @ColorInt
    var barColor: Int = 0xFFFFFFFF.toInt()

    /**
     * 进度颜色
     */
    @ColorInt
    var progressColor: Int = 0xFFFFFFFF.toInt()

    /**
     * whether a cancel button is shown
     */
    private var mCancelable: Boolean = false
    /**
     * listener invoked when the cancel button is clicked
     */
    private var mCancelListener: DialogInterface.OnCancelListener? = null
    /**
     * 是否点击按钮执行dialog的消失
     */
    private var isDismissIfClick: Boolean = false

    /**
     * Set only by initFormats under theme2, so setByte and setPercentage check isInitialized and
     * do nothing elsewhere.
     */
    private lateinit var mProgressNumberFormat: String
    private lateinit var mProgressPercentFormat: NumberFormat

    constructor(context: Context) : super(context) {
        initFormats()
    }

    constructor(context: Context, nx_theme: Int) : super(context, nx_theme) {
        initFormats()
    }


    /**
     * Stores the cancel flag and listener, which onCreate reads to add the neutral cancel button
     * and choose the bottom padding.
     */
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener): super(context, AlertDialog.resolveDialogTheme(context, 0)) {
        mCancelable = cancelable
        mCancelListener = cancelListener
        initFormats()
    }

    /**
     * Reads from the theme's bar once onCreate has found it, and otherwise returns the buffered
     * mProgressVal.
     */
    override fun getProgress(): Int {
        return if (NearManager.isTheme1()) {
            mHorizontalProgressBar?.progress ?: mProgressVal
        } else if (NearManager.isTheme2()) {
            mSpinnerProgressBar?.progress ?: mProgressVal
        } else {
            mCircleProgressBar?.progress ?: mProgressVal
        }
    }

    /**
     * Once mHasStarted is true the value goes straight to the theme's bar, and a null bar drops it
     * silently; before that it is only kept in mProgressVal.
     */
    override fun setProgress(value: Int) {
        if (mHasStarted) {
            if (NearManager.isTheme1()) {
                mHorizontalProgressBar?.progress = value
            } else if (NearManager.isTheme2()) {
                mSpinnerProgressBar?.progress = value
            } else {
                mCircleProgressBar?.progress = value
            }
        } else {
            mProgressVal = value
        }
    }

    override fun getMax(): Int {
        return if (NearManager.isTheme1()) {
            mHorizontalProgressBar?.max ?: mMax
        } else if (NearManager.isTheme2()) {
            mSpinnerProgressBar?.max ?: mMax
        } else {
            mCircleProgressBar?.max ?: mMax
        }
    }

    /**
     * Unlike setProgress, this tests whether the bar exists rather than mHasStarted, so a call
     * before onCreate is buffered in mMax.
     */
    override fun setMax(max: Int) {
        if (NearManager.isTheme1()) {
            mHorizontalProgressBar?.let {
                it.max = max
            } ?: let {
                mMax = max
            }
        } else if (NearManager.isTheme2()) {
            mSpinnerProgressBar?.let {
                it.max = max
            } ?: let {
                mMax = max
            }
        } else {
            mCircleProgressBar?.let {
                it.max = max
            } ?: let {
                mMax = max
            }
        }
    }

    private fun initFormats() {
        if (NearManager.isTheme2()) {
            // %1d and %2d are minimum widths, not argument indexes, so progress 5 and max 7 format
            // as "5/ 7".
            mProgressNumberFormat = "%1d/%2d"
            mProgressPercentFormat = NumberFormat.getPercentInstance()
            // With no fraction digits, 0.25 formats as a whole percent, such as 25% in a typical
            // locale.
            mProgressPercentFormat.maximumFractionDigits = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        val view: View = LayoutInflater.from(context).inflate(
                if (NearManager.isTheme1()) {
                    R.layout.nx_progress_dialog_horizontal_theme1
                } else if (NearManager.isTheme2()) {
                    R.layout.nx_near_loading_horizontal_layout
                } else {
                    R.layout.nx_near_progress_dialog_circle
                }, null)

        if (NearManager.isTheme1()) {
            mHorizontalProgressBar = view.findViewById(R.id.progress)
            // The default colors are 0xFFFFFFFF, which is -1 as an Int, so these checks skip
            // coloring unless a caller sets another color before onCreate.
            if (barColor != -1) {
                mHorizontalProgressBar?.setBarColor(barColor)
            }
            if (progressColor != -1) {
                mHorizontalProgressBar?.setProgressColor(progressColor)
            }
        } else if (NearManager.isTheme2()) {
            mSpinnerProgressBar = view.findViewById(R.id.progress)
            mByte = view.findViewById(R.id.tv_byte)
            mTitle = view.findViewById(R.id.tv_title)
            mPercentage = view.findViewById(R.id.tv_percentage)
            if (barColor != -1) {
                mSpinnerProgressBar?.setBackgroundColor(barColor)
            }
            if (progressColor != -1) {
                // Clipping a plain color horizontally from the start lets the bar's level reveal
                // only the filled part.
                mSpinnerProgressBar?.progressDrawable = ClipDrawable(ColorDrawable(progressColor), Gravity.START, ClipDrawable.HORIZONTAL)
            }
        } else {
            mCircleProgressBar = view.findViewById(R.id.progress)
            if (barColor != -1) {
                mCircleProgressBar?.setBgCircleColor(barColor)
            }
            if (progressColor != -1) {
                mCircleProgressBar?.setCircleColor(progressColor)
            }
        }

        // The padding depends on whether a cancel button follows it; theme2 keeps the layout's own
        // padding.
        mBody = view.findViewById(R.id.body)
        context.resources.let {
            if (NearManager.isTheme3()) {
                if (mCancelable) {
                    mBody.setPadding(0,
                            it.getDimensionPixelSize(R.dimen.nx_loading_dialog_padding_top), 0,
                            it.getDimensionPixelSize(R.dimen.nx_loading_cancelable_dialog_padding_bottom))
                } else {
                    mBody.setPadding(0,
                            it.getDimensionPixelSize(R.dimen.nx_loading_dialog_padding_top), 0,
                                Util.dpToPx(26f, it))
                }
            }
            if (NearManager.isTheme1()) {
                if (mCancelable) {
                    mBody.setPadding(0,
                            it.getDimensionPixelSize(R.dimen.nx_progress_dialog_padding_top), 0,
                            it.getDimensionPixelSize(
                                    R.dimen.nx_progress_cancelable_dialog_padding_bottom))
                } else {
                    mBody.setPadding(0,
                            it.getDimensionPixelSize(R.dimen.nx_progress_dialog_padding_top), 0,
                            it.getDimensionPixelSize(R.dimen.nx_progress_dialog_padding_bottom))
                }
            }
        }

        // The view is handed over before super.onCreate, which is the order the base dialog
        // receives content here.
        setView(view)

        if (mCancelable) {
            setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(android.R.string.cancel),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {
                            // After the listener runs, progress goes back to 0 through
                            // setProgress, and the dialog is dismissed only if
                            // setDialogDismissIfClick(true) was called.
                            mCancelListener?.onCancel(di)
                            progress = 0
                            if (isDismissIfClick) {
                                dismiss()
                            }
                        }

                    })
        }

        super.onCreate(savedInstanceState)

        if (NearManager.isTheme2()) {
            // Reads mAlert.mButtonNeutral after super.onCreate, and it runs under theme2 even when
            // mCancelable did not add a button.
            mAlert.mButtonNeutral.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimensionPixelSize(R.dimen.NXTD06).toFloat())
            mAlert.mButtonNeutral.setTextColor(Color.BLACK)
            mAlert.mButtonNeutral.setBackgroundResource(R.drawable.nx_theme2_loading_dialog_button_bg)
            mAlert.mButtonNeutral.isAllCaps = true
            mAlert.mWindow.findViewById<View>(R.id.buttonPanel).setPadding(
                    mAlert.mContext.resources.getDimensionPixelSize(R.dimen.NXcolor_alert_dialog_message_theme2_margin_left),
                    mAlert.mContext.resources.getDimensionPixelSize(R.dimen.NXtheme2_loading_dialog_margin_top),
                    mAlert.mContext.resources.getDimensionPixelSize(R.dimen.NXcolor_alert_dialog_message_theme2_margin_left),
                    0)
            (mAlert.mButtonNeutral.layoutParams as LinearLayout.LayoutParams).apply {
                gravity = Gravity.END
                // The edited params are assigned back so the button picks up the END gravity.
                mAlert.mButtonNeutral.layoutParams = this
            }
        }
        // Applies any title set before onCreate, when mTitle was still null under theme2.
        handleTitle()
    }

    /**
     * Text from setTitle(CharSequence) takes priority over a resource id, and with neither set
     * nothing is changed.
     */
    private fun handleTitle() {
        mTitleContent?.let {
            if (NearManager.isTheme2()) {
                mTitle?.text = mTitleContent
            } else {
                super.setTitle(mTitleContent)
            }
            return
        }
        if (mTitleResId != 0) {
            if (NearManager.isTheme2()) {
                mTitle?.setText(mTitleResId)
            } else {
                super.setTitle(mTitleResId)
            }
            return
        }
    }

    /**
     * The title is stored before it is applied, so a call before onCreate still shows later
     * through handleTitle.
     */
    override fun setTitle(title: CharSequence?) {
        mTitleContent = title
        if (NearManager.isTheme2()) {
            mTitle?.text = mTitleContent
        } else {
            super.setTitle(mTitleContent)
        }
    }

    override fun setTitle(titleId: Int) {
        mTitleResId = titleId
        if (NearManager.isTheme2()) {
            mTitle?.setText(mTitleResId)
        } else {
            super.setTitle(mTitleResId)
        }
    }

    /**
     * Only has an effect under theme2, where the format exists and mByte was found.
     */
    fun setByte(max: Int, progress: Int) {
        if (this::mProgressNumberFormat.isInitialized) {
            mByte?.text = String.format(mProgressNumberFormat, progress, max)
        }
    }

    fun setPercentage(max: Int, progress: Int) {
        if (this::mProgressPercentFormat.isInitialized) {
            // The ratio is taken in doubles, so progress 45 with max 180 gives 0.25, shown in bold
            // as 25%.
            val percent = progress.toDouble() / max
            val tmpStr = mProgressPercentFormat.format(percent)
            val style = SpannableString(tmpStr)
            style.setSpan(StyleSpan(Typeface.BOLD), 0, style.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mPercentage?.let {
                it.text = style
            }
        }
    }

    /**
     * set whether the dialog is dismissed when the cancel button is clicked
     */
    fun setDialogDismissIfClick(isDismiss: Boolean) {
        // Read by the cancel button's click handler; when false, clicking only notifies the
        // listener and resets progress.
        this.isDismissIfClick = isDismiss
    }
}

/*
 * Builds and wraps a permission-style alert dialog whose custom view holds a scrollable message, a
 * statement line with one clickable link, and an optional check box. Builder inflates a
 * theme-dependent layout in its constructor and stores the looked-up views in the
 * SecurityAlertDialog it owns. Most setters only record values, and create() applies them to the
 * views and then builds the inner AlertDialog. Button clicks, check box changes and the back key
 * all report through the one OnSelectedListener with the current checked state, while link taps go
 * to OnLinkTextClickListener. show(), dismiss() and isShowing have an effect only after create()
 * has set mAlertDialog.
 */
package com.heytap.nearx.uikit.internal.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.widget.NestedScrollView

import com.heytap.nearx.uikit.NearManager
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.utils.ChangeTextUtil
import com.heytap.nearx.uikit.internal.widget.InnerCheckBox
import com.heytap.nearx.uikit.internal.widget.NearClickableSpan
import com.heytap.nearx.uikit.log.NearLog
import com.heytap.nearx.uikit.widget.NearCheckBox
import com.heytap.nearx.uikit.widget.dialog.AlertDialog

import java.nio.charset.StandardCharsets

/**
 * SecurityAlertDialog is an authority style dialog
 *
 */
@Suppress("UNNECESSARY_SAFE_CALL", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
open class SecurityAlertDialog protected constructor() {

    /**
     * Null until Builder.create() assigns it; the members below treat null as nothing to show,
     * dismiss or report as showing.
     */
    var mAlertDialog: AlertDialog? = null
    /**
     * Inflated in the Builder constructor, so it is set before any setter runs; create() passes it
     * to the AlertDialog builder as the custom view.
     */
    lateinit var mLayout: View
    private lateinit var mStatementTextView: TextView
    /**
     * This and the next two views are looked up with nullable casts, so every use of them below
     * checks for null first.
     */
    private var mMsgTextView: TextView? = null
    private var mCheckBox: NearCheckBox? = null
    private var mNestedScrollView: NestedScrollView? = null
    /**
     * Receives positive and negative clicks with their DialogInterface button value, the back key
     * as BUTTON_NEGATIVE, and check box changes with 0, each paired with the builder's current
     * checked state.
     */
    var mOnSelectedListener: OnSelectedListener? = null
    /**
     * Read from the link span's click callback at tap time, so it can be set at any point before
     * the user taps.
     */
    private var mOnLinkTextClickListener: OnLinkTextClickListener? = null

    /**
     * False before create() has run and whenever the inner dialog is not showing.
     */
    val isShowing: Boolean
        get() = mAlertDialog != null && mAlertDialog!!.isShowing

    fun show() {
        if (mAlertDialog != null) {
            mAlertDialog!!.show()
        }
    }

    fun dismiss() {
        if (mAlertDialog != null) {
            mAlertDialog!!.dismiss()
        }
    }

    /**
     * whichButton is the clicked DialogInterface button constant, BUTTON_NEGATIVE for the back
     * key, or 0 for a check box change; isCheck is the builder's mIsChecked at that moment.
     */
    interface OnSelectedListener {
        fun onSelected(dialog: DialogInterface?, whichButton: Int, isCheck: Boolean)
    }

    interface OnLinkTextClickListener {
        fun onLinkTextClick()
    }

    /**
     * Each Builder creates one SecurityAlertDialog when it is constructed, fills it in create(),
     * and returns it from there.
     */
    open class Builder(protected var mContext: Context) {
        protected var mSecurityAlertDialog: SecurityAlertDialog = SecurityAlertDialog()
        protected var mTitle: String? = null
        protected var mButtonPositiveString: String? = null
        protected var mButtonNegativeString: String? = null
        /**
         * Stays null if setMessage is never called; create() then hides both the message view and
         * its scroll view.
         */
        private var mMessage: String? = null
        /**
         * Starts from setChecked; the check box listener installed in create() keeps it in step
         * with user toggles, and every callback reports it.
         */
        protected var mIsChecked: Boolean = false
        /**
         * Defaults to true, so the check box is shown unless setHasCheckBox(false) is called.
         */
        private var mHasCheckBox: Boolean = true

        /**
         * This and the two colors below stay 0 unless set, and create() passes them unchanged to
         * the AlertDialog builder.
         */
        protected var mBackgroundColor: Int = 0
        protected var mPositiveTextColor: Int = 0
        protected var mNegativeTextColor: Int = 0
        /**
         * Holds either -1 or a string resource id already checked to contain the %1$s placeholder;
         * create() uses its default statement for any value <= 0.
         */
        private var mStatementId: Int
        /**
         * Any value <= 0 makes create() use the default link string.
         */
        private var mLinkId: Int
        /**
         * Starts false, the constructor then derives it from the system region property, and a
         * later setShowStatementText call overrides it.
         */
        private var mIsShowStatementText: Boolean = false
        /**
         * Whether the dialog is dismissed when the positive or negative button is clicked
         */
        var isDismissIfCilck: Boolean = false
        /**
         * On a back-key ACTION_DOWN while the dialog is showing, reports a negative choice with
         * the current checked state. It always returns false, so this listener never consumes the
         * key.
         */
        protected var mOnKeyListener: DialogInterface.OnKeyListener = DialogInterface.OnKeyListener { _, i, event ->
            if (i == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_DOWN && mSecurityAlertDialog!!.mAlertDialog != null && mSecurityAlertDialog!!.mAlertDialog!!.isShowing()) {
                    if (mSecurityAlertDialog!!.mOnSelectedListener != null) {
                        mSecurityAlertDialog!!.mOnSelectedListener!!.onSelected(mSecurityAlertDialog!!.mAlertDialog, DialogInterface.BUTTON_NEGATIVE, mIsChecked)
                    }
                }
            }
            false
        }

        /**
         * Null until create() has run.
         */
        val securityAlertDialog: Dialog?
            get() = mSecurityAlertDialog!!.mAlertDialog

        init {
            // Chooses one of two layouts by theme; each must provide the view ids looked up below,
            // and the statement view must be present because it is stored in a lateinit field.
            val layoutId = if (NearManager.isTheme2()) R.layout.nx_theme2_security_alert_dialog else R.layout.nx_color_security_alert_dialog
            mSecurityAlertDialog!!.mLayout = LayoutInflater.from(mContext).inflate(layoutId, null)
            mSecurityAlertDialog!!.mNestedScrollView = mSecurityAlertDialog!!.mLayout.findViewById<View>(R.id.scrollView) as NestedScrollView?
            mSecurityAlertDialog!!.mMsgTextView = mSecurityAlertDialog!!.mLayout.findViewById<View>(R.id.color_security_alertdailog_message) as TextView?
            mSecurityAlertDialog!!.mStatementTextView = mSecurityAlertDialog!!.mLayout.findViewById(R.id.color_security_alertdialog_statement)
            mSecurityAlertDialog!!.mCheckBox = mSecurityAlertDialog!!.mLayout.findViewById<View>(R.id.color_security_alertdailog_checkbox) as NearCheckBox?
            //set the default no show statement text
            mStatementId = -1
            mLinkId = -1
            // SystemProperties is not public SDK API, so its static get(key, default) is loaded
            // through the context's class loader and called by reflection.
            val loader = mContext.classLoader
            try {
                val systemPropertiesClass = loader.loadClass("android.os.SystemProperties")
                val get = systemPropertiesClass.getDeclaredMethod("get", String::class.java, String::class.java)
                // Passing an empty default means a missing property yields an empty string, which
                // never matches the region check.
                val result = get.invoke(systemPropertiesClass, REGION_MARK, "") as String
                // The comparison ignores case, so any casing of EUEX turns the statement on.
                mIsShowStatementText = result.equals("EUEX", ignoreCase = true)
            } catch (ex: Exception) {
                // On any reflection failure the flag stays false, so the statement stays hidden
                // unless setShowStatementText(true) is called.
                NearLog.e(ex)
            }

        }

        /**
         * Set title
         *
         * @param title the title string
         * @return [.Builder]
         */
        fun setTitle(title: String): Builder {
            mTitle = title
            return this
        }

        /**
         * Set title
         *
         * @param titleResId the title string id
         * @return [.Builder]
         */
        fun setTitle(titleResId: Int): Builder {
            mTitle = mContext.getString(titleResId)
            return this
        }

        /**
         * Set background color of the dialog
         *
         * @param color the background color of the dialog
         * @return [.Builder]
         */
        fun setCustomBackgroundColor(color: Int): Builder {
            mBackgroundColor = color
            return this
        }

        /**
         * Set message
         *
         * @param msg the msg string of the dialog
         * @return [.Builder]
         */
        fun setMessage(msg: String): Builder {
            mMessage = msg
            return this
        }

        /**
         * Set message
         *
         * @param msgResId the msgResId string of the dialog
         * @return [.Builder]
         */
        fun setMessage(msgResId: Int): Builder {
            mMessage = mContext.getString(msgResId)
            return this
        }

        /**
         * Set the negative button string
         *
         * @param negString the string of the negative button
         * @return [.Builder]
         */
        fun setNegativeString(negString: String): Builder {
            mButtonNegativeString = negString
            return this
        }

        /**
         * Set the negative button string
         *
         * @param negStrResId the string id of the negative button
         * @return [.Builder]
         */
        fun setNegativeString(negStrResId: Int): Builder {
            mButtonNegativeString = mContext.getString(negStrResId)
            return this
        }

        /**
         * Set the negative button text color
         *
         * @param color mNegativeTextColor
         * @return [.Builder]
         */
        fun setNegativeTextColor(@ColorInt color: Int): Builder {
            mNegativeTextColor = color
            return this
        }

        /**
         * Set the positive button
         *
         * @param posString the positive button string
         * @return [.Builder]
         */
        fun setPositiveString(posString: String): Builder {
            mButtonPositiveString = posString
            return this
        }

        /**
         * Set the positive button
         *
         * @param posResId the positive string id
         * @return [.Builder]
         */
        fun setPositiveString(posResId: Int): Builder {
            mButtonPositiveString = mContext.getString(posResId)
            return this
        }

        /**
         * Set the positive button color
         *
         * @param color mPositiveTextColor
         * @return [.Builder]
         */
        fun setPositiveTextColor(@ColorInt color: Int): Builder {
            mPositiveTextColor = color
            return this
        }

        /**
         * Set the check box
         *
         * @param chkString the check box string
         * @return [.Builder]
         */
        fun setCheckBoxString(chkString: String): Builder {
            // Unlike most setters, this writes to the view at once rather than storing a value for
            // create().
            if (mSecurityAlertDialog!!.mCheckBox != null) {
                mSecurityAlertDialog!!.mCheckBox!!.setText(chkString)
            }
            return this
        }

        /**
         * Set the check box
         *
         * @param chkResId check box
         * @return [.Builder]
         */
        fun setCheckBoxString(chkResId: Int): Builder {
            if (mSecurityAlertDialog!!.mCheckBox != null) {
                mSecurityAlertDialog!!.mCheckBox!!.setText(chkResId)
            }
            return this
        }

        /**
         * whether show check box or not ,default show check box
         *
         * @param hasCheckBox hasCheckBox
         * @return [.Builder]
         */
        fun setHasCheckBox(hasCheckBox: Boolean): Builder {
            // Read only in create(), which sets the check box to VISIBLE or GONE from it.
            this.mHasCheckBox = hasCheckBox
            return this
        }

        /**
         * set the status of check box
         *
         * @param checked whether the check box is checked
         * @return [.Builder]
         */
        fun setChecked(checked: Boolean): Builder {
            mIsChecked = checked
            return this
        }

        /**
         * Set the text of link statementId link to linkId
         * The statement is only used when it contains a "%1$s" placeholder.
         *
         * @param statementId the string id of the statement
         * @param linkId      the string id of the link
         * @return [.Builder]
         */
        fun setStatementLinkString(@StringRes statementId: Int, @StringRes linkId: Int): Builder {
            // The check runs now against this context's resources. A resource reading "See %1$s"
            // is kept; "See policy", an empty string or an id <= 0 all store -1, so create() falls
            // back to its default statement.
            mStatementId = if (statementId > 0) {
                val statementStr = mContext.getString(statementId)
                if (!TextUtils.isEmpty(statementStr) && statementStr.contains("%1\$s")) {
                    statementId
                } else {
                    -1
                }
            } else {
                -1
            }
            // Stored without checking; create() treats any value <= 0 as the default link.
            mLinkId = linkId
            return this
        }

        /**
         * whether show statement text or not
         */
        fun setShowStatementText(isShow: Boolean): Builder {
            // Overrides the value the constructor derived from the region property, so calling it
            // after construction always wins.
            mIsShowStatementText = isShow
            return this
        }

        fun setOnSelectedListener(listener: OnSelectedListener): Builder {
            mSecurityAlertDialog!!.mOnSelectedListener = listener
            return this
        }

        fun setOnLinkTextClickListener(listener: OnLinkTextClickListener): Builder {
            mSecurityAlertDialog!!.mOnLinkTextClickListener = listener
            return this
        }

        fun setIsDismissIfClick(isDismiss: Boolean): Builder {
            isDismissIfCilck = isDismiss
            return this
        }

        /**
         * Must run before show() does anything, since it is what assigns mAlertDialog. The
         * visibility, text, size and listener settings below are all applied to the views inflated
         * in the constructor.
         */
        open fun create(): SecurityAlertDialog {
            if (mIsShowStatementText) {
                mSecurityAlertDialog.mStatementTextView.visibility = View.VISIBLE
            } else {
                // Hiding the statement on theme2 also resets the check box margins: the left one
                // comes from the check box dimension, the right one from the message margin, and
                // the top and bottom both from the message top margin.
                mSecurityAlertDialog.mStatementTextView.visibility = View.GONE
                if (NearManager.isTheme2()) {
                    val marginTop = mContext.getResources().getDimensionPixelSize(R.dimen.NXcolor_alert_dialog_msg_theme2_margin_top)
                    val checkBoxMrginLeft = mContext.getResources().getDimensionPixelSize(R.dimen.NXtheme2_alert_dialog_checkbox_margin_left)
                    val msgMarginLeft = mContext.getResources().getDimensionPixelSize(R.dimen.NXcolor_alert_dialog_message_theme2_margin_left)
                    val checkboxLayoutParams = mSecurityAlertDialog!!.mCheckBox?.getLayoutParams() as LinearLayout.LayoutParams
                    checkboxLayoutParams.setMargins(checkBoxMrginLeft, marginTop, msgMarginLeft, marginTop)

                    if (mSecurityAlertDialog!!.mCheckBox != null) {
                        mSecurityAlertDialog!!.mCheckBox!!.setLayoutParams(checkboxLayoutParams)
                    }
                }
            }

            // The link text is resolved first because it is passed as the first format argument
            // into the statement.
            val linkStr: String
            if (mLinkId <= 0) {
                linkStr = mContext.getString(R.string.NXcolor_security_alertdailog_privacy)
            } else {
                linkStr = mContext.getString(mLinkId)
            }

            val statementStr: String
            // A stored id is only ever -1 or a checked id, so this branch chooses between the
            // default statement and the caller's placeholder string.
            if (mStatementId <= 0) {
                statementStr = mContext.getString(R.string.NXcolor_security_alertdailog_statement, linkStr)
            } else {
                statementStr = mContext.getString(mStatementId, linkStr)
            }

            val startStr = statementStr
            // Example: the statement "Read Privacy now" with the link "Privacy" gives start 5 and
            // end 12, so the span covers offsets 5 through 11. indexOf finds the first occurrence,
            // so if the link word also appears earlier in the statement, that earlier copy is the
            // one marked.
            val start = startStr.indexOf(linkStr)
            val end = start + linkStr.length
            val spannableString = SpannableStringBuilder(statementStr)
            // The span's callback forwards a tap to mOnLinkTextClickListener if one is set, and
            // does nothing otherwise.
            val clickableSpan = NearClickableSpan(mContext)
            clickableSpan.setStatusBarClickListener(object : NearClickableSpan.SpannableStrClickListener {
                override fun onClick() {
                    if (mSecurityAlertDialog!!.mOnLinkTextClickListener != null) {
                        mSecurityAlertDialog!!.mOnLinkTextClickListener!!.onLinkTextClick()
                    }
                }
            })

            spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // LinkMovementMethod is what lets the span receive clicks; the transparent highlight
            // keeps the tapped link from being drawn with a selection color.
            mSecurityAlertDialog.mStatementTextView.highlightColor = mContext.getResources().getColor(android.R.color.transparent)
            mSecurityAlertDialog.mStatementTextView.text = spannableString
            mSecurityAlertDialog.mStatementTextView.movementMethod = LinkMovementMethod.getInstance()
            val textSize = mContext.getResources().getDimensionPixelSize(if(NearManager.isTheme2()) R.dimen.NXTD06 else  R.dimen.NXTD05)
            val fontScale = mContext.getResources().getConfiguration().fontScale
            // The base size depends on the theme; it is then passed with the system font scale and
            // 5 to ChangeTextUtil, and the result is truncated to whole pixels.
            val statementTextSize = ChangeTextUtil.getSuitableFontSize(textSize.toFloat(), fontScale, 5).toInt()
            mSecurityAlertDialog.mStatementTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, statementTextSize.toFloat())
            // The pressed state follows touches on the link only. With the example above, offsets
            // 5 to 11 count as inside, and 12 counts as outside because the end test is >= start +
            // link length.
            mSecurityAlertDialog.mStatementTextView.setOnTouchListener { v, event ->
                if (event == null) return@setOnTouchListener false
                val action = event.actionMasked
                val touchX = event.x
                val touchY = event.y
                val touchOffset = mSecurityAlertDialog.mStatementTextView.getOffsetForPosition(touchX, touchY)
                val isStartWith = touchOffset < start
                val isEndWith = touchOffset >= start + linkStr.length
                val isOutOfText = isStartWith || isEndWith
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Returning true consumes a down outside the link, so neither the TextView
                        // nor LinkMovementMethod handles that down.
                        if (isOutOfText) return@setOnTouchListener true
                        // Inside the link, the view is marked pressed and the listener falls
                        // through to return false, so the TextView still handles the touch and the
                        // span can fire.
                        mSecurityAlertDialog?.mStatementTextView?.isPressed = true
                        mSecurityAlertDialog?.mStatementTextView?.invalidate()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        mSecurityAlertDialog?.mStatementTextView?.isPressed = false
                        // The pressed flag is cleared at once, but the redraw is posted 70 ms
                        // later.
                        mSecurityAlertDialog?.mStatementTextView?.postInvalidateDelayed(70)
                    }
                }
                false
            }

            if (mSecurityAlertDialog!!.mMsgTextView != null) {
                // mMessage may be null here; TextView stores null as empty text, which the check
                // below treats as no message.
                mSecurityAlertDialog!!.mMsgTextView!!.text = mMessage
            }
            val msgTextSize = mContext.getResources().getDimensionPixelSize(if(NearManager.isTheme2()) R.dimen.NXTD06 else  R.dimen.NXTD07)
            val messageTextSize = ChangeTextUtil.getSuitableFontSize(msgTextSize.toFloat(), fontScale, 5).toInt()
            if (mSecurityAlertDialog!!.mMsgTextView != null) {
                mSecurityAlertDialog!!.mMsgTextView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize.toFloat())
            }
            // The message and its scroll container are hidden together when there is no message
            // text.
            if (mSecurityAlertDialog!!.mMsgTextView?.text == "" || mSecurityAlertDialog!!.mMsgTextView?.text == null) {
                if (mSecurityAlertDialog!!.mMsgTextView != null) {
                    mSecurityAlertDialog!!.mMsgTextView!!.visibility = View.GONE
                }
                if (mSecurityAlertDialog!!.mNestedScrollView != null) {
                    mSecurityAlertDialog!!.mNestedScrollView!!.visibility = View.GONE
                }
            }

            // When the box is shown, it gets the initial checked state, a font-scaled text size
            // like the statement's, and a state listener.
            if (mHasCheckBox) {
                if (mSecurityAlertDialog!!.mCheckBox != null) {
                    mSecurityAlertDialog!!.mCheckBox!!.visibility = View.VISIBLE
                }

                if (mSecurityAlertDialog!!.mCheckBox != null) {
                    mSecurityAlertDialog!!.mCheckBox!!.isChecked = mIsChecked
                }

                val checkboxTextSize = mContext.getResources().getDimensionPixelSize(if(NearManager.isTheme2()) R.dimen.NXTD06 else  R.dimen.NXTD05)
                val checkBoxTextSize = ChangeTextUtil.getSuitableFontSize(checkboxTextSize.toFloat(), fontScale, 5).toInt()
                if (mSecurityAlertDialog!!.mCheckBox != null) {
                    mSecurityAlertDialog!!.mCheckBox!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkBoxTextSize.toFloat())
                }

                if (mSecurityAlertDialog!!.mCheckBox != null) {
                    mSecurityAlertDialog!!.mCheckBox!!.setOnStateChangeListener(object : InnerCheckBox.OnStateChangeListener {
                        override fun onStateChanged(buttonView: InnerCheckBox, getState: Int) {
                            // Only the SELECT_ALL state counts as checked, and any other state
                            // clears mIsChecked. The change is reported with whichButton 0, and
                            // mAlertDialog is already assigned by the time a user can toggle the
                            // box.
                            mIsChecked = getState == InnerCheckBox.SELECT_ALL
                            if (mSecurityAlertDialog!!.mOnSelectedListener != null) {
                                mSecurityAlertDialog!!.mOnSelectedListener!!.onSelected(mSecurityAlertDialog!!.mAlertDialog, 0, mIsChecked)
                            }
                        }
                    })
                }
            } else {
                if (mSecurityAlertDialog!!.mCheckBox != null) {
                    mSecurityAlertDialog!!.mCheckBox!!.visibility = View.GONE
                }
            }

            // Each button falls back to a library string when no label was set, and each reports
            // the button value it receives from the click. The dialog is made non-cancelable and
            // has mOnKeyListener attached.
            mSecurityAlertDialog!!.mAlertDialog = AlertDialog.Builder(mContext)
                    .setTitle(mTitle)
                    .setView(mSecurityAlertDialog!!.mLayout)
                    .setCustomBackgroundColor(mBackgroundColor)
                    .setPositiveButton(if (mButtonPositiveString == null) mContext.getString(R.string.NXcolor_allow_text) else mButtonPositiveString,
                            DialogInterface.OnClickListener { _, i ->
                                if (mSecurityAlertDialog!!.mOnSelectedListener != null) {
                                    mSecurityAlertDialog!!.mOnSelectedListener!!.onSelected(mSecurityAlertDialog!!.mAlertDialog, i, mIsChecked)
                                }
                            })
                    .setPositiveTextColor(mPositiveTextColor)
                    .setNegativeButton(if (mButtonNegativeString == null) mContext.getString(R.string.NXcolor_reject_text) else mButtonNegativeString,
                            DialogInterface.OnClickListener { _, i ->
                                if (mSecurityAlertDialog!!.mOnSelectedListener != null) {
                                    mSecurityAlertDialog!!.mOnSelectedListener!!.onSelected(mSecurityAlertDialog!!.mAlertDialog, i, mIsChecked)
                                }
                            })
                    .setNegativeTextColor(mNegativeTextColor)
                    .setCancelable(false)
                    .setOnKeyListener(mOnKeyListener).create()
            // Returns the same instance the constructor created, now holding the built
            // AlertDialog.
            return mSecurityAlertDialog
        }
    }

    companion object {
        /**
         * The property key is built from a fixed prefix, a UTF-8-decoded byte array and a fixed
         * suffix, and each Builder constructor reads it once.
         */
        private val REGION_MARK = "ro." + String(byteArrayOf(111, 112, 112, 111), StandardCharsets.UTF_8) + ".regionmark"
    }
}

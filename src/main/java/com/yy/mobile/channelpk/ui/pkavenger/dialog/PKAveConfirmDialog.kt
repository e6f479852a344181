/*
 * Notice popup telling a host how a revenge challenge was answered: type 0 means the rival
 * accepted, 1 that this host accepted, and 2 that the rival refused. A builder call (acceptNow,
 * mySelfAcceptNow or refuseNow) stores the type in the arguments, and onCreate reads it back.
 * onViewCreated then uses the type to choose which texts are visible, taking the rival's nickname
 * from ChannelPkService's current pk info. Outside touches don't cancel it; the ok button hides
 * it.
 */
package com.yy.mobile.channelpk.ui.pkavenger.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService
import com.yy.mobile.channelpk.plugin.TextTruncator
import com.yy.mobile.plugin.telleren.R
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager
import com.bratevik.utils.CollectionUtils

/**
 * 复仇挑战结果通知弹窗：对方接受 / 自己接受 / 对方拒绝
 */
class PKAveConfirmDialog : BasePKAveDialog() {

    private var mTitle1: TextView? = null
    private var mTitle2: TextView? = null
    private var mContent: TextView? = null
    companion object {
        private val TAG = "PKAveConfirmDialog"
        private val PARAMS_DIALOG_TYPE = "PARAMS_DIALOG_TYPE"
        fun newInstance(): PKAveConfirmDialog {
            return PKAveConfirmDialog()
        }
    }

    override fun onGetShowTag(): String {
        return TAG
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.layout_pk_ave_confirm
    }

    private var mDialogType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mDialogType = it.getInt(PARAMS_DIALOG_TYPE, 0)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val core = CoreManager.getCore(ChannelPkService::class.java)

        // Without current pk info there is no nickname to show, so the popup hides itself and
        // binding stops before any view is touched.
        val channelPkInfo = core.channelPkInfo ?: let {
            MLog.info(TAG, "channelPkNotifyInfo = null")
            hide()
            return
        }

        mTitle1 = view.findViewById(R.id.title) as TextView
        mTitle2 = view.findViewById(R.id.title1) as TextView
        mContent = view.findViewById(R.id.content) as TextView


        val okBtn = view.findViewById(R.id.ok_btn) as View
        okBtn.setOnClickListener {
            hide()
        }

        val rNick = TextTruncator.handleMaxText(channelPkInfo.rNick, 10)

        // 类型 0：对方已接受；类型 1：自己已接受
        mTitle1?.let {
            // Types 0 and 1 share this title. Any other type hides it, though its text is still
            // set to the self-accepted wording.
            it.visibility = if (mDialogType == 0 || mDialogType == 1) View.VISIBLE else View.INVISIBLE
            if(mDialogType == 0) {
                it.text = "${rNick}已接受复仇挑战"
            } else {
                it.text = "你已接受复仇挑战"
            }
        }

        // 类型 2：对方拒绝
        mTitle2?.let {
            // Only type 2 shows this line, but its text is filled for every type.
            it.visibility = if (mDialogType == 2) View.VISIBLE else View.INVISIBLE
            it.text = "${rNick}拒绝接受复仇挑战"
        }


        mContent?.let {
            it.visibility = if (mDialogType == 0 || mDialogType == 1) View.VISIBLE else View.INVISIBLE
            it.text = "本场欢乐斗惩罚时间结束后，将自动与对方主播开启欢乐斗复仇挑战"
        }
        // The span is applied even when the content is invisible.
        updateContentSpan()
    }
    private fun updateContentSpan() {
        mContent?.let {
            val text = it.text
            if (!CollectionUtils.empty(text)) {
                val style = SpannableStringBuilder(text)
                // Six characters from 惩罚 cover 惩罚时间结束 in the fixed sentence, which is the part
                // turned yellow.
                val start = text.indexOf("惩罚")
                // 从“惩罚”起高亮 6 个字
                 style.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffdd00")),
                    start,
                     start + 6,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                it.text = style
             }
         }
     }

     /**
      * Arguments are read in onCreate, so this builder and its two siblings must be called before
      * the dialog is shown. Each one replaces the bundle with one holding only the type.
      */
     fun acceptNow() : PKAveConfirmDialog {
         arguments?.clear()
         setArguments(Bundle().apply { putInt(PARAMS_DIALOG_TYPE, 0) })
         return this
     }

    fun mySelfAcceptNow() : PKAveConfirmDialog {
        arguments?.clear()
        setArguments(Bundle().apply { putInt(PARAMS_DIALOG_TYPE, 1) })
        return this
    }

    fun refuseNow() : PKAveConfirmDialog {
        arguments?.clear()
        setArguments(Bundle().apply { putInt(PARAMS_DIALOG_TYPE, 2) })
        return this
    }
}

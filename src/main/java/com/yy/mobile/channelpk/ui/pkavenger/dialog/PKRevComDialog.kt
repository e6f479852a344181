package com.yy.mobile.channelpk.ui.pkavenger.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.yy.mobile.plugin.telleren.R

/**
 * 复仇挑战的通用提示弹窗：一行标题和确定按钮
 */
class PKRevComDialog : BasePKAveDialog() {

    companion object {
        private const val TAG = "PKRevComDialog"
        private const val PARAMS_TITLE = "PARAMS_TITLE"

        fun newInstance(): PKRevComDialog {
            return PKRevComDialog()
        }
    }

    override fun onGetShowTag(): String {
        return TAG
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.layout_pk_rev_com
    }

    fun title(title: String): PKRevComDialog {
        arguments = (arguments ?: Bundle()).apply { putString(PARAMS_TITLE, title) }
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title).text = arguments?.getString(PARAMS_TITLE, "") ?: ""
        view.findViewById<View>(R.id.ok_btn).setOnClickListener { hide() }
    }
}

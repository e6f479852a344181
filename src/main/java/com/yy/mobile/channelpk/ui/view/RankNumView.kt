package com.yy.mobile.channelpk.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows the growth value gained in a PK result as "+N"; cleared between results.
 */
class RankNumView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatTextView(context, attrs, defStyle) {

    fun setNum(num: Long) {
        text = "+$num"
    }

    fun clearNum() {
        text = ""
    }
}

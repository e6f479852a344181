/*
 * Abstract base Activity whose onCreate inflates activity_translate and puts a message with the
 * name from getCurProcessName into the tvTips text view.
 */
package com.yy.mobile.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

import com.yy.mobile.commonsdk.R
import com.yy.mobile.util.getCurProcessName

abstract class BaseUnionTranslateActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translate)
        val tvTips = findViewById<TextView>(R.id.tvTips)
        tvTips.text =
            "这是一个透明的activity，它所在的process是：${this.getCurProcessName()}"
    }
}

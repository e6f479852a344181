/*
 * Restores an EditText's last saved text from private shared preferences, keyed by the view's id,
 * and writes every later edit back under that same key.
 */
package com.yy.mobile.heytap

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 自动保存最后一次输入的内容特性
 */
fun EditText.autoSaveLastModifyRecord(defaultValue: String = "") {
    val sp = context.getSharedPreferences("autoSaveLastModifyRecord", Context.MODE_PRIVATE)
    val value = sp.getString(id.toString(), defaultValue)
    // The text is set before the watcher is attached, so restoring it does not trigger a redundant
    // save.
    setText(value)
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            sp.edit().putString(id.toString(), s.toString()).apply()
        }

    })
}

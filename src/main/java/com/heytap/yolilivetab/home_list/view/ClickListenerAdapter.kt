/*
 * Wraps a function so it can be used as a click listener; each click, including one with a null
 * view, is passed to it unchanged.
 */
package com.heytap.yolilivetab.home_list.view

import android.view.View

/**
 * 将点击处理函数转换为View.OnClickListener的适配器
 */
internal class ClickListenerAdapter(private val function: (View?) -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        function(view)
    }
}

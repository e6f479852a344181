/*
 * Forwards each click, with its possibly null view, straight to the wrapped lambda.
 */
package com.heytap.yolilivetab.home_list.view

import android.view.View

/**
 * 将函数适配为OnClickListener
 */
class InvokeClickListener(private val function: (View?) -> Unit) : android.view.View.OnClickListener {
    override fun onClick(view: View?) {
        function.invoke(view)
    }
}

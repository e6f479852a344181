/*
 * Contract for a chat tip view model: observable tip text and visibility, showing a tip, and
 * binding a fragment.
 */
package com.yy.mobile.ui.publicchat.uiv2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

interface ChatTipsViewModel {

    val tipText: LiveData<String>

    val tipVisible: LiveData<Boolean>

    fun showTip(context: Context, text: String)

    fun bindFragment(fragment: Fragment)
}

/*
 * Adds an age badge to the anchor card. After the base handles a detailed user info result, the
 * mUserAge view, if the layout has one, is shown with a background chosen by the user's gender and
 * given the formatted birthday age.
 */
package com.yy.mobile.ui.anchorInfoCard.userview

import android.content.Context
import android.view.View
import android.widget.TextView
import com.yy.mobile.plugin.main.events.UserInfoLoadResult
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.utils.StringUtil2
import com.garvato.core.user.Gender
import com.garvato.core.user.UserInfo

/**
 * 主播用户信息
 */
open class YYAnchorUserInfoView(context: Context) : VivoUserInfoView(context) {

    override fun onRequestDetailUserInfo(busEventArgs: UserInfoLoadResult) {
        super.onRequestDetailUserInfo(busEventArgs)
        val mUserAge: TextView? = rootView.findViewById(R.id.mUserAge)
        mUserAge?.run { showAge() }
    }

    /**
     * Does nothing while userInfo is null. A male or female gender shows the view with its
     * matching background; any other gender, or a null one, hides it.
     */
    private fun TextView.showAge() {
        userInfo?.let { userInfo: UserInfo ->
            userInfo.gender?.run {
                when (this) {
                    Gender.Male -> {
                        visibility = View.VISIBLE
                        setBackgroundResource(R.drawable.bg_personal_page_male)
                    }
                    Gender.Female -> {
                        visibility = View.VISIBLE
                        setBackgroundResource(R.drawable.bg_personal_page_female)
                    }
                    else -> {
                        visibility = View.GONE
                        text = ""
                    }
                }

            } ?: run {
                visibility = View.GONE
                this.text = ""
            }

            // This runs after the gender branch in every case, so the age text is written even
            // when the view was hidden.
            this.text = StringUtil2.formatIntAge(userInfo.birthday)
        }
    }
}

/*
 * Parses a JSON error payload into ErrorData, logs it and shows a short toast saying that HD
 * avatar updates are suspended. The toast gives the remaining wait in hours, minutes and seconds,
 * taken as until_timestamp minus the current time.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.head

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.log.MLog

class AvatarEditBanToast {
    companion object {
        fun showBanMessage(context: Context, s: String) {
            MLog.info("AvaterEditABTest2", s)
            val gson = Gson()
            val parser = JsonParser()
            // Dividing by 1000 gives epoch seconds, so the difference below is in seconds, which
            // the 3600 and 60 splits assume.
            val currentTime = System.currentTimeMillis() / 1000


            // This throws if s is not a JSON object. Fields missing from the payload stay null.
            val errData = gson.fromJson(parser.parse(s).asJsonObject, ErrorData::class.java)
            MLog.info("AvaterEditABTest2", "${errData.code} ${errData.msg} ${errData.until_timestamp}")

            val toatComtent: String
            // A null or empty until_timestamp uses a fixed wait text instead of a computed one.
            if (TextUtils.isEmpty(errData.until_timestamp)) {
                toatComtent = "您因违反规定，高清头像的更新功能暂时被停止，请于71小时58分45秒后尝试"
            } else {
                // For example, diff 3725 gives 1 hour, 2 minutes and 5 seconds. toLong throws on
                // non-numeric text. A past timestamp makes all three parts negative.
                val diff = errData.until_timestamp!!.toLong() - currentTime
                val hour = diff / 3600
                val minutes = (diff % 3600) / 60
                val seconds = diff % 60
                toatComtent = "您因违反规定，高清头像的更新功能暂时被停止，请于${hour}小时${minutes}分${seconds}秒后尝试"
            }
            Toast.makeText(context, toatComtent, Toast.LENGTH_SHORT).show()
        }
    }
}

/*
 * Turns a server error payload into a toast telling the user how long avatar updates stay blocked,
 * logging the raw and parsed values along the way.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.head

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.log.MLog

class AvatarEditTips {

    companion object presenter {
        // Parses the error JSON and toasts how long avatar updates stay blocked
        fun showTips(context: Context, s: String) {
            MLog.info("AvaterEditABTest2", s)
            val msgToastStr: String
            val gson = Gson()
            val jsonParser = JsonParser()
            // Seconds since the epoch, the same unit until_timestamp is subtracted in.
            val time = System.currentTimeMillis() / 1000
            // Input that is not a JSON object falls back to the default message.
            val res = jsonParser.parse(s).let { if (it.isJsonObject) it else JsonObject() }
            val errorData: ErrorData = gson.fromJson<ErrorData>(res.asJsonObject, ErrorData::class.java)
            MLog.info("AvaterEditABTest2", "${errorData.code} ${errorData.msg} ${errorData.until_timestamp}")
            // A null or empty until_timestamp, including the empty-object fallback, gives a fixed
            // countdown text instead of a computed one.
            msgToastStr = if (TextUtils.isEmpty(errorData.until_timestamp)) {
                "您因违反规定，高清头像的更新功能暂时被停止，请于71小时58分45秒后尝试"
            } else {
                // Remaining seconds split into hours, minutes and seconds; for example,
                // until_timestamp equal to now plus 7384 gives 2, 3 and 4. A non-numeric timestamp
                // makes toLong throw.
                val turnSleep = errorData.until_timestamp!!.toLong() - time
                "您因违反规定，高清头像的更新功能暂时被停止，请于${turnSleep / 3600}小时${turnSleep % 3600 / 60}分${turnSleep % 3600 % 60}秒后尝试"
            }
            Toast.makeText(
                context, msgToastStr,
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }


}

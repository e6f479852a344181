/*
 * Groups two unrelated helpers. One opens a user's profile screen through the ProgramInfoApi
 * bridge. The other turns a seconds count into a two-digit minutes and seconds string.
 */
package com.yy.mobile.ui.pk.profile

import android.content.Context
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi
import com.garvato.core.CoreManager
import com.garvato.core.profile.ProfileCore

object PkTimeFormatter {
    fun showUserProfilePage(uid: Long, context: Context) {
        val programInfoApi = CoreApiManager.getInstance()?.getApi(ProgramInfoApi::class.java);
        // Does nothing when the ProgramInfoApi bridge is unavailable.
        if (programInfoApi != null) {
            val profileCore = CoreManager.getCore(ProfileCore::class.java);
            val info = profileCore.getCachedProfileInfo(uid);
            // Falls back to user type 0 when the profile cache has no entry for this uid.
            val userType = info?.userType ?: 0;
            // Fetches the API a second time rather than reusing programInfoApi; the trailing false
            // is passed straight to showProfileActivity.
            CoreApiManager.getInstance().getApi(ProgramInfoApi::class.java).showProfileActivity(context, uid, userType, false);
        }
    }

    // Formats the seconds left as "mm:ss", dropping whole hours.
    fun getMinuteTime(timeLeft: Long): String {
        val stringBuilder = StringBuilder();
        val minute: Long = 60;
        val hour: Long = 3600;
        // Gives the minutes within the current hour. For 3725 s, 3725 % 3600 = 125 and 125 / 60 =
        // 2.
        val lsecond = timeLeft % hour / minute;
        // Gives the seconds within the minute. For 3725 s this is 3725 % 60 = 5, so the result is
        // "02:05".
        val s = timeLeft % minute;
        var ssecond = lsecond.toString();
        // Pads a value below 10 to two digits with a leading zero; values of 10 or more are kept
        // as they are.
        ssecond = if (lsecond < 10) {
            "0$ssecond";
        } else {
            ssecond;
        }
        var ss = s.toString();
        ss = if (s < 10) {
            "0$ss";
        } else {
            ss
        }
        return stringBuilder.append(ssecond).append(":").append(ss).toString();
    }
}

/*
 * Turns an entry's note text inside a chat message into a user-level medal icon. decorateMessage
 * first copies the entry's nickname color onto the message. It then finds the note in the text
 * and, depending on isIcnShow, either covers it with an image span or deletes it. The inputs are
 * cast, so callers must pass an OPPrivilegeEntry and a SpannableStringBuilder.
 */
package com.teldafen.mobile.heytap.publicchat.privilege

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.teldafen.mobile.heytap.publicchat.privilege.widget.UserLevelMedal
import com.yy.mobile.ui.publicchat.model.medal.BaseSpannableModel
import com.yy.mobile.ui.widget.CenterAlignImageSpan
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.StringUtils
import com.garvato.core.channel.ChannelMessage
import com.garvato.core.medal.MedalBaseEntry

/**
 * 勋章等级 图标
 */
class OPPrivilegeModel : BaseSpannableModel() {

    /**
     * This is 10 dp in pixels at the system density, for example 30 px at density 3, and it is
     * used as the span's right margin.
     */
    private val marginRight: Float = 10 * Resources.getSystem().displayMetrics.density
    private var marginLeft = 0f

    override fun decorateMessage(msg: ChannelMessage?, spannable: Spannable?, baseEntry: MedalBaseEntry?): Spannable {
        updateIconVisibility(msg)
        val entry: OPPrivilegeEntry = baseEntry as OPPrivilegeEntry
        val spanable = spannable as SpannableStringBuilder

        msg?.nickNameColor = entry.getNickColor()

        // Only the first match is used. For example, text "Bob Lv hi" with note "Lv" gives start 4
        // and end 6.
        val startIndex = spanable.toString().indexOf(entry.getNote())
        val endIndex: Int = startIndex + entry.getNote().length
        val level: Int = StringUtils.safeParseInt(entry.getUserLevel())
        // If the note is missing (-1) or the level is not positive, the text is returned
        // unchanged.
        if (startIndex > -1 && level > 0) {
            if (isIcnShow) {
                val spannedLevelIconId = UserLevelMedal(mContext).getMedalDrawable(1, level)
                // With no drawable for this level, the note is removed rather than shown as plain
                // text.
                if (spannedLevelIconId == null) {
                    spanable.replace(startIndex, endIndex, "")
                    return spanable
                }
                // Fixed 41×16 dp bounds give every level icon the same size.
                spannedLevelIconId?.setBounds(
                    0,
                    0,
                    DisplayUtils2.convertDpToPixel(41F, mContext).toInt(),
                    DisplayUtils2.convertDpToPixel(16F, mContext).toInt()
                )
                val userLevelSpan = spannedLevelIconId?.let {
                    CenterAlignImageSpan(it, marginLeft, marginRight)
                }
                spanable.setSpan(userLevelSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                // When icons are hidden, the note is deleted from the text.
                spanable.replace(startIndex, endIndex, "")
            }
        }

        return spanable
    }

    companion object {
        const val TAG: String = "OPPrivilegeModel"
    }
}

/*
 * Turns a privilege-plate marker inside a chat message into a level medal image, or removes the
 * marker when there is no usable level. getSpannable looks for the entry's note text in the
 * rendered message and parses the user level. It then either covers that text with a centred image
 * span drawn by UserLevelMedal, or deletes the text. It also copies the entry's nickname colour
 * onto the message and edits the input builder in place, returning that same instance.
 */
package com.teldafen.mobile.heytap.publicchat.privilege

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.teldafen.mobile.heytap.publicchat.privilege.widget.UserLevelMedal
import com.yy.mobile.fansclub2.PrivilegeMedalEntry
import com.yy.mobile.ui.publicchat.model.medal.MedalSpannableModel
import com.yy.mobile.ui.widget.CenterAlignImageSpan
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.channel.ChannelMessage
import com.garvato.core.medal.MedalBaseEntry

/**
 * 特权勋章：在消息中的特权牌子位置拼接等级勋章，等级无效时移除特权牌子
 */
class PrivilegeMedalModel : MedalSpannableModel() {


    companion object {

        const val TAG = "OPPrivilegeModel"
    }

    //左边距
    private var marginLeft = 0F
    //右边距
    private val marginRight = 4 * Resources.getSystem().displayMetrics.density

    override fun getSpannable(message: ChannelMessage?, input: Spannable?, medalBaseEntry: MedalBaseEntry?): Spannable {
        checkIconVisible(message)
        // Both casts assume the caller passes a PrivilegeMedalEntry and a SpannableStringBuilder;
        // any other type throws ClassCastException.
        val medalEntry = medalBaseEntry as PrivilegeMedalEntry
        val htmlMessage = input as SpannableStringBuilder


        //替换普通发言昵称的颜色
        message?.nickNameColor = medalEntry.nickColor

        val messageInfo = htmlMessage.toString()

        // Only the first occurrence is handled; for example, a note of length 4 found at index 3
        // covers characters 3 to 7.
        val startIdx = messageInfo.indexOf(medalEntry.note)
        //等级
        val level = StringUtils.safeParseInt(medalEntry.userLevel)

        // A note that is not found (-1), or a level of zero or below, goes to the removal branch
        // instead.
        if( startIdx > -1 && level > 0) {
            //拼接等级勋章
            var drawable = UserLevelMedal(mContext).getMedalDrawable(UserLevelMedal.MedalTypeInPublicChat, level)
            if(drawable == null) {
                MLog.info(TAG, "drawable is null")
                // Without a drawable the raw note text is deleted, so the plate marker never shows
                // as plain text.
                htmlMessage.replace(startIdx, startIdx + medalEntry.note.length, "")
                return htmlMessage
            }

            //设置尺寸
            drawable?.setBounds(0,0,DisplayUtils2.convertDpToPixel(32F, mContext).toInt(), DisplayUtils2.convertDpToPixel(14F, mContext).toInt())

            //替换特权牌子
            val imageSpan = drawable?.let { span ->
                CenterAlignImageSpan(span, marginLeft, marginRight)
            }
            // The span sits over the note's own characters, so the string keeps its length and the
            // image replaces the text only when drawn.
            htmlMessage.setSpan(imageSpan,startIdx, startIdx + medalEntry.note.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            MLog.info(TAG,"UserLevelMedal startIdx = $startIdx , level = $level")

        } else {
            //空等级，不塞入等级，需要移除特权牌子
            MLog.info(TAG,"UserLevelMedal startIdx > -1 && level > 0")
            // Removal only happens when the note is present; otherwise the message is returned
            // unchanged.
            if (startIdx > -1) {
                htmlMessage.replace(startIdx, startIdx + medalEntry.note.length , "")
            }
        }

        return htmlMessage
    }
}

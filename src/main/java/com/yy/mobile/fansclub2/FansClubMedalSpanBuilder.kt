/*
 * Decorates a chat message's text with a fans-club medal image built from the entry's medal name
 * and level. The image span covers the entry's note text.
 */
package com.yy.mobile.fansclub2

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder

import com.yy.mobile.fansclub.common.FansMedalView
import com.yy.mobile.fansclub.common.MedalState
import com.yy.mobile.ui.publicchat.model.medal.MedalSpannableModel
import com.yy.mobile.ui.widget.CenterAlignImageSpan
import com.garvato.core.channel.ChannelMessage
import com.garvato.core.medal.MedalBaseEntry

class FansClubMedalSpanBuilder : MedalSpannableModel() {
    override fun getSpannable(message: ChannelMessage?, spannable: Spannable?, entity: MedalBaseEntry?): Spannable {
        checkIconVisible(message)
        // Both casts throw if another entry type or a non-SpannableStringBuilder is passed,
        // including null.
        val fansClubMedalEntry = entity as FansClubMedalEntry
        val stringBuilder = spannable as SpannableStringBuilder
        val spannableString = stringBuilder.toString()
        // Only the first occurrence of the note is covered. For example, note "ab" found at index
        // 5 gives a span from 5 to 7.
        val begin = spannableString.indexOf(fansClubMedalEntry.note)
        val end = begin + fansClubMedalEntry.note.length

        // If the note is absent, begin is -1 and the text is returned without a new span.
        if (begin > -1) {
            val fansMedalView = FansMedalView(mContext)
            val drawable = fansMedalView.fansMedalInfoToDrawable(fansClubMedalEntry.medalName, fansClubMedalEntry.level, MedalState.normal)
            // Drawable width and height come from the first row of medalSize: [0][0] and [0][1].
            drawable?.setBounds(0, 0, fansMedalView.medalSize[0][0], fansMedalView.medalSize[0][1])
            val imageSpan = drawable?.run {
                // Passes 4 dp converted with system density, for example 8 px at density 2.0.
                CenterAlignImageSpan(drawable, 0f, 4 * Resources.getSystem().displayMetrics.density)
            }
            stringBuilder.setSpan(imageSpan, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return stringBuilder
    }
}

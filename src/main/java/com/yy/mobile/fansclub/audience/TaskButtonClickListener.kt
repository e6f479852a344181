/*
 * Handles a tap on a task row's button. It reads the task's behaviourMark from the button tag,
 * triggers the matching action and then dismisses the fans club dialog. Gift tasks post an
 * OpentGiftComponent event, the share task posts a FansClubTaskShareLiveEvent, and the comment
 * task asks the ChatInputView core to show the chat input. An index counter is shared across all
 * rows of one addTaskUI pass.
 */
package com.yy.mobile.fansclub.audience

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.yy.mobile.EventBus
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.event.OpentGiftComponent
import com.yy.mobile.fansclub.event.FansClubTaskShareLiveEvent
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.garvato.core.CoreManagerBase
import kotlin.jvm.internal.Ref

internal class TaskButtonClickListener(
    val taskButton: TextView,
    val dialog: AudienceFansClubDialog,
    val index: Ref.IntRef
) : View.OnClickListener {

    override fun onClick(view: View) {

        // A top mic id of 0 is treated as the anchor not being live: only a toast is shown, and
        // the fans club dialog stays open.
        if (CoreManagerBase.getChannelLinkCore().currentTopMicId == 0L) {
            ToastCompat.makeText(BasicConfig.getInstance().appContext, "主播暂未开播", Toast.LENGTH_SHORT).show()
            return
        }

        // The tag is set by addTaskUI. Each mark is checked by its own if, so an unrecognized mark
        // skips every action and only dismisses the dialog.
        val behaviourMark: String = taskButton.tag as String
        if ("dailyGift" == behaviourMark || "dailyMoreGift" == behaviourMark) {
            val getFreegiftview = OpentGiftComponent(true)
            EventBus.getDefault().post(getFreegiftview)
        }
        if ("exclusiveGift" == behaviourMark) {
            // "exclusiveGift" builds the event with a second true argument, unlike the daily gift
            // marks.
            val getFreegiftview = OpentGiftComponent(true, true)
            EventBus.getDefault().post(getFreegiftview)
        }
        if ("dailyShare" == behaviourMark) {
            val fansClubTaskShareLiveEvent = FansClubTaskShareLiveEvent(true)
            EventBus.getDefault().post(fansClubTaskShareLiveEvent)
        }

        if ("dailyComment" == behaviourMark) {
            CoreManagerBase.getCore(ChatInputView::class.java).showChatInputBroadcast(true)
        }


        // Reached after every action except the not-live early return.
        dialog.dismissAllowingStateLoss()
    }

}

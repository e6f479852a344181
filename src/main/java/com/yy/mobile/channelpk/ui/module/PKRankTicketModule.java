/*
 * Posts one custom channel chat message per module lifetime telling viewers how many tickets earn
 * a star. The first PK start or progress callback schedules it on the main thread one second
 * later. ticketSent blocks any further scheduling. onDestroy clears the flag and cancels a post
 * that has not run yet.
 */
package com.yy.mobile.channelpk.ui.module;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.yy.mobile.EventBus;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.ui.module.base.UserInvisibleModule;
import com.yy.mobile.liveapi.pk.ChannelPkMessage;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.CoreFactory;

public class PKRankTicketModule extends UserInvisibleModule {

    private boolean ticketSent = false;

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);

    }

    /**
     * Kept in a field so onDestroy can remove the same Runnable instance that updateView posted.
     */
    private Runnable sendTicketRunnable = new Runnable() {
        @Override
        public void run() {
            sendTicketMessage();
        }
    };


    @Override
    public void onPkStart() {
        updateView();
    }

    @Override
    public void onPkGoing() {

        updateView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ticketSent = false;
        YYTaskExecutor.removeRunnableFromMainThread(sendTicketRunnable);


    }

    private void updateView() {
        // onPkStart and onPkGoing both land here, and only the first call schedules the message.
        if (!ticketSent) {
            ticketSent = true;
            YYTaskExecutor.postToMainThread(sendTicketRunnable, 1000);
        }
    }


    /**
     * 排位赛算分规则
     */
    public void sendTicketMessage() {
        long minTicketForStar = CoreFactory.getCore(ChannelPkService.class).getChannelPkInfo().minTicketForStar;
        // A zero threshold sends nothing, and since ticketSent is already true there is no retry
        // until onDestroy resets it.
        if (minTicketForStar == 0){
            return;
        }
        String minTicketForStarStr = String.valueOf(CoreFactory.getCore(ChannelPkService.class).getChannelPkInfo().minTicketForStar);
        final ChannelPkMessage channelPkMessage = new ChannelPkMessage();
        channelPkMessage.channelMessageType = ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE;
        String str = "本场达到"+ minTicketForStarStr +"票，欢乐斗获胜才能获得星星~";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4bc2ff"));
        spannableStringBuilder.setSpan(foregroundColorSpan,0,str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#ffc426"));
        // The text before the number is four characters long, so the number starts at offset 4.
        // For a threshold of 500 this second span covers offsets 4 up to 7 and draws the number
        // over the full-text color.
        spannableStringBuilder.setSpan(foregroundColorSpan1,4,4+minTicketForStarStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        channelPkMessage.spannable = spannableStringBuilder ;
        EventBus.getDefault().post(channelPkMessage);

    }

}

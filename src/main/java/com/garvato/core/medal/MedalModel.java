package com.garvato.core.medal;

import android.content.Context;
import android.text.Spannable;

import com.garvato.core.channel.ChannelMessage;

public abstract class MedalModel {
    protected Context mContext;
    protected boolean isIcnShow = true;


    public void initialize(Context context) {
        mContext = context;
    }

    /**
     * 拿到一个Spannable
     *
     * @param message    消息
     * @param spannable  要处理的哪一个
     * @param baseEntry  勋章数据
     * @return Spannable
     */
    public abstract Spannable getSpannable(ChannelMessage message, Spannable spannable, MedalBaseEntry baseEntry);
}

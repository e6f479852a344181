/*
 * Builds a TrueLoveMessage for the channel's public chat announcing that a user finished a group
 * task and contributed points. The text is a leading space, a "medelIcon" placeholder, the nick
 * and the sentence; spans then draw the noble icon over the leading space, the group medal over
 * the placeholder and a cyan color over the nick.
 */
package com.yy.live.module.treasure;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.ui.streamlight.api.StreamLightIconApi;
import com.yy.mobile.ui.truelove.TrueLoveMedalHelper;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.truelove.TrueLoveMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公屏消息处理
 */
public class TrueLoveMessageBuilder {

    /**
     * Context used to build the medal drawables.
     */
    private Context context;

    /**
     * Input for one announcement; nick and badgeUrl default to empty strings.
     */
    public static class TrueLoveOpenData{
        public long uid;
        public String nick = "";
        public int nobleLevel;
        public String score;
        public boolean isCBA;
        public String badgeUrl = "";
    }

    public TrueLoveMessageBuilder(Context context){
        this.context = context;
    }

    public TrueLoveMessage setTureLoveOpenChannelMessage(TrueLoveOpenData data){
        // Null input gives null and no message.
        if(data == null){
            return null;
        }
        final TrueLoveMessage message = new TrueLoveMessage();
        message.channelMessageType = ChannelMessage.ChannelMsgType.TURE_LOVE_TYPE;
        message.nickname = data.nick;
        message.uid = data.uid;

        message.text = " medelIcon" + data.nick + "完成了珍爱团任务，贡献了" + data.score + "积分";

        final SpannableStringBuilder spannable = new SpannableStringBuilder(message.text);
        // Noble icon size: 18 dp in pixels.
        int closeig = (int) DisplayUtils2.convertDpToPixel(18, BasicConfig.getInstance().getAppContext());
        final int iconRes = data.nobleLevel;
        // A noble level of zero or less adds no icon, so the leading space stays plain text.
        if (iconRes > 0) {
            Drawable nobleDrawable = ImageLoader2.getBitmapDrawableFromResource(CoreApiManager.getInstance().getApi(StreamLightIconApi.class).getIconResId(iconRes), ImageConfigs.smallImageConfig());
            nobleDrawable.setBounds(0, 0, closeig, closeig);
            int len = 1;
            float scale = 2f;
            // The span covers only index 0, the leading space, and draws the noble icon there.
            spannable.setSpan(new CustomImageSpan(nobleDrawable, scale), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Pattern pp = Pattern.compile("medelIcon");
        Matcher mm = pp.matcher(message.text);
        int lastEnd = 0;
        // Each placeholder match is drawn as a level-1 medal background combined with the badge
        // URL image, sized to its intrinsic bounds.
        while (mm.find()) {
            final Drawable bgDrawable = TrueLoveMedalHelper.instance().getTrueloveLvBg(1, context);
            final Drawable groupDrawable = TrueLoveMedalHelper.instance().getTrueloveBg( bgDrawable, null, data.badgeUrl, context);
            groupDrawable.setBounds(0, 0, groupDrawable.getIntrinsicWidth(), groupDrawable.getIntrinsicHeight());
            lastEnd = mm.end();
            float scale = 2f;
            spannable.setSpan(new CustomImageSpan(groupDrawable, scale), mm.start(), mm.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // lastEnd is the end of the last placeholder, 10 for the single one in the text, so a nick
        // "abc" is colored over 10 to 13.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#6DEAFF")), lastEnd, lastEnd + message.nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.spannable = spannable;
        return message;
    }
}

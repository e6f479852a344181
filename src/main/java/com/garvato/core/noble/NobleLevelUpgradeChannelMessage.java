/*
 * A channel message announcing a noble level upgrade, carrying an image URI and a sex value, that
 * can render its text with icons. getSpannableString scans the text for each occurrence of
 * REPLACE_IMGE_FLAG and places an image span over that match, so the marker is drawn as the icon
 * instead of as letters.
 */
package com.garvato.core.noble;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;

import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.DontProguardClass;
import com.garvato.core.channel.ChannelMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 贵族升级频道消息
 */
@DontProguardClass
public class NobleLevelUpgradeChannelMessage extends ChannelMessage{
    public static final String REPLACE_IMGE_FLAG = "REPLACE_IMGE_FLAG";
    public String imageUri;

    public int sex;

    public NobleLevelUpgradeChannelMessage() {}

    public NobleLevelUpgradeChannelMessage(NobleLevelUpgradeChannelMessage msg) {
        super(msg);
        this.imageUri = msg.imageUri;
        this.sex = msg.sex;
    }

    public SpannableString getSpannableString(Context context, int iconResId) {
        SpannableString ss = new SpannableString(text);
        // 把文本中每个占位标记替换成图标
        Pattern pattern = Pattern.compile(REPLACE_IMGE_FLAG);
        // The flag holds only letters and underscores, so as a regex it matches itself literally.
        Matcher matcher = pattern.matcher(text);
        int start;
        int end;
        while (matcher.find()) {
            start = matcher.start();
            end = matcher.end();
            Drawable img = context.getResources().getDrawable(iconResId);
            // Sizes the icon to its own intrinsic width and height.
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
            // The 5 dp value is converted to pixels for the current display before it reaches the
            // span.
            CustomImageSpan span = new CustomImageSpan(img, 2, DisplayUtils2.convertDpToPixel(5.0F, context));
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text later inserted at either
            // edge.
            ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Text without the marker comes back with no spans.
        return ss;
    }

    @Override
    public String toString() {
        return "ChannelMessage{" +
                " nickname='" + nickname + '\'' +
                ", text='" + text + '\'' +
                ", uid=" + uid +
                ", sid=" + sid +
                ", nobleLevel=" + nobleLevel +
                ", imageUri=" + imageUri +
                ", sex=" + sex +
                '}';
    }
}

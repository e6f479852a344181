/*
 * Turns noble emotion shortcodes such as "#05" inside a Spannable into image spans. For each match
 * it finds the emotion in the list held by NobleEmotionParser, then asks that parser's bitmap
 * cache for the PNG at the emotion's URL. A cached bitmap becomes a span at once. A missing one
 * starts an asynchronous download whose callback only stores the bitmap in that cache, so the
 * image shows up on a later pass over the text.
 */
package com.garvato.core.noble.emotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.Spanned;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.richtext.BaseRichText;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.log.MLog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NobleEmotionFilter extends BaseRichText {
    /**
     * Matches '#' followed by exactly two digits; in "#123" only "#12" is matched and the "3"
     * stays plain text.
     */
    private Pattern mPattern = Pattern.compile("#\\d{2}");
    private ImageOptions emoticonSize;
    private int height = 0;

    public NobleEmotionFilter() {
        this.height = DensityUtil.dip2px(BasicConfig.getInstance().getAppContext(), 23f);
        emoticonSize = new ImageOptions(ImageOptions.DisplaySize.screenSize.getWidth(), ImageOptions.DisplaySize.screenSize.getHeight());
    }

    public void applySpans(final Spannable spn) {
        Matcher match = mPattern.matcher(spn);
        List<ChatEmotion> chatEmotions = NobleEmotionParser.getInstance().getChatEmotions();
        while (match.find()) {
            // An unknown code returns null and the text is left unchanged.
            ChatEmotion chatEmotion = findEmotion(chatEmotions, match.group());
            if (null != chatEmotion) {
                final String uri = chatEmotion.getUrlPngMob();
                // The guard skips building the debug string when the log level is above debug.
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug("NobleEmotionFilter", "uri = " + uri+" matcher.group() = "+match.group());
                }
                Bitmap bitmap = NobleEmotionParser.getInstance().getBitmap(uri);
                BitmapDrawable drawable = null;
                if (bitmap == null) {
                    drawable = null;
                } else {
                    drawable = new BitmapDrawable(bitmap);

                }
                if (drawable != null){
                    int drawableWidth = drawable.getIntrinsicWidth();
                    int drawableHeight = drawable.getIntrinsicHeight();
                    // Bounds start 5px from the left and reach three times the intrinsic size; for
                    // example, a drawable reporting 20x20 gets bounds (5,0)-(60,60).
                    drawable.setBounds(5, 0, drawableWidth*3, drawableHeight*3);
                    // Exclusive-exclusive flags keep characters typed at either edge of the code
                    // out of the span.
                    spn.setSpan(new CustomImageSpan(drawable,2.0f), match.start(), match.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else {
                    // No span is set on this path, because the callback below only caches the
                    // bitmap under the same uri.
                    MLog.debug("NobleEmotionFilter", "download  uri = " + uri+" matcher.group() = "+match.group());
                    //下载
                    ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), chatEmotion.getUrlPngMob(), new ImageLoader2.BitmapCallback() {
                        @Override
                        public void onLoadFailed(Exception e) {
                            MLog.info("NobleEmotionFilter","NOBLE EMOTION DOWNLOAD ERROR!");
                        }

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            NobleEmotionParser.getInstance().putBitmap(uri, bitmap);
                        }
                    });
                }

            }
        }
    }

    /**
     * Returns the first emotion whose shortcut equals shortCut, ignoring case, or null if the list
     * is null or empty or shortCut is null.
     */
    private ChatEmotion findEmotion(List<ChatEmotion> emotions, String shortCut) {
        if (null != emotions && emotions.size() > 0 && null != shortCut) {
            for (ChatEmotion emotion : emotions) {
                if (shortCut.equalsIgnoreCase(emotion.getShortcut())) {
                    return emotion;
                }
            }
        }
        return null;
    }

    /**
     * Both overloads end in applySpans, and the context, colour and extra arguments are ignored.
     */
    @Override
    public void parseSpannable(Context context, Spannable spannable, int color) {
        parseSpannable(context, spannable, color, null);
    }

    @Override
    public void parseSpannable(Context context, Spannable s, int start, Object o) {
        applySpans(s);
    }
}

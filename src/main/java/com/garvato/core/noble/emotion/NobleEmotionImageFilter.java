/*
 * Replaces emotion shortcuts (# plus two digits) in a Spannable with image spans built from the
 * PNG of the matching chat emotion. Bitmaps come from NobleEmotionParser's cache; when one is
 * missing it is downloaded and stored in that cache, but the current text is not updated, so the
 * span appears only on a later parse. Shortcuts with no matching emotion stay as plain text.
 */
package com.garvato.core.noble.emotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.Spanned;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.richtext.BaseRichText;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.log.MLog;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NobleEmotionImageFilter extends BaseRichText {

    private Pattern mPattern;

    private int height;

    private ImageConfigs emotionSize;

    public NobleEmotionImageFilter() {
        mPattern = Pattern.compile("#\\d{2}");
        height = DensityUtil2.dip2px(BasicConfig.getInstance().getAppContext(), 23.0f);
        emotionSize = new ImageConfigs(ImageConfigs.ImageSourceType.EMOTION, ImageConfigs.ImageQualityMode.NORMAL);

    }

    @Override
    public void parseSpannable(Context context, Spannable text, int startIndex) {
        parseSpannable(context, text, startIndex, null);
    }

    @Override
    public void parseSpannable(Context context, Spannable text, int startIndex, Object changeFlag) {
        strToEmotion(text);
    }


    public void strToEmotion(Spannable text) {
        // The list is fetched once per call and reused for every match in the text.
        final List<ChatEmotion> chatEmotions = NobleEmotionParser.getInstance().getChatEmotions();
        Matcher m = mPattern.matcher(text);
        while (m.find()) {
            // Case-insensitive lookup on the shortcut that returns the first match, or null.
            ChatEmotion emotion = getNobleEmotion(chatEmotions, m.group());
            if (emotion != null) {
                final String uri = emotion.getUrlPngMob();
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("NobleEmotionFilter", "uri = " + uri + " matcher.group() = " + m.group());
                }

                final Bitmap cacheBitmap = NobleEmotionParser.getInstance().getNobleBitmapFromCache(uri);

                BitmapDrawable bitmapDrawable = cacheBitmap == null ? null : new BitmapDrawable(cacheBitmap);
                if (bitmapDrawable != null) {
                    // Bounds start 5px in and reach three times the intrinsic size, e.g. a 20x20
                    // bitmap is drawn in (5, 0) to (60, 60), so 55px wide and 60px high.
                    bitmapDrawable.setBounds(5, 0, bitmapDrawable.getIntrinsicWidth() * 3, bitmapDrawable.getIntrinsicHeight() * 3);
                    // The span covers exactly the shortcut characters, and
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of it.
                    text.setSpan(new CustomImageSpan(bitmapDrawable, 2.0f), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    MLog.debug("NobleEmotionFilter", "download  uri = " + uri + " matcher.group() = " + m.group());
                    // On success the bitmap is only cached under its URI, and on failure only
                    // logged; neither path touches this text.
                    ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), emotion.getUrlPngMob(), new ImageLoader2.BitmapLoadListener() {
                        @Override
                        public void onLoadFailed(Exception e) {
                            MLog.info("NobleEmotionFilter", "NOBLE EMOTION DOWNLOAD ERROR!");
                        }

                        @Override
                        public void onResourceReady(Bitmap resource) {
                            NobleEmotionParser.getInstance().saveNobleEmotionBitmapToCache(uri, resource);
                        }
                    });
                }
            }
        }
    }

    private ChatEmotion getNobleEmotion(List<ChatEmotion> fullList, String findString) {
        if (fullList != null && fullList.size() > 0 && findString != null) {
            // Holds the list's monitor while iterating; this guards only against writers that lock
            // the same list.
            synchronized (fullList) {
                Iterator<ChatEmotion> it = fullList.iterator();
                ChatEmotion emotion = null;
                while (it.hasNext()) {
                    emotion = it.next();
                    if (findString.equalsIgnoreCase(emotion.getShortcut())) {
                        return emotion;
                    }
                }
            }
        }
        return null;
    }
}

/*
 * Scans a spannable for two-digit shortcut codes such as "#07", looks each one up in the noble
 * emotion list held by NobleEmotionParser, and lays an image span over the code when that
 * emotion's bitmap is already in the parser's cache. On a cache miss the code stays plain text and
 * an asynchronous load only stores the bitmap in that cache, so the image appears on a later pass
 * over new text. Both parseSpannable overloads, the BaseRichText entry points, end in strToEmotion
 * and ignore the line height and tag.
 */
package com.yy.live.module.giftdanmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.richtext.BaseRichText;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.noble.emotion.ChatEmotion;
import com.garvato.core.noble.emotion.NobleEmotionParser;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NobleEmotionFilter extends BaseRichText {

    private Pattern mPattern;
    InterruptListener gifListener;

    public NobleEmotionFilter() {
        // Exactly two digits after '#': "#123" matches "#12" and leaves "3" as ordinary text,
        // while "#5" does not match at all.
        mPattern = Pattern.compile("#\\d{2}");
    }

    public void strToEmotion(Spannable spannable, Context context) {
        Matcher matcher = mPattern.matcher(spannable);
        // The emotion list is read once per call and shared by every match in this text.
        List<ChatEmotion> allEmotion = NobleEmotionParser.getInstance().getChatEmotions();
        while (matcher.find()) {
            // When no emotion's shortcut matches, uri is the default returned by
            // getGifByNobleEmotion, and the cache lookup and load below use it as is.
            final String uri = getGifByNobleEmotion(allEmotion,matcher.group());
            if (MLog.isLogLevelAboveDebug())
                MLog.debug("NobleEmotionFilter", "uri = " + uri + " matcher.group() = " + matcher.group());

            Bitmap temp = NobleEmotionParser.getInstance().getNobleBitmapFromCache(uri);
            BitmapDrawable gifDrawable = temp == null ? null : new BitmapDrawable(temp);
            if (gifDrawable != null) {
                // The left edge is 5 and the right and bottom edges are three times the intrinsic
                // size, so a 20x20 bitmap gets bounds (5, 0, 60, 60) and is drawn 55 wide and 60
                // high.
                gifDrawable.setBounds(5, 0, gifDrawable.getIntrinsicWidth() * 3, gifDrawable.getIntrinsicHeight() * 3);
                CustomImageSpan gifImgSpan = new CustomImageSpan(gifDrawable, 2.0F);
                // The span covers only the matched three characters; the exclusive flags keep text
                // inserted at either edge outside the image.
                spannable.setSpan(gifImgSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug("NobleEmotionFilter", " download  uri = " + uri + " matcher.group() = " + matcher.group());

                // A load is started for every miss, including repeated codes in the same text; the
                // result goes only to the cache, and this spannable is not touched again.
                ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), uri, new ImageLoader2.BitmapLoadListener() {
                    @Override
                    public void onLoadFailed(Exception e) {
                        MLog.info("NobleEmotionFilter","NOBLE EMOTION DOWNLOAD ERROR!");
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        NobleEmotionParser.getInstance().saveNobleEmotionBitmapToCache(uri, bitmap);
                    }
                });
            }
        }
    }
    /**
     * 根据图片的url地址得到图片文件的本地缓存地址
     */
    private String getFilePath(String imglink) {
        // The last path segment after the separator becomes the file name; a string with no
        // separator is used whole.
        int lastSlashIndex = imglink.lastIndexOf(File.separatorChar);
        String imageName = imglink;
        if (lastSlashIndex != -1) {
            imageName = imglink.substring(lastSlashIndex + 1);
        }
        File dir = BasicConfig.getInstance().getConfigDir();
        String file = dir.getAbsolutePath() + File.separator + imageName;

        return file;
    }


    public void setGifListener(InterruptListener gifListener) {
        this.gifListener = gifListener;
    }

    /**
     * Receives the matched emotion text, the spannable, and the start and end of the match within
     * it.
     */
    public interface InterruptListener {
        void interrupt(String emotion, Spannable span, int start, int end);
    }


    private void inits(Bitmap source) {
    }

    /**
     * 查找与快捷码匹配的表情图片地址，多个匹配时取最后一个，未找到时返回空串
     */
    private String getGifByNobleEmotion(List<ChatEmotion> emotionList,String emotion){
        // The loop has no break, so when several emotions share a shortcut (compared ignoring
        // case) the last one in the list wins.
        String noblePngMobUrl = "";
        if(emotionList != null && emotionList.size() > 0 && emotion != null)
            for (ChatEmotion chatEmotion : emotionList) {
                if(emotion.equalsIgnoreCase(chatEmotion.getShortcut())){
                    noblePngMobUrl = chatEmotion.getUrlPngMob();
                }
            }
        return noblePngMobUrl;
    }


    @Override
    public void parseSpannable(Context context, Spannable src, int lineVisibleHeight) {
        parseSpannable(context, src, lineVisibleHeight, null);
    }

    @Override
    public void parseSpannable(Context context, Spannable src, int lineVisibleHeight, Object tag) {
        strToEmotion(src,context);
    }

}

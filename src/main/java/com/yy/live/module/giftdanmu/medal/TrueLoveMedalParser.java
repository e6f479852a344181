/*
 * Builds the treasure medal image and places it as a span on the message's note. A CBA entry with
 * a group medal name gets a special drawable from the renderer. Any other entry gets the
 * fans-level number combined onto a background. If the 47x15dp background image is cached it is
 * used. If not, the renderer's level background is used and a download starts that scales the
 * image to that size and caches it for later calls, so the medal can change look once cached. The
 * drawable is sized to its intrinsic bounds and placed like the other parsers do.
 */
package com.yy.live.module.giftdanmu.medal;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.ui.truelove.TreasureMedalRenderer;
import com.yy.mobile.ui.utils.SpanRangeUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalTrueLoveEntry;

/**
 * des : 宝藏勋章的解析器
 */
public class TrueLoveMedalParser extends BaseMedalParser {

    @Override
    public Spannable parse(ChannelMessage message, Spannable src, MedalBaseEntry item) {
        if (!isIcnShow) {
            return src;
        }
        MedalTrueLoveEntry entry = (MedalTrueLoveEntry) item;
        if (entry == null) {
            return src;
        }
        Drawable drawable = null;
        //宝藏神话勋章
        if (entry.isCBA && !StringUtils2.empty(entry.treasureGroupMedalName)) {
            drawable = TreasureMedalRenderer.getInstance().createSpecialMedalDrawable(entry.trueLoveLevel, entry.treasureGroupMedalName, mContext);
        } else {
            // Blank strings count as 0, e.g. "" gives 0 and "12" gives 12; non-numeric text throws
            // NumberFormatException.
            int mGroupLevel = StringUtils.isBlank(entry.treasureGroupLevelV2) ? 0 : Integer.valueOf(entry.treasureGroupLevelV2);
            int mFansLevel = StringUtils.isBlank(entry.treasureFansLevelV2) ? 0 : Integer.valueOf(entry.treasureFansLevelV2);
            final String url = entry.treasureBgUrlV2MO;
            //背景图的尺寸 为 47dp * 15dp
            ImageOptions options = new ImageOptions((int) DisplayUtils2.convertDpToPixel(47, mContext), (int) DisplayUtils2.convertDpToPixel(15, mContext));
            final BitmapDrawable bg = ImageLoader2.getCachedDrawableSized(url, options);
            // On a miss the medal is assembled from the group-level background, so this call never
            // waits on the download.
            if (bg == null) {
                //缓存中没有背景图，先用等级背景和粉丝等级数字合成勋章，再利用ImageLoader2.loadBitmap加载背景图，
                //请注意此处会有一个图片闪的过程
                Drawable mLevelBackground = TreasureMedalRenderer.getInstance().getLevelBackground(mGroupLevel, mContext);
                Drawable mlevelDrawable = TreasureMedalRenderer.getInstance().getNumberDrawable(mFansLevel, mContext);
                drawable = TreasureMedalRenderer.getInstance()
                        .createCombinedDrawable(mLevelBackground, mlevelDrawable, entry.treasureGroupMedalName, mContext);

                ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), url, new ImageLoader2.BitmapCallback() {

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        // The bitmap is scaled to 47x15dp before caching, so the stored image
                        // matches the size the lookup expects.
                        if (bitmap != null) {
                            //通过imageloader2缓存图片，为下次使用做缓存
                            int widthPx = (int) DisplayUtils2.convertDpToPixel(47, mContext);
                            int heightPx = (int) DisplayUtils2.convertDpToPixel(15, mContext);
                            TreasureMedalRenderer renderer = TreasureMedalRenderer.getInstance();
                            final BitmapDrawable resource = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(),
                                    renderer.scaleBitmap(bitmap, widthPx, heightPx));
                            // Same options object as the lookup, so the next parse of this URL
                            // takes the cached-background branch.
                            ImageLoader2.putSizedDrawable(url, resource, options);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e) { }
                });

            } else {
                //如果缓存中有背景图，背景图和数字进行合并
                Drawable mlevelDrawable = TreasureMedalRenderer.getInstance().getNumberDrawable(mFansLevel, mContext);
                drawable = TreasureMedalRenderer.getInstance().createCombinedDrawable(bg, mlevelDrawable, entry.treasureGroupMedalName, mContext);
            }
        }
        // Only the first occurrence of the note is used; when drawable is null the text is
        // returned unchanged.
        String note = entry.getNote();
        int startIndex = src.toString().indexOf(note);
        SpannableStringBuilder builder = null;
        CustomImageSpan span;
        //按图片自身的尺寸设置边界
        if (drawable != null) {
            // Intrinsic bounds let the renderer's output, not a fixed size, decide the width and
            // height.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            span = new CustomImageSpan(drawable, 2, 0.0F, DisplayUtils2.convertDpToPixel(6, mContext));

            // With the note absent, the spanned note goes in front and the original text is
            // appended.
            if (startIndex < 0) {
                builder = new SpannableStringBuilder(note);
                builder.setSpan(span, 0, note.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return builder.append(src);
            } else {

                // The range check stops setSpan from throwing when the note's end would pass the
                // text length.
                if (startIndex > -1 && SpanRangeUtils.isInRange(startIndex, startIndex + note.length(), src.length())) {
                    src.setSpan(span, startIndex, startIndex + note.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return src;
    }
}

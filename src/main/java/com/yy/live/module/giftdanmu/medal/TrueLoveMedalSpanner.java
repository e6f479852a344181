/*
 * Builds the true-love medal image for a chat message and attaches it as an image span to the
 * message text. CBA entries with a medal name use a special drawable. Other entries combine a
 * background with a fans-level image. The background comes from the shared bitmap cache when it is
 * there; otherwise a level-based drawable is used while the remote background is fetched and
 * cached for later messages. The span then covers the medal's note text, either where the note
 * already occurs in the text or in a copy placed in front of it.
 */
package com.yy.live.module.giftdanmu.medal;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.ui.truelove.TrueLoveMedalHelper;
import com.yy.mobile.ui.utils.RangeUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalTrueLoveEntry;

public class TrueLoveMedalSpanner extends BaseMedalSpanParser {

    @Override
    public Spannable getSpannable(final ChannelMessage channelMessage, Spannable spannable, MedalBaseEntry medal) {
        // Any MedalBaseEntry that is not a MedalTrueLoveEntry throws ClassCastException here; a
        // null medal passes the cast and is skipped by the check below.
        final MedalTrueLoveEntry entry = (MedalTrueLoveEntry) medal;
        // Nothing is added unless the inherited isIcnShow flag is set; in that case the input
        // spannable is returned unchanged.
        if (isIcnShow && entry != null) {
            Drawable medalDrawable = null;
            if (entry.isCBA && !StringUtils2.empty(entry.treasureGroupMedalName)) {
                medalDrawable = TrueLoveMedalHelper.instance().getSpecialMedalDrawable(entry.trueLoveLevel, entry.treasureGroupMedalName, mContext);
            } else {
                // An empty level string maps to level 0, while a non-numeric string makes
                // Integer.valueOf throw NumberFormatException.
                int treasureGroupLevel = StringUtils.isEmpty(entry.treasureGroupLevelV2).booleanValue()?0:Integer.valueOf(entry.treasureGroupLevelV2);
                int treasureFansLevel = StringUtils.isEmpty(entry.treasureFansLevelV2)?0:Integer.valueOf(entry.treasureFansLevelV2);
                // The background is sized to 47x15 dp, and this size is also part of the cache
                // key, so the lookup below and the later store must use the same ImageConfigs.
                int imgWidth = (int) DisplayUtils2.convertDpToPixel(47.f, mContext);
                int imgHeight = (int) DisplayUtils2.convertDpToPixel(15.f, mContext);
                final String url = entry.treasureBgUrlV2MO;
                ImageConfigs configs = new ImageConfigs(imgWidth, imgHeight);
                BitmapDrawable bgDrawable = ImageLoader2.getBitmapFromCache(url,configs);
                // On a cache miss the medal is built from the level-based fallback and a download
                // starts; the downloaded image only helps later messages, because medalDrawable is
                // already set.
                if(bgDrawable == null){
                    Drawable trueloveLvDrawable = TrueLoveMedalHelper.instance().getTrueloveLvBg(treasureGroupLevel, mContext);
                    Drawable trueloveFansLvDrawable = TrueLoveMedalHelper.instance().getTrueloveFanslvImg(treasureFansLevel, mContext);
                    medalDrawable = TrueLoveMedalHelper.instance().getTrueloveBg(trueloveLvDrawable, trueloveFansLvDrawable, entry.treasureGroupMedalName, mContext);
                    ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), url, new ImageLoader2.BitmapLoadListener() {
                        @Override
                        public void onResourceReady(Bitmap bitmap) {
                            if (bitmap != null) {
                                BitmapDrawable bmpDrawable =
                                        new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(),
                                                TrueLoveMedalHelper.instance().getResizedBitmap(bitmap, (int) DisplayUtils2.convertDpToPixel(47.f, mContext), (int) DisplayUtils2.convertDpToPixel(15.f, mContext)));
                                // Stored under the same url and configs as the lookup above, so
                                // the next call for this url takes the cached branch.
                                ImageLoader2.addBitmapToCache(url,bmpDrawable,configs);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e) {

                        }
                    });
                }else{
                    Drawable trueloveFansLvDrawable = TrueLoveMedalHelper.instance().getTrueloveFanslvImg(treasureFansLevel, mContext);
                    medalDrawable = TrueLoveMedalHelper.instance().getTrueloveBg(bgDrawable, trueloveFansLvDrawable, entry.treasureGroupMedalName, mContext);
                }
            }
            final String str = entry.getNote();
            // Gives -1 when the note does not occur in the text, which selects the prepend branch
            // below.
            int seqStart = spannable.toString().indexOf(str);
            if (medalDrawable != null) {
                // A drawable must have bounds before a span can draw it; using the intrinsic size
                // keeps the composed medal at its own dimensions.
                medalDrawable.setBounds(0,0, medalDrawable.getIntrinsicWidth(), medalDrawable.getIntrinsicHeight());
                CustomImageSpan span = new CustomImageSpan(medalDrawable, 2, 0, DisplayUtils2.convertDpToPixel(6f,mContext));
                if (seqStart < 0){
                    // Builds a new text made of the span-covered note followed by the original
                    // text, so callers must use the returned value rather than their own
                    // reference.
                    SpannableStringBuilder sp = new SpannableStringBuilder(str);
                    sp.setSpan(span, 0,str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannable = sp.append(spannable);
                }else if(seqStart > -1 && RangeUtils.isSafeRange(seqStart, seqStart + str.length(), spannable.length())){
                    // For example, a 3-character note found at index 5 gets the span over 5..8;
                    // INCLUSIVE_EXCLUSIVE grows the span for text inserted at its start but not at
                    // its end.
                    spannable.setSpan(span, seqStart, seqStart + str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }
}

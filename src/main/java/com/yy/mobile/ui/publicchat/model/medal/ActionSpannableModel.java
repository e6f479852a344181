/*
 * Turns an activity-medal tail entry into chat text. When the entry has an image URL and icons are
 * shown for the message's channel, the medal is drawn through the entry's own getMedalMessage;
 * otherwise the entry's note is cut out of the text. On a cache miss a placeholder render is
 * returned at once and the image is fetched asynchronously. When the fetch succeeds, the message's
 * spannable is rebuilt at full size and the listener set through setIChatCacheUpdateListener is
 * notified.
 */
package com.yy.mobile.ui.publicchat.model.medal;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.actmedal.core.ActMedalCore;
import com.yy.mobile.ui.publicchat.model.medal.callback.MedalUpdateCallback;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.CoreManager;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalTailEntry;

public class ActionSpannableModel extends MedalSpannableModel {
    private static final String TAG = "ActionSpannableModel";
    /**
     * Set by MedalSpannableParser before each parse and may be null; the async rebuild below then
     * still updates the message but notifies nobody.
     */
    private MedalUpdateCallback updateListener;

    /**
     * Height and width are read once from ActMedalCore when the instance is built, and are used
     * for every full-size render.
     */
    private int height = CoreManager.getCore(ActMedalCore.class).getMedalHeight(BasicConfig.getInstance().getAppContext());

    private int width = CoreManager.getCore(ActMedalCore.class).getMedalWidth(BasicConfig.getInstance().getAppContext());


    @Override
    public void setIChatCacheUpdateListener(MedalUpdateCallback listener) {
        updateListener = listener;
    }


    @SuppressLint("ImageLoader")
    @Override
    public SpannableStringBuilder getSpannable(final ChannelMessage chanelMsg, Spannable text, MedalBaseEntry medalEntryBase) {
        // Must run first: it sets isIcnShow, which the branch below reads, by checking whether the
        // message's channel is among the subscribed ones.
        checkIconVisible(chanelMsg);
        final MedalTailEntry medalTailEntry = (MedalTailEntry) medalEntryBase;
        final SpannableStringBuilder spannableStr = (SpannableStringBuilder) text;
        final String url = medalTailEntry.getActMedalInfo().url;
        if (!StringUtils2.empty(url) && isIcnShow) {
            final SpannableStringBuilder ssb;
            // A cache hit renders at full width and height straight away; a miss renders the
            // default drawable at a size of 1 by 1 and starts a load.
            if (ImageLoader2.getBitmapFromCache(url, ImageConfigs.smallImageConfig()) == null) {
                // Show the default medal first, then rebuild the message once the image is loaded
                ssb = medalTailEntry.getActMedalInfo().getMedalMessage(mContext, chanelMsg, spannableStr, R.drawable.xunzhang_default_bitmap, 1, 1);
                final Resources resources = mContext.getResources();
                ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), url, new ImageLoader2.BitmapLoadListener() {
                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        // A null bitmap leaves the placeholder render in place; after a successful
                        // load the URL is cached, so later getSpannable calls take the hit branch.
                        if (bitmap != null) {
                            BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                            ImageLoader2.addBitmapToCache(url, drawable, ImageConfigs.smallImageConfig());
                            if (mContext != null) {
                                try {
                                    // The rebuild is written onto the message itself because the
                                    // original call has already returned its placeholder result.
                                    chanelMsg.spannable = medalTailEntry.getActMedalInfo().getMedalMessage(mContext, chanelMsg, spannableStr, R.drawable.xunzhang_default_bitmap, width, height);
                                    if (updateListener != null) {
                                        updateListener.onUpdateCallback();
                                    }
                                } catch (Throwable e) {
                                    MLog.error(TAG, e);
                                    MLog.error(TAG, spannableStr.toString());
                                }
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                    }
                });
            } else {
                ssb = medalTailEntry.getActMedalInfo().getMedalMessage(mContext, chanelMsg, spannableStr, R.drawable.xunzhang_default_bitmap, width, height);
            }
            return ssb;
        } else {
            // Without a URL, or with icons hidden, only the first occurrence of the note is
            // removed; if the note is absent the text comes back unchanged.
            int index = spannableStr.toString().indexOf(medalTailEntry.getNote());
            if (index > -1) {
                spannableStr.replace(index, index + medalTailEntry.getNote().length(), "");
            }
        }
        return spannableStr;
    }

}

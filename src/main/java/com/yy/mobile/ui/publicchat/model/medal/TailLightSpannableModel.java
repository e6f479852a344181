/*
 * Shows a tail-light medal note in a chat message as an image fetched by URL, or removes the note.
 * buildTailLightSpannable locates the note, asks CavalierTaskApi for an image URL using the id
 * from getUserMedalWallMaxPriorityId, and hands off to loadTailLightIcon. On a cache hit that
 * method builds the span at full size right away. Otherwise it builds a 1x1 placeholder span and
 * starts an asynchronous bitmap load. When the bitmap arrives it caches it, rebuilds
 * channelMessage.spannable at full size and notifies the listener set through setListener.
 */
package com.yy.mobile.ui.publicchat.model.medal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.actmedal.core.ActMedalCore;
import com.yy.mobile.ui.publicchat.model.medal.listener.SpannableUpdateListener;
import com.yy.mobile.ui.utils.SpanRangeUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.cavalier.CavalierTaskApi;
import com.garvato.core.cavalier.TaskCoreProxy;
import com.garvato.core.cavalier.TaskProtocol;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalTailEntry;

/**
 * 尾灯
 */

public class TailLightSpannableModel extends BaseSpannableModel {

    private static final String TAG = "TailLightSpannableModel";
    /**
     * The medal size is read once, when the model is constructed, from the application context,
     * and reused for every full-size build.
     */
    private int height = CoreManagerBase.getCore(ActMedalCore.class).getMedalHeight(BasicConfig.getInstance().getAppContext());
    private int width = CoreManagerBase.getCore(ActMedalCore.class).getMedalWidth(BasicConfig.getInstance().getAppContext());
    /**
     * Notified after an asynchronous load replaces channelMessage.spannable; when null the update
     * happens without notice.
     */
    private SpannableUpdateListener listener;

    @Override
    public Spannable buildSpannable(ChannelMessage channelMessage, Spannable spannableString, MedalBaseEntry entry) {
        return buildTailLightSpannable(channelMessage, spannableString, entry);
    }

    @Override
    public void setListener(SpannableUpdateListener listener) {
        this.listener = listener;
    }

    public SpannableStringBuilder buildTailLightSpannable(ChannelMessage channelMessage, Spannable spannableString, MedalBaseEntry entry) {
        updateIconVisibility(channelMessage);
        MedalTailEntry tailEntry = (MedalTailEntry) entry;
        SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) spannableString;
        // Finds the first occurrence only; when the note is absent this is -1 and the builder is
        // returned untouched.
        int startIndex = spannableStringBuilder.toString().indexOf(tailEntry.getNote());
        int index = startIndex + tailEntry.getNote().length();
        if (startIndex > -1) {
            // spannableString is the same object as the builder, so this checks the current text
            // length.
            if (isIcnShow && SpanRangeUtils.isInRange(startIndex, index, spannableString.length())) {
                int tailLightMedaId = tailEntry.getUserMedalWallMaxPriorityId();
                String url = CoreManagerBase.getCore(CavalierTaskApi.class).getMedalUrl(tailLightMedaId, TaskProtocol.MEDAL_TYPE.MOB_TAILLIGHT);
                // An empty URL means there is no image to load, so the note is dropped just as for
                // a hidden icon.
                if (!TextUtils.isEmpty(url)) {

                    spannableStringBuilder = loadTailLightIcon(mContext, channelMessage, spannableStringBuilder, url);

                } else {
                    // Only the builder is edited here; unlike the role and true-love models,
                    // channelMessage.medals and channelMessage.text keep the note.
                    spannableStringBuilder.replace(startIndex, index, "");
                }
            } else {
                spannableStringBuilder.replace(startIndex, index, "");
            }
        }
        return spannableStringBuilder;
    }

    @SuppressLint("ImageLoader")
    private SpannableStringBuilder loadTailLightIcon(Context context, ChannelMessage channelMessage, SpannableStringBuilder spannableStringBuilder, String url) {
        SpannableStringBuilder spannable = spannableStringBuilder;
        // Returns the builder unchanged when the URL is empty, repeating the caller's check.
        if (StringUtils2.empty(url)) return spannable;

        // The lookup key is the URL plus default options, the same key putSizedDrawable writes in
        // the callback below, so a later message with this URL takes the else branch.
        Drawable drawable = ImageLoader2.getCachedDrawableSized(url, ImageOptions.getDefault());

        if (drawable == null) {
            // Placeholder pass with width and height 1, so the message can be shown at once while
            // the real bitmap loads.
            spannable = TaskCoreProxy.getInstance().buildKnightSpannable(context, channelMessage, spannable, R.drawable.xunzhang_default_bitmap, 1, 1, url);
            ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), url, new ImageLoader2.BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap resource) {

                    if (resource != null) {
                        // Cached under the same key as the lookup above, so later builds hit the
                        // cache.
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), resource);
                        ImageLoader2.putSizedDrawable(url, bitmapDrawable, ImageOptions.getDefault());
                        if (context != null) {
                            try {

                                // Rebuilds from the original builder parameter rather than from
                                // the placeholder result, at full width and height. It stores the
                                // result on the message directly, because this method has already
                                // returned.
                                channelMessage.spannable = TaskCoreProxy.getInstance().buildKnightSpannable(context, channelMessage, spannableStringBuilder, R.drawable.xunzhang_default_bitmap, width, height, url);
                                if (listener != null) {
                                    listener.onSpannableUpdated();
                                }
                            } catch (Throwable e) {
                                // Errors are logged together with the text being rebuilt, and the
                                // placeholder spannable stays on the message.
                                MLog.error(TAG, e);
                                MLog.error(TAG, spannableStringBuilder.toString());
                            }
                        }
                    }
                }

                // A failed load leaves the 1x1 placeholder in place; no retry is made here.
                @Override
                public void onLoadFailed(Exception exception) {

                }
            });
        } else {
            // Cache hit: the span is built at full size without waiting.
            spannable = TaskCoreProxy.getInstance().buildKnightSpannable(context, channelMessage, spannable, R.drawable.xunzhang_default_bitmap, width, height, url);
        }
        return spannable;
    }
}

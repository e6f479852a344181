/*
 * Builds the activity medal shown in a danmu line's tail from the entry's ActMedalInfo. If the
 * medal url's bitmap is in ImageLoader2's small-image cache, the medal is drawn at the size
 * ActMedalCore reports; otherwise it is drawn as the default drawable at 1x1 and a download may be
 * started to fill the cache. MedalCenter's act-medal flag is set true on entry and set false on a
 * cache hit, on a successful download or on a failed one.
 */
package com.yy.live.module.giftdanmu.medal;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.live.module.giftdanmu.medal.callback.UpdateCallback;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.actmedal.core.ActMedalCore;
import com.yy.mobile.ui.actmedal.core.ActMedalInfo;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalCenter;
import com.garvato.core.medal.MedalTailEntry;

public class ActMedalSpanParser extends BaseMedalSpanParser {

    private final int height;
    private final int width;
    private UpdateCallback appendDanMuListener;

    @Override
    public void setAppendDanMuListener(UpdateCallback appendDanMuListener) {
        this.appendDanMuListener = appendDanMuListener;
    }

    public ActMedalSpanParser() {
        // Width and height are read once when the parser is created, so ActMedalCore must be
        // available by then.
        height = CoreManagerBase.getCore(ActMedalCore.class).getMedalHeight(BasicConfig.getInstance().getAppContext());
        width = CoreManagerBase.getCore(ActMedalCore.class).getMedalWidth(BasicConfig.getInstance().getAppContext());

    }

    @Override
    public Spannable getSpannable(ChannelMessage message, Spannable source, final MedalBaseEntry medalEntry) {
        // The cast relies on type 6 being registered for tail entries that carry an ActMedalInfo.
        final MedalTailEntry medalTailEntry = (MedalTailEntry) medalEntry;
        // The flag stays true after this call while a download is pending; DanMuSpannableParser
        // resets it to false before each message.
        MedalCenter.getInstance().setActMedal(true);
        final String url = medalTailEntry.getActMedalInfo().url;
        SpannableStringBuilder medalMessage;
        if (ImageLoader2.getBitmapFromCache(url, ImageConfigs.smallImageConfig()) == null) {
            // The 1x1 size keeps the placeholder almost invisible until the real bitmap is cached
            // and a later message is parsed.
            medalMessage = medalTailEntry.getActMedalInfo().getMedalMessage(mContext, message, (SpannableStringBuilder) source, R.drawable.xunzhang_default_bitmap, 1, 1);
            // A download starts only while the static ActMedalInfo.sEnabled is false; the failure
            // callback sets it true, after which further cache misses keep the placeholder and
            // start no download.
            if (!ActMedalInfo.sEnabled) {
                ActMedalInfo.sEnabled = false;
                // Resources are taken from the application context before the callback so the
                // drawable is built for the app's display density.
                final Resources resources = BasicConfig.getInstance().getAppContext().getResources();
                ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), url, new ImageLoader2.BitmapLoadListener() {
                    @Override
                    public void onLoadFailed(Exception e) {
                        ActMedalInfo.sEnabled = true;
                        MedalCenter.getInstance().setActMedal(false);
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        // A null bitmap leaves both the cache and the act-medal flag unchanged.
                        if (bitmap != null) {
                            ImageLoader2.addBitmapToCache(url, new BitmapDrawable(resources, bitmap), ImageConfigs.smallImageConfig());
                            MedalCenter.getInstance().setActMedal(false);
                        }
                    }
                });
            }
        } else {
            // Cache hit: the medal is drawn at the full ActMedalCore size and the flag is cleared
            // at once.
            medalMessage = medalTailEntry.getActMedalInfo().getMedalMessage(mContext, message, (SpannableStringBuilder) source, R.drawable.xunzhang_default_bitmap, width, height);
            MedalCenter.getInstance().setActMedal(false);
        }
        return medalMessage;
    }
}

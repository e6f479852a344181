/*
 * Renders the medal-wall tail for a tail entry: the entry's highest-priority medal id is turned
 * into an image url through CavalierService, and TaskCoreProxy builds the medal message for that
 * url at the size ActMedalCore reports, with a default drawable. When the url's bitmap is missing
 * from ImageLoader2's small-image cache, a download stores it there; the span already returned is
 * not updated, so the image shows on later messages. Load failures are ignored.
 */
package com.yy.live.module.giftdanmu.medal;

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
import com.garvato.core.CoreManagerBase;
import com.garvato.core.cavalier.CavalierService;
import com.garvato.core.cavalier.TaskCoreProxy;
import com.garvato.core.cavalier.TaskProtocol;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalTailEntry;

public class MedalTailSpanParser extends BaseMedalSpanParser {

    private final int height;
    private final int width;
    private UpdateCallback appendDanMuListener;

    @Override
    public void setAppendDanMuListener(UpdateCallback appendDanMuListener) {
        this.appendDanMuListener = appendDanMuListener;
    }

    public MedalTailSpanParser() {
        // Sizes are read once at construction and reused for every message this instance parses.
        height = CoreManagerBase.getCore(ActMedalCore.class).getMedalHeight(BasicConfig.getInstance().getAppContext());
        width = CoreManagerBase.getCore(ActMedalCore.class).getMedalWidth(BasicConfig.getInstance().getAppContext());
    }

    @Override
    public Spannable getSpannable(ChannelMessage message, Spannable source, MedalBaseEntry medalEntry) {
        final MedalTailEntry medalTailEntry = (MedalTailEntry) medalEntry;
        final int userMedalWallMaxPriorityId = medalTailEntry.getUserMedalWallMaxPriorityId();

        // The url comes from the medal-id lookup with the MOB_TAILLIGHT medal type;
        // TailLightSpanParser uses the tail-light lookup instead.
        final String url = CoreManagerBase.getCore(CavalierService.class).getMedalIdUrl(userMedalWallMaxPriorityId, TaskProtocol.MEDAL_TYPE.MOB_TAILLIGHT);
        // The cast requires the incoming text to be a SpannableStringBuilder, and the span is
        // built before the cache check whether or not the bitmap is ready.
        SpannableStringBuilder span = TaskCoreProxy.newInstance().getMedalMessage(mContext, message, (SpannableStringBuilder) source, R.drawable.xunzhang_default_bitmap, width, height, url);

        // Checked against the same small-image config that the download writes with, so a later
        // message finds the stored bitmap.
        if (ImageLoader2.getBitmapFromCache(url, ImageConfigs.smallImageConfig()) == null) {
            ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), url, new ImageLoader2.BitmapLoadListener() {
                @Override
                public void onLoadFailed(Exception e) {

                }

                @Override
                public void onResourceReady(Bitmap bitmap) {
                    if (bitmap != null) {
                        // Application resources are used so the drawable matches the app's display
                        // density.
                        BitmapDrawable drawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap);
                        ImageLoader2.addBitmapToCache(url, drawable, ImageConfigs.smallImageConfig());
                    }
                }
            });
        }
        return span;
    }
}

/*
 * Draws a tail-light medal whose image URL the task API derives from the user's highest medal-wall
 * priority id. The task core proxy builds the span right away with the default drawable and the
 * configured width and height. If the sized cache lacks the image, a download stores it for later
 * calls. The returned span is never revisited when the download completes.
 */
package com.yy.live.module.giftdanmu.medal;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.live.module.giftdanmu.medal.callback.UpdateCallback;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.actmedal.core.IActMedalCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.cavalier.CavalierTaskApi;
import com.garvato.core.cavalier.TaskCoreProxy;
import com.garvato.core.cavalier.TaskProtocol;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalTailEntry;

/**
 * des : 尾灯的勋章解析器
 */

public class TailLightParser extends BaseMedalParser {

    private UpdateCallback listener;
    /**
     * Height and width come from the activity medal core once per parser instance.
     */
    private int height = CoreManagerBase.getCore(IActMedalCore.class).getMedalHeight(BasicConfig.getInstance().getAppContext());
    private int width = CoreManagerBase.getCore(IActMedalCore.class).getMedalWidth(BasicConfig.getInstance().getAppContext());

    @Override
    public void setListener(UpdateCallback listener) {
        this.listener = listener;
    }

    @Override
    public Spannable parse(ChannelMessage message, Spannable src, MedalBaseEntry item) {
        // A non-tail entry throws ClassCastException here.
        MedalTailEntry tailEntry = (MedalTailEntry) item;

        int level = tailEntry.getUserMedalWallMaxPriorityId();
        // getTailLightUrl is given the level and the MOB_TAILLIGHT medal type.
        final String url = CoreManagerBase.getCore(CavalierTaskApi.class).getTailLightUrl(level, TaskProtocol.MEDAL_TYPE.MOB_TAILLIGHT);
        // Built before the cache is checked; this span is what parse returns in both cases.
        SpannableStringBuilder spannableStringBuilder = TaskCoreProxy.getInstance().buildKnightSpannable(mContext, message, (SpannableStringBuilder) src, R.drawable.xunzhang_default_bitmap, width, height, url);
        // Only the null test matters; the cached drawable is not used further.
        Drawable drawable = ImageLoader2.getCachedDrawableSized(url, ImageOptions.defaultOptions());
        if (drawable == null) { //为null需要去拿图片
            ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), url, new ImageLoader2.BitmapCallback() {

                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    // A null bitmap or a failure leaves nothing cached, so the next parse
                    // downloads again.
                    if (bitmap != null) {
                        final BitmapDrawable resource = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap);
                        // The default options match the lookup, so later lookups find this entry.
                        ImageLoader2.putSizedDrawable(url, resource, ImageOptions.defaultOptions());
                    }
                }

                @Override public void onLoadFailed(Exception e) { }
            });
        }
        return spannableStringBuilder;
    }
}

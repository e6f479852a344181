/*
 * Renders an activity medal from a tail entry's image URL and keeps the shared medal-loading flag
 * in step with the image fetch. parse looks the URL up in the sized image cache. On a hit it
 * builds the medal at the configured width and height and clears the flag. On a miss it builds the
 * medal from the default drawable with size arguments 1 and 1, and, unless an earlier fetch
 * failed, starts a download that fills the cache and clears the flag. A later parse of the same
 * URL then takes the cache-hit path.
 */
package com.yy.live.module.giftdanmu.medal;

import android.content.res.Resources;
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
import com.yy.mobile.ui.actmedal.core.ActMedalInfo;
import com.yy.mobile.ui.actmedal.core.IActMedalCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalCenter;
import com.garvato.core.medal.MedalTailEntry;

public class ActMedalParser extends BaseMedalParser {

    private UpdateCallback listener;
    /**
     * Width and height are fetched once, when the parser is constructed, from the activity medal
     * core using the application context; only the cache-hit branch uses them.
     */
    private int height = CoreManagerBase.getCore(IActMedalCore.class).getMedalHeight(BasicConfig.getInstance().getAppContext());
    private int width = CoreManagerBase.getCore(IActMedalCore.class).getMedalWidth(BasicConfig.getInstance().getAppContext());

    @Override
    public void setListener(UpdateCallback listener) {
        this.listener = listener;
    }

    @Override
    public Spannable parse(ChannelMessage message, Spannable src, MedalBaseEntry item) {
        // The entry must be a MedalTailEntry; any other type throws ClassCastException here.
        MedalTailEntry tailEntry = (MedalTailEntry) item;
        // Set before the cache check: a hit clears it at once, while a miss leaves it set until a
        // download callback clears it or the next applyMedals call resets it.
        MedalCenter.getInstance().setMedalLoading(true);
        SpannableStringBuilder srcSB = null;

        final String url = tailEntry.getActMedalInfo().url;
        final Drawable drawable = ImageLoader2.getCachedDrawableSized(url, ImageOptions.defaultOptions());
        if (drawable == null) { //为null需要去拿图片
            // On a miss the default drawable is used and 1 and 1 are passed where the cache-hit
            // branch passes width and height.
            srcSB = tailEntry.getActMedalInfo().buildMedalSpannable(mContext, message, (SpannableStringBuilder) src, R.drawable.xunzhang_default_bitmap, 1, 1);

            // loadFailed is static on ActMedalInfo, so it is shared by every call; while it is
            // true, no miss for any URL starts a download.
            if (ActMedalInfo.loadFailed == false) {// 图片不一定会加载出来
                //需要去下载
                ActMedalInfo.loadFailed = false;
                final Resources resources = BasicConfig.getInstance().getAppContext().getResources();

                ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), url, new ImageLoader2.BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        // A null bitmap leaves the cache empty and the loading flag set.
                        if (bitmap != null) {
                            final BitmapDrawable resource = new BitmapDrawable(resources, bitmap);
                            // Stored with the same default options as the lookup above, so the
                            // next parse of this URL finds it and takes the cache-hit branch.
                            ImageLoader2.putSizedDrawable(url, resource, ImageOptions.defaultOptions());
                            MedalCenter.getInstance().setMedalLoading(false);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        // Recording the failure stops every later miss from downloading again
                        // while the flag stays true.
                        ActMedalInfo.loadFailed = true;
                        MedalCenter.getInstance().setMedalLoading(false);
                    }
                });
            }
        } else { //不为null 说明已经下载了，直接从缓存中拿
            srcSB = tailEntry.getActMedalInfo().buildMedalSpannable(mContext, message, (SpannableStringBuilder) src, R.drawable.xunzhang_default_bitmap, width, height);
            MedalCenter.getInstance().setMedalLoading(false);
        }
        return srcSB;
    }
}

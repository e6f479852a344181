/*
 * Renders a medal-wall tail-light placeholder in a chat message as a remote icon. getSpannable
 * finds the entry's note, and when icons are shown and the range is valid it asks CavalierService
 * for the icon URL of the entry's highest-priority medal id. With a URL it hands off to
 * parseMedalWallMedal; without one, or when the checks fail, it deletes the placeholder from the
 * builder only. parseMedalWallMedal builds the message at once, from the cached bitmap or from a
 * default drawable at 1 by 1 sizing. On a cache miss it starts a load whose callback caches the
 * bitmap, rebuilds channelMessage.spannable at full size and notifies the listener.
 */
package com.yy.mobile.ui.publicchat.model.medal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.actmedal.core.ActMedalCore;
import com.yy.mobile.ui.publicchat.model.medal.callback.MedalUpdateCallback;
import com.yy.mobile.ui.utils.RangeUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.cavalier.CavalierService;
import com.garvato.core.cavalier.TaskCoreProxy;
import com.garvato.core.cavalier.TaskProtocol;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.CoreManager;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalTailEntry;

/**
 * @Descriptor ：勋章墙
 */
public class MedalTailSpannableModel extends MedalSpannableModel {
    private static final String TAG = "TailLightSpannableModel";
    /**
     * Notified after an async icon load rewrites channelMessage.spannable, so a chat cache can
     * refresh; stays null until setIChatCacheUpdateListener is called.
     */
    private MedalUpdateCallback chatCacheListener;
    /**
     * Medal size is read once per instance from ActMedalCore; it is used only once the bitmap is
     * in the cache.
     */
    private int height = CoreManager.getCore(ActMedalCore.class).getMedalHeight(BasicConfig.getInstance().getAppContext());
    private int width = CoreManager.getCore(ActMedalCore.class).getMedalWidth(BasicConfig.getInstance().getAppContext());

    @Override
    public void setIChatCacheUpdateListener(MedalUpdateCallback listener) {
        chatCacheListener = listener;
    }

    @Override
    public SpannableStringBuilder getSpannable(ChannelMessage channelMessage, Spannable spannable, MedalBaseEntry medalBaseEntry) {
        checkIconVisible(channelMessage);
        MedalTailEntry tailMedalEntry = (MedalTailEntry) medalBaseEntry;
        SpannableStringBuilder builder = (SpannableStringBuilder) spannable;


        // First occurrence only; -1 when missing, which the start check skips.
        int start = builder.toString().indexOf(tailMedalEntry.getNote());
        int end = start + tailMedalEntry.getNote().length();
        if (start > -1) {
            //规范码位不够不能显示
            if (isIcnShow && RangeUtils.isSafeRange(start, end, spannable.length())) {
                int maxPriorityId = tailMedalEntry.getUserMedalWallMaxPriorityId();
                String iconUrl = CoreManager.getCore(CavalierService.class).getTailLightIdUrl(maxPriorityId, TaskProtocol.MEDAL_TYPE.MOB_TAILLIGHT);
                if (!TextUtils.isEmpty(iconUrl)) {
                    // getMedalMessage may return a different builder, so the local reference is
                    // replaced with its result.
                    builder = parseMedalWallMedal(mContext, channelMessage, builder, iconUrl);
                } else {
                    // No icon URL for this medal id, so the placeholder text is dropped rather
                    // than shown raw.
                    builder.replace(start, end, "");
                }
            } else {
                builder.replace(start, end, ""); //码位不足时，需要隐藏
            }
        }
        return builder;
    }

    @SuppressLint("ImageLoader")
    private SpannableStringBuilder parseMedalWallMedal(final Context context, final ChannelMessage channelMessage, final SpannableStringBuilder spannable, final String iconUrl) {

        if (!StringUtils2.empty(iconUrl)) {
            SpannableStringBuilder result;
            // The same URL and small config are used in addBitmapToCache in the callback, so a
            // later call finds the loaded bitmap here.
            BitmapDrawable mBitmap = ImageLoader2.getBitmapFromCache(iconUrl, ImageConfigs.smallImageConfig());
            if (mBitmap == null) {
                // Until the bitmap arrives, the message is built with the default drawable and 1
                // by 1 sizing.
                result = TaskCoreProxy.newInstance().getMedalMessage(context, channelMessage, spannable, R.drawable.xunzhang_default_bitmap, 1, 1, iconUrl);
                // The callback rebuilds from the captured spannable and stores the result on
                // channelMessage, because by then this method has returned.
                ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), iconUrl, new ImageLoader2.BitmapLoadListener() {
                    @Override
                    public void onResourceReady(Bitmap resource) {
                        if (resource != null) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), resource);
                            ImageLoader2.addBitmapToCache(iconUrl, bitmapDrawable, ImageConfigs.smallImageConfig());
                            if (context != null) {
                                try {
                                    channelMessage.spannable = TaskCoreProxy.newInstance().getMedalMessage(context, channelMessage, spannable, R.drawable.xunzhang_default_bitmap, width, height, iconUrl);
                                    if (chatCacheListener != null) {
                                        chatCacheListener.onUpdateCallback();
                                    }
                                } catch (Throwable throwable) {
                                    MLog.error(TAG, throwable);
                                    MLog.error(TAG, spannable.toString());
                                }
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e) {

                    }
                });
            } else {
                result = TaskCoreProxy.newInstance().getMedalMessage(context, channelMessage, spannable, R.drawable.xunzhang_default_bitmap, width, height, iconUrl);
            }
            return result;
        }
        // Reached only for an empty URL, which returns the input unchanged.
        return spannable;
    }
}

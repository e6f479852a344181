/*
 * Renders a medal-wall tail light for a tail entry. getSpannable finds the entry's note in the
 * text, asks CavalierService for the image URL of the user's highest-priority wall medal, and
 * either draws it through parseMedalWallMedal or removes the note. Drawing goes through
 * TaskCoreProxy. On a cache miss it draws a placeholder first, loads the image asynchronously,
 * then rebuilds the message's spannable and notifies the update listener.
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
import com.garvato.core.cavalier.CavalierService;
import com.garvato.core.cavalier.TaskCoreProxy;
import com.garvato.core.cavalier.TaskProtocol;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.CoreManager;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalTailEntry;


public class MedalWallSpannableModel extends MedalSpannableModel {

    private static final String TAG = "MedalWallSpannableModel";

    /**
     * Supplied by MedalSpannableParser and non-null only for tail entries; it is read when the
     * async image load finishes.
     */
    private MedalUpdateCallback updateListener;

    /**
     * Full medal size, computed once per instance from ActMedalCore and used whenever the real
     * image is drawn.
     */
    private int height = CoreManager.getCore(ActMedalCore.class).getMedalHeight(BasicConfig.getInstance().getAppContext());

    private int width = CoreManager.getCore(ActMedalCore.class).getMedalWidth(BasicConfig.getInstance().getAppContext());


    @Override
    public void setIChatCacheUpdateListener(MedalUpdateCallback listener) {
        updateListener = listener;
    }

    @Override
    public SpannableStringBuilder getSpannable(final ChannelMessage chanelMsg, Spannable text, MedalBaseEntry medalEntryBase) {
        // Sets isIcnShow before the condition below reads it.
        checkIconVisible(chanelMsg);
        MedalTailEntry medalTailEntry = (MedalTailEntry) medalEntryBase;
        SpannableStringBuilder spannableStr = (SpannableStringBuilder) text;
        int index = spannableStr.toString().indexOf(medalTailEntry.getNote());
        // When the note is missing, index is -1 and end goes unused, since all later work sits
        // behind the index check.
        int end = index + medalTailEntry.getNote().length();
        if (index > -1) {
            int id = medalTailEntry.getUserMedalWallMaxPriorityId();
            final String url = CoreManager.getCore(CavalierService.class).getMedalIdUrl(id, TaskProtocol.MEDAL_TYPE.MOB_TAILLIGHT);
            // Drawing needs visible icons, a non-empty URL and a range inside the text; if any of
            // these fails, the note is cut out so its text does not stay in the message.
            if (isIcnShow && !TextUtils.isEmpty(url) && RangeUtils.isSafeRange(index, end, text.length())) {
                spannableStr = parseMedalWallMedal(mContext, chanelMsg, spannableStr, url);
            } else {
                spannableStr.replace(index, end, "");
            }
        }
        return spannableStr;
    }

    @SuppressLint("ImageLoader")
    private SpannableStringBuilder parseMedalWallMedal(final Context mContext, final ChannelMessage chanelMsg, final SpannableStringBuilder spannableStr, final String url) {
        // On a miss the default drawable is drawn at a size of 1 by 1 and a load starts; on a hit
        // the medal is drawn at full width and height at once.
        if (ImageLoader2.getBitmapFromCache(url, ImageConfigs.smallImageConfig()) == null) {
            // Show the default medal first, then rebuild the message once the image is loaded
            TaskCoreProxy.newInstance().getMedalMessage(mContext, chanelMsg, spannableStr, R.drawable.xunzhang_default_bitmap, 1, 1, url);
            ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), url,
                    new ImageLoader2.BitmapLoadListener() {
                        @Override
                        public void onResourceReady(Bitmap resource) {
                            if (resource != null) {
                                // Built with the application context's resources, so the cached
                                // drawable does not depend on the caller's context.
                                BitmapDrawable drawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), resource);
                                ImageLoader2.addBitmapToCache(url, drawable, ImageConfigs.smallImageConfig());
                                if (mContext != null) {
                                    try {
                                        // Stored on the message because the synchronous call has
                                        // already returned; the listener then signals that the
                                        // message's spannable changed.
                                        chanelMsg.spannable = TaskCoreProxy.newInstance().getMedalMessage(mContext, chanelMsg, spannableStr, R.drawable.xunzhang_default_bitmap,
                                                width, height, url);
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
            TaskCoreProxy.newInstance().getMedalMessage(mContext, chanelMsg, spannableStr, R.drawable.xunzhang_default_bitmap, width, height, url);
        }

        return spannableStr;
    }

}

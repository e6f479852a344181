/*
 * Serves two jobs: it builds knight-level image spans for channel messages and medal drawables
 * from cached bitmaps, and it counts gift-combo clicks for statistics. Click counting shares
 * count, sendScheduled and lastSentCount between uploadClickEvent, a main-looper handler and the
 * combo and channel event handlers. When a combo ends, the count is reported and then reset;
 * leaving a channel resets it without reporting. The single instance adds itself to
 * CoreManagerBase on creation, and onEventBind and onEventUnBind attach or detach the generated
 * binder.
 */
package com.garvato.core.cavalier;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.duowan.mobile.entlive.events.GiftComboEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.imageloader.BitmapUtils;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.config.ConfigLayout;
import com.garvato.core.gift.GiftComboType;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;

/**
 * 勋章墙 各类任务的Model管理
 */

public class TaskCoreProxy implements EventCompat {
    private static final String TAG = "TaskCoreProxy";

    private static TaskCoreProxy instance = null;

    /**
     * Creates the one shared instance on the first call and returns that same instance afterwards.
     */
    public static TaskCoreProxy newInstance() {
        if (instance == null) {
            instance = new TaskCoreProxy();
        }

        return instance;
    }

    private TaskCoreProxy() {
        CoreManagerBase.addClient(this);
    }

    /**
     * 获取骑士等级图片
     *
     * @param plu       徽章对应的图片id
     * @param w         图片宽度
     * @param h         图片高度
     * @param stringUrl 服务器传过来的徽章图片路径;
     */
    public SpannableStringBuilder getMedalMessage(Context context, ChannelMessage message, SpannableStringBuilder out, int plu
            , int w, int h, String stringUrl) {
        // With no builder given, the message text is the starting text, so message must then be
        // non-null.
        if (null == out) {
            out = new SpannableStringBuilder(message.text);
        }
        // Without a context no image can be decoded, so the 8-character "[knight]" token is cut
        // from the text instead.
        if (null == context) {
            String inputString = out.toString();
            int index = inputString.indexOf("[knight]");
            int imgEnd = index + 8;
            if (index >= 0 && index < out.length()) {
                out = out.replace(index, imgEnd, "");
            }
            return out;
        }

        // Requests a preload of the server image when a URL is given; the lookups below read only
        // the cache.
        if (!StringUtils2.empty(stringUrl)) {
            ImageLoader2.preloadBitmap(stringUrl, ImageConfigs.smallImageConfig(), -1);
        }

        // Lookup order is the URL image already sized to w×h, then the raw URL image, then the
        // resource image sized for w×h, and last a fresh decode of resource plu. E.g. URL "u", w
        // 20, h 10 gives key "u20:10", and plu 7 gives "720:10".
        BitmapDrawable bitmap = ImageLoader2.getBitmapFromCache(stringUrl + w + ":" + h);
        if (null == bitmap) {
            bitmap =
                    ImageLoader2.getBitmapFromCache(stringUrl, ImageConfigs.smallImageConfig());
            if (null == bitmap) {
                bitmap =
                        ImageLoader2.getBitmapFromCache(plu + "" + w + ":" + h);
                if (null == bitmap) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inSampleSize = BitmapUtils.calculateInSampleSize(options, w, h);
                    options.inJustDecodeBounds = false;

                    // Decodes local resource plu in RGB_565 and caches it under the plu-based key,
                    // so later calls with the same size skip decoding.
                    Bitmap b = BitmapFactory.decodeResource(context.getResources(), plu, options);
                    bitmap = new BitmapDrawable(context.getResources(), b);
                    ImageLoader2.addBitmapToCache(plu + "" + w + ":" + h, bitmap);
                }
            } else {
                // A cached raw URL image is scaled to exactly w×h and stored under the sized key,
                // so the next call is served by the first lookup.
                Bitmap b = Bitmap.createScaledBitmap(bitmap.getBitmap(), w, h, true);
                bitmap = new BitmapDrawable(context.getResources(), b);
                ImageLoader2.addBitmapToCache(stringUrl + w + ":" + h, bitmap);
            }
        }

        // Gives the drawable its w×h drawing size before the span below uses it.
        bitmap.setBounds(0, 0, w, h);

        String inputString = out.toString();
        int index = inputString.indexOf("[knight]");
        int imgEnd = index + 8;
        // The span covers the 8-character token.
        if (index >= 0 && imgEnd <= out.length()) {
            out.setSpan(new CustomImageSpan(bitmap, 2, ConfigLayout.PADDING_3DP, ConfigLayout.PADDING_6DP),
                    index, index + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return out;
    }

    /**
     * 获取徽章
     */
    public Drawable getMedalDrawableByUrl(String stringUrl) {
        // Returns the cached URL image at the small-image config, or null; on a cache miss it
        // requests a preload so a later call may find it, and an empty URL returns null directly.
        BitmapDrawable res = null;
        if (!StringUtils2.empty(stringUrl)) {
            res = ImageLoader2.getBitmapFromCache(stringUrl, ImageConfigs.smallImageConfig());
            if (null == res) {
                ImageLoader2.preloadBitmap(stringUrl, ImageConfigs.smallImageConfig(), -1);
                return res;
            }
        }
        return res;
    }


    // 防抖动操作;
    public static final int DELAY_MS = 3000;
    private final int initialCount = 1;
    /**
     * Click count for the current combo: it starts at 1, is reset to 1, and each uploadClickEvent
     * adds one, so three clicks give 4.
     */
    private int count = initialCount;
    /**
     * True while the delayed message 1 is pending; the handler does not clear it, only
     * resetCountInfo does.
     */
    private boolean sendScheduled = false;

    /**
     * Runs on the main looper; when message 1 fires, DELAY_MS after the first click of a combo, it
     * copies the current count into lastSentCount.
     */
    private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                lastSentCount = count;
            }
        }

    };

    /**
     * 延时结束时记录下的点击次数
     */
    private int lastSentCount = count;

    /**
     * 连续点击合并计数
     */
    public void uploadClickEvent() {
        // Only the first click after a reset schedules the timer; later clicks only raise count.
        // E.g. clicks at 0 s, 1 s and 2 s give count 4 and one message due at 3 s.
        if (!sendScheduled) {
            sendScheduled = true;
            handler.sendEmptyMessageDelayed(1, DELAY_MS);
        }
        count++;
    }

    /**
     * 送礼礼物combo 状态
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onGiftComboTypeState(GiftComboEvent gctypeEvent) {
        boolean comboAlive = gctypeEvent.combo;
        GiftComboType comboType = gctypeEvent.comboType;

        // Only the end of a combo triggers reporting and reset; events with combo true change
        // nothing.
        if (!comboAlive) {
            sendComboClickCount();
            resetCountInfo();
        }
    }

    private boolean anchorInfoCardShow = false;

    /**
     * Removing all pending messages cancels message 1, so an old timer cannot copy the fresh count
     * into lastSentCount after the reset; lastSentCount itself is left as is.
     */
    private void resetCountInfo() {
        sendScheduled = false;
        handler.removeCallbacksAndMessages(null);
        count = initialCount;
    }

    /**
     * Always reports the current count as key1 of statistic event 51714/0001. The CavalierService
     * upload happens only when the timer has fired with no click since (count equals
     * lastSentCount) and that count is 10, 15, 20, 25 or 30; e.g. 9 clicks give count 10, and if
     * no click followed the timer, 10 is uploaded.
     */
    private void sendComboClickCount() {
        Property property = new Property();
        property.putString("key1", String.valueOf(count));
        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51714",
                "0001", property);
        if (count == lastSentCount) {
            if (lastSentCount == 10 || lastSentCount == 15 || lastSentCount == 20 || lastSentCount == 25
                    || lastSentCount == 30) {
                MLog.info(TAG, "comboCount upload value = " + lastSentCount);
                CoreManagerBase.getCore(CavalierService.class).uploadComboClickedEvent(lastSentCount);
                // After an upload, lastSentCount goes back to 1, so the next combo matches only
                // once its own timer has fired.
                lastSentCount = 1;
            }
        }

    }

    /**
     * A channel-info event drops any pending count without reporting it and sets lastSentCount
     * back to 1.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();

        resetCountInfo();
        lastSentCount = 1;
    }

    public boolean isAnchorInfoCardIsShow() {
        return anchorInfoCardShow;
    }

    public void setAnchorInfoCardIsShow(boolean anchorInfoCardShow) {
        this.anchorInfoCardShow = anchorInfoCardShow;
    }


    private EventBinder eventBinder;

    /**
     * Creates the generated binder once and binds it; the binder itself ignores repeated binds.
     */
    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new TaskCoreProxy$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if onEventBind was never called, since the binder is created there.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}

/*
 * Turns channel messages of many kinds into styled danmaku text and feeds it to a DanMuView
 * through a producer and consumer pipeline. appendDanmu formats each message into a Spannable with
 * colors, icons and medals, while appendSpannableDanMu queues text that is already formatted; both
 * put a DanmakuMessage on a blocking pending queue and then call checkTask. checkTask starts a
 * background thread that takes one message about every 300 ms, wraps it in a BitmapGunPowder and
 * sorts it into a top, normal or low queue. The GunPowerListener from getDanmuOpenStatus receives
 * a map of free lines, drains those queues, converts each item to a bitmap and sends it to the
 * view. The consumer thread and the drain methods share mDisplayCount as their lock, and the
 * enabled flag is stored in CommonPref under getPreferenceKey.
 */
package com.yy.live.module.giftdanmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.yy.live.module.giftdanmu.medal.DanMuSpannableParser;
import com.yy.live.module.pk.ChannelPkMvpChannelMsg;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.BitmapUtils;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.RichTextEngine;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.YGroupTicketFilter;
import com.yy.mobile.ui.basicfunction.danmu.DanmuOpenStatusType;
import com.yy.mobile.ui.basicfunction.danmu.filter.DanMuCommentFilter;
import com.yy.mobile.ui.basicgunview.DanMuView;
import com.yy.mobile.ui.basicgunview.callback.GunPowerListener;
import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BitmapGunPowder;
import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.DanmakuMessage;
import com.yy.mobile.ui.gift.message.ArGiftUpgradeMessage;
import com.yy.mobile.ui.publicchat.model.medal.LiveRoomLoadDrawableWrapper;
import com.yy.mobile.ui.publicchat.text.QueuedChannelMessage;
import com.yy.mobile.ui.streamlight.StreamLightIconResolver;
import com.yy.mobile.ui.swivelChair.TurnChairMessage;
import com.yy.mobile.ui.turntable.TurnTableUtils;
import com.yy.mobile.ui.turntable.info.TurnTableTurMessage;
import com.yy.mobile.ui.utils.SafeDrawableUtils;
import com.yy.mobile.ui.utils.StringUtil2;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.cavalier.TaskMessage;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.flower.FlowerChinneMessage;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.CoreManager;
import com.garvato.core.invincibledanmu.InvincibleDanmuCore;
import com.garvato.core.invincibledanmu.InvincibleDanmuItem;
import com.garvato.core.medal.MedalCenter;
import com.garvato.core.messagequeue.BroadCastEntity;
import com.garvato.core.messagequeue.BroadCastItem;
import com.garvato.core.noble.NobleChannelMessage;
import com.garvato.core.noble.NobleHonorChangeWithoutGiftMessage;
import com.garvato.core.noble.NobleLevelUpgradeChannelMessage;
import com.garvato.core.noble.NobleTalkChannelMessage;
import com.garvato.core.truelove.TrueLoveMessage;
import com.garvato.liveapi.plugincenter.PluginPublicMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Abstract base with a protected constructor, so instances come from subclasses. Those subclasses
 * can replace getPreferenceKey, isInPositionRange and getGiftBroadcastSpannable, which are the
 * protected hooks shown here.
 */
public abstract class DanMuUtil {

    /**
     * Four-character placeholder at the front of broadcast text. Later an image span covers start
     * to start + 4, or the four characters are deleted when no drawable is available, so its
     * length must stay 4.
     */
    private static final String BC_TAG = "[bc]";
    /**
     * Three-character marker in hot ball text. getHotBallSpannable finds it again after the
     * placeholder edits and colors start to start + 3 yellow, so a change to its length must also
     * change that offset.
     */
    private static final String IN_CHANNEL_TEXT = "在频道";
    /**
     * Six-character gift placeholder. getGiftBroadcastSpannable puts the gift icon span over start
     * to start + 6, so that offset must match its length.
     */
    private static final String GIFT_TAG = "[gift]";
    private static final String TAG = "DanMuUtil";

    /**
     * Loop guard for the consumer thread. The push methods also return early while it is false.
     * stopDanmu clears it and init sets it again just before it starts a new thread.
     */
    private AtomicBoolean mRunning = new AtomicBoolean(true);
    /**
     * Counts items moved into the three line queues that have not yet been drained. The object
     * also serves as the monitor that guards those queues between the consumer thread and the push
     * methods. The consumer thread clears all queues once it reaches 80.
     */
    private AtomicInteger mDisplayCount = new AtomicInteger();
    /**
     * Null means no consumer is running. checkTask creates a thread only while this is null, and
     * stopDanmu sets it back to null so a later checkTask starts a fresh one.
     */
    private Thread mDanmuThread;
    /**
     * Passed to BitmapGunPowder.convert for each item that is pushed to the view.
     */
    private boolean mSurfaceView = false;

    /**
     * Held weakly so this object does not keep the view alive. Each push checks get() for null
     * before it sends, so a collected view just drops items.
     */
    private WeakReference<DanMuView> mDanmuViewRef = null;

    /**
     * 27 dp converted to pixels once, when the class loads, from the application context.
     * BasicConfig must therefore already hold that context the first time the class is touched. It
     * sizes the pendant and hot ball icons that replace BC_TAG.
     */
    private static final int GIFT_ICON_SIZE =
            (int) DisplayUtils2.convertDpToPixel(27, BasicConfig.getInstance().getAppContext());

    /**
     * A single inflated TextView handed to every BitmapGunPowder the consumer builds, used as the
     * template for rendering. checkValid inflates it lazily, and clear drops it.
     */
    private TextView mDanmuTextView;
    /**
     * Size in sp, applied to the template TextView on each checkValid call, so a change takes
     * effect on the next append.
     */
    private int mDanmuTextSize = 14;
    /**
     * Together with mDanmuEnabled, this gates every append through checkValid. stopDanmu resets it
     * to false and open sets it.
     */
    private boolean mOpen = false;
    /**
     * Maximum nickname length kept for flower, replayed gift and generic chat messages. Longer
     * names are cut to their first 7 characters without an ellipsis.
     */
    private int nickLength = 7;
    /**
     * Name limit for broadcast and turntable text. Longer names are cut to 12 characters followed
     * by "...".
     */
    private static final int MAX_NAME_LENGTH = 12;

    /**
     * Unbounded queue. The append methods write to it on the caller's thread and the consumer
     * thread reads it with take(). When it holds more than 200 entries, addGunPowder resets the
     * whole pipeline before it adds the next entry.
     */
    private BlockingQueue<DanmakuMessage> mPendingQueue;
    /**
     * Queue for items whose position is positive but that do not qualify for the top queue. The
     * consumer fills it and the push methods poll it, both inside synchronized(mDisplayCount).
     */
    private LinkedList<BitmapGunPowder> mNormalQueue;
    /**
     * Fallback queue. It is the only source for non-bottom lines in pushDanmu and the last resort
     * for every other line.
     */
    private LinkedList<BitmapGunPowder> mLowQueue;
    /**
     * Highest-priority queue. Every push strategy polls it first for the lines it allows it on.
     */
    private LinkedList<BitmapGunPowder> mTopQueue;

    private boolean mIgnoreOrientation = false;
    /**
     * Rich text features passed to every RichTextFilterManager and DanMuCommentFilter call, which
     * lets ticket links, emoticons and noble GIF emotions render inside the danmaku.
     */
    private List<RichTextManager.Feature> features = new ArrayList<RichTextManager.Feature>();


    /**
     * Static and shared by all instances. addMentel creates it lazily with double-checked locking,
     * which needs this field to be volatile. clear() resets it, so the next addMentel builds and
     * initializes a new parser.
     */
    private static volatile DanMuSpannableParser sDanMuModel;

    public int getDanmuTextSize() {
        return mDanmuTextSize;
    }

    public void setDanmuTextSize(int danmuTextSize) {
        mDanmuTextSize = danmuTextSize;
    }


    /**
     * Every smile code known to RichTextEngine. The long-text truncation in appendDanmu uses it to
     * count a 4- or 5-character emoticon as one unit. The initial capacity of 500 only sizes the
     * set.
     */
    private HashSet<String> mSmileCodes = new HashSet<String>(500);

    /**
     * getPreferenceKey is called here, while the object is being constructed, so an override of it
     * cannot depend on fields the subclass sets up in its own constructor.
     */
    protected DanMuUtil() {
        features.add(RichTextManager.Feature.CHANNELAIRTICKET);
        features.add(RichTextManager.Feature.EMOTICON);
        features.add(RichTextManager.Feature.NOBLEGIFEMOTION);
        // The smile codes are loaded once per instance. Codes added to the engine later are not
        // seen by the truncation logic.
        mSmileCodes.addAll(Arrays.asList(RichTextEngine.getInstance().getAllSmileCodes()));
        mPendingQueue = new LinkedBlockingQueue<>();
        mNormalQueue = new LinkedList<>();
        mLowQueue = new LinkedList<>();
        mTopQueue = new LinkedList<>();
        // Reads the stored flag, which defaults to true when it was never written.
        mDanmuEnabled = isDanmuEnabledFromPreference();
        MLog.info(TAG, "init DanmuEnabled:" + mDanmuEnabled);
    }



    public boolean isSurfaceView() {
        return mSurfaceView;
    }

    /**
     * Read only when an item is converted to a bitmap in a push method, so a change affects items
     * pushed afterwards.
     */
    public void setSurfaceView(boolean surfaceView) {
        mSurfaceView = surfaceView;
    }

    /**
     * Returns null both when no view was ever set and when the referenced view has been garbage
     * collected.
     */
    public DanMuView getDanmuView() {
        if (mDanmuViewRef != null && mDanmuViewRef.get() != null) {
            return mDanmuViewRef.get();
        }
        return null;
    }

    /**
     * Each call replaces the reference, so only the most recent view receives items.
     */
    public void setDanmuView(DanMuView danmuView) {
        this.mDanmuViewRef = new WeakReference<DanMuView>(danmuView);
    }

    /**
     * The message builds its own text. The icon comes from the noble level and the value 46 given
     * to StreamLightIconResolver.
     */
    private Spannable onAppendNobleLevelUpgradeChannelMessage(Context context, NobleLevelUpgradeChannelMessage upgradeChannelMessage) {
        return upgradeChannelMessage.getSpannableString(context, StreamLightIconResolver
                .getIconResId(upgradeChannelMessage.nobleLevel, 46));
    }

    /**
     * Builds "nickname 送 " followed by a 17-character placeholder, colors it, then draws a 20 dp
     * flower icon over each placeholder match. Example: nickname "ABCDEFGHIJ" becomes "ABCDEFG",
     * so the text is "ABCDEFG 送 REPLACE_IMGE_FLAG" and the icon spans indexes 10 to 27.
     */
    private Spannable onAppendFlowerChinneMessage(Context context, FlowerChinneMessage flowerChinneMessage) {
        StringBuilder sb = new StringBuilder();
        if (!StringUtils2.empty(flowerChinneMessage.nickname)) {
            if (flowerChinneMessage.nickname.length() > nickLength) {
                // The message itself is changed, so setSpanColor and later steps find the
                // shortened nickname in the text.
                flowerChinneMessage.nickname = flowerChinneMessage.nickname.substring(0, nickLength);
            }
            sb.append(flowerChinneMessage.nickname);
            sb.append(" 送 ");
        }
        int mCurrentDrawable = R.drawable.icon_xiao_hua;
        // True-love senders get the rose variant of the icon.
        if (flowerChinneMessage.isTrueLoveLv) {
            mCurrentDrawable = R.drawable.icon_xiao_hua_rose;
        }
        sb.append("REPLACE_IMGE_FLAG");
        // Nickname and body use the same color here, so the call only adds a single foreground
        // color.
        Spannable spannable = setSpanColor(flowerChinneMessage, new SpannableString(sb.toString()), Color.parseColor("#6DEAFF"), Color.parseColor("#6DEAFF"));
        Pattern pattern = Pattern.compile("REPLACE_IMGE_FLAG");
        Matcher matcher = pattern.matcher(sb);
        while (matcher.find()) {
            // When the nickname contains the placeholder text, no match receives an icon, so a
            // nickname's own characters are never hidden behind the image.
            if (flowerChinneMessage.nickname == null || !flowerChinneMessage.nickname.contains("REPLACE_IMGE_FLAG")) {
                int width = (int) DisplayUtils2.convertDpToPixel(20, context);
                int height = (int) DisplayUtils2.convertDpToPixel(20, context);
                BitmapDrawable drawable1 = BitmapUtils.getBitmapDrawableFromResource(width, height, mCurrentDrawable);
                drawable1.setBounds(0, 0, width, height);
                spannable.setSpan(new CustomImageSpan(drawable1, 2.0F), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Returns null for empty text. Otherwise the "{giftId}" token in the text is covered by the
     * gift icon when the gift has an icon path, and a medal is drawn over the first character.
     * Icon lookup tries the exact-size cache first, then the small-size cache, and finally starts
     * a preload and shows dResId. Any Throwable is logged and the text is returned with whatever
     * spans were already set.
     */
    public SpannableString getSpannableString(Context context, int dResId,int dresId, int width, int height, GiftChannelMessage message) {

        if (StringUtils2.empty(message.text)) {
            return null;
        }
        SpannableString spannableString = new SpannableString(message.text);
        int giftId = message.giftTypeId;
        String giftUrl = GiftConfigParser.getInstance().getGiftIconPath(giftId);
        // With no icon path, neither the gift icon nor the medal is added, and the plain text is
        // returned.
        if (giftUrl != null) {
            try {
                ImageConfigs imageConfig = new ImageConfigs(width, height);
                Drawable d = ImageLoader2.getBitmapFromCache(giftUrl,imageConfig);
                if (d == null) {
                    d = ImageLoader2.getBitmapFromCache(giftUrl,
                            ImageConfigs.smallImageConfig());
                    if (d == null) {
                        // The preload fills the cache for a later message. This message gets the
                        // placeholder drawable.
                        ImageLoader2.preloadBitmap(giftUrl,imageConfig,dResId);
                        d = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(context, dResId);
                    }
                }
                d.setBounds(0, 0, width, height);
                // Example: giftTypeId 20 and text "Amy送{20}". The key "{20}" is found at index 4,
                // so the icon covers indexes 4 to 8.
                String key = "{" + giftId + "}";
                int start = spannableString.toString().indexOf(key);
                int end = start + key.length();
                // If the token is absent, indexOf returns -1 and no gift span is set, but the
                // medal is still loaded.
                if (start > -1 && spannableString.length() >= end) {
                    spannableString.setSpan(new CustomImageSpan(d, 2.0F), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                loadMedal(context, spannableString, dresId, width, height, message.medalUrl);
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }
        return spannableString;
    }


    /**
     * Does nothing for an empty URL. Otherwise it starts a full-size preload, uses the cached
     * bitmap if it is already there, and falls back to resId. The medal is sized to 50.5 by 21.5
     * dp whatever width and height were passed, and it covers index 0 to 1, so the first character
     * of the text is replaced by the medal.
     */
    public void loadMedal(Context context, SpannableString message, int resId, int width, int height, String medalUrl) {
        if (StringUtils2.empty(medalUrl)) {
            return;
        }
        ImageConfigs configs = ImageConfigs.fullImageConfig();
        ImageLoader2.preloadBitmap(medalUrl,configs,resId);
        BitmapDrawable d = ImageLoader2.getBitmapFromCache(medalUrl,configs);
        if (d == null) {
            // The resource drawable is built at the width and height passed in, and its bounds are
            // then overridden to the medal size below.
            d = BitmapUtils.getBitmapDrawableFromResource(width, height, resId);
        }
        d.setBounds(0, 0, (int) DisplayUtils2.convertDpToPixel(50.5f, context), (int) DisplayUtils2.convertDpToPixel(21.5f, context));
        message.setSpan(new CustomImageSpan(d, 2.0F), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Builds gift text at 20 dp + 1 icon size with default gift and medal drawables. It adds the
     * medal layer through addMentel, colors the nickname cyan and the rest green, and queues the
     * result at priority 2 with isPaused set. message.uid is passed in the timestamp slot and -1
     * as the stroke color.
     */
    public void initGift(GiftChannelMessage message, final Context context) {
        int size = (int) DisplayUtils2.convertDpToPixel(20, context) + 1;
        Spannable spannable = getSpannableString(context,R.drawable.lr_ic_default_gift,R.drawable.xunzhang_default_bitmap, size, size, message);
        if (message.type == GiftChannelMessage.GiftType.ComboGift) {
            // For combo gifts, the count between the last "X" and the last "组" is enlarged to 19
            // dp. Example: "A送{5}X3组" has X at 5 and 组 at 7, so index 6, the "3", is enlarged.
            int startPostion = message.text.lastIndexOf("X");
            int endPostion = message.text.lastIndexOf("组");

            spannable.setSpan(new AbsoluteSizeSpan(19, true), startPostion + 1, endPostion,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannable = setSpanColor(message, addMentel(message, spannable, context), Color.parseColor("#6DEAFF"), Color.parseColor("#7bf0d6"));
        addGunPowder(spannable, 2, Color.parseColor("#7bf0d6"),
                0, message.uid, -1, "", message.pureText, message.isReplay, true, false);
    }

    public Drawable getFixedSizedNobleImage(int id, int width, int height, Context context) {

        BitmapDrawable drawable = ImageLoader2.getBitmapDrawableFromResource(id, ImageConfigs.fullImageConfig());
        width = (int) DisplayUtils2.convertDpToPixel(width, context);
        height = (int) DisplayUtils2.convertDpToPixel(height, context);
        BitmapDrawable bitmapDrawable = null;
        if (drawable != null) {
            bitmapDrawable = ImageLoader2.getBitmapFromCache(id + "" + width + height);
            if (bitmapDrawable == null) {
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap == null)
                    return null;

                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                ImageLoader2.addBitmapToCache(id + "" + width + height, bitmapDrawable);
            }
            bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
        }

        if (bitmapDrawable != null)
            return bitmapDrawable;

        return drawable;
    }

    /**
     * Inflates the item layout only once, through the application context, and takes its content
     * TextView. The text size is set again on every call, so setDanmuTextSize applies from the
     * next append.
     */
    private void initDanmuTextView(Context context) {
        if (mDanmuTextView == null) {
            try {
                LayoutInflater inflater = (LayoutInflater) BasicConfig.getInstance().getAppContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.danmu_message_item, null);
                mDanmuTextView = view.findViewById(R.id.tv_danmu_content);
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }
        mDanmuTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDanmuTextSize());
    }

    /**
     * Because sDanMuModel is static, this resets the medal parser for every instance. The text
     * view is inflated again on the next checkValid.
     */
    public void clear() {
        mDanmuTextView = null;
        sDanMuModel = null;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, " clearPublicChatMedal ");
        }
    }

    public void setIgnoreOrientation(boolean ignoreOrientation) {
        this.mIgnoreOrientation = ignoreOrientation;
    }

    /**
     * Entry point for raw channel messages. It returns at once unless danmu is enabled and open.
     * Otherwise it tries the anchor comment filter first and then branches on the message class,
     * building colored and iconed text for each kind and queueing it with a priority (0, 2, 3 or
     * 100), colors and an optional background. Several branches change the message's text or
     * nickname in place. Paths that do not return early end in checkTask so the consumer thread is
     * running.
     */
    public void appendDanmu(final ChannelMessage message, final Context context) {

        // checkValid sets up the rich text filter and the template TextView even when it returns
        // false.
        if (!checkValid(context)) {
            return;
        }

        MLog.debug(TAG, "channelMessage: %s", message);

        // The filter is checked before the type dispatch, so an intercepted message of any class
        // is queued as white text at priority 100 through DanMuCommentFilter.
        if (DanMuCommentFilter.INSTANCE.interceptAnchorLiveFilter(message)) {
            final Spannable mMessageSpannable = DanMuCommentFilter.INSTANCE.getSpannable(context, message, features);
            if (mMessageSpannable != null) {
                addGunPowder(mMessageSpannable, 100, Color.parseColor("#ffffff"),
                        0, message.uid, -1, "", message.pureText, message.isReplay, false, false);
            }
        } else if (message instanceof GiftChannelMessage) {
            // When the default uint is in the list that needs no subscription, gifts other than
            // combo gifts are dropped.
            if (DanmuManager.isInUnNeedSubcribeList(DanmuManager.DEFAULT_UINT)) {
                if (((GiftChannelMessage) message).type != GiftChannelMessage.GiftType.ComboGift) {
                    return;
                }
            }

            // A replayed gift gets its nickname, cut to 7 characters, prepended to its text unless
            // the text already contains it. This changes the message itself.
            if (message.isReplay) {
                if (((GiftChannelMessage) message).nickname != null) {
                    String nickName = ((GiftChannelMessage) message).nickname;
                    if (nickName.length() > nickLength) {
                        nickName = nickName.substring(0, nickLength);
                    }
                    if (!StringUtils.isEmpty(nickName)) {
                        if(!((GiftChannelMessage) message).text.contains(nickName)){
                            ((GiftChannelMessage) message).text = nickName + " " + ((GiftChannelMessage) message).text;
                        }
                    }
                }
            }

            // The gift icon is checked in a 23 dp + 1 cache entry. If the gift has an icon URL
            // that is not cached, initGift runs from the loader's success callback once the bitmap
            // is stored. A failed load queues nothing for this gift. Otherwise initGift runs at
            // once.
            int size = (int) DisplayUtils2.convertDpToPixel(23, context) + 1;
           final int giftTypeId = ((GiftChannelMessage) message).giftTypeId;
            String giftUrl = GiftConfigParser.getInstance().getGiftIconPath(giftTypeId);
            ImageConfigs imageConfigs = new ImageConfigs(size,size);
            BitmapDrawable d = ImageLoader2.getBitmapFromCache(giftUrl,imageConfigs);
            if (giftUrl != null  && d == null) {
                ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), giftUrl, new ImageLoader2.BitmapLoadListener() {
                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap);
                        ImageLoader2.addBitmapToCache(giftUrl,bitmapDrawable,imageConfigs);
                        initGift((GiftChannelMessage) message, context);
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                    }

                });
            } else {
                initGift((GiftChannelMessage) message, context);
            }


        } else if (message instanceof NobleChannelMessage) {
            // The text is "nickname：text" passed through the rich text features, with the medal
            // layer added and the nickname colored cyan.
            Spannable spannableString = RichTextFilterManager.getSpannableString(context, ((NobleChannelMessage) message).nickname + "：" + ((NobleChannelMessage) message).text, features);
            spannableString = setSpanColor(message, addMentel(message, spannableString, context), Color.parseColor("#6DEAFF"), Color.parseColor("#7bf0d6"));
            // While MedalCenter reports the activity medal state, this and most later branches
            // build the text but do not queue it.
            if (!MedalCenter.getInstance().isActMedal()) {
                addGunPowder(spannableString, 2, Color.parseColor("#7bf0d6"),
                        0, message.uid, -1, "", message.pureText, message.isReplay, false, false);
            }

        } else if (message instanceof NobleTalkChannelMessage) {
            Spannable spannableString = RichTextFilterManager.getSpannableString(context, ((NobleTalkChannelMessage) message).nickname + "：" + ((NobleTalkChannelMessage) message).text, features);
            // Despite the method name, only foreground colors are applied here. The background
            // reaches the item through the drawable argument of addGunPowder.
            spannableString = setSpanColorAndBackground(
                    message, addMentel(message, spannableString, context),
                    context.getResources().getColor(R.color.treehole_name),
                    context.getResources().getColor(R.color.common_color_11_live));
            if (!MedalCenter.getInstance().isActMedal()) {
                addGunPowder(spannableString, 2, Color.parseColor("#7bf0d6"), 0, message.uid, -1, "", message.pureText, message.isReplay, false, false, ContextCompat.getDrawable(context, R.drawable.live_noble_talk_channel_message_text_bg));
            }
        } else if (message instanceof QueuedChannelMessage) {
            // Only entries whose inner entity is a BroadCastItem are shown. The bcType chooses
            // both the text builder and the background, and this branch is not gated by
            // isActMedal.
            BroadCastEntity inner = ((QueuedChannelMessage) message).queuedMessage.getInnerEntity();
            BroadCastItem queuedMessage = inner instanceof BroadCastItem ? (BroadCastItem) inner : null;

            if (queuedMessage == null)
                return;

            SpannableStringBuilder spannableString = getBroadCastDanMuSpannable(context, queuedMessage);
            Drawable drawable = null;
            if (queuedMessage.bcType == 0) {
                drawable = ContextCompat.getDrawable(context, R.drawable.live_danmu_broadcast_plane_gift_bg);
            } else if (queuedMessage.bcType == 1) {
                drawable = ContextCompat.getDrawable(context, R.drawable.live_danmu_broadcast_hotball_gift_bg);
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.live_danmu_broadcast_orange_bg);
            }
            addGunPowder(spannableString, 0, Color.parseColor("#ffffff"),
                    0, message.uid, -1, "", message.pureText, message.isReplay, false, false, drawable);
        } else if (message instanceof FlowerChinneMessage) {
            // Flower text has the medal layer and cyan colors applied a second time on top of
            // onAppendFlowerChinneMessage's own coloring, and is queued at priority 2 with
            // isPaused set.
            Spannable spannableString = onAppendFlowerChinneMessage(context, ((FlowerChinneMessage) message));
            spannableString = setSpanColor(message, addMentel(message, spannableString, context), Color.parseColor("#6DEAFF"), Color.parseColor("#6DEAFF"));
            if (!MedalCenter.getInstance().isActMedal()) {
                addGunPowder(spannableString, 2, Color.parseColor("#6DEAFF"),
                        0, message.uid, -1, "", message.pureText, message.isReplay, true, false);
            }

        } else if (message instanceof NobleLevelUpgradeChannelMessage) {
            // Level-up text gets no medal layer and is queued at priority 3.
            Spannable spannableString = onAppendNobleLevelUpgradeChannelMessage(context, ((NobleLevelUpgradeChannelMessage) message));
            spannableString = setSpanColor(message, spannableString, Color.parseColor("#6DEAFF"), Color.parseColor("#7bf0d6"));
            if (!MedalCenter.getInstance().isActMedal()) {
                addGunPowder(spannableString, 3, Color.parseColor("#7bf0d6"),
                        0, message.uid, -1, "", message.pureText, message.isReplay, false, false);
            }

        } else if (message instanceof NobleHonorChangeWithoutGiftMessage) {
            // Builds honor text from messageType: 1 and 5 are first logins (5 adds the login day
            // count), 2 is a first gift, and 6 is a first gift with the spend amount included only
            // when bigpayMonth is 0 or less and allMoney is positive. Any other type keeps the
            // existing text. The platform word is "PC" when source equals "PC" and the mobile word
            // otherwise.
            NobleHonorChangeWithoutGiftMessage honorChangeWithoutGiftMessage = (NobleHonorChangeWithoutGiftMessage) message;
            String source = honorChangeWithoutGiftMessage.source;
            String platInfo = "PC";
            if (!source.equals("PC")) {
                platInfo = "手机端";
            }
            switch (honorChangeWithoutGiftMessage.messageType) {
                case 1:
                    honorChangeWithoutGiftMessage.text = "今天首次" + platInfo + "登录，涨荣耀值" + honorChangeWithoutGiftMessage.increaseHonor;
                    break;
                case 6:
                    if (honorChangeWithoutGiftMessage.bigpayMonth <= 0 && honorChangeWithoutGiftMessage.allMoney > 0) {
                        honorChangeWithoutGiftMessage.text = "消费额" + honorChangeWithoutGiftMessage.allMoney + "，今天首次" + platInfo + "送礼，涨荣耀值" + honorChangeWithoutGiftMessage.increaseHonor;
                    } else if (honorChangeWithoutGiftMessage.bigpayMonth > 0) {
                        honorChangeWithoutGiftMessage.text = "今天首次" + platInfo + "送礼，涨荣耀值" + honorChangeWithoutGiftMessage.increaseHonor;
                    }

                    break;
                case 5:
                    honorChangeWithoutGiftMessage.text = "累计登录" + honorChangeWithoutGiftMessage.logionDaySum + "天，今天首次" + platInfo + "登录，涨荣耀值" + honorChangeWithoutGiftMessage.increaseHonor;

                    break;
                case 2:
                    honorChangeWithoutGiftMessage.text = "今天首次" + platInfo + "送礼，涨荣耀值" + honorChangeWithoutGiftMessage.increaseHonor;

                    break;
            }

            // The 5-character "noble" prefix is a placeholder that the noble icon span below
            // covers at indexes 0 to 5. Example: nickname "Tom" gives "nobleTom 今天首次PC登录，涨荣耀值10".
            honorChangeWithoutGiftMessage.text = "noble" + honorChangeWithoutGiftMessage.nickname + " " + honorChangeWithoutGiftMessage.text;
            Spannable spannableString = RichTextManager.getInstance().getSpannableString(context, ((NobleHonorChangeWithoutGiftMessage) message).text, features);
            // The index is taken from the plain text and reused on the rich text result. The
            // 3-character honor word is replaced by the honor icon.
            int start = honorChangeWithoutGiftMessage.text.indexOf("荣耀值");
            if (start >= 0) {
                Drawable d = context.getResources().getDrawable(R.drawable.ic_nobel_honor);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                spannableString.setSpan(new CustomImageSpan(d, 2.0F), start, start + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The noble icon is scaled to 18 by 18 dp and cached by getFixedSizedNobleImage.
            Drawable nobelIconDrawable = getFixedSizedNobleImage(StreamLightIconResolver.getIconResId(honorChangeWithoutGiftMessage.nobleLevel), 18, 18, context);

            if (nobelIconDrawable != null) {
                nobelIconDrawable.setBounds(0, 0, nobelIconDrawable.getIntrinsicWidth(), nobelIconDrawable.getIntrinsicHeight());
            }
            spannableString.setSpan(new CustomImageSpan(nobelIconDrawable, 2, 0, DisplayUtils2.convertDpToPixel(6, context)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString = setSpanColor(message, spannableString, Color.parseColor("#6DEAFF"), Color.parseColor("#7bf0d6"));
            if (!MedalCenter.getInstance().isActMedal()) {
                // This path goes straight into mPendingQueue without addGunPowder, so the
                // 200-entry reset check is skipped. The constructor receives priority 3 and the
                // uid.
                mPendingQueue.add(new DanmakuMessage(spannableString, message.pureText, 3, message.uid, message.isReplay));
            }

        } else if (message instanceof TurnTableTurMessage) {


            // Fills a template description from the map. "image" is prepended as a 5-character
            // icon placeholder, and the last "[num]", "[name]", "[short_chId]" and bare "left"
            // tokens are replaced in that order. An empty or missing description drops the
            // message.
            Map<String, String> map = ((TurnTableTurMessage) message).map;
            String nick = map.get("name");
            String num = map.get("red_num");
            String desc = map.get("desc");
            String ch_id = map.get("ch_id");
            String left = map.get("left");
            if (desc == null || desc.length() == 0) {
                return;
            }
            StringBuilder spannableString = new StringBuilder(desc);
            spannableString.insert(0, "image");


            int numIndex = spannableString.lastIndexOf("[num]");
            int nickIndex = spannableString.lastIndexOf("[name]");
            int ch_idIndex = spannableString.lastIndexOf("[short_chId]");
            int leftIndex = spannableString.lastIndexOf("left");
            // Because "image" sits in front, any token that is found has an index of 5 or more, so
            // the check against 0 works as a found test.
            if (numIndex > 0) {
                // Example: "image[name]抽中[num]个" has [num] at 13, and with red_num "8" the text
                // becomes "image[name]抽中8个". The earlier [name] keeps its index, but each later
                // token is searched again because a replacement can shift it.
                spannableString.replace(numIndex, numIndex + 5, num);
            }
            if (nickIndex > 0) {
                String shortName = nick;
                // Names of 12 characters or more are cut to 12 and followed by "...". Example: a
                // 15-character name becomes its first 12 characters plus "...".
                if (nick.length() >= MAX_NAME_LENGTH) {
                    shortName = nick.substring(0, MAX_NAME_LENGTH) + "...";
                }
                nickIndex = spannableString.lastIndexOf("[name]");
                spannableString.replace(nickIndex, nickIndex + 6, shortName);
            }
            if (ch_idIndex > 0) {
                ch_idIndex = spannableString.lastIndexOf("[short_chId]");
                spannableString.replace(ch_idIndex, ch_idIndex + 12, ch_id);
            }
            if (leftIndex > 0) {
                leftIndex = spannableString.lastIndexOf("left");
                spannableString.replace(leftIndex, leftIndex + 4, left);
            }
            Spannable spannableText = RichTextFilterManager.getSpannableString(context, spannableString, features);

            Drawable d = context.getResources().getDrawable(R.drawable.turntable_toutiao);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // The turntable icon covers the "image" prefix at indexes 0 to 5, with 6 dp passed to
            // CustomImageSpan.
            spannableText.setSpan(new CustomImageSpan(d, 2, 0, DisplayUtils2.convertDpToPixel(6, context)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText = setSpanColor(message, spannableText, Color.parseColor("#6DEAFF"), Color.parseColor("#7bf0d6"));
            if (!MedalCenter.getInstance().isActMedal()) {
                // The replay key is the filled-in plain string, not the styled text.
                addGunPowder(spannableText, 0, Color.parseColor("#7bf0d6"), 0, message.uid, -1, spannableString.toString(), message.pureText, message.isReplay, false, false);
            }

        } else if (!message.channelMessageType.equals(ChannelMessage.ChannelMsgType.SHARE_MESSAGE_TYPE)
                && !message.channelMessageType.equals(ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE)) {
            if (message instanceof TurnChairMessage) {
                // Swivel chair text is colored green as a whole. It is not passed through
                // setSpanColor, so the nickname gets no separate color.
                Spannable spannable = new SpannableStringBuilder(message.text);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#7bf0d6")), 0, message.text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!MedalCenter.getInstance().isActMedal()) {
                    addGunPowder(spannable, 0, Color.parseColor("#7bf0d6"),
                            0, message.uid, -1, spannable.toString(), message.pureText, message.isReplay, false, false);
                }
            } else if (message instanceof ChannelPkMvpChannelMsg) {
                // The PK seat message is the nickname plus a fixed suffix. It is queued at
                // priority 0 with isPaused set and is not gated by isActMedal.
                String msg = message.nickname + "成功抢夺坐席";
                Spannable spannable = new SpannableStringBuilder(msg);
                spannable = setSpanColor(message, spannable, Color.parseColor("#6DEAFF"), Color.parseColor("#ffffff"));
                addGunPowder(spannable, 0, Color.parseColor("#6DEAFF"),
                        0, message.uid, -1, "", message.pureText, message.isReplay, true, false);
            } else {
                // Task, plugin, AR gift upgrade and true-love messages are dropped here, before
                // any text is built.
                if (message instanceof TaskMessage || message instanceof PluginPublicMessage || message instanceof ArGiftUpgradeMessage) {
                    return;
                }
                Spannable spannable = null;
                if (message instanceof TrueLoveMessage) {
                    return;
                } else {
                    // pureText keeps the raw text from before the nickname is prepended.
                    message.pureText = message.text;
                }
                // A message that carries a ready spannable is queued as it is, at priority 0 with
                // stroke color -1, without addGunPowder's 200-entry check. The method returns
                // right after starting the thread.
                if (message.spannable != null) {
                    DanmakuMessage danmakuMessage = new DanmakuMessage(message.spannable, message.pureText, 0, -1, message.isReplay);
                    danmakuMessage.strokeColor = -1;
                    mPendingQueue.add(danmakuMessage);
                    //开启线程
                    checkTask(context);
                    return;
                }
                boolean isChannelTicketMessage = false;
                // The nickname is cut to 7 characters in the message itself, then prepended to the
                // text.
                if (message.nickname != null && message.nickname.length() > nickLength) {
                    message.nickname = message.nickname.substring(0, nickLength);
                }

                if (message.nickname != null) {
                    message.text = message.nickname + " " + message.text;
                }

                // This seed builder survives only when the text is empty. Every non-empty path
                // below either replaces it or returns.
                spannable = new SpannableStringBuilder("a");
                ((SpannableStringBuilder) spannable).append(message.nickname).append(" ").append(message.text);
                if (!TextUtils.isEmpty(message.text) && message.text != null) {
                    // Y group ticket text is dropped entirely. Channel ticket text keeps its full
                    // length and is marked for the cyan, highlighted path.
                    if (YGroupTicketFilter.isYGroupTicketMessage(message.text)) {
                        return;
                    } else if (ChannelTicketFilter.isChannelTicketMessage(message.text)) {
                        isChannelTicketMessage = true;
                        spannable = RichTextFilterManager.getSpannableString(context, message.text, features);
                    } else {
                        // Text over 30 characters is cut to 20 display units followed by "...". A
                        // 4- or 5-character smile code counts as one unit, and the scan stops 5
                        // characters before the end. Example: 40 plain characters give count 20
                        // when i reaches 20, so the first 20 characters are kept. If 20 units are
                        // never reached, the text is cut at the index where the scan stopped.
                        if (message.text.length() > 30) {
                            int count = 0;
                            String temp = message.text;
                            int i = 0;

                            outer:
                            for (; i < temp.length() - 5; i++) {
                                if (count >= 20) {
                                    temp = temp.substring(0, i);
                                    break outer;
                                }
                                if (temp.charAt(i) == '/') {
                                    // i is below length - 5 here, so both the 4- and 5-character
                                    // substrings stay within bounds.
                                    String str4 = temp.substring(i, i + 4);//4个字符的表情
                                    if (!mSmileCodes.contains(str4)) {
                                        String str5 = temp.substring(i, i + 5);//5个字符的表情
                                        if (mSmileCodes.contains(str5)) {
                                            count += 1;
                                            // Adding 4 and then the loop increment moves past all
                                            // 5 characters of the emoticon.
                                            i += 4;
                                        }
                                    } else {
                                        count += 1;
                                        i += 3;
                                    }
                                } else {
                                    count += 1;
                                }
                            }
                            if (count < 20) {
                                temp = temp.substring(0, i);
                            }
                            message.text = temp + "...";

                        }
                        spannable = RichTextFilterManager.getSpannableString(
                                context, message.text, features);
                    }
                }
                // Ticket text gets cyan nickname and body, the plain text as its replay key, and
                // true as isHighlighted.
                if (isChannelTicketMessage) {
                    spannable = setSpanColor(message, addMentel(message, spannable, context), Color.parseColor("#6DEAFF"), Color.parseColor("#6DEAFF"));
                    addGunPowder(spannable, 0, Color.parseColor("#6DEAFF"),
                            0, message.uid, -1, message.text, message.pureText, message.isReplay, false, isChannelTicketMessage);
                } else {
                    spannable = addMentel(message, spannable, context);
                    if (!MedalCenter.getInstance().isActMedal()) {
                        // Other users' chat goes in at priority 0 with white text on the chat
                        // background, or at priority 3 in green when it is true-love type. The
                        // user's own chat goes in at priority 100 in cyan, so it is taken before
                        // the rest.
                        if (LoginUtil.getUid() != message.uid) {
                            if (message.channelMessageType.equals(ChannelMessage.ChannelMsgType.TURE_LOVE_TYPE)) {
                                addGunPowder(setSpanColor(message, spannable, Color.parseColor("#6DEAFF"), Color.parseColor("#7bf0d6")), 3, Color.parseColor("#7bf0d6"),
                                        0, message.uid, -1, "", message.pureText, message.isReplay, false, false);
                            } else {
                                addGunPowder(setSpanColor(message, spannable, Color.parseColor("#6DEAFF"), Color.parseColor("#ffffff")), 0, Color.parseColor("#ffffff"),
                                        0, message.uid, -1, "", message.pureText, message.isReplay, false, false, ContextCompat.getDrawable(context, R.drawable.public_chat_gift_message_bg));
                            }
                        } else {
                            addGunPowder(setSpanColor(message, spannable, Color.parseColor("#6DEAFF"), Color.parseColor("#6DEAFF")), 100, Color.parseColor("#ffffff"),
                                    0, message.uid, -1, "", message.pureText, message.isReplay, false, false, ContextCompat.getDrawable(context, R.drawable.public_chat_gift_message_bg));
                        }
                    }
                }
            }

        } else {
            // Share and subscribe notices get the nickname prepended with no length limit and are
            // shown in cyan.
            message.text = message.nickname + " " + message.text;
            Spannable spannable = new SpannableStringBuilder(message.text);
            spannable = setSpanColor(message, addMentel(message, spannable, context), Color.parseColor("#6DEAFF"), Color.parseColor("#6DEAFF"));
            if (!MedalCenter.getInstance().isActMedal()) {
                addGunPowder(spannable, 0, Color.parseColor("#6DEAFF"), 0, message.uid, -1, spannable.toString(), message.pureText, message.isReplay, false, false);
            }
        }

        //开启线程
        checkTask(context);
    }

    /**
     * Queues text that is already formatted, from message.spannable or, failing that, from
     * message.text. It returns when both are null. The branches match appendDanmu's routing,
     * including the order of the filter and type checks, but only choose priority and colors
     * without building new text. Any Throwable during queueing is logged, and checkTask still
     * runs.
     */
    public void appendSpannableDanMu(final ChannelMessage message, final Context context) {
        if (!checkValid(context)) {
            return;
        }

        SpannableStringBuilder spannable = null;

        if (message.spannable == null) {
            if (message.text == null) {
                return;
            }
            spannable = new SpannableStringBuilder(message.text);
        } else {
            spannable = message.spannable;
        }

        try {
            if (DanMuCommentFilter.INSTANCE.interceptAnchorLiveFilter(message)) {
                final Spannable mMessageSpannable = DanMuCommentFilter.INSTANCE.getSpannable(context, message, features);
                if (mMessageSpannable != null) {
                    addGunPowder(mMessageSpannable, 100, Color.parseColor("#ffffff"),
                            0, message.uid, -1, DanMuCommentFilter.INSTANCE.isNormalPeople(message) + "", message.pureText, message.isReplay, false, false);
                }
            } else if (message instanceof GiftChannelMessage) {
                addGunPowder(spannable, 2, Color.parseColor("#7bf0d6"),
                        0, message.uid, -1, "", message.pureText, message.isReplay, true, false);
            } else if (message instanceof NobleChannelMessage) {
                addGunPowder(spannable, 2, Color.parseColor("#7bf0d6"),
                        0, message.uid, -1, "", message.pureText, message.isReplay, false, false);
            } else if (message instanceof FlowerChinneMessage) {
                addGunPowder(spannable, 2, Color.parseColor("#6DEAFF"),
                        0, message.uid, -1, "", message.pureText, message.isReplay, true, false);
            } else if (message instanceof NobleLevelUpgradeChannelMessage) {
                addGunPowder(spannable, 3, Color.parseColor("#7bf0d6"),
                        0, message.uid, -1, "", message.pureText, message.isReplay, false, false);
            } else if (message instanceof NobleHonorChangeWithoutGiftMessage) {
                addDanMuData(spannable, new DanmakuMessage(spannable, message.pureText, 3, message.uid, message.isReplay));
            } else if (message instanceof TurnTableTurMessage) {
                addGunPowder(spannable, 0, Color.parseColor("#7bf0d6"),
                        0, message.uid, -1, spannable.toString(), message.pureText, message.isReplay, false, false);
            } else if (!message.channelMessageType.equals(ChannelMessage.ChannelMsgType.SHARE_MESSAGE_TYPE)
                    && !message.channelMessageType.equals(ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE)) {
                if (message instanceof TurnChairMessage) {
                    addGunPowder(spannable, 0, Color.parseColor("#7bf0d6"),
                            0, message.uid, -1, spannable.toString(), message.pureText, message.isReplay, false, false);
                } else {
                    // addDanMuData takes its text from its first argument, so the local builder is
                    // used even when message.spannable is null.
                    DanmakuMessage danmakuMessage = null;
                    danmakuMessage = new DanmakuMessage(message.spannable, message.pureText, 0, -1, message.isReplay);
                    danmakuMessage.strokeColor = -1;
                    addDanMuData(spannable, danmakuMessage);
                }

            } else {
                addGunPowder(spannable, 0, Color.parseColor("#6DEAFF"),
                        0, message.uid, -1, spannable.toString(), message.pureText, message.isReplay, false, false);
            }
        } catch (Throwable throwable) {
            MLog.error(TAG, "appendSpannableDanMu: ", throwable, new Object[0]);
        }

        //开启线程
        checkTask(context);
    }

    /**
     * Copies every queue field from a template DanmakuMessage into addGunPowder. The template's
     * own text is ignored in favor of the spannable argument, and no background is carried over.
     */
    private void addDanMuData(Spannable spannable, DanmakuMessage danmakuMessage) {
        addGunPowder(spannable, danmakuMessage.priority, danmakuMessage.textColor,
                danmakuMessage.lineNum, danmakuMessage.timestamp, danmakuMessage.strokeColor,
                danmakuMessage.replayKey, danmakuMessage.pureText, danmakuMessage.isReplay,
                danmakuMessage.isPaused, danmakuMessage.isHighlighted);
    }

    /**
     * Its setup steps run before the flags are read, so they happen even when the call leads to no
     * danmu. The result is true only when danmu is both enabled and open.
     */
    private boolean checkValid(Context context) {

        RichTextFilterManager.init();
        initDanmuTextView(context);


        return isDanmuEnabled() && isOpen();
    }


    /**
     * Synchronized so that two callers cannot both see a null thread and start two consumers. A
     * thread that is already running is left alone.
     */
    public synchronized void checkTask(Context context) {
        if (mDanmuThread == null) {
            init(context);
        }

    }


    /**
     * Lazily builds the shared medal parser with double-checked locking and lets it add medal
     * spans to ret for msg.
     */
    private Spannable addMentel(ChannelMessage msg, Spannable ret, Context context) {
        if (sDanMuModel == null) {
            synchronized (DanMuSpannableParser.class) {
                if (sDanMuModel == null) {
                    sDanMuModel = new DanMuSpannableParser();
                    sDanMuModel.initDanMuModelType();
                }
            }
        }
        return sDanMuModel.parseDanMuSpannable(context, msg, ret);
    }

    /**
     * Colors the whole text with textcolor, then the first occurrence of the nickname with
     * nickcolor. The nickname span is set later, so it takes effect over the whole-text span.
     * Example: "Tom hi" with nickname "Tom" gets textcolor on 0 to 6 and nickcolor on 0 to 3. It
     * changes and returns the same object, or returns null for null input.
     */
    public Spannable setSpanColor(ChannelMessage message, Spannable spannable, int nickcolor, int textcolor) {
        if (spannable == null) {
            return null;
        }
        spannable.setSpan(new ForegroundColorSpan(textcolor), 0, spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(message.nickname)) {
            int nickStart = spannable.toString().indexOf(message.nickname);
            if (nickStart >= 0 && nickStart < spannable.length()) {
                spannable.setSpan(new ForegroundColorSpan(nickcolor), nickStart,
                        nickStart + message.nickname.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * bcType 0 is a gift broadcast, 1 is a hot ball, and 4 or 5 is a red packet. Any other type
     * gives null.
     */
    private SpannableStringBuilder getBroadCastDanMuSpannable(Context context, BroadCastItem item) {
        if (item.bcType == 0) {
            return getGiftBroadcastSpannable(item, context);
        } else if (item.bcType == 1) {
            return getHotBallSpannable(item, context);
        } else if (item.bcType == 4 || item.bcType == 5) {
            return getRedPacketSpannable(item, context);
        }
        return null;
    }

    /**
     * Builds BC_TAG + sender + IN_CHANNEL_TEXT + channel sid + a fixed ending, which names cherry
     * blossoms when item_id_native is one and the hot air balloon otherwise. The sender falls back
     * to extendInfo "name" and is cut at 12 characters with "...". The whole text is white at 13
     * dp, the channel words are yellow, and BC_TAG shows the gift icon.
     */
    private SpannableStringBuilder getHotBallSpannable(BroadCastItem item, Context context) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        String fromNick = item.fromNick;
        if (TextUtils.isEmpty(fromNick)) {
            fromNick = "";
        }

        if (TextUtils.isEmpty(fromNick)) {
            if (TextUtils.isEmpty(item.extendInfo.get("name"))) {
                fromNick = "";
            } else {
                fromNick = item.extendInfo.get("name");
            }

        }
        String mFromNick = fromNick;
        if (mFromNick.length() > MAX_NAME_LENGTH) {
            mFromNick = mFromNick.substring(0, MAX_NAME_LENGTH) + "...";
        }

        spannableStringBuilder.append(BC_TAG).append(mFromNick).append(IN_CHANNEL_TEXT).append(item.sid + "");

        if (!StringUtils2.empty(item.extendInfo)
                && TurnTableUtils.checkIsCherryBlossomsBroadcast(item.extendInfo.get("item_id_native"))) {
            spannableStringBuilder.append(" 送出浪漫奢华的浪漫樱花！");
        } else {
            spannableStringBuilder.append(" 送出浪漫奢华的热气球之约！");
        }
        int textLength = spannableStringBuilder.toString().length();
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(13, true), 0, textLength,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0,
                textLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // gift_id in extendInfo must be a decimal integer string, or parseInt throws
        // NumberFormatException.
        int giftId = Integer.parseInt(item.extendInfo.get("gift_id"));
        String iconUris = GiftConfigParser.getInstance().getGiftIconPath(giftId);
        Drawable draw;
        if (!StringUtil2.isNullOrEmpty(iconUris)) {
            draw = ImageLoader2.getBitmapFromCache(iconUris,ImageConfigs.smallImageConfig());
            // When the icon is not cached yet, draw stays null, so the placeholder is deleted
            // below and the preload only helps later broadcasts.
            if (draw == null) {
                ImageLoader2.preloadBitmap(iconUris,ImageConfigs.smallImageConfig(),R.drawable.lr_ic_default_gift);
            }
        } else {
            draw = SafeDrawableUtils.getDrawable(R.drawable.lr_ic_default_gift);
        }

        int start = spannableStringBuilder.toString().indexOf(BC_TAG);
        if (draw != null) {
            draw.setBounds(0, 0, GIFT_ICON_SIZE, GIFT_ICON_SIZE);
            spannableStringBuilder.setSpan(new CustomImageSpan(draw, 2, 0, 8.0F), start, start + 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Deleting the four placeholder characters shifts the text left, which is why the
            // channel marker is looked up again afterwards.
            spannableStringBuilder.replace(start, start + 4, "");
        }
        start = spannableStringBuilder.toString().indexOf(IN_CHANNEL_TEXT);
        int end = start + 3;
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(13, true), start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe00b")),
                start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Builds "[bc]sender  送给  receiver[gift]NxM组" with names cut at 12 characters, then styles
     * each part. Names and count are white at 13 dp, the "送给" part is yellow at 11 dp, the gift
     * icon covers GIFT_TAG and the plane pendant covers BC_TAG. Example: "[bc]Amy  送给
     * Bob[gift]1x10组" styles Amy at 4 to 7 and the four characters "  送给" at 7 to 11.
     */
    protected SpannableStringBuilder getGiftBroadcastSpannable(BroadCastItem item, Context context) {
        // 文本颜色值
        int colorWhite = Color.parseColor("#ffffff");
        int colorYellow = Color.parseColor("#ffe00b");

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String mFromNick = TextUtils.isEmpty(item.fromNick) ? "" : item.fromNick;
        if (mFromNick.length() > MAX_NAME_LENGTH) {
            mFromNick = mFromNick.substring(0, MAX_NAME_LENGTH) + "...";
        }
        String mToNick = TextUtils.isEmpty(item.toNick) ? "" : item.toNick;
        if (mToNick.length() > MAX_NAME_LENGTH) {
            mToNick = mToNick.substring(0, MAX_NAME_LENGTH) + "...";
        }

        spannableStringBuilder.append(BC_TAG);
        spannableStringBuilder.append(mFromNick);
        spannableStringBuilder.append("  送给  ");
        spannableStringBuilder.append(mToNick);
        spannableStringBuilder.append(GIFT_TAG);
        String gc = item.num + "x" + item.comboNum + "组";
        spannableStringBuilder.append(gc);

        Drawable pendant = ContextCompat.getDrawable(context, R.drawable.ic_danmu_plane);
        // 第一段文字
        int start = spannableStringBuilder.toString().indexOf(mFromNick);
        int end = start + mFromNick.length();
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(13, true), start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(colorWhite), start, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // “送给”文字
        start = end;
        end = start + 4;
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(11, true), start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(colorYellow), start, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 第二段文字
        start = spannableStringBuilder.toString().indexOf(mToNick);
        end = start + mToNick.length();
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(13, true), start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(colorWhite), start, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 连送文字
        start = spannableStringBuilder.toString().indexOf(gc);
        end = start + gc.length();
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(13, true), start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(colorWhite), start, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 图片
        String url = GiftConfigParser.getInstance().getGiftIconPath(item.type);
        Drawable giftDra = null;
        int size = (int) DisplayUtils2.convertDpToPixel(23, context) + 1;
        ImageConfigs imageConfigs = new ImageConfigs(size,size);
        Drawable d = ImageLoader2.getBitmapFromCache(url,imageConfigs);
        // On a cache miss, the async load only fills the cache for later broadcasts. This one
        // shows the default gift drawable.
        if (d == null) {
            ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), url, new ImageLoader2.BitmapLoadListener() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap);
                    ImageLoader2.addBitmapToCache(url,bitmapDrawable,imageConfigs);
                }

                @Override
                public void onLoadFailed(Exception e) {
                }

            });
            d = context.getResources().getDrawable(R.drawable.lr_ic_default_gift);
        }
        giftDra = d;
        start = spannableStringBuilder.toString().indexOf(GIFT_TAG);
        giftDra.setBounds(0, 0, size, size);
        spannableStringBuilder.setSpan(new CustomImageSpan(giftDra,
                        2, 0, 0), start, start + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 挂件
        start = spannableStringBuilder.toString().indexOf(BC_TAG);
        if (pendant != null) {
            pendant.setBounds(0, 0, GIFT_ICON_SIZE, GIFT_ICON_SIZE);
            spannableStringBuilder.setSpan(new CustomImageSpan(pendant, 2, 0,
                            8.0F), start, start + 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // The placeholder is deleted last, after every index above has been used.
            // SpannableStringBuilder moves the spans that were already set along with the text.
            spannableStringBuilder.replace(start, start + 4, "");
        }

        return spannableStringBuilder;
    }

    /**
     * Builds "sender在receiver直播间…" text with a 15-character "red_packet_flag" token that is
     * covered by a 20 dp red packet image. Names of 7 characters or more are cut to 7 and followed
     * by "...", so a name of exactly 7 also gets the ellipsis.
     */
    private SpannableStringBuilder getRedPacketSpannable(BroadCastItem item, Context context) {

        String danMuString = (item.fromNick != null ? item.fromNick : "");
        String suffix = (item.toNick != null ? item.toNick : "");
        if (danMuString.length() >= 7) {
            danMuString = danMuString.substring(0, 7) + "...";
        }
        if (suffix.length() >= 7) {
            suffix = suffix.substring(0, 7) + "...";
        }

        danMuString = danMuString + "在" + suffix + "直播间任性狂撒巨额red_packet_flag 啦！";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(danMuString);// 替换的内容
        Pattern pattern = Pattern.compile("red_packet_flag");
        Matcher matcher = pattern.matcher(danMuString);
        int width = (int) DisplayUtils2.convertDpToPixel(20, context);
        int height = (int) DisplayUtils2.convertDpToPixel(20, context);
        while (matcher.find()) {
            BitmapDrawable d = BitmapUtils.getBitmapDrawableFromResource(width, height, R.drawable.red_packet_bg);
            d.setBounds(0, 0, width, height);
            spannableString.setSpan(new CustomImageSpan(d, 2.0F), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Applies foreground colors in the same way as setSpanColor, whole text first and then the
     * first nickname match. It sets no background span.
     */
    public Spannable setSpanColorAndBackground(ChannelMessage message, Spannable spannable, @ColorInt int nickcolor, @ColorInt int textcolor) {
        if (spannable == null) {
            return null;
        }
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(nickcolor);
        spannable.setSpan(new ForegroundColorSpan(textcolor), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(message.nickname)) {
            int nickStart = spannable.toString().indexOf(message.nickname);
            if (nickStart >= 0 && nickStart < spannable.length()) {
                spannable.setSpan(foregroundColorSpan, nickStart, nickStart + message.nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * When more than 200 messages are pending, stopDanmu empties every queue, interrupts the
     * consumer and closes danmu, and open(true) reopens it. The new message is then added to the
     * empty queue and is taken once checkTask starts a new thread. The fields are assigned again
     * after construction so that each one holds exactly the value passed in.
     */
    private void addGunPowder(Spannable spannable, int priority, int textColor,
                              int lineNum, long timestamp, int strokeColor, String replayKey, String pureText
            , boolean isReplay, boolean isPaused, boolean isHighlighted) {
        if (mPendingQueue.size() > 200) {
            stopDanmu();
            open(true);
        }
        DanmakuMessage danmakuMessage = new DanmakuMessage(spannable, pureText, priority, textColor, lineNum, timestamp);
        danmakuMessage.priority = priority;
        danmakuMessage.replayKey = replayKey;
        danmakuMessage.strokeColor = strokeColor;
        danmakuMessage.isReplay = isReplay;
        danmakuMessage.isPaused = isPaused;
        danmakuMessage.isHighlighted = isHighlighted;
        danmakuMessage.pureText = pureText;
        mPendingQueue.add(danmakuMessage);
    }

    /**
     * Same as the overload above, plus a background drawable that the consumer copies onto the
     * BitmapGunPowder.
     */
    private void addGunPowder(Spannable spannable, int priority, int textColor,
                              int lineNum, long timestamp, int strokeColor, String replayKey, String pureText
            , boolean isReplay, boolean isPaused, boolean isHighlighted, Drawable drawable) {

        if (mPendingQueue.size() > 200) {
            stopDanmu();
            open(true);
        }
        DanmakuMessage danmakuMessage = new DanmakuMessage(spannable, pureText, priority, textColor, lineNum, timestamp);
        danmakuMessage.priority = priority;
        danmakuMessage.replayKey = replayKey;
        danmakuMessage.strokeColor = strokeColor;
        danmakuMessage.isReplay = isReplay;
        danmakuMessage.isPaused = isPaused;
        danmakuMessage.isHighlighted = isHighlighted;
        danmakuMessage.pureText = pureText;
        danmakuMessage.background = drawable;
        mPendingQueue.add(danmakuMessage);
    }

    /**
     * Starts the single consumer thread. It turns pending DanmakuMessages into BitmapGunPowder and
     * sorts them into the three line queues, which the GunPowerListener callbacks later drain.
     */
    private void init(final Context context) {
        // take() blocks while the queue is empty. The interrupt from stopDanmu ends the loop
        // through InterruptedException, which is logged as a normal end. The 300 ms sleep limits
        // the consumer to about three items per second, whatever the rate of incoming messages.
        mDanmuThread = new Thread() {
            @Override
            public void run() {
                try {
                    while (mRunning.get()) {
                        DanmakuMessage message = mPendingQueue.take();
                        if (message != null) {
                            BitmapGunPowder gunpower = new BitmapGunPowder(
                                    message.priority, message.strokeColor,
                                    message.replayKey,
                                    BasicConfig.getInstance().getAppContext(), mDanmuTextView
                            );
                            gunpower.styledText = message.styledText;
                            gunpower.textColor = message.textColor;
                            gunpower.mTextSize = message.textSize;
                            gunpower.timestamp = message.timestamp;
                            gunpower.isReplay = message.isReplay;
                            gunpower.isPaused = message.isPaused;
                            gunpower.isHighlighted = message.isHighlighted;
                            gunpower.pureText = message.pureText;
                            gunpower.background = message.background;
                            synchronized (mDisplayCount) {
                                // Example: 80 items are queued and none have been drained. The
                                // next item clears all three queues, the count goes to 0 and then
                                // 1, and only the new item remains.
                                if (mDisplayCount.get() >= 80) { //最大显示条数
                                    mNormalQueue.clear();
                                    mLowQueue.clear();
                                    mTopQueue.clear();
                                    mDisplayCount.set(0);
                                }
                                mDisplayCount.incrementAndGet();
                                addDanmu(gunpower);
                            }
                        }

                        Thread.sleep(300);
                    }
                } catch (InterruptedException e) {
                    MLog.info("wangke", "DanMu thread end normal");
                } catch (Throwable t) {
                    MLog.info("wangke", "DanMu thread end error" + t.toString());
                }
            }
        };
        // mRunning is reset before start, so a thread created after stopDanmu does not leave its
        // loop at once.
        mRunning.set(true);
        mDanmuThread.start();
    }

    /**
     * Routes by the fields of BitmapGunPowder: isOutlined together with position above 10 goes to the top
     * queue, any other positive position goes to the normal queue, and the rest go to the low queue.
     */
    private void addDanmu(BitmapGunPowder gunpower) {
        if (gunpower.isOutlined && gunpower.position > 10) {
            mTopQueue.add(gunpower);
        } else if (gunpower.position > 0) {
            mNormalQueue.add(gunpower);
        } else {

            mLowQueue.add(gunpower);
        }
    }

    /**
     * Chooses the drain strategy. Status 2 keeps to the position range, status 0 lets every free
     * line take top items, and any other value uses the bottom-line rule, or the invincible rule
     * when the landscape invincible danmu is open. Each listener needs danmu to be enabled, and a
     * non-null line map lets it run even when danmu is not open.
     */
    public GunPowerListener getDanmuOpenStatus(@DanmuOpenStatusType int openStatus) {
        GunPowerListener listener;
        switch (openStatus) {
            case 2:
                listener = new GunPowerListener() {
                    @Override
                    public void getGunPower(HashMap<Integer, Boolean> alpha) {
                        if (isDanmuEnabled() && (isOpen() || alpha != null)) {
                            pushDanmuForGameTemplate(alpha);
                        }
                    }
                };
                break;
            case 0:
                listener = new GunPowerListener() {
                    @Override
                    public void getGunPower(HashMap<Integer, Boolean> alpha) {
                        if (isDanmuEnabled() && (isOpen() || alpha != null)) {
                            pushDanmuFromButtomToTop(alpha);
                        }
                    }
                };
                break;
            default:
                listener = new GunPowerListener() {
                    @Override
                    public void getGunPower(HashMap<Integer, Boolean> alpha) {
                        if (isDanmuEnabled() && (isOpen() || alpha != null)) {
                            if (CoreManager.getCore(InvincibleDanmuCore.class) != null && CoreManager.getCore(InvincibleDanmuCore.class).isOpenLandscapeInvincibleDanmu()) {
                                pushInvincibleDanmu(alpha);
                            } else {
                                pushDanmu(alpha);
                            }
                        }
                    }
                };
        }
        return listener;
    }

    private void pushDanmu(HashMap<Integer, Boolean> alpha) {
        synchronized (mDisplayCount) {
            if (!mRunning.get()) {
                return;
            }

            for (int i = alpha.size() - 1; i >= 0; i--) {
                if (alpha.get(i)) {
                    BitmapGunPowder gunpower;
                    if (i == alpha.size() - 1) { //池底允许显示优先级较高的消息（渠道广播、礼物连送等）
                        if (mTopQueue.size() != 0) {
                            gunpower = mTopQueue.poll();
                        } else if (mNormalQueue.size() != 0) {
                            gunpower = mNormalQueue.poll();
                        } else {
                            gunpower = mLowQueue.poll();
                        }
                    } else {
                        gunpower = mLowQueue.poll();
                    }
                    if (gunpower != null) {
                        gunpower.convert(isSurfaceView());
                        if (gunpower.bitmap != null && mDanmuViewRef != null && mDanmuViewRef.get() != null) {
                            mDanmuViewRef.get().sendGunPower(gunpower, i);
                        }
                        mDisplayCount.decrementAndGet();
                    }
                }
            }
        }
    }

    /**
     * Unlike pushDanmu, every free line takes from top, then normal, then low, so high-priority
     * items can appear on any line.
     */
    private void pushDanmuFromButtomToTop(HashMap<Integer, Boolean> alpha) {
        synchronized (mDisplayCount) {
            if (!mRunning.get()) {
                return;
            }

            for (int i = alpha.size() - 1; i >= 0; i--) {
                if (alpha.get(i)) {
                    BitmapGunPowder gunpower;
                    if (mTopQueue.size() != 0) {
                        gunpower = mTopQueue.poll();
                    } else if (mNormalQueue.size() != 0) {
                        gunpower = mNormalQueue.poll();
                    } else {
                        gunpower = mLowQueue.poll();
                    }

                    if (gunpower != null) {
                        gunpower.convert(isSurfaceView());
                        if (gunpower.bitmap != null && mDanmuViewRef != null && mDanmuViewRef.get() != null) {
                            mDanmuViewRef.get().sendGunPower(gunpower, i);
                        }
                        mDisplayCount.decrementAndGet();
                    }
                }
            }
        }
    }

    /**
     * The same draining as pushDanmuFromButtomToTop, limited to lines that isInPositionRange
     * accepts.
     */
    private void pushDanmuForGameTemplate(HashMap<Integer, Boolean> alpha) {
        synchronized (mDisplayCount) {
            if (!mRunning.get()) {
                return;
            }

            for (int i = alpha.size() - 1; i >= 0; i--) {
                if (alpha.get(i) && isInPositionRange(i)) {
                    BitmapGunPowder gunpower;
                    if (mTopQueue.size() != 0) {
                        gunpower = mTopQueue.poll();
                    } else if (mNormalQueue.size() != 0) {
                        gunpower = mNormalQueue.poll();
                    } else {
                        gunpower = mLowQueue.poll();
                    }
                    if (gunpower != null) {
                        gunpower.convert(isSurfaceView());
                        if (gunpower.bitmap != null && mDanmuViewRef != null && mDanmuViewRef.get() != null) {
                            mDanmuViewRef.get().sendGunPower(gunpower, i);
                        }
                        mDisplayCount.decrementAndGet();
                    }
                }
            }
        }
    }

    // 池底一行（非首行）取普通弹幕，其余行取无敌弹幕
    private void pushInvincibleDanmu(HashMap<Integer, Boolean> alpha) {
        // The lock is held only around the regular queues, since invincible items do not touch
        // mDisplayCount. With a single line (i == 0), that line takes invincible items.
        if (!mRunning.get()) {
            return;
        }
        BitmapGunPowder gunpower = null;
        InvincibleDanmuItem item = null;
        for (int i = alpha.size() - 1; i >= 0; i--) {
            if (alpha.get(i)) {
                if (i == alpha.size() - 1 && i != 0) { //池底允许显示优先级较高的消息（渠道广播、礼物连送等）
                    synchronized (mDisplayCount) {
                        if (mTopQueue.size() != 0) {
                            gunpower = mTopQueue.poll();
                        } else if (mNormalQueue.size() != 0) {
                            gunpower = mNormalQueue.poll();
                        } else {
                            gunpower = mLowQueue.poll();
                        }
                        if (gunpower != null) {
                            gunpower.convert(isSurfaceView());
                            if (gunpower.bitmap != null && mDanmuViewRef != null && mDanmuViewRef.get() != null) {
                                mDanmuViewRef.get().sendGunPower(gunpower, i);
                            }
                            mDisplayCount.decrementAndGet();
                        }
                    }
                } else {
                    item = CoreManager.getCore(InvincibleDanmuCore.class).pollInvincibleDanmu();
                    if (item != null) {
                        item.createPowertoShell(null);
                        if (item.bitmap != null && mDanmuViewRef != null && mDanmuViewRef.get() != null) {
                            mDanmuViewRef.get().sendGunPower(item, i);
                        }
                    }

                }
            }
        }
    }

    private DanMuPosition mPosition = DanMuPosition.BOTTOM;

    public void setCurrentPosition(DanMuPosition position) {
        mPosition = position;
    }

    protected boolean isInPositionRange(int line) {
        switch (mPosition) {
            case TOP:
                return line >= 0 && line <= 2;
            case BOTTOM:
                return line >= 5 && line <= 7;
        }
        return true;
    }

    /**
     * Scales the bitmap uniformly so it covers bounds, centers it on the axis that overflows, and
     * then shifts it by 2 px. Example: bounds 100 by 50 and a 200 by 200 bitmap take the else
     * branch with scale 0.5 and dy -25, which rounds to -24 and then -22, so the translate is (2,
     * -22).
     */
    protected void updateShaderMatrix(BitmapShader shader, int width, int height, Rect bounds) {
        Matrix matrix = new Matrix();
        matrix.set(null);
        float scale;
        float dx = 0, dy = 0;
        if (bounds.height() * width > bounds.width() * height) {
            scale = (float) bounds.height() / (float) height;
            dx = (bounds.width() - width * scale) * 0.5f;
        } else {
            scale = (float) bounds.width() / (float) width;
            dy = (bounds.height() - height * scale) * 0.5f;
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate((int) (dx + 0.5f) + 2, (int) (dy + 0.5f) + 2);
        shader.setLocalMatrix(matrix);
    }

    public void stopDanmu() {
        // mRunning is cleared before the interrupt, so the loop does not take another message. The
        // reference is nulled so the next checkTask starts a new thread. The queues are cleared
        // here without taking the mDisplayCount lock.
        mDisplayCount.set(0);
        mRunning.set(false);
        if (mDanmuThread != null) {
            mDanmuThread.interrupt();
        }
        mDanmuThread = null;
        mPendingQueue.clear();
        mNormalQueue.clear();
        mLowQueue.clear();
        mTopQueue.clear();
        mOpen = false;
        MLog.info("DanMuUtil", "stopDanMu");
    }

    /**
     * Sets the flag only. It neither starts nor stops the consumer thread.
     */
    public void open(boolean open) {
        mOpen = open;
        MLog.info("DanMuUtil", "isOpen=" + open);
    }

    public boolean isOpen() {
        return mOpen;
    }

    /**
     * Set from preferences in the constructor and by the two setters below. isDanmuEnabled reads
     * it in checkValid and in every listener.
     */
    private boolean mDanmuEnabled;

    public boolean isDanmuEnabled() {
        return mDanmuEnabled;
    }

    /**
     * Hides the view with INVISIBLE, so it keeps its layout space, and stores the choice so the
     * next instance starts with it. The consumer thread and the queues are left running.
     */
    public void setDanmuEnabled(boolean danmuEnabled) {
        DanMuView danmuView = getDanmuView();
        if (danmuView != null) {
            danmuView.setVisibility(danmuEnabled ? View.VISIBLE : View.INVISIBLE);
        }
        CommonPref.getInstance().putBoolean(getPreferenceKey(), danmuEnabled);
        mDanmuEnabled = danmuEnabled;
        MLog.info(TAG, "setDanmuEnabled DanmuEnabled:" + mDanmuEnabled);

    }

    private boolean isDanmuEnabledFromPreference() {
        return CommonPref.getInstance().getBoolean(getPreferenceKey(), true);
    }

    /**
     * The stored preference is not changed, so a newly constructed instance reads the earlier
     * persisted value again.
     */
    public void setDanmuEnabledWithoutStoreState(boolean danmuEnabled) {
        DanMuView danmuView = getDanmuView();
        if (danmuView != null) {
            danmuView.setVisibility(danmuEnabled ? View.VISIBLE : View.INVISIBLE);
        }
        mDanmuEnabled = danmuEnabled;
        MLog.info(TAG, "setDanmuEnabledWithoutStoreState DanmuEnabled:" + mDanmuEnabled);
    }

    /**
     * Subclasses can return their own key so that each one keeps a separate enabled setting. The
     * constructor calls this method.
     */
    protected String getPreferenceKey() {
        return "shareed_pref_name_danmu_enabled";
    }

    /**
     * Both methods return fixed values and read no instance state.
     */
    public static boolean getDanmuEnabledOnSlideShow(){return false;}
    public static boolean getDanmuEnabledOnSlideHide(){return true;}

}

/*
 * Shows full-service broadcast banners in a live room. Bus handlers turn gift, red-packet,
 * hour-rank, treasure and week-star notifications into BroadCastItem objects, record the latest as
 * currentItem, and add them to BroadCastQueue. onBroadCastNotify receives BroadCastItem entities
 * through MessageQueueEvent and passes each to showBroadcast, which picks a presentation by
 * bcType. Most types draw in overlay views (BcAnimationView for bcType 0, BroadcastAnimationView
 * for others) added to the host viewGroup; only bcType 3 uses the root layout, inflated lazily
 * from a ViewStub. Clicking a banner asks the user to confirm before joining that broadcast's
 * channel. onEventBind must run before any handler receives events.
 */
package com.yy.mobile.ui.fullservicebroadcast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.AvatarInfoEvent;
import com.duowan.mobile.entlive.events.GiftSendEvent;
import com.duowan.mobile.entlive.events.KeyValueMapEvent;
import com.duowan.mobile.entlive.events.MessageQueueEvent;
import com.duowan.mobile.entlive.events.ShareInfoEvent;
import com.duowan.mobile.entlive.events.SpannableTextEvent;
import com.duowan.mobile.entlive.events.SwipeVerticalEvent;
import com.duowan.mobile.entlive.events.UidMapEvent;
import com.duowan.mobile.entlive.events.UserSessionEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.live.module.commonfuncnotice.CommonFuncNoticeController;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.BitmapUtils;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.UserAnchorPair;
import com.yy.mobile.plugin.main.events.ViewEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.truelove.TrueLoveMedalHelper;
import com.yy.mobile.ui.truelove.TreasureUpgradePopup;
import com.yy.mobile.ui.turntable.TurnTableUtils;
import com.yy.mobile.ui.turntable.core.TurnTableAnimationResManager;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.ui.utils.dialog.OkDialog;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.usage.UsageRecorder;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.Proxy.LiveModuleManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.live.LiveCore.JoinChannelIntent;
import com.garvato.core.messagequeue.BroadCastEntity;
import com.garvato.core.messagequeue.BroadCastItem;
import com.garvato.core.messagequeue.BroadCastQueue;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.pluginsconfig.PluginPropertyCore;
import com.garvato.core.pluginsconfig.PluginPropertyKey;
import com.garvato.core.statistic.HiidoStatistic;
import com.garvato.core.statistic.HiidoStatisticReporter;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.truelove.TrueLoveCore;
import com.garvato.core.truelove.TrueLoveInfo;
import com.garvato.core.truelove.TrueLoveMessage;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiamondBroadcastViewController implements EventCompat {

    private static final String TAG = "DiamondBroadcastViewController";
    // 红包券UI相关:begin
    private RedPacketBroadcastTip redPacketTip = null;
    /**
     * Built by onWeekStarBrocastNotify from a non-empty template. showBroadcast's case 6 posts it
     * on the plugin bus instead of drawing it here.
     */
    private SpannableString weekStarText = null;
    // 红包券UI相关:end

    private View mRoot;

    LinearLayout rootLayout; // 背景根布局
    /**
     * Swept horizontally across the root layout by showFlashRunnable after a bcType 3 item is
     * shown.
     */
    ImageView flashLight;// 飘红的光圈元素
    TextView giftBcInfoText; // 礼物消息gift展示
    TextView infoText;
    protected BroadcastAnimationView broadcastView;
    protected BcAnimationView bcAnimationView;
    private ViewStub rootStub;
    private ViewGroup viewGroup;

    // 保存精简信息的字典
    private Map<String, String> giftExtendInfo = new HashMap<String, String>();
    /**
     * Replaced whenever a bcType 3 notification with extendInfo arrives. showBroadcast's case 3
     * reads target_class and add_percent from whichever map was saved last, not from the item
     * being shown.
     */
    private Map<String, String> treasureExtendInfo = new HashMap<String, String>();


    /**
     * Static and shared by every report. key1 holds the top channel id, set in init and on each
     * join. key2 to key4 are written just before each sendEventStatistic call, so a report carries
     * the values written immediately before it.
     */
    public static final Property HIIDO_CHANNEL_PROPERTY = new Property();// 统计信息

    private TextView comboChannelSidText;
    private RecycleImageView comboIcon;
    /**
     * Set by showBroadcast to the shown item's sid. toChannel joins this id, so it follows the
     * last shown broadcast rather than currentItem.
     */
    private long channelSid;
    /**
     * Reset to 0 for each broadcast and filled from extendInfo's subch only when that value is all
     * digits.
     */
    private long subChannelId; // 二级频道id

    /**
     * Runs hideRunnable and showFlashRunnable; onDestory removes all of its callbacks and messages
     * at once.
     */
    protected Handler handler = new SafeDispatchHandler();

    /**
     * Set when a notification arrives, before its item is queued, so it can refer to a newer item
     * than the one on screen. Click handling, channel comparison and the statistics keys key3 and
     * key4 all read it.
     */
    protected BroadCastItem currentItem;

    private boolean isShowing = false;

    private LinkedList<BroadCastItem> pendingQueue = new LinkedList<BroadCastItem>();

    private boolean pendingHide = false;

    private boolean requestFlag = false;

    protected Context context;

    /**
     * Holds the most recent flash animator; anim replaces it on each call, and onDestory ends it
     * if it is still running.
     */
    private ValueAnimator animator;
    Canvas canvas;
    Paint paint;
    Paint mClearPaint;
    PorterDuffXfermode dstInMode;

    // 飘红动画icon
    Bitmap flashBitmap;
    /**
     * 85dp in pixels. showFlashRunnable subtracts it from the root layout's measured width to get
     * the flash's end translation.
     */
    private final float flashOffsetPx = DisplayUtils2.convertDpToPixel(85f, BasicConfig.getInstance().getAppContext());

    /**
     * 获取随机元素
     */
    Random random;

    // 最近一次展示的广播等级
    int bcLevel = -14214;

    /**
     * Each is created once on first request and then reused, so its top margin comes from the
     * channel that was current then, unless onJoinChannelSuccess later changes it in place.
     */
    protected RelativeLayout.LayoutParams landscapeParams;
    protected RelativeLayout.LayoutParams portraitParams;
    /**
     * Rebuilt on every overlay show and every orientation change, then shared by bcAnimationView
     * and broadcastView.
     */
    private RelativeLayout.LayoutParams centerLayoutParams;

    private int lastBcLevel;

    private long startTime = 0;

    private LinearLayout gradeLayout;
    private LinearLayout otherBroadcastLayout;
    private ImageView treasureLevelIcon;
    private TextView nameNewUpgrade;
    private TextView levelNewUpgrade;
    private TreasureUpgradePopup loveHelper;
    private LinearLayout starTaskLayout;
    private TextView starTaskLevel;
    private TextView starTaskName;
    private TextView starTaskScore;
    private RecycleImageView recycleImageView;

    private int[] bcNotifyIcons = new int[] {
            R.drawable.bc_notify_copper, // 铜牌
            R.drawable.bc_notify_silver, // 银牌
            R.drawable.bc_notify_gold, // 金牌
            R.drawable.bc_notify_diamonds // 钻石
    };

    private int[] bcNotifyColors = new int[] {
            R.color.copper_color, // 铜牌
            R.color.silver_color, // 银牌
            R.color.gold_color, // 金牌
            R.color.diamonds_color // 钻石
    };

    /**
     * Weight 1 gives each digit view an equal share of the row; the same params instance is passed
     * for every digit added.
     */
    private LinearLayout.LayoutParams numberLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, 1);

    private long getBCShowTime(int bcType) {
        // 统一展示8s
        return 8000;
    }

    /**
     * Animates flashLight's X translation from 0 to the root's measured width minus flashOffsetPx
     * over 10 ms: visible with flashBitmap at the start, gone at the end. For example, a 1080px
     * root at density 3 gives 1080 - 255 = 825px. The width is read when the runnable runs, not
     * when it is posted.
     */
    Runnable showFlashRunnable = new Runnable() {
        @Override
        public void run() {
            anim(10, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    updateIv((Float) animation.getAnimatedValue());
                }

            }, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    flashLight.setVisibility(View.VISIBLE);
                    flashLight.setImageBitmap(flashBitmap);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    flashLight.setVisibility(View.GONE);
                }
            },
                    0,
                    rootLayout.getMeasuredWidth() - flashOffsetPx);
        }
    };

    /**
     * Adds an empty ViewStub to the host with portrait params so init can inflate the root in that
     * place later. getPortraitLayout reads the current channel's topSid, so a current channel info
     * must exist when the controller is built. Also registers this object with CoreManagerBase,
     * which onDestory undoes.
     */
    public DiamondBroadcastViewController(Context context, ViewGroup ViewGroup) {
        this.context = context;
        this.viewGroup = ViewGroup;
        rootStub = new ViewStub(context);
        viewGroup.addView(rootStub, getPortraitLayout());

        CoreManagerBase.addClient(this);
    }

    /**
     * 广播描述的模版字符串
     */
    private final static String EXTEND_INFO_DESC = "desc";
    /**直播间ID*/
    private final static String EXTEND_INFO_CH_ID = "ch_id";
    /**直播间名称*/
    private final static String EXTEND_INFO_CH_NAME = "name";
    /**直播间SUBCH_ID*/
    private final static String EXTEND_INFO_SUBCH = "subch";

    /**
     * Handles clicks on the root, the diamond jump image and the overlay banners. It reports the
     * click, then either shows an "already in this room" notice or offers a confirm dialog that
     * switches channel. Only bcType 1, 4, 5 or 7, or level 3 or 4, get the confirm dialog; other
     * items get no dialog after the report.
     */
    protected void handleBcClick() {

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(mRoot, "view click@@@@" + currentItem);
        }
        // No item received yet: return before anything is reported.
        if (currentItem == null) {
            return;
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(mRoot, "view click@@@@:sid = " + currentItem.sid
                    + ", ssid = " + currentItem.ssid);
        }

        // onDestory sets context to null, so a click after teardown stops here.
        Context ct = context;
        if (ct == null) {
            MLog.info("DiamondBroadcastViewController", "ct == null");
            return;
        }

        HiidoStatistic.hiidoReport(HiidoStatistic.aliasEventIdCopy, HiidoStatistic.labelEight);

        // 鹰眼埋点：点击广播跳转
        Map<String, String> mMap = new HashMap<String, String>();
        HiidoStatisticReporter.INSTANCE.hiidoReport("10101", "0003", mMap);
        DialogLinkManager dialogManager = new DialogLinkManager(ct);

        HIIDO_CHANNEL_PROPERTY.putString("key2", String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId())); // 当前主播ID
        // key3 is bcType + 1 on this path; for example, bcType 4 is reported as 5.
        HIIDO_CHANNEL_PROPERTY.putString("key3", String.valueOf(currentItem.bcType+1)); // 广播type
        HIIDO_CHANNEL_PROPERTY.putString("key4", String.valueOf(currentItem.level));
        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51030", "0002", HIIDO_CHANNEL_PROPERTY); // 用户点击广播

        // isInThisChannel checks currentItem, the latest received item, which may differ from the
        // one on screen.
        if (isInThisChannel(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo())) {
            OkDialog dialog = new OkDialog("您已在当前直播间", true, true, null);
            dialogManager.showDialog(dialog);
        } else {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(mRoot, "[view click],level::" + currentItem.level + ",bcType::" + currentItem.bcType);
            }
            // 只有部分广播类型和等级允许点击跳转
            if (currentItem.bcType == 4 || currentItem.bcType == 5 || currentItem.bcType == 7
                    || currentItem.level == 4 || currentItem.level == 3 || currentItem.bcType == 1) {
                // On confirm, toChannel joins channelSid (the sid of the last shown broadcast),
                // not currentItem.sid, which was used for the check above.
                OkCancelColorDialog dialog = new OkCancelColorDialog(
                        "是否切换频道？", "确定", "取消", true, true,
                        new OkCancelListener() {
                            @Override
                            public void onOk() {
                                toChannel();
                            }

                            @Override
                            public void onCancel() {
                            }

                        });
                dialogManager.showDialog(dialog);
            }
        }
    }

    /**
     * Click path for banners wired by initBroadcastCommon. It uses the same notice/confirm pattern
     * but works from the given channelId: only the top sid is compared, and the join passes
     * sub-channel 0. A null context or a channelId of 0 returns after the click has already been
     * reported.
     */
    protected void handleChannelIdClick(final long channelId) {
        HiidoStatistic.hiidoReport(HiidoStatistic.aliasEventIdCopy, HiidoStatistic.labelEight);
        Context ct = context;

        if (ct == null || channelId == 0) {
            return;
        }

        DialogLinkManager dialogManager = new DialogLinkManager(ct);

        if (isInThisChannelCommon(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo(), channelId, 0)) {
            OkDialog dialog = new OkDialog("您已在当前直播间", false, true, null);
            dialogManager.showDialog(dialog);
        } else {
            OkCancelColorDialog dialog = new OkCancelColorDialog(
                    "是否切换频道？", "确定", "取消", true, true,
                    new OkCancelListener() {
                        @Override
                        public void onOk() {
                            toChannelWithChannelId(channelId, 0);
                        }

                        @Override
                        public void onCancel() {
                        }

                    });
            dialogManager.showDialog(dialog);
        }
    }

    /**
     * Inflates the broadcast layout from rootStub, finds its views, builds the paints, applies
     * orientation params and wires clicks. ViewStub.inflate can run only once because it replaces
     * the stub in its parent, so callers go through initView, which skips init once mRoot exists.
     */
    public void init() {
        rootStub.setLayoutResource(R.layout.layout_broadcast);

        mRoot = rootStub.inflate();
        // Starts hidden; show() makes it visible only when a bcType 3 item is displayed.
        mRoot.setVisibility(View.INVISIBLE);
        comboChannelSidText = (TextView) mRoot.findViewById(R.id.tv_combo_channel_sid);
        comboIcon = (RecycleImageView) mRoot.findViewById(R.id.iv_combo_icon);
        flashLight = (ImageView) mRoot.findViewById(R.id.iv_flash_light);
        rootLayout = (LinearLayout) mRoot.findViewById(R.id.ll_root);
        giftBcInfoText = (TextView) mRoot.findViewById(R.id.tv_gift_bc_info);
        infoText = (TextView) mRoot.findViewById(R.id.tv_info);

        recycleImageView = (RecycleImageView) mRoot.findViewById(R.id.diamond_jump_new);
        nameNewUpgrade = (TextView) mRoot.findViewById(R.id.name_new_upgrade);
        levelNewUpgrade = (TextView) mRoot.findViewById(R.id.level_new_upgrade);
        treasureLevelIcon = (ImageView) mRoot.findViewById(R.id.treasure_level_new_anchor);
        gradeLayout = (LinearLayout) mRoot.findViewById(R.id.ll_root_grade);
        otherBroadcastLayout = (LinearLayout) mRoot.findViewById(R.id.other_boardcast_new);
        starTaskLayout = (LinearLayout) mRoot.findViewById(R.id.ll_root_truelove_star_task);
        starTaskLevel = (TextView) mRoot.findViewById(R.id.star_task_new_level);
        starTaskName = (TextView) mRoot.findViewById(R.id.name_new_star_task);
        starTaskScore = (TextView) mRoot.findViewById(R.id.star_task_new_score);

        paint = new Paint();
        mClearPaint = new Paint();
        dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN); //dst  方式
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Uses the isLandscape field set by onOrientationChanges, whereas the overlay methods ask
        // the current activity through isLandscape().
        if (isLandscape) {
            mRoot.setLayoutParams(getLandscapeLayout());
        } else {
            mRoot.setLayoutParams(getPortraitLayout());
        }
        // Seeds key1 with the current top channel id when one is known; onJoinChannelSuccess
        // overwrites it on every join.
        if (CoreManagerBase.getChannelLinkCore() != null && CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null) {
            HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid)); // 频道id
        }
        mRoot.setOnClickListener(onClickListener);
        recycleImageView.setOnClickListener(onClickListener);

        // Created once here; onPRedPacketDiamondRemindBC depends on it already existing.
        if (redPacketTip == null) {
            redPacketTip = new RedPacketBroadcastTip();
        }
    }

    /**
     * Lazy guard used by the bus handlers: it runs init when the root is missing and returns true
     * afterwards. If init throws, the error is logged and false makes the caller drop its event. A
     * later call retries only while mRoot is still null; once the stub has inflated, it returns
     * true without re-running init.
     */
    public boolean initView() {
        if (mRoot == null) {
            try {
                init();
            } catch (Throwable tr) {
                MLog.error(TAG, "[DiamondBroadcastViewController],onEntertaimentTemplateInit,error!"
                        + tr.toString());
                return false;
            }
        }
        return true;
    }

    // 添加Diamond散布消息,先加到队列中
    public void addDiamondBroadcast(String fromNick, int type, int num,
                                    int comboNum, int level,
                                    long sid, int bcType, String toNick, String desc,
                                    Map<String, String> extendInfo) {
        // Wraps the notification in a BroadCastItem and adds it to BroadCastQueue instead of
        // drawing it. Display happens in onBroadCastNotify when a MessageQueueEvent carries a
        // BroadCastItem.
        BroadCastItem item = new BroadCastItem(fromNick, type, num, comboNum,
                level, sid, bcType, toNick, desc, extendInfo);
        // item.time is 14000 ms for bcType 3 and 8000 ms otherwise. showBroadcast receives it, but
        // only case 3 uses it, as the delay before hideRunnable.
        if (bcType == 3) { // 显示14s
            item.time = 14 * 1000;
        } else {
            item.time = 8 * 1000;
        }
        BroadCastQueue.newInstance().addBroadCastEntity(item);
    }

    /**
     * Runs synchronously on the plugin bus. A BroadCastItem entity clears the screen (both
     * overlays and the root), cancels any pending hide, and shows the item with its own duration.
     * An entity flagged end only clears the screen. Anything else, including null, is ignored
     * after initView.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onBroadCastNotify(MessageQueueEvent event) {
        BroadCastEntity entity = event.event;
        if (!initView()) {
            return;
        }
        if (entity != null && entity instanceof BroadCastItem) {
            // 回收试图资源
            HiidoStatistic.hiidoReport(HiidoStatistic.aliasEventIdCopy, HiidoStatistic.labelSeven);
            if (bcAnimationView != null) {
                bcAnimationView.setVisibility(View.INVISIBLE);
            }
            if (broadcastView != null) {
                broadcastView.setVisibility(View.INVISIBLE);
            }
            BroadCastItem item = (BroadCastItem) entity;
            MLog.info("devlog","handleMessage  BCItem : " + item);
            hide();
            // Without this, the delayed hide from an earlier bcType 3 item could cut the new item
            // short.
            handler.removeCallbacks(hideRunnable);
            if (item != null) {
                showBroadcast(item.topAsid, item.fromNick, item.type, item.num,
                        item.comboNum, item.level, item.sid, item.bcType, item.toNick,
                        item.desc, item.extendInfo, item.time, item);
            }
        } else if (entity != null && entity.end) {
            // 回收试图资源
            if (bcAnimationView != null) {
                bcAnimationView.setVisibility(View.INVISIBLE);
            }
            if (broadcastView != null) {
                broadcastView.setVisibility(View.INVISIBLE);
            }
            hide();
        }
    }

    /**
     * True when currentItem.sid equals the channel's topASid and, if currentItem.ssid is positive,
     * ssid also equals subSid. For example, sid 100 with ssid 0 matches every sub-channel of 100.
     * A null item or channel counts as not in the channel.
     */
    private boolean isInThisChannel(ChannelInfo ci) {
        if (currentItem == null || ci == null) {
            return false;
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "view click@@@@:sid = " + ci.topASid + ", ssid = " + ci.subSid);
        }
        boolean ableEnter = currentItem.sid == ci.topASid;
        if (currentItem.ssid > 0) {
            ableEnter = ableEnter && (currentItem.ssid == ci.subSid);
        }
        return ableEnter;
    }

    /**
     * Compares only sid against topASid; a null channel info counts as not in the channel.
     */
    private boolean isInThisChannelCommon(ChannelInfo ci, long sid, long ssid) {
        if (ci == null) {
            return false;
        }
        return sid == ci.topASid;
    }

    private void toChannel() {
        // 是否在全频道开启二级频道id跳转
        boolean toSubSid = (Boolean) CoreManagerBase.getCore(PluginPropertyCore.class)
                .getCustomerConfig(PluginPropertyKey.ComboAllChannelNotifyToSubSid.getKey(), false);
        // The sub-channel is used only when the ComboAllChannelNotifyToSubSid config is true, with
        // false as the default; otherwise the join targets sub-channel 0.
        JoinChannelIntent intent = JoinChannelIntent.instance(channelSid, toSubSid ? subChannelId : 0).build();
        intent.joinChannel(context);
    }

    /**
     * Same rule as toChannel, applied to explicit ids rather than the fields set by showBroadcast.
     */
    private void toChannelWithChannelId(long sid, long subSid) {
        // 是否在全频道开启二级频道id跳转
        boolean toSubSid = (Boolean) CoreManagerBase.getCore(PluginPropertyCore.class)
                .getCustomerConfig(PluginPropertyKey.ComboAllChannelNotifyToSubSid.getKey(), false);
        JoinChannelIntent intent = JoinChannelIntent.instance(sid, toSubSid ? subSid : 0).build();
        intent.joinChannel(context);
    }

    /**
     * 礼物svga广播，仅处理bcType为0的消息
     */
    private void showSvgaBroadcast(String fromNick, int type, int num, int comboNum, int level,
                                   long sid, int bcType, String toNick, String desc,
                                   Map<String, String> extendInfo) {
        // Other bcType values are ignored silently; showBroadcast calls this only from case 0.
        if (bcType == 0) {
            // Levels below 2 are raised to 2 so getGiftSpannableString receives one of its three
            // colour sets; for example, level 0 renders like level 2.
            if (level < 2) {
                level = 2;
            }
            // For example, num 10 and comboNum 3 give "10x3组".
            String countInfo = num + "x" + comboNum + "组";
            // A GIFT_PICURL entry in extendInfo overrides the icon configured for the gift type.
            boolean containsKey = extendInfo != null && extendInfo.containsKey("GIFT_PICURL");
            String giftIconUrl = containsKey ? extendInfo.get("GIFT_PICURL")
                    : GiftConfigParser.getInstance().getGiftIconPath(type);
            MLog.info(TAG, "isContainsKey:" + containsKey + " giftIconUrl:" + giftIconUrl);
            SpannableString giftSpannableString = getGiftSpannableString(level, fromNick, giftIconUrl, countInfo,
                    (int) DisplayUtils2.convertDpToPixel(16f, BasicConfig.getInstance().getAppContext()),
                    (int) DisplayUtils2.convertDpToPixel(16f, BasicConfig.getInstance().getAppContext()),
                    R.drawable.lr_ic_default_gift, toNick);
            // Created lazily and added to viewGroup. onPause, onDestory and onSwipeVertical remove
            // it and set it to null, so the next gift broadcast builds a new one with the click
            // listener attached.
            if (bcAnimationView == null) {
                bcAnimationView = new BcAnimationView(context);
                viewGroup.addView(bcAnimationView);
                if (bcAnimationView.getBanner() != null) {
                    bcAnimationView.getBanner().setOnClickListener(onClickListener);
                }
            }
            bcAnimationView.setBannerData(level, sid, giftSpannableString);
            bcAnimationView.play();
            // Statistics read currentItem, the latest received item, rather than the parameters of
            // the broadcast being shown.
            HIIDO_CHANNEL_PROPERTY.putString("key2", String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
            HIIDO_CHANNEL_PROPERTY.putString("key3", String.valueOf(currentItem.bcType + 1));
            HIIDO_CHANNEL_PROPERTY.putString("key4", String.valueOf(currentItem.level));
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51030", "0001", HIIDO_CHANNEL_PROPERTY);
            // The overlay is centred horizontally only in landscape, as judged from the current
            // activity.
            centerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (isLandscape()) {
                centerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            bcAnimationView.setLayoutParams(centerLayoutParams);
            bcAnimationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Central dispatch by bcType. Only case 3 leaves showRoot true and uses the inflated root
     * layout; every other type draws in an overlay view. A null extendInfo leaves no sub channel.
     */
    protected void showBroadcast(long topAsid, String fromNick, int type, int num, int comboNum, int level,
                                 long channelSid, int bcType, String toNick, String desc,
                                 Map<String, String> extendInfo, int time, BroadCastItem item) {
        // isShowing and the channel fields are written before dispatch, so even types that show
        // nothing update channelSid and subChannelId.
        boolean showRoot = true;
        isShowing = true;
        this.channelSid = channelSid;
        // subChannelId is reset on every call. A missing or non-numeric subch leaves it at 0:
        // "12a" is ignored, while "345" gives 345.
        subChannelId = 0;
        String subch = extendInfo != null ? extendInfo.get(EXTEND_INFO_SUBCH) : null;
        if (!TextUtils.isEmpty(subch) && TextUtils.isDigitsOnly(subch)) {
            subChannelId = Long.parseLong(subch);
        }
        // The root background and jump image are set before the switch, even for types that never
        // show the root. Level 4 or bcType 1 get the diamond background with the jump image
        // visible; everything else gets the common background with the image gone.
        if (level != 4 && bcType != 1) {
            rootLayout.setBackgroundResource(R.drawable.bc_common_bg);
            recycleImageView.setVisibility(View.GONE);
        } else {
            rootLayout.setBackgroundResource(R.drawable.bc_diamond_bg);
            recycleImageView.setVisibility(View.VISIBLE);
        }
        // bcType 100 bypasses the switch and plays only the common y2a/svga animation described by
        // extendInfo.
        if (bcType != 100) {
            switch (bcType) {
                case 0: {
                    // A business can opt out through LiveModuleManager. A skipped item still sets
                    // showRoot to false, so nothing appears for it.
                    boolean skipModule = LiveModuleManager.getInstance()
                            .isSkipModule(BusinessIdHolder.getCurrentBussinessId(), "FlightDiaondBroadCastModule");
                    if (skipModule) {
                        MLog.info(TAG, "isSkipModule is true");
                    }
                    if (!skipModule) {
                        // Usage is recorded under the gift key for levels 2 and 3 and under the
                        // platform key for level 4. Other levels record nothing but are still
                        // shown.
                        if (level != 2 && level != 3) {
                            if (level == 4) {
                                UsageRecorder.getInstance().record("key_platform_gift_broadcast");
                            }
                        } else {
                            UsageRecorder.getInstance().record("key_gift_broadcast");
                        }
                        showSvgaBroadcast(fromNick, type, num, comboNum, level, channelSid, bcType, toNick, desc, extendInfo);
                    }
                    showRoot = false;
                    break;
                }
                case 1: {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "[showBroadcast],extendInfo:" + extendInfo);
                    }
                    boolean skipModule = LiveModuleManager.getInstance()
                            .isSkipModule(BusinessIdHolder.getCurrentBussinessId(), "HotBallDiamondBroadCastModule");
                    if (skipModule) {
                        MLog.info(TAG, "isSkipModule is true");
                    }
                    if (!skipModule && extendInfo != null) {
                        // BCRANGE chooses the banner. Empty or 0 shows nothing. 3 and 4 map to
                        // hotballType 3 and 4, or 5 and 6 for cherry-blossom items. Any other
                        // non-zero value falls back to 3. For example, BCRANGE "4" with a
                        // cherry-blossom item_id_native gives 6.
                        String range = extendInfo.get("BCRANGE");
                        boolean isCherryBlossoms = TurnTableUtils.checkIsCherryBlossomsBroadcast(extendInfo.get("item_id_native"));
                        int rangeValue;
                        if (StringUtils.isEmpty(range)) {
                            rangeValue = 0;
                        } else {
                            rangeValue = StringUtils.safeParseInt(range);
                        }
                        if (rangeValue != 0) {
                            int hotballType;
                            if (rangeValue == 3) {
                                if (isCherryBlossoms) {
                                    hotballType = 5;
                                } else {
                                    // Only non-cherry-blossom range 3 and 4 items are reported,
                                    // with key4 holding the raw BCRANGE string.
                                    HIIDO_CHANNEL_PROPERTY.putString("key2",
                                            String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
                                    HIIDO_CHANNEL_PROPERTY.putString("key3", String.valueOf(currentItem.bcType + 1));
                                    HIIDO_CHANNEL_PROPERTY.putString("key4", extendInfo.get("BCRANGE"));
                                    CoreManagerBase.getCore(StatisticReporter2.class)
                                            .sendEventStatistic(LoginUtil.getUid(), "51030", "0001", HIIDO_CHANNEL_PROPERTY);
                                    hotballType = 3;
                                }
                            } else if (rangeValue == 4) {
                                if (isCherryBlossoms) {
                                    hotballType = 6;
                                } else {
                                    HIIDO_CHANNEL_PROPERTY.putString("key2",
                                            String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
                                    HIIDO_CHANNEL_PROPERTY.putString("key3", String.valueOf(currentItem.bcType + 1));
                                    HIIDO_CHANNEL_PROPERTY.putString("key4", extendInfo.get("BCRANGE"));
                                    CoreManagerBase.getCore(StatisticReporter2.class)
                                            .sendEventStatistic(LoginUtil.getUid(), "51030", "0001", HIIDO_CHANNEL_PROPERTY);
                                    hotballType = 4;
                                }
                            } else {
                                hotballType = 3;
                            }
                            showHotballBroadcast(extendInfo.get("name"), extendInfo.get("anchor_name"), channelSid,
                                    hotballType, extendInfo.get("left"));
                        }
                    }
                    showRoot = false;
                    break;
                }
                case 3: {
                    // Reads the last saved treasureExtendInfo. A missing target_class falls back
                    // to the one-star label, and a missing add_percent leaves the score view
                    // empty.
                    String targetClass = treasureExtendInfo.get("target_class");
                    String addPercent = treasureExtendInfo.get("add_percent");
                    TrueLoveInfo.TreasureGroupData groupData = TrueLoveMedalHelper.getTrueLoveInfo();
                    // Uses the group's medal name when group data exists and the name is
                    // non-empty, otherwise a fixed default name.
                    String medalName = groupData != null && !TextUtils.isEmpty(groupData.groupMedalName)
                            ? groupData.groupMedalName : "珍爱团";
                    otherBroadcastLayout.setVisibility(View.GONE);
                    gradeLayout.setVisibility(View.GONE);
                    starTaskLayout.setVisibility(View.VISIBLE);
                    starTaskLevel.setText(getTreasureStarTaskLevel(targetClass));
                    starTaskName.setText(medalName);
                    starTaskScore.setText(addPercent);
                    // The only case that schedules a hide; time is item.time, 14000 ms for bcType
                    // 3 items queued by addDiamondBroadcast.
                    handler.postDelayed(hideRunnable, time);
                    break;
                }
                case 4:
                    HIIDO_CHANNEL_PROPERTY.putString("key2",
                            String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
                    // key3 is bcType - 1 here and bcType - 2 in case 5, so both red-packet types
                    // report 3, told apart by key4 "3" or "4".
                    HIIDO_CHANNEL_PROPERTY.putString("key3", String.valueOf(currentItem.bcType - 1));
                    HIIDO_CHANNEL_PROPERTY.putString("key4", "3");
                    CoreManagerBase.getCore(StatisticReporter2.class)
                            .sendEventStatistic(LoginUtil.getUid(), "51030", "0001", HIIDO_CHANNEL_PROPERTY);
                    // bcType 4 passes banner type 1 with level 3; bcType 5 passes type 2 with
                    // level 4.
                    showRedPacketBroadcast(fromNick, toNick, channelSid, 1, 3);
                    showRoot = false;
                    break;
                case 5:
                    HIIDO_CHANNEL_PROPERTY.putString("key2",
                            String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
                    HIIDO_CHANNEL_PROPERTY.putString("key3", String.valueOf(currentItem.bcType - 2));
                    HIIDO_CHANNEL_PROPERTY.putString("key4", "4");
                    CoreManagerBase.getCore(StatisticReporter2.class)
                            .sendEventStatistic(LoginUtil.getUid(), "51030", "0001", HIIDO_CHANNEL_PROPERTY);
                    showRedPacketBroadcast(fromNick, toNick, channelSid, 2, 4);
                    showRoot = false;
                    break;
                case 6:
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug("dev002", "zhouxing come on@@@ weekStarSpannable::" + weekStarText);
                    }
                    // Posts weekStarText on the plugin bus as a SpannableTextEvent rather than
                    // drawing it in this controller.
                    PluginBus.INSTANCE.get().post(new SpannableTextEvent(weekStarText));
                    showRoot = false;
                    break;
                case 7:
                    // topAsid, which onHourRankBC takes from the event's uid, is passed as the
                    // banner's channel id.
                    showHourRankBroadcast(fromNick, topAsid);
                    showCommonY2aAnimation(extendInfo, item);
                    showRoot = false;
                    break;
                // Any other type, including bcType 2, shows nothing.
                default:
                    showRoot = false;
                    break;
            }
        } else {
            showCommonY2aAnimation(extendInfo, item);
            showRoot = false;
        }
        // Only bcType 3 reaches this point. show() runs before the flash is posted so the root is
        // visible while it animates, and bringToFront puts it above the overlays.
        if (showRoot) {
            mRoot.bringToFront();
            show();
            this.bcLevel = level;
            handler.post(showFlashRunnable);
        }
    }

    /**
     * Builds " <from> 送给 <to> gift <count>" with both names cut to 7 chars, colours chosen by
     * level, and the icon drawn over the word gift. Offsets depend on this fixed layout: one
     * leading space, fromName, " 送给 " (4 chars), then toName starting at fromName.length() + 5.
     * For fromName "Alice", 送给 sits at 7-8 and toName starts at 10. Null names become empty.
     */
    private SpannableString getGiftSpannableString(int level, String fromNick, final String iconUrl, String countInfo,
                                                   final int width, final int height, int defaultRes, String toNick) {
        String toName = "";
        String fromName;
        if (fromNick == null) {
            fromName = "";
        } else {
            fromName = fromNick;
        }
        if (toNick != null) {
            toName = toNick;
        }
        if (fromName.length() >= 7) {
            fromName = fromName.substring(0, 7);
        }
        if (toName.length() >= 7) {
            toName = toName.substring(0, 7);
        }
        final String content = " " + fromName + " 送给 " + toName + " gift " + countInfo;
        final SpannableString sb = new SpannableString(content);
        int nameColor;
        int sendColor;
        int countColor;
        if (level == 2) {
            nameColor = context.getResources().getColor(R.color.sender_color_3);
            sendColor = context.getResources().getColor(R.color.send_txt_color_3);
            countColor = context.getResources().getColor(R.color.countinfo_color_3);
        } else if (level == 3) {
            nameColor = context.getResources().getColor(R.color.sender_color_2);
            sendColor = context.getResources().getColor(R.color.send_txt_color_2);
            countColor = context.getResources().getColor(R.color.countinfo_color_2);
        } else if (level == 4) {
            nameColor = context.getResources().getColor(R.color.sender_color_1);
            sendColor = context.getResources().getColor(R.color.send_txt_color_1);
            countColor = context.getResources().getColor(R.color.countinfo_color_1);
        } else {
            // Any level outside 2-4 gets colour 0, which is fully transparent. showSvgaBroadcast
            // raises lower levels to 2, but level 5 or above would land here.
            nameColor = 0;
            sendColor = 0;
            countColor = 0;
        }
        // The count colour covers all text after the leading space; the name and 送给 spans are then
        // added over parts of it.
        sb.setSpan(new ForegroundColorSpan(countColor), 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (fromName.length() > 0) {
            sb.setSpan(new ForegroundColorSpan(nameColor), 1, fromName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (toName.length() > 0) {
            sb.setSpan(new ForegroundColorSpan(nameColor), fromName.length() + 5,
                    fromName.length() + 5 + toName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher sendMatcher = Pattern.compile("送给").matcher(content);
        while (sendMatcher.find()) {
            sb.setSpan(new ForegroundColorSpan(sendColor), sendMatcher.start(), sendMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        final Pattern giftPattern = Pattern.compile("gift");
        Matcher giftMatcher = giftPattern.matcher(content);
        final ImageConfigs imageConfigs = new ImageConfigs(width, height);
        // A cached icon is used directly. Otherwise the default drawable is shown now and the icon
        // is loaded: on success the bitmap is cached, set as a span over the same gift word, and
        // the banner is refreshed through updateBannerSpan. A failed load leaves the default
        // drawable.
        BitmapDrawable drawable = ImageLoader2.getBitmapFromCache(iconUrl, imageConfigs);
        if (drawable == null) {
            drawable = BitmapUtils.getBitmapDrawableFromResource(width, height, defaultRes);
            ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), iconUrl,
                    new ImageLoader2.BitmapLoadListener() {
                        @Override
                        public void onResourceReady(Bitmap bitmap) {
                            if (bitmap != null) {
                                BitmapDrawable loaded = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(),
                                        bitmap);
                                ImageLoader2.addBitmapToCache(iconUrl, loaded, imageConfigs);
                                loaded.setBounds(0, 0, width, height);
                                // A fresh matcher is needed because giftMatcher is consumed by the
                                // loop that sets the default span.
                                Matcher m = giftPattern.matcher(content);
                                while (m.find()) {
                                    sb.setSpan(new ImageSpan(loaded, ImageSpan.ALIGN_BOTTOM), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                if (bcAnimationView != null) {
                                    bcAnimationView.updateBannerSpan(sb);
                                }
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e) {
                        }
                    });
        }
        drawable.setBounds(0, 0, width, height);
        while (giftMatcher.find()) {
            sb.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), giftMatcher.start(), giftMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    // 按位从低到高生成数字图片，每一位插到布局最前面
    private void addImageNumberTextInLayout(LinearLayout layout, int[] numberRes, int number) {
        while (true) {
            int digit = number % 10;
            if (number <= 0) {
                return;
            }
            RecycleImageView view = new RecycleImageView(context);
            ImageLoader2.loadImageResource(numberRes[digit], view, ImageConfigs.fullImageConfig());
            view.setVisibility(View.VISIBLE);
            layout.addView(view, 0, numberLayoutParams);
            number /= 10;
        }
    }

    /**
     * 发送礼物，全七彩广播等，微频道广播消息都由此方法处理
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onComboAllChannelNotify(final GiftSendEvent event) {
        // Unpacks the plugin event: extra1, extra2 and extra3 become comboNum, level and sid, and
        // text becomes toNick.
        onComboAllChannelNotify(event.name, event.mType, event.mNum,
                event.extra1, event.extra2, event.extra3, event.mBcType, event.text, event.mToUid, event.extras);
    }

    /**
     * Shared entry point for gift, red-packet, week-star and treasure notifications. It handles
     * extendInfo according to bcType, records the item as currentItem and queues it. sid arrives
     * as an int and is widened to long in the item.
     */
    public void onComboAllChannelNotify(final String fromNick, int type, int num,
                                        int comboNum, int level, int sid, int bcType, String toNick, long mToUid, Map<String, String> extendInfo) {

        if (!initView()) {
            return;
        }
        MLog.info(TAG, "[]onComboAllChannelNotify nick: " + fromNick + " level: " + level
                + " sid: " + sid + " bcType: " + bcType + ",toNick::" + toNick, ",toUid" + mToUid + ",extendInfo:" + extendInfo);
        String desc = ""; // 用于无特殊需求情况下的特殊广播显示
        // bcType 0 leaves desc empty. bcTypes 2 and 3 store the map for later and leave desc
        // empty. bcTypes 4, 5 and 6 pass the map through untouched. Any other type with extendInfo
        // must carry desc, name and ch_id, which getTargetDesc fills into the template.
        if (extendInfo != null && bcType != 0) {
            if (bcType == 2) {
                giftExtendInfo = extendInfo; // 保存最新的精简数据
            } else if (bcType == 3) {
                treasureExtendInfo = extendInfo; // 保存最新的精简数据
            } else if (bcType != 4 && bcType != 5 && bcType != 6) {
                String name = extendInfo.get(EXTEND_INFO_CH_NAME);
                String chId = extendInfo.get(EXTEND_INFO_CH_ID);
                String left = extendInfo.get("left");
                desc = getTargetDesc(extendInfo.get(EXTEND_INFO_DESC), name, chId, left);
            }
        }
        // currentItem is a separate instance from the queued one, so settings made later on the
        // queued item, such as its time, do not appear in currentItem.
        currentItem = new BroadCastItem(fromNick, type, num, comboNum, level,
                sid, bcType, toNick, desc, extendInfo);
        addDiamondBroadcast(fromNick, type, num, comboNum, level, sid, bcType, toNick, desc, extendInfo);
    }

    /**
     * Builds a bcType 7 item with 8000 ms, the event's ssid and, as topAsid, the event's uid. It
     * becomes currentItem and goes straight onto the queue, without passing through
     * onComboAllChannelNotify.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onHourRankBC(UserSessionEvent event) {
        String nickName = event.mNickName;
        long topAsid = event.uid;
        long sid = event.mSid;
        long ssid = event.mSsid;
        MLog.info(TAG, "onHourRankBC n=" + nickName + ",s=" + sid + ",as=" + topAsid);
        // An empty map rather than null is passed, so case 7's showCommonY2aAnimation finds no
        // animation keys and returns.
        BroadCastItem item = new BroadCastItem(nickName, 0, 0, 0, 0,
                sid, 7, "", "", new HashMap<String, String>());
        item.time = 8000;
        item.ssid = ssid;
        item.topAsid = topAsid;
        currentItem = item;
        BroadCastQueue.newInstance().addBroadCastEntity(item);
    }

    private void fadeInLayout() {
        final Animation fadeIn = AnimationUtils.loadAnimation(context,
                R.anim.fade_in);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        rootLayout.startAnimation(fadeIn);
    }

    /**
     * 生成特定区域的随机点
     */
    private PointF getRandomPointInCircle() {
        if (random == null) {
            random = new Random();
        }
        float y = 13.5f;
        // rx^2+ry^2 = 182.25;
        float x = y * random.nextFloat();
        float realY = (float) Math.sqrt(182.25 - x * x);
        PointF outputPoint = new PointF();
        outputPoint.x = x + 13.5f - y * random.nextFloat(); // 左或者右
        outputPoint.y = 13.5f - realY + y * random.nextFloat(); // 上下
        return outputPoint;
    }

    /**
     * Shared by the root, the jump image and banners created by showSvgaBroadcast and
     * initBroadcast; all of them lead to handleBcClick.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleBcClick();
        }
    };

    private void fadeOutLayout() {
        final Animation fadeOut = AnimationUtils.loadAnimation(context,
                R.anim.fade_out);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        rootLayout.startAnimation(fadeOut);
    }

    /**
     * Posted only by showBroadcast's case 3, and removed by onBroadCastNotify before the next item
     * is shown.
     */
    protected Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private void updateIv(float offset) {
        flashLight.setTranslationX(offset);
    }

    /**
     * Each call replaces the animator field, so onDestory can end only the most recent animation.
     */
    private void anim(long duration, ValueAnimator.AnimatorUpdateListener updateListener
            , Animator.AnimatorListener listener, float... flashPx) {
        animator = ValueAnimator.ofFloat(flashPx).setDuration(duration);
        animator.addUpdateListener(updateListener);
        animator.addListener(listener);
        animator.start();
    }

    /**
     * 用直播间名称、短号和剩余数填充描述模版，并去掉跳转链接部分
     */
    private String getTargetDesc(String desc, final String name, String chId, String left) {
        desc = desc.replace("[name]", !isLandscape && name.length() >= 7 ? name.substring(0, 7) : name);
        desc = desc.replace("[short_chId]", chId);
        if (left != null) {
            desc = desc.replace("[left]", left);
        }
        if (desc.contains("yy://")) {
            return desc.substring(0, desc.indexOf("yy://"));
        }
        return desc;
    }

    /**
     * On each channel join, updates key1 and sets the root's top margin to 56dp for official
     * programs or 48dp otherwise.
     */
    @BusEvent(sync = true)
    public void onJoinChannelSuccess(final ChannelInfoLoadEvent event) {
        final ChannelInfo info = event.getInfo();
        if (!initView()) {
            return;
        }

        HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(info.topSid)); // 频道id

        boolean isOfficial = CoreManagerBase.getCore(ChannelOfficialInfoCore.class).isOfficialProgram(info.topSid);
        // Changes the params object the root currently holds, which is the cached portraitParams
        // or landscapeParams, so only the orientation in use gets the new margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        if (isOfficial) {
            params.topMargin = (int) DisplayUtils2.convertDpToPixel(56, context);
        } else {
            params.topMargin = (int) DisplayUtils2.convertDpToPixel(48, context);
        }
    }

    // region 广播提示的显示和隐藏
    public void show() {
        if (mRoot != null) {
            mRoot.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides the root and the star-task section; overlays are hidden separately by
     * onBroadCastNotify.
     */
    public void hide() {

        if (mRoot != null) {
            mRoot.setVisibility(View.INVISIBLE);
        }
        if (starTaskLayout != null) {
            starTaskLayout.setVisibility(View.INVISIBLE);
        }
    }
    // endregion

    // region 横竖屏处理
    private boolean isLandscape;

    /**
     * Before init, only the stub's params are swapped, so the root inflates with the right ones.
     * After init, the root gets the cached params and both overlays get new centre params, centred
     * horizontally only in landscape.
     */
    public void onOrientationChanges(boolean isLandscape) {
        this.isLandscape = isLandscape;
        if (mRoot == null) {
            if (isLandscape && rootStub != null) {
                rootStub.setLayoutParams(getLandscapeLayout());
            } else {
                if (rootStub != null) {
                    rootStub.setLayoutParams(getPortraitLayout());
                }
            }
            return;
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("dev002", "orientationChange come on::isLandscape::" + isLandscape);
        }
        if (isLandscape) {
            mRoot.setLayoutParams(getLandscapeLayout());
            centerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            centerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            if (bcAnimationView != null) {
                bcAnimationView.setLayoutParams(centerLayoutParams);
            }
            if (broadcastView != null) {
                broadcastView.setLayoutParams(centerLayoutParams);
            }
        } else {
            mRoot.setLayoutParams(getPortraitLayout());
            centerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (bcAnimationView != null) {
                bcAnimationView.setLayoutParams(centerLayoutParams);
            }
            if (broadcastView != null) {
                broadcastView.setLayoutParams(centerLayoutParams);
            }
        }
    }

    /**
     * Creates portraitParams once, with a top margin chosen from the channel current at that
     * moment, and reuses it afterwards. A current channel info is required on that first call.
     */
    protected ViewGroup.LayoutParams getPortraitLayout() {
        if (portraitParams == null) {
            portraitParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (CoreManagerBase.getCore(ChannelOfficialInfoCore.class).isOfficialProgram(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid)) {
                // 官方节目频道下移一些
                portraitParams.topMargin = (int) DisplayUtils2.convertDpToPixel(56, context);
            } else {
                portraitParams.topMargin = (int) DisplayUtils2.convertDpToPixel(48, context);
            }
        }
        if (rootLayout != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
            // In portrait the background stretches to full width.
            rootLayout.setMinimumWidth(-1);
            // Each call also resizes rootLayout once it exists: in portrait the background fills
            // the width and its minimum width is cleared to -1.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return portraitParams;
    }

    /**
     * Same one-time creation and margin rule as getPortraitLayout.
     */
    protected ViewGroup.LayoutParams getLandscapeLayout() {
        if (landscapeParams == null) {
            landscapeParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (CoreManagerBase.getCore(ChannelOfficialInfoCore.class).isOfficialProgram(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid)) {
                // 官方节目频道下移一些
                landscapeParams.topMargin = (int) DisplayUtils2.convertDpToPixel(56, context);
            } else {
                landscapeParams.topMargin = (int) DisplayUtils2.convertDpToPixel(48, context);
            }
        }
        if (rootLayout != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // In landscape the background wraps its content but is at least 320dp wide.
            rootLayout.setMinimumWidth((int) DisplayUtils2.convertDpToPixel(320, context));
        }


        return landscapeParams;
    }

    /**
     * Overlays are removed from viewGroup, released and nulled, so the next broadcast creates
     * fresh ones. Unlike onDestory, the queue and handler are left running.
     */
    public void onPause() {
        if (bcAnimationView != null) {
            viewGroup.removeView(bcAnimationView);
            bcAnimationView.onDestroy();
            bcAnimationView = null;
        }
        if (broadcastView != null) {
            viewGroup.removeView(broadcastView);
            broadcastView.onDestroy();
            broadcastView = null;
        }
        isShowing = false;
    }

    /**
     * Full teardown: removes and destroys both overlays, ends the flash animator, clears
     * pendingQueue, cancels every handler callback, unregisters from CoreManagerBase, and calls
     * onDisponse on BroadCastQueue. Event unbinding is separate, done through onEventUnBind.
     */
    public void onDestory() {
        if (bcAnimationView != null) {
            viewGroup.removeView(bcAnimationView);
            bcAnimationView.onDestroy();
            bcAnimationView = null;
        }
        if (broadcastView != null) {
            viewGroup.removeView(broadcastView);
            broadcastView.onDestroy();
            broadcastView = null;
        }
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
        pendingQueue.clear();
        isShowing = false;

        // Passing null removes every pending runnable, including a scheduled hideRunnable and
        // showFlashRunnable.
        handler.removeCallbacksAndMessages(null);
        CoreManagerBase.removeClient(this);
        if (loveHelper != null) {
            loveHelper.destroy();
        }
        // After this, anything that needs context, such as dialogs, new overlays or week-star
        // colours, can no longer work.
        context = null;
        giftExtendInfo = null;
        BroadCastQueue.newInstance().onDisponse();
    }

    @BusEvent(sync = true)
    public void onQueryMobPushRsp(final UserAnchorPair event) {
        onQueryMobPushRsp(event.getUid(), event.getAnchorid(), event.getExtendInfo());
    }

    /**
     * Acts on extendInfo's type. "3" is a true-love upgrade that may append a channel message. "6"
     * feeds onComboAllChannelNotify as bcType 3 with fixed placeholder names and -1 numbers, so
     * extendInfo becomes treasureExtendInfo for the star-task banner. Other types, an empty type,
     * or an empty or null map do nothing.
     */
    public void onQueryMobPushRsp(long uid, long anchorid, Map<String, String> extendInfo) {
        if (!initView()) {
            return;
        }

        if (extendInfo != null && extendInfo.size() > 0) {
            String type = extendInfo.get("type");
            if (TextUtils.isEmpty(type)) {
                return;
            }
            if ("3".equals(type)) {
                // The medal flag and background level are set only when the logged-in user is not
                // broadcasting from mobile.
                if (!CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                    CoreManagerBase.getCore(TrueLoveCore.class).setMedalFlag(true);
                    TrueLoveMedalHelper.instance().setBgLevel(extendInfo.get("bglevel"));
                }
                // A message is appended only when level is greater than prevlevel. For example,
                // level 5 with prevlevel 4 appends the name for 5 with the icon for
                // showDuanweiLevel; an equal or lower level appends nothing.
                int level = StringUtils.safeParseInt(extendInfo.get("level"));
                int prevLevel = StringUtils.safeParseInt(extendInfo.get("prevlevel"));
                int showBlevel = StringUtils.safeParseInt(extendInfo.get("showDuanweiLevel"));

                if (level > prevLevel) {
                    String name = TrueLoveMedalHelper.instance()
                            .getTrueloveDuanweiName(level);
                    // 插入消息
                    TrueLoveMessage msgBuilder = trueLoveUpgrade(name, showBlevel);
                    CoreManagerBase.getCore(BaseChannelCore.class).appendChannelMsg(msgBuilder);
                    if (TrueLoveMedalHelper.getTrueLoveInfo() != null) {
                        TrueLoveMedalHelper.getTrueLoveInfo().v5duanweiLv =
                                String.valueOf(level);
                        TrueLoveMedalHelper.getTrueLoveInfo().showDuanweiLevel =
                                String.valueOf(level);
                    }
                }

            } else if ("6".equalsIgnoreCase(type)) {
                onComboAllChannelNotify("fromNick", -1, -1, -1, -1, -1, 3, "toNick", 0, extendInfo);
            }
        }

    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onPRedPacketGoldBC(final UidMapEvent event) {
        String skey1toName = event.fromName;
        String skey2toName = event.toName;
        Uint32 frameuid = event.fromUid;
        Uint32 touid = event.toUid;
        Uint32 skey2 = event.roomId;
        Map<String, String> map = event.extras;

        if (!initView()) {
            return;
        }

        // Passed as bcType 4. The event's fromUid, converted with intValue, is the sid, and it
        // later becomes channelSid for the banner and its click.
        onComboAllChannelNotify(
                skey1toName,
                -1,
                -1,
                -1,
                -1,
                frameuid.intValue(),
                4,
                skey2toName,
                0,
                map);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onPRedPacketDiamondBC(final ShareInfoEvent event) {
        String fromName = event.title;
        String toName = event.subtitle;
        Uint32 fromUid = event.sequence;
        Uint32 toUid = event.flags;
        Uint32 roomId = event.code;
        Map<String, String> map = event.extendInfo;

        if (!initView()) {
            return;
        }

        // Passed as bcType 5, with the event's sequence value as the sid, in the same way as
        // onPRedPacketGoldBC.
        onComboAllChannelNotify(
                fromName,
                -1,
                -1,
                -1,
                -1,
                fromUid.intValue(),
                5,
                toName,
                0,
                map);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onPRedPacketDiamondRemindBC(final KeyValueMapEvent event) {
        onPRedPacketDiamondRemindBC(event.title, event.extras);
    }

    /**
     * Shows the red-packet tip over viewGroup unless the logged-in user is live on mobile.
     */
    public void onPRedPacketDiamondRemindBC(String tip, Map<String, String> extendInfo) {
        if (!initView()) {
            return;
        }
        if (CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            return;
        }
        // context must be an Activity here because it is cast for attach; redPacketTip was created
        // by init through initView.
        redPacketTip.attach((Activity) context);
        redPacketTip.create(null, viewGroup);
        redPacketTip.showTip(tip);
    }

    /**
     * Case-insensitive match on "1", "2" or "3". Null or anything else, for example "4", gives the
     * one-star label.
     */
    private String getTreasureStarTaskLevel(String targetClass) {
        if ("1".equalsIgnoreCase(targetClass)) {
            return "一星级";
        }
        if ("2".equalsIgnoreCase(targetClass)) {
            return "二星级";
        }
        if ("3".equalsIgnoreCase(targetClass)) {
            return "三星级";
        }
        return "一星级";
    }

    @BusEvent(sync = true)
    public void onSwipeVertical(SwipeVerticalEvent mSwipeVerticalEvent) {
        if (!initView()) {
            return;
        }
        // Any existing overlay is removed and destroyed, and BroadCastQueue gets onDisponse. When
        // neither overlay exists, nothing happens and the queue is left as it was.
        if (bcAnimationView != null) {
            if (pendingQueue.size() > 0) {
                pendingQueue.clear();
            }
            // 暂停头部队列
            BroadCastQueue.newInstance().onDisponse();
            // 回收试图资源
            viewGroup.removeView(bcAnimationView);
            bcAnimationView.onDestroy();
            bcAnimationView = null;
        }
        if (broadcastView != null) {
            if (pendingQueue.size() > 0) {
                pendingQueue.clear();
            }
            // 暂停头部队列
            BroadCastQueue.newInstance().onDisponse();
            // 回收试图资源
            viewGroup.removeView(broadcastView);
            broadcastView.onDestroy();
            broadcastView = null;
        }
    }


    /**
     * Builds "<from>在<to>直播间…" with both names cut to 7 chars and a 20dp red-packet image over the
     * red_packet_flag tag.
     */
    private SpannableString getRedPacketSpannableString(String fromNick, String toNick) {
        // Either name being null empties fromNick. A null toNick is still concatenated and appears
        // as the text null.
        if (null == fromNick || null == toNick) {
            fromNick = "";
        }
        final String imageTag = "red_packet_flag";
        String imageContent = (fromNick.length() >= 7 ? fromNick.substring(0, 7) : fromNick) + "在"
                + (toNick != null && toNick.length() >= 7 ? toNick.substring(0, 7) : toNick)
                + "直播间任性狂撒巨额" + imageTag + " 啦！";

        final SpannableString sb = new SpannableString(imageContent);
        Pattern pattern = Pattern.compile(imageTag);
        Matcher m = pattern.matcher(imageContent);

        int width = (int) DisplayUtils2.convertDpToPixel(20, context);
        int height = (int) DisplayUtils2.convertDpToPixel(20, context);

        while (m.find()) {
            BitmapDrawable drawable = BitmapUtils.getBitmapDrawableFromResource(width, height, R.drawable.red_packet_bg);
            drawable.setBounds(0, 0, width, height);
            CustomImageSpan span = new CustomImageSpan(drawable, 2.0f);
            sb.setSpan(span, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sb;
    }

    /**
     * Creates broadcastView once and wires its banner to handleBcClick. Used by the hot-ball,
     * red-packet and hour-rank banners.
     */
    private void initBroadcast() {
        if (broadcastView == null) {
            broadcastView = new BroadcastAnimationView(context);
            viewGroup.addView(broadcastView);
            if (broadcastView.getBanner() != null) {
                broadcastView.getBanner().setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * 通用跳转业务
     */
    private void initBroadcastCommon(final long sid) {
        // Also creates broadcastView when missing, but on every call it rewires the banner click
        // to handleChannelIdClick for this sid. The banner keeps that listener, even for later
        // broadcasts reusing the view, until the view is rebuilt.
        if (broadcastView == null) {
            broadcastView = new BroadcastAnimationView(context);
            viewGroup.addView(broadcastView);
        }
        if (broadcastView.getBanner() != null) {
            broadcastView.getBanner().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleChannelIdClick(sid);
                }
            });
        }
    }

    /**
     * 通用y2a和svga动画播放
     *
     * @param extendInfo map
     * @param item       广播item
     */
    private void showCommonY2aAnimation(Map<String, String> extendInfo, final BroadCastItem item) {
        // Returns unless extendInfo has an svga URL or a y2a path. When both are present, both are
        // played.
        if (extendInfo == null) {
            return;
        }

        if (StringUtils.isEmpty(extendInfo.get(CommonFuncNoticeController.SVGA_URL_KEY))
                && StringUtils.isEmpty(extendInfo.get(CommonFuncNoticeController.Y2A_PATH_KEY))) {
            return;
        }

        initBroadcastCommon(item.sid);
        // Banner text comes from item.spannableContent; when that is null, fixed text and a fixed
        // sid are used instead.
        if (item.spannableContent != null) {
            SpannableString sp = new SpannableString(item.spannableContent);
            broadcastView.setBannerData(item.sid, sp, 100, 100, extendInfo.get(CommonFuncNoticeController.BANNER_BKG_URL_KEY));
        } else {
            SpannableString sp = new SpannableString("no common text");
            broadcastView.setBannerData(123456, sp, 100, 100, extendInfo.get(CommonFuncNoticeController.BANNER_BKG_URL_KEY));
        }

        // 播放y2a
        final String y2aPath = extendInfo.get(CommonFuncNoticeController.Y2A_PATH_KEY);
        if (!StringUtils.isEmpty(y2aPath)) {
            MLog.info("devanim", "play common y2a animation ! path=" + y2aPath);
            broadcastView.playCommonY2aAnimation(y2aPath);
        }

        // 播放svga
        final String svgaPath = extendInfo.get(CommonFuncNoticeController.SVGA_URL_KEY);
        if (!StringUtils.isEmpty(svgaPath)) {
            MLog.info("devanim", "play common svga animation ! path=" + svgaPath);
            broadcastView.playCommonSvgaAnimation(svgaPath);
        }

        centerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isLandscape()) {
            centerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        broadcastView.setLayoutParams(centerLayoutParams);
        broadcastView.setVisibility(View.VISIBLE);
    }

    /**
     * 热气球之约广播，hotballType为5、6时是樱花广播
     */
    private void showHotballBroadcast(String name, String anchorName, long sid, int hotballType, String left){
        // Nothing is shown unless both names are present. The user name is cut to 8 chars and the
        // anchor name to 7.
        if (name != null  && anchorName != null) {
            if (name.length() >= 8) {
                name = name.substring(0, 8);
            }
            if (anchorName.length() >= 7) {
                anchorName = anchorName.substring(0, 7);
            }
            SpannableString sp = null;
            // Types 3 and 4 use the balloon text; when left is given it gets a leading pad and the
            // remaining-box count. Types 5 and 6 use the cherry-blossom text with sid cut to its
            // first 9 digits, so 1234567890 shows as 123456789.
            if (hotballType != 5 && hotballType != 6) {
                if (left == null) {
                    sp = new SpannableString(name + "在" + anchorName + "直播间送出浪漫热气球之约!");
                } else {
                    sp = new SpannableString("      " + name + "在" + anchorName + "直播间送出浪漫热气球之约！还有" + left + "个宝箱等着你来抢！");
                }
            } else {
                String rid = String.valueOf(sid);
                rid = rid.length() > 9 ? rid.substring(0, 9) : rid;
                sp = new SpannableString(String.format("【%s】在频道【%s】送出浪漫奢华的浪漫樱花", name, rid));
                String jsonUrl;
                // Type 6 reads the animation URL stored under "diamond" and type 5 under "gold". A
                // missing URL, a download already in progress, or a file not yet on disk returns
                // without showing; the last case starts the download so a later broadcast can play
                // it.
                if (hotballType == 6) {
                    jsonUrl = CommonPref.getInstance().getString("diamond");
                } else {
                    jsonUrl = CommonPref.getInstance().getString("gold");
                }
                if (StringUtils.isEmpty(jsonUrl)) {
                    MLog.info(TAG, "cherry_blossoms url is null!");
                    return;
                }
                if (TurnTableAnimationResManager.getInstance().urlIsInDownloadQueue(jsonUrl)) {
                    MLog.info(TAG, "cherry_blossoms url is running download!");
                    return;
                }
                String casPath = TurnTableAnimationResManager.getInstance().getY2AFilePath(jsonUrl);
                if (StringUtils.isEmpty(casPath)) {
                    MLog.info(TAG, "cherry_blossoms download res form net!");
                    TurnTableAnimationResManager.getInstance().download(jsonUrl, "", false);
                    return;
                }
            }

            if (broadcastView == null) {
                initBroadcast();
            }
            // The extra setBannerData arguments depend on type: 3 passes 3 and 5, 4 passes 4 and
            // 4, and 5 and 6 pass their own type and a per-type constant.
            if (hotballType == 3) {
                broadcastView.setBannerData(sid, sp, 3, 5, null);
            } else if (hotballType == 4) {
                broadcastView.setBannerData(sid, sp, 4, hotballType, null);
            } else {
                broadcastView.setBannerData(sid, sp, hotballType, hotballType != 5 ?  65282 : 65281, null);
            }

            broadcastView.play();
            centerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (isLandscape()) {
                centerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            broadcastView.setLayoutParams(centerLayoutParams);
            broadcastView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 红包业务
     * @param fromNick 发包用户名字
     * @param toNick 主播名字
     * @param sid 频道id
     * @param type 红包类型
     * @param level 广播等级
     */
    private void showRedPacketBroadcast(String fromNick, String toNick, long sid, int type, int level) {
        // Same overlay pattern as the hot-ball banner: ensure the view exists, set data, play,
        // then centre it in landscape.
        SpannableString sp = getRedPacketSpannableString(fromNick, toNick);
        if (broadcastView == null) {
            initBroadcast();
        }
        broadcastView.setBannerData(sid, sp, type, level, null);
        broadcastView.play();
        centerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isLandscape()) {
            centerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        broadcastView.setLayoutParams(centerLayoutParams);
        broadcastView.setVisibility(View.VISIBLE);
    }

    /**
     * 小时榜第一名广播
     *
     * @param fromNick 主播名字
     * @param sid      频道id
     */
    private void showHourRankBroadcast(String fromNick, long sid) {
        // fromNick must be non-null because its length sets the span bounds.
        SpannableString sp = new SpannableString("恭喜【" + fromNick + "】赢得小时榜第一名，成为本时段最火主播！");
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#fff9d4")), 0, sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Highlights the bracketed nickname, from 2 to length + 4. With "Ann" the text is 26 chars
        // and indices 2-6 hold 【Ann】.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#fbf438")), 2, fromNick.length() + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The fixed tail after the nickname is 20 chars, so length - 14 lands on 第一名: with "Ann",
        // 26 - 14 = 12 covers indices 12-14.
        int num = sp.length() - 11 - 3;
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#fbf438")), num, num + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        if (broadcastView == null) {
            initBroadcast();
        }
        broadcastView.setBannerData(sid, sp, 2, 0, null);

        centerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isLandscape()) {
            centerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        broadcastView.setLayoutParams(centerLayoutParams);
        broadcastView.setVisibility(View.VISIBLE);

        // When getRealBanner returns null, the banner stays visible without the channel-id line or
        // playBannerAnimation; this path never calls play().
        BroadcastLinearLayout banner = broadcastView.getRealBanner();
        if (banner != null) {
            int width = broadcastView.getScreenWidth();
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            int topMargin = DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 43);

            params.topMargin = topMargin;
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            banner.setLayoutParams(params);

            String idString = "频道：" + sid;
            SpannableString idSp = new SpannableString(idString);
            idSp.setSpan(new ForegroundColorSpan(Color.parseColor("#f6f09c")), 0, idSp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            banner.setSid(idSp);
            broadcastView.playBannerAnimation();
        }
    }

    @BusEvent(sync = true)
    public void onGiftButtonClick(final ViewEvent viewEvent) {
        View v = viewEvent.getView();
        if (!initView()) {
            return;
        }

        // Any view event hides the red-packet tip; a null view returns first.
        if (v == null) {
            return;
        }
        if (redPacketTip != null) {
            redPacketTip.hide();
        }
    }

    /**
     * level is the upgrade display name. Each occurrence of the medelIcon word is replaced by the
     * anchor icon for sgyLV through an image span, and the drawable is sized to its intrinsic
     * bounds.
     */
    private TrueLoveMessage trueLoveUpgrade(String level, int sgyLV) {
        TrueLoveMessage msgBuilder = new TrueLoveMessage();
        msgBuilder.channelMessageType = ChannelMessage.ChannelMsgType.TURE_LOVE_UPGRADE_TYPE;
        msgBuilder.text = "恭喜 珍爱团 升级至 " + level + ",主播获得medelIcon认证";
        SpannableStringBuilder sb = new SpannableStringBuilder(msgBuilder.text);

        int drawableRes = TrueLoveMedalHelper.instance().getAnchordBigIconRes(sgyLV);
        BitmapDrawable drawable = ImageLoader2.getBitmapDrawableFromResource(drawableRes, ImageConfigs.defaultImageConfig());
        final String paternName = "medelIcon";
        Pattern pattern = Pattern.compile(paternName);
        Matcher m = pattern.matcher(msgBuilder.text);
        while (m.find()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CustomImageSpan span = new CustomImageSpan(drawable, 2.0f);
            sb.setSpan(span, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        msgBuilder.spannable = sb;

        return msgBuilder;
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onWeekStarBrocastNotify(AvatarInfoEvent event) {
        onWeekStarBrocastNotify(event.roomId, event.uid, event.nickname, event.mIconUrl, event.sign, event.extras);
    }

    public void onWeekStarBrocastNotify(long cid, long anchordUid, String anchordNick, String headUrl, String template,
                                        Map<String, String> extendInfo) {
        if (!initView()) {
            return;
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("dev002", "[onWeekStarBrocastNotify],cid::" + cid + ",anchordNick::" + anchordNick);
        }
        // A nickname over 7 chars becomes its first 7 chars plus "..."; a null nickname becomes
        // empty.
        String nickName = anchordNick != null ? anchordNick : "";
        if (!TextUtils.isEmpty(nickName) && nickName.length() > 7) {
            nickName = nickName.substring(0, 7) + "...";
        }

        // An empty template drops the notification before any text is built or item queued.
        if (TextUtils.isEmpty(template)) {
            return;
        }

        // weekStarSpannable queues the bcType 6 item itself, and weekStarText is assigned only
        // after it returns.
        weekStarText = weekStarSpannable(StringUtils.safeParseInt(String.valueOf(cid)), nickName, headUrl, template, extendInfo);
    }

    /**
     * 周星消息
     *
     * @param cid:房间号
     * @param nickName：主播昵称
     * @param iconUrl：主播头像路径
     * @param template：模板
     * @param extendInfo：扩展信息
     * @return 周星广播文本
     */
    private SpannableString weekStarSpannable(final int cid, final String nickName, final String iconUrl, String template, final Map<String, String> extendInfo) {
        // Fills the template, colours everything after the first char plus the nickname, and puts
        // the icon over #icon_url#. Each path queues one bcType 6 item through
        // onComboAllChannelNotify: immediately when the URL is empty or cached, otherwise from the
        // load callback, so a failed load queues nothing.
        final String cidPatternStr = "#cid#";
        // replaceAll treats #cid# as a regex, which matches literally because it has no special
        // characters.
        String cidTemplate = template.replaceAll(cidPatternStr, "" + cid);
        final String nickNamePatternStr = "#nick_name#";
        final String content = cidTemplate.replace(nickNamePatternStr, nickName);
        final SpannableString sb = new SpannableString(content);
        final String icUrlPatternStr = "#icon_url#";
        int color1 = context.getResources().getColor(R.color.font_color_10);
        int color2 = context.getResources().getColor(R.color.social_color_10);
        sb.setSpan(new ForegroundColorSpan(color1), 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The offset is taken from cidTemplate, where #nick_name# is still unreplaced. It matches
        // content exactly when the placeholder occurs once; only the last occurrence is coloured.
        if (cidTemplate.lastIndexOf(nickNamePatternStr) >= 0) {
            sb.setSpan(new ForegroundColorSpan(color2), cidTemplate.lastIndexOf(nickNamePatternStr), (cidTemplate.lastIndexOf(nickNamePatternStr) + nickName.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (TextUtils.isEmpty(iconUrl)) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("dev002", "[onWeekStarBrocastNotify],iconUrl empty::");
            }
            onComboAllChannelNotify("weekstar_broadcast", -1,
                    -1,
                    -1,
                    -1,
                    cid,
                    6,
                    nickName,
                    0,
                    extendInfo
            );
            return sb;
        } else if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("dev002", "[onWeekStarBrocastNotify],iconUrl not empty::");
        }
        final Pattern pattern = Pattern.compile(icUrlPatternStr);
        final Matcher m = pattern.matcher(content);

        int width = (int) DisplayUtils2.convertDpToPixel(16, context);
        int height = (int) DisplayUtils2.convertDpToPixel(16, context);
        final ImageConfigs imageConfigs = new ImageConfigs(width, height);
        BitmapDrawable oDrawable = ImageLoader2.getBitmapFromCache(iconUrl, imageConfigs);
        // On a cache miss the default image is shown now. The loaded bitmap is cached and set over
        // the same placeholder, and then the item is queued.
        if (oDrawable == null) {
            final BitmapDrawable drawable = BitmapUtils.getBitmapDrawableFromResource(width, height, R.drawable.lr_ic_default_gift);
            Context appContext = BasicConfig.getInstance().getAppContext();
            final int w = width;
            final int h = height;
                ImageLoader2.loadBitmap(appContext, iconUrl,
                        new ImageLoader2.BitmapLoadListener() {
                            @Override
                            public void onResourceReady(Bitmap bitmap) {
                                if (bitmap == null) {
                                    return;
                                }
                                BitmapDrawable bDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(),
                                        bitmap);

                                ImageLoader2.addBitmapToCache(iconUrl, bDrawable, imageConfigs);
                                bDrawable.setBounds(0, 0, w, h);
                                // A new matcher is used because m is consumed by the synchronous
                                // loop at the end of this method.
                                Matcher m = pattern.matcher(content);
                                while (m.find()) {
                                    sb.setSpan(new ImageSpan(bDrawable, ImageSpan.ALIGN_BOTTOM), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                if (MLog.isLogLevelAboveDebug()) {
                                    MLog.debug("dev002", "[onWeekStarBrocastNotify],iconUrl not empty onRespone::");
                                }
                                onComboAllChannelNotify("weekstar_broadcast", -1,
                                        -1,
                                        -1,
                                        -1,
                                        cid,
                                        6,
                                        nickName,
                                        0,
                                        extendInfo
                                );
                            }

                            @Override
                            public void onLoadFailed(Exception e) {
                                if (MLog.isLogLevelAboveDebug()) {
                                    MLog.debug(TAG, "[onErrorResponse],error::" + e);
                                }
                            }
                        });
            oDrawable = drawable;
        } else {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("dev002", "else--[onWeekStarBrocastNotify],iconUrl not empty");
            }
            onComboAllChannelNotify("weekstar_broadcast", -1,
                    -1,
                    -1,
                    -1,
                    cid,
                    6,
                    nickName,
                    0,
                    extendInfo
            );
        }

        oDrawable.setBounds(0, 0, width, height);
        while (m.find()) {
            sb.setSpan(new ImageSpan(oDrawable, ImageSpan.ALIGN_BOTTOM), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        return sb;
    }

    /**
     * Asks the current activity, whereas the root layout uses the isLandscape field set by
     * onOrientationChanges.
     */
    private boolean isLandscape() {
        return ActivityUtilsKt.isLandScape(YYActivityManager.INSTANCE.getCurrentActivity());
    }

    /**
     * Creates the binder once and binds this controller; the binder ignores repeat binds while its
     * invoke flag is set.
     */
    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new DiamondBroadcastViewController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    /**
     * Nothing happens when onEventBind has never run.
     */
    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    private EventBinder eventBinder;

}

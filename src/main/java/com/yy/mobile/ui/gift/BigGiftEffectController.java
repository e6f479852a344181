/*
 * Plays full-screen big-gift animations in a live room and shows the matching sender banners. Gift
 * broadcasts from the plugin bus are filtered and wrapped as BigGiftEntry objects in the
 * "ballon_biggift" queue manager. onExecute later receives each one inside a UiQueueEvent, and
 * enqueueBigGift buffers it in pendingGiftQueue for getEntityInfo to play one at a time. Entries
 * with an empty flashUrl are drawn as PNG frame sequences on a BigGiftEffectTextureView; all
 * others are downloaded, unpacked on YYTaskExecutor and played by a Y2APlayer. View changes go
 * through the main-looper handler, and isEffectRunning plus the player and texture-view callbacks
 * decide when the next gift starts. setViewInfo must run before gifts can show, and deInit
 * releases views, listeners and pending work.
 */
package com.yy.mobile.ui.gift;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.GiftLevelEvent;
import com.duowan.mobile.entlive.events.GiftSelectEvent;
import com.duowan.mobile.entlive.events.UiQueueEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.ShowChangeEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.gift.BigGift.BigGiftBannerView;
import com.yy.mobile.ui.gift.BigGift.BigGiftEffectTextureView;
import com.yy.mobile.ui.gift.BigGift.NobleGiftBannerView;
import com.yy.mobile.ui.streamlight.GiftComboController;
import com.yy.mobile.ui.turntable.TurnTableUtils;
import com.yy.mobile.ui.turntable.core.TurnTableAnimationResManager;
import com.yy.mobile.util.CloseUtils;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yy.y2aplayerandroid.Y2APlayerListener;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.Proxy.LiveModuleManager;
import com.garvato.core.cavalier.TaskCoreProxy;
import com.garvato.core.channel.userinterfaceQueue.QueueManager;
import com.garvato.core.channel.userinterfaceQueue.QueueManagerRegistry;
import com.garvato.core.channel.userinterfaceQueue.QueueMessage;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.gift.GiftProtocol;
import com.garvato.core.gift.config.bean.GiftConfigBean;
import com.garvato.core.messagequeue.newqueue.BroadCastQueueManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class BigGiftEffectController implements EventCompat {

    /**
     * Message codes handled by handler.handleMessage; they must stay distinct because dispatch
     * compares msg.what against each one in turn.
     */
    public static final int MSG_SHOW_BANNER = 1; /* 显示大礼物banner */
    public static final int MSG_HIDE_BANNER = 2; /* 隐藏大礼物banner */
    public static final int MSG_START_ANIMATION = 3; /* 开始播放序列帧*/
    public static final int MSG_HIDE_NOBLE_BANNER = 4; /* 隐藏贵族礼物Banner */
    public static final int MSG_SHOW_GIFT_BANNER = 5; /* 显示礼物Banner*/
    public static final int MSG_INIT_SVGA_PLAY = 6; /* 开始播放SVGA*/
    public static final int MSG_INIT_ZIP_PLAY = 7; /* 播放PngFrame の ZIP格式*/
    public static final int MSG_PLAY_CACHED_SVGA = 8; /*播放解压后的SVGA*/
    public static final int MSG_HIDE_ALL_BANNERS = 9; /* 隐藏所有面板*/
    public static final int PLAY_SVGA = 10;

    private final static String TAG = "BigGiftEffectController";
    static final int PLAY_TYPE_NONE = 0;
    static final int DEFAULT_SVGA_TYPE = 0;
    /**
     * Return values of getPlayType: ZIP when flashUrl is empty, SVGA for any other value.
     */
    private final static int PLAY_TYPE_ZIP = 1;
    private final static int PLAY_TYPE_SVGA = 2;

    /**
     * Banner offset from the bottom and height of the frame-sequence backdrop, both in dp and
     * converted to pixels with DisplayUtils2 when the views are built.
     */
    private static final int BANNER_BOTTOM_MARGIN_DP = 50;
    private final static int ZIP_BANNER_HEIGHT_DP = 250;

    private RelativeLayout rootLayout;//根布局
    private RelativeLayout effectContainer;//大礼物出现的父容器
    private LinearLayout zipBannerLayout;//用于PngFrame显示
    private BigGiftBannerView bigGiftBanner;
    private BigGiftBannerView svgaGiftBanner;

    private LinearLayout nobleBannerLayout;
    private NobleGiftBannerView nobleGiftBanner;
    private Context mContext;
    /**
     * Gift now playing; set by getEntityInfo and read by the handler branches, startAnimation and
     * playZipAnimation.
     */
    private BigGiftEntry currentGift;
    /**
     * Gifts delivered by the queue manager but not yet played; a concurrent queue because it is
     * added to, polled and cleared from several callbacks.
     */
    public ConcurrentLinkedQueue<BigGiftEntry> pendingGiftQueue = new ConcurrentLinkedQueue<BigGiftEntry>();
    int bottom = 0;
    /**
     * Any download failure posts MSG_HIDE_NOBLE_BANNER, which hides the SVGA banners and, if no
     * effect is running, starts the next pending gift.
     */
    ErrorListener downloadErrorListener = new ErrorListener() {
        @Override
        public void onErrorResponse(RequestError error) {
            MLog.info(TAG, "xyz " + TAG + " ResDownload is Error！");
            if (handler != null) {
                handler.sendEmptyMessage(MSG_HIDE_NOBLE_BANNER);
            }
        }
    };

    ProgressListener downloadProgressListener = new ProgressListener() {
        @Override
        public void onProgress(DownloadProgress progress) {
        }
    };

    private EventBinder eventBinder;

    private boolean isLandscape = false; // 是否是横屏
    /**
     * svgaFilePath and currentSvgaType describe the file being downloaded or unpacked; the
     * response listener and background runnables read these instead of currentGift.
     */
    private String svgaFilePath = "";
    /**
     * zipDownloadTarget and isZipDownload are set by downloadAndUnZip and tell
     * downloadResponseListener what kind of file finished downloading.
     */
    private String zipDownloadTarget = "";
    private boolean isZipDownload = false;
    private int currentSvgaType = 0;
    /**
     * Set only when a chat-input switch hid effectContainer, so closing the input shows the
     * container again only if it was hidden here.
     */
    private boolean chatInputHidden = false;
    /**
     * True while an animation plays; volatile because player callbacks and the handler both change
     * it. enqueueBigGift and MSG_HIDE_NOBLE_BANNER start the next gift only while it is false.
     */
    private volatile boolean isEffectRunning = false;
    private Y2APlayer mPlayer;
    /**
     * Maps a gift type to whether its y2a archive was unpacked into <dir>/<type>; a missing or
     * false entry makes playSvgaAnimation unpack again. Cleared in deInit.
     */
    private HashMap<Integer, Boolean> unpackedTypes = new HashMap<>();

    /**
     * 高等级礼物的业务类型
     */
    private static final int LEVEL_GIFT_BUSINESS_ID = 17;

    /**
     * Effect directory plus a trailing separator, built once in the constructor and used to locate
     * noble <type>.y2a files.
     */
    private StringBuffer bigGiftDirPath = new StringBuffer();

    /**
     * 功能：在主线程处理播放动画的消息
     */
    private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper()) {
        // Single place where views change; background runnables and player callbacks post here so
        // that views are only touched on the main looper.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_BANNER) {
                // 显示Banner
                if (currentGift != null) {
                    // The noble level defaults to "0" when extend has no "noble" key, and
                    // StringUtils.safeParseInt converts it to the int passed to the banner.
                    String noble = "0";
                    if (currentGift.giftConfig.extend.get("noble") != null) {
                        noble = currentGift.giftConfig.extend.get("noble");
                    }

                    // The gift name comes from the gift config for the entry type; a missing
                    // config item leaves the name empty.
                    GiftConfigItemBase giftConfigItem = GiftConfigParser.getInstance().getGiftConfigItemByType(currentGift.bigGiftInfo.type);
                    String giftName = "";
                    if (giftConfigItem != null) {
                        giftName = giftConfigItem.name;
                    }

                    String GiftIconPath = GiftConfigParser.getInstance().getGiftIconPath(currentGift.bigGiftInfo.type);

                    zipBannerLayout.setVisibility(View.VISIBLE);
                    bigGiftBanner.setBannerInfo(currentGift.giftConfig.fromName, giftName, GiftIconPath, StringUtils.safeParseInt(noble));
                    /** 需要显示的样式 **/
                    if (!StringUtils2.empty(currentGift.giftConfig.extend) && currentGift.giftConfig.extend.containsKey("client_show_style_tag") && currentGift.giftConfig.extend.get("client_show_style_tag").equals("1") && currentGift.giftConfig.toName != null) {
                        // Used only when extend has client_show_style_tag equal to "1" and a
                        // recipient is set. The span colours only the name: toName "abc" gives "送
                        // abc" with indices 2 to 5 coloured.
                        String toName = currentGift.giftConfig.toName;
                        SpannableString sp = new SpannableString("送 " + toName);
                        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffda81")), 2, 2 + (toName).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        bigGiftBanner.setGiftAreaText(sp);
                    }

                    bigGiftBanner.getBannerView().setVisibility(View.VISIBLE);
                    // Announces the banner change with ShowChangeEvent(false); of all the handler
                    // branches, only MSG_HIDE_NOBLE_BANNER posts it with true.
                    EventBus.getDefault().post(new ShowChangeEvent(false));
                }
            } else if (msg.what == MSG_HIDE_BANNER) {
                // 隐藏
                zipBannerLayout.setVisibility(View.INVISIBLE);
                bigGiftBanner.getBannerView().setVisibility(View.INVISIBLE);
                // The effect counts as finished here only when the texture view reports
                // STATE_CURRENT 2; in that case a waiting gift starts at once instead of
                // ShowChangeEvent being posted.
                if (BigGiftEffectTextureView.STATE_CURRENT == 2) {
                    isEffectRunning = false;
                }
                MLog.info(TAG, "HIDESHADEANDBANNER is RunningEffect =" + isEffectRunning + " size =" + pendingGiftQueue.size());
                if (BigGiftEffectTextureView.STATE_CURRENT == 2 && pendingGiftQueue.size() > 0) {
                    MLog.info(TAG, "HIDESHADEANDBANNER message PAUSE");
                    getEntityInfo();
                } else {
                    EventBus.getDefault().post(new ShowChangeEvent(false));
                }
            } else if (msg.what == MSG_START_ANIMATION) {
                if (currentGift != null) {
                    startAnimation();
                }
            } else if (msg.what == MSG_HIDE_NOBLE_BANNER) {
                if (svgaGiftBanner != null) {
                    svgaGiftBanner.getBannerView().setVisibility(View.INVISIBLE);
                }
                if (nobleGiftBanner != null) {
                    nobleGiftBanner.getNobleGiftBannerView().setVisibility(View.INVISIBLE);
                }
                if (nobleBannerLayout != null) {
                    nobleBannerLayout.setVisibility(View.INVISIBLE);
                }
                EventBus.getDefault().post(new ShowChangeEvent(true));
                // Advances the queue after an SVGA gift stops, fails to download or fails to
                // unpack; the isEffectRunning check keeps it from starting a gift over one that is
                // still playing.
                if (pendingGiftQueue.size() > 0 && !isEffectRunning) {
                    getEntityInfo();
                }
            } else if (msg.what == MSG_SHOW_GIFT_BANNER) {
                //显示礼物banner
                String noble = "0";
                if (currentGift.giftConfig.extend.get("noble") != null) {
                    noble = currentGift.giftConfig.extend.get("noble");
                }
                // Entry types carry a count tier in steps of 10000 (see addNobleGiftToQueue), so
                // the base gift id is type % 10000 and the tier is type / 10000; for example,
                // 20105 gives gift 105 and tier 2.
                int type = (currentGift.bigGiftInfo.type) % 10000;
                if (nobleBannerLayout != null && !GiftConfigParser.getInstance().isNobleGift(type)) {
                    nobleBannerLayout.setVisibility(View.VISIBLE);
                }

                if (!GiftConfigParser.getInstance().isNobleGift(type)) {
                    //小礼物的Banner
                    GiftConfigItemBase smallGiftConfigItem = GiftConfigParser.getInstance().getGiftConfigItemByType(type);
                    String giftName = "";
                    if (smallGiftConfigItem != null) {
                        giftName = smallGiftConfigItem.name;
                    }

                    String GiftIconPath = GiftConfigParser.getInstance().getGiftIconPath(type);

                    EventBus.getDefault().post(new ShowChangeEvent(false));
                    /** 显示礼物banner  **/
                    if (svgaGiftBanner != null) {
                        svgaGiftBanner.setBannerInfo(currentGift.giftConfig.fromName, giftName, GiftIconPath, StringUtils.safeParseInt(noble));
                        /** 需要显示的样式 **/
                        if (!StringUtils2.empty(currentGift.giftConfig.extend) && currentGift.giftConfig.toName != null) {
                            if (currentGift.giftConfig.extend.containsKey("client_show_style_tag") && currentGift.giftConfig.extend.get("client_show_style_tag").equals("1")) {
                                String toName = null;
                                // Recipient names are cut to 5 characters for this banner, so
                                // "abcdefg" becomes "abcde" and the coloured span covers indices 2
                                // to 7.
                                if (currentGift.giftConfig.toName.length() > 5) {
                                    toName = currentGift.giftConfig.toName.substring(0, 5);
                                } else {
                                    toName = currentGift.giftConfig.toName;
                                }
                                SpannableString sp = new SpannableString("送 " + toName);
                                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffdd00")), 2, 2 + (toName).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                svgaGiftBanner.setGiftAreaText(sp);
                            }
                        }
                        svgaGiftBanner.getBannerView().setVisibility(View.VISIBLE);
                    }
                } else {
                    //贵族礼物的Banner
                    if (nobleGiftBanner != null) {
                        int nobleLevel = StringUtils.safeParseInt(currentGift.giftConfig.extend.get("noble"));
                        // The quotient is the tier set in addNobleGiftToQueue: 1 for 10 gifts, 2
                        // for 100 gifts, 0 for any other count.
                        int count = currentGift.bigGiftInfo.type / 10000;
                        nobleGiftBanner.setBannerContent(nobleLevel, currentGift.giftConfig.fromName, count);//显示底部贵族礼物Banner
                        nobleGiftBanner.getNobleGiftBannerView().setVisibility(View.VISIBLE);
                    }

                }
            } else if (msg.what == MSG_INIT_SVGA_PLAY) {//播放一个新的SVGA
                // initSvgaPlay builds the player and its banners only on the first call; later
                // gifts reuse them.
                initSvgaPlay();//第一步：初始化播放器和banner
                // Entries with showBanner play webUrl directly and skip the download and unpack
                // steps.
                if (currentGift.showBanner) {
                    playAnimationWithPath(currentGift.bigGiftInfo.webUrl);
                } else {
                    // The local file name is the last path segment of flashUrl, so ".../a/105.zip"
                    // becomes "<effect dir>/105.zip".
                    String destPath = getZipFilePath(currentGift.bigGiftInfo.flashUrl);//第二步：获取svga的下载路径
                    if (!FileUtils.isFileExisted(destPath)) {
                        // Stored before the download starts because downloadResponseListener and
                        // the unpack runnables read these fields, not currentGift.
                        currentSvgaType = currentGift.bigGiftInfo.type;
                        svgaFilePath = destPath;
                        downloadAndUnZip(currentGift.bigGiftInfo.flashUrl, destPath, currentGift.bigGiftInfo.type);//第三步：下载svga文件
                    } else {
                        //判断是否是贵族礼物
                        if (currentGift.bigGiftInfo.giftType == GiftConfigParser.BigGiftInfo.GiftType.NobleGift) {
                            StringBuffer svgaPathBuffer = new StringBuffer();
                            svgaPathBuffer.append(bigGiftDirPath.toString());
                            svgaPathBuffer.append(currentGift.bigGiftInfo.type);
                            svgaPathBuffer.append(".y2a");
                            if (FileUtils.isFileExisted(svgaPathBuffer.toString())) {
                                playSvgaAnimation(svgaPathBuffer.toString(), currentGift.bigGiftInfo.type);
                            } else {
                                //unpack SVGA from zip.
                                currentSvgaType = currentGift.bigGiftInfo.type;
                                svgaFilePath = destPath;
                                YYTaskExecutor.execute(unzipSvgaRunnable);//解压SVGA包
                            }
                        } else {
                            playSvgaAnimation(destPath, currentGift.bigGiftInfo.type);//第四步，播放SVGA
                        }
                    }
                }
            } else if (msg.what == MSG_INIT_ZIP_PLAY) {//播放一个zip格式的序列帧
                // Builds the frame-sequence views when none exist yet, then plays from the local
                // zip or downloads it first.
                initZipPlay();
                playZipAnimation();
            } else if (msg.what == MSG_PLAY_CACHED_SVGA) {//解压完成后播放SVGA
                // Posted by doUnPackSvgaRes with the source file path in obj and the gift type in
                // arg1.
                String path = (String) msg.obj;
                int svgaType = msg.arg1;
                playSvgaAnimation(path, svgaType);
            } else if (msg.what == MSG_HIDE_ALL_BANNERS) {
                // Sent from onDestroyed; hides each SVGA banner that is still visible but does not
                // start another gift.
                if (svgaGiftBanner != null) {
                    if (svgaGiftBanner.getBannerView().getVisibility() == View.VISIBLE) {
                        svgaGiftBanner.getBannerView().setVisibility(View.INVISIBLE);
                    }
                }

                if (nobleGiftBanner != null) {
                    if (nobleGiftBanner.getNobleGiftBannerView().getVisibility() == View.VISIBLE) {
                        nobleGiftBanner.getNobleGiftBannerView().setVisibility(View.INVISIBLE);
                    }
                }

                if (nobleBannerLayout != null) {
                    if (nobleBannerLayout.getVisibility() == View.VISIBLE) {
                        nobleBannerLayout.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (msg.what == PLAY_SVGA) {
                // Posted by SvgaUnpackTask with the .a2m path; the null check covers a player
                // already closed by deInit.
                String path = (String) msg.obj;
                if (mPlayer != null) {
                    mPlayer.load(path);
                    mPlayer.play(1, 1);
                }
            }
        }
    };

    /**
     * Player callbacks drive the SVGA gift cycle: a successful load shows the banner, a successful
     * play marks the effect as running, and a stop after that hides the banners and moves to the
     * next gift.
     */
    private Y2APlayerListener y2APlayerListener = new Y2APlayerListener() {
        @Override
        public void onLoaded(int errorCode) {
            MLog.info(TAG, "xyz " + TAG + " onLoaded errorCode=" + errorCode);
            if (errorCode == 0) {
                handler.sendEmptyMessage(MSG_SHOW_GIFT_BANNER);//显示Banner
            }
        }

        @Override
        public void onPlayed(int errorCode) {
            MLog.info(TAG, "xyz " + TAG + " onPlayed errorCode=" + errorCode);
            if (errorCode == 0) {//=0 才开始执行动画
                isEffectRunning = true;
            }
        }

        @Override
        public void onStopped() {
            // Only a stop that follows a successful onPlayed advances the queue through
            // MSG_HIDE_NOBLE_BANNER.
            if (isEffectRunning) {
                MLog.info(TAG, "xyz " + TAG + " Player onStopped!");
                mPlayer.stop();
                isEffectRunning = false;
                handler.sendEmptyMessage(MSG_HIDE_NOBLE_BANNER);
            }
        }

        @Override
        public void onDestroyed() {
            // Destroying the player clears the running flag and hides the banners without starting
            // another gift.
            isEffectRunning = false;
            if (handler != null) {
                handler.sendEmptyMessage(MSG_HIDE_ALL_BANNERS);
            }
        }

    };


    /**
     * Registers with CoreManagerBase and caches the effect directory path; deInit calls
     * removeClient to undo the registration.
     */
    public BigGiftEffectController() {
        CoreManagerBase.addClient(this);
        bigGiftDirPath.append(BasicConfig.getInstance().getBigGiftEffectDir());
        bigGiftDirPath.append(File.separator);
    }

    /**
     * 功能：绑定view和初始化一些数据
     *
     */
    public void setViewInfo(Context context, RelativeLayout relativeLayout) {
        // context must be an Activity, because it is cast to turn on hardware acceleration for its
        // window.
        mContext = context;
        ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        rootLayout = relativeLayout;
        // Adds effectContainer to relativeLayout; mContext and rootLayout have to be assigned
        // first, since initBigGiftEntiry returns early without a context.
        initBigGiftEntiry();
        // Restarts both queue managers; "ballon_biggift" is the one that the add*ToQueue methods
        // feed.
        QueueManagerRegistry.createQueueManager("ballon_biggift").setStop(false);
        QueueManagerRegistry.createQueueManager("ballon_biggift").start();
        QueueManagerRegistry.createQueueManager("hot_ball_tag").setStop(false);
        QueueManagerRegistry.createQueueManager("hot_ball_tag").start();
    }


    /**
     * 功能：监听付费礼物广播
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onPaidGiftSendBroadcast(GiftSelectEvent giftSelectEvent) {
        // Queues zero or more entries from one broadcast. The cases are checked in order: noble
        // gifts sent more than once, then configured or isbiggift "1" gifts, then prepaid
        // turntable gifts, then vehicle gifts.
        GiftProtocol.PaidGiftBroadcastSingle data = giftSelectEvent.gift;
        //如果当前页面跳过 BigGiftEffectModule 加载 则不显示该礼物动效
        if (LiveModuleManager.getInstance().isSkipModule(BusinessIdHolder.getCurrentBussinessId(),
                "BigGiftEffectModule.BigGiftEffectModule")) {
            MLog.info(TAG, "isSkipModule is true");
            return;
        }

        // The broadcast is dropped unless BasicConfig's phoneType is 2.
        if (BasicConfig.getInstance().phoneType != 2)
            return;
        // A noble gift sent more than once goes down the noble queue path and skips the big-gift
        // checks.
        if (GiftConfigParser.getInstance().isNobleGift(data.type.intValue()) && data.num.intValue() > 1) {
            addNobleGiftToQueue(data);
            return;
        }

        boolean isOrdinaryBigGift = GiftConfigParser.getInstance().getBigGiftInfos().containsKey(data.type.intValue());
        if ((isOrdinaryBigGift) || (data.extend.containsKey("isbiggift") && "1".equals(data.extend.get("isbiggift")))) {
            // When the sender is the logged-in user and GiftComboController's small-combo timeout
            // check passes, the combo button is shown before the gift is queued.
            if (mContext != null
                    && String.valueOf(data.fromId).equals(String.valueOf(LoginUtil.getUid()))
                    && GiftComboController.getInstance().checkSmallComboTimeOut()) {
                openSmallCombo();
            }
            GiftConfigParser.BigGiftInfo bigGiftInfo = GiftConfigParser.getInstance().getBigGiftInfoByType(data.type.intValue());
            // A gift flagged isbiggift that has no BigGiftInfo in the config is not queued.
            if (bigGiftInfo == null) {
                return;
            }

            addBigGiftToQueue(data, bigGiftInfo);
        } else if (TurnTableUtils.isPrePaidGiftBigGiftType(data.type.intValue())) {
            String turnTableGiftUrl = TurnTableAnimationResManager.getInstance().getTurnTableGiftUrl(data.type.toString());
            if (StringUtils2.empty(turnTableGiftUrl)) {
                return;
            }
            // Queues one entry per gift in num, each lasting 5 seconds; num 3 queues three 5 s
            // entries.
            for (int i = 0; i < data.num.intValue(); i++) {
                GiftConfigParser.BigGiftInfo bigGiftInfo = new GiftConfigParser.BigGiftInfo();
                bigGiftInfo.type = data.type.intValue();
                bigGiftInfo.flashUrl = turnTableGiftUrl;
                bigGiftInfo.duration = 5;
                bigGiftInfo.giftType = GiftConfigParser.BigGiftInfo.GiftType.CherryBlossomsGift;
                addBigGiftToQueue(data, bigGiftInfo);
            }
        } else if (GiftConfigParser.getInstance().isVehicleGift(data.type.intValue())) {
            for (int i = 0; i < data.num.intValue(); i++) {
                GiftConfigParser.BigGiftInfo bigGiftInfo = new GiftConfigParser.BigGiftInfo();
                bigGiftInfo.type = data.type.intValue();
                bigGiftInfo.flashUrl = GiftConfigParser.getInstance().getVehicleGift(data.type.intValue()).y2aUrl;
                bigGiftInfo.duration = 5;
                bigGiftInfo.giftType = GiftConfigParser.BigGiftInfo.GiftType.CherryBlossomsGift;
                addBigGiftToQueue(data, bigGiftInfo);
            }
        }
    }

    /**
     * 功能：大礼物加入到消息队列，按播放时长设置delay时间
     */
    protected void addBigGiftToQueue(GiftProtocol.PaidGiftBroadcastSingle data, GiftConfigParser.BigGiftInfo bigGiftInfo) {
        // createQueueManager is called each time to get the "ballon_biggift" manager, the same
        // name that setViewInfo started.
        QueueManager queueManager = QueueManagerRegistry.createQueueManager("ballon_biggift");

        QueueMessage queueMessage = new QueueMessage();
        // duration is in seconds, so 5 s becomes a 5000 ms delay on the QueueMessage.
        queueMessage.delay = bigGiftInfo.duration * 1000;//时间间隔
        BigGiftEntry bigGiftEntry = new BigGiftEntry(data, bigGiftInfo);
        queueMessage.object = bigGiftEntry;

        queueManager.add(queueMessage);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onLevelGiftBroadCast(GiftLevelEvent giftLevelEvent) {

        GiftProtocol.PaidGiftBroadcastSingle data = giftLevelEvent.gift;
        GiftConfigBean giftConfigBeanById = GiftConfigParser.getInstance().getGiftConfigBeanById(data.type.intValue());
        //不是高等级礼物不会显示
        if (giftConfigBeanById == null || giftConfigBeanById.business != LEVEL_GIFT_BUSINESS_ID) {
            return;
        }
        MLog.info(TAG, "onLevelGiftBroadCast");
        addLevelGiftToQueue(data, giftLevelEvent.level);
    }

    protected void addLevelGiftToQueue(GiftProtocol.PaidGiftBroadcastSingle data, int level) {
        GiftConfigBean giftConfigBeanById = GiftConfigParser.getInstance().getGiftConfigBeanById(data.type.intValue());
        // resKey picks the attribute that holds each level's resource id. level is capped at 3, so
        // level 5 uses "attr6".
        String[] resKey = new String[]{"", "attr2", "attr4", "attr6"};
        level = level < resKey.length ? level : resKey.length - 1;
        GiftConfigParser.BigGiftInfo bigGiftInfo = new GiftConfigParser.BigGiftInfo();
        bigGiftInfo.giftType = GiftConfigParser.BigGiftInfo.GiftType.BigGift;
        // Level 1 keeps the gift id and each higher level adds 10000, so gift 105 at level 3
        // becomes 20105; the cache paths built from type therefore differ per level.
        bigGiftInfo.type = data.type.intValue() + (level - 1) * 10000;//根据等级使用不同的id，高一级ID+10000
        bigGiftInfo.flashUrl = GiftConfigParser.getInstance().getResUrlByResId(StringUtils.safeParseInt(giftConfigBeanById.attribute.optString(resKey[level], "")));

        // A level without a resource URL is dropped; queued with an empty flashUrl, it would be
        // sent down the frame-sequence path by getPlayType.
        if (bigGiftInfo.flashUrl.isEmpty()) {
            MLog.info(TAG, "bigGiftInfo.mobileSvgUrl is empty");
            return;
        }
        bigGiftInfo.duration = 8;

        QueueManager queueManager = QueueManagerRegistry.createQueueManager("ballon_biggift");

        QueueMessage queueMessage = new QueueMessage();
        queueMessage.delay = bigGiftInfo.duration * 1000;//时间间隔
        BigGiftEntry bigGiftEntry = new BigGiftEntry(data, bigGiftInfo);
        queueMessage.object = bigGiftEntry;

        queueManager.add(queueMessage);
    }

    protected void addNobleGiftToQueue(GiftProtocol.PaidGiftBroadcastSingle data) {
        GiftConfigParser.BigGiftInfo bigGiftInfo = new GiftConfigParser.BigGiftInfo();
        bigGiftInfo.giftType = GiftConfigParser.BigGiftInfo.GiftType.NobleGift;
        // num 10 maps to tier 1, num 100 to tier 2 and any other count to 0; gift 105 sent 100
        // times becomes type 20105.
        int nobleLevel = (data.num.intValue() == 10) ? 1 : ((data.num.intValue() == 100) ? 2 : 0);
        bigGiftInfo.type = data.type.intValue() + nobleLevel * 10000;//根据数量使用不同的id，高一级ID+10000
        bigGiftInfo.flashUrl = GiftConfigParser.getInstance().getNGiftEffectUrl(data.type.intValue(), data.num.intValue());

        bigGiftInfo.duration = 8;

        QueueManager queueManager = QueueManagerRegistry.createQueueManager("ballon_biggift");

        QueueMessage queueMessage = new QueueMessage();
        queueMessage.delay = bigGiftInfo.duration * 1000;//时间间隔
        BigGiftEntry bigGiftEntry = new BigGiftEntry(data, bigGiftInfo);
        queueMessage.object = bigGiftEntry;

        queueManager.add(queueMessage);

    }

    /**
     * 功能：监听队列的消息
     *
     * @param event
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onExecute(UiQueueEvent event) {
        // Unwraps the QueueMessage; a null one is ignored, and enqueueBigGift discards any object
        // that is not a BigGiftEntry.
        QueueMessage qm = event.queue;
        if (qm != null) {
            onExecute(qm.object);
        }
    }

    protected void onExecute(Object object) {
        enqueueBigGift(object);
    }

    /**
     * 功能：将队列数据放入到待播放的礼物队列中
     *
     * @param object
     */
    protected void enqueueBigGift(Object object) {
        // Nothing is buffered before setViewInfo creates effectContainer or after deInit clears
        // it.
        if (effectContainer == null) {
            return;
        }
        if (object != null && object instanceof BigGiftEntry) {
            pendingGiftQueue.add((BigGiftEntry) object);
            MLog.info(TAG, "[xyz " + TAG + " 收到礼物队列广播!] isRunningEffect=" + isEffectRunning + "|size=" + pendingGiftQueue.size());
            // Playback starts here only for the first item added to an idle queue. Later items
            // wait until MSG_HIDE_BANNER, MSG_HIDE_NOBLE_BANNER, animationEnd or onResume calls
            // getEntityInfo.
            if (!isEffectRunning && pendingGiftQueue.size() == 1) {
                // Once a texture view exists, it must report STATE_CURRENT 2 before another gift
                // begins from here.
                if (effectTextureView == null || effectTextureView != null && BigGiftEffectTextureView.STATE_CURRENT == 2) {
                    getEntityInfo();
                }
            }
        }
    }

    /**
     * 功能：从队列拿出数据（获取合适的播放容器）
     */
    private synchronized void getEntityInfo() {
        // synchronized so that two callers cannot poll and assign currentGift at once; an empty
        // queue leaves currentGift null and nothing starts.
        currentGift = pendingGiftQueue.poll();
        if (currentGift != null) {
            int playType = getPlayType(currentGift);
            if (playType == PLAY_TYPE_ZIP) {
                //先进行初始化
                if (effectTextureView == null) {
                    // Before the texture view exists, the views are built on the main thread
                    // through MSG_INIT_ZIP_PLAY; after that, playZipAnimation runs on the calling
                    // thread.
                    handler.sendEmptyMessage(MSG_INIT_ZIP_PLAY);
                } else {
                    //直接进行播放想要的序列帧
                    playZipAnimation();
                }
            } else if (playType == PLAY_TYPE_SVGA) {
                //svga的礼物
                if (effectTextureView != null && BigGiftEffectTextureView.STATE_CURRENT == 0) {
                    // A frame animation in STATE_CURRENT 0 is paused so that it does not draw
                    // while the SVGA player plays.
                    effectTextureView.pauseDraw();
                }
                handler.sendEmptyMessage(MSG_INIT_SVGA_PLAY);//播放一个新的SVGA
            }
        }
    }

    /**
     * 功能：释放所有资源
     */
    public void deInit() {
        MLog.info(TAG, "xyz BigGiftEffectController");
        // Teardown drops pending gifts, unregisters, releases views and listeners, and removes
        // queued handler messages. It then closes the player and cancels unpack tasks still queued
        // on YYTaskExecutor.
        if (pendingGiftQueue.size() > 0) {
            pendingGiftQueue.clear();
        }
        CoreManagerBase.removeClient(this);

        if (mContext != null) {
            GiftComboController.getInstance().dispose();
        }

        if (effectContainer != null) {
            effectContainer.removeAllViews();
            effectContainer = null;
        }

        if (bigGiftBanner != null) {
            bigGiftBanner = null;
        }

        if (effectTextureView != null) {
            effectTextureView = null;
        }
        if (zipBannerLayout != null) {
            zipBannerLayout = null;
        }

        if (nobleBannerLayout != null) {
            nobleBannerLayout = null;
        }

        if (svgaGiftBanner != null) {
            svgaGiftBanner = null;
        }

        if (nobleGiftBanner != null) {
            nobleGiftBanner = null;
        }

        if (handler != null) {
            // Removing every message stops banner or play messages that were already posted from
            // touching released views.
            handler.removeCallbacksAndMessages(null);
        }

        if (downloadProgressListener != null) {
            downloadProgressListener = null;
        }

        if (downloadErrorListener != null) {
            downloadErrorListener = null;
        }

        if (downloadResponseListener != null) {
            downloadResponseListener = null;
        }

        if (mPlayer != null) {
            mPlayer.close();
            mPlayer = null;
        }

        if (y2APlayerListener != null) {
            y2APlayerListener = null;
        }

        if (mContext != null) {
            mContext = null;
        }
        unpackedTypes.clear();
        YYTaskExecutor.removeTask(unzipZipRunnable);
        YYTaskExecutor.removeTask(unpackSvgaRunnable);
        YYTaskExecutor.removeTask(unzipSvgaRunnable);
        YYTaskExecutor.removeTask(svgaUnpackTask);
    }

    /**
     * 功能：获取当前GiftEffect的播放类型（SVGA或者普通序列帧）
     *
     * @return
     */
    private int getPlayType(BigGiftEntry bigGiftEntry) {
        // An empty flashUrl means a PNG frame zip located by effectUrl; any other value is a y2a
        // resource.
        if (bigGiftEntry.bigGiftInfo.flashUrl.equals("")) {
            return PLAY_TYPE_ZIP;
        } else {
            return PLAY_TYPE_SVGA;
        }
    }

    /********************下面是生命周期相关监听**********************/
    public void onPause() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "xyz " + TAG + " is onPause!");
        }
        if (effectTextureView != null) {
            effectTextureView.pauseDraw();
        }
    }

    public void onResume() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "xyz " + TAG + " is onResume!");
        }

        // -1 stands for an empty queue, in which case only the texture view is resumed.
        int playType = -1;
        if (pendingGiftQueue.size() > 0) {
            BigGiftEntry bigGiftEntry = pendingGiftQueue.peek();
            playType = getPlayType(bigGiftEntry);
        }

        // A frame gift at the head resumes the paused texture view, and an SVGA gift at the head
        // starts now.
        if (playType == PLAY_TYPE_ZIP || pendingGiftQueue.size() == 0) {
            if (effectTextureView != null) {
                effectTextureView.resumeDraw();
            }
        } else if (playType == PLAY_TYPE_SVGA && pendingGiftQueue.size() > 0) {
            getEntityInfo();
        }
    }

    /**
     * 功能：经过一系列加载以后，这里进行动画的开启
     */
    public void startAnimation() {
        if (currentGift != null) {
            // Plays only when the texture view reports that it can draw; otherwise the entry stays
            // current without playing.
            if (effectTextureView.isDrawAnimation()) {
                MLog.info(TAG, "xyz " + TAG + " pngFrame startAnimation");
                handler.sendEmptyMessage(MSG_SHOW_BANNER);//显示Banner

                // The frame folder key is the type followed by "/000", so type 105 gives
                // "105/000".
                String type = String.format("%d/000", currentGift.bigGiftInfo.type);
                int duration = currentGift.bigGiftInfo.duration * 1000;
                int frame = currentGift.bigGiftInfo.frame;

                effectTextureView.setGiftType(type);
                effectTextureView.setFrame(frame);
                effectTextureView.setFrameIndex(1);
                // Time per frame in ms: a 5 s duration with 100 frames gives 5000 / 100 = 50 ms.
                effectTextureView.setDuration(duration / frame);
                isEffectRunning = true;
                effectTextureView.play();
            }
        }
    }

    /**
     * 功能：横竖屏控制
     *
     * @param isLandscape
     */
    public void onOrientationChanges(boolean isLandscape) {
        this.isLandscape = isLandscape;
        if (effectTextureView != null) {
            effectTextureView.setLandscape(isLandscape);
        }
    }

    /*******************SVGA动画方式内容***************************/
    private String getZipFilePath(String url) {
        // Keeps only the part after the last separator; a URL with no separator is used whole.
        int startIndex = url.lastIndexOf(File.separatorChar);
        if (startIndex != -1) {
            url = url.substring(startIndex + 1);
        }

        StringBuffer pathBuffer = new StringBuffer();
        pathBuffer.append(BasicConfig.getInstance().getBigGiftEffectDir());
        pathBuffer.append(File.separator);
        pathBuffer.append(url);
        return pathBuffer.toString();
    }

    /**
     * App files directory with a trailing separator; frame zips are extracted here into a folder
     * named by type.
     */
    private String getDestFilePath() {
        StringBuffer pathBuffer = new StringBuffer();
        pathBuffer.append(CoreManagerBase.getContext().getFilesDir());
        pathBuffer.append(File.separator);
        return pathBuffer.toString();
    }

    private void downloadAndUnZip(String url, String desPath, int type) {
        // Records whether the pending download is a frame zip, so downloadResponseListener unzips
        // it instead of unpacking a y2a.
        isZipDownload = getPlayType(currentGift) == PLAY_TYPE_ZIP;
        // The download is written to desPath; downloadResponseListener and downloadErrorListener
        // handle the outcome.
        zipDownloadTarget = desPath;
        HttpManager.instance().submitDownloadRequest(url, desPath,
                downloadResponseListener, downloadErrorListener, downloadProgressListener, false, true);

    }

    private String getSvgaFilePath(int giftId) {
        StringBuffer pathBuffer = new StringBuffer();
        pathBuffer.append(BasicConfig.getInstance().getBigGiftEffectDir());
        pathBuffer.append(File.separator);
        pathBuffer.append(String.format("%d.y2a", giftId));
        return pathBuffer.toString();
    }

    /**
     * 解压zip包，播放
     */
    private Runnable unzipZipRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs after a frame zip has downloaded. MSG_START_ANIMATION is posted whether or not
            // unzip succeeds; a failure first removes the effect directory and the target, so the
            // existence checks miss next time and the zip is downloaded again.
            String targetPath = getDestFilePath();//获取目标存储地址
            //解压zip文件

            try {
                FileUtils2.unzip(zipDownloadTarget, targetPath, "");
            } catch (IOException e) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "xyz " + TAG + " [downloadAndUnZip],e==" + e);
                }
                FileUtils2.removeDir(BasicConfig.getInstance().getBigGiftEffectDir().getAbsolutePath());
                FileUtils2.removeDir(targetPath);
            } finally {
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_START_ANIMATION);//开始播放
                }
            }
        }
    };

    /**
     * 解压zip文件线程任务
     */
    private Runnable unzipSvgaRunnable = new Runnable() {
        @Override
        public void run() {
            // Extracts a downloaded noble zip into the effect directory, which yields the
            // <type>.y2a files, then continues with doUnPackSvgaRes even when extraction failed.
            StringBuffer sbf = new StringBuffer();
            sbf.append(BasicConfig.getInstance().getBigGiftEffectDir());
            sbf.append(File.separator);
            try {
                FileUtils2.unzip(svgaFilePath, sbf.toString(), "");
            } catch (IOException e) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "xyz " + TAG + " [downloadAndUnZip],e==" + e);
                }
                FileUtils2.removeDir(BasicConfig.getInstance().getBigGiftEffectDir().getAbsolutePath());
                FileUtils2.removeDir(sbf.toString());
            } finally {
                doUnPackSvgaRes();//播放svga
            }
        }
    };

    private Runnable unpackSvgaRunnable = new Runnable() {
        @Override
        public void run() {
            doUnPackSvgaRes();//播放svga
        }
    };

    /**
     * 功能：解压SVGA文件
     */
    private void doUnPackSvgaRes() {
        try {
            // The source is <dir>/<currentSvgaType>.y2a for noble gifts, taken from their zip, or
            // otherwise the downloaded file itself; it is unpacked into <dir>/<currentSvgaType>/.
            StringBuffer destFilePathBuffer = new StringBuffer();
            destFilePathBuffer.append(BasicConfig.getInstance().getBigGiftEffectDir());
            destFilePathBuffer.append(File.separator);

            StringBuffer srcFilePathBuffer = new StringBuffer();
            int giftIdWithCount = this.currentSvgaType % 10000;
            if (GiftConfigParser.getInstance().isNobleGift(giftIdWithCount)) {
                srcFilePathBuffer.append(destFilePathBuffer.toString());
                srcFilePathBuffer.append(currentSvgaType);
                srcFilePathBuffer.append(".y2a");
            } else {
                srcFilePathBuffer.append(svgaFilePath);
            }

            FileInputStream fileInputStream = new FileInputStream(srcFilePathBuffer.toString());
            //解压Y2A文件
            StringBuffer targetFilePathBuffer = new StringBuffer();
            targetFilePathBuffer.append(destFilePathBuffer.toString());
            targetFilePathBuffer.append(currentSvgaType);
            File destDirFile = new File(targetFilePathBuffer.toString());
            if (!destDirFile.exists()) {
                destDirFile.mkdir();
            }

            // Entries go under the type folder, which is the same folder where playSvgaAnimation
            // later looks for <type>.a2m.
            unpackZip(fileInputStream, targetFilePathBuffer + File.separator);

            //播放
            Message msg = new Message();
            // The handler passes this file path and arg1's type to playSvgaAnimation, which checks
            // unpackedTypes before loading.
            msg.obj = svgaFilePath;
            if (handler != null) {
                msg.what = MSG_PLAY_CACHED_SVGA;
                msg.arg1 = currentSvgaType;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            // A failure anywhere above skips playback and moves on to the next pending gift.
            Log.e(TAG, "Empty Catch on run", e);
            if (handler != null) {
                handler.sendEmptyMessage(MSG_HIDE_NOBLE_BANNER);
            }
        }
    }

    /**
     * Plays <dir>/<type>/<type>.a2m. If the type is not marked unpacked, SvgaUnpackTask unpacks it
     * first and then posts PLAY_SVGA.
     */
    private void playSvgaAnimation(String svgaFilePath, final int type) {
        StringBuffer sbf = new StringBuffer();
        sbf.append(BasicConfig.getInstance().getBigGiftEffectDir());
        sbf.append(File.separator);
        sbf.append(type);
        String destPath = sbf.toString();

        StringBuffer sbf0 = new StringBuffer();
        sbf0.append(destPath);
        sbf0.append(File.separator);
        sbf0.append(String.format("%d.a2m", type));

        MLog.info(TAG, "xyz " + TAG + " playSvgaAnimation " + sbf0.toString());

        if (unpackedTypes.get(type) == null || (unpackedTypes.get(type) != null && !unpackedTypes.get(type))) {
            // One task instance is reused: its fields are overwritten for each gift before it goes
            // to YYTaskExecutor.
            if (svgaUnpackTask == null) {
                svgaUnpackTask = new SvgaUnpackTask();
            }
            svgaUnpackTask.setType(type);
            svgaUnpackTask.setFileMessage(destPath, svgaFilePath, sbf0.toString());
            YYTaskExecutor.execute(svgaUnpackTask);
        } else {
            if (mPlayer != null) {
                mPlayer.load(sbf0.toString());
                mPlayer.play(1, 1);
            }
        }
    }

    private SvgaUnpackTask svgaUnpackTask;

    /**
     * Unpacks a y2a archive into a folder named by gift type and records the outcome in
     * unpackedTypes. It then posts PLAY_SVGA with the .a2m path whether unpacking succeeded or
     * not.
     */
    private class SvgaUnpackTask implements Runnable {
        private int type;
        private String svgaFilePath;
        private String targetDirPath;
        private String playbackPath;

        SvgaUnpackTask() {
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setFileMessage(String targetDirPath, String svgaFilePath, String playbackPath) {
            this.svgaFilePath = svgaFilePath;
            this.targetDirPath = targetDirPath;
            this.playbackPath = playbackPath;
        }

        @Override
        public void run() {
            // Checked again when the task runs, since unpackedTypes may have changed after
            // playSvgaAnimation queued it.
            if (unpackedTypes.get(type) == null || (unpackedTypes.get(type) != null && !unpackedTypes.get(type))) {

                try {

                    boolean unpacked = false;
                    File destDirFile = new File(targetDirPath);
                    if (destDirFile.exists() || destDirFile.mkdir()) {
                        FileInputStream fileInputStream = new FileInputStream(svgaFilePath);
                        BufferedInputStream bis = new BufferedInputStream(fileInputStream);

                        //解压Y2A文件
                        File destDirFile0 = new File(targetDirPath);
                        if (destDirFile0.exists() || destDirFile0.mkdir()) {
                            unpacked = chenckAndUnpackZip(bis, destDirFile0 + File.separator);
                        }
                        bis.close();
                    }
                    // true only when chenckAndUnpackZip finished; false makes the next play of
                    // this type unpack again.
                    unpackedTypes.put(type, unpacked);
                } catch (Exception e) {
                    unpackedTypes.put(type, false);
                    MLog.error(TAG, e.getMessage());
                }
            }
            Message msg = new Message();
            msg.what = PLAY_SVGA;
            msg.obj = playbackPath;
            handler.sendMessage(msg);
        }
    }

    ResponseListener downloadResponseListener = new ResponseListener() {
        @Override
        public void onResponse(Object object) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "xyz " + TAG + " download svga success!");
            }

            // Frame zips are unzipped into the files directory, noble SVGA zips are extracted
            // before unpacking, and other SVGA files are unpacked directly.
            if (isZipDownload) {
                YYTaskExecutor.execute(unzipZipRunnable);
            } else {
                int giftIdWithCount = currentSvgaType % 10000;
                // The base id after removing the count tier decides whether the download is a
                // noble zip.
                if (GiftConfigParser.getInstance().isNobleGift(giftIdWithCount)) {
                    YYTaskExecutor.execute(unzipSvgaRunnable);//解压zip包
                } else {
                    YYTaskExecutor.execute(unpackSvgaRunnable);
                }
            }
        }
    };

    /**
     * Shows the combo button on rootLayout with offset 100 in landscape and 60 in portrait.
     * Tapping it resends the last gift when logged in, or opens the login dialog otherwise.
     */
    private void openSmallCombo() {
        if (mContext == null) {
            return;
        }
        try {
            ViewGroup parent = (ViewGroup) rootLayout.getParent();
            if (isLandscape) {
                GiftComboController.getInstance().showSmallCombo(0, 100, rootLayout);
            } else {
                GiftComboController.getInstance().showSmallCombo(0, 60, rootLayout);
            }

            GiftComboController.getInstance().setSmallComboClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginUtil.isLogined()) {
                        if (!"social".equals(BusinessIdHolder.getCurrentBussinessId())) {
                            // Outside the "social" business, the gift interceptor is cleared
                            // before the last gift is resent.
                            CoreManagerBase.getCore(GiftCore.class).setGiftInterceptor(null);
                        }
                        TaskCoreProxy.newInstance().uploadClickEvent();
                        CoreManagerBase.getCore(GiftCore.class).sendLastGift();
                    } else {
                        BaseFragmentApi baseFragmentApi = CoreApiManager.getInstance().getApi(BaseFragmentApi.class);
                        if (baseFragmentApi != null) {
                            ((BaseFragmentApi) CoreApiManager.getInstance().getApi(BaseFragmentApi.class)).showLoginDialog((Activity) mContext);
                        }
                    }
                }
            });
        } catch (Exception ex) {
            MLog.info(TAG, "biggifteffect small combo is error");
        }
    }

    /**
     * Rewrites a file only when its length on disk differs from the entry size, so repeated plays
     * skip files that have not changed; any IOException deletes destPath and returns false.
     */
    private boolean chenckAndUnpackZip(BufferedInputStream bufferedInputStream, String destPath) {
        ZipInputStream zis = null;
        FileOutputStream fos = null;
        try {
            int BUFFER = 1024;
            File file;
            zis = new ZipInputStream(bufferedInputStream);
            ZipEntry ze = null;
            byte[] buffer = new byte[BUFFER];

            /** 只解压与本地文件大小不一致的条目 */
            while ((ze = zis.getNextEntry()) != null) {
                String szName = ze.getName();
                if (ze.isDirectory()) {
                    file = resolveZipEntry(destPath, "" + szName);
                    file.mkdirs();
                } else {
                    int decompressedSize = 0;

                    file = resolveZipEntry(destPath, szName);
                    // decompressedSize stays 0 for a file that does not exist yet, so it is
                    // written unless the entry size is also 0.
                    if (file.exists()) {
                        FileInputStream fis = new FileInputStream(file);
                        decompressedSize = fis.available();
                        fis.close();
                    }

                    // ZipEntry.getSize returns -1 when the size is not recorded; -1 never matches,
                    // so such entries are always rewritten.
                    if (decompressedSize != ze.getSize()) {
                        fos = new FileOutputStream(file);
                        int len = 0;
                        while ((len = zis.read(buffer)) != -1)
                            fos.write(buffer, 0, len);
                        fos.close();
                        fos = null;
                    }
                }
                zis.closeEntry();
            }
            zis.close();
        } catch (IOException e) {
            MLog.error(TAG, e.getMessage());
            CloseUtils.closeQuietly(fos);
            CloseUtils.closeQuietly(zis);
            FileUtils2.removeDir(destPath);
            return false;
        }
        return true;
    }

    private static File resolveZipEntry(String destPath, String entryName) throws IOException {
        // Canonical paths resolve ".." and links, so an entry like "../x" lands outside destPath
        // and raises an IOException, which callers treat as a failed unpack.
        String basePath = new File(destPath).getCanonicalPath();
        File file = new File(destPath + entryName);
        String filePath = file.getCanonicalPath();
        if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside of the target directory: " + entryName);
        }
        return file;
    }

    /**
     * Writes every entry without comparing sizes; on an IOException it closes the streams,
     * including is, deletes destPath and returns false.
     */
    private boolean unpackZip(InputStream is, String destPath) {
        ZipInputStream zis = null;
        FileOutputStream fos = null;
        try {
            int BUFFER = 1024;
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze = null;
            byte[] buffer = new byte[BUFFER];
            while ((ze = zis.getNextEntry()) != null) {
                String szName = ze.getName();
                if (ze.isDirectory()) {
                    File file = resolveZipEntry(destPath, "" + szName);
                    file.mkdirs();
                } else {
                    fos = new FileOutputStream(resolveZipEntry(destPath, szName));
                    int len = 0;
                    while ((len = zis.read(buffer)) != -1)
                        fos.write(buffer, 0, len);
                    fos.close();
                    fos = null;
                }
                zis.closeEntry();
            }
            zis.close();
        } catch (IOException e) {
            Log.e(TAG, "Empty Catch on unpackZip", e);
            CloseUtils.closeQuietly(fos);
            CloseUtils.closeQuietly(zis);
            CloseUtils.closeQuietly(is);
            FileUtils2.removeDir(destPath);
            return false;
        }
        return true;
    }

    /*******************动画回调************************/
    public interface AnimationListener {
        /**
         * Lets the texture view post handler messages, report the end of a frame animation and
         * read the pending queue size.
         */
        void callBackMessage(int msgType);

        void animationEnd();

        int getAnimationLinkedListSize();
    }

    /**
     * animationEnd resets the view's end flag before acting so that one end is handled once. It
     * then hides the banner and, when STATE_CURRENT is 0 and gifts wait, starts the next one.
     */
    AnimationListener animationListener = new AnimationListener() {

        @Override
        public void callBackMessage(int msgType) {
            if (handler != null) {
                handler.sendEmptyMessage(msgType);
            }
        }

        @Override
        public void animationEnd() {
            if (handler != null && effectTextureView != null) {
                if (effectTextureView.isAnimationEnd()) {
                    MLog.info(TAG, "[xyz 动画结束!]");
                    effectTextureView.setAnimationEnd(false);
                    handler.sendEmptyMessage(MSG_HIDE_BANNER);
                    if (BigGiftEffectTextureView.STATE_CURRENT == 0 && pendingGiftQueue.size() > 0) {
                        MLog.info(TAG, "=====>animationEnd()");
                        getEntityInfo();//继续播放下一个特效
                    }
                }
            }
        }

        @Override
        public int getAnimationLinkedListSize() {
            return pendingGiftQueue.size();
        }
    };

    @BusEvent
    public void onChatInputSwitch(ChatInputSwitchEvent event) {
        // true means the chat input opened. The container is hidden only when STATE_CURRENT is 0
        // or 1, and the SVGA player only while an effect is running.
        if (event.getChatInputSwitch()) {
            //输入模式需要隐藏大礼物动画
            if (this.effectContainer != null && (BigGiftEffectTextureView.STATE_CURRENT == 1 || BigGiftEffectTextureView.STATE_CURRENT == 0)) {
                this.effectContainer.setVisibility(View.INVISIBLE);
                chatInputHidden = true;
            }

            if (isEffectRunning && mPlayer != null) {
                this.mPlayer.setVisibility(View.INVISIBLE);
            }

            if (mContext != null) {
                GiftComboController.getInstance().removeSmallCombo();
            }
        } else {
            // Closing the input shows the container again only if this handler hid it, but always
            // makes the player visible.
            if (this.effectContainer != null && chatInputHidden) {
                chatInputHidden = false;
                this.effectContainer.setVisibility(View.VISIBLE);
            }

            if (mPlayer != null) {
                this.mPlayer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 功能：加入频道成功后恢复TextureView动画
     *
     * @param channelInfoLoadEvent
     */
    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent channelInfoLoadEvent) {
        channelInfoLoadEvent.getInfo();//加入房间信息
        if (effectTextureView != null) {
            effectTextureView.setLeaveCurrentChannel(false);
        }
    }

    /**
     * 功能：离开当前频道
     *
     * @param channelInfo
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent channelInfo) {
        channelInfo.getInfo();//离开房间信息
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[xyz 离开当前频道!]");
        }
        // Leaving the channel stops both the texture view and the player and drops gifts waiting
        // in pendingGiftQueue.
        if (effectTextureView != null) {
            //停止
            effectTextureView.setLeaveCurrentChannel(true);
            effectTextureView.reset();
        }
        if (mPlayer != null) {
            //停止
            mPlayer.stop();
        }
        //清除大礼物队列
        if (pendingGiftQueue.size() > 0) {
            pendingGiftQueue.clear();
        }

        BroadCastQueueManager.destroy("big_gift_area_queue");
    }

    /**********************控件初始化*************************/
    private void initBigGiftEntiry() {
        if (mContext == null) {
            return;
        }

        // effectContainer fills rootLayout and holds the player, the texture view and all banners.
        effectContainer = new RelativeLayout(mContext);

        RelativeLayout.LayoutParams effectParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(effectContainer, effectParam);
    }

    private BigGiftEffectTextureView effectTextureView;

    private void playAnimationWithPath(String a2mPath) {
        if (mPlayer != null) {
            mPlayer.load(a2mPath);
            mPlayer.play(1, 1);
        }
    }

    private void initSvgaPlay() {
        // Created only once. The banners are added after the player, so they are drawn above it in
        // the container.
        if (mPlayer == null) {
            mPlayer = new Y2APlayer(mContext);
            mPlayer.setListener(y2APlayerListener);
            mPlayer.setBottomMargin((int) DisplayUtils2.convertDpToPixel(50, BasicConfig.getInstance().getAppContext()));
            RelativeLayout.LayoutParams playPatam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            playPatam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            playPatam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            effectContainer.addView(mPlayer, playPatam);
            setSvgaBanner();//加载普通banner和贵族banner
        }
    }

    private void initZipPlay() {
        // All three frame-sequence views are created together, and only when none of them exists
        // yet.
        boolean allViewContains = (zipBannerLayout == null) && (effectTextureView == null) && (bigGiftBanner == null);
        if (allViewContains) {
            /** 显示在第一层的view**/
            zipBannerLayout = new LinearLayout(mContext);
            zipBannerLayout.setBackgroundResource(R.drawable.bg_alpha_big_gift);
            int bannerHeightPx = (int) DisplayUtils2.convertDpToPixel(ZIP_BANNER_HEIGHT_DP, mContext);
            RelativeLayout.LayoutParams playBarParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeightPx);
            playBarParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The backdrop is added before the texture view and banner, so it is drawn beneath
            // them.
            effectContainer.addView(zipBannerLayout, playBarParam);
            zipBannerLayout.setVisibility(View.INVISIBLE);
            effectTextureView = new BigGiftEffectTextureView(mContext);
            effectTextureView.setAnimationListener(animationListener);//监听播放动画结束
            effectContainer.addView(effectTextureView);

            RelativeLayout.LayoutParams playBannerParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            playBannerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            playBannerParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            playBannerParam.bottomMargin = (int) DisplayUtils2.convertDpToPixel(BANNER_BOTTOM_MARGIN_DP, BasicConfig.getInstance().getAppContext());
            bigGiftBanner = new BigGiftBannerView(mContext);
            bigGiftBanner.getBannerView().setVisibility(View.INVISIBLE);
            effectContainer.addView(bigGiftBanner.getBannerView(), playBannerParam);
        }
    }

    private void setSvgaBanner() {
        if (mPlayer != null) {
            RelativeLayout.LayoutParams svgaBannerParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            svgaBannerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            svgaBannerParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            svgaBannerParam.bottomMargin = (int) DisplayUtils2.convertDpToPixel(BANNER_BOTTOM_MARGIN_DP, BasicConfig.getInstance().getAppContext());
            svgaGiftBanner = new BigGiftBannerView(mContext);
            svgaGiftBanner.getBannerView().setVisibility(View.INVISIBLE);
            effectContainer.addView(svgaGiftBanner.getBannerView(), svgaBannerParam);

            RelativeLayout.LayoutParams nobleBannerParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nobleBannerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            nobleBannerParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            nobleBannerParam.bottomMargin = (int) DisplayUtils2.convertDpToPixel(BANNER_BOTTOM_MARGIN_DP, BasicConfig.getInstance().getAppContext());
            nobleGiftBanner = new NobleGiftBannerView(mContext);
            nobleGiftBanner.getNobleGiftBannerView().setVisibility(View.INVISIBLE);
            effectContainer.addView(nobleGiftBanner.getNobleGiftBannerView(), nobleBannerParam);
        }
    }

    /**
     * 功能：播放png的动画
     */
    private void playZipAnimation() {
        // Frames are read from <files dir>/<type>, and the cached zip path comes from effectUrl. A
        // missing zip is downloaded and later started by unzipZipRunnable; a cached zip is
        // unzipped here on the calling thread when needed.
        int type = currentGift.bigGiftInfo.type;
        String destPath = getDestFilePath() + String.valueOf(type);
        String zipDescPath = getZipFilePath(currentGift.bigGiftInfo.effectUrl);//获取ZIP下载的地址
        if (!FileUtils.isFileExisted(zipDescPath)) {
            //文件不存在  则下载文件
            String url = currentGift.bigGiftInfo.effectUrl;
            downloadAndUnZip(url, getZipFilePath(url), type);
        } else {
            //判断解压的文件是否已经存在
            if (!FileUtils.isFileExisted(destPath)) {
                String targetPath = getDestFilePath();//获取目标存储地址
                //解压zip文件

                try {
                    FileUtils2.unzip(zipDescPath, targetPath, "");
                } catch (IOException e) {
                    MLog.info(TAG, "xyz " + TAG + " [downloadAndUnZip],e==" + e);
                    FileUtils2.removeDir(BasicConfig.getInstance().getBigGiftEffectDir().getAbsolutePath());
                    FileUtils2.removeDir(targetPath);
                } finally {
                    // The animation starts even when unzip failed, after the directories have been
                    // removed.
                    startAnimation();//开始播放动画
                }
            } else {
                startAnimation();//开始播放动画
            }
        }
    }

    /*****************EVENTBUS相关************************/
    @Override
    public void onEventBind() {
        // The binder is created once and reused whenever events are bound again.
        if (eventBinder == null) {
            eventBinder = new BigGiftEffectController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}

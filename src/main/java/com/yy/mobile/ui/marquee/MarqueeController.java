/*
 * Places and fills an entry marquee overlay in a live room, plus an SVGA dress-up animation for
 * some noble entries. The constructor only adds a full-size RelativeLayout to the given container;
 * the marquee view is built lazily by the first set*Style call, which fills icon, background and
 * text through setMarqueeContent and then shows the root or keeps it hidden. onOrientationChanges
 * is the central layout step: it picks a dp offset from enterLayoutOffset, positions the marquee
 * by room type and orientation, caps its width and re-places the dress-up view. PK, basketball and
 * offset updates all rerun it. The fields isPkShow, isBasketballStarted, animationRun and
 * lockShowState are shared across these paths and decide where the marquee goes and whether
 * visibility or animation may change.
 */
package com.yy.mobile.ui.marquee;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.duowan.mobile.entlive.events.PkStartEvent;
import com.duowan.mobile.entlive.events.PkStopEvent;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.SongShareInfo;
import com.yy.mobile.plugin.main.events.StartFlag;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.startask.NobleResources;
import com.yy.mobile.ui.startask.TaskChannelMessage;
import com.yy.mobile.ui.streamlight.StreamLightIconResolver;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.uicore.MediaVideoViewHost;
import com.yy.mobile.ui.utils.TextTruncateUtil;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.liveapi.pk.PkLiveController;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.cavalier.CavalierService;
import com.garvato.core.mobilelive.MobileLiveCore;

import java.util.Map;

public class MarqueeController implements EventCompat {
    private static final String TAG = "MarqueeController";
    View rootView;
    Context mContext;
    private LiveRoomType liveRoomType;
    private EventBinder eventBinder;
    private SVGAImageView svgaImageView;
    private boolean isPkShow;
    private boolean isBasketballStarted;
    /**
     * Fixed 310 x 90 dp box for the SVGA dress-up view. Its vertical rules and margins are
     * rewritten in place by setDressupPosition on every layout pass.
     */
    private RelativeLayout.LayoutParams dressUpLayoutParams = new RelativeLayout.LayoutParams(
            (int) DisplayUtils2.convertDpToPixel((float) 310.0, BasicConfig.getInstance().getAppContext()),
            (int) DisplayUtils2.convertDpToPixel((float) 90.0, BasicConfig.getInstance().getAppContext()));

    boolean isLandscape = false;
    /**
     * Marquee background height for low-level normal entries and for every non-normal type: 25 dp
     * in pixels.
     */
    private int bgHeightSmall = (int) DisplayUtils2.convertDpToPixel(25,
            BasicConfig.getInstance().getAppContext());
    /**
     * 8 dp top margin that lowers the small 25 dp background inside the marquee row.
     */
    private int bgTopMarginDp = (int) DisplayUtils2.convertDpToPixel(8, BasicConfig.getInstance().getAppContext());

    /**
     * Registers with CoreManagerBase and seeds isPkShow from the PK core, so a PK already running
     * is respected before any PkStartEvent arrives. marqueeView stays null here, and every layout
     * method returns early until a set*Style call runs initViews.
     */
    public MarqueeController(Context context, ViewGroup leftTopContainer, LiveRoomType liveRoomType) {
        super();
        CoreManagerBase.addClient(this);
        isPkShow = CoreFactory.getCore(PkLiveController.class).isPkShow();
        mContext = context;
        this.liveRoomType = liveRoomType;

        rootView = new RelativeLayout(context);
        leftTopContainer.addView(rootView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MLog.debug(TAG, "onEntertaimentTemplateInit MarqueeController");
    }

    public enum LiveRoomType {
        ILIVE, OTHERLIVE, RELPY
    }

    public static final int marqueeIconSize = 42;
    private int maxSeatWidth = 0;
    private int mMeasureWidth = 0;

    public static final int marqueeMaxWidth = 175;
    public static final float landscapeLeftOffset = 60f;
    public static final float topSpacing = 7f;
    public static final float bottomSpacing = 45f;
    public static final float ilivePaddingDp = 282f;
    public static final float portraitSideMarginDp = 60f;
    public static final float landscapeBottomBase = 55f;
    public static final float zeroOffset = 0f;

    public static final float extraPaddingDp = 150f;
    public static final float pkOffsetDp = 4f;
    public static final float mvpPkOffsetDp = 49f;
    public static final float videoBottomGapDp = 24f;
    private SongChooseMarqueeController marqueeView;

    /**
     * Builds the marquee inside rootView and gives the dress-up params their initial bottom-left
     * rules. It then positions everything for the current orientation.
     */
    private void initViews() {
        marqueeView = new SongChooseMarqueeController();
        marqueeView.getMarqueeView(mContext, (ViewGroup) rootView);
        marqueeView.setStyle(1);
        dressUpLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dressUpLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        onOrientationChanges(isLandScape());
    }

    /**
     * Marks PK as shown and reruns the layout, moving the marquee from bottom anchoring to top
     * anchoring below the video.
     */
    @BusEvent(sync = true)
    public void onPKStart(PkStartEvent pkStartEvent) {
        isPkShow = true;
        onOrientationChanges(isLandScape());
        MLog.debug(TAG, "onPKStart change height");
    }

    @BusEvent(sync = true)
    public void onPKStop(PkStopEvent pkStopEvent) {
        isPkShow = false;
        onOrientationChanges(isLandScape());
        MLog.debug(TAG, "onPKStop reset height");
    }

    @BusEvent(sync = true)
    public void onBasketballStateChanged(StartFlag startFlag) {
        isBasketballStarted = startFlag.getIsStart();
        MLog.debug(TAG, "is HappyBasketballStart start :" + isBasketballStarted);
        onOrientationChanges(isLandScape());
        MLog.debug(TAG, "onHappyBasketballStart change or reset height");
    }

    public void onPause() {

    }

    public void onResume() {

    }

    /**
     * Unregisters from CoreManagerBase, stops the enter animation, the marquee view and any SVGA
     * playback, then clears both placement flags. It does not unbind bus events; onEventUnBind
     * does that.
     */
    public void onDestroy() {
        CoreManagerBase.removeClient(this);
        if (animationHelper != null) {
            animationHelper.endEnterAnimation();
        }
        if (marqueeView != null) {
            marqueeView.onDisponse();
        }
        if (svgaImageView != null) {
            svgaImageView.stopAnimation();
        }
        isBasketballStarted = false;
        isPkShow = false;
    }

    /**
     * dp value taken from enterLayoutOffset: x in portrait, y in landscape. It is converted to
     * pixels where it is used.
     */
    private int layoutOffsetY;

    /**
     * Shared by the Noble, PaoSao, Contribution and channelPK branches of setMarqueeContent, so
     * margins set by one branch carry over to the next.
     */
    private RelativeLayout.LayoutParams nobleLayoutParams = new RelativeLayout.LayoutParams(
            -2,
            bgHeightSmall);
    private RelativeLayout.LayoutParams marqueeBgLayoutParams = new RelativeLayout.LayoutParams(
            -2,
            bgHeightSmall);

    /**
     * Taller 38 dp background used only for normal entries with type above 3.
     */
    private int bgHeightDefault = (int) DisplayUtils2.convertDpToPixel(38,
            BasicConfig.getInstance().getAppContext());

    /**
     * Caps the marquee background at maxSeatWidth. A zero measured width, as before the first
     * layout pass, also forces the cap, so an unmeasured view never stays unbounded. For example,
     * with maxSeatWidth 900 a measured 950 is set to 900, while 600 is left as is.
     */
    private void adjectSeatWidth() {
        if (null == marqueeView.getmMarqueeBgLayout()) {
            return;
        }

        mMeasureWidth = marqueeView.getmMarqueeBgLayout().getMeasuredWidth();
        if (mMeasureWidth > maxSeatWidth || mMeasureWidth == 0) {
            ViewGroup.LayoutParams params = marqueeView.getmMarqueeBgLayout().getLayoutParams();
            params.width = maxSeatWidth;
            marqueeView.getmMarqueeBgLayout().setLayoutParams(params);
            MLog.debug(TAG, "adjectSeatWidth mMeasureWidth: " + mMeasureWidth + " mMaxSeatWidth :" + maxSeatWidth);
        }
    }

    /**
     * Returns early until initViews has created marqueeView. For the RELPY room type neither
     * branch runs, so only the width cap and dress-up placement are reapplied with the previous
     * maxSeatWidth.
     */
    public void onOrientationChanges(boolean isLandscape) {
        MLog.debug(TAG, "onOrientationChanges isLandscape:" + isLandscape);
        if (marqueeView == null) {
            return;
        }
        // Landscape hides the root at once. showView also refuses to show it while the isLandscape
        // field is true, and that field is only updated in the OTHERLIVE branch below.
        if (isLandscape) {
            hideView();
        }
        if (isLandscape) {
            layoutOffsetY = enterLayoutOffset.y;
        } else {
            layoutOffsetY = enterLayoutOffset.x;
        }
        MLog.info(TAG, "mLiveRoomType = " + liveRoomType);
        if (liveRoomType == LiveRoomType.OTHERLIVE) {
            this.isLandscape = isLandscape;
            if (!isLandscape) {
                setMarqueePosition();
                // Portrait width cap is screen width minus 60 dp. On a 1080 px screen at density 3
                // that is 1080 - 180 = 900 px.
                maxSeatWidth = (int) (DisplayUtils2.getScreenWidth(mContext) - DisplayUtils2.convertDpToPixel(portraitSideMarginDp, mContext));
            } else {
                // Landscape OTHERLIVE reserves 342 dp. The bottom gap is 55 dp plus the landscape
                // offset, so an offset y of 10 gives 65 dp before conversion to pixels.
                maxSeatWidth = (int) (DisplayUtils2.getScreenWidth(mContext) - DisplayUtils2.convertDpToPixel(342f, mContext));
                int bottomGap = (int) (landscapeBottomBase + layoutOffsetY);
                setMarqueePositionLeftAndBottom(((int) DisplayUtils2.convertDpToPixel(portraitSideMarginDp, mContext)), (int) DisplayUtils2.convertDpToPixel(bottomGap, mContext));
            }
        } else if (liveRoomType == LiveRoomType.ILIVE) {
            if (!isLandscape) {
                setMarqueePosition();
                maxSeatWidth = (int) (DisplayUtils2.getScreenWidth(mContext) - DisplayUtils2.convertDpToPixel(portraitSideMarginDp, mContext));
            } else {
                // Landscape ILIVE reserves ilivePaddingDp (282 dp) and anchors the marquee flush
                // left at a zero offset, instead of the 60 dp used for OTHERLIVE.
                maxSeatWidth = (int) (DisplayUtils2.getScreenWidth(mContext) - DisplayUtils2.convertDpToPixel(ilivePaddingDp, mContext));
                int bottomGap = (int) (landscapeBottomBase + layoutOffsetY);
                setMarqueePositionLeftAndBottom(((int) DisplayUtils2.convertDpToPixel(zeroOffset, mContext)), (int) DisplayUtils2.convertDpToPixel(bottomGap, mContext));
            }
        }
        adjectSeatWidth();
        setDressupPosition();
    }

    /**
     * Game templates always anchor to the top. Otherwise PK or basketball moves the marquee to the
     * top, just below the video, and everything else anchors it above the bottom. The dp offset
     * layoutOffsetY is added in each case.
     */
    private void setMarqueePosition() {
        if (!CoreManagerBase.getChannelLinkCore().isGameTeplate()) {
            if (isPkShow || isBasketballStarted) {
                setMarqueePositonLeftAndTop(0, measureDefaultTop() + (int) DisplayUtils2.convertDpToPixel(layoutOffsetY, BasicConfig.getInstance().getAppContext()));
            } else {
                setMarqueePositionLeftAndBottom(0, measureDefaultBottom() + (int) DisplayUtils2.convertDpToPixel(layoutOffsetY, BasicConfig.getInstance().getAppContext()));
            }
        } else {
            setMarqueePositonLeftAndTop(0, measureGameTemplateTop() + (int) DisplayUtils2.convertDpToPixel(layoutOffsetY, BasicConfig.getInstance().getAppContext()));
        }
    }

    private void setMarqueePositonLeftAndTop(int left, int top) {
        if (marqueeView.getmMarqueeRootLayout() != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            marqueeView.getmMarqueeRootLayout().setLayoutParams(layoutParams);
        }
    }

    /**
     * If the requested bottom margin is smaller than the marquee's own measured height, the
     * marquee is made INVISIBLE and its previous layout params are kept. Nothing here makes it
     * visible again.
     */
    private void setMarqueePositionLeftAndBottom(int left, int bottom) {
        if (marqueeView.getmMarqueeRootLayout() != null) {
            if (bottom < marqueeView.getmMarqueeRootLayout().getMeasuredHeight()) {
                marqueeView.getmMarqueeRootLayout().setVisibility(View.INVISIBLE);
                return;
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.leftMargin = left;
            layoutParams.bottomMargin = bottom;
            marqueeView.getmMarqueeRootLayout().setLayoutParams(layoutParams);
        }
    }

    private int measureDefaultTop() {
        MLog.debug(TAG, "measureDefaultTop");
        // Fallback top when no half-screen video frame is known: three quarters of the screen
        // width, minus dip2px(76), plus 6 raw pixels, plus dip2px(156). With a 1080 px wide screen
        // the base starts at 810 before those terms.
        int marqueTop = DisplayUtils2.getScreenWidth(mContext) * 3 / 4 - ScreenUtil.getInstance().dip2px(76) + 6 + ScreenUtil.getInstance().dip2px(156);
        VideoViewSite viewSite = null;
        if (CoreManagerBase.getCore(MediaVideoViewHost.class) != null) {
            viewSite = CoreManagerBase.getCore(MediaVideoViewHost.class).getFirstVideoViewFrame();
            MLog.debug(TAG, "got viewSite :" + viewSite);
            // style 1: half screen video
            if (viewSite != null && viewSite.getStyle() == 1) {
                int videoViewY = viewSite.getViewY();
                int videoHeight = viewSite.getVideoHeight();
                // A zero video height keeps the fallback. Otherwise the marquee starts at the
                // video's bottom edge.
                if (videoHeight > 0) {
                    marqueTop = videoViewY + videoHeight;
                }
                // PK takes priority over basketball: MVP PK adds 49 dp, ordinary PK adds 4 dp, and
                // basketball adds 24 dp only when no PK is shown.
                if (isPkShow) {
                    if (CoreManagerBase.getCore(PkLiveController.class).isMvpMode()) {
                        marqueTop += (int) DisplayUtils2.convertDpToPixel(mvpPkOffsetDp, mContext);
                    } else {
                        marqueTop += (int) DisplayUtils2.convertDpToPixel(pkOffsetDp, mContext);
                    }
                } else if (isBasketballStarted) {
                    marqueTop += (int) DisplayUtils2.convertDpToPixel(videoBottomGapDp, mContext);
                }
            }
        } else {
            // Without a MediaVideoViewHost core, basketball adds a fixed 21 dp to the fallback
            // top.
            if (isBasketballStarted) {
                marqueTop += (int) DisplayUtils2.convertDpToPixel(21, mContext);
            }
        }
        MLog.debug(TAG, "measure top :" + marqueTop);
        return marqueTop;
    }

    private int measureArenaTop() {
        // Integer division happens before the float multiply. At 1080 px width and density 3:
        // (1080 - 90) / 2 = 495, times 0.88235295 gives about 436.8, and adding 879 gives 1315
        // after truncation.
        int marqueeTop = (int) ((DisplayUtils2.getScreenWidth(mContext) - DensityUtil2.dip2px(mContext, 30)) / 2 * 0.88235295f + DensityUtil2.dip2px(mContext, 293));
        return marqueeTop;
    }

    /**
     * Returns a bottom margin in pixels. It starts at 220 dp, and outside ILIVE rooms with a
     * windowed video it becomes the space below the video minus 24 dp. The 35 dp subtraction at
     * the end applies in every case.
     */
    private int measureDefaultBottom() {
        int publicScreenBottom = (int) DisplayUtils2.convertDpToPixel(220, mContext);
        MLog.debug(TAG, "normal publicScreenBottom" + publicScreenBottom);

        VideoViewSite viewSite;
        if (CoreManagerBase.getCore(MediaVideoViewHost.class) != null && liveRoomType != LiveRoomType.ILIVE) {
            viewSite = CoreManagerBase.getCore(MediaVideoViewHost.class).getFirstVideoViewFrame();
            MLog.debug(TAG, "got viewSite :" + viewSite);
            if (viewSite != null) {
                // style 0: full screen video
                if (viewSite.getStyle() == 0) {
                    publicScreenBottom = (int) DisplayUtils2.convertDpToPixel(220, mContext);
                    MLog.debug(TAG, "MediaVideoViewSite.FULLSCREEN publicScreenBottom" + publicScreenBottom);
                } else {
                    int videoViewY = viewSite.getViewY();
                    int videoHeight = viewSite.getVideoHeight();
                    if (videoHeight > 0) {
                        // For example, with screen height 2340, video y 300, height 800 and
                        // density 3: 2340 - 1100 - 72 = 1168, and the final 35 dp step makes it
                        // 1063.
                        publicScreenBottom = (int) (DisplayUtils2.getScreenHeight(mContext) - (videoViewY + videoHeight) - DisplayUtils2.convertDpToPixel(videoBottomGapDp, mContext));
                        MLog.debug(TAG, "MediaVideoViewSite publicScreenBottom" + publicScreenBottom);
                    }
                }
            }
        }
        publicScreenBottom = (int) (publicScreenBottom - DisplayUtils2.convertDpToPixel(35, mContext));
        MLog.debug(TAG, "measureDefaultBottom :" + publicScreenBottom);
        return publicScreenBottom;
    }

    /**
     * Game templates get no computed top, so only layoutOffsetY positions the marquee there.
     */
    private int measureGameTemplateTop() {
        return 0;
    }

    public boolean isLandScape() {
        // Orientation comes from whichever activity YYActivityManager reports as current, not from
        // mContext.
        return ActivityUtilsKt.isLandScape(YYActivityManager.INSTANCE.getCurrentActivity());
    }

    /**
     * Acts only while the root is VISIBLE. It tells CavalierService the common marquee is hidden
     * and stops a running SVGA, so repeated calls do nothing extra.
     */
    public void hideView() {
        MLog.debug(TAG, "hideView");
        if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
            if (CoreManagerBase.getCore(CavalierService.class) != null) {
                CoreManagerBase.getCore(CavalierService.class).setCommonMarqueeIsShow(false);
            }
            if (svgaImageView != null && animationRun) {
                animationRun = false;
                svgaImageView.stopAnimation();
            }
            rootView.setVisibility(View.INVISIBLE);
        }
    }


    public void showView(boolean animIsShowing) {
        MLog.debug(TAG, "showView");
        if (marqueeView != null) {
            // The text marquee is hidden while a dress-up animation is playing. This runs even
            // when the show state is locked.
            marqueeView.setVisible(!animIsShowing);
        }
        // While locked, rootView keeps its current visibility and CavalierService is not told
        // anything.
        if (lockShowState) {
            return;
        }
        if (rootView != null) {
            if (isLandscape) return;
            if (CoreManagerBase.getCore(CavalierService.class) != null) {
                CoreManagerBase.getCore(CavalierService.class).setCommonMarqueeIsShow(true);
            }
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plays the slide-in on the marquee root each time content is set, and is stopped in
     * onDestroy.
     */
    private MarqueeEnterAnimator animationHelper = new MarqueeEnterAnimator();

    /**
     * Builds the marquee on first use and fills it as a noble entry. The animation URL comes from
     * the "real" map entry. The SVGA dress-up runs only with a non-empty URL, portrait state, and
     * a game template, entertainment scene or a mobile-live logged-in user; otherwise the plain
     * marquee is shown.
     */
    public void setNolbleStyle(int type, SpannableString spannableString, Map<String, String> map) {
        if (marqueeView == null) {
            initViews();
        }
        setMarqueeContent(TaskChannelMessage.MessageType.Noble, type, spannableString, null);

        String nobleAnimUrl = "";
        if (map != null && map.get("real") != null) {
            nobleAnimUrl = map.get("real");
        }
        MLog.info(TAG, "url:" + nobleAnimUrl);

        if (!StringUtils.isEmpty(nobleAnimUrl) && !isLandscape
                && (CoreManagerBase.getCore(BaseChannelCore.class).isGameTeplate()
                || ViewingRoomProcessor.getInstance().getCurrentScene() == Scene.ENTERTAINMENT
                || CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive())) {
            MLog.info(TAG, "showDressUpAnimator");
            showView(true);
            dressUpAnimator(nobleAnimUrl, type, spannableString.toString());
        } else {
            MLog.info(TAG, "showNormal");
            showView(false);
        }
    }

    /**
     * Each set*Style entry point follows the same order: lazy initViews, then setMarqueeContent
     * with its message type, then showView. Calling showView before content is set would reveal a
     * stale marquee.
     */
    public void setStyle(int type, SpannableString spannableString) {
        if (marqueeView == null) {
            initViews();
        }
        setMarqueeContent(TaskChannelMessage.MessageType.Normal, type, spannableString, null);
        showView(false);
    }

    public void setPaoSaoStyle(int paoSaoLevelInt, SpannableString spannableString, Map<String, Object> map) {
        if (marqueeView == null) {
            initViews();
        }
        setMarqueeContent(TaskChannelMessage.MessageType.PaoSao, paoSaoLevelInt, spannableString, map);
        showView(false);
    }

    public void setContributionStyle(SpannableString spannableString, int type) {
        if (marqueeView == null) {
            initViews();
        }
        setMarqueeContent(TaskChannelMessage.MessageType.Contribution, type, spannableString, null);
        showView(false);
    }

    public void setChannelStyle(SpannableString spannableString) {
        if (marqueeView == null) {
            initViews();
        }
        // Channel PK entries always pass type 0, which selects the default song-choose background
        // in setMarqueeContent.
        setMarqueeContent(TaskChannelMessage.MessageType.channelPK, 0, spannableString, null);
        showView(false);
    }

    /**
     * Holds two dp offsets rather than a position: x is used in portrait, y in landscape.
     */
    private Point enterLayoutOffset = new Point(0, 0);

    /**
     * Stores the caller's Point object itself, so later changes to it by the caller are seen on
     * the next layout pass. With update false the new offset waits for the next orientation, PK or
     * basketball event.
     */
    public void setEnterLayoutOffsetPt(Point offsetPt, boolean update) {
        this.enterLayoutOffset = offsetPt;
        if (update) {
            onOrientationChanges(isLandScape());
        }
    }

    private boolean lockShowState = false;

    public void setLockShowState(boolean lock) {
        lockShowState = lock;
    }

    /**
     * type indexes NobleResources arrays directly, so an out-of-range type throws and is caught
     * and logged below. In that case the text and enter animation are skipped for this message.
     */
    private void setMarqueeContent(TaskChannelMessage.MessageType messageType, int type, SpannableString spannableString, Map<String, Object> map) {
        try {
            if (messageType == TaskChannelMessage.MessageType.Normal) {
                marqueeView.setMedalIcon(NobleResources.CONSUME_TASK_RES_IDS[type], messageType);
                // Normal types 0 to 3 get the 25 dp background lowered by 8 dp. Types 4 and up get
                // the full 38 dp with no margin.
                boolean isHighLevel = type > 3;
                if (marqueeView.getmMarqueeBgLayout() != null) {
                    if (!isHighLevel) {
                        marqueeBgLayoutParams.height = bgHeightSmall;
                        marqueeBgLayoutParams.setMargins(0, bgTopMarginDp, 0, 0);
                    } else {
                        marqueeBgLayoutParams.height = bgHeightDefault;
                        marqueeBgLayoutParams.setMargins(0, 0, 0, 0);
                    }
                    marqueeView.getmMarqueeBgLayout().setBackgroundResource(
                            NobleResources.CONSUME_ENTER_BG_RES_IDS[type]);
                    marqueeView.getmMarqueeBgLayout().setLayoutParams(marqueeBgLayoutParams);
                }
            } else if (messageType == TaskChannelMessage.MessageType.Noble) {
                marqueeView.setMedalIcon(StreamLightIconResolver.getIconResId(type, 120), messageType);
                nobleLayoutParams.setMargins(0, bgTopMarginDp, 0, 0);
                if (marqueeView.getmMarqueeBgLayout() != null) {
                    marqueeView.getmMarqueeBgLayout().setBackgroundResource(
                            NobleResources.ENTER_BG_RES_IDS[type]);
                    marqueeView.getmMarqueeBgLayout().setLayoutParams(nobleLayoutParams);
                }
            } else if (messageType == TaskChannelMessage.MessageType.PaoSao) {
                marqueeView.setMedalIcon(StreamLightIconResolver.getRunMedalIconResId(type));
                if (marqueeView.getmMarqueeBgLayout() != null) {
                    nobleLayoutParams.setMargins(0, bgTopMarginDp, 0, 0);
                    marqueeView.getmMarqueeBgLayout().setBackgroundResource(
                            R.drawable.bg_song_choose_marquee);
                    marqueeView.getmMarqueeBgLayout().setLayoutParams(nobleLayoutParams);
                }
            } else if (messageType == TaskChannelMessage.MessageType.Contribution) {
                marqueeView.setMedalIcon(StreamLightIconResolver.getIconResId(type, 120), messageType);
                if (marqueeView.getmMarqueeBgLayout() != null) {
                    nobleLayoutParams.setMargins(0, bgTopMarginDp, 0, 0);
                    // Type 0 has no entry background of its own here and falls back to the
                    // song-choose drawable.
                    if (type != 0) {
                        marqueeView.getmMarqueeBgLayout().setBackgroundResource(
                                NobleResources.ENTER_BG_RES_IDS[type]);
                    } else {
                        marqueeView.getmMarqueeBgLayout().setBackgroundResource(
                                R.drawable.bg_song_choose_marquee);
                    }
                    marqueeView.getmMarqueeBgLayout().setLayoutParams(nobleLayoutParams);
                }
            } else if (messageType == TaskChannelMessage.MessageType.channelPK) {
                marqueeView.setMedalIcon(StreamLightIconResolver.getIconResId(type, 120), messageType);
                if (marqueeView.getmMarqueeBgLayout() != null) {
                    nobleLayoutParams.setMargins(0, bgTopMarginDp, 0, 0);
                    if (type != 0) {
                        marqueeView.getmMarqueeBgLayout().setBackgroundResource(
                                NobleResources.ENTER_BG_RES_IDS[type]);
                    } else {
                        marqueeView.getmMarqueeBgLayout().setBackgroundResource(
                                R.drawable.bg_song_choose_marquee);
                    }
                    marqueeView.getmMarqueeBgLayout().setLayoutParams(nobleLayoutParams);
                }
            }
            // The enter animation starts before the new text is set, and both need the root and
            // text layouts to exist.
            if (marqueeView.getmMarqueLayout() != null && marqueeView.getmMarqueeRootLayout() != null) {
                animationHelper.startMoveEnterAnimation(marqueeView.getmMarqueeRootLayout());
                marqueeView.getmMarqueLayout().setText(spannableString);
            }
        } catch (Exception ex) {
            MLog.info(TAG, ex.getMessage());
        }
    }

    /**
     * True from startSvgaAnim until the SVGA finishes, its load fails, or hideView or
     * onJoinChannelSuccess stops it. Those stop paths check this flag before calling
     * stopAnimation.
     */
    private boolean animationRun = false;


    /**
     * Creates the SVGA view once and adds it to rootView, then loads the URL through Glide as an
     * SVGAVideoEntity. Positioning and playback happen only in onResourceReady, so a failed load
     * leaves no animation running.
     */
    private void dressUpAnimator(String url, int type, final String message) {
        if (svgaImageView == null) {
            svgaImageView = new SVGAImageView(mContext);
            svgaImageView.setBackgroundColor(Color.TRANSPARENT);
            ((ViewGroup) rootView).addView(svgaImageView);
        }

        try {
            Glide.with(mContext)
                    .as(SVGAVideoEntity.class)
                    .load(url)
                    .into(new SimpleTarget<SVGAVideoEntity>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable erroDrawable) {
                            animationRun = false;
                            MLog.info(TAG, "mSVGAParser onError");
                        }

                        @Override
                        public void onResourceReady(@NonNull SVGAVideoEntity videoEntity, @Nullable Transition<? super SVGAVideoEntity> transition) {
                            MLog.debug(TAG, "mSVGAParser onComplete");
                            // The layout may have changed while loading, so the dress-up box is
                            // placed again just before playback.
                            setDressupPosition();
                            startSvgaAnim(videoEntity, type, message, new SVGACallback() {
                                @Override
                                public void onPause() {
                                    MLog.info(TAG, "mSVGAParser onPause");
                                }

                                @Override
                                public void onFinished() {
                                    MLog.info(TAG, "mSVGAParser onFinished");
                                    animationRun = false;
                                }

                                @Override
                                public void onRepeat() {
                                }

                                @Override
                                public void onStep(int i, double v) {
                                }
                            });
                        }
                    });
        } catch (Exception e) {
            MLog.debug(TAG, "ERROR:" + e.toString());
        }
    }


    /**
     * Keeps the 90 dp box aligned with the marquee: 14 dp above the computed top under PK or
     * basketball, 14 dp less bottom margin otherwise, and pinned to the top in game templates.
     * Passing 0 to addRule clears the opposite vertical rule so the two never both apply.
     */
    private void setDressupPosition() {
        if (!CoreManagerBase.getChannelLinkCore().isGameTeplate()) {
            int offset = (int) DisplayUtils2.convertDpToPixel(14, BasicConfig.getInstance().getAppContext());
            if (isPkShow || isBasketballStarted) {
                dressUpLayoutParams.topMargin = measureDefaultTop() - offset;
                dressUpLayoutParams.bottomMargin = 0;
                dressUpLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                dressUpLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            } else {
                dressUpLayoutParams.topMargin = 0;
                dressUpLayoutParams.bottomMargin = measureDefaultBottom() - offset;
                dressUpLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                dressUpLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
        } else {
            dressUpLayoutParams.topMargin = 0;
            dressUpLayoutParams.bottomMargin = 0;
            dressUpLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            dressUpLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        }

        // The computed params are only applied once the SVGA view exists and the marquee has been
        // initialised. Before that they are just stored for later.
        if (dressUpLayoutParams != null && svgaImageView != null) {
            if (marqueeView != null) {
                svgaImageView.setLayoutParams(dressUpLayoutParams);
            }
        }
    }

    /**
     * Sets animationRun before playback so hideView and channel join can stop it. The message,
     * with a fixed fragment removed and cut to 21 by handleMaxText, is drawn white at text size 26
     * into key "zi", and the type's icon bitmap goes into key "h3". The animation plays once.
     */
    private void startSvgaAnim(SVGAVideoEntity videoEntity, int type, String message, SVGACallback callback) {
        animationRun = true;
        svgaImageView.setCallback(callback);
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(26);
        textPaint.setColor(Color.WHITE);
        message = message.replace("\u8FDB\u5165\u76F4\u64AD\u95F4", "");
        dynamicEntity.setDynamicText(TextTruncateUtil.handleMaxText(message, 21), textPaint, "zi");

        Bitmap bitmap = BitmapFactory.decodeResource(BasicConfig.getInstance().getAppContext().getResources(), NobleResources.vulgarResIds2(type));
        dynamicEntity.setDynamicImage(bitmap, "h3");
        SVGADrawable drawable = new SVGADrawable(videoEntity, dynamicEntity);
        svgaImageView.setImageDrawable(drawable);
        svgaImageView.setLoops(1);
        svgaImageView.startAnimation();
    }


    /**
     * Reuses one binder across calls. Because the binder ignores a second bindEvent, calling this
     * twice does not double the subscriptions.
     */
    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new MarqueeController$$EventBinder();
        }

        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    /**
     * Joining a channel cuts off any dress-up animation that is still running. The text marquee is
     * left untouched.
     */
    @BusEvent
    public void onJoinChannelSuccess(ChannelInfoLoadEvent info) {
        if (svgaImageView != null && animationRun) {
            animationRun = false;
            svgaImageView.stopAnimation();
        }
    }

    /**
     * Song-choose details are forwarded only once marqueeView exists. An event that arrives before
     * the first set*Style call is logged but otherwise dropped.
     */
    @BusEvent(sync = true)
    public void onSongChooseSeatInfo(SongShareInfo event) {
        String imgUrl = event.getImgUrl();
        String nick = event.getNick();
        String songName = event.getSongName();
        if(MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "singerstone: imgUrl:" + imgUrl + " nick:" + nick + " songName:" + songName);
        }

        if (marqueeView != null) {
            marqueeView.setSongChooseReplyInfo(imgUrl, nick, songName);
        }
    }
}

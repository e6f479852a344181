/*
 * Drives the week-star badge in a live channel. onShowWeekStar (numeric rank) and
 * onShowSegmentWeekStar (dan code) fetch the gift icon from the image cache or load it
 * asynchronously, then hand off to changeLv or playAni. Those two cancel the running entrance set
 * and build a new one from the title, entrance, number and dismissal animator lists, while
 * updateView picks the drawables for the rank. rankNum carries the previously shown rank between
 * calls, dimissSet is built once in onViewCreated, and every show method needs onViewCreated to
 * have run first because they touch mRootView and the child views. Tapping the badge opens a
 * bottom web popup, and bus events reset the per-mic gift query and close that popup.
 */
package com.yy.mobile.ui.weekstar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.MultiWindowFlavor;
import com.teldafen.mobile.spdt.annotation.SecondaryFlavor;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ViewEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.activity.MultiWindowViewModel;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.VivoDataReporter;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.channelpk.ui.pknor.ui.WebPopComponent;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.statistic.HiidoStatistic;
import com.yy.mobile.ui.weekstar.core.WeekStarService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeekStarController extends AbstractViewController implements View.OnClickListener {
    private static final String TAG = "WeekStarController";

    protected RelativeLayout weekStarNewView;
    protected ImageView weekstarLevel;
    private ImageView weekstarGift;
    private ImageView weekstarTitle;
    /**
     * Slides the gift out and fades the root to alpha 0, then hides it; filled once in
     * onViewCreated and reused as the lead-in of later level changes.
     */
    AnimatorSet dimissSet = new AnimatorSet();
    /**
     * Entrance animation currently playing; changeLv and playAni cancel it and swap in a new set
     * before every show, so a new update stops the previous entrance.
     */
    AnimatorSet playAllset = new AnimatorSet();
    /**
     * Rank last passed to changeLv; -1 means nothing shown yet, which sends changeLv into the
     * title-intro branch.
     */
    private int rankNum = -1;
    /**
     * Written by changeLv after each level change and read back through getGiftType.
     */
    private String gifType = "";
    /**
     * Top-mic id for which the weekly gift list was last requested; reset to 0 when leaving the
     * channel.
     */
    protected long currentMicId = 0;
    private int resultpagewidth = 270;
    private int resultpageHeight = 360;
    private WeekStarGrabChestWebComponent commonWebPopupComponent;
    /**
     * Last dan code given to onShowSegmentWeekStar, returned by getDanInfo().
     */
    private String danInfo = "";
    /**
     * Multi-window subscription made in onViewCreated and disposed in destroy.
     */
    private Disposable disposable;

    public WeekStarController() {
        // Binding in the constructor means bus events can arrive before the view exists; destroy
        // undoes it through onEventUnBind.
        onEventBind();
    }

    /**
     * Scans the service's weekly gift list, where each entry is a Map whose type_weekstar_gift_id
     * string is parsed to int, and returns true on the first entry equal to giftId. A null or
     * empty list, or no match, logs the id and returns false.
     */
    public static boolean getWeekStarGift(int giftId) {
        if (CoreManagerBase.getCore(WeekStarService.class).getGetWeeklyGift() != null && CoreManagerBase.getCore(WeekStarService.class).getGetWeeklyGift().size() > 0) {
            int size = CoreManagerBase.getCore(WeekStarService.class).getGetWeeklyGift().size();
            for (int i = 0; i < size; i++) {
                if (giftId == StringUtils.safeParseInt((String) ((Map) CoreManagerBase.getCore(WeekStarService.class).getGetWeeklyGift().get(i)).get("type_weekstar_gift_id"))) {
                    return true;
                }
            }
        }
        MLog.info(TAG, "getWeekStarGift is null " + giftId);
        return false;
    }

    @Override
    protected void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Views are looked up here and dimissSet is built afterwards, because playDimissList
        // captures mRootView and weekstarGift when it creates its animators.
        weekstarTitle = mRootView.findViewById(R.id.week_star_title);
        weekstarGift = mRootView.findViewById(R.id.week_star_gift);
        weekstarLevel = mRootView.findViewById(R.id.week_star_lv);
        weekStarNewView = (RelativeLayout) mRootView.findViewById(R.id.week_star_bg_new);
        // Starts hidden; the start listener in playAllList is what makes it visible.
        weekStarNewView.setVisibility(View.GONE);
        weekStarNewView.setOnClickListener(this);
        dimissSet.playTogether(playDimissList());
        // Only the multi-window flavor with a live activity subscribes; whenever the state reports
        // multi-window mode, an open web popup is dismissed with state loss allowed.
        if (ServiceLocator.currentFlavor() instanceof MultiWindowFlavor &&  getActivity()!= null ) {
            disposable = MultiWindowViewModel.get((FragmentActivity) getActivity()).registerV2().subscribe(new Consumer<MultiWindowViewModel.MultiWindowState>() {
                @Override
                public void accept(MultiWindowViewModel.MultiWindowState multiWindowState) throws Exception {
                    if (multiWindowState.getMultiWindowStatus() && webPopComponent!= null && webPopComponent.isShowing()) {
                        webPopComponent.dismissAllowingStateLoss();
                    }
                }
            });
        }

    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes are not applied against
        // any container.
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.week_star_layout, null);
        return mRootView;
    }

    @Override
    public void onClick(View v) {
        // Builds the popup URL as the identity-provided base plus ?anchoruid= and the current top
        // mic id. Both statistics reports are sent before the fragment-manager check, so a tap
        // counts even when no popup opens.
        String uri = EntIdentity.appendWeekStarParams();
        String url = uri + "?" + "anchoruid=" + CoreManagerBase.getCore(BaseChannelCore.class).getCurrentTopMicId();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "uri::" + uri + ",url::" + url);
        }
        HiidoStatistic.hiidoReport(HiidoStatistic.baseEventId, HiidoStatistic.baseLabelId);
        HashMap<String, String> value = VivoDataReporter.INSTANCE.getDefaultDataMap();
        value.putAll(VivoDataReporter.INSTANCE.getDefaultDataMapExt());
        VivoDataReporter.INSTANCE.report("001|009|01|112", 2, value);
        if (getSupportFragmentManager() == null) {
            return;
        }
        // The popup is created lazily and reused; a second tap while it is showing does nothing.
        if (webPopComponent == null) {
            webPopComponent = new WebPopComponent();
        }
        if (webPopComponent.isShowing()) {
            return;
        }

        webPopComponent.setUrl(url)
                .setRootViewBackgroundColor(Color.WHITE, 0f)
                .setTitleBarVisibility(View.GONE)
                .setDimAmount(0f)
                .setPortraitLayout(0, ScreenUtil.getInstance().getHeightPixels() * 3 / 4, Gravity.BOTTOM)
                .show(getSupportFragmentManager(), TAG);
    }

    /**
     * Chooses the transition from the old and new rank tiers (1-3, 4-30, 31-50, above 50). Leaving
     * the board (new above 50, old at most 50, including -1) only plays dimissSet. A first show,
     * or a return from above 50, plays the title intro and then the entrance. Otherwise a tier
     * change plays dimissSet then playAllList, e.g. old 12, new 40. Two top-3 ranks, e.g. old 2,
     * new 1, only pop the number with playNumList and no dismissal. gifType is updated after the
     * animation starts.
     */
    public void changeLv(int oldLv, int newLv, String type) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[changeLv],oldLv::" + oldLv + ",newLv::" + newLv + ",type::" + type);
        }
        AnimatorSet set = new AnimatorSet();
        playAllset.cancel();
        playAllset = new AnimatorSet();
        // Checked first, so old -1 with new 60 only plays the dismissal.
        if (newLv > 50 && oldLv <= 50) {
            set.playTogether(dimissSet);
            set.start();
        } else if ((oldLv <= 50 && oldLv != -1) || newLv > 50) {
            if (newLv > 30 && newLv <= 50) {
                if (oldLv > 3 && oldLv <= 30) {
                    playAllset.playTogether(playAllList(newLv));
                } else if (oldLv <= 3 && oldLv > 0) {
                    playAllset.playTogether(playAllList(newLv));
                }
                // When the old rank is in none of the listed tiers, playAllset stays empty and
                // only dimissSet runs.
                set.play(playAllset).after(dimissSet);
                set.start();
            } else if (newLv > 3 && newLv <= 30) {
                if (oldLv > 30 && oldLv <= 50) {
                    playAllset.playTogether(playAllList(newLv));
                } else if (oldLv <= 3 && oldLv > 0) {
                    playAllset.playTogether(playAllList(newLv));
                }
                set.play(playAllset).after(dimissSet);
                set.start();
            } else if (newLv <= 3 && newLv > 0) {
                if (oldLv > 30 && oldLv <= 50) {
                    playAllset.playTogether(playAllList(newLv));
                } else if (oldLv > 3 && oldLv <= 30) {
                    playAllset.playTogether(playAllList(newLv));
                } else if (oldLv <= 3 && oldLv > 0) {
                    playAllset.playTogether(playNumList(newLv));
                }
                // No after(dimissSet) here, so a move into the top 3 plays without first fading
                // the badge out.
                set.play(playAllset);
                set.start();
            }
        } else {
            // Reached only when newLv is at most 50 and oldLv is -1 or above 50, the cases where
            // the badge is not currently on screen.
            AnimatorSet setTransl = new AnimatorSet();
            setTransl.playSequentially(playTitleList());
            playAllset.playTogether(playAllList(newLv));
            set.playSequentially(setTransl, playAllset);
            set.start();
        }
        gifType = type;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[changeLv],gifType::" + gifType + ",type::" + type);
        }
    }

    private AnimatorSet playTitle() {
        AnimatorSet setTitle = new AnimatorSet();
        setTitle.play(titleFadeInAnim());
        setTitle.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                weekstarTitle.setVisibility(View.VISIBLE);
                weekstarLevel.setVisibility(View.GONE);
                weekstarGift.setVisibility(View.GONE);
            }
        });
        return setTitle;
    }

    private AnimatorSet dispearTitle() {
        AnimatorSet setTitle = new AnimatorSet();
        setTitle.play(titleFadeOutAnim());
        setTitle.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                weekstarTitle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                weekstarTitle.setVisibility(View.GONE);
            }
        });
        return setTitle;
    }

    /**
     * Returned for playSequentially: a 200 ms step that reveals the root with all children hidden,
     * an 800 ms title slide-in, a 500 ms hold, then an 800 ms slide-out, 2300 ms in total before
     * the entrance set.
     */
    public List<Animator> playTitleList() {
        List<Animator> animatorList = new ArrayList<Animator>();
        // Alpha 1 to 1 leaves opacity unchanged; it exists as a timed step whose start listener
        // sets visibility.
        Animator animBgIn = coinAlphaAnim(mRootView, 1, 1, 200);
        animBgIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRootView.setVisibility(View.VISIBLE);
                weekstarTitle.setVisibility(View.GONE);
                weekstarLevel.setVisibility(View.GONE);
                weekstarGift.setVisibility(View.GONE);
            }
        });
        animatorList.add(animBgIn);

        Animator animIn = titleFadeInAnim();
        animIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        animatorList.add(animIn);
        // Another 1-to-1 alpha step, used only as a 500 ms pause between title in and out.
        Animator animStop = coinAlphaAnim(mRootView, 1, 1, 500);
        animatorList.add(animStop);
        Animator animTitleHide = titleFadeOutAnim();
        animatorList.add(animTitleHide);
        return animatorList;
    }

    /**
     * Returned for playTogether: the gift slides in from -50 dp while the level image scales X and
     * Y from 1 to 1.5 over 300 ms. The scaleX start listener sets up visibility and drawables.
     */
    private List<Animator> playAllList(final int rank) {
        List<Animator> animatorList = new ArrayList<Animator>();
        Animator gianGift = giftFadeInAnim();
        // giftFadeInAnim makes the gift visible as soon as the list is built, even if the set is
        // queued after dimissSet.
        animatorList.add(gianGift);
        Animator levelAlpha = lvScaleXAnim(weekstarLevel, 1, 1.5f, 300);
        levelAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRootView.setVisibility(View.VISIBLE);
                weekStarNewView.setVisibility(View.VISIBLE);
                weekstarTitle.setVisibility(View.GONE);
                // Rank 0 (dan code 0 or an unknown code) shows no gift icon.
                if (rank == 0) {
                    weekstarGift.setVisibility(View.GONE);
                } else {
                    weekstarGift.setVisibility(View.VISIBLE);
                }
                weekstarLevel.setVisibility(View.VISIBLE);
                // Restores opacity, because dimissSet ends with the root at alpha 0.
                mRootView.setAlpha(1);
                updateView(rank);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Scale-back runs as its own set, so cancelling playAllset later does not stop it.
                AnimatorSet scaleBackSet = new AnimatorSet();
                scaleBackSet.playTogether(lvScaleXAnim(weekstarLevel, 1.5f, 1, 300)
                        , lvScaleYAnim(weekstarLevel, 1.5f, 1, 300));
                scaleBackSet.start();
            }
        });
        animatorList.add(levelAlpha);
        Animator levelAlphaIn = lvScaleYAnim(weekstarLevel, 1, 1.5f, 300);
        animatorList.add(levelAlphaIn);
        return animatorList;
    }

    /*
    指定渠道使用统一背景，其余按排名/段位切换背景和等级图
     */
    protected void updateView(int rank) {
        // The multi-window and secondary flavors always get one background and no level image,
        // whatever the rank. Elsewhere, 1-3 are board ranks, 0 is the default, and 60-100 are the
        // dan values from getDanInfo. Any other value, e.g. a board rank of 15, keeps whatever
        // drawables were set before.
        if (ServiceLocator.currentFlavor() instanceof MultiWindowFlavor || ServiceLocator.currentFlavor() instanceof SecondaryFlavor) {
            weekStarNewView.setBackgroundResource(R.drawable.weekstar_n0);
            weekstarLevel.setImageDrawable(null);
        } else {
            if (rank == 1) {
                weekStarNewView.setBackgroundResource(R.drawable.weekstar_bg2);
                weekstarLevel.setImageResource(R.drawable.weekstar_n1);
            } else if (rank == 2) {
                weekStarNewView.setBackgroundResource(R.drawable.weekstar_bg2);
                weekstarLevel.setImageResource(R.drawable.weekstar_n2);
            } else if (rank == 3) {
                weekStarNewView.setBackgroundResource(R.drawable.weekstar_bg2);
                weekstarLevel.setImageResource(R.drawable.weekstar_n3);
            } else if (rank == 0) {
                weekStarNewView.setBackgroundResource(R.drawable.vv_weekstart_new_bg);
                weekstarLevel.setImageDrawable(WeekStarImageProvider.instance.getWeekStarImage0(getActivity()));
            } else if (rank == 60) {
                weekStarNewView.setBackgroundResource(R.drawable.bronze__week_star_bg);
                weekstarLevel.setImageResource(R.drawable.bronze_content_bg);
            } else if (rank == 70) {
                weekStarNewView.setBackgroundResource(R.drawable.silver_week_star_bg);
                weekstarLevel.setImageResource(R.drawable.silver_content_bg);
            } else if (rank == 80) {
                weekStarNewView.setBackgroundResource(R.drawable.gold__week_star_bg);
                weekstarLevel.setImageResource(R.drawable.gold_content_bg);
            } else if (rank == 90) {
                weekStarNewView.setBackgroundResource(R.drawable.platinum__week_star_bg);
                weekstarLevel.setImageResource(R.drawable.platinum_content_bg);
            } else if (rank == 100) {
                weekStarNewView.setBackgroundResource(R.drawable.diamonds_week_str_bg);
                weekstarLevel.setImageResource(R.drawable.diamonds_week_str_content_bg);
            }
        }
    }

    /**
     * Same pop-and-settle scale as playAllList, but without the gift slide or updateView; it only
     * swaps the number image for ranks 1 to 3.
     */
    private List<Animator> playNumList(final int rank) {
        List<Animator> animatorList = new ArrayList<Animator>();
        Animator rankIn = lvScaleXAnim(weekstarLevel, 1, 1.5f, 300);
        rankIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRootView.setVisibility(View.VISIBLE);
                weekstarTitle.setVisibility(View.GONE);
                weekstarGift.setVisibility(View.VISIBLE);
                weekstarLevel.setVisibility(View.VISIBLE);
                mRootView.setAlpha(1);
                if (rank <= 3 && rank != -1) {
                    if (rank == 1) {
                        weekstarLevel.setImageResource(R.drawable.weekstar_n1);
                    } else if (rank == 2) {
                        weekstarLevel.setImageResource(R.drawable.weekstar_n2);
                    } else if (rank == 3) {
                        weekstarLevel.setImageResource(R.drawable.weekstar_n3);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AnimatorSet set = new AnimatorSet();
                set.playTogether(lvScaleXAnim(weekstarLevel, 1.5f, 1, 300)
                        , lvScaleYAnim(weekstarLevel, 1.5f, 1, 300));
                set.start();
            }
        });
        animatorList.add(rankIn);
        Animator levelIn = lvScaleYAnim(weekstarLevel, 1, 1.5f, 300);
        animatorList.add(levelIn);
        return animatorList;
    }

    /**
     * Gift slides out to -50 dp while the root fades from 1 to 0 over 300 ms. When the fade ends
     * the root is set GONE, which is why the entrance listeners restore visibility and alpha.
     */
    protected List<Animator> playDimissList() {
        List<Animator> animatorList = new ArrayList<Animator>();
        Animator giftImgOut = giftFadeOutAnim();
        animatorList.add(giftImgOut);
        Animator bgOut = coinAlphaAnim(mRootView, 1, 0, 300);
        bgOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setGone();
            }
        });
        animatorList.add(bgOut);
        return animatorList;
    }

    public void setGone() {
        mRootView.setVisibility(View.GONE);
    }

    public void setVisible() {
        mRootView.setVisibility(View.VISIBLE);
    }

    /* title动画 */
    private ObjectAnimator titleFadeInAnim() {
        // Moves the title's y from 50 dp above the top to 2 dp over 800 ms; titleFadeOutAnim is
        // the exact reverse.
        ObjectAnimator animator = ObjectAnimator.ofFloat(weekstarTitle, "Y", -DisplayUtils2.dip2px(getActivity(), 50), DisplayUtils2.dip2px(getActivity(), 2));
        animator.setDuration(800);
        return animator;
    }

    /* title消失动画 */
    private ObjectAnimator titleFadeOutAnim() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(weekstarTitle, "Y", DisplayUtils2.dip2px(getActivity(), 2), -DisplayUtils2.dip2px(getActivity(), 50));
        animator.setDuration(800);
        return animator;
    }

    /* 礼物图片动画 */
    private ObjectAnimator giftFadeInAnim() {
        // Sets visibility when the animator is created, not when it starts.
        weekstarGift.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(weekstarGift, "X", -DisplayUtils2.dip2px(getActivity(), 50), 0);
        animator.setDuration(300);
        return animator;
    }

    /* 礼物图片消失动画 */
    private ObjectAnimator giftFadeOutAnim() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(weekstarGift, "X", 0, -DisplayUtils2.dip2px(getActivity(), 50));
        animator.setDuration(300);
        return animator;
    }

    /* 金币透明度动画 */
    private ObjectAnimator coinAlphaAnim(View view, float a, float b, int time) {
        // Generic alpha animator, also used with equal endpoints as a timed pause.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", a, b);
        animator.setDuration(time);
        return animator;
    }

    /* 等级scale动画 */
    private ObjectAnimator lvScaleXAnim(View view, float a, float b, int time) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", a, b);
        animator.setDuration(time);
        return animator;
    }

    /* 等级scale动画 */
    private ObjectAnimator lvScaleYAnim(View view, float a, float b, int time) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleY", a, b);
        animator.setDuration(time);
        return animator;
    }

    /**
     * Hides the badge, then shows the gift icon and animates from rankNum to the new rank. A
     * cached icon is used at once. Otherwise it is loaded asynchronously and the animation runs in
     * the callback; a failed load leaves the badge hidden and rankNum unchanged. rankNew and
     * rankOld only feed the debug log.
     */
    public void onShowWeekStar(final String giftIcon, final String rank, final String type, String liveType) {
        MLog.info(TAG, "[onShowWeekStar],giftIcon:" + giftIcon + "rank:" + rank + ",type::" + type + ",liveType::" + liveType);
        mRootView.setVisibility(View.GONE);

        BitmapDrawable bitmapDrawable = ImageLoader2.getBitmapFromCache(giftIcon);
        if (bitmapDrawable == null) {
            ImageLoader2.getBitmapDrawableFromResource(R.drawable.weekstar_g1, ImageConfigs.fullImageConfig());
            ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), giftIcon, new ImageLoader2.BitmapLoadListener() {
                @Override
                public void onLoadFailed(Exception exception) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "[onErrorResponse],error::" + exception);
                    }
                    mRootView.setVisibility(View.GONE);
                }

                @Override
                public void onResourceReady(Bitmap bitmap) {
                    if (bitmap != null) {
                        BitmapDrawable value = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap);
                        ImageLoader2.addBitmapToCache(giftIcon, value, ImageConfigs.fullImageConfig());
                        String rankNew = getWeekLevel(StringUtils.safeParseInt(rank));
                        String rankOld = getWeekLevel(rankNum);
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "[onResponse],rankNew::" + rankNew + ",rank::" + rank + ",rankOld:" + rankOld + ",gifType::" + gifType);
                        }
                        // Load path scales the icon to a 16 dp square; the cached path below sets
                        // the cached bitmap unscaled.
                        Bitmap bitmapResize = BitmapUtils.resize(value.getBitmap()
                                , (int) DisplayUtils2.convertDpToPixel(16f, BasicConfig.getInstance().getAppContext())
                                , (int) DisplayUtils2.convertDpToPixel(16f, BasicConfig.getInstance().getAppContext()));
                        if (weekstarGift != null) {
                            weekstarGift.setImageBitmap(bitmapResize);
                        }
                        // changeLv must see the old rankNum, so the field is updated only after
                        // the call.
                        changeLv(rankNum, StringUtils.safeParseInt(rank), type);
                        rankNum = StringUtils.safeParseInt(rank);
                        ImageLoader2.addBitmapToCache(giftIcon, value);
                    }
                }
            });
        } else {
            String rankNews = getWeekLevel(StringUtils.safeParseInt(rank));
            String rankOlds = getWeekLevel(rankNum);
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "else::[onShowWeekStar],rankNew::" + rankNews + ",rank::" + rank + ",rankOld:" + rankOlds + ",gifType::" + gifType);
            }
            weekstarGift.setImageBitmap(bitmapDrawable.getBitmap());
            changeLv(rankNum, StringUtils.safeParseInt(rank), type);
            rankNum = StringUtils.safeParseInt(rank);
        }
    }

    public int getRankNum() {
        return rankNum;
    }

    public int setRankNum(int rankNum) {
        return this.rankNum = rankNum;
    }

    public String getGiftType() {
        return gifType;
    }

    /**
     * Stores the dan code, then plays at once for code 0 or an unknown code, since that rank shows
     * no gift. For codes 1 to 5 it loads the icon like onShowWeekStar and calls playAni once it is
     * set. A null danInfo throws in getDanInfo because of equals.
     */
    public void onShowSegmentWeekStar(final String giftIcon, final String danInfo) {
        this.danInfo = danInfo;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(this, "[onShowSegmentWeekStar],url::" + giftIcon + ",danInfo::" + danInfo);
        }
        int type = getDanInfo(danInfo);
        if (type == 0) {
            playAni(danInfo);
            return;
        }
        mRootView.setVisibility(View.GONE);
        BitmapDrawable bitmapDrawable = ImageLoader2.getBitmapFromCache(giftIcon);
        if (bitmapDrawable == null) {
            ImageLoader2.getBitmapDrawableFromResource(R.drawable.weekstar_g1, ImageConfigs.fullImageConfig());
            ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), giftIcon, new ImageLoader2.BitmapLoadListener() {
                @Override
                public void onLoadFailed(Exception exception) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "[onErrorResponse],error::" + exception);
                    }
                    mRootView.setVisibility(View.GONE);
                }

                @Override
                public void onResourceReady(Bitmap bitmap) {
                    if (bitmap != null) {
                        ImageLoader2.addBitmapToCache(giftIcon, new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(),bitmap), ImageConfigs.fullImageConfig());
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "[onShowSegmentWeekStar],response:::");
                        }
                        Bitmap bitmapResize = BitmapUtils.resize(bitmap
                                , (int) DisplayUtils2.convertDpToPixel(16f, BasicConfig.getInstance().getAppContext())
                                , (int) DisplayUtils2.convertDpToPixel(16f, BasicConfig.getInstance().getAppContext()));
                        if (weekstarGift != null) {
                            weekstarGift.setImageBitmap(bitmapResize);
                        }
                        // After the full-size entry is added above, the resized bitmap is added
                        // under the same icon key.
                        ImageLoader2.addBitmapToCache(giftIcon, new BitmapDrawable(bitmapResize));
                        playAni(danInfo);
                    }
                }
            });
        } else {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "else--[onShowSegmentWeekStar],:::danInfo" + danInfo);
            }
            weekstarGift.setImageBitmap(bitmapDrawable.getBitmap());
            playAni(danInfo);
        }
    }

    public String getDanInfo() {
        return danInfo;
    }


    @Override
    public void destroy() {
        super.destroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (webPopComponent!= null && webPopComponent.isShowing()) {
            webPopComponent.hide();
        }
        onEventUnBind();
    }

    @BusEvent(sync = true)
    public void onGiftButtonClick(ViewEvent event) {
        onGiftButtonClickWrapper(event);
    }

    /**
     * Requests the weekly gift list only when the top mic differs from the last one queried and no
     * list is loaded yet. currentMicId is updated first, so repeated gift taps for the same mic
     * issue a single request.
     */
    public void onGiftButtonClickWrapper(ViewEvent event) {
        View view = event.getView();
        if (currentMicId != CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() &&
                CoreManagerBase.getCore(WeekStarService.class).getGetWeeklyGift() == null) {
            currentMicId = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
            // 查询周星礼物信息
            CoreManagerBase.getCore(WeekStarService.class).queryPMobGetWeeklyGiftReq();
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        // Resetting to 0 lets the next gift tap in a new channel query again.
        currentMicId = 0;
        if (webPopComponent!= null && webPopComponent.isShowing()) {
            webPopComponent.hide();
        }
    }

    /**
     * Maps dan codes "0" to "5" onto 0, 60, 70, 80, 90 and 100, the values updateView knows; e.g.
     * "3" gives 80, the gold drawables. Anything else falls back to 0.
     */
    private int getDanInfo(String info) {
        if (info.equals("0")) {
            return 0;
        } else if (info.equals("1")) {
            return 60;
        } else if (info.equals("2")) {
            return 70;
        } else if (info.equals("3")) {
            return 80;
        } else if (info.equals("4")) {
            return 90;
        } else if (info.equals("5")) {
            return 100;
        } else {
            return 0;
        }
    }

    /**
     * Same cancel-and-replace of playAllset as changeLv. Dan 0 plays the title intro and then
     * playAllList(0); any other dan fades the current badge out with dimissSet before the
     * entrance.
     */
    private void playAni(String info) {
        AnimatorSet set = new AnimatorSet();
        playAllset.cancel();
        playAllset = new AnimatorSet();
        int danInfo = getDanInfo(info);
        if (danInfo == 0) {
            AnimatorSet setTransl = new AnimatorSet();
            setTransl.playSequentially(playTitleList());
            playAllset.playTogether(playAllList(danInfo));
            set.playSequentially(setTransl, playAllset);
            set.start();
        } else {
            playAllset.playTogether(playAllList(danInfo));
            set.play(playAllset).after(dimissSet);
            set.start();
        }
    }

    /**
     * Buckets a board rank into tier strings, e.g. 17 gives "2" and 0 or 60 gives "0"; its only
     * callers use the result in debug logs.
     */
    private String getWeekLevel(int newRank) {
        if (newRank >= 1 && newRank <= 3) {
            return "1";
        } else if (newRank >= 4 && newRank <= 30) {
            return "2";
        } else if (newRank >= 31 && newRank <= 50) {
            return "3";
        } else {
            return "0";
        }
    }

    /**
     * Shared by onClick, the multi-window observer, leaveCurrentChannel and destroy.
     */
    private WebPopComponent webPopComponent;

    private EventBinder mWeekStarControllerSniperEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mWeekStarControllerSniperEventBinder == null){
            mWeekStarControllerSniperEventBinder = new WeekStarController$$EventBinder();
        }
        mWeekStarControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Called from destroy, after the popup is hidden.
        super.onEventUnBind();
        if (mWeekStarControllerSniperEventBinder != null){
            mWeekStarControllerSniperEventBinder.unBindEvent();
        }
    }
}

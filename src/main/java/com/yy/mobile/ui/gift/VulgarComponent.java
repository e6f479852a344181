/*
 * Drives the noble-status strip inside the gift panel. It reads a NobleInfoBean from
 * NobleStateManager and fills icons, level badges, a 0–100 progress bar and a button label, and it
 * can play a timed sequence of entrance animations. The host builds it with the inflated panel,
 * calls setVulgarLayout each time the strip should appear and setVulgarLayoutHide to hide it, and
 * calls onDestroy to release the handler, the bus subscription and the core client registration.
 * Delayed steps and the button text go through messageHandler on the main looper, alongside the
 * animators that are scheduled with them. A NobleEvent with msgId 243 sets a red-dot flag, which
 * toNobleCenter turns into query parameters before it opens the noble web page. The gift-hide bus
 * event, delivered through the generated binder, ends every running animator and drops pending
 * messages.
 */
package com.yy.mobile.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.EmptyEventThree2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.ui.startask.NobleResources;
import com.yy.mobile.ui.utils.DateUtil;
import com.yy.mobile.channelpk.ui.pknor.ui.MarqueeLayout;
import com.yy.mobile.ui.widget.MarqueeTextView;
import com.yy.mobile.ui.widget.TextSeekBar;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.mobilelive.MobileLiveUrls;
import com.garvato.core.noble.NobleLevelUtils;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.noble.bean.NobleInfoBean;
import com.garvato.core.noble.event.NobleEvent;
import com.garvato.core.statistic.StatisticReporter2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Date;

/**
 * Keeps a reference to every view of the strip and to each animator it starts, so endAllAnimator
 * can stop them. Implementing EventCompat lets the host bind and unbind the gift-hide event.
 */
public class VulgarComponent implements EventCompat {

    private static final String TAG = "VulgarComponent";

    public static final int MAX_VULGAR_LEVEL = 11;

    public static final int VULGAR_TYPE_CODE = 1001;
    public static final int DEFAULT_STATE = 1;

    /**
     * Used to load drawables, and cast to FragmentActivity for the web page and the UI-thread
     * post, so it must be such an activity when those paths run.
     */
    private Context context;

    private View layoutRoot;
    private View progressContainer;
    private RecycleImageView srcIconView;
    private RecycleImageView targetIconView;
    private TextView progressText;
    private View upgradeContainer;
    private RecycleImageView upgradeBgView;
    private TextView upgradeTipText;
    private TextView vulgarButtonText;
    private TextView moneyValueText;
    private TextView premiumValueLabel;
    private TextView premiumValueText;
    private RecycleImageView upgradeOverView;
    private RecycleImageView lightLeftView;
    private RecycleImageView lightRightView;
    private RecycleImageView targetNumView;
    private RecycleImageView srcNumView;
    private RecycleImageView frameAnimationView;
    private RecycleImageView buttonRedDotView;
    /**
     * 跑马灯特效
     */
    private MarqueeLayout marqueeLayout;
    private MarqueeTextView nameMarqueeText;

    /**
     * Replaced on every setVulgarLayout call. Handler messages and animation listeners read it
     * later, and the code writes back into it (notice, rebate, level, nextLevel and the effect
     * flags).
     */
    private NobleInfoBean nobleInfo;
    /**
     * Taken from frameAnimationView's drawable when the medal animation plays; inintInfo hides it
     * and endAllAnimator stops it.
     */
    private AnimationDrawable medalAnimationDrawable;
    /**
     * Each animator below is stored only so endAllAnimator can end it. They are reassigned on
     * every play, so only the latest instance of each can be stopped.
     */
    private Animator alphaScaleAnimator;
    private ObjectAnimator progressAlphaAnimator;
    private ObjectAnimator progressTextAnimator;
    private ObjectAnimator targetIconAnimator;
    private Animator progressAnimator;
    private Animator upgradeBgAnimator;
    private Animator upgradeTipAnimator;
    private ObjectAnimator upgradeOverAnimator;
    private ObjectAnimator upgradeBgFadeAnimator;
    private ObjectAnimator upgradeTipFadeAnimator;
    private ObjectAnimator buttonAnimator;
    private TextSeekBar progressBar;
    /**
     * Created lazily in onEventBind and then reused, so repeated binds go through the same binder
     * instance.
     */
    private EventBinder eventBinder;

    /**
     * One params object shared by inintInfo, medalAnimationPlay and upgradeAnimationPlay. Each
     * caller overwrites its RIGHT_OF anchor, and inintInfo and upgradeAnimationPlay also overwrite
     * the left margin, so upgradeContainer's position depends on the last caller.
     */
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * Message codes for messageHandler. MSG_SHOW_UPGRADE_Z_BG chains into MSG_SHOW_UPGRADE_BG 300
     * ms later, and endAllAnimator and onDestroy drop all of them at once.
     */
    private final int MSG_HIDE_OVER = 1;
    private final int MSG_SHOW_UPGRADE_Z_BG = 2;
    private final int MSG_SHOW_UPGRADE_BG = 3;
    private final int MSG_SHOW_MONEY_TIP = 4;
    private final int MSG_REFRESH_BUTTON = 5;

    /**
     * 升级背景偏移量
     */
    private int upgradeBgOffset = (int) DisplayUtils2.convertDpToPixel(30, BasicConfig.getInstance().getAppContext());
    /**
     * 升级文字偏移量
     */
    private int upgradeTipOffset = (int) DisplayUtils2.convertDpToPixel(13, BasicConfig.getInstance().getAppContext());
    /**
     * 光效移动距离
     */
    private float lightMoveDistance  = DisplayUtils2.convertDpToPixel(109, BasicConfig.getInstance().getAppContext());
    /**
     * 光效移动尾部距离
     */
    private float lightMoveOffset = DisplayUtils2.convertDpToPixel(25, BasicConfig.getInstance().getAppContext());

    /**
     * 升级区域左边距
     */
    private int leftMargin = (int) DisplayUtils2.convertDpToPixel(10, BasicConfig.getInstance().getAppContext());

    /**
     * 财富值提示的格式
     */
    private String wealthTipFormat = "财富值+%s\n继续消费可升级为%s";
    /**
     * 展示提醒消息红钻券返利的格式
     */
    private String rebateTipFormat = "您获得了%d红钻券返利，贵族身份有效期至%s" ;
    /**
     * 贵族默认名称
     */
    private String defaultNobleName = "勋爵";

    /**
     * Set by the NobleEvent handler and cleared by toNobleCenter. While it is true, the next
     * noble-center URL carries the downgrade query even when the stored downgrade flag is false,
     * in which case isDownGrade is 0.
     */
    private boolean needRefreshRedDot = false;
    /**
     * Holds the NobleEvent subscription; onDestroy clears it, which disposes that subscription.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Bound to the main looper, so every case may touch views. The delays used with it line up
     * with animator start delays elsewhere, for example a background swap at 500 ms, as a 500 ms
     * slide-in ends.
     */
    private SafeDispatchHandler messageHandler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_HIDE_OVER:
                    // Fades the completion icon from 1 to 0 over 300 ms and then sets it
                    // INVISIBLE. The message is sent at 800 ms, when its 400 ms fade-in (started
                    // at 400 ms) ends, so the fade-out follows the fade-in with no pause.
                    playAlpha(upgradeOverView, 1f, 0f, 300, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (upgradeOverView != null) {
                                upgradeOverView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }).start();
                    break;
                case MSG_SHOW_UPGRADE_Z_BG:
                    // Second background frame, set at 500 ms as upgradeBgView's 500 ms slide-in
                    // finishes; the final frame is queued 300 ms later, at 800 ms.
                    upgradeBgView.setImageDrawable(context.getResources().getDrawable(R.drawable.n_noble_upgrade_ts_z_bg));
                    sendEmptyMessageDelayed(MSG_SHOW_UPGRADE_BG, 300);
                    break;
                case MSG_SHOW_UPGRADE_BG:
                    upgradeBgView.setImageDrawable(context.getResources().getDrawable(R.drawable.n_noble_upgrade_ts_bg));
                    break;
                case MSG_SHOW_MONEY_TIP: {
                    // Hidden first so the start listener below, which only fills the text when the
                    // view is not VISIBLE, writes fresh text each time.
                    if (moneyValueText.getVisibility() == View.VISIBLE) {
                        moneyValueText.setVisibility(View.INVISIBLE);
                    }
                    // The tip slides in from 10 dp to the left while it fades in over 400 ms. The
                    // fade-out below waits 2100 ms and lasts 200 ms, so the tip is gone about 2.3
                    // s after this message.
                    int y = (int) DisplayUtils2.convertDpToPixel(10, BasicConfig.getInstance().getAppContext());
                    Animator animIn = translationAlphaIn(moneyValueText, 400, -y, new AnimatorListenerAdapter(){
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            if (moneyValueText != null && moneyValueText.getVisibility() != View.VISIBLE) {
                                // The text is built when the fade starts, from the bean's current
                                // values. The difference is truncated to an int before dividing by
                                // 1000: asset 12500 and upgradeValue 10000 give 2500 and the text
                                // "2.5".
                                String assets = String.format("%.1f", (int) (nobleInfo.asset - nobleInfo.upgradeValue) / 1000f);
                                SpannableString span = getTipSpannableString(assets, defaultNobleName);
                                moneyValueText.setText(span);
                                moneyValueText.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    animIn.start();

                    Animator animOut = playAlpha(moneyValueText, 1f, 0f, 200, null);
                    animOut.setStartDelay(2100);
                    animOut.start();
                    break;
                }
                case MSG_REFRESH_BUTTON:
                    // Hides the rebate marquee and brings the button back; inintInfo also posts
                    // this message 10 s after a rebate notice.
                    if (marqueeLayout.getVisibility() == View.VISIBLE) {
                        marqueeLayout.setVisibility(View.INVISIBLE);
                    }
                    vulgarButtonText.setVisibility(View.VISIBLE);
                    StringBuilder buttonText = new StringBuilder();
                    long myUid = LoginUtil.getUid();
                    // The red-dot flags are per-user preference keys formed by prefixing the uid;
                    // for example, uid 42 reads the key "42DownGradeStateKey".
                    boolean isDowngrade = CommonPref.getInstance().getBoolean(myUid + "DownGradeStateKey", false);
                    boolean isWaited = false;
                    // For type 3, a stored waiting flag forces the red dot on, and isWaited also
                    // keeps the branch further down from hiding the dot again.
                    if (nobleInfo.type == 3) {
                        if (buttonRedDotView != null) {
                            long uid = LoginUtil.getUid();
                            isWaited = CommonPref.getInstance().getBoolean(uid + "MarquisMyNobleButtonRedDotKey", false);
                            if (isWaited) {
                                buttonRedDotView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The stored downgrade flag turns the dot on whatever the type.
                    if (isDowngrade) {
                        buttonRedDotView.setVisibility(View.VISIBLE);
                    }
                    // A notice of 1 wins over every other label: it shows the dot and "即将降级" once,
                    // then resets to 0 so the next refresh computes the normal label.
                    if (nobleInfo.notice == 1) {
                        nobleInfo.notice = 0;
                        buttonRedDotView.setVisibility(View.VISIBLE);
                        buttonText.append("即将降级");
                    } else {
                        // Without a notice, the dot follows NobleStateManager's downgrade state;
                        // it is hidden only when that state is false and no type-3 waiting flag
                        // was found.
                        if (CoreManager.getCore(NobleStateManager.class).getUserDownGradeState()) {
                            if (buttonRedDotView.getVisibility() != View.VISIBLE) {
                                buttonRedDotView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (buttonRedDotView.getVisibility() == View.VISIBLE) {
                                if (!isWaited) {
                                    buttonRedDotView.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                        // Label for the newer scheme, where types below getVulgarTag() get an
                        // upgrade target from the type gap and any other case falls through.
                        // Example, with 7 below the tag: type 7, nextType 5, nextLevel 1 and asset
                        // below nextAsset give a gap of 2, so the label names nextType + 1, which
                        // is type 6.
                        if (CoreManager.getCore(NobleStateManager.class).isNewNobleType()) {//新贵族状态的判断
                            if (nobleInfo.type < CoreManager.getCore(NobleStateManager.class).getVulgarTag()) {
                                // A gap of exactly 1 names nextType only when nextLevel is above
                                // 1, or when nextType is 3 and the asset already reaches
                                // nextAsset. For example, type 6, nextType 5, nextLevel 2 gives
                                // "升级为" followed by the name of type 5.
                                if (nobleInfo.type - nobleInfo.nextType == 1 && (nobleInfo.nextLevel > 1 || (nobleInfo.nextType == 3 && nobleInfo.asset >= nobleInfo.nextAsset))) {
                                    buttonText.append("升级为").append(NobleResources.nobleNameString(nobleInfo.nextType));
                                } else if (nobleInfo.type - nobleInfo.nextType > 1) {
                                    if (nobleInfo.nextLevel > 1 || (nobleInfo.nextType == 3 && nobleInfo.asset >= nobleInfo.nextAsset)) {
                                        buttonText.append("升级为").append(NobleResources.nobleNameString(nobleInfo.nextType));
                                    } else {
                                        buttonText.append("升级为").append(NobleResources.nobleNameString(nobleInfo.nextType + 1));
                                    }
                                } else {
                                    buttonText.append("我的贵族");
                                }
                            } else if (nobleInfo.type == 1002 && nobleInfo.level == 4) {
                                if ((nobleInfo.nextType < CoreManager.getCore(NobleStateManager.class).getVulgarTag() && nobleInfo.nextType != 7)
                                        || (nobleInfo.nextType < CoreManager.getCore(NobleStateManager.class).getVulgarTag() && nobleInfo.nextType == 7 && nobleInfo.nextLevel > 1)) {
                                    buttonText.append("升级为");
                                    // Names nextType when nextType is 7, when nextLevel is not 1,
                                    // or when nextType is 3 with enough asset; otherwise it names
                                    // nextType + 1. For example, nextType 4 at nextLevel 1 shows
                                    // the name of type 5.
                                    if (nobleInfo.nextType == 7 || nobleInfo.nextLevel != 1 || nobleInfo.nextType == 3) {
                                        if (nobleInfo.nextType == 3 && nobleInfo.asset < nobleInfo.nextAsset) {
                                            buttonText.append(NobleResources.nobleNameString(nobleInfo.nextType + 1));
                                        } else {
                                            buttonText.append(NobleResources.nobleNameString(nobleInfo.nextType));
                                        }
                                    } else {
                                        buttonText.append(NobleResources.nobleNameString(nobleInfo.nextType + 1));
                                    }
                                } else {
                                    buttonText.append("成为贵族");
                                }
                            } else {
                                buttonText.append("成为贵族");
                            }
                        } else {
                            // Older scheme: with a gap above 1, the label names nextType + 1 until
                            // the asset reaches nextAsset, then names nextType (or the current
                            // type when that is 3). A gap of 1 with enough asset names nextType,
                            // except for type 3, which shows "我的贵族".
                            if (nobleInfo.type < CoreManager.getCore(NobleStateManager.class).getVulgarTag()) {
                                if (nobleInfo.type - nobleInfo.nextType > 1) {
                                    if (nobleInfo.asset < nobleInfo.nextAsset) {
                                        buttonText.append("升级为").append(NobleResources.nobleNameString(nobleInfo.nextType + 1));
                                    } else if (nobleInfo.asset >= nobleInfo.nextAsset) {
                                        if (nobleInfo.type == 3) {
                                            buttonText.append("升级为").append(NobleResources.nobleNameString(nobleInfo.type));
                                        } else {
                                            buttonText.append("升级为").append(NobleResources.nobleNameString(nobleInfo.nextType));
                                        }
                                    }
                                } else if (nobleInfo.type - nobleInfo.nextType == 1 && nobleInfo.asset >= nobleInfo.nextAsset) {
                                    if (nobleInfo.type == 3) {
                                        buttonText.append("我的贵族");
                                    } else {
                                        buttonText.append("升级为").append(NobleResources.nobleNameString(nobleInfo.nextType));
                                    }
                                } else {
                                    buttonText.append("我的贵族");
                                }
                            } else {
                                buttonText.append("成为贵族");
                            }
                        }
                    }
                    // The button's click listener compares this text verbatim to choose a
                    // statistics event, so these strings must match the ones it checks.
                    vulgarButtonText.setText(buttonText.toString());
                    break;
            }
        }
    };

    /**
     * Finds every view in the inflated panel and subscribes to NobleEvent; nothing is shown until
     * setVulgarLayout runs. A null view returns before the context is stored, the core client is
     * added or any subscription is made.
     */
    public VulgarComponent(Context context, View view) {
        if (view == null) {
            return;
        }

        this.context = context;
        // Registers with CoreManager; the matching removeClient is in onDestroy.
        CoreManager.addClient(this);
        layoutRoot = view.findViewById(R.id.vulgar_layout);
        srcIconView = (RecycleImageView) view.findViewById(R.id.src_icon);
        targetIconView = (RecycleImageView) view.findViewById(R.id.target_icon);
        progressContainer = view.findViewById(R.id.progress_container);
        // The progress area and the button both open the noble center. This listener first reports
        // a statistic chosen by whether the type is above getVulgarTag(); a type equal to the tag
        // is reported as "0003".
        progressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nobleInfo != null) {
                    if (nobleInfo.type > CoreManager.getCore(NobleStateManager.class).getVulgarTag()) {
                        CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),"51716","0002");
                    } else {
                        CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),"51716","0003");
                    }
                }
                toNobleCenter();
            }
        });
        progressText = (TextView) view.findViewById(R.id.progress_tv);
        upgradeContainer = view.findViewById(R.id.upgrade_container);
        upgradeBgView = (RecycleImageView) view.findViewById(R.id.upgrade_bg);
        upgradeTipText = (TextView) view.findViewById(R.id.upgrade_tip_tv);
        vulgarButtonText = (TextView) view.findViewById(R.id.vulgar_btn_tv);
        buttonRedDotView = (RecycleImageView) view.findViewById(R.id.btn_redDot_tip);
        marqueeLayout = (MarqueeLayout) view.findViewById(R.id.layout_marquee);
        nameMarqueeText = (MarqueeTextView) view.findViewById(R.id.nameTxt);
        // The statistic depends on the exact current label: "成为贵族" with a type above the tag,
        // "我的贵族" with a type below it, or "即将降级". Any other label sends nothing but still
        // navigates, and game-template channels report the first two cases through a separate SDK.
        vulgarButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nobleInfo != null) {
                    if (nobleInfo.type > CoreManager.getCore(NobleStateManager.class).getVulgarTag()
                            && vulgarButtonText.getText().equals("成为贵族")) {
                        if (CoreManager.getCore(BaseChannelCore.class).isGameTeplate()){
                            HiidoSDK.instance().reportTimesEvent(LoginUtil.getUid(),"55101","0010");
                        } else {
                            CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),"51716","0005");
                        }
                    } else if (nobleInfo.type < CoreManager.getCore(NobleStateManager.class).getVulgarTag()
                            && vulgarButtonText.getText().equals("我的贵族")){
                        if (CoreManager.getCore(BaseChannelCore.class).isGameTeplate()){
                            HiidoSDK.instance().reportTimesEvent(LoginUtil.getUid(),"55101","0011");
                        } else {
                            CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),"51716","0006");
                        }
                    } else if (vulgarButtonText.getText().equals("即将降级")) {
                        CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),"51716","0004");
                    }
                }

                toNobleCenter();
            }
        });
        premiumValueLabel = (TextView) view.findViewById(R.id.premium_value_str_tv);
        premiumValueText = (TextView) view.findViewById(R.id.premium_value_tv);
        upgradeOverView = (RecycleImageView) view.findViewById(R.id.upgrade_over);
        lightLeftView = (RecycleImageView) view.findViewById(R.id.upgrade_light_left);
        lightRightView = (RecycleImageView) view.findViewById(R.id.upgrade_light_right);
        progressBar = (TextSeekBar) view.findViewById(R.id.vulgar_progress);
        // A transparent thumb leaves only the filled track visible, so the seek bar reads as a
        // plain progress bar.
        progressBar.setThumb(new ColorDrawable(Color.TRANSPARENT));

        progressBar.setProgressDrawable(
                context.getResources()
                        .getDrawable(R.drawable.bg_noble_progress_normal));
        moneyValueText = (TextView) view.findViewById(R.id.vulgar_moeny_value_tx);
        frameAnimationView = (RecycleImageView) view.findViewById(R.id.frame_animation_riv);
        // The frame-animation list is set once here; medalAnimationPlay later casts this drawable
        // to AnimationDrawable and starts it.
        frameAnimationView.setImageDrawable(context.getResources().getDrawable(R.drawable.vulgar_xz_animlist));
        targetNumView = (RecycleImageView) view.findViewById(R.id.target_icon_num_riv);
        srcNumView = (RecycleImageView) view.findViewById(R.id.src_icon_num_riv);
        // Subscribing last means the red-dot handler can only run once buttonRedDotView has been
        // found.
        rxBusEvent();
    }

    /**
     * Hides only the root; running animators and queued messages go on until endAllAnimator or
     * onDestroy.
     */
    public void setVulgarLayoutHide() {
        if (layoutRoot != null && layoutRoot.getVisibility() == View.VISIBLE) {
            layoutRoot.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Re-reads the bean from NobleStateManager and chooses between the one-off entrance effect and
     * the static layout in inintInfo. A null bean leaves the root's visibility unchanged.
     */
    public void setVulgarLayout() {
        nobleInfo = CoreManager.getCore(NobleStateManager.class).getNobleInfoBean();
        if (nobleInfo == null) {
            return;
        }
        layoutRoot.setVisibility(View.VISIBLE);
        // A resource id of 0 loads no icon, and the previous drawable stays.
        int resId = NobleResources.vulgarResIds2(nobleInfo.type);
        if (resId != 0) {
            srcIconView.setImageDrawable(context.getResources().getDrawable(resId));
        }

        // Types up to 3 never show a target medal.
        if (nobleInfo.type <= 3) {
            targetIconView.setVisibility(View.INVISIBLE);
        } else {
            resId = NobleResources.vulgarResIds2(nobleInfo.nextType);
            if (resId != 0) {
                targetIconView.setVisibility(View.VISIBLE);
                targetIconView.setImageDrawable(context.getResources().getDrawable(resId));
            }
        }

        // Clearing both the bean flag and the manager state sends any type of 3 or less to the
        // static inintInfo path.
        if (nobleInfo.type <= 3) {
            nobleInfo.needPlayIconEffect = false;
            CoreManager.getCore(NobleStateManager.class).setPlayEffectState(false);
            nobleInfo.animationType = NobleInfoBean.AnimationType.NULL;
        }

        // On the effect path the button is hidden here and reappears from buttonAnimator's start
        // listener, and the manager's play-effect flag is cleared before the animations run. With
        // any other animationType, only the layout switch and the hidden button take effect.
        if (nobleInfo.needPlayIconEffect) {
            setDowngradeLayoutInfo(false);
            vulgarButtonText.setVisibility(View.INVISIBLE);
            CoreManager.getCore(NobleStateManager.class).setPlayEffectState(false);
            if (nobleInfo.animationType == NobleInfoBean.AnimationType.FIRST_IN
                    || nobleInfo.animationType == NobleInfoBean.AnimationType.FIRST_ASSET) {
                medalAnimationPlay();
            } else if (nobleInfo.animationType == NobleInfoBean.AnimationType.CAN_TONNOBLE
                    || nobleInfo.animationType == NobleInfoBean.AnimationType.FIRST_NOBLE) {
                // Percent of the way to nextAsset, truncated: asset 4500 and nextAsset 10000 give
                // 45. The text below then reads "4.5/10.0", since both values are shown in
                // thousands.
                int progress = (int)(nobleInfo.asset / (nobleInfo.nextAsset * 1.0f) * 100);
                if (progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(progress);
                float assetsGet = nobleInfo.asset / 1000f;
                float assetGoal = nobleInfo.nextAsset / 1000f;
                progressText.setText(String.format("%.1f/%.1f", assetsGet, assetGoal));
                if (progressText.getVisibility() != View.VISIBLE) {
                    progressText.setVisibility(View.VISIBLE);
                }
                if (nobleInfo.level > 0) {
                    if (srcNumView.getVisibility() != View.VISIBLE) {
                        srcNumView.setVisibility(View.VISIBLE);
                    }
                    ImageLoader2.loadImageResource(NobleResources.nobleLevelNumberResId(nobleInfo.level), srcNumView, ImageConfigs.defaultImageConfig());
                } else {
                    srcNumView.setVisibility(View.INVISIBLE);
                }

                // This path hides the target badge itself when nextType is 3, because the zeroing
                // of nextLevel for that type happens only in inintInfo.
                if (nobleInfo.nextLevel > 0 && nobleInfo.nextType != 3) {
                    if (targetNumView.getVisibility() != View.VISIBLE) {
                        targetNumView.setVisibility(View.VISIBLE);
                    }
                    ImageLoader2.loadImageResource(NobleResources.nobleLevelNumberResId(nobleInfo.nextLevel), targetNumView, ImageConfigs.defaultImageConfig());
                } else {
                    targetNumView.setVisibility(View.INVISIBLE);
                }
                //升级特效展示
                upgradeAnimationPlay(false);
            }
        } else {
            if (upgradeContainer != null) {
                upgradeContainer.setVisibility(View.INVISIBLE);
            }
            // The static path resets the manager's treasure value before it fills the layout.
            CoreManager.getCore(NobleStateManager.class).resetTreasureValue(true);
            inintInfo();
        }
    }

    /**
     * Fills the static strip. Types above 3 get the progress layout and types up to 3 the
     * premium-value layout; then either the button label is refreshed or a rebate marquee replaces
     * it for 10 s.
     */
    private void inintInfo() {
        // Level numbers are dropped for type 3 on both sides so no number badge is drawn for it;
        // this writes into the shared bean.
        if (nobleInfo.type == 3) {
            nobleInfo.level = 0;
        }
        if (nobleInfo.nextType == 3) {
            nobleInfo.nextLevel = 0;
        }

        if (nobleInfo.type > 3) {
            setDowngradeLayoutInfo(false);
            // The shared params are anchored right of pos_right_view with the standard left
            // margin, the same placement upgradeAnimationPlay(false) uses.
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            layoutParams.setMargins(leftMargin, 0, 0, 0);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.pos_right_view);
            upgradeContainer.setLayoutParams(layoutParams);
            upgradeBgView.setVisibility(View.INVISIBLE);
            upgradeTipText.setVisibility(View.INVISIBLE);
            // Hides the medal frame animation that an earlier entrance sequence can have started.
            if (medalAnimationDrawable != null && medalAnimationDrawable.isVisible()) {
                medalAnimationDrawable.setVisible(false, false);
            }
            int progress = (int)(nobleInfo.asset / (nobleInfo.nextAsset * 1.0f) * 100);
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(progress);
            // Alpha is reset to 1 when the icon is made visible, so a hidden icon does not
            // reappear transparent.
            if (srcIconView.getVisibility() != View.VISIBLE) {
                srcIconView.setAlpha(1f);
                srcIconView.setVisibility(View.VISIBLE);
            }
            if (nobleInfo.level > 0) {
                if (srcNumView.getVisibility() != View.VISIBLE) {
                    srcNumView.setVisibility(View.VISIBLE);
                }
                ImageLoader2.loadImageResource(NobleResources.nobleLevelNumberResId(nobleInfo.level), srcNumView, ImageConfigs.defaultImageConfig());
            } else {
                srcNumView.setVisibility(View.INVISIBLE);
            }

            if (nobleInfo.nextLevel > 0) {
                if (targetNumView.getVisibility() != View.VISIBLE) {
                    targetNumView.setVisibility(View.VISIBLE);
                }
                ImageLoader2.loadImageResource(NobleResources.nobleLevelNumberResId(nobleInfo.nextLevel), targetNumView, ImageConfigs.defaultImageConfig());
            } else {
                targetNumView.setVisibility(View.INVISIBLE);
            }

            float assetsGet = nobleInfo.asset / 1000f;
            float assetGoal = nobleInfo.nextAsset / 1000f;
            progressText.setText(String.format("%.1f/%.1f", assetsGet, assetGoal));
            if (progressText.getVisibility() != View.VISIBLE) {
                progressText.setVisibility(View.VISIBLE);
            }
        } else {
            if (srcNumView != null) {
                if (srcNumView.getVisibility() == View.VISIBLE) {
                    srcNumView.setVisibility(View.INVISIBLE);
                }
            }

            if (targetNumView != null) {
                if (targetNumView.getVisibility() == View.VISIBLE) {
                    targetNumView.setVisibility(View.INVISIBLE);
                }
            }
            // Types up to 3 show the premium-value layout instead of the progress bar.
            setDowngradeLayoutInfo(true);
        }

        // With no rebate, the refresh is posted rather than run inline, so the label is set on a
        // later main-loop turn.
        if (nobleInfo.rebate <= 0) {
            if (marqueeLayout.getVisibility() == View.VISIBLE) {
                marqueeLayout.setVisibility(View.INVISIBLE);
            }
            messageHandler.sendEmptyMessage(MSG_REFRESH_BUTTON);
        } else {
            // GONE lets the marquee take the button's space, and the red dot is hidden while the
            // rebate text shows.
            vulgarButtonText.setVisibility(View.GONE);
            if (marqueeLayout.getVisibility() != View.VISIBLE) {
                marqueeLayout.setVisibility(View.VISIBLE);
            }
            if (buttonRedDotView != null) {
                if (buttonRedDotView.getVisibility() == View.VISIBLE) {
                    buttonRedDotView.setVisibility(View.INVISIBLE);
                }
            }
            // expireTime is in seconds, so it is multiplied by 1000 to get the milliseconds Date
            // expects.
            String dateTime = DateUtil.dateToString(new Date(nobleInfo.expireTime * 1000L), "yyyy年MM月dd日");
            nameMarqueeText.setText(String.format(rebateTipFormat, nobleInfo.rebate, dateTime));
            // Zeroing the rebate makes the marquee a one-time notice, because the next inintInfo
            // call takes the no-rebate branch.
            nobleInfo.rebate = 0;
            // After 10 s the refresh message hides the marquee and restores the button.
            messageHandler.sendEmptyMessageDelayed(MSG_REFRESH_BUTTON, 10000);
        }
    }

    /**
     * Builds the two-line wealth tip and colors it in three spans: grey for the first three
     * characters, gold from the plus sign through the amount, and grey for the rest. With assets
     * "2.5" the gold span covers indices 3 to 7, which is "+2.5". The offsets rely on the format
     * keeping its four-character prefix.
     */
    private SpannableString getTipSpannableString(String assets, String noble) {
        // An empty or null amount is shown as "0".
        if (TextUtils.isEmpty(assets)) assets = "0";
        // Falls back to defaultNobleName when the level string is empty.
        String content = NobleLevelUtils.getNobleLevelStr(nobleInfo, true);
        if (content.equals("")) {
            content = defaultNobleName;
        }
        String wealthTip = String.format(wealthTipFormat, assets, content);
        SpannableString tipSpan = new SpannableString(wealthTip);
        tipSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#fac200")), 3, 4 + assets.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 4 + assets.length(), tipSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return tipSpan;
    }

    /**
     * Empty lifecycle hooks; nothing is paused or resumed here.
     */
    public void onResume() {

    }

    public void onPause() {

    }

    /**
     * Removes the core client, drops every queued handler message and clears the NobleEvent
     * subscription; the gift-hide binding is released separately through onEventUnBind.
     */
    public void onDestroy() {
        CoreManager.removeClient(this);
        messageHandler.removeCallbacksAndMessages(null);
        if (marqueeLayout != null) {
            marqueeLayout.reserverAnimation();
        }
        compositeDisposable.clear();
    }

    /**
     * Called synchronously through the generated binder when the gift UI hides, so any entrance or
     * banner sequence is cut short.
     */
    @BusEvent(sync = true)
    public void onGiftUIHide(EmptyEventThree2 event) {
        endAllAnimator();
    }

    /**
     * Entrance sequence for first-time states. The medal frames and the source icon's pop-in start
     * at once and the banner plays with asset-gain timing; then, between 3.1 and 3.3 s, the
     * progress bar, target medal and progress text fade in and the bar fills from 0 to its real
     * percentage.
     */
    private void medalAnimationPlay() {
        // Assumes the drawable set in the constructor is still an AnimationDrawable; the cast
        // throws otherwise.
        medalAnimationDrawable = (AnimationDrawable) frameAnimationView.getDrawable();
        medalAnimationDrawable.start();
        alphaScaleAnimator = alphaScaleIn(srcIconView, 500, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The level badge is loaded when the pop-in ends, so it appears only after the
                // icon reaches full size.
                if (nobleInfo.level > 0) {
                    if (srcNumView.getVisibility() != View.VISIBLE) {
                        srcNumView.setVisibility(View.VISIBLE);
                    }
                    ImageLoader2.loadImageResource(NobleResources.nobleLevelNumberResId(nobleInfo.level), srcNumView, ImageConfigs.defaultImageConfig());
                } else {
                    srcNumView.setVisibility(View.INVISIBLE);
                }
            }
        });
        alphaScaleAnimator.start();

        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        // Anchors the banner right of pos_left_view, where the static layout uses pos_right_view;
        // upgradeAnimationPlay(true) then zeroes the margin on these same params.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.pos_left_view);
        upgradeContainer.setLayoutParams(layoutParams);

        //升级动效
        upgradeAnimationPlay(true);

        //进度条
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        // Reset to 0 so the fill below starts from an empty bar.
        progressBar.setProgress(0);
        // Two animators act on the bar: this fade-in from 3100 ms and progressAnimator from 3300
        // ms. Whichever starts first makes the bar visible.
        progressAlphaAnimator = playAlpha(progressBar, 0f, 1f, 400, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setAlpha(0f);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        progressAlphaAnimator.setStartDelay(3100);
        progressAlphaAnimator.start();

        //进度条文本
        if (progressText.getVisibility() == View.VISIBLE) {
            progressText.setVisibility(View.INVISIBLE);
        }
        // The text fades in from 3300 ms, and its final value is written when the fade ends, at
        // 3700 ms.
        progressTextAnimator = playAlpha(progressText, 0f, 1f, 400, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (progressText != null && progressText.getVisibility() != View.VISIBLE) {
                    progressText.setAlpha(0f);
                    progressText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (progressText != null) {
                    float assetsGet = nobleInfo.asset / 1000f;
                    float assetGoal = nobleInfo.nextAsset / 1000f;
                    progressText.setText(String.format("%.1f/%.1f", assetsGet, assetGoal));
                }
            }
        });
        progressTextAnimator.setStartDelay(3300);
        progressTextAnimator.start();

        //右边勋章
        if (targetIconView.getVisibility() == View.VISIBLE) {
            targetIconView.setVisibility(View.INVISIBLE);
        }

        // The target medal fades in from 3200 ms. Its level badge follows when the fade ends, and
        // stays hidden when nextType is 3 or nextLevel is not above 0.
        targetIconAnimator = playAlpha(targetIconView, 0f, 1f, 400, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (targetIconView != null && targetIconView.getVisibility() != View.VISIBLE) {
                    targetIconView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (nobleInfo.nextLevel > 0 && nobleInfo.nextType != 3) {
                    if (targetNumView != null && targetNumView.getVisibility() != View.VISIBLE) {
                        targetNumView.setVisibility(View.VISIBLE);
                    }
                    ImageLoader2.loadImageResource(NobleResources.nobleLevelNumberResId(nobleInfo.nextLevel), targetNumView, ImageConfigs.defaultImageConfig());
                } else {
                    if (targetNumView != null) {
                        targetNumView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        targetIconAnimator.setStartDelay(3200);
        targetIconAnimator.start();

        //进度条
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        // Fills the bar over 1 s from 3300 ms; the bean values are cast to int before progressAnim
        // scales them to 0–100.
        progressAnimator = progressAnim(progressBar, (int) nobleInfo.asset, (int) nobleInfo.nextAsset, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        progressAnimator.setStartDelay(3300);
        progressAnimator.start();

        // Only FIRST_ASSET adds the floating wealth tip, timed to match the progress fill.
        if (nobleInfo.animationType == NobleInfoBean.AnimationType.FIRST_ASSET) {
            messageHandler.sendEmptyMessageDelayed(MSG_SHOW_MONEY_TIP, 3300);
        }
    }

    /**
     * Plays the upgrade banner. The background and title slide in over 500 ms; a completion icon
     * shows from 400 to 1100 ms while the background swaps frames at 500 and 800 ms and light
     * streaks cross; then the banner fades and the button fades in. isAssetGain starts the fades
     * at 2800 ms for 200 ms and the button at 5400 ms, against 3000 ms for 500 ms and 3400 ms
     * otherwise.
     */
    private void upgradeAnimationPlay(boolean isAssetGain) {
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        // The static-effect path anchors right of pos_right_view with the left margin, while the
        // asset-gain path keeps the anchor medalAnimationPlay set and only zeroes the margin.
        if (!isAssetGain) {
            layoutParams.setMargins(leftMargin, 0, 0, 0);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.pos_right_view);
            upgradeContainer.setLayoutParams(layoutParams);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        //背景
        upgradeBgAnimator = translationAlphaIn(upgradeBgView, 500, -upgradeBgOffset, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (upgradeBgView != null && upgradeBgView.getVisibility() != View.VISIBLE) {
                    upgradeBgView.setVisibility(View.VISIBLE);
                }
            }
        });
        upgradeBgAnimator.start();
        //贵族头衔
        if (upgradeTipText.getVisibility() == View.VISIBLE) {
            upgradeTipText.setVisibility(View.INVISIBLE);
        }
        upgradeTipAnimator = translationAlphaIn(upgradeTipText, 500, -upgradeTipOffset, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (upgradeTipText != null && upgradeTipText.getVisibility() != View.VISIBLE) {
                    StringBuilder upgradeTip = new StringBuilder();
                    // The title reads "可升级" only when the current type is above getVulgarTag() and
                    // nextType is below it (a nextType of 7 also needs nextLevel above 1);
                    // otherwise it reads "恭喜您晋升".
                    boolean oneFlag = nobleInfo.type > CoreManager.getCore(NobleStateManager.class).getVulgarTag();
                    boolean twoFlag = nobleInfo.nextType < CoreManager.getCore(NobleStateManager.class).getVulgarTag() && nobleInfo.nextType != 7;
                    boolean threeFlag = nobleInfo.nextType < CoreManager.getCore(NobleStateManager.class).getVulgarTag() && nobleInfo.nextType == 7 && nobleInfo.nextLevel > 1;
                    if (oneFlag && (twoFlag || threeFlag)) {
                        upgradeTip.append("可升级");
                    } else {
                        upgradeTip.append("恭喜您晋升");
                    }
                    upgradeTip.append(NobleLevelUtils.getNobleLevelStr(nobleInfo, false));
                    upgradeTipText.setText(upgradeTip.toString());
                    upgradeTipText.setVisibility(View.VISIBLE);
                }
            }
        });
        upgradeTipAnimator.start();
        //升级完成图标
        upgradeOverAnimator = playAlpha(upgradeOverView, 0f, 1f, 400, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (upgradeOverView != null) {
                    upgradeOverView.setVisibility(View.VISIBLE);
                }
            }
        });
        upgradeOverAnimator.setStartDelay(400);
        upgradeOverAnimator.start();

        messageHandler.sendEmptyMessageDelayed(MSG_HIDE_OVER, 800);
        messageHandler.sendEmptyMessageDelayed(MSG_SHOW_UPGRADE_Z_BG, 500);

        //光效
        lightAnimation();
        // The fade-outs are created and started now but wait out their start delay, so they begin
        // long after the slide-ins finish.
        upgradeBgFadeAnimator = playAlpha(upgradeBgView, 1f, 0f, isAssetGain ? 200 : 500, null);
        upgradeTipFadeAnimator = playAlpha(upgradeTipText, 1f, 0f, isAssetGain ? 200 : 500, null);
        upgradeBgFadeAnimator.setStartDelay(isAssetGain ? 2800 : 3000);
        upgradeTipFadeAnimator.setStartDelay(isAssetGain ? 2800 : 3000);
        upgradeBgFadeAnimator.start();
        upgradeTipFadeAnimator.start();
        //贵族按钮
        if (vulgarButtonText.getVisibility() == View.VISIBLE) {
            vulgarButtonText.setVisibility(View.INVISIBLE);
        }
        // The label rule here is simpler than the handler refresh. For example, with nextType
        // below the tag, nextType 4 at nextLevel 1 names type 5, and nextType 3 with asset at or
        // above nextAsset names type 3. Without the upgrade flags, a type below the tag reads
        // "我的贵族" and any other type "成为贵族".
        buttonAnimator = playAlpha(vulgarButtonText, 0f, 1f, isAssetGain ? 300 : 600, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationEnd(animation);
                if (vulgarButtonText != null && vulgarButtonText.getVisibility() != View.VISIBLE) {
                    StringBuilder buttonText = new StringBuilder();
                    boolean oneFlag = nobleInfo.type > CoreManager.getCore(NobleStateManager.class).getVulgarTag();
                    boolean twoFlag = nobleInfo.nextType < CoreManager.getCore(NobleStateManager.class).getVulgarTag() && nobleInfo.nextType != 7;
                    boolean threeFlag = nobleInfo.nextType < CoreManager.getCore(NobleStateManager.class).getVulgarTag() && nobleInfo.nextType == 7 && nobleInfo.nextLevel > 1;
                    if (oneFlag && (twoFlag || threeFlag)) {
                        buttonText.append("升级为");
                        if (nobleInfo.nextType != 7 && nobleInfo.nextLevel == 1) {
                            if (nobleInfo.nextType == 3 && nobleInfo.asset >= nobleInfo.nextAsset) {
                                buttonText.append(NobleResources.nobleNameString(nobleInfo.nextType));
                            } else {
                                buttonText.append(NobleResources.nobleNameString(nobleInfo.nextType + 1));
                            }
                        } else {
                            buttonText.append(NobleResources.nobleNameString(nobleInfo.nextType));
                        }
                    } else {
                        if (nobleInfo.type < CoreManager.getCore(NobleStateManager.class).getVulgarTag()) {
                            buttonText.append("我的贵族");
                        } else {
                            buttonText.append("成为贵族");
                        }
                    }
                    vulgarButtonText.setText(buttonText.toString());
                    vulgarButtonText.setVisibility(View.VISIBLE);
                    // Alpha is set to 0 after the view is made visible so the 0-to-1 fade starts
                    // from transparent.
                    vulgarButtonText.setAlpha(0f);
                }
            }
        });
        buttonAnimator.setStartDelay(isAssetGain ? 5400 : 3400);
        buttonAnimator.start();
    }

    /**
     * Removes the pending handler steps, including any delayed button refresh, and stops the medal
     * frames. Each started or running animator has its listeners removed before end(), so it jumps
     * to its final values without running the code that sets text, visibility or badges. An
     * animator still waiting on its start delay counts as started and is ended in the same way.
     */
    private void endAllAnimator() {
        messageHandler.removeCallbacksAndMessages(null);
        if (medalAnimationDrawable != null) {
            if (medalAnimationDrawable.isRunning() || medalAnimationDrawable.isRunning()) {
                medalAnimationDrawable.stop();
            }
        }
        if (alphaScaleAnimator != null) {
            if (alphaScaleAnimator.isRunning() || alphaScaleAnimator.isStarted()) {
                alphaScaleAnimator.removeAllListeners();
                alphaScaleAnimator.end();
            }
        }
        if (progressAlphaAnimator != null) {
            if (progressAlphaAnimator.isRunning() || progressAlphaAnimator.isStarted()) {
                progressAlphaAnimator.removeAllListeners();
                progressAlphaAnimator.end();
            }
        }
        if (progressTextAnimator != null) {
            if (progressTextAnimator.isRunning() || progressTextAnimator.isStarted()) {
                progressTextAnimator.removeAllListeners();
                progressTextAnimator.end();
            }
        }
        if (targetIconAnimator != null) {
            if (targetIconAnimator.isRunning() || targetIconAnimator.isStarted()) {
                targetIconAnimator.removeAllListeners();
                targetIconAnimator.end();
            }
        }
        if (progressAnimator != null) {
            if (progressAnimator.isRunning() || progressAnimator.isStarted()) {
                progressAnimator.removeAllListeners();
                progressAnimator.end();
            }
        }
        if (upgradeBgAnimator != null) {
            if (upgradeBgAnimator.isRunning() || upgradeBgAnimator.isStarted()) {
                upgradeBgAnimator.removeAllListeners();
                upgradeBgAnimator.end();
            }
        }
        if (upgradeTipAnimator != null) {
            if (upgradeTipAnimator.isRunning() || upgradeTipAnimator.isStarted()) {
                upgradeTipAnimator.removeAllListeners();
                upgradeTipAnimator.end();
            }
        }
        if (upgradeOverAnimator!= null) {
            if (upgradeOverAnimator.isRunning() || upgradeOverAnimator.isStarted()) {
                upgradeOverAnimator.removeAllListeners();
                upgradeOverAnimator.end();
            }
        }
        if (upgradeBgFadeAnimator!= null) {
            if (upgradeBgFadeAnimator.isRunning() || upgradeBgFadeAnimator.isStarted()) {
                upgradeBgFadeAnimator.removeAllListeners();
                upgradeBgFadeAnimator.end();
            }
        }
        if (upgradeTipFadeAnimator!= null) {
            if (upgradeTipFadeAnimator.isRunning() || upgradeTipFadeAnimator.isStarted()) {
                upgradeTipFadeAnimator.removeAllListeners();
                upgradeTipFadeAnimator.end();
            }
        }
        if (buttonAnimator!= null) {
            if (buttonAnimator.isRunning() || buttonAnimator.isStarted()) {
                buttonAnimator.removeAllListeners();
                buttonAnimator.end();
            }
        }
        if (lightLeftAnimator != null) {
            if (lightLeftAnimator.isRunning() || lightLeftAnimator.isStarted()) {
                lightLeftAnimator.removeAllListeners();
                lightLeftAnimator.end();
            }
        }
        if (lightRightAnimator != null) {
            if (lightRightAnimator.isRunning() || lightRightAnimator.isStarted()) {
                lightRightAnimator.removeAllListeners();
                lightRightAnimator.end();
            }
        }
    }

    /**
     * Kept as fields so endAllAnimator can end them; each lightAnimation call reassigns them.
     */
    private ObjectAnimator lightLeftAnimator, lightRightAnimator;
    /**
     * Two light streaks cross in opposite directions. The left one moves from -25 dp to 109 dp
     * starting at 200 ms, the right one from 109 dp to -25 dp starting at 300 ms; each runs 500 ms
     * and is visible only while it moves.
     */
    private void lightAnimation() {
        // Start positions are set before the delayed start so the streaks already sit at their
        // start points during the delay.
        lightRightView.setTranslationX(lightMoveDistance);
        lightLeftView.setTranslationX(-lightMoveOffset);
        lightLeftAnimator = ObjectAnimator.ofFloat(lightLeftView, "translationX", -lightMoveOffset, lightMoveDistance);
        lightRightAnimator = ObjectAnimator.ofFloat(lightRightView, "translationX", lightMoveDistance, -lightMoveOffset);
        lightLeftAnimator.setDuration(500);
        lightRightAnimator.setDuration(500);
        lightLeftAnimator.setStartDelay(200);
        lightRightAnimator.setStartDelay(300);
        lightLeftAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (lightLeftView != null) {
                    lightLeftView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (lightLeftView != null) {
                    lightLeftView.setVisibility(View.INVISIBLE);
                }
            }
        });

        lightRightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (lightRightView != null) {
                    lightRightView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (lightRightView != null) {
                    lightRightView.setVisibility(View.INVISIBLE);
                }
            }
        });
        lightLeftAnimator.start();
        lightRightAnimator.start();
    }

    /**
     * Pops a view in from nothing by animating alpha and both scales from 0 to 1 together; the
     * caller starts it.
     */
    private Animator alphaScaleIn(View view, int duration, Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();


        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f));
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        return animatorSet;


    }

    /**
     * Returns an unstarted alpha animator so callers can set a start delay first; the listener is
     * optional.
     */
    private ObjectAnimator playAlpha(View view, float fromAlpha, float toAlpha, int duration, Animator.AnimatorListener listener) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
        objectAnimator.setDuration(duration);
        if (listener != null) {
            objectAnimator.addListener(listener);
        }
        return objectAnimator;
    }


    /**
     * 视图透明移动显现
     */
    private Animator translationAlphaIn(View view, int duration, int offset, Animator.AnimatorListener listener) {
        // The view moves to the offset at once, so it sits displaced even while a start delay
        // runs; a negative offset makes it slide in from the left.
        view.setTranslationX(offset);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "translationX", offset, 0));
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        return animatorSet;
    }

    /**
     * Fills the bar over 1 s with ease-in-out, from 0 to the percentage progress/maxValue, after
     * forcing the max to 100. For example, progress 4500 and maxValue 10000 at animated value 0.5
     * give 0.5*4500*100/10000 = 22.5, shown as 22, and the fill ends at 45.
     */
    private Animator progressAnim(final TextSeekBar seekBar, final int progress, final int maxValue, Animator.AnimatorListener listener) {
        seekBar.setMax(100);
        ValueAnimator objectAnimator = ObjectAnimator.ofFloat(0f, 1f);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = (float) animation.getAnimatedValue();
                // The product is a float because percent is a float, so progress * 100 cannot
                // overflow int before the division.
                int temp = (int)(percent * progress * 100 / maxValue);
                seekBar.setProgress(temp);
            }
        });
        objectAnimator.setDuration(1000);
        if (listener != null) {
            objectAnimator.addListener(listener);
        }
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        return objectAnimator;
    }

    /**
     * Switches between the progress layout (false) and the premium-value layout (true); the
     * premium texts are filled only when the bean is set. Type 3 on the older scheme with asset
     * 2500 shows "财富值:" and "2.5"; in every other case, assetGet 1200 and assetThreshold 5000 show
     * "保级财富值:" and "1.2/5.0".
     */
    private void setDowngradeLayoutInfo(boolean isDowngrade) {
        if (upgradeContainer != null) {
            upgradeContainer.setVisibility(!isDowngrade ? View.VISIBLE : View.INVISIBLE);
        }
        if (progressContainer != null) {
            progressContainer.setVisibility(!isDowngrade ? View.VISIBLE : View.INVISIBLE);
        }
        if (targetIconView != null) {
            targetIconView.setVisibility(!isDowngrade ? View.VISIBLE : View.INVISIBLE);
        }
        if (isDowngrade) {
            if (nobleInfo != null) {
                premiumValueLabel.setVisibility(View.VISIBLE);
                premiumValueText.setVisibility(View.VISIBLE);
                String assetString;
                if (nobleInfo.type == 3 && !CoreManager.getCore(NobleStateManager.class).isNewNobleType()) {
                    premiumValueLabel.setText("财富值:");
                    float assstes = nobleInfo.asset / 1000f;
                    assetString = String.format("%.1f", assstes);
                } else {
                    float assstes = nobleInfo.assetGet / 1000f;
                    float assstesThreshold = nobleInfo.assetThreshold / 1000f;
                    premiumValueLabel.setText("保级财富值:");
                    assetString = String.format("%.1f/%.1f", assstes, assstesThreshold);
                }
                premiumValueText.setText(assetString);
            }
        } else {
            premiumValueLabel.setVisibility(View.INVISIBLE);
            premiumValueText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Handles NobleEvent on the main thread, and acts only on msgId 243, by showing the red dot
     * and setting needRefreshRedDot for the next navigation. Errors go to the shared error
     * consumer under this class's tag.
     */
    private void rxBusEvent() {
        Disposable disposable = EventBus.getDefault().register(NobleEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NobleEvent>() {
                    @Override
                    public void accept(@NonNull NobleEvent nobleEvent) throws Exception {
                        if (nobleEvent.msgId == 243) {
                            ((FragmentActivity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (buttonRedDotView.getVisibility() != View.VISIBLE) {
                                        buttonRedDotView.setVisibility(View.VISIBLE);
                                    }
                                    needRefreshRedDot = true;
                                }
                            });
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "NobleEvent error"));
        compositeDisposable.add(disposable);
    }

    /**
     * Opens the noble web page only when the navigation API is available; otherwise the click does
     * nothing and the gift panel stays open. Before navigating it hides the gift component, may
     * add the downgrade query and consumes the type-3 red-dot flag.
     */
    private void toNobleCenter() {
        if(CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
            if (CoreManager.getCore(GiftUI.class).isGiftComponentShow()) {
                CoreManager.getCore(GiftUI.class).hideGiftComponent();
            }

            StringBuffer mUrl = new StringBuffer();
            final String  urlPrefix = MobileLiveUrls.nobleUserUrl;
            long uid = LoginUtil.getUid();
            mUrl.append(urlPrefix);
            boolean isDowngrade = CommonPref.getInstance().getBoolean(uid + "DownGradeStateKey", false);
            // For example, a stored flag of true with stored types 5 and 4 produces
            // "?isDownGrade=1&fromType=5&toType=4". When only needRefreshRedDot is set,
            // isDownGrade is 0; the flag is cleared after the query is built.
            if (isDowngrade || needRefreshRedDot) {//带上降级参数并重置降级状态
                long uid1 = LoginUtil.getUid();
                mUrl.append("?");
                mUrl.append("isDownGrade=").append(isDowngrade ? 1: 0)
                        .append("&fromType=").append(CommonPref.getInstance().getInt(uid1 + "DownGradeTypeFromKey", 0))
                        .append("&toType=").append(CommonPref.getInstance().getInt(LoginUtil.getUid() + "DownGradeTypeToKey", 0));
                CoreManager.getCore(NobleStateManager.class).resetDownGradeState();
                if (MLog.isLogLevelAboveDebug()){
                    MLog.debug(TAG, "abc noble toNobleCenter" + mUrl.toString());
                }
                needRefreshRedDot = false;
            }

            // For type 3, a stored waiting flag is consumed here: the dot becomes GONE and the
            // preference is set back to false, so the refresh logic stops forcing the dot on.
            if (nobleInfo != null && nobleInfo.type == 3 && buttonRedDotView != null) {
                StringBuilder buttonRedDotKey = new StringBuilder();
                buttonRedDotKey.append(LoginUtil.getUid()).append("MarquisMyNobleButtonRedDotKey");
                boolean waitedNobleRedPoint = CommonPref.getInstance().getBoolean(buttonRedDotKey.toString(), false);
                if (waitedNobleRedPoint) {
                    buttonRedDotView.setVisibility(View.GONE);
                    CommonPref.getInstance().putBoolean(buttonRedDotKey.toString(), false);
                }
            }
            CoreApiManager.getInstance().getApi(NavigationUtilApi.class)
                    .toJSSupportedWebView((FragmentActivity)context, mUrl.toString());
        }
    }

    /**
     * The binder is created once and reused, and its own guard keeps a second bind from
     * subscribing twice.
     */
    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new VulgarComponent$$EventBinder();
        }
        eventBinder.bindEvent(this);

    }

    /**
     * Does nothing when onEventBind never ran.
     */
    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}

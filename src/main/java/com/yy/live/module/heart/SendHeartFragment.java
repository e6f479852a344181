/*
 * Shows a bottom popup where the logged-in viewer spends hearts on the anchor currently on the top
 * mic and signs in for the day. onCreateView inflates the layout, and initView wires the heart,
 * avatar and sign buttons and sends a first heart-info query; reqSignDetails then asks for today's
 * sign status. Replies arrive as bus events, bound through SendHeartFragment$$EventBinder in
 * onEventBind. Their handlers rewrite the shared counters curNum and totalNum, the progress bar
 * and the sign view, and a successful send also plays a parabolic flying heart followed by a
 * frame-by-frame ripple. Sign-in sends a date, the server's if known and otherwise the client's
 * yyyyMMdd, plus an MD5 tag of uid and date, and resends with the server's date when the two
 * disagree.
 */
package com.yy.live.module.heart;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.HeartInfoQueryEvent;
import com.duowan.mobile.entlive.events.IncreaseHeartNumEvent;
import com.duowan.mobile.entlive.events.SendHeartFailureEvent;
import com.duowan.mobile.entlive.events.SendHeartSucceedEvent;
import com.duowan.mobile.entlive.events.SignDetailsTodayRespEvent;
import com.duowan.mobile.entlive.events.SignInRespEvent;
import com.duowan.mobile.entlive.events.ToggleEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.liveapi.statistic.LiveStatistic;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DateUtils2;
import com.yy.mobile.util.MD5Util2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.UidPreference;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.heart.ChannelHeartProtocol;
import com.garvato.core.channel.heart.HeartService;
import com.garvato.core.signin.SignInCore;
import com.garvato.core.signin.info.SignDetailsTodayRespInfo;
import com.garvato.core.signin.info.SignInRespInfo;
import com.garvato.core.statistic.StatisticReporter2;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Map;

public class SendHeartFragment extends BasePopupComponent {
    private static final String SENDHEARTTAG = "sendHeartFragment";
    public static final String TAG = "SendHeartFragment";
    private View rootView;
    private BaseChannelCore channelCore;
    private TextView heartNumView;
    private TextView dianxintip;
    private TextView fansNum;
    private TextView mHeartNum;
    private View mTipLayout;
    private CircleImageView mAnchorHeadImg;
    private TextView mAnchorName;
    private ImageView mSendHeartBtn;
    private View mIntimacyBar;
    /**
     * Hearts the user still holds. onQueryInfo, onSendHeartSucceed and onIncreaseHeartNum set it,
     * and a click only sends while it is above 0.
     */
    private int curNum;
    /**
     * Time in ms of the last heart request, used by the click handler's 300 ms debounce. It starts
     * at 0, so the first click is never held back.
     */
    long cur;
    /**
     * Ripple frame animation. initDangyangDrawable builds it on the first ripple, and every later
     * ripple view reuses it.
     */
    public AnimationDrawable dangYang;
    private ViewGroup mSendHeartInfoView;

    private ImageView jinduBg;
    private ImageView jindu;

    public static final String ACTION_DO_SIGN_SUCCESS = "action_do_sign_success";
    public static final String EXTRA_KEY_SIGN_DATA = "EXTRA_KEY_SIGN_DATA";
    public static final String BUNDLE_KEY_IS_SIGNED = "bundle_key_is_signed";
    public static final String BUNDLE_KEY_CLIENT_TIME = "bundle_key_client_time";
    public static final String BUNDLE_KEY_SERVER_TIME = "bundle_key_server_time";
    private boolean isSigned = false;
    private Button signBtn;
    private TextView signTv;
    private View signView;
    /**
     * Server date used for sign-in. It is loaded from per-uid preferences in onResume and replaced
     * by sign-in replies; when it is null, getNotNullServerTime falls back to the client date.
     */
    private SignInConstants.SignDate serverTime;
    /**
     * Client date stored alongside each server date that onSignedIn adopts; the success broadcast
     * sends it.
     */
    private SignInConstants.SignDate lastClientTime;
    /**
     * Top-mic anchor uid of the last info query. The click handler compares it with the current
     * anchor so it only re-queries on a change.
     */
    private long micUid;
    /**
     * Remaining plus consumed hearts, used as the progress bar's maximum. totalNum - curNum is the
     * consumed count that onIncreaseHeartNum preserves.
     */
    private int totalNum;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes style 0 with the platform's light no-title theme. setStyle must run here, before
        // onCreateDialog builds the dialog, to take effect.
        int Dialog_NoTitle = android.R.style.Theme_Light_NoTitleBar;
        int Style_NoTitle = 0;
        setStyle(Style_NoTitle,Dialog_NoTitle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The dialog closes on a tap outside. It shows as a transparent, full-width sheet pinned
        // to the bottom, 202 dp tall, using the DialogAnimation window animation.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(202));
        //不让对话框后面的背景变暗
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // rootView and channelCore must be set before initView, because initView looks up views in
        // rootView and reads the top-mic id from channelCore, both in its click handlers and in
        // its closing info query.
        rootView = inflater.inflate(R.layout.fragment_heart, container, false);
        channelCore = CoreManager.getChannelLinkCore();
        initView();
        reqSignDetails();
        return rootView;
    }


    private void initView() {
        heartNumView = (TextView) rootView.findViewById(R.id.fans_heart_num_txt_wangke);
        dianxintip = (TextView) rootView.findViewById(R.id.dianxintip);
        fansNum = (TextView) rootView.findViewById(R.id.fans_num_txt_wangke);
        mAnchorHeadImg = (CircleImageView) rootView.findViewById(R.id.ll_anchor_icon);
        mAnchorName = (TextView) rootView.findViewById(R.id.ll_anchor_name);
        mHeartNum = (TextView) rootView.findViewById(R.id.heart_num);
        mTipLayout = rootView.findViewById(R.id.layout_tips);
        mTipLayout.setVisibility(View.GONE);
        mIntimacyBar = rootView.findViewById(R.id.ll_anchor_intimacy);
        jinduBg = (ImageView) rootView.findViewById(R.id.exp_jindu_bg);
        jindu = (ImageView) rootView.findViewById(R.id.exp_jindu);

        signBtn = (Button) rootView.findViewById(R.id.btn_sign);
        signTv = (TextView) rootView.findViewById(R.id.tv_sign);
        signView = rootView.findViewById(R.id.rl_sign);

        mSendHeartInfoView = (ViewGroup) rootView.findViewById(R.id.sendheart_info);
        mSendHeartBtn = (ImageView) rootView.findViewById(R.id.heart_zhezhao);
        mSendHeartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkNetToast comes from the base class; a failed check ends the click here.
                if (!checkNetToast()) {
                    return;
                }
                long uid = LoginUtil.getUid();
                // A uid of 0 or less ends the click silently. Unlike sign-in, no login dialog is
                // shown here.
                if (uid > 0) {
                    try {
                        if (checkNetToast()) {
                            // With no hearts left (curNum 0 or less), the click does nothing and
                            // shows no message.
                            if(curNum>0) {
                                if(channelCore.getCurrentTopMicId()>0) {
                                    MLog.info(TAG,"shobal  sendheart UserInfo="+uid+", zhubo id ="
                                            +channelCore.getCurrentTopMicId());
                                    long cur1 = System.currentTimeMillis();
                                    // Debounce: cur is updated only after a send, so a click less
                                    // than 300 ms after the last sent heart is dropped. For
                                    // example, with cur at 10000, a click at 10250 returns here
                                    // and a click at 10300 sends.
                                    if (cur1 - cur < 300) {
                                        return;
                                    }
                                    //麦上主播变了就重新查询信息
                                    if(micUid!= channelCore.getCurrentTopMicId()) {
                                        micUid = channelCore.getCurrentTopMicId();
                                        CoreManager.getCore(HeartService.class).sendInfoQueryReq(channelCore.getCurrentTopMicId());
                                    }
                                    // Reports the click under fixed event codes, then sends a
                                    // single heart to the current anchor. The counters and the
                                    // animation are not touched here; only the bus handlers change
                                    // them.
                                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(getUid(),
                                            "51008",
                                            "0003",
                                            LiveStatistic.createliveChannelBaseProperty());

                                    //点心
                                    CoreFactory.getCore(HeartService.class).sendHeart(channelCore.getCurrentTopMicId(), uid, 1,
                                            null);
                                    // Records the send time for the debounce. The no-anchor branch
                                    // below leaves it unchanged.
                                    cur = cur1;
                                }else{
                                    //没有主播无法点心
                                    MLog.info(TAG,"shobal  sendheart UserInfo="+uid+", zhubo id ="
                                            +channelCore.getCurrentTopMicId());
                                    Toast.makeText(getActivity().getApplicationContext(),"主播现在不在，一会再来哦"
                                        ,0).show();
                                    // Still re-queries when the anchor id differs from micUid, so
                                    // the panel is refreshed for the new id, which may be 0.
                                    if(micUid!= channelCore.getCurrentTopMicId()) {
                                        micUid = channelCore.getCurrentTopMicId();
                                        CoreManager.getCore(HeartService.class).sendInfoQueryReq(channelCore.getCurrentTopMicId());
                                    }
                                }

                            }
                        }

                    } catch (Throwable e) {
                        // Any Throwable from the core calls is logged and swallowed, so a failed
                        // send leaves the dialog open and the counters as they were.
                        MLog.error(TAG,"shobal error="+e.getMessage(),e);
                    }
                }

            }
        });


        mAnchorHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkNetToast()) {
                    return;
                }
                // Opens the anchor page only when an anchor is on the top mic and the mode is not
                // Free_Mode. Because getChannelMode falls back to MicQueue_Mode, missing channel
                // info still allows it. If the navigation API is absent nothing opens, but the log
                // line is still written.
                if (channelCore.getCurrentTopMicId() != 0 && getChannelMode() != ChannelInfo.ChannelMode.Free_Mode  ){
                    if(CoreApiManager.getInstance() != null&& CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toAnchorInfo(getActivity(),channelCore.getCurrentTopMicId());
                    }
                    MLog.info(TAG,"shobal-d go to zhubo page");
                }
            }
        });
        signBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSigned, last set by a sign-details or sign-in reply, picks the action. Once
                // signed, the button opens the sign detail page; otherwise it starts a sign-in.
                // Each path first reports its own event code.
                if (isSigned) {
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(getUid(),
                            "51008",
                            "0002",
                            LiveStatistic.createliveChannelBaseProperty());
                    if(CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toSignDetail(getActivity());
                    }
                } else {
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(getUid(),
                            "51008",
                            "0001",
                            LiveStatistic.createliveChannelBaseProperty());
                    sendSignIn();
                }
            }
        });
        // Seeds micUid with the anchor being queried, so the click handler only re-queries after
        // the top-mic anchor changes.
        micUid = channelCore.getCurrentTopMicId();
        CoreManager.getCore(HeartService.class).sendInfoQueryReq(channelCore.getCurrentTopMicId());
    }

    /**
     * Flies a small heart from the heart button along a parabola towards the intimacy bar, then
     * hands over to sendHeartRippleAnim.
     */
    private void sendHeartAnimation() {
        MLog.info(TAG,"wangke  sendheart animation");
        final RecycleImageView sendHeartView = new RecycleImageView(getContext());
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(dp2Px(24), dp2Px(21));
        sendHeartView.setImageResource(R.drawable.button_heart_zhezhao);
        sendHeartView.setLayoutParams(relParams);

        mSendHeartInfoView.addView(sendHeartView);

        LinearInterpolator linearInterpolator = new LinearInterpolator();

        int[] location = new int[2];
        mSendHeartBtn.getLocationInWindow(location);
        // The start point is in mSendHeartInfoView's coordinates: the button's window position
        // minus the container's left and top, raised 50 px.
        final float startX = location[0] - mSendHeartInfoView.getLeft();
        final float startY = location[1] - mSendHeartInfoView.getTop() - 50;

        sendHeartView.setX(startX);
        sendHeartView.setY(startY);

        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(3000);
        // The evaluator ignores the start and end values, so one dummy point is enough; the
        // position depends only on the fraction.
        animator.setObjectValues(new PointF(0, 0));
        animator.setInterpolator(linearInterpolator);
        // Three points fix the parabola. c1 sits at the bar's centre minus 20 px and 50 px below
        // the start. c2 lies halfway between the start and c1 in x and 25 dp above the start. The
        // third point is the start itself. For example, startX 600 and c1x 200 give c2x 400.
        float c1x = mIntimacyBar.getLeft() + mIntimacyBar.getWidth() * 0.5f - 20;
        float c1y = startY + 50;
        float c2x = c1x + (startX - c1x) * 0.5f;
        float c2y = startY - dp2Px(25);
        final float[] curve_xyab = calculateCurve(new PointF(c1x, c1y), new PointF(c2x, c2y), new PointF(startX, startY));
        final float final_startX = startX;
        final float final_startY = startY;
        animator.setEvaluator(new TypeEvaluator<PointF>() {
            @Override
            public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
                PointF point = new PointF();
                // x moves left linearly, 1350 px over the 3000 ms, and y is read off the fitted
                // curve. At fraction 0.5, x is startX - 675.
                point.x = final_startX - fraction * 450 * 3;
                point.y = curve_xyab[0] * point.x * point.x + curve_xyab[1] * point.x + curve_xyab[2];
                return point;
            }
        });

        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                PointF pointF = (PointF) valueAnimator.getAnimatedValue();
                // The flight ends once y passes startY + 50, the height of c1. At that point the
                // listeners are removed, the animator is ended, the view is taken out and the
                // ripple starts.
                if (pointF.y <= final_startY + 50) {
                    sendHeartView.setX(pointF.x);
                    sendHeartView.setY(pointF.y);
                } else {
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.end();
                    mSendHeartInfoView.removeView(sendHeartView);
                    sendHeartRippleAnim();
                }
            }
        });
    }

    /**
     * Fits y = a x² + b x + c through the three points and returns {a, b, c}. The x values must
     * all differ, since both denominators are built from their differences. For example, (0,0),
     * (1,1) and (2,0) give a = 2 / -2 = -1, b = (0-1)/(0-1) - (-1)(0+1) = 2 and c = 0, so y = -x²
     * + 2x.
     */
    private float[] calculateCurve(PointF p1, PointF p2, PointF p3) {
        float x1 = p1.x;
        float y1 = p1.y;

        float x2 = p2.x;
        float y2 = p2.y;

        float x3 = p3.x;
        float y3 = p3.y;

        float a = (x1 * (y3 - y2) + x2 * (y1 - y3) + x3 * (y2 - y1)) / (x1 * x1 * (x2 - x3) + x2 * x2 * (x3 - x1) + x3 * x3 * (x1 - x2));
        float b = (y1 - y2) / (x1 - x2) - a * (x1 + x2);
        float c = y1 - a * x1 * x1 - b * x1;

        return new float[]{a, b, c};
    }

    /**
     * Rounds dp times screen density to the nearest pixel; for example, 21 dp at density 1.5 gives
     * (int)(31.5 + 0.5) = 32. Without a context, the dp value itself is truncated and returned.
     */
    private int dp2Px(float dp) {
        Context context = getContext();
        if (context == null) {
            return (int) dp;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Plays the ripple frames under the intimacy bar and removes the view after one pass. Nothing
     * happens when the base-class activity check fails.
     */
    private void sendHeartRippleAnim() {
        if (!checkActivityValid()) {
            return;
        }
        // The drawable is built on first use and reused after that; the build time is only logged
        // at debug level.
        if (dangYang == null) {
            final long then = System.currentTimeMillis();
            initDangyangDrawable();
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(" wangke ", "" + (System.currentTimeMillis() - then));
            }
        }

        final RecycleImageView sendHeartRippleView = new RecycleImageView(getContext());
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The left margin is the bar's centre minus 50 px, and the top margin is 55 dp.
        relParams.setMargins((int) (mIntimacyBar.getLeft() + mIntimacyBar.getWidth() * 0.5f - 50),
                dp2Px(55), 0, 0);

        sendHeartRippleView.setLayoutParams(relParams);
        sendHeartRippleView.setImageDrawable(dangYang);
        sendHeartRippleView.setBackgroundResource(R.drawable.heart_donghuadi);

        // frames is the drawable just set. It is null only when dangYang could not be built, and
        // then nothing plays and no removal is posted.
        final AnimationDrawable frames = (AnimationDrawable) sendHeartRippleView.getDrawable();
        if (frames != null) {
            frames.start();
        }
        mSendHeartInfoView.addView(sendHeartRippleView);
        if (frames != null) {
            // Removal waits one full pass: frame count times the first frame's duration. With the
            // frames built by initDangyangDrawable, that is 15 × 80 = 1200 ms.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSendHeartInfoView != null && frames != null) {
                        frames.stop();
                        mSendHeartInfoView.removeView(sendHeartRippleView);
                    }
                    MLog.info(TAG,"shobal  sendHeartRippleAnim2 stop");
                }
            }, frames.getNumberOfFrames() * frames.getDuration(0));
        }
    }

    /**
     * Per-frame size factors, paired by index with alpha. Both arrays must have the same length,
     * or no ripple drawable is built.
     */
    private float scale[] = {
            0.5f,
            0.6f,
            0.7f,
            0.8f,
            0.9f,
            0.85f,
            0.9f,
            1.0f,
            1.0f,
            0.95f,
            0.95f,
            0.95f,
            0.95f,
            0.95f,
            0.95f};

    /**
     * Per-frame opacity: frame i is drawn at 255 × alpha[i], so 0.1 gives (int) 25.5 = 25.
     */
    private float alpha[] = {
            0.5f,
            0.5f,
            0.7f,
            0.7f,
            0.8f,
            0.7f,
            0.9f,
            1.0f,
            0.9f,
            1.0f,
            0.7f,
            0.5f,
            0.3f,
            0.2f,
            0.1f};

    /**
     * Builds dangYang from one decoded bitmap. Each of the 15 frames is a scaled copy with its own
     * alpha, shown for 80 ms; for example, a 100 × 80 bitmap at scale 0.85 gives an 85 × 68 frame.
     * On a decode failure or unequal array lengths it returns early, and dangYang stays null.
     */
    public void initDangyangDrawable() {
        Bitmap originBmp = BitmapFactory.decodeResource(
                getResources(), R.drawable.dangyang0010);

        if (originBmp == null) {
            MLog.error(TAG, "initDangyangDrawable decode resource error");
            return;
        }

        int bmpWidth = originBmp.getWidth();
        int bmpHeight = originBmp.getHeight();

        Bitmap bitmap = null;
        BitmapDrawable[] drawable = new BitmapDrawable[scale.length];
        if (scale.length != alpha.length) {
            return;
        }
        for (int index = 0; index < scale.length; ++index) {
            int finalWidth = (int) (bmpWidth * scale[index]);
            int finalHeight = (int) (bmpHeight * scale[index]);
            bitmap = Bitmap.createScaledBitmap(originBmp, finalWidth, finalHeight, false);
            drawable[index] = new BitmapDrawable(getResources(), bitmap);
            drawable[index].setAlpha((int) (255 * alpha[index]));
        }
        dangYang = new AnimationDrawable();
        for (int i = 0; i < drawable.length; i++) {
            dangYang.addFrame(drawable[i], 80);
        }
    }

    @Override
    public void onResume() {
        // Posts ToggleEvent(false) on the plugin bus while the popup is in front; onPause mirrors
        // this with true. It also reloads the stored sign dates for the current uid.
        super.onResume();
        MLog.info(TAG,"shobal  onResume");
        PluginBus.INSTANCE.get().post(new ToggleEvent(false));
        getPersistentData();
    }



    @Override
    public void onPause() {
        super.onPause();
        PluginBus.INSTANCE.get().post(new ToggleEvent(true));
    }

    /**
     * Returns the current channel's mode, or MicQueue_Mode when the channel info or its mode is
     * null.
     */
    private ChannelInfo.ChannelMode getChannelMode() {
        if(channelCore.getCurrentChannelInfo() != null && channelCore.getCurrentChannelInfo().channelMode != null) {
            if (MLog.isLogLevelAboveDebug())
                MLog.debug("shobal", "getChannelMode = " + channelCore.getCurrentChannelInfo().channelMode);
            return channelCore.getCurrentChannelInfo().channelMode;
        }else {
            if (MLog.isLogLevelAboveDebug())
                MLog.debug("shobal", "getChannelMode :defulat = " + ChannelInfo.ChannelMode.MicQueue_Mode);
            return ChannelInfo.ChannelMode.MicQueue_Mode;
        }

    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onSendHeartSucceed(SendHeartSucceedEvent sendHeartReq) {
        long mAnchorUid = sendHeartReq.mAnchorUid;
        long uid = sendHeartReq.mUid;
        int clearancHeart = sendHeartReq.mConsumedHeartNum;
        int fansHeart = sendHeartReq.mFansHeartNum;
        int idolHeart = sendHeartReq.mIdolHeartNum;
        int idolFans = sendHeartReq.mIdolFansNum;
        long sendUid = LoginUtil.getUid();
        curNum = fansHeart;
        updateHeartNum(curNum);
        updateProgressBar(clearancHeart, fansHeart + clearancHeart);
        String heartNum = "" + idolHeart;
        String fansNums = "" + idolFans;
        heartNumView.setText(heartNum);
        fansNum.setText(fansNums);

        sendHeartAnimation();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("wangke",this + "onHiddenChanged" + hidden);

        // Forwards the hidden state as a ToggleEvent. On becoming visible, it re-queries heart
        // info for the current anchor and today's sign details; reqSignDetails skips the latter
        // while a request is pending.
        PluginBus.INSTANCE.get().post(new ToggleEvent(hidden));

        if (!hidden) {
            CoreManager.getCore(HeartService.class).sendInfoQueryReq((channelCore.getCurrentTopMicId()));
            reqSignDetails();
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onQueryInfo(HeartInfoQueryEvent infoPush) {
        ChannelHeartProtocol.InfoRes.InfoM info = infoPush.mInfo;

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("wangke","on  heart fragment query info="+info.tip);
        }
        String heartnum = "" + info.idolHeartNum;
        String fansnum = "" + info.idolFansNum;

        heartNumView.setText(heartnum);
        fansNum.setText(fansnum);
        if (info.tip != null){
            dianxintip.setText(info.tip);
        }
        ImageLoader2.loadImage(info.idolHead, mAnchorHeadImg, ImageConfigs.defaultImageConfig(),
                R.drawable.default_portrait);
        if (info.idolUid == 0) {
            mAnchorName.setText("主播现在不在家哦");
        } else {
            mAnchorName.setText(info.idolNick);
        }
        curNum = info.fansHeartNum;
        totalNum = curNum + info.fansHeartConsumeNum;
        updateHeartNum(curNum);
        updateProgressBar(totalNum-curNum, totalNum);
    }

    /**
     * Sizes the foreground bar as nowNum / maxNum of the background width plus 12 dp, capped at
     * that width. For example, width 300 px, 15/20 and density 2 give round(225 + 24) = 249.
     * Before layout the background width is 0, so the cap gives 0. With nowNum and maxNum both 0
     * the ratio is NaN, and Math.round turns it into 0.
     */
    private void updateProgressBar(int nowNum, int maxNum) {
        jindu.setVisibility(View.VISIBLE);
        //进度宽度额外加12dp，且不超过背景宽度
        int w = Math.round(nowNum / (float) maxNum * jinduBg.getWidth()+dp2Px(12));
        if (w>jinduBg.getWidth()){
            w=jinduBg.getWidth();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                w, RelativeLayout.LayoutParams.WRAP_CONTENT);
        jindu.setLayoutParams(params);
        if (MLog.isLogLevelAboveDebug()){
            MLog.debug("hsj","sendHeartfragment jinduMaxWidth="+jinduBg.getWidth()
                    +",nowNum="+nowNum+",maxNum="+maxNum+",w="+w);
        }
    }

    /**
     * Shows the remaining count. Values of 100 and above use the second background drawable; 99
     * and below use the first.
     */
    private void updateHeartNum(int num) {

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("wangke","heart num="+num);
        }
        if (num >= 100) {
            mHeartNum.setBackgroundResource(R.drawable.num_tishiwenzi02);
        } else {
            mHeartNum.setBackgroundResource(R.drawable.num_tishiwenzi);
        }
        mHeartNum.setText("" + num);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onHeartFailure(SendHeartFailureEvent failureEvent) {
        long failureId = failureEvent.mFailureId;
        MLog.info(TAG, "shobal-d FailureId=" + failureId);
        String tips = "";
        if (failureId == 220000) {
            tips = "点心太火爆，请稍后再试";
        } else if (failureId == 220001) {//送满
            tips = "当前心已送完";
        } else if (failureId != 220002 && failureId != 220003) {
            tips = "送心失败";
        }
        if (failureId == 120) {
            tips="服务器繁忙";
        }
        if (checkActivityValid() && !StringUtils2.empty(tips)) {
            Toast.makeText(getActivity(), tips, Toast.LENGTH_SHORT).show();
        }
    }
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onIncreaseHeartNum(IncreaseHeartNumEvent event) {
        int mNum = event.mNum;
        int clearncenum = totalNum - curNum;
        curNum = mNum;
        totalNum = curNum+clearncenum;
        updateHeartNum(curNum);
        updateProgressBar(totalNum - curNum, totalNum);
    }

    private void showLoginDialog() {
        if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
            CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
        }
    }

    /**
     * Set while a sign-details request is outstanding, so repeated calls do not send another. Only
     * onSignDetailsTodyResp clears it.
     */
    private boolean isreqsigndetails=false;
    /**
     * Asks for today's sign status after two checks: network (a toast on failure) and login (the
     * login dialog when logged out).
     */
    private void reqSignDetails() {
        if (!isNetworkAvailable()) {
            toast(R.string.network_error);
            return;
        }
        if (isLogined()) {
            if(!isreqsigndetails) {
                isreqsigndetails = true;
                CoreManager.getCore(SignInCore.class).reqSignDetailsToday(getUid());
            }
        } else {
            showLoginDialog();
        }
    }

    private long getUid() {
        return LoginUtil.getUid();
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onSignDetailsTodyResp(SignDetailsTodayRespEvent event) {
        boolean result = event.mResult;
        SignDetailsTodayRespInfo resp = event.mResp;
        Map<String, String> sourceMap = event.mExtendInfo;
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("SendHeartFragment", "onSignDetailsTodyResp result:" + result + "resp:" + resp);
        // The pending flag is cleared before the null check, so even an empty reply lets the next
        // reqSignDetails go out. isSign equal to 1 counts as signed; any other value counts as not
        // signed.
        isreqsigndetails=false;//签到请求的标志
        if (resp == null) {
            MLog.error("SendHeartFragment", "返回错误");
            return;
        }
        isSigned = resp.isSign == 1;
        updateSignView(resp);
    }


    /**
     * Reveals the sign area on first data and sets the description and button text from HTML. The
     * button colour follows isSigned, so callers must set isSigned first. Returns silently when
     * the reply or any sign view is null.
     */
    private void updateSignView(SignDetailsTodayRespInfo resp) {
        if (resp == null || signTv == null || signBtn == null || signView == null) {
            return;
        }

        if (signView.getVisibility() == View.GONE) {
            signView.setVisibility(View.VISIBLE);
        }

        signTv.setText(Html.fromHtml(resp.getDesc()));
        signBtn.setText(Html.fromHtml(resp.getBtn_content()));
        if (isSigned) {
            signBtn.setBackgroundResource(R.drawable.btn_round_artist_sign_green_selector);
        } else {
            signBtn.setBackgroundResource(R.drawable.btn_round_artist_sign_blue_selector);
        }
    }

    /**
     * Signs in with the date from getNotNullServerTime and an MD5 tag over the uid and that same
     * date. Network and login are checked as in reqSignDetails.
     */
    public void sendSignIn() {
        if (!isNetworkAvailable()) {
            toast(R.string.network_error);
            return;
        }
        if (isLogined()) {
            CoreManager.getCore(SignInCore.class).signIn(getUid(), getNotNullServerTime(), getSign());
        } else {
            showLoginDialog();
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onSignedIn(SignInRespEvent event) {
        boolean result = event.success;
        SignInRespInfo resp = event.info;
        Map<String, String> sourceMap = event.extras;
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("SendHeartFragment", "onSignDetailsTodyResp result:" + result + "resp:" + resp);

        // isSigned takes the result before the null check, so a failed or empty reply marks the
        // user as unsigned.
        isSigned = result;
        if (resp == null) {
            MLog.error("SendHeartFragment", "返回错误");
            return;
        }
        boolean shouldShowToast = true;
        // On success, the server's date and the current client date are kept, the view is updated
        // and ACTION_DO_SIGN_SUCCESS is broadcast.
        if (result) {
            serverTime = new SignInConstants.SignDate(resp.serverTime);
            lastClientTime = new SignInConstants.SignDate();
            updateSignView(resp);
            sendSignSuccessBoradcast();
        } else {
            MLog.error("SendHeartFragment", "签到失败");
            // When the server returns a date that differs from the one this client would send,
            // that date is adopted and the sign-in is resent at once, with no toast or view update
            // for this reply. The resend carries the server's date, so a later reply with that
            // same date is not resent.
            if (!TextUtils.isEmpty(resp.serverTime) && isDateUncalibrated(resp.serverTime)) { // 日期不对
                shouldShowToast = false;
                serverTime = new SignInConstants.SignDate(resp.serverTime);
                lastClientTime = new SignInConstants.SignDate();
                sendSignIn();
            }
            if (shouldShowToast) {
                updateSignView(resp);
            }
        }
        // The prompt is shown as HTML text through the application context. This happens after a
        // success and after any failure that was not resent.
        if (shouldShowToast) {
            Toast.makeText(getActivity().getApplicationContext(), Html.fromHtml(resp.prompt), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 获取参数里的时间，没参数取客户端时间
     */
    private String getNotNullServerTime() {
        return serverTime != null ? serverTime.getFormatString() : getClientDate();
    }

    private String getSign() {
        // Tags the request with the MD5 of the UTF-8 bytes of "uid_date"; uid 123 gives "123_"
        // followed by the date string. Java always supports UTF-8, so the empty fallback is not
        // reached in practice.
        try {
            return MD5Util2.getMD5String((String.format("%d_%s", getUid(), getNotNullServerTime()).getBytes("utf-8")));
        } catch (UnsupportedEncodingException e) {
            MLog.error("SendHeartFragment", "签到验证标签错误");
            return "";
        }
    }

    /**
     * @return 客户端日期，格式为yyyyMMdd
     */
    private String getClientDate() {
        return DateUtils2.getSimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * True when the given server date differs from the date this client would send now, which is
     * the stored server date if any, else today's client date.
     */
    private boolean isDateUncalibrated(String serverTime) {
        return !(getNotNullServerTime().equals(serverTime));
    }

    /**
     * Reloads both sign dates from the current uid's preferences. A missing or empty value resets
     * the field to null, so getNotNullServerTime uses the client date.
     */
    private void getPersistentData() {
        String server = UidPreference.instance(getUid()).getString("sign_server_time");
        if (!TextUtils.isEmpty(server)) {
            serverTime = new SignInConstants.SignDate(server);
        } else {
            serverTime = null;
        }
        String client = UidPreference.instance(getUid()).getString("sign_client_time");
        if (!TextUtils.isEmpty(client)) {
            lastClientTime = new SignInConstants.SignDate(client);
        } else {
            lastClientTime = null;
        }
    }

    /**
     * Broadcasts the sign result, server date and client date in one Bundle under
     * EXTRA_KEY_SIGN_DATA. It is called only right after onSignedIn has set serverTime and
     * lastClientTime.
     */
    private void sendSignSuccessBoradcast() {
        Intent intent = new Intent(ACTION_DO_SIGN_SUCCESS);
        Bundle extras = new Bundle();
        extras.putBoolean(BUNDLE_KEY_IS_SIGNED, isSigned);
        extras.putString(BUNDLE_KEY_SERVER_TIME, serverTime.getFormatString());
        extras.putString(BUNDLE_KEY_CLIENT_TIME, lastClientTime.getFormatString());
        intent.putExtra(EXTRA_KEY_SIGN_DATA, extras);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Created once in onEventBind and reused for every later bind and unbind. The binder's
     * compareAndSet makes a repeated bind do nothing.
     */
    private EventBinder mSendHeartFragmentSniperEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mSendHeartFragmentSniperEventBinder == null) {
            mSendHeartFragmentSniperEventBinder = new SendHeartFragment$$EventBinder();
        }
        mSendHeartFragmentSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mSendHeartFragmentSniperEventBinder != null) {
            mSendHeartFragmentSniperEventBinder.unBindEvent();
        }
    }
}

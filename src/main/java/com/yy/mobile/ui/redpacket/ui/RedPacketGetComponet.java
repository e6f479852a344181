/*
 * Shows a red packet card, or a treasure card for user type 6, built from the GetPacketInfo passed
 * in the fragment arguments. onCreate reads the info, onCreateView picks the card, and
 * onViewCreated binds bus events and fills the views through initViews. Pressing rob either
 * reveals the command card at once or spins the button and sends a grab request. The grab response
 * then drives showResult and onAnimStart, the controller's result list, or a toast. mRedPacketItem
 * records the page category and pending state for RedPacketController, and chat and keyboard
 * events move the whole card up or down.
 */
package com.yy.mobile.ui.redpacket.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.TouchEvent2;
import com.duowan.mobile.entlive.events.GrabRedPacketErrorEvent;
import com.duowan.mobile.entlive.events.GrabRedPacketDoneEvent;
import com.duowan.mobile.entlive.events.DismissRedPacketEvent;
import com.duowan.mobile.entlive.events.LoadingEvent;
import com.duowan.mobile.entlive.events.VisibilityEvent;
import com.duowan.mobile.entlive.events.RedPacketGetClosedEvent;
import com.duowan.mobile.entlive.events.StringEvent2;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.redpacket.PageCategory;
import com.yy.mobile.ui.redpacket.RedPacketController;
import com.yy.mobile.ui.redpacket.RedPacketItem;
import com.yy.mobile.ui.redpacket.RedPacketPropertyProvider;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.utils.DiamondFormatter;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.ui.widget.Rotate3dAnimation;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.redpacket.GetPacketInfo;
import com.garvato.core.redpacket.GrabRedPacketInfo;
import com.garvato.core.redpacket.RedPacketApi;
import com.garvato.core.statistic.StatisticReporter2;

public class RedPacketGetComponet extends Component implements View.OnClickListener, RedPacketPropertyProvider {

    public static final String TAG = "RedPacketGetComponet";

    /**
     * Static, so every instance shares it, and each onCreate or onHiddenChanged overwrites it with
     * that instance's arguments.
     */
    public static GetPacketInfo packetInfo;

    CircleImageView iconUser;
    ImageView ivRedPacketBg;

    View root;
    private View redPacketLayout;
    private View treasureLayout;
    RelativeLayout layoutRobResult;
    RelativeLayout layoutRobCommond;
    Button btnRob;

    TextView tvRobInfo;
    TextView tvUserName;
    TextView tvSendTip;
    TextView tvBottom;
    protected TextView tvBottomGold;
    protected TextView tvBottomBludDiamond;
    TextView tvRobMoney;
    TextView tvRobCommond;
    View imgIconRed;

    Animation enterAnim;
    Animation exitAnim;

    RelativeLayout arcRelativeLayout;
    /**
     * True while the rob button's 3D spin runs. It blocks both rob clicks and root clicks.
     */
    boolean isInAnim = false;
    boolean isCommond = false;//是否是口令红包

    /**
     * Set when a grab is sent or a LoadingEvent arrives, and cleared by the response or the error
     * event. It stops a second grab request being sent.
     */
    private boolean isRobing = false;
    /**
     * After the first result animation ends, later showResult calls skip the animation and go
     * straight to onAnimStart. It is reset only in onDestroy.
     */
    private boolean mIsShowResultLayout;
    View viewLoading;

    /**
     * Returned to the controller by getRedPacketProperty. pageCategory is A before a result and B
     * once one is shown, and pending is false while a grab is in flight.
     */
    RedPacketItem mRedPacketItem = new RedPacketItem();
    private EventBinder mRedPacketGetComponetSniperEventBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The packet info is stored under the key "getpacketinfo". If there are no arguments,
            // the static value from an earlier instance stays.
            packetInfo = bundle.getParcelable("getpacketinfo");
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "->onCreate getpacketinfo=" + packetInfo);
            }
        }
    }

    Animation getEnterAnim() {
        if (enterAnim == null) {
            // Loaded on first use and cached, so every enter transition reuses the same Animation
            // object.
            enterAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_shake_in_from_up);
        }
        return enterAnim;
    }

    Animation getExitAnim() {
        if (exitAnim == null) {
            exitAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_shake_out_to_bottom);
        }
        return exitAnim;
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // transit and nextAnim are ignored. Only the enter flag chooses between the two cached
        // animations.
        return enter ? getEnterAnim() : getExitAnim();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any Throwable while inflating is logged and the method returns null instead of a view.
        try {
            root = inflater.inflate(R.layout.redpacket_get_layout, container, false);
            redPacketLayout = root.findViewById(R.id.redpacket_layout);
            treasureLayout = root.findViewById(R.id.treasure_layout);
            // User type 6 shows the treasure card, whose own button sends the grab.
            // onGrabRedPacketRsp returns early for this type.
            if (packetInfo != null && packetInfo.getUserType() == 6) {
                redPacketLayout.setVisibility(View.GONE);
                treasureLayout.setVisibility(View.VISIBLE);
                initTreasureView();
            } else {
                redPacketLayout.setVisibility(View.VISIBLE);
                treasureLayout.setVisibility(View.GONE);
            }
            return root;
        } catch (Throwable e) {
            MLog.error(TAG, e.getMessage());
        }
        return null;
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onClickAreaDetection(TouchEvent2 event) {
        MotionEvent rawTouch = event.event;
        // Compares the raw screen coordinates of the touch with root's rectangle in the window.
        // For example, root at (100,400)-(980,1500) and a touch at (50,300) is outside, so a
        // dismiss event is posted.
        if (root != null && !ViewUtils2.locateViewInWindow(root).contains((int) rawTouch.getRawX(), (int) rawTouch.getRawY())) {
            PluginBus.INSTANCE.get().post(new DismissRedPacketEvent());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The binder is created once and bound before super.onViewCreated. onDestroyView unbinds
        // it.
        if (mRedPacketGetComponetSniperEventBinder == null) {
            mRedPacketGetComponetSniperEventBinder = new RedPacketGetComponet$$EventBinder();
        }
        mRedPacketGetComponetSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);

        if (view != null) {

            // Only portrait recomputes the shift. In landscape, detaY keeps whatever value it last
            // had, which starts at -120.
            if (!isLandScape()) {
                // Shift needed so that a point dp(290) below the card top ends up dp(120) above
                // the screen centre. Example: with dp(290)=870, dp(120)=360 and a screen height of
                // 1920, this gives -(870-(960-360)) = -270 px.
                detaY = -(dp(290) - (DisplayUtils2.getScreenHeight(getActivity()) / 2 - dp(120)));
            }

            arcRelativeLayout = (RelativeLayout) view.findViewById(R.id.arc_layout);
            View imgClose = view.findViewById(R.id.icon_close);
            imgClose.setOnClickListener(this);
            btnRob = (Button) view.findViewById(R.id.btn_rob);
            btnRob.setOnClickListener(this);
            iconUser = (CircleImageView) view.findViewById(R.id.icon_user);
            ivRedPacketBg = (ImageView) view.findViewById(R.id.iv_red_packet_bg);
            tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
            tvSendTip = (TextView) view.findViewById(R.id.tv_send_tip);
            layoutRobResult = (RelativeLayout) view.findViewById(R.id.layout_rob_result);
            layoutRobCommond = (RelativeLayout) view.findViewById(R.id.layout_rob_commond);
            tvBottomGold = (TextView) view.findViewById(R.id.tv_bottom_gold);
            tvBottomBludDiamond = (TextView) view.findViewById(R.id.tv_bottom_blud_diamond);
            tvRobMoney = (TextView) view.findViewById(R.id.tv_rob_money);
            tvRobInfo = (TextView) view.findViewById(R.id.tv_rob_info);
            tvRobCommond = (TextView) view.findViewById(R.id.tv_rob_commond);
            tvRobCommond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs root's click first, which opens the command input when the command
                    // layout is visible, then posts the packet word.
                    root.performClick();
                    if (packetInfo != null) {
                        PluginBus.INSTANCE.get().post(new StringEvent2(packetInfo.getWord()));
                    }
                }
            });
            tvBottom = (TextView) view.findViewById(R.id.tv_bottom);
            viewLoading = view.findViewById(R.id.view_loading);

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click can arrive after the component is detached, and
                    // getChildFragmentManager needs it to be added.
                    if (!isAdded()) {
                        return;
                    }
                    // The input dialog opens only when the button is not spinning, no loading view
                    // is showing, and the command layout is visible.
                    if (!isInAnim && viewLoading.getVisibility() != View.VISIBLE) {
                        if (layoutRobCommond.getVisibility() == View.VISIBLE) {
                            RedPacketController.getInstatnce().showInputCommond(getChildFragmentManager(), packetInfo);
                        }
                    }
                }
            });
            imgIconRed = view.findViewById(R.id.icon_red);

            initViews();
        }
    }

    /**
     * The treasure button sends a grab request and a statistic event. It does not set isRobing or
     * show loading, so repeated taps each send a request.
     */
    private void initTreasureView() {
        View robTreasure = root.findViewById(R.id.rob_treasure);
        robTreasure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (packetInfo != null) {
                    CoreManager.getCore(RedPacketApi.class).reqGrabRedPacket(packetInfo.getRedPacketId());
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51719", "0012");
                }
            }
        });
    }


    private void initViews() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "->initViews view " + root.getVisibility() + ",layoutParameters=" + root.getLayoutParams() + ",parent=" + root.getParent());
        }
        // Resets the header background and hides loading, so a reused instance starts from the
        // unrobbed look.
        ivRedPacketBg.setBackgroundResource(R.drawable.red_packet_top_bg_new_2);
        viewLoading.setVisibility(View.GONE);
        if (packetInfo != null) {
            // Command mode needs a logged-in viewer (uid > 0) who is neither the sender nor the
            // anchor, and packet type 2. Example: sender 10, anchor 20, viewer 30, type 2 gives
            // true, while viewer 20 gives false.
            isCommond = packetInfo.getUid() != LoginUtil.getUid() && LoginUtil.getUid() > 0 && LoginUtil.getUid() != packetInfo.getAnchorId() && packetInfo.getRedPacketType() == 2;//是否是口令红包
            ImageLoader2.loadImage(packetInfo.getAvatarUrl(), iconUser, ImageConfigs.defaultImageConfig(), R.drawable.search_anchor_icon);
            tvUserName.setText(packetInfo.getNick() == null ? "" : packetInfo.getNick());
            tvRobCommond.setText(getString(R.string.red_packet_words, (packetInfo.getWord() != null ? packetInfo.getWord() : "")));
            tvSendTip.setText(isCommond ? "发了一个口令红包" : "发了一个红包");

            showBottomInfo(Color.parseColor("#a80e1e"), Color.parseColor("#a80e1e"));
            // A new card starts on page A with pending true, keyed by this packet's id.
            mRedPacketItem.pageCategory = PageCategory.A;
            mRedPacketItem.redPacketId = packetInfo.getRedPacketId();
            mRedPacketItem.pending = true;
            mRedPacketItem.className = getClass().getCanonicalName();
        }
        // If the keyboard is already up and root is not yet shifted, the shift is applied at once
        // without animation.
        if (RedPacketController.getInstatnce().isKeyBoardShown() && root.getTranslationY() == 0) {
            root.setTranslationY(detaY);
        }
    }

    /**
     * Builds "昨日最高 <nick> 共发 <amount> <unit>" with three colour spans: [0,start1) for the title,
     * [start1,start2) for the nick, and [start2,end) for the rest. It needs packetInfo and its
     * yesterday nick to be non-null, because length() is called on the nick.
     */
    private void showBottomInfo(int yesterDayTitleColor, int nickColor) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("昨日最高 ");
        int start1 = stringBuilder.length();
        String nick = packetInfo.getYesterdayUserNick();
        // A nick longer than six characters keeps its first six plus an ellipsis. For example,
        // "abcdefgh" becomes "abcdef…".
        if (nick.length() > 6) {
            nick = nick.substring(0, 6) + "…";
        }
        stringBuilder.append(nick);
        int start2 = stringBuilder.length();
        stringBuilder.append(" 共发 ");
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "showBottomInfo-> money=" + packetInfo.getYesterdayMaxYBAmount() / (float) 1000);
        }
        stringBuilder.append(DiamondFormatter.rediamondToYb(packetInfo.getYesterdayMaxYBAmount()));
        stringBuilder.append(String.format(" %s", ServiceLocator.string(R.string.red_packet_price_unit_user)));
        int end = stringBuilder.length();
        SpannableString sb = new SpannableString(stringBuilder.toString());
        sb.setSpan(new ForegroundColorSpan(yesterDayTitleColor), 0, start1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(nickColor), start1, start2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(yesterDayTitleColor), start2, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBottom.setText(sb);
        // When there is no amount above zero or no nick, the built text is replaced with an empty
        // string.
        if (packetInfo.getYesterdayMaxYBAmount() <= 0 || StringUtils2.empty(packetInfo.getYesterdayUserNick())) {
            tvBottom.setText("");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "->onHiddenChanged hidden=" + hidden);
        }
        // On being shown again, the arguments are re-read, since they may hold a new packet. The
        // card is then reset to its unrobbed layout before initViews fills it. mIsShowResultLayout
        // is not cleared here.
        if (!hidden) {
            if (root != null) {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    packetInfo = bundle.getParcelable("getpacketinfo");
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "->onHiddenChanged getpacketinfo=" + packetInfo);
                    }
                }
                // Restores the arc to 157dp, the height of the card before any result.
                arcRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(157)));
                btnRob.setVisibility(View.VISIBLE);
                layoutRobResult.setVisibility(View.INVISIBLE);
                layoutRobCommond.setVisibility(View.INVISIBLE);
                redPacketLayout.setBackgroundResource(R.drawable.redpacket_rob_bg_normal);
                initViews();
            }
        } else {
            // When hidden, the spin is stopped and loading is hidden, but isRobing is left as it
            // is until a response or error arrives.
            if (btnRob != null) {
                btnRob.clearAnimation();
                if (viewLoading != null) {
                    viewLoading.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (btnRob != null) {
            btnRob.clearAnimation();
        }
        if (mRedPacketGetComponetSniperEventBinder != null) {
            // Stops bus delivery once the views are gone, since the handlers touch root and other
            // views.
            mRedPacketGetComponetSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onDestroy() {
        // The closed event is posted before super.onDestroy. The controller then stops tracking
        // this component's RedPacketItem.
        PluginBus.INSTANCE.get().post(new RedPacketGetClosedEvent());
        super.onDestroy();
        RedPacketController.getInstatnce().removeRedPacketProperty(this);
        mIsShowResultLayout = false;
    }

    @Override
    public void onClick(View v) {

        // The guards run in order: spinning, a grab already in flight, the network check, then
        // login. Any failed guard stops the click.
        if (v.getId() == R.id.btn_rob) {

            if (isInAnim) {
                return;
            }

            if (isRobing) {
                MLog.info(TAG, "->onClick repeat!");
                return;
            }

            if (!checkNetToast()) {
                return;
            }

            if (!isLogined()) {
                BaseFragmentApi loginApi = CoreApiManager.getInstance().getApi(BaseFragmentApi.class);
                if (loginApi != null) {
                    loginApi.showLoginDialog(getActivity());
                }
                return;
            }

            // Command packets send no request here. The card shows its result look at once with a
            // null info, which opens the command layout.
            if (isCommond) {
                showResult(true, null);

            } else {
                // pending is cleared and the spin starts even when packetInfo is null, but a
                // request is sent only when it is non-null.
                mRedPacketItem.pending = false;
                rotate3d();
                if (packetInfo != null) {
                    isRobing = true;
                    CoreManager.getCore(RedPacketApi.class).reqGrabRedPacket(packetInfo.getRedPacketId());
                }
            }
        } else if (v.getId() == R.id.icon_close) {
            // Closing passes true as the last argument. The "already grabbed" response path passes
            // false.
            RedPacketController.getInstatnce().removeComponent(getActivity().getSupportFragmentManager(), TAG, true);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onGrabRedPacketRsp(GrabRedPacketDoneEvent event) {
        GrabRedPacketInfo info = event.info;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "->onGrabRedPakcetRsp GrabRedPacketInfo " + info);
        }
        // Treasure packets return before isRobing or pending are touched.
        if (packetInfo != null && packetInfo.getUserType() == 6) {
            return;
        }
        isRobing = false;
        mRedPacketItem.pending = true;
        // For result 0, a null grabUser returns without changing the view. A positive money shows
        // the amount card. An empty grab with a non-empty winner list hands over to the
        // controller's list. Otherwise the empty result card is shown.
        if (info.result == 0) {
            if (info.grabUser == null) {
                return;
            } else if (info.grabUser.money > 0) {
                mRedPacketItem.pageCategory = PageCategory.B;
                showResult(isCommond, info);
            } else if (info.grabUserList != null && info.grabUserList.size() > 0) {
                mRedPacketItem.pageCategory = PageCategory.B;
                RedPacketController.getInstatnce().showResultList(info, true);
            } else {
                mRedPacketItem.pageCategory = PageCategory.B;
                showResult(isCommond, info);
            }
        } else {
            mRedPacketItem.pageCategory = PageCategory.A;
            if (btnRob != null) {
                btnRob.clearAnimation();
            }
            if (viewLoading != null) {
                viewLoading.setVisibility(View.GONE);
            }
            // Result 5 shows the winner list when there is one, and otherwise a result card that
            // setGrabInfo labels as the round having ended.
            if (info.result == 5) {
                if (info.grabUserList != null && info.grabUserList.size() > 0) {
                    mRedPacketItem.pageCategory = PageCategory.B;
                    RedPacketController.getInstatnce().showResultList(info, true);
                } else {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "->onGrabRedPakcetRsp result=5,本轮已结束");
                    }
                    mRedPacketItem.pageCategory = PageCategory.B;
                    showResult(isCommond, info);
                }
            } else if (info.result == 2) {
                MLog.info(TAG, "->onGrabRedPakcetRsp had grab it!");
                ToastUtil.showToast(info.errorMsg);
                // Result 2 shows the server message and removes this card. Any other code only
                // shows the message and leaves the card open for another try.
                RedPacketController.getInstatnce().removeComponent(getActivity().getSupportFragmentManager(), TAG, false);
            } else {
                ToastUtil.showToast(info.errorMsg);
            }
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onGrabRedPacketReqError(GrabRedPacketErrorEvent event) {
        // The timeout toast shows only while the card is visible, but the state reset below always
        // runs.
        if (!isHidden()) {
            ToastUtil.showToast("请求超时,请重试");
        }
        mRedPacketItem.pending = true;
        isRobing = false;
        if (btnRob != null) {
            btnRob.clearAnimation();
            if (viewLoading != null) {
                viewLoading.setVisibility(View.GONE);
            }
        }
        mRedPacketItem.pageCategory = PageCategory.A;
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onLoading(LoadingEvent event) {
        // isRobing is set even when the views are gone. pending is cleared only when the loading
        // view exists.
        isRobing = true;
        if (viewLoading != null) {
            viewLoading.setVisibility(View.VISIBLE);
            mRedPacketItem.pending = false;
        }
    }

    private void rotate3d() {
        // One full turn about the button's centre every 1000 ms. With a repeat count of
        // Integer.MAX_VALUE, it runs until clearAnimation stops it.
        Rotate3dAnimation rotate3dAnim = new Rotate3dAnimation(0, 360, btnRob.getWidth() / 2, btnRob.getHeight() / 2, 20, false);
        rotate3dAnim.setDuration(1000);
        rotate3dAnim.setRepeatCount(Integer.MAX_VALUE);
        rotate3dAnim.setRepeatMode(-1);
        rotate3dAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // isInAnim follows the animation's own start and end callbacks, so clearAnimation
                // is what sets it back to false.
                isInAnim = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isInAnim = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        btnRob.startAnimation(rotate3dAnim);
    }

    /**
     * Vertical shift in pixels used when the chat input opens in portrait. It is static, so every
     * instance shares it.
     */
    private static int detaY = -120;

    /**
     * The parameter isCommond shadows the field. It picks the fade target and the end-of-animation
     * click, while onAnimStart reads the field.
     */
    private void showResult(final boolean isCommond, final GrabRedPacketInfo info) {
        // After the first result animation, later results only refresh the views.
        if (mIsShowResultLayout) {
            onAnimStart(info);
        } else {
            MLog.debug(TAG, "start result anim");
            layoutRobResult.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    MLog.debug(TAG, "layout_rob_result anim start");
                    // The listener removes itself, so each layout's slide runs once, after its
                    // next layout pass.
                    layoutRobResult.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutRobResult.getLayoutParams();
                    final int marginTop = params.topMargin;
                    // Animates an integer from 0 to dp(70). Each frame sets topMargin to the
                    // starting margin minus that value. Example: a margin of 200 px with
                    // dp(70)=210 ends at -10 px, moving the layout up.
                    ValueAnimator va = ValueAnimator.ofInt(0, dp(70));
                    va.setInterpolator(new AccelerateInterpolator());
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int value = (Integer) animation.getAnimatedValue();
                            // Frames are skipped once checkActivityValid returns false, so no
                            // layout params are set on views of a closed activity.
                            if (!checkActivityValid()) {
                                return;
                            }
                            params.topMargin = marginTop - value;
                            layoutRobResult.setLayoutParams(params);
                        }
                    });
                    va.setDuration(500);
                    va.start();

                }
            });
            layoutRobCommond.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    MLog.debug(TAG, "layout_rob_commond anim start");
                    layoutRobCommond.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutRobCommond.getLayoutParams();
                    final int marginTop = params.topMargin;
                    ValueAnimator va = ValueAnimator.ofInt(0, dp(70));
                    va.setInterpolator(new AccelerateInterpolator());
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int value = (Integer) animation.getAnimatedValue();
                            if (!checkActivityValid()) {
                                return;
                            }
                            params.topMargin = marginTop - value;
                            layoutRobCommond.setLayoutParams(params);
                        }
                    });
                    va.setDuration(500);
                    va.start();
                }
            });

            // The header background moves up by dp(70) at the top while its bottom margin grows by
            // the same amount.
            ValueAnimator bgAnim = ValueAnimator.ofInt(0, dp(70));
            bgAnim.setInterpolator(new AccelerateInterpolator());
            final ViewGroup.MarginLayoutParams pnmLayoutParams = (ViewGroup.MarginLayoutParams) ivRedPacketBg.getLayoutParams();
            final int marginTop = pnmLayoutParams.topMargin;
            final int marginBottom = pnmLayoutParams.bottomMargin;
            bgAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    pnmLayoutParams.topMargin = marginTop - value;
                    pnmLayoutParams.bottomMargin = marginBottom + value;
                    ivRedPacketBg.setLayoutParams(pnmLayoutParams);
                }
            });

            // The avatar rises only dp(18), less than the layouts.
            ValueAnimator iconAvatarAnim = ValueAnimator.ofInt(0, dp(18));
            iconAvatarAnim.setInterpolator(new AccelerateInterpolator());
            final ViewGroup.MarginLayoutParams iconLayoutParams = (ViewGroup.MarginLayoutParams) iconUser.getLayoutParams();
            final int iconMarginTop = iconLayoutParams.topMargin;
            iconAvatarAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    iconLayoutParams.topMargin = iconMarginTop - value;
                    iconUser.setLayoutParams(iconLayoutParams);
                }
            });

            ObjectAnimator alpha;
            // Only the layout chosen by the parameter fades in from transparent, while the two
            // margin animators run beside it.
            if (isCommond) {
                alpha = ObjectAnimator.ofFloat(layoutRobCommond, "alpha", 0f, 1f);
            } else {
                alpha = ObjectAnimator.ofFloat(layoutRobResult, "alpha", 0f, 1f);
            }
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The views switch to the result look as the set starts, so the fade shows the
                    // new content.
                    onAnimStart(info);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsShowResultLayout = true;
                    // For command packets, the end click opens the command input through root's
                    // click listener.
                    if (isCommond) {
                        root.performClick();
                    }
                }
            });
            // The set's 500 ms duration applies to all three animators.
            animatorSet.setDuration(500);
            animatorSet.playTogether(alpha, bgAnim, iconAvatarAnim);
            animatorSet.start();

        }

    }

    /**
     * Switches the card to its result look. A non-null info always ends with the result layout
     * visible, overriding the command branch. A null info.grabUser is shown as nothing grabbed.
     */
    private void onAnimStart(GrabRedPacketInfo info) {
        btnRob.clearAnimation();
        btnRob.setVisibility(View.GONE);
        tvSendTip.setVisibility(View.INVISIBLE);

        ImageLoader2.loadImageBackgroundResource(R.drawable.red_packet_top_bg_new_2, ivRedPacketBg, ImageConfigs.fullImageConfig());
        redPacketLayout.setBackgroundResource(R.drawable.redpacket_rob_bg_result);
        // The field isCommond picks which layout shows first. A non-null info then overrides that
        // choice below.
        if (isCommond) {
            layoutRobCommond.setVisibility(View.VISIBLE);
            layoutRobResult.setVisibility(View.INVISIBLE);
            tvBottom.setVisibility(View.VISIBLE);
            viewLoading.setVisibility(View.GONE);
        } else {
            tvBottom.setVisibility(View.VISIBLE);
            layoutRobResult.setVisibility(View.VISIBLE);
            viewLoading.setVisibility(View.GONE);
            layoutRobCommond.setVisibility(View.INVISIBLE);
        }
        // The bottom text is rebuilt because the card's background and layout have just changed.
        if (packetInfo != null) {
            showBottomInfo(Color.parseColor("#a80e1e"), Color.parseColor("#a80e1e"));
        }
        if (info != null) {
            layoutRobCommond.setVisibility(View.INVISIBLE);
            layoutRobResult.setVisibility(View.VISIBLE);
            tvBottom.setVisibility(View.VISIBLE);
            tvRobInfo.setVisibility(View.VISIBLE);
            tvBottomGold.setVisibility(View.INVISIBLE);
            tvBottomBludDiamond.setVisibility(View.INVISIBLE);
            viewLoading.setVisibility(View.GONE);
            setGrabInfo(info);

            if (info.grabUser == null || info.grabUser.money <= 0) {
                tvRobInfo.setVisibility(View.INVISIBLE);
                // When the packet owner and the receiver are the same uid above zero, the plain
                // bottom text is shown instead of the gold and diamond line.
                if (info.owerUid > 0 && info.owerUid == info.toUId) {
                    tvBottom.setVisibility(View.VISIBLE);
                    tvBottomGold.setVisibility(View.INVISIBLE);
                    tvBottomBludDiamond.setVisibility(View.INVISIBLE);
                } else {
                    // An anchor with an empty grab sees the diamond count and the gold amount. The
                    // gold amount is formatted with DiamondFormatter.rediamondToYb.
                    if (info.grabUser != null && info.grabUser.isAnchor) {
                        tvBottom.setVisibility(View.INVISIBLE);
                        tvBottomGold.setVisibility(View.VISIBLE);
                        tvBottomBludDiamond.setVisibility(View.VISIBLE);
                        tvBottomBludDiamond.setText(getString(R.string.red_packet_diamond, String.valueOf(info.diamond)));
                        tvBottomGold.setText(getString(R.string.red_packet_gold, DiamondFormatter.rediamondToYb(info.gold)));
                    } else {
                        tvBottom.setVisibility(View.VISIBLE);
                        tvBottomGold.setVisibility(View.INVISIBLE);
                        tvBottomBludDiamond.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                tvBottom.setVisibility(View.VISIBLE);
                tvRobInfo.setVisibility(View.VISIBLE);
                tvBottomGold.setVisibility(View.INVISIBLE);
                tvBottomBludDiamond.setVisibility(View.INVISIBLE);
            }
        }
        MLog.debug(TAG, "showResult");
    }

    private void setGrabInfo(GrabRedPacketInfo info) {
        // Nothing changes when grabUser is null, so the amount view keeps its old text.
        if (tvRobMoney != null && info.grabUser != null) {
            // A positive money shows the number next to the red icon. Otherwise the text becomes
            // an end message at 15sp and the icon is removed.
            if (info.grabUser.money > 0) {
                tvRobMoney.setText(String.valueOf(info.grabUser.money));
                imgIconRed.setVisibility(View.VISIBLE);
            } else {
                if (info.result == 5) {
                    tvRobMoney.setText("本轮红包已结束");
                } else {
                    tvRobMoney.setText(getString(R.string.red_packet_over));
                }
                tvRobMoney.setTextSize(15);
                imgIconRed.setVisibility(View.GONE);
            }
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onSoftKeyboardVisibie(VisibilityEvent event) {
        boolean visible = event.mIsVisible;
        // Only in landscape and while visible. Portrait keyboard moves are handled by the chat
        // input events.
        if (!isLandScape() || isHidden()) {
            return;
        }
        if (root != null) {
            if (visible) {
                // The keyboard lifts the card by 100dp. Hiding it animates the card back to 0.
                root.animate().translationY(dp(-100));
            } else {
                root.animate().translationY(0f);
            }
        }
    }

    @BusEvent
    public void onShowChatInputBroadcast(ChatInputEmotionEvent event) {
        boolean showChatInput = event.getShowChatInput();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "->onShowChatInputBroadcast showChatInput=" + showChatInput);
        }
        // Portrait only. Landscape uses onSoftKeyboardVisibie.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            return;
        }
        if (root != null) {
            if (!isHidden()) {
                // The card is lifted by detaY only from the rest position, so repeated broadcasts
                // do not stack. Nothing here lowers it again; onChatEmotionComponentDismiss does
                // that.
                if (showChatInput && root.getTranslationY() == 0) {
                    root.animate().translationY(detaY);
                }
            }
        }
    }

    @BusEvent
    public void onChatEmotionComponentDismiss(ChatEmotionDismissEvent event) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onChatEmotionComponentDismiss] close input@@");
        }
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            return;
        }
        if (root != null) {
            if (!isHidden()) {
                // Returns the card to its rest position whenever the emotion panel closes, even if
                // it was not shifted.
                root.animate().translationY(0f);
            }
        }
    }

    /**
     * Converts dp to pixels for the current activity. The int and float overloads both delegate to
     * DisplayUtils2.dip2px.
     */
    private int dp(int dp) {
        return DisplayUtils2.dip2px(getActivity(), dp);
    }

    private int dp(float dp) {
        return DisplayUtils2.dip2px(getActivity(), dp);
    }

    private boolean isLandScape() {
        // Returns false when detached, which avoids calling getResources without an activity.
        return getActivity() != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public RedPacketItem getRedPacketProperty() {
        // Returns the same item this component keeps updating, so the controller sees later
        // changes to pageCategory and pending.
        return mRedPacketItem;
    }
}

/*
 * Shows a full-screen dialog for a new-user red packet and lets the user claim it, log in, or send
 * it as a gift. showNewinstance packs a NewUserPacketResult into arguments. onViewCreated pauses
 * LiveRewardCore bus registration, reads those arguments, and picks one of three views: error,
 * logged-in or logged-out. A UserIdEvent delivered through the event binder starts a getLivePacket
 * request for the current top mic, and its reply switches the view to logged-in or error. Closing
 * the view disposes the request, cancels any shrink animation and resumes LiveRewardCore
 * registration.
 */
package com.yy.mobile.ui.redpacket.newuserpacket;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.EventBus;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.gift.OpenGiftPanelEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.redpacket.homereward.model.PacketResult;
import com.garvato.core.redpacket.homereward.HomeRewardApi;
import com.garvato.core.redpacket.homereward.protos.PacketInfo;
import com.garvato.core.redpacket.homereward.protos.RewardProtocols;
import com.garvato.core.redpacket.newuserpacket.LiveRewardCore;
import com.garvato.core.redpacket.newuserpacket.result.NewUserPacketResult;
import com.garvato.core.statistic.StatisticReporter2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.annotation.Nonnull;

public class LiveRedPacketComponent extends BasePopupComponent {

    /**
     * Serves as both the log tag and the fragment tag, which showNewinstance uses to keep a single
     * instance on screen.
     */
    private final static String TAG = "LiveRedPacketComponent";
    private View mRootView;
    private View mClostBtn;
    private RecycleImageView mBackView;
    private TextView mTipView;
    private Button mLoginBtn;
    private LinearLayout mSendGiftContainer;
    private Button mSendGiftView;
    private TextView mStorePacageView;

    /**
     * Created lazily in onEventBind and reused across bind and unbind cycles.
     */
    private EventBinder mLiveRedPacketComponentSniperEventBinder;

    /**
     * Returns without showing anything if the activity is null or finishing, or if a fragment with
     * TAG is already attached.
     */
    public static void showNewinstance(FragmentActivity activity, NewUserPacketResult result){
        if (null == activity || activity.isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment isExist = fragmentManager.findFragmentByTag(TAG);
        if(null != isExist) {
            return;
        }

        LiveRedPacketComponent component = new LiveRedPacketComponent();
        Bundle args = new Bundle();
        // With a null result the bundle stays empty, so initData reads false, null, null and 0,
        // and the error view shows with no tip text.
        if(null != result) {
            args.putBoolean(KEY_ISSUCCESS, result.isSuccess);
            args.putString(KEY_TIPMESSAGE, result.message);
            args.putParcelable(KEY_PACKETINFO, result.packetInfo);
            // The reply's priority is the gift pop type. A value of 1 also opens the gift bag
            // from the send button.
            args.putInt(KEY_GIFTTYPE, result.priority);
        }
        component.setArguments(args);
        component.show(fragmentManager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A no-title full-screen theme, combined with the MATCH_PARENT layout below, lets the root
        // view cover the whole window.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside touches are ignored, but the back key can still cancel until dismissWithAnim
        // turns cancelling off.
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimationTop);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_liveredpacket_component, container, false);
    }

    private final static String KEY_ISSUCCESS = "key_isscuccess";
    private final static String KEY_TIPMESSAGE = "key_tipmsg";
    private final static String KEY_PACKETINFO = "key_packetinfo";
    private final static String KEY_GIFTTYPE = "key_giftpoptype";
    /**
     * These fields are filled from the arguments by initData; mGiftPopType and mTipMsg are later
     * overwritten by the claim request.
     */
    private boolean isReceivePacket;
    private String mTipMsg;
    private PacketInfo mPacketInfo;
    private int mGiftPopType;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paused while this dialog is shown, resumed in onDestroyView
        CoreManager.getCore(LiveRewardCore.class).cancelRegistBusEvent();
        // initData must run before initView, because initView chooses its branch from
        // isReceivePacket.
        initData();
        initView(view);
    }

    private void initData() {
        Bundle args = getArguments();
        // Missing arguments leave isReceivePacket false, so the error view is shown.
        if(null == args) {
            return;
        }
        isReceivePacket= args.getBoolean(KEY_ISSUCCESS);
        mTipMsg = args.getString(KEY_TIPMESSAGE);
        mPacketInfo = args.getParcelable(KEY_PACKETINFO);
        mGiftPopType = args.getInt(KEY_GIFTTYPE);
    }

    private void initView(View view) {
        if(null == view) {
            return;
        }
        mRootView = view.findViewById(R.id.live_redpacket_root);
        mBackView = (RecycleImageView)view.findViewById(R.id.live_redpacket_back);
        mTipView = (TextView)view.findViewById(R.id.live_redpacket_tipmsg);
        mLoginBtn = (Button)view.findViewById(R.id.live_redpacket_login);
        mSendGiftContainer = (LinearLayout)view.findViewById(R.id.live_redpacket_packetcontainer);
        mSendGiftView = (Button)view.findViewById(R.id.live_redpacket_sendtoanchor);
        mStorePacageView = (TextView)view.findViewById(R.id.live_redpacket_pushtopacket);
        mClostBtn = view.findViewById(R.id.live_redpacket_close);

        mClostBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A successful result shows the claim view when logged in and the login prompt otherwise;
        // any failure shows the error tip.
        if (isReceivePacket) {
            if(isLogined()) {
                showLoginPacket();
            } else {
                showUnLoginPacket();
            }
        } else {
            showError();
        }
    }

    /**
     * Hides both action areas and shows mTipMsg. The fail image loads only when packet info
     * exists.
     */
    private void showError() {
        MLog.info(TAG, "showError");
        mLoginBtn.setVisibility(View.GONE);
        mSendGiftContainer.setVisibility(View.GONE);
        mTipView.setVisibility(View.VISIBLE);
        mTipView.setText(mTipMsg);
        if(null != mPacketInfo) {
            ImageLoader2.loadImage(mBackView, mPacketInfo.getBigFailUri());
        }
    }

    /**
     * Runs both on first display and after a successful claim, so it resets the click listeners
     * each time.
     */
    private void showLoginPacket() {
        MLog.info(TAG, "showLoginPacket");
        sendHiidoStatistic("0005");

        mTipView.setVisibility(View.GONE);
        mLoginBtn.setVisibility(View.GONE);
        mSendGiftContainer.setVisibility(View.VISIBLE);
        if(null != mPacketInfo) {
            ImageLoader2.loadImage(mBackView, mPacketInfo.getBigSuccUri());
        }

        mSendGiftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so that repeat taps before the dismiss completes send no second
                // event.
                v.setEnabled(false);
                sendHiidoStatistic("0003");
                // Posts true only when the pop type is 1; that same case also opens the gift bag
                // directly.
                EventBus.getDefault().post(new OpenGiftPanelEvent(mGiftPopType == 1));
                if(mGiftPopType == 1) {
                    CoreManager.getCore(GiftUI.class).showGiftBag();
                }
                dismiss();
            }
        });

        mStorePacageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                sendHiidoStatistic("0004");
                // Unlike sending, storing animates the packet into the gift icon before
                // dismissing.
                dismissWithAnim();
            }
        });
    }

    /**
     * The login button takes its text and background from packet info when present. A successful
     * login returns through UserIdEvent to onLoginSucceed.
     */
    private void showUnLoginPacket() {
        MLog.info(TAG, "showUnLoginPacket");
        sendHiidoStatistic("0001");
        mTipView.setVisibility(View.GONE);
        mSendGiftContainer.setVisibility(View.GONE);
        mLoginBtn.setVisibility(View.VISIBLE);

        if(null != mPacketInfo){
            mLoginBtn.setText(mPacketInfo.getUnloginMsg());
            ImageLoader2.loadImage(mBackView, mPacketInfo.getBigUnloginUri());
        }

        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendHiidoStatistic("0002");
                LoginUtil.showLoginDialog(getActivity());
            }
        });
    }

    /**
     * While this is non-null and not disposed, startGetLivePacket treats a request as running and
     * starts no other.
     */
    private Disposable mGetPacketReq;

    @BusEvent
    public void onLoginSucceed(UserIdEvent evt) {
        evt.getUid();
        if(null != mLoginBtn) {
            // Disabled so the user cannot trigger another login while the claim is pending.
            mLoginBtn.setEnabled(false);
        }
        // A false return means the claim could not start (no packet info, or no top mic), so a
        // fixed failure tip is shown.
        if(!startGetLivePacket()) {
            mTipMsg = "红包领取失败";
            showError();
        }
    }

    /**
     * Returns true when a request is already running or has just been subscribed. It returns false
     * when mPacketInfo is null or the top mic id is 0 or less.
     */
    private boolean startGetLivePacket(){
        if(null != mGetPacketReq && !mGetPacketReq.isDisposed()) {
            return true;
        }

        if(null == mPacketInfo) {
            return false;
        }

        final long topMicId = CoreManager.getChannelLinkCore().getCurrentTopMicId();
        if(topMicId <= 0) {
            return false;
        }

        mGetPacketReq = CoreManager.getCore(HomeRewardApi.class)
                .getLivePacket(topMicId, mPacketInfo.getId(), null)
                .subscribe(new Consumer<RewardProtocols.GetLivePacketRes>() {
                    @Override
                    public void accept(RewardProtocols.GetLivePacketRes response) throws Exception {
                        MLog.info(TAG, "startGetLivePacket->result:" + response.resultCode + ",businessCode:" +response.extraCode+",message:" + response.message);
                        // Posted before the view changes. Success needs both codes at 0; for
                        // example resultCode 0 with extraCode 3 posts false and shows the error.
                        EventBus.getDefault().post(new PacketResult((response.resultCode == 0 && response.extraCode == 0), mPacketInfo));
                        if(response.resultCode == 0 && response.extraCode  == 0) {
                            // The server's priority replaces the pop type from the arguments, so
                            // the send button follows the latest value.
                            mGiftPopType = response.priority;
                            showLoginPacket();
                        } else {
                            // An empty server message falls back to the same fixed failure text
                            // used elsewhere.
                            mTipMsg = TextUtils.isEmpty(response.message) ? "红包领取失败" : response.message;
                            showError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request error is logged and shown as the fixed failure tip.
                        MLog.error(TAG, throwable);
                        mTipMsg = "红包领取失败";
                        showError();
                    }
                });
        return true;
    }

    /**
     * Kept as a field so a second tap cannot restart it and onDestroyView can cancel it.
     */
    private ScaleAnimation mScaleAnimation;

    private void dismissWithAnim(){
        if(null == getActivity()) {
            return;
        }
        // Once the shrink has started, further calls do nothing.
        if(null != mScaleAnimation && mScaleAnimation.hasStarted()){
            return;
        }

        // Blocks back-key cancelling so the animation can run to its end.
        setCancelable(false);
        // The pivot is the gift icon's offset from the animated root view in window pixels. For
        // example, root at (100, 300) and icon at (900, 1700) give a pivot of (800, 1400).
        int[] bkCoord = getViewPos(mRootView);
        // If the gift icon is absent, getViewPos returns the screen size instead; on a 1080x1920
        // screen with the root at (0, 0), the pivot becomes (1080, 1920), the bottom-right corner.
        int[] giftCoord = getViewPos(getGiftView());

        // Shrink the packet towards the gift icon
        mScaleAnimation = new ScaleAnimation(1.0f, 0.f, 1.0f, 0.f, Animation.ABSOLUTE, giftCoord[0] - bkCoord[0], Animation.ABSOLUTE, giftCoord[1] - bkCoord[1]);
        // The shrink runs for 800 ms.
        mScaleAnimation.setDuration(800);
        mScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Blocks close and send during the shrink; the store button was already disabled
                // by its own click handler.
                if(null != mClostBtn) {
                    mClostBtn.setEnabled(false);
                }

                if(null != mSendGiftView) {
                    mSendGiftView.setEnabled(false);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismisses only if the dialog is still showing when the shrink ends.
                if(isShowing()) {
                    dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if(null != mRootView) {
            mRootView.startAnimation(mScaleAnimation);
        }
    }

    /**
     * Searches the host activity's layout rather than this dialog's. Returns null if the activity
     * is gone or has no such view.
     */
    private View getGiftView() {
        if(null == getActivity()) {
            return null;
        }

        return getActivity().findViewById(R.id.icon_gift);
    }

    /**
     * A null target yields the screen width and height, not (0, 0), which places the fallback
     * pivot at the far corner.
     */
    private int[] getViewPos(@Nonnull View target) {
        int[] location = new int[2];
        if(target != null) {
            target.getLocationInWindow(location);
        } else {
            location[0] = DisplayUtils2.getScreenWidth(getContext());
            location[1] = DisplayUtils2.getScreenHeight(getContext());
        }

        return location;
    }

    @Override
    public void onDestroyView() {
        // Disposes a pending claim so its callbacks cannot update views after they are destroyed.
        if(null != mGetPacketReq && !mGetPacketReq.isDisposed()) {
            mGetPacketReq.dispose();
        }

        if(null != mScaleAnimation) {
            mScaleAnimation.cancel();
        }

        // Resumes the registration paused in onViewCreated, after this dialog's own cleanup is
        // done.
        CoreManager.getCore(LiveRewardCore.class).startRegistBusEvent();
        super.onDestroyView();
    }

    /**
     * Reports an event under id "51048" with the packet id as key1, or an empty string when there
     * is none. key2 holds the channel subSid, added only when channel info is available. The
     * actName codes are 0001 for the login prompt shown, 0002 for login tapped, 0003 for send
     * tapped, 0004 for store tapped and 0005 for the claim view shown.
     */
    private void sendHiidoStatistic(String actName){
        Property statsProperty = new Property();
        statsProperty.putString("key1", mPacketInfo == null ? "" : mPacketInfo.getId() + "");
        if(CoreManager.getChannelLinkCore() != null && CoreManager.getChannelLinkCore().getCurrentChannelInfo() != null) {
            statsProperty.putString("key2", CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid + "");
        }
        CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51048", actName, statsProperty);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if(null == mLiveRedPacketComponentSniperEventBinder) {
            mLiveRedPacketComponentSniperEventBinder = new LiveRedPacketComponent$$EventBinder();
        }
        mLiveRedPacketComponentSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Does nothing if onEventBind never ran, since then no binder exists.
        if(null != mLiveRedPacketComponentSniperEventBinder) {
            mLiveRedPacketComponentSniperEventBinder.unBindEvent();
        }
    }
}

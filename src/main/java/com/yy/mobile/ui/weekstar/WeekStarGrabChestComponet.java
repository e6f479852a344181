/*
 * Shows a popup that offers to grab a week-star chest for an anchor, using the anchor id, nick,
 * grade and chest id from the fragment arguments. onViewCreated binds bus events, finds the views
 * and calls loadData, which gets the anchor's info from cache or requests it. The info then
 * reaches onRequestDetailUserInfo, which fills the views and starts a six-second countdown that
 * hides the root and posts WeekStarChestEndEvent when it ends. The grab button checks login and
 * that the user is not the anchor, reports a statistic and queries the server. A successful
 * GrabChestResultEvent stores the result in CommonPref and swaps a WeekStarGrabChestWebComponent
 * into a container; a failure shows a toast. onDestroyView cancels the timer, clears the handler
 * and unbinds events.
 */
package com.yy.mobile.ui.weekstar;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.WeekStarChestEndEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.plugin.main.events.GrabChestResultEvent;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.ui.weekstar.core.DanGradeHelper;
import com.yy.mobile.ui.weekstar.core.WeekStarService;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.user.UserInfo;

import java.util.List;
import java.util.Map;

public class WeekStarGrabChestComponet extends Component {

    private static final String TAG = "WeekStarGrabChestComponet";

    private RelativeLayout grabChestClose;
    private TextView downTimeCountTv;
    private LinearLayout downTimeCountLinearlayout;
    private CircleImageView headView;
    private TextView anchordNickTextView;
    private TextView weekStarSegmentTv;
    private ImageView chestIcon;
    private Button grabChestBtn;

    private long anchordid = 0L;
    private String anchordNick = "";
    private int danGrade = 0;
    private String chestId = "";
    /**
     * Set to true when any grab result arrives, success or failure, after which the grab button no
     * longer sends requests.
     */
    private boolean isRequest = false;
    private View root;


    private Animation enterAnim;
    private Animation exitAnim;

    /**
     * 6s抢宝箱倒计时
     */
    private static final long downCountTotalTime = 6 * 1000;
    /**
     * With a 1 s interval, onTick shows whole seconds by integer division; for example, a tick at
     * 5999 ms left displays 5.
     */
    private static final long downCountIntervalTime = 1 * 1000;//1s
    private CountDownTimer countDownTimer;

    private UserInfo userInfo;


    private WeekStarGrabChestWebComponent commonWebPopupComponent;
    /**
     * Static, so it is shared by every instance, and its key1 and key2 values are overwritten on
     * each grab click.
     */
    private static final Property HIIDO_CHANNEL_PROPERTY = new Property();
    private static int RESULTPAGE_WIDTH = 270;
    private static int RESULTPAGE_HEIGHT = 360;
    private EventBinder mWeekStarGrabChestComponetSniperEventBinder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the bundle lacks a key, getLong and getInt give 0 and getString gives null, replacing
        // the field defaults. TextUtils.isEmpty later tolerates a null nick.
        Bundle bundle = getArguments();
        if(bundle != null){
            anchordid = bundle.getLong("anchorid_tag");
            anchordNick = bundle.getString("anchorNick_tag");
            danGrade = bundle.getInt("danGrade_tag");
            chestId = bundle.getString("chestId_tag");
        }
    }

    /**
     * Loaded once and cached, so later transitions reuse the same Animation object.
     */
    Animation getEnterAnim() {
        if (enterAnim == null) {
            enterAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_shake_in_weekstar);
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
        if (enter) {
            return getEnterAnim();
        } else {
            return getExitAnim();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An inflation failure is logged and null is returned, so root stays unset for this view.
        try{
            root = inflater.inflate(R.layout.weekstar_grab_chest, container, false);
        }catch (Throwable e){
            MLog.error(TAG, e.getMessage());
            return null;
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once and bound before loadData runs, so a UserInfoLoadResult
        // produced by loadData's request can be delivered to this component.
        if(mWeekStarGrabChestComponetSniperEventBinder == null){
            mWeekStarGrabChestComponetSniperEventBinder = new WeekStarGrabChestComponet$$EventBinder();
        }
        mWeekStarGrabChestComponetSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up through the root field rather than the view parameter.
        downTimeCountTv = (TextView) root.findViewById(R.id.time_downcount_grab_chest);
        downTimeCountLinearlayout = (LinearLayout) root.findViewById(R.id.time_downcount_grab_chest_lin);
        grabChestClose = (RelativeLayout) root.findViewById(R.id.grab_chest_close);
        grabChestClose.setOnClickListener(closeOnClickListener);
        grabChestBtn = (Button) root.findViewById(R.id.btn_grab_chest_weekstar);
        grabChestBtn.setOnClickListener(grabChestOnClickListener);
        headView = (CircleImageView) root.findViewById(R.id.icon_user_grab_chest);
        anchordNickTextView = (TextView) root.findViewById(R.id.tv_grab_chest_anchord_name);
        weekStarSegmentTv = (TextView) root.findViewById(R.id.tv_grab_chest_segment);
        chestIcon = (ImageView) root.findViewById(R.id.grab_chest_level_icon);
        loadData();
    }

    //倒计时
    private void grabChestCountDownTime() {
        // The timer is built once per view, and start() begins the countdown again from six
        // seconds.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(downCountTotalTime, downCountIntervalTime) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The countdown row is made visible on every tick, so it stays hidden until
                    // the first tick arrives.
                    downTimeCountLinearlayout.setVisibility(View.VISIBLE);
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "[grabChestCountDownTime],millisUntilFinished::" + millisUntilFinished);
                    }
                    if (downTimeCountTv != null) {
                        downTimeCountTv.setText(millisUntilFinished / 1000 + "秒");
                    }
                }

                @Override
                public void onFinish() {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "[grabChestCountDownTime],finish::");
                    }
                    if (downTimeCountLinearlayout != null) {
                        downTimeCountLinearlayout.setVisibility(View.GONE);
                    }
                    if (root != null) {
                        root.setVisibility(View.GONE);
                    }
                    PluginBus.INSTANCE.get().post(new WeekStarChestEndEvent());
                }
            };
        }
        countDownTimer.start();
    }

    //关闭页面
    private View.OnClickListener closeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideSelf();
        }
    };

    //开始抢
    private View.OnClickListener grabChestOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A login dialog is shown only when LoginApi exists and reports not logged in; if
            // getApi returns null, the grab goes ahead.
            if(CoreApiManager.getInstance().getApi(LoginApi.class) != null && !CoreApiManager.getInstance().getApi(LoginApi.class).isLogined()){
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
                return;
            }
            // Blocks the anchor from grabbing their own chest by comparing the current uid with
            // anchordid.
            if (LoginUtil.getUid() == anchordid){
                Toast.makeText(getActivity(),"主播不能抢自己的周星段位宝箱哦！",1).show();
                return;
            }
            // The statistic is sent on every accepted click, even after isRequest has become true.
            HIIDO_CHANNEL_PROPERTY.putString("key1",chestId);
            HIIDO_CHANNEL_PROPERTY.putString("key2",String.valueOf(danGrade));
            CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51010", "0023", HIIDO_CHANNEL_PROPERTY);
            // Only the first clicks, before any result arrives, send queryGrabChestReq; the reply
            // comes back as GrabChestResultEvent.
            if (!isRequest){
                CoreManager.getCore(WeekStarService.class).queryGrabChestReq(chestId);
            }
        }
    };

    /**
     * A result value of 0 is handled as success and any other value as failure, and both set
     * isRequest. The event id is not compared with chestId.
     */
    @BusEvent(sync = true)
    public void onWeekStarGrabChestResult(GrabChestResultEvent event){
        String id = event.getId();
        Uint32 result = event.getResult();
        Uint32 money = event.getMoney();
        Uint32 band = event.getBand();
        Uint32 bandCount = event.getBandMoney();
        List<Map<String,String>> grabUserList = event.getGrabUserList();
        Map<String,String> extmap = event.getExtraInfo();
        String protcolName = event.getProtcolName();
        if(result.intValue() == 0){
            isRequest = true;
            hideSelf();
            // Before the web component is shown, the result is saved in CommonPref: the id and
            // Uint32 values as strings, and the user list and extra info as JSON.
            CommonPref.getInstance().putString("weekStarTag","1");
            CommonPref.getInstance().putString("treasureID",id);
            CommonPref.getInstance().putString("weekStarMoney",money.toString());
            CommonPref.getInstance().putString("weekStarBand",band.toString());
            CommonPref.getInstance().putString("weekStarBandMoney",bandCount.toString());
            CommonPref.getInstance().put("weekStarGrabUserList", JsonParser.toJson(grabUserList));
            CommonPref.getInstance().put("weekStarExtraInfo", JsonParser.toJson(extmap));
            CommonPref.getInstance().put("weekStarProtcolName", protcolName);
            // Created lazily, with the root template attached, and reused; if it reports isShown,
            // no new fragment is put in place.
            if(commonWebPopupComponent == null){
                commonWebPopupComponent = new WeekStarGrabChestWebComponent();
                commonWebPopupComponent.setTemplate(getRoot());
            }
            if(commonWebPopupComponent.isShown == true){
                return;
            }
            // The page URL is EntIdentity.weekStarUrl followed by /box2.html, passed to the
            // replaced fragment under the uri key.
            String url = EntIdentity.weekStarUrl + "/box2.html";
            Bundle bundle = new Bundle();
            bundle.putString("uri", url);
            ViewUtils2.replaceFragment(getActivity(), R.id.weekstar_grab_chest_container_layout__cengji, getFragmentManager(),
                    bundle, WeekStarGrabChestWebComponent.class, "WeekStarGrabChestComponet");
            MLog.debug(TAG, "show weekstartGrabChestWebComponent");
        }else{
            // A failed result also sets isRequest, so later clicks do not retry the request.
            isRequest = true;
            Toast.makeText(getActivity(),"不能抢了，服务器出小差了，请稍后再试！",0).show();
        }
    }

    //加载数据
    private void loadData() {
            // On a cache hit, the info is applied at once through the overload; on a miss,
            // requestDetailUserInfo is sent and the answer arrives later as UserInfoLoadResult.
            userInfo = CoreManager.getUserCore().getCacheUserInfoByUid(anchordid);
        if (userInfo == null) {
            CoreManager.getUserCore().requestDetailUserInfo(anchordid, false);
        } else {
            // The overload does not read isLocalData or er, so the CoreError passed here has no
            // effect.
            onRequestDetailUserInfo(anchordid, userInfo, true, new CoreError(CoreError.Domain.User, 4002));
        }
    }

    @BusEvent
    public void onRequestDetailUserInfo(UserInfoLoadResult event) {
        // Bus entry point that unpacks the event into the overload, which keeps only results for
        // anchordid.
        onRequestDetailUserInfo(event.getUserId(), event.getInfo(), event.getIsLocalData(), event.getError());
    }

    public void onRequestDetailUserInfo(long uid, UserInfo tobeResolvedUserInfo, boolean isLocalData, CoreError er) {
        // Only info matched by anchordid is applied. Other
        // users and null info are ignored.
        if (uid == anchordid && tobeResolvedUserInfo != null) {
            userInfo = tobeResolvedUserInfo;
            // The plain iconUrl is used only when the 100x100 URL is empty and iconIndex is 0;
            // otherwise the 100x100 URL is loaded, with default_portrait as the fallback image.
            if (userInfo.iconUrl_100_100.equals("") && userInfo.iconIndex == 0) {
                //加载头像
                FaceHelperFactory.loadFace(userInfo.iconUrl, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, headView, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
            } else {
                FaceHelperFactory.loadFace(userInfo.iconUrl_100_100, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, headView, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
            }
            // With an empty or null nick, the method returns here, so the name, grade text and
            // chest icon are never set and the countdown never starts.
            if (TextUtils.isEmpty(anchordNick)){
                return;
            }
            // Cuts the nick to 9 characters, so a 12-character nick keeps its first 9. The field
            // itself is changed, so later calls see the shortened value.
            if (anchordNick.length()>9){
                anchordNick = anchordNick.substring(0,9);
            }
            anchordNickTextView.setText(anchordNick);
            weekStarSegmentTv.setText("周星"+ DanGradeHelper.getDanGrade(danGrade)+"段位宝箱");
            chestIcon.setImageResource(getChestRes(danGrade));
            // The countdown start is posted to the component's handler rather than run inline;
            // onDestroyView clears the handler, so a start that is still pending is dropped.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    grabChestCountDownTime();
                }
            });
        }
    }

    /**
     * Maps grades 1 to 5 to the five_chest, one_chest, three_chest, two_chest and four_chest
     * drawables, and any other grade, such as 0, to one_chest. The local chestId hides the field
     * of the same name.
     */
    private int getChestRes(int danGrade){
        int chestId = R.drawable.one_chest;
        if (danGrade == 1){
            chestId = R.drawable.five_chest;
        } else if (danGrade == 2){
            chestId = R.drawable.one_chest;
        } else if (danGrade == 3){
            chestId = R.drawable.three_chest;
        } else if (danGrade == 4){
            chestId = R.drawable.two_chest;
        } else if (danGrade == 5){
            chestId = R.drawable.four_chest;
        }
        return chestId;
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        getHandler().removeCallbacksAndMessages(null);
        if(mWeekStarGrabChestComponetSniperEventBinder != null){
            mWeekStarGrabChestComponetSniperEventBinder.unBindEvent();
        }
    }

}

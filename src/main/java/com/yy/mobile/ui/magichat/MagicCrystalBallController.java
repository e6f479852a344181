/*
 * Plays a magic crystal ball gift animation with sender info, and shows the outcome of a grab
 * request. ComboRecordEvent goes to enqueue, which wraps the combo notice in a QueueMessage for a
 * named queue manager. UiQueueEvent carries a queued object into dispatchInfo, which copies its
 * fields into the shared treasureId, giftId, comboCnt, numPerCombo and nobleLevel fields and calls
 * showAndPlay. showAndPlay builds the views on first use, fills them, downloads the .y2a file and
 * loads it into the player; the player listener plays it once and hides the controller when
 * playback stops. ExtendInfoEventK reports the grab result, which is rendered from the same shared
 * fields.
 */
package com.yy.mobile.ui.magichat;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.ComboRecordEvent;
import com.duowan.mobile.entlive.events.UiQueueEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.livetemplate.RxViewController;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.ExtendInfoEventK;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.download.Y2aAnimationLoader;
import com.yy.mobile.ui.streamlight.StreamLightIconResolver;
import com.yy.mobile.ui.turntable.core.TurnTableService;
import com.yy.mobile.ui.turntable.info.TurnTableLottoryInfo;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.util.log.MLog;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yy.y2aplayerandroid.Y2APlayerListener;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.userinterfaceQueue.QueueManagerRegistry;
import com.garvato.core.channel.userinterfaceQueue.QueueMessage;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.gift.GiftProtocol;
import com.garvato.core.gift.MagicCrystalBallEntity;
import com.garvato.core.medal.MedalCenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Map;

public class MagicCrystalBallController extends RxViewController implements EventCompat {
    public static final String TAG = "MagicCrystalBallController";
    /**
     * Set only from TurnTableLottoryInfo in dispatchInfo, and sent together with giftId in the
     * grab query on click.
     */
    protected String treasureId;
    protected String giftId;
    protected String comboCnt;
    protected String nobleLevel;

    protected String numPerCombo ;

    /**
     * Created lazily by initViews on the first showAndPlay and set back to null in onDestroy;
     * while it is null the grab-result handler ignores events.
     */
    private Y2APlayer mPlayer;
    PlayerListener playerListener;





    /**
     * Side in pixels of the square player view, computed once in onCreateView.
     */
    int screenWidth;
    /**
     * Index 0 serves entity levels other than 3 and 4, index 1 serves level 3, and index 2 serves
     * turntable lottery info.
     */
    String[] fileNames = {"magic_crystal_ball_1.y2a","magic_crystal_ball_2.y2a","magic_crystal_ball_3.y2a"};

    private LinearLayout sendInfoLayout;

    private TextView tipView;
    private TextView userNameView;
    private ImageView nobleIconView;
    private RecycleImageView giftIconView;
    private EventBinder eventBinder;





    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root starts as an empty RelativeLayout; initViews adds the player and the result
        // layout later.
        View view = new RelativeLayout(getActivity());
        int widthIndex = DisplayUtils2.getScreenWidth(getActivity());
        int heightIndex = DisplayUtils2.getScreenHeight(getActivity());
        // Caps the player at dip2px(210) and at the shorter screen side, so it fits in either
        // orientation; if dip2px returns 630 on a 1080x1920 screen, the size is min(630, 1080) =
        // 630.
        screenWidth = (int) Math.min(DisplayUtils2.dip2px(getActivity(), 210), Math.min(widthIndex, heightIndex));

        return view;
    }

    private void initViews()
    {
        // Adjusts the root's own layout params so it sits bottom-centred, 48 dp above the parent's
        // bottom; onOrientationChanged applies this again.
        setLayoutParams();
        mPlayer = new Y2APlayer(getActivity());
        playerListener = new PlayerListener();
        mPlayer.setListener(playerListener);
        mPlayer.setId(R.id.rl_magic);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ((RelativeLayout)mRootView).addView(mPlayer, layoutParams);
        LayoutInflater.from(getActivity()).inflate(R.layout.layout_magic_crystal_result, ((RelativeLayout)mRootView), true);
        //初始化view
        tipView = (TextView) mRootView.findViewById(R.id.tv_tip);
        sendInfoLayout = (LinearLayout) mRootView.findViewById(R.id.ll_send_info);
        userNameView = (TextView) mRootView.findViewById(R.id.magic_user_name);
        nobleIconView = (ImageView) mRootView.findViewById(R.id.noble_icon);
        giftIconView = (RecycleImageView) mRootView.findViewById(R.id.iv_gift);
        // Setting the listener makes the root clickable, but showAndPlay overrides this with
        // isSelf right after initViews returns.
        mRootView.setOnClickListener(clickListener);
    }

    /**
     * Renders the grab result in tipView: result 0 counts as success and any other value as too
     * slow. The text reuses numPerCombo and comboCnt from the last dispatched animation.
     */
    @BusEvent(sync = true)
    public void onQueryTurnTableGrabChest(final ExtendInfoEventK beanEvent) {
        final long result = beanEvent.getResult();
        final Map<String, String> params = beanEvent.getExtendInfo();
        beanEvent.getOtherList();
        // Returns before any animation has built the views (mPlayer is still null) and while
        // hidden, because tipView does not exist until initViews runs.
        if(mPlayer == null || isHidden()){
            return;
        }
        if(MLog.isLogLevelAboveDebug())
        {
            MLog.debug(TAG, "------[onQueryTurnTableGrabChest],result==" + result + ",redDiamond==" + params.get("RED_DIAMOND")
            );
        }
        if(result == 0){
            if(LoginUtil.isLogined()) {
                // On success, and only when logged in, GiftCore.queryFreeGift is called before the
                // text is built.
                CoreManagerBase.getCore(GiftCore.class).queryFreeGift();
            }
            String redDiamond = params.get("RED_DIAMOND");
            SpannableString spanInTurnTable = new SpannableString(numPerCombo + "x" + comboCnt + "组，您抢得" + redDiamond+"魔法水晶球");
            // Offsets are UTF-16 lengths. With numPerCombo "10", comboCnt "3" and redDiamond "5",
            // the prefix is 2+1+1+5 = 9 long and end is 10, so only the diamond count is coloured
            // and bold.
            int start = (numPerCombo + "x" + comboCnt + "组，您抢得").length();
            int end = start + redDiamond.length();
            spanInTurnTable.setSpan(new ForegroundColorSpan(getActivity().getResources()
                    .getColor(R.color.hot_ball_user_name)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanInTurnTable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipView.setText(spanInTurnTable);
            animClickInfoTv();

        }else{
            SpannableString spanInTurnTable = new SpannableString(numPerCombo + "x" + comboCnt + "组，您下手慢了");
            // Same offset scheme: with "10" and "3" the prefix is 7 characters and end is 7 + 4 =
            // 11, so only the four trailing characters are highlighted.
            int start = (numPerCombo + "x" + comboCnt + "组，您").length();
            int end = start + "下手慢了".length();
            spanInTurnTable.setSpan(new ForegroundColorSpan(getActivity().getResources()
                    .getColor(R.color.hot_ball_fail_info)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanInTurnTable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipView.setText(spanInTurnTable);
            animClickInfoTv();
        }
    }


    @Override
    protected void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        setLayoutParams();
    }

    private void setLayoutParams(){
        // Only RelativeLayout params are changed; under any other parent type the root layout
        // stays as it is.
        if (mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.bottomMargin = DisplayUtils2.dip2px(getActivity(), 48);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
    }


    private void animSendInfoTv()
    {
        // Slides the sender row in from one of its own widths to the left over one second;
        // setFillAfter keeps it at the end position.
        TranslateAnimation sendTVInAnim = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF,-1f,
        Animation.RELATIVE_TO_SELF,0f,
        Animation.RELATIVE_TO_SELF,0f,
        Animation.RELATIVE_TO_SELF,0f
        );
        sendTVInAnim.setDuration(1000);
        sendTVInAnim.setFillAfter(true);
        sendInfoLayout.startAnimation(sendTVInAnim);
    }

    private void animClickInfoTv()
    {
        // Pulses the sender row between 98% and 100% around its centre: one run plus 10 reversing
        // repeats of 100 ms each, about 1.1 s in total.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.98f,1f,0.98f,1f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(10);
        scaleAnimation.setDuration(100);
        sendInfoLayout.startAnimation(scaleAnimation);
    }


    @Override
    protected void onPause() {
        super.onPause();
        mRootView.setVisibility(View.GONE);
    }

    @BusEvent(busType = 1,busName = "plugin_pluginunionlive",sync = true)
    public void onExecute(UiQueueEvent event) {
        // A UiQueueEvent whose queue is null is ignored; otherwise the message payload goes on to
        // dispatchInfo.
        QueueMessage queue = event.queue;
        if(queue == null){
            return ;
        }
        onExecute(queue.object);
    }


    public void onExecute(Object object) {
        dispatchInfo(object);
    }

    protected void dispatchInfo(final Object object) {
        // Only these two payload types are handled, and both are filtered on gift id; any other
        // object is ignored without a log.
        if (object != null && object instanceof TurnTableLottoryInfo){
            TurnTableLottoryInfo itemInfo = (TurnTableLottoryInfo) object;
            //1443为水晶球礼物
            if(itemInfo.giftId.equals(String.valueOf(1443))){
                if(MLog.isLogLevelAboveDebug()){
                    MLog.debug(TAG, "----- run magic crystalBall " + itemInfo);
                }
                // These shared fields are overwritten here and read later by showAndPlay, the tip
                // text and the click handler.
                treasureId = itemInfo.treasureId;
                giftId = itemInfo.giftId;
                comboCnt = itemInfo.comboCnt;
                numPerCombo = itemInfo.numPerCombo;
                nobleLevel = itemInfo.noble;
                // Lottery info always plays the third file, with isSelf false.
                showAndPlay(fileNames[2],itemInfo.fromName,false);
            }
        }else if(object != null && object instanceof MagicCrystalBallEntity){
            MagicCrystalBallEntity itemInfo = (MagicCrystalBallEntity) object;
            //1443为水晶球礼物
            if(itemInfo.giftId == 1443){
                if(MLog.isLogLevelAboveDebug()){
                    MLog.debug(TAG, "----- run magic crystalBall " + itemInfo);
                }
                // Level 3 selects file 1; level 4 returns before any shared field changes; any
                // other level keeps file 0.
                int fileIndex = 0;

                if(itemInfo.level == 3){
                    fileIndex = 1;
                }
                else if(itemInfo.level == 4){
                    //level为4时不播放动效
                    MLog.info(TAG,"->onExecute level=4 not play anim!");
                    return;
                }
                // This branch does not set treasureId, so that field keeps the value from the last
                // lottery info.
                comboCnt = itemInfo.comboCnt;
                numPerCombo = itemInfo.numPerCombo;
                nobleLevel = itemInfo.noble;
                // The int giftId is stored as its decimal string, the same form the lottery-info
                // branch stores.
                giftId = itemInfo.giftId + "";
                showAndPlay(fileNames[fileIndex],itemInfo.fromName,false);
            }
        }
    }


    @BusEvent(busType = 1,busName = "plugin_pluginunionlive",sync = true)
    public void onMagicCrystalBall(ComboRecordEvent event) {
        enqueue(event.comboLevel, event.comboRecord);
    }


    /**
     * 将连击通知加入动画队列
     */
    protected void enqueue(int comboLevel, GiftProtocol.ComboAllChannelNotifyBC notice) {
        // Type "402" becomes a TurnTableLottoryInfo on the "ballon_biggift" queue with an 8 s
        // delay. Every other type becomes a MagicCrystalBallEntity that carries comboLevel, on the
        // "hot_ball_tag" queue with a 5 s delay.
        if (notice.type.toString().equals("402")) {
            QueueMessage message = new QueueMessage();
            message.delay = 8 * 1000;
            TurnTableLottoryInfo itemInfo = new TurnTableLottoryInfo();
            // The noble level is looked up by sender id; a missing entry becomes "", which
            // showAndPlay treats as having no noble icon.
            if (MedalCenter.getInstance().getComboNobleLv().get(notice.fromId) != null) {
                itemInfo.noble = String.valueOf(MedalCenter.getInstance().getComboNobleLv().get(notice.fromId));
            } else {
                itemInfo.noble = "";
            }
            itemInfo.giftId = notice.type.toString();
            itemInfo.fromName = notice.fromNick;
            itemInfo.comboCnt = notice.comboNum.toString();
            // num is stored as the decimal string of its intValue, while comboNum is stored via
            // toString.
            itemInfo.numPerCombo = String.valueOf(notice.num.intValue());
            message.object = itemInfo;
            QueueManagerRegistry.createQueueManager("ballon_biggift").add(message);
        } else {
            QueueMessage message = new QueueMessage();
            // Same rule as the other branch: a missing noble entry becomes an empty string.
            Object nobleLv = MedalCenter.getInstance().getComboNobleLv().get(notice.fromId);
            MagicCrystalBallEntity modelEntity = new MagicCrystalBallEntity(comboLevel,notice.type.intValue(),"" + notice.comboNum.intValue(), notice.num.intValue()+"",nobleLv != null ? String.valueOf(nobleLv) : "",notice.fromNick);
            message.delay = 5 * 1000;
            message.object = modelEntity;
            QueueManagerRegistry.createQueueManager("hot_ball_tag").add(message);
        }
    }

    @SuppressLint("CheckResult")
    protected void showAndPlay(String fileName, String userName, final boolean isSelf) {
        // The first call builds the player and result views, so the view fields used below are
        // set.
        if(mPlayer == null){
            initViews();
        }
        // Both callers in dispatchInfo pass false, so the root stays non-clickable and these
        // animations cannot send a grab.
        mRootView.setClickable(isSelf);
        show();
        nobleIconView.setVisibility(View.GONE);
        // The icon stays GONE unless nobleLevel is non-empty and the resolver returns a positive
        // resource id for the parsed level.
        if(nobleLevel != null && !"".equals(nobleLevel)) {
            int noble = StringUtils.safeParseInt(nobleLevel);
            if (StreamLightIconResolver.getIconResId(noble) > 0) {
                nobleIconView.setImageResource(StreamLightIconResolver.getIconResId(noble));
                nobleIconView.setVisibility(View.VISIBLE);
            }
        }
        // giftId is parsed back to an int to look up the gift icon path.
        String iconPath = GiftConfigParser.getInstance().getGiftIconPath(StringUtils.safeParseInt(giftId));
        ImageLoader2.loadImage(giftIconView, iconPath);
        userNameView.setText(userName);
        // 用户名强制按从左至右排版
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            userNameView.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        // isSelf picks the longer tip that invites a grab; otherwise only the count text is shown.
        if(isSelf){
            tipView.setText(numPerCombo + "x" + comboCnt + "组，戳女巫抢魔法水晶球！");
        }
        else{
            tipView.setText(numPerCombo + "x" + comboCnt + "组");
        }
        animSendInfoTv();
        // The file name is recorded on the listener before loading starts.
        playerListener.setFileName(fileName);
        // bindRootView ties the download to the root view's lifecycle, and load runs on the main
        // thread; errors go to RxUtils.errorConsumer with this TAG.
        Y2aAnimationLoader.downloadY2AFile(fileName).compose(this.<File>bindRootView())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        mPlayer.load(file.getAbsolutePath());
                    }
                }, RxUtils.errorConsumer(TAG, TAG + " error"));
    }

    @Override
    protected void onDestroy() {
        // Stops and closes the player and drops the reference, so later grab-result events also
        // return early.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.close();
            mPlayer = null;
        }
    }

    /**
     * Drives playback: a finished load starts a single play, and a stop hides the controller; UI
     * calls are posted through getHandler().
     */
    private class PlayerListener implements Y2APlayerListener {
        String fileName;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void onLoaded(int i) {
            MLog.info(TAG, "ly onLoaded errorCode=" + i);
            // mPlayer can already be null after onDestroy, so the play call is guarded.
            if (mPlayer != null) {
                mPlayer.play(1.0f, 1);
            }
        }

        @Override
        public void onPlayed(int i) {
            MLog.info(TAG, "ly onPlayed errorCode=" + i);
            // show() is posted instead of called directly, so it runs on the handler's looper
            // rather than on the player's callback thread.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MagicCrystalBallController.this.show();
                }
            });

        }

        @Override
        public void onStopped() {
            MLog.info(TAG, "ly Player onStopped!");
            if (mPlayer != null) {
                mPlayer.stop();
            }
            // The hide is posted for the same reason as show() in onPlayed.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MagicCrystalBallController.this.hide();
                }
            });
        }

        @Override
        public void onDestroyed() {
        }
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When not logged in, the login dialog opens if the API is available, and the root
            // stays clickable for another try.
            if(!LoginUtil.isLogined()){
                if(CoreApiManager.getInstance()!=null){
                    BaseFragmentApi api = CoreApiManager.getInstance().getApi(BaseFragmentApi.class);
                    if(api!=null) {
                        api.showLoginDialog(getActivity());
                    }
                }
                return;
            }
            // Clicks are disabled first so that repeated taps send only one grab query;
            // onQueryTurnTableGrabChest renders the result when an ExtendInfoEventK arrives.
            mRootView.setClickable(false);
            CoreManagerBase.getCore(TurnTableService.class).queryTurnTableGrabChest(treasureId,giftId);
        }
    };


    @Override
    public void onEventBind() {
        super.onEventBind();
        // One binder is created and reused across bind and unbind cycles; bindEvent itself ignores
        // a call while already bound.
        if(eventBinder == null){
            eventBinder = new MagicCrystalBallController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if(eventBinder != null){
            eventBinder.unBindEvent();
        }
    }
}

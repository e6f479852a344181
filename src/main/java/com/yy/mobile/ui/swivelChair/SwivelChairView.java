/*
 * Builds and drives the swivel chair game screen inside a FragmentActivity. initView inflates the
 * layout, overlays a loading view, asks TurnChairCore for the user's info, and creates the
 * GamePanel 500 ms later on the main-thread handler. Bus handlers then react to core replies: the
 * main round reply removes the loading view, sets the round, bet steps and timer, and chains the
 * lottery and marquee queries; betting, lottery, user-info and record replies update the balance
 * text, the panel and the history grid. Shared fields such as userDiamondNumer, roundId, phase and
 * marqueList carry state between these handlers, and betting, popularity and lottery replies act
 * only when their round id matches roundId. onResume, onPause and onDispose pass lifecycle changes
 * to SwivelChairLogic and stop pending work.
 */
package com.yy.mobile.ui.swivelChair;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.entlive.events.BoolFlagEvent2;
import com.duowan.mobile.entlive.events.BoolValueEvent;
import com.duowan.mobile.entlive.events.ListResultEvent;
import com.duowan.mobile.entlive.events.MapListEventB;
import com.duowan.mobile.entlive.events.MapListEventC;
import com.duowan.mobile.entlive.events.PairIntEvent;
import com.duowan.mobile.entlive.events.RankEvent;
import com.duowan.mobile.entlive.events.RankValueEvent;
import com.duowan.mobile.entlive.events.RoomIdEvent;
import com.duowan.mobile.entlive.events.UidEvent3;
import com.duowan.mobile.entlive.events.UserCountEvent;
import com.duowan.mobile.entlive.events.VoteResultEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.turnchair.TurnChairCore;
import com.garvato.core.utils.IConnectivityCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

public class SwivelChairView extends RelativeLayout implements EventCompat {

    private static final String TAG = "SwivelChairView";
    /**
     * Result codes of a betting reply, matched in onTurnChairBetting; any other non-zero code
     * falls back to the generic EnigenerRepairServer toast.
     */
    private static final int ANCHOR_INDEX_ERROR = 11;
    private static final int BET_VALUE_ERROR = 12;
    private static final int BALANCE_NOT_ENOUGH = 13;
    private static final int BET_TYPE_ERROR = 8;
    private static final int CANNOT_BE_CLEARED = 9;
    private static final int CANNOT_BE_BET = 10;
    private static final int BET_INFO_IS_NULL = 6;
    private static final int CURRENT_ROUND_INFO_ERROR = 7;
    private static final int GET_CURRENT_ROUND_ERROR = 5;
    /**
     * Page opened in an in-app web view when the help button is tapped.
     */
    private static final String TURHCHAIR_HELP_URL = "https://help.example/tasksystem/ruleOfHappySwivelChair.html";
    private View helpBtn;
    /**
     * Generic failure toast shown whenever a core reply carries a code this view does not map to a
     * specific message.
     */
    public static final String EnigenerRepairServer = "呆萌工程师正在抢修欢乐转椅,请稍候再试";
    private View rewardBtn;
    private View recordLayout;
    private View recordMainLayout;
    private View recordTextLayout;
    private GridView recordGridview;
    private View noRecord;
    private TextView blueDiamond;
    private TextView todayDiamond;
    private SwivelChairMarque marqueLayout;
    private SwivelRecordAdapter adapter;
    private GamePanel gamePannel;
    /**
     * QuerySuccessCode is the success value for every reply result checked here. The other two are
     * round phases, and only GameInErineAndResult is compared in this class.
     */
    public static final int QuerySuccessCode = 0;
    public static final int GameInBettingState = 1;
    public static final int GameInErineAndResult = 2;
    private FragmentActivity context;
    private SwivelChairLogic swivelChairLogic;
    /**
     * Balance shown in blueDiamond. It is replaced by onTurnChairUserInfo, increased by
     * RoomIdEvent and UidEvent3 amounts, and reduced by each accepted bet; a third of it picks the
     * default bet step.
     */
    private long userDiamondNumer = 0;
    private int screenWidth;
    private SCLoadingView scLoadingView;
    private ObjectAnimator recordUpAnim;
    private ObjectAnimator recordDownAnim;
    /**
     * Every delayed task of this view runs on this main-looper handler, which lets onDispose
     * cancel them all with one call.
     */
    private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper());
    private long bettingCurTime = 0;
    /**
     * Queue of marquee messages waiting to be shown; each map's msg value is the text, and index 0
     * is shown next.
     */
    private ArrayList<Map<String,String>> marqueList = new ArrayList<>();
    private int phase;
    private int leftTime;
    private String roundId;
    private ArrayList<Integer> infuseInfo;
    private Map<Integer,Integer> betInfoMap;
    private int preBetingDiamond = 0;
    /**
     * Set in initView and cleared by the first successful main reply, so the initial marquee query
     * is sent only once; later queries come from the polling runnables.
     */
    private boolean needQueryPublic = false;
    /**
     * Set by onPause so that onResume refreshes the balance after the screen was in the
     * background.
     */
    private boolean needQueryUserInfo = false;
    private long todayNum = 0;
    /**
     * Creates the GamePanel 500 ms after initView. Until it runs, gamePannel is null and every
     * handler skips its panel updates. A user-info reply that arrived earlier is not lost, because
     * it is stored in betInfoMap and userDiamondNumer, which are read here.
     */
    private Runnable delayLoad = new Runnable() {
        @Override
        public void run() {
            gamePannel = new GamePanel(context,rootView,betInfoMap);
            gamePannel.setUserDiamondNumer(userDiamondNumer);
        }
    };

    /**
     * Starts true so that the first opening of the history panel queries the record;
     * chairChangeState sets it again when history changes while the panel is hidden.
     */
    private boolean hasNewHistory = true;
    private View rootView;
    private EventBinder mSwivelChairViewSniperEventBinder;

    public SwivelChairView(FragmentActivity activity) {
        super(activity);
        this.context = activity;
        initView();
    }

    public SwivelChairView(FragmentActivity activity, AttributeSet attrs) {
        super(activity, attrs);
        this.context = activity;
        initView();
    }

    /**
     * Tears the view down. It removes the CoreManagerBase client, cancels every pending handler
     * task, stops both history animations, calls marqueLayout.reserverAnimation and clears the
     * stored bets. Clearing needQueryPublic together with the runnables ends the marquee polling
     * loop.
     */
    public void onDispose(){
        CoreManagerBase.removeClient(this);
        handler.removeCallbacksAndMessages(null);
        if (swivelChairLogic != null){
            swivelChairLogic.onDestroy();
        }
        if (recordDownAnim != null && recordDownAnim.isRunning()){
            recordDownAnim.cancel();
        }
        if (recordUpAnim != null && recordUpAnim.isRunning()){
            recordUpAnim.cancel();
        }
        if (recordMainLayout != null){
            recordMainLayout.clearAnimation();
        }
        if (gamePannel != null){
            gamePannel.onDispose();
        }
        if (marqueLayout != null){
            marqueLayout.reserverAnimation();
        }
        if (betInfoMap != null){
            betInfoMap.clear();
        }
        needQueryPublic = false;
        handler.removeCallbacks(queryNewPublic);
        handler.removeCallbacks(timeOutRunable);
    }

    /**
     * Resets two static GamePanel flags and re-queries the user info, but only if onPause flagged
     * it and the user is logged in. It then passes game state 3 to the logic.
     */
    public void onResume(){
        GamePanel.needUp = false;
        GamePanel.ibr = true;
        if (needQueryUserInfo){
            needQueryUserInfo = false;
            if (LoginUtil.isLogined()){
                CoreManagerBase.getCore(TurnChairCore.class).queryTurnChairUserInfo(LoginUtil.getUid());
            }
        }
        if (swivelChairLogic != null){
            swivelChairLogic.setGameState(3);
        }
    }


    /**
     * Passes game state 4 and marks the user info as stale; nothing happens when the logic object
     * is null.
     */
    public void onPause(){
        if (swivelChairLogic != null){
            needQueryUserInfo = true;
            swivelChairLogic.setGameState(4);
        }
    }


    @BusEvent(busName = "plugin_pluginunionlive",busType = 1,sync = true)
    public void updateUI(PairIntEvent e){
        int leftTime = e.first;
        int rotateCount = e.second;
        if (gamePannel != null){
            gamePannel.update(leftTime,rotateCount);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive",busType = 1,sync = true)
    public void gameEnd(BoolFlagEvent2 e){
        boolean end = e.flag;
        if (MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG,"wwd swivelChair GameEnd");
        }
        if (gamePannel != null){
            gamePannel.resetData(end);
        }
    }

    /**
     * Returns false once the activity is gone. && binds tighter than ||, so the version check
     * guards only isDestroyed, which needs API 17; on older devices only null and isFinishing are
     * tested.
     */
    protected boolean checkActivityValid() {
        if (context == null || context.isFinishing()
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context.isDestroyed()) {
            return false;
        }
        return true;
    }

    /**
     * The root layout is added before the loading view, so the centred loading overlay is drawn on
     * top of it.
     */
    private void initView(){
        CoreManagerBase.addClient(this);
        rootView = LayoutInflater.from(context).inflate(R.layout.swivelchair_main,null);
        addView(rootView);
        scLoadingView = new SCLoadingView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(scLoadingView,params);
        swivelChairLogic = new SwivelChairLogic();
        screenWidth = DisplayUtils2.getScreenWidth(BasicConfig.getInstance().getAppContext());
        blueDiamond = (TextView) rootView.findViewById(R.id.turnchair_blue_diamond);
        todayDiamond = (TextView) rootView.findViewById(R.id.turnchair_today_diamond);
        marqueLayout = (SwivelChairMarque) rootView.findViewById(R.id.turnchair_marque_layout);
        // The marquee gets the screen width less 133 dp; for example, a 1080 px screen at density
        // 3 gives 1080 - 399 = 681 px.
        marqueLayout.setMarqueWidth((int) (screenWidth - DisplayUtils2.convertDpToPixel(133, context)));
        marqueLayout.setEndListener(endListener);
        helpBtn = rootView.findViewById(R.id.turnchair_help_btn);
        rewardBtn = rootView.findViewById(R.id.turnchair_reward_btn);
        recordLayout = rootView.findViewById(R.id.history_layout);
        recordMainLayout = rootView.findViewById(R.id.history_main_layout);
        recordTextLayout = rootView.findViewById(R.id.turnchair_history_text_layout);
        recordGridview = (GridView) rootView.findViewById(R.id.history_gridview);
        noRecord = rootView.findViewById(R.id.not_history);
        adapter = new SwivelRecordAdapter(context);
        recordGridview.setAdapter(adapter);
        helpBtn.setOnClickListener(clickListener);
        rewardBtn.setOnClickListener(clickListener);
        recordLayout.setOnClickListener(clickListener);
        recordTextLayout.setOnClickListener(clickListener);
        needQueryPublic = true;
        if (LoginUtil.isLogined()){
            CoreManagerBase.getCore(TurnChairCore.class).queryTurnChairUserInfo(LoginUtil.getUid());
        }
        // Removing before posting keeps at most one pending panel creation.
        handler.removeCallbacks(delayLoad);
        handler.postDelayed(delayLoad,500);
    }

    @BusEvent(busName = "plugin_pluginunionlive",busType = 1,sync = true)
    public void onTurnChairMain(ListResultEvent e){
        int result = e.mResult;
        String roundId =  e.text;
        int phase = e.count;
        int leftTime = e.pageIndex;
        ArrayList<Map<String, String>> bankerInfo =  e.maps;
        ArrayList<Integer> infuseInfo =  e.ids;
        if (MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG,"wwd onTurnChairMain result="+result+" leftTime="+leftTime+" recvTime="+System.currentTimeMillis());
        }
        if (result == SwivelChairView.QuerySuccessCode){
            if (scLoadingView != null && indexOfChild(scLoadingView) != -1){
                removeView(scLoadingView);
            }

            this.infuseInfo = infuseInfo;
            this.roundId = roundId;
            this.leftTime = leftTime;
            if (leftTime == 0){
                CoreManagerBase.getCore(TurnChairCore.class).queryTurnChairMain();
            }else {
                // Banker entries are ordered by ascending rank, parsed from each map's rank text.
                Collections.sort(bankerInfo, new Comparator<Map<String, String>>() {
                    @Override
                    public int compare(Map<String, String> o1, Map<String, String> o2) {
                        return StringUtils.safeParseInt(o1.get("rank")) - StringUtils.safeParseInt(o2.get("rank"));
                    }
                });
                if (gamePannel != null){
                    gamePannel.setBankerInfo(bankerInfo);
                    gamePannel.setRoundId(roundId);
                    // pre-select the infusion step closest to a third of the balance
                    int baseBettingDiamond = (int) (userDiamondNumer / 3);
                    // i counts the steps up to and including the first one above the base, so it
                    // is a 1-based position. Example: balance 900 gives base 300; with steps 100,
                    // 500, 1000 the loop stops at i = 2. Then diff1 = 200 and diff2 = 200, and
                    // since diff1 is not larger, i stays 2 and 500 is chosen. With balance 300
                    // (base 100), diff1 = 400 > diff2 = 0, so i drops to 1 and 100 is chosen.
                    int i = 0;
                    for (Integer in:infuseInfo){
                        i ++;
                        if (in > baseBettingDiamond){
                            break;
                        }
                    }
                    if  (i > 1) {
                        int diff1 = infuseInfo.get(i-1) - baseBettingDiamond;
                        int diff2 = baseBettingDiamond - infuseInfo.get(i - 2);
                        if (diff1 > diff2) {
                            i -= 1;
                        }
                    }
                    gamePannel.setBettingBtnData(infuseInfo, i,phase);
                    gamePannel.setEndByPause(false);
                }
                // In the result phase the lottery reply must arrive first, and onTurnChairLottery
                // then starts the timer. In any other phase the timer starts here with the
                // received leftTime.
                this.phase = phase;
                if (phase == GameInErineAndResult){
                    CoreManagerBase.getCore(TurnChairCore.class).queryTurnChairLottery(roundId);
                }else{
                    if (swivelChairLogic != null){
                        swivelChairLogic.setGameTime(leftTime,roundId);
                    }
                }
                if (needQueryPublic){
                    needQueryPublic = false;
                    CoreManagerBase.getCore(TurnChairCore.class).queryTurnChairPublic();
                }
            }
        }else {
            if (MLog.isLogLevelAboveDebug()){
                MLog.debug(TAG,"wwd TurnChairMain return result!=0");
            }
            Toast.makeText(context,EnigenerRepairServer,Toast.LENGTH_SHORT).show();
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive",busType = 1,sync = true)
    public void updateUserDiamondInfo(RoomIdEvent e){
        long diamond = e.roomId;
        todayNum = todayNum + diamond;
        userDiamondNumer = userDiamondNumer + diamond;
        if (todayDiamond != null){
            todayDiamond.setText(String.format("今日收益 %s",String.valueOf(todayNum)));
        }
        if (blueDiamond != null){
            blueDiamond.setText(String.format("我的碎钻 %s", String.valueOf(userDiamondNumer)));
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive",busType = 1,sync = true)
    public void updateUserDiamondNumber(UidEvent3 e){
        long diamondIncrement = e.uid;
        userDiamondNumer = userDiamondNumer + diamondIncrement;
        if (blueDiamond != null){
            blueDiamond.setText(String.format("我的碎钻 %s",String.valueOf(userDiamondNumer)));
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive",busType = 1,sync = true)
    public void onTurnChairBetting(VoteResultEvent e){
        int code = e.mResult;
        String roundId = e.text;
        int type = e.mType;
        int bankerId = e.extra;
        long curTime = e.mCurTime;
        Map<Integer,Integer> betInfoMap = e.counts;
        if (MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG,"wwd onTurnChairBetting result="+code);
        }
        if (code == QuerySuccessCode && this.roundId.equals(roundId)){
            bettingCurTime = curTime;
            if (type == 1){
                if (gamePannel != null){
                    if (blueDiamond != null){
                        // The deducted amount is the panel's current base bet, not a value from
                        // the reply, and the deduction is made only while blueDiamond exists.
                        userDiamondNumer = userDiamondNumer - gamePannel.getBaseBettingDiamond();
                        blueDiamond.setText(String.format("我的碎钻 %s",String.valueOf(userDiamondNumer)));
                    }
                    gamePannel.bettingSuccess(bankerId,0,betInfoMap);
                }
            }else if (type == 2){
                if (gamePannel != null){
                    gamePannel.cleareBettingSuccess();
                }
            }
        }else if (code == BALANCE_NOT_ENOUGH){
            if (gamePannel != null){
                gamePannel.bettingSuccess(0,2,betInfoMap);
            }
        }else if (code == BET_VALUE_ERROR){
            Toast.makeText(context,"投注金额不正确",Toast.LENGTH_SHORT).show();
        }else if (code == ANCHOR_INDEX_ERROR){
            Toast.makeText(context,"投注主播序号不正确",Toast.LENGTH_SHORT).show();
        }else if (code == CANNOT_BE_BET){
            Toast.makeText(context,"当前时间段不能投注",Toast.LENGTH_SHORT).show();
        }else if (code == CANNOT_BE_CLEARED){
            Toast.makeText(context,"当前时间段不可以清空投注",Toast.LENGTH_SHORT).show();
        }else if (code == BET_TYPE_ERROR){
            Toast.makeText(context,"type值不正确",Toast.LENGTH_SHORT).show();
        }else if (code == CURRENT_ROUND_INFO_ERROR){
            Toast.makeText(context,"当前轮次信息不正确",Toast.LENGTH_SHORT).show();
        }else if (code == BET_INFO_IS_NULL){
            Toast.makeText(context,"用户投注信息为空",Toast.LENGTH_SHORT).show();
        }else if (code == GET_CURRENT_ROUND_ERROR){
            Toast.makeText(context,"获取当前轮次失败",Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(context,EnigenerRepairServer,Toast.LENGTH_SHORT).show();
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive",busType = 1,sync = true)
    public void onTurnChairPapular(RankEvent e){
        int code = e.mResult;
        String roundId = e.text;
        int rank = e.mRank;
        if (code == QuerySuccessCode && roundId.equals(this.roundId)){
            if (gamePannel != null){
                gamePannel.setHotTag(rank);
            }
        }
    }


    @BusEvent(busName = "plugin_pluginunionlive",busType = 1,sync = true)
    public void onTurnChairLottery(RankValueEvent e){
        int code = e.mResult;
        String roundId = e.text;
        int bankerId = e.mRank;
        int wininfusion = e.subValue;
        String anchorName = e.label;
        int buildUp = e.mValue;
        if (MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG,"wwd onTurnChairLottery recvTime="+System.currentTimeMillis());
        }
        if (code == QuerySuccessCode && roundId.equals(this.roundId)){
            if (gamePannel == null){
                return;
            }
            gamePannel.setResultInfo(wininfusion,anchorName,buildUp);
            bankerId -= 1;
            gamePannel.setResultChairPos(bankerId);
            // When the view joined during the result phase, onTurnChairMain deferred the timer to
            // this point, so the timer starts now instead of the slot machine playing.
            if (this.phase == GameInErineAndResult){
                if (swivelChairLogic != null){
                    swivelChairLogic.setGameTime(leftTime,roundId);
                }
            }else{
                gamePannel.slotMachineLogic(bankerId);
            }
        }
    }

    @BusEvent(sync = true)
    public void onLogout(LogoutEvent e) {
        context.finish();
    }

    @BusEvent(sync = true)
    public void onKickOff(ReasonInfo reasonInfo) {
        reasonInfo.getStrReason();
        reasonInfo.getUReason();
        context.finish();
    }

    @BusEvent(busName = "plugin_pluginunionlive",busType = 1,sync = true)
    public void onTurnChairUserInfo(UserCountEvent e){
        int code = e.mResult;
        long bettingDiamond = e.secondUid;
        int todayInfuse = e.countA;
        Map<Integer,Integer> betInfoMap = e.counts;
        if (!checkActivityValid()) {
            return;
        }
        if (code == QuerySuccessCode){
            this.userDiamondNumer = bettingDiamond;
            this.betInfoMap = betInfoMap;
            if (blueDiamond != null){
                blueDiamond.setText(String.format("我的碎钻 %s", String.valueOf(bettingDiamond)));
            }
            if (todayDiamond != null){
                todayDiamond.setText(String.format("今日收益 %s", String.valueOf(todayInfuse)));
            }
            todayNum = todayInfuse;

            if (gamePannel != null){
                gamePannel.setUserDiamondNumer(bettingDiamond);
                if (betInfoMap != null && betInfoMap.size() > 0) {
                    gamePannel.setBetInfoMap(betInfoMap);
                }
            }
        }else{
            Toast.makeText(context,EnigenerRepairServer,Toast.LENGTH_SHORT).show();
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive",busType = 1,sync = true)
    public void onTurnChairRecord(MapListEventC e){
        ArrayList<Map<String,String>> data =  e.maps;
        if (!checkActivityValid()) {
            return;
        }
        if (noRecord != null) {
            noRecord.setVisibility(data == null || data.size() == 0 ? View.VISIBLE : View.GONE);
        }
        if (data != null && data.size() > 0) {
            if (recordGridview != null && recordGridview.getNumColumns() != data.size()) {
                int size = data.size();
                recordGridview.setNumColumns(size);
                ViewGroup.LayoutParams params = recordGridview.getLayoutParams();
                if (params != null) {
                    params.width = (int) (
                            size * DisplayUtils2.convertDpToPixel(60, BasicConfig.getInstance().getAppContext())
                    );
                }
                recordGridview.requestLayout();
            }
        }
        if (adapter != null) {
            adapter.setData(data);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive",busType = 1,sync = true)
    public void chairChangeState(BoolValueEvent e){
        boolean state = e.value;
        if (state){
            if (recordLayout != null && recordLayout.getVisibility() == View.VISIBLE){
                CoreManagerBase.getCore(TurnChairCore.class).queryTurnChairRecord();
            }else{
                hasNewHistory = true;
            }
        }
    }

    /**
     * Shows the history layout and slides the panel to translationY 0 over 500 ms (200 * 5 / 2);
     * the animator is built once and reused.
     */
    private void showRecord(){
        if (recordLayout != null){
            recordLayout.setVisibility(View.VISIBLE);
        }
        if (recordUpAnim == null){
            recordUpAnim = ObjectAnimator.ofFloat(recordMainLayout,"translationY",0);
            recordUpAnim.setDuration(200 * 5/2);
        }
        recordUpAnim.start();
        if (hasNewHistory){
            hasNewHistory = false;
            CoreManagerBase.getCore(TurnChairCore.class).queryTurnChairRecord();
        }
    }

    /**
     * Hides the layout at once, then slides the panel down by 70 dp over the same 500 ms.
     */
    private void hideRecord(){
        if (recordLayout != null){
            recordLayout.setVisibility(View.GONE);
        }
        if (recordDownAnim == null){
            recordDownAnim = ObjectAnimator.ofFloat(recordMainLayout,"translationY",com.yy.mobile.ui.utils.DisplayUtils2.dip2px(context,70));
            recordDownAnim.setDuration(200 * 5/2);
        }
        recordDownAnim.start();
    }

    /**
     * Fires when a marquee query got no reply within 10 s and schedules a new attempt 10 s later,
     * so a lost reply costs about 20 s.
     */
    private Runnable timeOutRunable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(timeOutRunable);
            handler.removeCallbacks(queryNewPublic);
            handler.postDelayed(queryNewPublic,10000);
        }
    };

    /**
     * Arms the 10 s timeout before sending, so onTurnChairPublic can cancel it when the reply
     * arrives.
     */
    private void queryPublis(){
        final long reqTime = 10*1000;
        handler.removeCallbacks(timeOutRunable);
        handler.postDelayed(timeOutRunable, reqTime);
        CoreManagerBase.getCore(TurnChairCore.class).queryTurnChairPublic();
    }

    /**
     * Polling step: sends the marquee query when the network is up, otherwise checks again every
     * 10 s.
     */
    private Runnable queryNewPublic = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(queryNewPublic);
            boolean hasNetwork = NetworkUtils2.isNetworkAvailable(BasicConfig.getInstance().getAppContext());
            if (hasNetwork){
                queryPublis();
            }else{
                handler.postDelayed(queryNewPublic,10000);
            }
        }
    };

    @BusEvent(busName = "plugin_pluginunionlive",busType = 1,sync = true)
    public void onTurnChairPublic(MapListEventB e){
        ArrayList<Map<String,String>> maps =  e.maps;
        handler.removeCallbacks(queryNewPublic);
        handler.removeCallbacks(timeOutRunable);
        if (!checkActivityValid()) {
            return;
        }
        if (marqueLayout != null){
            if (maps != null && maps.size() > 0 ){
                marqueList.addAll(maps);
                if (marqueLayout.getVisibility() == View.GONE){
                    marqueLayout.setVisibility(View.VISIBLE);
                    marqueLayout.setText(marqueList.get(0).get("msg"));
                    marqueList.remove(0);
                }
            }else{
                handler.postDelayed(queryNewPublic,10000);
            }
        }
    }

    /**
     * Installed as the marquee's end listener in initView. It shows and dequeues the next message,
     * or, when the queue is empty, hides the marquee and restarts polling in 10 s.
     */
    private Runnable endListener = new Runnable() {
        @Override
        public void run() {
            if (!checkActivityValid()) {
                return;
            }
            if (marqueLayout != null){
                if (marqueList.size() > 0){
                    marqueLayout.setText(marqueList.get(0).get("msg"));
                    marqueList.remove(0);
                }else{
                    marqueLayout.setVisibility(View.GONE);
                    handler.removeCallbacks(queryNewPublic);
                    handler.postDelayed(queryNewPublic,10000);
                }
            }
        }
    };

    /**
     * Routes taps on the four clickable views; every tap is ignored once the activity is no longer
     * valid.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!checkActivityValid()){
                return ;
            }
            if (v == helpBtn){
                SwivelChairStatistics.hildoEvent_GameDescription();
                if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                    CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(context,TURHCHAIR_HELP_URL, "玩法流程");
                }
            }else if (v == rewardBtn){
                SwivelChairStatistics.hildoEvent_GameReward();
                ViewUtils2.showPopupComponent(context, context.getSupportFragmentManager(),
                        SwivelChairMyRecord.class, "SwivelChairMyRecord");
            }else if (v == recordLayout){
                hideRecord();
            }else if (v == recordTextLayout){
                // Taps on the history title are ignored while either slide animation runs, so show
                // and hide never overlap.
                if (recordUpAnim != null && recordUpAnim.isRunning() || recordDownAnim != null && recordDownAnim.isRunning()){
                    return;
                }
                SwivelChairStatistics.hildoEvent_HistoryReward();
                if (recordLayout != null && recordLayout.getVisibility() == VISIBLE){
                    hideRecord();
                }else{
                    showRecord();
                }
            }
        }
    };

    @BusEvent
    public void onConnectivityChange(ConnectivityChangeEvent event) {
        IConnectivityCore.ConnectivityState lastState = event.getPreviousState();
        IConnectivityCore.ConnectivityState thisState = event.getCurrentState();
        if (lastState == IConnectivityCore.ConnectivityState.NetworkUnavailable &&
                thisState != IConnectivityCore.ConnectivityState.NetworkUnavailable &&
                marqueLayout != null && marqueList.size() == 0 &&
                marqueLayout.getVisibility() == GONE
        ) {
            queryPublis();
        }
    }

    @Override
    public void onEventBind() {
        if (mSwivelChairViewSniperEventBinder == null) {
            mSwivelChairViewSniperEventBinder = new SwivelChairView$$EventBinder();
        }
        mSwivelChairViewSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mSwivelChairViewSniperEventBinder != null) {
            mSwivelChairViewSniperEventBinder.unBindEvent();
        }
    }
}

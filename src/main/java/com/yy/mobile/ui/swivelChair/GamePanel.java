/*
 * Runs the seven-chair betting round: bet-amount buttons, chair views, bet and clear requests
 * through TurnChairCore, and the betting, spinning and result phases. Callers push the phase and
 * remaining seconds through update, and view work goes through a main-looper handler whose message
 * codes order the steps: 1 renders the phase, 2 moves the spin highlight, 9 and 4 play the payout,
 * and 5 and 6 query the core. Spin animators walk a step value whose remainder modulo seven picks
 * chairs in a fixed order, so getWinnerIndex must stay the inverse of updateChairSelectedIndex.
 * bettingSuccess, cleareBettingSuccess, setBetInfoMap and setResultChairPos update the shared
 * betInfoMap, bet total and winning chair that the handler reads.
 */
package com.yy.mobile.ui.swivelChair;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.mobile.entlive.events.BoolValueEvent;
import com.duowan.mobile.entlive.events.RoomIdEvent;
import com.duowan.mobile.entlive.events.UidEvent3;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.likelamp.ui.HorizontalSpaceItemDecoration;
import com.yy.mobile.ui.utils.CommonUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.turnchair.TurnChairCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class GamePanel {
    private static final String TAG = "SwivelChairGamePannel";
    final public static int spinStateCode = 1;//主播转身状态 
    final public static int resultStateCode = 2;//开奖后的开奖结果状态 

    private static final int CHAIR_COUNT = 7;//椅子数 
    private static final int MSG_CLEAR_RESULT_SELECTION = 8;
    private static final int MSG_CLEAR_PENDING_SELECTION = 10;
    private static final int MSG_RESULT_ANIMATION = 9;

    /**
     * Static, so every GamePanel instance shares it. The chair click handler clears it and sets
     * needUp when a bet request goes out, and the spin and result branches also clear it.
     * bettingSuccess, resetData and onDispose set it back to true.
     */
    public static boolean bettingAllowed = true;
    public static boolean needUp = false;
    /**
     * Set when the game view is resumed (in the foreground again).
     */
    public static boolean ibr = false;

    /**
     * Drives the highlight walk of the current spin. Each new walk removes the old animator's
     * listeners and ends it first, so the old walk stops moving selectedChairIndex.
     */
    private ValueAnimator animator;
    private RelativeLayout.LayoutParams hotTagParams;//当前宝座当前倍率的tag位置
    private RelativeLayout.LayoutParams diamondFlyParams;
    /**
     * Holds at most seven banker entries, capped by setBankerInfo. Entry i feeds chair i through
     * the map keys "nick", "icon", "multiple" and "rank".
     */
    private ArrayList<Map<String, String>> bankerList;
    private int resultMultiple;//开奖结果当前分配倍数
    private int resultAmount;//开奖结果当前富豪获奖钻石
    private Drawable diamondDrawable;
    private CustomImageSpan diamondSpan;
    private String nick;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Phase taken from update: 0 while betting, spinStateCode while the anchor spins and
     * resultStateCode after the draw. resetData forces resultStateCode.
     */
    private int gameState;
    /**
     * Remaining seconds of the phase; the spin durations multiply it by 1000.
     */
    private int countDown;
    private View rootView;
    private Context context;
    /**
     * Round identifier sent with every bet request, clear request and lottery query.
     */
    private String roundId;

    private RecyclerView bettingRecyclerView;
    private SCBettingDataButtonAdapter bettingButtonAdapter;
    private Button clearButton;
    private TextView anchorNameView;
    private TextView gameStateText;
    private TextView gameTimeView;
    private RelativeLayout tipContainer;
    private RecycleImageView tipImage;
    private TextView tipText;
    private TextView bettingDiamondText;
    /**
     * slotMachineLogic recomputes it as countDown*1000 minus the core's lottery consumed time, so
     * it can be negative.
     */
    public int slotMachineTime = 5000;//主播选定之后，到停止转身所需要的时间，单位:ms 
    private RecycleImageView hotTagImage;
    private int pendingChairIndex = 0; // 当前将要被清除 selected 状态的宝座索引
    /**
     * Selects which of the three diamondFlyImages the next payout flight uses. Messages 9 and 4
     * advance it, and message 4 wraps it back to 0 after the third flight.
     */
    private int flyIndex = 0;

    /**
     * Bet-amount choices. SelectableItem.position holds the diamond amount, not an index, and the
     * click handler marks only the tapped item as selected.
     */
    private LinkedList<SelectableItem> bettingItems = new LinkedList<>();
    private int baseBettingDiamond = 0;//下注基础钻石数
    private int bettingDiamondCount = 0;//总下注额

    private int selectedChairIndex = 0;//当前选中宝座
    private int lastSelectedChairIndex = 0;//上一个选中宝座
    /**
     * Indexed by chair number, not by layout id. The constructor fills the seven containers in a
     * non-sequential order, and setChair, setHotTag and playDiamondFlyAnimation all index them by
     * chair.
     */
    private RelativeLayout[] chairContainers = new RelativeLayout[CHAIR_COUNT];
    private SCGameChair[] chairs = new SCGameChair[CHAIR_COUNT];//宝座对象

    /**
     * Last step value seen from either spin animator. It is not reset between spins, so a new
     * animator's first value is skipped when it equals the last one seen.
     */
    private int oldEvalutorValue = -1;//旧的转身参考数
    private int chairCount = CHAIR_COUNT;//椅子数
    /**
     * Total steps of the final spin. slotMachineLogic picks 6, 13 or 27, and each leaves a
     * remainder of 6 modulo 7, which is what lets the end step land on the winner.
     */
    private int spinStepCount = 27;//转身步长

    private int hotTagMarginX = (int) DisplayUtils2.convertDpToPixel(12, BasicConfig.getInstance().getAppContext());
    private int hotTagMarginY = (int) DisplayUtils2.convertDpToPixel(30, BasicConfig.getInstance().getAppContext());
    /**
     * Winning chair index 0–6 from setResultChairPos, or -1 while the winner is unknown. The round
     * reset in message 1 sets it back to -1.
     */
    private int resultChairPos = -1;

    private final int stateBetting = 1;
    private final int stateCountdown = 2;
    private final int stateSpinning = 3;
    private final int stateResult = 4;
    private final String currentBetLabel = "本轮投注:";//本轮投注参与文字内容
    private final String betPromptText = "请下注";
    private final String spinPromptText = "主播转身";
    private final String resultPromptText = "本轮结果";


    /**
     * Once betting has this many seconds or fewer left, the clear button is hidden and
     * bettingSuccess no longer shows it.
     */
    private final int hideClearThreshold = 5;
    private final int secondaryThreshold = 6;
    private final int defaultSlotMillis = 5000;
    private boolean tipShowing = false;

    /**
     * Keys are chair numbers 1–7 (chair index plus one) and values are the diamonds bet on that
     * chair. It may be the caller's map from the constructor, and several methods clear it in
     * place.
     */
    private Map<Integer, Integer> betInfoMap; //钻石位置信息
    /**
     * When true, the round ended by pause: the result presentation is skipped, and the reset
     * blanks the prompt instead of querying the core again.
     */
    private boolean endByPause = false;
    private RecycleImageView[] diamondFlyImages = new RecycleImageView[3];
    /**
     * Fixed point in the root view that every flying diamond travels to.
     */
    private float flyTargetX = DisplayUtils2.convertDpToPixel(40, BasicConfig.getInstance().getAppContext());
    private float flyTargetY = DisplayUtils2.convertDpToPixel(9, BasicConfig.getInstance().getAppContext());

    private long userDiamondNumer = 0;
    /**
     * Blocks repeat clear requests until cleareBettingSuccess runs.
     */
    private boolean clearPending = false;
    /**
     * Counts the checks by message 6 that found the main query still outstanding.
     */
    private int queryRetryCount = 0;

    /**
     * Ignores taps while betting is locked. Otherwise it marks the tapped item and makes its
     * amount the stake for later chair taps; the counter i runs in step with j, so position is
     * matched against the list index.
     */
    private SCBettingDataButtonAdapter.OnItemClickListener2 itemClickListener = new SCBettingDataButtonAdapter.OnItemClickListener2() {
        @Override
        public void onItemClick(int position) {
            if (!bettingButtonAdapter.isCanClick()) {
                return;
            }

            int i = 0;
            for (int j = 0; j < bettingItems.size(); j++) {
                if (i == position) {
                    baseBettingDiamond = bettingItems.get(j).position;
                    bettingItems.get(j).isSelected = true;
                } else {
                    bettingItems.get(j).isSelected = false;
                }
                i++;
            }

            bettingButtonAdapter.setBettingButtonItems(bettingItems);
            bettingButtonAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Clears the showing flag before hiding so that showTips can display again. The hiding itself
     * goes through message 3 on the handler.
     */
    private Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            tipShowing = false;
            handler.sendEmptyMessage(3);
        }
    };

    /**
     * Main-looper handler through which update, resetData and the animators queue their view work.
     * Each message code below is one step of the round.
     */
    private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Renders the phase. The prompt text works as a latch: while it already reads a
            // phase's text, repeat updates skip the entry work of the first three branches and
            // only refresh the countdown.
            if (msg.what == 1) {
                if (!gameStateText.getText().toString().equals(betPromptText) && gameState == 0) {
                    if (!bettingButtonAdapter.isCanClick()) {
                        bettingButtonAdapter.setCanClick(true);
                        bettingButtonAdapter.notifyDataSetChanged();
                    }

                    gameStateText.setText(betPromptText);

                } else if (!gameStateText.getText().toString().equals(spinPromptText) && gameState == spinStateCode) {

                    if (MLog.isLogLevelAboveDebug())
                        MLog.debug(TAG, "wwd slotMachineTime updateUi");
                    bettingButtonAdapter.setCanClick(false);
                    bettingButtonAdapter.notifyDataSetChanged();
                    gameStateText.setText(spinPromptText);
                    bettingAllowed = false;

                    // If the winner is already known, the spin aims at it. Otherwise an open-ended
                    // walk fills the countdown, and message 5 requests the lottery result one
                    // second later.
                    if (resultChairPos > -1 && resultChairPos < CHAIR_COUNT) {
                        slotMachineLogic(resultChairPos);
                    } else {
                        preSlotMachineLogic(countDown);
                        sendEmptyMessageDelayed(5, 1000);
                    }

                } else if (!gameStateText.getText().toString().equals(resultPromptText) && (gameState == resultStateCode) && !endByPause) {
                    // Shows the winner tip and name first; message 9 starts the payout animation
                    // 550 ms later.
                    bettingAllowed = false;
                    //开奖效果
                    showTips(2, nick, resultMultiple, resultAmount);
                    gameStateText.setText(resultPromptText);

                    if (resultChairPos > -1 && resultChairPos < CHAIR_COUNT) {
                        String name = bankerList.get(resultChairPos).get("nick");
                        if (null != name && !name.equals("")) {
                            anchorNameView.setVisibility(View.VISIBLE);
                            anchorNameView.setText(name);
                        }
                    }
                    sendEmptyMessageDelayed(MSG_RESULT_ANIMATION, 550);
                }

                // End of round, reached in the result phase with zero seconds left, which
                // resetData also forces. It locks betting, clears every chair and highlight, hides
                // the tip and asks the core for the next round's main data.
                if (gameState == resultStateCode && 0 == countDown) {
                    if (null != bettingButtonAdapter && bettingButtonAdapter.isCanClick()) {
                        bettingButtonAdapter.setCanClick(false);
                        bettingButtonAdapter.notifyDataSetChanged();
                    }

                    hotTagImage.setVisibility(View.INVISIBLE);

                    bettingDiamondText.setText(currentBetLabel + Integer.toString(bettingDiamondCount));

                    if (clearButton.getVisibility() == View.VISIBLE) {
                        clearButton.setVisibility(View.INVISIBLE);
                    }
                    anchorNameView.setVisibility(View.GONE);

                    // The result chair gets its own reset. resultChairPos becomes -1 inside the
                    // loop, so later iterations compare against -1 and reset their chairs
                    // normally.
                    for (int i = 0; i < CHAIR_COUNT; i++) {
                        if (i == resultChairPos) {
                            chairs[resultChairPos].stopChairAnimation();
                            chairs[resultChairPos].resetResultChairState();
                            resultChairPos = -1;
                        } else {
                            chairs[i].resetChairState();
                        }
                    }

                    if (selectedChairIndex > -1) {
                        if (chairs[selectedChairIndex] != null) {
                            chairs[selectedChairIndex].setSelectedState(false);
                        }
                        selectedChairIndex = 0;
                    }

                    if (tipShowing) {
                        tipShowing = false;
                        handler.removeCallbacks(hideTipRunnable);
                        if (null != tipContainer) {
                            tipContainer.setVisibility(View.GONE);
                        }
                    }

                    // Message 6 checks five seconds later whether the main query has finished.
                    if (!endByPause) {
                        CoreManagerBase.getCore(TurnChairCore.class).queryTurnChairMain();
                        handler.sendEmptyMessageDelayed(6, 5 * 1000);
                    } else {
                        gameStateText.setText("");
                    }
                }

                // Late in betting the clear button goes away: at 5 seconds left it hides, at 6 it
                // stays.
                if (gameState == 0 && countDown <= hideClearThreshold) {
                    hideClearButton();
                }

                gameTimeView.setText(Integer.toString(countDown));

            } else if (msg.what == 2) {
                // Moves the spin highlight. It unmarks the previous chair only when the index
                // changed, then marks the current one.
                if (lastSelectedChairIndex != selectedChairIndex) {
                    if (chairs[lastSelectedChairIndex] != null) {
                        chairs[lastSelectedChairIndex].setSelectedState(false);
                    }
                    lastSelectedChairIndex = selectedChairIndex;
                }

                if (chairs[selectedChairIndex] != null) {
                    chairs[selectedChairIndex].setSelectedState(true);
                }

            } else if (msg.what == 3) {
                if (null != tipContainer) {
                    tipContainer.setVisibility(View.GONE);
                }

            } else if (msg.what == MSG_CLEAR_RESULT_SELECTION) {
                // Turns off the winner's highlight 200 ms after the final spin step.
                if (chairs[resultChairPos] != null) {
                    chairs[resultChairPos].setSelectedState(false);
                }
            } else if (msg.what == MSG_RESULT_ANIMATION) {
                // Payout: bet diamonds vanish from all chairs and the winner animates. If the user
                // bet on the winner, the winnings are posted (multiple 3 on a 100 bet posts 300),
                // followed by three diamond flights 250 ms apart.
                for (int i = 0; i < CHAIR_COUNT; i++) {
                    chairs[i].clearBettingDiamondData();
                }

                if (resultChairPos != -1 && chairs[resultChairPos] != null) {
                    PluginBus.INSTANCE.get().post(new BoolValueEvent(true));
                    chairs[resultChairPos].startChairAnimation();
                    // betInfoMap is keyed by chair number, which is one above the chair index.
                    int idx = resultChairPos + 1;
                    int mul = chairs[resultChairPos].getMultiple();
                    if (betInfoMap != null && betInfoMap.get(idx) != null && betInfoMap.get(idx) > 0) {
                        long b = mul * betInfoMap.get(idx);
                        PluginBus.INSTANCE.get().post(new RoomIdEvent(b));

                        playDiamondFlyAnimation(flyIndex, resultChairPos);
                        flyIndex++;
                        sendEmptyMessageDelayed(4, 250);
                    }
                }
            } else if (msg.what == 4) {
                // Second and third flights. flyIndex 1 and 2 use the other two images, then
                // flyIndex rewinds to 0 for the next payout.
                playDiamondFlyAnimation(flyIndex, resultChairPos);
                flyIndex++;
                if (flyIndex < 3) {
                    sendEmptyMessageDelayed(4, 250);
                } else {
                    flyIndex = 0;
                }
            } else if (msg.what == 5) {
                // Requests the lottery result when the spin started without a known winner.
                CoreManagerBase.getCore(TurnChairCore.class).queryTurnChairLottery(roundId);
            } else if (msg.what == 6) {
                // Timeout check for queryTurnChairMain. While the core still reports the query
                // state, it queries again up to two more times at five-second intervals; the third
                // failed check shows a timeout toast and resets the counter.
                if (CoreManagerBase.getCore(TurnChairCore.class).getQueryTurnChairMainState()) {
                    MLog.info(TAG, "wwd QueryTurnChairMainState can't success!");
                    queryRetryCount++;
                    if (queryRetryCount > 2) {
                        queryRetryCount = 0;
                        Toast.makeText(context, "请求超时", Toast.LENGTH_SHORT).show();
                    } else {
                        handler.sendEmptyMessageDelayed(6, 5 * 1000);
                        CoreManagerBase.getCore(TurnChairCore.class).queryTurnChairMain();
                    }
                }

            } else if (msg.what == MSG_CLEAR_PENDING_SELECTION) {
                // Clears the highlight of the chair named in pendingChairIndex, which is set just
                // before this message is sent.
                if (chairs[pendingChairIndex] != null){
                    chairs[pendingChairIndex].setSelectedState(false);
                }
            }
        }
    };

    /**
     * Places a bet on a tapped chair. Each guard below returns, either silently or with a toast or
     * tip; only when all of them pass does it send a type 1 bet request for the selected stake.
     */
    private ChairClickListener chairClickListener = new ChairClickListener() {
        @Override
        public void clickEvent(int idx) {
            // Chairs beyond the banker list are empty: with 5 bankers, indexes 5 and 6 are
            // rejected.
            if (bankerList == null || idx + 1 > bankerList.size()) {
                Toast.makeText(context, "椅子上无主播", Toast.LENGTH_SHORT).show();
                return;
            }

            if (null == bettingButtonAdapter) {
                return;
            }

            if (!bettingButtonAdapter.isCanClick()) {
                return;
            }

            if (countDown < 1) {
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug(TAG, "wwd OnChairItemClickEvent currentCountDown=" + countDown);
                return;
            }

            // Checks the on-screen time as well as countDown, which catches the moment the display
            // already shows 0.
            if (gameTimeView != null && gameTimeView.getText().toString().equals("0")) {
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug(TAG, "wwd OnChairItemClickEvent txGameTime=0");
                return;
            }

            // A stake above the balance from setUserDiamondNumer shows the low-balance tip
            // instead.
            if (baseBettingDiamond > userDiamondNumer) {
                showTips(1, "", 0, 0);
                return;
            }

            bettingAllowed = false;
            needUp = true;

            // The bet map is keyed by the banker's rank parsed with StringUtils.safeParseInt, not
            // by the chair index.
            Map<Integer, Integer> betInfoMap = new HashMap<Integer, Integer>();
            betInfoMap.put(StringUtils.safeParseInt(bankerList.get(idx).get("rank")), baseBettingDiamond);
            CoreManagerBase.getCore(TurnChairCore.class).queryTurnChairBetting(LoginUtil.getUid(), 1, roundId, betInfoMap);
        }
    };

    /**
     * Looks up the views, primes the bet total from betInfoMap, sets up the horizontal bet-button
     * list and then builds the chairs. The containers must be assigned before setChair, which adds
     * each chair view to chairContainers[i], and the first main query starts only after the chairs
     * exist.
     */
    public GamePanel(final Context context, View view, Map<Integer, Integer> betInfoMap) {
        this.betInfoMap = betInfoMap;
        this.context = context;
        bettingRecyclerView = (RecyclerView) view.findViewById(R.id.betting_btn_list);

        clearButton = (Button) view.findViewById(R.id.swivelchair_clear_btn);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!clearPending && canClearBetButton()) {
                    clearPending = true;
                    CoreManagerBase.getCore(TurnChairCore.class).queryTurnChairBetting(LoginUtil.getUid(), 2, roundId, null);
                }
            }
        });

        anchorNameView = (TextView) view.findViewById(R.id.tx_anchor_name);
        gameStateText = (TextView) view.findViewById(R.id.tx_game_state);
        gameTimeView = (TextView) view.findViewById(R.id.tx_game_time);
        tipContainer = (RelativeLayout) view.findViewById(R.id.tip_container_rl);
        tipImage = (RecycleImageView) view.findViewById(R.id.game_brocast_riv);
        tipText = (TextView) view.findViewById(R.id.game_tips_tv);
        bettingDiamondText = (TextView) view.findViewById(R.id.tx_current_betting_diamond);

        bettingDiamondCount = getbettingDiamondCount();
        bettingDiamondText.setText(currentBetLabel + Integer.toString(bettingDiamondCount));

        mLinearLayoutManager = new LinearLayoutManager(this.context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotTagImage = new RecycleImageView(this.context);
        int space = (int) DisplayUtils2.convertDpToPixel(3, BasicConfig.getInstance().getAppContext());
        bettingRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(space));
        bettingRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        bettingRecyclerView.setLayoutManager(mLinearLayoutManager);
        bettingRecyclerView.setHasFixedSize(true);
        ImageLoader2.loadImageBackgroundResource(R.drawable.swivelchair_current_hot, hotTagImage, ImageConfigs.defaultImageConfig());

        rootView = view;
        // Layout ids map to chair indexes in a fixed non-sequential order. Changing this order
        // moves where each chair appears and shifts the hot-tag and diamond-flight positions
        // computed from these containers.
        chairContainers[4] = (RelativeLayout) view.findViewById(R.id.chairPos_container_0);
        chairContainers[5] = (RelativeLayout) view.findViewById(R.id.chairPos_container_1);
        chairContainers[6] = (RelativeLayout) view.findViewById(R.id.chairPos_container_2);
        chairContainers[3] = (RelativeLayout) view.findViewById(R.id.chairPos_container_3);
        chairContainers[1] = (RelativeLayout) view.findViewById(R.id.chairPos_container_4);
        chairContainers[0] = (RelativeLayout) view.findViewById(R.id.chairPos_container_5);
        chairContainers[2] = (RelativeLayout) view.findViewById(R.id.chairPos_container_6);

        setChair();
        hideClearButton();
        queryData();
    }

    /**
     * Starts the main query and the five-second timeout check in message 6.
     */
    private void queryData() {
        CoreManagerBase.getCore(TurnChairCore.class).queryTurnChairMain();
        handler.sendEmptyMessageDelayed(6, 5 * 1000);
    }

    /**
     * Builds the bet-button adapter once. defaultSelectPos is 1-based: with [10, 50, 100] and 2,
     * the stake starts at 50 and the second item is selected, and status 2 starts with the buttons
     * locked. Later calls ignore the new list, unlock the buttons and refresh the existing items.
     * Either way, the chairs then get multiple, name and icon from bankerList.
     */
    public void setBettingBtnData(ArrayList<Integer> bettingButtons, int defaultSelectPos, int status) {
        if (null == bettingButtons || null != bettingButtons && bettingButtons.size() == 0) {
            return;
        }

        if (null == bettingButtonAdapter) {
            baseBettingDiamond = bettingButtons.get(defaultSelectPos - 1);

            int i = 1;
            for (int item : bettingButtons) {
                /**
                 * 依照下注按钮数量和默认选中按钮进行设置初始化
                 */
                SelectableItem itemStatus = new SelectableItem();
                itemStatus.isSelected = defaultSelectPos == i ? true : false;
                itemStatus.position = item;
                bettingItems.add(itemStatus);
                i++;
            }

            bettingButtonAdapter = new SCBettingDataButtonAdapter(this.context, bettingItems);
            if (status == 2) {
                bettingButtonAdapter.setCanClick(false);
            } else {
                bettingButtonAdapter.setCanClick(true);
            }
            bettingButtonAdapter.setmOnItemClickListener(itemClickListener);
            bettingRecyclerView.setAdapter(bettingButtonAdapter);

        } else {
            if (!bettingButtonAdapter.isCanClick()) {
                bettingButtonAdapter.setCanClick(true);
            }
            bettingButtonAdapter.setBettingButtonItems(bettingItems);
            bettingButtonAdapter.notifyDataSetChanged();
        }

        // bankerList holds at most seven entries, so chairs[i] stays in range.
        if (bankerList != null) {
            for (int i = 0; i < bankerList.size(); i++) {
                if (bankerList.get(i) != null) {
                    Map<String, String> bankerMap = bankerList.get(i);
                    chairs[i].setData(StringUtils.safeParseInt(bankerMap.get("multiple")));

                    String name = bankerList.get(i).get("nick");
                    chairs[i].setAnchorName(name);

                    String icon = bankerList.get(i).get("icon");
                    chairs[i].setmIconUrl(icon);
                }
            }
        }
    }

    /**
     * Ignored until the views exist. The rendering itself happens in message 1 on the main looper.
     */
    public void update(int state, int countdown) {
        if (null == gameStateText || gameTimeView == null) return;
        gameState = state;
        countDown = countdown;
        handler.sendEmptyMessage(1);
    }

    /**
     * Tear-down: resets the static flags shared by all panels and releases the listeners,
     * animator, bet map and chairs. It then drops every queued message and the pending tip hide.
     */
    public void onDispose() {
        bettingAllowed = true;
        needUp = false;
        if (null != bettingButtonAdapter) {
            bettingButtonAdapter.onDisponse();
        }
        itemClickListener = null;
        chairClickListener = null;
        if (null != animator) {
            animator.removeAllUpdateListeners();
            animator.end();
            animator = null;
        }
        if (betInfoMap != null && betInfoMap.size() > 0) {
            betInfoMap.clear();
        }

        for (int i = 0; i < chairCount; i++) {
            if (chairs[i] != null) {
                chairs[i].onDestroy();
            }
        }
        handler.removeCallbacksAndMessages(null);
    }

    public void hideClearButton() {
        if (null != clearButton) {
            clearButton.setVisibility(View.INVISIBLE);
        }
    }

    public void showClearButton() {
        // Shows the button only when a bet exists, the button is currently hidden and betting is
        // open. setBettingBtnData must have run first, since the adapter is read here without a
        // null check.
        if (null != clearButton && bettingDiamondCount > 0 && clearButton.getVisibility() == View.INVISIBLE && bettingButtonAdapter.isCanClick()) {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 1 is the low-balance tip and type 2 the winner tip; while a tip is up, new ones are
     * dropped. The tip hides after five seconds, and each call restarts that delay.
     */
    public void showTips(int tipsType, String nick, int mul, int amount) {
        if (tipShowing) return;
        SpannableString tipContent = null;

        if (tipsType == 1) {
            tipContent = new SpannableString("客观,碎钻余额不足,快去完成活跃任务获得更多");
            // The span covers all 22 characters of the message.
            tipContent.setSpan(new ForegroundColorSpan(Color.rgb(0xee, 0x69, 0x40)), 0, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ImageLoader2.loadImageBackgroundResource(R.drawable.swivelchair_tip_1, tipImage, ImageConfigs.defaultImageConfig());

        } else if (tipsType == 2) {
            // No winner tip is shown without a winner name and a positive amount.
            if (nick == null || nick.equals("") || amount < 1) {
                return;
            }

            if (null == diamondDrawable) {
                diamondDrawable = context.getResources().getDrawable(R.drawable.swivelchair_blue_diamondb);
                diamondDrawable.setBounds(0, 0, diamondDrawable.getIntrinsicWidth(), diamondDrawable.getIntrinsicHeight());
            }

            if (null == diamondSpan) {
                diamondSpan = new CustomImageSpan(diamondDrawable, 1.0f);
            }

            // Cuts long names: when CommonUtils.length exceeds 8, names containing Chinese keep 5
            // characters and others keep at most 10. Reassigning nick changes only this parameter,
            // not the field set by setResultInfo.
            int length = nick.length();
            if (CommonUtils.length(nick) > 8) {
                if (CommonUtils.isContainerChinese(nick)) {
                    nick = nick.substring(0, 5);
                } else {
                    nick = nick.substring(0, length >= 10 ? 10 : length);
                }
            }

            String finalAmount = Integer.toString(amount);
            // The literal p marks where the diamond image goes. With nick "abc", 3 and 120 the
            // text has 20 characters: 0–2 orange, 2–5 purple, 5–16 orange, the p at 16 becomes the
            // diamond span, and 17–20 orange.
            String ss = String.format("恭喜%s本轮获得%d倍返奖，赢得p%s", nick, mul, finalAmount);
            tipContent = new SpannableString(ss);
            tipContent.setSpan(new ForegroundColorSpan(Color.rgb(0xee, 0x69, 0x40)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipContent.setSpan(new ForegroundColorSpan(Color.rgb(0xcc, 0x00, 0xff)), 2, 2 + nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipContent.setSpan(new ForegroundColorSpan(Color.rgb(0xee, 0x69, 0x40)), 2 + nick.length(), ss.length() - finalAmount.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipContent.setSpan(diamondSpan, ss.length() - finalAmount.length() - 1, ss.length() - finalAmount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipContent.setSpan(new ForegroundColorSpan(Color.rgb(0xee, 0x69, 0x40)), ss.length() - finalAmount.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ImageLoader2.loadImageBackgroundResource(R.drawable.swivelchair_tip_2, tipImage, ImageConfigs.defaultImageConfig());
        }

        tipText.setText(tipContent);

        // tipShowing is set only when the container was hidden, so a tip placed into an already
        // visible container does not block the next one.
        if (tipContainer != null && tipContainer.getVisibility() == View.GONE) {
            tipShowing = true;
            tipContainer.setVisibility(View.VISIBLE);
        }
        handler.removeCallbacks(hideTipRunnable);
        handler.postDelayed(hideTipRunnable, 5 * 1000);
    }

    /**
     * Forces the end-of-round branch of message 1 by setting resultStateCode with zero seconds
     * left. With endPause true it first drops all queued messages, cancelling pending flights,
     * lottery queries and timeout checks, and the reset then blanks the prompt instead of querying
     * again.
     */
    public void resetData(boolean endPause) {
        if (MLog.isLogLevelAboveDebug()) MLog.debug(TAG, "wwd GamePannel resetData()");
        bettingAllowed = true;
        needUp = false;
        countDown = 0;
        gameState = resultStateCode;
        endByPause = endPause;

        if (endByPause) {
            handler.removeCallbacksAndMessages(null);
        }

        bettingDiamondCount = 0;
        CoreManagerBase.getCore(TurnChairCore.class).setLotteryConsummeTime(0);
        if (null != animator && animator.isRunning()) {
            animator.removeAllUpdateListeners();
            animator.end();
            animator = null;
        }
        if (betInfoMap != null) {
            betInfoMap.clear();
        }
        handler.sendEmptyMessage(1);
    }

    /**
     * Creates one chair per index and gives it the click listener and any existing bet for chair
     * number i+1. It then attaches the chair's view to the matching container.
     */
    private void setChair() {
        for (int i = 0; i < CHAIR_COUNT; i++) {
            chairs[i] = new SCGameChair(context, i);
            chairs[i].setOnChairItemClickEventWeakRef(chairClickListener);
            if (betInfoMap != null && betInfoMap.size() > 0 && betInfoMap.get(i + 1) != null) {
                chairs[i].setBettingDiamondData(betInfoMap.get(i + 1));
            }

            chairContainers[i].addView(chairs[i].getChairView());
        }
    }

    public void setResultChairPos(int pos) {
        resultChairPos = pos;
    }

    public void setRoundId(String roundid) {
        roundId = roundid;
    }

    /**
     * Keeps at most the first seven bankers, one per chair. Shorter lists are kept by reference,
     * so later changes to the caller's list show here.
     */
    public void setBankerInfo(ArrayList<Map<String, String>> info) {
        if (info.size() > 7) {
            bankerList = new ArrayList<Map<String, String>>(info.subList(0, 7));
        } else {
            bankerList = info;
        }
    }

    /**
     * Handles a bet reply. Result 0 replaces betInfoMap with the reply and rebuilds the total from
     * it: {1:100, 3:50} sets chairs 0 and 2 to 100 and 50 and the total to 150, and key 0 is
     * skipped. Result 2 shows the low-balance tip.
     */
    public void bettingSuccess(int flag, int reslt, Map<Integer, Integer> bettingInfo) {
        bettingAllowed = true;
        if (reslt == 0) {
            if (MLog.isLogLevelAboveDebug()) MLog.debug(TAG, "wwd bettingSuccess size=" + bettingInfo.size());
            // Clears the old map in place before replacing it, which also empties it for any other
            // holder.
            if (betInfoMap != null) {
                betInfoMap.clear();
            }

            betInfoMap = bettingInfo;
            bettingDiamondCount = 0;

            for (Map.Entry<Integer, Integer> entry : bettingInfo.entrySet()) {
                int key = entry.getKey();
                if (key != 0) {
                    key--;
                    if (chairs[key] != null) {
                        if (MLog.isLogLevelAboveDebug()) MLog.debug(TAG, "wwd value==" + entry.getValue());
                        chairs[key].setBettingDiamondData(entry.getValue());
                    }
                    bettingDiamondCount += entry.getValue();
                }
            }

            bettingDiamondText.setText(currentBetLabel + Integer.toString(bettingDiamondCount));
            if (countDown > hideClearThreshold) {
                showClearButton();
            }
        } else if (reslt == 2) {
            showTips(1, "", 0, 0);
        }
    }

    /**
     * Handles a cleared bet. The sum posted as UidEvent3 is read from betInfoMap before the map is
     * cleared below; then every chair drops its bet and clearPending is released.
     */
    public void cleareBettingSuccess() {
        bettingDiamondCount = 0;

        long userDiamondNum = getbettingDiamondCount();
        PluginBus.INSTANCE.get().post(new UidEvent3(userDiamondNum));

        if (betInfoMap != null) {
            betInfoMap.clear();
        }
        for (int j = 0; j < CHAIR_COUNT; j++) {
            chairs[j].clearBettingDiamondData();
            chairs[j].setBetting(false);
        }
        bettingDiamondText.setText(currentBetLabel + Integer.toString(bettingDiamondCount));
        clearPending = false;
    }

    public void setResultInfo(int multiple, String n, int amount) {
        resultMultiple = multiple;
        nick = n;
        resultAmount = amount;
    }

    public void setEndByPause(boolean endPause) {
        endByPause = endPause;
    }

    public void setUserDiamondNumer(long count) {
        userDiamondNumer = count;
    }

    /**
     * Adopts a bet map. The total is rebuilt from it only when no bet was counted yet; otherwise
     * only the chair displays are refreshed. The label changes only when the total went from 0 to
     * a positive value.
     */
    public void setBetInfoMap(Map<Integer, Integer> betInfo) {
        betInfoMap = betInfo;

        boolean noBetdata = (bettingDiamondCount == 0) ? true : false;
        for (int i = 0; i < CHAIR_COUNT; i++) {
            if (chairs[i] != null && betInfoMap != null && betInfoMap.size() > 0 && betInfoMap.get(i + 1) != null) {
                if (noBetdata) {
                    bettingDiamondCount += betInfoMap.get(i + 1);
                }

                chairs[i].setBettingDiamondData(betInfoMap.get(i + 1));
            }
        }

        if (noBetdata && bettingDiamondCount > 0) {
            bettingDiamondText.setText(currentBetLabel + Integer.toString(bettingDiamondCount));
        }
    }

    /**
     * pos is a chair number 1–7, with 0 meaning none. The tag's left is the container's window x
     * plus 12dp, and its top is the container's window y minus its measured height plus 30dp. It
     * is added to rootView once and only moved afterwards.
     */
    public void setHotTag(int pos) {
        if (pos == 0) {
            return;
        }

        pos--;
        int[] repeat = new int[2];
        chairContainers[pos].getLocationInWindow(repeat);

        if (null == hotTagParams) {
            hotTagParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        hotTagParams.topMargin = repeat[1] - chairContainers[pos].getMeasuredHeight() + hotTagMarginY;
        hotTagParams.leftMargin = repeat[0] + hotTagMarginX;

        if (((ViewGroup) rootView).indexOfChild(hotTagImage) == -1) {
            ((ViewGroup) rootView).addView(hotTagImage, hotTagParams);
        } else {
            hotTagImage.setLayoutParams(hotTagParams);
        }

        if (hotTagImage.getVisibility() == View.INVISIBLE) {
            hotTagImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Open-ended walk used while the winner is still unknown. It runs steps 0 to 20, three laps of
     * seven, over currentTime seconds with the animator's default interpolation.
     */
    private void preSlotMachineLogic(int currentTime) {
        if (MLog.isLogLevelAboveDebug()) MLog.debug(TAG, "wwd slotMachineTime pre currentTime=" + currentTime + "  runTime=" + System.currentTimeMillis());
        if (null != animator) {
            animator.removeAllUpdateListeners();
            animator.end();
            animator = null;
        }
        animator = ValueAnimator.ofInt(0, CHAIR_COUNT + CHAIR_COUNT + CHAIR_COUNT - 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int evalue = (int) (Integer) animation.getAnimatedValue();
                if (oldEvalutorValue != evalue) {
                    oldEvalutorValue = evalue;
                    updateChairSelectedIndex();
                    // Step 20 maps to chair 1 (20 mod 7 = 6) and is the last step of the walk, so
                    // that chair's highlight is cleared 200 ms later.
                    if (oldEvalutorValue == 20) {
                        pendingChairIndex = 1;
                        handler.sendEmptyMessageDelayed(MSG_CLEAR_PENDING_SELECTION, 200);
                    }
                }
            }
        });

        animator.setDuration(currentTime * 1000);
        animator.start();
    }

    /**
     * Final spin onto chair pos, whose end step has the same remainder modulo 7 as the winner's
     * step. Pos 3 has step 5, so with 27 steps the end is 27 − (6 − 5) = 26, and 26 mod 7 = 5 maps
     * back to chair 3. Less time left means fewer steps: under 500 ms 6 steps, under 3000 ms 13,
     * otherwise 27.
     */
    public void slotMachineLogic(int pos) {
        if (MLog.isLogLevelAboveDebug()) MLog.debug(TAG, "wwd slotMachineTime=" + slotMachineTime + " currentCountDown=" + countDown + "  runTime=" + System.currentTimeMillis());
        int lastScrollIdx = getWinnerIndex(pos);

        slotMachineTime = countDown * 1000 - CoreManagerBase.getCore(TurnChairCore.class).getLotteryConsummeTime();

        if (MLog.isLogLevelAboveDebug()) MLog.debug(TAG, "wwd slotMachineTime=" + slotMachineTime);
        if (slotMachineTime >= 500 && slotMachineTime < 3000) {
            spinStepCount = 13;
        } else if (slotMachineTime < 500) {
            spinStepCount = 6;
        } else {
            spinStepCount = 27;
        }

        if (null != animator) {
            animator.removeAllUpdateListeners();
            animator.end();
            animator = null;
        }

        // Clears the highlight of the chair where the earlier walk stopped, before the new walk
        // starts.
        if (selectedChairIndex > -1 && selectedChairIndex < chairCount) {
            pendingChairIndex = selectedChairIndex;
            handler.sendEmptyMessage(MSG_CLEAR_PENDING_SELECTION);
        }

        final int animatorValue = spinStepCount - (chairCount - 1 - lastScrollIdx);

        if (selectedChairIndex < 0) {
            selectedChairIndex = 0;
        }
        // Uses the current chair index as the starting step value and decelerates toward the end
        // step.
        animator = ValueAnimator.ofInt(selectedChairIndex, animatorValue);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int evalue = (int) (Integer) animation.getAnimatedValue();
                if (oldEvalutorValue != evalue) {
                    oldEvalutorValue = evalue;
                    updateChairSelectedIndex();
                    // The winner's highlight is scheduled to clear only when the last step lands
                    // on the winner.
                    if (oldEvalutorValue == animatorValue && selectedChairIndex == resultChairPos) {
                        if (MLog.isLogLevelAboveDebug()) MLog.debug(TAG, "wwd slotMachineLogic = end ");
                        handler.sendEmptyMessageDelayed(MSG_CLEAR_RESULT_SELECTION, 200);
                    }
                }
            }
        });

        // A negative remaining time falls back to the full countdown.
        animator.setDuration(slotMachineTime < 0 ? countDown * 1000 : slotMachineTime);
        animator.start();
    }

    /**
     * Flies diamond image idx (0–2) from a spot near chair pos to the fixed target. The start uses
     * the container's window x but a fixed row top: 96dp for chairs 4–6, 206dp for 2–3 and 316dp
     * for 0–1. The left offset is 58dp for chairs 0, 1 and 3 and 8dp for the others.
     */
    private void playDiamondFlyAnimation(final int idx, final int pos) {
        if (MLog.isLogLevelAboveDebug()) MLog.debug(TAG, "wwd playDiamondFlyAnimation() idx=" + idx);
        if (diamondFlyImages[idx] == null) {
            diamondFlyImages[idx] = new RecycleImageView(context);
            ImageLoader2.loadImageBackgroundResource(R.drawable.swivelchair_blue_diamonda, diamondFlyImages[idx], ImageConfigs.defaultImageConfig());
        }

        diamondFlyImages[idx].setVisibility(View.INVISIBLE);

        if (null == diamondFlyParams) {
            diamondFlyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        int chairPos[] = new int[2];
        chairContainers[pos].getLocationInWindow(chairPos);

        int layoutTopDP = 0;
        int layoutLeftDP = 8;

        if (pos > 3) {
            layoutTopDP = 96;
        } else if ((pos > 1 && pos == 2 || pos == 3)) {
            layoutTopDP = 206;
        } else if ((pos < 2 && pos == 0 || pos == 1)) {
            layoutTopDP = 316;
        }

        if (pos == 1 || pos == 3 || pos == 0) {
            layoutLeftDP = 58;
        }

        int layoutTop0 = (int) DisplayUtils2.convertDpToPixel(layoutTopDP, BasicConfig.getInstance().getAppContext());

        int layoutLeft0 = (int) DisplayUtils2.convertDpToPixel(layoutLeftDP, BasicConfig.getInstance().getAppContext());
        diamondFlyParams.topMargin = layoutTop0;
        diamondFlyParams.leftMargin = chairPos[0] + layoutLeft0;
        if (((ViewGroup) rootView).indexOfChild(diamondFlyImages[idx]) == -1) {
            ((ViewGroup) rootView).addView(diamondFlyImages[idx], diamondFlyParams);
        } else {
            diamondFlyImages[idx].setLayoutParams(diamondFlyParams);
        }

        // Translations are relative to the margin position, so each flight ends at flyTargetX,
        // flyTargetY. The end listener resets them so the image can fly again.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(diamondFlyImages[idx], "translationX", flyTargetX - diamondFlyParams.leftMargin);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(diamondFlyImages[idx], "translationY", flyTargetY - diamondFlyParams.topMargin);
        set.playTogether(animatorX, animatorY);
        set.setDuration(800);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                diamondFlyImages[idx].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                diamondFlyImages[idx].setVisibility(View.INVISIBLE);
                diamondFlyImages[idx].setTranslationX(0);
                diamondFlyImages[idx].setTranslationY(0);
            }
        });
        set.start();
    }

    /**
     * Maps the step value to a chair: remainders 0 to 6 visit chairs 0, 2, 4, 5, 6, 3, 1 in that
     * order. getWinnerIndex is the inverse and must change with it; the highlight itself moves in
     * message 2.
     */
    private void updateChairSelectedIndex() {
        int step = oldEvalutorValue % chairCount;
        if (step == 0) {
            selectedChairIndex = step;

        } else if (step == 1) {
            selectedChairIndex = 2;

        } else if (step == 2) {
            selectedChairIndex = 4;

        } else if (step == 3) {
            selectedChairIndex = 5;

        } else if (step == 4) {
            selectedChairIndex = 6;

        } else if (step == 5) {
            selectedChairIndex = 3;

        } else if (step == 6) {
            selectedChairIndex = 1;
        }
        handler.sendEmptyMessage(2);
    }

    public int getBaseBettingDiamond() {
        return baseBettingDiamond;
    }

    /**
     * The clear request is sent only while some bet is recorded.
     */
    private boolean canClearBetButton() {
        return null != betInfoMap && betInfoMap.size() > 0;
    }

    /**
     * Sums every value of betInfoMap, including any key 0 entry, and returns 0 for a null or empty
     * map.
     */
    private int getbettingDiamondCount() {
        int count = 0;
        if (null != betInfoMap && betInfoMap.size() > 0) {
            for (Map.Entry<Integer, Integer> entry : betInfoMap.entrySet()) {
                count += entry.getValue();
            }
        }
        return count;
    }

    /**
     * Converts a chair index to its step remainder in the walk: chair 1 becomes 6 and chair 4
     * becomes 2. Chair 0 and values outside 1–6 pass through unchanged.
     */
    private int getWinnerIndex(int pos) {
        if (pos == 1) {
            pos = 6;
        } else if (pos == 2) {
            pos = 1;
        } else if (pos == 3) {
            pos = 5;
        } else if (pos == 4) {
            pos = 2;
        } else if (pos == 5) {
            pos = 3;
        } else if (pos == 6) {
            pos = 4;
        }

        return pos;
    }

    /**
     * Callback each chair uses for taps; chairClickListener treats idx as an index into
     * bankerList.
     */
    public interface ChairClickListener {
        void clickEvent(int idx);
    }
}

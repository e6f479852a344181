/*
 * Shows one animated gift banner: a row with the sender name, gift text and icon, plus a separate
 * row of digit images for the combo count, which is added to a shared RelativeLayout. The owner
 * sets a host with setStreamLightListener, a slot array, the index and the parent margins, then
 * calls runAnimation for each gift. runAnimation fills the texts and backgrounds, places the
 * number row and the star, and 200 ms later delayShowStreamLightTast starts either the grade-0
 * path or the higher-grade path. Grade-0 items loop through scaleAnimator, onAnimEnd and
 * delayRunnable, pulling further combo rounds from the host queue until four idle 200 ms ticks
 * pass; higher grades run a mask slide and the three-step bigStreamLightRunnable, and end when
 * delayRunnable fires. Timed steps run through one main-looper handler, and fadeOutLayout,
 * stopInShow and deInit remove those posts and reset the shared counters.
 */
package com.yy.mobile.ui.streamlight.effectAnimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.GiftEvent;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.streamlight.StreamLightController;
import com.yy.mobile.ui.streamlight.StreamLightIconResolver;
import com.yy.mobile.ui.streamlight.SmallStreamLightHost;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftContainer;

import java.util.HashMap;
import java.util.LinkedList;

public class StreamLightView extends View {
    /**
     * Slot table shared with the owner. runAnimation writes this view's index into the entry for
     * tagIdx, and fadeOutLayout and stopInShow write 0 back, so a non-zero entry marks the slot as
     * busy. It must be set through setAreaStateArray before runAnimation, which indexes it without
     * a null check.
     */
    protected int[] areaStateArray;
    /**
     * Mask slide animator. anim cancels and replaces it, and streamLightFadeIn starts no new slide
     * while it is still running.
     */
    private ValueAnimator animator;
    private View mRootView;
    private Context mContext;
    private AnimationSet set;
    private RecycleImageView starIv;
    private ImageView maskArea;
    private RecycleImageView plusXImageView;
    /**
     * Five digit views are enough for the largest count shown, because both paths cap the number
     * at maxGeneralGiftCount, 99999, which has five digits.
     */
    private RecycleImageView[] numberImageViews = new RecycleImageView[5];
    private RecycleImageView streamlightBg;
    private TextView tvNickName;
    private TextView tvGiftName;
    private RecycleImageView imgGiftIcon;
    private RecycleImageView nobleIcon;
    private TextView tvPaosaoTeam;
    private TextView mArenaSupprotTxv;
    private ImageView mArenaTeamImg;
    private View mArenaLayout;
    /**
     * 大连击中间的连击数
     */
    private TextView bigStreamLightNumber;
    /**
     * 大连击恭喜 xxx送出
     */
    private RecycleImageView bigStreamLightTipText;
    /**
     * 送出大礼物参考的view
     */
    private View vNumberlayoutReference;

    private LinearLayout numberLayout;
    private RelativeLayout numberLayoutParent;
    /**
     * Value written into areaStateArray and passed to the host's endAnimation when this view
     * finishes; it is set by setIndex.
     */
    private int index;
    private PorterDuffXfermode dstInMode;
    private Canvas canvas;
    private Bitmap bitmap;
    private SmallStreamLightHost streamLightListener;
    /**
     * Slot in areaStateArray taken by the current run; fadeOutLayout and stopInShow clear this
     * same slot.
     */
    private int tagIdx;
    private static final String TAG = "StreamLightView";

    private GiftContainer.GiftItem giftItem;

    /**
     * initItem handles only grades 0 to 6, and runAnimation clamps the grade to 6 before calling
     * it.
     */
    private static final int MaxGiftLevel = 7;
    //飞星的左margin
    private static final int StarMargin_Left = 250;

    private static final int StarMargin_Offset = -10;
    //大动画特效的左margin
    private static final int BigStreamLight_Margin_left = 10;

    /**
     * Horizontal offsets, in raw pixels rather than dp, added to the reference view's screen x:
     * -50 for grade 0 and the 10 above for higher grades.
     */
    private static final int General_Margin_Left = -50;

    private static final int BigStreamLight_Move = 6;

    /**
     * Extra bottom margin in dp for the number row: 12 for grade 0, against BigStreamLight_Move's
     * 6 for higher grades.
     */
    private static final int General_Left_Move = 12;

    private static final float HIGHTEVALUTORTIMES = 24.0F;

    private static final float MIDEVALUTORTIMES = 10;

    /**
     * Upper bound for the combo count. Each addition in delayRunnable and onAnimEnd clamps to it,
     * and the higher-grade path clamps before drawing.
     */
    private final int maxGeneralGiftCount = 99999;
    //普通礼物等待时间
    private final int generalStreamLightDelayTime = 800;
    //普通礼物topmargin offset
    private final int topOffsetValue = 19;

    /**
     * Tick period for delayRunnable and the base of the end delays. runAnimation sets 200 ms for
     * grade 0 and 1100 ms for higher grades, so 1000 holds only before the first run.
     */
    protected int delayTime = 1000;

    /**
     * Mask slide distance in pixels, converted from 240 dp in the constructor; the mask starts at
     * -maskWidth and moves to 0.
     */
    int maskWidth = 0;

    int maskHeight = 0;

    /**
     * Number of steps in the mask slide, 10 or 24 depending on phoneType; see streamLightFadeIn.
     */
    float evalutorTimes = 0;


    //礼物view的parent margin
    private Rect parentMargin = new Rect();
    //礼物view的parent的bottom margin
    private int parentBottom;

    /**
     * plusLp is shared by all six views in the number row. numberLp and starLp are kept as fields
     * so later runs and resetPos can change their margins in place.
     */
    private LinearLayout.LayoutParams plusLp;
    private RelativeLayout.LayoutParams numberLp;
    private RelativeLayout.LayoutParams starLp;
    private int giftNumber = 0;
    private boolean mIsNeedShowArenaTeam;

    /**
     * 礼物可以播放的动画次数
     **/
    private int animationTimes = 1;

    /**
     * Milliseconds waited in delayRunnable without a new combo round. It goes back to 0 when a
     * round starts or the view closes.
     */
    private int delayTimeCount = 0;

    private Handler handler = null;

    private Runnable delayRunnable = null;

    private HashMap<String, LinkedList<RecycleImageView>> numberLinkedMap = new HashMap<String, LinkedList<RecycleImageView>>();

    private int addOffsetMove = 0;

    /**
     * State of bigStreamLightRunnable: 100 shows the texts, 300 draws the count, and 500 shows the
     * star and returns to 100.
     */
    private int timeCount = 100;

    private int roundRadus = 0;

    /**
     * Last mask offset applied by the update listener in streamLightFadeIn, so repeated animator
     * values don't set the same translation again. anim resets it to 0 before each start.
     */
    private int oldEvalutorValue = 0;

    /**
     * Set by updateInfo when the sender's noble level maps to an icon resource. The show steps
     * reveal nobleIcon only when it is true.
     */
    private boolean isNeedNobleIcon = false;

    /**
     * Last count written to bigStreamLightNumber. The higher-grade runnable rewrites the text only
     * when giftItem.num differs, and each reset puts it back to 0 so the next run writes again.
     */
    private int bigSLComboSendNumber = 0;

    /**
     * 移动mask 遮罩的位置
     */
    private int maskOffsetMove = 5;
    /**
     * 是否是横屏
     **/
    private boolean isLandscape = false;
    /**
     * 是否主播模式
     */
    private boolean anchorPoint;
    private int extendMarginBottom = 0;

    /**
     * Builds the whole widget once. It converts fixed dp sizes, inflates the banner layout, and
     * creates the star and the number row in code with fixed ids, so runAnimation can test whether
     * they are already inside numberLayoutParent. anchorPoint picks top or bottom alignment for
     * both. numberLayoutParent must be non-null, because runAnimation uses it unchecked.
     */
    public StreamLightView(Context context, RelativeLayout numberLayoutParent, int extendMarginBottom, boolean anchorPoint) {
        super(context);
        this.mContext = context;
        this.extendMarginBottom = extendMarginBottom;
        this.anchorPoint = anchorPoint;
        roundRadus = (int) DisplayUtils2.convertDpToPixel(25, getContext());
        maskWidth = (int) DisplayUtils2.convertDpToPixel(240, getContext());
        maskHeight = (int) DisplayUtils2.convertDpToPixel(40, getContext());
        this.numberLayoutParent = numberLayoutParent;
        // Inflated with a null parent, so the root is not attached here; getStreamLightRootView
        // hands it to the caller to add.
        mRootView = LayoutInflater.from(context).inflate(R.layout.ent_streamlight_corelink_layout, null);
        streamlightBg = (RecycleImageView) mRootView.findViewById(R.id.streamlight_bg);
        maskArea = (ImageView) mRootView.findViewById(R.id.mask_area);
        tvNickName = (TextView) mRootView.findViewById(R.id.general_nickName_item);
        tvGiftName = (TextView) mRootView.findViewById(R.id.general_giftName_item);
        imgGiftIcon = (RecycleImageView) mRootView.findViewById(R.id.general_gift_icon);
        nobleIcon = (RecycleImageView) mRootView.findViewById(R.id.noble_icon);
        tvPaosaoTeam = (TextView) mRootView.findViewById(R.id.paosao_icon);
        mArenaSupprotTxv = (TextView) mRootView.findViewById(R.id.arena_supprot);
        mArenaTeamImg = (ImageView) mRootView.findViewById(R.id.arena_team);
        mArenaLayout = (View) mRootView.findViewById(R.id.arena_layout);

        bigStreamLightNumber = (TextView) mRootView.findViewById(R.id.bigStreamLight_number);
        bigStreamLightTipText = (RecycleImageView) mRootView.findViewById(R.id.bigStreamLight_tip_text);
        vNumberlayoutReference = (View) mRootView.findViewById(R.id.v_numberlayout_reference);
        starIv = new RecycleImageView(context);
        starIv.setId(R.id.streamlight_star_view_id);

        ImageLoader2.loadImageBackgroundResource(R.drawable.streamlight_star_spark, starIv, ImageConfigs.defaultImageConfig());

        this.numberLayout = new LinearLayout(context);
        numberLayout.setId(R.id.streamlight_number_layout_id);
        numberLayout.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        this.numberLayout.setOrientation(LinearLayout.HORIZONTAL);

        numberLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (anchorPoint) {
            numberLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            numberLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }


        starLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (anchorPoint) {
            starLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            starLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        plusLp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        // One main-looper handler carries each delayed step, so the stop methods can cancel them
        // by removing the runnables from it.
        handler = new SafeDispatchHandler(Looper.getMainLooper());


        // Idle timer after a round. For higher grades, or a cleared item, it ends the banner at
        // once. For grade 0, each run adds delayTime to delayTimeCount; with delayTime 200, the
        // fourth run reaches 800 and hides. Until then it asks the host for this gift's queued
        // item, keyed by the cached key and by whether the sender is the logged-in user.
        delayRunnable = new Runnable() {
            @Override
            public void run() {
                if (giftItem == null || giftItem.grade != 0) {
                    hideGiftStream();
                    handler.removeCallbacks(this);
                    return;
                }
                delayTimeCount = delayTimeCount + delayTime;
                if (delayTimeCount >= generalStreamLightDelayTime) {
                    delayTimeCount = 0;
                    hideGiftStream();
                    handler.removeCallbacks(this);
                    return;
                } else {
                    String cachedKey = giftItem.getCachedKey();
                    GiftContainer.GiftItem smallSLItem = null;
                    if (streamLightListener != null) {
                        if (giftItem.fromUid == LoginUtil.getUid()) {
                            smallSLItem = streamLightListener.getSmallSLQueue(cachedKey, true);
                        } else {
                            smallSLItem = streamLightListener.getSmallSLQueue(cachedKey, false);
                        }
                    }

                    // If the queued comboTimes has not passed animationTimes, there is no new
                    // round: the host is polled and the timer keeps ticking without resetting the
                    // count. Otherwise a new round starts, the idle count returns to 0, and the
                    // round's amount is added.
                    if (smallSLItem != null) {
                        if (smallSLItem.comboTimes <= animationTimes) {
                            if (streamLightListener != null) {
                                streamLightListener.pollStreamLight();
                            }
                            handler.postDelayed(this, delayTime);
                            return;
                        } else {
                            delayTimeCount = 0;
                            handler.removeCallbacks(this);
                            animationTimes++;
                            // The round's amount defaults to the queue item's initialNum. If the
                            // first key of numHistory equals the new round number, that stored
                            // amount is used instead, written back as the queue's initialNum for
                            // later rounds, and its entry removed. Example: initialNum 1,
                            // numHistory {3=10}, count 2: round 3 adds 10 to give 12, and later
                            // rounds add 10.
                            Integer currentNum = smallSLItem.initialNum;
                            if (giftItem.numHistory.size() > 0) {
                                Integer integer = giftItem.numHistory.keySet().iterator().next();
                                if (integer == animationTimes) {
                                    currentNum = giftItem.numHistory.get(animationTimes);
                                    if (streamLightListener != null) {
                                        if (giftItem.fromUid == LoginUtil.getUid()) {
                                            streamLightListener.getSmallSLQueue(cachedKey, true).initialNum = currentNum;
                                        } else {
                                            streamLightListener.getSmallSLQueue(cachedKey, false).initialNum = currentNum;
                                        }
                                    }
                                    giftItem.numHistory.remove(integer);
                                }
                            }
                            // The sum is clamped to 99999 so the five digit views suffice.
                            // scaleAnimator then redraws it through its start listener, because
                            // animationTimes is now above 1.
                            int temp = getGiftNumber() + currentNum;
                            if (temp > maxGeneralGiftCount) {
                                setGiftNumber(maxGeneralGiftCount);
                            } else {
                                setGiftNumber(temp);
                            }
                            scaleAnimator();
                            return;
                        }
                    }
                    // With no queue item found, the timer keeps waiting and the idle count still
                    // advances.
                    handler.postDelayed(this, delayTime);
                }
            }
        };

        // Three-step sequence for grades above 0, driven by timeCount and 300 ms reposts. Step 100
        // shows the banner texts. Step 300 writes "x" plus giftItem.num into the big number when
        // it changed, clamps and draws the digit row, and pulses it. Step 500 flashes the star for
        // 400 ms unless phoneType is 0, then resets to 100 and stops. streamLightFadeIn sets
        // timeCount to 100 before posting, so each run starts from the first step.
        bigStreamLightRunnable = new Runnable() {
            @Override
            public void run() {
                if (timeCount == 100) {
                    isBigStreamLight(giftItem.grade, true);
                    timeCount = 300;
                    handler.postDelayed(this, 300);
                    return;
                } else if (timeCount == 300) {
                    if (giftItem.num != bigSLComboSendNumber) {
                        bigSLComboSendNumber = giftItem.num;
                        bigStreamLightNumber.setText("x" + String.valueOf(giftItem.num));
                        bigStreamLightNumber.setVisibility(View.VISIBLE);
                    }
                    if (getGiftNumber() > maxGeneralGiftCount) {
                        setGiftNumber(maxGeneralGiftCount);
                    }
                    setCombo_number(getGiftNumber(), numberLayout, false);
                    // For grades above 0, the pulse's end listener reaches onAnimEnd, which
                    // returns at once. The ending comes instead from the delayRunnable posted by
                    // streamLightFadeIn.
                    scaleAnimator();
                    timeCount = 500;
                    handler.postDelayed(this, 300);
                    return;
                } else if (timeCount == 500) {
                    if (BasicConfig.getInstance().phoneType != 0) {
                        starIv.setVisibility(View.VISIBLE);
                        handler.postDelayed(hideStartIv, 400);
                    }
                    timeCount = 100;
                    handler.removeCallbacks(this);
                }
            }
        };
    }


    public void setAreaStateArray(int[] areaStateArray) {
        this.areaStateArray = areaStateArray;
    }

    public View getStreamLightRootView() {
        return mRootView;
    }

    /**
     * Starts one banner for giftItemParam in slot tagIdx. The steps before setGiftItem compare
     * against the previous giftItem, so they reload only the backgrounds, name text and margins
     * that change; setGiftItem must stay after them. The grade is clamped to at most 6 in place,
     * on the caller's item. The visible animation starts 200 ms later in delayShowStreamLightTast.
     */
    public void runAnimation(int tagIdx, GiftContainer.GiftItem giftItemParam, boolean isLandscape) {
        this.isLandscape = isLandscape;
        mRootView.setVisibility(View.VISIBLE);
        numberLayoutParent.setVisibility(View.VISIBLE);
        //隐藏reset，等待200ms后，再show。
        numberLayout.setVisibility(View.INVISIBLE);
        areaStateArray[tagIdx] = index;
        this.tagIdx = tagIdx;

        giftItemParam.grade = Math.min(giftItemParam.grade, 6);

        initItem(giftItemParam);
        updateInfo(giftItemParam);
        isBigStreamLight(giftItemParam.grade, false);


        // Grade 0 tells the host this gift's combo is now running and uses 200 ms ticks; higher
        // grades use 1100 ms. Grade 0 shows the capped sent amount, and higher grades show the
        // item's combo value.
        if (giftItemParam != null) {
            if (giftItemParam.grade == 0) {
                String cachedKey = giftItemParam.getCachedKey();
                if (streamLightListener != null) {
                    if (giftItemParam.fromUid == LoginUtil.getUid()) {
                        streamLightListener.runingStateChange(cachedKey, true, true);
                    } else {
                        streamLightListener.runingStateChange(cachedKey, false, true);
                    }
                }
                delayTime = 200;
            } else {
                delayTime = 1100;
            }
            if (giftItemParam.grade == 0) {
                setGiftNumber(Math.min(giftItemParam.num, maxGeneralGiftCount));
            } else {
                setGiftNumber(giftItemParam.combo);
            }
        }

        if (this.numberLayout != null) {
            // On the first run the number row is not yet in the parent. Its margins are set, the
            // plus sign and five digit views are created hidden, and the row is added. Later runs
            // reuse these views.
            if (numberLayoutParent.findViewById(numberLayout.getId()) == null) {

                setLayoutParmasAnchor(numberLp, anchorPoint);
                if (anchorPoint) {
                    // Vertical margins are in dp. Anchored to the top, the row sits 19 dp below
                    // parentMargin.top. Anchored to the bottom, it uses parentBottom plus 12 for
                    // grade 0 or 6 for higher grades, plus extendMarginBottom. Example:
                    // parentBottom 40, extendMarginBottom 0, grade 0 gives 52 dp.
                    numberLp.topMargin = (int) DisplayUtils2.convertDpToPixel(parentMargin.top + topOffsetValue, mContext);
                    numberLp.bottomMargin = 0;
                } else {
                    numberLp.topMargin = 0;
                }

                if ((giftItemParam.grade == 0) && !anchorPoint) {
                    numberLp.bottomMargin = (int) DisplayUtils2.convertDpToPixel(parentBottom + General_Left_Move + extendMarginBottom, mContext);
                } else if (!anchorPoint) {
                    numberLp.bottomMargin = (int) DisplayUtils2.convertDpToPixel(parentBottom + BigStreamLight_Move + extendMarginBottom, mContext);
                }

                plusXImageView = new RecycleImageView(mContext);
                ImageLoader2.loadImageBackgroundResource(R.drawable.streamlight_vip_plus, plusXImageView, ImageConfigs.fullImageConfig());
                plusLp.gravity = Gravity.BOTTOM;
                numberLayout.addView(plusXImageView, plusLp);
                plusXImageView.setVisibility(View.INVISIBLE);
                for (int i = 0; i < numberImageViews.length; i++) {
                    numberImageViews[i] = new RecycleImageView(mContext);
                    ImageLoader2.loadImageBackgroundResource(R.drawable.streamlight_white_0, numberImageViews[i], ImageConfigs.fullImageConfig());
                    numberLayout.addView(numberImageViews[i], plusLp);
                    numberImageViews[i].setVisibility(View.INVISIBLE);
                }
                final int grade = giftItemParam != null ? giftItemParam.grade : 0;
                // The left margin is computed after layout, once the reference view has a screen
                // position: its x plus -50 px for grade 0, or +10 px otherwise. Example: a
                // reference at x 300 gives 250 for grade 0.
                vNumberlayoutReference.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] position = new int[2];
                        int leftMargin = grade == 0 ? General_Margin_Left : BigStreamLight_Margin_left;
                        vNumberlayoutReference.getLocationOnScreen(position);
                        leftMargin = leftMargin + position[0];
                        numberLp.leftMargin = leftMargin;
                        numberLayout.setLayoutParams(numberLp);
                    }
                });

                numberLayoutParent.addView(this.numberLayout, numberLp);
            } else {
                numberLayout.setVisibility(View.VISIBLE);
                // Vertical margins are recomputed only when the grade changed or there was no
                // previous item, since they depend only on grade and anchoring. When
                // bottom-anchored and moving from one higher grade to another, the bottom margin
                // keeps its previous value.
                if ((giftItem != null && giftItem.grade != giftItemParam.grade) || giftItem == null) {

                    setLayoutParmasAnchor(numberLp, anchorPoint);
                    if (anchorPoint) {
                        numberLp.topMargin = (int) DisplayUtils2.convertDpToPixel(parentMargin.top + topOffsetValue, mContext);
                        numberLp.bottomMargin = 0;
                    } else {
                        numberLp.topMargin = 0;
                    }


                    if ((giftItemParam.grade == 0) && !anchorPoint) {
                        numberLp.bottomMargin = (int) DisplayUtils2.convertDpToPixel(parentBottom + General_Left_Move + extendMarginBottom, mContext);
                    } else if (!anchorPoint) {
                        if (giftItem != null && giftItem.grade == 0 || giftItem == null) {
                            numberLp.bottomMargin = (int) DisplayUtils2.convertDpToPixel(parentBottom + BigStreamLight_Move + extendMarginBottom, mContext);
                        }
                    }


                }
                final int grade = giftItemParam != null ? giftItemParam.grade : 0;
                vNumberlayoutReference.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] position = new int[2];
                        int leftMargin = grade == 0 ? General_Margin_Left : BigStreamLight_Margin_left;
                        vNumberlayoutReference.getLocationOnScreen(position);
                        leftMargin = leftMargin + position[0];
                        numberLp.leftMargin = leftMargin;
                        numberLayout.setLayoutParams(numberLp);
                    }
                });
            }
        }
        if (starIv != null) {
            // The star is added only on a higher-grade run while it is absent from the parent, so
            // a grade-0 first run leaves it out until a later higher-grade run. Its left edge is
            // the reference view's screen x plus 50 px, set after layout. It is hidden here and
            // shown only by step 500 or by starAnimation.
            if (numberLayoutParent.findViewById(starIv.getId()) == null) {

                setLayoutParmasAnchor(starLp, anchorPoint);
                if (giftItemParam.grade > 0) {
                    if (anchorPoint) {
                        starLp.topMargin = (int) DisplayUtils2.convertDpToPixel(parentMargin.top, mContext);
                        starLp.bottomMargin = 0;
                    } else {
                        starLp.bottomMargin = (int) DisplayUtils2.convertDpToPixel(parentBottom + StarMargin_Offset + extendMarginBottom, mContext);
                        starLp.topMargin = 0;
                    }
                    vNumberlayoutReference.post(new Runnable() {
                        @Override
                        public void run() {
                            int[] position = new int[2];
                            vNumberlayoutReference.getLocationOnScreen(position);
                            starLp.leftMargin = position[0] + 50;
                            starIv.setLayoutParams(starLp);
                        }
                    });
                    numberLayoutParent.addView(this.starIv, starLp);
                }
            }
            starIv.setVisibility(View.INVISIBLE);
        }

        // The mask background follows the grade, clamped to the last entry of the mask array, and
        // is reloaded only when the grade changes. The mask stays hidden until the slide starts.
        if ((giftItem != null && giftItem.grade != giftItemParam.grade) || giftItem == null) {
            int maskIndex = Math.min(giftItemParam.grade, StreamLightController.streamlight_effect_mask.length -1);
            maskArea.setBackgroundResource(StreamLightController.streamlight_effect_mask[maskIndex]);
            maskArea.setVisibility(View.INVISIBLE);

        }
        setGiftItem(giftItemParam);


        //飞星与动画之间的delay
        handler.postDelayed(delayShowStreamLightTast, 200);
    }

    /**
     * Fades view from transparent to opaque over duration ms. Fill-after keeps it opaque once
     * done, and listener gets the animation callbacks.
     */
    private void fadeInLayout(int duration, Animation.AnimationListener listener, View view) {
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(duration);
        alpha.setAnimationListener(listener);
        alpha.setFillAfter(true);
        view.startAnimation(alpha);
    }


    /**
     * Slides the mask from -maskWidth to 0 over 300 ms in one ObjectAnimator. It then does the
     * same end work as streamLightFadeIn's stepped slide: it hides the mask 200 ms later and
     * starts the idle timer delayTime plus 200 ms later.
     */
    private void playMaskTranslation() {
        maskArea.setTranslationX(-maskWidth);
        translateAnimator(maskArea, 300, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                maskArea.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    handler.postDelayed(hideMask, 200);
                    handler.postDelayed(delayRunnable, delayTime + 200);
                }
            }
        }, -maskWidth, 0);
    }

    /**
     * Entry point for higher grades. With phoneType 0 there is no mask slide; only the idle timer
     * is posted, after 900 ms plus delayTime, which is 2000 ms at 1100. Otherwise the mask moves
     * in evalutorTimes steps over 300 ms; the mask then hides after 100 ms and the idle timer
     * fires delayTime plus 200 ms later, which is 1300 ms. In both cases the three-step runnable
     * is posted at once.
     */
    private void streamLightFadeIn() {
        if (BasicConfig.getInstance().phoneType == 0) {
            if (handler != null) {
                handler.postDelayed(delayRunnable, 900 + delayTime);
            }
        } else {
            // A slide still running means this was called twice. The call is only logged and the
            // running slide is left alone, but the three-step runnable below still restarts.
            if (animator != null && (animator == null || animator.isRunning())) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "wwd streamLightFadeIn is two callbacks！");
                }
            } else {
                // phoneType 1 uses 10 steps and any other non-zero type uses 24, so the mask moves
                // in coarser or finer jumps over the same 300 ms.
                if (BasicConfig.getInstance().phoneType == 1) {
                    evalutorTimes = MIDEVALUTORTIMES;
                } else {
                    evalutorTimes = HIGHTEVALUTORTIMES;
                }

                maskArea.setTranslationX(-maskWidth);
                if (maskArea != null) {
                    maskArea.setVisibility(View.VISIBLE);
                }
                anim(300, new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The offset is step times maskWidth divided by the step count, then
                        // shifted by -maskWidth. Example: maskWidth 720 px, 10 steps, value 5
                        // gives offset 360 and translation -360. Unchanged offsets are skipped.
                        int d = (Integer) animation.getAnimatedValue();
                        int left = (int) (d * maskWidth / evalutorTimes);
                        if (left != oldEvalutorValue) {
                            oldEvalutorValue = left;
                            left = -maskWidth + left;
                            maskArea.setTranslationX(left);
                        }
                    }
                }, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (handler != null) {
                            handler.postDelayed(hideMask, 100);
                            handler.postDelayed(delayRunnable, delayTime + 200);
                        }
                    }
                }, 0, (int) evalutorTimes);
            }
        }
        timeCount = 100;
        if (bigStreamLightRunnable != null) {
            handler.post(bigStreamLightRunnable);
        }
    }

    /**
     * Hides the mask after the slide; stopInShow removes it if it is still pending.
     */
    private Runnable hideMask = new Runnable() {
        @Override
        public void run() {
            maskArea.setVisibility(View.INVISIBLE);
        }
    };


    /**
     * Grows the star from zero to full size over 200 ms. The star is shown at the start and hidden
     * 400 ms after the end through hideStartIv.
     */
    private void starAnimation() {
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(starIv, "scaleX", 0f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(starIv, "scaleY", 0f, 1f);
        scaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        scaleAnimatorSet.setDuration(200);
        scaleAnimatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                if (starIv != null) {
                    starIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                handler.postDelayed(hideStartIv, 400);
            }
        });
        scaleAnimatorSet.start();
    }


    /**
     * 隐藏流光视图并重置状态
     */
    private void fadeOutLayout() {
        // Clears the big-count marker, cancels the idle timer and the three-step runnable, hides
        // each part, frees the slot in areaStateArray, and resets the round counters. It then ends
        // the grade-0 combo in the host and reports index to the host's endAnimation. It is
        // reached through hideGiftStream.
        bigSLComboSendNumber = 0;
        if (handler != null) {
            handler.removeCallbacks(delayRunnable);
            handler.removeCallbacks(bigStreamLightRunnable);
        }
        setNumberImageVisibility(View.INVISIBLE);
        areaStateArray[tagIdx] = 0;
        animationTimes = 1;
        if (mRootView != null) {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).clearAnimation();
            }
            mRootView.setVisibility(View.INVISIBLE);
        }
        delayTimeCount = 0;
        if (numberLayout != null) {
            numberLayout.setVisibility(View.INVISIBLE);
        }
        if (maskArea != null) {
            maskArea.setVisibility(View.INVISIBLE);
        }
        if (starIv != null) {
            starIv.setVisibility(View.INVISIBLE);
        }
        if (numberLayoutParent != null) {
            numberLayoutParent.clearAnimation();
            numberLayoutParent.setVisibility(View.INVISIBLE);
        }
        changeGeneralStreamLightState();
        if (streamLightListener != null) {
            streamLightListener.endAnimation(index);
        }
    }

    /**
     * Runs onAnimEnd. stopInShow removes it from the handler along with the other steps.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            onAnimEnd();
        }
    };

    /**
     * Runs 200 ms after runAnimation. Grade 0 reveals the banner and digit row, draws the first
     * count and pulses it, which starts the round loop through onAnimEnd; higher grades go to
     * streamLightFadeIn. Then, if the host asks for notifications and the gift is paid, a
     * GiftEvent is posted on the plugin bus for prices up to 100. A null configured price counts
     * as 0, a prepaid config item posts nothing, and any other config type counts as 0.
     */
    private Runnable delayShowStreamLightTast = new Runnable() {

        @Override
        public void run() {

            if (giftItem.grade == 0) {
                tvNickName.setVisibility(View.VISIBLE);
                tvGiftName.setVisibility(mIsNeedShowArenaTeam ? View.INVISIBLE : View.VISIBLE);
                mArenaLayout.setVisibility(mIsNeedShowArenaTeam ? View.VISIBLE : View.INVISIBLE);
                imgGiftIcon.setVisibility(View.VISIBLE);
                streamlightBg.setVisibility(View.VISIBLE);
                if (isNeedNobleIcon) {
                    nobleIcon.setVisibility(View.VISIBLE);
                }
                setCombo_number(getGiftNumber(), numberLayout, false);
                scaleAnimator();
            } else {
                streamLightFadeIn();
            }

            if (streamLightListener != null && streamLightListener.isNeedSLNotify()) {
                if (giftItem.isPaid) {
                    int price;
                    GiftConfigItemBase itemBase = GiftConfigParser.getInstance()
                            .getGiftConfigItemByType(giftItem.type);
                    if (itemBase instanceof GiftConfigParser.PaidGiftConfigItem) {
                        GiftConfigParser.PaidGiftConfigItem paidGiftConfgiItem = (GiftConfigParser.PaidGiftConfigItem) itemBase;
                        if (paidGiftConfgiItem.price == null) {
                            price = 0;
                        } else {
                            price = paidGiftConfgiItem.price;
                        }
                    } else if (itemBase instanceof GiftConfigParser.PrePaidGiftConfigItem) {
                        return;
                    } else {
                        price = 0;
                    }
                    //只通知价格不超过100的礼物
                    if (price <= 100) {
                        PluginBus.INSTANCE.get().post(new GiftEvent(giftItem));
                    }
                }
            }
        }
    };

    /**
     * Hides the star after its flash; it is posted 400 ms after the star appears.
     */
    private Runnable hideStartIv = new Runnable() {
        @Override
        public void run() {
            if (starIv != null) {
                starIv.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Called when a count pulse ends or is cancelled; items above grade 0 return at once. If the
     * host's queued comboTimes has been reached, or there is no queue item, the idle timer starts.
     * Otherwise the next round runs at once with the same amount rule as delayRunnable, so rounds
     * chain pulse after pulse without waiting.
     */
    public void onAnimEnd() {

        if (giftItem == null) {
            return;
        }

        if (giftItem.grade != 0) {
            return;
        }

        String cachedKey = giftItem.getCachedKey();

        GiftContainer.GiftItem smallSLItem = null;
        if (streamLightListener != null) {
            if (giftItem.fromUid == LoginUtil.getUid()) {
                smallSLItem = streamLightListener.getSmallSLQueue(cachedKey, true);
            } else {
                smallSLItem = streamLightListener.getSmallSLQueue(cachedKey, false);
            }
        }

        if (smallSLItem != null) {
            if (animationTimes >= smallSLItem.comboTimes) {
                if (handler != null) {
                    handler.postDelayed(delayRunnable, delayTime);
                }
                return;
            } else {
                animationTimes++;
                Integer currentNum = smallSLItem.initialNum;
                if (giftItem.numHistory.size() > 0) {
                    Integer integer = giftItem.numHistory.keySet().iterator().next();
                    if (integer == animationTimes) {
                        currentNum = giftItem.numHistory.get(animationTimes);
                        if (streamLightListener != null) {
                            if (giftItem.fromUid == LoginUtil.getUid()) {
                                streamLightListener.getSmallSLQueue(cachedKey, true).initialNum = currentNum;
                            } else {
                                streamLightListener.getSmallSLQueue(cachedKey, false).initialNum = currentNum;
                            }
                        }
                        giftItem.numHistory.remove(integer);
                    }
                }
                int temp = getGiftNumber() + currentNum;
                if (temp > maxGeneralGiftCount) {
                    setGiftNumber(maxGeneralGiftCount);
                } else {
                    setGiftNumber(temp);
                }
                scaleAnimator();
                return;
            }
        }
        if (handler != null) {
            handler.postDelayed(delayRunnable, delayTime);
        }
    }

    /**
     * Polls the host, then pulses the digit row from 1.4 times to normal size over 300 ms. From
     * the second round on, the start listener redraws the digits with the new count; the first
     * round is drawn by the caller. Cancellation is routed to the end handler, so onAnimEnd still
     * runs.
     */
    private void scaleAnimator() {
        if (streamLightListener != null) {
            streamLightListener.pollStreamLight();
        }
        numberLayout.clearAnimation();
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animationTimes > 1) {
                    setCombo_number(getGiftNumber(), numberLayout, false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                onAnimEnd();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                onAnimationEnd(animator);
            }

        };

        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.addListener(listener);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(numberLayout, "scaleX", 1.4f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(numberLayout, "scaleY", 1.4f, 1f);
        scaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        scaleAnimatorSet.setDuration(300).start();
    }


    /**
     * Shows the number row and draws number as digit images: white plus sign and digits for grade
     * 0, vip ones otherwise. Each character of the decimal string picks the resource for its
     * digit, placed by position, and only as many views as there are digits are updated here.
     * Example: 305 loads digits 3, 0 and 5 into views 0, 1 and 2. With no current item, the whole
     * banner is stopped instead.
     */
    protected void setCombo_number(int number, LinearLayout number_layout, boolean isCombo) {
        if (number_layout == null) {
            return;
        }
        number_layout.setVisibility(View.VISIBLE);

        if (giftItem != null) {
            if (giftItem.grade == 0) {
                ImageLoader2.loadImageBackgroundResource(R.drawable.streamlight_white_plus, plusXImageView, ImageConfigs.fullImageConfig());
            } else {
                ImageLoader2.loadImageBackgroundResource(R.drawable.streamlight_vip_plus, plusXImageView, ImageConfigs.fullImageConfig());
            }

            if (plusXImageView != null) {
                plusXImageView.setVisibility(View.VISIBLE);
            }
            char[] array = String.valueOf(number).toCharArray();
            //初始化图片数字的显示
            for (Integer i = 0; i < array.length; i++) {
                if (numberImageViews[i] == null) {
                    continue;
                }

                if (giftItem.grade == 0) {
                    ImageLoader2.loadImageBackgroundResource(StreamLightController.number_white_arrays[Integer.parseInt("" + array[i])], numberImageViews[i], ImageConfigs.fullImageConfig());
                } else {
                    ImageLoader2.loadImageBackgroundResource(StreamLightController.number_vip_arrays[Integer.parseInt("" + array[i])], numberImageViews[i], ImageConfigs.fullImageConfig());
                }


                numberImageViews[i].setVisibility(View.VISIBLE);
            }
        } else {
            stopInShow();
        }
    }


    /**
     * Applies one visibility to the plus sign and all five digit views, skipping any not created
     * yet.
     */
    private void setNumberImageVisibility(int numberVisibility) {
        if (plusXImageView != null) {
            plusXImageView.setVisibility(numberVisibility);
        }
        for (int i = 0; i < 5; i++) {
            if (numberImageViews[i] != null) {
                numberImageViews[i].setVisibility(numberVisibility);
            }
        }
    }


    /**
     * Runs one int ValueAnimator over values for dur ms, cancelling any previous one first so only
     * one slide drives the mask. oldEvalutorValue is reset so the first changed offset is applied.
     * The start value 0 needs no update, because the caller already placed the mask at -maskWidth.
     */
    private void anim(long dur, ValueAnimator.AnimatorUpdateListener updateListener,
                      Animator.AnimatorListener listener, int... values) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animator = ValueAnimator.ofInt(values).setDuration(dur);
        animator.addUpdateListener(updateListener);
        animator.addListener(listener);
        oldEvalutorValue = 0;
        animator.start();
    }

    /**
     * Animates view's translationX from from to to over dur ms, with the given listener attached.
     */
    private void translateAnimator(View view, int dur,
                                   Animator.AnimatorListener listener, int from, int to) {
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(view, "translationX", new float[]{from, to});
        translateAnimator.addListener(listener);
        if (translateAnimator.isRunning()) {
            translateAnimator.end();
        }
        translateAnimator.setDuration(dur).start();
    }


    /**
     * Click handling goes to the nickname and gift name texts rather than to this view. Each text
     * is tagged with this StreamLightView, so a shared listener can find the tapped banner through
     * getTag.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        if (tvNickName != null) {
            tvNickName.setOnClickListener(l);
            tvNickName.setTag(this);
        }
        if (tvGiftName != null) {
            tvGiftName.setOnClickListener(l);
            tvGiftName.setTag(this);
        }

    }

    public GiftContainer.GiftItem getGiftItem() {
        return giftItem;
    }

    public void setGiftItem(GiftContainer.GiftItem giftItem) {
        this.giftItem = giftItem;
    }


    public void pasueAnimator() {
    }

    public void resumeAnimator() {
    }

    /**
     * Takes the same ending as the idle timeout, including the host's endAnimation callback.
     */
    public void stopAnimator() {
        hideGiftStream();
    }

    /**
     * Cancels all pending steps, hides the banner and digit row, frees the slot and ends the
     * grade-0 combo in the host. Unlike fadeOutLayout, it does not call the host's endAnimation.
     * setCombo_number reaches it when no item is set.
     */
    public void stopInShow() {
        if (handler != null) {
            handler.removeCallbacks(delayRunnable);
            handler.removeCallbacks(task);
            handler.removeCallbacks(hideMask);
            handler.removeCallbacks(delayShowStreamLightTast);
            handler.removeCallbacks(bigStreamLightRunnable);
        }
        setNumberImageVisibility(View.INVISIBLE);
        if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).clearAnimation();
            mRootView.setVisibility(View.INVISIBLE);
        }
        if (numberLayoutParent != null) {
            numberLayoutParent.clearAnimation();
            numberLayoutParent.setVisibility(View.INVISIBLE);
        }
        bigSLComboSendNumber = 0;
        changeGeneralStreamLightState();
        areaStateArray[tagIdx] = 0;
        animationTimes = 1;
        delayTimeCount = 0;
    }

    /**
     * Teardown: drops every pending handler post, clears the host's map and detaches the host,
     * forgets the item and hides everything. Listeners are removed from the mask animator before
     * it is cancelled, so its end listener cannot post new steps to the emptied handler.
     */
    public void deInit() {
        bigSLComboSendNumber = 0;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (streamLightListener != null) {
            streamLightListener.clearSmallSLHashMap();
            streamLightListener = null;
        }
        giftItem = null;
        setNumberImageVisibility(View.INVISIBLE);
        if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).clearAnimation();
            mRootView.setVisibility(View.INVISIBLE);
        }
        if (set != null) {
            set.cancel();
        }
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        if (numberLayoutParent != null) {
            numberLayoutParent.clearAnimation();
            numberLayoutParent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only top is read, as the base of the top margins when anchored to the top.
     */
    public void setParentMargin(Rect parentMargin) {
        this.parentMargin = parentMargin;
    }

    /**
     * Base, in dp, of the bottom margins for the number row and star when anchored to the bottom.
     */
    public void setParentBottom(int parentBottom) {
        this.parentBottom = parentBottom;
    }

    /**
     * Fills the banner texts and icon from giftItemParam, comparing against the still-current
     * previous item. Sender-dependent parts run only for a new sender or when there is no previous
     * item. The name is cut to 6 characters, or 5 when the sender has a noble level, and written
     * back into the item; the noble and team views are reset, and the noble icon is resolved.
     */
    public void updateInfo(GiftContainer.GiftItem giftItemParam) {
        if ((this.giftItem != null && !this.giftItem.fromName.equals(giftItemParam.fromName)) || this.giftItem == null) {

            int textCount = 6;

            if (giftItemParam.fromNoble > 0) {
                textCount = 5;
            }
            if (giftItemParam.fromName != null && giftItemParam.fromName.length() > textCount) {
                giftItemParam.fromName = giftItemParam.fromName.substring(0, textCount);
            }

            nobleIcon.setVisibility(View.GONE);
            tvPaosaoTeam.setVisibility(View.GONE);
            mArenaLayout.setVisibility(View.INVISIBLE);

            isNeedNobleIcon = false;

            if (giftItemParam.fromNoble > 0) {
                if (StreamLightIconResolver.getIconResId(giftItemParam.fromNoble) > 0) {
                    isNeedNobleIcon = true;
                    nobleIcon.setBackgroundResource(StreamLightIconResolver.getIconResId(giftItemParam.fromNoble));
                } else {
                    isNeedNobleIcon = false;
                }
            } else {
                isNeedNobleIcon = false;
            }


            // Optional extras carry a slogan name and a level. The level is parsed with
            // Integer.valueOf, which throws NumberFormatException on non-numeric text.
            if (giftItemParam.additional.get("runningman_gname") != null) {
                //设置跑道名称
                giftItemParam.sloganText = giftItemParam.additional
                        .get("runningman_gname");
            }
            if (giftItemParam.additional.get("runningman_glevel") != null) {
                //设置小礼物等级
                giftItemParam.sortOrder = Integer
                        .valueOf(giftItemParam.additional.get("runningman_glevel"));
            }

            if (giftItemParam.additional.get("runningman_cruise") != null) {
                int cruise = Integer
                        .valueOf(giftItemParam.additional.get("runningman_cruise"));
            }


            tvNickName.setText(giftItemParam.fromName);
        } else {
            // For the same sender with no noble icon shown, the nickname gets 10 dp of left
            // padding.
            if (nobleIcon.getVisibility() == View.GONE) {
                tvNickName.setPadding((int) DisplayUtils2.convertDpToPixel(10, mContext), 0, 0, 0);
            }
        }

        // The optional name color goes through Color.parseColor, which throws
        // IllegalArgumentException for an unrecognised format.
        String fromNameColorKey = giftItemParam.additional
                .get("KEY_FROM_NAME_COLOR");
        if (!StringUtils2.empty(fromNameColorKey)) {
            tvNickName.setTextColor(Color.parseColor(fromNameColorKey));
        }


        // The gift name is replaced by the configured name for the gift type when it differs from
        // the previous item's, or when there was no previous item.
        if ((this.giftItem != null && !this.giftItem.giftName.equals(giftItemParam.giftName)) || this.giftItem == null) {
            GiftConfigItemBase itemBase = GiftConfigParser.getInstance().getGiftConfigItemByType(giftItemParam.type);
            if (itemBase != null) {
                giftItemParam.giftName = itemBase.name;
            }
        }
        // Prefix and suffix come from the stream keys, falling back to the slogan keys. When both
        // are set, the text is the prefix, a space and the target name (falling back to the
        // suffix), cut to 8 characters plus "...", with KEY_STREAM_TO_NAME_SUFFIX appended when
        // set. Otherwise style tag "1" shows a "送给 " line with the recipient, and anything else
        // shows "送 " and the gift name.
        String prefix = giftItemParam.additional.get("KEY_STREAM_TO_NAME_PREFIX");
        String suffix = giftItemParam.additional.get("KEY_STREAM_TO_NAME_SUFFIX");

        if (StringUtils2.empty(prefix)) {
            prefix = giftItemParam.additional.get("slogan_prefix");
        }
        if (StringUtils2.empty(suffix)) {
            suffix = giftItemParam.additional.get("slogan_suffix");
        }
        String showStyleTag = giftItemParam.additional.get("client_show_style_tag");
        if (!(StringUtils2.empty(prefix) || StringUtils2.empty(suffix))) {
            String toName = giftItemParam.additional
                    .get("KEY_STREAM_TO_NAME");

            if (StringUtils2.empty(toName)) {
                toName = suffix;
            }

            if (toName.length() > 8) {
                toName = toName.substring(0, 8) + "...";
            }

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(prefix);
            ssb.append(" ");
            ssb.append(toName);

            String toNameColor = giftItemParam.additional.get("KEY_TO_NAME_COLOR");
            if (!StringUtils2.empty(toNameColor)) {
                // The color span covers only the target name, which starts after the prefix and
                // one space. Example: a 2-character prefix and a 3-character name give start 3 and
                // end 6.
                int o = prefix.length() + 1;
                int e = o + toName.length();
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor(toNameColor)), o, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            String endName = giftItemParam.additional.get("KEY_STREAM_TO_NAME_SUFFIX");

            if (!StringUtils2.empty(endName)) {
                ssb.append(endName);
            }

            tvGiftName.setText(ssb);
        } else if (!StringUtils2.empty(showStyleTag) && showStyleTag.equals("1")) {
            // The recipient is cut to 5 characters. The colored span starts at 3, just after the
            // three-character "送给 " lead, and covers the shown name.
            String temp;
            if (giftItemParam.toName.length() > 5) {
                temp = giftItemParam.toName.substring(0, 5);
            } else {
                temp = giftItemParam.toName;
            }
            Spannable span = new SpannableString("送给 " + temp);
            if (!StringUtils2.empty(giftItemParam.toName)) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#ffda81")), 3, temp.length() +3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tvGiftName.setText(span);
        } else {
            tvGiftName.setText("送 " + giftItemParam.giftName);
        }

        // Loads the gift icon from the configured path for the type, falling back to the default
        // gift drawable.
        ImageLoader2.loadImage(GiftConfigParser.getInstance().getGiftIconPath(giftItemParam.type), imgGiftIcon,
                ImageConfigs.smallImageConfig(), R.drawable.lr_ic_default_gift);
    }

    //大动画重置state
    private void isBigStreamLight(int grade, boolean isBigAnimation) {
        // With false, hides the big count, tip, name, gift text, icon and background, as
        // runAnimation does before each run. With true, shows the banner parts plus the tip,
        // choosing the gift text or the arena layout by mIsNeedShowArenaTeam.
        if (!isBigAnimation) {
            bigStreamLightNumber.setVisibility(View.INVISIBLE);
            bigStreamLightTipText.setVisibility(View.INVISIBLE);
            tvNickName.setVisibility(View.INVISIBLE);
            tvGiftName.setVisibility(View.INVISIBLE);
            imgGiftIcon.setVisibility(View.INVISIBLE);
            streamlightBg.setVisibility(View.INVISIBLE);
        } else {
            tvNickName.setVisibility(View.VISIBLE);
            tvGiftName.setVisibility(mIsNeedShowArenaTeam ? View.INVISIBLE : View.VISIBLE);
            mArenaLayout.setVisibility(mIsNeedShowArenaTeam ? View.VISIBLE : View.INVISIBLE);
            imgGiftIcon.setVisibility(View.VISIBLE);
            bigStreamLightTipText.setVisibility(View.VISIBLE);
            streamlightBg.setVisibility(View.VISIBLE);
            if (isNeedNobleIcon) {
                nobleIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Created in the constructor; the stop methods remove it from the handler through this
     * reference.
     */
    private Runnable bigStreamLightRunnable;


    private IntEvaluator mIntEvaluator = new IntEvaluator();

    private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Value this view writes into areaStateArray and reports to the host's endAnimation.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    /**
     * Current combo count shown by the digit row; callers clamp it to 99999 before drawing.
     */
    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    /**
     * Picks the banner background on the first item or when the grade changes; grades outside 0 to
     * 6 leave it unchanged. phoneType 0 with grade above 0 uses the
     * streamlight_low_phone_effect_bg array, freeFlag 1 uses the special background, and
     * everything else uses the effect array for the grade. Each array index is clamped to its last
     * entry.
     */
    void initItem(GiftContainer.GiftItem giftItemParam) {
        if (giftItemParam.grade < 0 || giftItemParam.grade >= MaxGiftLevel) {
            return;
        }
        if (((giftItem != null && giftItemParam.grade != giftItem.grade) || giftItem == null)) {
            if (BasicConfig.getInstance().phoneType == 0 && giftItemParam.grade > 0) {
                int level = Math.min(giftItemParam.grade, StreamLightController.streamlight_low_phone_effect_bg.length -1);
                ImageLoader2.loadImageBackgroundResource(StreamLightController.streamlight_low_phone_effect_bg[level], streamlightBg, ImageConfigs.fullImageConfig());
            } else {
                if (giftItemParam.freeFlag == 1) {
                    ImageLoader2.loadImageBackgroundResource(R.drawable.special_sl_bg, streamlightBg, ImageConfigs.fullImageConfig());
                } else {
                    int maskIndex = Math.min(giftItemParam.grade, StreamLightController.streamlight_effect_bg.length -1);
                    ImageLoader2.loadImageBackgroundResource(StreamLightController.streamlight_effect_bg[maskIndex], streamlightBg, ImageConfigs.fullImageConfig());
                }

            }
        }
    }

    /**
     * Resets the round counter. For grade 0, it also tells the host that the combo for this gift's
     * cached key has ended, with the sender-is-self flag choosing the queue.
     */
    private void changeGeneralStreamLightState() {
        animationTimes = 1;
        if (giftItem != null && giftItem.grade == 0) {
            String cachedKey = giftItem.getCachedKey();
            //停止连击
            if (streamLightListener != null) {
                if (giftItem.fromUid == LoginUtil.getUid()) {
                    streamLightListener.endStreamLight(cachedKey, true);
                } else {
                    streamLightListener.endStreamLight(cachedKey, false);
                }
            }
        }
    }

    /**
     * Path to fadeOutLayout used by the idle timer and by stopAnimator.
     */
    private void hideGiftStream() {
        fadeOutLayout();
    }

    public void setStreamLightListener(SmallStreamLightHost streamLightListener) {
        this.streamLightListener = streamLightListener;
    }


    /**
     * Recycles the bitmap unless it is null or already recycled.
     */
    private void freeBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public void setAddOffsetMove(int addOffsetMove) {
        this.addOffsetMove = addOffsetMove;
    }

    /**
     * Re-applies top or bottom anchoring after anchorPoint changes. It uses the same margin rules
     * as runAnimation for the number row (only when an item is set) and for the star, recomputes
     * the left edges after layout, and fixes the background at 225 by 44 dp.
     */
    public void resetPos(boolean anchorPoint) {
        this.anchorPoint = anchorPoint;
        if (giftItem != null && numberLayout != null) {

            setLayoutParmasAnchor(numberLp, anchorPoint);
            if (anchorPoint) {
                numberLp.topMargin = (int) DisplayUtils2.convertDpToPixel(parentMargin.top + topOffsetValue, mContext);
                numberLp.bottomMargin = 0;
            } else {
                numberLp.topMargin = 0;
            }


            if ((giftItem.grade == 0) && !anchorPoint) {
                numberLp.bottomMargin = (int) DisplayUtils2.convertDpToPixel(parentBottom + General_Left_Move + extendMarginBottom, mContext);
            } else if (!anchorPoint) {
                numberLp.bottomMargin = (int) DisplayUtils2.convertDpToPixel(parentBottom + BigStreamLight_Move + extendMarginBottom, mContext);
            }

            final int grade = giftItem.grade;
            vNumberlayoutReference.post(new Runnable() {
                @Override
                public void run() {
                    int[] position = new int[2];
                    int leftMargin = grade == 0 ? General_Margin_Left : BigStreamLight_Margin_left;
                    vNumberlayoutReference.getLocationOnScreen(position);
                    leftMargin = leftMargin + position[0];
                    numberLp.leftMargin = leftMargin;
                    numberLayout.setLayoutParams(numberLp);
                }
            });
        }

        if (starIv != null) {
            setLayoutParmasAnchor(starLp, anchorPoint);
            if (anchorPoint) {
                starLp.topMargin = (int) DisplayUtils2.convertDpToPixel(parentMargin.top, mContext);
                starLp.bottomMargin = 0;
            } else {
                starLp.bottomMargin = (int) DisplayUtils2.convertDpToPixel(parentBottom + StarMargin_Offset + extendMarginBottom, mContext);
                starLp.topMargin = 0;
            }
            vNumberlayoutReference.post(new Runnable() {
                @Override
                public void run() {
                    int[] position = new int[2];
                    vNumberlayoutReference.getLocationOnScreen(position);
                    starLp.leftMargin = position[0] + 50;
                    starIv.setLayoutParams(starLp);
                }
            });
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = (int) DisplayUtils2.convertDpToPixel(225, mContext);
        layoutParams.height = (int) DisplayUtils2.convertDpToPixel(44, mContext);
        if (streamlightBg != null) {
            streamlightBg.setLayoutParams(layoutParams);
        }
    }

    /**
     * Adding a rule with 0 removes it, so exactly one of top or bottom alignment stays set when
     * switching.
     */
    private void setLayoutParmasAnchor(RelativeLayout.LayoutParams relativeLayout, boolean anchorPoint) {
        if (anchorPoint) {
            relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        } else {
            relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
    }

    public void setMaskOffsetMove(int maskOffsetMove) {
        this.maskOffsetMove = maskOffsetMove;
    }

    /**
     * Only hides views; pending posts, counters, the slot and host state stay untouched, so a
     * pending step can make parts visible again.
     */
    public void setLayoutVisiableFalse() {
        if (mRootView != null) {
            mRootView.setVisibility(INVISIBLE);
        }
        if (numberLayout != null) {
            numberLayout.setVisibility(INVISIBLE);
        }
        if (maskArea != null) {
            maskArea.setVisibility(INVISIBLE);
        }
        if (starIv != null) {
            starIv.setVisibility(INVISIBLE);
        }
        if (numberLayoutParent != null) {
            numberLayoutParent.setVisibility(INVISIBLE);
        }
    }

}

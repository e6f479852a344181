/*
 * Builds and drives one chair of the swivel-chair game panel. The constructor inflates the chair
 * layout, then places and skins the multiplier badge by chair position. Setters show the
 * multiplier as digit images, the bet amount as stroked text, the anchor name and a selection
 * frame. A touch listener on the chair container plays press and release animations and reports
 * the chair position to a weakly held GamePanel.ChairClickListener, gated by the static
 * GamePanel.bettingAllowed and GamePanel.needUp flags. A frame animation posted on a main-looper
 * handler cycles chair images and, on its last frame, loads the anchor avatar from the stored URL.
 */
package com.yy.mobile.ui.swivelChair;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.widget.CustomStrokeTextView;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.lang.ref.WeakReference;

/**
 * 转椅面板上的椅子（包括数字，倍率等）
 */
public class SCGameChair implements View.OnTouchListener {
    private static final String TAG = "SCGameChair";
    private Context mContext;
    private View view;

    private RelativeLayout mAnchorInfoLayout;// 玩家信息容器
    private RecycleImageView mChairRivSelected;// 选中主播时显示的框框
    private CircleImageView mAnchorHeadCiv;// 主播头像
    private TextView mAnchorNameText;// 主播昵称
    private RecycleImageView mChairImg;// 单个椅子背景图片

    private LinearLayout mChairContairLayout;// 椅子容器（可以接受点击事件）

    /**
     * Set once by setOnChairItemClickEventWeakRef. Later calls are ignored while this field is
     * non-null.
     */
    private WeakReference<GamePanel.ChairClickListener> onChairItemClickEventWeakRef;
    private int chairPos;// 转椅的位置

    private CustomStrokeTextView mBettingMoneyTxt;// 下注钻石数（描边效果）
    private LinearLayout mBettingMoneyLayout;// 下注钻石数据布局

    private LinearLayout mTxtMultipleLayout;// 倍率文本布局
    private RecycleImageView mMultipleBgIcon;// 倍率背景
    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout mMultipleLayout;// 倍率节点

    // 文本描边属性
    private int strokeWidth = 8;
    private int fontSize = 18;

    /**
     * Makes sure the selection frame image is loaded only the first time the frame is shown.
     */
    private boolean isloadSelected = false;// 图片标记
    /**
     * An empty or null URL means no avatar is loaded when the frame animation ends.
     */
    private String mIconUrl = "";

    /**
     * Cleared by stopChairAnimation or by the last frame. The frame runnable reposts itself only
     * while this is true.
     */
    private boolean animationRun = false;

    // 点击动画
    private Animation animDwon;// 点下的动画
    private Animation animUp;// 抬起的动画

    /**
     * Set by a positive setBettingDiamondData or by setBetting. clearBettingDiamondData leaves it
     * unchanged.
     */
    private boolean isBetting = false;// 是否已经下注

    /**
     * Delay in milliseconds between frames. With 10 frames the whole animation takes about 10 × 30
     * = 300 ms, since the first frame also waits 30 ms.
     */
    private int frameTime = 30;
    private int frameIndex = 0;
    /**
     * The last three entries are the same drawable, so the final image is held for three frame
     * periods.
     */
    private int[] chairFrameImgIds = { R.drawable.swivelchair_bm_1, R.drawable.swivelchair_bm_2, R.drawable.swivelchair_bm_3, R.drawable.swivelchair_bm_4, R.drawable.swivelchair_bm_5, R.drawable.swivelchair_bm_6, R.drawable.swivelchair_bm_7,  R.drawable.swivelchair_bm_10, R.drawable.swivelchair_bm_10, R.drawable.swivelchair_bm_10 };

    /**
     * Indexed by decimal digit, so the character '3' of a multiplier selects sc_3.
     */
    private int[] multNumber = new int[]{ R.drawable.sc_0, R.drawable.sc_1, R.drawable.sc_2, R.drawable.sc_3, R.drawable.sc_4, R.drawable.sc_5, R.drawable.sc_6,
            R.drawable.sc_7, R.drawable.sc_8, R.drawable.sc_9 };

    private int multiple;

    /**
     * Bound to the main looper, so frame updates run on the UI thread.
     */
    private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper());
    /**
     * True only between an accepted down event and its up, so ignored presses get no release
     * animation.
     */
    private boolean needUp = false;// 是否需要响应up事件

    public SCGameChair(Context context, int chairPos) {
        mContext = context;
        this.chairPos = chairPos;
        // Inflating with no parent means the root's layout attributes apply only once the caller
        // adds this view to a parent.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_swivelchair_chair, null);

        animDwon = AnimationUtils.loadAnimation(mContext, R.anim.swivelchair_click_down);
        animUp = AnimationUtils.loadAnimation(mContext, R.anim.swivelchair_click_up);

        mBettingMoneyTxt = (CustomStrokeTextView) view.findViewById(R.id.betting_money_tx);
        // The stroke colour is passed as separate red, green and blue components.
        mBettingMoneyTxt.setStorekeColor(fontSize, strokeWidth, 0x97, 0x48, 0x21);
        mBettingMoneyTxt.setTextColor(Color.rgb(0xff, 0xf9, 0xdf));

        mAnchorNameText = (TextView) view.findViewById(R.id.anchor_name_tx);

        mMultipleBgIcon = (RecycleImageView) view.findViewById(R.id.multiple_bg_icon);
        mChairRivSelected = (RecycleImageView) view.findViewById(R.id.chair_riv_selected);

        mAnchorHeadCiv = (CircleImageView) view.findViewById(R.id.anchor_head_civ);

        mTxtMultipleLayout = (LinearLayout) view.findViewById(R.id.txt_multiple_ll);
        mMultipleLayout = (RelativeLayout) view.findViewById(R.id.multiple_rl);

        mChairImg = (RecycleImageView) view.findViewById(R.id.chair_riv);
        mChairContairLayout = (LinearLayout) view.findViewById(R.id.chair_contair_ll);
        mChairContairLayout.setOnTouchListener(this);

        ImageLoader2.loadImageBackgroundResource(R.drawable.swivelchair_yz_bm, mChairImg, ImageConfigs.defaultImageConfig());

        mAnchorInfoLayout = (RelativeLayout) view.findViewById(R.id.anchor_info_rl);
        mBettingMoneyLayout = (LinearLayout) view.findViewById(R.id.betting_money_ll);

        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 倍率节点：0、1、3号椅子靠右，其余靠左
        if (this.chairPos <= 3 && this.chairPos != 2) {
            if (this.chairPos == 1 || this.chairPos == 3 || this.chairPos == 0) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        mMultipleLayout.setLayoutParams(layoutParams);

        // 设置倍率背景
        if (mMultipleBgIcon != null) {
            // Badge background by position: above 3 uses reward_icon_1, 2–3 uses reward_icon_2,
            // and 0–1 uses reward_icon_3. A negative position loads none.
            if (this.chairPos > 3) {
                ImageLoader2.loadImageBackgroundResource(R.drawable.reward_icon_1, mMultipleBgIcon,
                        ImageConfigs.defaultImageConfig());
            } else if (this.chairPos == 2 || this.chairPos == 3) {
                ImageLoader2.loadImageBackgroundResource(R.drawable.reward_icon_2, mMultipleBgIcon,
                        ImageConfigs.defaultImageConfig());
            } else if (this.chairPos == 0 || this.chairPos == 1) {
                ImageLoader2.loadImageBackgroundResource(R.drawable.reward_icon_3, mMultipleBgIcon,
                        ImageConfigs.defaultImageConfig());
            }
        }

        // A new chair starts with its name, bet, multiplier and selection frame hidden.
        resetChairState();
    }

    public View getChairView() {
        return view;
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /** 设置转椅倍率 */
    public void setData(int data) {
        // The raw value is kept for getMultiple, separately from the images built below.
        multiple = data;
        // 转为char
        char[] chars = String.valueOf(data).toCharArray();
        // Old digits are removed before rebuilding. For example, 12 yields images sc_1 and sc_2
        // followed by sc_mult.
        mTxtMultipleLayout.removeAllViews();
        for (int i = 0; i < chars.length; i++) {
            RecycleImageView icon = new RecycleImageView(mContext);
            ImageLoader2.loadImageBackgroundResource(multNumber[Integer.parseInt(""+chars[i])], icon, ImageConfigs.defaultImageConfig());
            mTxtMultipleLayout.addView(icon);
        }

        RecycleImageView icon = new RecycleImageView(mContext);
        ImageLoader2.loadImageBackgroundResource(R.drawable.sc_mult, icon, ImageConfigs.defaultImageConfig());
        mTxtMultipleLayout.addView(icon);

        if (mMultipleLayout.getVisibility() != View.VISIBLE) {
            mMultipleLayout.setVisibility(View.VISIBLE);
        }

        // Showing a multiplier hides the selection frame.
        if (mChairRivSelected != null && mChairRivSelected.getVisibility() == View.VISIBLE) {
            mChairRivSelected.setVisibility(View.INVISIBLE);
        }
    }

    /** 设置点击事件监听器 */
    public void setOnChairItemClickEventWeakRef(GamePanel.ChairClickListener listener) {
        if (onChairItemClickEventWeakRef == null) {
            onChairItemClickEventWeakRef = new WeakReference<GamePanel.ChairClickListener>(listener);
        }
    }

    /** 设置下注钻石数 */
    public void setBettingDiamondData(int diamond) {
        // Zero or negative amounts are ignored, which leaves the previous text and isBetting
        // untouched.
        if (diamond <= 0) {
            return;
        }

        mBettingMoneyTxt.setText(Integer.toString(diamond));

        // Only an INVISIBLE layout is switched to visible, matching what resetChairState and
        // clearBettingDiamondData set.
        if (mBettingMoneyLayout.getVisibility() == View.INVISIBLE) {
            mBettingMoneyLayout.setVisibility(View.VISIBLE);
        }

        isBetting = true;
    }

    /** 获取下注钻石数 */
    public int getBetDiamond() {
        // The displayed text is the only stored copy of the bet amount: empty text gives 0,
        // otherwise it is parsed with StringUtils.safeParseInt.
        String diamondStr = mBettingMoneyTxt.getText().toString();
        if (mBettingMoneyTxt == null || StringUtils.isEmpty(diamondStr)) {
            return 0;
        } else {
            return StringUtils.safeParseInt(diamondStr);
        }
    }

    /** 清除下注 */
    public void clearBettingDiamondData() {
        String diamondStr = mBettingMoneyTxt.getText().toString();
        // Nothing to clear when no amount is shown. isBetting is not reset here.
        if (StringUtils.isEmpty(diamondStr)) {
            return;
        }

        mBettingMoneyTxt.setText("");
        mBettingMoneyLayout.setVisibility(View.INVISIBLE);
    }

    public void setAnchorName(String nameStr) {
        mAnchorNameText.setText(nameStr);
        // Stays visible until resetChairState hides it.
        mAnchorInfoLayout.setVisibility(View.VISIBLE);
    }

    /** 重置转盘结果 */
    public void resetResultChairState() {
        // Drops the avatar and restores the static chair image before hiding the overlays.
        // mIconUrl is kept, so a later animation loads the same avatar again.
        mAnchorHeadCiv.setImageDrawable(null);
        ImageLoader2.loadImageBackgroundResource(R.drawable.swivelchair_yz_bm, mChairImg, ImageConfigs.defaultImageConfig());
        resetChairState();
    }

    /**
     * 重置椅子状态
     */
    public void resetChairState() {
        // The null checks let this run from the constructor right after the views are looked up.
        // The visibility checks skip redundant setVisibility calls.
        if (null != mAnchorInfoLayout && mAnchorInfoLayout.getVisibility() == View.VISIBLE) {
            mAnchorInfoLayout.setVisibility(View.INVISIBLE);
        }

        if (null != mBettingMoneyLayout && mBettingMoneyLayout.getVisibility() == View.VISIBLE) {
            mBettingMoneyLayout.setVisibility(View.INVISIBLE);
        }

        if (null != mMultipleLayout && mMultipleLayout.getVisibility() == View.VISIBLE) {
            mMultipleLayout.setVisibility(View.INVISIBLE);
        }

        if (null != mChairRivSelected && mChairRivSelected.getVisibility() == View.VISIBLE) {
            mChairRivSelected.setVisibility(View.INVISIBLE);
        }
    }

    /** 设置选中状态 */
    public void setSelectedState(boolean isShowSeleted) {
        if (isShowSeleted) {
            // The frame image is loaded once, and later calls only toggle visibility.
            if (!isloadSelected) {
                isloadSelected = true;
                ImageLoader2.loadImageBackgroundResource(R.drawable.swivelchair_selected, mChairRivSelected, ImageConfigs.defaultImageConfig());
            }
            mChairRivSelected.setVisibility(View.VISIBLE);
        } else {
            mChairRivSelected.setVisibility(View.INVISIBLE);
        }
    }

    /** 椅子开奖动画 */
    public void startChairAnimation() {
        animationRun = true;
        // Removing any queued frame first keeps repeated starts from running two chains of frames
        // at once.
        handler.removeCallbacks(frameAnimRunnable);
        // The first frame is shown after one frameTime delay, continuing from the current
        // frameIndex.
        handler.postDelayed(frameAnimRunnable, frameTime);
    }

    public void stopChairAnimation() {
        animationRun = false;
        handler.removeCallbacks(frameAnimRunnable);
        // Resetting the index makes the next start begin at the first frame. The chair keeps
        // whichever frame image was last shown.
        frameIndex = 0;
    }

    private Runnable frameAnimRunnable = new Runnable() {
        @Override
        public void run() {
            ImageLoader2.loadImageBackgroundResource(chairFrameImgIds[frameIndex], mChairImg, ImageConfigs.defaultImageConfig());
            frameIndex++;
            // After the tenth frame, index 9 becomes 10, which equals the array length, so the
            // cycle resets, stops, and loads the avatar if a URL is stored.
            if (frameIndex == chairFrameImgIds.length) {
                frameIndex = 0;
                animationRun = false;
                if (mIconUrl != null && !mIconUrl.equals("")) {
                    ImageLoader2.loadImage(mIconUrl, mAnchorHeadCiv, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
                }
            } else {
                // The chain ends if stopChairAnimation ran between frames.
                if (animationRun) {
                    handler.postDelayed(this, frameTime);
                }
            }
        }
    };

    /** 当前椅子是否被下注 */
    public boolean isBetting() {
        return isBetting;
    }

    /** 设置当前椅子是否被下注 */
    public void setBetting(boolean isBetting) {
        this.isBetting = isBetting;
    }

    public void setmIconUrl(String url) {
        this.mIconUrl = url;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The listener is attached only to mChairContairLayout, a LinearLayout.
        LinearLayout layout = (LinearLayout) v;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down event is consumed but ignored, so needUp stays false and the matching
                // up does nothing.
                if (!GamePanel.bettingAllowed || GamePanel.needUp) {
                    return true;
                }


                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "dev swivelchair actionDown SwivelChairGamePannel.needUp=" + GamePanel.needUp + "|SwivelChairGamePannel.canBetRank=" + (GamePanel.bettingAllowed));
                    }
                    //实现按钮按下效果
                    layout.startAnimation(animDwon);
                    // Keeps the pressed end state until the up animation replaces it.
                    animDwon.setFillAfter(true);
                    // 回调点击事件
                    needUp = true;
                    final GamePanel.ChairClickListener clickListener = onChairItemClickEventWeakRef != null ? onChairItemClickEventWeakRef.get() : null;
                    if (clickListener != null) {
                        // The chair click is reported on press, not on release.
                        clickListener.clickEvent(chairPos);
                    }
                break;
            case MotionEvent.ACTION_UP:
                // Only an accepted down gets a release. It also clears the shared
                // GamePanel.needUp.
                if (needUp) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "dev swivelchair actionUp needUp=" + needUp + "  SwivelChairGamePannel" + ".needUp=" + GamePanel.needUp);
                    }
                    needUp = false;
                    GamePanel.needUp = false;
                    layout.startAnimation(animUp);
                    animUp.setFillAfter(true);
                }
                break;
        }
        // Every event is consumed, so the container receives the whole gesture.
        return true;
    }

    public int getMultiple() {
        return multiple;
    }
}

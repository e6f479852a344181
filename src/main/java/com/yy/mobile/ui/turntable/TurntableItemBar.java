/*
 * Shows a bottom bar with a horizontal list of turntable props and a balance label that shows
 * either the red diamond count or the lottery coupon count, depending on the consumption type. The
 * gift list it reads and changes is the static TurnTableManager.entryInfo.gifts, shared with
 * whatever else uses TurnTableManager. onQueryTurnTablePropsList overwrites gift counts from a
 * server ext map. onLottery folds lottery gains into fragment counts and records a pending
 * compose, which onLotteryEnd then fires after sending fresh balance and prop queries. onLottery
 * must run before onLotteryEnd for the compose callback to fire. Tapping a prop shows a tips popup
 * for it.
 */
package com.yy.mobile.ui.turntable;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.duowan.mobile.livecore.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.turntable.callback.OnComposeListener;
import com.yy.mobile.ui.turntable.core.TurnTableManager;
import com.yy.mobile.ui.turntable.core.TurnTableService;
import com.yy.mobile.ui.turntable.info.TurnTableEntryInfo;
import com.yy.mobile.ui.turntable.info.TurnTableLotteryResult;
import com.yy.mobile.ui.turntable.popuptips.GiftItemTipsController;
import com.yy.mobile.ui.turntable.v2.PropsAdapter;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.widget.horizontallist.AdapterView;
import com.yy.mobile.ui.widget.horizontallist.HListView;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.pay.IPayCore;

import java.util.List;
import java.util.Map;

/**
 * @description 转盘道具Bar
 */
public class TurntableItemBar extends RelativeLayout {
    /**
     * Set only by the ViewGroup constructor, so it is null when the bar is inflated from XML; it
     * hosts the tips popup view.
     */
    private ViewGroup mRootView;
    private ViewGroup main;
    private TextView diamodTv;
    private Button rechargeBtn;
    private HListView mListView;
    private PropsAdapter mAdapter;
    private OnComposeListener mComposeListener;
    private TurnTableLotteryResult mLotteryResult;
    private Context mContext;
    /**
     * 20 shows the diamond balance and the recharge button, and 10 shows the coupon count; with
     * any other value neither setter writes the label.
     */
    private int consType;
    private Drawable diamondDrawable;
    private Drawable lotteryDrawable;
    private View.OnClickListener clickCallBack;

    /**
     * Last diamond count from a successful query; resetView redraws from it when the type switches
     * back to diamonds.
     */
    public long diamodNum = 0;
    public int lotteryCount;
    /**
     * canCompose, getNumber, composeNumber and fragmentTarget form one pending compose, written by
     * onLottery and consumed once by onLotteryEnd.
     */
    private boolean canCompose = false;
    private int getNumber = 0;
    private int composeNumber = 0;
    private int fragmentTarget = 0;
    public GiftItemTipsController mGiftItemTipsController;

    public int fromPage;
    /**
     * Keeps playAnim off for the first props list that carries item info, so the initial counts
     * are not animated as changes.
     */
    private boolean isFirstData = true;

    public TurntableItemBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TurntableItemBar(Context context, ViewGroup parent) {
        super(context);
        mContext = context;
        mRootView = parent;
        initView();
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
        if (mGiftItemTipsController != null) {
            mGiftItemTipsController.setIsShieldLive((fromPage != 0));
        }
    }

    public void setClickCallBack(View.OnClickListener clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * The button visibility follows the type at once, and resetView redraws the label for the new
     * type.
     */
    public void setConsType(int consType) {
        this.consType = consType;
        if (rechargeBtn != null) {
            rechargeBtn.setVisibility(consType == 20 ? View.VISIBLE : View.GONE);
        }
        resetView();
    }

    /**
     * Only type 2 gifts with an entry in addedGiftMap are examined. When the stored count plus the
     * gain reaches fragment_num, the quotient becomes composeNumber and the remainder becomes the
     * stored count. For example, num 3, gain 8 and fragment_num 5 give a total of 11, so 2
     * composes and a stored count of 1. Below the threshold the stored count is left untouched
     * here. If several gifts qualify, the last one in list order sets the pending values.
     */
    public void onLottery(TurnTableLotteryResult lotteryResult) {
        mLotteryResult = lotteryResult;
        for (int i = 0; i < TurnTableManager.entryInfo.gifts.size(); i++) {
            if (TurnTableManager.entryInfo.gifts.get(i).type == 2) {
                if (mLotteryResult.addedGiftMap.get(TurnTableManager.entryInfo.gifts.get(i).id) != null) {
                    int addgift = mLotteryResult.addedGiftMap.get(TurnTableManager.entryInfo.gifts.get(i).id);
                    if (TurnTableManager.entryInfo.gifts.get(i).num + addgift >= TurnTableManager.entryInfo.gifts.get(i).fragment_num) {
                        int com = (TurnTableManager.entryInfo.gifts.get(i).num + addgift) / TurnTableManager.entryInfo.gifts.get(i).fragment_num;
                        TurnTableManager.entryInfo.gifts.get(i).num = (TurnTableManager.entryInfo.gifts.get(i).num + addgift) % TurnTableManager.entryInfo.gifts.get(i).fragment_num;
                        getNumber = addgift;
                        composeNumber = com;
                        canCompose = true;
                        fragmentTarget = TurnTableManager.entryInfo.gifts.get(i).fragment_target;
                    }
                }
            }
        }
    }

    /**
     * The queries are sent first. The flag is cleared before the callback, so one qualifying
     * lottery fires onCompose only once.
     */
    public void onLotteryEnd() {
        updateDiamodNum();
        queryTools();
        if (mComposeListener != null && canCompose) {
            canCompose = false;
            mComposeListener.onCompose(getNumber, composeNumber, fragmentTarget);
        }
    }

    public void setComposeListener(OnComposeListener composeListener) {
        mComposeListener = composeListener;
    }

    /**
     * ext "item_info_v1" is a comma-separated list of id=num pairs, such as "12=3,15=0". Ids not
     * in the gift list are ignored.
     */
    public void onQueryTurnTablePropsList(long periodVersion, Map<String, String> ext, List<Map<String,
            String>> list) {
        if (ext != null) {
            String str = ext.get("item_info_v1");
            if (!StringUtils.isEmpty(str)) {
                String[] strlist = str.split(",");
                for (int i = 0; i < TurnTableManager.entryInfo.gifts.size(); i++) {
                    // Every gift's playAnim is cleared before parsing, so only counts that differ
                    // from the stored value in this list are flagged.
                    TurnTableManager.entryInfo.gifts.get(i).playAnim = false;
                }
                for (int j = 0; j < strlist.length; j++) {
                    // Each pair must contain '='; a pair without one leaves gift[1] out of range.
                    String[] gift = strlist[j].split("=");
                    int id = StringUtils.safeParseInt(gift[0]);
                    int num = StringUtils.safeParseInt(gift[1]);
                    for (int k = 0; k < TurnTableManager.entryInfo.gifts.size(); k++) {
                        if (TurnTableManager.entryInfo.gifts.get(k).id == id) {
                            if (TurnTableManager.entryInfo.gifts.get(k).num != num) {
                                if (!isFirstData) {
                                    TurnTableManager.entryInfo.gifts.get(k).playAnim = true;
                                }
                            }
                            TurnTableManager.entryInfo.gifts.get(k).num = num;
                        }
                    }
                }
                // The adapter is refreshed only when item info was present. The coupon count below
                // is parsed whenever ext is non-null.
                if (mAdapter != null) {
                    mAdapter.setData(TurnTableManager.entryInfo.gifts);
                }
                isFirstData = false;
            }

            TurnTableManager.entryInfo.coupon_qty = StringUtils.safeParseInt(ext.get("coupon_qty"));
            setLotteryNum(TurnTableManager.entryInfo.coupon_qty);
        }
    }

    /**
     * A failed query keeps the previous count on screen.
     */
    public void onQueryRedDiamondAmount(boolean isSuccess, long diamondCount) {
        if (isSuccess) {
            diamodNum = diamondCount;
            setDiamodNum(diamodNum);
        }
    }

    /**
     * Formats with separators, falling back to plain digits if formatting throws. The icon is
     * loaded once, and its bounds are set because setCompoundDrawables draws only a drawable that
     * has bounds.
     */
    public void setDiamodNum(long num) {
        if (consType == 20) {
            String str = "";
            try {
                str = StringUtils.formatCommonSeperate(num);
            } catch (Exception e) {
                str = String.valueOf(num);
            }
            if (diamondDrawable == null) {
                diamondDrawable = ContextCompat.getDrawable(mContext, R.drawable.diamond_icon);
                diamondDrawable.setBounds(0, 0, diamondDrawable.getIntrinsicWidth(), diamondDrawable.getIntrinsicHeight());
            }
            diamodTv.setCompoundDrawables(diamondDrawable, null, null, null);
            diamodTv.setText(str);
        }
    }

    /**
     * lotteryCount is stored whatever the type, so it stays current while diamonds are shown.
     */
    public void setLotteryNum(int num) {
        lotteryCount = num;
        if (consType == 10) {
            if (lotteryDrawable == null) {
                lotteryDrawable = ContextCompat.getDrawable(mContext, R.drawable.turntable_lottery_icon);
                lotteryDrawable.setBounds(0, 0, lotteryDrawable.getIntrinsicWidth(), lotteryDrawable.getIntrinsicHeight());
            }
            diamodTv.setCompoundDrawables(lotteryDrawable, null, null, null);
            diamodTv.setText(String.valueOf(num));
        }
    }

    /**
     * The layout is inflated with no parent, so its size comes from the addView params: a
     * full-width bar 35dp tall pinned to the bottom.
     */
    public void initView() {
        main = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.turntable_itembar_layout, null);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 35));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(main, layoutParams);
        diamodTv = (TextView) main.findViewById(R.id.diamond_num_txt);
        rechargeBtn = (Button) main.findViewById(R.id.diamond_recharge_btn);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("hsj", "rechargebtn" + rechargeBtn);
        }

        mAdapter = new PropsAdapter(mContext);
        mListView = new HListView(mContext);
        mListView.setDividerWidth(DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 5));
        // The list is 160dp wide, aligned right with a 10dp margin. Stacking from the right packs
        // a short list against that edge.
        mListView.setStackFromRight(true);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListView.setSelector(R.color.transparent);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The host callback runs before the tips popup is built or updated.
                if (clickCallBack != null) {
                    clickCallBack.onClick(view);
                }

                TurnTableEntryInfo.GiftCfg gift = mAdapter.getItem(position);

                // The first tap builds the tips controller against mRootView, which only the
                // ViewGroup constructor sets. Later taps reuse it and re-add its view to mRootView,
                // when set, after dismissing.
                if (mGiftItemTipsController == null) {
                    mGiftItemTipsController = new GiftItemTipsController(gift);
                    mGiftItemTipsController.setIsShieldLive(fromPage != 0);
                    // mContext must be an Activity, or this cast throws.
                    mGiftItemTipsController.attach((Activity) mContext);
                    mGiftItemTipsController.create(null, mRootView);
                } else {
                    mGiftItemTipsController.dismiss();
                    mGiftItemTipsController.update(gift);
                    mGiftItemTipsController.attach((Activity) mContext);
                    if (mRootView != null) {
                        mRootView.addView(mGiftItemTipsController.getView());
                    }
                }
                mGiftItemTipsController.show();
            }
        });

        LayoutParams layoutParams1 = new LayoutParams(DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(),
                160), DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 35));
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams1.rightMargin = DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 10);

        main.addView(mListView, layoutParams1);

        // The list starts from the shared gifts, and both queries refresh the counts afterwards.
        mAdapter.setData(TurnTableManager.entryInfo.gifts);
        updateDiamodNum();
        queryTools();
    }

    /**
     * A type other than 20 falls to the coupon path, using the shared coupon_qty.
     */
    private void resetView() {
        if (consType == 20) {
            setDiamodNum(diamodNum);
        } else {
            setLotteryNum(TurnTableManager.entryInfo.coupon_qty);
        }
    }

    /**
     * Only sends the request for the logged-in uid; the label changes when onQueryRedDiamondAmount
     * receives a successful result.
     */
    public void updateDiamodNum() {
        CoreManagerBase.getCore(IPayCore.class).queryRedDiamondAmount(LoginUtil.getUid());
    }

    private void queryTools() {
        // The service may be absent, in which case no prop query is sent.
        if (CoreManagerBase.getCore(TurnTableService.class) != null) {
            CoreManagerBase.getCore(TurnTableService.class).queryTools();
        }
    }

    /**
     * The tips controller is destroyed and the listeners are dropped before the child views are
     * removed.
     */
    public void onDestroy() {
        mContext = null;
        if (rechargeBtn != null) {
            rechargeBtn.setOnClickListener(null);
        }
        if (mGiftItemTipsController != null) {
            mGiftItemTipsController.destroy();
            mGiftItemTipsController = null;
        }
        rechargeBtn = null;
        mComposeListener = null;
        clickCallBack = null;
        removeAllViews();
    }

    /**
     * This does nothing once onDestroy has nulled the button.
     */
    public void setRechargeClickListener(OnClickListener listener) {
        if (rechargeBtn != null) {
            rechargeBtn.setOnClickListener(listener);
        }
    }
}

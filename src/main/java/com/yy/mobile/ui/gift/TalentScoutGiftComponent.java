/*
 * Extends the base gift panel for talent-scout channels, judged by the channel core: it hides the
 * base tab, balance, recharge and full-screen send widgets. In their place it adds a sub bar with
 * a currency label, tab group and recharge button, and "送" buttons in the portrait bottom bar and
 * the landscape right column. A two-entry person adapter, scout first and talent second, holds the
 * chosen recipient; its uid feeds getSendToUid and its channel ids feed getExtendInfo. Setup runs
 * in onCreateView or on the first unhide, and it must run before the tab listener and the
 * person-choose helpers, which use the added views without null checks. Free gifts and the bag tab
 * force the first entry and lock the buttons until a paid gift or the gift tab restores the saved
 * choice.
 */
package com.yy.mobile.ui.gift;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.widget.AdvancedRadioGroup;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.pay.IPayCore;
import com.garvato.core.pay.PayBalanceInfo;
import com.garvato.core.talentscout.TalentScoutCore;
import com.garvato.core.talentscout.TalentScoutInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 星探连麦礼物栏
 */
public class TalentScoutGiftComponent extends GiftComponent {
    private final static String TAG = "TalentScoutGiftComponent";

    /**
     * Built in initData with grouping and at most one decimal, e.g. 12345.67 is shown as
     * "12,345.7".
     */
    private DecimalFormat df;

    private View mTalentScoutLayout;
    private TextView mTalentScoutYCurrency;//Y币数量控件
    private TextView mTalentScoutRecharge;//充值按钮
    private AdvancedRadioGroup mTalentScoutGiftTabLayout;
    private RadioButton mTalentScoutTabGift;//礼物Tab标签
    private LinearLayout mGiftRightControllLandLayout;  //横屏右侧布局控制
    private TextView mTalentScoutPersonChoose;//竖屏选人按钮
    private TextView mTalentScoutPersonChooseLand;//横屏选人按钮，竖屏时隐藏

    private View mLandRightView;
    private View llAmountFull;
    private View mGiftDivLine;

    /**
     * Created on first use in showPopupPersonList and reused for every later opening.
     */
    private PopupWindow mPersonListPopupView;
    private PersonChooseAdpter mPersonListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base panel is built first; initTalentScoutView then edits and adds to the views it
        // created.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        TalentScoutCore talentScoutCore = CoreManagerBase.getCore(TalentScoutCore.class);
        // In other channels the base panel stays as it is and the talent-scout views stay null,
        // which onHiddenChanged uses as its signal to build them later.
        if(talentScoutCore.isTalentScoutChannel()) {
            initTalentScoutView();
            initData();
        }
        MLog.info(TAG, "onCreateView");
        return view;
    }

    /**
     * Builds the adapter once from the current talent-scout state, then writes the selected
     * entry's name after "送 " on both buttons, so it is also the refresh step after every
     * selection change.
     */
    private void setCurrentPersonChooseName() {
        if(mPersonListAdapter == null) {
            mPersonListAdapter = new PersonChooseAdpter();
            TalentScoutCore talentScoutCore = CoreManagerBase.getCore(TalentScoutCore.class);
            TalentScoutInfo info = talentScoutCore.getCurrentTalentScoutState();
            List<TalentPersonInfo> pInfo = new ArrayList<TalentPersonInfo>();
            // The constructor takes the sub channel id before the top channel id, so ssid holds
            // the sub id and sid the top id, which getExtendInfo sends as subcid and topcid.
            pInfo.add(new TalentPersonInfo(info.scoutName, true, info.scoutSubId, info.scoutTopId, info.scoutUid));
            pInfo.add(new TalentPersonInfo(info.talentName, false, info.talentSubId, info.talentTopId, info.talentUid));
            mPersonListAdapter.setData(pInfo);
            // mCurrentSelectPos already starts at 0, so this call changes nothing; entry 0 is
            // marked selected by the true passed to its constructor.
            mPersonListAdapter.selectPos(0);
        }
        mTalentScoutPersonChoose.setText("送 " + mPersonListAdapter.getCurrentSelectInfo().name);
        mTalentScoutPersonChooseLand.setText("送 " + mPersonListAdapter.getCurrentSelectInfo().name);
    }

    private void initData() {
        ArrayList<Integer> moneyType = new ArrayList<Integer>();
        // Only money type 10 is requested for the logged-in uid; the answer arrives later in
        // onQueryMoneyBalance.
        moneyType.add(10);
        // query money balance
        CoreManagerBase.getCore(IPayCore.class).queryMoneyBalance(LoginUtil.getUid(), moneyType);
        // Needs both person buttons, so initData must run after initTalentScoutView.
        setCurrentPersonChooseName();
        df = new DecimalFormat("#,###.#");
    }

    @Override
    public void onQueryMoneyBalance(int oriReqId, PayBalanceInfo noblePayBalanceInfo) {
        TalentScoutCore talentScoutCore = CoreManagerBase.getCore(TalentScoutCore.class);
        // This override does not call super, so outside talent-scout channels the callback does
        // nothing here.
        if(!talentScoutCore.isTalentScoutChannel()) return;

        long balance = noblePayBalanceInfo.amount;
        // amount -> YB
        double yb = balance / 1000.0;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "money balance=" + yb);
        }
        // Stays null when the sub bar was never built.
        if (mTalentScoutYCurrency != null) {
            mTalentScoutYCurrency.setText(df.format(yb));
        }
    }
    private void initTalentScoutView() {
        // The base tab rows, balances, full-screen recharge and full-screen send view are hidden
        // because the sub bar and the person buttons take their place.
        giftTabLayout.setVisibility(View.GONE);
        tvBalance.setVisibility(View.GONE);
        giftTabLayoutLand.setVisibility(View.GONE);
        tvBalanceLand.setVisibility(View.GONE);
        mTvRechargeFull.setVisibility(View.GONE);//全屏状态下的充值
        mFullScreenSendView.setVisibility(View.GONE);

        if(mBottomView instanceof ViewGroup) {//选人按钮
            // The portrait button is laid out left of ll_amount in the bottom bar.
            mTalentScoutPersonChoose = createChoosePersonButton(false, 0, 0);
            ((ViewGroup)mBottomView).addView(mTalentScoutPersonChoose);
        }

        //礼物列表选项卡布局
        View talentScoutSubBar = LayoutInflater.from(getContext()).inflate(R.layout.talent_scout_subbar_layout, null);
        // Inflated without a parent, so the sub bar needs explicit params: full width, 40dp tall,
        // placed above the gift list.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils2.dip2px(getContext(), 40));
        params.addRule(RelativeLayout.ABOVE, R.id.rl_gift_list);
        talentScoutSubBar.setLayoutParams(params);

        if(mRootView instanceof ViewGroup) {
            mRootView.addView(talentScoutSubBar);
        }

        // Moves the star task area above the sub bar's talent_scout_layout so the two do not
        // overlap.
        if(mStarTaskRoot.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStarTaskRoot.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.talent_scout_layout);
        }

        mGiftRightControllLandLayout = (LinearLayout) mRootView.findViewById(R.id.gift_right_controll_land_layout);
        mLandRightView = mRootView.findViewById(R.id.ll_amount_send_layout_full_screen);
        llAmountFull = mRootView.findViewById(R.id.ll_amount_full);

        mLandRightView.setBackgroundColor(getResources().getColor(R.color.color_white));
        // The landscape right column gets a fixed 200dp width; the choose button and the amount
        // field are sized against it.
        int landRightLayoutWidth = DisplayUtils2.dip2px(getContext(), 200);
        mGiftRightControllLandLayout.getLayoutParams().width = landRightLayoutWidth;

        int rightWidgetHeight = DisplayUtils2.dip2px(getContext(), 34);
        // Inserted at index 0 so the 34dp choose button sits at the top of the column.
        mTalentScoutPersonChooseLand = createChoosePersonButton(true, 0, rightWidgetHeight);//选人按钮放到第一个
        mGiftRightControllLandLayout.addView(mTalentScoutPersonChooseLand, 0);

        int sendBtnWidth = mRootView.findViewById(R.id.tv_send_gift_full_screen).getLayoutParams().width;
        // The amount field takes what remains after 20dp of margins and the send button, e.g. at
        // density 2 with a 120px button: 400 - 40 - 120 = 240px.
        mFullScreenAmountTv.getLayoutParams().width = landRightLayoutWidth - DisplayUtils2.dip2px(getContext(), 20) - sendBtnWidth;
        mRootView.findViewById(R.id.tv_send_gift_full_screen).getLayoutParams().height = rightWidgetHeight;
        // The send button and the amount field are set to 34dp to match the choose button's
        // height.
        mFullScreenAmountTv.getLayoutParams().height = rightWidgetHeight;

        View colorGradient = new View(getContext());
        colorGradient.setBackgroundResource(R.drawable.windows_shadow);
        // A 2dp shadow strip as tall as one gift grid item sits left of the full-screen send
        // column.
        RelativeLayout.LayoutParams colorGradientParams = new RelativeLayout.LayoutParams(DisplayUtils2.dip2px(getContext(), 2), getResources().getDimensionPixelSize(R.dimen.gift_grid_item_height));
        colorGradientParams.addRule(RelativeLayout.LEFT_OF, R.id.ll_amount_send_layout_full_screen);
        colorGradient.setLayoutParams(colorGradientParams);
        if(mGiftPageView instanceof ViewGroup) {
            ((ViewGroup)mGiftPageView).addView(colorGradient);
        }

        mTalentScoutLayout = talentScoutSubBar.findViewById(R.id.talent_scout_layout);
        mTalentScoutGiftTabLayout = (AdvancedRadioGroup) talentScoutSubBar.findViewById(R.id.talent_scout_gift_tab_layout);
        mTalentScoutTabGift = (RadioButton) talentScoutSubBar.findViewById(R.id.talent_scout_tab_gift);
        mTalentScoutYCurrency = (TextView) talentScoutSubBar.findViewById(R.id.talent_scout_y_currency);
        mTalentScoutRecharge = (TextView) talentScoutSubBar.findViewById(R.id.talent_scout_recharge);

        mGiftDivLine = mRootView.findViewById(R.id.gift_div_line);
        mGiftDivLine.setBackgroundResource(R.color.color_white);

        // Starts in the portrait state; onHiddenChanged and onOrientationChanged show the
        // landscape button when full screen.
        mTalentScoutPersonChooseLand.setVisibility(View.GONE);
        mTalentScoutPersonChoose.setVisibility(View.VISIBLE);
        mTalentScoutLayout.setVisibility(View.VISIBLE);
        // Tapping the currency label uses the base balance click handler, and the recharge button
        // uses the base recharge handler.
        mTalentScoutYCurrency.setOnClickListener(moneyBalanceClick);
        mTalentScoutGiftTabLayout.setOnCheckedChangeListener(onTalentScoutCheckedChangeListener);
        mTalentScoutRecharge.setOnClickListener(mRechargeClick);
        mTalentScoutPersonChoose.setOnClickListener(personChooseClickListener);
        mTalentScoutPersonChooseLand.setOnClickListener(personChooseClickListener);

        // The gift tab is the start state, so isTabGift is true either way; in full screen only
        // the base landscape tab is checked, not the sub bar tab.
        if (!mIsFullScreen) {
            tabGift.setChecked(true);
            mTalentScoutTabGift.setChecked(true);
            isTabGift = true;
        } else {
            tabGiftLand.setChecked(true);
            isTabGift = true;
        }
    }

    /**
     * Both person buttons share this listener, so the popup opens from whichever button was
     * tapped.
     */
    private View.OnClickListener personChooseClickListener = new View.OnClickListener() {
        @Override
        public void onClick (View v){
            showPopupPersonList(v);
        }
    };

    /**
     * The popup list shows the adapter's entries, and picking one updates the selection and the
     * button labels; later openings only refresh the row highlights.
     */
    private void showPopupPersonList(View v) {
        if(mPersonListAdapter == null) {
            mPersonListAdapter = new PersonChooseAdpter();
        }
        if (mPersonListPopupView == null) {
            ListView aListView = (ListView) getActivity().getLayoutInflater().inflate(R.layout.gift_link_amount_list, null);
            aListView.setAdapter(mPersonListAdapter);
            aListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The popup is dismissed before the selection changes, then both buttons are
                    // relabelled.
                    if (mPersonListPopupView != null && mPersonListPopupView.isShowing()) {
                        mPersonListPopupView.dismiss();
                    }
                    mPersonListAdapter.selectPos(i);
                    setCurrentPersonChooseName();
                }
            });


            mPersonListPopupView = new PopupWindow(getActivity());
            mPersonListPopupView.setContentView(aListView);
            // A background is set so that, with setOutsideTouchable, a touch outside the popup can
            // dismiss it.
            mPersonListPopupView.setBackgroundDrawable(new BitmapDrawable());
            mPersonListPopupView.setOutsideTouchable(true);
            mPersonListPopupView.setFocusable(true);
            // This fixed width is the value getWidth returns below for centering.
            mPersonListPopupView.setWidth(getActivity().getResources().getDimensionPixelSize(R.dimen.channel_gift_amount_list_width));
            mPersonListPopupView.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            mPersonListPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        } else {
            mPersonListAdapter.notifyDataSetChanged();
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Centers the popup over the tapped button, e.g. a 200px button at x=300 and a 240px popup
        // give 300 + 100 - 120 = 280.
        int x = location[0] + v.getWidth() / 2 - mPersonListPopupView.getWidth() / 2;
        int y = 0;
        // With BOTTOM gravity, y is an offset from the screen bottom, so the popup sits just above
        // the landscape column or the bottom bar.
        if(mIsFullScreen) {
            y = mLandRightView.getHeight();
        } else {
            y = mBottomView.getHeight();
        }

        mPersonListPopupView.showAtLocation(v, Gravity.LEFT | Gravity.BOTTOM, x, y);
    }

    /**
     * Builds a one-line, centered, 13sp choose button; isFull picks LinearLayout params for the
     * landscape column (full width, given height, 8dp top and 10dp side margins), otherwise
     * RelativeLayout params for the bottom bar.
     */
    private TextView createChoosePersonButton(boolean isFull, int topMargin, int height) {
        TextView temp = new YYTextView(getContext());
        temp.setMaxLines(1);
        temp.setGravity(Gravity.CENTER);
        temp.setBackgroundResource(R.drawable.bg_choose_person_selector);
        temp.setTextSize(13);
        temp.setTextColor(getResources().getColor(R.color.live_common_color_1));
        if(isFull) {
            LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            tempParams.topMargin = DisplayUtils2.dip2px(getContext(), 8);
            tempParams.leftMargin = tempParams.rightMargin = DisplayUtils2.dip2px(getContext(), 10);
            temp.setLayoutParams(tempParams);
        } else {
            RelativeLayout.LayoutParams tempParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tempParams.leftMargin = DisplayUtils2.dip2px(getContext(), 10);
            // The right margin is twice the left, 20dp against 10dp.
            tempParams.rightMargin = tempParams.leftMargin * 2;
            tempParams.addRule(RelativeLayout.LEFT_OF, R.id.ll_amount);
            tempParams.addRule(RelativeLayout.CENTER_VERTICAL);
            temp.setLayoutParams(tempParams);
        }
        return temp;

    }
    /**
     * The gift tab restores the saved recipient and unlocks the buttons, and the bag tab forces
     * the first entry and locks them; the same steps run in either orientation, and any other id
     * is ignored.
     */
    AdvancedRadioGroup.OnCheckedChangeListener onTalentScoutCheckedChangeListener = new AdvancedRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(AdvancedRadioGroup group, int checkedId) {
            if (!mIsFullScreen) {
                if (checkedId == R.id.talent_scout_tab_gift) {
                    isTabGift = true;
                    enablePersonChoose();
                    onTalentScoutGiftBagTabChanged(false);
                } else if (checkedId == R.id.talent_scout_tab_bag) {
                    isTabGift = false;
                    disablePersonChoose();
                    onTalentScoutGiftBagTabChanged(true);
                }
            } else {
                if (checkedId == R.id.talent_scout_tab_gift) {
                    isTabGift = true;
                    enablePersonChoose();
                    onTalentScoutGiftBagTabChanged(false);
                } else if (checkedId == R.id.talent_scout_tab_bag) {
                    isTabGift = false;
                    disablePersonChoose();
                    onTalentScoutGiftBagTabChanged(true);
                }
            }
        }
    };
    /**
     * -1 means no saved choice; any other value is the position saved when choosing was locked.
     */
    int currentPos = -1;

    /**
     * Calling this twice before enablePersonChoose keeps the position saved the first time.
     */
    private void disablePersonChoose() {
        // With the talent entry (1) chosen, a bag switch saves 1, and a free gift selected after
        // it keeps 1 rather than the forced 0.
        if (currentPos == -1) currentPos = mPersonListAdapter.getCurrentSelectPos();
        // Forces the scout entry at position 0 while choosing is locked.
        mPersonListAdapter.selectPos(0);
        mTalentScoutPersonChoose.setEnabled(false);
        mTalentScoutPersonChooseLand.setEnabled(false);
        setCurrentPersonChooseName();
    }

    private void enablePersonChoose() {
        // Acts only when a choice was saved, so a paid-gift selection in the unlocked state leaves
        // the popup choice as it is.
        if (currentPos != -1) {
            mTalentScoutPersonChoose.setEnabled(true);
            mTalentScoutPersonChooseLand.setEnabled(true);
            mPersonListAdapter.selectPos(currentPos);
            setCurrentPersonChooseName();
            currentPos = -1;
        }
    }

    /**
     * The bag side stops paging, loads the bag tab with its tip, sets the amount button from the
     * selected package item and queries free gifts; the gift side undoes this and uses the pager's
     * selected item.
     */
    private void onTalentScoutGiftBagTabChanged(boolean isGiftBag) {
        if (isGiftBag) {
            mGiftViewPager.setPagingEnabled(false);
            loadGiftBagTab();
            toggoleGfitBagTabTip(true);
            setAmountButtonStatus(mPackageSelectedGiftItem);// 设置按钮状态
            CoreManagerBase.getCore(GiftCore.class).queryFreeGift();
        } else {
            mGiftViewPager.setPagingEnabled(true);
            hideGiftBagTab();
            toggoleGfitBagTabTip(false);
            setAmountButtonStatus(mGiftItemPagerAdapter.getSelectedItem());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        TalentScoutCore talentScoutCore = CoreManagerBase.getCore(TalentScoutCore.class);
        if(!talentScoutCore.isTalentScoutChannel()) return;
        if(!hidden) {
            MLog.info(TAG, "onHiddenChanged");
            // A null portrait button means onCreateView skipped setup, so the talent-scout views
            // and data are built on the first unhide.
            if(mTalentScoutPersonChoose == null) {//首次创建星探底bar
                initTalentScoutView();
                initData();
            }

            // Hides the base widgets again on every unhide and shows the landscape choose button
            // only in full screen.
            if (mIsFullScreen) {
                mTalentScoutPersonChooseLand.setVisibility(View.VISIBLE);
                giftTabLayoutLand.setVisibility(View.GONE);
                tvBalanceLand.setVisibility(View.GONE);
                mTvRechargeFull.setVisibility(View.GONE);
            } else {
                mTalentScoutPersonChooseLand.setVisibility(View.GONE);
                giftTabLayout.setVisibility(View.GONE);
                tvBalance.setVisibility(View.GONE);
            }
            setCurrentPersonChooseName();
        }
    }

    @Override
    public void onOrientationChanged(boolean isFullScreen) {
        super.onOrientationChanged(isFullScreen);
        TalentScoutCore talentScoutCore = CoreManagerBase.getCore(TalentScoutCore.class);
        // A null landscape button means the talent-scout views were never built, so only the base
        // handling runs.
        if(!talentScoutCore.isTalentScoutChannel() || mTalentScoutPersonChooseLand == null) return;
        if (isFullScreen) {
            mTalentScoutPersonChooseLand.setVisibility(View.VISIBLE);
            giftTabLayoutLand.setVisibility(View.GONE);
            tvBalanceLand.setVisibility(View.GONE);
            mTvRechargeFull.setVisibility(View.GONE);
        } else {
            mTalentScoutPersonChooseLand.setVisibility(View.GONE);
            giftTabLayout.setVisibility(View.GONE);
            tvBalance.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isCanSendArGift() {
        // In talent-scout channels AR gifts are refused with a toast; elsewhere the base class
        // decides.
        if(!CoreManagerBase.getCore(TalentScoutCore.class).isTalentScoutChannel()) return super.isCanSendArGift();
        toast("抱歉,星探连麦时无法赠送AR礼物～");
        return false;
    }

    @Override
    protected int[] createPopupWindownPos(View top, PopupWindow anchor) {
        // Returns a position only in a talent-scout channel in full screen with both an anchor
        // popup and llAmountFull; every other case gives null.
        if(top == null) {
            return null;
        }
        TalentScoutCore talentScoutCore = CoreManagerBase.getCore(TalentScoutCore.class);
        if(!talentScoutCore.isTalentScoutChannel()) return null;
        if (mIsFullScreen) {
            if (anchor != null && llAmountFull != null) {
                int[] location = new int[2];
                top.getLocationOnScreen(location);
                // x centers the anchor popup over the top view, and y lifts it 2dp above the
                // height of llAmountFull.
                int x = location[0] + top.getWidth() / 2 - anchor.getWidth() / 2;
                return new int[]{x, llAmountFull.getHeight() + DisplayUtils2.dip2px(getContext(), 2)};
            }
        }

        return null;
    }

    @Override
    protected long getSendToUid() {
        // Returns 0 when there is no adapter or selection or the channel is not talent-scout;
        // otherwise the selected person's uid.
        if(mPersonListAdapter == null || mPersonListAdapter.getCurrentSelectInfo() == null) return 0;
        TalentScoutCore talentScoutCore = CoreManagerBase.getCore(TalentScoutCore.class);
        if(!talentScoutCore.isTalentScoutChannel()) return 0;
        return mPersonListAdapter.getCurrentSelectInfo().uid;
    }

    @Override
    protected void onGiftSelectedNotify(GiftConfigItemBase giftItem) {
        TalentScoutCore talentScoutCore = CoreManagerBase.getCore(TalentScoutCore.class);
        if(!talentScoutCore.isTalentScoutChannel()) return;
        // Free gifts lock sending to the first entry; any other gift restores the saved choice, if
        // one was saved.
        if(giftItem instanceof GiftConfigParser.FreeGiftConfigItem) {
            disablePersonChoose();
        } else {
            enablePersonChoose();
        }
    }

    @Override
    protected Map<String, String> getExtendInfo() {
        TalentScoutCore talentScoutCore = CoreManagerBase.getCore(TalentScoutCore.class);
        // Anchor channels get only the style tag "1", before any selection check.
        if(talentScoutCore.isTalentScoutAnchorChannel()) {
            Map<String, String> param = new HashMap<>();
            param.put("client_show_style_tag", "1");
            return param;
        }
        // An empty map is returned when there is no selection, no talent-scout channel or no
        // current state.
        if(mPersonListAdapter == null || mPersonListAdapter.getCurrentSelectInfo() == null) return new HashMap<>();
        if(!talentScoutCore.isTalentScoutChannel()) return new HashMap<>();
        if(talentScoutCore.getCurrentTalentScoutState() == null) return new HashMap<>();
        Map<String, String> param = new HashMap<>();
        param.put("client_show_style_tag", "1");
        TalentScoutCore talentScoutCore1 = CoreManagerBase.getCore(TalentScoutCore.class);
        //不是送给主播时附带接收者信息
        if (getSendToUid() != CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()){
            param.put("prop_recipient_sign", talentScoutCore1.getCurrentTalentScoutState().signature);
            param.put("prop_recipient_topcid", String.valueOf(mPersonListAdapter.getCurrentSelectInfo().sid));
            param.put("prop_recipient_subcid", String.valueOf(mPersonListAdapter.getCurrentSelectInfo().ssid));
            param.put("7", "true");

        }
        return param;
    }

    /**
     * One popup entry; sid holds the top channel id and ssid the sub channel id as filled in
     * setCurrentPersonChooseName, and isSelected drives the row color.
     */
    private static class TalentPersonInfo {
        public String name;
        public boolean isSelected;
        public long sid;
        public long ssid;
        public long uid;

        private TalentPersonInfo() {
        }

        /**
         * The argument order is ssid before sid.
         */
        private TalentPersonInfo(String name, boolean isSelected, long ssid, long sid, long uid) {
            this.name = name;
            this.isSelected = isSelected;
            this.ssid = ssid;
            this.sid = sid;
            this.uid = uid;
        }
        private TalentPersonInfo(String name, boolean isSelected, long uid) {
            this.name = name;
            this.isSelected = isSelected;
            this.uid = uid;
        }
        private TalentPersonInfo(String name, boolean isSelected) {
            this.name = name;
            this.isSelected = isSelected;
        }
    }

    /**
     * Keeps the entry list and the selected index; the index and the entries' isSelected flags
     * change together only through selectPos.
     */
    public class PersonChooseAdpter extends BaseAdapter {
        public List<TalentPersonInfo> infoList = new ArrayList<TalentPersonInfo>();
        private int mCurrentSelectPos;

        @Override
        public int getCount() {
            return infoList.size();
        }

        @Override
        public TalentPersonInfo getItem(int position) {
            // Positions at or past the end give null, so selectPos and getCurrentSelectInfo return
            // null for an empty list rather than throwing.
            if (infoList.size() > position) {
                return infoList.get(position);
            }
            return null;
        }

        public int getCurrentSelectPos() {
            return mCurrentSelectPos;
        }

        /**
         * Sets the new entry's flag, then clears the old one; the same position does nothing, e.g.
         * going from 0 to 1 marks entry 1 and unmarks entry 0.
         */
        public void selectPos(int position) {
            if(position != mCurrentSelectPos) {
                if (getItem(position) != null) {
                    getItem(position).isSelected = true;
                }
                if (getItem(mCurrentSelectPos) != null) {
                    getItem(mCurrentSelectPos).isSelected = false;
                }
                mCurrentSelectPos = position;
            }
        }

        public TalentPersonInfo getCurrentSelectInfo() {
            return getItem(mCurrentSelectPos);
        }

        /**
         * Copies the entries into the adapter's own list; it neither resets the selected index nor
         * notifies the list view.
         */
        public void setData(List<TalentPersonInfo> infos) {
            this.infoList.clear();
            this.infoList.addAll(infos);
        }


        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * The name TextView is stored as the row tag for reuse; the selected row gets the gold
         * background, and the others get common_color_11.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final TextView nameTv;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.talent_scout_person_list_item, parent, false);
                nameTv = (TextView) convertView.findViewById(R.id.talent_person_name);
                convertView.setTag(nameTv);
            } else {
                nameTv = (TextView) convertView.getTag();
            }
            TalentPersonInfo info = infoList.get(position);
            nameTv.setText(info.name);
            if(info.isSelected) {
                convertView.setBackgroundResource(R.color.common_new_gold_color);
            } else {
                convertView.setBackgroundResource(R.color.common_color_11);
            }
            return convertView;
        }
    }
}

/*
 * Adapts the gift panel while AnchorPickState reports a status other than STATUS_NONE. It hides
 * the base tabs and balance and adds a sub bar with its own gift/bag tabs, balance and recharge,
 * plus a recipient button for portrait and one for landscape. The recipient list is rebuilt from
 * the left and right anchor info into PersonChooseAdapter: a single anchor is chosen
 * automatically, and several are offered in a popup list. The chosen PersonItem feeds
 * getSendToUid, getExtendInfo and the sendGift guard, and each choice posts a GiftUserId on the
 * default EventBus. Delayed Rx jobs apply a pull-up event and open the list, and onDestroyView
 * disposes them and unbinds the event binder.
 */
package com.yy.mobile.ui.gift;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.duowan.mobile.entlive.events.SendPaidGiftEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity;
import com.yy.live.module.giftmodule.model.GiftUserId;
import com.yy.live.module.giftmodule.model.PickAnchorEvent;
import com.yy.mobile.EventBus;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.memoryrecycle.views.YYLinearLayout;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.widget.AdvancedRadioGroup;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.anchorpk.AnchorPickState;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.CoreManager;
import com.garvato.core.pay.PayBalanceInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Most overrides only change behaviour when isNewPkNow() is true, and otherwise return early,
 * return null or 0, or defer to the base class.
 */
public class NewPkGiftComponent extends GiftComponent {
    private  static final String TAG = "NewPkGiftComponent";
    private AdvancedRadioGroup mTalentScoutGiftTabLayout;
    private RadioButton mTalentScoutTabGift;

    private TextView mTalentScoutYCurrency;
    private TextView mTalentScoutRecharge;
    private RelativeLayout talentScoutSubBarView;
    /**
     * Groups thousands and keeps at most one decimal, e.g. 12345.67 is shown as 12,345.7.
     */
    private DecimalFormat mMoneyFormat;
    private LinearLayout mGiftRightControllLandLayout;


    private PersonChooseButton mPersonChoose;
    private PersonChooseButton mPersonChooseLand;
    private PopupWindow mPersonListPopupView;
    private TextView mPersonListPopupTitleTextView;
    private PersonChooseAdapter mPersonListAdapter;
    /**
     * Current recipient; null blocks sendGift in PK mode, makes getSendToUid return 0 and leaves
     * getExtendInfo empty.
     */
    private PersonItem mCurrentPersonChoose;
    private LinearLayout mLandRightView;
    private View llAmountFull;
    private View mGiftDivLine;

    /**
     * Set from outside through setPullUpEvent; executePullUpEvent consumes it once and then clears
     * it.
     */
    private PickAnchorEvent mPullUpEvent;

    /**
     * Each scheduler disposes its previous handle before replacing it, and onDestroyView disposes
     * both, so at most one job of each kind is pending.
     */
    private Disposable mExecutePullUpEventDisposable;
    private Disposable mShowPopupPersonListDisposable;

    /**
     * Created lazily in onViewCreated and unbound in onDestroyView.
     */
    private EventBinder mNewPkGiftComponentSniperEventBinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is built first because initNewPkView hides, looks up and rearranges views
        // created by the base class.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // PK setup runs here only if a PK is active at creation; otherwise onHiddenChanged builds
        // it later, when it finds mPersonChoose still null.
        if (isNewPkNow()) {
            initNewPkView();
            initData();
            renderWhenVisible();
            // The pull-up event is applied after 300 ms and the popup check runs at 500 ms, so an
            // anchor chosen by the event is normally set before the check and the popup stays
            // closed.
            executePullUpEvent(300);
            showPopupPersonListIfUnselected(500);
        }
        mMoneyFormat = new DecimalFormat("#,###.#");
        MLog.info(TAG, "onCreateView");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pending delayed jobs are cancelled so they do not reach views or fields after the view
        // is gone.
        if (mExecutePullUpEventDisposable != null && !mExecutePullUpEventDisposable.isDisposed()) {
            mExecutePullUpEventDisposable.dispose();
        }

        if (mShowPopupPersonListDisposable != null && !mShowPopupPersonListDisposable.isDisposed()) {
            mShowPopupPersonListDisposable.dispose();
        }

        // Stops onSendPaidGift callbacks that were bound in onViewCreated.
        if (mNewPkGiftComponentSniperEventBinder != null) {
            mNewPkGiftComponentSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Cancels any earlier pending check, then returns if a recipient is already chosen. Otherwise
     * it schedules a main-thread job after delayMs that refreshes the list and button and opens
     * the list only if still no one is chosen.
     */
    private void showPopupPersonListIfUnselected(long delayMs) {
        if (mShowPopupPersonListDisposable != null && !mShowPopupPersonListDisposable.isDisposed()) {
            mShowPopupPersonListDisposable.dispose();
        }

        if (mCurrentPersonChoose != null) {
            return;
        }

        mShowPopupPersonListDisposable = Observable.just(0).delay(delayMs, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) {
                        // The refresh runs inside the filter because it can auto-select a single
                        // anchor, in which case the test fails and the popup is skipped.
                        updatePopupPersonListData();
                        renderPersonChooseButton();
                        return mCurrentPersonChoose == null;
                    }
                })
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        // The anchor is the button for the current orientation;
                        // showPopupPersonList still returns early if the fragment is not visible
                        // or there are fewer than two candidates.
                        showPopupPersonList(isLandScapeMode() ? mPersonChooseLand.container : mPersonChoose.container);
                    }
                });
    }

    private void initData() {
        queryMoneyBalance();
    }

    /**
     * Candidates are refreshed before the button is drawn because the refresh can change the
     * choice the button shows.
     */
    private void renderWhenVisible() {
        updatePopupPersonListData();
        renderPersonChooseButton();
    }

    @Override
    public void onQueryMoneyBalance(int requestId, PayBalanceInfo payBalanceInfo) {
        if (!isNewPkNow()){
            return;
        }
        // The amount is divided by 1000 for display, e.g. 1234500 becomes 1234.5 and is shown as
        // 1,234.5.
        double doubleBalance = payBalanceInfo.amount/1000.0;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "money balance="+doubleBalance);
        }
        // The balance view exists only after initNewPkView, so a balance reply before PK setup
        // updates nothing.
        if (mTalentScoutYCurrency != null) {
            mTalentScoutYCurrency.setText(mMoneyFormat.format(doubleBalance));
        }
    }

    /**
     * Builds the PK layout. It hides the base tabs, balance and full-screen send view, adds the
     * portrait recipient button to the bottom bar, inflates a 40dp sub bar above the gift list and
     * widens the landscape control column to 200dp with its own recipient button first.
     * onHiddenChanged calls it only while mPersonChoose is null, which is what keeps it from
     * running twice.
     */
    private void initNewPkView() {
        //隐藏原有的送礼，增加星探的送礼Tab以及余额
        giftTabLayout.setVisibility(View.GONE);
        tvBalance.setVisibility(View.GONE);
        giftTabLayoutLand.setVisibility(View.GONE);
        tvBalanceLand.setVisibility(View.GONE);
        mTvRechargeFull.setVisibility(View.GONE);
        mFullScreenSendView.setVisibility(View.GONE);

        // The portrait button is added only when the bottom view is a ViewGroup.
        if (mBottomView instanceof ViewGroup) {
            mPersonChoose = createChoosePersonButton(false, 0, 0);
            ((ViewGroup)mBottomView).addView(mPersonChoose.container);
        }

        // Inflated without a parent, so its layout params are built here before it is added to
        // mRootView.
        talentScoutSubBarView = (RelativeLayout)LayoutInflater.from(getContext()).inflate(R.layout.new_pk_subbar_layout, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils2.dip2px(getContext(),40));
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.rl_gift_list);
        talentScoutSubBarView.setLayoutParams(layoutParams);
        if(mRootView != null){
            mRootView.addView(talentScoutSubBarView);
        }

        // The star task row is re-anchored above the view with id talent_scout_layout.
        if (mStarTaskRoot.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams)mStarTaskRoot.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.talent_scout_layout);
        }

        mGiftRightControllLandLayout = (LinearLayout) mRootView.findViewById(R.id.gift_right_controll_land_layout);
        mLandRightView = (LinearLayout) mRootView.findViewById(R.id.ll_amount_send_layout_full_screen);
        llAmountFull = mRootView.findViewById(R.id.ll_amount_full);
        mLandRightView.setBackgroundColor(getResources().getColor(R.color.color_white));
        int width = DisplayUtils2.dip2px(getContext(), 200);
        mGiftRightControllLandLayout.getLayoutParams().width = width;

        int h = DisplayUtils2.dip2px(getContext(), 34);
        mPersonChooseLand = createChoosePersonButton(true, 0, h);
        mGiftRightControllLandLayout.addView(mPersonChooseLand.container, 0);
        // The amount field gets what the send button leaves of the column minus 20dp. E.g. 200dp =
        // 400px at density 2 and a 120px button give w = 360 and a 240px field.
        int w = width - DisplayUtils2.dip2px(getContext(), 20);
        int w1 = mRootView.findViewById(R.id.tv_send_gift_full_screen).getLayoutParams().width;
        int w2 = w - w1;
        mFullScreenAmountTv.getLayoutParams().width = w2;
        // Both landscape send controls take the same 34dp height as the landscape recipient
        // button.
        mRootView.findViewById(R.id.tv_send_gift_full_screen).getLayoutParams().height = h;
        mFullScreenAmountTv.getLayoutParams().height = h;


        // A 2dp shadow strip sits left of the landscape right column, added only if the gift page
        // view is a ViewGroup.
        View shadow = new View(getContext());
        shadow.setBackgroundResource(R.drawable.windows_shadow);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DisplayUtils2.dip2px(getContext(), 2), getResources().getDimensionPixelSize(R.dimen.gift_grid_item_height));
        lp.addRule(RelativeLayout.LEFT_OF, R.id.ll_amount_send_layout_full_screen);
        shadow.setLayoutParams(lp);
        if (mGiftPageView instanceof ViewGroup) {
            ((ViewGroup)mGiftPageView).addView(shadow);
        }

        mTalentScoutGiftTabLayout = (AdvancedRadioGroup) talentScoutSubBarView.findViewById(R.id.talent_scout_gift_tab_layout);
        mTalentScoutTabGift = (RadioButton)talentScoutSubBarView.findViewById(R.id.talent_scout_tab_gift);
        mTalentScoutYCurrency = (TextView)talentScoutSubBarView.findViewById(R.id.talent_scout_y_currency);
        mTalentScoutRecharge = (TextView)talentScoutSubBarView.findViewById(R.id.talent_scout_recharge);
        mGiftDivLine = mRootView.findViewById(R.id.gift_div_line);
        mGiftDivLine.setBackgroundResource(R.color.color_white);

        // The landscape button starts hidden whatever mIsFullScreen is; only onHiddenChanged and
        // onOrientationChanged make it visible.
        mPersonChooseLand.container.setVisibility(View.GONE);
        mPersonChoose.container.setVisibility(View.VISIBLE);
        mTalentScoutYCurrency.setOnClickListener(moneyBalanceClick);
        mTalentScoutGiftTabLayout.setOnCheckedChangeListener(onTalentScoutCheckedChangeListener);
        mTalentScoutRecharge.setOnClickListener(mRechargeClick);
        mPersonChoose.container.setOnClickListener(personChooseClickListener);
        mPersonChooseLand.container.setOnClickListener(personChooseClickListener);
        // In portrait both the base and PK gift tabs are checked; in full screen only the base
        // landscape gift tab is.
        if (!mIsFullScreen) {
            tabGift.setChecked(true);
            mTalentScoutTabGift.setChecked(true);
            isTabGift = true;
        } else {
            tabGiftLand.setChecked(true);
            isTabGift = true;
        }
        // The adapter must exist before any refresh, since updatePopupPersonListData does nothing
        // while it is null.
        renderPopupPersonList();
    }

    /**
     * Gives the new button layout params for its intended parent. In landscape these are
     * LinearLayout params with fixed 8dp top and 10dp side margins. In portrait they are
     * RelativeLayout params placing it left of ll_amount and centred vertically.
     */
    private PersonChooseButton createChoosePersonButton(boolean isLandscape, int topMargin, int height) {
        PersonChooseButton personChooseButton = new PersonChooseButton();
        if(isLandscape){
            LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height);
            layoutParams.topMargin = DisplayUtils2.dip2px(getContext(),8);
            layoutParams.rightMargin = layoutParams.leftMargin = DisplayUtils2.dip2px(getContext(),10);
            personChooseButton.container.setLayoutParams(layoutParams);
        }else{
            RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DisplayUtils2.dip2px(getContext(), 10);
            // The right margin is twice the left, e.g. 10dp = 20px at density 2 gives 40px on the
            // right.
            layoutParams.rightMargin = layoutParams.leftMargin * 2;
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.ll_amount);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            personChooseButton.container.setLayoutParams(layoutParams);
        }
        return personChooseButton;
    }

    private void disablePersonChoose(){
        mPersonChoose.container.setEnabled(false);
        mPersonChooseLand.container.setEnabled(false);
    }
    private void enablePersonChoose(){
        mPersonChoose.container.setEnabled(true);
        mPersonChooseLand.container.setEnabled(true);
    }

    /**
     * Maps the PK tabs onto isTabGift and the gift/bag switch; any other id changes nothing.
     */
    private AdvancedRadioGroup.OnCheckedChangeListener onTalentScoutCheckedChangeListener = new AdvancedRadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(AdvancedRadioGroup view, int checkedId) {
            if (checkedId == R.id.talent_scout_tab_gift) {
                isTabGift = true;
                onTalentScoutGiftBagTabChanged(false);
            } else if (checkedId == R.id.talent_scout_tab_bag) {
                isTabGift = false;
                onTalentScoutGiftBagTabChanged(true);
            }

        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isNewPkNow()) {
            return;
        }

        if (!hidden) {
            // A null mPersonChoose means PK setup has not run yet, e.g. when the view was created
            // before a PK started.
            if (mPersonChoose == null) {
                initNewPkView();
                initData();
            }
            renderWhenVisible();
            executePullUpEvent(300);
            showPopupPersonListIfUnselected(500);

            if (mIsFullScreen) {
                mPersonChooseLand.container.setVisibility(View.VISIBLE);
                giftTabLayoutLand.setVisibility(View.GONE);
                tvBalanceLand.setVisibility(View.GONE);
                mTvRechargeFull.setVisibility(View.GONE);
            } else {
                mPersonChooseLand.container.setVisibility(View.GONE);
                giftTabLayout.setVisibility(View.GONE);
                tvBalance.setVisibility(View.GONE);
            }
        } else {
            // On hide the PK gift tab is checked again, so the next show starts on the gift tab.
            mTalentScoutTabGift.setChecked(true);
        }
    }

    @Override
    public void onOrientationChanged(boolean isFullScreen) {
        super.onOrientationChanged(isFullScreen);
        if (!isNewPkNow()) {
            return;
        }

        if (isFullScreen) {
            mPersonChooseLand.container.setVisibility(View.VISIBLE);
            giftTabLayoutLand.setVisibility(View.GONE);
            tvBalanceLand.setVisibility(View.GONE);
            mTvRechargeFull.setVisibility(View.GONE);

            talentScoutSubBarView.removeView(mTalentScoutGiftTabLayout);
            mTalentScoutGiftTabLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil2.dp2px(60), DensityUtil2.dp2px(100));
            mTalentScoutGiftTabLayout.setLayoutParams(lp);
            mLandRightView.addView(mTalentScoutGiftTabLayout, 0);

            mRootView.removeView(mStarTaskRoot);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, DensityUtil2.dp2px(20), 0);
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.talent_scout_y_currency);
            mStarTaskRoot.setLayoutParams(layoutParams);
            talentScoutSubBarView.addView(mStarTaskRoot, 0);
            talentScoutSubBarView.setBackgroundColor(getResources().getColor(R.color.bg_preview_shrink));
        } else {
            mPersonChooseLand.container.setVisibility(View.GONE);
            giftTabLayout.setVisibility(View.GONE);
            tvBalance.setVisibility(View.GONE);
            mLandRightView.removeView(mTalentScoutGiftTabLayout);
            mTalentScoutGiftTabLayout.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil2.dp2px(120), ViewGroup.LayoutParams.MATCH_PARENT);
            mTalentScoutGiftTabLayout.setLayoutParams(lp);
            talentScoutSubBarView.addView(mTalentScoutGiftTabLayout, 0);

            talentScoutSubBarView.removeView(mStarTaskRoot);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(44));
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.talent_scout_layout);
            mStarTaskRoot.setLayoutParams(layoutParams);
            mRootView.addView(mStarTaskRoot);
            talentScoutSubBarView.setBackgroundColor(getResources().getColor(R.color.color_bg_lock_gray));
        }
    }

    @Override
    protected boolean isCanSendArGift() {
        if (!isNewPkNow()) {
            return super.isCanSendArGift();
        }
        toast("抱歉,星探连麦时无法赠送AR礼物～");
        return false;
    }

    /**
     * When true (bag tab), paging is disabled, the bag is loaded and its tip shown, the amount
     * button follows the selected bag item and free gifts are queried. When false, paging and the
     * selected gift page item are restored.
     */
    private void onTalentScoutGiftBagTabChanged(boolean checked) {
        if (checked) {
            mGiftViewPager.setPagingEnabled(false);
            loadGiftBagTab();
            toggoleGfitBagTabTip(true);
            setAmountButtonStatus(mPackageSelectedGiftItem);
            CoreManager.getCore(GiftCore.class).queryFreeGift();
        } else {
            mGiftViewPager.setPagingEnabled(true);
            hideGiftBagTab();
            toggoleGfitBagTabTip(false);
            setAmountButtonStatus(mGiftItemPagerAdapter.getSelectedItem());
        }
    }


    /**
     * Rebuilds candidates from AnchorPickState, left anchor first and then right, each only if
     * present with aid > 0. The left icon is blue in a DRAFT_PK and red otherwise; the right is
     * always blue. The choice is reset only when the list differs by size or uid order. E.g. going
     * from [10] to [10, 20] clears the choice, while a single candidate is chosen automatically.
     */
    private void updatePopupPersonListData() {
        if (mPersonListAdapter == null) {
            return;
        }

        List<PersonItem> newList = new ArrayList<>();

        Activity.AnchorPickInfo leftInfo = AnchorPickState.Companion.getInstance().getMLeftInfo();
        if (leftInfo != null && leftInfo.aid > 0) {
            boolean isDraft = AnchorPickState.Companion.getInstance().getType() == AnchorPickState.Companion.getInstance().getDRAFT_PK();
            newList.add(new PersonItem(leftInfo, isDraft? R.drawable.new_pk_support_blue : R.drawable.new_pk_support_red));
        }

        Activity.AnchorPickInfo rightInfo = AnchorPickState.Companion.getInstance().getMRightInfo();
        if (rightInfo != null && rightInfo.aid > 0) {
            newList.add(new PersonItem(rightInfo, R.drawable.new_pk_support_blue));
        }

        if (!mPersonListAdapter.equalsData(newList)) {
            setCurrentPersonChoose(newList.size() == 1 ? newList.get(0) : null);
            // setData does not notify the list view; showPopupPersonList calls
            // notifyDataSetChanged before it shows the popup.
            mPersonListAdapter.setData(newList);
        }
    }

    /**
     * Creates the adapter and popup on first use and keeps them afterwards. The popup is
     * focusable, closes on outside touch and uses a fixed width from newpk_gift_amount_list_width.
     */
    private void renderPopupPersonList() {
        if (mPersonListAdapter == null) {
            mPersonListAdapter = new PersonChooseAdapter();
        }

        if (mPersonListPopupView == null) {
            ViewGroup contentView = (ViewGroup)getActivity().getLayoutInflater().inflate(R.layout.new_pk_amount_list, null);
            mPersonListPopupTitleTextView = (TextView)contentView.findViewById(R.id.popup_title_tips);
            ListView listView = (ListView)contentView.findViewById(R.id.lv_amount);
            listView.setAdapter(mPersonListAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                    // The popup is closed first, then the tapped item becomes the choice and both
                    // buttons are redrawn. getItem returns null for an out-of-range position,
                    // which clears the choice.
                    if (mPersonListPopupView != null && mPersonListPopupView.isShowing()) {
                        mPersonListPopupView.dismiss();
                    }
                    PersonItem personItem = mPersonListAdapter.getItem(pos);
                    setCurrentPersonChoose(personItem);
                    renderPersonChooseButton();
                }
            });

            mPersonListPopupView = new PopupWindow(getActivity());
            mPersonListPopupView.setContentView(contentView);
            mPersonListPopupView.setBackgroundDrawable(new BitmapDrawable());
            mPersonListPopupView.setOutsideTouchable(true);
            mPersonListPopupView.setFocusable(true);
            mPersonListPopupView.setWidth(getActivity().getResources()
                    .getDimensionPixelSize(R.dimen.newpk_gift_amount_list_width));
            mPersonListPopupView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPersonListPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    /**
     * Refreshes data, then opens the list only when the fragment is visible and at least two
     * candidates exist.
     */
    private void showPopupPersonList(View anchorView) {
        if (!isVisible()) {
            return;
        }

        updatePopupPersonListData();
        renderPersonChooseButton();

        if (mPersonListAdapter.getCount() <= 1) {
            return;
        }

        mPersonListAdapter.notifyDataSetChanged();

        int[] positon = new int[2];
        anchorView.getLocationOnScreen(positon);
        // Centres the popup on the anchor horizontally. E.g. an anchor at x 100 that is 200px
        // wide, with a 300px popup, gives 100 + 100 - 150 = 50. The y offset is the height of the
        // bottom bar or landscape column, counted up from the screen bottom because of
        // Gravity.BOTTOM.
        int xoff = positon[0] + anchorView.getWidth()/2 - mPersonListPopupView.getWidth()/2;
        int yoff = mIsFullScreen ? mLandRightView.getHeight() : mBottomView.getHeight();
        mPersonListPopupView.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, xoff, yoff);
        // The title uses the PK description and falls back to the default prompt when it is empty.
        String tips = AnchorPickState.Companion.getInstance().getMAnchorDsc();
        tips = TextUtils.isEmpty(tips) ? "请选择赠送对象" : tips;
        mPersonListPopupTitleTextView.setText(tips);
    }

    /**
     * With no choice, both buttons show the PK button tip (or the default prompt) with no label or
     * icon. With a choice they show the nick. When isDotShow is true for that uid they add the
     * support label and coloured icon; otherwise they show the send-to label with no icon.
     */
    private void renderPersonChooseButton() {
        if (mCurrentPersonChoose == null) {
            String tips = AnchorPickState.Companion.getInstance().getMAnchorBtnTips();
            tips = TextUtils.isEmpty(tips) ? "请选择赠送对象"  : tips;
            this.mPersonChoose.supportText.setText("");
            this.mPersonChoose.iconView.setImageBitmap(null);
            this.mPersonChoose.nameText.setText(tips);
            this.mPersonChooseLand.supportText.setText("");
            this.mPersonChooseLand.iconView.setImageBitmap(null);
            this.mPersonChooseLand.nameText.setText(tips);
        } else {

            boolean isDot = AnchorPickState.Companion.getInstance().isDotShow(mCurrentPersonChoose.uid);
            if (this.mPersonChoose != null) {
                if (isDot) {
                    //红蓝点
                    this.mPersonChoose.supportText.setText("支持");
                    this.mPersonChoose.iconView.setImageResource(mCurrentPersonChoose.iconRes);
                } else {
                    //送给
                    this.mPersonChoose.supportText.setText("送给");
                    this.mPersonChoose.iconView.setImageBitmap(null);
                }

                this.mPersonChoose.nameText.setText(mCurrentPersonChoose.anchorInfo.nick);
            }

            if (this.mPersonChooseLand != null) {
                if (isDot) {
                    this.mPersonChooseLand.supportText.setText("支持");
                    this.mPersonChooseLand.iconView.setImageResource(mCurrentPersonChoose.iconRes);
                } else {
                    this.mPersonChooseLand.supportText.setText("送给");
                    this.mPersonChooseLand.iconView.setImageBitmap(null);
                }

                this.mPersonChooseLand.nameText.setText(mCurrentPersonChoose.anchorInfo.nick);
            }
        }
    }

    @Override
    protected int[] createPopupWindownPos(View anchorView, PopupWindow amountPopupView) {
        if (anchorView == null) {
            return null;
        }
        if (!isNewPkNow()) {
            return null;
        }
        if (mIsFullScreen && amountPopupView != null && llAmountFull != null) {
            int[] posAnchorView = new int[2];
            anchorView.getLocationOnScreen(posAnchorView);
            return new int[] {
                    posAnchorView[0] + anchorView.getWidth()/2 - amountPopupView.getWidth()/2,
                    llAmountFull.getHeight() + DisplayUtils2.dip2px(getContext(), 2)
            };
        }
        return null;
    }

    @Override
    protected long getSendToUid(){
        if (mCurrentPersonChoose != null && isNewPkNow()) {
            return mCurrentPersonChoose.uid;
        }
        return 0L;
    }


    @Override
    protected Map<String, String> getExtendInfo() {
        Map<String, String> extendInfo = new HashMap<>();
        if (mCurrentPersonChoose == null) {
            return extendInfo;
        }
        if (getSendToUid() != CoreManager.getChannelLinkCore().getCurrentTopMicId()) {
            extendInfo.put("7", "true");
            extendInfo.put("prop_recipient_sign", mCurrentPersonChoose.anchorInfo.sign);
        }
        return extendInfo;
    }

    /**
     * Only stores the event; it takes effect at the next executePullUpEvent, which runs from
     * onCreateView or on show in PK mode.
     */
    public void setPullUpEvent(PickAnchorEvent pullUpEvent) {
        mPullUpEvent = pullUpEvent;
    }

    /**
     * After delayMs on the main thread, refreshes candidates and chooses the one whose uid equals
     * the event anchor's aid, or null if none matches, then redraws the buttons. If giftType > 0
     * it refreshes all gift pages, then 100 ms later selects that gift and switches to its page.
     * The event is then cleared so it applies only once.
     */
    private void executePullUpEvent(long delayMs) {
        if (mPullUpEvent == null) {
            return;
        }

        if (mExecutePullUpEventDisposable != null && !mExecutePullUpEventDisposable.isDisposed()) {
            mExecutePullUpEventDisposable.dispose();
        }

        mExecutePullUpEventDisposable = Observable.just(mPullUpEvent).delay(delayMs, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PickAnchorEvent>() {
                    @Override
                    public void accept(PickAnchorEvent event) {
                        updatePopupPersonListData();
                        long uid = mPullUpEvent.getAnchor().aid;
                        setCurrentPersonChoose(mPersonListAdapter.getItemByUid(uid));
                        renderPersonChooseButton();
                        final int giftType = (int)mPullUpEvent.getAnchor().giftType;
                        if (giftType > 0) {
                            mGiftItemPagerAdapter.forceUpdateAllPage();
                            // The selection is posted 100 ms after forceUpdateAllPage, so it runs
                            // on the refreshed pages rather than in the same pass.
                            mRootView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mGiftItemPagerAdapter.setSelectedGiftItemView(giftType);
                                    switchToSelectedItemPage(true);
                                }
                            }, 100);
                        }
                        mPullUpEvent = null;
                    }
                });
    }

    /**
     * The status is read fresh on each call, so PK mode can begin or end between lifecycle
     * callbacks.
     */
    private boolean isNewPkNow() {
        return AnchorPickState.Companion.getInstance().getMStatus() != AnchorPickState.Companion.getInstance().getSTATUS_NONE();
    }

    @Override
    protected void sendGift(){
        // In PK mode no gift is sent without a recipient; the PK tip, or the default text, is shown instead.
        if (mCurrentPersonChoose == null && isNewPkNow()) {
            String tips = AnchorPickState.Companion.getInstance().getMAnchorTips();
            tips = TextUtils.isEmpty(tips) ? "请选择赠送对象" : tips;
            Toast.makeText(getActivity().getApplicationContext(), tips, Toast.LENGTH_SHORT).show();
            return;
        }
        super.sendGift();
    }

    /**
     * Posts GiftUserId with the new uid on the default bus; clearing the choice to null posts
     * nothing.
     */
    private void setCurrentPersonChoose(PersonItem personItem) {
        mCurrentPersonChoose = personItem;
        if (mCurrentPersonChoose == null) {
            return;
        }

        EventBus.getDefault().post(new GiftUserId(mCurrentPersonChoose.uid));
    }

    /**
     * Candidate recipient. Equality and hash use only uid, so equalsData compares lists by uid
     * order and ignores icon or nick changes.
     */
    private static class PersonItem {

        @DrawableRes
        public int iconRes;
        @NonNull
        public Activity.AnchorPickInfo anchorInfo;

        public long uid;

        private PersonItem(@NonNull Activity.AnchorPickInfo anchorInfo, @DrawableRes int iconRes) {
            this.anchorInfo = anchorInfo;
            this.iconRes = iconRes;
            this.uid = anchorInfo.aid;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PersonItem that = (PersonItem)o;
            return uid == that.uid;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit uid into an int by XOR of its high and low halves, the same result
            // as Long.hashCode.
            return (int)(uid ^ (uid >>> 32));
        }
    }

    /**
     * Backs the popup list view; getItemId is always 0 and getView reuses the recycled view when
     * one is given.
     */
    public class PersonChooseAdapter extends BaseAdapter {

        public List<PersonItem> infoList = new ArrayList<>();

        @Override
        public int getCount() {
            return infoList.size();
        }

        @Override
        public PersonItem getItem(int pos) {
            // Positions at or past the end return null instead of throwing.
            if (infoList.size() > pos) {
                return infoList.get(pos);
            }

            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public PersonItem getItemByUid(long uid) {
            for (PersonItem person : infoList) {
                if (person.uid == uid) {
                    return person;
                }
            }

            return null;
        }

        /**
         * Replaces the contents in place and keeps the same list object, so readers holding
         * infoList see the new data.
         */
        public void setData(List<PersonItem> list) {
            infoList.clear();
            infoList.addAll(list);
        }

        /**
         * True only for the same size and pairwise-equal uids in the same order, e.g. [10, 20]
         * against [20, 10] is false, which resets the choice.
         */
        boolean equalsData(@NonNull List<PersonItem> newList) {
            if (infoList.size() != newList.size()) {
                return false;
            }
            for (int i=0; i<infoList.size(); ++i) {
                if (!infoList.get(i).equals(newList.get(i))) {
                    return false;
                }
            }

            return true;
        }

        /**
         * Inflates only when no recycled view is given, then fills label, icon and nick with the
         * same isDotShow rule the buttons use.
         */
        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            PersonItem personItem = infoList.get(pos);
            if (view==null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.new_pk_person_list_item, parent, false);
            }
            TextView supportText = (TextView)view.findViewById(R.id.new_pk_support_text);
            ImageView colorIcon = (ImageView)view.findViewById(R.id.new_pk_color_icon);
            TextView personNameText = (TextView)view.findViewById(R.id.new_pk_person_name);
            boolean isDot = AnchorPickState.Companion.getInstance().isDotShow(personItem.uid);
            if (isDot) {
                //红蓝点UI
                supportText.setText("支持");
                colorIcon.setImageResource(personItem.iconRes);
            } else {
                //送给UI
                supportText.setText("送给");
                colorIcon.setImageBitmap(null);
            }
            personNameText.setText(personItem.anchorInfo.nick);
            return view;
        }
    }

    /**
     * Shared by both buttons; the tapped button becomes the popup anchor.
     */
    private View.OnClickListener personChooseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showPopupPersonList(view);
        }
    };

    /**
     * Horizontal, centred container holding a label, an icon and a single-line nick ellipsized at
     * the end, all text at 13sp, starting with the default prompt. The creator sets its layout
     * params.
     */
    private class PersonChooseButton {
        LinearLayout container = new YYLinearLayout(getContext());
        TextView supportText;
        ImageView iconView;
        TextView nameText;

        private PersonChooseButton() {
            container.setGravity(Gravity.CENTER);
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setBackgroundResource(R.drawable.bg_choose_person_selector);

            supportText = new YYTextView(getContext());
            supportText.setMaxLines(1);
            supportText.setGravity(Gravity.CENTER);
            supportText.setTextSize(13);
            supportText.setTextColor(getResources().getColor(R.color.live_common_color_1));
            container.addView(supportText);

            iconView = new ImageView(getContext());
            container.addView(iconView);

            nameText = new YYTextView(getContext());
            nameText.setMaxLines(1);
            nameText.setGravity(Gravity.CENTER);
            nameText.setTextSize(13);
            nameText.setEllipsize(TextUtils.TruncateAt.END);
            nameText.setTextColor(getResources().getColor(R.color.live_common_color_1));
            nameText.setText("请选择赠送对象");
            container.addView(nameText);
        }
    }

    /**
     * Delivered through the event binder when a paid gift is sent, and re-queries the money
     * balance.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onSendPaidGift(SendPaidGiftEvent event) {
        queryMoneyBalance();
    }

    /**
     * The binder is created once and bound before super runs; bindEvent ignores repeat calls while
     * its invoke flag is set.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (mNewPkGiftComponentSniperEventBinder == null) {
            mNewPkGiftComponentSniperEventBinder = new NewPkGiftComponent$$EventBinder();
        }
        mNewPkGiftComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

}

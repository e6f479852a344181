/*
 * A popup dialog for the lottery turntable, with a two-page pager (turntable and winner pages), a
 * horizontal props list and a coupon count. The view is inflated invisible, and a runnable posted
 * 500 ms later on the main looper builds the pages, props list and listeners, queries tools, then
 * shows the view. Bus events delivered through the generated binder toggle the bottom bar, switch
 * pages, refresh prop counts and the coupon number, and dismiss the popup. Prop and coupon data
 * are read from and written back to the static TurnTableManager.entryInfo. Dismissing cancels a
 * pending big-winner match and may finish the host activity.
 */
package com.yy.mobile.ui.turntable.v2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.main.events.LeaveTurnTableEvent;
import com.yy.mobile.plugin.main.events.TurnTableToolsEvent;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.UpdateLotteryEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.turntable.TurnTableAttachedActivity;
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerService;
import com.yy.mobile.ui.turntable.core.TurnTableManager;
import com.yy.mobile.ui.turntable.core.TurnTableService;
import com.yy.mobile.ui.turntable.guide.TurnTableGuideDialogFragment;
import com.yy.mobile.ui.turntable.guide.TurnTableGuideHelper;
import com.yy.mobile.ui.turntable.info.TurnTableEntryInfo;
import com.yy.mobile.ui.turntable.v2.dialog.TurntablePropsDetailDialog;
import com.yy.mobile.ui.turntable.v2.event.TurnTableCommonEvent;
import com.yy.mobile.ui.turntable.v2.event.TurnTableResultEventArgs;
import com.yy.mobile.ui.turntable.v2.event.TurnTableTabChangedEventArgs;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.ControlTouchViewPager;
import com.yy.mobile.ui.widget.horizontallist.AdapterView;
import com.yy.mobile.ui.widget.horizontallist.HListView;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelState;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TurnTableComponentV2 extends BasePopupComponent {
  public static final String TAG = "TurnTableComponentV2";
  private View rootView;
  private View bottomContainer;
  private ControlTouchViewPager centerContainer;
  private LinearLayout propsContainer;
  private RadioButton happyPannel;
  private RadioButton winerPannel;
  private YYTextView lotteryNumber;
  private HListView mPropsListView;
  private PropsAdapter mPropsAdapter;
  private TurnTablePagerAdapter mAdpater;
  public String filePath;
  /**
   * The first successful tools response only seeds prop counts; later responses flag props whose
   * count changed so they animate.
   */
  private boolean isFirstData = true;
  private EventBinder mTurnTableComponentV2SniperEventBinder;
  /**
   * Filled in lazyLoad; index 0 is the turntable page and index 1 the winner page, matching
   * TURNTABLE_TYPE and WINNER_TYPE.
   */
  private List<Fragment> fragments = new ArrayList<>(2);
  /**
   * 12 dp converted to pixels, used as the gap between items in the props list.
   */
  private final int propsMargin = (int) DisplayUtils2.convertDpToPixel(12, BasicConfig.getInstance().getAppContext());

  public static final String FilePathKey = "filePath";
  /**
   * Portrait dialog height (456 dp in pixels); the landscape layout uses landscapeWidth (375 dp)
   * instead.
   */
  private final int portaintHeight = (int) DisplayUtils2.convertDpToPixel(456, BasicConfig.getInstance().getAppContext());
  public static final int landscapeWidth = (int) DisplayUtils2.convertDpToPixel(375, BasicConfig.getInstance().getAppContext());

  public static final int TURNTABLE_TYPE = 0;
  public static final int WINNER_TYPE = 1;

  /**
   * Mirrors the pager page so the tab listener and the bus handler skip setCurrentItem when the
   * page is already shown.
   */
  private int currentPannelType = 0;
  private RadioGroup typeSelectTab;
  private DialogLinkManager mDialogLinkManager;
  /**
   * True from onViewCreated until the first setLotteryNumber call with showGuide, so the guide can
   * pop at most once per view creation.
   */
  private boolean isInit = false;
  /**
   * Last detail dialog created by a props click; onKickOff dismisses it.
   */
  TurntablePropsDetailDialog turntablePropsDetailDialog;

  /**
   * Static, so it is shared by all instances: true between onViewCreated and onDismiss.
   */
  public static boolean isShown = false;


  /**
   * Puts the path into the arguments under FilePathKey; initView reads it back into filePath for
   * both pages.
   */
  public static void popuComponent(FragmentActivity activity, String path) {
    Bundle bundle = new Bundle();
    bundle.putString(FilePathKey, path);
    ViewUtils2.showPopupComponent(activity, activity.getSupportFragmentManager(), bundle, TurnTableComponentV2.class, "turntablecomponentV2");
  }


  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    isShown = true;
    isInit = true;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // The match cancel runs on every dismiss. The host activity is finished only when it is a
    // TurnTableAttachedActivity.
    super.onDismiss(dialog);
    isShown = false;
    cancleBigWinnerGame();
    if (getActivity() instanceof TurnTableAttachedActivity) {
      getActivity().finish();
    }
  }

  private void cancleBigWinnerGame(){
    // Cancels only when the big-winner status is 1, the user is logged in and the channel state is
    // In_Channel. The result is posted as a TurnTableResultEventArgs, and errors are only logged.
    if (CoreManager.getCore(BigWinnerService.class).getCurGameStatus() == 1
        && LoginUtil.isLogined()
        && CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
      CoreManager.getCore(com.yy.mobile.ui.turntable.bigwinner.BigWinnerService.class).cancelGameMatching().subscribe(new Consumer<Boolean>() {
        @Override
        public void accept(Boolean aBoolean) throws Exception {
          EventBus.getDefault().post(new TurnTableResultEventArgs(aBoolean));
        }
      }, RxUtils.errorConsumer(TAG, "cancelGameMatching error"));
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setCanceledOnTouchOutside(true);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window window = dialog.getWindow();
    window.setWindowAnimations(R.style.left_bottom_popup_scale_menu_animation);
    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // In landscape the dialog docks bottom-right at 375 dp wide and full height; otherwise it
    // docks at the bottom, full width and 456 dp tall.
    if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      dialog.getWindow().setGravity(Gravity.RIGHT | Gravity.BOTTOM);
      dialog.getWindow().setLayout(landscapeWidth, WindowManager.LayoutParams.MATCH_PARENT);
    } else {
      dialog.getWindow().setGravity(Gravity.BOTTOM);
      dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, portaintHeight);
    }
    // Clearing the dim flag leaves the content behind the popup at full brightness.
    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    return dialog;
  }

  /**
   * Bound to the main looper so lazyLoad touches views on the UI thread; onDestroy clears it so a
   * pending lazyLoad does not run after destruction.
   */
  private SafeDispatchHandler safeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper());

  /**
   * The order matters: createPropsList must run before initListener, which attaches the item-click
   * listener to mPropsListView. The view becomes visible only after everything is set up.
   */
  private Runnable lazyLoad = new Runnable() {
    @Override
    public void run() {
      TurnTableFragment turnTableFragment = TurnTableFragment.newInstance(filePath);
      WinnerFragment winnerFragment = WinnerFragment.newInstance(filePath);

      fragments.add(turnTableFragment);
      fragments.add(winnerFragment);
      mAdpater = new TurnTablePagerAdapter(getChildFragmentManager(), fragments);
      centerContainer.setAdapter(mAdpater);
      centerContainer.setCurrentItem(0);
      // Shows the cached coupon count without the guide; the guide can appear only after a tools
      // response.
      setLotteryNumber(TurnTableManager.entryInfo.coupon_qty, false);
      createPropsList();
      initListener();
      queryTools();
      rootView.setVisibility(View.VISIBLE);
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    mDialogLinkManager = new DialogLinkManager(getContext());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    try {
      rootView = inflater.inflate(R.layout.turntable_fragment_v2, container);
      initView(rootView);
      // Kept invisible until lazyLoad finishes, so the half-built layout is never shown.
      rootView.setVisibility(View.INVISIBLE);
    } catch (Exception e) {
      MLog.info(TAG, "Load TurntableComponent layout is failure!");
    }
    return rootView;
  }

  private void initView(View rootView) {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Defaults to an empty string when the key is absent; if there are no arguments at all,
      // filePath stays null.
      filePath = bundle.getString(FilePathKey, "");
      MLog.info(TAG, "filePath = " + filePath);
    }

    typeSelectTab = (RadioGroup) rootView.findViewById(R.id.type_select_tab);
    happyPannel = (RadioButton) rootView.findViewById(R.id.happy_turntable);
    winerPannel = (RadioButton) rootView.findViewById(R.id.winer_turntable);
    bottomContainer = (View) rootView.findViewById(R.id.bottom_container);
    centerContainer = (ControlTouchViewPager) rootView.findViewById(R.id.center_container);
    lotteryNumber = (YYTextView) rootView.findViewById(R.id.turntable_lottery_number);
    propsContainer = (LinearLayout) rootView.findViewById(R.id.props_container);
    // The pager, list and queries are deferred by 500 ms instead of being built during view
    // creation.
    safeDispatchHandler.postDelayed(lazyLoad, 500);
  }

  private void createPropsList() {
    // The HListView is built in code, sized to wrap its width and fill its height, and centred
    // inside propsContainer.
    mPropsAdapter = new PropsAdapter(mContext);
    mPropsListView = new HListView(mContext);
    mPropsListView.setDividerWidth(propsMargin);
    mPropsListView.setStackFromRight(false);
    mPropsListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    mPropsListView.setSelector(R.color.transparent);
    mPropsListView.setAdapter(mPropsAdapter);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    layoutParams.gravity = Gravity.CENTER;
    propsContainer.addView(mPropsListView, layoutParams);
    //填充数据
    mPropsAdapter.setData(TurnTableManager.entryInfo.gifts);
  }

  private void initListener() {
    // Because && binds tighter than ||, this returns when bottomContainer or centerContainer is
    // null, or when typeSelectTab and mPropsListView are both null.
    if (bottomContainer == null || centerContainer == null || typeSelectTab == null && mPropsListView == null) {
      return;
    }
    bottomContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Posts a type-1 common event; this component's own receiver acts only on types 0 and 2.
        TurnTableCommonEvent commonEvent = new TurnTableCommonEvent(1, true);
        EventBus.getDefault().post(commonEvent);
      }
    });

    // Swiping is disabled, so pages change only through setCurrentItem from the tab group or the
    // tab-changed bus event.
    centerContainer.setCanScroll(false);
    centerContainer.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Keeps the radio group in step with the page. When onTurnTableTabChanged has already
        // updated currentPannelType, the onCheckedChanged that follows finds the type equal and
        // does not move the pager again, but it still posts the type-1 event.
        if (position == 0) {
          happyPannel.setChecked(true);
        } else if (position == 1) {
          winerPannel.setChecked(true);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    typeSelectTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Reads the group's checked id rather than the checkedId argument; the page moves only
        // when the type differs from currentPannelType.
        if (group.getCheckedRadioButtonId() == happyPannel.getId()) {
          if (currentPannelType != TURNTABLE_TYPE) {
            currentPannelType = TURNTABLE_TYPE;
            centerContainer.setCurrentItem(TURNTABLE_TYPE);
          }
        } else if (group.getCheckedRadioButtonId() == winerPannel.getId()) {
          if (currentPannelType != WINNER_TYPE) {
            currentPannelType = WINNER_TYPE;
            centerContainer.setCurrentItem(WINNER_TYPE);
          }
        }

        TurnTableCommonEvent commonEvent = new TurnTableCommonEvent(1, true);
        EventBus.getDefault().post(commonEvent);
      }
    });

    mPropsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TurnTableEntryInfo.GiftCfg item = mPropsAdapter.getItem(position);

        // A new dialog is created on every click, but it is shown only when the static flag says
        // no detail dialog is up. The flag is set before show, so a second quick click is ignored.
        turntablePropsDetailDialog = TurntablePropsDetailDialog.newInstance();
        if (!TurntablePropsDetailDialog.TurntablePropsDetailDialogUIShow) {
          TurntablePropsDetailDialog.TurntablePropsDetailDialogUIShow = true;
          turntablePropsDetailDialog.updateView(item);
          turntablePropsDetailDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(),
              "TurntablePropsDetailDialog");
        }

        TurnTableCommonEvent commonEvent = new TurnTableCommonEvent(1, true);
        EventBus.getDefault().post(commonEvent);
      }
    });
  }

  @Override
  public void onDestroy() {
    mDialogLinkManager.dismissDialog();
    // A null token removes every pending callback, including lazyLoad if it has not run yet.
    safeDispatchHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  /**
   * Always writes the count. The guide pops only when the count is 0, the user is logged in,
   * showGuide is true, the helper says the guide is needed for this uid, the screen is portrait
   * and isInit is still set. Any showGuide call clears isInit: a first tools response with 0
   * coupons can pop the guide, but a second one with 0 cannot.
   */
  private void setLotteryNumber(int number, boolean showGuide) {
    if (lotteryNumber != null) {
      lotteryNumber.setText(String.format("%d", number));
    }
    if (number == 0 && LoginUtil.isLogined()) {
      if (showGuide) {
        if (TurnTableGuideHelper.needPlayGuideWebView(LoginUtil.getUid()) && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && isInit) {
          TurnTableGuideDialogFragment.popTurnTableGuideDialogFragment(getActivity(),
              TurnTableGuideHelper.POPUP_URL);
        }
      }
    }
    if (showGuide) {
      isInit = false;
    }
  }

  private void queryTools() {
    // Skips the query when no TurnTableService core is registered.
    if (CoreManager.getCore(TurnTableService.class) != null) {
      CoreManager.getCore(TurnTableService.class).queryTools();
    }
  }

  @BusEvent
  public void onTurnTableCommonEventReceiver(TurnTableCommonEvent event) {
    if (event == null) return;
    // Type 0 shows or hides the bottom bar from a Boolean payload, and a missing or non-Boolean
    // payload is ignored. Type 2 re-queries tools, and other types do nothing.
    if (event.getType() == 0) {
      if (event.getObject() == null || !(event.getObject() instanceof Boolean)) {
        return;
      }
      if (bottomContainer != null) {
        if ((Boolean) event.getObject()) {
          bottomContainer.setVisibility(View.VISIBLE);
        } else {
          bottomContainer.setVisibility(View.GONE);
        }
      }
    } else if (event.getType() == 2) {
      queryTools();
    }
  }

  @BusEvent
  public void onTurnTableTabChanged(TurnTableTabChangedEventArgs event) {
    MLog.info(TAG, "onTurnTableTabChanged :" + event);
    // The tab value is used directly as the pager index, so 0 and 1 match TURNTABLE_TYPE and
    // WINNER_TYPE.
    if (currentPannelType != event.getTab()) {
      currentPannelType = event.getTab();
      centerContainer.setCurrentItem(event.getTab());
    }
  }

  @BusEvent
  public void onQueryTurnTablePropsList(TurnTableToolsEvent event) {
    int resCode = (int) event.getResult();
    Map<String, String> map = event.getExtendInfo();
    event.getOtherList();
    // Only a zero result code updates anything; coupons are refreshed only when the extend map is
    // present.
    if (resCode == 0) {
      if (map != null) {
        // The value is a comma-separated list of id=count pairs, for example "101=3,102=0". It is
        // matched against each gift id in entryInfo.gifts.
        String timeInfo = map.get("item_info_v1");
        if (!StringUtils.isEmpty(timeInfo)) {
          String[] arrs = timeInfo.split(",");
          // Every animation flag is cleared first, so only gifts whose count changed in this
          // response animate; gifts missing from the list keep their old count.
          for (int i = 0; i < TurnTableManager.entryInfo.gifts.size(); i++) {
            TurnTableManager.entryInfo.gifts.get(i).playAnim = false;
          }
          for (int i = 0; i < arrs.length; i++) {
            String[] temprr = arrs[i].split("=");
            int uid = StringUtils.safeParseInt(temprr[0]);
            int num = StringUtils.safeParseInt(temprr[1]);
            for (int j = 0; j < TurnTableManager.entryInfo.gifts.size(); j++) {
              if (TurnTableManager.entryInfo.gifts.get(j).id == uid) {
                // Example: gift 101 holds 2 and the response says 101=3. After the first response,
                // playAnim becomes true and num becomes 3; on the first response only num is set.
                if (TurnTableManager.entryInfo.gifts.get(j).num != num && !isFirstData) {
                  TurnTableManager.entryInfo.gifts.get(j).playAnim = true;
                }
                TurnTableManager.entryInfo.gifts.get(j).num = num;
              }
            }
          }
          if (mPropsAdapter != null) {
            mPropsAdapter.setData(TurnTableManager.entryInfo.gifts);
          }
          isFirstData = false;
        }
        // The coupon count is updated even when item_info_v1 is empty. Passing showGuide true lets
        // the first response after view creation pop the guide.
        TurnTableManager.entryInfo.coupon_qty = StringUtils.safeParseInt(map.get("coupon_qty"));
        setLotteryNumber(TurnTableManager.entryInfo.coupon_qty, true);
      }
    }
  }

  /**
   * Handled synchronously; dismissAllowingStateLoss lets the popup close even after the activity
   * state has been saved.
   */
  @BusEvent(sync = true)
  public void onLeaveTurnTable(LeaveTurnTableEvent event) {
    if (checkActivityValid()) {
      this.dismissAllowingStateLoss();
    }
  }

  @BusEvent
  public void onKickOff(ReasonInfo event) {
    if (this.checkActivityValid()) {
      dismissAllowingStateLoss();
      // The static flag is used to detect that the detail dialog opened from the props list is
      // still up, and it is closed together with the popup.
      if (turntablePropsDetailDialog != null && TurntablePropsDetailDialog.TurntablePropsDetailDialogUIShow) {
        turntablePropsDetailDialog.dismissAllowingStateLoss();
      }
    }
  }

  @BusEvent
  public void onUpdateLottery(UpdateLotteryEvent channelCreditInfo) {
    if (!checkActivityValid()) return;
    if (TurnTableManager.entryInfo != null) {
      // Redisplays the cached coupon count without triggering the guide.
      setLotteryNumber(TurnTableManager.entryInfo.coupon_qty, false);
    }
  }

  @Override
  public void onEventBind() {
    super.onEventBind();
    // The binder is created once and reused; its own compareAndSet keeps a repeated onEventBind
    // from adding duplicate subscriptions.
    if (mTurnTableComponentV2SniperEventBinder == null) {
      mTurnTableComponentV2SniperEventBinder = new TurnTableComponentV2$$EventBinder();
    }
    mTurnTableComponentV2SniperEventBinder.bindEvent(this);
  }

  @Override
  public void onEventUnBind() {
    super.onEventUnBind();
    if (mTurnTableComponentV2SniperEventBinder != null) {
      mTurnTableComponentV2SniperEventBinder.unBindEvent();
    }
  }
}

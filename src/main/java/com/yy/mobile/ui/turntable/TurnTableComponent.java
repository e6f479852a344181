/*
 * Shows turntable pages in a bottom dialog. Users switch between the two pages in a ViewFlipper
 * with arrow buttons or horizontal flings, while one TurnTableView (commonUi) draws the parts both
 * pages share. initView reads the launch arguments and builds commonUi, the gesture handling and a
 * TurnTableCallback that forwards page callbacks to commonUi. It then calls initFlipper, which
 * creates both pages and chooses the first one shown from TurnTableManager.entryInfo and
 * pageIndex. flipperIndex, the pages list and the flipper's displayed child must move together,
 * because bus handlers pick the target page by flipperIndex. Bus events arrive through
 * TurnTableComponent$$EventBinder, bound in onEventBind, and most of them are forwarded to
 * commonUi. Lottery results are routed by costType: 20 goes to TurntableView and 10 goes to
 * TurntableLotteryView.
 */
package com.yy.mobile.ui.turntable;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.entlive.events.LotteryResultEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.FastTimesCostEvent;
import com.yy.mobile.plugin.main.events.JsCallCloseWebEvent;
import com.yy.mobile.plugin.main.events.LeaveTurnTableEvent;
import com.yy.mobile.plugin.main.events.TurnTableToolsEvent;
import com.yy.mobile.plugin.main.events.ExtendInfoEventM;
import com.yy.mobile.plugin.main.events.LotteryUpdateEvent;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.plugin.main.events.BooleanAmountResult;
import com.yy.mobile.plugin.main.events.ShortCutPayEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.turntable.core.TurnTableManager;
import com.yy.mobile.ui.turntable.core.TurnTableService;
import com.yy.mobile.ui.turntable.info.TurnTableEntryInfo;
import com.yy.mobile.ui.turntable.info.TurnTableLotteryResult;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreManager;
import com.garvato.core.utils.IConnectivityCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Bottom popup that hosts two turntable pages in a ViewFlipper. Child 0 is TurntableLotteryView
 * and child 1 is TurntableView. It also routes bus events to those pages and to the shared TurnTableView.
 */
public class TurnTableComponent extends BasePopupComponent implements EventCompat {
    /**
     * A fling changes page only when it moves more than 120 px horizontally between the down and
     * the last event, and its horizontal speed is above 200 px per second in either direction.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    /**
     * Packs the three values under the keys initView reads back, then shows this component under
     * the tag "turntablecomponent". In initFlipper, a pageIndex of 1 opens flipper child 0 and a
     * pageIndex of 0 opens child 1.
     */
    public static void popuComponent(FragmentActivity activity, String filePath,
                                     int fromPage, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putInt("fromPage", fromPage);
        bundle.putInt("pageIndex", pageIndex);

        ViewUtils2.showPopupComponent(activity, activity.getSupportFragmentManager(),
                bundle, TurnTableComponent.class, "turntablecomponent");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // When the host is a TurnTableAttachedActivity, dismissing the popup also finishes that
        // activity, so both close together.
        if (getActivity() instanceof TurnTableAttachedActivity) {
            //从独立页面跳转进来
            getActivity().finish();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = super.onCreateDialog(savedInstanceState);
        // Touching outside cancels the dialog. The transparent background and the cleared dim flag
        // below keep the content behind the popup visible and undimmed.
        dlg.setCanceledOnTouchOutside(true);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dlg.getWindow().setWindowAnimations(R.style.left_bottom_popup_scale_menu_animation);
        dlg.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dlg.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dlg.getWindow().setGravity(Gravity.BOTTOM);
        // In landscape the window fills the screen. In portrait it spans the full width and is 360
        // dp tall, converted to pixels for this activity, anchored to the bottom by the gravity
        // set above.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dlg.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else {
            dlg.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                    (int) DisplayUtils2.convertDpToPixel(360, getActivity()));
        }
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//这个是背景灰色
        return dlg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment applies setStyle only when it is called before the dialog is created,
        // which is why it runs here in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // onDestroy and onLottery call dialogLinkManager without a null check, so they rely on
        // onCreate having run first.
        dialogLinkManager = new DialogLinkManager(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs before the view is returned, so the flipper, pages and callbacks exist
        // before any touch reaches them.
        View v = inflater.inflate(R.layout.turntable_fragment, container, false);
        initView(v);
        return v;
    }

    @Override
    public void onOrientationChanged(boolean landscape) {
        super.onOrientationChanged(landscape);
        // Only the TurntableView page hears about orientation; the lottery page and commonUi are
        // not told here.
        if (turntableView != null) {
            turntableView.onOrientationChanged(landscape);
        }
    }

    @Override
    protected Handler getHandler() {
        return super.getHandler();
    }

    /**
     * TurnTableCallback reaches the activity check through this method. Inside that anonymous
     * class, an unqualified checkActivityValid() would resolve to the callback's own method and
     * call itself.
     */
    public boolean checkActivityEnable() {
        return this.checkActivityValid();
    }

    @Override
    public void onDestroy() {

        // Tear-down order: commonUi first, then any open dialogs, then both pages. The pages are
        // nulled so that bus events arriving afterwards are skipped by the handlers' null checks.
        if (commonUi != null) {
            commonUi.onDestroy();
        }

        dialogLinkManager.dismissDialog();

        if (turntableView != null) {
            turntableView.onDestroy();
            turntableView = null;
        }

        if (turntableLotteryView != null) {
            turntableLotteryView.onDestroy();
            turntableLotteryView = null;
        }

        // The dialog is dismissed only while the activity is still valid. Dismissing against a
        // finishing activity is avoided, and state loss is allowed because this can run after
        // state is saved.
        if (checkActivityValid()) {
            dismissAllowingStateLoss();
        }

        super.onDestroy();
    }

    /**
     * Receives a copy of every touch on the flipper, so its children still react even though the
     * flipper consumes the gesture.
     */
    private View toolLayout;

    /**
     * One shared view for both pages. Almost every bus handler and every TurnTableCallback method
     * forwards to it when it is non-null.
     */
    private TurnTableView commonUi;

    private DialogLinkManager dialogLinkManager;

    /**
     * Any tap, whether from a page's click callback or from onSingleTapUp with a null view, hides
     * the tips on both pages and on commonUi. Nothing happens once the activity is no longer
     * valid.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!checkActivityValid()) {
                return;
            }

            if (turntableView != null) {
                turntableView.hidePrizePanelTips();
            }
            if (turntableLotteryView != null) {
                turntableLotteryView.hidePrizePanelTips();
            }
            if (commonUi != null) {
                commonUi.hideAllTips();
            }
        }
    };

    /**
     * filePath, fromPage and pageIndex are filled from the arguments in initView, with defaults of
     * "" and 0 when a key is missing. Without any arguments, they keep the Java defaults of null,
     * 0 and 0.
     */
    public String filePath;
    public int fromPage;
    public int pageIndex;
    public static final int FROM_LIVING_PAGE = 0;
    public static final int FROM_TURNTABLE_PAGE = 1;

    private void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            filePath = bundle.getString("filePath", "");
            fromPage = bundle.getInt("fromPage", 0);
            pageIndex = bundle.getInt("pageIndex", 0);
        }
        toolLayout = view.findViewById(R.id.turntable_tool_layout);
        commonUi = new TurnTableView();
        // commonUi is given the inflated root cast to ViewGroup, so the layout root of
        // turntable_fragment must be a ViewGroup.
        commonUi.init(this, ((ViewGroup) view), clickListener);
        leftArrow = view.findViewById(R.id.left_arrow);
        rightArrow = view.findViewById(R.id.right_arrow);

        leftArrow.setOnClickListener(arrowClickListener);
        rightArrow.setOnClickListener(arrowClickListener);

        flipper = (ViewFlipper) view.findViewById(R.id.turntable_flipper);
        detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A single tap is treated as a click on empty space, so it hides every tip just as
                // a page click does.
                if (clickListener != null) {
                    clickListener.onClick(null);
                }
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                try {
                    // Pages change only when neither page is mid-spin and both entryInfo.pageCfgs
                    // and entryInfo.lotteryCfgs are non-empty. If entryInfo or either list is
                    // null, the exception is caught below, logged, and the fling is reported as
                    // unhandled.
                    if ((turntableView == null || !turntableView.getIsTurning()) &&
                            (turntableLotteryView == null || !turntableLotteryView.getIsTurning()) &&
                            (!TurnTableManager.entryInfo.pageCfgs.isEmpty() &&
                                    !TurnTableManager.entryInfo.lotteryCfgs.isEmpty())) {
                        // Example: a down at x=500 and an up at x=300 with velocityX=-800 gives
                        // 200 > 120 and 800 > 200, so showNextPage runs. The same points reversed
                        // with velocityX=800 run showPrePage.
                        if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                                && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                            // Fling left
                            showNextPage();
                        } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                                && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                            // Fling right
                            showPrePage();
                        } else {
                            // The gesture was too short or too slow to count as a fling.
                            return false;
                        }
                    }
                    // true is also returned when the guard above blocks the change, so a fling
                    // during a spin is consumed without moving the page.
                    return true;
                } catch (Exception e) {
                    MLog.error("TurnTableComponent", "onFling error");
                }
                return false;
            }
        });
        // Returning true for every event, including the first down, makes the flipper receive the
        // whole gesture stream, which the detector needs to recognise flings and taps.
        flipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (toolLayout != null) {
                    toolLayout.dispatchTouchEvent(event);
                }
                detector.onTouchEvent(event);
                return true;
            }
        });


        // Pages report through this callback. Every method forwards to commonUi only when it is
        // non-null, so calls made after tear-down are ignored.
        turnTableCommon = new TurnTableCallback() {
            @Override
            public void showURl(String url) {
                if (commonUi != null) {
                    commonUi.showURl(url);
                }
            }

            @Override
            public void onTurnState(boolean turn) {
                if (commonUi != null) {
                    commonUi.onTurnState(turn);
                }

            }

            @Override
            public void onLotteryEnd(int fast_times) {
                if (commonUi != null) {
                    commonUi.onLotteryEnd(fast_times);
                }
            }

            @Override
            public void showCommonToast(String toast) {
                if (commonUi != null) {
                    commonUi.showCommonToast(toast);
                }
            }

            @Override
            public void hideCommonToast() {
                if (commonUi != null) {
                    commonUi.hideCommonToast();
                }
            }

            @Override
            public void hideAllTips() {
                if (commonUi != null) {
                    commonUi.hideAllTips();
                }
            }

            @Override
            public void onCfgsSelected(int pos) {
                if (commonUi != null) {
                    commonUi.onCfgsSelected(pos);
                }
            }

            @Override
            public void onPageSelected(int page, int curPageCfgIndex, ArrayList<TurnTableEntryInfo.PageCfg> pageCfgs) {
                if (commonUi != null) {
                    commonUi.onPageSelected(page, curPageCfgIndex, pageCfgs);
                }
            }

            @Override
            public void delDiamodNum(long mDiamondCount) {
                if (commonUi != null) {
                    commonUi.delDiamodNum(mDiamondCount);
                }
            }

            @Override
            public void delLotteryCount(int mLotteryCount) {
                if (commonUi != null) {
                    commonUi.delLotteryCount(mLotteryCount);
                }
            }

            @Override
            public boolean checkActivityValid() {
                // checkActivityEnable is used here because an unqualified checkActivityValid()
                // would resolve to this callback method and call itself.
                return checkActivityEnable();
            }
        };
        // initFlipper runs last because it uses turnTableCommon, clickListener, flipper and both
        // arrows, all of which are set above.
        initFlipper();
    }

    private View leftArrow;
    private View rightArrow;
    private ViewFlipper flipper;
    /**
     * Index of the flipper's displayed child: 0 is the lottery page and 1 is TurntableView. It
     * changes only together with a showNext or showPrevious call.
     */
    private int flipperIndex = 0;
    private TurnTableCallback turnTableCommon;
    private TurntableView turntableView;
    private TurntableLotteryView turntableLotteryView;
    private TurnTableService turntableCore;
    /**
     * Kept in the same order as the flipper's children, so pages.get(flipperIndex) is always the
     * page on screen.
     */
    private ArrayList<IFillterPage> pages = new ArrayList<>();
    private GestureDetector detector;

    private View.OnClickListener arrowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == leftArrow) {
                showPrePage();
            } else if (v == rightArrow) {
                showNextPage();
            }
        }
    };

    private void initFlipper() {
        turntableView = new TurntableView(getActivity());
        turntableView.setClickCallback(clickListener);
        turntableView.initView();
        turntableView.setTurnTableCommon(turnTableCommon);

        turntableLotteryView = new TurntableLotteryView(getActivity());
        turntableLotteryView.setClickCallback(clickListener);
        int type = 0;
        // The lottery page is built with type 2 when the shared entry info reports at least 10
        // coupons, and with type 0 otherwise. Example: coupon_qty 12 gives type 2, while 9 or a
        // null entryInfo gives type 0.
        if (TurnTableManager.entryInfo != null && TurnTableManager.entryInfo.coupon_qty >= 10) {
            type = 2;
        }
        turntableLotteryView.initView(type);
        turntableLotteryView.setTurnTableCommon(turnTableCommon);

        pages.add(turntableLotteryView);
        pages.add(turntableView);
        flipper.addView(turntableLotteryView);
        flipper.addView(turntableView);

        turntableCore = CoreManager.getCore(TurnTableService.class);

        // Chooses the first page. If pageCfgs is empty, the view stays on child 0 with both arrows
        // disabled. Otherwise, if lotteryCfgs is empty, it moves to child 1 with both arrows
        // disabled. With both lists present, pageIndex 1 selects child 0 and pageIndex 0 selects
        // child 1. Any other pageIndex selects nothing and leaves both arrows enabled. A null
        // entryInfo falls through to the pageIndex branch.
        if (TurnTableManager.entryInfo != null
                && StringUtils2.empty(TurnTableManager.entryInfo.pageCfgs)) {
            pages.get(0).onSelected(0, true);
            leftArrow.setEnabled(false);
            rightArrow.setEnabled(false);
        } else if (TurnTableManager.entryInfo != null
                && StringUtils2.empty(TurnTableManager.entryInfo.lotteryCfgs)) {
            flipperIndex += 1;
            pages.get(1).onSelected(1, true);
            // No in or out animation has been set on the flipper yet, so this first switch happens
            // without sliding.
            flipper.showNext();
            rightArrow.setEnabled(false);
            leftArrow.setEnabled(false);
        } else {
            if (pageIndex == 1) {
                pages.get(0).onSelected(0, true);
                leftArrow.setEnabled(false);
            } else if (pageIndex == 0) {
                flipperIndex += 1;
                pages.get(1).onSelected(1, true);
                rightArrow.setEnabled(false);
                flipper.showNext();
            }
        }
    }

    /**
     * The four slide animations are created on first use and reused. Each lasts 500 ms and moves
     * by one view width.
     */
    private TranslateAnimation leftInAnim;
    private TranslateAnimation rightOutAnim;
    private TranslateAnimation rightInAnim;
    private TranslateAnimation leftOutAnim;

    private void showNextPage() {
        if (!checkActivityValid()) {
            return;
        }
        // With two pages, moving forward is possible only from index 0.
        if (flipper == null || flipperIndex + 1 >= pages.size()) {
            return;
        }
        if (flipperIndex < 1) {
            if (leftOutAnim == null) {
                // leftOutAnim slides the old page from 0 to -1 widths, out to the left, while
                // rightInAnim brings the new page from +1 width to 0.
                leftOutAnim = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF,
                        -1.0f, Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                leftOutAnim.setDuration(500);
            }
            if (rightInAnim == null) {
                rightInAnim = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF,
                        1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                rightInAnim.setDuration(500);
            }
            flipperIndex += 1;
            flipper.setInAnimation(rightInAnim);
            flipper.setOutAnimation(leftOutAnim);
            flipper.showNext();
            // The index is increased before onSelected, so the newly shown page receives its own
            // index.
            pages.get(flipperIndex).onSelected(flipperIndex, true);
        }
        // The arrows are updated even when no move took place, for example when the view is
        // already at index 1.
        if (flipperIndex == 1) {
            leftArrow.setEnabled(true);
            rightArrow.setEnabled(false);
        }
    }

    private void showPrePage() {
        if (!checkActivityValid()) {
            return;
        }
        if (flipper == null || flipperIndex - 1 >= pages.size()) {
            return;
        }
        // Moving back happens only from index 1. The new page slides in from the left while the
        // old one leaves to the right.
        if (flipperIndex > 0) {
            if (rightOutAnim == null) {
                rightOutAnim = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                rightOutAnim.setDuration(500);
            }
            if (leftInAnim == null) {
                leftInAnim = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF,
                        -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                leftInAnim.setDuration(500);
            }
            flipperIndex -= 1;
            flipper.setInAnimation(leftInAnim);
            flipper.setOutAnimation(rightOutAnim);
            flipper.showPrevious();
            // The index is reduced before onSelected, so the page now on screen gets its own
            // index.
            pages.get(flipperIndex).onSelected(flipperIndex, true);

        }
        if (flipperIndex == 0) {
            leftArrow.setEnabled(false);
            rightArrow.setEnabled(true);
        }
    }

    // ####################  观察者  ######################

    @BusEvent
    public void onQueryTurnTablePropsList(TurnTableToolsEvent mSniperTurnTablePropsListEvent) {
        // Unpacks the event and hands its fields to the overload below.
        onQueryTurnTablePropsList(mSniperTurnTablePropsListEvent.getResult(),
                mSniperTurnTablePropsListEvent.getExtendInfo(), mSniperTurnTablePropsListEvent.getOtherList());
    }


    public void onQueryTurnTablePropsList(long mResult, Map<String, String> mExtendInfo, List<Map<String, String>> mOtherList) {
        // Lists with a non-zero result are dropped, so commonUi only ever sees result 0.
        if (mResult != 0) {
            return;
        }
        if (commonUi != null) {
            commonUi.onQueryTurnTablePropsList(mResult, mExtendInfo, mOtherList);
        }
    }


    /**
     * sync = true matches the three-argument registration of FastTimesCostEvent in the binder.
     */
    @BusEvent(sync = true)
    public void onFastTimes(FastTimesCostEvent mSniperFastTimesCostEvent) {
        onFastTimes(mSniperFastTimesCostEvent.getResult(), mSniperFastTimesCostEvent.getFastTimes(),
                mSniperFastTimesCostEvent.getMoneyNum(), mSniperFastTimesCostEvent.getCostType());
    }


    public void onFastTimes(int result, int fast_times, int money_num, int costType) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("hsj", "Turntable fast_times=" + fast_times + ", money_num=" + money_num + ", costType=" + costType + ", resutl=" + result);
        }
        if (result != 0) {
            if (commonUi != null) {
                commonUi.showCommonToast("抽奖失败，再试试吧！");
            }
            // On failure the view matching costType is told, and then the view on screen is told
            // as well. When both are the same view, it receives onFastTimes only once.
            if (20 == costType && turntableView != null) {
                turntableView.onFastTimes(result, fast_times, money_num, costType);
            } else if (10 == costType && turntableLotteryView != null) {
                turntableLotteryView.onFastTimes(result, fast_times, money_num, costType);
            }
            // Worked case: costType 20 while the lottery page is shown. TurntableView is told by
            // the first branch, and the lottery page is told as well because 10 != 20. With
            // costType 10 on the lottery page, only the first branch runs.
            if (flipperIndex < pages.size()) {
                IFillterPage iFillterPage = pages.get(flipperIndex);
                if (iFillterPage instanceof TurntableView && turntableView != null && 20 != costType) {
                    turntableView.onFastTimes(result, fast_times, money_num, costType);
                } else if (iFillterPage instanceof TurntableLotteryView && turntableLotteryView != null && 10 != costType) {
                    turntableLotteryView.onFastTimes(result, fast_times, money_num, costType);
                }
            }
            return;
        }
        // On success, the service is asked to query the lottery again. Only for costType 20 are
        // fast_times and money_num copied into the shared entryInfo; other cost types leave it
        // unchanged.
        if (turntableCore != null) {
            turntableCore.queryLottery();
        }
        if (20 == costType && TurnTableManager.entryInfo != null) {
            TurnTableManager.entryInfo.fast_times = fast_times;
            TurnTableManager.entryInfo.money_num = money_num;
        }

    }

    /**
     * This handler is subscribed only on the plugin bus named here, not on the default EventBus.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onLottery(LotteryResultEvent lotteryResultEvent) {
        onLottery(lotteryResultEvent.lotteryResult);
    }

    public void onLottery(TurnTableLotteryResult lotteryResult) {
        if (lotteryResult == null) {
            return;
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("hsj", "Turntable lotteryResult=" + lotteryResult.toString());
        }
        // costType 20 goes to TurntableView and 10 goes to the lottery page. Any other type, or a
        // matching view that has already been destroyed, falls through to whichever page is on
        // screen.
        if (lotteryResult.costType == 20 && turntableView != null) {
            turntableView.onLottery(lotteryResult);
        } else if (lotteryResult.costType == 10 && turntableLotteryView != null) {
            turntableLotteryView.onLottery(lotteryResult);
        } else if (flipperIndex < pages.size()) {
            IFillterPage iFillterPage = pages.get(flipperIndex);
            if (iFillterPage instanceof TurntableView && turntableView != null) {
                turntableView.onLottery(lotteryResult);
            } else if (iFillterPage instanceof TurntableLotteryView && turntableLotteryView != null) {
                turntableLotteryView.onLottery(lotteryResult);
            }
        }
        // commonUi always receives the result, whether it succeeded or failed, before any failure
        // message is shown.
        if (commonUi != null) {
            commonUi.onLottery(lotteryResult);
        }
        // Result 0 is a success and shows nothing more. Result 2 opens a dialog whose OK button
        // asks commonUi to open the recharge web page. Result 12 shows a plain OK dialog. Every
        // other value shows a short toast.
        if (lotteryResult.result == 0) {
            return;
        } else if (lotteryResult.result == 2) {
            dialogLinkManager.showDialog(new OkCancelColorDialog("您的红钻不足，请先兑换",
                    "兑换", "取消", true, true, new OkCancelListener() {

                @Override
                public void onOk() {
                    if (commonUi != null) {
                        commonUi.showRechargeWeb();
                    }
                }

                @Override
                public void onCancel() {

                }
            }));
        } else if (lotteryResult.result == 12) {
            dialogLinkManager.showContentOkDialog("对不起" + "\n" + "您的抽奖券不足！", "确定", true, true, null);
        } else {
            Toast toast;
            // Codes 1, 3 and 4 share one message. Any code not listed, for example 9, falls to the
            // default message.
            switch (lotteryResult.result) {
                case 1:
                case 3:
                case 4:
                    toast = Toast.makeText(getContext(), "抽奖失败!换个姿势，再来一次~~", Toast.LENGTH_SHORT);
                    break;
                case 2:
                    toast = Toast.makeText(getContext(), "您的红钻券不足，请先兑换！", Toast.LENGTH_SHORT);
                    break;
                case 5:
                    toast = Toast.makeText(getContext(), "数据库错误", Toast.LENGTH_SHORT);
                    break;
                case 6:
                    toast = Toast.makeText(getContext(), "转盘服务暂时关闭咯，先到别处玩一玩吧~", Toast.LENGTH_SHORT);
                    break;
                case 7:
                    toast = Toast.makeText(getContext(), "网络好像有点问题，请稍后再试试吧~", Toast.LENGTH_SHORT);
                    break;
                case 8:
                    toast = Toast.makeText(getContext(), "麦序错误", Toast.LENGTH_SHORT);
                    break;
                default:
                    toast = Toast.makeText(getContext(), "服务器请求超时", Toast.LENGTH_SHORT);
                    break;
            }
            toast.show();
        }
    }


    @BusEvent
    public void onQueryRedDiamondAmount(BooleanAmountResult mSniperBooleanAmountResult) {
        onQueryRedDiamondAmount(mSniperBooleanAmountResult.getResult(),
                mSniperBooleanAmountResult.getAmount());
    }


    public void onQueryRedDiamondAmount(boolean result, long amount) {
        // After the activity becomes invalid, amount updates are dropped instead of being drawn on
        // a closing view.
        if (!checkActivityValid()) {
            return;
        }
        if (commonUi != null) {
            commonUi.onQueryRedDiamondAmount(result, amount);
        }

    }


    @BusEvent
    public void onJsCallCloseWeb(JsCallCloseWebEvent mSniperJsCallCloseWebEvent) {
        onJsCallCloseWeb();
    }


    public void onJsCallCloseWeb() {
        if (!checkActivityValid()) {
            return;
        }
        if (commonUi != null) {
            commonUi.onJsCallCloseWeb();
        }

    }

    @BusEvent(sync = true)
    public void onLeaveTurnTable(LeaveTurnTableEvent mSniperLeaveTurnTableEvent) {
        // Only runs while the TurntableView page still exists: it destroys that page, nulls it,
        // then dismisses the dialog. A second event finds turntableView null and does nothing. The
        // lottery page is left for onDestroy.
        if (turntableView != null) {
            turntableView.onDestroy();
            turntableView = null;
            if (checkActivityValid()) {
                dismissAllowingStateLoss();
            }
        }
    }

    @BusEvent
    public void onUpdateLottery(LotteryUpdateEvent mSniperLotteryUpdateEvent) {
        if (!checkActivityValid()) {
            return;
        }
        // The coupon count is read from the shared entryInfo, not from the event.
        if (commonUi != null && TurnTableManager.entryInfo != null) {
            commonUi.setLotteryCout(TurnTableManager.entryInfo.coupon_qty);
        }
    }

    @BusEvent
    public void onKickOff(ReasonInfo mSniperReasonInfo) {
        mSniperReasonInfo.getStrReason();
        mSniperReasonInfo.getUReason();
        // Kick-off uses the same tear-down as onLeaveTurnTable, which depends on turntableView
        // still being set.
        if (turntableView != null) {
            turntableView.onDestroy();
            turntableView = null;
            if (checkActivityValid()) {
                dismissAllowingStateLoss();
            }

        }
    }

    @BusEvent(sync = true)
    public void onQueryTurnTableWinBroadcast(ExtendInfoEventM mSniperTurnTableWinBroadcastEvent) {
        onQueryTurnTableWinBroadcast(mSniperTurnTableWinBroadcastEvent.getResult(),
                mSniperTurnTableWinBroadcastEvent.getExtendInfo(), mSniperTurnTableWinBroadcastEvent.getOtherList());
    }


    /**
     * Unlike the props list, results here are forwarded without checking for zero, after only the
     * activity check.
     */
    public void onQueryTurnTableWinBroadcast(long mResult, Map<String, String> mExtendInfo, List<Map<String, String>> mOtherList) {
        if (!checkActivityValid()) {
            return;
        }
        if (commonUi != null) {
            commonUi.onQueryTurnTableWinBroadcast(mResult, mExtendInfo, mOtherList);
        }
    }

    @BusEvent
    public void onConnectivityChange(ConnectivityChangeEvent mSniperConnectivityChangeEvent) {
        onConnectivityChange(mSniperConnectivityChangeEvent.getPreviousState(),
                mSniperConnectivityChangeEvent.getCurrentState());
    }


    public void onConnectivityChange(IConnectivityCore.ConnectivityState previous, IConnectivityCore.ConnectivityState current) {
        if (!checkActivityValid()) {
            return;
        }

        // Only the TurntableView page is told about connectivity changes.
        if (turntableView != null) {
            turntableView.onConnectivityChange(previous, current);
        }

    }

    @BusEvent(sync = true)
    public void refreshWebByShortCutPay(ShortCutPayEvent mSniperShortCutPayEvent) {
        refreshWebByShortCutPay();
    }


    /**
     * The shortcut-pay refresh is forwarded to commonUi only while the activity is valid.
     */
    public void refreshWebByShortCutPay() {
        if (!checkActivityValid()) {
            return;
        }
        if (commonUi != null) {
            commonUi.refreshWebByShortCutPay();
        }
    }

    // #################### Sniper Event Binder Start ####################
    private com.yy.android.sniper.api.event.EventBinder mTurnTableComponentSniperEventBinder;

    /**
     * The binder is created once and reused. Because bindEvent subscribes only while its invoke
     * flag is false, calling this again without an unbind adds no duplicate subscriptions.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mTurnTableComponentSniperEventBinder == null) {
            mTurnTableComponentSniperEventBinder = new TurnTableComponent$$EventBinder();
        }
        mTurnTableComponentSniperEventBinder.bindEvent(this);
    }


    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The binder exists only after onEventBind has run, so an unbind that comes first does
        // nothing.
        if (mTurnTableComponentSniperEventBinder != null) {
            mTurnTableComponentSniperEventBinder.unBindEvent();
        }
    }
    // #################### Sniper Event Binder End ####################


}

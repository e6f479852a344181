/*
 * Screen that shows the user's sign-in record for one month. onCreate wires up the views and the
 * grid adapter, runs reqSignHistory, shows a progress dialog when online, and binds the event
 * binder. A SignHistoryResult event then closes the dialog and, on success, either fills the
 * screen through updateView or shows the no-data state. updateView turns the response into grid
 * cells with caculateCalendar and sizes the grid to fit its rows, and onDestroy unbinds the
 * binder.
 */
package com.yy.mobile.ui.channel;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.model.SignHistoryResult;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.utils.dialog.ProgressDialog2;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveView;
import com.garvato.core.signin.info.SignHistoryRespInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignDetailsActivity extends BaseActivity {
    private static final String TAG = "SignDetailsActivity";

    /**
     * Number of columns per calendar row, one per weekday. It is used both to pad the cells and to
     * count the rows.
     */
    public static final int COW = 7;
    /**
     * The streak count fills %d, and the text is rendered through Html.fromHtml.
     */
    public static final String TITLE_FROMAT = "本轮已连签<font color='#ff8900' size='26px'>%d</font><font color='#333333'/>天";

    /**
     * Takes the year and then the month, exactly as the response gives them.
     */
    public static final String HISTORY_MONTH_FROMAT = "%s年%s月";

    private TextView mTvHistoryTitle;
    private TextView mTvHistoryMonth;
    private TextView mTvHistoryDetail;
    private TextView mTvHistoryRuleTitle;
    private GridView mGridDayOfMonth;

    private DayOfMonthGridAdapter mAdapter;
    private View mRootView;

    private EventBinder mSignDetailsActivitySniperEventBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_details);

        SimpleTitleBar mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitlte(getString(R.string.title_sign_details));
        mTitleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        // mRootView must be found before any result arrives, because updateView reads it.
        mRootView = findViewById(R.id.root);
        reqSignHistory();
        // The dialog is shown only when online. When offline, reqSignHistory has already shown a
        // toast instead.
        if (isNetworkAvailable()) {
            getDialogLinkManager().showDialog(new ProgressDialog2("", true, true, 0, null));
        }
        // The binder is created lazily and bound after the views exist, so onSignHistoryResp can
        // safely update them.
        if (mSignDetailsActivitySniperEventBinder == null) {
            mSignDetailsActivitySniperEventBinder = new SignDetailsActivity$$EventBinder();
        }
        mSignDetailsActivitySniperEventBinder.bindEvent(this);
    }

    @BusEvent(sync = true)
    public void onSignHistoryResp(SignHistoryResult signHistoryResult){
        boolean result = signHistoryResult.getResult();
        SignHistoryRespInfo resp = signHistoryResult.getSignHistory();
        signHistoryResult.getExtendInfo();
        // The dialog is closed for every result, whether it succeeded or failed.
        getDialogLinkManager().dismissDialog();
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onSignHistoryResp result:" + result + "resp:" + resp);
        }
        // A failed result changes nothing on screen beyond closing the dialog.
        if (result) {
            if (resp != null) {
                updateView(resp);
            }else {
                showNoData();
            }
        }
    }

    private void initView() {
        mTvHistoryTitle = (TextView) findViewById(R.id.tv_history_title);
        mTvHistoryMonth = (TextView) findViewById(R.id.tv_history_month);
        mTvHistoryDetail = (TextView) findViewById(R.id.tv_history_rule_details);
        mTvHistoryRuleTitle = (TextView) findViewById(R.id.tv_history_rule_title);
        mGridDayOfMonth = (GridView) findViewById(R.id.grid_day_of_month);

        mAdapter = new DayOfMonthGridAdapter(this);
        mGridDayOfMonth.setAdapter(mAdapter);
    }

    private void updateView(SignHistoryRespInfo resp) {
        if (!mRootView.isShown()) {
            mRootView.setVisibility(View.VISIBLE);
        }
        String histroyTitle = String.format(TITLE_FROMAT, resp.signLongTimesInThisTurn);
        mTvHistoryTitle.setText(Html.fromHtml(histroyTitle));

        // The response year and month are shown as they are, even when zero, whereas
        // caculateCalendar falls back to the current date for values that are not positive.
        String historyMonth = String.format(HISTORY_MONTH_FROMAT, resp.year, resp.month);
        mTvHistoryMonth.setText(historyMonth);
        mTvHistoryDetail.setText(Html.fromHtml(resp.ruleDetail));
        mTvHistoryRuleTitle.setText(Html.fromHtml(resp.ruleTitle));

        List<DayOfMonthGridAdapter.SignDayInfo> data = caculateCalendar(resp);
        mAdapter.setData(data);
        int itemCount = mAdapter.getCount();
        // The row count rounds up: 35 cells give 5 rows, and 36 would give 6. Because
        // caculateCalendar pads to a multiple of COW, the remainder is normally zero.
        int rows = itemCount / COW;
        rows = itemCount % COW > 0 ? rows + 1 : rows;
        ViewGroup.LayoutParams layoutParams = mGridDayOfMonth.getLayoutParams();
        // The height is set explicitly to the row count times the item height plus one divider per
        // row, so the grid is as tall as all of its rows.
        layoutParams.height = (getResources().getDimensionPixelSize(R.dimen.item_height_sign_day)
                + getResources().getDimensionPixelSize(R.dimen.divider_hight)) * rows;
        mGridDayOfMonth.setLayoutParams(layoutParams);
    }

    /**
     * When offline, this shows a network error toast and stops. Otherwise it calls removeUser with
     * the logged-in uid on the MobileLiveView core, if that core is present.
     */
    public void reqSignHistory() {
        if (!isNetworkAvailable()) {
            ToastUtil.showToast(BasicConfig.getInstance().getAppContext(), R.string.network_error);
            return;
        }
        if (CoreManagerBase.getCore(MobileLiveView.class) != null) {
            CoreManagerBase.getCore(MobileLiveView.class).removeUser(getUid());
        }
    }

    private long getUid() {
        return LoginUtil.getUid();
    }

    /**
     * Builds a Sunday-first grid: blank cells before day 1, one cell per day, then blanks to fill
     * out the last row.
     */
    private List<DayOfMonthGridAdapter.SignDayInfo> caculateCalendar(SignHistoryRespInfo resp) {
        Calendar.getInstance();
        List<DayOfMonthGridAdapter.SignDayInfo> data = new ArrayList<DayOfMonthGridAdapter.SignDayInfo>();
        Calendar cal = Calendar.getInstance();
        int curYear = cal.get(Calendar.YEAR);
        int curMonth = cal.get(Calendar.MONTH);
        int showYear = resp.year > 0 ? resp.year: curYear;
        // The response month is 1-based while Calendar.MONTH is 0-based, hence the -1. A zero or
        // negative month falls back to the current month.
        int showMonth = resp.month > 0 ? resp.month - 1: curMonth;
        // Setting the day to 1 makes DAY_OF_WEEK give the weekday of the first of the month.
        cal.set(showYear, showMonth, 1);
        int firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // 当月1号之前的空白格子
        int startBlank = firstDayOfWeek - 1;
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. A month starting on Wednesday (4)
        // therefore gets 3 leading blanks, and a Sunday start gets none.
        for (int i = 0; i < startBlank; i++) {
            data.add(mAdapter.getEmptyInfo());
        }
        // getActualMaximum gives the real month length, for example 28 or 29 for February.
        int curMonthDayCount = cal.getActualMaximum(Calendar.DATE);
        List<Integer> signAtDayOfMonthList = resp.signDays;

        for (int i = 1; i <= curMonthDayCount; i++) {
            DayOfMonthGridAdapter.SignDayInfo dayInfo = new DayOfMonthGridAdapter.SignDayInfo();
            dayInfo.displayType = DayOfMonthGridAdapter.DISPLAY_TYPE_NORMAL;
            dayInfo.isSign = false;
            // The day equal to resp.today shows the today label instead of its number. A today
            // value of 0 or less marks no day.
            if (resp.today > 0 && i == resp.today) {
                dayInfo.dayOfMonth = getString(R.string.display_today);
            } else {
                dayInfo.dayOfMonth = String.valueOf(i);
            }

            // Scans signDays linearly for each day. Duplicates are harmless, but the list must not
            // be null.
            for (int signDay = 0; signDay < signAtDayOfMonthList.size(); signDay++) {
                if (i == signAtDayOfMonthList.get(signDay)) {
                    dayInfo.isSign = true;
                    break;
                }
            }
            data.add(dayInfo);
        }

        // 没有意义的填空内容
        int items = COW - data.size() % COW;
        // Example: 3 blanks plus 31 days make 34 cells, 34 % 7 = 6, and 7 - 6 = 1 blank gives 35.
        // This guard covers the case where the size is already a multiple of 7; there items would
        // be 7 and would add a whole empty row.
        if (data.size() % COW > 0) {
            for (int i = 0; i < items; i ++) {
                data.add(mAdapter.getEmptyInfo());
            }
        }
        return data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding stops further results from reaching a destroyed activity.
        if (mSignDetailsActivitySniperEventBinder != null){
            mSignDetailsActivitySniperEventBinder.unBindEvent();
        }
    }
}

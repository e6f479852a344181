/*
 * Shows the user credits history. After a token is loaded, it clears any history on screen and
 * asks the base class for credits center data; the center callback caches a good response and
 * shows it. When onDetailResult gets a center result, it may show a one-time clear notice and then
 * starts paging history from the beginning. Each history page is parsed in historyCallback,
 * formatted, and handed to handleRecordResult. That method adds groups to the expandable list,
 * stores recordParam for the next page and updates the LoadMoreController. The controller receives
 * list scroll events and footer clicks, and it calls requestHistoryRecords through
 * loadMoreListener.
 */
package com.heytap.uccreditlib.internal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privevik.CreditsHistoryAdapter;
import com.privevik.CreditsUrls;
import com.privevik.ErrorRetryClickListener;
import com.privevik.GroupClickListener;
import com.privevik.ListenerRegistry;
import com.privevik.LoadMoreController;
import com.privevik.ResetInstructionsListener;
import com.privevik.StatusBarHelper;
import com.heytap.nearx.theme1.color.support.v7.app.AlertDialog;
import com.heytap.uccreditlib.R;
import com.heytap.uccreditlib.helper.CreditConstants;
import com.heytap.uccreditlib.helper.CreditsHelper;
import com.heytap.uccreditlib.helper.SPreferenceCommonHelper;
import com.heytap.uccreditlib.parser.CreditsCenterProtocol;
import com.heytap.uccreditlib.parser.CreditsHistoryRecordProtocol;
import com.heytap.uccreditlib.widget.ErrorLoadingView;
import com.heytap.uccreditlib.widget.RefreshFooterView;
import com.heytap.usercenter.accountsdk.UCDispatcherManager;
import com.heytap.usercenter.accountsdk.http.UCRequestCallBack;
import com.platform.usercenter.common.helper.NetInfoHelper;
import com.platform.usercenter.common.lib.utils.UCLogUtil;
import com.platform.usercenter.common.lib.utils.Utilities;

import java.io.UnsupportedEncodingException;

/**
 * 描述：用户积分明细页面
 *
 */
public class UserCreditsHistoryActivity extends AbsCreditsCenterActivity {

    public ExpandableListView listView;
    /**
     * Request parameters for the next history page. They are rebuilt from each response's
     * nextRequestTime and nextIndex, and requestHistoryRecords reads them, so they must be set
     * before any load-more fires.
     */
    public CreditsHistoryRecordProtocol.CreditsRecordParam recordParam;
    public LoadMoreController pagingHelper;
    /**
     * Links the paging controller to requestHistoryRecords; bindViews assigns it as the
     * controller's historyCallback.
     */
    public final LoadMoreController.LoadMoreCallback loadMoreListener = new LoadMoreController
            .LoadMoreCallback() {
        @Override
        public void loadMore() {
            requestHistoryRecords();
        }
    };
    public ErrorLoadingView errorView;
    public CreditsHistoryAdapter adapter;
    public UCRequestCallBack<CreditsHistoryRecordProtocol.CreditsRecordResult> historyCallback;
    /**
     * Sends the list's one scroll listener on to every registered listener. The paging controller
     * is registered here, which lets handleRecordResult detach it later.
     */
    public ListenerRegistry scrollListener;

    /**
     * Posts the current recordParam as JSON to the history API, and the response goes to
     * historyCallback.
     */
    public final void requestHistoryRecords() {
        UCDispatcherManager.getInstance().post(getActivity(), CreditsUrls.getApiUrl(90000003),
                CreditsHistoryRecordProtocol.CreditsRecordParam.toJson(recordParam), historyCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarHelper.reportCreditsStatistics("53301", getActivity());
        UCLogUtil.i("==creditLib sdk==", "UserCreditsHistoryActivity onCreate");

        // Both callbacks are assigned before super.onCreate runs, so they are set before the base
        // class does any of its own setup.
        historyCallback = new UCRequestCallBack() {
            @Override
            public void onReqStart() {

            }

            @Override
            public Object onReqLoading(byte[] bytes) {
                CreditsHistoryRecordProtocol.CreditsRecordResult result = null;

                try {
                    String resultstr = new String(bytes, "utf-8");
                    result = CreditsHistoryRecordProtocol.CreditsRecordResult.fromJson(resultstr);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            public void onReqFinish(Object resultObject) {
                CreditsHistoryRecordProtocol.CreditsRecordResult result = (CreditsHistoryRecordProtocol.CreditsRecordResult) resultObject;
                if (result != null) {
                    // The records are formatted for this context, passing the firstFlag of the
                    // request that produced this response.
                    CreditsHistoryRecordProtocol.CreditsRecordResult.formatData(result, UserCreditsHistoryActivity.this, recordParam.firstFlag);
                    handleRecordResult(result);
                } else {
                    // A null page result is handled one of two ways. If history is already on
                    // screen, the footer shows the network error and hasMore stays true so paging
                    // can be tried again. If nothing is shown yet, the full error view appears
                    // instead.
                    if (adapter != null && adapter.getGroupCount() > 0) {
                        pagingHelper.hasMore = true;
                        pagingHelper.finishLoading(R.string.dialog_net_error_none_net, 0);
                        pagingHelper.setFooterTextResId(17);
                    } else {
                        errorView.setHidden(false);
                        errorView.setType(2);
                        errorView.refreshState();
                    }
                }
            }
        };

        // Callback for the center request, stored in the field inherited from the base class.
        // Parsing and caching happen in onReqLoading and display happens in onReqFinish.
        requestCallback = new UCRequestCallBack() {
            @Override
            public void onReqStart() {
                errorView.showLoading();
            }

            @Override
            public Object onReqLoading(byte[] bytes) {
                CreditsCenterProtocol.CreditsCenterResult result = null;
                try {
                    String resultstr = new String(bytes, "utf-8");
                    result = CreditsCenterProtocol.CreditsCenterResult.fromJson(resultstr);
                    // The raw JSON string is cached next to the parsing step, so the stored copy
                    // is exactly the text the server sent.
                    saveCenterResult(result, resultstr, UserCreditsHistoryActivity.this);
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                }
                return result;

            }

            @Override
            public void onReqFinish(Object resultObject) {
                CreditsCenterProtocol.CreditsCenterResult result = (CreditsCenterProtocol.CreditsCenterResult) resultObject;
                if (result != null) {
                    // A non-null result with a code other than 10000, or without data, goes to
                    // handleError and is also toasted as the message followed by the code.
                    if (result.getResult() == 10000 && result.getData() != null) {
                        showCreditsResult(result);
                    } else {
                        errorView.setHidden(false);
                        handleError(result.getResult(), result.getMessage());
                        Toast.makeText(UserCreditsHistoryActivity.this, result.getMessage() + ", " + result.getResult(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    errorView.setHidden(false);
                    errorView.setType(2);
                }
            }
        };

        super.onCreate(savedInstanceState);
        initAppBar(false, (ExpandableListView) findViewById(R.id.user_credits_listview));

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.color_actionbar_back_normal);
        setAppBarColor(Color.parseColor("#ffffffff"));
        toolbar.setTitle(getTitle());
        errorView.setOnClickListener(new ErrorRetryClickListener(this));
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_user_credits_history_layout, null);
    }

    @Override
    public void bindViews(final View rootView) {
        RelativeLayout balanceHeaderView = (RelativeLayout) getLayoutInflater().inflate(R.layout
                .widget_credits_balance_header_layout, null);
        resetInstructions = (TextView) balanceHeaderView.findViewById(R.id.user_credits_reset_instructions);
        balanceDetail = (TextView) balanceHeaderView.findViewById(R.id.user_credits_balance_detail);
        resetInstructions.setOnClickListener(new ResetInstructionsListener(this));
        listView = (ExpandableListView) findViewById(R.id.user_credits_listview);
        errorView = (ErrorLoadingView) findViewById(R.id.credits_error_loading_view);
        errorView.setBackgroundColor(getResources().getColor(R.color.app_background));
        // As the list's empty view, the error view is what the user sees while the adapter has no
        // rows.
        listView.setEmptyView(errorView);
        listView.setOnGroupClickListener(new GroupClickListener(this));
        scrollListener = new ListenerRegistry();
        listView.setOnScrollListener(scrollListener.createScrollListener());

        pagingHelper = new LoadMoreController();
        pagingHelper.listView = listView;
        pagingHelper.footerView = new RefreshFooterView(this);
        // The footer and header are added before setAdapter, because older ListView versions
        // reject header or footer views added after an adapter is set.
        pagingHelper.listView.addFooterView(pagingHelper.footerView);
        pagingHelper.listView.invalidate();
        pagingHelper.historyCallback = loadMoreListener;
        // The paging controller gets scroll events only through this registry.
        scrollListener.addListener(pagingHelper);
        pagingHelper.footerView.setOnClickListener(pagingHelper.clickListener);

        listView.addHeaderView(balanceHeaderView);
        adapter = new CreditsHistoryAdapter(this, listView);
        listView.setAdapter(adapter);
    }

    @Override
    public void onTokenLoaded(String token) {
        // When offline, no request is made and the error view is switched to type 2 instead.
        if (NetInfoHelper.isConnectNet(this)) {
            errorView.showLoading();
            // The groups, the date index and the child count are cleared before refetching, so a
            // reload does not add a second copy of the history.
            if (adapter != null && !adapter.isEmpty()) {
                if (adapter.groupsByDate != null) {
                    adapter.groupsByDate.clear();
                }
                if (!Utilities.isNullOrEmpty(adapter.groups)) {
                    adapter.groups.clear();
                }
                adapter.childTotal = 0;
                adapter.notifyDataSetChanged();
            }

            super.requestCreditsCenter(token);
        } else {
            errorView.setType(2);
            errorView.refreshState();
        }
    }

    @Override
    public void onDetailResult(CreditsCenterProtocol.CreditsCenterResult result) {
        // The clear notice is shown at most once per userName, because the flag is stored in
        // preferences right after the dialog is shown. saveCenterResult calls
        // clearCreditClearNotifySet on each good center response.
        String tips = result.getClearNotification();
        if (!TextUtils.isEmpty(tips) && !SPreferenceCommonHelper.hasShowClearNodifiedAlready(getApplicationContext(), userName) && !isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(tips).setPositiveButton(R.string.activity_login_more_error_sure, null);
            if (!isFinishing()) {
                builder.show();
                StatusBarHelper.reportCreditsStatistics("53303", getActivity());
                SPreferenceCommonHelper.markCreditsClearNotifyFlag(getApplicationContext(), userName);
            }
        }
        String token = CreditsHelper.getToken(getActivity(), CreditConstants.APP_CODE);
        if (!TextUtils.isEmpty(token)) {
            // The first page uses request time 0, index 0 and firstFlag true. Later pages are
            // built from the previous response in handleRecordResult.
            recordParam = CreditsHistoryRecordProtocol.CreditsRecordParam.buildParam(this, token, 0L, 0, true);
            UCDispatcherManager.getInstance().post(getActivity(), CreditsUrls.getApiUrl(90000003), CreditsHistoryRecordProtocol.CreditsRecordParam.toJson(recordParam), historyCallback);
        } else {
            reSignin();
        }
    }

    public final void saveCenterResult(CreditsCenterProtocol.CreditsCenterResult result, String resultstr, Context context) {
        // Only a response with code 10000 and data is cached, so a failed response never
        // overwrites the stored detail.
        if (result != null && result.getResult() == 10000 && result.getData() != null) {
            SPreferenceCommonHelper.clearCreditClearNotifySet(context);
            SPreferenceCommonHelper.setKeyCreditsDetailResult(context, resultstr);
        }
    }

    @Override
    public void loadCachedDetail() {
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_credits_history, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Clearing requestCallback before super.onDestroy drops this activity's reference to the
        // anonymous callback, which itself refers back to the activity.
        requestCallback = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.credits_history_menu) {
            startActivity(new Intent(this, CreditsInstructionsActivity.class));
        } else if (android.R.id.home == item.getItemId()) {
            finish();
        }
        // Both handled items still fall through to super, and its return value is what gets
        // returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends a parsed history page down one path according to its result code. Codes 10000 and
     * 10203 add records and move paging forward. Codes 10205 and 10206 show the no-records
     * message. Code 10204 shows an error, either full-screen or in the footer. Any other code goes
     * to handleError.
     */
    public final void handleRecordResult(CreditsHistoryRecordProtocol.CreditsRecordResult result) {
        if (result == null) {
            return;
        }

        int errorCode = result.getResult();
        boolean hasMore;

        switch (errorCode) {
            case 10000:
            case 10203:
                errorView.setHidden(true);
                boolean isFirstLoad = result.isFirstLoad;
                boolean autoLoadNext = result.autoLoadNext;
                // When autoLoadNext is set, the page's groups are added without calling
                // notifyDataSetChanged here, and the next page is posted at once using the
                // response's next time and index.
                if (autoLoadNext) {
                    adapter.addGroups(result.recordData);
                    String token = CreditsHelper.getToken(getActivity(), CreditConstants.APP_CODE);
                    if (!TextUtils.isEmpty(token)) {
                        recordParam = CreditsHistoryRecordProtocol.CreditsRecordParam.buildParam(this, token, result.nextRequestTime, result.nextIndex, false);

                        String url = CreditsUrls.getApiUrl(90000003);
                        String params = CreditsHistoryRecordProtocol.CreditsRecordParam.toJson(recordParam);
                        UCDispatcherManager.getInstance().post(getActivity(), url, params, historyCallback);
                    } else {
                        reSignin();
                    }

                } else {
                    if (isFirstLoad) {
                        errorView.setHidden(true);
                        // On the first load, code 10203 with no records switches the error view to
                        // the no-records message.
                        if (errorCode == 10203 && Utilities.isNullOrEmpty(result.recordData)) {
                            errorView.setType(1);
                            errorView.setMessage(R.string.user_credits_history_none_record_error);
                        }
                    }
                    // recordParam is moved forward before the groups are added, so any later
                    // load-more asks for the page after this one. Without a token the user is sent
                    // to sign in and nothing is added.
                    String token = CreditsHelper.getToken(getActivity(), CreditConstants.APP_CODE);
                    if (!TextUtils.isEmpty(token)) {
                        recordParam = CreditsHistoryRecordProtocol.CreditsRecordParam.buildParam(this, token, result.nextRequestTime, result.nextIndex, false);
                    } else {
                        reSignin();
                        return;
                    }

                    int statisticsGroupNum;
                    CreditsHistoryAdapter adapter = this.adapter;
                    adapter.addGroups(result.recordData);
                    adapter.notifyDataSetChanged();

                    // Every group is expanded after each page, including groups that came from
                    // earlier pages.
                    for (statisticsGroupNum = 0; statisticsGroupNum <= adapter.getGroupCount() - 1; ++statisticsGroupNum) {
                        this.listView.expandGroup(statisticsGroupNum);
                    }

                    hasMore = result.hasMore;
                    // The controller's hasMore follows the server, and loading is cleared so
                    // another load-more can start.
                    this.pagingHelper.hasMore = hasMore;
                    this.pagingHelper.loading = false;
                    if (this.pagingHelper.footerView != null) {
                        this.pagingHelper.footerView.setIdle();
                    }
                    if (this.pagingHelper.footerView != null) {
                        if (!this.pagingHelper.hasMore) {
                            this.pagingHelper.footerView.setFooterText(18);
                        } else {
                            this.pagingHelper.footerView.setFooterText(19);
                        }
                    }
                    // With no pages left and fewer than 5 rows in total (children plus groups),
                    // paging is detached and the footer removed. For example, 1 group with 3
                    // children gives 3 + 1 = 4, so the footer goes. 2 groups with 3 children give
                    // 5, so the footer stays.
                    if (!hasMore) {
                        statisticsGroupNum = adapter.childTotal + adapter.getGroupCount();
                        if (statisticsGroupNum < 5) {
                            scrollListener.removeListener(this.pagingHelper);
                            listView.removeFooterView(this.pagingHelper.footerView);
                        }
                    }
                }
                break;
            case 10205:
            case 10206:
                // These codes set the no-records message without changing whether the error view
                // is hidden.
                errorView.setType(1);
                errorView.setMessage(R.string.user_credits_history_none_record_error);
                break;
            case 10204:
                // On the first page the server message is shown full-screen. On a later page,
                // hasMore is forced to true and loading is cleared, so the footer shows the
                // network error and another load can start.
                if (result.isFirstLoad) {
                    errorView.setHidden(false);
                    errorView.setType(1);
                    errorView.setMessage(result.getResultMsg());
                } else {
                    pagingHelper.hasMore = true;
                    pagingHelper.loading = false;
                    if (pagingHelper.footerView != null) {
                        pagingHelper.footerView.setTextWithDrawable(R.string.dialog_net_error_none_net, 0);
                    }
                    pagingHelper.footerView.setFooterText(17);
                }
                break;
            default:
                // Unlisted codes hide the error view here and leave the handling to handleError
                // with the server's code and message.
                errorView.setHidden(true);
                handleError(result.getResult(), result.getResultMsg());
                break;
        }

    }
}

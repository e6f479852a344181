/*
 * Runs the search screen: typed text, the input hint, suggestions, hot words and history entries
 * all end in searchKeyword, which stores history, sets the binding state to 3 and asks
 * SearchViewModel to search. Results come back through the view model's feeds LiveData to
 * onSearchResult, which replaces or appends rows and sets state 2, or 4 when empty. Suggestions
 * set state 1, and a cleared keyword or failed search returns to 0. Further pages load through the
 * refresh layout's footer, and each exposed result row is reported with lastKeyword through
 * RecyclerExposureHelper.
 */
package com.coloros.yoli.maintab.ui;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import color.support.v7.app.AlertDialog;

import com.calvofen.support.dialog.app.ColorRotatingSpinnerDialog;
import com.coloros.mid_kit.common.ThreadHelper;
import com.coloros.mid_kit.common.network.NetworkResponseHeader;
import com.coloros.mid_kit.common.network.result.NetworkResult;
import com.coloros.yoli.R;
import com.coloros.yoli.analytics.EventReporter3;
import com.coloros.yoli.analytics.SearchEventReporter;
import com.coloros.yoli.databinding.ActivitySearchBinding;
import com.coloros.yoli.detail.ComeFromType;
import com.coloros.yoli.detail.DetailInfoFactory;
import com.coloros.yoli.maintab.adapter.HistoryWordAdapter;
import com.coloros.yoli.maintab.adapter.HotWordAdapter;
import com.coloros.yoli.maintab.adapter.ResultAdapter;
import com.coloros.yoli.maintab.adapter.SuggestAdapter;
import com.coloros.yoli.maintab.bean.FeedsListResult;
import com.coloros.yoli.maintab.bean.LiveDataWrapper;
import com.coloros.yoli.maintab.bean.OnItemClickListener;
import com.coloros.yoli.maintab.bean.SearchWordItem;
import com.coloros.yoli.maintab.bean.SuggestionItem;
import com.coloros.yoli.maintab.bean.WordListBean;
import com.coloros.yoli.maintab.pojo.FeedsVideoInterestInfo;
import com.coloros.yoli.maintab.view.RecycleViewFooter;
import com.coloros.yoli.maintab.viewModel.SearchViewModel;
import com.coloros.yoli.network.VideoApi;
import com.coloros.yoli.utils.DialogUtils;
import com.coloros.yoli.utils.KeyboardUtils;
import com.coloros.yoli.utils.StatusBarUtils;
import com.oppo.browser.common.log.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements EditText.OnEditorActionListener {
    private static final String TAG = "SearchActivity";

    private ActivitySearchBinding binding;
    private SearchViewModel viewModel;

    private EditText searchInput;
    private String darkWord;

    private SuggestAdapter suggestAdapter;
    private ResultAdapter resultAdapter;
    private HotWordAdapter hotWordAdapter;
    private HistoryWordAdapter historyWordAdapter;

    private RefreshLayout refreshLayout;
    private Dialog loadingDialog;

    /**
     * Set by searchKeyword before each request and used by the exposure and click reports, so
     * those reports name the most recent search.
     */
    private String lastKeyword;

    private ArrayDeque<Integer> pendingPositions = new ArrayDeque<>(10);
    private RecyclerExposureHelper exposureHelper;
    ExposureTracker.ExposureListener exposureListener = new ExposureTracker.ExposureListener() {
        @Override
        public void onItemExposure(int position) {
            // The listener exists from construction, before onCreate creates the adapter, so a
            // null adapter or a position without an item is ignored.
            if (resultAdapter == null) {
                return;
            }

            FeedsVideoInterestInfo feedsVideoInterestInfo = resultAdapter.getItem(position);
            if (feedsVideoInterestInfo == null) {
                return;
            }

            int line = position / 8;

            Logger.debug(TAG, "item exposure:%d, stat succ", position);
            SearchEventReporter.reportItemExposure(SearchActivity.this, lastKeyword, feedsVideoInterestInfo.getTitle(), feedsVideoInterestInfo.getArticleId(), feedsVideoInterestInfo.getCategory(), position, line, feedsVideoInterestInfo.getTitle(), feedsVideoInterestInfo.getStatisticsName());
        }
    };
    /**
     * Condition supplied by RecyclerExposureHelper.defaultCondition and passed with the listener
     * to the helper in onCreate.
     */
    ExposureTracker.ExposureCondition exposureCallback = RecyclerExposureHelper.defaultCondition();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySearchBinding) DataBindingUtil.setContentView(this, R.layout.activity_search);
        StatusBarUtils.initStatusBar(this);
        View root = binding.getRoot();
        searchInput = (EditText) binding.getRoot().findViewById(R.id.search_input);
        searchInput.setOnEditorActionListener(this);

        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);

        // Dark word passed by start(); null when the activity is launched without that extra.
        darkWord = getIntent().getStringExtra("dark_word_key");

        // Observers are registered against this activity, so they receive values only while it is
        // at least started and are removed when it is destroyed.
        viewModel.getSuggestionsLiveData().observe(this, this::onHotWordsLoaded);
        viewModel.setSearchEditText(searchInput);
        viewModel.bindSearchView();
        viewModel.getSuggestionItemsLiveData().observe(this, this::onSuggestionsLoaded);
        viewModel.getKeywordLiveData().observe(this, this::onKeywordCleared);
        viewModel.getFeedsLiveData().observe(this, this::onSearchResult);
        // The fill action only puts the suggestion into the box and sets state 0; the item action
        // also runs a search. Neither clears the result list, unlike onClickSearch.
        suggestAdapter = new SuggestAdapter(new SuggestionClickListener() {
            @Override
            public void onFillClick(SuggestionItem item) {
                //填入搜索栏，不联网
                viewModel.fillSearchText(item.getSuggestion());
                binding.setState(0);

                SearchEventReporter.reportSuggestionFill(SearchActivity.this, item.getSuggestion(), item.getKeyword(), item.getSuggestion());
            }

            @Override
            public void onItemClick(SuggestionItem item) {
                //填入搜索栏，联网
                viewModel.fillSearchText(item.getSuggestion());
                searchKeyword(item.getSuggestion());

                SearchEventReporter.reportSuggestionClick(SearchActivity.this, item.getSuggestion(), item.getKeyword());
            }
        });
        resultAdapter = new ResultAdapter(new SearchResultClickListener() {
            @Override
            public void onItemClick(FeedsVideoInterestInfo item, int position) {
                // The position reported here comes from resultAdapter.indexOf(item), while the
                // video-click report below uses the adapter position passed in.
                SearchEventReporter.reportItemClick(SearchActivity.this, lastKeyword, item.getTitle(), item.getArticleId(), item.getFormId(), resultAdapter.indexOf(item), "");
                DetailInfoFactory.openDetail(SearchActivity.this, item, ComeFromType.COME_FROM_TYPE_SEARCH, false);

                EventReporter3.reportVideoClick(SearchActivity.this, "shortVideo", item.getArticleId(), item.getFormId(), item.getTitle(), position + "", "searchPage", "videoSearch", 0, "click",  "portrait");
                VideoApi.getInstance().report(item, "detail");
            }
        });
        binding.suggestList.setAdapter(suggestAdapter);
        binding.resultList.setAdapter(resultAdapter);
        binding.resultList.setLayoutManager(new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false));

        hotWordAdapter = new HotWordAdapter(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item) {
                handleKeyword(view, (String) item);
            }

            public void handleKeyword(View view, String keyword) {
                viewModel.fillSearchText(keyword);
                searchKeyword(keyword);

                SearchEventReporter.reportHotWordClick(view.getContext(), keyword);
            }
        });
        // Hot words and history both show in two-column grids.
        binding.hotWordList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.hotWordList.setAdapter(hotWordAdapter);

        // Built after the result list has its adapter and layout manager; reset in onDestroy.
        exposureHelper = new RecyclerExposureHelper(binding.resultList, exposureListener, exposureCallback);

        historyWordAdapter = new HistoryWordAdapter(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item) {
                handleKeyword(view, (String) item);
            }

            public void handleKeyword(View view, String keyword) {
                viewModel.fillSearchText(keyword);
                searchKeyword(keyword);

                SearchEventReporter.reportHistoryClick(SearchActivity.this, keyword);
            }
        });
        binding.historyList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.historyList.setAdapter(historyWordAdapter);

        refreshLayout = (RefreshLayout) root.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new RecycleViewFooter(this));

        // Each load-more request registers a new observer through a LiveDataWrapper over the same
        // feeds LiveData that onSearchResult observes, so a page reaches both: onSearchResult
        // appends it when the header marks it as load-more, and this observer passes the outcome
        // to layout.d.
        refreshLayout.setOnLoadMoreListener(layout -> {
            viewModel.loadMoreFeeds(this::logError);

            final long startTime = System.currentTimeMillis();
            new LiveDataWrapper(viewModel.getFeedsLiveData()).observe(this, new Observer<FeedsListResult>() {
                @Override
                public void onChanged(FeedsListResult result) {
                    handleFeeds(result);
                }

                public void handleFeeds(FeedsListResult result) {
                    // Success is decided by FeedsResultChecker; elapsed time is measured from when
                    // the load-more request was sent.
                    boolean success = FeedsResultChecker.isSuccess(result);

                    long duration = System.currentTimeMillis() - startTime;
                    runOnUiThread(() -> {
                        // canLoadMore is consulted only on success; a failed load always passes
                        // false.
                        boolean canLoadMore = success ? SearchActivity.canLoadMore(result) : false;
                        // The delay passed to layout.d keeps the total at least 300 ms: a reply
                        // after 120 ms passes 180, and one after 300 ms or more passes 0.
                        if (duration > 300) {
                            layout.d(0, success, canLoadMore);
                        } else {
                            layout.d((int) (300 - duration), success, canLoadMore);
                        }
                    });
                }
            });
        });
        binding.setLoadingHandler(new LoadingHandler() {
            @Override
            public void showLoading(View view) {
                // Each show replaces loadingDialog; createLoadingDialog returns null when the
                // activity is below CREATED, and dismissLoading then passes that null on.
                loadingDialog = createLoadingDialog();
            }

            @Override
            public void dismissLoading(View view) {
                dismissDialog(loadingDialog);
            }
        });
        setupViews();
        ThreadHelper.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 200);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action triggers a search, through the same path as the search button;
        // returning false leaves the event unconsumed for the editor's own handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onClickSearch(null);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        exposureHelper.reset();
    }

    /**
     * Reads the result list: null or empty returns true, fewer than 10 items returns true, and 10
     * or more returns false; for example, 7 items gives true and 12 gives false.
     */
    public static boolean canLoadMore(FeedsListResult result) {
        List<FeedsVideoInterestInfo> items = (List<FeedsVideoInterestInfo>) result.second;

        if (items != null && !items.isEmpty()) {
            return items.size() >= 10 ? false : true;
        } else {
            return true;
        }
    }

    private void logError(Throwable e) {
        Logger.error(TAG, "", e);
    }

    private Dialog createLoadingDialog() {
        // State order is DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED, so this returns null
        // only before onCreate or after destruction.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return null;
        }

        ColorRotatingSpinnerDialog progressDialog = new ColorRotatingSpinnerDialog(this);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setTitle("加载中...");

        DialogUtils.showDialog(this, progressDialog);

        return progressDialog;
    }

    private void dismissDialog(Dialog dialog) {
        DialogUtils.dismissDialog(this, dialog);
    }

    /**
     * Only an empty keyword acts: state 1 drops back to 0 and suggestions are cleared; any other
     * state is kept.
     */
    private void onKeywordCleared(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            if (binding.getState() == 1) {
                binding.setState(0);
            }
            suggestAdapter.clear();
        }
    }

    private void onSearchResult(FeedsListResult result) {
        hideKeyboard();

        // The load-more flag travels in the response header's extras map under isLoadMore; no
        // value, or any value other than true ignoring case, means a fresh result.
        NetworkResponseHeader header = (NetworkResponseHeader) result.first;
        Map headers = (Map) header.extras;
        boolean isLoadMore = false;
        String tmp = (String) headers.get("isLoadMore");
        if (tmp != null && tmp.equalsIgnoreCase("true")) {
            isLoadMore = true;
        }

        List<FeedsVideoInterestInfo> items = (List<FeedsVideoInterestInfo>) result.second;

        // A null or empty list sets state 4 without touching the adapter, so earlier rows stay in
        // it; otherwise rows are appended for load-more or replaced, then state 2 is set.
        if (items == null || items.isEmpty()) {
            binding.setState(4);
        } else {
            if (isLoadMore) {
                resultAdapter.addData(items);
            } else {
                resultAdapter.setData(items);
            }
            binding.setState(2);
        }
    }

    public void showKeyboard() {
        KeyboardUtils.setKeyboardVisible(this, searchInput, true);
    }

    public void hideKeyboard() {
        KeyboardUtils.setKeyboardVisible(this, searchInput, false);
    }

    /**
     * Every suggestion result switches to state 1, even when its list is null or empty;
     * joinKeywords only builds the debug log text.
     */
    private void onSuggestionsLoaded(NetworkResult<List<SuggestionItem>> result) {
        List<SuggestionItem> items = result.second;
        Logger.debug(TAG, "str:%s", joinKeywords(items));
        suggestAdapter.setItems(items);
        binding.setState(1);
    }

    /**
     * Suggestions are concatenated with no separator; null or empty gives an empty string.
     */
    private String joinKeywords(List<SuggestionItem> items) {
        if (items == null || items.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (SuggestionItem item : items) {
            sb.append(item.getSuggestion());
        }
        return sb.toString();
    }

    private void onHotWordsLoaded(NetworkResult<List<String>> result) {
        // A null result or list is ignored; a cached list is still shown, but also asks the view
        // model to refresh suggestions.
        if (result == null || result.second == null) {
            return;
        }

        if (result.isFromCache()) {
            viewModel.refreshSuggestions();
        }
        List<String> hotWords = result.second;
        WordListBean wordList = new WordListBean();
        wordList.setList(hotWords);
        // The same list goes to the binding and, as SearchWordItem entries, to the hot-word
        // adapter.
        binding.setHotWords(wordList);

        hotWordAdapter.setData(SearchWordItem.fromList(hotWords));
    }

    /**
     * Launcher for this screen; the dark word arrives in onCreate under dark_word_key.
     */
    public static void start(Activity activity, String darkWord) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("dark_word_key", darkWord);
        activity.startActivity(intent);
    }

    private void setupViews() {
        binding.setDarkWord(darkWord);
        binding.setActivity(this);
        refreshHistory();
    }

    /**
     * History is loaded twice, once for the binding and once for the adapter, so both reflect the
     * store at call time.
     */
    private void refreshHistory() {
        WordListBean wordList = new WordListBean();
        wordList.setList(viewModel.loadSearchHistory());
        binding.setHistoryWords(wordList);

        historyWordAdapter.updateData(SearchWordItem.fromList(viewModel.loadSearchHistory()));
    }

    public void onClickSearch(View v) {
        // With an empty box the hint becomes the keyword and is written into the box, and the
        // search is reported as a hint search instead of an input search.
        Pair<String, Boolean> pair = getSearchInput();
        String keyword = pair.first;
        boolean fromEdit = pair.second;

        // Empty or whitespace-only keywords, for example three spaces, do nothing.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return;
        }

        if (!fromEdit) {
            viewModel.fillSearchText(keyword);
        }

        // Only this path clears old results before searching; suggestion, hot-word and history
        // taps search without clearing.
        resultAdapter.clear();
        searchKeyword(keyword);
        if (fromEdit) {
            SearchEventReporter.reportInputSearch(this, keyword);
        } else {
            SearchEventReporter.reportHintSearch(this, keyword);
        }
    }

    private void searchKeyword(String keyword) {
        // History is saved and redrawn before the request so the new keyword shows at once; on
        // failure a network toast appears and state returns to 0.
        viewModel.saveSearchHistory(keyword);
        refreshHistory();
        binding.setState(3);
        lastKeyword = keyword;
        viewModel.search2(keyword, throwable -> {
            Toast.makeText(SearchActivity.this, R.string.no_network_tip, Toast.LENGTH_SHORT).show();
            binding.setState(0);
        });
    }

    /**
     * first is the keyword; second is true when it was typed rather than taken from the hint.
     */
    private Pair<String, Boolean> getSearchInput() {
        String keyword = searchInput.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            return new Pair<>(searchInput.getHint().toString(), false);
        }
        return new Pair<>(keyword, true);
    }

    public void onClickClearHistory(View v) {
        createClearHistoryDialog().show();
    }

    private void clearHistory() {
        viewModel.clearSearchHistory();
        refreshHistory();
    }

    private Dialog createClearHistoryDialog() {
        Dialog dialog = new AlertDialog.Builder(this)
                .setDeleteDialogOption(2)
                .setNeutralButton(R.string.clear_all_his_search, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // History size is read before clearing, so the report carries the count
                        // being removed; a null history counts as 0.
                        List<String> list = viewModel.loadSearchHistory();
                        int size = list != null ? list.size() : 0;
                        SearchEventReporter.reportClearHistory(SearchActivity.this, size);
                        clearHistory();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        return dialog;
    }
}

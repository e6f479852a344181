/*
 * Backs a search screen with four flows: a suggestion list loaded by SearchRepository on creation,
 * live suggestions requested as the user types, paged keyword search results, and a search history
 * kept as JSON in AppPrefs. Paging shares keyword, offset and pendingFeedsParams between
 * searchInto, loadMoreInto and the converter toFeedsInfo. offset and pendingFeedsParams are only
 * touched under the instance lock. bindSearchView and fillSearchText both use the EditText given
 * to setSearchEditText, so that call must come first; fillSearchText does nothing without it.
 */
package com.coloros.yoli.maintab.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.coloros.mid_kit.common.network.NetworkResponseHeader;
import com.coloros.mid_kit.common.network.result.NetworkResult;
import com.coloros.yoli.maintab.repository.SearchRepository;
import com.coloros.yoli.maintab.bean.FeedsListResult;
import com.coloros.yoli.maintab.bean.SearchInput;
import com.coloros.yoli.maintab.bean.SuggestionItem;
import com.coloros.yoli.maintab.error.ResponseBizFailException;
import com.coloros.yoli.maintab.pojo.FeedsVideoInterestInfo;
import com.coloros.yoli.maintab.webservice.pb.PbSuggestionResult;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.coloros.yoli.stat.AppPrefs;
import com.coloros.yoli.utils.JsonListUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.oppo.browser.common.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SearchViewModel extends AndroidViewModel {
    private static final String TAG = SearchViewModel.class.getSimpleName();

    private SearchRepository searchRepo;
    private MutableLiveData<NetworkResult<List<String>>> suggestionsLiveData;
    private MutableLiveData<NetworkResult<List<SuggestionItem>>> suggestionItemsLiveData;
    private MutableLiveData<FeedsListResult> feedsLiveData;
    private MutableLiveData<String> keywordLiveData;

    private Context appContext;

    /**
     * keyword and offset are the paging state shared by searchInto and loadMoreInto. offset
     * restarts at 0 on each new search, and toFeedsInfo replaces it with the server's value of the
     * latest request.
     */
    private String keyword;
    private int offset = 0;
    /**
     * Request map of the latest feeds request; only its response may update offset. Guarded by this.
     */
    private Map<String, String> pendingFeedsParams;

    /**
     * Holds text set programmatically by fillSearchText; extractInput matches it once and then
     * marks it consumed.
     */
    private SearchInput searchInput;
    private EditText searchEditText;

    public void setSearchEditText(EditText searchEditText) {
        this.searchEditText = searchEditText;
    }

    /**
     * For example, fillSearchText("cat") sets the text, moves the cursor to its end and records
     * "cat". When the debounced change event for "cat" arrives, extractInput turns it into an
     * empty string, so keywordLiveData receives "" and no suggestion request is made. Empty or
     * null keys are ignored.
     */
    public void fillSearchText(String key) {
        if (searchEditText != null && !TextUtils.isEmpty(key)) {
            searchEditText.setText(key);
            searchEditText.setSelection(key.length());
            searchInput = new SearchInput(key);
        }
    }

    public void bindSearchView() {
        bindSearchInput(searchEditText, suggestionItemsLiveData, keywordLiveData);
    }

    public SearchViewModel(Application application) {
        super(application);
        searchRepo = new SearchRepository(application);
        suggestionsLiveData = new MutableLiveData<>();

        suggestionItemsLiveData = new MutableLiveData<>();
        feedsLiveData = new MutableLiveData<FeedsListResult>();
        keywordLiveData = new MutableLiveData<>();
        appContext = application;
        load();
    }

    public MutableLiveData<NetworkResult<List<SuggestionItem>>> getSuggestionItemsLiveData() {
        return suggestionItemsLiveData;
    }

    public MutableLiveData<String> getKeywordLiveData() {
        return keywordLiveData;
    }

    public MutableLiveData<FeedsListResult> getFeedsLiveData() {
        return feedsLiveData;
    }

    public void search2(String key, Consumer<Throwable> onError) {
        searchInto(feedsLiveData, onError, key);
    }

    public void loadMoreFeeds(Consumer<Throwable> onError) {
       loadMoreInto(feedsLiveData, onError);
    }

    public void load() {
        searchRepo.load(suggestionsLiveData, this::logSearchError, null);
    }

    public void refreshSuggestions() {
        searchRepo.refresh(suggestionsLiveData, this::logSearchError, null);
    }

    public MutableLiveData<NetworkResult<List<String>>> getSuggestionsLiveData() {
        return suggestionsLiveData;
    }

    private void logSearchError(Throwable throwable) {
        Logger.d(TAG, "", throwable);
    }

    public List<String> loadSearchHistory() {
        String historyJson = AppPrefs.getSearchHistory();
        return JsonListUtils.parseStringList(historyJson);
    }

    public void clearSearchHistory() {
        AppPrefs.setSearchHistory("");
    }

    /**
     * History is kept newest first. A null parse result starts a new one-entry list. A keyword
     * already present is not moved, and in that case nothing is written back.
     */
    public void saveSearchHistory(String keyword) {
        List<String> history = JsonListUtils.parseStringList(AppPrefs.getSearchHistory());
        if (history == null) {
            history = new ArrayList<>();
            history.add(keyword);
            AppPrefs.setSearchHistory(JsonListUtils.toJsonString(history));
            return;
        }

        // When the list holds 10 entries, offset is 1 and index 9 is removed, so the prepended
        // keyword keeps the size at 10. This local offset shadows the paging field and does not
        // change it.
        if (history.size() >= 10) {
            int offset = history.size() - 10 + 1;
            for (int i = 0; i < offset; i++) {
                history.remove(9 - i);
            }
        }
        if (!containsKeyword(history, keyword)) {
            history.add(0, keyword);
            AppPrefs.setSearchHistory(JsonListUtils.toJsonString(history));
        }

    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null keyword matches a null entry.
     */
    private boolean containsKeyword(List<String> keywords, String keyword) {
        if (keywords == null || keywords.isEmpty()) {
            return false;
        }
        boolean result = false;
        for (String k : keywords) {
            if (TextUtils.equals(k, keyword)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Resetting offset and pendingFeedsParams under the lock makes the first page start at 0. It
     * also stops a still-running earlier request from writing its offset, because that request's
     * map no longer matches pendingFeedsParams.
     */
    public void searchInto(MutableLiveData<FeedsListResult> result, Consumer<Throwable> onError, String key) {
        synchronized (this) {
            offset = 0;
            pendingFeedsParams = null;
        }
        keyword = key;

        requestFeeds(key, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result::setValue, onError);
    }

    /**
     * Reuses the keyword of the last searchInto and the offset saved from the latest response.
     * Without a prior searchInto, the keyword sent is null.
     */
    public void loadMoreInto(MutableLiveData<FeedsListResult> result, Consumer<Throwable> onError) {

        requestFeeds(keyword, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result::setValue, onError);
    }

    public void bindSearchInput(TextView input, MutableLiveData<NetworkResult<List<SuggestionItem>>> suggestionItemsResult, MutableLiveData<String> keywordResult) {

        // Debounce waits for 200 ms of quiet typing, so only the last text of a burst is used. The
        // text watcher is attached on the main thread, and the steps after observeOn(io) run in
        // the background, which is why keywordResult uses postValue.
        RxTextView.textChangeEvents(input)
                .debounce(200L, TimeUnit.MILLISECONDS)
                .map(event -> extractInput(event))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .filter((Predicate<String>) text -> {
                    // Every extracted text, empty included, is posted so observers see the current
                    // keyword; only non-empty text goes on to a suggestion request.
                    keywordResult.postValue(text);
                    return !TextUtils.isEmpty(text);
                })
                .flatMap((Function<String, ObservableSource<NetworkResult<List<SuggestionItem>>>>) keyword -> {
                    // A failed request is replaced by an empty stream, so one network error drops
                    // that result instead of ending the text-change subscription.
                    return requestSuggestions(keyword).toObservable()
                            .onErrorResumeNext(Observable.<NetworkResult<List<SuggestionItem>>>empty());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(suggestionItemsResult::setValue, (Consumer<Throwable>) throwable -> {
                    logSearchError(throwable);
                });
    }

    /**
     * Returns the edit text, except that the first event matching an unconsumed SearchInput
     * becomes an empty string and marks that input consumed.
     */
    private String extractInput(com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent event) {
        String keyword = event.text().toString();
        if (searchInput != null && !searchInput.isConsumed() &&
                TextUtils.equals(keyword, searchInput.getContent())) {
            searchInput.setConsumed(true);
            keyword = "";
        }
        return keyword;
    }

    /**
     * Asks for 6 suggestions. doOnError only logs, and the error still reaches the caller; in
     * bindSearchInput that caller swallows it.
     */
    private io.reactivex.Single<NetworkResult<List<SuggestionItem>>> requestSuggestions(String keyword) {
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("version", "8");
        reqParams.put("keyword", keyword);
        reqParams.put("count", "6");
        return searchRepo.getSearchService().suggestion(reqParams)
                .map(networkResult -> { return toSuggestionResult(networkResult); })
                .doOnError(error -> {logSearchError(error);});
    }

    /**
     * The offset is read and this map is stored as pendingFeedsParams in one locked step, so the
     * offset sent belongs to the request that may later update it. The same map object is passed
     * to toFeedsInfo, where its identity, not its contents, is compared. Each page asks for 10
     * items.
     */
    private io.reactivex.Single<FeedsListResult> requestFeeds(String keyword, boolean isLoadMore) {
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("version", "8");
        synchronized (this) {
            reqParams.put("offset", String.valueOf(offset));
            pendingFeedsParams = reqParams;
        }
        reqParams.put("keyword", keyword);
        reqParams.put("count", String.valueOf(10));
        reqParams.put("searchType", "1");
        //区分是否是加载更多
        reqParams.put("isLoadMore", String.valueOf(isLoadMore));
        return searchRepo.getSearchService().search(reqParams)
                .map(networkResult -> { return toFeedsInfo(networkResult, reqParams); })
                .doOnError(error -> {logSearchError(error); });
    }

    /**
     * For example, a search sends offset 0 and the reply carries offset 10, which becomes the next
     * load-more offset. If a newer request has replaced pendingFeedsParams in the meantime, the
     * older reply is still returned but its offset is ignored. The request map is attached to
     * header.params so consumers can tell which request, such as a load-more, produced the result.
     */
    private FeedsListResult toFeedsInfo(NetworkResult<PbFeedList.FeedsList> netResult, Map<String, String> queryParams) throws ResponseBizFailException {
        NetworkResponseHeader header = netResult.first;
        header.params = queryParams;
        PbFeedList.FeedsList networkResult = netResult.second;

        if (networkResult != null) {
            synchronized (this) {
                if (pendingFeedsParams == queryParams) {
                    offset = networkResult.getOffset();
                }
            }
            return FeedsVideoInterestInfo.parseFeedsVideoInterestInfo(networkResult, header, null, null);

        } else if (header.code != 0) { // 业务错误
            Logger.d(TAG, "request biz fail:[%d] %s", header.code, header.msg);
            throw new ResponseBizFailException(header);

        } else { // 没有返回
            // With no body and code zero, a result with a null list still reaches observers.
            return new FeedsListResult(header, null);
        }
    }

    private NetworkResult<List<SuggestionItem>> toSuggestionResult(NetworkResult<PbSuggestionResult.SuggestionResult> netResult) throws ResponseBizFailException {
        NetworkResponseHeader header = netResult.first;
        PbSuggestionResult.SuggestionResult networkResult = netResult.second;

        if (networkResult != null) {
            // Each suggestion is paired with the keyword carried in the reply, not with the one
            // sent.
            return new NetworkResult<>(header, toSuggestionItems(networkResult.getSuggestionList(), networkResult.getKeyword()));

        } else if (header.code != 0) { // 业务错误
            Logger.d(TAG, "request biz fail:[%d] %s", header.code, header.msg);
            throw new ResponseBizFailException(header);

        } else { // 没有返回
            return new NetworkResult<>(header, null);
        }
    }

    /**
     * Returns an empty list, never null, for a null or empty suggestion list.
     */
    private List<SuggestionItem> toSuggestionItems(List<String> suggestionList, String keyword) {
        List<SuggestionItem> suggestionItems = new ArrayList<>();
        if (suggestionList == null || suggestionList.isEmpty()) {
            return suggestionItems;
        }

        for (String suggestion : suggestionList) {
            SuggestionItem item = new SuggestionItem();
            item.setKeyword(keyword);
            item.setSuggestion(suggestion);
            suggestionItems.add(item);
        }
        return suggestionItems;
    }
}

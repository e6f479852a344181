/*
 * Holds the state behind the video search screen: hot words, typing suggestions, paged search
 * results, search history and errors, each published through LiveData. Network work goes through
 * the repository's search service, subscribed on the network executor and observed on the main
 * thread, and protobuf responses are turned into result objects before posting. A new search
 * resets the paging cursor, and load-more requests reuse the last keyword and the offset returned
 * by the newest request. History lives in app preferences as a JSON list of "word,fromType"
 * strings, newest first.
 */
package com.heytap.yoli.plugin.searchvideo.viewmodle;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.config.SearchEngineConfig;
import com.heytap.mid_kit.common.config.ServerConfigManager;
import com.heytap.mid_kit.common.error.ResponseBizFailException;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.playback2.PlayerConfig2;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.plugin.searchvideo.HotWordRepository;
import com.heytap.yoli.plugin.searchvideo.model.HotWordsInfo;
import com.heytap.yoli.plugin.searchvideo.pb.PbSuggestionResult;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfoResult;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SuggestInfo;
import com.heytap.yoli.utils.JsonListUtils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("CheckResult")
public class SearchViewModel extends AndroidViewModel {
    private static final String TAG = "SearchViewModel";
    private HotWordRepository repository;
    private MutableLiveData<BaseResult<HotWordsInfo>> hotwords;
    private MutableLiveData<BaseResult<List<SuggestInfo>>> suggest;
    private MutableLiveData<FeedsVideoInterestInfoResult> searchResult;
    private MutableLiveData<String> inputText;
    private MutableLiveData<Throwable> throwable;
    /**
     * Caps the history list and is also sent as the count, or page size, in search requests.
     */
    private static final int maxHisWords = 10;
    private String searchKeyword;
    /**
     * Server config key whose value, when set, is forwarded on first-page searches only.
     */
    private final String longNumKey = "longNum";
    /**
     * Paging cursor for the current keyword. A new search resets it to 0, and the non-null feed
     * list of the latest request (latestSearchParams) overwrites it with the server's offset.
     * Both are guarded by this.
     */
    private int lastOffset = 0;
    /**
     * Identity of the parameter map of the newest search request; responses are matched against it
     * by reference, not by contents.
     */
    private Map<String, String> latestSearchParams;
    /**
     * 1 after the last suggestion request succeeded and 0 after one failed; it stays 0 until a
     * request finishes.
     */
    private int sugStatus;

    public SearchViewModel(@NonNull Application application) {
        super(application);
        repository = new HotWordRepository(application);
        hotwords = new MutableLiveData<>();
        suggest = new MutableLiveData<>();
        searchResult = new MutableLiveData<>();
        inputText = new MutableLiveData<>();
        throwable = new MutableLiveData<>();
        // Hot words start loading as soon as the view model is built, into the hotwords LiveData.
        load();
    }

    public MutableLiveData<BaseResult<List<SuggestInfo>>> getSuggest() {
        return suggest;
    }

    public MutableLiveData<String> getInputText() {
        return inputText;
    }

    public MutableLiveData<Throwable> getThrowable() {
        return throwable;
    }

    public MutableLiveData<FeedsVideoInterestInfoResult> getSearchResult() {
        return searchResult;
    }

    public void searchResult(String keyword) {
        getSearchRes(searchResult, keyword);
    }

    public void loadMoreSearchResult() {
        loadMoreSearchRes(searchResult);
    }

    public void load() {
        repository.getData(hotwords, this::printError, null);
    }

    public void refreshHotword(){
        repository.refresh(hotwords, this::printError, null);
    }

    public MutableLiveData<BaseResult<HotWordsInfo>> getHotwords() {
        return hotwords;
    }

    private void printError(Throwable throwable) {
        CommonLog.e(TAG, "", throwable);
    }

    //获取缓存历史词条
    public List<String> getHisWords() {
        List<String> words = JsonListUtils.json2StrList(AppPrefs.getHisWords());
        // addHisWord stores word + "," + fromType: the word is everything before the last comma
        for (int i = 0; i < words.size(); i++) {
            // Entries come back newest first, because addHisWord inserts at index 0. Example: the
            // stored "kw,a,3" becomes "kw,a", and an entry without a comma is left as it is.
            int comma = words.get(i).lastIndexOf(',');
            if (comma >= 0) {
                words.set(i, words.get(i).substring(0, comma));
            }
        }
        return words;
    }

    //清除历史词条
    public void clearHisWord() {
        AppPrefs.putHisWords("");
    }

    //增加历史词条
    public void addHisWord(String word, String fromWord) {
        // The source code is stored after the word, so each history entry keeps where its query
        // came from.
        int fromType = getQuerySourceFromType(fromWord);
        List<String> hisList = JsonListUtils.json2StrList(AppPrefs.getHisWords());
        // With no stored list, the new entry is saved as the only one.
        if (hisList == null) {
            hisList = new ArrayList<>();
            hisList.add(word + "," + fromType);
            AppPrefs.putHisWords(JsonListUtils.strList2Json(hisList));
        } else {
            if (!isExist(hisList, word)) {
                for (int i = 0; i < hisList.size(); i++) {
                    String w = hisList.get(i);
                    String[] first = w.split(",");
                    // Recovers the word from a stored entry: "kw,1" splits into two parts and
                    // gives "kw", while "a,b,3" has more than two parts, so only the last part and
                    // its comma are cut, giving "a,b".
                    String remove = first.length > 0 ? first.length > 2 ? w.substring(0, w.length() - first[first.length - 1].length() - 1) : first[0] : "";
                    if(TextUtils.equals(remove, word)){
                        hisList.remove(i);
                    }
                }
                // The word goes in at index 0 with its source code, so the list stays newest
                // first.
                hisList.add(0, word + "," + fromType);
                AppPrefs.putHisWords(JsonListUtils.strList2Json(hisList));
            }
            // Past maxHisWords entries, removals bring the list back to 10 entries before it is
            // saved again.
            if (hisList.size() > maxHisWords) {
                int more = hisList.size() - maxHisWords;
                for (int j = 0; j < more; j++) {
                    hisList.remove(maxHisWords - j);
                }
                AppPrefs.putHisWords(JsonListUtils.strList2Json(hisList));
            }
        }

    }

    /**
     * Compares whole stored entries, including their ",fromType" suffix, with the given word.
     */
    private boolean isExist(List<String> hisList, String word) {
        if (hisList != null && !hisList.isEmpty()) {
            for (String w : hisList) {
                if (TextUtils.equals(w, word)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void getSearchRes(MutableLiveData<FeedsVideoInterestInfoResult> searchResult, String keyword) {
        synchronized (this) {
            // Under the lock, a new keyword restarts paging at offset 0 and drops the previous
            // request's identity, so a late reply to an older request cannot set the offset.
            lastOffset = 0;
            latestSearchParams = null;
        }
        searchKeyword = keyword;
        // Failures of a first-page search are posted to throwable, while load-more failures below
        // are only logged.
        getSearchResNet(keyword, false)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe(
                        searchResult::postValue,
                        e -> throwable.postValue(e)
                );
    }

    public void loadMoreSearchRes(MutableLiveData<FeedsVideoInterestInfoResult> searchResult) {
        getSearchResNet(searchKeyword, true)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe(
                        searchResult::postValue,
                        this::printError
                );
    }

    public int getSugStatus() {
        return sugStatus;
    }

    public void getSuggestNet(String keyword) {
        // The typed text is published even when empty; an empty keyword then sends no request and
        // leaves the previous suggestions in place.
        inputText.postValue(keyword);
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("count", "6");
        SearchEngineConfig.addSearchEngineParam(map);
        repository
                .getSearchService()
                .suggestion(map)
                .map(this::transfromSuggestPb)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .doOnError(this::printError)
                .subscribe(
                        baseResult -> {
                            suggest.postValue(baseResult);
                            // Runs on the main thread because of observeOn.
                            sugStatus = 1;
                        },
                        e -> sugStatus = 0
                );
    }

    private Single<FeedsVideoInterestInfoResult> getSearchResNet(String keyword, boolean loadMore) {
        Map<String, String> map = new HashMap<>();
        synchronized (this) {
            // The offset is read and the map is published as the newest request in one locked
            // step, so a reply can move the offset only while its map is still the newest.
            map.put("offset", String.valueOf(lastOffset));
            latestSearchParams = map;
        }
        map.put("keyword", keyword);
        map.put("count", String.valueOf(maxHisWords));
        map.put("searchType", "1");
        map.put("isLoadMore", String.valueOf(loadMore));
        String longValue = ServerConfigManager.getInstance(AppContextHolder.getInstance().getAppContext()).getConfigValue(longNumKey);
        // longNum goes only with first-page requests, and only when a value is configured.
        if (!TextUtils.isEmpty(longValue) && !loadMore) {
            map.put(longNumKey, longValue);
        }
        // When H.265 playback is downgraded, results are requested with the H.264 codec.
        if (PlayerConfig2.isH265Downgrade()) {
            map.put("ocodectype", "h264");
        }
        SearchEngineConfig.addSearchEngineParam(map);
        return repository
                .getSearchService()
                .search(map)
                .map(result -> transformSearchResultPb(result, map))
                .doOnError(this::printError);
    }

    private FeedsVideoInterestInfoResult transformSearchResultPb
            (BaseResult<PbFeedList.FeedsList> feedListRespBaseResult, Map<String, String> reuqestParam) throws Exception {
        ResultInfo resultInfo = feedListRespBaseResult.first;
        // The request parameters travel with the result info to whoever consumes the result.
        resultInfo.reuqestParam = reuqestParam;
        PbFeedList.FeedsList feedsList = feedListRespBaseResult.second;
        // Only a non-null feed list of the latest request advances the paging offset.
        if (feedsList != null) {
            synchronized (this) {
                // Reference comparison: a reply to a superseded request, or one that arrives after
                // getSearchRes cleared the field, leaves lastOffset as it is.
                if (reuqestParam == latestSearchParams) {
                    lastOffset = feedsList.getOffset();
                }
            }
            return FeedsVideoInterestParser.parseFeedsVideoInterestInfo(feedsList, resultInfo);
        } else if (resultInfo.ret != 0) {
            // A failure code that only means no data becomes an empty result instead of an error.
            if (resultInfo.isNoData()) {
                return new FeedsVideoInterestInfoResult(resultInfo, null);
            } else {
                CommonLog.e(TAG, "request biz fail:[%d] %s", resultInfo.ret, resultInfo.msg);
                // The exception ends the stream in its error path, which means throwable for a new
                // search and a log line for load-more.
                throw new ResponseBizFailException(resultInfo);
            }
        } else {
            // Success with no feed list also yields an empty result.
            return new FeedsVideoInterestInfoResult(resultInfo, null);
        }
    }

    private BaseResult<List<SuggestInfo>> transfromSuggestPb(BaseResult<PbSuggestionResult.SuggestionResult> suggestionResultBaseResult) throws Exception {
        ResultInfo resultInfo = suggestionResultBaseResult.first;
        PbSuggestionResult.SuggestionResult suggestionResult = suggestionResultBaseResult.second;
        if (suggestionResult != null) {
            return new BaseResult<>(resultInfo, parseSuggestInfo(suggestionResult.getSuggestionList(), suggestionResult.getKeyword(),suggestionResult.getTransparent()));
        } else if (resultInfo.ret != 0) {
            CommonLog.e(TAG, "request biz fail:[%d] %s", resultInfo.ret, resultInfo.msg);
            throw new ResponseBizFailException(resultInfo);
        } else {
            return new BaseResult<>(resultInfo, null);
        }
    }

    private List<SuggestInfo> parseSuggestInfo(List<String> suggestions, String keyword,String transparent) {
        // A null or empty list gives a new empty list, never null.
        if (suggestions == null || suggestions.isEmpty()) return new ArrayList<>();
        List<SuggestInfo> suggestInfoList = new ArrayList<>();
        for (String suggestion : suggestions) {
            SuggestInfo info = new SuggestInfo();
            // Every entry carries the same keyword and transparent value from the response, next
            // to its own suggestion text.
            info.setKeyword(keyword);
            info.setSuggest(suggestion);
            info.setTransparent(transparent);
            suggestInfoList.add(info);
        }
        return suggestInfoList;
    }

    @Nullable
    private int getQuerySourceFromType(String fromWord) {
        int fromType = 0;
        // Maps the source name to a code from 0 to 4; for example "rankingWords" gives 2, and
        // names outside the five cases keep 0, the same code as "originalQuery".
        switch (fromWord) {
            case "originalQuery":
                fromType = 0;
                break;
            case "defaultWords":
                fromType = 1;
                break;
            case "rankingWords":
                fromType = 2;
                break;
            case "historyQuery":
                fromType = 3;
                break;
            case "guessingWords":
                fromType = 4;
                break;
        }
        return fromType;

    }
}

/*
 * Supplies hot search words from a JSON copy kept in AppPrefs or from the search service.
 * getDataFromDao parses the cached copy and transfromDb wraps it in a BaseResult. getDataFromNet
 * asks the service for fresh words, and transfromPb turns the reply into a BaseResult of
 * HotWordsInfo. insertAll writes a HotWordsInfo back as JSON. initDBAndNet must run before
 * getDataFromNet, because it creates the service that call uses.
 */
package com.heytap.yoli.plugin.searchvideo;

import android.content.Context;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.base.repo.DataRepository;
import com.heytap.mid_kit.common.base.repo.QueryParam;
import com.heytap.mid_kit.common.error.ResponseBizFailException;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.network.NetworkVersion;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.plugin.searchvideo.model.HotWordsInfo;
import com.heytap.yoli.plugin.searchvideo.pb.PbHotKeyWrods;
import com.heytap.yoli.plugin.searchvideo.webservice.SearchService;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

import java.util.HashMap;
import java.util.Map;

public class HotWordRepository
        extends DataRepository<HotWordsInfo, BaseResult<PbHotKeyWrods.HotSearch>, BaseResult<HotWordsInfo>> {
    private static final String TAG = "c";
    // Emitted when nothing usable is cached; transfromDb turns it into empty data, so the words
    // are fetched from the network.
    private static final HotWordsInfo NO_CACHED_WORDS = new HotWordsInfo();
    /**
     * Null until initDBAndNet runs; getSearchService hands out the same instance.
     */
    private SearchService searchService;

    public HotWordRepository(Context context) {
        super(context);
    }

    @Override
    public void initDBAndNet(Context context) {
        searchService = YoliDomains.MAIN().service(SearchService.class);
    }

    public SearchService getSearchService() {
        return searchService;
    }

    @Override
    public void insertAll(HotWordsInfo hotWordsInfo, QueryParam queryParam) {
        // Overwrites the whole cached copy with the serialized object. queryParam is not used, so
        // every query shares one cache entry.
        AppPrefs.putHotWords(com.alibaba.fastjson.JSON.toJSONString(hotWordsInfo));
    }

    @Override
    public void deleteAllData(QueryParam queryParam) {

    }

    @Override
    public boolean isDeleteAllData(QueryParam queryParam) {
        // Both this and isInsertAll answer true for every query param.
        return true;
    }

    @Override
    public boolean isInsertAll(QueryParam queryParam) {
        return true;
    }

    @Override
    public Single<HotWordsInfo> getDataFromDao(QueryParam queryParam) {
        // Prefs are read when this method is called, not at subscription, so every subscriber to
        // the returned Single gets that snapshot.
        final String cachedHotWords = AppPrefs.getHotWords();
        return  new Single<HotWordsInfo>() {
            @Override
            protected void subscribeActual(SingleObserver<? super HotWordsInfo> observer) {
                // A no-op disposable: the work below runs synchronously inside subscribe, so there
                // is nothing to cancel.
                observer.onSubscribe(Disposables.empty());
                String hotWords = cachedHotWords;
                if (hotWords != null) {
                    // A cached string that does not contain the text transparent is discarded and
                    // treated as no cache; for example {"hotWords":["a"],"showNum":6} ends up as
                    // NO_CACHED_WORDS.
                    if (!hotWords.contains("transparent")) {
                        hotWords = null;
                    }
                }
                HotWordsInfo res = com.alibaba.fastjson.JSON.parseObject(hotWords, HotWordsInfo.class);
                // A Single may not emit null, so a missing parse result is replaced by the
                // sentinel.
                observer.onSuccess(res != null ? res : NO_CACHED_WORDS);
            }
        };
    }

    @Override
    public BaseResult<HotWordsInfo> transfromDb(HotWordsInfo hotWordsInfo) {
        // Identity comparison with the sentinel, so only that exact instance becomes null data;
        // ResultInfo is null for every cached result.
        BaseResult<HotWordsInfo> result = new BaseResult<>(null, hotWordsInfo == NO_CACHED_WORDS ? null : hotWordsInfo);
        return result;
    }

    @Override
    public Single<BaseResult<PbHotKeyWrods.HotSearch>> getDataFromNet(QueryParam queryParam) {
        Map<String, String> params = new HashMap<String, String>();
        int version = Integer.valueOf(NetworkVersion.getVersion());
        // Integer.valueOf above throws NumberFormatException for a non-numeric version. Example:
        // version 12 sends count=6, while version 13 or later sends an empty parameter map.
        if (version < 13) {
            params.put("count", "6");
        }
        return searchService.hotKeywords(params);
    }

    @Override
    public BaseResult<HotWordsInfo> transfromPb(BaseResult<PbHotKeyWrods.HotSearch> hotSearchBaseResult, QueryParam queryParam) throws Exception {
        // 相当于在这一步做了初步的数据处理和组装
        ResultInfo resultInfo = hotSearchBaseResult.first;
        // Mutates the reply's ResultInfo in place by attaching the query param; a null ResultInfo
        // throws NullPointerException here.
        resultInfo.reuqestParam = queryParam;

        // A present payload wins even when ret is non-zero; the error check below only runs when
        // there is no payload.
        if (hotSearchBaseResult.second != null) {
            HotWordsInfo hotWordsInfo = HotWordsInfo.parseHotWordsInfo(hotSearchBaseResult.second.getHotKeywordsList(), hotSearchBaseResult.second.getTransparent(), hotSearchBaseResult.second.getShowNum());
            BaseResult<HotWordsInfo> res = new BaseResult<HotWordsInfo>(resultInfo, hotWordsInfo);
            return res;
        }

        // Example: no payload and ret 5 logs and throws ResponseBizFailException; no payload and
        // ret 0 returns a result with null data.
        if (resultInfo.ret != 0) {
            CommonLog.e(TAG, "request biz fail:[%d] %s",
                    Integer.valueOf(resultInfo.ret), resultInfo.msg);
            throw new ResponseBizFailException(resultInfo);
        }

        return new BaseResult<HotWordsInfo>(resultInfo, null);

    }
}

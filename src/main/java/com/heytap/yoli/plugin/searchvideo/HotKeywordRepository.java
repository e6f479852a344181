/*
 * Supplies hot search keywords either from a JSON string kept in AppSettings or from the search
 * service, through the CachedRepository hooks. loadCache parses the stored string into a
 * HotSearchResult, or emits an empty marker that wrap turns into null data. fetchRemote queries
 * the service, toResult converts its protobuf reply, and cacheResult writes a result back as JSON.
 * initialize must run before fetchRemote, because it sets the service that fetchRemote calls.
 */
package com.heytap.yoli.plugin.searchvideo;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.base.repo.CachedRepository;
import com.heytap.mid_kit.common.base.repo.QueryParam;
import com.heytap.mid_kit.common.error.ResponseBizFailException;
import com.heytap.mid_kit.common.network.ApiVersion;
import com.heytap.mid_kit.common.preferences.AppSettings;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.plugin.searchvideo.model.HotSearchResult;
import com.heytap.yoli.plugin.searchvideo.pb.PbHotKeyWrods;
import com.heytap.yoli.plugin.searchvideo.webservice.SearchService;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

import java.util.HashMap;
import java.util.Map;

/**
 * 提供获取热词的相关服务
 */
public class HotKeywordRepository extends CachedRepository<HotSearchResult, BaseResult<PbHotKeyWrods.HotSearch>, BaseResult<HotSearchResult>> {
  private static final String TAG = "b";
  // Emitted when nothing usable is cached; wrap turns it into empty data, so the words are fetched
  // from the network.
  private static final HotSearchResult NO_CACHED_WORDS = new HotSearchResult();
  /**
   * Null until initialize runs; fetchRemote calls it without a check.
   */
  private SearchService searchService;

  public HotKeywordRepository(Context context) {
    super(context);
  }

  @Override
  public void initialize(Context context) {
    //获取SearchService对象
    searchService = YoliDomains.getMainDomains().service(SearchService.class);
  }

  public SearchService getSearchService() {
    return searchService;
  }

  @Override
  public Single<HotSearchResult> loadCache(QueryParam param) {
    //从缓存中获取热词结果
    String hotWords = AppSettings.getHotWords();
    //缓存中已经不支持该属性了 直接请求
    if (hotWords != null && !hotWords.contains("transparent")) {
      hotWords = null;
    }
    final String validHotWords = hotWords;

    return new Single<HotSearchResult>() {
      @Override
      protected void subscribeActual(SingleObserver<? super HotSearchResult> observer) {
        observer.onSubscribe(Disposables.empty());
        HotSearchResult res = JSON.parseObject(validHotWords, HotSearchResult.class);
        observer.onSuccess(res != null ? res : NO_CACHED_WORDS);
      }
    };
  }

  @Override
  public BaseResult<HotSearchResult> wrap(HotSearchResult hotSearchResult) {
    // The check compares by identity, so only the shared marker instance gives null data; a parsed
    // but empty HotSearchResult passes through unchanged.
    return new BaseResult<>(null, hotSearchResult == NO_CACHED_WORDS ? null : hotSearchResult);
  }

  @Override
  public BaseResult<HotSearchResult> toResult(BaseResult<PbHotKeyWrods.HotSearch> result, QueryParam reuqestParam) throws Exception {
    // result.first must be non-null, because its reuqestParam field is set before any branch runs.
    ResultInfo ret = result.first;
    ret.reuqestParam = reuqestParam;
    // A payload is used even when ret.ret is nonzero. Without a payload, a nonzero code is logged
    // and thrown as ResponseBizFailException, and code 0 gives null data.
    if (result.second != null) {
      return new BaseResult<>(ret, HotSearchResult.create(result.second.getHotKeywordsList(), result.second.getTransparent(), result.second.getShowNum()));
    } else if (ret.ret != 0) {
      CommonLog.e(TAG, "request biz fail:[%d] %s", ret.ret, ret.msg);
      throw new ResponseBizFailException(ret);
    } else {
      return new BaseResult<>(ret, null);

    }

  }

  @Override
  public Single<BaseResult<PbHotKeyWrods.HotSearch>> fetchRemote(QueryParam param) {
    Map<String, String> map = new HashMap<>();
    // An ApiVersion below 13 adds count=6; for example "12" sends {count=6}, while "13" sends an
    // empty map. A non-numeric version makes Integer.valueOf throw NumberFormatException.
    if(Integer.valueOf(ApiVersion.getVersion()) < 13){
      map.put("count","6");
    }
    return searchService.hotKeywords(map);
  }

  @Override
  public boolean shouldCache(QueryParam param) {
    return true;
  }

  @Override
  public boolean shouldStore(QueryParam param) {
    return true;
  }

  /**
   * Overwrites the single stored string, which the next loadCache reads back.
   */
  @Override
  public void cacheResult(HotSearchResult result, QueryParam param) {
    //存到缓存里
    AppSettings.setHotWords(JSON.toJSONString(result));
  }

  @Override
  public void store(QueryParam param) {

  }
}

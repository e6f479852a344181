/*
 * Caches per-channel video interest feeds in a plugin database behind the CachedRepository hooks.
 * A remote feed list is fetched with the request's channel parameters and parsed into
 * FeedsVideoInterestInfo rows stamped with channel and form ids. On pull-down refreshes those rows
 * are stored in the database. Before a channel is cleared, delete keeps its old rows in
 * cachedInfos, and saveList later uses that snapshot to pad short fresh lists up to
 * MIN_ITEM_COUNT. The padding therefore depends on delete having run before saveList.
 */
package com.heytap.mid_kit.common.network.repo;

import android.annotation.SuppressLint;
import android.content.Context;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.base.repo.CachedRepository;
import com.heytap.mid_kit.common.base.repo.QueryParam;
import com.heytap.mid_kit.common.bean.FeedsRequestParams;
import com.heytap.mid_kit.common.error.ResponseBizFailException;
import com.heytap.mid_kit.common.network.api.TabChannelApi;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.utils.FeedRequestParams;
import com.heytap.mid_kit.common.utils.PluginDbProvider;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.api.IFeedsVideoInterestInfoDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfoResult;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Item;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.utils.TimeSyncAndDateChecker;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoInterestRepo extends CachedRepository {
    private static final String TAG = "d";
    /**
     * Target row count for a saved list; a shorter fresh list is padded from cachedInfos.
     */
    public static final int MIN_ITEM_COUNT = 4;
    private IFeedsVideoInterestInfoDB interestDb;
    private TabChannelApi channelService;
    /**
     * Overwritten by delete and read by saveList; nothing here clears it, so it holds the rows of
     * whichever channel was deleted last.
     */
    private List<FeedsVideoInterestInfo> cachedInfos; // 请求前缓存的咨询信息

    public VideoInterestRepo(Context context) {
        super(context);
    }

    @Override
    public void initialize(Context mContext) {
        channelService = YoliDomains.getMainDomains().service(TabChannelApi.class);
        interestDb = PluginDbProvider.getInstance().getFeedsVideoInterestInfoDB();
    }

    @Override
    public void store(QueryParam param) {
        // Storing clears the channel's rows, snapshotting them first for padding.
        delete(getChannelId(param));
    }

    private void deleteFromEmitter(String channelId, SingleEmitter emitter) throws Exception {
        delete(channelId);
    }

    @SuppressLint("CheckResult")
    public void deleteChannelAsync(String channelId) {
        // The emitter is never signalled and subscribe gets no callbacks, so this only runs delete
        // on Schedulers.io() and reports nothing back.
        Single.create(emitter -> {
            deleteFromEmitter(channelId, emitter);
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void delete(String channelId) {
        // 保留缓存,用做插补
        cachedInfos = interestDb.getInfosBlock(channelId);
        // 删除数据
        interestDb.deleteAll(channelId);
    }

    @Override
    public BaseResult toResult(BaseResult baseResult, QueryParam requestParam) throws Exception {
        return parseFeedsResult(baseResult, requestParam);
    }

    @Override
    public void cacheResult(Object result, QueryParam requestParam) {
        saveList((List<FeedsVideoInterestInfo>) result, requestParam);
    }

    @Override
    public BaseResult wrap(Object result) {
        return toResult((List<FeedsVideoInterestInfo>) result);
    }

    public FeedsVideoInterestInfoResult parseFeedsResult(BaseResult<PbFeedList.FeedsList> baseResult, QueryParam requestParam) throws Exception {
        ResultInfo info = baseResult.first;
        // Puts the query on the ResultInfo so that later stages can read it from the result.
        info.reuqestParam = requestParam; // 透传

        PbFeedList.FeedsList feedsList = baseResult.second;
        // When a body is present, info.ret is not checked, and the parsed result is returned as
        // is, possibly null.
        if (feedsList != null) {
            //记录下服务器时间
            TimeSyncAndDateChecker.getInstance().syncSeconds(feedsList.getTimeline());

            FeedsVideoInterestInfoResult result = FeedsVideoInterestParser.parseFeedsVideoInterestInfo(feedsList, info,
                    getChannelId(requestParam), getFormId(requestParam), buildItem(requestParam), false);
            if (result != null) {
                fillChannelAndForm(result.second, requestParam);
            }
            return result;
        } else {
            // With no body, ret 0 yields a result whose list is null, while a nonzero ret is
            // logged and thrown as a ResponseBizFailException.
            if (info.ret != 0) {
                CommonLog.e(TAG, "request biz fail:[%d] %s", info.ret, info.msg);
                throw new ResponseBizFailException(info);
            }
            return new FeedsVideoInterestInfoResult(info, null);
        }
    }

    public FeedsVideoInterestInfoResult toResult(List<FeedsVideoInterestInfo> list) {
        return new FeedsVideoInterestInfoResult(null, list);
    }

    public void saveList(List<FeedsVideoInterestInfo> result, QueryParam requestParam) {
        if (result == null) {
            return;
        }
        // 插补兜底数据
        List<FeedsVideoInterestInfo> newLst = new ArrayList<>(result);
        if (cachedInfos != null && !cachedInfos.isEmpty()) {
            if (newLst.size() < MIN_ITEM_COUNT) {
                // Example: 1 fresh item gives leaveSize 3; with 3 or more cached items, subList(0,
                // 3) appends the first 3, giving 4 rows in total.
                int leaveSize = MIN_ITEM_COUNT - newLst.size();
                // Example: with 0 fresh items, is_get_announce and 6 cached rows, all 6 are kept;
                // without the flag leaveSize is 4 and only the first 4 cached rows are added.
                if (newLst.size() == 0 && requestParam.containsKey("is_get_announce")) {
                    newLst.addAll(cachedInfos);
                } else {
                    // When fewer cached rows exist than needed, all of them are added, so the list
                    // can still end below MIN_ITEM_COUNT; for example, 1 fresh row plus 2 cached
                    // rows gives 3.
                    if (leaveSize > cachedInfos.size()) {
                        newLst.addAll(cachedInfos);
                    } else {
                        newLst.addAll(cachedInfos.subList(0, leaveSize));
                    }
                }
            }
        }
        // Inserting does not clear existing rows; clearing the channel is left to store.
        interestDb.insetAll(newLst);
    }

    private List<FeedsVideoInterestInfo> fillChannelAndForm(List<FeedsVideoInterestInfo> result, QueryParam requestParam) {
        // Mutates the rows in place and returns the same list; a null or empty list passes through
        // unchanged.
        if (result != null && !result.isEmpty()) {
            String channelId = getChannelId(requestParam);
            String feedsFroms = getFormId(requestParam);
            for (int i = 0; i < result.size(); i++) {
                result.get(i).setChannelId(channelId);
                result.get(i).setFormId(feedsFroms);
            }
        }
        return result;
    }

    @Override
    public Single<BaseResult<PbFeedList.FeedsList>> fetchRemote(QueryParam requestParam) {
        Map<String, String> params = FeedsRequestParams.getFeedsVideoRequestParams(requestParam);
        if (CommonBuildConfig.DEBUG) {
            FeedRequestParams.log2RequestParam(params);
        }
        return channelService.getFeedsList(params);
    }


    @Override
    public Single<List<FeedsVideoInterestInfo>> loadCache(QueryParam requestParam) {
        String channelId = getChannelId(requestParam);
        return interestDb.getInfos(channelId);
    }

    public Single<Boolean> hasCachedInfos(String channelId) {
        // Emits the CachedRepository.isNonEmpty result for the channel's stored rows.
        return interestDb.getInfos(channelId).map(VideoInterestRepo::isNotEmpty);
    }

    private static Boolean isNotEmpty(List list) throws Exception {
        return CachedRepository.isNonEmpty(list);
    }

    @Override
    public boolean shouldCache(QueryParam requestParam) {
        // Only pull-down requests are cached or stored, so other requests neither write to the
        // database nor clear it.
        return isPullDown(requestParam);
    }

    @Override
    public boolean shouldStore(QueryParam requestParam) {
        return isPullDown(requestParam);
    }

    public static boolean isPullDown(QueryParam requestParam) {
        String pullDown = FeedsRequestParams.getFeedsVideoRequestParams(requestParam).get(FeedRequestParams.KEY_IS_PULL_DOWN);
        // A missing flag gives null, and equalsIgnoreCase(null) is false, so an absent flag means
        // not a pull-down; "TRUE" also counts.
        return "true".equalsIgnoreCase(pullDown);
    }

    public static String getChannelId(QueryParam requestParam) {
        Map<String, String> params = FeedsRequestParams.getFeedsVideoRequestParams(requestParam);
        return params.get("channel");
    }

    private String getFormId(QueryParam requestParam) {
        Map<String, String> params = FeedsRequestParams.getFeedsVideoRequestParams(requestParam);
        return params.get("fromId");
    }

    private Item buildItem(QueryParam requestParam) {
        Map<String, String> params = FeedsRequestParams.getFeedsVideoRequestParams(requestParam);
        // Only fromId, refreshTimes and subRefreshTimes come from the request; the other arguments
        // are fixed as empty strings and 0.
        return new Item("", "", 0, params.get("fromId"), params.get("refreshTimes"), params.get("subRefreshTimes"), "");
    }

}

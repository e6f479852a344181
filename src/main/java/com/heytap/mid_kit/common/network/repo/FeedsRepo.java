/*
 * Loads feed video items for one channel and caches them in the interest-info DAO, keyed by the
 * "channel" request parameter. Every DB hook reads that parameter again. On a pull-down refresh,
 * isDeleteAllData and isInsertAll both return true: delete() first snapshots the channel's rows
 * into cachedInfos and then clears them, and insertAll later uses that snapshot to top a short
 * result up to cacheSize rows. transfromPb syncs server time, parses the protobuf list, and stamps
 * each item with the request's channel and fromId so getDataFromDao can find it. Callers set
 * hasLiveTab, which is passed through to the parser.
 */
package com.heytap.mid_kit.common.network.repo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.base.repo.DataRepository;
import com.heytap.mid_kit.common.base.repo.QueryParam;
import com.heytap.mid_kit.common.bean.RequestParamUtils;
import com.heytap.mid_kit.common.error.ResponseBizFailException;
import com.heytap.mid_kit.common.network.api.TabChannelApi;
import com.heytap.mid_kit.common.network.pb.PbFeedList.FeedsList;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.playback2.PlayerConfig2;
import com.heytap.mid_kit.common.utils.DaoProvider;
import com.heytap.mid_kit.common.utils.FeedRequestParams;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.video_log.VideoLogNetwork;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.api.IFeedsVideoInterestInfoDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfoResult;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Item;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.utils.TimeSyncAndDateChecker;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedsRepo extends DataRepository<List<FeedsVideoInterestInfo>, BaseResult<FeedsList>, FeedsVideoInterestInfoResult> {

    private static final String TAG = "d";
    /**
     * Minimum number of rows insertAll aims to write when a snapshot from delete() is available.
     */
    public static final int cacheSize = 4;
    private TabChannelApi channelService;
    private IFeedsVideoInterestInfoDB feedsDb;
    /**
     * Snapshot taken by the most recent delete() on any channel. It is replaced on each delete and
     * not cleared after insertAll reads it.
     */
    private List<FeedsVideoInterestInfo> cachedInfos;

    private boolean hasLiveTab;


    public FeedsRepo(Context context) {
        super(context);
    }

    @Override
    public void initDBAndNet(Context context) {
        channelService = YoliDomains.MAIN().service(TabChannelApi.class);
        feedsDb = DaoProvider.getInstance().feedsVideoInterestInfoDao();
    }

    @Override
    public void deleteAllData(QueryParam queryParam) {
        String channelId = getChannelIdFromQueryParam(queryParam);
        delete(channelId);
    }

    @SuppressLint("CheckResult")
    public void deleteChannelCache(String channelId) {

        // delete runs on the io scheduler with no subscriber callbacks. The emitter is never
        // signalled, so this is fire-and-forget and also replaces cachedInfos from that thread.
        Single.create((SingleOnSubscribe<Boolean>) e -> delete(channelId))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void deleteFeed(String feedId) {
        // Fire-and-forget removal of one feed row on the io scheduler. The rest of the channel and
        // cachedInfos are untouched.
        Single.create((SingleOnSubscribe<Boolean>) e -> feedsDb.deleteFeedById(feedId))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void delete(String channelId) {
        // The read must come before deleteAll, otherwise the rows to keep for topping up would
        // already be gone.
        cachedInfos = feedsDb.getInfosBlock(channelId);
        feedsDb.deleteAll(channelId);
    }


    @Override
    public FeedsVideoInterestInfoResult transfromPb(BaseResult<FeedsList> response, QueryParam queryParam) throws Exception {
        ResultInfo resultInfo = response.first;
        resultInfo.reuqestParam = queryParam;
        FeedsList feedsList = response.second;

        if (feedsList != null) {
            // The server timeline is handed to the time sync before parsing; it is passed as is,
            // unlike FreeEntranceRepo, which divides by 1000.
            TimeSyncAndDateChecker.getInstance().syncSeconds(feedsList.getTimeline());
            FeedsVideoInterestInfoResult result =
                    FeedsVideoInterestParser.parseFeedsVideoInterestInfo(feedsList, resultInfo, getChannelIdFromQueryParam(queryParam)
                            , getFormIdFromQueryParam(queryParam),
                            buildStateData(queryParam), hasLiveTab);
            // The parser may return null, which is then returned as is.
            if (null != result) {
                // Overwrites each item's channel and fromId with the request's values, so rows
                // inserted later match the channel key that getDataFromDao queries.
                addExtraInfoToList(result.second, queryParam);
            }
            return result;
        }

        // Same rule as the other repos: with no payload, a nonzero ret throws, and ret 0 yields an
        // empty result.
        if (resultInfo.ret != 0) {
            CommonLog.e(TAG, "request biz fail:[%d] %s", resultInfo.ret, resultInfo.msg);
            throw new ResponseBizFailException(resultInfo);
        }
        return new FeedsVideoInterestInfoResult(resultInfo, null);
    }

    @Override
    public FeedsVideoInterestInfoResult transfromDb(List<FeedsVideoInterestInfo> feedsVideoInterestInfos) {
        return new FeedsVideoInterestInfoResult(null, feedsVideoInterestInfos);
    }

    @Override
    public boolean isInsertAll(QueryParam queryParam) {
        // True only for pull-down requests. Together with isDeleteAllData, this replaces the
        // stored channel on refresh and leaves it untouched for other requests.
        return isPullDown(queryParam);
    }

    @Override
    public void insertAll(List<FeedsVideoInterestInfo> feedsVideoInterestInfos, QueryParam queryParam) {
        if (null == feedsVideoInterestInfos) {
            return;
        }

        
        // Copies the list so topping up never modifies the caller's list.
        List<FeedsVideoInterestInfo> toInserts = new ArrayList<>(feedsVideoInterestInfos);

        // Top up a short result with items kept from the last deleted channel cache
        if (cachedInfos != null && !cachedInfos.isEmpty() && toInserts.size() < cacheSize) {
            int needSize = cacheSize - toInserts.size();
            // With no new items and an is_get_announce key in the query, the whole snapshot is
            // restored, even if that exceeds cacheSize.
            if (toInserts.size() == 0 && queryParam.containsKey("is_get_announce")) {
                
                toInserts.addAll(cachedInfos);
            } else {
                // Example with cacheSize 4: 1 new item and 5 cached give needSize 3, so subList(0,
                // 3) adds 3 cached items, 4 rows in total. With only 2 cached items, needSize 3 is
                // larger, so both are added.
                if (needSize > cachedInfos.size()) {
                    toInserts.addAll(cachedInfos);
                } else {
                    toInserts.addAll(cachedInfos.subList(0, needSize));
                }
            }
        }

        feedsDb.insetAll(toInserts);
    }

    private List<FeedsVideoInterestInfo> addExtraInfoToList(List<FeedsVideoInterestInfo> data, QueryParam queryParam) {
        if (null != data && !data.isEmpty()) {
            String channelId = getChannelIdFromQueryParam(queryParam);
            String formId = getFormIdFromQueryParam(queryParam);
            // Mutates the items in place; the returned list is the same instance that was passed
            // in.
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChannelId(channelId);
                data.get(i).setFormId(formId);
            }
        }
        return data;
    }

    @Override
    public Single<BaseResult<FeedsList>> getDataFromNet(QueryParam queryParam) {
        Map<String, String> feedsVideoRequestParam = RequestParamUtils.getFeedsVideoRequestParam(queryParam);
        // When H.265 playback is downgraded, the request asks the server for H.264 streams.
        if (PlayerConfig2.isH265Downgrade()) {
            feedsVideoRequestParam.put("ocodectype", "h264");
        }

        // Added after the base params, so an abTestSid key from RequestParamUtils would be
        // overwritten when a value exists.
        injectAbtestSid(feedsVideoRequestParam);

        // Logs the request parameters only in debug builds.
        if (CommonBuildConfig.DEBUG) {
            FeedRequestParams.log2RequestParam(feedsVideoRequestParam);
        }

        return channelService.getFeedsList(feedsVideoRequestParam);
    }

    private void injectAbtestSid(Map<String, String> feedsVideoRequestParam) {
        String abtestSid = VideoLogNetwork.INSTANCE.getAbtValues();
        // An empty or null A/B value leaves the key out entirely.
        if (!TextUtils.isEmpty(abtestSid)) {
            feedsVideoRequestParam.put("abTestSid", abtestSid);
        }
    }

    @Override
    public Single<List<FeedsVideoInterestInfo>> getDataFromDao(QueryParam queryParam) {
        String channelId = getChannelIdFromQueryParam(queryParam);
        return feedsDb.getInfos(channelId);
    }

    /**
     * Returns the value under "channel" in the feed request map, or null when that key is absent.
     */
    public static String getChannelIdFromQueryParam(QueryParam queryParam) {
        Map<String, String> feedsVideoRequestParam = RequestParamUtils.getFeedsVideoRequestParam(queryParam);
        return feedsVideoRequestParam.get("channel");
    }

    private String getFormIdFromQueryParam(QueryParam queryParam) {
        Map<String, String> feedsVideoRequestParam = RequestParamUtils.getFeedsVideoRequestParam(queryParam);
        return feedsVideoRequestParam.get("fromId");
    }

    private Item buildStateData(QueryParam queryParam) {
        Map<String, String> feedsVideoRequestParam = RequestParamUtils.getFeedsVideoRequestParam(queryParam);
        // Only fromId and the two refresh counters come from the query; the other constructor
        // arguments are fixed empty strings and 0.
        Item item = new Item("", "", 0, feedsVideoRequestParam.get("fromId"), feedsVideoRequestParam.get("refreshTimes"),
                feedsVideoRequestParam.get("subRefreshTimes"), "");
        return item;
    }


    @Override
    public boolean isDeleteAllData(QueryParam queryParam) {
        return isPullDown(queryParam);
    }

    public static boolean isPullDown(QueryParam queryParam) {
        String isPullDown = RequestParamUtils.getFeedsVideoRequestParam(queryParam).get(FeedRequestParams.KEY_IS_PULL_DOWN);
        // A case-insensitive match on "true": "TRUE" counts, while null or any other text means
        // not a pull-down.
        return "true".equalsIgnoreCase(isPullDown);
    }


    /**
     * Inverts the base class check on the channel's cached rows, so null or empty data reports
     * true only as far as isDBDataNotEmpty judges it empty.
     */
    public Single<Boolean> isDbEmpty(String channelId) {
        return feedsDb.getInfos(channelId).map(feedsVideoInterestInfos -> {
            boolean notEmpty = isDBDataNotEmpty(feedsVideoInterestInfos);
            return !notEmpty;
        });
    }

    public boolean setHasLiveTab(boolean hasLiveTab) {
        // Returns the value just stored. The flag takes effect on the next transfromPb call.
        this.hasLiveTab = hasLiveTab;
        return this.hasLiveTab;
    }


}

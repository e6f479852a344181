/*
 * Holds one feed channel's video list for a screen and turns list requests into repository calls.
 * Each load or refresh reads the top and bottom hot times from the adapter, builds request
 * parameters through the shared FeedRequestParams singleton, wraps them in a QueryParam and hands
 * that to FeedsRepo along with the single LiveData and an error callback. Results are delivered on
 * that LiveData, and so is an empty result after an error. Callers set the channel and the adapter
 * before loading. After a result arrives, updateRequestParamInfo writes the timeline, offset and
 * refresh count back to the singleton so the next request uses them. Likes go through a separate
 * PraiseRepo.
 */
package com.heytap.yoli.plugin.maintab.viewModel;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.yoli.YoliLoginManager;
import com.heytap.mid_kit.common.base.repo.QueryParam;
import com.heytap.mid_kit.common.bean.RequestParamUtils;
import com.heytap.mid_kit.common.error.ResponseBizFailException;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.network.repo.FeedsRepo;
import com.heytap.mid_kit.common.network.repo.PraiseRepo;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.utils.FeedRequestParams;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.utils.VideoBeHotTimes;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfoResult;

import io.reactivex.Single;

import java.lang.ref.WeakReference;
import java.util.Map;

public class VideoListViewModel extends AndroidViewModel {
    private static final String TAG = "VideoListViewModel";

    /**
     * One LiveData is shared by every load, refresh and error path; error results carry the failed
     * QueryParam so observers can tell which request they belong to.
     */
    private MutableLiveData<FeedsVideoInterestInfoResult> videoListResult;
    private FeedsRepo dataRepo;
    private Channel channel;
    /**
     * Held weakly so this ViewModel does not keep the adapter alive; getBeHotTime treats a cleared
     * reference like an empty list.
     */
    private WeakReference<VideoListAdapterMultiItem> adapterRef;
    private PraiseRepo favoriteRepo;

    public VideoListViewModel(@NonNull Application application) {
        super(application);

        dataRepo = new FeedsRepo(application);
        videoListResult = new MutableLiveData<>();
        favoriteRepo = new PraiseRepo();
    }

    public void setHasLiveTab(boolean hasLiveTab) {
        dataRepo.setHasLiveTab(hasLiveTab);
    }

    /**
     * A null channel is ignored and any earlier channel is kept; until some channel is set, load
     * returns without posting anything.
     */
    public void setChannelInfo(Channel channel) {
        if (null == channel) {
            return;
        }
        this.channel = channel;
    }

    public Single<Boolean> isDbEmpty(String pushFromId) {
        return dataRepo.isDbEmpty(pushFromId);
    }

    public void setVideoListAdapter(VideoListAdapterMultiItem videoListAdapterMultiItem) {
        adapterRef = new WeakReference<>(videoListAdapterMultiItem);
    }

    public MutableLiveData<FeedsVideoInterestInfoResult> getVideoList() {
        return videoListResult;
    }

    /**
     * 网络优先加载，并请求公告
     *
     * @param supportedLive 是否支持直播，大于0表示支持
     */
    public void loadAnnounce(int supportedLive) {
        // Network-first load with the announcement requested; sky-fall ad and long video stay
        // false, while pull-down and passive keep the builder defaults of true.
        load(new LoadRequestBuilder().loadAnnounce(true).netPrior(true).supportedLive(supportedLive > 0).build());
    }

    /**
     * @param isNetPrior        true,直接从网络去请求数据，false，从DB中读取
     * @param supportedLive     是否支持直播，大于0表示支持
     * @param hasSkyFallAd      是否含有天降广告
     * @param supportedLongVideo 是否支持长视频
     */
    public void load(boolean isNetPrior, int supportedLive, boolean hasSkyFallAd, boolean supportedLongVideo) {
        // supportedLive is turned into a flag by "> 0", so 1 gives true and 0 or -1 give false;
        // pull-down and passive are not set here and stay true.
        load(new LoadRequestBuilder().netPrior(isNetPrior).supportedLive(supportedLive > 0).hasSkyFallAd(hasSkyFallAd).supportedLongVideo(supportedLongVideo).build());
    }

    public void load(LoadRequestBuilder requestBuilder) {
        // 网络优先还是DB优先
        boolean isNetPrior = requestBuilder.netPriorEnabled;
        // 是否支持直播
        boolean supportedLive = requestBuilder.liveSupported;
        // 是否支持声明
        boolean announce = requestBuilder.announceEnabled;
        //是否支持长视频
        boolean supportedLongVideo = requestBuilder.longVideoSupported;
        // 是否有天降广告数据
        boolean hasSkyFallAd = requestBuilder.skyFallAdEnabled;

        // 默认走下拉流程
        boolean isPullDown = requestBuilder.pullDownFlag;
        // Both flags are true unless the caller's builder cleared them, because the builder
        // constructor applies defaultBuilder.
        boolean isPassive = requestBuilder.passiveFlag;
        // Without a channel there is nothing to request, so no repository call is made and the
        // LiveData gets no value.
        if (channel == null) {
            return;
        }
        CommonLog.v(TAG, "load data from[%s][%s]", channel.getChannelId(), isNetPrior ? "net" : "DB");
        Pair<Long, Long> beHotTimes = getBeHotTime();

        Map<String, String> requestParams =
                FeedRequestParams.getInstance().generateRequestParamWrap(channel, isPullDown,
                        isPassive, beHotTimes.first, beHotTimes.second, announce, hasSkyFallAd);
        // This is put after the map is generated, so it replaces any entry with this key, always
        // as "1" or "0".
        requestParams.put("supportedLive", supportedLive ? "1" : "0");

        QueryParam queryParam = QueryParam.build();
        queryParam.addParam("feeds_video_request_param", requestParams);
        // The announce key is added only when it is true; when false the key is absent, not false.
        if (announce) {
            queryParam.addParam("is_get_announce", announce);
        }

        if (isNetPrior) {
            dataRepo.getDataNetPrior(videoListResult, throwable -> printError(throwable, queryParam), queryParam);
        } else {
            dataRepo.getData(videoListResult, throwable -> printError(throwable, queryParam), queryParam);
        }
    }

    /**
     * Pull-down refresh: isDoubleClick is passed in the passive slot, and announce and sky-fall ad
     * are off. supportLive is written as its raw number, so 2 becomes "2", unlike load's "1"/"0".
     */
    public void pullDownrefresh(boolean isDoubleClick, int supportLive) {
        Pair<Long, Long> beHotTimes = getBeHotTime();
        Map<String, String> firstRequestParams =
                FeedRequestParams.getInstance().generateRequestParamWrap(channel, true, isDoubleClick,
                        beHotTimes.first, beHotTimes.second, false, false);
        firstRequestParams.put("supportedLive", "" + supportLive);
        QueryParam firstQueryParam = QueryParam.build();

        firstQueryParam.addParam("feeds_video_request_param", firstRequestParams);
        dataRepo.refresh(videoListResult, throwable -> printError(throwable, firstQueryParam), firstQueryParam);
    }

    /**
     * Pull-up (load more): the pull-down and passive flags are both false, and announce and
     * sky-fall ad are off.
     */
    public void pullUprefresh(int supportLive) {
        Pair<Long, Long> beHotTimes = getBeHotTime();
        Map<String, String> requestParams =
                FeedRequestParams.getInstance().generateRequestParamWrap(channel, false, false,
                        beHotTimes.first, beHotTimes.second, false, false);
        requestParams.put("supportedLive", "" + supportLive);

        QueryParam queryParam = QueryParam.build();
        queryParam.addParam("feeds_video_request_param", requestParams);
        dataRepo.refresh(videoListResult, throwable -> printError(throwable, queryParam), queryParam);
    }

    /**
     * adapter中有数据时，取顶部和底部第一条有效记录的时间，否则均为0
     *
     * @return Pair, first: top,last: bottom
     */
    private Pair<Long, Long> getBeHotTime() {
        // Requires setVideoListAdapter to have been called first, since adapterRef is dereferenced
        // here; a collected adapter yields (0, 0).
        if (null == adapterRef.get()) {
            return new Pair<>(0L, 0L);
        }

        VideoListAdapterMultiItem adapter = adapterRef.get();
        // An adapter with no items has no times to read, so both ends default to 0.
        if (adapter.getItemCount() <= 0) {
            return new Pair<>(0L, 0L);
        }

        long firstHotTime = VideoBeHotTimes.findTopFirstAvaBeHotTime(adapter);
        long lastHotTime = VideoBeHotTimes.findBottomFirstAvaBeHotTime(adapter);
        return new Pair<>(firstHotTime, lastHotTime);
    }

    public void deleteChannelCache(String channelId) {
        dataRepo.deleteChannelCache(channelId);
    }

    public void deleteFeedById(String pushId) {
        if (null == pushId) {
            return;
        }
        dataRepo.deleteFeed(pushId);
    }

    /* 处理网络获取错误，或者数据库获取的异常
     */
    private void printError(Throwable throwable, QueryParam queryParam) {
        // Logs the message and the query first, then the full stack trace at error level.
        CommonLog.i(TAG, "printError***>>>throwable:%s, queryParam:%s",
                ((throwable == null) ? "" : throwable.getMessage()), (queryParam == null ? "" : queryParam.toString()));
        CommonLog.e(TAG, "", throwable);

        // An empty result, with both parts null, is built with the failed request attached, so
        // observers see a failure tied to its QueryParam.
        FeedsVideoInterestInfoResult feedsVideoInfoResult = new FeedsVideoInterestInfoResult(null, null);
        feedsVideoInfoResult.setReuqestParam(queryParam);

        // A refresh-failure statistic is reported only for pull-down requests; other failures are
        // just posted.
        if (FeedsRepo.isPullDown(queryParam)) {
            String source = YoliLoginManager.Companion.getInstance().getUserSource();
            Map<String, String> map = RequestParamUtils.getFeedsVideoRequestParam(queryParam);
            String source_id = map.get("fromId");

            // errCode stays -1 unless the exception carries a business ret code; ret 500 reports
            // "error :500", and any other exception reports "error :-1" with its message.
            int errCode = -1;
            String errMsg;
            //errCode, errMsg
            if (throwable instanceof ResponseBizFailException) {
                ResponseBizFailException exception = (ResponseBizFailException) throwable;
                errCode = exception.getInfo().ret;
                errMsg = exception.getInfo().msg;
            } else {
                errMsg = throwable.getMessage();
            }
            // A request without fromId is reported with an empty source id.
            FeedStatReporter.refreshFail(getApplication(), source_id == null ? "" : source_id,
                    0, "", 0,
                    "1", "error :" + errCode, errMsg, source);
        }

        // postValue lets this run off the main thread; it is posted for every error, pull-down or
        // not.
        videoListResult.postValue(feedsVideoInfoResult);
    }

    public void updateRequestParamInfo(FeedsVideoInterestInfoResult feedsVideoInfoResult) {
        // A null result, or one without its first part, leaves the timeline, offset and refresh
        // counts untouched.
        if (feedsVideoInfoResult == null || feedsVideoInfoResult.first == null) {
            return;
        }

        setLastTimeline();
        setOffset(feedsVideoInfoResult.getOffset());

        // The pull-down flag is read back from the request that produced this result; a missing or
        // non-"true" value counts as pull-up.
        Map<String, String> requestParams = RequestParamUtils.getFeedsVideoRequestParam(((QueryParam) feedsVideoInfoResult.first.reuqestParam));
        String isPullDown = requestParams.get(FeedRequestParams.KEY_IS_PULL_DOWN);
        updateRefreshTimes("true".equalsIgnoreCase(isPullDown));
    }

    private void setLastTimeline() {
        FeedRequestParams.getInstance().setLastTimeline(System.currentTimeMillis());
    }

    private void setOffset(int offset) {
        // Zero or negative offsets are skipped, so an earlier stored offset for the channel is
        // kept.
        if (offset <= 0) {
            return;
        }
        if (channel != null) {
            FeedRequestParams.getInstance().setOffset(channel.getChannelId(), offset);
        }
    }

    private void updateRefreshTimes(boolean isPullDownState) {
        if (channel != null) {
            FeedRequestParams.getInstance().updateRefreshTimes(channel.getChannelId(), isPullDownState);
        }
    }

    public MutableLiveData<Boolean> praise(FeedsVideoInterestInfo info) {
        // info.isLike() is taken as the desired state: false unpraises, and true first sends a
        // real-time praise report and then praises. Both paths return the repository's LiveData.
        if (!info.isLike()) {
            return favoriteRepo.unPraise(info);
        } else {
            RealTimeLogReport.reportPraise(info.getArticleId(), info.getTransparent(),
                    info.getSource(), "shortvideo", info.getFormId(), info.getIssuedReason());
            return favoriteRepo.praise(info);
        }
    }

    public void updateFavoriteDB(boolean like, int likeCount, String shortId) {
        favoriteRepo.updateFavorite(like, likeCount, shortId);
    }

    /**
     * Mutable flag holder read directly by load through package-private fields; build returns this
     * same instance, so later setter calls change what an already-built request sees.
     */
    public static final class LoadRequestBuilder {
        boolean netPriorEnabled;
        boolean liveSupported;
        boolean announceEnabled;
        boolean longVideoSupported;
        boolean skyFallAdEnabled;
        boolean pullDownFlag;
        boolean passiveFlag;

        public LoadRequestBuilder() {
            defaultBuilder();
        }

        public LoadRequestBuilder netPrior(boolean netPriorEnabled) {
            this.netPriorEnabled = netPriorEnabled;
            return this;
        }

        public LoadRequestBuilder loadAnnounce(boolean announceEnabled) {
            this.announceEnabled = announceEnabled;
            return this;
        }

        public LoadRequestBuilder supportedLive(boolean liveSupported) {
            this.liveSupported = liveSupported;
            return this;
        }

        public LoadRequestBuilder hasSkyFallAd(boolean skyFallAdEnabled) {
            this.skyFallAdEnabled = skyFallAdEnabled;
            return this;
        }

        public LoadRequestBuilder supportedLongVideo(boolean longVideoSupported) {
            this.longVideoSupported = longVideoSupported;
            return this;
        }

        public LoadRequestBuilder isPullDown(boolean pullDownFlag) {
            this.pullDownFlag = pullDownFlag;
            return this;
        }

        public LoadRequestBuilder isPassive(boolean passiveFlag) {
            this.passiveFlag = passiveFlag;
            return this;
        }

        /**
         * Sets only pull-down and passive to true; all other flags keep their current values,
         * which are false on a fresh builder.
         */
        public LoadRequestBuilder defaultBuilder() {
            pullDownFlag = true;
            passiveFlag = true;
            return this;
        }

        public LoadRequestBuilder build() {
            return this;
        }
    }
}

/*
 * Loads one topic's article list page by page, publishes each page as a TopicData through a
 * LiveData, and passes like, unlike and favorite changes to PraiseRepo. requestTopic builds an Rx
 * chain: the fetcher returns one SpecialTopicList, a flatMap stores its header, offset, page and
 * hasMore in fields, and each article is converted and collected into a list. The work runs on the
 * network executor and the result arrives on the main thread. There, success and error both post a
 * TopicData, the error one with an empty feeds list. pullDownrefresh resets offset and page before
 * requesting; pullUprefresh requests only while the last response said more pages exist, reusing
 * the offset and page it stored.
 */
package com.heytap.yoli.feature.topic.viewMode;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.pb.PbTopicResult;
import com.heytap.mid_kit.common.network.repo.PraiseRepo;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.TopicTool;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.feature.topic.TopicData;
import com.heytap.yoli.feature.topic.repository.TopicListFetcher;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.utils.TimeSyncAndDateChecker;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TopicViewModel extends AndroidViewModel {
    /**
     * Set from the last response; gates pullUprefresh and is copied into every posted TopicData,
     * on success or error.
     */
    private boolean hasMore;
    /**
     * Cleared at the start of each request and set only when the response has an end-jump type, a
     * non-empty end-jump title and a built link with a non-empty albumCover.
     */
    private AlbumTool.AlbumLink endJumpInfo;
    private TopicTool.TopicInfo topicInfo;
    /**
     * Offset returned by the server, sent back unchanged with the next page request; reset to 0 by
     * pullDownrefresh.
     */
    private int mOffset;

    private MutableLiveData<TopicData> feedsLiveData;

    private PraiseRepo interactionRepository = new PraiseRepo();
    private TopicListFetcher topicRepository = new TopicListFetcher();

    /**
     * Starts at 1 and goes up by one per response reaching the flatMap, so after two loaded pages
     * it is 3; pullDownrefresh sets it back to 1.
     */
    private int page = 1;

    /**
     * Holds only the latest subscription; only pullDownrefresh disposes it.
     */
    private Disposable topicDisposable;

    public TopicViewModel(@NonNull Application application) {
        super(application);
        feedsLiveData = new MutableLiveData<>();

    }


    /**
     * Returns the one LiveData made in the constructor, so observers see every page and every
     * error result.
     */
    public MutableLiveData<TopicData> getmFeedsInfos() {
        return feedsLiveData;
    }

    @SuppressLint("CheckResult")
    public void requestTopic(String join_id,int offset) {
        // Cleared so a response without a header or end-jump link does not reuse values from the
        // previous page.
        topicInfo = null;
        endJumpInfo = null;
        Single<List<FeedsVideoInterestInfo>> feedsListObservable = topicRepository.getTopicList(join_id, offset, TimeSyncAndDateChecker.getInstance().getServerSeconds(), page).
                flatMapObservable(new Function<PbTopicResult.SpecialTopicList, ObservableSource<PbFeedList.Article>>() {
                    @Override
                    public ObservableSource<PbFeedList.Article> apply(PbTopicResult.SpecialTopicList topic) throws Exception {

                        // These fields are written on the network thread inside the flatMap and
                        // read in the main-thread callback after toList has collected every
                        // article.
                        topicInfo = new TopicTool.TopicInfo(topic.getSpecialTopicName(), topic.getSpecialTopicId(), topic.getSpecialTopicTitle(), topic.getSpecialTopicDesc(),
                                topic.getSpecialTopicPicUrl(), topic.getShareUrl(), topic.getSharePic(), topic.getShareSummary());
                        mOffset  = topic.getOffset();
                        // Incremented even when the page holds no articles.
                        page++;
                        hasMore =  topic.getHasMore();
                        if (topic.hasEndJumpType() && !StringUtils.isEmpty(topic.getEndJumpTitle())) {
                            AlbumTool.AlbumLink albumLink = new AlbumTool.AlbumLink(topic.getEndJumpTitle(), topic.getEndJumpColor(),
                                    topic.getEndJumpType(), topic.getEndJumpValue());
                            if (!TextUtils.isEmpty(albumLink.albumCover)) {
                                endJumpInfo = albumLink;
                            }
                        }
                        // An empty article list still completes, so the success path posts a
                        // TopicData with an empty feeds list.
                        return Observable.fromIterable(topic.getArticlesList());
                    }
                })
                .map(article -> FeedsVideoInterestParser.convortArticleToFeedsVideoInterestInfo(article, null))
                .toList();

        topicDisposable = feedsListObservable
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe(new Consumer<List<FeedsVideoInterestInfo>>() {
                               @Override
                               public void accept(@NonNull List<FeedsVideoInterestInfo> feedsVideoInterestInfoList) {
                                   TopicData topicData = new TopicData();
                                   topicData.album = endJumpInfo;
                                   topicData.feeds = feedsVideoInterestInfoList;
                                   topicData.topicInfo = topicInfo;
                                   topicData.hasMore = hasMore;
                                   // mVideoListLen counts only this page's feeds, e.g. 10
                                   // converted articles gives 10, not a running total.
                                   if (topicData.feeds != null  && topicData.topicInfo != null) {
                                       topicData.topicInfo.mVideoListLen = topicData.feeds.size();
                                   }
                                   // postValue hands the value to the main thread later; if two
                                   // are posted before it runs, observers get only the last.
                                   feedsLiveData.postValue(topicData);
                               }
                           }, throwable -> {

                    // On failure topicInfo and endJumpInfo are null unless the flatMap ran before
                    // the error, and hasMore keeps the previous page's value in that case.
                    TopicData topicData = new TopicData();
                    topicData.album = endJumpInfo;
                    topicData.feeds = new ArrayList<>();
                    topicData.topicInfo = topicInfo;
                    topicData.hasMore = hasMore;
                    feedsLiveData.postValue(topicData);

                });
    }

    /**
     * isLike is read as the state the user now wants: false unlikes, true sends a real-time praise
     * report and then likes; either way the repository's result LiveData is returned.
     */
    public MutableLiveData<Boolean> praise(FeedsVideoInterestInfo feedsVideoInterestInfo) {
        if (!feedsVideoInterestInfo.isLike()) {
            return interactionRepository.unPraise(feedsVideoInterestInfo);
        } else {
            RealTimeLogReport.reportPraise(feedsVideoInterestInfo.getArticleId(), feedsVideoInterestInfo.getTransparent(),
                    feedsVideoInterestInfo.getSource(), "6002", feedsVideoInterestInfo.getFormId(), feedsVideoInterestInfo.getIssuedReason());
            return interactionRepository.praise(feedsVideoInterestInfo);
        }
    }

    public void updateFavoriteDB(boolean isFavorite, int createTime, String articleId) {
        interactionRepository.updateFavorite(isFavorite, createTime, articleId);
    }

    /**
     * Disposing first stops a request still in flight from posting its page after the refreshed
     * one.
     */
    public void pullDownrefresh(String joinId) {
        if (topicDisposable != null) {
            topicDisposable.dispose();
        }
        mOffset = 0;
        page = 1;
        requestTopic(joinId,mOffset);
    }

    /**
     * Does nothing once the server reports no more pages, and does not dispose a request already
     * in flight.
     */
    public void pullUprefresh(String joinId) {
        if (hasMore) {
            requestTopic(joinId,mOffset);
        }
    }
    public boolean isHasMore(){
        return hasMore;
    }
}

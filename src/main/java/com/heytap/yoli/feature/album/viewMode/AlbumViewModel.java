/*
 * Loads an album's articles page by page through AlbumListRepository, converts each article to a
 * FeedsVideoInterestInfo on the network executor, and posts an AlbumListResult to
 * mAlbumInfoLiveData from the main executor. The paging cursor (offset, page index, hasMore) is
 * shared between callers and response handlers, guarded by mCursorLock and tagged with a refresh
 * generation. This tagging stops a response to a request started before a pull-down refresh from
 * overwriting the reset cursor. pullDownrefresh resets the cursor and reloads, and pullUprefresh
 * continues from the stored offset while hasMore is true. Praise and favorite changes are
 * forwarded to PraiseRepo.
 */
package com.heytap.yoli.feature.album.viewMode;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.network.pb.PbAlbumResult;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.repo.PraiseRepo;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.feature.album.AlbumListResult;
import com.heytap.yoli.feature.album.list.AlbumListRepository;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.utils.TimeSyncAndDateChecker;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The Disposable returned by subscribe in requestAlbumList is not stored, which this suppression
 * covers.
 */
@SuppressLint("CheckResult")
public class AlbumViewModel extends AndroidViewModel {

    private final String TAG = AlbumViewModel.class.getSimpleName();

    private PraiseRepo mPraiseRepo;
    private AlbumListRepository mAlbumListRepository;
    private MutableLiveData<AlbumListResult> mAlbumInfoLiveData;
    private AlbumTool.AlbumShareInfo mShareInfo;
    /**
     * Server-supplied cursor taken from the last accepted response and sent back as the offset of
     * the next page request.
     */
    private int mOffset;
    /**
     * Starts at 1, is incremented once per accepted response, and is reset to 1 by
     * pullDownrefresh.
     */
    private int mPageIndex = 1;
    /**
     * Copied from the last accepted response; stays false until the first one arrives, so
     * pullUprefresh does nothing before then.
     */
    private boolean hasMore;
    private final Object mCursorLock = new Object();
    /**
     * Incremented by each pull-down refresh; a request remembers the value it started with and
     * updates the cursor only if the value is unchanged when its response arrives.
     */
    private int mRefreshGeneration;
    /**
     * Holds the last end-jump link with a non-empty albumCover; a later response without such a
     * link leaves the earlier one in place.
     */
    private AlbumTool.AlbumLink mEndJumpInfo;
    

    public AlbumViewModel(@NonNull Application application) {
        super(application);
        mPraiseRepo= new PraiseRepo();
        mAlbumListRepository = new AlbumListRepository();
        mAlbumInfoLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<AlbumListResult> getAlbumInfo() {
        return mAlbumInfoLiveData;
    }

    /**
     * Captures the current generation under the lock, then requests page mPageIndex at the given
     * offset along with the server time in seconds.
     */
    public void requestAlbumList(final String albumId, int offset) {
        final int generation;
        synchronized (mCursorLock) {
            generation = mRefreshGeneration;
        }
        mAlbumListRepository.getAlbumList(albumId, offset, TimeSyncAndDateChecker.getInstance().getServerSeconds() / 1, mPageIndex)
                .map(new Function<PbAlbumResult.AlbumList, List<PbFeedList.Article>>() {
                    @Override
                    public List<PbFeedList.Article> apply(PbAlbumResult.AlbumList albumList) throws Exception {
                        // Share info is replaced on every response, even a stale one whose cursor
                        // values are discarded below.
                        mShareInfo = new AlbumTool.AlbumShareInfo(albumList.getAlbumId(), albumList.getAlbumName(), albumList.getShareSummary(), albumList.getShareUrl(), albumList.getSharePic());
                        synchronized (mCursorLock) {
                            // Example: a request starts at generation 0, the user pulls down so
                            // the generation becomes 1, then the old response arrives; 0 != 1, so
                            // its offset, page increment and hasMore are ignored.
                            if (generation == mRefreshGeneration) {
                                mOffset = albumList.getOffset();
                                mPageIndex++;
                                hasMore = albumList.getHasMore();
                            }
                        }

                        // A link is built only when the response has an end-jump type and a
                        // non-empty title, and it is kept only when its albumCover is non-empty.
                        if(albumList.hasEndJumpType() && !StringUtils.isEmpty(albumList.getEndJumpTitle())){
                            AlbumTool.AlbumLink albumLink = new AlbumTool.AlbumLink(albumList.getEndJumpTitle(), albumList.getEndJumpColor(),
                                    albumList.getEndJumpType(), albumList.getEndJumpValue());
                            if(!TextUtils.isEmpty(albumLink.albumCover)){
                                mEndJumpInfo = albumLink;
                            }
                        }
                        return albumList.getArticleListList();
                    }
                }).flatMapObservable(new Function<List<PbFeedList.Article>, ObservableSource<PbFeedList.Article>>() {
            @Override
            public ObservableSource<PbFeedList.Article> apply(List<PbFeedList.Article> articles) throws Exception {
                return Observable.fromIterable(articles);
            }
        }).map(new Function<PbFeedList.Article, FeedsVideoInterestInfo>() {
            @Override
            public FeedsVideoInterestInfo apply(PbFeedList.Article article) throws Exception {
                return FeedsVideoInterestParser.convortArticleToFeedsVideoInterestInfo(article, null);
            }
        })
                .toList()
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe(new Consumer<List<FeedsVideoInterestInfo>>() {
                    @Override
                    public void accept(List<FeedsVideoInterestInfo> articles) throws Exception {
                        AlbumListResult result = new AlbumListResult();
                        result.jumpInfo = mEndJumpInfo;
                        result.articles = articles;
                        result.albumInfo = mShareInfo;
                        result.hasMore = hasMore;
                        if(result.articles != null && result.albumInfo != null){
                            // mVideoListLen counts only this page's articles, not every article
                            // loaded so far.
                            result.albumInfo.mVideoListLen = result.articles.size();
                        }
                        mAlbumInfoLiveData.postValue(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure observers still get a result, with no articles plus the last
                        // share info and hasMore; the cursor is unchanged, so the next pull-up
                        // asks for the same offset again.
                        AlbumListResult result = new AlbumListResult();
                        result.jumpInfo = mEndJumpInfo;
                        result.articles = new ArrayList<>();
                        result.albumInfo = mShareInfo;
                        result.hasMore = hasMore;
                        mAlbumInfoLiveData.postValue(result);
                    }
                });
    }

    public MutableLiveData<Boolean> praise(FeedsVideoInterestInfo info) {
        // isLike false leads to unPraise; only the like path sends the real-time praise report
        // before calling praise.
        if (!info.isLike()) {
            return mPraiseRepo.unPraise(info);
        } else {
            RealTimeLogReport.reportPraise(info.getArticleId(), info.getTransparent(), info.getSource(), "6003", info.getFormId(), info.getIssuedReason());
            return mPraiseRepo.praise(info);
        }
    }

    public void updateFavoriteDB(boolean isFavorite, int operation, String articleId) {
        mPraiseRepo.updateFavorite(isFavorite, operation, articleId);
    }

    /**
     * Bumping the generation makes any in-flight request skip its cursor update, and the reload
     * starts at offset 0 and page 1.
     */
    public void pullDownrefresh(final String albumId) {
        synchronized (mCursorLock) {
            mRefreshGeneration++;
            mOffset = 0;
            mPageIndex = 1;
        }
        requestAlbumList(albumId, mOffset);
    }

    public void pullUprefresh(final String albumId) {
        // No request is made when hasMore is false.
        if (hasMore)
            requestAlbumList(albumId, mOffset);
    }

    public boolean isHasMore() {
        return hasMore;
    }
}

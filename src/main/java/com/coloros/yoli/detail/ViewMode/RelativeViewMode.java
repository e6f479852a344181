/*
 * ViewModel that backs the recommended-video list on the detail page. It exposes the article list
 * and the current article as LiveData that the UI observes. loadArticleList hands articleList to
 * ArticleDataSource to fill in. loadVideoInfo subscribes to a single request and posts the result
 * into currentArticle. Like, unlike and praise actions are passed straight on to
 * InterestRepository.
 */
package com.coloros.yoli.detail.ViewMode;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.coloros.yoli.detail.data.ArticleDataSource;
import com.coloros.yoli.maintab.data.InterestRepository;
import com.coloros.yoli.maintab.pojo.FeedsVideoInterestInfo;
import com.heytap.mid_kit.common.network.pb.PbFeedList;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

/**
 * @Desc 推荐视频列表
 */
public class RelativeViewMode extends AndroidViewModel {
    private String TAG = RelativeViewMode.class.getSimpleName();

    private Disposable disposable;
    private ArticleDataSource dataSource = new ArticleDataSource();
    private MutableLiveData<List<PbFeedList.Article>> articleList = new MutableLiveData<>();
    private MutableLiveData<PbFeedList.Article> currentArticle;

    private InterestRepository interestRepository;

    public RelativeViewMode(Application application) {
        super(application);

        // Setting null marks the LiveData as holding a value, so the first observer gets an
        // immediate null before any list arrives.
        articleList.setValue(null);
        interestRepository = new InterestRepository();
        currentArticle = new MutableLiveData<>();
    }

    @Override
    protected void onCleared() {
        // Drops the pending video-info subscription when the ViewModel is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 赞操作 跟后台 status一致
     */
    public MutableLiveData<Boolean> updateLike(FeedsVideoInterestInfo info) {
        // The info's like flag picks the report: false sends unlike, true sends like. The caller
        // observes the returned LiveData for the outcome.
        if (!info.isLike()) {
            return interestRepository.reportUnlike(info);
        } else {
            return interestRepository.reportLike(info);
        }
    }

    public void recordPraise(boolean isLiked, int position, String id) {
        interestRepository.recordPraise(isLiked, position, id);
    }

    public void loadArticleList(Map<String, String> map) {
        dataSource.loadArticleList(map, articleList);
    }

    public void loadVideoInfo(Map<String, String> map) {
        // Disposes the previous request first, so a slower earlier response cannot overwrite the
        // article from a later call.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = dataSource.getVideoInfo(map).subscribe(article -> {
            // postValue may be called from any thread, so the subscriber need not run on the main
            // thread.
            currentArticle.postValue(article);
        }, e -> {
            // Failures are only logged, so currentArticle keeps whatever value it had before.
            logError(e);
        });
    }


    public MutableLiveData<PbFeedList.Article> getCurrentArticle() {
        return currentArticle;
    }

    public LiveData<List<PbFeedList.Article>> getArticleList() {
        return articleList;
    }

    private void logError(Throwable e) {
        Log.e(TAG, "", e);
    }

}

/*
 * Loads one video article by id through InfoRepository and passes the result to the single
 * LiveData exposed to the UI, while failures go to a consumer supplied by the caller. The request
 * starts inside a task posted to the WorkThread handler, not on the calling thread.
 */
package com.coloros.yoli.info.viewmode;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.coloros.mid_kit.common.WorkThread;
import com.coloros.mid_kit.common.network.response.NetworkResult;
import com.coloros.yoli.info.repository.InfoRepository;
import com.heytap.mid_kit.common.network.pb.PbFeedList;

import io.reactivex.functions.Consumer;

public class NoticesVideoInfoViewMode extends AndroidViewModel {
    private MutableLiveData<NetworkResult<PbFeedList.Article>> articleLiveData;
    private InfoRepository repository;

    public NoticesVideoInfoViewMode(Application application) {
        super(application);

        repository = new InfoRepository();
        articleLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<NetworkResult<PbFeedList.Article>> getArticleLiveData() {
        return articleLiveData;
    }

    public void loadArticle(String artId, String extra, Consumer<Throwable> errorHandle) {
        fetchArticle(artId, extra, articleLiveData, errorHandle);
    }

    @SuppressLint("CheckResult")
    private void fetchArticle(String artId, String extra, MutableLiveData<NetworkResult<PbFeedList.Article>> liveData, Consumer<Throwable> errHandler) {
        // Posting lets loadArticle return at once. Inside the task, the repository's Single is
        // given liveData::n for results and errHandler for errors.
        WorkThread.getHandler().post(new Runnable(){
            @Override
            public void run(){
                repository.getVideoInfo(artId, extra).a(liveData::n, errHandler);
            }
        });
    }


}

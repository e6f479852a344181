/*
 * Holds one page of collected feeds in collectList and any load failure in the error LiveData,
 * both fed by CollectListRepository. getResult fetches a page by number and size and posts the
 * result. saveCollectLast copies the current list value into the public collectLast field.
 * Cancelling collects is passed through as an unsubscribed Single.
 */
package com.heytap.yoli.plugin.mine.viewMode;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.plugin.mine.mode.CollectListRepository;
import com.heytap.yoli.plugin.mine.webservice.pb.PbMoodResult;

import io.reactivex.Single;

public class CollectViewMode extends AndroidViewModel {
    public BaseResult<PbFeedList.FeedsList> collectLast;

    private CollectListRepository repository = new CollectListRepository();
    private final MutableLiveData<BaseResult<PbFeedList.FeedsList>>  collectList = new MutableLiveData<>();
    private MutableLiveData<Throwable> error = new MutableLiveData<>();


    /**
     * Copies the current value only, so later pages posted to collectList leave collectLast
     * unchanged until this is called again.
     */
    public void saveCollectLast(){
        collectLast=collectList.getValue();
    }

    public CollectViewMode(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<BaseResult<PbFeedList.FeedsList>> getCollectList() {
        return collectList;
    }

    public MutableLiveData<Throwable> getError() {
        return error;
    }

    public void getResult(int page, int pageSize){
        getData(collectList,page,pageSize);
    }
    @SuppressLint("CheckResult")
    private void getData(final MutableLiveData<BaseResult<PbFeedList.FeedsList>> liveData, int page, int pageSize){
        // postValue is used, so results may arrive on any thread. The Disposable from subscribe is
        // not kept, which is why the CheckResult lint is suppressed.
        repository.getCollectList(page,pageSize).subscribe(liveData::postValue, e -> {
            error.postValue(e);
        });
    }

    /**
     * Returns the repository's Single as it is. Nothing runs until the caller subscribes.
     */
    public Single<BaseResult<PbMoodResult.MoodResult>> batchCancelCollectList(String collectIds){
        return repository.batchCancelCollectList(collectIds);
    }
}

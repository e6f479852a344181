/*
 * Requests information for one video by id and docid from the notification comment repository and
 * publishes the outcome through one LiveData. getNoticesVideoInfoResult starts the request, and
 * getInfo writes either the result or null into that LiveData, so observers read a null value as
 * failure.
 */
package com.heytap.yoli.mine.information.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.repo.NotificationCommentRepo;
import com.heytap.struct.webservice.opb.BaseResult;

public class NoticesVideoInfoViewMode extends AndroidViewModel {
    private NotificationCommentRepo repository;
    private MutableLiveData<BaseResult<PbFeedList.Article>> noticesVideoInfo;

    public NoticesVideoInfoViewMode(@NonNull Application application) {
        super(application);
        repository = new NotificationCommentRepo();
        noticesVideoInfo = new MutableLiveData<>();
    }

    public MutableLiveData<BaseResult<PbFeedList.Article>> getNoticesVideoInfo() {
        return noticesVideoInfo;
    }


    public void getNoticesVideoInfoResult(String id, String docid) {
        getInfo(id, docid, noticesVideoInfo);
    }

    @SuppressLint("CheckResult")
    private void getInfo(String id, String docid, MutableLiveData<BaseResult<PbFeedList.Article>> mutableLiveData) {
        repository.getVideoInfo(id, docid)
                .doOnError(throwable -> {
                    // Null is the failure signal; setValue delivers it at once, while a success
                    // goes through postValue, which may be called from any thread.
                    mutableLiveData.setValue(null);
                    // Falls back to a fixed message when no throwable is given.
                    CommonLog.e("NoticesVideoInfoViewMode", throwable == null ? "getInfo error" : throwable.toString());
                })
                .subscribe(mutableLiveData::postValue, throwable -> { });
    }

}

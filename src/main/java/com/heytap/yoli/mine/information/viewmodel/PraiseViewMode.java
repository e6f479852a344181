/*
 * Loads the praise notice list for a given timestamp and exposes it through one LiveData. The
 * screen observes getUpNotices and starts loads with getUpNoticesResult. Every load reuses the
 * same LiveData, so a new result replaces the previous one and a failed load replaces it with
 * null.
 */
package com.heytap.yoli.mine.information.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.network.pb.PbUpNotices;
import com.heytap.mid_kit.common.network.repo.NotificationCommentRepo;
import com.heytap.struct.webservice.opb.BaseResult;

public class PraiseViewMode extends AndroidViewModel {
    private MutableLiveData<BaseResult<PbUpNotices.UpNotices>> upNotices;
    private NotificationCommentRepo repository;

    public PraiseViewMode(@NonNull Application application) {
        super(application);
        upNotices = new MutableLiveData<>();
        repository = new NotificationCommentRepo();
    }

    public MutableLiveData<BaseResult<PbUpNotices.UpNotices>> getUpNotices() {
        return upNotices;
    }

    /**
     * 点赞
     */
    public void getUpNoticesResult(long timeStamp) {
        getUpData(timeStamp, upNotices);
    }

    /**
     * The returned subscription handle is not stored, which the lint suppression silences, so
     * nothing in this class can cancel a running request.
     */
    @SuppressLint("CheckResult")
    private void getUpData(long timeStamp, MutableLiveData<BaseResult<PbUpNotices.UpNotices>> mutableLiveData) {
        repository.getPraiseListData(timeStamp)
                .doOnError(throwable -> {
                    mutableLiveData.setValue(null);
                    CommonLog.e("PraiseViewMode", throwable == null ? "getPraiseListData error" : throwable.toString());
                })
                .subscribe(mutableLiveData::postValue, throwable -> {
                    // already handled in doOnError
                });
    }

}

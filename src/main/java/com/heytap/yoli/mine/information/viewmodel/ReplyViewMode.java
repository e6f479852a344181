/*
 * Loads the reply notice list for a given timestamp and exposes it through one LiveData. The
 * screen observes getReplyNotices and starts loads with getResult. getData posts a successful
 * result and sets null on failure, and every load writes to the same LiveData, so the last request
 * to finish decides what observers see.
 */
package com.heytap.yoli.mine.information.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.network.pb.PbReplyNotices;
import com.heytap.mid_kit.common.network.repo.NotificationCommentRepo;
import com.heytap.struct.webservice.opb.BaseResult;

public class ReplyViewMode extends AndroidViewModel {
    private NotificationCommentRepo repository;
    private MutableLiveData<BaseResult<PbReplyNotices.ReplyNotices>> replyNotices;

    public ReplyViewMode(@NonNull Application application) {
        super(application);
        repository = new NotificationCommentRepo();
        replyNotices = new MutableLiveData<>();
    }

    public MutableLiveData<BaseResult<PbReplyNotices.ReplyNotices>> getReplyNotices() {
        return replyNotices;
    }

    /**
     * 回复
     */
    public void getResult(long timeStamp) {
        getData(replyNotices, timeStamp);
    }

    @SuppressLint("CheckResult")
    private void getData(MutableLiveData<BaseResult<PbReplyNotices.ReplyNotices>> mutableLiveData, long timeStamp) {
        repository.getReplyListData(timeStamp)
                .doOnError(throwable -> {
                    // Null is the failure signal; setValue delivers it directly, while a success
                    // goes through postValue, which is allowed from any thread.
                    mutableLiveData.setValue(null);
                    CommonLog.e("ReplyViewMode", throwable == null ? "getData error" : throwable.toString());
                })
                .subscribe(mutableLiveData::postValue, throwable -> { });
    }
}

/*
 * ViewModel around PushMessageRepo for push messages. getValidAssistantMsg posts the repo's list
 * to msgLiveData, or an empty list on error, so observers always receive a list. Delete and insert
 * ignore both the result and any error. No subscription is kept, hence the CheckResult
 * suppressions.
 */
package com.heytap.yoli.mine.information;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.heytap.mid_kit.common.bean.VideoPushMessage;
import com.heytap.mid_kit.common.network.repo.PushMessageRepo;

import java.util.Collections;
import java.util.List;

public class PushMsgViewMode extends AndroidViewModel {

    private PushMessageRepo repo;

    private MutableLiveData<List<VideoPushMessage>> msgLiveData;

    public PushMsgViewMode(@NonNull Application application) {
        super(application);
        this.repo = new PushMessageRepo();
        this.msgLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<List<VideoPushMessage>> getPushMsgLiveData() {
        return msgLiveData;
    }

    @SuppressLint("CheckResult")
    public void getValidAssistantMsg(long type, int count) {
        // postValue works from any thread, so observers get each list on the main thread whichever
        // thread the repo emits on.
        repo.getValidAssistantMsg(type, count)
                .subscribe(msgList -> msgLiveData.postValue(msgList)
                        , throwable -> msgLiveData.postValue(Collections.emptyList()));
    }

    @SuppressLint("CheckResult")
    public void deleteExpireMsg(long expireTime) {
        // Removes messages by the given expireTime; success and failure are both ignored.
        repo.delete(expireTime)
                .subscribe(o -> {
                }, throwable -> {
                });
    }


    @SuppressLint("CheckResult")
    public void insert(VideoPushMessage msg) {
        repo.insert(msg)
                .subscribe(o -> {
                }, throwable -> {
                });
    }

}

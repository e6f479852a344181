package com.heytap.yoli.plugin.mine.viewMode;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.network.pb.PbNotifications;
import com.heytap.mid_kit.common.network.repo.NotificationCommentRepo;
import com.heytap.struct.webservice.opb.BaseResult;

/**
 * Requests notification counts from NotificationCommentRepo and posts the result into a LiveData
 * that callers observe. The request body is built from the last reply and up times stored in
 * AppPrefs, and errors go to a consumer the caller supplies.
 */
public class NotificationsViewMode extends AndroidViewModel {

    private NotificationCommentRepo repository = new NotificationCommentRepo();
    private MutableLiveData<BaseResult<PbNotifications.Notifications>> notifications = new MutableLiveData<>();

    public NotificationsViewMode(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<BaseResult<PbNotifications.Notifications>> getNotifications() {
        return notifications;
    }

    public void getNotificationNum(io.reactivex.functions.Consumer<Throwable> error){
        String replyLastTime = AppPrefs.getReplyLastTime();
        String upLastTime = AppPrefs.getUpLastTime();
        // Empty stored times become "0", and stored values are inserted unquoted. For example,
        // reply "123" with an empty up time gives {'reply':123,'up':0}.
        String requestBody = "{'reply':" + (TextUtils.isEmpty(replyLastTime) ? "0" : replyLastTime) + "," +
                "'up':" + (TextUtils.isEmpty(upLastTime) ? "0" : upLastTime) + "}";

        getNoticesNum(requestBody, notifications,error);
    }
    @SuppressLint("CheckResult")
    private void getNoticesNum(String user, final MutableLiveData<BaseResult<PbNotifications.Notifications>> liveData,  io.reactivex.functions.Consumer<Throwable> error){
        // The result is posted, so it may be delivered from a background thread. The Disposable is
        // not kept, hence the CheckResult suppression.
        repository.getNotificationNum(user).subscribe(liveData::postValue, error);
    }
}

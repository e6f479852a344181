/*
 * Creates an InfoRepository and a LiveData typed for notification network results once in the
 * constructor and keeps both for the lifetime of the view model.
 */
package com.coloros.yoli.info.viewmode;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.coloros.mid_kit.common.network.response.NetworkResult;
import com.coloros.yoli.info.repository.InfoRepository;
import com.coloros.yoli.info.webservice.pb.PbNotifications;

public class NotificationsViewMode extends AndroidViewModel {

    private InfoRepository repository;
    private MutableLiveData<NetworkResult<PbNotifications.Notifications>> notificationsLiveData;

    public NotificationsViewMode(Application application) {
        super(application);

        repository = new InfoRepository();
        notificationsLiveData = new MutableLiveData<>();
    }

}

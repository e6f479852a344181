/*
 * Requests a page of up-notices by offset from InfoRepository and passes each result to the one
 * LiveData that the UI reads through getUpNoticesLiveData. Errors go to the caller's consumer.
 */
package com.coloros.yoli.info.viewmode;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.coloros.mid_kit.common.network.response.NetworkResult;
import com.coloros.yoli.info.repository.InfoRepository;
import com.coloros.yoli.info.webservice.pb.PbUpNotices;

import io.reactivex.functions.Consumer;

public class PraiseViewMode extends AndroidViewModel {

    private MutableLiveData<NetworkResult<PbUpNotices.UpNotices>> upNoticesLiveData;
    private InfoRepository repository;

    public PraiseViewMode(Application application) {
        super(application);

        upNoticesLiveData = new MutableLiveData<>();
        repository = new InfoRepository();
    }

    public MutableLiveData<NetworkResult<PbUpNotices.UpNotices>> getUpNoticesLiveData() {
        return upNoticesLiveData;
    }

    /**
     * Results for every offset arrive through the same upNoticesLiveData, so the caller has to
     * track which offset it asked for. The request starts on the calling thread.
     */
    public void loadUpNotices(int offset, Consumer<Throwable> errorHandle) {
        fetchUpNotices(offset, upNoticesLiveData, errorHandle);
    }

    @SuppressLint("CheckResult")
    private void fetchUpNotices(int offset, MutableLiveData<NetworkResult<PbUpNotices.UpNotices>> liveData, Consumer<Throwable> errorHandle) {

        repository.getUpNotices(offset).a(liveData::n, errorHandle);
    }
}

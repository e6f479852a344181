/*
 * Loads HistoryMode records from HistoryRepository into a LiveData and deletes records through the
 * same repository. getHistory must be called to fill getData; until then the LiveData holds no
 * value.
 */
package com.heytap.yoli.plugin.mine.viewMode;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.plugin.mine.mode.HistoryRepository;
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HistoryViewMode extends AndroidViewModel {
    private final String TAG = "HistoryViewMode";
    private HistoryRepository repository;
    private MediatorLiveData<List<HistoryMode>> data;

    @SuppressLint("CheckResult")
    public HistoryViewMode(@NonNull Application application) {
        super(application);
        repository = new  HistoryRepository();
        data=new MediatorLiveData<>();
    }
    public LiveData<List<HistoryMode>> getData(){
        return data;
    }
    @SuppressLint("CheckResult")
    public void getHistory(){
        // Results are moved to the main-thread executor before subscribing, because setValue may
        // only be called on the main thread. Errors are only logged, so the LiveData keeps its
        // previous value.
        repository.getDatas().observeOn(Schedulers.from(AppExecutors.mainThread())).subscribe(data::setValue, e -> CommonLog.e(TAG, e.toString()));
    }
    public void delModes(List<HistoryMode> modes){
         repository.delete(modes);
    }
    /**
     * Passes through the repository's database-created LiveData without caching it here.
     */
    public LiveData<Boolean> getDatabaseCreated(){
        return repository.getDatabaseCreated();
    }
}

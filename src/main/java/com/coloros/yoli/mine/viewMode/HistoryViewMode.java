/*
 * Exposes the stored viewing history to the UI as LiveData. loadHistory asks HistoryRepository for
 * the list and delivers it on the main thread into historyData, the same object getHistoryList
 * returns. saveHistory passes a list straight to the repository.
 */
package com.coloros.yoli.mine.viewMode;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import com.coloros.yoli.mine.bean.HistoryItem;
import com.coloros.yoli.mine.mode.HistoryRepository;

import java.util.List;

public class HistoryViewMode extends AndroidViewModel {
    private final String TAG = HistoryViewMode.class.getSimpleName();
    private HistoryRepository repository;

    /**
     * Holds no value at first, so observers receive nothing until a loadHistory call succeeds.
     */
    private MutableLiveData<List<HistoryItem>> historyData;


    @SuppressLint("CheckResult")
    public HistoryViewMode(Application application) {
        super(application);
        repository = new HistoryRepository();
        historyData = new MutableLiveData<>();
    }

    public LiveData<List<HistoryItem>> getHistoryList() {
        return historyData;
    }

    @SuppressLint("CheckResult")
    public void loadHistory() {
        // AndroidSchedulers.mainThread() is passed so that setValue, which LiveData only allows on
        // the main thread, runs there. A failure is only logged and leaves the previous value
        // unchanged.
        repository
                .queryHistory()
                .c(AndroidSchedulers.mainThread())
                .a(historyData::setValue, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e(TAG, throwable.toString());
                    }
                });
    }

    public void saveHistory(List<HistoryItem> historyItems) {
        repository.saveHistory(historyItems);
    }
}

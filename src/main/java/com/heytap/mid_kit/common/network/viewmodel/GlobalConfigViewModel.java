/*
 * Queries or changes a subscription through Breeno.subscribe and publishes the outcome as a string
 * in subscribeState. Both methods load GlobalConfig from the yoli_GlobalConfig shared preferences
 * and call Breeno.subscribe with a mode: 0 to query, 1 to subscribe, 2 to unsubscribe. That call
 * runs on the io scheduler, and the reply is handled on the main thread, where setValue is
 * allowed. A reply of "1" to a query or a subscribe also records task 28 in TaskManager2, and any
 * error sets "0".
 */
package com.heytap.mid_kit.common.network.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.heytap.mid_kit.common.bean.GlobalConfig;
import com.heytap.mid_kit.common.breeno.Breeno;
import com.heytap.mid_kit.common.taskcenter.task.TaskManager2;
import com.heytap.struct.vm.BaseAndroidViewModel;
import com.heytap.struct.vm.Shared;
import com.heytap.yoli.sp.SharedPrefsManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Shared
public class GlobalConfigViewModel extends BaseAndroidViewModel {
    public static final String SINGLETON_KEY = "common_vm_GlobalConfigViewModel_KEY_SINGLETON";
    private final MutableLiveData<String> subscribeState = new MutableLiveData<>();

    public GlobalConfigViewModel(@NonNull Application application) {
        super(application);
    }

    public void hasSubscribe() {
        // Single.just(getApplication()) only gives the chain a starting value. The preference read
        // and the Breeno call happen inside map, so they run on Schedulers.io.
        Single.just(getApplication())
                .map(it -> SharedPrefsManager.getSharedPreferences("yoli_GlobalConfig"))
                .map(GlobalConfig::createFromStore)
                .map(config -> Breeno.subscribe(getApplication().getApplicationContext(), 0, config))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> subscribeState.setValue("0"))
                .doOnSuccess(state -> {
                    // Both doOnSuccess steps run in order, so every reply ends up in
                    // subscribeState; for "400009" the value is set in the first step and again in
                    // the second.
                    if ("1".equals(state)) {
                        TaskManager2.getInstance().updateTaskRecord(28, "1", 0L);
                    } else if("400009".equals(state)) {
                        subscribeState.setValue(state);
                    }
                })
                .doOnSuccess(subscribeState::setValue)
                .subscribe(state -> { }, throwable -> { });
    }

    public void subscribe(boolean subscribe) {
        Single.just(getApplication())
                .map(it -> SharedPrefsManager.getSharedPreferences("yoli_GlobalConfig"))
                .map(GlobalConfig::createFromStore)
                .map(config -> Breeno.subscribe(getApplication().getApplicationContext(), subscribe? 1:2, config))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> subscribeState.setValue("0"))
                .doOnSuccess(aBoolean -> {
                    if (subscribe) {//订阅
                        // For subscribe, the raw reply is published, and only "1" also updates the
                        // task record.
                        subscribeState.setValue(aBoolean);
                        if ("1".equals(aBoolean)) {//订阅成功
                            TaskManager2.getInstance().updateTaskRecord(28, "1", 0L);
                        }
                    }
                })
                .doOnSuccess(aBoolean -> {
                    if (!subscribe) {//取消订阅
                        // For unsubscribe, the reply is inverted: "1" becomes "0", and any other
                        // reply becomes "1".
                        subscribeState.setValue("1".equals(aBoolean) ? "0" : "1");
                    }
                })
                .subscribe(aBoolean -> { }, throwable -> { });
    }

    public LiveData<String> getSubscribeStateLiveData() {
        return subscribeState;
    }
}

/*
 * Serves the free-data entrance screen from FreeEntranceRepo. The banner info is delivered through
 * bannerInfoLiveData, and dynamic entries plus sowing items are read from the local database.
 * Banner loading uses either the repo's net-prior path or its refresh path, and a failure logs and
 * posts null. Entries and sowing items can be fetched two ways: getDynamicEntryInfos reads once
 * and posts both lists into their LiveData, while getDynamicEntryInfo and getSowingItems block the
 * caller until the read completes and return the list directly.
 */
package com.heytap.mid_kit.common.network.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.bean.MyFreeEntranceBannerInfo;
import com.heytap.mid_kit.common.network.repo.FreeEntranceRepo;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FreeEntranceViewModel extends AndroidViewModel {

    private static final String TAG = FreeEntranceViewModel.class.getSimpleName();
    private MediatorLiveData<List<DynamicEntryInfo>> dynamicEntryLiveData;
    private MutableLiveData<BaseResult<MyFreeEntranceBannerInfo>> bannerInfoLiveData;
    private MediatorLiveData<List<SowingItem>> sowingItemLiveData;
    private FreeEntranceRepo freeEntranceRepo;
    /**
     * Holds the last list returned by getDynamicEntryInfo; it is replaced with a new empty list on
     * every call.
     */
    private List<DynamicEntryInfo> list;
    /**
     * Holds the last items returned by getSowingItems and is kept across calls. A failed read
     * therefore returns the previous value, or null if no read has succeeded yet.
     */
    private List<SowingItem> sowingItems;

    public FreeEntranceViewModel(@NonNull Application application) {
        super(application);
        freeEntranceRepo = new FreeEntranceRepo(application);
        dynamicEntryLiveData = new MediatorLiveData<>();
        // Declared as MutableLiveData but given a MediatorLiveData, which is a subclass of it.
        bannerInfoLiveData = new MediatorLiveData<>();
        sowingItemLiveData = new MediatorLiveData<>();
    }

    public LiveData<List<DynamicEntryInfo>> getData() {
        return dynamicEntryLiveData;
    }

    public MutableLiveData<BaseResult<MyFreeEntranceBannerInfo>> getMyFreeEntranceBannerInfo() {
        return bannerInfoLiveData;
    }

    public LiveData<List<SowingItem>> getSowingItemData() {
        return sowingItemLiveData;
    }

    @SuppressLint("CheckResult")
    public void getDynamicEntryInfos() {
        // Both lists come from the same single DAO read and are posted together. An error is only
        // logged and leaves both LiveData unchanged.
        freeEntranceRepo.getDataFromDao(null)
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe(freeEntranceAppInfos -> {
                            dynamicEntryLiveData.postValue(freeEntranceAppInfos.getDynamicEntryInfos());
                            sowingItemLiveData.postValue(freeEntranceAppInfos.getSowingItems());
                        }
                        , e -> CommonLog.e(TAG, e.toString()));
    }

    /**
     * 加载免流入口
     */
    public void loadFreeEntrances() {
        freeEntranceRepo.getDataNetPrior(bannerInfoLiveData, this::freeEntranceError, null);
    }

    /**
     * 刷新
     */
    public void refresh() {
        freeEntranceRepo.refresh(bannerInfoLiveData, this::freeEntranceError, null);
    }

    private void freeEntranceError(Throwable e) {
        CommonLog.e(TAG, "", e);
        // A null in bannerInfoLiveData is the failure signal for observers of
        // getMyFreeEntranceBannerInfo.
        bannerInfoLiveData.postValue(null);
    }


    /**
     * 更新免流配置信息
     */
    public int updateFreeEntrance(String code) {
        return freeEntranceRepo.updateItemToDao(code);
    }

    /**
     * 获取动态入口
     */
    @SuppressLint("CheckResult")
    public List<DynamicEntryInfo> getDynamicEntryInfo() {
        list = new ArrayList<>();
        // Waits for the read, which runs on DISK_IO, so the stored entries are returned; an error
        // leaves the empty list.
        try {
            // blockingGet holds the calling thread until the read ends, so calling this from the
            // main thread stalls the UI for that long.
            list = freeEntranceRepo.getDataFromDao(null).blockingGet().getDynamicEntryInfos();
        } catch (Exception e) {
            CommonLog.e(TAG, e.toString());
        }
        return list;
    }

    /**
     * 获取轮播图
     */
    @SuppressLint("CheckResult")
    public List<SowingItem> getSowingItems() {
        // Waits for the read, which runs on DISK_IO; an error leaves the previous items.
        try {
            sowingItems = freeEntranceRepo.getDataFromDao(null).blockingGet().getSowingItems();
        } catch (Exception e) {
            CommonLog.e(TAG, e.toString());
        }
        return sowingItems;
    }

}

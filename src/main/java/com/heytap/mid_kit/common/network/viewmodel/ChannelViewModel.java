/*
 * Holds the channel list and the tab info for a screen in two LiveData holders and fills them from
 * ChannelRepo and TabInfoRepo. Callers observe getChannels() and getTabs(), then call initLoad.
 * initLoad starts both loads, and for each one it picks the repo's refresh path on a
 * pull-to-refresh and its normal load path otherwise. A failure in either load is logged and posts
 * null into the matching LiveData, so observers must read null as the error signal. It also writes
 * a SearchEntranceInfo back to the database on the disk executor and carries a launch-screen flag
 * for its caller.
 */
package com.heytap.mid_kit.common.network.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.bean.TabInfoResult;
import com.heytap.mid_kit.common.network.repo.ChannelRepo;
import com.heytap.mid_kit.common.network.repo.TabInfoRepo;
import com.heytap.mid_kit.common.utils.DaoProvider;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SearchEntranceInfo;

import io.reactivex.Observable;

import java.util.List;

public class ChannelViewModel extends AndroidViewModel {

    private static final String TAG = ChannelViewModel.class.getSimpleName();

    private ChannelRepo channelRepo;
    private TabInfoRepo tabInfoRepo;
    private MutableLiveData<BaseResult<List<Channel>>> channelsLiveData;
    private MutableLiveData<TabInfoResult> tabsLiveData;
    /**
     * Only stored and returned here; no loading path in this class reads it, and it starts as
     * false.
     */
    private boolean fromLaunchUi = false;

    public ChannelViewModel(@NonNull Application application) {
        super(application);
        channelRepo = new ChannelRepo(application);
        tabInfoRepo = new TabInfoRepo(application);
        channelsLiveData = new MutableLiveData<>();
        tabsLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<BaseResult<List<Channel>>> getChannels() {
        return channelsLiveData;
    }

    public MutableLiveData<TabInfoResult> getTabs() {
        return tabsLiveData;
    }

    /**
     * @param isRefresh  是否为下拉刷新
     */
    public void initLoad(boolean isRefresh) {
        // The two loads are started back to back and do not depend on each other; each reports
        // only into its own LiveData.
        loadChannel(isRefresh);
        loadTab(isRefresh);
    }

    private void loadChannel(boolean isRefresh) {
        if (isRefresh) {
            refresh();
        } else {
            loadChannel();
        }
    }

    private void loadTab(boolean isRefresh) {
        if (isRefresh) {
            refreshTab();
        } else {
            loadTabInfo();
        }
    }

    private void loadChannel() {
        channelRepo.getData(channelsLiveData, this::channelError, null);
    }

    private void loadTabInfo() {
        tabInfoRepo.getDataBackQuick(tabsLiveData, this::tabsError, null);
    }

    public void refresh() {
        channelRepo.refresh(channelsLiveData, this::channelError, null);
    }

    public void refreshTab() {
        tabInfoRepo.refresh(tabsLiveData, this::tabsError, null);
    }

    private void channelError(Throwable e) {
        CommonLog.e(TAG, "", e);
        // postValue may be called from any thread. The null it posts tells observers of
        // getChannels() that the load failed.
        channelsLiveData.postValue(null);
    }

    private void tabsError(Throwable e) {
        CommonLog.e(TAG, "", e);
        tabsLiveData.postValue(null);
    }

    @SuppressLint("CheckResult")
    public void updateSearchTipTime(SearchEntranceInfo searchEntranceInfo) {
        // The DAO update is wrapped in an Observable subscribed on the DISK_IO executor, so the
        // database write runs off the caller's thread. Its result is never observed, which is why
        // CheckResult is suppressed.
        Observable.just(searchEntranceInfo)
                .doOnNext(tipInfo -> {
                    DaoProvider.getInstance().searchEntranceDao().update(tipInfo);
                })
                .subscribeOn(AppExecutors.DISK_IO())
                .subscribe();
    }

    public void setFromLaunchUI(boolean fromLaunchUi) {
        this.fromLaunchUi = fromLaunchUi;
    }

    public boolean isFromLaunchUI() {
        return fromLaunchUi;
    }
}

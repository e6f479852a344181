/*
 * Exposes two independently loaded lists to the UI, channels and dark words, each held in its own
 * LiveData and filled by its own repository. The constructor starts both loads at once, so
 * observers can receive data without calling load themselves. load and refresh only hand the
 * LiveData and an error callback to the repository.
 */
package com.coloros.yoli.maintab.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.coloros.mid_kit.common.network.result.NetworkResult;
import com.coloros.yoli.maintab.repository.ChannelRepository;
import com.coloros.yoli.maintab.repository.DarkWordsRepository;
import com.coloros.yoli.maintab.pojo.Channel;
import com.coloros.yoli.maintab.pojo.DarkWordsInfo;

import java.util.List;

public class ChannelViewModel extends AndroidViewModel {
    private static final String TAG = ChannelViewModel.class.getSimpleName();

    private MutableLiveData<NetworkResult<List<Channel>>> channelsLiveData;
    private MutableLiveData<NetworkResult<List<DarkWordsInfo>>> darkWordsLiveData;

    private ChannelRepository channelRepo;
    private DarkWordsRepository darkWordsRepo;


    public ChannelViewModel(Application application) {
        super(application);
        channelRepo = new ChannelRepository(application);
        darkWordsRepo = new DarkWordsRepository(application);

        channelsLiveData = new MutableLiveData<>();
        darkWordsLiveData = new MutableLiveData<>();

        load();
        loadDarkWords();
    }

    public MutableLiveData<NetworkResult<List<Channel>>> getChannelsLiveData() {
        return channelsLiveData;
    }

    public MutableLiveData<NetworkResult<List<DarkWordsInfo>>> getDarkWordsLiveData() {
        return darkWordsLiveData;
    }

    public void load() {
        channelRepo.load(channelsLiveData, this::onChannelsError, null);
    }

    public void loadDarkWords() {
        darkWordsRepo.load(darkWordsLiveData, this::onDarkWordsError, null);
    }

    public void refreshDarkWords() {
        darkWordsRepo.refresh(darkWordsLiveData, this::onDarkWordsError, null);
    }

    public void refresh() {
        channelRepo.refresh(channelsLiveData, this::onChannelsError, null);
    }

    /**
     * Posts null rather than an error result, so observers of either LiveData must treat null as a
     * failed load. postValue is used because it may be called from any thread.
     */
    private void onDarkWordsError(Throwable error) {
        Log.e(TAG,"", error);
        darkWordsLiveData.postValue(null);
    }

    private void onChannelsError(Throwable error) {
        Log.e(TAG,"", error);
        channelsLiveData.postValue(null);
    }
}

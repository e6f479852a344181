/*
 * Requests a page of reply notices by offset from InfoRepository and passes each result to the one
 * LiveData returned by getRepliesLiveData. Errors go to the consumer the caller passes in.
 */
package com.coloros.yoli.info.viewmode;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.coloros.mid_kit.common.network.response.NetworkResult;
import com.coloros.yoli.info.repository.InfoRepository;
import com.heytap.mid_kit.common.network.pb.PbReplyNotices;

import io.reactivex.functions.Consumer;

public class ReplyViewMode extends AndroidViewModel {

    private InfoRepository repository;
    private MutableLiveData<NetworkResult<PbReplyNotices.ReplyNotices>> repliesLiveData;

    public ReplyViewMode(Application application) {
        super(application);

        repository = new InfoRepository();
        repliesLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<NetworkResult<PbReplyNotices.ReplyNotices>> getRepliesLiveData() {
        return repliesLiveData;
    }

    /**
     * offset comes first here but last in fetchReplies, and it reaches getReplyNotices unchanged.
     * Every page lands in repliesLiveData, and the request starts on the calling thread.
     */
    public void loadReplies(int offset, Consumer<Throwable> errorHandle) {

        fetchReplies(repliesLiveData, errorHandle, offset);
    }

    @SuppressLint("CheckResult")
    private void fetchReplies(MutableLiveData<NetworkResult<PbReplyNotices.ReplyNotices>> liveData, Consumer<Throwable> errorHandle, int offset) {
        repository.getReplyNotices(offset).a(liveData::n, errorHandle);
    }

}

package com.coloros.yoli.info.viewmode;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.o;

import com.coloros.mid_kit.common.network.response.NetworkResult;
import com.coloros.yoli.info.repository.InfoRepository;
import com.coloros.yoli.info.webservice.pb.PbReplyNotices;

import io.reactivex.functions.Consumer;

public class ReplyViewMode extends AndroidViewModel {

    private InfoRepository repository;
    private o<NetworkResult<PbReplyNotices.ReplyNotices>> repliesLiveData;

    public ReplyViewMode(Application application) {
        super(application);

        repository = new InfoRepository();
        repliesLiveData = new o<>();
    }

    public o<NetworkResult<PbReplyNotices.ReplyNotices>> getRepliesLiveData() {
        return repliesLiveData;
    }

    public void loadReplies(int offset, Consumer<Throwable> errorHandle) {

        fetchReplies(repliesLiveData, errorHandle, offset);
    }

    @SuppressLint("CheckResult")
    private void fetchReplies(o<NetworkResult<PbReplyNotices.ReplyNotices>> liveData, Consumer<Throwable> errorHandle, int offset) {
        repository.getReplyNotices(offset).a(liveData::n, errorHandle);
    }

}

/*
 * Collects six request values through separate setters. On loadComments it fetches quick comments
 * from InfoRepository with those values, passing the result to commentsLiveData and errors to the
 * caller's consumer.
 */
package com.coloros.yoli.info.viewmode;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.coloros.mid_kit.common.network.response.NetworkResult;
import com.coloros.yoli.info.repository.InfoRepository;
import com.coloros.yoli.info.webservice.pb.PbComment;

import io.reactivex.functions.Consumer;

public class QuickCommentViewMode extends AndroidViewModel {

    private InfoRepository repository;

    /**
     * None of these fields has a default, so a setter left uncalled before loadComments passes
     * null to getQuickComment.
     */
    private String source;
    private String docid;
    private String category;
    private String channel;
    private String extra;
    private String title;

    private MutableLiveData<NetworkResult<PbComment.Comment>> commentsLiveData;

    public QuickCommentViewMode(Application application) {
        super(application);

        commentsLiveData = new MutableLiveData<>();
        repository = new InfoRepository();
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MutableLiveData<NetworkResult<PbComment.Comment>> getCommentsLiveData() {
        return commentsLiveData;
    }

    public void loadComments(Consumer<Throwable> errorHandle) {

        fetchComments(commentsLiveData, errorHandle);
    }

    @SuppressLint("CheckResult")
    private void fetchComments(MutableLiveData<NetworkResult<PbComment.Comment>> liveData, Consumer<Throwable> errorHandle) {

        repository.getQuickComment(source, docid, category, channel, extra, title).a(liveData::n, errorHandle);
    }

}

/*
 * Sends a quick comment or reply through the notification comment repository and reports the
 * server's answer through one LiveData. Callers first fill in the request fields with the setters,
 * then call getReplyCommentResult. doReplyData reads the fields at that moment, so values set
 * afterwards apply only to the next send. The fields persist between sends, so a value left from
 * an earlier reply is reused unless it is set again.
 */
package com.heytap.yoli.mine.information.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.network.pb.PbComment;
import com.heytap.mid_kit.common.network.repo.NotificationCommentRepo;
import com.heytap.struct.webservice.opb.BaseResult;

public class QuickCommentViewMode extends AndroidViewModel {
    private MutableLiveData<BaseResult<PbComment.Comment>> replyComment;//回复的评论
    private String source;//来源
    private String docid;//文档ID
    private String commentContent;
    private String replyId;//回复的评论ID
    private String oneLevelCommentId;//一级评论ID
    private String title;//标题
    private NotificationCommentRepo repository;

    public QuickCommentViewMode(@NonNull Application application) {
        super(application);
        replyComment = new MutableLiveData<>();
        repository = new NotificationCommentRepo();
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setOneLevelCommentId(String oneLevelCommentId) {
        this.oneLevelCommentId = oneLevelCommentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Observers receive each send's result here; a null value means the send failed.
     */
    public MutableLiveData<BaseResult<PbComment.Comment>> getReplyComment() {
        return replyComment;
    }
    /**
     * 评论
     */
    public void getReplyCommentResult() {
        doReplyData(replyComment);
    }

    @SuppressLint("CheckResult")
    private void doReplyData(MutableLiveData<BaseResult<PbComment.Comment>> mutableLiveData) {
        // Any field never set is passed to the repository as null. On failure the LiveData becomes
        // null and the error is logged; on success the returned comment is posted.
        repository.doQuickComment(source, docid, commentContent, replyId, oneLevelCommentId, title)
                .doOnError(throwable -> {
                    mutableLiveData.setValue(null);
                    CommonLog.e("QuickCommentViewMode", throwable == null ? "doReplyData error" : throwable.toString());
                })
                .subscribe(mutableLiveData::postValue, throwable -> { });
    }
}

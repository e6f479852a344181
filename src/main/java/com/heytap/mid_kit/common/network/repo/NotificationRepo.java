/*
 * Wraps the notification and comment endpoints of NotificationApi as RxJava Singles that callers
 * subscribe to. Each method builds a fresh string parameter map. The notice queries get a service
 * from the video domains on every call, while posting a comment and fetching an article share the
 * one service bound to the main domains when the repo is created. Every method except getArticle
 * subscribes on the network IO executor and delivers its result on the main thread.
 */
package com.heytap.mid_kit.common.network.repo;

import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.network.api.NotificationApi;
import com.heytap.mid_kit.common.network.pb.PbComment;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.pb.PbNotifications;
import com.heytap.mid_kit.common.network.pb.PbReplyNotices;
import com.heytap.mid_kit.common.network.pb.PbUpNotices;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class NotificationRepo {
    /**
     * Created once per repo against the main domains; only postComment and getArticle use it.
     */
    private final NotificationApi noticeService = YoliDomains.getMainDomains().service(NotificationApi.class);

    public Single<BaseResult<PbNotifications.Notifications>> getNotifications(String lastTime) {
        Map<String, String> params = new HashMap<>();
        params.put("lasttime", lastTime);
        // Requests both reply and up notices in one call, as a comma-separated list.
        params.put("notices", "reply,up");
        params.put("businessType", "VIDEO");
        return YoliDomains.getVideoDomains().service(NotificationApi.class).getNotification(params).subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()));
    }

    public Single<BaseResult<PbReplyNotices.ReplyNotices>> getReplyNotices(long lastId) {
        Map<String, String> params = new HashMap<>();
        params.put("lastId", String.valueOf(lastId));
        // Page size is fixed at 10, and lastId is sent as its decimal string.
        params.put("size", "10");
        return YoliDomains.getVideoDomains().service(NotificationApi.class).getReplyNotices(params).subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()));
    }


    public Single<BaseResult<PbUpNotices.UpNotices>> getUpNotices(long lastId) {
        Map<String, String> params = new HashMap<>();
        params.put("lastId", String.valueOf(lastId));
        params.put("size", "10");
        // Up notices come from getPraiseNotices, using the same lastId and size paging as
        // getReplyNotices.
        return YoliDomains.getVideoDomains().service(NotificationApi.class).getPraiseNotices(params).subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()));
    }


    public Single<BaseResult<PbComment.Comment>> postComment(
            String commentSource, String commentId,
            String commentContent, String commentReplyId,
            String oneLevelCommentId, String commentProfileId) {
        Map<String, String> params = new HashMap<>();
        params.put("source", commentSource);
        params.put("docid", commentId);
        params.put("comment", commentContent);
        params.put("replyid", commentReplyId);
        params.put("oneLevelCommentId", oneLevelCommentId);
        // commentProfileId is sent under the key title.
        params.put("title", commentProfileId);

        return noticeService.doQuickComment(params).subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()));
    }


    public Single<BaseResult<PbFeedList.Article>> getArticle(
            String docId, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("docid", docId);
        params.put("source", source);
        // No subscribeOn or observeOn is applied here, so the threading of this Single is left to
        // the caller.
        return noticeService.getVideoInfo(params);
    }


}

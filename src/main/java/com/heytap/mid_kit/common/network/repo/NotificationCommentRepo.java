/*
 * Builds query-parameter maps for notification counts, reply and like notice pages, quick comments
 * and single-video lookups, and hands each map to a NotificationApi service. Every call comes back
 * as a Single that subscribes on the network IO executor and delivers on the main thread. The
 * comment and video-info calls use the service held in commentApi, which is bound to the MAIN
 * domain once at construction. The three notice calls resolve a new service on the NOTIFYMAIN
 * domain each time they run. No state changes between calls, so the methods can be called in any
 * order.
 */
package com.heytap.mid_kit.common.network.repo;

import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.network.api.NotificationApi;
import com.heytap.mid_kit.common.network.pb.PbComment;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.pb.PbNotifications;
import com.heytap.mid_kit.common.network.pb.PbReplyNotices;
import com.heytap.mid_kit.common.network.pb.PbUpNotices;
import com.heytap.mid_kit.common.playback2.PlayerConfig2;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 从网络获取消息数据的Model 层
 */
public class NotificationCommentRepo {

    /**
     * Bound to the MAIN domain; only doQuickComment and getVideoInfo use it, not the notice
     * methods.
     */
    private final NotificationApi commentApi;

    public NotificationCommentRepo() {
        commentApi = YoliDomains.MAIN().service(NotificationApi.class);
    }

    public Single<BaseResult<PbNotifications.Notifications>> getNotificationNum(String time) {
        Map<String, String> paras = new HashMap<>();
        paras.put("lasttime", time);
        // Asks for counts of both the reply and up notice kinds in one request, as a
        // comma-separated list.
        paras.put("notices", "reply,up");
        paras.put("businessType", "VIDEO");
        // The notice endpoints are on the NOTIFYMAIN domain, so a service is resolved here on each
        // call instead of reusing commentApi.
        return YoliDomains.NOTIFYMAIN().service(NotificationApi.class)
                .getNotification(paras)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()));
    }

    public Single<BaseResult<PbReplyNotices.ReplyNotices>> getReplyListData(long id) {
        Map<String, String> paras = new HashMap<>();
        // id is sent as lastId and the page size is fixed at 10, the same scheme getPraiseListData
        // uses.
        paras.put("lastId", String.valueOf(id));
        paras.put("size", "10");

        return YoliDomains.NOTIFYMAIN().service(NotificationApi.class)
                .getReplyNotices(paras)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()));
    }

    public Single<BaseResult<PbUpNotices.UpNotices>> getPraiseListData(long id) {
        Map<String, String> paras = new HashMap<>();
        paras.put("lastId", String.valueOf(id));
        paras.put("size", "10");
        return YoliDomains.NOTIFYMAIN().service(NotificationApi.class)
                .getPraiseNotices(paras)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()));

    }

    public Single<BaseResult<PbComment.Comment>> doQuickComment(String source, String
            docId, String comment, String commentId, String oneLevelCommentId,
                                                      String articleTitle) {
        Map<String, String> paras = new HashMap<>();
        paras.put("source", source);
        paras.put("docid", docId);
        paras.put("comment", comment);
        // The caller's commentId goes out under the key replyid, next to oneLevelCommentId.
        paras.put("replyid", commentId);
        paras.put("oneLevelCommentId", oneLevelCommentId);
        paras.put("title", articleTitle);
        return commentApi.doQuickComment(paras)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()));
    }

    public Single<BaseResult<PbFeedList.Article>> getVideoInfo(String docId, String
            sourceId) {
        Map<String, String> paras = new HashMap<>();
        paras.put("docid", docId);
        paras.put("source", sourceId);
        // Under an H.265 downgrade the request adds ocodectype h264; otherwise no codec key is
        // sent.
        if (PlayerConfig2.isH265Downgrade()) {
            paras.put("ocodectype", "h264");
        }

        return commentApi.getVideoInfo(paras)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()));
    }
}

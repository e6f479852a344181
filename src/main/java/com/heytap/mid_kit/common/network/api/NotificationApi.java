/*
 * Declares the notification endpoints. Three GETs read general notifications, replies and praise
 * ("ups") notices from query maps. A form POST sends a quick comment, and a GET fetches one
 * video's info. Each call returns a Single of BaseResult around its pb type.
 */
package com.heytap.mid_kit.common.network.api;

import com.heytap.mid_kit.common.network.pb.PbComment;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.pb.PbNotifications;
import com.heytap.mid_kit.common.network.pb.PbReplyNotices;
import com.heytap.mid_kit.common.network.pb.PbUpNotices;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface NotificationApi {

    /**
     * Each params entry is sent as a URL query parameter.
     */
    @GET("notify/notification")
    Single<BaseResult<PbNotifications.Notifications>> getNotification(@QueryMap Map<String, String> params);

    @GET("notify/replies")
    Single<BaseResult<PbReplyNotices.ReplyNotices>> getReplyNotices(@QueryMap Map<String, String> params);

    /**
     * The method is named for praise but calls the "notify/ups" path and parses PbUpNotices.
     */
    @GET("notify/ups")
    Single<BaseResult<PbUpNotices.UpNotices>> getPraiseNotices(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("videoInteract/comment")
    Single<BaseResult<PbComment.Comment>> doQuickComment(@FieldMap Map<String, String> params);

    /**
     * Same path and result type as VideoInfoApi.getVideoInfo.
     */
    @GET("video/videoInfo")
    Single<BaseResult<PbFeedList.Article>> getVideoInfo(@QueryMap Map<String, String> params);
}

/*
 * Declares Retrofit endpoints for a user's upvote, notification and reply notices, for posting a
 * quick comment, and for fetching one video's info. The class annotations pick the protobuf
 * response converter and the RxJava2 call adapter of the mid_kit web service layer. Each method
 * returns a Single that emits one NetworkResult wrapping the parsed message. Every call takes its
 * parameters as a plain string map: GET methods send it as the query string and the POST sends it
 * as form fields.
 */
package com.coloros.yoli.info.webservice;

import com.coloros.mid_kit.common.network.result.NetworkResult;
import com.coloros.mid_kit.webservice.CallAdapter;
import com.coloros.mid_kit.webservice.ConvertFactory;
import com.coloros.mid_kit.webservice.OppoDomain;
import com.coloros.yoli.info.webservice.pb.PbComment;
import com.coloros.yoli.info.webservice.pb.PbNotifications;
import com.heytap.mid_kit.common.network.pb.PbReplyNotices;
import com.coloros.yoli.info.webservice.pb.PbUpNotices;
import com.heytap.mid_kit.common.network.pb.PbFeedList;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 通告服务接口
 */

@OppoDomain
@ConvertFactory(ConvertFactory.DataType.OppoPb)
@CallAdapter(CallAdapter.CallAdapterType.RxJava2)
public interface NoticesService {
    /**
     * 获取点赞数等信息
     * @param param 网络请求的参数
     * @return 网络结果
     */
    @GET("ucenter/ups")
    io.reactivex.Single<NetworkResult<PbUpNotices.UpNotices>> getPraiseNotices(@QueryMap Map<String,String> param);

    /**
     * 获取通知信息
     * @param param 网络请求的参数
     * @return 网络结果
     */
    @GET("ucenter/notification")
    io.reactivex.Single<NetworkResult<PbNotifications.Notifications>> getNotification(@QueryMap Map<String,String> param);

    /**
     * 获取评论通告/回复信息
     * @param param 网络请求的参数
     * @return 网络结果
     */
    @GET("ucenter/replies")
    io.reactivex.Single<NetworkResult<PbReplyNotices.ReplyNotices>> getReplyNotices(@QueryMap Map<String,String> param);

    @FormUrlEncoded
    @POST("videoInteract/comment")
    io.reactivex.Single<NetworkResult<PbComment.Comment>> doQuickComment(@FieldMap Map<String,String> param);

    /**
     * Fetches a single article record for one video, selected by whatever query parameters the
     * caller puts in the map.
     */
    @GET("video/videoInfo")
    io.reactivex.Single<NetworkResult<PbFeedList.Article>> getVideoInfo(@QueryMap Map<String,String> param);
}

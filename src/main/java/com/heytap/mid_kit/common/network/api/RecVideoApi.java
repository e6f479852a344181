/*
 * Declares one GET endpoint for inserted recommendation videos that returns a Single of BaseResult
 * wrapping AutoPlayInsertVideos.
 */
package com.heytap.mid_kit.common.network.api;

import com.heytap.mid_kit.common.network.pb.PbAutoPlayList;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface RecVideoApi {

    /**
     * This path starts with "v1/", and each params entry is sent as a URL query parameter.
     */
    @GET("v1/videoList/getInsertedVideos")
    Single<BaseResult<PbAutoPlayList.AutoPlayInsertVideos>> getRecVideo(@QueryMap Map<String, String> params);

}

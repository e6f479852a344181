/*
 * Retrofit declaration of the album list endpoint. Both overloads POST JSON to
 * videoOperation/getAlbumList, one taking an AlbumTool.AlbumRequest and one taking a prebuilt
 * RequestBody, and each returns a Single of BaseResult wrapping PbAlbumResult.AlbumList.
 */
package com.heytap.yoli.feature.album.webservice;

import com.heytap.login.webservice.Login;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.network.pb.PbAlbumResult;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@Login(false)
public interface AlbumListService {

    @Headers("Content-Type:application/json")
    @POST("videoOperation/getAlbumList")
    Single<BaseResult<PbAlbumResult.AlbumList>> getAlbumList(@Body AlbumTool.AlbumRequest body);

    @Headers("Content-Type:application/json")
    @POST("videoOperation/getAlbumList")
    Single<BaseResult<PbAlbumResult.AlbumList>> getAlbumList(@Body RequestBody body);
}

/*
 * Declares a Retrofit service with one form-encoded POST to videoUcenter/login that sends the
 * caller's field map and emits a single wrapped user-info result.
 */
package com.heytap.login.yoli;

import com.heytap.login.webservice.Login;
import com.heytap.login.pb.PbUserinfo;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 登录模块的api类
 */
@Login(false)
public interface LoginApi2 {

    @FormUrlEncoded
    @POST("videoUcenter/login")
    Single<BaseResult<PbUserinfo.UserInfo>> login(@FieldMap Map<String, String> paramMap);

}

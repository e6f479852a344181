/*
 * Retrofit declaration of the login call: it POSTs the given map as form fields to
 * videoUcenter/login and emits a single BaseResult wrapping the user's PbUserinfo.UserInfo.
 */
package com.heytap.login.live;

import com.heytap.login.pb.PbUserinfo;
import com.heytap.login.webservice.Login;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@Login(false)
public interface LoginService {

    @POST("videoUcenter/login")
    @FormUrlEncoded
    Single<BaseResult<PbUserinfo.UserInfo>> login(@FieldMap Map<String, String> params);
}

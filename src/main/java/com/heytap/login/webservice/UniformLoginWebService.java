/*
 * Declares a Retrofit form-encoded POST to v1/user/login. It sends the given map as form fields
 * and emits the wrapped protobuf user info as an RxJava Single.
 */
package com.heytap.login.webservice;

import com.heytap.login.pb.PbUserinfo;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@Login(false)
public interface UniformLoginWebService {
    /**
     * 服务端接口 -- app登录
     */
    @FormUrlEncoded
    @POST("v1/user/login")
    Single<BaseResult<PbUserinfo.UserInfo>> login(@FieldMap Map<String,String> params);
}

/*
 * Retrofit interface for two form-encoded POSTs under videoInteract; each sends the caller's map
 * as form fields and yields a BaseResult wrapping a BoolResult.
 */
package com.heytap.live.youth_mode.webservice;

import com.heytap.live.youth_mode.pb.PbBoolResult;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ForgetPwdService {
    /**
     * Like the other method here, nothing is sent until the returned Single is subscribed.
     */
    @FormUrlEncoded
    @POST("videoInteract/sendMessage")
    Single<BaseResult<PbBoolResult.BoolResult>> getVerificationCode(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("videoInteract/checkCode")
    Single<BaseResult<PbBoolResult.BoolResult>> testVerificationCode(@FieldMap Map<String, String> fields);

}

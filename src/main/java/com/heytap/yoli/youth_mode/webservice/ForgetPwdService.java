package com.heytap.yoli.youth_mode.webservice;

import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.youth_mode.pb.PbBoolResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 忘记密码
 */
public interface ForgetPwdService {

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("videoInteract/sendMessage")
    Single<BaseResult<PbBoolResult.BoolResult>> getVerificationCode(@FieldMap Map<String, String> params);

    /**
     * 验证验证码
     */
    @FormUrlEncoded
    @POST("videoInteract/checkCode")
    Single<BaseResult<PbBoolResult.BoolResult>> testVerificationCode(@FieldMap Map<String, String> params);
}

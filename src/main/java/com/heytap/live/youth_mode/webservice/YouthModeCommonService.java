/*
 * Retrofit interface for user settings: both methods send the caller's map as form fields in a
 * POST under videoInteract, and each result comes through a Single. The write yields a BoolResult
 * and the read a UserSettingList, each wrapped in BaseResult.
 */
package com.heytap.live.youth_mode.webservice;

import com.heytap.live.youth_mode.pb.PbBoolResult;
import com.heytap.yoli.youth_mode.pb.PbYouthUserSettings;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface YouthModeCommonService {
    /**
     * 更新用户设置
     */
    @FormUrlEncoded
    @POST("videoInteract/setupSetting")
    Single<BaseResult<PbBoolResult.BoolResult>> updateUserSetting(@FieldMap Map<String, String> fields);

    /**
     * 获取用户设置
     */
    @FormUrlEncoded
    @POST("videoInteract/getSettingList")
    Single<BaseResult<PbYouthUserSettings.UserSettingList>> getUserSettingList(@FieldMap Map<String, String> fields);
}

package com.heytap.yoli.youth_mode.webservice;

import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.youth_mode.pb.PbBoolResult;
import com.heytap.yoli.youth_mode.pb.PbYouthUserSettings;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 青少年模式用户设置接口
 */
public interface YouthModeCommonService {

    /**
     * 获取用户设置列表
     */
    @FormUrlEncoded
    @POST("videoInteract/getSettingList")
    Single<BaseResult<PbYouthUserSettings.UserSettingList>> getUserSettingList(@FieldMap Map<String, String> params);

    /**
     * 修改用户设置
     */
    @FormUrlEncoded
    @POST("videoInteract/setupSetting")
    Single<BaseResult<PbBoolResult.BoolResult>> updateUserSetting(@FieldMap Map<String, String> params);
}

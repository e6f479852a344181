/*
 * Retrofit service declaring the GET to videoSetting/getConfig, which returns the protobuf setting
 * configuration wrapped in BaseResult as an RxJava Single.
 */
package com.heytap.mid_kit.common.config;

import com.heytap.mid_kit.common.network.pb.PbSettingConfig;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface SettingConfigApi {
    @GET("videoSetting/getConfig")
    Single<BaseResult<PbSettingConfig.SettingConfig>> getConfig();
}

/*
 * Retrofit GET to /video/getAds that sends the map as query parameters and emits the ad list
 * wrapped in BaseResult.
 */
package com.heytap.mid_kit.common.ad.patch;

import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface VideoAdService {
    /**
     * 获取贴片广告接口
     *
     * @param params 参数
     * @return 返回贴片广告数据
     */
    @GET("/video/getAds")
    Observable<BaseResult<PbVideoAdPatch.VideoAdList>> request(@QueryMap HashMap<String, String> params);
}

package com.heytap.mid_kit.common.ad.log;

import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The web service to report the ad log.
 */
public interface AdLogService {
    /**
     * Report ad log.
     *
     * @param map    The form fields of the log.
     *               {@link PbFeedsLog.FeedsLog}
     * @param source The log source.
     * @param type   The log type
     * @return Result
     */
    @FormUrlEncoded
    @POST("videoLog/adLog")
    Single<BaseResult<PbFeedsLog.FeedsLog>> request(@FieldMap Map<String, String> map,
                                                    @Query("source") String source,
                                                    @Query("type") String type);
}

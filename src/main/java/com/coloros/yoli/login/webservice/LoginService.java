package com.coloros.yoli.login.webservice;

import com.coloros.mid_kit.common.network.result.NetworkResult;
import com.coloros.mid_kit.webservice.CallAdapter;
import com.coloros.mid_kit.webservice.ConvertFactory;
import com.coloros.mid_kit.webservice.OppoDomain;
import com.heytap.login.pb.PbUserinfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 登录相关webserver接口
 */

@OppoDomain
@ConvertFactory(ConvertFactory.DataType.OppoPb)
@CallAdapter(CallAdapter.CallAdapterType.RxJava2)
public interface LoginService {
    /**
     * 获取userinfo信息
     * @param param 网络请求的参数
     * @return 网络结果
     */
    @GET("videoUcenter/login")
    Observable<NetworkResult<PbUserinfo.UserInfo>> login(@QueryMap Map<String,String> param);

}

/*
 * Sends favorite and unfavorite requests for a video, and separately updates the stored collected
 * flag. collect and unCollect differ only in the value parameter that buildParas writes. doRequest
 * runs the call on the network executor and reports the outcome through a new LiveData. That
 * LiveData gets true when the ResultInfo has ret 0 and false for any other ret or a stream error.
 * updateCollcet is not called by the request path, so callers must update the local flag
 * themselves.
 */
package com.heytap.mid_kit.common.network.repo;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.login.yoli.YoliLoginManager;
import com.heytap.mid_kit.common.network.api.FavoriteApi;
import com.heytap.mid_kit.common.network.pb.PbMoodResult.MoodResult;
import com.heytap.mid_kit.common.operator.VideoTypeChecker;
import com.heytap.mid_kit.common.utils.DaoProvider;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.api.IFeedsVideoInterestInfoDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FavoriteRepo {
    private static final String TAG = "c";
    private FavoriteApi favoriteService = YoliDomains.MAIN().service(FavoriteApi.class);
    private IFeedsVideoInterestInfoDB interestInfoDb = DaoProvider.getInstance().feedsVideoInterestInfoDao();

    public MutableLiveData<Boolean> collect(FeedsVideoInterestInfo videoInfo){
        return doRequest(buildParas(true,videoInfo));
    }
    public MutableLiveData<Boolean> unCollect(FeedsVideoInterestInfo videoInfo){
        return doRequest(buildParas(false,videoInfo));
    }


    @SuppressLint("CheckResult")
    private MutableLiveData<Boolean> doRequest(Map<String,String> stringStringMap){
        // Each call gets its own LiveData, so observers must attach to the returned instance. The
        // Single ends in either success or error, and each ends with one postValue. postValue is
        // used because the result arrives on a background thread.
        MutableLiveData<Boolean> booleanMutableLiveData=new MutableLiveData<>();
        favoriteService.collect(stringStringMap)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .map(response->{
                    ResultInfo resultInfo=response.first;
                    // Success means a non-null ResultInfo with ret 0; the response payload does
                    // not affect the result.
                    if (resultInfo!=null&&resultInfo.ret==0){
                        MoodResult moodResult=response.second;
                        return true;
                    }
                    CommonLog.e(TAG,"collect error ret = "+resultInfo.ret);
                    return false;
                })
                .subscribe(booleanMutableLiveData::postValue,e->{
                    CommonLog.e(TAG,"collect error  exception = "+e);
                    booleanMutableLiveData.postValue(false);
                });

        return booleanMutableLiveData;
    }

    private Map<String, String> buildParas(boolean isCollect,FeedsVideoInterestInfo videoInfo){
        Map<String, String> paras = new HashMap();
        // The parameters are built from the video's own fields plus the login user source.
        paras.put("source", videoInfo.getSource());
        paras.put("userSource", YoliLoginManager.Companion.getInstance().getUserSource());
        paras.put("transparent", videoInfo.getTransparent());
        // The fromId parameter is added only when the form id is non-empty; otherwise the key is
        // absent.
        if (!TextUtils.isEmpty(videoInfo.getFormId())) {
            paras.put("fromId", videoInfo.getFormId());
        }
        paras.put("statisticsid", videoInfo.getStatisticsid());
        paras.put("docid", videoInfo.getArticleId());
        paras.put("channel_id", videoInfo.getChannelId());
        paras.put("styleType", videoInfo.getStyleType() + "");
        // A null issued reason is sent as an empty string rather than left out.
        if (videoInfo.getIssuedReason() == null) {
            paras.put("issuedReason", "");
        } else {
            paras.put("issuedReason", videoInfo.getIssuedReason());
        }
        paras.put("type", "favorite");
        // Example: collecting sends "1" and removing the favorite sends "-1"; type is always
        // "favorite".
        paras.put("value", (isCollect?1:-1)+"");
        // Computed from the channel id: "1" when VideoTypeChecker treats the channel as small
        // video, else "0".
        paras.put("microType", VideoTypeChecker.isSmallVideo(videoInfo.getChannelId())?"1":"0");
        return PluginBridge.checkDelNullValue(paras);
    }

    public void updateCollcet(boolean isCollect,String docId){
        // Runs on the disk executor so the DB write stays off the calling thread. Nothing reports
        // completion back.
        AppExecutors.diskIO().execute(()->{
            interestInfoDb.updateCollect(isCollect,docId);
        });
    }
}

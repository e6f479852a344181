/*
 * Sends favorite and unfavorite requests for a feed video to the favorite API and reports each
 * outcome through a new LiveData. Adding and removing build the same parameter map and differ only
 * in "value", which is 1 or -1. Updating the collected flag in the plugin's local interest
 * database is a separate call that runs on the disk executor.
 */
package com.heytap.mid_kit.common.network.repo;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.yoli.LoginManagerDelegate;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.network.api.FavoriteApi;
import com.heytap.mid_kit.common.network.pb.PbMoodResult;
import com.heytap.mid_kit.common.operator.ChannelTypeChecker;
import com.heytap.mid_kit.common.utils.HostMethodFacade;
import com.heytap.mid_kit.common.utils.PluginDbProvider;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.api.IFeedsVideoInterestInfoDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FeedsInterestRepo {

     private static final String TAG = "c";

     private FavoriteApi interestService;
     private IFeedsVideoInterestInfoDB interestDb;

     public FeedsInterestRepo() {
         interestService = YoliDomains.getMainDomains().service(FavoriteApi.class);
         interestDb = PluginDbProvider.getInstance().getFeedsVideoInterestInfoDB();
    }

     public MutableLiveData<Boolean> addFavorite(FeedsVideoInterestInfo interestInfo) {
         return postCollectRequest(buildCollectParams(true, interestInfo));
    }

     public MutableLiveData<Boolean> removeFavorite(FeedsVideoInterestInfo interestInfo) {
         return postCollectRequest(buildCollectParams(false, interestInfo));
    }

     @SuppressLint("CheckResult")
     private MutableLiveData<Boolean> postCollectRequest(Map<String, String> params) {
         MutableLiveData<Boolean> ret = new MutableLiveData<>();
         interestService.collect(params)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .map(FeedsInterestRepo::parseCollectResult)
                .subscribe(ret::postValue, FeedsInterestRepo::onCollectError);
         return ret;
     }

     /**
      * Success depends only on ret being 0; a missing ResultInfo or any other code gives false,
      * and the response body is not inspected.
      */
     private static Boolean parseCollectResult(BaseResult<PbMoodResult.MoodResult> baseRet) throws Exception {
         ResultInfo ret = baseRet.first;
         if(ret != null && ret.ret == 0) {
             PbMoodResult.MoodResult result = baseRet.second;
             return true;
         } else {
             CommonLog.e(TAG, "collect error ret = " + (ret == null ? null : ret.ret));
             return false;
         }
     }

     private static void onCollectError(Throwable error) throws Exception {
         CommonLog.e(TAG, "collect error  exception = " + error);
     }

     /**
      * "fromId" is added only when the form id is non-empty, and a null issuedReason is sent as
      * "". "microType" is "1" for channels that ChannelTypeChecker.isHotsoonOrCategory accepts and
      * "0" otherwise. For example, removeFavorite sends value "-1" with type "favorite".
      */
     private Map<String, String> buildCollectParams(boolean favorite, FeedsVideoInterestInfo interestInfo) {
         Map map = new HashMap();
         map.put("source", interestInfo.getSource());
         map.put("userSource", LoginManagerDelegate.getInstance().getUserToken());
         map.put("transparent", interestInfo.getTransparent());
         if(!TextUtils.isEmpty(interestInfo.getFormId())) {
             map.put("fromId", interestInfo.getFormId());
         }

         map.put("statisticsid", interestInfo.getStatisticsid());
         map.put("docid", interestInfo.getArticleId());
         map.put("channel_id", interestInfo.getChannelId());
         map.put("styleType", "" + interestInfo.getStyleType());
         map.put("issuedReason", interestInfo.getIssuedReason() == null?"":interestInfo.getIssuedReason());
         map.put("type", "favorite");
         map.put("value", "" + (favorite?1:-1));
         map.put("microType", ChannelTypeChecker.isHotsoonOrCategory(interestInfo.getChannelId())?"1":"0");
         return HostMethodFacade.checkDelNullValue(map);
    }

     private void updateCollectLocal(boolean isCollect, String articleId) {
        interestDb.updateCollect(isCollect, articleId);
    }

     /**
      * The database write runs on the diskIO executor so the caller's thread is not blocked; no
      * result is reported back.
      */
     public void updateCollectAsync(boolean isCollect, String articleId) {
         AppExecutors.diskIO().execute(() -> updateCollectLocal(isCollect, articleId));
    }
}

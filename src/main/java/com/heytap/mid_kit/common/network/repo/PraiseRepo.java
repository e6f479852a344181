/*
 * Sends like and unlike requests for a video and records favorite changes in the local
 * interest-info database. praise and unPraise build the same parameter map, which differs only in
 * value 1 or -1. Both mirror the change into local like storage when LoginManager reports no local
 * login, then call doRequest. doRequest fires the MoodApi call on the network IO executor and
 * posts true or false into a new LiveData, so callers observe that LiveData for the outcome.
 * updateFavorite queues its database write on the disk IO executor and returns at once.
 */
package com.heytap.mid_kit.common.network.repo;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.LoginManager;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.login.yoli.YoliLoginManager;
import com.heytap.mid_kit.common.network.api.MoodApi;
import com.heytap.mid_kit.common.network.pb.PbMoodResult;
import com.heytap.mid_kit.common.operator.LikeModeConverter;
import com.heytap.mid_kit.common.operator.VideoTypeChecker;
import com.heytap.mid_kit.common.taskcenter.task.TaskManager2;
import com.heytap.mid_kit.common.utils.DaoProvider;
import com.heytap.mid_kit.common.utils.InsertHelper;
import com.heytap.live.app_instance.util.MapUtils;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.pluginmanager.plugin_api.api.IFeedsVideoInterestInfoDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PraiseRepo {

    private final String TAG = PraiseRepo.class.getSimpleName();
    private MoodApi praiseApi;
    private IFeedsVideoInterestInfoDB interestInfoDb;

    public PraiseRepo() {
        praiseApi = YoliDomains.MAIN().service(MoodApi.class);
        interestInfoDb = DaoProvider.getInstance().feedsVideoInterestInfoDao();
    }

    public void updateFavorite(final boolean isF, final int favNo,
                               final String articleId) {
        // The write only runs later on the disk executor, so it may finish after this method
        // returns, and the caller gets no completion signal.
        AppExecutors.diskIO().execute(() -> interestInfoDb.updateFavorite
                (isF, favNo, articleId));
    }

    public MutableLiveData<Boolean> praise(FeedsVideoInterestInfo s) {
        Map<String, String> paras = buildParas(true, s);
        // Local like storage changes only when there is no local login; the network request below
        // is sent in both cases.
        if (!LoginManager.getInstance().isLocalLogin()) {
            InsertHelper.getmInstance().insertLikeData(LikeModeConverter.convortArticleToInfo(s));
        }
        // Records a task-center event for this article on a like; unPraise records none.
        TaskManager2.getInstance().updateTaskRecord(18, s.getArticleId(), 0L);
        return doRequest(paras);
    }

    public MutableLiveData<Boolean> unPraise(FeedsVideoInterestInfo s) {
        Map<String, String> paras = buildParas(false, s);
        if (!LoginManager.getInstance().isLocalLogin()) {
            InsertHelper.getmInstance().delLike(LikeModeConverter.convortArticleToInfo(s));
        }
        return doRequest(paras);
    }

    /**
     * Returns the LiveData right away. It later gets true when the response has a non-null status
     * with ret 0 and false for any other status. It gets no value at all if the call errors,
     * because the error handler only logs.
     */
    @SuppressLint("CheckResult")
    private MutableLiveData<Boolean>
    doRequest(Map<String, String> paras) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        praiseApi.praise(paras)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .map(res -> {
                    if (null != res.first && 0 == res.first.ret) {
                        PbMoodResult.MoodResult moodResult = res.second;
                        return true;
                    }
                    CommonLog.e(TAG, "praise error ret = "
                            + (null == res.first ? "null" : String.valueOf(res.first.ret)));
                    return false;
                })
                .subscribe(result::postValue, e -> CommonLog.e(TAG, "praise " +
                        "error  exception = " + e));
        return result;
    }

    /**
     * type is always smile and value is 1 to add a like or -1 to remove it. fromId is added only
     * when the form id is non-empty, and a null issued reason becomes an empty string. The
     * finished map goes through MapUtils.checkDelNullValue before it is returned.
     */
    private Map<String, String> buildParas(boolean isPraise, FeedsVideoInterestInfo s) {
        Map<String, String> paras = new HashMap<>();
        paras.put("source", s.getSource());
        paras.put("userSource", YoliLoginManager.Companion.getInstance().getUserSource());
        paras.put("transparent", s.getTransparent());
        if (!TextUtils.isEmpty(s.getFormId())) {
            paras.put("fromId", s.getFormId());
        }
        paras.put("statisticsid", s.getStatisticsid());
        paras.put("docid", s.getArticleId());
        paras.put("channel_id", s.getChannelId());
        // Concatenating with an empty string turns the numeric style type into text.
        paras.put("styleType", s.getStyleType() + "");
        paras.put("type", "smile");
        paras.put("value", (isPraise ? 1 : -1) + "");
        //1小视频点赞 ,0大视频
        paras.put("microType", VideoTypeChecker.isSmallVideo(s.getChannelId()) ? "1" : "0");
        paras.put("issuedReason", s.getIssuedReason() == null ? "" :
                s.getIssuedReason());
        return MapUtils.checkDelNullValue(paras);
    }
}

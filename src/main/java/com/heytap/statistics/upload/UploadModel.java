/*
 * Uploads locally stored statistics records of several kinds, such as exceptions, app logs, page
 * visits, app starts, user and download actions, common info and base events, and also the stored
 * upload counters. Each upload method reads its records through StatisticsDbHandler, packs a batch
 * into JSON with JsonProvider and sends it through the shared private uploadData with a numeric
 * type code. After each send it deletes the records from the store only if the server accepted
 * them, and records a balance count through BalanceOfCountHelper. A 503 response records the block
 * time and clears every queued task on the shared taskThread.
 */
package com.heytap.statistics.upload;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.statistics.helper.BalanceOfCountHelper;
import com.heytap.statistics.bean.BaseEventBean;
import com.heytap.statistics.bean.CommonBean;
import com.heytap.statistics.bean.ExceptionBean;
import com.heytap.statistics.bean.SpecialAppStartBean;
import com.heytap.statistics.net.NetRequestHelper;
import com.heytap.statistics.info.JsonProvider;
import com.heytap.statistics.info.UrlProvider2;
import com.heytap.statistics.storage.StatisticsDbHandler;
import com.heytap.statistics.upload.thread.TaskThread;
import com.heytap.statistics.util.AppUtils;
import com.heytap.statistics.util.CollectionUtil;
import com.heytap.statistics.util.Logger2;
import com.heytap.statistics.util.TimeUtil;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现上传逻辑
 *
 * @param <T> 任务线程类型
 */
public class UploadModel<T extends TaskThread> {

    public static final String TAG = "UploadModel";

    // 出现异常时最大尝试次数
    private static final int MAX_RETRY_COUNT = 2;

    // 用户访问批量
    private static final int PAGE_VISIT_BATCH_SIZE = 100;
    // 异常信息批量
    private static final int EXCEPTION_BATCH_SIZE = 5;
    // 应用日志批量
    private static final int APP_LOG_BATCH_SIZE = 100;
    // 默认批量
    private static final int DEFAULT_BATCH_SIZE = 100;
    // 启动，用户行为批量
    private static final int APP_START_BATCH_SIZE = 500;
    /**
     * Also sets the batch size for download actions, which have no batch size of their own.
     */
    private static final int USER_ACTION_BATCH_SIZE = 500;

    /**
     * May be null; then a 503 response in uploadData still records the block time but clears no
     * queued tasks.
     */
    private T taskThread;

    public UploadModel(T taskThread) {
        this.taskThread = taskThread;
    }

    /**
     * Sends stored exceptions in batches of EXCEPTION_BATCH_SIZE with type code 5 and returns how
     * many records were accepted and deleted; returns 0 when nothing is stored.
     */
    public int uploadException(Context context) {
        Logger2.d(TAG, "uploadException begin");
        LinkedList<ExceptionBean> beans = StatisticsDbHandler.readException(context);
        if (CollectionUtil.isEmpty(beans)) {
            return 0;
        }
        int counts = beans.size();
        int totalFail = 0;
        // Ceiling division, e.g. 12 records: 12 % 5 = 2 > 0, so 12 / 5 + 1 = 3 batches covering
        // [0,5), [5,10) and [10,12).
        int totalCount = (counts % EXCEPTION_BATCH_SIZE > 0)
                ? (counts / EXCEPTION_BATCH_SIZE + 1) : (counts / EXCEPTION_BATCH_SIZE);

        Logger2.d(TAG, "uploadException, counts = %s", counts);
        for (int current = 0; current < totalCount; current++) {
            // The last batch is cut at counts, so it can be shorter than the batch size but is
            // never empty.
            List<ExceptionBean> subBeans = beans.subList(current * EXCEPTION_BATCH_SIZE
                    , Math.min((current + 1) * EXCEPTION_BATCH_SIZE, counts));
            int subCount = subBeans.size();

            String jsonBody = JsonProvider.packException(context, subBeans);
            boolean isSuccess = uploadData(context, jsonBody, 5);
            if (isSuccess) {
                StatisticsDbHandler.clearUploadedInfoOfException(context, subBeans);
                // totalFail holds the sum of the sizes of batches the server accepted, which is
                // what the method returns.
                totalFail = totalFail + subCount;
            } else {
                // A rejected batch is recorded in the balance count with 0 records, while its rows
                // stay stored for a later run.
                subCount = 0;
            }
            // Runs for every batch, success or not, with the same type code used for the upload.
            BalanceOfCountHelper.getInstance(context)
                    .saveBalanceCount(jsonBody, subCount, 5);
        }
        return totalFail;
    }

    /**
     * Same batching as exceptions, but with APP_LOG_BATCH_SIZE and type code 4.
     */
    public int uploadAppLog(Context context) {
        Logger2.d(TAG, "uploadAppLog begin");
        LinkedList beans = StatisticsDbHandler.readAppLog(context);
        if (CollectionUtil.isEmpty(beans)) {
            return 0;
        }
        int counts = beans.size();
        int totalFail = 0;
        int totalCount = (counts % APP_LOG_BATCH_SIZE > 0)
                ? (counts / APP_LOG_BATCH_SIZE + 1) : (counts / APP_LOG_BATCH_SIZE);

        Logger2.d(TAG, "uploadAppLog, counts = %s", counts);
        for (int current = 0; current < totalCount; current++) {

            List subBeans = beans.subList(current * APP_LOG_BATCH_SIZE,
                    Math.min((current + 1) * APP_LOG_BATCH_SIZE, counts));
            int subCount = subBeans.size();

            String jsonBody = JsonProvider.packAppLog(context, subBeans);
            boolean isSuccess = uploadData(context, jsonBody, 4);
            if (isSuccess) {
                // Clears from a new LinkedList copy of the batch rather than from the subList view
                // of beans.
                StatisticsDbHandler.clearUploadedInfoOfAppLog(context, new LinkedList(subBeans));
                totalFail = totalFail + subCount;
            } else {
                subCount = 0;
            }
            BalanceOfCountHelper.getInstance(context)
                    .saveBalanceCount(jsonBody, subCount, 4);
        }
        return totalFail;
    }


    /**
     * Page visits use batches of PAGE_VISIT_BATCH_SIZE and type code 3; a batch that packs to an
     * empty string is neither sent nor counted.
     */
    public int uploadPageVisit(Context context) {
        Logger2.d(TAG, "uploadPageVisit begin");
        LinkedList beans = StatisticsDbHandler.readPageVisit(context);

        if (CollectionUtil.isEmpty(beans)) {
            return 0;
        }

        int counts = beans.size();
        int totalFail = 0;
        int totalCount = (counts % PAGE_VISIT_BATCH_SIZE > 0)
                ? (counts / PAGE_VISIT_BATCH_SIZE + 1) : (counts / PAGE_VISIT_BATCH_SIZE);

        Logger2.d(TAG, "uploadPageVisit, counts = %s", counts);
        for (int current = 0; current < totalCount; current++) {
            List subBeans = beans.subList(current * PAGE_VISIT_BATCH_SIZE
                    , Math.min((current + 1) * PAGE_VISIT_BATCH_SIZE, counts));
            int subCount = subBeans.size();

            String jsonBody = JsonProvider.packPageVisit(context, subBeans);
            // An empty body counts as a failure without a network call, so its records stay
            // stored.
            boolean isSuccess = TextUtils.isEmpty(jsonBody)
                    ? false : uploadData(context, jsonBody, 3);
            if (isSuccess) {
                StatisticsDbHandler.clearUploadedInfoOfPageVisit(context, new LinkedList(subBeans));
                totalFail = totalFail + subCount;
            } else {
                subCount = 0;
            }
            // Balance counts are only kept for bodies that were actually built.
            if (!TextUtils.isEmpty(jsonBody)) {
                BalanceOfCountHelper.getInstance(context)
                        .saveBalanceCount(jsonBody, subCount, 3);
            }
        }
        return totalFail;
    }

    /**
     * App starts use batches of APP_START_BATCH_SIZE and type code 1, with the same empty-body
     * skip as page visits.
     */
    public int uploadAppStart(Context context) {
        Logger2.d(TAG, "uploadAppStart begin");
        List beans = StatisticsDbHandler.readAppStart(context);
        if (CollectionUtil.isEmpty(beans)) {
            return 0;
        }

        int counts = beans.size();
        int totalFail = 0;
        int totalCount = (counts % APP_START_BATCH_SIZE > 0)
                ? (counts / APP_START_BATCH_SIZE + 1) : (counts / APP_START_BATCH_SIZE);
        Logger2.d(TAG, "uploadAppStart, counts = %s", counts);
        for (int current = 0; current < totalCount; current++) {
            List subBeans = beans.subList(current * APP_START_BATCH_SIZE,
                    Math.min((current + 1) * APP_START_BATCH_SIZE, counts));
            int subCount = subBeans.size();

            String jsonBody = JsonProvider.packAppStart(context, subBeans);
            boolean isSuccess = TextUtils.isEmpty(jsonBody)
                    ? false : uploadData(context, jsonBody, 1);
            if (isSuccess) {
                StatisticsDbHandler.clearUploadedInfoOfAppStart(context, subBeans);
                totalFail = totalFail + subCount;
            } else {
                subCount = 0;
            }
            if (!TextUtils.isEmpty(jsonBody)) {
                BalanceOfCountHelper.getInstance(context)
                        .saveBalanceCount(jsonBody, subCount, 1);
            }
        }
        return totalFail;
    }

    /**
     * User actions use batches of USER_ACTION_BATCH_SIZE and type code 2; unlike page visits, an
     * empty body still reaches uploadData, which returns false for it.
     */
    public int uploadUserAction(Context context) {
        Logger2.d(TAG, "uploadUserAction begin");
        List beans = StatisticsDbHandler.readUserAction(context);
        if (CollectionUtil.isEmpty(beans)) {
            return 0;
        }
        int counts = beans.size();
        int totalFail = 0;
        int totalCount = (counts % USER_ACTION_BATCH_SIZE > 0)
                ? (counts / USER_ACTION_BATCH_SIZE + 1) : (counts / USER_ACTION_BATCH_SIZE);
        Logger2.d(TAG, "uploadUserAction, counts = %s", counts);

        for (int current = 0; current < totalCount; current++) {
            List subBeans = beans.subList(current * USER_ACTION_BATCH_SIZE,
                    Math.min((current + 1) * USER_ACTION_BATCH_SIZE, counts));
            int subCount = subBeans.size();

            String jsonBody = JsonProvider.packUserAction(context, subBeans);
            boolean isSuccess = uploadData(context, jsonBody, 2);
            if (isSuccess) {
                StatisticsDbHandler.clearUploadedInfoOfUserAction(context, subBeans);
                totalFail = totalFail + subCount;
            } else {
                subCount = 0;
            }
            BalanceOfCountHelper.getInstance(context)
                    .saveBalanceCount(jsonBody, subCount, 2);
        }

        return totalFail;
    }


    /**
     * Download actions reuse USER_ACTION_BATCH_SIZE and are sent with type code 8; otherwise the
     * flow matches uploadUserAction.
     */
    public int uploadDownloadAction(Context context) {
        List beans = StatisticsDbHandler.readDownloadAction(context);
        if (CollectionUtil.isEmpty(beans)) {
            return 0;
        }
        int counts = beans.size();
        int totalFail = 0;
        int totalCount = (counts % USER_ACTION_BATCH_SIZE > 0)
                ? (counts / USER_ACTION_BATCH_SIZE + 1) : (counts / USER_ACTION_BATCH_SIZE);
        Logger2.d(TAG, "uploadDownloadAction, counts = %s", counts);

        for (int current = 0; current < totalCount; current++) {
            List subBeans = beans.subList(current * USER_ACTION_BATCH_SIZE,
                    Math.min((current + 1) * USER_ACTION_BATCH_SIZE, counts));
            int subCount = subBeans.size();

            String jsonBody = JsonProvider.packDownloadAction(context, subBeans);
            boolean isSuccess = uploadData(context, jsonBody, 8);
            if (isSuccess) {
                StatisticsDbHandler.clearUploadedInfoOfDownloadAction(context, subBeans);
                totalFail = totalFail + subCount;
            } else {
                subCount = 0;
            }
            BalanceOfCountHelper.getInstance(context)
                    .saveBalanceCount(jsonBody, subCount, 8);
        }
        return totalFail;
    }

    /**
     * Sends one special app start record per request with type code 7, in stored order, and stops
     * at the first failure; returns the number sent before that point.
     */
    public int uploadSpecialAppStart(Context context) {
        Logger2.d(TAG, "uploadSpecialAppStart begin");
        List<SpecialAppStartBean> beans = StatisticsDbHandler.readSpecialAppStart(context);
        if (CollectionUtil.isEmpty(beans)) {
            return 0;
        }

        Logger2.d(TAG, "uploadSpecialAppStart, counts = %s", beans.size());
        int totalSucCount = 0;
        for (SpecialAppStartBean bean : beans) {
            String jsonBody = JsonProvider.packSpecialAppStart(context, bean);
            boolean isSuccess = uploadData(context, jsonBody, 7);
            // The balance count is written before the break, so the failed record is still
            // counted, with 0 records.
            BalanceOfCountHelper.getInstance(context)
                    .saveBalanceCount(jsonBody, isSuccess ? 1 : 0, 7);
            if (!isSuccess) {
                break;
            }
            // Only accepted records are deleted, so records from the failed one onward are retried
            // on a later run.
            StatisticsDbHandler.clearUploadedInfoOfSpecialAppStart(context, bean);
            totalSucCount++;
        }
        return totalSucCount;
    }

    /**
     * Walks every appId that has common info for the given realtime flag, then every stored type
     * of that appId, and returns the total number of records accepted across all of them.
     */
    public int uploadCommonInfo(Context context, boolean isRealtime) {
        Logger2.d(TAG, "uploadCommonInfo begin isRealtime: %s", isRealtime);
        List<Integer> appIdList = StatisticsDbHandler.getCommonAppIdList(context, isRealtime);

        if (CollectionUtil.isEmpty(appIdList)) {
            Logger2.d(TAG, "uploadCommonInfo: empty appIdList");
            return 0;
        }

        int totalFail = 0;
        for (Integer appId : appIdList) {
            Logger2.d(TAG, "uploadCommonInfo, current appId= %s", appId);
            List<String> commonTypes = StatisticsDbHandler.getCommonTypeList(context, appId, isRealtime);
            for (String commonType : commonTypes) {
                Logger2.d(TAG, "uploadCommonInfo, current type= %s", commonType);
                // Each appId and type pair is sent in its own batches, because the type is part of
                // the upload URL.
                totalFail = totalFail + uploadCommonInfoByType(context, appId, commonType, isRealtime);
            }
            Logger2.d(TAG, "uploadCommonInfo end isRealtime: %s", isRealtime);
        }
        return totalFail;
    }

    /**
     * Sends base events per appId through the iterator's batches with type code 9; two failed
     * batches for one appId stop the whole run, including the remaining appIds.
     */
    public int uploadBaseEvent(Context context, boolean isRealtime) {
        Logger2.d(TAG, "uploadBaseEvent begin");

        List<Integer> appIdList = StatisticsDbHandler.getBaseEventAppIdList(context, isRealtime);

        if (CollectionUtil.isEmpty(appIdList)) {
            Logger2.d(TAG, "uploadBaseEvent: empty appIdList");
            return 0;
        }

        int totalFail = 0;
        appIdLoop:
        for (Integer appId : appIdList) {
            Logger2.d(TAG, "uploadBaseEvent, current appId= %s", appId);

            StatisticsDbHandler.BaseEventIterator iterator =
                    StatisticsDbHandler.readBaseEvent(context, appId, isRealtime);

            // Reset for each appId, so failures do not add up across appIds.
            int failCount = 0;
            while (iterator.hasNext()) {
                List<BaseEventBean> beans = iterator.next();
                JsonProvider.PackResult packResult = JsonProvider.packBaseEvent(context, appId, beans);

                String jsonBody = packResult.jsonObject.toString();
                boolean isSuccess = uploadData(context, jsonBody, getRealUploadAppid(context, appId),
                        9);
                if (isSuccess) {
                    // Removes the batch just returned by next(), and only after the server
                    // accepted it.
                    iterator.remove();
                    totalFail = totalFail + packResult.bodyCount;
                } else {
                    failCount++;
                }
                // Unlike the other upload methods, this records packResult.bodyCount whether or
                // not the upload succeeded.
                BalanceOfCountHelper.getInstance(context).saveBalanceCount(jsonBody,
                        packResult.bodyCount, 9);

                // 失败次数达到上限，停止所有 appId 的上传
                if (failCount >= MAX_RETRY_COUNT) {
                    // The labeled break leaves both loops, e.g. with MAX_RETRY_COUNT 2 a second
                    // failed batch for any appId ends the method.
                    break appIdLoop;
                }
            }
        }

        return totalFail;
    }

    /**
     * Batches one appId and type of common info, with the batch size taken from StrategyManager,
     * sends each batch with type code 10 and the type, and returns the number of records accepted.
     */
    private int uploadCommonInfoByType(Context context, int appId, String commonType,
                                       boolean isRealtime) {
        Logger2.d(TAG, "uploadCommonInfoByType begin isRealtime: %s, type: %s",
                isRealtime, commonType);
        LinkedList<CommonBean> commonBeans = StatisticsDbHandler.listCommonInfo(context,
                appId, commonType, isRealtime);

        if (CollectionUtil.isEmpty(commonBeans)) {
            return 0;
        }

        int counts = commonBeans.size();
        int totalFail = 0;
        // Must be positive; a limit of 0 makes the % below throw ArithmeticException.
        int batchSize = StrategyManager.getInstance(context).getLimit();
        int totalCount = (counts % batchSize > 0)
                ? (counts / batchSize + 1) : (counts / batchSize);

        Logger2.d(TAG, "uploadCommonInfoByType, counts = %s", counts);
        for (int current = 0; current < totalCount; current++) {

            List<CommonBean> subBeans = commonBeans.subList(current * batchSize,
                    Math.min((current + 1) * batchSize, counts));
            int subCount = subBeans.size();
            String jsonBody = JsonProvider.packCommonInfo(context, subBeans);

            // The stored appId goes through getRealUploadAppid, and the type is passed on so
            // UrlProvider2 can build the URL for it.
            boolean isSuccess = TextUtils.isEmpty(jsonBody)
                    ? false : uploadData(context, jsonBody, getRealUploadAppid(context, appId),
                    10, commonType, true);
            if (isSuccess) {
                StatisticsDbHandler.clearUploadedCommonInfo(context, subBeans);
                totalFail = totalFail + subCount;
            } else {
                subCount = 0;
            }

            if (!TextUtils.isEmpty(jsonBody)) {
                BalanceOfCountHelper.getInstance(context)
                        .saveBalanceCount(jsonBody, subCount, 10);
            }
        }

        return totalFail;
    }


    /**
     * Sends all stored balance counts up to the current time in one request with code 1000 and
     * returns whether they were accepted; false also covers nothing stored.
     */
    public boolean uploadBalanceCount(Context context) {
        long currTime = System.currentTimeMillis();
        List beans = StatisticsDbHandler.getBalanceCountList(context, currTime);
        if (CollectionUtil.isEmpty(beans)) {
            return false;
        }
        String content = JsonProvider.getBalCountRequest(context, beans);
        Logger2.d(TAG, "uploadBalanceCount balanceCountList count: %s", beans.size());
        // On failure the counts stay stored and are sent again on the next call.
        if (!uploadData(context, content, 1000)) {
            return false;
        }
        // Deletes exactly the list that was sent, so counts added after it was read are kept.
        StatisticsDbHandler.delBalanceCountList(context, beans);
        return true;
    }


    /**
     * Uses the host app code as the appId, with no common info type and with the config update
     * retry allowed.
     */
    private boolean uploadData(Context context, String jsonBody, int code) {
        return uploadData(context, jsonBody, String.valueOf(AppUtils.getAppCode(context)),
                code, null, true);
    }

    /**
     * Takes an explicit appId string; otherwise the same defaults as the three-argument form.
     */
    private boolean uploadData(Context context, String jsonBody, String appId, int code) {
        return uploadData(context, jsonBody, appId, code, null, true);
    }

    /**
     * 走接口
     *
     * @param updateConfig    是否需要更新配置
     * @return 是否上传成功
     */
    private boolean uploadData(Context context, String jsonObj, String appId, int code,
                               String commonInfoType, boolean updateConfig) {
        // Stays false for an empty body, which skips the request, and for any response code not
        // handled below.
        boolean isSuccess = false;
        if (!TextUtils.isEmpty(jsonObj)) {
            String responseResult = NetRequestHelper.askForResult(context,
                    UrlProvider2.getUrl(context, appId, code, commonInfoType), jsonObj,
                    true, false);
            int responseCode = getResponseCode(responseResult);
            // Both 200 and 1001 count as accepted; an unreadable response gives 0 and counts as
            // failure.
            if (responseCode == 200
                    || responseCode == 1001) {
                isSuccess = true;
            } else if (responseCode == 440) {
                // On 440, the request is resent at most once: the resend passes updateConfig
                // false, so a second 440 just returns false.
                if (updateConfig
                        && NetRequestHelper.updateServerConfig(context, 12)) {
                    return uploadData(context, jsonObj, appId, code, commonInfoType, false);
                }
            } else if (responseCode == 503) {
                // On 503 the block time is recorded and all queued tasks are cleared before
                // returning false.
                Logger2.e(TAG, "The net is blocking, please wait for a moment");
                // 停止上传，记录被墙时间
                StrategyManager.getInstance(context)
                        .recordNetBlockTime(TimeUtil.getCurrentTime());
                clearAllTask();
                return false;
            }
        }
        Logger2.d(TAG, "uploadData end, result: %s", isSuccess);
        return isSuccess;
    }

    /**
     * Integer.MAX_VALUE is mapped to the host app code; any other value is sent as its own number.
     */
    private String getRealUploadAppid(Context context, int inputAppid) {
        return String.valueOf((inputAppid == Integer.MAX_VALUE)
                ? AppUtils.getAppCode(context) : inputAppid);
    }

    private void clearAllTask() {
        if (taskThread != null) {
            // 清除任务
            taskThread.cleanAllTask();
        }
    }

    /**
     * Returns the integer "code" field of the response JSON, or 0 when the response is empty, is
     * not valid JSON or has no integer "code".
     */
    private int getResponseCode(String responseResult) {
        int responseCode = 0;
        if (!TextUtils.isEmpty(responseResult)) {
            try {
                // JSONTokener here is the method below, which returns a String, not org.json's
                // class of the same name.
                JSONObject jsonObject = new JSONObject(JSONTokener(responseResult));
                responseCode = jsonObject.getInt("code");
            } catch (JSONException e) {
                Logger2.e(TAG, e);
            }
        }
        Logger2.d(TAG, "getResponseCode, code: %s", responseCode);
        return responseCode;
    }

    /**
     * Drops one leading byte order mark (U+FEFF), because org.json's parser does not skip it and
     * would reject the text; null and other strings come back unchanged.
     */
    public String JSONTokener(String in) {
        if (in != null && in.startsWith("\ufeff")) {
            return in.substring(1);
        }
        return in;
    }


}

/*
 * Keeps per-channel upload statistics in time slots. Each upload result is stored in the slot of
 * length banSpace, counted from today's local midnight, that holds its postTime. A process-wide
 * singleton owns the application context and the current slot length, which is read from and
 * written to PrefsStore. A new slot length from the server is taken only through a once-a-day
 * check.
 */
package com.heytap.statistics.helper;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.heytap.statistics.bean.BalanceCountBean;
import com.heytap.statistics.storage.PrefsStore;
import com.heytap.statistics.storage.StatisticsDbHandler;
import com.heytap.statistics.util.Logger2;

import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传数据统计辅助类：按时间区间汇总上传数据，并提供判断是否有需要上传的统计数据的方法
 */
public class BalanceOfCountHelper {
    private static final String TAG = "BalanceOfCountHelper";
    private static final String LAST_CHECK_BAN_TIME = "last_check_ban_time";
    private static final String BANLANCE_SPACE = "banlance_space";
    private static final long DEFAULT_BAN_SPACE = 60 * 60 * 1000;// 默认的数据统计表数据有效区间
    /**
     * Volatile, for the double-checked creation in getInstance.
     */
    @SuppressLint("StaticFieldLeak") private static volatile BalanceOfCountHelper instance;
    private long banSpace = DEFAULT_BAN_SPACE;// 数据统计表数据有效区间
    /**
     * 用于实例化的applicationContext
     */
    private Context mApplicationContext;
    /**
     * Serialises the read, change and write of a slot row, so two threads adding results to the
     * same slot cannot lose a count.
     */
    private static final Object lock = new Object();


    private BalanceOfCountHelper(Context context) {
        init(context);
    }

    /**
     * Uses the application context so the singleton does not hold an Activity. banSpace comes from
     * prefs, with a default of one hour.
     */
    private void init(Context context) {
        if (!(context instanceof Application)) {
            mApplicationContext = context.getApplicationContext();
        } else {
            mApplicationContext = context;
        }
        banSpace = PrefsStore.getLong(mApplicationContext, BANLANCE_SPACE, DEFAULT_BAN_SPACE);
    }

    /**
     * The first caller's context creates the instance. Contexts passed to later calls are ignored.
     */
    public static BalanceOfCountHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (BalanceOfCountHelper.class) {
                if (instance == null) {
                    instance = new BalanceOfCountHelper(context);
                }
            }
        }
        return instance;
    }

    private long getBanSpace() {
        return banSpace;
    }

    /**
     * 更新统计表中banSpace的大小
     *
     * @param newBanSpace 新的banSpace
     */
    public void setBanSpaceIfNeed(long newBanSpace) {
        // The new value is applied to memory and prefs only when isNeedUpdateBS agrees. Otherwise
        // the call changes nothing.
        boolean isNeedUpdate = isNeedUpdateBS(newBanSpace);
        Logger2.d(TAG, "setBanSpaceIfNeed: isNeedUpdateBS=%s", isNeedUpdate);
        if (isNeedUpdate) {
            banSpace = newBanSpace;
            PrefsStore.setLong(mApplicationContext, BANLANCE_SPACE, newBanSpace);
        }
    }

    /**
     * 通过需要上传的json字符串保存上传数据到balancecount表中
     *
     * @param content     上传数据字符串
     * @param successSize 成功的数量
     * @param uploadId    上传uploadId
     */
    public void saveBalanceCount(String content, int successSize, int uploadId) {
        if (content == null) {
            return;
        }
        // Content that cannot be parsed gives postTime 0, and the result is stored in the slot
        // that holds 0.
        long postTime = getPostTimeFromContent(content);
        saveBalanceCount(postTime, successSize, uploadId);
    }

    /**
     * 通过需要上传的json字符串保存上传数据到balancecount表中
     *
     * @param content       上传数据字符串
     * @param jsonObjectArr json对象数组
     * @param uploadId      上传uploadId
     * @param isPostSuccess 是否上传成功
     */
    public void saveBalanceCount(String content, LinkedList jsonObjectArr, int uploadId,
        boolean isPostSuccess) {
        if (content == null) {
            return;
        }
        long postTime = getPostTimeFromContent(content);
        int count = 0;
        // A failed post, or a null list, counts as size 0, which the long overload records as one
        // failure.
        if (isPostSuccess && jsonObjectArr != null) {
            count = jsonObjectArr.size();
        }
        saveBalanceCount(postTime, count, uploadId);
    }

    /**
     * 通过postTime保存上传数据到balancecount表中
     *
     * @param postTime    上传的postTime
     * @param successSize 成功的数量
     * @param uploadId    上传uploadId
     */
    public void saveBalanceCount(long postTime, int successSize, int uploadId) {
        if (mApplicationContext == null) {
            return;
        }
        Logger2.d(TAG, "saveBalanceCount start");
        if (mApplicationContext == null) {
            return;
        }
        long[] timeRange = getPostTimeRange(postTime);
        synchronized (lock) {
            // The slot is looked up by its start, end and channel, and a new bean is made when no
            // row exists yet.
            BalanceCountBean countBean = StatisticsDbHandler.getBalanceCount(mApplicationContext, timeRange[0],
                timeRange[1], getChannelByUploadId(uploadId));
            boolean isExistTable = countBean != null;
            if (countBean == null) {
                countBean = new BalanceCountBean(timeRange[0], timeRange[1], getChannelByUploadId(uploadId));
            }
            // Example: a row with post 10, success 2 and fail 1 becomes 15, 3, 1 after successSize
            // 5, or 10, 2, 2 after successSize 0. A positive size adds to postCount and counts one
            // success; zero or less counts one failure.
            countBean.setPostCount(countBean.getPostCount() + successSize);
            countBean.setSuccessCount(countBean.getSuccessCount() + (successSize > 0 ? 1 : 0));
            countBean.setFailCount(countBean.getFailCount() + (successSize > 0 ? 0 : 1));
            if (isExistTable) {
                StatisticsDbHandler.updateBalanceCount(mApplicationContext, countBean);
            } else {
                StatisticsDbHandler.addBalanceCount(mApplicationContext, countBean);
            }
        }
    }

    /**
     * Reads head.postTime from the upload JSON. A missing field or bad JSON is logged, and 0 is
     * returned.
     */
    private long getPostTimeFromContent(String content) {
        long postTime = 0;
        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONObject head = jsonObject.getJSONObject("head");
            postTime = head.getLong("postTime");
        } catch (JSONException e) {
            Logger2.e(TAG, "saveBalanceCount() JSONException error: %s", Log.getStackTraceString(e));
        }
        return postTime;
    }

    /**
     * 查询是否有需要通知服务器的表
     */
    public boolean isNeedUploadBalanceData(Context context) {
        // True when StatisticsDbHandler returns any row for the current time.
        List<BalanceCountBean> beanList = StatisticsDbHandler.getBalanceCountList(context, System.currentTimeMillis());
        if (beanList != null && beanList.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 根据postTime，获取postTime所在统计表的开始与结束时间
     *
     * @param postTime 时间参数
     * @return 统计表的开始和结束时间，使用长整型
     */
    private long[] getPostTimeRange(long postTime) {
        long[] timeSpace = new long[2];
        long zeroTime = getZeroTime();
        long banSpace = getBanSpace();
        // Snaps postTime down to a multiple of banSpace counted from zeroTime, also when postTime
        // lies before zeroTime.
        long times = (postTime - zeroTime) / banSpace;
        // Example with a one-hour banSpace: postTime at midnight plus 1.5 h gives times 1 and the
        // slot [+1 h, +2 h). Midnight minus 0.5 h gives 0 with remainder -0.5 h, so times becomes
        // -1 and the slot is [-1 h, 0).
        if ((postTime - zeroTime) % banSpace < 0) {
            times--;
        }
        timeSpace[0] = zeroTime + times * banSpace;
        timeSpace[1] = timeSpace[0] + banSpace;
        return timeSpace;
    }

    private boolean isNeedUpdateBS(long newBanSpace) {
        // The stored check time works as a small state machine. The default 0 lets the first
        // differing value through at once and then stores -1. The next differing value stores the
        // current time and is refused. After that, a value is accepted once local midnight has
        // passed that time, and -1 is stored again. Values that are zero or less, or equal to the
        // current banSpace, never change the state.
        if (newBanSpace > 0 && newBanSpace != banSpace) {
            long lastLastCheckBanTime = PrefsStore.getLong(mApplicationContext, LAST_CHECK_BAN_TIME, 0);
            if (lastLastCheckBanTime >= 0) {
                if (getZeroTime() - lastLastCheckBanTime >= 0) {
                    Logger2.d(TAG, "isNeedUpdateBS: after a day");
                    PrefsStore.setLong(mApplicationContext, LAST_CHECK_BAN_TIME, -1L);
                    return true;
                }
            } else {
                PrefsStore.setLong(mApplicationContext, LAST_CHECK_BAN_TIME, System.currentTimeMillis());
            }
        }
        return false;
    }

    private long getZeroTime() {
        long dayStamp = 24 * 60 * 60 * 1000L;
        // Takes local midnight by shifting the current time with the raw zone offset before
        // truncating to a day. Daylight saving time is ignored.
        long rawOffset = TimeZone.getDefault().getRawOffset();
        // Example with a raw offset of +8 h: at 01:00 UTC, adding 8 h gives 09:00, truncating
        // gives 00:00, and subtracting 8 h gives 16:00 UTC on the day before, which is local
        // midnight.
        return (System.currentTimeMillis() + rawOffset) / dayStamp * dayStamp - rawOffset;
    }

    /**
     * 根据uploadId获取渠道名
     */
    private String getChannelByUploadId(int uploadId) {
        // Ids 1 and 7 share a channel, and any id not listed is grouped as "other".
        switch (uploadId) {
            case 1:
            case 7:
                return "client_start";
            case 4:
                return "kv_event";
            case 9:
                return "sdk_log";
            case 10:
                return "os_uni_channel";
            default:
                return "other";
        }
    }
}

/*
 * Counts uploaded log batches per time bucket and type in the statistics database. saveCount reads
 * head.postTime from a JSON log, and calcRange maps it to a bucket [start, start + space) aligned
 * to today's local midnight. saveBalanceCount2 then loads the matching row, adds the message count
 * and one empty or non-empty tally, and updates or inserts it under a static lock. The bucket
 * width is persisted in preferences, and setBalanceSpace throttles changes through a timestamp
 * kept beside it.
 */
package com.heytap.statistics.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.heytap.statistics.bean.BalanceCountBean;
import com.heytap.statistics.util.Logger2;
import com.heytap.statistics.storage.SpStorage;
import com.heytap.statistics.storage.StatisticsDBHandler;

import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceCountHelper {

    private static final String TAG = "BalanceOfCountHelper";
    /**
     * Serialises the read-modify-write on balance rows, so two batches in the same bucket cannot
     * both take the insert path.
     */
    private static final Object sLock = new Object();
    /**
     * Volatile for the double-checked creation in getInstance; the instance holds an application
     * context only.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile BalanceCountHelper sInstance;

    private Context mApplicationContext;

    /**
     * Balance time, unit: ms
     */
    private long mBalanceSpace = 3600000;

    private BalanceCountHelper(Context context) {
        init(context);
    }

    private void init(Context context) {
        if (!(context instanceof Application)) {
            mApplicationContext = context.getApplicationContext();
        } else {
            mApplicationContext = context;
        }

        // Restores the bucket width saved by setBalanceSpace, defaulting to one hour (3600000 ms).
        mBalanceSpace = SpStorage.getLong(mApplicationContext, "banlance_space", 3600000);
    }

    /**
     * The context from the first call builds the instance; contexts passed later are ignored.
     */
    public static BalanceCountHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BalanceCountHelper.class) {
                if (sInstance == null) {
                    sInstance = new BalanceCountHelper(context);
                }
            }
        }
        return sInstance;
    }

    private long getBalanceSpace() {
        return mBalanceSpace;
    }

    /**
     * The new width applies only when shouldUpdateBalanceSpace agrees; an accepted value is kept
     * in memory and persisted.
     */
    public void setBalanceSpace(long space) {
        boolean isNeedUpdateBS = shouldUpdateBalanceSpace(space);
        Logger2.d(TAG, "setBanSpaceIfNeed: isNeedUpdateBS=%s", isNeedUpdateBS);
        if (isNeedUpdateBS) {
            mBalanceSpace = space;
            SpStorage.setLong(mApplicationContext, "banlance_space", space);
        }
    }

    public void saveCount(String log, int msgCount, int type) {
        if (log == null) {
            return;
        }
        // An unparseable log still counts, with postTime 0.
        long postTime = parsePostTime(log);
        saveBalanceCount2(postTime, msgCount, type);
    }

    public void saveCount(String log, LinkedList msgList, int type, boolean useList) {
        if (log == null) {
            return;
        }
        long postTime = parsePostTime(log);
        int msgCount = 0;
        // The batch counts as empty unless useList is true and the list is non-null.
        if (useList && msgList != null) {
            msgCount = msgList.size();
        }
        saveBalanceCount2(postTime, msgCount, type);
    }


    public void saveBalanceCount2(long postTime, int msgCount, int type) {

        if (mApplicationContext == null) {
            return;
        }

        Logger2.d(TAG, "saveBalanceCount start");

        if (mApplicationContext == null) {
            return;
        }

        long[] time = calcRange(postTime);

        synchronized (sLock) {
            // A row is keyed by bucket start, bucket end and type name.
            BalanceCountBean countBean = StatisticsDBHandler.getBalanceCount(mApplicationContext, time[0], time[1], getTypeName(type));
            boolean isUpdate = countBean != null;
            if (countBean == null) {
                countBean = new BalanceCountBean(time[0], time[1], getTypeName(type));
            }

            countBean.setMsgCount(countBean.getMsgCount() + msgCount);
            // Each call adds one to exactly one of nonEmptyCount or emptyCount, so their sum is
            // the number of batches recorded in the bucket.
            countBean.setNonEmptyCount(countBean.getNonEmptyCount() + (msgCount > 0 ? 1 : 0));
            countBean.setEmptyCount(countBean.getEmptyCount() + (msgCount <= 0 ? 1 : 0));
            if (isUpdate) {
                StatisticsDBHandler.updateBalanceCount(mApplicationContext, countBean);
            } else {
                StatisticsDBHandler.addBalanceCount(mApplicationContext, countBean);
            }
        }
    }

    private long parsePostTime(String log) {
        long postTime = 0;
        try {
            JSONObject json = new JSONObject(log);
            JSONObject head = json.getJSONObject("head");
            postTime = head.getLong("postTime");
        } catch (JSONException e) {
            Logger2.e(TAG, "saveBalanceCount() JSONException error: %s", Log.getStackTraceString(e));
        }
        return postTime;
    }

    public boolean hasBalanceData(Context context) {
        List<BalanceCountBean> list = StatisticsDBHandler.getBalanceCountList(context, System.currentTimeMillis());
        return list != null && list.size() > 0;
    }

    /**
     * Example with day start D and space 3600000: time D + 5400000 gives times 1 and range [D +
     * 3600000, D + 7200000); time D - 1000 gives times -1 and range [D - 3600000, D).
     */
    private long[] calcRange(long time) {
        long currentTime = time;
        long[] rangeArray = new long[2];
        long dayStart = getDayStart();
        long space = getBalanceSpace();
        long times = (currentTime - dayStart) / space;
        // Java division truncates toward zero, so this step turns it into a floor for times before
        // today's midnight.
        if ((currentTime - dayStart) % space < 0) {
            times--;
        }
        rangeArray[0] = dayStart + times * space;
        rangeArray[1] = rangeArray[0] + space;
        return rangeArray;
    }

    private boolean shouldUpdateBalanceSpace(long space) {
        // Non-positive or unchanged widths are rejected without touching the timestamp.
        if (space <= 0 || space == mBalanceSpace) return false;
        long lastCheckBanTime = SpStorage.getLong(mApplicationContext, "last_check_ban_time", 0);
        // A negative value (-1 after an accepted change) means no check is pending, so this call
        // only records the current time and declines.
        if (lastCheckBanTime < 0) {
            SpStorage.setLong(mApplicationContext, "last_check_ban_time", System.currentTimeMillis());
        } else {
            long dayStart = getDayStart();
            long relationshipTime = dayStart - lastCheckBanTime;
            // Agrees once the recorded check time is at or before today's local midnight, e.g. the
            // default 0 on first use; it then resets the marker to -1.
            if (relationshipTime >= 0) {
                Logger2.d(TAG, "isNeedUpdateBS: after a day");
                SpStorage.setLong(mApplicationContext, "last_check_ban_time", -1L);
                return true;
            }
        }
        return false;
    }

    private long getDayStart() {
        long now = System.currentTimeMillis();
        long ONE_DAY = 24L * 60 * 60 * 1000;
        // Floors to local midnight by shifting with the raw zone offset only, so daylight saving is
        // ignored.
        long rawOffset = TimeZone.getDefault().getRawOffset();
        // Example with offset 3600000 and now 90000000: (93600000 / 86400000) * 86400000 - 3600000
        // = 82800000, which is local midnight.
        return ((now + rawOffset) / ONE_DAY * ONE_DAY) - rawOffset;
    }

    /**
     * Types 1 and 7 share "client_start", and any unlisted type falls into "other", so those types
     * share rows.
     */
    private String getTypeName(int type) {
        String moduleType;
        switch (type) {
            case 1:
                moduleType = "client_start";
                break;
            case 7:
                moduleType = "client_start";
                break;
            case 9:
                moduleType = "sdk_log";
                break;
            case 4:
                moduleType = "kv_event";
                break;
            case 10:
                moduleType = "os_uni_channel";
                break;
            default:
                moduleType = "other";
                break;
        }
        return moduleType;
    }


}

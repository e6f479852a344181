/*
 * Holds three counters, post, success and fail, for one channel over a window from startTime to
 * endTime. A bean is built either directly or from a Cursor row by createBeanFromCursor.
 * convertToJsonObject writes it out under keys equal to the column names, so a bean can pass from
 * a database row to JSON without renaming. getDataType tags it TYPE_BALANCE_COUNT, which is 1000.
 */
package com.heytap.statistics.bean;

import android.database.Cursor;

import com.heytap.statistics.util.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceCountBean extends LogBean {
    private static final String TAG = "BalanceCountBean";
    private long startTime;
    private long endTime;
    private long postCount;
    private long successCount;
    private long failCount;
    private String channel;

    /**
     * Leaves postCount, successCount and failCount at 0 until the setters change them.
     */
    public BalanceCountBean(long startTime, long endTime, String channel) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.channel = channel;
    }

    public BalanceCountBean(long startTime, long endTime, long postCount, long successCount, long failCount, String channel) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.postCount = postCount;
        this.successCount = successCount;
        this.failCount = failCount;
        this.channel = channel;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getPostCount() {
        return postCount;
    }

    public void setPostCount(long postCount) {
        this.postCount = postCount;
    }

    public long getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(long successCount) {
        this.successCount = successCount;
    }

    public long getFailCount() {
        return failCount;
    }

    public void setFailCount(long failCount) {
        this.failCount = failCount;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Returns null for a null or already closed cursor. Otherwise it reads the six columns plus
     * _id from the current row into a new bean, so the cursor must already be positioned on a row.
     */
    public static BalanceCountBean createBeanFromCursor(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        long startTime = cursor.getLong(cursor.getColumnIndex("start_time"));
        long endTime = cursor.getLong(cursor.getColumnIndex("end_time"));
        long postCount = cursor.getLong(cursor.getColumnIndex("post_count"));
        long successCount = cursor.getLong(cursor.getColumnIndex("success_count"));
        long failCount = cursor.getLong(cursor.getColumnIndex("fail_count"));
        String channel = cursor.getString(cursor.getColumnIndex("channel"));
        BalanceCountBean bean = new BalanceCountBean(startTime, endTime, postCount, successCount, failCount, channel);
        bean.setColId(cursor.getLong(cursor.getColumnIndex("_id")));
        return bean;
    }

    /**
     * Builds a fresh object on each call. Example: start 1000, end 2000, post 5, success 4, fail 1
     * and channel "a" give
     * {"start_time":1000,"end_time":2000,"post_count":5,"success_count":4,"fail_count":1,"channel":"a"}.
     * A null channel leaves the channel key out, since org.json's put removes the mapping for a
     * null value.
     */
    public JSONObject convertToJsonObject() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("start_time", startTime);
            jsonObj.put("end_time", endTime);
            jsonObj.put("post_count", postCount);
            jsonObj.put("success_count", successCount);
            jsonObj.put("fail_count", failCount);
            jsonObj.put("channel", channel);
        } catch (JSONException e) {
            Logger2.e(TAG, "convertToJsonObject error " + e);
        }
        return jsonObj;
    }

    @Override
    public int getDataType() {
        return DataTypeConstants.TYPE_BALANCE_COUNT;
    }
}

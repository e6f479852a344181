package com.heytap.uccreditlib.parser;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.uccreditlib.helper.CreditConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The credits history query (api 90000003), one page at a time: the records grouped by month,
 * and the cursor (request time and index) of the next page.
 */
public class CreditsHistoryRecordProtocol {

    /**
     * A record's type when it earned credits; any other type spent them.
     */
    public static final int TYPE_ADD = 1;

    public static class CreditsRecordParam {
        public String userToken;
        public String appCode;
        public String packageName;
        public String country;
        public long requestTime;
        public int index;
        /**
         * True for the first page of a load.
         */
        public boolean firstFlag;

        public static CreditsRecordParam buildParam(Context context, String userToken, long requestTime, int index, boolean firstFlag) {
            CreditsRecordParam param = new CreditsRecordParam();
            param.userToken = userToken;
            param.appCode = CreditConstants.APP_CODE;
            param.packageName = context.getPackageName();
            param.country = CreditConstants.buzRegion;
            param.requestTime = requestTime;
            param.index = index;
            param.firstFlag = firstFlag;
            return param;
        }

        public static String toJson(CreditsRecordParam param) {
            JSONObject json = new JSONObject();
            try {
                json.put("userToken", param.userToken);
                json.put("appCode", param.appCode);
                json.put("packageName", param.packageName);
                json.put("country", param.country);
                json.put("requestTime", param.requestTime);
                json.put("index", param.index);
                return json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static class CreditsRecordResult {
        public int result;
        public String resultMsg;
        public List<RecordGroupEntity> recordData = new ArrayList<>();
        public boolean hasMore;
        public long nextRequestTime;
        public int nextIndex;
        /**
         * Set by formatData: the page answers the first request of a load.
         */
        public boolean isFirstLoad;
        /**
         * Set by formatData: the page holds no record but more follow, so the next one is asked
         * for at once.
         */
        public boolean autoLoadNext;

        public int getResult() {
            return result;
        }

        public String getResultMsg() {
            return resultMsg;
        }

        /**
         * Returns null for empty or malformed text.
         */
        public static CreditsRecordResult fromJson(String json) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                CreditsRecordResult result = new CreditsRecordResult();
                result.result = jsonObject.optInt("result");
                result.resultMsg = jsonObject.optString("resultMsg");
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    result.hasMore = data.optBoolean("hasMore");
                    result.nextRequestTime = data.optLong("nextRequestTime");
                    result.nextIndex = data.optInt("nextIndex");
                    JSONArray groups = data.optJSONArray("recordData");
                    for (int i = 0; groups != null && i < groups.length(); i++) {
                        JSONObject groupJson = groups.optJSONObject(i);
                        if (groupJson == null) {
                            continue;
                        }
                        RecordGroupEntity group = new RecordGroupEntity();
                        group.date = groupJson.optLong("date");
                        JSONArray records = groupJson.optJSONArray("list");
                        for (int j = 0; records != null && j < records.length(); j++) {
                            JSONObject recordJson = records.optJSONObject(j);
                            if (recordJson != null) {
                                RecordChildEntity child = new RecordChildEntity();
                                child.time = recordJson.optLong("time");
                                child.description = recordJson.optString("description");
                                child.amount = recordJson.optInt("amount");
                                child.type = recordJson.optInt("type");
                                group.list.add(child);
                            }
                        }
                        result.recordData.add(group);
                    }
                }
                return result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Readies a page for the list: each group's month label and earned and spent totals, each
         * record's time label, and the page's first-load and load-next flags.
         */
        public static void formatData(CreditsRecordResult result, Context context, boolean firstFlag) {
            result.isFirstLoad = firstFlag;
            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            SimpleDateFormat time = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            int records = 0;
            for (RecordGroupEntity group : result.recordData) {
                group.formatDate = month.format(new Date(group.date));
                group.addTotal = 0;
                group.subTotal = 0;
                for (RecordChildEntity child : group.list) {
                    child.formatTime = time.format(new Date(child.time));
                    if (child.isAdd()) {
                        group.addTotal += child.amount;
                    } else {
                        group.subTotal += child.amount;
                    }
                }
                records += group.list.size();
            }
            result.autoLoadNext = result.hasMore && records == 0;
        }
    }

    /**
     * One month of records; date is the month's time as the server sends it.
     */
    public static class RecordGroupEntity {
        public long date;
        public String formatDate;
        public int addTotal;
        public int subTotal;
        public List<RecordChildEntity> list = new ArrayList<>();
    }

    /**
     * One record: the credits it earned or spent (amount is always the size of the change).
     */
    public static class RecordChildEntity {
        public long time;
        public String formatTime;
        public String description;
        public int amount;
        public int type;

        public boolean isAdd() {
            return type == TYPE_ADD;
        }
    }
}

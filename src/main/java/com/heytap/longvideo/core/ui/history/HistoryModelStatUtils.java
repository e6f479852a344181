/*
 * Sends the history page's analytics events through the DataReportUtils instance: page suspend
 * time, item clicks, item exposure time and navigation from the history module. Each item event is
 * a string map built from a HistoryDataEntity. Positions are sent one-based. Page id "100007" is
 * used wherever the caller gives none.
 */
package com.heytap.longvideo.core.ui.history;

import android.util.ArrayMap;

import com.heytap.longvideo.common.base.BaseApplication;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.source.model.db.HistoryDataEntity;

import java.util.HashMap;
import java.util.Map;

public class HistoryModelStatUtils {

    /**
     * Sends the show time under the fixed page id "100007", with null as the third argument.
     */
    public static void reportPageSuspend(Long showTime) {
        DataReportUtils.getInstance(BaseApplication.getInstance().getApplicationContext())
                .reportPageSuspend2(showTime, "100007", null);
    }

    public static void reportClick(HistoryDataEntity item, int position, String pageId) {
        reportClick(item, position, pageId, null);
    }

    /**
     * The caller's commonFields are copied first, so the fixed keys written after them win. For
     * example, a commonFields "position" of "0" is replaced by "1" for index 0.
     */
    public static void reportClick(HistoryDataEntity item, int position, String pageId, Map<String,String> commonFields) {
        ArrayMap<String, String> fields = new ArrayMap<>();
        if (commonFields != null) {
            for (String key : commonFields.keySet()) {
                fields.put(key, commonFields.get(key));
            }
        }
        fields.put("pageID", pageId);
        // Converts the zero-based adapter index to one-based: index 4 is sent as "5".
        fields.put("position", (position + 1) + "");
        fields.put("vedioType", "0");
        fields.put("videoID", item.sid);
        fields.put("partVideoID", item.eid);
        fields.put("name", item.title);
        fields.put("classID", item.contentType);
        fields.put("source", item.cpSource);
        DataReportUtils.getInstance(BaseApplication.getInstance().getApplicationContext()).reportContentClick(fields);
    }

    public static void reportClick(HistoryDataEntity item, int position) {
        reportClick(item, position, "100007");
    }

    /**
     * Uses the same item fields as a click, plus showTime. The page is always "100007", and the
     * event goes out as a content suspend event.
     */
    public static void reportItemShowTime(HistoryDataEntity item, long itemShowTime, int position) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("pageID", "100007");
        fields.put("position", (position + 1) + "");
        fields.put("showTime", itemShowTime + "");
        fields.put("vedioType", "0");
        fields.put("videoID", item.sid);
        fields.put("partVideoID", item.eid);
        fields.put("name", item.title);
        fields.put("classID", item.contentType);
        fields.put("source", item.cpSource);
        DataReportUtils.getInstance(BaseApplication.getInstance().getApplicationContext())
                .reportContentSuspend(fields);
    }

    /**
     * The module type is always "history" and the two "1" arguments are fixed. The application
     * instance itself is passed here, rather than its application context.
     */
    public static void reportModuleNavigation(String modulePosition, String moduleId, String pageId, String sourcePage) {
        DataReportUtils.getInstance(BaseApplication.getInstance())
                .reportModuleNavigation(modulePosition, "history", moduleId, "1", "1", pageId, sourcePage);
    }

}

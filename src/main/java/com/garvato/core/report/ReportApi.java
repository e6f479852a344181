/*
 * Declares the reporting service: integer report categories, a call that submits a report with its
 * target, content and image map, and two ways to upload a screenshot. uploadScreenshot returns
 * nothing, while uploadScreenShotFlowableRx hands back a Single carrying a ScreenShotResult of
 * url, title and style.
 */
package com.garvato.core.report;

import io.reactivex.Single;

import java.util.Map;

public interface ReportApi {

    int REPORT_TYPE_1 = 1;
    int REPORT_TYPE_2 = 2;
    int REPORT_TYPE_3 = 3;
    int REPORT_TYPE_4 = 4;
    int REPORT_TYPE_5 = 5;
    int REPORT_TYPE_6 = 6;
    int REPORT_TYPE_7 = 7;
    int REPORT_TYPE_8 = 8;
    int REPORT_TYPE_9 = 9;
    int REPORT_TYPE_10 = 10;
    int REPORT_TYPE_11 = 11;
    int REPORT_TYPE_12 = 12;
    int REPORT_TYPE_13 = 13;
    int REPORT_TYPE_14 = 14;
    int REPORT_TYPE_15 = 15;
    int REPORT_TYPE_16 = 16;
    int REPORT_TYPE_17 = 17;
    int REPORT_TYPE_18 = 18;
    int REPORT_TYPE_19 = 19;

    int REPORT_TYPE_31 = 31;
    int REPORT_TYPE_32 = 32;
    int REPORT_TYPE_41 = 41;

    /**
     * 上报
     */
    void sendReport(int type, long targetId, int targetType, long uid, String content, String type1, String productType, Map<String, String> imagess);

    /**
     * 上传截图
     */
    void uploadScreenshot(String path, int type, String token, String oler);


    /**
     * Starts with an empty url and errorCode -1, and keeps those values until a caller fills the
     * fields in.
     */
    class ScreenShotInfo {
        public String url = "";
        public int errorCode = -1;
    }

    class ScreenShotResult {
        String url;
        String title;
        int style;

        public ScreenShotResult(String url, String title, int style) {
            this.url = url;
            this.title = title;
            this.style = style;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public int getStyle() {
            return style;
        }
    }

    /**
     * Rx form of the screenshot upload: it takes no token argument and delivers its result through
     * the Single instead of returning nothing.
     */
    Single<ScreenShotResult> uploadScreenShotFlowableRx(String path, int type, String olerId);

}

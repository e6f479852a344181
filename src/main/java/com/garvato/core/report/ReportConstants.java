/*
 * Groups the integer codes used when building a report: the form type, where the report came from,
 * the reason, the kind of target reported and the kind of content it carries, plus a default token
 * string.
 */
package com.garvato.core.report;

public class ReportConstants {
    public static final String defaultReportToken = "REPORT_TOKEN_PLACEHOLDER";

    public static class ReportFormType {
        /**
         * 文字
         */
        public static final int TEXT = 1;
        /**
         * 图片
         */
        public static final int IMAGE_FORM = 2;
    }

    /**
     * 举报来源
     */
    public static class ReportSourceType {
        public static final int SOURCE_1 = 1;
        public static final int SOURCE_2 = 2;
        public static final int SOURCE_3 = 3;
        public static final int SOURCE_4 = 4;
        public static final int SOURCE_5 = 5;
        public static final int SOURCE_6 = 6;
    }

    /**
     * 举报原因  政治敏感-1 色情低俗-2 广告骚扰-3 人身攻击-4 其他-5
     */
    public static class ReportReasonType{
        public static final int REASON_1 = 1;
        public static final int REASON_2 = 2;
        public static final int REASON_3 = 3;
        public static final int REASON_4 = 4;
        public static final int OTHER = 5;
        public static final int REASON_6 = 6;
        public static final int REASON_7 = 7;
    }

    /**
     * 举报对象类型  1:用户 2:频道 3:视频 4:直播间 5:评论 6:私信 7:礼物 8:图片
     */
    public static class ReportTargetType{
        /**
         * Target codes run 1 to 8 in the order of the comment above, and ReportContentType reuses
         * some of the same numbers with other meanings: 4 is LIVE here but VIDEO there.
         */
        public static final int USER = 1;
        public static final int CHANNEL = 2;
        public static final int VIDEO = 3;
        public static final int LIVE = 4;
        public static final int COMMENT = 5;
        public static final int MESSAGE = 6;
        public static final int GIFT = 7;
        public static final int PHOTO = 8;
    }

    /**
     * 举报内容类型  1:文字 2:图片 3:语音 4:视频 5:文件
     */
    public static class ReportContentType{
        /**
         * TEXT here and ReportFormType.TEXT both equal 1, so only the nested class a value came
         * from tells the two apart.
         */
        public static final int TEXT = 1;
        public static final int IMAGE = 2;
        public static final int AUDIO = 3;
        public static final int VIDEO = 4;
        public static final int FILE = 5;
    }
}

/*
 * Builds a replay work record from a string map of server fields in one pass of formatByMap. Most
 * values are copied as strings. Two are derived: dpi comes from the inherited formatByDpi, and
 * count is the sum of the two extra view counters. strIsNum and isEmpty decide which counters take
 * part in that sum. toString feeds the debug log written at the end of parsing.
 */
package com.garvato.core.profile;

import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 游戏回放作品信息
 *
 */
public class ReplayWorksInfo extends WorksInfo {

        /**
         * 作品flag
         */
        public String flag;
        /**
         * 用户uid
         */
        public String uid;
        /**
         * 频道信息
         */
        public String cid;
        /**
         * 子频道信息
         */
        public String sid;
        /**
         * 开始时间
         */
        public String tBegin;
        /**
         * 结束时间
         */
        public String tEnd;
        /**
         * 选票
         */
        public String ballot;
        /**
         * 回放观看次数
         */
        public String viewer;
        /**
         * 视频录制播放次数
         */
        public String recordViewer;
        /**
         * 作品封面图片url
         */
        public String imageUrl;
        /**
         * 位置信息
         */
        public String position;
        /**
         * 标题
         */
        public String title ;

        /**
         * 视频质量
         */
        public String videoQuality;

        /**
         * 直播id
         */
        public String liveId;

        /**
         * 视频地址
         */
        public String videoUrl;

        /**
         * 流flag
         */
        public String flowflag;
        /**
         * 额外观看次数
         */
        private String exViewer;
        /**
         * 额外录制观看次数
         */
        private String exRecordViewer;

        public String vr;
        public String vrPids;
        /**
         * Sum of ex_viewer and ex_record_viewer, counting each only when it is all digits. viewer
         * and recordViewer are not included. It stays 0 when neither counter qualifies.
         */
        public int count;

        /**
         *  回放存储原因
         */
        public  String storeReason;

        /**
         * Every key is optional, and an absent key leaves its field null. The private extra
         * counters are kept as raw strings even after count is derived from them.
         */
        public static ReplayWorksInfo formatByMap(Map<String, String> map) {
                ReplayWorksInfo worksInfo = new ReplayWorksInfo();
                String type = map.get("type");
                worksInfo.worksType = type;
                worksInfo.dpi = worksInfo.formatByDpi(map.get("dpi"));
                worksInfo.flag = map.get("flag");
                worksInfo.uid = map.get("uid");
                worksInfo.cid = map.get("cid");
                worksInfo.sid = map.get("sid");
                worksInfo.tBegin = map.get("t_begin");
                worksInfo.tEnd = map.get("t_end");
                worksInfo.ballot = map.get("ballot");
                worksInfo.viewer = map.get("viewer");
                worksInfo.recordViewer = map.get("recordViewer");
                worksInfo.imageUrl = map.get("imageUrl");
                worksInfo.position = map.get("position");
                worksInfo.title = map.get("title");
                worksInfo.videoQuality = map.get("video_quality");
                worksInfo.liveId = map.get("liveId");
                worksInfo.videoUrl = map.get("videoUrl");
                worksInfo.flowflag = map.get("flowflag");
                worksInfo.exViewer = map.get("ex_viewer");
                worksInfo.exRecordViewer = map.get("ex_record_viewer");
                // count is set to 0 before summing, so the result depends only on the two extra
                // counters. Example: ex_viewer "12" and ex_record_viewer "abc" give count 12,
                // because "abc" fails strIsNum and is skipped.
                worksInfo.count = 0;
                int temp = 0;
                // The digit check runs before the parse, so text such as "-5" or "1.5" never
                // reaches safeParseInt and is left out of count.
                if(strIsNum(worksInfo.exViewer)){
                        temp = StringUtils.safeParseInt(worksInfo.exViewer);
                        worksInfo.count += temp;
                }

                if(strIsNum(worksInfo.exRecordViewer)){
                        temp = StringUtils.safeParseInt(worksInfo.exRecordViewer);
                        worksInfo.count += temp;
                }

                worksInfo.snapshot = map.get("snapshot");
                worksInfo.vr = map.get("vr");
                worksInfo.vrPids = map.get("vr_pids");
                worksInfo.storeReason = map.get("store_reason");
                //调试数据
                if (MLog.isLogLevelAboveDebug())
                        MLog.debug("RePlayWorksInfo", worksInfo.toString());

                return worksInfo;
        }

        /**
         * Filled from the "snapshot" key in formatByMap, although it is declared after that
         * method.
         */
        public String snapshot;

        @Override
        public String toString() {
                // Lists every parsed field, including the private extra counters and the derived
                // count, for the debug log that formatByMap writes.
                return "RePlayWorksInfo:{" +
                        ",worksType = " + worksType +
                        ",dpi = " + dpi +
                        ",flag = " + flag +
                        ",uid = " + uid +
                        ",cid = " + cid +
                        ",sid = " + sid +
                        ",tBegin = " + tBegin +
                        ",tEnd = " + tEnd +
                        ",ballot = " + ballot +
                        ",viewer = " + viewer +
                        ",recordViewer = " + recordViewer +
                        ",imageUrl = " + imageUrl +
                        ",position = " + position +
                        ",title = " + title +
                        ",videoQuality = " + videoQuality +
                        ",liveId = " + liveId +
                        ",videoUrl = " + videoUrl +
                        ",flowflag = " + flowflag +
                        ",exViewer = " + exViewer +
                        ",exRecordViewer = " + exRecordViewer +
                        ",count = " + count +
                        ",snapshot = " + snapshot +
                        ",vr = " + vr +
                        ",vrPids = " + vrPids +
                        '}';
        }

        /**
         * Blank means null or whitespace only, so "   " counts as empty.
         */
        private static boolean isEmpty(String s) {
                return s == null || "".equals(s.trim());
        }

        /**
         * Returns true only for a non-blank string whose trimmed form is all ASCII digits; signs,
         * decimal points and inner spaces fail. Example: " 42 " gives true, while "4 2" gives
         * false.
         */
        public static  boolean strIsNum(String num) {
                if(isEmpty(num)){
                        return false;
                }

                num = num.trim();
                // The pattern [0-9]* also matches an empty string, which is why blank input is
                // rejected first by isEmpty.
                Pattern pattern = Pattern.compile("[0-9]*");
                Matcher isNum = pattern.matcher(num);
                // matches() requires the whole trimmed string to fit the pattern, not just a
                // prefix.
                return isNum.matches();
        }


}

/*
 * Builds a game-replay work record from a string map and maps numeric work-type codes to display
 * labels. formatByMap copies the type, image URL, store reason and max score from their keys. It
 * derives dpi through the inherited formatByDpi, then logs the record through toString when debug
 * logging is on. getWorksTypeString is separate: it parses a type string and returns the label for
 * one of the four constants.
 */
package com.garvato.core.profile;

import com.yy.mobile.util.log.MLog;

import java.util.Map;

/**
 * 游戏回放作品信息
 *
 */
public class MergeWorksInfo extends WorksInfo {

    //消消乐
    public static final int XIAOXIAOLE = 2048;
    //吃货脸萌
    public static final int EATER = 1024;
    //欢乐篮球
    public static final int BASKETBALL = 512;
    //陪我
    public static final int ACCOMPANY = 256;

    /**
     * 作品封面图片url
     */
    public String imageUrl;

    /**
     * 存储原因
     */
    public String storeReason;
    /**
     * 最高分数
     */
    public String maxScore;

    /**
     * An absent key leaves its field null. A missing or malformed dpi string falls back to 0.75
     * through formatByDpi.
     */
    public static MergeWorksInfo formatByMap(Map<String, String> map) {
        MergeWorksInfo worksInfo = new MergeWorksInfo();
        String type = map.get("type");
        worksInfo.worksType = type;
        worksInfo.dpi = worksInfo.formatByDpi(map.get("dpi"));
        worksInfo.imageUrl = map.get("imageUrl");
        worksInfo.storeReason = map.get("store_reason");
        worksInfo.maxScore = map.get("maxscore");

        //调试数据
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("RePlayWorksInfo", worksInfo.toString());
        return worksInfo;
    }

    @Override
    public String toString() {
        return "RePlayMergeWorksInfo{" +
                "imageUrl='" + imageUrl + '\'' +
                ", storeReason='" + storeReason + '\'' +
                ", maxScore='" + maxScore + '\'' +
                ", worksType='" + worksType + '\'' +
                ", dpi=" + dpi +
                '}';
    }

    public static String getWorksTypeString(String type) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric type. A value
        // that parses but matches no constant, such as "1", gives an empty string.
        int code = Integer.parseInt(type);
        String content;
        switch (code) {
            //陪我
            case ACCOMPANY:
                content = "陪我";
                break;
            //欢乐篮球
            case BASKETBALL:
                content = "欢乐篮球";
                break;
            //吃货脸萌
            case EATER:
                content = "吃货脸萌";
                break;
            //消消乐
            case XIAOXIAOLE:
                content = "消消乐";
                break;
            default:
                content = "";
                break;
        }
        return content;
    }

}

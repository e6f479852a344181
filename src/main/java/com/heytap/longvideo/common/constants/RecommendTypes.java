/*
 * String tags naming kinds of recommendation lists; each constant's value is what gets compared,
 * so it must match the sender's string exactly.
 */
package com.heytap.longvideo.common.constants;

/**
 * 推荐列表的类型
 */
public final class RecommendTypes {

    /**
     * 历史记录
     */
    public static final String HISTORY_TYPE = "history";

    /**
     * 普通推荐
     */
    public static final String NORMAL_TYPE = "normal";

    /**
     * 相似推荐
     */
    public static final String SIMILAR_TYPE = "similar";

    /**
     * 主题推荐
     */
    public static final String THEME_TYPE = "theme";

    /**
     * 系列推荐
     */
    public static final String SUBJECT_TYPE = "subject";

    /**
     * 名人（名人圈演员圈推荐）
     */
    public static final String PERSON_TYPE = "person";

    /**
     * 二级展示样式
     */
    public static final String TITBITS_TYPE = "titbits";

    /**
     * The value is the literal "recommand", and matching is by exact string.
     */
    public static final String RECOMMAND_TYPE = "recommand";
    /*热点*/
    public static final String HOT_TYPE = "hot";
    /*我的小视频短视频*/
    public static final String SHORT_TYPE = "short";

    /**
     * Value "relatedRecomment" is matched as spelled, not by the field name.
     */
    public static final String RELATED_RECOMMEND_TYPE = "relatedRecomment";
    /*频道合集类型*/
    public static final String CHANNEL_AGGREGATION_TYPE = "channelAggregation";

    /**
     * Tag value "window"; like every tag here, it is case-sensitive.
     */
    public static final String WINDOW_TYPE = "window";
}

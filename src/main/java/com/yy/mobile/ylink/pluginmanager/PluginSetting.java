/*
 * String IDs for the channel templates, kept as public constants so other code compares and passes
 * the same literals. Two constants, ID_TEMPLATE_GAME and ID_TEMPID_TEMPLATE_SOCIALLATE_GAME, both
 * hold "game", so a match on that string fits either one. Several constants have no doc comment;
 * their value is the only thing that defines them.
 */
package com.yy.mobile.ylink.pluginmanager;

public class PluginSetting {

    /**
     * 综合模板
     */
    public static final String ID_TEMPLATE_GENERAL = "general";

    /**
     * 游戏模板
     */
    public static final String ID_TEMPLATE_GAME = "game";

    /**
     * 游戏模板
     */
    public static final String ID_TEMPID_TEMPLATE_SOCIALLATE_GAME = "game";

    /**
     * 娱乐
     */
    public static final String ID_TEMPLATE_ENTERTAINMENT = "entertainment";

    public static final String ID_TEMPLATE_MULTIPLE = "multiple";

    /**
     * 声音房
     */
    public static final String ID_TEMPLATE_VOICE_ROOM = "voiceroom";

    /**
     * 娱乐竞技
     */
    public static final String ID_TEMPLATE_ARENA = "arena";

    /**
     * 直播答题(Quiz)
     */
    public static final String ID_TEMPLATE_QUIZ = "quiz";

    public static final String ID_TEMPLATE_MOBILELIVE = "mobilelive";

    /**
     * PK
     */
    public static final String ID_TEMPLATE_PK = "pk";

    public static final String ID_TEMPLATE_ONE_PIECE = "onepiece";

    public static final String ID_TEMPLATE_TREASURE_HUNT = "treasurehunt";

    public static final String ID_TEMPLATE_SOCIAL = "social";
}

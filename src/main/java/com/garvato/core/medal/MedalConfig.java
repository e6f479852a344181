/*
 * Holds the shared medal constants. These are bracketed note strings that medal entries return
 * from getNote, numeric medal ids and tier codes, and integer business type codes that sit
 * alongside the MedalType enum. Nothing here is computed, and several different names carry the
 * same number.
 */
package com.garvato.core.medal;

/**
 * 用户勋章 包括
 * 贵族
 * CP
 * 跑跑
 * 角色
 */
public class MedalConfig {
    /* 贵族code*/
    public static final String nobleCode = "[noblelv]";

    /* cpCode */
    public static final String trueloveCode = "[truelove]";

    /* 角色勋章 code*/
    public static final String roleLevelCode = "[role]";

    /* 骑士 code */
    public static final String knightCode = "[knight]";



    /**
     * These are bracketed note strings in the same form as nobleCode and the other codes above,
     * and each one is a distinct string.
     */
    public static final String vivoUserMedal = "[vivo_user_medal]";
    public static final String vivoUserLevel = "[vivo_user_level]";
    public static final String vivoUserFansClub = "[vivo_user_fans_club]";
    public static final String vivoUserOperation = "[vivo_user_operation]";
    public static final String heytapUserFansClub = "[heytap_user_fansclub]";
    public static final String heytapUserCuteNew = "[heytap_user_cuteNew]";

    public static final String heytapUserLevel = "[heytap_user_level]";
    /**
     * Equals the ordinal of MedalType.oppo_cute_new (13), and fills the gap between
     * heytapFansClubType 12 and extraType 14.
     */
    public static final int oppoCuteNewType = 13;

    /**
     * The tier codes step by 100 and end in 05 (105, 205, 305, 405). The aux tier codes below use
     * the same steps but end in 03.
     */
    public static final int medalWallTier1Code = 105;
    public static final int medalWallTier2Code = 205;
    public static final int medalWallTier3Code = 305;
    public static final int medalWallTier4Code = 405;
    public static final int paoSaoMedalId = 3;
    public static final int roleMedalId = 2;

    public static final int operationCode1005 = 1005;
    public static final int operationCode1006 = 1006;
    public static final int operationCode1007 = 1007;
    public static final int operationCode1003 = 1003;
    /**
     * Has the same value as operationCode1007, so the two names are interchangeable in any
     * comparison.
     */
    public static final int operationCode1007b = 1007;
    public static final int operationCode1008 = 1008;
    /**
     * nobleMedalId, trueLoveMedalId and actMedalId are all 1, and roleMedalId, medalWallId and
     * secondaryMedalId are all 2. A bare id value therefore doesn't tell these medals apart.
     */
    public static final int nobleMedalId = 1;
    public static final int medalWallId = 2;
    public static final int trueLoveMedalId = 1;
    public static final int auxTier1Code = 103;
    public static final int auxTier2Code = 203;
    public static final int auxTier3Code = 303;
    public static final int auxTier4Code = 403;

    public static final int secondaryMedalId = 2;
    public static final int actMedalId = 1;
    public static final int taillightMedalId = 4;

    /**
     * From truelove through oppo_cute_new, each ordinal equals the matching int type code
     * (truelove 1, paosao 2, up to oppo_cute_new 13). noble has ordinal 0, which equals
     * defaultType, while nobleType is 1.
     */
    public enum MedalType {
        noble,
        truelove,//CP
        paosao,//跑跑
        role,//角色
        medalwall,//勋章墙
        actmedal,//活动勋章
        taillight,//尾灯
        vivo_privilege,
        vivo_fansclub,
        vivo_operation,

        vivo_medal,
        oppo_privilege,
        heytap_fancclub,
        oppo_cute_new,
    }

    /*勋章业务类型*/
    public static final int nobleType = 1;
    public static final int defaultType = 0;
    /**
     * Same value as nobleType, so noble and true love share business type 1.
     */
    public static final int trueLoveType = 1;
    public static final int paoSaoType = 2;
    public static final int roleType = 3;
    public static final int medalWallType = 4;
    public static final int actMedalType = 5;
    public static final int taillightType = 6;
    public static final int vivoPrivilegeType = 7;
    public static final int vivoFansClubType = 8;
    public static final int vivoOperationType = 9;

    public static final int vivoMedalType = 10;//vivo勋章
    public static final int oppoPrivilegeType = 11;//OPPO特权
    public static final int heytapFansClubType = 12;//OPPO会员粉丝勋章
    /**
     * Comes next after oppoCuteNewType 13, which is declared above rather than in this block.
     */
    public static final int extraType = 14;
}

/*
 * Builds the XML "extra" fragments that describe the logged-in user's medals: true love v1 and v2,
 * activity medal, tail light, noble and medal wall. Each builder reads the current state from core
 * services and returns an empty string when there is nothing to show, so callers can concatenate
 * the results. getInstance prefers the instance supplied by MedalObjectFactory, which lets a
 * subclass replace any builder, while newInstance always gives this base class. The tag names and
 * data layouts match what MedalXmlParser reads back.
 */
package com.garvato.core.medal;

import android.util.Base64;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.actmedal.core.ActMedalCore;
import com.yy.mobile.ui.actmedal.core.ActMedalInfo;
import com.yy.mobile.ui.truelove.TrueLoveMedalHelper;
import com.yy.mobile.util.Base64Utils;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.cavalier.CavalierService;
import com.garvato.core.cavalier.UserMedalInfo;
import com.garvato.core.medalfactory.MedalObjectFactory;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.noble.bean.NobleInfoBean;

/**
 * 勋章协议拼接。
 */
public class MedalXmlConstructor {
    /**
     * Cached shared instance, filled on the first getInstance call.
     */
    private static MedalXmlConstructor xmlConstructor = null;


    /**
     * Protected so MedalObjectFactory can supply a subclass, while other code goes through
     * getInstance or newInstance.
     */
    protected MedalXmlConstructor() {

    }


    public static MedalXmlConstructor getInstance() {
        if (xmlConstructor == null) {
            final MedalObjectFactory medalObjectFactory = CoreManagerBase.getCore(MedalObjectFactory.class);
            if (medalObjectFactory != null) {
                // If the factory hands back null, null is returned and the lookup is repeated on
                // the next call.
                xmlConstructor = medalObjectFactory.getMedalXmlConstructor();
            } else {
                xmlConstructor = new MedalXmlConstructor();
            }

        }

        return xmlConstructor;
    }


    public static MedalXmlConstructor newInstance() {
        return new MedalXmlConstructor();
    }


    /**
     * Output for groupId "g", actualFansLevel 5 and actualMedal "m" with isCBA false: an img with
     * url "trueMedalType/0" and data "trueLoveGroupMedal/g/5/m". Returns an empty string when
     * there is no true love info.
     */
    public String createTrueLoveXmlV1(String groupId) {
        String trueloveMedalXml = "";
        if (TrueLoveMedalHelper.getTrueLoveInfo() != null) {
            trueloveMedalXml += "<extra" + " id=\"entertainment\"" + ">\n"
                    + "<img url=\"" + "trueMedalType/" + (TrueLoveMedalHelper.getTrueLoveInfo().isCBA ? 1 : 0)
                    + "\" data=\"" + "trueLoveGroupMedal/" + groupId + "/"
                    + TrueLoveMedalHelper.getTrueLoveInfo().actualFansLevel
                    + "/" + TrueLoveMedalHelper.getTrueLoveInfo().actualMedal + "\" priority=\"1\" isCache=\"0\" pos=\"100\"></img>\n</extra>\n";
        }
        return trueloveMedalXml;
    }


    public String createTrueLoveXmlV2(String groupId) {
        String trueloveMedalXml = "";
        if (TrueLoveMedalHelper.getTrueLoveInfo() != null) {
            String v5fansLv = TrueLoveMedalHelper.getTrueLoveInfo().v5fansLv;
            // The mobile and PC icon URLs are Base64-encoded before they are joined with "/".
            String v5FansMURLMp = new String(Base64Utils.encode(TrueLoveMedalHelper.getTrueLoveInfo().v5FansMURLM.getBytes(), Base64.DEFAULT));
            String v5FansMURLPs = new String(Base64Utils.encode(TrueLoveMedalHelper.getTrueLoveInfo().v5FansMURLP.getBytes(), Base64.DEFAULT));
            String v5duanweiLv = TrueLoveMedalHelper.getTrueLoveInfo().v5duanweiLv;
            String aid = String.valueOf(TrueLoveMedalHelper.getTrueLoveInfo().aid);

            // The data segments are, in order: prefix, groupId, duanwei level, fans level, medal,
            // PC url, mobile url, aid, giving eight in all when groupId holds no "/". The parser
            // counts from the end, so length-6 is the duanwei level, length-5 the fans level,
            // length-4 the medal and length-2 the mobile url, which the parser decodes.
            trueloveMedalXml += "<extra" + " id=\"entertainmentV2\"" + ">\n"
                    + "<img url=\"" + "trueMedalTypeV2/" + (TrueLoveMedalHelper.getTrueLoveInfo().isCBA ? 1 : 0)
                    + "\" data=\"" + "trueLoveGroupMedalV2/" + groupId + "/"
                    + v5duanweiLv + "/" + v5fansLv + "/" + TrueLoveMedalHelper.getTrueLoveInfo().actualMedal
                    + "/" + v5FansMURLPs + "/" + v5FansMURLMp + "/" + aid + "\"></img>\n</extra>\n";
        }
        return trueloveMedalXml;
    }

    public String createActMedalXml() {
        String medalXml = "";
        // Looks up the activity medal by the logged-in uid. The img url is read back by the parser
        // as actMedalUrl, and the activitymedal lv as actMedalLevel.
        ActMedalInfo actMedalInfo = CoreManagerBase.getCore(ActMedalCore.class).getActMedalInfoByUid(LoginUtil.getUid());
        if (actMedalInfo != null) {
            medalXml += "<extra" + " id=\"yyentactivitymedal\"" + ">\n"
                    + "<img" + " data=\"activitymedalimg" + actMedalInfo.level + "\""
                    + " priority=\"0\"" + " pos=\"100\"" + " url=\"" + actMedalInfo.url + "\"></img>\n" +
                    "<activitymedal" + " lv=\"" + actMedalInfo.level + "\"></activitymedal>\n</extra>\n";
        }
        return medalXml;
    }

    public String createTailLightXml() {
        String stringBuffer = "";
        int tailLightType = CoreManagerBase.getCore(CavalierService.class).getTailLightType();
        // A type of 0 or below means the user has no tail light, and an empty string is returned.
        if (tailLightType > 0) {
            long uid = LoginUtil.getUid();
            int tailLightId = CoreManagerBase.getCore(CavalierService.class).getTailLightId();
            // The tail light id, uid and type go into the img data and also into separate tailTid,
            // tailUid and tailType children, which the parser reads. For example, tid 7, uid 100
            // and type 2 give data "TailLightKey/7/100/2".
            stringBuffer += "<extra" + " id=\"TailLightKey\"" + ">\n"
                    + "<img data=\"TailLightKey/" + tailLightId + "/" + uid + "/" + tailLightType + "\" url=\"\" "
                    + "priority=\"1\" tooltip=\"\" isCache=\"0\"></img>\n"
                    + " <tailTid tid=\"" + tailLightId + "\"></tailTid>\n"
                    + "<tailUid uid=\"" + uid + "\"></tailUid>\n"
                    + "<tailType type=\"" + tailLightType + "\"></tailType>\n"
                    + "</extra>\n";

        }
        return stringBuffer;
    }

    /**
     * 拼接当前用户的贵族勋章协议。
     */
    public String createNobleMedalXml() {
        String stringBuffer = "";
        int mNobleLevel = 0;
        int mVulgarLevel = 0;


        // There are two sources. The old path reads EntIdentity, while the new path reads the
        // NobleStateManager bean.
        if (!CoreManagerBase.getCore(NobleStateManager.class).isNewNobleType()) {
            // An overdue noble on the old path produces no fragment.
            if (!EntIdentity.isNobleOverDue()) {

                // A positive protocol level takes precedence, and actNobleType is used only when
                // the level is 0 or below. Both cases emit the same noble tag.
                if (EntIdentity.nobleProtocol.level > 0) {
                    mNobleLevel = EntIdentity.nobleProtocol.level;
                    stringBuffer += "<extra" + " id=\"yyentnoble\"" + ">\n"
                            + "<img" + " data=\"nobleimg" + mNobleLevel + "\""
                            + " url=\"yyentnoble/lv" + mNobleLevel + ".png\""
                            + " priority=\"0\""
                            + " isCache=\"1\""
                            + "></img>\n" + "<noble" + " lv=\"" + mNobleLevel + "\"></noble>\n</extra>\n";
                } else if (EntIdentity.nobleProtocol.actNobleType > 0) {

                    mNobleLevel = EntIdentity.nobleProtocol.actNobleType;
                    stringBuffer += "<extra" + " id=\"yyentnoble\"" + ">\n"
                            + "<img" + " data=\"nobleimg" + mNobleLevel + "\""
                            + " url=\"yyentnoble/lv" + mNobleLevel + ".png\""
                            + " priority=\"0\""
                            + " isCache=\"1\""
                            + "></img>\n" + "<noble" + " lv=\"" + mNobleLevel + "\"></noble>\n</extra>\n";
                }
            }
        } else {
            // Runs before the bean is read, so the level check below sees whatever state this call
            // leaves.
            CoreManagerBase.getCore(NobleStateManager.class).checkUserDownGradeState();
            NobleInfoBean nobleInfoBean = CoreManagerBase.getCore(NobleStateManager.class).getNobleInfoBean();
            if (nobleInfoBean != null) {
                // A type strictly between 0 and getVulgarTag() emits a plain noble fragment. Any
                // other type falls through to the combined V2 value.
                if (nobleInfoBean.type > 0 && nobleInfoBean.type < CoreManagerBase.getCore(NobleStateManager.class).getVulgarTag()) {
                    mNobleLevel = nobleInfoBean.type;
                    stringBuffer += "<extra" + " id=\"yyentnoble\"" + ">\n"
                            + "<img" + " data=\"nobleimg" + mNobleLevel + "\""
                            + " url=\"yyentnoble/lv" + mNobleLevel + ".png\""
                            + " priority=\"0\""
                            + " isCache=\"1\""
                            + "></img>\n" + "<noble" + " lv=\"" + mNobleLevel + "\"></noble>\n</extra>\n";

                } else {
                    // Combines the two fields into one number, for example type 8 and level 3 give
                    // 30008. A type of 0 with level 2 also gives 20000 and is emitted, while both
                    // at 0 give 0, and then nothing is emitted.
                    mVulgarLevel = nobleInfoBean.type + nobleInfoBean.level * 10000;

                    if (mVulgarLevel > 0) {
                        // The parser stores the nobleV2 lv into vulgarLevel.
                        stringBuffer += "<extra" + " id=\"yyentnobleV2\"" + ">\n"
                                + "<img" + " data=\"nobleV2img" + mVulgarLevel + "\""
                                + " url=\"yyentnobleV2/lv" + mVulgarLevel + ".png\""
                                + " priority=\"0\""
                                + " isCache=\"1\""
                                + "></img>\n" + "<nobleV2" + " lv=\"" + mVulgarLevel + "\"></nobleV2>\n</extra>\n";
                    }
                }

            }

        }

        return stringBuffer;
    }


    public String createMedalWallXml() {
        String stringBuffer = "";
        UserMedalInfo currentUserMedalInfo = CoreManagerBase.getCore(CavalierService.class).getCurrentUserMedalInfo(); //勋章墙
        if (currentUserMedalInfo != null) {
            // Only a positive top-priority id is emitted. The parser takes the last "/" segment of
            // the data, for example "MedalWallKey/42" gives 42.
            if (currentUserMedalInfo.maxPriorityMedalId.intValue() > 0) {
                stringBuffer += "<extra" + " id=\"MedalWallKey\"" + ">\n"
                        + "<img" + " data=\"MedalWallKey/" + currentUserMedalInfo.maxPriorityMedalId + "" + "\"" + " url=\"\"" + " priority=\"1\"" + " tooltip=\"\"" + " isCache=\"0\"" + "></img>\n"
                        + " <medalId mId=\"" + currentUserMedalInfo.maxPriorityMedalId + "\"></medalId>\n"
                        + "</extra>\n";
            }
        }

        return stringBuffer;
    }
}

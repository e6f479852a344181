/*
 * Rank-match settings of the current anchor, parsed from an extend map and published to
 * ChannelPkService, where ChannelPkState and ChannelPkRankRules read them for the PK dialog.
 * setData builds a fresh object on every call and stores it, so a map without the rank flag
 * replaces an earlier config with defaults. Which field group gets filled depends on divisionVer:
 * "1" fills the star counters, "2" fills the growth and notify texts.
 */
package com.yy.mobile.channelpk.coremodule.model;

import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.util.StringUtils;
import com.garvato.core.CoreFactory;

import java.util.Map;

public class RankAnchorConfig {
    // 是否匹配上排位赛
    public boolean isRankMatch = false;
    // 赛区ID
    public int division = -1;
    // 赛季ID
    public int phase = -1;
    // 0普通模式 1特殊模式
    public int specialStyle;
    //区分版本的标志 1; starnum | 2; growthvalue
    public int divisionVer = 1;

    //starnum 版本相关的字段- start
    public int starNum;
    public int friendModMaxStar;
    public int curFriModStar;
    public int randModMaxStar;
    public int curRandModStar;
    // starnum 版本相关的字段- end

    //growth 版本的字段-start
    public String additionGrowth;
    //特殊样式pk重连文案等
    public String notifyTitle;
    public String notifyCont;
    public String notifyId;
    public String notifyUrl;
    //growth 版本的字段-end


    public static void setData(Map<String, String> extendInfo) {

        // A new instance each time means nothing carries over from the previous config, unlike
        // ChannelPkNotifyInfo.setData, which updates in place.
        RankAnchorConfig config = new RankAnchorConfig();
        // Only the exact string "1" marks a rank match; otherwise the defaults (isRankMatch false,
        // division and phase -1, divisionVer 1) are published.
        if (extendInfo != null && extendInfo.containsKey("isRankMatch") && extendInfo.get("isRankMatch").equals("1")) {
            config.isRankMatch = true;
            config.division = StringUtils.safeParseInt(extendInfo.get("division"));//赛区ID
            config.phase = StringUtils.safeParseInt(extendInfo.get("phase"));//赛季ID

            if (extendInfo.containsKey("specialStyle")) {
                config.specialStyle = StringUtils.safeParseInt(extendInfo.get("specialStyle"));
            }

            if (extendInfo.containsKey("divisionVer")) {
                // The value is compared as a string before parsing, so anything other than "1" or
                // "2" leaves divisionVer at 1 and fills neither group.
                if (extendInfo.get("divisionVer").equals("1")) {
                    //starnum 信息
                    config.divisionVer = StringUtils.safeParseInt(extendInfo.get("divisionVer"));
                    config.starNum = StringUtils.safeParseInt(extendInfo.get("starNum"));
                    config.friendModMaxStar = StringUtils.safeParseInt(extendInfo.get("friendModMaxStar"));
                    config.curFriModStar = StringUtils.safeParseInt(extendInfo.get("curFriModStar"));
                    config.randModMaxStar = StringUtils.safeParseInt(extendInfo.get("randModMaxStar"));
                    config.curRandModStar = StringUtils.safeParseInt(extendInfo.get("curRandModStar"));
                } else if (extendInfo.get("divisionVer").equals("2")) {
                    //growth 信息
                    config.divisionVer = StringUtils.safeParseInt(extendInfo.get("divisionVer"));
                    config.additionGrowth = extendInfo.get("additionGrowth");
                    config.notifyTitle = extendInfo.get("notifyTitle");
                    config.notifyCont = extendInfo.get("notifyCont");
                    config.notifyId = extendInfo.get("notifyID");
                    config.notifyUrl = extendInfo.get("notifyUrl");
                }
            }
        }
        // Runs on every path, including a null map, so each call replaces the service's config.
        CoreFactory.getCore(ChannelPkService.class).setRankAnchorConfig(config);
    }
}

/*
 * Holds the turntable entry state and fills it from a string map. parseEntryInfo reads the
 * counters, the url and icon strings, and three JSON arrays into lists of prop and page configs.
 * updateFreeLottery refreshes only the three counters. clear drops the config strings and lists,
 * and clearAccountInfo zeroes the per-user counts and each prop's num. The lists are appended to
 * and never replaced, so a full re-parse needs clear first or the entries add up.
 */
package com.yy.mobile.ui.turntable.info;

import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * The turntable entry reply (TurnTableManager.entryInfo): the entry's state, the coupon counts,
 * the props (gifts) and the prize pages of the wheel. Plain values come as extendInfo keys of the
 * same name; "gifts", "page_cfgs" and "lottery_cfgs" hold JSON arrays of GiftCfg / PageCfg.
 * filePath is the unpacked resource folder that TurnTableLoader sets.
 */
public class TurnTableEntryInfo {
    private static final String TAG = "TurnTableEntryInfo";

    public int status;
    public int coupon_qty;
    public int first_lottery;
    public int fast_times;
    public int money_num;
    public String zip_url = "";
    public String icon_src = "";
    public String out_icon = "";
    public String out_name = "";
    public String out_url = "";
    /**
     * Not set by any of the static methods here, and clear leaves it as it is.
     */
    public String filePath = "";
    /**
     * Not read from extendInfo here; clearAccountInfo is the only shown method that resets it to
     * false.
     */
    public boolean hasFirstRecharge;
    public int fc_got_coupon;
    public int fc_coupon_can_get;
    public int fc_tomorrow_coupon;
    public int fc_lastday;
    public ArrayList<GiftCfg> gifts = new ArrayList<>();
    public ArrayList<PageCfg> pageCfgs = new ArrayList<>();
    /**
     * The static methods here add to or clear these lists but never assign new ones, so a
     * reference held elsewhere keeps seeing the current contents.
     */
    public ArrayList<PageCfg> lotteryCfgs = new ArrayList<>();

    /** One prop of the turntable: its count, fragments needed for a whole one, and its tips. */
    public static class GiftCfg {
        public int id;
        public int type;
        public int num;
        public int fragment_num;
        public String fragment_target = "";
        public String name = "";
        public String tips = "";
        public String sponsor = "";
        /**
         * Not set by parse, so every parsed prop starts with false; PropsAdapter bounces the
         * prop's icon on each bind while it is true.
         */
        public boolean playAnim;

        /**
         * optInt and optString give 0 and an empty string for a missing key, so a partial object
         * still yields a GiftCfg instead of throwing.
         */
        static GiftCfg parse(JSONObject json) {
            GiftCfg cfg = new GiftCfg();
            cfg.id = json.optInt("id");
            cfg.type = json.optInt("type");
            cfg.num = json.optInt("num");
            cfg.fragment_num = json.optInt("fragment_num");
            cfg.fragment_target = json.optString("fragment_target");
            cfg.name = json.optString("name");
            cfg.tips = json.optString("tips");
            cfg.sponsor = json.optString("sponsor");
            return cfg;
        }

        @Override
        public String toString() {
            return "GiftCfg{id=" + id + ", type=" + type + ", num=" + num + ", name=" + name + "}";
        }
    }

    /** One page of the wheel: background, wheel image, lottery times and its eight prizes. */
    public static class PageCfg {
        public int times;
        public String backupground = "";
        public String turntable = "";
        /**
         * Eight prize slots, each read from its own key pos1 to pos8, with tip1 to tip8 read the
         * same way below.
         */
        public String pos1 = "", pos2 = "", pos3 = "", pos4 = "", pos5 = "", pos6 = "", pos7 = "", pos8 = "";
        public String tip1 = "", tip2 = "", tip3 = "", tip4 = "", tip5 = "", tip6 = "", tip7 = "", tip8 = "";

        static PageCfg parse(JSONObject json) {
            PageCfg cfg = new PageCfg();
            cfg.times = json.optInt("times");
            cfg.backupground = json.optString("backupground");
            cfg.turntable = json.optString("turntable");
            cfg.pos1 = json.optString("pos1");
            cfg.pos2 = json.optString("pos2");
            cfg.pos3 = json.optString("pos3");
            cfg.pos4 = json.optString("pos4");
            cfg.pos5 = json.optString("pos5");
            cfg.pos6 = json.optString("pos6");
            cfg.pos7 = json.optString("pos7");
            cfg.pos8 = json.optString("pos8");
            cfg.tip1 = json.optString("tip1");
            cfg.tip2 = json.optString("tip2");
            cfg.tip3 = json.optString("tip3");
            cfg.tip4 = json.optString("tip4");
            cfg.tip5 = json.optString("tip5");
            cfg.tip6 = json.optString("tip6");
            cfg.tip7 = json.optString("tip7");
            cfg.tip8 = json.optString("tip8");
            return cfg;
        }
    }

    /** A reply of an unchanged config version: only the free lottery and coupon counts change. */
    public static void updateFreeLottery(Map<String, String> extendInfo, TurnTableEntryInfo info) {
        // Only these three fields change; the config strings and the lists keep their earlier
        // values, so an unchanged-version reply can leave them out.
        info.status = StringUtils.safeParseInt(extendInfo.get("status"));
        info.coupon_qty = StringUtils.safeParseInt(extendInfo.get("coupon_qty"));
        info.first_lottery = StringUtils.safeParseInt(extendInfo.get("first_lottery"));
    }

    /**
     * Resets only the config part: status, the counters, hasFirstRecharge, filePath and the fc_
     * fields are kept.
     */
    public static void clear(TurnTableEntryInfo info) {
        info.zip_url = "";
        info.icon_src = "";
        info.out_icon = "";
        info.out_name = "";
        info.out_url = "";
        info.gifts.clear();
        info.pageCfgs.clear();
        info.lotteryCfgs.clear();
    }

    /**
     * Keeps the props themselves, so the props row still lists each of them, now with count 0.
     */
    public static void clearAccountInfo(TurnTableEntryInfo info) {
        info.coupon_qty = 0;
        info.first_lottery = 0;
        info.hasFirstRecharge = false;
        for (GiftCfg gift : info.gifts) {
            gift.num = 0;
        }
    }

    public static void parseEntryInfo(Map<String, String> extendInfo, TurnTableEntryInfo info) {
        // The counters come first, through the same path that an unchanged-version reply takes.
        updateFreeLottery(extendInfo, info);
        info.zip_url = text(extendInfo.get("zip_url"));
        info.icon_src = text(extendInfo.get("icon_src"));
        info.out_icon = text(extendInfo.get("out_icon"));
        info.out_name = text(extendInfo.get("out_name"));
        info.out_url = text(extendInfo.get("out_url"));
        // One try covers all three arrays. If gifts fails to parse, both page arrays are skipped,
        // and any items added before the failure stay in their lists.
        try {
            // A missing or empty value parses as "[]" and adds nothing.
            JSONArray gifts = new JSONArray(StringUtils.isEmpty(extendInfo.get("gifts")) ? "[]" : extendInfo.get("gifts"));
            for (int i = 0; i < gifts.length(); i++) {
                // getJSONObject throws when an element is not an object, which leaves the loop and
                // goes to the catch below.
                info.gifts.add(GiftCfg.parse(gifts.getJSONObject(i)));
            }
            parsePages(extendInfo.get("page_cfgs"), info.pageCfgs);
            parsePages(extendInfo.get("lottery_cfgs"), info.lotteryCfgs);
        } catch (JSONException e) {
            MLog.error(TAG, "parseEntryInfo", e);
        }
    }

    private static String text(String value) {
        // Turns an absent key into an empty string, so these string fields never become null.
        return value == null ? "" : value;
    }

    /**
     * Appends to into rather than replacing it. For example, two pages in page_cfgs added to a
     * list that already holds two leave four.
     */
    private static void parsePages(String json, ArrayList<PageCfg> into) throws JSONException {
        JSONArray pages = new JSONArray(StringUtils.isEmpty(json) ? "[]" : json);
        for (int i = 0; i < pages.length(); i++) {
            into.add(PageCfg.parse(pages.getJSONObject(i)));
        }
    }

    @Override
    public String toString() {
        // The page lists print only their sizes, while gifts print each GiftCfg's id, type, num
        // and name.
        return "TurnTableEntryInfo{status=" + status + ", coupon_qty=" + coupon_qty + ", zip_url=" + zip_url
                + ", gifts=" + gifts + ", pageCfgs=" + pageCfgs.size() + ", lotteryCfgs=" + lotteryCfgs.size() + "}";
    }
}

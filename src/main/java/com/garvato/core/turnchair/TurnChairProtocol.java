/*
 * Defines the client packets for a turn-chair betting game on service id 168. Each nested class
 * passes that service id and its own command id from TurnChairCmds to the TypeRange constructor.
 * Requests hold public fields that the caller fills, then toString(PackBytes) writes them as one
 * JSON text string through PacketWriter. Responses do the reverse in unString: they pop one string
 * with PacketReader, parse it as JSON, and copy keys into public fields and lists, logging any
 * parse failure instead of throwing. registerProtocols passes every packet class to
 * EntProtocolRegistry in a single call.
 */
package com.garvato.core.turnchair;

import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TurnChairProtocol {

    private static final String TAG = "TurnChairProtocol";

    /**
     * Hands all seventeen nested packet classes to EntProtocolRegistry in one call; a new packet
     * class added here must also be appended to this list, or the registry never receives it.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(ConfigReq.class, GameStatusRsp.class, RoundInfoReq.class, WinnerRsp.class, UserInfoReq.class,
                UserStatRsp.class, InfoReq.class, AnchorListRsp.class, HistoryReq.class, HistoryRsp.class, RoundReq.class,
                RankRsp.class, BetRequest.class, BetResultRsp.class, VersionQueryReq.class, NoticeListRsp.class, TurnChairMessageRsp.class);
    }

    /**
     * Holds the one service id that every packet constructor in this file passes to TypeRange.
     */
    public static final class ServiceIds {
        public static final Uint32 SERVICE_ID = new Uint32(168);
    }

    /**
     * Command ids for each packet class, listed out of numeric order; every value from 304, 305
     * and 320 to 336 appears exactly once, and each class constructor picks exactly one.
     */
    public static final class TurnChairCmds {
        public static final Uint32 CMD_INFO_REQ = new Uint32(326);
        public static final Uint32 CMD_ANCHOR_LIST_RSP = new Uint32(327);
        public static final Uint32 CMD_ROUND_REQ = new Uint32(332);
        public static final Uint32 CMD_RANK_RSP = new Uint32(333);
        public static final Uint32 CMD_HISTORY_REQ = new Uint32(328);
        public static final Uint32 CMD_HISTORY_RSP = new Uint32(329);
        public static final Uint32 CMD_BETTING_REQ = new Uint32(330);
        public static final Uint32 CMD_BETTING_RSP = new Uint32(331);
        public static final Uint32 CMD_CONFIG_REQ = new Uint32(320);
        public static final Uint32 CMD_STATUS_RSP = new Uint32(321);
        public static final Uint32 CMD_USER_REQ = new Uint32(304);
        public static final Uint32 CMD_USER_STAT_RSP = new Uint32(305);
        public static final Uint32 CMD_ROUND_INFO_REQ = new Uint32(322);
        public static final Uint32 CMD_WINNER_RSP = new Uint32(323);
        public static final Uint32 CMD_VERSION_REQ = new Uint32(334);
        public static final Uint32 CMD_NOTICE_RSP = new Uint32(335);
        public static final Uint32 CMD_MSG_RSP = new Uint32(336);
    }


    /**
     * 消息通知
     */
    public static class TurnChairMessageRsp extends TypeRange {
        /**
         * Binds this packet to service 168 and command 336.
         */
        public TurnChairMessageRsp() {
            super(ServiceIds.SERVICE_ID, TurnChairCmds.CMD_MSG_RSP);
        }

        /**
         * Static copies of the same two ids the constructor passes, readable without creating an
         * instance.
         */
        public static final Uint32 SERVICE_ID = ServiceIds.SERVICE_ID;
        public static final Uint32 MSG_CMD = TurnChairCmds.CMD_MSG_RSP;

        public String msg = "";

        @Override
        public void unString(PackBytes packBytes) {
            // Unlike the other responses, the popped string is stored as is and never parsed as
            // JSON, so msg is the raw payload text.
            PacketReader reader = new PacketReader(packBytes.getBytes());
            msg = reader.popString();
        }

        @Override
        public String toString() {
            return "{msg=" + msg + "}";
        }
    }

    /**
     * 公告请求回复
     */
    public static class NoticeListRsp extends TypeRange {

        public NoticeListRsp() {
            super(ServiceIds.SERVICE_ID, TurnChairCmds.CMD_NOTICE_RSP);
        }

        public int result;

        /**
         * One map per notice with keys msg, type and showTime; values come from optString, so a
         * missing key becomes an empty string rather than a missing entry.
         */
        public ArrayList<Map<String, String>> noticeInfo = new ArrayList<Map<String, String>>();

        @Override
        public void unString(PackBytes packBytes) {

            PacketReader reader = new PacketReader(packBytes.getBytes());
            String jsonStr = reader.popString();

            JSONObject obj = null;
            try {
                // If the popped string is not valid JSON, the constructor throws and the catch
                // below leaves result at 0 and noticeInfo unchanged.
                obj = new JSONObject(jsonStr);
                result = obj.optInt("result");
                JSONArray array = obj.optJSONArray("noticeInfo");

                if (array != null && array.length() > 0) {
                    int count = array.length();

                    // Entries are appended without clearing noticeInfo first, so calling unString
                    // twice on one instance keeps the earlier notices.
                    for (int i = 0; i < count; i++) {
                        // getJSONObject throws when an element is not an object, which jumps to
                        // the catch and drops that element and every later one while keeping those
                        // already added.
                        JSONObject obj1 = array.getJSONObject(i);

                        if (obj1 != null) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("msg", obj1.optString("msg"));
                            map.put("type", obj1.optString("type"));
                            map.put("showTime", obj1.optString("showTime"));
                            noticeInfo.add(map);
                        }
                    }
                }
            } catch (Exception e) {
                MLog.error("CavalierInfoRsp", "unString error " + e);
            }
        }

        @Override
        public String toString() {
            return "{result=" + result + ", noticeInfo=" + noticeInfo.toString() + "}";
        }
    }
    /**
     * 版本查询请求
     */
    public static class VersionQueryReq extends TypeRange {

        public VersionQueryReq() {
            super(ServiceIds.SERVICE_ID, TurnChairCmds.CMD_VERSION_REQ);
        }

        public int platform;

        public String version;

        /**
         * Writes {"pf":"<platform>","version":...} as a single string; platform is sent as a JSON
         * string, not a number.
         */
        @Override
        public void toString(PackBytes packBytes) {// 查询请求
            PacketWriter writer = new PacketWriter();

            JSONObject jObj = new JSONObject();
            try {
                jObj.put("pf", String.valueOf(platform));
                // org.json drops a key whose value is null, so a null version leaves "version" out
                // of the payload instead of failing.
                jObj.put("version", version);
            } catch (JSONException e) {
                MLog.error(TAG, "toString error " + e);
            }

            // Runs even after a JSONException, so the payload then holds whatever keys were put
            // before the failure.
            writer.push(jObj.toString());
            packBytes.setBytes(writer.toBytes());
        }
    }

    /**
     * 投注回复
     */
    public static class BetResultRsp extends TypeRange {
        public BetResultRsp() {
            super(ServiceIds.SERVICE_ID, TurnChairCmds.CMD_BETTING_RSP);
        }

        public int result;

        public String roundId;

        public int type;

        public int totalNum;

        public long curTime;

        /**
         * Bet amounts keyed by integer slot, rebuilt from the response's betInfo object on each
         * unString call.
         */
        public Map<Integer, Integer> betInfoMap = new HashMap<>();
        /**
         * index is never assigned in this class, so it stays 0 unless set by a caller.
         */
        public int index;

        @Override
        public void unString(PackBytes packBytes) {

            PacketReader reader = new PacketReader(packBytes.getBytes());
            String jsonStr = reader.popString();

            JSONObject obj = null;
            try {
                obj = new JSONObject(jsonStr);
                result = obj.optInt("result");
                roundId = obj.optString("roundId");
                type = obj.optInt("type");
                totalNum = obj.optInt("totalNum");
                curTime = obj.optLong("curTime");

                // Cleared before refilling so a reused instance reflects only the latest response,
                // unlike the list-based responses in this file.
                betInfoMap.clear();
                // optString returns a nested object as its JSON text, which is parsed again here;
                // if betInfo is absent, the empty string makes this constructor throw, so
                // betInfoMap stays empty while the scalar fields above are already set.
                JSONObject betInfoObj = new JSONObject(obj.optString("betInfo"));
                Iterator<String> keyiterator = betInfoObj.keys();
                while (keyiterator.hasNext()) {
                    String key = keyiterator.next();
                    // Keys arrive as strings and are converted to int, for example {"2":50}
                    // becomes 2→50; values that are not numeric become 0 through optInt.
                    betInfoMap.put(StringUtils.safeParseInt(key), betInfoObj.optInt(key));
                }
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "wwd betInfoMap " + betInfoMap.toString());
                }
            } catch (Exception e) {
                MLog.error("CavalierInfoRsp", "unString error " + e);
            }
        }

        @Override
        public String toString() {
            // Leaves betInfoMap out of the printed form; it is logged separately above at debug
            // level.
            return "{result=" + result + ", roundId=" + roundId + ", type=" + type + ", totalNum=" + totalNum + ", curTime=" + curTime + "}";
        }
    }

    /**
     * 投注
     */

    public static class BetRequest extends TypeRange {
        public BetRequest() {
            super(ServiceIds.SERVICE_ID, TurnChairCmds.CMD_BETTING_REQ);
        }

        public long uid;

        public int type;

        public String roundId;

        public int platform;

        public String version;

        public String imei;

        /**
         * Maps a bet slot to its amount; serialized only when non-null and non-empty.
         */
        public Map<Integer, Integer> betInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {// 查询请求
            PacketWriter writer = new PacketWriter();

            JSONObject jObj = new JSONObject();
            try {
                // uid, type and pf are sent as JSON strings via String.valueOf, so uid 12345 goes
                // out as "12345".
                jObj.put("uid", String.valueOf(uid));
                jObj.put("type", String.valueOf(type));
                jObj.put("roundId", roundId);
                jObj.put("pf", String.valueOf(platform));
                jObj.put("version", version);
                jObj.put("imei", imei);

                JSONObject betInfoObj = new JSONObject();
                // When betInfo is null or empty the "betInfo" key is omitted entirely rather than
                // sent as an empty object.
                if (betInfo!= null && betInfo.size() > 0) {
                    for (int i : betInfo.keySet()) {
                        // Keys and amounts are both written as strings, so {2→50, 5→10} becomes
                        // "betInfo":{"2":"50","5":"10"}; a null amount would throw
                        // NullPointerException from Integer.toString, which the JSONException
                        // catch does not handle.
                        betInfoObj.put(Integer.toString(i), Integer.toString(betInfo.get(i)));
                    }
                    jObj.put("betInfo", betInfoObj);
                }
            } catch (JSONException e) {
                MLog.error(TAG, "toString error " + e);
            }
            // Logs the full JSON request, including uid and imei, at info level before it is sent.
            MLog.info("TurnChair", "[queryTurnChairBetting]" + jObj.toString());
            writer.push(jObj.toString());
            packBytes.setBytes(writer.toBytes());
        }
    }

    /**
     * 查询排名
     */
    public static class RankRsp extends TypeRange {
        public RankRsp() {
            super(ServiceIds.SERVICE_ID, TurnChairCmds.CMD_RANK_RSP);
        }

        public int result;

        public String roundId;

        public int rank;

        @Override
        public void unString(PackBytes packBytes) {

            PacketReader reader = new PacketReader(packBytes.getBytes());
            String jsonStr = reader.popString();

            JSONObject obj = null;
            try {
                obj = new JSONObject(jsonStr);
                result = obj.optInt("result");
                roundId = obj.optString("roundId");
                // The server's "index" key fills rank; a missing key gives 0.
                rank = obj.optInt("index");
            } catch (Exception e) {
                MLog.error("CavalierInfoRsp", "unString error " + e);
            }
        }

        @Override
        public String toString() {
            return "{result=" + result + ", roundId=" + roundId + ", rank=" + rank + "}";
        }
    }

    /**
     * 查询排名请求
     */
    public static class RoundReq extends TypeRange {
        public RoundReq() {
            super(ServiceIds.SERVICE_ID, TurnChairCmds.CMD_ROUND_REQ);
        }

        public String roundId;

        public int platform;

        public String version;

        @Override
        public void toString(PackBytes packBytes) {// 查询请求
            PacketWriter writer = new PacketWriter();

            JSONObject jObj = new JSONObject();
            try {
                jObj.put("roundId", roundId);
                jObj.put("pf", String.valueOf(platform));
                jObj.put("version", version);
            } catch (JSONException e) {
                MLog.error(TAG, "toString error " + e);
            }

            writer.push(jObj.toString());
            packBytes.setBytes(writer.toBytes());
        }
    }

    /**
     * 获取历史记录
     */
    public static class HistoryRsp extends TypeRange {
        public HistoryRsp() {
            super(ServiceIds.SERVICE_ID, TurnChairCmds.CMD_HISTORY_RSP);
        }

        public int result;

        /**
         * Parallel to recordInfo: one uid is added per parsed record, in the same order, so index
         * i of both lists describes the same history entry.
         */
        public ArrayList<Long> anchorUids = new ArrayList<>();

        /**
         * Each map holds display-ready strings under time, resNum, betNum, anchorUid and multiple.
         */
        public ArrayList<Map<String, String>> recordInfo = new ArrayList<Map<String, String>>();

        @Override
        public void unString(PackBytes packBytes) {

            PacketReader reader = new PacketReader(packBytes.getBytes());
            String jsonStr = reader.popString();

            JSONObject obj = null;
            try {
                obj = new JSONObject(jsonStr);
                result = obj.optInt("result");
                JSONArray array = obj.optJSONArray("history");

                if (array != null && array.length() > 0) {
                    int count = array.length();

                    for (int i = 0; i < count; i++) {
                        JSONObject obj1 = array.getJSONObject(i);

                        if (obj1 != null) {
                            Map<String, String> map = new HashMap<String, String>();
                            // lotteryTime is read as a long and formatted by TimeUtils; a missing
                            // key formats the value 0.
                            map.put("time", TimeUtils.getTimeStringFromMillis(obj1.optLong("lotteryTime")));
                            int betIndex = obj1.optInt("betIndex");
                            int anchorIndex = obj1.optInt("anchorIndex");
                            int multiple = obj1.optInt("multiple");
                            long betNum = obj1.optLong("betNum");
                            // A bet pays out only when the bet slot equals the winning anchor
                            // slot; if both keys are missing, optInt gives 0 for each, and they
                            // count as a match.
                            if (betIndex == anchorIndex) {
                                // multiple is an int and betNum a long, so the product is computed
                                // in long: multiple 3 and betNum 100 give "+300"; a non-winning
                                // record gets "0" with no sign.
                                map.put("resNum", "+" + multiple * betNum);
                            } else {
                                map.put("resNum", "0");
                            }
                            map.put("betNum", String.valueOf(betNum));
                            map.put("anchorUid", obj1.optString("anchorUid"));
                            map.put("multiple", String.valueOf(multiple));
                            // The same anchorUid string is parsed again for the numeric list; the
                            // map keeps the original text.
                            anchorUids.add(StringUtils.safeParseLong(obj1.optString("anchorUid")));
                            recordInfo.add(map);
                        }
                    }
                }
            } catch (Exception e) {
                MLog.error("CavalierInfoRsp", "unString error " + e);
            }
        }

        @Override
        public String toString() {
            // Prints only recordInfo; result and anchorUids are left out.
            return "{recordInfo=" + recordInfo.toString() + "}";
        }
    }

    /**
     * 获取历史记录
     */
    public static class HistoryReq extends TypeRange {
        public HistoryReq() {
            super(ServiceIds.SERVICE_ID, TurnChairCmds.CMD_HISTORY_REQ);
        }

        public long uid;

        public int page;

        public int pageNum;

        public String version;

        public int platform;

        @Override
        public void toString(PackBytes packBytes) {// 查询请求
            PacketWriter writer = new PacketWriter();

            JSONObject jObj = new JSONObject();
            try {
                jObj.put("uid", String.valueOf(uid));
                jObj.put("pf", String.valueOf(platform));
                jObj.put("version", version);
                // page and pageNum are put as JSON numbers, unlike uid and pf in the same payload,
                // which go out as strings.
                jObj.put("page", page);
                jObj.put("pageNum", pageNum);
            } catch (JSONException e) {
                MLog.error(TAG, "toString error " + e);
            }

            writer.push(jObj.toString());
            packBytes.setBytes(writer.toBytes());
        }
    }

    /**
     * 获取主播列表
     */
    public static class AnchorListRsp extends TypeRange {
        public AnchorListRsp() {
            super(ServiceIds.SERVICE_ID, TurnChairCmds.CMD_ANCHOR_LIST_RSP);
        }

        public int result;

        /**
         * One map per anchor; server keys anchorName and anchorPhoto are renamed to nick and icon,
         * and multiple stays a string.
         */
        public ArrayList<Map<String, String>> anchorInfos = new ArrayList<Map<String, String>>();

        @Override
        public void unString(PackBytes packBytes) {

            PacketReader reader = new PacketReader(packBytes.getBytes());
            String jsonStr = reader.popString();

            JSONObject obj = null;
            try {
                obj = new JSONObject(jsonStr);
                result = obj.optInt("result");
                JSONArray array = obj.optJSONArray("anchorInfos");

                if (array != null && array.length() > 0) {
                    int count = array.length();

                    // Appends to anchorInfos without clearing; a non-object element throws and
                    // stops the loop, keeping the anchors added so far.
                    for (int i = 0; i < count; i++) {
                        JSONObject obj1 = array.getJSONObject(i);

                        if (obj1 != null) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("nick", obj1.optString("anchorName"));
                            map.put("icon", obj1.optString("anchorPhoto"));
                            map.put("multiple", obj1.optString("multiple"));
                            anchorInfos.add(map);
                        }
                    }
                }
            } catch (Exception e) {
                MLog.error("CavalierInfoRsp", "unString error " + e);
            }
        }

        @Override
        public String toString() {
            return "{recordInfo=" + anchorInfos.toString() + "}";
        }
    }


    /**
     * 获取主播列表
     */
    public static class InfoReq extends TypeRange {
        public InfoReq() {
            super(ServiceIds.SERVICE_ID, TurnChairCmds.CMD_INFO_REQ);
        }

        public int platform;

        public String version;

        @Override
        public void toString(PackBytes packBytes) {// 查询请求
            PacketWriter writer = new PacketWriter();

            JSONObject jObj = new JSONObject();
            try {
                // Sends only platform and version; this request and ConfigReq build identical
                // payloads and differ only in command id.
                jObj.put("pf", String.valueOf(platform));
                jObj.put("version", version);
            } catch (JSONException e) {
                MLog.error(TAG, "toString error " + e);
            }

            writer.push(jObj.toString());
            packBytes.setBytes(writer.toBytes());
        }
    }

    /**
     * 获取用户当前状态
     */
    public static class UserStatRsp extends TypeRange {
        public UserStatRsp() {
            super(ServiceIds.SERVICE_ID, TurnChairCmds.CMD_USER_STAT_RSP);
        }

        public int result;

        public long uid;

        public long diamondNum;

        public int profit;

        public int maxNum;

        public int roundNum;

        public Map<Integer, Integer> betInfoMap = new HashMap<>();


        @Override
        public void unString(PackBytes packBytes) {

            PacketReader reader = new PacketReader(packBytes.getBytes());
            String jsonStr = reader.popString();

            JSONObject obj = null;
            try {
                obj = new JSONObject(jsonStr);
                result = obj.optInt("result");
                uid = obj.optLong("uid");
                diamondNum = obj.optLong("diamondNum");
                profit = obj.optInt("profit");
                // The server key maxProfit fills maxNum, so the field name and the wire key
                // differ.
                maxNum = obj.optInt("maxProfit");
                roundNum = obj.optInt("roundNum");

                betInfoMap.clear();
                // Same nested-betInfo parsing as BetResultRsp: a missing betInfo throws here after
                // the scalar fields are set, leaving betInfoMap empty.
                JSONObject betInfoObj = new JSONObject(obj.optString("betInfo"));
                Iterator<String> keyiterator = betInfoObj.keys();
                while (keyiterator.hasNext()) {
                    String key = keyiterator.next();
                    betInfoMap.put(StringUtils.safeParseInt(key), betInfoObj.optInt(key));
                }
            } catch (Exception e) {
                MLog.error("CavalierInfoRsp", "unString error " + e);
            }
        }

        @Override
        public String toString() {
            // profit is printed under the label todayNum, and betInfoMap is not printed.
            return "{result=" + result + ", uid=" + uid + ", diamondNum=" + diamondNum + ", todayNum=" + profit + ", maxNum=" + maxNum + ", roundNum=" + roundNum + "}";
        }
    }

    /**
     * 获取用户当前状态
     */
    public static class UserInfoReq extends TypeRange {
        public UserInfoReq() {
            super(ServiceIds.SERVICE_ID, TurnChairCmds.CMD_USER_REQ);
        }

        public long uid;

        public int platform;

        public String version;

        @Override
        public void toString(PackBytes packBytes) {// 查询请求
            PacketWriter writer = new PacketWriter();

            JSONObject jObj = new JSONObject();
            try {
                // uid and pf are sent as strings; version is omitted when null.
                jObj.put("uid", String.valueOf(uid));
                jObj.put("pf", String.valueOf(platform));
                jObj.put("version", version);
            } catch (JSONException e) {
                MLog.error(TAG, "toString error " + e);
            }

            writer.push(jObj.toString());
            packBytes.setBytes(writer.toBytes());
        }
    }

    /**
     * 本期上榜
     */
    public static class WinnerRsp extends TypeRange {
        public WinnerRsp() {
            super(ServiceIds.SERVICE_ID, TurnChairCmds.CMD_WINNER_RSP);
        }

        public int result;

        public String roundId;

        public int rank;

        public int multiple;

        public String nick;

        public int value;

        @Override
        public void unString(PackBytes packBytes) {

            PacketReader reader = new PacketReader(packBytes.getBytes());
            String jsonStr = reader.popString();

            JSONObject obj = null;
            try {
                obj = new JSONObject(jsonStr);
                // All six fields are flat keys of the top-level object; missing keys give 0 for
                // numbers and "" for strings.
                result = obj.optInt("result");
                roundId = obj.optString("roundId");
                rank = obj.optInt("rank");
                multiple = obj.optInt("multiple");
                nick = obj.optString("nick");
                value = obj.optInt("value");
            } catch (Exception e) {
                MLog.error("CavalierInfoRsp", "unString error " + e);
            }
        }

        @Override
        public String toString() {
            return "{result=" + result + ", roundId=" + roundId + ", rank=" + rank + ", multiple=" + multiple + ", nick=" + nick + ", value=" + value + "}";
        }
    }

    /**
     * 获取本期轮次信息
     */
    public static class RoundInfoReq extends TypeRange {
        public RoundInfoReq() {
            super(ServiceIds.SERVICE_ID, TurnChairCmds.CMD_ROUND_INFO_REQ);
        }

        public String roundId;

        public int platform;

        public String version;

        @Override
        public void toString(PackBytes packBytes) {// 查询请求
            PacketWriter writer = new PacketWriter();

            JSONObject jObj = new JSONObject();
            try {
                // Same three-key payload as RoundReq; only the command id differs.
                jObj.put("roundId", roundId);
                jObj.put("pf", String.valueOf(platform));
                jObj.put("version", version);
            } catch (JSONException e) {
                MLog.error(TAG, "toString error " + e);
            }

            writer.push(jObj.toString());
            packBytes.setBytes(writer.toBytes());
        }
    }

    /**
     * 获取本期轮次信息
     */
    public static class GameStatusRsp extends TypeRange {
        public GameStatusRsp() {
            super(ServiceIds.SERVICE_ID, TurnChairCmds.CMD_STATUS_RSP);
        }

        public int result;

        public String roundId;

        /**
         * phase and leftTime are copied as plain ints; this class does not interpret their values.
         */
        public int phase;

        public int leftTime;

        /**
         * Integer values from the infuseInfo array, in array order.
         */
        public ArrayList<Integer> infuseInfo = new ArrayList<Integer>();

        public ArrayList<Map<String, String>> bankers = new ArrayList<Map<String, String>>();

        @Override
        public void unString(PackBytes packBytes) {

            PacketReader reader = new PacketReader(packBytes.getBytes());
            String jsonStr = reader.popString();

            JSONObject obj = null;
            try {
                obj = new JSONObject(jsonStr);
                result = obj.optInt("result");
                roundId = obj.optString("roundId");
                phase = obj.optInt("phase");
                leftTime = obj.optInt("leftTime");

                JSONArray bankerInfoArray = obj.optJSONArray("bankerInfo");
                // optJSONObject returns null for non-object elements, so those are skipped here
                // instead of aborting the loop as getJSONObject does in the other responses.
                if (bankerInfoArray != null && bankerInfoArray.length() > 0) {
                    for (int m = 0, len = bankerInfoArray.length(); m < len; m++) {
                        JSONObject banker = bankerInfoArray.optJSONObject(m);
                        if (banker != null) {
                            // Every banker map gets all four keys, with "" for any missing value,
                            // since optString converts numbers to text.
                            Map<String, String> kvs = new HashMap<>();
                            kvs.put("nick", banker.optString("nick"));
                            kvs.put("icon", banker.optString("icon"));
                            kvs.put("rank", banker.optString("rank"));
                            kvs.put("multiple", banker.optString("multiple"));
                            bankers.add(kvs);
                        }
                    }
                }

                JSONArray infuseInfoArray = obj.optJSONArray("infuseInfo");
                if (infuseInfoArray != null && infuseInfoArray.length() > 0) {
                    for (int m = 0, len = infuseInfoArray.length(); m < len; m++) {
                        // optInt turns non-numeric entries into 0, so the list length always
                        // equals the array length.
                        infuseInfo.add(infuseInfoArray.optInt(m));
                    }
                }
            } catch (Exception e) {
                MLog.error("CavalierInfoRsp", "unString error " + e);
            }
        }

        @Override
        public String toString() {
            return "{result=" + result + ", roundId=" + roundId + ", phase=" + phase + ", leftTime=" + leftTime + ", bankerInfo=" + bankers.toString() + ", infuseInfo=" + infuseInfo.toString() + "}";
        }
    }

    /**
     * 获取本期轮次信息
     */
    public static class ConfigReq extends TypeRange {
        public ConfigReq() {
            super(ServiceIds.SERVICE_ID, TurnChairCmds.CMD_CONFIG_REQ);
        }

        public int platform;

        public String version;

        @Override
        public void toString(PackBytes packBytes) {// 查询请求
            PacketWriter writer = new PacketWriter();

            JSONObject jObj = new JSONObject();
            try {
                // Sends platform as a string plus version; a JSONException is logged and the
                // partially built object is still sent.
                jObj.put("pf", String.valueOf(platform));
                jObj.put("version", version);
            } catch (JSONException e) {
                MLog.error(TAG, "toString error " + e);
            }

            writer.push(jObj.toString());
            packBytes.setBytes(writer.toBytes());
        }
    }
}

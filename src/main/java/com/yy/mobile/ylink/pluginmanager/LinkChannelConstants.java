/*
 * Maps channel template ids, held as decimal strings, to the LinkChannelType enum and back. A
 * static block fills one shared OneToOneHashMap from id to enum ordinal when the class loads, and
 * every lookup method reads that map. Lookups that miss, including null ids and ids declared here
 * but never registered, fall back to BASIC or TEMPLATE_BASIC. Since ordinals are what the map
 * stores, the enum's declaration order and the static block must stay in step.
 */
package com.yy.mobile.ylink.pluginmanager;

import com.yy.mobile.util.DontProguardClass;

import java.util.HashMap;
import java.util.Map;

@DontProguardClass
public class LinkChannelConstants {
    /**
     * Lookups compare ids with String.equals, so "1" matches MOBILE_LIVE but "01" or " 1" falls
     * back to BASIC.
     */
    public static final String TEMPLATE_BASIC = "0";     //  基础版本
    public static final String TEMPLATE_MOBILE_LIVE = "1";    //   PC 转载的  手机直播
    public static final String TEMPLATE_GAME_VOICE = "2";    //  手机语音
    public static final String TEMPLATE_MOBILE_LIVE_HOST = "3";    //  PC 转载的  手机直播主持人

    public static final String TEMPLATE_ENTERTAINMENT = "16777217";  //  娱乐
    public static final String TEMPLATE_GAME_LIVE = "67108867";  //  直播

    public static final String TEMPLATE_FRIEND = "268435460";    //     交友

    public static final String TEMPLATE_EDUCATION = "33554434";   //   教育
    public static final String TEMPLATE_RUI_XUE = "33554487";
    public static final String TEMPLATE_FINANCE = "268435457"; // 金融
    public static final String TEMPLATE_WO_DI = "268435465";

    public static final String TEMPLATE_CONCERT = "33554490";   // 绚音新世界演唱会浮空球

    public static final String TEMPLATE_ENT_1931 = "33554452";   //  企业频道   1931  小支拉
    public static final String TEMPLATE_NEW_1931 = "33554493";   //  新的1931 活动支拉小支
    public static final String TEMPLATE_PK = "33554465";  //   三通道

    public static final String TEMPLATE_JU_BA = "33554494";   //   游戏帮帮团
    public static final String TEMPLATE_ONE_PIECE = "33554514"; // 草帽版


    public static final String TEMPLATE_VOICE_ROOM = "33554519";     // 语音厅服务端叫电台
    public static final String TEMPLATE_VOICE_HOME = "33554520"; // 语玩首页

    /**
     * TEMPLATE_MULTIPLE, TEMPLATE_FRIEND2 and TEMPLATE_GAME are not registered in the static
     * block, so the lookups turn them into BASIC and no LinkChannelType converts back to them.
     */
    public static final String TEMPLATE_MULTIPLE = "33554524"; // 双人唱吧
    public static final String TEMPLATE_FRIEND2 = "33554516";


    public static final String TEMPLATE_GAME = "33554521";

    /**
     * These are 0, 1 and 2, not android.view.View's VISIBLE, INVISIBLE and GONE values of 0, 4 and
     * 8.
     */
    public static final int LIVE_COMPONENT_VISIBILITY_VISIBLE = 0;
    public static final int LIVE_COMPONENT_VISIBILITY_INVISIBLE = 1;
    public static final int LIVE_COMPONENT_VISIBILITY_GONE = 2;

    /**
     * Ordinals are the stored values and are what getLinkChannelTypeOrdinalFromTemplateId returns,
     * so inserting or reordering constants changes the integers callers get; VOICE_ROOM at 16 is
     * the highest.
     */
    public enum LinkChannelType {
        BASIC,
        MOBILE_LIVE,
        GAME_VOICE,
        MOBILE_LIVE_HOST,
        ENTERTAINMENT,
        GAME_LIVE,
        FRIEND,
        EDUCATION,
        RUI_XUE,
        FINANCE,
        WO_DI,
        CONCERT,
        ENT_1931,
        NEW_1931,
        JU_BA,
        ONE_PIECE,
        VOICE_ROOM,
    }


    /**
     * Filled only by the static block below; this initializer runs first because it comes earlier
     * in the source.
     */
    private static OneToOneHashMap<String, Integer> linkChannelTypeMaps = new OneToOneHashMap();

    /**
     * Example: "67108867" gives GAME_LIVE's ordinal 5; null or an unknown id gives BASIC's ordinal
     * 0.
     */
    public static int getLinkChannelTypeOrdinalFromTemplateId(String templateId) {
        if (templateId == null || !linkChannelTypeMaps.containsKey(templateId)) {
            return LinkChannelType.BASIC.ordinal();
        }
        return linkChannelTypeMaps.get(templateId);
    }


    /**
     * Resolves the id to an ordinal, then converts it through getLinkChannelTypeFromOrdinal;
     * "33554494" gives 14, which is JU_BA.
     */
    public static LinkChannelType getLinkChannelTypeFromTemplateId(String templateId) {
        if (templateId == null || !linkChannelTypeMaps.containsKey(templateId)) {
            return LinkChannelType.BASIC;
        }
        return getLinkChannelTypeFromOrdinal(linkChannelTypeMaps.get(templateId));
    }

    /**
     * An ordinal counts only if some registered id maps to it; every value from 0 to 16 does, so
     * this mainly turns out-of-range input like -1 or 17 into BASIC instead of an
     * ArrayIndexOutOfBoundsException.
     */
    public static LinkChannelType getLinkChannelTypeFromOrdinal(int ordinal) {
        if (!linkChannelTypeMaps.containsValue(ordinal)) {
            return LinkChannelType.BASIC;
        }
        return LinkChannelType.values()[ordinal];
    }


    /**
     * type must be non-null, since ordinal() is called on it; VOICE_ROOM yields
     * TEMPLATE_VOICE_HOME because of the last put in the static block.
     */
    public static String getTemplataIdFromLChannelType(LinkChannelType type) {
        if (!linkChannelTypeMaps.containsValue(type.ordinal())) {
            return TEMPLATE_BASIC;
        }
        return linkChannelTypeMaps.getKeyFromValue(type.ordinal());
    }

    /**
     * Same reverse lookup from a raw ordinal; an unregistered ordinal such as 17 yields
     * TEMPLATE_BASIC.
     */
    public static String getTemplateIdFromLChannelTypeOrdinal(int ordinal) {
        if (!linkChannelTypeMaps.containsValue(ordinal)) {
            return TEMPLATE_BASIC;
        }
        return linkChannelTypeMaps.getKeyFromValue(ordinal);
    }

    /**
     * Keeps a forward and a reverse HashMap that put writes together. It stays one-to-one only
     * while values are not reused: a second key with an existing value repoints the reverse map to
     * the newer key, while the forward map keeps both keys.
     */
    public static class OneToOneHashMap<K, V> {
        Map<K, V> keyValueMaps = new HashMap<K, V>();
        Map<V, K> valueKeyMaps = new HashMap<V, K>();

        public void put(K key, V value) {
            // Locks on the class object, shared by every instance, so two put calls cannot
            // interleave their two map writes; readers take no lock, and here all puts happen
            // during class initialization, before any static method can run.
            synchronized (OneToOneHashMap.class) {
                keyValueMaps.put(key, value);
                valueKeyMaps.put(value, key);
            }
        }

        public boolean containsKey(K key) {
            return keyValueMaps.containsKey(key);
        }

        public boolean containsValue(V value) {
            // Scans the forward map's values rather than looking up the reverse map's keys; both
            // give the same answer for the entries put here.
            return keyValueMaps.containsValue(value);
        }

        public V get(K key) {
            return getValueFromKey(key);
        }

        public V getValueFromKey(K key) {
            return keyValueMaps.get(key);
        }

        public K getKeyFromValue(V value) {
            return valueKeyMaps.get(value);
        }
    }

    static {
        // Each id is registered with its constant's ordinal, giving 18 forward entries and 17
        // reverse entries, one for every enum constant.
        linkChannelTypeMaps.put(TEMPLATE_BASIC, LinkChannelType.BASIC.ordinal());
        linkChannelTypeMaps.put(TEMPLATE_MOBILE_LIVE, LinkChannelType.MOBILE_LIVE.ordinal());
        linkChannelTypeMaps.put(TEMPLATE_GAME_VOICE, LinkChannelType.GAME_VOICE.ordinal());
        linkChannelTypeMaps.put(TEMPLATE_MOBILE_LIVE_HOST, LinkChannelType.MOBILE_LIVE_HOST.ordinal());

        linkChannelTypeMaps.put(TEMPLATE_ENTERTAINMENT, LinkChannelType.ENTERTAINMENT.ordinal());

        linkChannelTypeMaps.put(TEMPLATE_GAME_LIVE, LinkChannelType.GAME_LIVE.ordinal());
        linkChannelTypeMaps.put(TEMPLATE_FRIEND, LinkChannelType.FRIEND.ordinal());

        linkChannelTypeMaps.put(TEMPLATE_EDUCATION, LinkChannelType.EDUCATION.ordinal());
        linkChannelTypeMaps.put(TEMPLATE_RUI_XUE, LinkChannelType.RUI_XUE.ordinal());
        linkChannelTypeMaps.put(TEMPLATE_FINANCE, LinkChannelType.FINANCE.ordinal());
        linkChannelTypeMaps.put(TEMPLATE_WO_DI, LinkChannelType.WO_DI.ordinal());
        linkChannelTypeMaps.put(TEMPLATE_CONCERT, LinkChannelType.CONCERT.ordinal());
        linkChannelTypeMaps.put(TEMPLATE_ENT_1931, LinkChannelType.ENT_1931.ordinal());
        linkChannelTypeMaps.put(TEMPLATE_NEW_1931, LinkChannelType.NEW_1931.ordinal());
        linkChannelTypeMaps.put(TEMPLATE_JU_BA, LinkChannelType.JU_BA.ordinal());
        linkChannelTypeMaps.put(TEMPLATE_ONE_PIECE, LinkChannelType.ONE_PIECE.ordinal());
        linkChannelTypeMaps.put(TEMPLATE_VOICE_ROOM, LinkChannelType.VOICE_ROOM.ordinal());
        // A second id for VOICE_ROOM: the forward map keeps both ids, but this put replaces the
        // reverse entry for ordinal 16, so converting VOICE_ROOM back gives "33554520".
        linkChannelTypeMaps.put(TEMPLATE_VOICE_HOME, LinkChannelType.VOICE_ROOM.ordinal());
    }
}

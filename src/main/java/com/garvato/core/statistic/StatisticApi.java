/*
 * Declares, as interface constants, the identifiers that reporting code passes around:
 * numeric-looking event ids, four-digit sub-labels grouped under each id, word-valued event names,
 * keyN parameter keys and a few single-digit values, together with the abstract reporting calls
 * that accept them. Apart from five int constants and two String arrays, every constant is a
 * String, and many different names share one value, so a value alone cannot tell which constant
 * produced it. The methods are overloads that differ only in parameter order and types: uid first
 * or absent, ids and labels as Strings, numbers as int, long or double, and extra data as
 * Serializable, Map, StatisContent, Activity or plain Object. Being an interface, it imposes no
 * call order of its own, and any ordering between init, the put methods and the reporting calls
 * lies with the implementing class.
 */
package com.garvato.core.statistic;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import com.yy.hiidostatis.api.StatisContent;

import java.io.Serializable;
import java.util.Map;

/**
 * 数据统计接口
 *
 */
public interface StatisticApi {
    /**
     * One of only five int constants and the only one that looks like an event id; EVENT_10001_2
     * and EVENT_10001_3 hold the same digits as a String, so Integer.valueOf(10001) never equals
     * "10001" under equals, and passing this constant where a String eventId is declared does not
     * compile without conversion.
     */
    int EVENT_10001 = 10001;
    /**
     * The values key1 to key9 recur verbatim in other groups (EVENT_1916_SET8_KEY1,
     * EVENT_50313_SET5_KEY1, EVENT_51004_SET11_KEY1 and more), so a map keyed by these strings
     * holds one entry per value, and a later put with another group's "key1" replaces the earlier
     * one.
     */
    String EVENT_10001_KEY1 = "key1";
    String EVENT_10001_KEY2 = "key2";
    String EVENT_10001_KEY3 = "key3";
    String EVENT_10001_KEY4 = "key4";
    String EVENT_10001_KEY5 = "key5";
    String EVENT_10001_KEY6 = "key6";
    String EVENT_10001_KEY7 = "key7";
    String EVENT_10001_KEY8 = "key8";
    String EVENT_10001_KEY9 = "key9";
    /**
     * From here on, most groups begin with a constant holding an id and continue with constants
     * whose names extend that id and hold four-digit labels; the same label values recur across
     * groups, so EVENT_0103_0002 and EVENT_0107_0002 are both "0002" and only the id they are sent
     * with tells them apart.
     */
    String EVENT_0103 = "0103";
    /**
     * Labels inside a group need not be contiguous: this group defines 0002 and 0004 only, so
     * building a label from a counter, for example String.format("%04d", 3) giving "0003",
     * produces a value with no constant in this group.
     */
    String EVENT_0103_0002 = "0002";
    String EVENT_0103_0004 = "0004";
    /**
     * Ids are Strings so the leading zero survives; the same digits written as an int literal,
     * 0104, would be read by Java as octal and equal 68 (1×64 + 0×8 + 4).
     */
    String EVENT_0104 = "0104";
    String EVENT_0105 = "0105";
    String EVENT_0107 = "0107";
    String EVENT_0107_0001 = "0001";
    String EVENT_0107_0002 = "0002";
    String EVENT_0107_0003 = "0003";
    /**
     * The SET2 constants repeat values from the group above them (EVENT_0107_SET2_0002 and
     * EVENT_0107_0002 are both "0002"), so the SET number exists only in the name and the two
     * cannot be told apart at runtime.
     */
    String EVENT_0107_SET2_0002 = "0002";
    String EVENT_0107_SET2_0003 = "0003";
    String EVENT_0106 = "0106";
    /**
     * As compile-time constants these can be case labels in a switch on a String, but two
     * constants with the same value, such as EVENT_0106_0001 and EVENT_0107_0001, cannot both
     * label cases of one switch; the compiler rejects the duplicate label.
     */
    String EVENT_0106_0001 = "0001";
    String EVENT_0106_0002 = "0002";
    String EVENT_0106_0003 = "0003";
    String EVENT_0106_0004 = "0004";
    /**
     * Every String here is a compile-time constant, so javac copies its value into each caller's
     * class file; a changed value such as "1403" reaches a caller only after that caller is
     * recompiled, not merely when this interface is.
     */
    String EVENT_1403 = "1403";
    String EVENT_1403_0001 = "0001";
    String EVENT_1403_0002 = "0002";
    String EVENT_1404 = "1404";
    String EVENT_1404_0001 = "0001";
    String EVENT_1404_0002 = "0002";
    String EVENT_1405 = "1405";
    String EVENT_1405_0001 = "0001";
    String EVENT_1405_0002 = "0002";
    String EVENT_1406 = "1406";
    String EVENT_1406_0001 = "0001";
    String EVENT_1406_0002 = "0002";
    String EVENT_1803 = "1803";
    String EVENT_1803_0005 = "0005";
    String EVENT_1803_0006 = "0006";
    String EVENT_1803_0007 = "0007";
    /**
     * Written as an int literal, 0303 would be octal and equal 195 (3×64 + 0×8 + 3), which is one
     * reason these ids stay as Strings.
     */
    String EVENT_0303 = "0303";
    String EVENT_0303_0001 = "0001";
    String EVENT_0303_0002 = "0002";
    String EVENT_0303_0003 = "0003";
    /**
     * Ids vary in width: four characters here before, five from this one on, and three further
     * down ("101"), so code that slices or pads ids must not assume a fixed length.
     */
    String EVENT_50404 = "50404";
    String EVENT_50404_0001 = "0001";
    String EVENT_50404_0002 = "0002";
    String EVENT_50404_0003 = "0003";
    String EVENT_50404_0004 = "0004";
    String EVENT_50404_0005 = "0005";
    String EVENT_50404_0006 = "0006";
    String EVENT_50404_0007 = "0007";
    String EVENT_50404_0008 = "0008";
    String EVENT_50404_0009 = "0009";
    /**
     * Its labels 0001 to 0003 are repeated one for one by the EVENT_51021_2 group just below,
     * which holds the same "51021", so the two groups produce identical id and label pairs.
     */
    String EVENT_51021 = "51021";
    String EVENT_51021_0001 = "0001";
    String EVENT_51021_0002 = "0002";
    String EVENT_51021_0003 = "0003";
    /**
     * Same value as EVENT_51021; code comparing ids with equals treats the two as one event.
     */
    String EVENT_51021_2 = "51021";
    String EVENT_51021_2_0001 = "0001";
    String EVENT_51021_2_0002 = "0002";
    String EVENT_51021_2_0003 = "0003";
    String EVENT_51019 = "51019";
    String EVENT_51019_0001 = "0001";
    String EVENT_51019_0002 = "0002";
    String EVENT_51019_0003 = "0003";
    String EVENT_51019_0004 = "0004";
    String EVENT_51019_0005 = "0005";
    String EVENT_51019_0006 = "0006";
    /**
     * Not every base id is numeric: this one is a camel-case word, and its labels are split by
     * SET2 to SET11 in the names while the values still restart from 0001 inside many SETs.
     */
    String DISCOVERY_TAB = "discoveryTab";
    String DISCOVERY_TAB_0001 = "0001";
    String DISCOVERY_TAB_SET2_0001 = "0001";
    String DISCOVERY_TAB_SET2_0002 = "0002";
    /**
     * SET3 defines only 0001 and 0004; no constant exists here for 0002 or 0003.
     */
    String DISCOVERY_TAB_SET3_0001 = "0001";
    String DISCOVERY_TAB_SET3_0004 = "0004";
    String DISCOVERY_TAB_SET4_0001 = "0001";
    String DISCOVERY_TAB_SET4_0002 = "0002";
    String DISCOVERY_TAB_SET4_0003 = "0003";
    String DISCOVERY_TAB_SET4_0004 = "0004";
    String DISCOVERY_TAB_SET4_0005 = "0005";
    String DISCOVERY_TAB_SET5_0002 = "0002";
    String DISCOVERY_TAB_SET6_0001 = "0001";
    String DISCOVERY_TAB_SET7_0001 = "0001";
    String DISCOVERY_TAB_SET7_0002 = "0002";
    String DISCOVERY_TAB_SET7_0005 = "0005";
    String DISCOVERY_TAB_SET8_0001 = "0001";
    String DISCOVERY_TAB_SET8_0002 = "0002";
    String DISCOVERY_TAB_SET8_0003 = "0003";
    String DISCOVERY_TAB_SET8_0004 = "0004";
    String DISCOVERY_TAB_SET8_0005 = "0005";
    String DISCOVERY_TAB_SET8_0006 = "0006";
    String DISCOVERY_TAB_SET9_0003 = "0003";
    String DISCOVERY_TAB_SET10_0001 = "0001";
    String DISCOVERY_TAB_SET10_0002 = "0002";
    String DISCOVERY_TAB_SET10_0003 = "0003";
    String DISCOVERY_TAB_SET10_0004 = "0004";
    String DISCOVERY_TAB_SET10_0006 = "0006";
    String DISCOVERY_TAB_SET11_0001 = "0001";
    String DISCOVERY_TAB_SET11_0002 = "0002";
    String DISCOVERY_TAB_SET11_0003 = "0003";
    String DISCOVERY_TAB_SET11_0004 = "0004";
    /**
     * EVENT_51003_2 further down holds the same "51003" and has no labels of its own.
     */
    String EVENT_51003 = "51003";
    String EVENT_51003_0001 = "0001";
    String EVENT_51003_0003 = "0003";
    /**
     * Equal to EVENT_51003 under equals and ==, since identical string literals in Java are
     * interned to one instance.
     */
    String EVENT_51003_2 = "51003";
    /**
     * This group's plain labels start at 0004, and its only SET2 label is 0001, so the smallest
     * label here sits in SET2 rather than at the top.
     */
    String EVENT_51404 = "51404";
    String EVENT_51404_0004 = "0004";
    String EVENT_51404_0005 = "0005";
    String EVENT_51404_0006 = "0006";
    String EVENT_51404_0007 = "0007";
    String EVENT_51404_0008 = "0008";
    String EVENT_51404_0009 = "0009";
    String EVENT_51404_SET2_0001 = "0001";
    String EVENT_51402 = "51402";
    String EVENT_51402_0001 = "0001";
    String EVENT_51402_0002 = "0002";
    /**
     * The 19xx ids are declared out of numeric order and some repeat: EVENT_1906, EVENT_1906_2 and
     * EVENT_1906_3 all hold "1906", and EVENT_1916_2 repeats EVENT_1916, so search by value before
     * adding one.
     */
    String EVENT_1900 = "1900";
    String EVENT_1908 = "1908";
    String EVENT_1909 = "1909";
    String EVENT_1911 = "1911";
    String EVENT_1906 = "1906";
    /**
     * Same value as EVENT_1906 on the line above.
     */
    String EVENT_1906_2 = "1906";
    String EVENT_1912 = "1912";
    String EVENT_1913 = "1913";
    /**
     * This group spans SET2 to SET10 besides its plain label; within each SET the values restart,
     * so for example SET2_0001, SET3_0001, SET4_0001 and SET5_0001 all equal "0001".
     */
    String EVENT_1916 = "1916";
    String EVENT_1916_0001 = "0001";
    String EVENT_1916_SET2_0001 = "0001";
    String EVENT_1916_SET2_0002 = "0002";
    String EVENT_1916_SET2_0003 = "0003";
    String EVENT_1916_SET3_0001 = "0001";
    String EVENT_1916_SET3_0002 = "0002";
    String EVENT_1916_SET4_0001 = "0001";
    String EVENT_1916_SET4_0002 = "0002";
    String EVENT_1916_SET4_0003 = "0003";
    String EVENT_1916_SET4_0004 = "0004";
    String EVENT_1916_SET4_0005 = "0005";
    String EVENT_1916_SET5_0001 = "0001";
    String EVENT_1916_SET5_0014 = "0014";
    String EVENT_1916_SET5_0015 = "0015";
    String EVENT_1916_SET5_0016 = "0016";
    String EVENT_1916_SET5_0018 = "0018";
    String EVENT_1916_SET6_0017 = "0017";
    String EVENT_1916_SET6_0019 = "0019";
    String EVENT_1916_SET6_0020 = "0020";
    String EVENT_1916_SET6_0021 = "0021";
    String EVENT_1916_SET6_0022 = "0022";
    String EVENT_1916_SET6_0024 = "0024";
    String EVENT_1916_SET7_0023 = "0023";
    String EVENT_1916_SET8_0006 = "0006";
    String EVENT_1916_SET8_0007 = "0007";
    /**
     * Keys and labels sit side by side in one group; "key1" and "0001" are unrelated strings, and
     * this key1 equals EVENT_10001_KEY1 and the other key1 constants.
     */
    String EVENT_1916_SET8_KEY1 = "key1";
    String EVENT_1916_SET9_0001 = "0001";
    String EVENT_1916_SET9_0002 = "0002";
    String EVENT_1916_SET9_0003 = "0003";
    String EVENT_1916_SET9_KEY2 = "key2";
    String EVENT_1916_SET9_KEY3 = "key3";
    /**
     * VALUE_1 to VALUE_6 hold the digits as Strings, so VALUE_1 is "1", not the int 1;
     * Integer.parseInt(EVENT_1916_SET9_VALUE_6) yields 6, and "6" compared to Integer 6 with
     * equals is false.
     */
    String EVENT_1916_SET9_VALUE_1 = "1";
    String EVENT_1916_SET9_VALUE_2 = "2";
    String EVENT_1916_SET9_VALUE_3 = "3";
    String EVENT_1916_SET9_VALUE_4 = "4";
    String EVENT_1916_SET9_VALUE_5 = "5";
    String EVENT_1916_SET9_VALUE_6 = "6";
    String EVENT_1916_SET9_KEY4 = "key4";
    String EVENT_1916_SET10_0001 = "0001";
    String EVENT_1916_SET10_0002 = "0002";
    String EVENT_1916_SET10_0003 = "0003";
    /**
     * EVENT_0400 is declared again as EVENT_0400_2 and EVENT_0400_3 further down, all holding
     * "0400".
     */
    String EVENT_0403 = "0403";
    String EVENT_0400 = "0400";
    String EVENT_0400_0003 = "0003";
    String EVENT_0400_0004 = "0004";
    String EVENT_0400_0005 = "0005";
    String EVENT_0400_0016 = "0016";
    /**
     * SET2 runs without gaps from 0001 to 0015, fifteen constants, while the plain 0400 labels
     * above are 0003 to 0005 and 0016.
     */
    String EVENT_0400_SET2_0001 = "0001";
    String EVENT_0400_SET2_0002 = "0002";
    String EVENT_0400_SET2_0003 = "0003";
    String EVENT_0400_SET2_0004 = "0004";
    String EVENT_0400_SET2_0005 = "0005";
    String EVENT_0400_SET2_0006 = "0006";
    String EVENT_0400_SET2_0007 = "0007";
    String EVENT_0400_SET2_0008 = "0008";
    String EVENT_0400_SET2_0009 = "0009";
    String EVENT_0400_SET2_0010 = "0010";
    String EVENT_0400_SET2_0011 = "0011";
    String EVENT_0400_SET2_0012 = "0012";
    String EVENT_0400_SET2_0013 = "0013";
    String EVENT_0400_SET2_0014 = "0014";
    String EVENT_0400_SET2_0015 = "0015";
    /**
     * EVENT_51401_2 further down holds the same "51401" with labels 0001, 0002 and 0004 to 0006;
     * this group holds 0003 and 0017.
     */
    String EVENT_51401 = "51401";
    String EVENT_51401_0003 = "0003";
    String EVENT_51401_0017 = "0017";
    /**
     * Labels 0001 to 0020 follow without a gap, twenty constants, so for n from 1 to 20
     * String.format("%04d", n) yields a value defined in this group.
     */
    String EVENT_50501 = "50501";
    String EVENT_50501_0001 = "0001";
    String EVENT_50501_0002 = "0002";
    String EVENT_50501_0003 = "0003";
    String EVENT_50501_0004 = "0004";
    String EVENT_50501_0005 = "0005";
    String EVENT_50501_0006 = "0006";
    String EVENT_50501_0007 = "0007";
    String EVENT_50501_0008 = "0008";
    String EVENT_50501_0009 = "0009";
    String EVENT_50501_0010 = "0010";
    String EVENT_50501_0011 = "0011";
    String EVENT_50501_0012 = "0012";
    String EVENT_50501_0013 = "0013";
    String EVENT_50501_0014 = "0014";
    String EVENT_50501_0015 = "0015";
    String EVENT_50501_0016 = "0016";
    String EVENT_50501_0017 = "0017";
    String EVENT_50501_0018 = "0018";
    String EVENT_50501_0019 = "0019";
    String EVENT_50501_0020 = "0020";
    String EVENT_50601 = "50601";
    String EVENT_50602 = "50602";
    String EVENT_50602_0001 = "0001";
    String EVENT_50602_0002 = "0002";
    String EVENT_50602_0003 = "0003";
    /**
     * Only label of SET2; it equals EVENT_50602_0001, so the SET is visible only in the name.
     */
    String EVENT_50602_SET2_0001 = "0001";
    String EVENT_50701 = "50701";
    String EVENT_50701_0001 = "0001";
    /**
     * Same value as EVENT_51401; together the two groups define labels 0001 to 0006 and 0017 under
     * one id string.
     */
    String EVENT_51401_2 = "51401";
    String EVENT_51401_2_0001 = "0001";
    String EVENT_51401_2_0002 = "0002";
    String EVENT_51401_2_0004 = "0004";
    String EVENT_51401_2_0005 = "0005";
    String EVENT_51401_2_0006 = "0006";
    String EVENT_51715 = "51715";
    String EVENT_51715_0003 = "0003";
    String EVENT_51716 = "51716";
    /**
     * The same id appears again as EVENT_50201_2 with labels 0007 to 0020 in steps that skip some
     * values; this group has 0002 and SET2 labels.
     */
    String EVENT_50201 = "50201";
    String EVENT_50201_0002 = "0002";
    String EVENT_50201_SET2_0001 = "0001";
    String EVENT_50201_SET2_0003 = "0003";
    String EVENT_50201_SET2_0004 = "0004";
    String EVENT_50201_SET2_0005 = "0005";
    String EVENT_50201_SET2_0006 = "0006";
    String EVENT_50201_SET2_0012 = "0012";
    String EVENT_50201_SET2_0013 = "0013";
    /**
     * Labels 0001 to 0010, ten in a row with no gap.
     */
    String EVENT_50202 = "50202";
    String EVENT_50202_0001 = "0001";
    String EVENT_50202_0002 = "0002";
    String EVENT_50202_0003 = "0003";
    String EVENT_50202_0004 = "0004";
    String EVENT_50202_0005 = "0005";
    String EVENT_50202_0006 = "0006";
    String EVENT_50202_0007 = "0007";
    String EVENT_50202_0008 = "0008";
    String EVENT_50202_0009 = "0009";
    String EVENT_50202_0010 = "0010";
    String EVENT_51403 = "51403";
    String EVENT_51403_0001 = "0001";
    String EVENT_0514 = "0514";
    String EVENT_0514_0001 = "0001";
    /**
     * From here many values are mixed-case words; String.equals is case-sensitive, so "Live" does
     * not match "live" or "LIVE".
     */
    String LIVE = "Live";
    String TAB_CLICK = "TabClick";
    String LIVE_NOTIFICATION = "LiveNotification";
    String LIVE_ROOM = "LiveRoom";
    String ACCESS_CHANNEL = "AccessChannel";
    String TOTAL_RESIDENCE_TIME = "TotalResidenceTime";
    String LIVE_RESIDENCE_TIME = "LiveResidenceTime";
    String HOME_SUCCEED = "HomeSucceed";
    String BANNER_CLICK = "BannerClick";
    String HOME_LIVE_MORE = "HomeLiveMore";
    String HOME_LIVE_CATEGORY = "HomeLiveCategory";
    String HOME_CATEGORY_BUTTON_CLICK = "HomeCategoryButtonClick";
    String HOME_CATEGORY_ITEM_CLICK = "HomeCategoryItemClick";
    String HOME_TITLE_BAR_ITEM_CLICK = "HomeTitleBarItemClick";
    String MOBILE_NO_REGISTER = "MobileNoRegister";
    String RESET_PASSWORD_SUCCEED = "ReSetPasswordSucceed";
    String LIVE_FLOWER_CLICK = "LiveFlowerClick";
    String LIVE_GIFT_CLICK = "LiveGiftClick";
    String LIVE_TEXT_CLICK = "LiveTextClick";
    String SEND_FLOWER_SUCCEED = "SendFlowerSucceed";
    String CHANNEL_MORE_SUB_CLICK = "ChannelMoreSubClick";
    String FREE_SCHEMA_IN = "FreeSchemaIn";
    String FREE_SCHEMA_TIME = "FreeSchemaTime";
    String FREE_SCHEMA_SPEAKER_SIZE = "FreeSchemaSpeakerSize";
    String SHENQU_TANMU_LIKE_CLICK = "ShenQuTanmuLikeClick";
    String CHANNEL_MENU = "ChannelMenu";
    String SHENQU_ZP_CLICK = "ShenQuZPClick";
    String SHENQU_PLAY_PAGE = "ShenQuPlayPage";
    String SHENQU_PLAY_SOURCE = "ShenQuPlaySource";
    String SHENQU_COMPLETE_PLAY = "ShenQuCompletePlay";
    String SHENQU_PAGE_TAG_CLICK = "ShenQuPageTagClick";
    /**
     * Numeric ids and word ids are interleaved, so a check that an id consists only of digits does
     * not hold across this interface.
     */
    String EVENT_0202 = "0202";
    String MY = "My";
    String SEARCH = "Search";
    String HOME_SCROLL = "HomeScroll";
    String EVENT_0210 = "0210";
    String SHENQU_DOWNLOAD_COMPLETE = "ShenQuDownLoadComplete";
    String SHENQU_BEGIN_DOWNLOAD = "ShenQuBeginDownLoad";
    String SHENQU_LOCAL_PLAY = "ShenQuLocalPlay";
    String IM_OPEN = "IMOpen";
    String SEND_FRIEND_MESSAGE = "SendFriendMessage";
    String SEND_GROUP_MESSAGE = "SendGroupMessage";
    String IN_CHAT_UI = "InChatUI";
    String PAY = "Pay";
    /**
     * MY_CHANNEL_2 and MY_CHANNEL_3 further down repeat this "MyChannel" value.
     */
    String MY_CHANNEL = "MyChannel";
    String EVENT_1931 = "1931";
    String EMPTY = "";
    String DISCOVERY = "DisCovery";
    /**
     * EVENT_0301_2 further down repeats "0301" and carries the 0002 label this group lacks.
     */
    String EVENT_0301 = "0301";
    String EVENT_0301_0001 = "0001";
    String EVENT_0301_0003 = "0003";
    String SHORT_CUT = "ShortCut";
    String SEC_LIST_GIFT = "SecListGift";
    String LIST_GIFT = "ListGift";
    String LAND_LIST_GIFT = "LandListGift";
    String CHANNEL_COMBO = "ChannelCombo";
    String OTHER_APP_TO_HOME = "OhterAppToHome";
    String OTHER_APP_TO_CHANNEL = "OhterAppToChannel";
    String PLUGINS = "Plugins";
    String IM_SEND_MESSAGE = "IMSendMessage";
    String CHANNEL_HEART = "ChannelHeart";
    String OPEN_NOBLE_PROPAGANDA = "OpenNoblePropaganda";
    String SEND_NOBLE_PROPAGANDA = "SendNoblePropaganda";
    String NOBLE_PAGE_SOURCE = "NoblePageSource";
    String TA_INFO = "TaInfo";
    String GUESS_JOY = "GuessJoy";
    /**
     * MY_TASKS_2 further down holds the same "MyTasks".
     */
    String MY_TASKS = "MyTasks";
    String AIR_TICKET = "AirTicket";
    String NICK_NAME_NUM = "NickNameNum";
    String TA_PRIVATE_CHAT = "TaPrivateChat";
    /**
     * EVENT_0400_2 below repeats EVENT_0400's "0400", and EVENT_0601_2 repeats "0601", so these
     * short ids are not unique by value.
     */
    String EVENT_0501 = "0501";
    String EVENT_0400_2 = "0400";
    String EVENT_0204 = "0204";
    String EVENT_0206 = "0206";
    String EVENT_0201 = "0201";
    String EVENT_0503 = "0503";
    String EVENT_0601 = "0601";
    String EVENT_0602 = "0602";
    /**
     * Same value as EVENT_0601 two lines up.
     */
    String EVENT_0601_2 = "0601";
    String EVENT_0603 = "0603";
    String EVENT_0604 = "0604";
    String EVENT_0605 = "0605";
    String EVENT_0606 = "0606";
    String EVENT_0607 = "0607";
    String EVENT_0608 = "0608";
    String EVENT_0609 = "0609";
    String EVENT_0610 = "0610";
    String EVENT_0611 = "0611";
    /**
     * Labels 0001 to 0011 are contiguous, then the group jumps to 0017.
     */
    String EVENT_50301 = "50301";
    String EVENT_50301_0001 = "0001";
    String EVENT_50301_0002 = "0002";
    String EVENT_50301_0003 = "0003";
    String EVENT_50301_0004 = "0004";
    String EVENT_50301_0005 = "0005";
    String EVENT_50301_0006 = "0006";
    String EVENT_50301_0007 = "0007";
    String EVENT_50301_0008 = "0008";
    String EVENT_50301_0009 = "0009";
    String EVENT_50301_0010 = "0010";
    String EVENT_50301_0011 = "0011";
    String EVENT_50301_0017 = "0017";
    /**
     * The five-digit ids in this run are not in numeric order (50308 is declared before 50306), so
     * scan by value rather than by position when looking for one.
     */
    String EVENT_50304 = "50304";
    String EVENT_50305 = "50305";
    String EVENT_50308 = "50308";
    String EVENT_50306 = "50306";
    String EVENT_50307 = "50307";
    String EVENT_50310 = "50310";
    String EVENT_50312 = "50312";
    String EVENT_50311 = "50311";
    String EVENT_50309 = "50309";
    /**
     * This group has fourteen SET-numbered subgroups in its names, mixing four-digit labels with
     * keyN values; several SETs contain just one constant.
     */
    String EVENT_50313 = "50313";
    String EVENT_50313_0002 = "0002";
    String EVENT_50313_SET2_0001 = "0001";
    String EVENT_50313_SET3_0001 = "0001";
    String EVENT_50313_SET3_0002 = "0002";
    String EVENT_50313_SET3_0003 = "0003";
    String EVENT_50313_SET3_0004 = "0004";
    String EVENT_50313_SET4_0001 = "0001";
    String EVENT_50313_SET4_0008 = "0008";
    String EVENT_50313_SET5_0002 = "0002";
    String EVENT_50313_SET5_0003 = "0003";
    String EVENT_50313_SET5_0004 = "0004";
    String EVENT_50313_SET5_0005 = "0005";
    /**
     * "key1" here equals EVENT_10001_KEY1 and the other key1 constants; only the accompanying id
     * separates them.
     */
    String EVENT_50313_SET5_KEY1 = "key1";
    String EVENT_50313_SET6_0001 = "0001";
    String EVENT_50313_SET6_0003 = "0003";
    String EVENT_50313_SET6_0004 = "0004";
    String EVENT_50313_SET7_0002 = "0002";
    String EVENT_50313_SET7_0005 = "0005";
    String EVENT_50313_SET8_0001 = "0001";
    String EVENT_50313_SET9_0001 = "0001";
    String EVENT_50313_SET10_0001 = "0001";
    String EVENT_50313_SET10_0002 = "0002";
    String EVENT_50313_SET10_0003 = "0003";
    String EVENT_50313_SET11_0002 = "0002";
    String EVENT_50313_SET11_0006 = "0006";
    String EVENT_50313_SET11_0007 = "0007";
    String EVENT_50313_SET11_0009 = "0009";
    /**
     * SET12 pairs one label with one key; SET13 and SET14 just below hold keys, and SET14 ends
     * with a label again.
     */
    String EVENT_50313_SET12_0009 = "0009";
    String EVENT_50313_SET12_KEY1 = "key1";
    String EVENT_50313_SET13_KEY1 = "key1";
    String EVENT_50313_SET13_KEY2 = "key2";
    String EVENT_50313_SET14_KEY1 = "key1";
    String EVENT_50313_SET14_KEY2 = "key2";
    String EVENT_50313_SET14_KEY3 = "key3";
    String EVENT_50313_SET14_0001 = "0001";
    /**
     * Ids in this run carry no label constants of their own; their names are the id with an EVENT_
     * prefix.
     */
    String EVENT_0101 = "0101";
    String EVENT_0701 = "0701";
    String EVENT_0801 = "0801";
    String EVENT_0504 = "0504";
    String EVENT_0505 = "0505";
    String EVENT_0901 = "0901";
    String EVENT_0506 = "0506";
    String EVENT_0203 = "0203";
    String EVENT_1110 = "1110";
    String EVENT_1100 = "1100";
    String EVENT_1101 = "1101";
    String EVENT_1104 = "1104";
    String EVENT_1105 = "1105";
    String EVENT_1106 = "1106";
    String EVENT_1107 = "1107";
    String EVENT_1108 = "1108";
    String EVENT_1109 = "1109";
    String EVENT_1113 = "1113";
    String EVENT_1001 = "1001";
    String EVENT_1111 = "1111";
    String EVENT_1112 = "1112";
    String EVENT_1114 = "1114";
    String EVENT_1115 = "1115";
    String EVENT_1118 = "1118";
    String EVENT_1120 = "1120";
    String EVENT_1123 = "1123";
    /**
     * Labels 0001 to 0003; EVENT_1803 and EVENT_1804 follow the same naming but are declared
     * elsewhere in the file.
     */
    String EVENT_1802 = "1802";
    String EVENT_1802_0001 = "0001";
    String EVENT_1802_0002 = "0002";
    String EVENT_1802_0003 = "0003";
    String EVENT_0205 = "0205";
    String EVENT_0207 = "0207";
    String EVENT_1301 = "1301";
    String EVENT_1302 = "1302";
    String EVENT_1303 = "1303";
    String EVENT_1401 = "1401";
    String EVENT_1402 = "1402";
    String EVENT_0401 = "0401";
    String EVENT_0402 = "0402";
    String EVENT_0208 = "0208";
    String EVENT_0209 = "0209";
    String EVENT_1102 = "1102";
    String EVENT_1004 = "1004";
    String EVENT_0509 = "0509";
    String EVENT_0903 = "0903";
    String EVENT_1202 = "1202";
    String EVENT_1202_0001 = "0001";
    String EVENT_1202_0002 = "0002";
    String EVENT_1202_0003 = "0003";
    String EVENT_51201 = "51201";
    /**
     * The word-valued ids here are compared as exact strings, and PUSH_OPEN_SUCCEED below is the
     * only one of them with its own label groups.
     */
    String M_PUSH_RECEIVE_SUCCEED = "MPushReceiveSucceed";
    String PUSH_RECEIVE_SUCCEED = "PushReceiveSucceed";
    String PUSH_OPEN_SUCCEED = "PushOpenSucceed";
    /**
     * PUSH_OPEN_SUCCEED has plain, SET2 and SET3 labels, and PUSH_OPEN_SUCCEED_0001, SET2_0001 and
     * SET3_0001 are all "0001".
     */
    String PUSH_OPEN_SUCCEED_0001 = "0001";
    String PUSH_OPEN_SUCCEED_0002 = "0002";
    String PUSH_OPEN_SUCCEED_SET2_0001 = "0001";
    String PUSH_OPEN_SUCCEED_SET2_0002 = "0002";
    String PUSH_OPEN_SUCCEED_SET3_0001 = "0001";
    String PUSH_OPEN_SUCCEED_SET3_0002 = "0002";
    String PUSH_OPEN_SUCCEED_SET3_0003 = "0003";
    String LIVE_PLAY = "LivePlay";
    String LIVE_RANDOM = "LiveRandom";
    String TAB_LIVE = "TabLive";
    String TAB_DISCOVER = "TabDiscover";
    String TAB_SHENQU = "TabShenQu";
    String TAB_USER = "TabUser";
    /**
     * The value contains an underscore; if split on "_", "Button_1" gives the two parts "Button"
     * and "1".
     */
    String BUTTON_1 = "Button_1";
    String BUTTON_2 = "Button_2";
    String BUTTON_2_0001 = "0001";
    String BUTTON_2_0002 = "0002";
    String IM = "IM";
    String LIVE_NOTICE = "LiveNotice";
    String ACTIVITIES = "Activities";
    /**
     * Labels 0001 to 0009, nine in a row.
     */
    String LIVE_PREVIEW_AUDIENCE = "LivePreviewAudience";
    String LIVE_PREVIEW_AUDIENCE_0001 = "0001";
    String LIVE_PREVIEW_AUDIENCE_0002 = "0002";
    String LIVE_PREVIEW_AUDIENCE_0003 = "0003";
    String LIVE_PREVIEW_AUDIENCE_0004 = "0004";
    String LIVE_PREVIEW_AUDIENCE_0005 = "0005";
    String LIVE_PREVIEW_AUDIENCE_0006 = "0006";
    String LIVE_PREVIEW_AUDIENCE_0007 = "0007";
    String LIVE_PREVIEW_AUDIENCE_0008 = "0008";
    String LIVE_PREVIEW_AUDIENCE_0009 = "0009";
    /**
     * LOVE_2 further down holds the same "Love", so the two are interchangeable by value.
     */
    String LOVE = "Love";
    String MUTE = "Mute";
    String SHARE_SUCCEED = "ShareSucceed";
    String AV_SWITCH = "AvSwitch";
    String FULL_SCREEN = "FullScreen";
    String OPUS_TAB = "OpusTab";
    String ONLINE_TAB = "OnLineTab";
    String LIST_TAB = "ListTab";
    String LANDSCAPE_GIFT_ICON = "LandscapeGiftIcon";
    String NOT_TIPS = "NotTips";
    String HOT = "Hot";
    String ATTENTION = "Attention";
    String SHARE = "Share";
    String ZAN = "Zan";
    String TANMU_ZAN = "TanmuZan";
    /**
     * Equal to LOVE; == between them is true because identical literals are interned.
     */
    String LOVE_2 = "Love";
    String COMMENT = "Comment";
    String BARRAGE_CLICK = "BarrageClick";
    String NEXT_SONG = "NextSong";
    String ATTENTION_VALID = "AttentionValid";
    /**
     * A word id with two four-digit labels, the same pattern the numeric ids use.
     */
    String PLAY = "Play";
    String PLAY_0001 = "0001";
    String PLAY_0002 = "0002";
    String MY_CORE = "MyCore";
    /**
     * MY_CHANNEL, MY_CHANNEL_2 and MY_CHANNEL_3 all hold "MyChannel".
     */
    String MY_CHANNEL_2 = "MyChannel";
    String MY_SHENQU = "MyShenQu";
    String MY_TASKS_2 = "MyTasks";
    String SIGN_IN = "SignIn";
    String MY_CHANNEL_3 = "MyChannel";
    String MY_FAVOR = "MyFavor";
    String RECENTLY = "Recently";
    String NOT_SUFFICIENT_FUNDS = "NotSufficientFunds";
    String GIFT = "Gift";
    /**
     * The only value in this block that starts with a lowercase letter; equals would not match
     * "Voucher".
     */
    String VOUCHER = "voucher";
    /**
     * The value ends in a colon, so a number appended directly follows it: AMOUNT + 100 gives
     * "Amount:100", and MODE + 2 gives "Mode:2".
     */
    String AMOUNT = "Amount:";
    String MODE = "Mode:";
    String PAY_CONFIRM = "PayConfirm";
    String PAY_SUCCEED = "PaySucceed";
    String PAY_FAILURE = "PayFailure";
    String NEWS = "News";
    String FORUMS = "Forums";
    String MEMBERS = "Members";
    /**
     * The String twin of the int EVENT_10001; Integer.parseInt(EVENT_10001_2) equals EVENT_10001,
     * but the two are not interchangeable as arguments.
     */
    String EVENT_10001_2 = "10001";
    String EVENT_10002 = "10002";
    String EVENT_10003 = "10003";
    String SEC_LIST = "SecList";
    String FAILURE_TEMPLATE = "FailureTemplate";
    String FAILURE_OTHER = "FailureOther";
    /**
     * This run of ten constants (GIFT_WINDOW to FAILURE_PREFIX) is repeated twice below with _2
     * and _3 suffixes, and each pair across the three runs holds an identical value.
     */
    String GIFT_WINDOW = "GiftWindow";
    String SELECT_GIFT = "SelectGift";
    String NUMBER = "Number";
    String SEND = "Send";
    String DRAG = "Drag";
    String CONFIRM = "Confirm";
    String SUCCEED = "Succeed";
    String FAILURE_NO_SELECT = "FailureNoSelect";
    String FAILURE_NOT_SUFFICIENT_FUNDS = "FailureNotSufficientFunds";
    /**
     * The value ends in an underscore, so appending a reason code directly gives a single token:
     * FAILURE_PREFIX + 3 is "Failure_3".
     */
    String FAILURE_PREFIX = "Failure_";
    /**
     * Second of three identical runs; GIFT_WINDOW_2 equals GIFT_WINDOW.
     */
    String GIFT_WINDOW_2 = "GiftWindow";
    String SELECT_GIFT_2 = "SelectGift";
    String NUMBER_2 = "Number";
    String SEND_2 = "Send";
    String DRAG_2 = "Drag";
    String CONFIRM_2 = "Confirm";
    String SUCCEED_2 = "Succeed";
    String FAILURE_NO_SELECT_2 = "FailureNoSelect";
    String FAILURE_NOT_SUFFICIENT_FUNDS_2 = "FailureNotSufficientFunds";
    String FAILURE_PREFIX_2 = "Failure_";
    /**
     * Third identical run; each constant here equals its unsuffixed counterpart above.
     */
    String GIFT_WINDOW_3 = "GiftWindow";
    String SELECT_GIFT_3 = "SelectGift";
    String NUMBER_3 = "Number";
    String SEND_3 = "Send";
    String DRAG_3 = "Drag";
    String CONFIRM_3 = "Confirm";
    String SUCCEED_3 = "Succeed";
    String FAILURE_NO_SELECT_3 = "FailureNoSelect";
    String FAILURE_NOT_SUFFICIENT_FUNDS_3 = "FailureNotSufficientFunds";
    String FAILURE_PREFIX_3 = "Failure_";
    String COMBO_SHOW = "ComboShow";
    String COMBO_CLICK = "ComboClick";
    String COMBO_SUCCEED = "ComboSucceed";
    /**
     * Like AMOUNT, these values end in a colon so a value can follow directly, for example
     * GIFT_NUM + 10 gives "GiftNum:10".
     */
    String GIFT_NAME = "GiftName:";
    String GIFT_NUM = "GiftNum:";
    String GIFT_GROUP = "GiftGroup:";
    String COMBO_NUM = "ComboNum:";
    /**
     * The LAND_ constants mirror COMBO_SHOW to COMBO_NUM above with a "Land" prefix in the value
     * as well, so "LandComboShow" never equals "ComboShow".
     */
    String LAND_COMBO_SHOW = "LandComboShow";
    String LAND_COMBO_CLICK = "LandComboClick";
    String LAND_COMBO_SUCCEED = "LandComboSucceed";
    String LAND_GIFT_NAME = "LandGiftName:";
    String LAND_GIFT_NUM = "LandGiftNum:";
    String LAND_GIFT_GROUP = "LandGiftGroup:";
    String LAND_COMBO_NUM = "LandComboNum:";
    String VOTE = "Vote";
    String UN_LOGIN = "UnLogin";
    String TIME_OUT = "TimeOut";
    /**
     * SEND, SEND_2, SEND_3, SEND_4, SEND_5 and SEND_6 all hold "Send", six names for one value.
     */
    String SEND_4 = "Send";
    String ATTENTION_2 = "Attention";
    String TO_HEART = "ToHeart";
    String I_KNOW_CLICK = "IKnowClick";
    String LOW_KNIGHTHOOD = "LowKnighthood";
    String FINISH_NUMBER = "FinishNumber";
    String NO_NETWORK = "NoNetWork";
    String NO_LIVE = "NoLive";
    String RESIDUE_DEGREE = "ResidueDegree";
    String CLICK_PROPAGANDA = "ClickPropaganda";
    /**
     * Same "Succeed" value as SUCCEED, SUCCEED_2 and SUCCEED_3.
     */
    String SUCCEED_4 = "Succeed";
    String NO_NETWORK_2 = "NoNetWork";
    String FINISH_NUMBER_2 = "FinishNumber";
    /**
     * The value contains a period; String.split and String.matches read their argument as a
     * regular expression where "." matches any character, so Pattern.quote is needed to match it
     * literally.
     */
    String OVER_NUM_AD = "OverNum.AD";
    String FORBID_PROPAGANDA = "ForbidPropaganda";
    String TA_ATTENTION = "TaAtention";
    String TA_SHENQU = "TaShenQu";
    String CLICK_ANCHOR = "ClickAnchor";
    String CLOSE = "Close";
    String CHANNEL_MENU_TICKET = "ChannelMenuTicket";
    String SEND_5 = "Send";
    /**
     * CLICK_2 a few lines down repeats the same "Click".
     */
    String CLICK = "Click";
    String ADD_FRIEND = "AddFriend";
    String ADD_GROUP = "AddGroup";
    String JOIN_CHANNEL = "JoinChannel";
    String COPY = "Copy";
    String CLICK_2 = "Click";
    String ICON = "Icon";
    String INFORM = "Inform";
    String SEND_6 = "Send";
    /**
     * SEND_6 labels skip 0002: the group defines 0001 and 0003 to 0006.
     */
    String SEND_6_0001 = "0001";
    String SEND_6_0003 = "0003";
    String SEND_6_0004 = "0004";
    String SEND_6_0005 = "0005";
    String SEND_6_0006 = "0006";
    String SEND_HEART = "SendHeart";
    String WATCH_5_MIN = "Watch5Min";
    /**
     * SEND_GIFT carries the most SET-numbered subgroups in its block (SET2 to SET30 in the names);
     * the label values recur across SETs, so the id alone does not select a subgroup.
     */
    String SEND_GIFT = "SendGift";
    String SEND_GIFT_0001 = "0001";
    String SEND_GIFT_0002 = "0002";
    String SEND_GIFT_0003 = "0003";
    String SEND_GIFT_0004 = "0004";
    String SEND_GIFT_0005 = "0005";
    String SEND_GIFT_0011 = "0011";
    String SEND_GIFT_0015 = "0015";
    String SEND_GIFT_0016 = "0016";
    String SEND_GIFT_SET2_0001 = "0001";
    String SEND_GIFT_SET2_0002 = "0002";
    String SEND_GIFT_SET2_0003 = "0003";
    String SEND_GIFT_SET2_0004 = "0004";
    String SEND_GIFT_SET2_0008 = "0008";
    String SEND_GIFT_SET2_0012 = "0012";
    String SEND_GIFT_SET2_0013 = "0013";
    String SEND_GIFT_SET3_0001 = "0001";
    String SEND_GIFT_SET3_0004 = "0004";
    String SEND_GIFT_SET4_0002 = "0002";
    String SEND_GIFT_SET4_0003 = "0003";
    String SEND_GIFT_SET5_0003 = "0003";
    String SEND_GIFT_SET6_0001 = "0001";
    String SEND_GIFT_SET6_0002 = "0002";
    String SEND_GIFT_SET6_0003 = "0003";
    String SEND_GIFT_SET6_0004 = "0004";
    String SEND_GIFT_SET6_0005 = "0005";
    String SEND_GIFT_SET6_0006 = "0006";
    String SEND_GIFT_SET6_0007 = "0007";
    /**
     * SET7 to SET9 use two-digit labels, "01" to "09"; "01" does not equal "0001", so a four-digit
     * label built from the same number does not match these.
     */
    String SEND_GIFT_SET7_01 = "01";
    String SEND_GIFT_SET7_02 = "02";
    String SEND_GIFT_SET7_03 = "03";
    String SEND_GIFT_SET7_04 = "04";
    String SEND_GIFT_SET7_05 = "05";
    String SEND_GIFT_SET7_06 = "06";
    String SEND_GIFT_SET7_07 = "07";
    String SEND_GIFT_SET7_08 = "08";
    String SEND_GIFT_SET7_09 = "09";
    String SEND_GIFT_SET8_01 = "01";
    String SEND_GIFT_SET8_02 = "02";
    String SEND_GIFT_SET8_03 = "03";
    String SEND_GIFT_SET9_01 = "01";
    String SEND_GIFT_SET9_02 = "02";
    String SEND_GIFT_SET10_0001 = "0001";
    String SEND_GIFT_SET10_0002 = "0002";
    String SEND_GIFT_SET10_0003 = "0003";
    String SEND_GIFT_SET11_0001 = "0001";
    String SEND_GIFT_SET11_0002 = "0002";
    String SEND_GIFT_SET11_0003 = "0003";
    String SEND_GIFT_SET11_0004 = "0004";
    String SEND_GIFT_SET11_0005 = "0005";
    String SEND_GIFT_SET11_0006 = "0006";
    String SEND_GIFT_SET11_0007 = "0007";
    String SEND_GIFT_SET11_0009 = "0009";
    String SEND_GIFT_SET11_0012 = "0012";
    String SEND_GIFT_SET11_0013 = "0013";
    String SEND_GIFT_SET11_0014 = "0014";
    String SEND_GIFT_SET11_0015 = "0015";
    String SEND_GIFT_SET11_0016 = "0016";
    String SEND_GIFT_SET11_0017 = "0017";
    String SEND_GIFT_SET11_0018 = "0018";
    String SEND_GIFT_SET11_0019 = "0019";
    String SEND_GIFT_SET11_0020 = "0020";
    /**
     * SET12 holds a single constant, "0014", equal in value to SEND_GIFT_SET11_0014 above it.
     */
    String SEND_GIFT_SET12_0014 = "0014";
    String SEND_GIFT_SET13_0013 = "0013";
    String SEND_GIFT_SET13_0014 = "0014";
    String SEND_GIFT_SET13_0015 = "0015";
    String SEND_GIFT_SET13_0016 = "0016";
    String SEND_GIFT_SET13_0017 = "0017";
    String SEND_GIFT_SET13_0018 = "0018";
    String SEND_GIFT_SET13_0019 = "0019";
    String SEND_GIFT_SET13_0020 = "0020";
    String SEND_GIFT_SET14_0001 = "0001";
    String SEND_GIFT_SET14_0002 = "0002";
    String SEND_GIFT_SET14_0003 = "0003";
    String SEND_GIFT_SET14_0004 = "0004";
    String SEND_GIFT_SET14_0005 = "0005";
    String SEND_GIFT_SET15_0001 = "0001";
    String SEND_GIFT_SET15_0002 = "0002";
    String SEND_GIFT_SET16_0001 = "0001";
    String SEND_GIFT_SET16_0002 = "0002";
    String SEND_GIFT_SET17_0001 = "0001";
    String SEND_GIFT_SET17_0002 = "0002";
    String SEND_GIFT_SET17_0003 = "0003";
    String SEND_GIFT_SET18_0001 = "0001";
    String SEND_GIFT_SET18_0002 = "0002";
    String SEND_GIFT_SET18_0003 = "0003";
    String SEND_GIFT_SET19_0001 = "0001";
    String SEND_GIFT_SET19_0002 = "0002";
    String SEND_GIFT_SET19_0003 = "0003";
    String SEND_GIFT_SET19_0004 = "0004";
    String SEND_GIFT_SET20_0001 = "0001";
    String SEND_GIFT_SET20_0002 = "0002";
    String SEND_GIFT_SET20_0003 = "0003";
    String SEND_GIFT_SET20_0004 = "0004";
    String SEND_GIFT_SET20_0005 = "0005";
    String SEND_GIFT_SET20_0006 = "0006";
    String SEND_GIFT_SET20_0007 = "0007";
    String SEND_GIFT_SET21_0001 = "0001";
    String SEND_GIFT_SET21_0002 = "0002";
    String SEND_GIFT_SET21_0003 = "0003";
    String SEND_GIFT_SET21_0004 = "0004";
    String SEND_GIFT_SET21_0005 = "0005";
    String SEND_GIFT_SET22_0001 = "0001";
    String SEND_GIFT_SET22_0002 = "0002";
    String SEND_GIFT_SET22_0003 = "0003";
    String SEND_GIFT_SET23_0001 = "0001";
    String SEND_GIFT_SET23_0002 = "0002";
    String SEND_GIFT_SET23_0003 = "0003";
    String SEND_GIFT_SET23_0004 = "0004";
    String SEND_GIFT_SET23_0005 = "0005";
    String SEND_GIFT_SET24_0001 = "0001";
    String SEND_GIFT_SET24_0002 = "0002";
    String SEND_GIFT_SET24_0003 = "0003";
    String SEND_GIFT_SET25_0001 = "0001";
    String SEND_GIFT_SET25_0002 = "0002";
    String SEND_GIFT_SET25_0003 = "0003";
    String SEND_GIFT_SET25_0004 = "0004";
    String SEND_GIFT_SET26_0001 = "0001";
    /**
     * SET27 runs from 0001 to 0022 without a gap, twenty-two constants.
     */
    String SEND_GIFT_SET27_0001 = "0001";
    String SEND_GIFT_SET27_0002 = "0002";
    String SEND_GIFT_SET27_0003 = "0003";
    String SEND_GIFT_SET27_0004 = "0004";
    String SEND_GIFT_SET27_0005 = "0005";
    String SEND_GIFT_SET27_0006 = "0006";
    String SEND_GIFT_SET27_0007 = "0007";
    String SEND_GIFT_SET27_0008 = "0008";
    String SEND_GIFT_SET27_0009 = "0009";
    String SEND_GIFT_SET27_0010 = "0010";
    String SEND_GIFT_SET27_0011 = "0011";
    String SEND_GIFT_SET27_0012 = "0012";
    String SEND_GIFT_SET27_0013 = "0013";
    String SEND_GIFT_SET27_0014 = "0014";
    String SEND_GIFT_SET27_0015 = "0015";
    String SEND_GIFT_SET27_0016 = "0016";
    String SEND_GIFT_SET27_0017 = "0017";
    String SEND_GIFT_SET27_0018 = "0018";
    String SEND_GIFT_SET27_0019 = "0019";
    String SEND_GIFT_SET27_0020 = "0020";
    String SEND_GIFT_SET27_0021 = "0021";
    String SEND_GIFT_SET27_0022 = "0022";
    String SEND_GIFT_SET28_0001 = "0001";
    String SEND_GIFT_SET29_0001 = "0001";
    String SEND_GIFT_SET29_0002 = "0002";
    String SEND_GIFT_SET29_0003 = "0003";
    String SEND_GIFT_SET29_0004 = "0004";
    /**
     * SET30 is the longest run in this block: 0001 to 0025, twenty-five constants.
     */
    String SEND_GIFT_SET30_0001 = "0001";
    String SEND_GIFT_SET30_0002 = "0002";
    String SEND_GIFT_SET30_0003 = "0003";
    String SEND_GIFT_SET30_0004 = "0004";
    String SEND_GIFT_SET30_0005 = "0005";
    String SEND_GIFT_SET30_0006 = "0006";
    String SEND_GIFT_SET30_0007 = "0007";
    String SEND_GIFT_SET30_0008 = "0008";
    String SEND_GIFT_SET30_0009 = "0009";
    String SEND_GIFT_SET30_0010 = "0010";
    String SEND_GIFT_SET30_0011 = "0011";
    String SEND_GIFT_SET30_0012 = "0012";
    String SEND_GIFT_SET30_0013 = "0013";
    String SEND_GIFT_SET30_0014 = "0014";
    String SEND_GIFT_SET30_0015 = "0015";
    String SEND_GIFT_SET30_0016 = "0016";
    String SEND_GIFT_SET30_0017 = "0017";
    String SEND_GIFT_SET30_0018 = "0018";
    String SEND_GIFT_SET30_0019 = "0019";
    String SEND_GIFT_SET30_0020 = "0020";
    String SEND_GIFT_SET30_0021 = "0021";
    String SEND_GIFT_SET30_0022 = "0022";
    String SEND_GIFT_SET30_0023 = "0023";
    String SEND_GIFT_SET30_0024 = "0024";
    String SEND_GIFT_SET30_0025 = "0025";
    String EVENT_55301 = "55301";
    String EVENT_55301_0003 = "0003";
    String EVENT_1117 = "1117";
    String EVENT_1117_0001 = "0001";
    String EVENT_1117_0002 = "0002";
    String EVENT_1117_0003 = "0003";
    String EVENT_1117_0004 = "0004";
    String EVENT_1117_0005 = "0005";
    String EVENT_1119 = "1119";
    String EVENT_1119_0001 = "0001";
    String EVENT_1119_0002 = "0002";
    String EVENT_1119_0003 = "0003";
    String EVENT_1119_0004 = "0004";
    /**
     * This id has the widest spread of subgroups in its area, SET2 to SET17; SET3 holds 0001 to
     * 0017 and SET13 holds 0001 to 0024 without gaps.
     */
    String EVENT_1122 = "1122";
    String EVENT_1122_0001 = "0001";
    String EVENT_1122_0002 = "0002";
    String EVENT_1122_SET2_0001 = "0001";
    String EVENT_1122_SET2_0002 = "0002";
    String EVENT_1122_SET2_0003 = "0003";
    String EVENT_1122_SET3_0001 = "0001";
    String EVENT_1122_SET3_0002 = "0002";
    String EVENT_1122_SET3_0003 = "0003";
    String EVENT_1122_SET3_0004 = "0004";
    String EVENT_1122_SET3_0005 = "0005";
    String EVENT_1122_SET3_0006 = "0006";
    String EVENT_1122_SET3_0007 = "0007";
    String EVENT_1122_SET3_0008 = "0008";
    String EVENT_1122_SET3_0009 = "0009";
    String EVENT_1122_SET3_0010 = "0010";
    String EVENT_1122_SET3_0011 = "0011";
    String EVENT_1122_SET3_0012 = "0012";
    String EVENT_1122_SET3_0013 = "0013";
    String EVENT_1122_SET3_0014 = "0014";
    String EVENT_1122_SET3_0015 = "0015";
    String EVENT_1122_SET3_0016 = "0016";
    String EVENT_1122_SET3_0017 = "0017";
    String EVENT_1122_SET4_0001 = "0001";
    String EVENT_1122_SET5_0001 = "0001";
    String EVENT_1122_SET5_0002 = "0002";
    String EVENT_1122_SET5_0003 = "0003";
    String EVENT_1122_SET5_0004 = "0004";
    String EVENT_1122_SET5_0005 = "0005";
    String EVENT_1122_SET5_0006 = "0006";
    String EVENT_1122_SET6_0001 = "0001";
    String EVENT_1122_SET6_0002 = "0002";
    String EVENT_1122_SET6_0003 = "0003";
    String EVENT_1122_SET7_0001 = "0001";
    String EVENT_1122_SET7_0002 = "0002";
    String EVENT_1122_SET7_0003 = "0003";
    String EVENT_1122_SET7_0004 = "0004";
    String EVENT_1122_SET7_0005 = "0005";
    String EVENT_1122_SET8_0001 = "0001";
    String EVENT_1122_SET8_0002 = "0002";
    String EVENT_1122_SET8_0003 = "0003";
    String EVENT_1122_SET9_0001 = "0001";
    String EVENT_1122_SET9_0002 = "0002";
    String EVENT_1122_SET9_0003 = "0003";
    String EVENT_1122_SET9_0004 = "0004";
    /**
     * SET10 defines only 0002, and SET11 below defines 0001 and 0003, so neither SET forms a
     * contiguous run.
     */
    String EVENT_1122_SET10_0002 = "0002";
    String EVENT_1122_SET11_0001 = "0001";
    String EVENT_1122_SET11_0003 = "0003";
    String EVENT_1122_SET12_0001 = "0001";
    String EVENT_1122_SET12_0002 = "0002";
    String EVENT_1122_SET12_0003 = "0003";
    String EVENT_1122_SET12_0004 = "0004";
    String EVENT_1122_SET12_0005 = "0005";
    String EVENT_1122_SET12_0013 = "0013";
    /**
     * SET13 covers 0001 to 0024, twenty-four constants in a row.
     */
    String EVENT_1122_SET13_0001 = "0001";
    String EVENT_1122_SET13_0002 = "0002";
    String EVENT_1122_SET13_0003 = "0003";
    String EVENT_1122_SET13_0004 = "0004";
    String EVENT_1122_SET13_0005 = "0005";
    String EVENT_1122_SET13_0006 = "0006";
    String EVENT_1122_SET13_0007 = "0007";
    String EVENT_1122_SET13_0008 = "0008";
    String EVENT_1122_SET13_0009 = "0009";
    String EVENT_1122_SET13_0010 = "0010";
    String EVENT_1122_SET13_0011 = "0011";
    String EVENT_1122_SET13_0012 = "0012";
    String EVENT_1122_SET13_0013 = "0013";
    String EVENT_1122_SET13_0014 = "0014";
    String EVENT_1122_SET13_0015 = "0015";
    String EVENT_1122_SET13_0016 = "0016";
    String EVENT_1122_SET13_0017 = "0017";
    String EVENT_1122_SET13_0018 = "0018";
    String EVENT_1122_SET13_0019 = "0019";
    String EVENT_1122_SET13_0020 = "0020";
    String EVENT_1122_SET13_0021 = "0021";
    String EVENT_1122_SET13_0022 = "0022";
    String EVENT_1122_SET13_0023 = "0023";
    String EVENT_1122_SET13_0024 = "0024";
    String EVENT_1122_SET14_0001 = "0001";
    String EVENT_1122_SET14_0002 = "0002";
    String EVENT_1122_SET14_0003 = "0003";
    String EVENT_1122_SET15_0001 = "0001";
    String EVENT_1122_SET15_0002 = "0002";
    String EVENT_1122_SET15_0003 = "0003";
    String EVENT_1122_SET15_0004 = "0004";
    String EVENT_1122_SET15_0005 = "0005";
    String EVENT_1122_SET15_0006 = "0006";
    String EVENT_1122_SET15_0007 = "0007";
    String EVENT_1122_SET15_0008 = "0008";
    String EVENT_1122_SET15_0009 = "0009";
    String EVENT_1122_SET15_0010 = "0010";
    String EVENT_1122_SET15_0011 = "0011";
    String EVENT_1122_SET16_0001 = "0001";
    String EVENT_1122_SET16_0002 = "0002";
    String EVENT_1122_SET17_0001 = "0001";
    String EVENT_1122_SET17_0002 = "0002";
    String EVENT_1122_SET17_0003 = "0003";
    String EVENT_1122_SET17_0004 = "0004";
    String EVENT_1122_SET17_0005 = "0005";
    String EVENT_1122_SET17_0006 = "0006";
    String EVENT_1122_SET17_0007 = "0007";
    String EVENT_1122_SET17_0008 = "0008";
    String EVENT_1122_SET17_0009 = "0009";
    String EVENT_1122_SET17_0010 = "0010";
    String EVENT_1122_SET17_0011 = "0011";
    String EVENT_1122_SET17_0012 = "0012";
    /**
     * SET2 covers 0001 to 0015 without a gap, while SET3 holds only 0007 and 0008, equal in value
     * to SET2_0007 and SET2_0008.
     */
    String EVENT_1103 = "1103";
    String EVENT_1103_0001 = "0001";
    String EVENT_1103_0002 = "0002";
    String EVENT_1103_0003 = "0003";
    String EVENT_1103_0004 = "0004";
    String EVENT_1103_0005 = "0005";
    String EVENT_1103_SET2_0001 = "0001";
    String EVENT_1103_SET2_0002 = "0002";
    String EVENT_1103_SET2_0003 = "0003";
    String EVENT_1103_SET2_0004 = "0004";
    String EVENT_1103_SET2_0005 = "0005";
    String EVENT_1103_SET2_0006 = "0006";
    String EVENT_1103_SET2_0007 = "0007";
    String EVENT_1103_SET2_0008 = "0008";
    String EVENT_1103_SET2_0009 = "0009";
    String EVENT_1103_SET2_0010 = "0010";
    String EVENT_1103_SET2_0011 = "0011";
    String EVENT_1103_SET2_0012 = "0012";
    String EVENT_1103_SET2_0013 = "0013";
    String EVENT_1103_SET2_0014 = "0014";
    String EVENT_1103_SET2_0015 = "0015";
    String EVENT_1103_SET3_0007 = "0007";
    String EVENT_1103_SET3_0008 = "0008";
    /**
     * The id "1701" is declared three times, here and as EVENT_1701_2 and EVENT_1701_3 further
     * down, each with its own labels; together they define 0001 and 0003 to 0010.
     */
    String EVENT_1701 = "1701";
    String EVENT_1701_0009 = "0009";
    /**
     * Four subgroups with labels restarting at 0001 in each; EVENT_1005_0001, SET2_0001, SET3_0001
     * and SET4_0001 are all "0001".
     */
    String EVENT_1005 = "1005";
    String EVENT_1005_0001 = "0001";
    String EVENT_1005_0002 = "0002";
    String EVENT_1005_0003 = "0003";
    String EVENT_1005_SET2_0001 = "0001";
    String EVENT_1005_SET2_0002 = "0002";
    String EVENT_1005_SET2_0003 = "0003";
    String EVENT_1005_SET3_0001 = "0001";
    String EVENT_1005_SET3_0002 = "0002";
    String EVENT_1005_SET3_0003 = "0003";
    String EVENT_1005_SET3_0004 = "0004";
    String EVENT_1005_SET4_0001 = "0001";
    String EVENT_1005_SET4_0002 = "0002";
    /**
     * These sixteen values are lowercase words without digits, unlike the numeric ids; equals
     * would not match a capitalised form such as "Pulllog".
     */
    String ACT_SJYYVIECLASS = "sjyyvieclass";
    String ACT_SJYYCHANNELIN = "sjyychannelin";
    String ACT_SJYYCHANEXIT = "sjyychanexit";
    String ACT_SJYYINFO = "sjyyinfo";
    String ACT_SJYYCHDURATION = "sjyychduration";
    String ACT_HOMECHANNELCLICK = "homechannelclick";
    String ACT_SDKSJVIDEO = "sdksjvideo";
    String ACT_SJYYHWDSTATE = "sjyyhwdstate";
    String ACT_MOBILELIVESTATISTIC = "mobilelivestatistic";
    String ACT_MOBYYVIDEOSTATISTICS = "mobyyvideostatistics";
    String ACT_MOBILELIVEUPLINKSTAT = "mobileliveuplinkstat";
    String ACT_CPSREG = "cpsreg";
    String ACT_PULLLOG = "pulllog";
    String ACT_SJYYAPPDO = "sjyyappdo";
    String ACT_SJYYCHNDO = "sjyychndo";
    String ACT_SJYYVEDIODO = "sjyyvediodo";
    String EVENT_1116 = "1116";
    String EVENT_1116_0001 = "0001";
    String EVENT_1116_0002 = "0002";
    /**
     * Labels 0001 to 0009 without a gap.
     */
    String EVENT_51305 = "51305";
    String EVENT_51305_0001 = "0001";
    String EVENT_51305_0002 = "0002";
    String EVENT_51305_0003 = "0003";
    String EVENT_51305_0004 = "0004";
    String EVENT_51305_0005 = "0005";
    String EVENT_51305_0006 = "0006";
    String EVENT_51305_0007 = "0007";
    String EVENT_51305_0008 = "0008";
    String EVENT_51305_0009 = "0009";
    /**
     * The five-digit ids from here to EVENT_90003 carry no labels; several are declared again
     * below with a _2 or _3 suffix.
     */
    String EVENT_10000 = "10000";
    String EVENT_12001 = "12001";
    String EVENT_12002 = "12002";
    String EVENT_12003 = "12003";
    String EVENT_12004 = "12004";
    String EVENT_12005 = "12005";
    String EVENT_12006 = "12006";
    String EVENT_12007 = "12007";
    String EVENT_12008 = "12008";
    String EVENT_12009 = "12009";
    String EVENT_12010 = "12010";
    String EVENT_12011 = "12011";
    String EVENT_12012 = "12012";
    String EVENT_12013 = "12013";
    String EVENT_13000 = "13000";
    String EVENT_13002 = "13002";
    String EVENT_13010 = "13010";
    String EVENT_90001 = "90001";
    String EVENT_90002 = "90002";
    String EVENT_90003 = "90003";
    /**
     * EVENT_10000_2 and the following suffixed ids repeat values declared just above (EVENT_10000,
     * EVENT_12001 and so on), so each pair is one value under two names.
     */
    String EVENT_10000_2 = "10000";
    /**
     * String form of 10001, equal to EVENT_10001_2 and unequal under equals to the int
     * EVENT_10001.
     */
    String EVENT_10001_3 = "10001";
    String EVENT_11001 = "11001";
    String EVENT_11002 = "11002";
    String EVENT_11003 = "11003";
    String EVENT_11004 = "11004";
    String EVENT_11005 = "11005";
    String EVENT_11006 = "11006";
    String EVENT_12001_2 = "12001";
    String EVENT_12002_2 = "12002";
    String EVENT_12003_2 = "12003";
    String EVENT_12004_2 = "12004";
    String EVENT_12006_2 = "12006";
    String EVENT_12008_2 = "12008";
    String EVENT_12010_2 = "12010";
    String EVENT_12011_2 = "12011";
    /**
     * Four consecutive ints 0 to 3, the only int constants besides EVENT_10001; an int v matches
     * one of them exactly when 0 <= v && v <= 3, so v = 4 matches none.
     */
    int EVENT_12011_2_TYPE_0 = 0;
    int EVENT_12011_2_TYPE_1 = 1;
    int EVENT_12011_2_TYPE_2 = 2;
    int EVENT_12011_2_TYPE_3 = 3;
    /**
     * Three-character ids; with four- and five-character ids elsewhere, "101".length() is 3 while
     * "10102".length() is 5.
     */
    String EVENT_101 = "101";
    String EVENT_102 = "102";
    String EVENT_103 = "103";
    String EVENT_104 = "104";
    String EVENT_303 = "303";
    /**
     * Labels 0001 to 0014, fourteen in a row.
     */
    String EVENT_1201 = "1201";
    String EVENT_1201_0001 = "0001";
    String EVENT_1201_0002 = "0002";
    String EVENT_1201_0003 = "0003";
    String EVENT_1201_0004 = "0004";
    String EVENT_1201_0005 = "0005";
    String EVENT_1201_0006 = "0006";
    String EVENT_1201_0007 = "0007";
    String EVENT_1201_0008 = "0008";
    String EVENT_1201_0009 = "0009";
    String EVENT_1201_0010 = "0010";
    String EVENT_1201_0011 = "0011";
    String EVENT_1201_0012 = "0012";
    String EVENT_1201_0013 = "0013";
    String EVENT_1201_0014 = "0014";
    String EVENT_51706 = "51706";
    String EVENT_51706_0001 = "0001";
    String EVENT_51706_0002 = "0002";
    String EVENT_51706_0003 = "0003";
    String EVENT_1601 = "1601";
    String EVENT_1601_0001 = "0001";
    String EVENT_1601_0002 = "0002";
    String EVENT_1601_0003 = "0003";
    String EVENT_1601_0004 = "0004";
    String EVENT_1601_0005 = "0005";
    String EVENT_1602 = "1602";
    String EVENT_1603 = "1603";
    String EVENT_1603_0001 = "0001";
    String EVENT_1603_0002 = "0002";
    String EVENT_1603_0003 = "0003";
    String EVENT_1603_0004 = "0004";
    String EVENT_1603_0005 = "0005";
    String EVENT_1603_0006 = "0006";
    String EVENT_0802 = "0802";
    /**
     * Labels 0001 to 0010, ten in a row.
     */
    String EVENT_1002 = "1002";
    String EVENT_1002_0001 = "0001";
    String EVENT_1002_0002 = "0002";
    String EVENT_1002_0003 = "0003";
    String EVENT_1002_0004 = "0004";
    String EVENT_1002_0005 = "0005";
    String EVENT_1002_0006 = "0006";
    String EVENT_1002_0007 = "0007";
    String EVENT_1002_0008 = "0008";
    String EVENT_1002_0009 = "0009";
    String EVENT_1002_0010 = "0010";
    String EVENT_1003 = "1003";
    String EVENT_1003_0001 = "0001";
    String EVENT_1003_0002 = "0002";
    String EVENT_1003_0003 = "0003";
    String EVENT_1003_0004 = "0004";
    String EVENT_1003_0005 = "0005";
    String EVENT_1003_0006 = "0006";
    String EVENT_0902 = "0902";
    String EVENT_0902_0001 = "0001";
    String EVENT_0902_0002 = "0002";
    String EVENT_0902_0003 = "0003";
    /**
     * Same value as EVENT_0301; its single label 0002 fills the gap between that group's 0001 and
     * 0003.
     */
    String EVENT_0301_2 = "0301";
    String EVENT_0301_2_0002 = "0002";
    String EVENT_0102 = "0102";
    String EVENT_0102_0001 = "0001";
    String EVENT_0102_0002 = "0002";
    String EVENT_0507 = "0507";
    String EVENT_0507_0001 = "0001";
    String EVENT_0507_0002 = "0002";
    String EVENT_0508 = "0508";
    String EVENT_0508_0001 = "0001";
    String EVENT_0508_0002 = "0002";
    /**
     * EVENT_0508_0001, SET2_0001 and SET3_0001 are three names for "0001", separated only by their
     * SET in the name.
     */
    String EVENT_0508_SET2_0001 = "0001";
    String EVENT_0508_SET3_0001 = "0001";
    /**
     * Third declaration of "0400"; its label 0002 equals EVENT_0400_SET2_0002.
     */
    String EVENT_0400_3 = "0400";
    String EVENT_0400_3_0002 = "0002";
    String EVENT_0509_2 = "0509";
    String EVENT_0509_2_0001 = "0001";
    String EVENT_0902_2 = "0902";
    String EVENT_0902_2_0004 = "0004";
    String EVENT_1701_2 = "1701";
    String EVENT_1701_2_0001 = "0001";
    /**
     * Same "50201" as EVENT_50201; this group's labels 0007 to 0020 skip 0010, 0012, 0013 and 0016
     * to 0019.
     */
    String EVENT_50201_2 = "50201";
    String EVENT_50201_2_0007 = "0007";
    String EVENT_50201_2_0008 = "0008";
    String EVENT_50201_2_0009 = "0009";
    String EVENT_50201_2_0011 = "0011";
    String EVENT_50201_2_0014 = "0014";
    String EVENT_50201_2_0015 = "0015";
    String EVENT_50201_2_0020 = "0020";
    String EVENT_50502 = "50502";
    String EVENT_50502_0001 = "0001";
    String EVENT_50502_0002 = "0002";
    String EVENT_50502_0003 = "0003";
    String EVENT_51604 = "51604";
    String EVENT_51604_0001 = "0001";
    String EVENT_51604_0002 = "0002";
    String EVENT_1801 = "1801";
    String EVENT_1801_0001 = "0001";
    String EVENT_1801_0002 = "0002";
    String EVENT_1801_0003 = "0003";
    String EVENT_1801_0004 = "0004";
    String EVENT_51901 = "51901";
    String EVENT_51902 = "51902";
    String EVENT_51902_0001 = "0001";
    String EVENT_51902_0002 = "0002";
    String EVENT_51902_0003 = "0003";
    String EVENT_51902_0004 = "0004";
    String EVENT_51902_SET2_0001 = "0001";
    String EVENT_51902_SET2_0002 = "0002";
    String EVENT_51902_SET2_0003 = "0003";
    String EVENT_51902_SET2_0004 = "0004";
    String EVENT_0510 = "0510";
    String EVENT_0511 = "0511";
    String EVENT_0511_0001 = "0001";
    String EVENT_0511_0002 = "0002";
    String EVENT_0511_0003 = "0003";
    /**
     * Each of the three subgroups holds exactly one label, 0003, 0002 and 0001 in that order, a
     * pattern EVENT_0512 repeats below.
     */
    String EVENT_0211 = "0211";
    String EVENT_0211_0003 = "0003";
    String EVENT_0211_SET2_0002 = "0002";
    String EVENT_0211_SET3_0001 = "0001";
    /**
     * Third declaration of "1701"; labels 0003 to 0008 and 0010, with 0009 defined in the first
     * group.
     */
    String EVENT_1701_3 = "1701";
    String EVENT_1701_3_0003 = "0003";
    String EVENT_1701_3_0004 = "0004";
    String EVENT_1701_3_0005 = "0005";
    String EVENT_1701_3_0006 = "0006";
    String EVENT_1701_3_0007 = "0007";
    String EVENT_1701_3_0008 = "0008";
    String EVENT_1701_3_0010 = "0010";
    /**
     * Labels 0001 to 0005, 0007 and 0008; no constant here holds 0006.
     */
    String EVENT_50003 = "50003";
    String EVENT_50003_0001 = "0001";
    String EVENT_50003_0002 = "0002";
    String EVENT_50003_0003 = "0003";
    String EVENT_50003_0004 = "0004";
    String EVENT_50003_0005 = "0005";
    String EVENT_50003_0007 = "0007";
    String EVENT_50003_0008 = "0008";
    /**
     * Labels skip 0004: the group defines 0001 to 0003 and 0005 to 0007.
     */
    String EVENT_51501 = "51501";
    String EVENT_51501_0001 = "0001";
    String EVENT_51501_0002 = "0002";
    String EVENT_51501_0003 = "0003";
    String EVENT_51501_0005 = "0005";
    String EVENT_51501_0006 = "0006";
    String EVENT_51501_0007 = "0007";
    String EVENT_50009 = "50009";
    String EVENT_50009_0001 = "0001";
    String EVENT_50009_0002 = "0002";
    String EVENT_50009_0003 = "0003";
    String EVENT_50402 = "50402";
    String EVENT_50402_0001 = "0001";
    String EVENT_50402_0002 = "0002";
    String EVENT_50402_0003 = "0003";
    String EVENT_50402_0009 = "0009";
    String EVENT_50402_SET2_0004 = "0004";
    String EVENT_50402_SET2_0005 = "0005";
    String EVENT_50402_SET2_0006 = "0006";
    String EVENT_50402_SET2_0007 = "0007";
    String EVENT_50402_SET2_0008 = "0008";
    /**
     * Second run of 19xx ids; EVENT_1906_3 and EVENT_1916_2 inside it repeat values declared
     * earlier.
     */
    String EVENT_1901 = "1901";
    String EVENT_1902 = "1902";
    String EVENT_1903 = "1903";
    String EVENT_1904 = "1904";
    String EVENT_1905 = "1905";
    String EVENT_1906_3 = "1906";
    String EVENT_1907 = "1907";
    String EVENT_1910 = "1910";
    String EVENT_1915 = "1915";
    String EVENT_1915_0002 = "0002";
    String EVENT_1915_0003 = "0003";
    String EVENT_1916_2 = "1916";
    String EVENT_1917 = "1917";
    String EVENT_51101 = "51101";
    String EVENT_51101_0001 = "0001";
    String EVENT_51101_0002 = "0002";
    String EVENT_51101_0003 = "0003";
    /**
     * Subgroups SET2 to SET8; SET3 covers 0001 to 0017, SET6 0001 to 0010 and SET7 0001 to 0013
     * without gaps.
     */
    String EVENT_51303 = "51303";
    String EVENT_51303_0001 = "0001";
    String EVENT_51303_0002 = "0002";
    String EVENT_51303_0003 = "0003";
    String EVENT_51303_SET2_0001 = "0001";
    String EVENT_51303_SET2_0002 = "0002";
    String EVENT_51303_SET2_0003 = "0003";
    String EVENT_51303_SET2_0004 = "0004";
    String EVENT_51303_SET3_0001 = "0001";
    String EVENT_51303_SET3_0002 = "0002";
    String EVENT_51303_SET3_0003 = "0003";
    String EVENT_51303_SET3_0004 = "0004";
    String EVENT_51303_SET3_0005 = "0005";
    String EVENT_51303_SET3_0006 = "0006";
    String EVENT_51303_SET3_0007 = "0007";
    String EVENT_51303_SET3_0008 = "0008";
    String EVENT_51303_SET3_0009 = "0009";
    String EVENT_51303_SET3_0010 = "0010";
    String EVENT_51303_SET3_0011 = "0011";
    String EVENT_51303_SET3_0012 = "0012";
    String EVENT_51303_SET3_0013 = "0013";
    String EVENT_51303_SET3_0014 = "0014";
    String EVENT_51303_SET3_0015 = "0015";
    String EVENT_51303_SET3_0016 = "0016";
    String EVENT_51303_SET3_0017 = "0017";
    String EVENT_51303_SET4_0001 = "0001";
    String EVENT_51303_SET5_0001 = "0001";
    String EVENT_51303_SET5_0002 = "0002";
    String EVENT_51303_SET5_0003 = "0003";
    String EVENT_51303_SET6_0001 = "0001";
    String EVENT_51303_SET6_0002 = "0002";
    String EVENT_51303_SET6_0003 = "0003";
    String EVENT_51303_SET6_0004 = "0004";
    String EVENT_51303_SET6_0005 = "0005";
    String EVENT_51303_SET6_0006 = "0006";
    String EVENT_51303_SET6_0007 = "0007";
    String EVENT_51303_SET6_0008 = "0008";
    String EVENT_51303_SET6_0009 = "0009";
    String EVENT_51303_SET6_0010 = "0010";
    String EVENT_51303_SET7_0001 = "0001";
    String EVENT_51303_SET7_0002 = "0002";
    String EVENT_51303_SET7_0003 = "0003";
    String EVENT_51303_SET7_0004 = "0004";
    String EVENT_51303_SET7_0005 = "0005";
    String EVENT_51303_SET7_0006 = "0006";
    String EVENT_51303_SET7_0007 = "0007";
    String EVENT_51303_SET7_0008 = "0008";
    String EVENT_51303_SET7_0009 = "0009";
    String EVENT_51303_SET7_0010 = "0010";
    String EVENT_51303_SET7_0011 = "0011";
    String EVENT_51303_SET7_0012 = "0012";
    String EVENT_51303_SET7_0013 = "0013";
    String EVENT_51303_SET8_0003 = "0003";
    String EVENT_51303_SET8_0004 = "0004";
    String EVENT_51303_SET8_0005 = "0005";
    String EVENT_50403 = "50403";
    String EVENT_50403_0001 = "0001";
    String EVENT_50403_0003 = "0003";
    /**
     * Plain labels run 0001, 0002, 0006 to 0008 and 0018 to 0028 with gaps; the SET4 labels below
     * are also summarised by the two arrays in this group.
     */
    String EVENT_52101 = "52101";
    String EVENT_52101_0001 = "0001";
    String EVENT_52101_0002 = "0002";
    String EVENT_52101_0006 = "0006";
    String EVENT_52101_0007 = "0007";
    String EVENT_52101_0008 = "0008";
    String EVENT_52101_0018 = "0018";
    String EVENT_52101_0019 = "0019";
    String EVENT_52101_0020 = "0020";
    String EVENT_52101_0021 = "0021";
    String EVENT_52101_0022 = "0022";
    String EVENT_52101_0023 = "0023";
    String EVENT_52101_0024 = "0024";
    String EVENT_52101_0026 = "0026";
    String EVENT_52101_0028 = "0028";
    String EVENT_52101_SET2_0002 = "0002";
    String EVENT_52101_SET3_0001 = "0001";
    String EVENT_52101_SET3_0002 = "0002";
    String EVENT_52101_SET3_0003 = "0003";
    String EVENT_52101_SET3_0004 = "0004";
    String EVENT_52101_SET3_0005 = "0005";
    String EVENT_52101_SET3_0006 = "0006";
    String EVENT_52101_SET3_0007 = "0007";
    String EVENT_52101_SET3_0008 = "0008";
    String EVENT_52101_SET3_0009 = "0009";
    String EVENT_52101_SET4_0001 = "0001";
    String EVENT_52101_SET4_0002 = "0002";
    String EVENT_52101_SET4_0004 = "0004";
    String EVENT_52101_SET4_0006 = "0006";
    String EVENT_52101_SET4_0007 = "0007";
    String EVENT_52101_SET4_0008 = "0008";
    String EVENT_52101_SET4_0009 = "0009";
    String EVENT_52101_SET4_0010 = "0010";
    /**
     * One of two arrays in the interface: unlike the String constants it is not a compile-time
     * constant, so its value is not copied into callers. It holds four elements equal to
     * EVENT_52101_SET4_0007 to SET4_0010, so index 0 is "0007" and index 3 is "0010".
     */
    String[] EVENT_52101_0007_TO_0010 = {"0007", "0008", "0009", "0010"};
    String EVENT_52101_SET4_0011 = "0011";
    String EVENT_52101_SET4_0012 = "0012";
    String EVENT_52101_SET4_0013 = "0013";
    /**
     * Two elements, equal to EVENT_52101_SET4_0011 and SET4_0012; SET4_0013 declared above is not
     * included, so Arrays.asList(EVENT_52101_0011_TO_0012).contains("0013") is false.
     */
    String[] EVENT_52101_0011_TO_0012 = {"0011", "0012"};
    String EVENT_52101_SET5_0001 = "0001";
    String EVENT_52101_SET5_0002 = "0002";
    String EVENT_52101_SET5_0003 = "0003";
    String EVENT_0702 = "0702";
    String EVENT_0702_0001 = "0001";
    String EVENT_0702_0002 = "0002";
    String EVENT_0702_0003 = "0003";
    String EVENT_0702_0004 = "0004";
    String EVENT_0702_0005 = "0005";
    String EVENT_0702_SET2_0002 = "0002";
    String EVENT_0702_SET3_0001 = "0001";
    /**
     * Same "1803" as EVENT_1803; this group defines 0001 to 0004 and the earlier one 0005 to 0007.
     */
    String EVENT_1803_2 = "1803";
    String EVENT_1803_2_0001 = "0001";
    String EVENT_1803_2_0002 = "0002";
    String EVENT_1803_2_0003 = "0003";
    String EVENT_1803_2_0004 = "0004";
    String EVENT_1804 = "1804";
    String EVENT_1804_0002 = "0002";
    String EVENT_1804_0003 = "0003";
    String EVENT_1804_0004 = "0004";
    String EVENT_1804_SET2_0001 = "0001";
    String EVENT_2101 = "2101";
    String EVENT_2101_0001 = "0001";
    String EVENT_2101_0002 = "0002";
    String EVENT_2101_0003 = "0003";
    String EVENT_50001 = "50001";
    String EVENT_50002 = "50002";
    String EVENT_50004 = "50004";
    String EVENT_50005 = "50005";
    String EVENT_50006 = "50006";
    String EVENT_50007 = "50007";
    String EVENT_50008 = "50008";
    String EVENT_50010 = "50010";
    String EVENT_50011 = "50011";
    String EVENT_50012 = "50012";
    String EVENT_50013 = "50013";
    String EVENT_50014 = "50014";
    String EVENT_50015 = "50015";
    String EVENT_50302 = "50302";
    String EVENT_52001 = "52001";
    String EVENT_52201 = "52201";
    /**
     * Subgroups SET2 to SET14 mix labels and keys; SET13 declares key4 to key10 before key1, and
     * "key10".compareTo("key2") is negative because '1' sorts before '2', so sorting these keys as
     * strings does not follow their numbers.
     */
    String EVENT_51004 = "51004";
    String EVENT_51004_0001 = "0001";
    String EVENT_51004_0002 = "0002";
    String EVENT_51004_SET2_0001 = "0001";
    String EVENT_51004_SET2_0002 = "0002";
    String EVENT_51004_SET2_0003 = "0003";
    String EVENT_51004_SET2_0004 = "0004";
    String EVENT_51004_SET2_0005 = "0005";
    String EVENT_51004_SET2_0006 = "0006";
    String EVENT_51004_SET2_0007 = "0007";
    String EVENT_51004_SET2_0008 = "0008";
    String EVENT_51004_SET2_0009 = "0009";
    String EVENT_51004_SET2_0010 = "0010";
    String EVENT_51004_SET3_0001 = "0001";
    String EVENT_51004_SET3_0007 = "0007";
    String EVENT_51004_SET4_0002 = "0002";
    String EVENT_51004_SET5_0001 = "0001";
    String EVENT_51004_SET6_0001 = "0001";
    String EVENT_51004_SET6_0002 = "0002";
    String EVENT_51004_SET7_0001 = "0001";
    String EVENT_51004_SET8_0001 = "0001";
    String EVENT_51004_SET8_0002 = "0002";
    String EVENT_51004_SET9_0001 = "0001";
    String EVENT_51004_SET9_0003 = "0003";
    String EVENT_51004_SET10_0001 = "0001";
    String EVENT_51004_SET10_0002 = "0002";
    String EVENT_51004_SET11_0001 = "0001";
    String EVENT_51004_SET11_0002 = "0002";
    String EVENT_51004_SET11_KEY1 = "key1";
    String EVENT_51004_SET11_KEY2 = "key2";
    String EVENT_51004_SET11_KEY3 = "key3";
    String EVENT_51004_SET11_KEY4 = "key4";
    String EVENT_51004_SET11_KEY5 = "key5";
    String EVENT_51004_SET12_KEY1 = "key1";
    String EVENT_51004_SET12_KEY2 = "key2";
    String EVENT_51004_SET12_KEY3 = "key3";
    String EVENT_51004_SET12_KEY4 = "key4";
    /**
     * Declared out of order with SET13_KEY1 at the end of this run; their values are unaffected by
     * declaration order.
     */
    String EVENT_51004_SET13_KEY4 = "key4";
    String EVENT_51004_SET13_KEY5 = "key5";
    String EVENT_51004_SET13_KEY6 = "key6";
    String EVENT_51004_SET13_KEY7 = "key7";
    String EVENT_51004_SET13_KEY8 = "key8";
    String EVENT_51004_SET13_KEY9 = "key9";
    String EVENT_51004_SET13_KEY10 = "key10";
    String EVENT_51004_SET13_KEY1 = "key1";
    String EVENT_51004_SET14_KEY1 = "key1";
    String EVENT_51004_SET14_KEY2 = "key2";
    String HIIDO_RECOMM = "hiidoRecomm";
    String HIIDO_RECOMM_0001 = "0001";
    String HIIDO_RECOMM_0002 = "0002";
    String HIIDO_RECOMM_0003 = "0003";
    String HIIDO_RECOMM_KEY1 = "key1";
    String EVENT_0111 = "0111";
    String EVENT_0111_0001 = "0001";
    String EVENT_0111_0002 = "0002";
    String EVENT_0111_0003 = "0003";
    String EVENT_0111_0004 = "0004";
    /**
     * Labels 0001 to 0018, eighteen without a gap.
     */
    String EVENT_0110 = "0110";
    String EVENT_0110_0001 = "0001";
    String EVENT_0110_0002 = "0002";
    String EVENT_0110_0003 = "0003";
    String EVENT_0110_0004 = "0004";
    String EVENT_0110_0005 = "0005";
    String EVENT_0110_0006 = "0006";
    String EVENT_0110_0007 = "0007";
    String EVENT_0110_0008 = "0008";
    String EVENT_0110_0009 = "0009";
    String EVENT_0110_0010 = "0010";
    String EVENT_0110_0011 = "0011";
    String EVENT_0110_0012 = "0012";
    String EVENT_0110_0013 = "0013";
    String EVENT_0110_0014 = "0014";
    String EVENT_0110_0015 = "0015";
    String EVENT_0110_0016 = "0016";
    String EVENT_0110_0017 = "0017";
    String EVENT_0110_0018 = "0018";
    /**
     * One label per subgroup, 0003, 0002 and 0001, the same pattern as EVENT_0211.
     */
    String EVENT_0512 = "0512";
    String EVENT_0512_0003 = "0003";
    String EVENT_0512_SET2_0002 = "0002";
    String EVENT_0512_SET3_0001 = "0001";
    String EVENT_0513 = "0513";
    String EVENT_0513_0001 = "0001";
    String EVENT_0513_0002 = "0002";
    String EVENT_0513_0003 = "0003";
    String EVENT_51001 = "51001";
    String EVENT_51002 = "51002";
    /**
     * Second of three declarations of "51004", with EVENT_51004 above and EVENT_51004_3 below.
     */
    String EVENT_51004_2 = "51004";
    String EVENT_51005 = "51005";
    String EVENT_51006 = "51006";
    String EVENT_51007 = "51007";
    String EVENT_51008 = "51008";
    String EVENT_51009 = "51009";
    String EVENT_51301 = "51301";
    String EVENT_51302 = "51302";
    String EVENT_51018 = "51018";
    String EVENT_51304 = "51304";
    String EVENT_51010 = "51010";
    String EVENT_51014 = "51014";
    String EVENT_51016 = "51016";
    String EVENT_51801 = "51801";
    String EVENT_51024 = "51024";
    String EVENT_51025 = "51025";
    String EVENT_51802 = "51802";
    String EVENT_51029 = "51029";
    /**
     * Subgroups SET2 to SET26 plus a plain label 0054; the labels are not contiguous across SETs,
     * for example SET4 has 0001 to 0019, 0021 and 0022 but no 0020.
     */
    String EVENT_51704 = "51704";
    String EVENT_51704_0054 = "0054";
    String EVENT_51704_SET2_0015 = "0015";
    String EVENT_51704_SET2_0016 = "0016";
    String EVENT_51704_SET2_0017 = "0017";
    String EVENT_51704_SET2_0018 = "0018";
    String EVENT_51704_SET2_0019 = "0019";
    String EVENT_51704_SET2_0020 = "0020";
    String EVENT_51704_SET3_0001 = "0001";
    String EVENT_51704_SET3_0002 = "0002";
    String EVENT_51704_SET3_0003 = "0003";
    String EVENT_51704_SET3_0004 = "0004";
    String EVENT_51704_SET3_0005 = "0005";
    String EVENT_51704_SET3_0006 = "0006";
    String EVENT_51704_SET3_0007 = "0007";
    String EVENT_51704_SET3_0008 = "0008";
    String EVENT_51704_SET3_0009 = "0009";
    String EVENT_51704_SET3_0010 = "0010";
    String EVENT_51704_SET3_0011 = "0011";
    String EVENT_51704_SET3_0012 = "0012";
    String EVENT_51704_SET3_0013 = "0013";
    String EVENT_51704_SET3_0014 = "0014";
    String EVENT_51704_SET3_0015 = "0015";
    String EVENT_51704_SET4_0001 = "0001";
    String EVENT_51704_SET4_0002 = "0002";
    String EVENT_51704_SET4_0003 = "0003";
    String EVENT_51704_SET4_0004 = "0004";
    String EVENT_51704_SET4_0005 = "0005";
    String EVENT_51704_SET4_0006 = "0006";
    String EVENT_51704_SET4_0007 = "0007";
    String EVENT_51704_SET4_0008 = "0008";
    String EVENT_51704_SET4_0009 = "0009";
    String EVENT_51704_SET4_0010 = "0010";
    String EVENT_51704_SET4_0011 = "0011";
    String EVENT_51704_SET4_0012 = "0012";
    String EVENT_51704_SET4_0013 = "0013";
    String EVENT_51704_SET4_0014 = "0014";
    String EVENT_51704_SET4_0015 = "0015";
    String EVENT_51704_SET4_0016 = "0016";
    String EVENT_51704_SET4_0017 = "0017";
    String EVENT_51704_SET4_0018 = "0018";
    String EVENT_51704_SET4_0019 = "0019";
    String EVENT_51704_SET4_0021 = "0021";
    String EVENT_51704_SET4_0022 = "0022";
    String EVENT_51704_SET4_KEY1 = "key1";
    String EVENT_51704_SET5_0001 = "0001";
    String EVENT_51704_SET5_0002 = "0002";
    String EVENT_51704_SET5_0003 = "0003";
    String EVENT_51704_SET5_0004 = "0004";
    String EVENT_51704_SET5_0005 = "0005";
    String EVENT_51704_SET5_0006 = "0006";
    String EVENT_51704_SET5_0007 = "0007";
    String EVENT_51704_SET5_0008 = "0008";
    String EVENT_51704_SET5_0009 = "0009";
    String EVENT_51704_SET5_0010 = "0010";
    String EVENT_51704_SET5_0011 = "0011";
    String EVENT_51704_SET5_0012 = "0012";
    String EVENT_51704_SET5_0013 = "0013";
    String EVENT_51704_SET5_0021 = "0021";
    String EVENT_51704_SET5_0022 = "0022";
    String EVENT_51704_SET5_0023 = "0023";
    String EVENT_51704_SET5_0024 = "0024";
    /**
     * The largest label in SET5, well past the 0001 to 0013 and 0021 to 0024 runs before it.
     */
    String EVENT_51704_SET5_0051 = "0051";
    String EVENT_51704_SET6_0025 = "0025";
    String EVENT_51704_SET6_0026 = "0026";
    String EVENT_51704_SET6_0027 = "0027";
    String EVENT_51704_SET6_0028 = "0028";
    String EVENT_51704_SET6_0029 = "0029";
    String EVENT_51704_SET6_0030 = "0030";
    String EVENT_51704_SET6_0031 = "0031";
    String EVENT_51704_SET6_0032 = "0032";
    String EVENT_51704_SET6_0033 = "0033";
    String EVENT_51704_SET6_0034 = "0034";
    String EVENT_51704_SET6_0035 = "0035";
    String EVENT_51704_SET7_0001 = "0001";
    String EVENT_51704_SET7_0002 = "0002";
    String EVENT_51704_SET7_0003 = "0003";
    String EVENT_51704_SET7_0004 = "0004";
    String EVENT_51704_SET7_0005 = "0005";
    String EVENT_51704_SET7_0006 = "0006";
    String EVENT_51704_SET7_0007 = "0007";
    String EVENT_51704_SET7_0008 = "0008";
    String EVENT_51704_SET7_0009 = "0009";
    String EVENT_51704_SET7_0010 = "0010";
    String EVENT_51704_SET7_0011 = "0011";
    String EVENT_51704_SET8_0002 = "0002";
    String EVENT_51704_SET8_0003 = "0003";
    String EVENT_51704_SET8_0006 = "0006";
    String EVENT_51704_SET8_0008 = "0008";
    String EVENT_51704_SET8_0009 = "0009";
    String EVENT_51704_SET8_0010 = "0010";
    String EVENT_51704_SET8_0011 = "0011";
    String EVENT_51704_SET8_0012 = "0012";
    String EVENT_51704_SET8_0016 = "0016";
    String EVENT_51704_SET9_0014 = "0014";
    String EVENT_51704_SET9_0021 = "0021";
    String EVENT_51704_SET9_0022 = "0022";
    String EVENT_51704_SET9_0023 = "0023";
    String EVENT_51704_SET9_0025 = "0025";
    String EVENT_51704_SET9_0026 = "0026";
    String EVENT_51704_SET9_0028 = "0028";
    String EVENT_51704_SET9_0029 = "0029";
    String EVENT_51704_SET9_0030 = "0030";
    String EVENT_51704_SET9_0037 = "0037";
    String EVENT_51704_SET9_0038 = "0038";
    String EVENT_51704_SET9_0047 = "0047";
    /**
     * SET10 labels are high numbers, 0045, 0046 and 0055 to 0058, with nothing from 0047 to 0054
     * in this SET.
     */
    String EVENT_51704_SET10_0045 = "0045";
    String EVENT_51704_SET10_0046 = "0046";
    String EVENT_51704_SET10_0055 = "0055";
    String EVENT_51704_SET10_0056 = "0056";
    String EVENT_51704_SET10_0057 = "0057";
    String EVENT_51704_SET10_0058 = "0058";
    String EVENT_51704_SET11_0001 = "0001";
    String EVENT_51704_SET12_0001 = "0001";
    String EVENT_51704_SET12_0002 = "0002";
    String EVENT_51704_SET13_0001 = "0001";
    String EVENT_51704_SET13_0002 = "0002";
    String EVENT_51704_SET13_0005 = "0005";
    String EVENT_51704_SET13_0006 = "0006";
    String EVENT_51704_SET13_0007 = "0007";
    String EVENT_51704_SET13_0008 = "0008";
    String EVENT_51704_SET13_0009 = "0009";
    String EVENT_51704_SET14_0001 = "0001";
    String EVENT_51704_SET14_0002 = "0002";
    String EVENT_51704_SET14_0003 = "0003";
    String EVENT_51704_SET14_0004 = "0004";
    String EVENT_51704_SET14_0005 = "0005";
    String EVENT_51704_SET14_0006 = "0006";
    String EVENT_51704_SET14_0007 = "0007";
    String EVENT_51704_SET14_0008 = "0008";
    String EVENT_51704_SET14_0009 = "0009";
    String EVENT_51704_SET14_0010 = "0010";
    String EVENT_51704_SET14_0011 = "0011";
    String EVENT_51704_SET14_0019 = "0019";
    String EVENT_51704_SET14_0020 = "0020";
    String EVENT_51704_SET15_0001 = "0001";
    String EVENT_51704_SET15_0002 = "0002";
    String EVENT_51704_SET16_0001 = "0001";
    String EVENT_51704_SET17_0001 = "0001";
    String EVENT_51704_SET17_0002 = "0002";
    String EVENT_51704_SET17_0003 = "0003";
    String EVENT_51704_SET18_0001 = "0001";
    String EVENT_51704_SET18_0002 = "0002";
    String EVENT_51704_SET18_0003 = "0003";
    String EVENT_51704_SET18_0004 = "0004";
    String EVENT_51704_SET18_0005 = "0005";
    String EVENT_51704_SET18_0031 = "0031";
    String EVENT_51704_SET18_0032 = "0032";
    String EVENT_51704_SET18_0033 = "0033";
    String EVENT_51704_SET18_0034 = "0034";
    String EVENT_51704_SET18_0035 = "0035";
    String EVENT_51704_SET18_0036 = "0036";
    String EVENT_51704_SET19_0001 = "0001";
    String EVENT_51704_SET19_0002 = "0002";
    String EVENT_51704_SET19_0003 = "0003";
    String EVENT_51704_SET19_0004 = "0004";
    String EVENT_51704_SET20_0001 = "0001";
    String EVENT_51704_SET20_0002 = "0002";
    String EVENT_51704_SET20_0003 = "0003";
    String EVENT_51704_SET20_0004 = "0004";
    String EVENT_51704_SET20_0005 = "0005";
    String EVENT_51704_SET20_0006 = "0006";
    String EVENT_51704_SET20_0007 = "0007";
    String EVENT_51704_SET20_0008 = "0008";
    String EVENT_51704_SET20_0009 = "0009";
    String EVENT_51704_SET20_0010 = "0010";
    String EVENT_51704_SET20_0011 = "0011";
    String EVENT_51704_SET20_0012 = "0012";
    String EVENT_51704_SET21_0001 = "0001";
    String EVENT_51704_SET21_0002 = "0002";
    String EVENT_51704_SET22_0001 = "0001";
    String EVENT_51704_SET22_0002 = "0002";
    String EVENT_51704_SET22_0003 = "0003";
    String EVENT_51704_SET22_0004 = "0004";
    String EVENT_51704_SET23_0003 = "0003";
    String EVENT_51704_SET23_0004 = "0004";
    String EVENT_51704_SET23_0005 = "0005";
    String EVENT_51704_SET23_0006 = "0006";
    String EVENT_51704_SET23_0007 = "0007";
    String EVENT_51704_SET23_0008 = "0008";
    String EVENT_51704_SET23_0009 = "0009";
    String EVENT_51704_SET23_0010 = "0010";
    String EVENT_51704_SET23_0011 = "0011";
    String EVENT_51704_SET24_0001 = "0001";
    String EVENT_51704_SET24_0002 = "0002";
    String EVENT_51704_SET24_0005 = "0005";
    String EVENT_51704_SET24_0006 = "0006";
    String EVENT_51704_SET24_0007 = "0007";
    String EVENT_51704_SET24_0008 = "0008";
    String EVENT_51704_SET24_0009 = "0009";
    String EVENT_51704_SET24_0010 = "0010";
    String EVENT_51704_SET24_0011 = "0011";
    String EVENT_51704_SET24_0012 = "0012";
    String EVENT_51704_SET24_0013 = "0013";
    String EVENT_51704_SET24_0014 = "0014";
    String EVENT_51704_SET25_0001 = "0001";
    String EVENT_51704_SET25_0002 = "0002";
    String EVENT_51704_SET26_0001 = "0001";
    String EVENT_51704_SET26_0002 = "0002";
    String EVENT_51704_SET26_0003 = "0003";
    String EVENT_51011 = "51011";
    String EVENT_51011_0001 = "0001";
    String EVENT_51011_0002 = "0002";
    String EVENT_51011_0003 = "0003";
    String EVENT_51011_0004 = "0004";
    String EVENT_51012 = "51012";
    String EVENT_51012_0001 = "0001";
    String EVENT_51012_0002 = "0002";
    String EVENT_51012_0003 = "0003";
    String EVENT_51012_0004 = "0004";
    String EVENT_51602 = "51602";
    String EVENT_51602_0001 = "0001";
    String EVENT_51602_0002 = "0002";
    String EVENT_51602_0003 = "0003";
    String EVENT_51602_0004 = "0004";
    String EVENT_51602_0005 = "0005";
    String EVENT_51602_0006 = "0006";
    String EVENT_51703 = "51703";
    String EVENT_51703_0001 = "0001";
    String EVENT_51703_0002 = "0002";
    String EVENT_51601 = "51601";
    String EVENT_50205 = "50205";
    String EVENT_50205_0003 = "0003";
    String EVENT_50205_SET2_0002 = "0002";
    String EVENT_50205_SET2_0007 = "0007";
    String EVENT_50208 = "50208";
    String EVENT_50208_0001 = "0001";
    String EVENT_50208_0002 = "0002";
    String EVENT_50208_0003 = "0003";
    String EVENT_50208_0004 = "0004";
    String EVENT_50208_0005 = "0005";
    String EVENT_50208_0006 = "0006";
    String EVENT_50208_0007 = "0007";
    String EVENT_50208_0008 = "0008";
    String EVENT_50208_0009 = "0009";
    String EVENT_50208_0010 = "0010";
    String EVENT_50208_0011 = "0011";
    String EVENT_50208_0012 = "0012";
    String EVENT_50208_0013 = "0013";
    String EVENT_50208_0014 = "0014";
    /**
     * Labels 0001 to 0013, then 0016 to 0023; nothing here holds 0014 or 0015.
     */
    String EVENT_51028 = "51028";
    String EVENT_51028_0001 = "0001";
    String EVENT_51028_0002 = "0002";
    String EVENT_51028_0003 = "0003";
    String EVENT_51028_0004 = "0004";
    String EVENT_51028_0005 = "0005";
    String EVENT_51028_0006 = "0006";
    String EVENT_51028_0007 = "0007";
    String EVENT_51028_0008 = "0008";
    String EVENT_51028_0009 = "0009";
    String EVENT_51028_0010 = "0010";
    String EVENT_51028_0011 = "0011";
    String EVENT_51028_0012 = "0012";
    String EVENT_51028_0013 = "0013";
    String EVENT_51028_0016 = "0016";
    String EVENT_51028_0017 = "0017";
    String EVENT_51028_0018 = "0018";
    String EVENT_51028_0019 = "0019";
    String EVENT_51028_0020 = "0020";
    String EVENT_51028_0021 = "0021";
    String EVENT_51028_0022 = "0022";
    String EVENT_51028_0023 = "0023";
    String EVENT_51702 = "51702";
    String EVENT_51702_0001 = "0001";
    String EVENT_51702_0002 = "0002";
    String EVENT_51702_0003 = "0003";
    /**
     * Third declaration of "51004"; its labels 0011 to 0016 do not overlap the plain labels 0001
     * and 0002 of the first group.
     */
    String EVENT_51004_3 = "51004";
    String EVENT_51004_3_0011 = "0011";
    String EVENT_51004_3_0012 = "0012";
    String EVENT_51004_3_0013 = "0013";
    String EVENT_51004_3_0014 = "0014";
    String EVENT_51004_3_0015 = "0015";
    String EVENT_51004_3_0016 = "0016";
    String EVENT_51405 = "51405";
    String EVENT_51406 = "51406";
    String EVENT_51026 = "51026";
    /**
     * SET2 covers 0001 to 0014, 0016 and 0017; no constant in it holds 0015.
     */
    String EVENT_50203 = "50203";
    String EVENT_50203_0001 = "0001";
    String EVENT_50203_SET2_0001 = "0001";
    String EVENT_50203_SET2_0002 = "0002";
    String EVENT_50203_SET2_0003 = "0003";
    String EVENT_50203_SET2_0004 = "0004";
    String EVENT_50203_SET2_0005 = "0005";
    String EVENT_50203_SET2_0006 = "0006";
    String EVENT_50203_SET2_0007 = "0007";
    String EVENT_50203_SET2_0008 = "0008";
    String EVENT_50203_SET2_0009 = "0009";
    String EVENT_50203_SET2_0010 = "0010";
    String EVENT_50203_SET2_0011 = "0011";
    String EVENT_50203_SET2_0012 = "0012";
    String EVENT_50203_SET2_0013 = "0013";
    String EVENT_50203_SET2_0014 = "0014";
    String EVENT_50203_SET2_0016 = "0016";
    String EVENT_50203_SET2_0017 = "0017";
    String EVENT_50203_SET3_0001 = "0001";
    String EVENT_50203_SET3_0002 = "0002";
    String EVENT_50203_SET4_0001 = "0001";
    String EVENT_50203_SET4_0002 = "0002";
    String EVENT_50203_SET4_0003 = "0003";
    String EVENT_50203_SET4_0004 = "0004";
    String EVENT_50203_SET4_0005 = "0005";
    String EVENT_51017 = "51017";
    String EVENT_51017_0001 = "0001";
    String EVENT_51017_0002 = "0002";
    String EVENT_51017_0003 = "0003";
    String EVENT_51017_0004 = "0004";
    String EVENT_51017_0005 = "0005";
    String EVENT_51017_0006 = "0006";
    String EVENT_51017_0007 = "0007";
    String EVENT_51017_0008 = "0008";
    String EVENT_51017_0009 = "0009";
    String EVENT_51017_0010 = "0010";
    String EVENT_51017_0011 = "0011";
    String EVENT_51306 = "51306";
    String EVENT_51306_0001 = "0001";
    String EVENT_51306_0002 = "0002";
    String EVENT_51306_0003 = "0003";
    String EVENT_51306_0004 = "0004";
    String EVENT_51306_0005 = "0005";
    String EVENT_51306_0006 = "0006";
    String EVENT_51306_0007 = "0007";
    String EVENT_51306_0008 = "0008";
    String EVENT_51202 = "51202";
    String EVENT_51203 = "51203";
    String EVENT_51203_0001 = "0001";
    String EVENT_51203_0002 = "0002";
    String EVENT_51203_SET2_0001 = "0001";
    String EVENT_51203_SET2_0002 = "0002";
    String EVENT_51022 = "51022";
    String EVENT_51022_0001 = "0001";
    String EVENT_51022_0002 = "0002";
    String EVENT_51022_0003 = "0003";
    String EVENT_51022_0004 = "0004";
    String EVENT_51022_0005 = "0005";
    String EVENT_51022_0006 = "0006";
    String EVENT_51022_0007 = "0007";
    String EVENT_51022_0008 = "0008";
    String EVENT_51022_0009 = "0009";
    String EVENT_51022_0010 = "0010";
    String EVENT_51022_0011 = "0011";
    String EVENT_51022_0012 = "0012";
    /**
     * Lowercase word values with no labels, matched exactly by equals like the ACT_ block.
     */
    String DL_DOWNLOAD = "dldownload";
    String DL_LOAD_SO = "dlloadso";
    String PERF_MONITOR = "perfmonitor";
    String PERF_TYPE = "perftype";
    String LM_MONITOR = "lmmonitor";
    String LMSG_LIST = "lmsglist";
    String EVENT_51307 = "51307";
    String EVENT_51307_0001 = "0001";
    String EVENT_51307_0002 = "0002";
    String EVENT_51307_0003 = "0003";
    String EVENT_51023 = "51023";
    String EVENT_51023_0001 = "0001";
    /**
     * Labels start at 0002 and run to 0016; this group defines no 0001.
     */
    String EVENT_51707 = "51707";
    String EVENT_51707_0002 = "0002";
    String EVENT_51707_0003 = "0003";
    String EVENT_51707_0004 = "0004";
    String EVENT_51707_0005 = "0005";
    String EVENT_51707_0006 = "0006";
    String EVENT_51707_0007 = "0007";
    String EVENT_51707_0008 = "0008";
    String EVENT_51707_0009 = "0009";
    String EVENT_51707_0010 = "0010";
    String EVENT_51707_0011 = "0011";
    String EVENT_51707_0012 = "0012";
    String EVENT_51707_0013 = "0013";
    String EVENT_51707_0014 = "0014";
    String EVENT_51707_0015 = "0015";
    String EVENT_51707_0016 = "0016";
    String EVENT_51308 = "51308";
    String EVENT_51308_0001 = "0001";
    String EVENT_51308_0002 = "0002";
    String EVENT_51308_0003 = "0003";
    String EVENT_51308_0004 = "0004";
    /**
     * Word ids again; SERVICE alone carries labels, 0005 and 0021.
     */
    String LOCAL = "local";
    String SERVICE = "service";
    String SERVICE_0005 = "0005";
    String SERVICE_0021 = "0021";
    /**
     * EVENT_52301_2 and EVENT_52302_2 further down repeat these ids; EVENT_52302_2_0006 equals
     * EVENT_52302_0006.
     */
    String EVENT_52301 = "52301";
    String EVENT_52302 = "52302";
    String EVENT_52302_0001 = "0001";
    String EVENT_52302_0002 = "0002";
    String EVENT_52302_0003 = "0003";
    String EVENT_52302_0004 = "0004";
    String EVENT_52302_0006 = "0006";
    String EVENT_52302_0007 = "0007";
    String EVENT_52302_0008 = "0008";
    String EVENT_52302_0012 = "0012";
    String EVENT_52302_0016 = "0016";
    String EVENT_52302_0017 = "0017";
    String EVENT_52302_0018 = "0018";
    String EVENT_52302_0019 = "0019";
    String EVENT_52302_SET2_0001 = "0001";
    String EVENT_52302_SET2_0002 = "0002";
    String EVENT_52302_SET2_0003 = "0003";
    String EVENT_52302_SET2_0004 = "0004";
    String EVENT_52302_SET2_0005 = "0005";
    String EVENT_52302_SET2_0007 = "0007";
    String EVENT_52302_SET2_0008 = "0008";
    String EVENT_52302_SET2_0009 = "0009";
    String EVENT_50206 = "50206";
    String EVENT_50206_0001 = "0001";
    String EVENT_50206_0002 = "0002";
    /**
     * Labels 0001 to 0018 without a gap.
     */
    String EVENT_50207 = "50207";
    String EVENT_50207_0001 = "0001";
    String EVENT_50207_0002 = "0002";
    String EVENT_50207_0003 = "0003";
    String EVENT_50207_0004 = "0004";
    String EVENT_50207_0005 = "0005";
    String EVENT_50207_0006 = "0006";
    String EVENT_50207_0007 = "0007";
    String EVENT_50207_0008 = "0008";
    String EVENT_50207_0009 = "0009";
    String EVENT_50207_0010 = "0010";
    String EVENT_50207_0011 = "0011";
    String EVENT_50207_0012 = "0012";
    String EVENT_50207_0013 = "0013";
    String EVENT_50207_0014 = "0014";
    String EVENT_50207_0015 = "0015";
    String EVENT_50207_0016 = "0016";
    String EVENT_50207_0017 = "0017";
    String EVENT_50207_0018 = "0018";
    String EVENT_51407 = "51407";
    String EVENT_51407_0001 = "0001";
    String EVENT_51407_0002 = "0002";
    String EVENT_51408 = "51408";
    String EVENT_51408_0001 = "0001";
    String EVENT_51408_0002 = "0002";
    String EVENT_51409 = "51409";
    String EVENT_51409_0001 = "0001";
    String EVENT_51409_0002 = "0002";
    String EVENT_51411 = "51411";
    String EVENT_51411_0001 = "0001";
    /**
     * Labels 0001 to 0014, 0016 and 0017; nothing here holds 0015.
     */
    String EVENT_52501 = "52501";
    String EVENT_52501_0001 = "0001";
    String EVENT_52501_0002 = "0002";
    String EVENT_52501_0003 = "0003";
    String EVENT_52501_0004 = "0004";
    String EVENT_52501_0005 = "0005";
    String EVENT_52501_0006 = "0006";
    String EVENT_52501_0007 = "0007";
    String EVENT_52501_0008 = "0008";
    String EVENT_52501_0009 = "0009";
    String EVENT_52501_0010 = "0010";
    String EVENT_52501_0011 = "0011";
    String EVENT_52501_0012 = "0012";
    String EVENT_52501_0013 = "0013";
    String EVENT_52501_0014 = "0014";
    String EVENT_52501_0016 = "0016";
    String EVENT_52501_0017 = "0017";
    String EVENT_52502 = "52502";
    String EVENT_52502_0001 = "0001";
    String EVENT_52502_0002 = "0002";
    String EVENT_52503 = "52503";
    String EVENT_52503_0001 = "0001";
    String EVENT_52503_0002 = "0002";
    String EVENT_52503_0003 = "0003";
    String EVENT_52503_0004 = "0004";
    String EVENT_52504 = "52504";
    String EVENT_52504_0001 = "0001";
    String EVENT_52504_0002 = "0002";
    String EVENT_52504_0003 = "0003";
    String EVENT_52504_0004 = "0004";
    String EVENT_52508 = "52508";
    String EVENT_52508_0001 = "0001";
    String EVENT_52508_0002 = "0002";
    String EVENT_52508_0003 = "0003";
    String EVENT_52509 = "52509";
    String EVENT_52509_0001 = "0001";
    String EVENT_52509_0002 = "0002";
    String EVENT_52002 = "52002";
    String EVENT_52002_0001 = "0001";
    String EVENT_52002_0002 = "0002";
    String EVENT_51027 = "51027";
    String EVENT_51027_0001 = "0001";
    String EVENT_51027_0002 = "0002";
    String EVENT_51027_0003 = "0003";
    String EVENT_51027_0004 = "0004";
    String EVENT_52505 = "52505";
    String EVENT_52505_0001 = "0001";
    String EVENT_52505_0002 = "0002";
    String EVENT_52505_0003 = "0003";
    String EVENT_52505_0004 = "0004";
    String EVENT_52505_0005 = "0005";
    String EVENT_52505_0006 = "0006";
    String EVENT_52505_0007 = "0007";
    String EVENT_52505_0008 = "0008";
    String EVENT_52505_0016 = "0016";
    String EVENT_50209 = "50209";
    String EVENT_50209_0001 = "0001";
    /**
     * The VALUE_n constants hold the digit n as a String; there is none for "3", so a value of 3
     * has no named constant here.
     */
    String LIVE_ENTRANCE = "live_entrance";
    String LIVE_ENTRANCE_VALUE_1 = "1";
    String LIVE_ENTRANCE_VALUE_2 = "2";
    String LIVE_ENTRANCE_VALUE_4 = "4";
    String LIVE_ENTRANCE_VALUE_5 = "5";
    String LIVE_ENTRANCE_VALUE_6 = "6";
    String EVENT_52506 = "52506";
    String EVENT_52506_0001 = "0001";
    String EVENT_52506_0002 = "0002";
    String EVENT_52506_0003 = "0003";
    String EVENT_52507 = "52507";
    String EVENT_52507_0001 = "0001";
    String EVENT_52507_0002 = "0002";
    String EVENT_52507_0003 = "0003";
    String EVENT_52507_0004 = "0004";
    String EVENT_52507_0005 = "0005";
    String EVENT_52507_0006 = "0006";
    String EVENT_52801 = "52801";
    String EVENT_52801_0003 = "0003";
    String EVENT_52601 = "52601";
    String EVENT_52601_0001 = "0001";
    String EVENT_52601_0002 = "0002";
    String EVENT_52601_0003 = "0003";
    String EVENT_52601_0004 = "0004";
    String EVENT_52601_0005 = "0005";
    String EVENT_52301_2 = "52301";
    String EVENT_52301_2_0005 = "0005";
    String EVENT_52302_2 = "52302";
    String EVENT_52302_2_0006 = "0006";
    String EVENT_52401 = "52401";
    String EVENT_52401_0001 = "0001";
    String EVENT_52401_0002 = "0002";
    String EVENT_52401_0003 = "0003";
    String EVENT_52401_0004 = "0004";
    String EVENT_52401_0005 = "0005";
    String EVENT_52402 = "52402";
    String EVENT_52402_0013 = "0013";
    String EVENT_52402_0014 = "0014";
    String EVENT_52404 = "52404";
    String EVENT_52404_0002 = "0002";
    String EVENT_52901 = "52901";
    String EVENT_52901_0001 = "0001";
    String EVENT_52901_0002 = "0002";
    String EVENT_52901_0003 = "0003";
    String EVENT_52902 = "52902";
    String EVENT_52902_0001 = "0001";
    String EVENT_53501 = "53501";
    String EVENT_53501_0001 = "0001";
    String EVENT_53501_0002 = "0002";
    String EVENT_53501_0003 = "0003";
    String EVENT_53501_0004 = "0004";
    String EVENT_53501_0005 = "0005";
    String EVENT_53501_0006 = "0006";
    String EVENT_53501_0007 = "0007";
    String EVENT_53501_0008 = "0008";
    String EVENT_51037 = "51037";
    String EVENT_51037_0001 = "0001";
    String EVENT_51038 = "51038";
    String EVENT_51038_0001 = "0001";
    String EVENT_51038_0002 = "0002";
    String EVENT_51039 = "51039";
    String EVENT_51039_0001 = "0001";
    String EVENT_50017 = "50017";
    String EVENT_50017_0001 = "0001";
    String EVENT_50017_0002 = "0002";
    String EVENT_50017_0003 = "0003";
    String EVENT_50018 = "50018";
    String EVENT_50019 = "50019";
    String EVENT_50019_0007 = "0007";
    String EVENT_50019_0008 = "0008";
    String EVENT_50019_0009 = "0009";
    String EVENT_50019_0010 = "0010";
    String EVENT_50019_0011 = "0011";
    String EVENT_50019_0012 = "0012";
    String EVENT_50019_0013 = "0013";
    String EVENT_50019_0014 = "0014";
    String EVENT_55001 = "55001";
    String EVENT_55001_0001 = "0001";
    String EVENT_55001_0002 = "0002";
    String EVENT_50021 = "50021";
    String EVENT_50021_0001 = "0001";
    String EVENT_50021_0002 = "0002";
    String EVENT_50021_0003 = "0003";
    String EVENT_50021_0004 = "0004";
    String EVENT_50021_0005 = "0005";
    /**
     * Labels step by two, 0002, 0004, 0006, 0008 and 0010, so odd labels for this id have no
     * constants.
     */
    String EVENT_55005 = "55005";
    String EVENT_55005_0002 = "0002";
    String EVENT_55005_0004 = "0004";
    String EVENT_55005_0006 = "0006";
    String EVENT_55005_0008 = "0008";
    String EVENT_55005_0010 = "0010";
    String EVENT_55017 = "55017";
    String EVENT_55017_0009 = "0009";
    String EVENT_55017_0010 = "0010";
    String EVENT_55017_0011 = "0011";
    String EVENT_55017_0012 = "0012";
    String EVENT_55017_0013 = "0013";
    /**
     * Labels begin at 0020 and run to 0038, nineteen in a row.
     */
    String EVENT_55018 = "55018";
    String EVENT_55018_0020 = "0020";
    String EVENT_55018_0021 = "0021";
    String EVENT_55018_0022 = "0022";
    String EVENT_55018_0023 = "0023";
    String EVENT_55018_0024 = "0024";
    String EVENT_55018_0025 = "0025";
    String EVENT_55018_0026 = "0026";
    String EVENT_55018_0027 = "0027";
    String EVENT_55018_0028 = "0028";
    String EVENT_55018_0029 = "0029";
    String EVENT_55018_0030 = "0030";
    String EVENT_55018_0031 = "0031";
    String EVENT_55018_0032 = "0032";
    String EVENT_55018_0033 = "0033";
    String EVENT_55018_0034 = "0034";
    String EVENT_55018_0035 = "0035";
    String EVENT_55018_0036 = "0036";
    String EVENT_55018_0037 = "0037";
    String EVENT_55018_0038 = "0038";
    String EVENT_55027 = "55027";
    String EVENT_55027_0008 = "0008";
    String EVENT_55027_0012 = "0012";
    String EVENT_55027_0013 = "0013";
    String EVENT_55013 = "55013";
    String EVENT_55004 = "55004";
    /**
     * Plain labels are even numbers 0002 to 0016; the SET2 labels 0007 to 0012 overlap them by
     * value at 0008, 0010 and 0012.
     */
    String EVENT_55008 = "55008";
    String EVENT_55008_0002 = "0002";
    String EVENT_55008_0004 = "0004";
    String EVENT_55008_0006 = "0006";
    String EVENT_55008_0008 = "0008";
    String EVENT_55008_0010 = "0010";
    String EVENT_55008_0012 = "0012";
    String EVENT_55008_0014 = "0014";
    String EVENT_55008_0016 = "0016";
    String EVENT_55008_SET2_0007 = "0007";
    String EVENT_55008_SET2_0008 = "0008";
    String EVENT_55008_SET2_0009 = "0009";
    String EVENT_55008_SET2_0010 = "0010";
    String EVENT_55008_SET2_0011 = "0011";
    String EVENT_55008_SET2_0012 = "0012";
    String EVENT_52905 = "52905";
    String EVENT_52905_0001 = "0001";
    String EVENT_52905_0002 = "0002";
    String EVENT_52905_0003 = "0003";
    String EVENT_55202 = "55202";
    String EVENT_55202_0001 = "0001";
    String EVENT_55202_0004 = "0004";
    String EVENT_52903 = "52903";
    String EVENT_52903_0001 = "0001";
    String EVENT_52903_0002 = "0002";
    String EVENT_52903_0003 = "0003";
    String EVENT_52903_0004 = "0004";
    String EVENT_52903_0005 = "0005";
    String EVENT_52903_0006 = "0006";
    String EVENT_52903_0007 = "0007";
    String EVENT_52903_0008 = "0008";
    String EVENT_52903_0009 = "0009";
    String EVENT_52907 = "52907";
    String EVENT_52907_0001 = "0001";
    String EVENT_52907_0002 = "0002";
    String EVENT_52907_0003 = "0003";
    String EVENT_51412 = "51412";
    String EVENT_51412_0001 = "0001";
    String EVENT_51412_0002 = "0002";
    String EVENT_51412_0003 = "0003";
    String EVENT_51412_0004 = "0004";
    String EVENT_51201_2 = "51201";
    String EVENT_51201_2_0013 = "0013";
    String EVENT_51207 = "51207";
    String EVENT_51207_0001 = "0001";
    String EVENT_51207_0003 = "0003";
    String EVENT_51207_SET2_0002 = "0002";
    String EVENT_51207_SET2_0004 = "0004";
    String EVENT_51207_SET2_0005 = "0005";
    String EVENT_51207_SET2_0006 = "0006";
    /**
     * Labels 0001 to 0036 without a gap, thirty-six constants, the longest single run in the
     * interface.
     */
    String EVENT_55024 = "55024";
    String EVENT_55024_0001 = "0001";
    String EVENT_55024_0002 = "0002";
    String EVENT_55024_0003 = "0003";
    String EVENT_55024_0004 = "0004";
    String EVENT_55024_0005 = "0005";
    String EVENT_55024_0006 = "0006";
    String EVENT_55024_0007 = "0007";
    String EVENT_55024_0008 = "0008";
    String EVENT_55024_0009 = "0009";
    String EVENT_55024_0010 = "0010";
    String EVENT_55024_0011 = "0011";
    String EVENT_55024_0012 = "0012";
    String EVENT_55024_0013 = "0013";
    String EVENT_55024_0014 = "0014";
    String EVENT_55024_0015 = "0015";
    String EVENT_55024_0016 = "0016";
    String EVENT_55024_0017 = "0017";
    String EVENT_55024_0018 = "0018";
    String EVENT_55024_0019 = "0019";
    String EVENT_55024_0020 = "0020";
    String EVENT_55024_0021 = "0021";
    String EVENT_55024_0022 = "0022";
    String EVENT_55024_0023 = "0023";
    String EVENT_55024_0024 = "0024";
    String EVENT_55024_0025 = "0025";
    String EVENT_55024_0026 = "0026";
    String EVENT_55024_0027 = "0027";
    String EVENT_55024_0028 = "0028";
    String EVENT_55024_0029 = "0029";
    String EVENT_55024_0030 = "0030";
    String EVENT_55024_0031 = "0031";
    String EVENT_55024_0032 = "0032";
    String EVENT_55024_0033 = "0033";
    String EVENT_55024_0034 = "0034";
    String EVENT_55024_0035 = "0035";
    String EVENT_55024_0036 = "0036";
    String EVENT_50020 = "50020";
    String EVENT_50020_0007 = "0007";
    String EVENT_50020_0008 = "0008";
    String EVENT_50020_0009 = "0009";
    String EVENT_50020_0010 = "0010";
    String EVENT_50020_0016 = "0016";
    String EVENT_50020_0017 = "0017";
    String EVENT_55028 = "55028";
    String EVENT_55028_0007 = "0007";
    String EVENT_55028_0008 = "0008";
    String EVENT_55028_0009 = "0009";
    /**
     * The last id group; the abstract reporting methods follow.
     */
    String EVENT_10102 = "10102";
    String EVENT_10102_0001 = "0001";

    /**
     * Overloaded on the page type; onPageResume(5L, null) resolves to the String overload because
     * an int cannot be null, and a char argument widens to the int overload.
     */
    void onPageResume(long id, int page);

    void onPageResume(long id, String page);

    /**
     * Same int/String overload pair as onPageResume, with the same null and char resolution.
     */
    void onPagePause(long id, int page);

    void onPagePause(long id, String page);

    /**
     * reportPageEvent, reportPageClick, reportPageShow and reportPageAction share the parameter
     * list (long, String), so calling the wrong one of the four compiles without warning; only the
     * method name selects between them.
     */
    void reportPageEvent(long id, String page);

    void reportPageClick(long id, String page);

    void reportPageShow(long id, String page);

    /**
     * reportStartValues and reportEndValues share three long parameters; an int argument widens
     * into any of them, so arguments passed in the wrong order still compile.
     */
    void reportStartValues(long id, long value, long extraValue);

    /**
     * The androidx NonNull annotations are read by lint and IDE checks and are not enforced by the
     * JVM at runtime; value is an Object, so putParam("k", 5) passes an autoboxed Integer 5.
     */
    void putParam(@NonNull String key, @NonNull Object value);

    void reportEndValues(long id, long value, long extraValue);

    /**
     * reportText, reportTextStart, reportTextEnd and reportTextClick each take a single String and
     * differ only in name.
     */
    void reportText(String text);

    void reportTextStart(String text);

    void reportTextEnd(String text);

    void reportTextClick(String text);

    /**
     * A long run of int and long parameters: an int passed where a long is declared widens
     * silently, so shifting values among startTime, endTime, left and totalTime still compiles;
     * the trailing String is the only reference parameter.
     */
    void sendEventStatistic(int source, int action, long startTime, long endTime, long left, long totalTime, int type, String extra);

    /**
     * Here the int type comes before eventId, unlike the five- to seven-parameter overloads below
     * where eventId comes first; sendEventStatistic(1L, 2, "id", "label") selects this one.
     */
    void sendEventStatistic(long uid, int type, String eventId, String label);

    /**
     * The only sendEventStatistic overload that takes an Activity; it shares that parameter type
     * with onPause below.
     */
    void sendEventStatistic(long uid, Activity activity);

    /**
     * The flag is a boxed Boolean, so a literal true is autoboxed and null is accepted by the type
     * system; an implementation that unboxes it would throw NullPointerException on null.
     */
    void sendEventStatistic(long uid, Boolean flag, String eventId);

    /**
     * Overloads from here to the eight-parameter form differ by arity, so the number of arguments
     * picks one: five arguments with a String second select this one.
     */
    void sendEventStatistic(long uid, String eventId, int type, long firstValue, long secondValue);

    /**
     * Six parameters with int type fourth; the seven-parameter form below puts a long value fourth
     * and the int type fifth, so passing (uid, id, label, 3, 0L, 0L, 0L) selects the
     * seven-parameter overload.
     */
    void sendEventStatistic(long uid, String eventId, String label, int type, long firstValue, long secondValue);

    void sendEventStatistic(long uid, String eventId, String label, long value, int type, long firstValue, long secondValue);

    /**
     * Five long values after the label; any int arguments widen into them, so the call compiles
     * regardless of which long each value was meant for.
     */
    void sendEventStatistic(long uid, String eventId, String label, long value, long firstValue, long secondValue, long thirdValue, long fourthValue);

    /**
     * Together with the Map overload below, a HashMap argument is ambiguous because HashMap
     * implements both Map and Serializable, and a null fourth argument is ambiguous too; the
     * argument's static type, or a cast, must pick one. The annotation makes javac warn at each
     * call site.
     */
    @Deprecated
    void sendEventStatistic(long uid, String eventId, String label, Serializable property);

    /**
     * Selected when the argument's static type is Map; a variable declared as HashMap must be cast
     * or declared as Map to avoid the ambiguity with the Serializable overload.
     */
    void sendEventStatistic(long uid, String eventId, String label, Map<String, ?> properties);

    /**
     * No uid parameter; a HashMap fits here because it is Serializable, while sendMapStatistic
     * takes the same eventId and label with a Map instead.
     */
    void sendEventStatistic(String eventId, String label, Serializable property);

    /**
     * type comes first and eventId second, the reverse of sendStatistic(String, int, ...) below;
     * sendStatistic(1, "id", "label", 5L, 0) selects this one.
     */
    void sendStatistic(int type, String eventId, String label, long value, int extraType);

    /**
     * value is a double, so a long argument widens with possible precision loss beyond 2^53:
     * 9007199254740993L becomes 9007199254740992.0.
     */
    void sendStatistic(long uid, String eventId, double value);

    void sendStatistic(long uid, String eventId, double value, String label);

    /**
     * sendStatistic has no Map overload, so a map must be passed with a Serializable static type;
     * an argument declared only as Map does not compile here.
     */
    void sendStatistic(long uid, String eventId, String label, Serializable property);

    /**
     * Same boxed Boolean flag as the three-parameter sendEventStatistic, so null is accepted by
     * the type.
     */
    void sendStatistic(Boolean flag, String eventId);

    /**
     * The six-parameter overload below adds a trailing int extraType; five arguments select this
     * one.
     */
    void sendStatistic(String eventId, int type, String label, String extra, long value);

    void sendStatistic(String eventId, int type, String label, String extra, long value, int extraType);

    /**
     * Types match sendLegacyStatistic below except that label and value swap places; (1, "id",
     * "label", 5L) selects this method and (1, "id", 5L, "label") selects sendLegacyStatistic.
     */
    void sendTimedStatistic(int type, String eventId, String label, long value);

    /**
     * eventId comes first here, the reverse of the four-parameter form above, and the extra String
     * comes last.
     */
    void sendTimedStatistic(String eventId, int type, String label, long value, String extra);

    /**
     * target is an Object, so any reference compiles and a primitive is autoboxed; the compiler
     * gives no check that the argument fits what an implementation expects. removeObserver has the
     * same signature.
     */
    void addObserver(Object target);

    void removeObserver(Object target);

    /**
     * Also takes a plain Object, with the same lack of a compile-time type check as addObserver.
     */
    void dispatchObject(Object target);

    /**
     * extra is a String here, whereas the sendEventStatistic overloads with the same leading
     * parameters take a Serializable or Map as the fourth argument.
     */
    void sendEventWithExtra(long uid, String eventId, String label, String extra);

    /**
     * putExtraValue, putPageValue and putCommonValue share the parameter list (String, String), so
     * only the method name selects among them.
     */
    void putExtraValue(String key, String value);

    void putPageValue(String key, String value);

    void putCommonValue(String key, String value);

    /**
     * Three positional booleans: swapping any two arguments compiles and nothing in the signature
     * marks which flag is which.
     */
    void setSwitches(boolean first, boolean second, boolean third);

    /**
     * Takes a Context, so an Activity or the Application object both fit, since each is a Context
     * subclass on Android.
     */
    String getDeviceId(Context context);

    String getHdid();

    /**
     * Sends one raw report whose fields were put in content, under the report's own fields.
     */
    void bindObjectV(StatisContent content);

    /**
     * Sends one raw report whose fields were put in content, under the event id given.
     */
    void reportObject(String eventId, StatisContent content);

    String getMac(Context context);

    /**
     * Shares (int, String, long, String) with no other method; the deprecated reportLegacyEvent
     * below takes a uid in their place.
     */
    void sendLegacyStatistic(int type, String eventId, long value, String label);

    /**
     * Deprecated. It takes a uid where the non-deprecated sendLegacyStatistic above takes a type
     * and a value.
     */
    @Deprecated
    void reportLegacyEvent(long uid, String eventId, String label);

    /**
     * The three-parameter Map counterpart of sendEventStatistic(String, String, Serializable); a
     * HashMap argument compiles against either, so the method name alone decides which is called.
     */
    void sendMapStatistic(String eventId, String label, Map<String, ?> properties);

    /**
     * 初始化
     *
     * @param context 上下文
     */
    void init(Context context);

    /**
     * Fourth method with the (long, String) parameter list shared with reportPageEvent,
     * reportPageClick and reportPageShow.
     */
    void reportPageAction(long id, String page);

    /**
     * Four positional Strings; any permutation of the arguments compiles, so their order must be
     * kept by hand.
     */
    void sendStringStatistic(String first, String second, String third, String fourth);

    /**
     * reportPageLabel, reportPageLabelClick and reportPageLabelShow share (long, String, String),
     * the same list as the deprecated reportLegacyEvent, so mixing them up compiles without
     * warning.
     */
    void reportPageLabel(long uid, String eventId, String label);

    /**
     * Takes only an Activity, unlike onPagePause which takes an id and a page.
     */
    void onPause(Activity activity);

    void reportPageLabelClick(long uid, String eventId, String label);

    void reportPageLabelShow(long uid, String eventId, String label);

    /**
     * The mode is a plain int, so any value compiles; no constant here names a valid mode.
     */
    void setMode(int mode);
}

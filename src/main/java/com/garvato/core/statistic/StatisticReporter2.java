/*
 * Declares a statistics-reporting contract and a large table of named String and int constants
 * that callers can pass as event names, keys and values. Every method is abstract, so all
 * behaviour lives in whichever class implements the interface. The signatures only set what a call
 * carries: an event id as long or int, names and keys as String, and an optional value as
 * Serializable, Map, a hiido Property or Object. Begin, end and cancel methods take matching names
 * and keys, so a timed event is described by two separate calls. Every field is implicitly public,
 * static and final, and the String and int ones are compile-time constants copied into each
 * caller, so a changed value only reaches code compiled afterwards.
 */
package com.garvato.core.statistic;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.yy.hiidostatis.defs.obj.Property;

import java.io.Serializable;
import java.util.Map;

/**
 * There are no default or static methods, so a class that implements this must give a body to
 * every abstract method below, including the deprecated ones, or else be abstract itself. An
 * implementing class inherits every field name into its scope. Inside such a class a bare name
 * like statCode1 means the field declared here, unless a local variable or field of the same name
 * hides it.
 */
public interface StatisticReporter2 {
    /**
     * Unlike most fields this is an int, so it fits the int reportType parameter of the
     * six-argument reportMatrixCount overload without any conversion. Being a constant expression,
     * 10001 is compiled into each caller. Comparing it with a String through equals is always
     * false, because a boxed Integer never equals a String.
     */
    int ReportTypeAll = 10001;

    /**
     * Many overloads share this name, and the compiler picks one by the static types of the
     * arguments. A long first argument, or an int literal widened to long, selects this form. A
     * String first argument selects the (String, String) form that follows. A null first argument
     * can never select this one, since null cannot become a primitive long.
     */
    void sendEventStatistic(long eventId, String eventName);

    /**
     * Takes no numeric event id. Both parameters are Strings, so swapping eventName and eventKey
     * compiles without any warning, and only the order of the arguments tells them apart.
     */
    void sendEventStatistic(String eventName, String eventKey);

    /**
     * The value is typed Serializable, so a String, any boxed number or another Serializable
     * object is accepted; passing the literal 3 autoboxes it to an Integer first. A HashMap is
     * also Serializable, which matters for the Map overload further down.
     */
    void sendEventStatistic(String eventName, String eventKey, Serializable eventValue);

    /**
     * Takes only a prefix and no event id, while the end call below takes an id, a success flag
     * and a name. So whatever links this begin to that end can rest only on the strings passed,
     * not on the id.
     */
    void sendBackEventTimeStatisticBegin(String eventNamePrefix);

    /**
     * isSuccess is a boxed Boolean, so a caller may pass null as well as true or false. Any code
     * that unboxes it, for example in an if condition, throws NullPointerException when it is
     * null. A boolean literal is autoboxed to Boolean.TRUE or Boolean.FALSE.
     */
    void sendBackEventTimeStatisticEnd(long eventId, Boolean isSuccess, String eventName);

    void sendRoomEventTimeStatisticBegin(Boolean isSuccess, String eventName);

    void sendRoomEventTimeStatisticEnd(long eventId, String eventName);

    @Deprecated
    void sendEventStatistic(long eventId, String eventName, String eventKey);

    /**
     * The Serializable-valued counterpart of the deprecated form above. The Map and Property forms
     * share the first three parameter types, so only the static type of the fourth argument
     * decides which of these three runs.
     */
    @Deprecated
    void sendEventStatistic(long eventId, String eventName, String eventKey, Serializable eventValue);

    /**
     * Here eventId is an int, unlike most event methods. A long id must be narrowed with an
     * explicit cast, which keeps only the low 32 bits: (int) 4294967297L is 1. channelId stays
     * long, and the two Strings can be swapped without a compile error.
     */
    void sendSjyyinfoStatistic(long channelId, int eventId, String eventName, String eventKey);

    /**
     * Has exactly the same parameter list (long, long, long) as sendSjyychanexitStatistic. Because
     * all three are longs, the compiler cannot catch channelId, subChannelId and uid given in the
     * wrong order; swapping 100L and 7L for channel and sub-channel compiles and passes the
     * swapped numbers.
     */
    void sendSjyychannelinStatistic(long channelId, long subChannelId, long uid);

    void sendSjyychanexitStatistic(long channelId, long subChannelId, long uid);

    /**
     * category is an int and channelId a long. An int channel id widens silently, but a long
     * category would need an explicit cast.
     */
    void sendSjyyvieclassStatistic(long channelId, int category);

    /**
     * Takes only a category. The end call below takes a channel id and noAVEnter but no category,
     * so nothing in these two signatures shows what ties a start to its end.
     */
    void startSjyychdurationStatistic(int category);

    void endSjyychdurationStatistic(long channelId, int noAVEnter);

    /**
     * Three booleans in a row, so calcType, isHardwareDecode and isMT are matched only by
     * position. A call such as (true, false, true) gives no compile-time hint of which flag is
     * which.
     */
    void sendHardwareDecodePrevCrashed(boolean calcType, boolean isHardwareDecode, boolean isMT);

    void sendNewStarStatistic(long eventId, String eventName);

    void sendHomeSucceedStatistic(long eventId, String eventName);

    /**
     * Every parameter is a String, uid included, while other methods take uid as a long. A numeric
     * uid must be converted first, for example Long.toString(12345L) gives "12345". Any of the
     * four can sit in the wrong position without a compile error.
     */
    void sendOtherAPPJoinYYReg(String appName, String uid, String extra, String from);

    /**
     * Takes Object, so the compiler accepts any reference or boxed primitive, and no type is
     * checked until an implementation inspects the value. sendChannelDo and sendVideoDo have the
     * same signature and the same property.
     */
    void sendAPPDo(Object data);

    void sendChannelDo(Object data);

    void sendVideoDo(Object data);

    /**
     * With the same id, name and key, this form competes with the Serializable and Property forms
     * on its fourth parameter. A HashMap argument fits both Map<String, ?> and Serializable, and
     * neither type is a subtype of the other, so a variable declared as HashMap makes the call
     * fail to compile as ambiguous. Declaring it as Map<String, String> or Map<String, ?>, or
     * casting it, selects this form. The wildcard lets maps of any value type through.
     */
    void sendEventStatistic(long eventId, String eventName, String eventKey, Map<String, ?> properties);

    /**
     * The String-first counterpart of the form above, with the same overload rule against
     * sendEventStatistic(String, String, Serializable). An argument typed HashMap is ambiguous
     * between the two, while one typed Map picks this form. A Map<Integer, String> does not fit
     * Map<String, ?> and will not compile here.
     */
    void sendEventStatistic(String eventName, String eventKey, Map<String, ?> properties);

    /**
     * The event's key-value properties go to Hiido as one Property.
     */
    void sendEventStatistic(long eventId, String eventName, String eventKey, Property property);

    /**
     * Same parameter shape as the deprecated sendEventStatistic(long, String, String), but under
     * its own name, so overload resolution never mixes the two up. The method name alone decides
     * which implementation runs.
     */
    void sendEventStatistic_Channel(long eventId, String eventName, String eventKey);

    /**
     * The Serializable-valued channel form. A primitive value is autoboxed, so 5L becomes a Long
     * and 2.5 a Double before the call.
     */
    void sendEventStatistic_Channel(long eventId, String eventName, String eventKey, Serializable eventValue);

    /**
     * A separately named method of the same (long, String, String) shape, which each
     * implementation must supply on its own. The _5_12 form below adds a trailing extra String
     * that this one lacks.
     */
    void sendEventStatistic_Channel_5_2(long eventId, String eventName, String eventKey);

    void sendEventStatistic_Channel_5_12(long eventId, String eventName, String eventKey, String extra);

    /**
     * Eight parameters. After the long event id and the two Strings come five longs in a row: sid,
     * ssid, uid, count and duration. The compiler accepts any order of those five values, so
     * passing count where duration belongs compiles. eventName and eventKey can likewise be
     * swapped without notice.
     */
    void sendEventStatistic_publicChat(long eventId, String eventName, String eventKey, long sid, long ssid, long uid, long count, long duration);

    /**
     * The two Audio overloads differ by arity. This one has seven parameters, with a long uid
     * right after the key. The next has six and no uid, so an int directly after the key picks it.
     * startTime and endTime are plain longs, and nothing in the signature requires start to come
     * before end.
     */
    void sendEventStatistic_Audio(long eventId, String eventName, String eventKey, long uid, int type, long startTime, long endTime);

    void sendEventStatistic_Audio(long eventId, String eventName, String eventKey, int type, long startTime, long endTime);

    /**
     * Starts a timing by name alone. The one-name end call takes a long id plus the name, and the
     * one-argument cancel takes just the name, so the name is the only value shared by begin, end
     * and cancel. String comparison is case-sensitive, so "Play" and "play" are different names.
     */
    void sendEventTimeStatisticBegin(String eventName);

    /**
     * The key-taking begin. By parameter list it pairs with sendEventTimeStatisticEnd(long,
     * String, String) and cancelEventTimeStatistic(String, String), which also take the key. The
     * one-argument begin pairs with the forms that take no key.
     */
    void sendEventTimeStatisticBegin(String eventName, String eventKey);

    void sendEventTimeStatisticEnd(long eventId, String eventName);

    void sendEventTimeStatisticEnd(long eventId, String eventName, String eventKey);

    void cancelEventTimeStatistic(String eventName);

    /**
     * type is an int, while startTime and duration are longs, so an int duration widens silently.
     * The signature carries no unit, so a value in seconds is accepted just as readily as one in
     * milliseconds.
     */
    void sendSDKVideoDurationStatistic(long eventId, String eventName, int type, long startTime, long duration);

    /**
     * Eight positional parameters: two ints, four longs in the order uid, sid, ssid, from, another
     * int and a String. sendEventStatistic_publicChat takes sid, ssid, uid in a different order.
     * Copying arguments between the two calls without reordering still compiles but puts each
     * value in another role.
     */
    void sendFYStatistic(int type, int action, long uid, long sid, long ssid, long from, int next, String songName);

    /**
     * The key-taking cancel. It takes the same two Strings as the key-taking begin, in the same
     * order, so a cancel can repeat exactly the arguments of its begin.
     */
    void cancelEventTimeStatistic(String eventName, String eventKey);

    /**
     * time is a double, so an int or long argument widens automatically. A long above 2^53 can
     * lose precision on the way: 9007199254740993L becomes 9007199254740992.0. The key is last
     * here but third in most other methods, so argument lists cannot simply be copied across.
     */
    void sendEventTimeStatistic(long eventId, String eventName, double time, String eventKey);

    /**
     * The same as the form above without the key; the two overloads differ only in arity.
     */
    void sendEventTimeStatistic(long eventId, String eventName, double time);

    void sendStatisticContent(@NonNull String eventMapKey, @NonNull Object content);

    /**
     * getDeviceId and getMac each take an Android Context, while getHdid takes none. The
     * declarations say nothing about whether a result may be null or empty, so callers cannot rely
     * on either from these signatures.
     */
    String getDeviceId(Context ctx);

    String getMac(Context ctx);

    String getHdid();

    /**
     * Takes a Context like the two device lookups. An interface cannot force callers to invoke
     * this before any other method, so any such order is a rule of the implementation, not of this
     * declaration.
     */
    void init(Context ctx);

    /**
     * Two overloads share these five leading parameters. The six-argument one adds an int
     * reportType, whose type matches the int constant ReportTypeAll. count is a long, so an int
     * count widens without a cast.
     */
    void reportMatrixCount(String type, int rpcId, String funcName, String channel, long count);

    void reportMatrixCount(String type, int rpcId, String funcName, String channel, long count, int reportType);

    /**
     * code is a long and msg a String. Starting with a String type keeps this apart from the
     * int-first reportMatrixReturnCode below.
     */
    void reportMatrixReturnCode(String type, int rpcId, String funcName, long code, String msg);

    /**
     * These overloads start with an int msgId, while the earlier ones start with a String type, so
     * the first argument's static type picks the group. reportMatrixCount(3, "t", "g", 1L)
     * resolves to this group, while reportMatrixCount("t", 3, "f", "c", 1L) resolves to the
     * String-first form. Within this group only the trailing int type tells the five-argument form
     * from the four-argument one.
     */
    void reportMatrixCount(int msgId, String topicName, String tag, long count, int type);

    void reportMatrixCount(int msgId, String topicName, String tag, long count);

    void reportMatrixReturnCode(int msgId, String topicName, long code, String errMsg);

    /**
     * Both onResume forms take a leading long event id, with an Activity or a name. Both onPause
     * forms take only the Activity or the name. A resume and its later pause can therefore share
     * only the Activity instance or the name string, never the id.
     */
    void onResume(long eventId, Activity activity);

    void onResume(long eventId, String eventName);

    void onPause(Activity activity);

    void onPause(String eventName);

    /**
     * From here on the String codes keep their leading zeros. As Strings, "0001" and "1" are not
     * equal, but Integer.parseInt gives 1 for both, so converting to numbers merges values that
     * the Strings keep apart. Many different names in this table hold the same text.
     */
    String statCode1 = "0001";

    String statCode2 = "0002";

    String statCode3 = "1406";

    /**
     * Holds the same text as statCode1, so both names refer to one interned String, and == as well
     * as equals is true between them. As keys of one HashMap the second put replaces the first.
     * Using both as case labels in one switch on a String is a compile error for a duplicate
     * label.
     */
    String statCode4 = "0001";

    String statCode5 = "0002";

    String statCode6 = "1803";

    String statCode7 = "0005";

    String statCode8 = "0006";

    String statCode9 = "0007";

    String statCode10 = "0303";

    String statCode11 = "0001";

    String statCode12 = "0002";

    String statCode13 = "0003";

    String statCode14 = "50404";

    String statCode15 = "0001";

    String statCode16 = "0002";

    String statCode17 = "0003";

    String statCode18 = "0004";

    String statCode19 = "0005";

    String statCode20 = "0006";

    String statCode21 = "0007";

    String statCode22 = "0008";

    String statCode23 = "0009";

    String statCode24 = "51021";

    String statCode25 = "0001";

    String statCode26 = "0002";

    /**
     * KeyOne to KeySix hold "key1" to "key6", and keyValue1 to keyValue3 below continue with
     * "key7" to "key9". The digit in a field name is therefore no guide to the digit in its value.
     */
    String KeyOne = "key1";

    String KeyTwo = "key2";

    String KeyThree = "key3";

    String KeyFour = "key4";

    String KeyFive = "key5";

    String KeySix = "key6";

    String keyValue1 = "key7";

    String keyValue2 = "key8";

    String keyValue3 = "key9";

    String statCode27 = "0103";

    String statCode28 = "0002";

    String statCode29 = "0004";

    String statCode30 = "0104";

    String statCode31 = "0105";

    String statCode32 = "0107";

    String statCode33 = "0001";

    String statCode34 = "0002";

    String statCode35 = "0003";

    String statCode36 = "0002";

    String statCode37 = "0003";

    String statCode38 = "0106";

    String statCode39 = "0001";

    String statCode40 = "0002";

    String statCode41 = "0003";

    String statCode42 = "0004";

    String statCode43 = "1403";

    String statCode44 = "0001";

    String statCode45 = "0002";

    String statCode46 = "1404";

    String statCode47 = "0001";

    String statCode48 = "0002";

    String statCode49 = "1405";

    String statCode50 = "0002";

    String statCode51 = "0005";

    String statCode52 = "0001";

    String statCode53 = "0002";

    String statCode54 = "0003";

    String statCode55 = "0004";

    String statCode56 = "0005";

    String statCode57 = "0006";

    String statCode58 = "0003";

    String statCode59 = "0001";

    String statCode60 = "0002";

    String statCode61 = "0003";

    String statCode62 = "0004";

    String statCode63 = "0006";

    String statCode64 = "0001";

    String statCode65 = "0002";

    String statCode66 = "0003";

    String statCode67 = "0004";

    String statCode68 = "51003";

    String statCode69 = "0001";

    String statCode70 = "0003";

    String statCode71 = "51003";

    String statCode72 = "51404";

    String statCode73 = "0004";

    String statCode74 = "0005";

    String statCode75 = "0006";

    String statCode76 = "0003";

    String statCode77 = "51021";

    String statCode78 = "0001";

    String statCode79 = "0002";

    String statCode80 = "0003";

    String statCode81 = "51019";

    String statCode82 = "0001";

    String statCode83 = "0002";

    String statCode84 = "0003";

    String statCode85 = "0004";

    String statCode86 = "0005";

    String statCode87 = "0006";

    /**
     * Holds a word rather than digits, so Integer.parseInt on it throws NumberFormatException. Any
     * code that parses every statCode value as a number must allow for this one and for the other
     * word-valued statCode fields further down.
     */
    String statCode88 = "discoveryTab";

    String statCode89 = "0001";

    String statCode90 = "0001";

    String statCode91 = "0002";

    String statCode92 = "0001";

    String statCode93 = "0004";

    String statCode94 = "0001";

    String statCode95 = "0002";

    String statCode96 = "0003";

    String statCode97 = "0004";

    String statCode98 = "0005";

    String statCode99 = "0002";

    String statCode100 = "0001";

    String statCode101 = "0001";

    String statCode102 = "0005";

    String statCode103 = "0001";

    String statCode104 = "0014";

    String statCode105 = "0015";

    String statCode106 = "0016";

    String statCode107 = "0018";

    String statCode108 = "0017";

    String statCode109 = "0019";

    String statCode110 = "0020";

    String statCode111 = "0021";

    String statCode112 = "0022";

    String statCode113 = "0024";

    String statCode114 = "0023";

    String statCode115 = "0006";

    String statCode116 = "0007";

    /**
     * Same text as KeyOne and as KeyOneAlt further down, so all three are one interned String.
     * Renaming a field leaves the others alone, but changing this literal changes only this name's
     * value.
     */
    String keyValue4 = "key1";

    String statCode117 = "0001";

    String statCode118 = "0002";

    String statCode119 = "0003";

    String keyValue5 = "key2";

    String keyValue6 = "key3";

    /**
     * keyValue7 to keyValue11 hold the single digits "1" to "5" with no padding, so they never
     * equal the four-digit codes: "1".equals("0001") is false.
     */
    String keyValue7 = "1";

    String keyValue8 = "2";

    String keyValue9 = "3";

    String keyValue10 = "4";

    String keyValue11 = "5";

    String statCode120 = "0007";

    String statCode121 = "0008";

    String statCode122 = "0009";

    String statCode123 = "0001";

    String statCode124 = "51402";

    String statCode125 = "0001";

    String statCode126 = "0002";

    String statCode127 = "1900";

    String statCode128 = "1908";

    String statCode129 = "1909";

    String statCode130 = "1911";

    String statCode131 = "1906";

    /**
     * Holds the same text as statCode131, so the two are interchangeable wherever values are
     * compared.
     */
    String statCode132 = "1906";

    String statCode133 = "1912";

    String statCode134 = "1913";

    /**
     * statCode135 holds "1916", the same text as statCode1280 much further down. A reverse lookup
     * from "1916" to a field name cannot tell them apart.
     */
    String statCode135 = "1916";

    String statCode136 = "0001";

    String statCode137 = "0001";

    String statCode138 = "0002";

    String statCode139 = "0003";

    String statCode140 = "0001";

    String statCode141 = "0002";

    String statCode142 = "0001";

    String statCode143 = "0002";

    String statCode144 = "0003";

    String statCode145 = "0004";

    String statCode147 = "51401";

    String statCode148 = "0003";

    String statCode149 = "0017";

    String statCode150 = "50501";

    String statCode151 = "0001";

    String statCode152 = "0002";

    String statCode153 = "0003";

    String statCode154 = "0004";

    String statCode155 = "0005";

    String statCode156 = "0006";

    String statCode157 = "0007";

    String statCode158 = "0008";

    String statCode159 = "0009";

    String statCode160 = "0010";

    String statCode161 = "0011";

    String statCode162 = "0012";

    String statCode163 = "0013";

    String statCode164 = "0014";

    String statCode165 = "0015";

    String statCode166 = "0016";

    String statCode167 = "0017";

    String statCode168 = "0018";

    String statCode169 = "0019";

    String statCode170 = "0020";

    String statCode171 = "50601";

    String statCode172 = "50602";

    String keyValue12 = "6";

    String keyValue13 = "key4";

    String statCode173 = "0001";

    String statCode174 = "0002";

    String statCode175 = "0003";

    String statCode176 = "0403";

    String statCode177 = "0400";

    String statCode178 = "0003";

    String statCode179 = "0004";

    String statCode180 = "0005";

    String statCode181 = "0016";

    String statCode182 = "0001";

    String statCode183 = "0002";

    String statCode184 = "0003";

    String statCode185 = "0004";

    String statCode186 = "0005";

    String statCode187 = "0006";

    String statCode188 = "0007";

    String statCode189 = "0008";

    String statCode190 = "0009";

    String statCode191 = "0010";

    String statCode192 = "0011";

    String statCode193 = "0012";

    String statCode194 = "0013";

    String statCode195 = "0014";

    String statCode196 = "0015";

    String statCode197 = "0004";

    String statCode198 = "0005";

    String statCode199 = "0006";

    String statCode200 = "0007";

    String statCode201 = "0008";

    String statCode202 = "0009";

    String statCode203 = "0010";

    String statCode204 = "51403";

    String statCode205 = "0001";

    String statCode206 = "0514";

    String statCode207 = "0001";

    /**
     * The names ending in EventName mostly hold CamelCase words. equals is case-sensitive, so
     * "Live" and "live" differ, and any match against these values depends on exact case.
     */
    String LiveEventName = "Live";

    String TabClickEventName = "TabClick";

    String LiveNotificationEventName = "LiveNotification";

    String LiveRoomEventName = "LiveRoom";

    String AccessChannelEventName = "AccessChannel";

    String TotalResidenceTimeEventName = "TotalResidenceTime";

    String LiveResidenceTimeEventName = "LiveResidenceTime";

    String HomeSucceedEventName = "HomeSucceed";

    String BannerClickEventName = "BannerClick";

    String HomeLiveMoreEventName = "HomeLiveMore";

    String HomeLiveCategoryEventName = "HomeLiveCategory";

    String HomeCategoryButtonClickEventName = "HomeCategoryButtonClick";

    String HomeCategoryItemClickEventName = "HomeCategoryItemClick";

    String HomeTitleBarItemClickEventName = "HomeTitleBarItemClick";

    String MobileNoRegisterEventName = "MobileNoRegister";

    String statCode208 = "0001";

    String statCode209 = "0002";

    String statCode210 = "0003";

    String statCode211 = "0001";

    String statCode212 = "50701";

    String statCode213 = "0001";

    String statCode214 = "51401";

    String statCode215 = "0001";

    String statCode216 = "0002";

    String statCode217 = "0004";

    String statCode218 = "0005";

    String statCode219 = "0006";

    String statCode220 = "51715";

    String statCode221 = "0003";

    String statCode222 = "51716";

    String statCode223 = "50201";

    String statCode224 = "0002";

    String statCode225 = "0001";

    String statCode226 = "0003";

    String statCode227 = "0004";

    String statCode228 = "0005";

    String statCode229 = "0006";

    String statCode230 = "50202";

    String statCode231 = "0001";

    String statCode232 = "0002";

    String statCode233 = "0003";

    String SendGroupMessageEventName = "SendGroupMessage";

    String InChatUIEventName = "InChatUI";

    String PayEventName = "Pay";

    String MyChannelEventName = "MyChannel";

    String statCode234 = "1931";

    String statCode235 = "";

    String DisCoveryEventName = "DisCovery";

    String statCode236 = "0301";

    String statCode237 = "0001";

    String statCode238 = "0003";

    String ShortCutEventName = "ShortCut";

    String SecListGiftEventName = "SecListGift";

    String ListGiftEventName = "ListGift";

    String LandListGiftEventName = "LandListGift";

    String ChannelComboEventName = "ChannelCombo";

    String statCode239 = "OhterAppToHome";

    String statCode240 = "OhterAppToChannel";

    String PluginsEventName = "Plugins";

    String IMSendMessageEventName = "IMSendMessage";

    String ChannelHeartEventName = "ChannelHeart";

    String statCode241 = "OpenNoblePropaganda";

    String statCode242 = "SendNoblePropaganda";

    String statCode243 = "NoblePageSource";

    String TaInfoEventName = "TaInfo";

    String GuessJoyEventName = "GuessJoy";

    String MyTasksEventName = "MyTasks";

    String statCode244 = "ReSetPasswordSucceed";

    String statCode245 = "LiveFlowerClick";

    String statCode246 = "LiveGiftClick";

    String statCode247 = "LiveTextClick";

    String statCode248 = "SendFlowerSucceed";

    String statCode249 = "ChannelMoreSubClick";

    String statCode250 = "FreeSchemaIn";

    String statCode251 = "FreeSchemaTime";

    String statCode252 = "FreeSchemaSpeakerSize";

    String statCode253 = "ShenQuTanmuLikeClick";

    String statCode254 = "ChannelMenu";

    String statCode255 = "ShenQuZPClick";

    String statCode256 = "ShenQuPlayPage";

    String statCode257 = "ShenQuPlaySource";

    String statCode258 = "ShenQuCompletePlay";

    String statCode259 = "ShenQuPageTagClick";

    String statCode260 = "0202";

    String statCode261 = "My";

    String statCode262 = "Search";

    String statCode263 = "HomeScroll";

    String statCode264 = "0210";

    String statCode265 = "ShenQuDownLoadComplete";

    String statCode266 = "ShenQuBeginDownLoad";

    String statCode267 = "ShenQuLocalPlay";

    String statCode268 = "IMOpen";

    String statCode269 = "SendFriendMessage";

    String statCode270 = "0005";

    String statCode271 = "0006";

    String statCode272 = "0007";

    String statCode273 = "0008";

    String statCode274 = "0009";

    String statCode275 = "0010";

    String statCode276 = "0011";

    String statCode277 = "0017";

    String statCode278 = "50304";

    String statCode279 = "50305";

    String statCode280 = "50308";

    String statCode281 = "50306";

    String statCode282 = "50307";

    String statCode283 = "50310";

    String statCode284 = "50312";

    String statCode285 = "50311";

    String statCode286 = "50309";

    String statCode287 = "50313";

    String statCode288 = "0002";

    String statCode289 = "0001";

    String statCode290 = "0001";

    String statCode291 = "0002";

    String statCode292 = "0003";

    String statCode293 = "0004";

    String statCode294 = "0001";

    String statCode295 = "0008";

    String AirTicketEventName = "AirTicket";

    String NickNameNumEventName = "NickNameNum";

    String TaPrivateChatEventName = "TaPrivateChat";

    String statCode296 = "0501";

    String statCode297 = "0400";

    String statCode298 = "0204";

    String statCode299 = "0206";

    String statCode300 = "0201";

    String statCode301 = "0503";

    String statCode302 = "0601";

    String statCode303 = "0602";

    String statCode304 = "0601";

    String statCode305 = "0603";

    String statCode306 = "0604";

    String statCode307 = "0605";

    String statCode308 = "0606";

    String statCode309 = "0607";

    String statCode310 = "0608";

    String statCode311 = "0609";

    String statCode312 = "0610";

    String statCode313 = "0611";

    /**
     * Despite the EventName suffix this field holds a five-digit number as text, while statCode88
     * holds a word. Neither the prefix nor the suffix of a name tells whether its value is
     * numeric.
     */
    String DiscoveryTabEventName = "50301";

    String statCode314 = "0001";

    String statCode315 = "0002";

    String statCode316 = "0003";

    String statCode317 = "0004";

    /**
     * The numbers in the statCode names do not follow file order here. statCode1865 comes after
     * statCode317, and statCode318 only appears after statCode1894, so a search by name number
     * alone can jump past this block.
     */
    String statCode1865 = "0001";

    String statCode1866 = "0101";

    String statCode1867 = "0701";

    String statCode1868 = "0801";

    String statCode1869 = "0504";

    String statCode1870 = "0505";

    String statCode1871 = "0901";

    String statCode1872 = "0506";

    String statCode1873 = "0203";

    String statCode1874 = "1110";

    String statCode1875 = "1100";

    String statCode1876 = "1101";

    String statCode1877 = "1104";

    String statCode1878 = "1105";

    String statCode1879 = "1106";

    String statCode1880 = "1107";

    String statCode1881 = "1108";

    String statCode1882 = "1109";

    String statCode1883 = "1113";

    String statCode1884 = "1001";

    String statCode1885 = "1111";

    String statCode1886 = "1112";

    String statCode1887 = "1114";

    String statCode1888 = "1115";

    String statCode1889 = "1118";

    String statCode1890 = "1120";

    String statCode1891 = "0002";

    String statCode1892 = "0003";

    String statCode1893 = "0004";

    String statCode1894 = "0005";

    /**
     * Repeats KeyOne's text under another name; both denote one interned String.
     */
    String KeyOneAlt = "key1";

    String statCode318 = "0001";

    String statCode319 = "0003";

    String statCode320 = "0004";

    String statCode321 = "0002";

    String statCode322 = "0005";

    String statCode323 = "0001";

    String statCode324 = "0001";

    String statCode325 = "0001";

    String statCode326 = "0002";

    String statCode327 = "0003";

    String statCode328 = "0002";

    String statCode329 = "0006";

    String statCode330 = "0007";

    String statCode331 = "0009";

    String statCode332 = "0009";

    String keyValue14 = "key1";

    String keyValue15 = "key1";

    String keyValue16 = "key2";

    String keyValue17 = "key1";

    String keyValue18 = "key2";

    String keyValue19 = "key3";

    String statCode333 = "0015";

    String statCode334 = "0016";

    String statCode335 = "51308";

    String statCode336 = "0001";

    String statCode337 = "0002";

    String statCode338 = "0003";

    String statCode339 = "0004";

    /**
     * LocalTypeName and ServiceTypeName are lowercase words, unlike the CamelCase EventName
     * values. equalsIgnoreCase would also accept "Local", while plain equals would not.
     */
    String LocalTypeName = "local";

    String ServiceTypeName = "service";

    String statCode340 = "0005";

    String statCode341 = "0021";

    /**
     * statCode342 and statCode343 come back later as statCode525 and statCode527 with the same
     * texts. A map keyed by these values therefore holds a single entry for each pair.
     */
    String statCode342 = "52301";

    String statCode343 = "52302";

    String statCode344 = "0001";

    String statCode345 = "0002";

    String statCode346 = "0003";

    String statCode347 = "0004";

    String statCode348 = "0006";

    String statCode349 = "0007";

    String statCode350 = "0008";

    String statCode351 = "0012";

    String statCode352 = "0016";

    String statCode353 = "0017";

    String statCode354 = "0018";

    String statCode355 = "0019";

    String statCode356 = "0001";

    /**
     * statCode357 to statCode362 are lowercase words, not digits. Like statCode88, they make
     * numeric parsing of every statCode value throw NumberFormatException.
     */
    String statCode357 = "dldownload";

    String statCode358 = "dlloadso";

    String statCode359 = "perfmonitor";

    String statCode360 = "perftype";

    String statCode361 = "lmmonitor";

    String statCode362 = "lmsglist";

    String statCode363 = "51307";

    String statCode364 = "0001";

    String statCode365 = "0002";

    String statCode366 = "0003";

    String statCode367 = "51023";

    String statCode368 = "0001";

    String statCode369 = "51707";

    String statCode370 = "0002";

    String statCode371 = "0003";

    String statCode372 = "0004";

    String statCode373 = "0005";

    String statCode374 = "0006";

    String statCode375 = "0007";

    String statCode376 = "0008";

    String statCode377 = "0009";

    String statCode378 = "0010";

    String statCode379 = "0011";

    String statCode380 = "0012";

    String statCode381 = "0013";

    String statCode382 = "0014";

    String statCode383 = "0016";

    String statCode384 = "0017";

    String statCode385 = "0018";

    String statCode386 = "51407";

    String statCode387 = "0001";

    String statCode388 = "0002";

    String statCode389 = "51408";

    String statCode390 = "0001";

    String statCode391 = "0002";

    String statCode392 = "51409";

    String statCode393 = "0001";

    String statCode394 = "0002";

    String statCode395 = "51411";

    String statCode396 = "0001";

    String statCode397 = "52501";

    String statCode398 = "0001";

    String statCode399 = "0002";

    String statCode400 = "0003";

    String statCode401 = "0004";

    String statCode402 = "0005";

    String statCode403 = "0006";

    String statCode404 = "0007";

    String statCode405 = "0008";

    String statCode406 = "0009";

    String statCode407 = "0010";

    String statCode408 = "0011";

    String statCode409 = "0002";

    String statCode410 = "0003";

    String statCode411 = "0004";

    String statCode412 = "0005";

    String statCode413 = "0007";

    String statCode414 = "0008";

    String statCode415 = "0009";

    String statCode416 = "50206";

    String statCode417 = "0001";

    String statCode418 = "0002";

    String statCode419 = "50207";

    String statCode420 = "0001";

    String statCode421 = "0002";

    String statCode422 = "0003";

    String statCode423 = "0004";

    String statCode424 = "0005";

    String statCode425 = "0006";

    String statCode426 = "0007";

    String statCode427 = "0008";

    String statCode428 = "0009";

    String statCode429 = "0010";

    String statCode430 = "0011";

    String statCode431 = "0012";

    String statCode432 = "0013";

    String statCode433 = "0014";

    String statCode434 = "0015";

    String statCode435 = "0001";

    String statCode436 = "0002";

    String statCode437 = "51027";

    String statCode438 = "0001";

    String statCode439 = "0002";

    String statCode440 = "0003";

    String statCode441 = "0004";

    String statCode442 = "52505";

    String statCode443 = "0001";

    String statCode444 = "0002";

    String statCode445 = "0003";

    String statCode446 = "0004";

    String statCode447 = "0005";

    String statCode448 = "0006";

    String statCode449 = "0007";

    String statCode450 = "0008";

    String statCode451 = "0016";

    String statCode452 = "50209";

    String statCode453 = "0001";

    /**
     * Written in snake_case, unlike the CamelCase names around it, so a value built by joining
     * words in CamelCase would not match it.
     */
    String LiveEntranceName = "live_entrance";

    /**
     * keyValue20 to keyValue24 hold "1", "2", "4", "5" and "6", and no field in this run holds
     * "3". keyValue20 has the same text as keyValue7 and is the same interned String.
     */
    String keyValue20 = "1";

    String keyValue21 = "2";

    String keyValue22 = "4";

    String keyValue23 = "5";

    String keyValue24 = "6";

    String statCode454 = "52506";

    String statCode455 = "0012";

    String statCode456 = "0013";

    String statCode457 = "0014";

    String statCode458 = "0016";

    String statCode459 = "0017";

    String statCode460 = "52502";

    String statCode461 = "0001";

    String statCode462 = "0002";

    String statCode463 = "52503";

    String statCode464 = "0001";

    String statCode465 = "0002";

    String statCode466 = "0003";

    String statCode467 = "0004";

    String statCode468 = "52504";

    String statCode469 = "0001";

    String statCode470 = "0002";

    String statCode471 = "0003";

    String statCode472 = "0004";

    String statCode473 = "52508";

    String statCode474 = "0001";

    String statCode475 = "0002";

    String statCode476 = "0003";

    String statCode477 = "52509";

    String statCode478 = "0001";

    String statCode479 = "0002";

    String statCode480 = "52002";

    String statCode481 = "0004";

    String statCode482 = "0005";

    String statCode483 = "52402";

    String statCode484 = "0013";

    String statCode485 = "0014";

    String statCode486 = "52404";

    String statCode487 = "0002";

    String statCode488 = "52901";

    String statCode489 = "0001";

    String statCode490 = "0002";

    String statCode491 = "0003";

    String statCode492 = "52902";

    String statCode493 = "0001";

    String statCode494 = "51037";

    String statCode495 = "0001";

    String statCode496 = "51038";

    String statCode497 = "0001";

    String statCode498 = "0002";

    String statCode499 = "51039";

    String statCode500 = "0001";

    String statCode501 = "50017";

    String statCode502 = "0001";

    String statCode503 = "0002";

    String statCode504 = "0003";

    String statCode505 = "50018";

    String statCode506 = "50019";

    String statCode507 = "0001";

    String statCode508 = "0002";

    String statCode509 = "0003";

    String statCode510 = "52507";

    String statCode511 = "0001";

    String statCode512 = "0002";

    String statCode513 = "0003";

    String statCode514 = "0004";

    String statCode515 = "0005";

    String statCode516 = "0006";

    String statCode517 = "52801";

    String statCode518 = "0003";

    String statCode519 = "52601";

    String statCode520 = "0001";

    String statCode521 = "0002";

    String statCode522 = "0003";

    String statCode523 = "0004";

    String statCode524 = "0005";

    String statCode525 = "52301";

    String statCode526 = "0005";

    String statCode527 = "52302";

    String statCode528 = "0006";

    String statCode529 = "52401";

    String statCode530 = "0001";

    String statCode531 = "0002";

    String statCode532 = "0003";

    String statCode533 = "0011";

    String statCode534 = "0012";

    String statCode535 = "0013";

    String statCode536 = "55018";

    String statCode537 = "0020";

    String statCode538 = "0021";

    String statCode539 = "0022";

    String statCode540 = "0023";

    String statCode541 = "0024";

    String statCode542 = "0025";

    String statCode543 = "0026";

    String statCode544 = "0027";

    String statCode545 = "0028";

    String statCode546 = "0029";

    String statCode547 = "0030";

    String statCode548 = "0031";

    String statCode549 = "0032";

    String statCode550 = "0033";

    String statCode551 = "0034";

    String statCode552 = "0035";

    String statCode553 = "0036";

    String statCode554 = "0037";

    String statCode555 = "0038";

    String statCode556 = "55027";

    String statCode557 = "0008";

    String statCode558 = "0012";

    String statCode559 = "0007";

    String statCode560 = "0008";

    String statCode561 = "0009";

    String statCode562 = "0010";

    String statCode563 = "0011";

    String statCode564 = "0012";

    String statCode565 = "0013";

    String statCode566 = "0014";

    String statCode567 = "55001";

    String statCode568 = "0001";

    String statCode569 = "0002";

    String statCode570 = "50021";

    String statCode571 = "0001";

    String statCode572 = "0002";

    String statCode573 = "0003";

    String statCode574 = "0004";

    String statCode575 = "0005";

    String statCode576 = "55005";

    String statCode577 = "0002";

    String statCode578 = "0004";

    String statCode579 = "0006";

    String statCode580 = "0008";

    String statCode581 = "0010";

    String statCode582 = "55017";

    String statCode583 = "0009";

    String statCode584 = "0010";

    String statCode585 = "0003";

    String statCode586 = "0004";

    String statCode587 = "0005";

    String statCode588 = "0006";

    String statCode589 = "0007";

    String statCode590 = "0008";

    String statCode591 = "0009";

    String statCode592 = "52907";

    String statCode593 = "0001";

    String statCode594 = "0002";

    String statCode595 = "0003";

    String statCode596 = "51412";

    String statCode597 = "0001";

    String statCode598 = "0002";

    String statCode599 = "0003";

    String statCode600 = "0004";

    String statCode601 = "51201";

    String statCode602 = "0013";

    String statCode603 = "51207";

    String statCode604 = "0001";

    String statCode605 = "0003";

    String statCode606 = "0002";

    String statCode607 = "0004";

    String statCode608 = "0005";

    String statCode609 = "0006";

    String statCode610 = "55024";

    String statCode611 = "0013";

    String statCode612 = "55013";

    String statCode613 = "55004";

    String statCode614 = "55008";

    String statCode615 = "0002";

    String statCode616 = "0004";

    String statCode617 = "0006";

    String statCode618 = "0008";

    String statCode619 = "0012";

    String statCode620 = "0014";

    String statCode621 = "0016";

    String statCode622 = "0007";

    String statCode623 = "0008";

    String statCode624 = "0009";

    String statCode625 = "0011";

    String statCode626 = "0012";

    String statCode627 = "52905";

    String statCode628 = "0001";

    String statCode629 = "0002";

    String statCode630 = "0003";

    String statCode631 = "55202";

    String statCode632 = "0001";

    String statCode633 = "0004";

    String statCode634 = "52903";

    String statCode635 = "0001";

    String statCode636 = "0002";

    String statCode637 = "0027";

    String statCode638 = "0028";

    String statCode639 = "0029";

    String statCode640 = "0030";

    String statCode641 = "0031";

    String statCode642 = "0032";

    String statCode643 = "0033";

    String statCode644 = "0034";

    String statCode645 = "0035";

    String statCode646 = "0036";

    String statCode647 = "50020";

    String statCode648 = "0007";

    String statCode649 = "0008";

    String statCode650 = "0009";

    String statCode651 = "0010";

    String statCode652 = "0016";

    String statCode653 = "0017";

    String statCode654 = "55028";

    String statCode655 = "0007";

    String statCode656 = "0008";

    String statCode657 = "0009";

    String statCode658 = "10102";

    String statCode659 = "0001";

    String statCode660 = "0001";

    String statCode661 = "0002";

    String statCode662 = "0003";

    String statCode663 = "0004";

    String statCode664 = "0005";

    String statCode665 = "0006";

    String statCode666 = "0007";

    String statCode667 = "0008";

    String statCode668 = "0009";

    String statCode669 = "0010";

    String statCode670 = "0011";

    String statCode671 = "0012";

    String statCode672 = "0013";

    String statCode673 = "0014";

    String statCode674 = "0015";

    String statCode675 = "0016";

    String statCode676 = "0017";

    String statCode677 = "0018";

    String statCode678 = "0019";

    String statCode679 = "0020";

    String statCode680 = "0021";

    String statCode681 = "0022";

    String statCode682 = "0023";

    String statCode683 = "0024";

    String statCode684 = "0025";

    String statCode685 = "0026";

    /**
     * PushReceiveSucceedEventName is a suffix of MPushReceiveSucceedEventName. A test with
     * endsWith("PushReceiveSucceed") matches both, whereas equals matches only one.
     */
    String MPushReceiveSucceedEventName = "MPushReceiveSucceed";

    String PushReceiveSucceedEventName = "PushReceiveSucceed";

    String PushOpenSucceedEventName = "PushOpenSucceed";

    String statCode686 = "0001";

    String statCode687 = "0002";

    String statCode688 = "0001";

    String statCode689 = "0002";

    String statCode690 = "0001";

    String statCode691 = "0002";

    String statCode692 = "0003";

    String LivePlayEventName = "LivePlay";

    String LiveRandomEventName = "LiveRandom";

    String TabLiveEventName = "TabLive";

    String TabDiscoverEventName = "TabDiscover";

    String TabShenQuEventName = "TabShenQu";

    String TabUserEventName = "TabUser";

    String Button1EventName = "Button_1";

    String Button2EventName = "Button_2";

    String statCode693 = "0001";

    String statCode694 = "0002";

    String IMEventName = "IM";

    String LiveNoticeEventName = "LiveNotice";

    String ActivitiesEventName = "Activities";

    String LivePreviewAudienceEventName = "LivePreviewAudience";

    String statCode695 = "0001";

    String statCode696 = "0002";

    String statCode697 = "1123";

    String statCode698 = "1802";

    String statCode699 = "0001";

    String statCode700 = "0002";

    String statCode701 = "0003";

    String statCode702 = "0205";

    String statCode703 = "0207";

    String statCode704 = "1301";

    String statCode705 = "1302";

    String statCode706 = "1303";

    String statCode707 = "1401";

    String statCode708 = "1402";

    String statCode709 = "0401";

    String statCode710 = "0402";

    String statCode711 = "0208";

    String statCode712 = "0209";

    String statCode713 = "1102";

    String statCode714 = "1004";

    String statCode715 = "0509";

    String statCode716 = "0903";

    String statCode717 = "1202";

    String statCode718 = "0001";

    String statCode719 = "0002";

    String statCode720 = "0003";

    String statCode721 = "51201";

    String NextSongEventName = "NextSong";

    String AttentionValidEventName = "AttentionValid";

    String PlayEventName = "Play";

    String statCode722 = "0001";

    String statCode723 = "0002";

    String MyCoreEventName = "MyCore";

    /**
     * Holds "MyChannel", the same text as MyChannelEventName and MyChannelAlt2EventName, and
     * MyTasksAltEventName likewise repeats MyTasksEventName. Each set of aliases is one interned
     * String, so no comparison of values shows which name a caller used.
     */
    String MyChannelAltEventName = "MyChannel";

    String MyShenQuEventName = "MyShenQu";

    String MyTasksAltEventName = "MyTasks";

    String SignInEventName = "SignIn";

    String MyChannelAlt2EventName = "MyChannel";

    String MyFavorEventName = "MyFavor";

    String RecentlyEventName = "Recently";

    String NotSufficientFundsEventName = "NotSufficientFunds";

    String GiftEventName = "Gift";

    String VoucherEventName = "voucher";

    /**
     * AmountEventName and ModeEventName end in a colon, so a value appended to them stays
     * separated: AmountEventName + 6 gives "Amount:6". Joining a constant with a variable is done
     * at run time, whereas joining two constants is folded into one literal at compile time.
     */
    String AmountEventName = "Amount:";

    String ModeEventName = "Mode:";

    String PayConfirmEventName = "PayConfirm";

    String PaySucceedEventName = "PaySucceed";

    String PayFailureEventName = "PayFailure";

    String NewsEventName = "News";

    String ForumsEventName = "Forums";

    String MembersEventName = "Members";

    String statCode724 = "10001";

    String statCode725 = "10002";

    String statCode726 = "0003";

    String statCode727 = "0004";

    String statCode728 = "0005";

    String statCode729 = "0006";

    String statCode730 = "0007";

    String statCode731 = "0008";

    String statCode732 = "0009";

    String LoveEventName = "Love";

    String MuteEventName = "Mute";

    String ShareSucceedEventName = "ShareSucceed";

    String AvSwitchEventName = "AvSwitch";

    String FullScreenEventName = "FullScreen";

    String OpusTabEventName = "OpusTab";

    String OnLineTabEventName = "OnLineTab";

    String ListTabEventName = "ListTab";

    String LandscapeGiftIconEventName = "LandscapeGiftIcon";

    String NotTipsEventName = "NotTips";

    String HotEventName = "Hot";

    String AttentionEventName = "Attention";

    String ShareEventName = "Share";

    String ZanEventName = "Zan";

    String TanmuZanEventName = "TanmuZan";

    String LoveAltEventName = "Love";

    String CommentEventName = "Comment";

    String BarrageClickEventName = "BarrageClick";

    String SelectGiftEventName = "SelectGift";

    String NumberEventName = "Number";

    String SendEventName = "Send";

    String DragEventName = "Drag";

    String ConfirmEventName = "Confirm";

    String SucceedEventName = "Succeed";

    String FailureNoSelectEventName = "FailureNoSelect";

    String FailureNotSufficientFundsEventName = "FailureNotSufficientFunds";

    /**
     * Ends with an underscore rather than a colon, so an appended value joins as "Failure_" + "12"
     * = "Failure_12".
     */
    String FailureEventName = "Failure_";

    String ComboShowEventName = "ComboShow";

    String ComboClickEventName = "ComboClick";

    String ComboSucceedEventName = "ComboSucceed";

    String GiftNameEventName = "GiftName:";

    String GiftNumEventName = "GiftNum:";

    String GiftGroupEventName = "GiftGroup:";

    String ComboNumEventName = "ComboNum:";

    String LandComboShowEventName = "LandComboShow";

    String LandComboClickEventName = "LandComboClick";

    String LandComboSucceedEventName = "LandComboSucceed";

    String LandGiftNameEventName = "LandGiftName:";

    String LandGiftNumEventName = "LandGiftNum:";

    String LandGiftGroupEventName = "LandGiftGroup:";

    String LandComboNumEventName = "LandComboNum:";

    String VoteEventName = "Vote";

    String UnLoginEventName = "UnLogin";

    String TimeOutEventName = "TimeOut";

    String statCode733 = "10003";

    String SecListEventName = "SecList";

    String FailureTemplateEventName = "FailureTemplate";

    String FailureOtherEventName = "FailureOther";

    String GiftWindowEventName = "GiftWindow";

    /**
     * statCode734 to statCode742 repeat, in the same order, the texts of SelectGiftEventName
     * through FailureEventName, and statCode743 repeats GiftWindowEventName. statCode744 to
     * statCode753 then repeat all ten once more, so each of these texts has three names.
     */
    String statCode734 = "SelectGift";

    String statCode735 = "Number";

    String statCode736 = "Send";

    String statCode737 = "Drag";

    String statCode738 = "Confirm";

    String statCode739 = "Succeed";

    String statCode740 = "FailureNoSelect";

    String statCode741 = "FailureNotSufficientFunds";

    String statCode742 = "Failure_";

    String statCode743 = "GiftWindow";

    String statCode744 = "SelectGift";

    String statCode745 = "Number";

    String statCode746 = "Send";

    String statCode747 = "Drag";

    String statCode748 = "Confirm";

    String statCode749 = "Succeed";

    String statCode750 = "FailureNoSelect";

    String statCode751 = "FailureNotSufficientFunds";

    String statCode752 = "Failure_";

    String statCode753 = "GiftWindow";

    String ClickEventName = "Click";

    String IconEventName = "Icon";

    String InformEventName = "Inform";

    /**
     * Another field holding "Send", like SendEventName, SendEventName3, SendEventName4,
     * statCode736 and statCode746. All of them are one interned String, so a "Send" seen at run
     * time cannot be traced to a single field.
     */
    String SendEventName2 = "Send";

    String statCode754 = "0001";

    String statCode755 = "0003";

    String statCode756 = "0004";

    String statCode757 = "0005";

    String statCode758 = "0006";

    String SendHeartEventName = "SendHeart";

    String Watch5MinEventName = "Watch5Min";

    String SendGiftEventName = "SendGift";

    String statCode759 = "0001";

    String statCode760 = "0002";

    String statCode761 = "0003";

    String statCode762 = "0004";

    String statCode763 = "0005";

    String statCode764 = "0011";

    String statCode765 = "0015";

    String statCode766 = "0016";

    String statCode767 = "0001";

    String statCode768 = "0002";

    String statCode769 = "0003";

    String statCode770 = "0004";

    String statCode771 = "0008";

    String statCode772 = "0012";

    String SendEventName3 = "Send";

    String AttentionEventName2 = "Attention";

    String ToHeartEventName = "ToHeart";

    String IKnowClickEventName = "IKnowClick";

    String LowKnighthoodEventName = "LowKnighthood";

    String FinishNumberEventName = "FinishNumber";

    String NoNetWorkEventName = "NoNetWork";

    String NoLiveEventName = "NoLive";

    String ResidueDegreeEventName = "ResidueDegree";

    String ClickPropagandaEventName = "ClickPropaganda";

    String SucceedEventName2 = "Succeed";

    String NoNetWorkEventName2 = "NoNetWork";

    String FinishNumberEventName2 = "FinishNumber";

    /**
     * The dot is part of the text. If this value is ever used as a regular expression, as by
     * String.split or matches, the dot matches any character, so
     * "OverNumXAD".matches(OverNumADEventName) is true.
     */
    String OverNumADEventName = "OverNum.AD";

    String ForbidPropagandaEventName = "ForbidPropaganda";

    String TaAtentionEventName = "TaAtention";

    String TaShenQuEventName = "TaShenQu";

    String ClickAnchorEventName = "ClickAnchor";

    String CloseEventName = "Close";

    String ChannelMenuTicketEventName = "ChannelMenuTicket";

    String SendEventName4 = "Send";

    String ClickEventName2 = "Click";

    String AddFriendEventName = "AddFriend";

    String AddGroupEventName = "AddGroup";

    String JoinChannelEventName = "JoinChannel";

    String CopyEventName = "Copy";

    /**
     * statCode773 and statCode774 are the two-digit texts "01" and "02". They differ from "0001"
     * and "0002" under equals, though Integer.parseInt gives 1 and 2 for both widths.
     */
    String statCode773 = "01";

    String statCode774 = "02";

    String statCode775 = "0001";

    String statCode776 = "0002";

    String statCode777 = "0003";

    String statCode778 = "0001";

    String statCode779 = "0002";

    String statCode780 = "0003";

    String statCode781 = "0004";

    String statCode782 = "0005";

    String statCode783 = "0006";

    String statCode784 = "0007";

    String statCode785 = "0009";

    String statCode786 = "0012";

    String statCode787 = "0013";

    String statCode788 = "0014";

    String statCode789 = "0015";

    String statCode790 = "0016";

    String statCode791 = "0017";

    String statCode792 = "0018";

    String statCode793 = "0019";

    String statCode794 = "0020";

    String statCode795 = "0014";

    String statCode796 = "0013";

    String statCode797 = "0014";

    String statCode798 = "0015";

    String statCode799 = "0013";

    String statCode800 = "0001";

    String statCode801 = "0004";

    String statCode802 = "0002";

    String statCode803 = "0003";

    String statCode804 = "0003";

    String statCode805 = "0001";

    String statCode806 = "0002";

    String statCode807 = "0003";

    String statCode808 = "0004";

    String statCode809 = "0005";

    String statCode810 = "0006";

    String statCode811 = "0007";

    /**
     * statCode812 to statCode820 run from "01" to "09", and statCode821 to statCode823 start again
     * at "01", so equal texts recur within a few fields.
     */
    String statCode812 = "01";

    String statCode813 = "02";

    String statCode814 = "03";

    String statCode815 = "04";

    String statCode816 = "05";

    String statCode817 = "06";

    String statCode818 = "07";

    String statCode819 = "08";

    String statCode820 = "09";

    String statCode821 = "01";

    String statCode822 = "02";

    String statCode823 = "03";

    String statCode824 = "0003";

    String statCode825 = "0004";

    String statCode826 = "0005";

    String statCode827 = "0006";

    String statCode828 = "0007";

    String statCode829 = "0001";

    String statCode830 = "0002";

    String statCode831 = "0003";

    String statCode832 = "0004";

    String statCode833 = "0005";

    String statCode834 = "0001";

    String statCode835 = "0002";

    String statCode836 = "0003";

    String statCode837 = "0001";

    String statCode838 = "0002";

    String statCode839 = "0003";

    String statCode840 = "0004";

    String statCode1895 = "0005";

    String statCode841 = "0001";

    String statCode842 = "0002";

    String statCode843 = "0003";

    String statCode844 = "0001";

    String statCode845 = "0002";

    String statCode846 = "0003";

    String statCode847 = "0004";

    String statCode848 = "0001";

    String statCode849 = "0016";

    String statCode850 = "0017";

    String statCode851 = "0018";

    String statCode852 = "0019";

    String statCode853 = "0020";

    String statCode854 = "0001";

    String statCode855 = "0002";

    String statCode856 = "0003";

    String statCode857 = "0004";

    String statCode858 = "0005";

    String statCode859 = "0001";

    String statCode860 = "0002";

    String statCode861 = "0001";

    String statCode862 = "0002";

    String statCode863 = "0001";

    String statCode864 = "0002";

    String statCode865 = "0003";

    String statCode866 = "0001";

    String statCode867 = "0002";

    String statCode868 = "0003";

    String statCode869 = "0001";

    String statCode870 = "0002";

    String statCode871 = "0003";

    String statCode872 = "0004";

    String statCode873 = "0001";

    String statCode874 = "0002";

    String statCode875 = "0004";

    String statCode876 = "0001";

    String statCode877 = "0002";

    String statCode878 = "0003";

    String statCode879 = "0004";

    String statCode880 = "0005";

    String statCode881 = "0006";

    String statCode882 = "0007";

    String statCode883 = "0008";

    String statCode884 = "0009";

    String statCode885 = "0010";

    String statCode886 = "0011";

    String statCode887 = "0012";

    String statCode888 = "0013";

    String statCode889 = "0014";

    String statCode890 = "0015";

    String statCode891 = "0016";

    String statCode892 = "0017";

    String statCode893 = "0018";

    String statCode894 = "0019";

    String statCode895 = "0020";

    String statCode896 = "0021";

    String statCode897 = "0022";

    String statCode898 = "0023";

    String statCode899 = "0024";

    String statCode900 = "0025";

    String statCode901 = "0001";

    String statCode902 = "0002";

    String statCode903 = "0003";

    String statCode904 = "0004";

    String statCode905 = "0005";

    String statCode906 = "0006";

    String statCode907 = "0007";

    String statCode908 = "0008";

    String statCode909 = "0009";

    String statCode910 = "0010";

    String statCode911 = "0011";

    String statCode912 = "0012";

    String statCode913 = "0013";

    String statCode914 = "0014";

    String statCode915 = "0015";

    String statCode916 = "0016";

    String statCode917 = "0017";

    String statCode918 = "0018";

    String statCode919 = "0019";

    String statCode920 = "0020";

    String statCode921 = "0021";

    String statCode922 = "0022";

    /**
     * After statCode922 ends a run at "0022", both statCode923 and statCode924 hold "0001", so two
     * neighbouring names share one text.
     */
    String statCode923 = "0001";

    String statCode924 = "0001";

    String statCode925 = "0002";

    String statCode926 = "0003";

    String statCode927 = "0008";

    String statCode928 = "0009";

    String statCode929 = "0010";

    String statCode930 = "0011";

    String statCode931 = "0012";

    String statCode932 = "0013";

    String statCode933 = "0014";

    String statCode934 = "0015";

    String statCode935 = "0016";

    String statCode936 = "0017";

    String statCode937 = "0001";

    String statCode938 = "0001";

    String statCode939 = "0002";

    String statCode940 = "0003";

    String statCode941 = "0004";

    String statCode942 = "0005";

    String statCode943 = "0006";

    String statCode944 = "0001";

    String statCode945 = "0002";

    String statCode946 = "0003";

    String statCode947 = "0001";

    String statCode948 = "0002";

    String statCode949 = "0003";

    String statCode950 = "0004";

    String statCode951 = "0005";

    String statCode952 = "0001";

    String statCode953 = "55301";

    String statCode954 = "0003";

    String statCode955 = "1117";

    String statCode956 = "0001";

    String statCode957 = "0002";

    String statCode958 = "0003";

    String statCode959 = "0004";

    String statCode960 = "0005";

    String statCode961 = "1119";

    String statCode962 = "0001";

    String statCode963 = "0002";

    String statCode964 = "0003";

    String statCode965 = "0004";

    String statCode966 = "1122";

    String statCode967 = "0001";

    String statCode968 = "0002";

    String statCode969 = "0001";

    String statCode970 = "0002";

    String statCode971 = "0003";

    String statCode972 = "0001";

    String statCode973 = "0002";

    String statCode974 = "0003";

    String statCode975 = "0004";

    String statCode976 = "0005";

    String statCode977 = "0006";

    String statCode978 = "0007";

    String statCode979 = "0011";

    String statCode980 = "0012";

    String statCode981 = "0013";

    String statCode982 = "0014";

    String statCode983 = "0015";

    String statCode984 = "0016";

    String statCode985 = "0017";

    String statCode986 = "0018";

    String statCode987 = "0019";

    String statCode988 = "0020";

    String statCode989 = "0021";

    String statCode990 = "0022";

    String statCode991 = "0023";

    String statCode992 = "0024";

    String statCode993 = "0001";

    String statCode994 = "0002";

    String statCode995 = "0003";

    String statCode996 = "0001";

    String statCode997 = "0002";

    String statCode998 = "0003";

    String statCode999 = "0004";

    String statCode1000 = "0005";

    String statCode1001 = "0006";

    String statCode1002 = "0007";

    String statCode1003 = "0008";

    String statCode1004 = "0009";

    String statCode1005 = "0002";

    String statCode1006 = "0003";

    String statCode1007 = "0001";

    String statCode1008 = "0002";

    String statCode1009 = "0003";

    String statCode1010 = "0004";

    String statCode1011 = "0002";

    String statCode1012 = "0001";

    String statCode1013 = "0003";

    String statCode1014 = "0001";

    String statCode1015 = "0002";

    String statCode1016 = "0003";

    String statCode1017 = "0004";

    String statCode1018 = "0005";

    String statCode1019 = "0013";

    String statCode1020 = "0001";

    String statCode1021 = "0002";

    String statCode1022 = "0003";

    String statCode1023 = "0004";

    String statCode1024 = "0005";

    String statCode1025 = "0006";

    String statCode1026 = "0007";

    String statCode1027 = "0008";

    String statCode1028 = "0009";

    String statCode1029 = "0010";

    String statCode1030 = "0005";

    String statCode1031 = "0006";

    String statCode1032 = "0007";

    String statCode1033 = "0008";

    String statCode1034 = "0009";

    String statCode1035 = "0010";

    String statCode1036 = "0011";

    String statCode1037 = "0012";

    String statCode1038 = "0013";

    String statCode1039 = "0014";

    String statCode1040 = "0015";

    String statCode1041 = "0007";

    String statCode1042 = "0008";

    /**
     * statCode1043 holds "1701", as do statCode1187 and statCode1229 further down, so three names
     * share this one interned String.
     */
    String statCode1043 = "1701";

    String statCode1044 = "0009";

    String statCode1045 = "1005";

    String statCode1046 = "0001";

    String statCode1047 = "0002";

    String statCode1048 = "0003";

    String statCode1049 = "0001";

    String statCode1050 = "0002";

    String statCode1051 = "0003";

    String statCode1052 = "0001";

    String statCode1053 = "0002";

    String statCode1054 = "0003";

    String statCode1055 = "0004";

    String statCode1056 = "0010";

    String statCode1057 = "0011";

    String statCode1058 = "0001";

    String statCode1059 = "0002";

    String statCode1060 = "0001";

    String statCode1061 = "0002";

    String statCode1062 = "0003";

    String statCode1063 = "0004";

    String statCode1064 = "0005";

    String statCode1065 = "0006";

    String statCode1066 = "0007";

    String statCode1067 = "0008";

    String statCode1068 = "0009";

    String statCode1069 = "0010";

    String statCode1070 = "0011";

    String statCode1071 = "0012";

    String statCode1072 = "1103";

    String statCode1073 = "0001";

    String statCode1074 = "0002";

    String statCode1075 = "0003";

    String statCode1076 = "0004";

    String statCode1077 = "0005";

    String statCode1078 = "0001";

    String statCode1079 = "0002";

    String statCode1080 = "0003";

    String statCode1081 = "0004";

    String statCode1082 = "0005";

    String statCode1083 = "0006";

    String statCode1084 = "0007";

    String statCode1085 = "0008";

    String statCode1086 = "0009";

    /**
     * statCode1087 and statCode1107 both hold "10000". String order is not numeric order:
     * "10000".compareTo("9") is negative even though 10000 is the larger number, so sorting these
     * codes as Strings does not sort them by value.
     */
    String statCode1087 = "10000";

    String statCode1088 = "12001";

    String statCode1089 = "12002";

    String statCode1090 = "12003";

    String statCode1091 = "12004";

    String statCode1092 = "12005";

    String statCode1093 = "12006";

    String statCode1094 = "12007";

    String statCode1095 = "12008";

    String statCode1096 = "12009";

    String statCode1097 = "12010";

    String statCode1098 = "12011";

    String statCode1099 = "12012";

    String statCode1100 = "12013";

    String statCode1101 = "13000";

    String statCode1102 = "13002";

    String statCode1103 = "13010";

    String statCode1104 = "90001";

    String statCode1105 = "90002";

    String statCode1106 = "90003";

    String statCode1107 = "10000";

    String statCode1108 = "0001";

    String statCode1109 = "0002";

    /**
     * Several of these lowercase values match the middle of a method name declared above, such as
     * sendSjyyvieclassStatistic and sendSjyychannelinStatistic. Nothing in the interface ties a
     * method to a constant, so which value a method uses is not stated here.
     */
    String SjyyvieclassEventName = "sjyyvieclass";

    String SjyychannelinEventName = "sjyychannelin";

    String SjyychanexitEventName = "sjyychanexit";

    String SjyyinfoEventName = "sjyyinfo";

    String SjyychdurationEventName = "sjyychduration";

    String HomeChannelClickEventName = "homechannelclick";

    String SdkSjVideoEventName = "sdksjvideo";

    String SjyyHwdStateEventName = "sjyyhwdstate";

    String MobileLiveStatisticEventName = "mobilelivestatistic";

    String MobYYVideoStatisticsEventName = "mobyyvideostatistics";

    String MobileLiveUplinkStatEventName = "mobileliveuplinkstat";

    String CpsRegEventName = "cpsreg";

    String PullLogEventName = "pulllog";

    String SjyyAppDoEventName = "sjyyappdo";

    String SjyyChnDoEventName = "sjyychndo";

    String SjyyVedioDoEventName = "sjyyvediodo";

    String statCode1110 = "1116";

    String statCode1111 = "0001";

    String statCode1112 = "0002";

    String statCode1113 = "51305";

    String statCode1114 = "0001";

    String statCode1115 = "0002";

    String statCode1116 = "0003";

    String statCode1117 = "0004";

    String statCode1118 = "0002";

    String statCode1119 = "0003";

    String statCode1120 = "0004";

    String statCode1121 = "0005";

    String statCode1122 = "0006";

    String statCode1123 = "0007";

    String statCode1124 = "0008";

    String statCode1125 = "0009";

    String statCode1126 = "0010";

    String statCode1127 = "0011";

    String statCode1128 = "0012";

    String statCode1129 = "0013";

    String statCode1130 = "0014";

    String statCode1131 = "51706";

    String statCode1132 = "0001";

    String statCode1133 = "0002";

    String statCode1134 = "0003";

    String statCode1135 = "1601";

    String statCode1136 = "0001";

    String statCode1137 = "0002";

    String statCode1138 = "0003";

    String statCode1139 = "0004";

    String statCode1140 = "0005";

    String statCode1141 = "1602";

    String statCode1142 = "1603";

    String statCode1143 = "0001";

    /**
     * Holds "10001", the same digits as the int ReportTypeAll, but a String and an int never
     * compare equal. Only Integer.parseInt(statCode1144) == ReportTypeAll is true.
     */
    String statCode1144 = "10001";

    String statCode1145 = "11001";

    String statCode1146 = "11002";

    String statCode1147 = "11003";

    String statCode1148 = "11004";

    String statCode1149 = "11005";

    String statCode1150 = "11006";

    String statCode1151 = "12001";

    String statCode1152 = "12002";

    String statCode1153 = "12003";

    String statCode1154 = "12004";

    String statCode1155 = "12006";

    String statCode1156 = "12008";

    String statCode1157 = "12010";

    String statCode1158 = "12011";

    /**
     * statType0 to statType3 are the ints 0 to 3, and with ReportTypeAll they are the only int
     * fields. As int constants they can serve as case labels in a switch on an int, where a new
     * field reusing one of these values would again fail as a duplicate label.
     */
    int statType0 = 0;

    int statType1 = 1;

    int statType2 = 2;

    int statType3 = 3;

    String statCode1159 = "101";

    String statCode1160 = "102";

    String statCode1161 = "103";

    String statCode1162 = "104";

    String statCode1163 = "303";

    String statCode1164 = "1201";

    String statCode1165 = "0001";

    String statCode1166 = "0002";

    String statCode1167 = "0003";

    String statCode1168 = "0301";

    String statCode1169 = "0002";

    String statCode1170 = "0102";

    String statCode1171 = "0001";

    String statCode1172 = "0002";

    String statCode1173 = "0507";

    String statCode1174 = "0001";

    String statCode1175 = "0002";

    String statCode1176 = "0508";

    String statCode1177 = "0001";

    String statCode1178 = "0002";

    String statCode1179 = "0001";

    String statCode1180 = "0001";

    String statCode1181 = "0400";

    String statCode1182 = "0002";

    String statCode1183 = "0509";

    String statCode1184 = "0001";

    String statCode1185 = "0902";

    String statCode1186 = "0004";

    String statCode1187 = "1701";

    String statCode1188 = "0001";

    String statCode1189 = "50201";

    String statCode1190 = "0007";

    String statCode1191 = "0008";

    String statCode1192 = "0002";

    String statCode1193 = "0003";

    String statCode1194 = "0004";

    String statCode1195 = "0005";

    String statCode1196 = "0006";

    String statCode1197 = "0802";

    String statCode1198 = "1002";

    String statCode1199 = "0001";

    String statCode1200 = "0002";

    String statCode1201 = "0003";

    String statCode1202 = "0004";

    String statCode1203 = "0005";

    String statCode1204 = "0006";

    String statCode1205 = "0007";

    String statCode1206 = "0008";

    String statCode1207 = "0009";

    String statCode1208 = "0010";

    String statCode1209 = "1003";

    String statCode1210 = "0001";

    String statCode1211 = "0002";

    String statCode1212 = "0003";

    String statCode1213 = "0004";

    String statCode1214 = "0005";

    String statCode1215 = "0006";

    String statCode1216 = "0902";

    String statCode1217 = "0001";

    String statCode1218 = "0003";

    String statCode1219 = "0004";

    String statCode1220 = "0510";

    String statCode1221 = "0511";

    String statCode1222 = "0001";

    String statCode1223 = "0002";

    String statCode1224 = "0003";

    String statCode1225 = "0211";

    String statCode1226 = "0003";

    String statCode1227 = "0002";

    String statCode1228 = "0001";

    String statCode1229 = "1701";

    String statCode1230 = "0003";

    String statCode1231 = "0004";

    String statCode1232 = "0005";

    String statCode1233 = "0006";

    String statCode1234 = "0007";

    String statCode1235 = "0008";

    String statCode1236 = "0010";

    String statCode1237 = "50003";

    String statCode1238 = "0001";

    String statCode1239 = "0002";

    String statCode1240 = "0003";

    String statCode1241 = "0004";

    String statCode1242 = "0005";

    String statCode1243 = "0007";

    String statCode1244 = "0009";

    String statCode1245 = "0011";

    String statCode1246 = "0014";

    String statCode1247 = "0015";

    String statCode1248 = "0020";

    String statCode1249 = "50502";

    String statCode1250 = "0001";

    String statCode1251 = "0002";

    String statCode1252 = "0003";

    String statCode1253 = "51604";

    String statCode1254 = "0001";

    String statCode1255 = "0002";

    String statCode1256 = "1801";

    String statCode1257 = "0001";

    String statCode1258 = "0002";

    String statCode1259 = "0003";

    String statCode1260 = "0004";

    String statCode1261 = "51901";

    String statCode1262 = "51902";

    String statCode1263 = "0001";

    String statCode1264 = "0002";

    String statCode1265 = "0003";

    String statCode1266 = "0004";

    String statCode1267 = "0001";

    String statCode1268 = "0002";

    String statCode1269 = "1901";

    String statCode1270 = "1902";

    String statCode1271 = "1903";

    String statCode1272 = "1904";

    String statCode1273 = "1905";

    /**
     * statCode1274 holds "1906", the same text as statCode131 and statCode132, so all three are
     * one interned String.
     */
    String statCode1274 = "1906";

    String statCode1275 = "1907";

    String statCode1276 = "1910";

    String statCode1277 = "1915";

    String statCode1278 = "0002";

    String statCode1279 = "0003";

    String statCode1280 = "1916";

    String statCode1281 = "1917";

    String statCode1282 = "51101";

    String statCode1283 = "0001";

    String statCode1284 = "0002";

    String statCode1285 = "0003";

    String statCode1286 = "51303";

    String statCode1287 = "0001";

    String statCode1288 = "0002";

    String statCode1289 = "0003";

    String statCode1290 = "0001";

    String statCode1291 = "0002";

    String statCode1292 = "0003";

    String statCode1293 = "0004";

    String statCode1294 = "0001";

    String statCode1295 = "0008";

    String statCode1296 = "51501";

    String statCode1297 = "0001";

    String statCode1298 = "0002";

    String statCode1299 = "0003";

    String statCode1300 = "0005";

    String statCode1301 = "0006";

    String statCode1302 = "0007";

    String statCode1303 = "50009";

    String statCode1304 = "0001";

    String statCode1305 = "0002";

    String statCode1306 = "0003";

    String statCode1307 = "50402";

    String statCode1308 = "0001";

    String statCode1309 = "0002";

    String statCode1310 = "0003";

    String statCode1311 = "0009";

    String statCode1312 = "0004";

    String statCode1313 = "0005";

    String statCode1314 = "0006";

    String statCode1315 = "0007";

    String statCode1316 = "0008";

    String statCode1317 = "0007";

    String statCode1318 = "0008";

    String statCode1319 = "0009";

    String statCode1320 = "0010";

    String statCode1321 = "0001";

    String statCode1322 = "0002";

    String statCode1323 = "0003";

    String statCode1324 = "0004";

    String statCode1325 = "0005";

    String statCode1326 = "0006";

    String statCode1327 = "0007";

    String statCode1328 = "0008";

    String statCode1329 = "0009";

    String statCode1330 = "0010";

    String statCode1331 = "0011";

    String statCode1332 = "0012";

    String statCode1333 = "0013";

    String statCode1334 = "0003";

    String statCode1335 = "0004";

    String statCode1336 = "0005";

    String statCode1337 = "50403";

    String statCode1338 = "0001";

    String statCode1339 = "0003";

    String statCode1340 = "52101";

    String statCode1341 = "0001";

    String statCode1342 = "0002";

    String statCode1343 = "0002";

    String statCode1344 = "0003";

    String statCode1345 = "0004";

    String statCode1346 = "0005";

    String statCode1347 = "0006";

    String statCode1348 = "0007";

    String statCode1349 = "0008";

    String statCode1350 = "0009";

    String statCode1351 = "0010";

    String statCode1352 = "0011";

    String statCode1353 = "0012";

    String statCode1354 = "0013";

    String statCode1355 = "0014";

    String statCode1356 = "0015";

    String statCode1357 = "0016";

    String statCode1358 = "0017";

    String statCode1359 = "0001";

    String statCode1360 = "0001";

    String statCode1361 = "0002";

    String statCode1362 = "0003";

    String statCode1363 = "0001";

    String statCode1364 = "0002";

    String statCode1365 = "0003";

    String statCode1366 = "0004";

    String statCode1367 = "0005";

    String statCode1368 = "0006";

    String statCode1369 = "0007";

    String statCode1370 = "0008";

    String statCode1371 = "0009";

    String statCode1372 = "0010";

    String statCode1373 = "0011";

    String statCode1374 = "0012";

    String statCode1375 = "0013";

    String statCode1376 = "0001";

    String statCode1377 = "0002";

    String statCode1378 = "0003";

    String statCode1379 = "0702";

    String statCode1380 = "0001";

    String statCode1381 = "0002";

    String statCode1382 = "0003";

    String statCode1383 = "0004";

    String statCode1384 = "0005";

    String statCode1385 = "0002";

    String statCode1386 = "0001";

    /**
     * Holds "1803", the same text as statCode6 near the top, even though the two names are far
     * apart.
     */
    String statCode1387 = "1803";

    String statCode1388 = "0001";

    String statCode1389 = "0002";

    String statCode1390 = "0003";

    String statCode1391 = "0004";

    String statCode1392 = "1804";

    String statCode1393 = "0006";

    String statCode1394 = "0007";

    String statCode1395 = "0008";

    String statCode1396 = "0018";

    String statCode1397 = "0019";

    String statCode1398 = "0020";

    String statCode1399 = "0021";

    String statCode1400 = "0022";

    String statCode1401 = "0023";

    String statCode1402 = "0024";

    String statCode1403 = "0026";

    String statCode1404 = "0028";

    String statCode1405 = "0002";

    String statCode1406 = "0001";

    String statCode1407 = "0002";

    String statCode1408 = "0003";

    String statCode1409 = "0004";

    String statCode1410 = "0005";

    String statCode1411 = "0006";

    String statCode1412 = "0007";

    String statCode1413 = "0008";

    String statCode1414 = "0009";

    String statCode1415 = "0001";

    String statCode1416 = "0002";

    String statCode1417 = "0004";

    String statCode1418 = "0006";

    String statCode1419 = "0002";

    String statCode1420 = "0001";

    String statCode1421 = "0002";

    String statCode1422 = "0003";

    String statCode1423 = "0004";

    String statCode1424 = "0005";

    String statCode1425 = "0006";

    String statCode1426 = "0007";

    String statCode1427 = "0008";

    String statCode1428 = "0009";

    String statCode1429 = "0010";

    String statCode1430 = "0001";

    String statCode1431 = "0007";

    String statCode1432 = "0002";

    String statCode1433 = "0001";

    String statCode1434 = "0001";

    String statCode1435 = "0002";

    String statCode1436 = "0001";

    String statCode1437 = "0001";

    String statCode1438 = "0002";

    String statCode1439 = "0001";

    String statCode1440 = "0003";

    String statCode1441 = "0001";

    String statCode1442 = "0002";

    String statCode1443 = "0001";

    String statCode1444 = "0002";

    String statCode1445 = "0002";

    String statCode1446 = "0003";

    String statCode1447 = "0004";

    String statCode1448 = "0001";

    String statCode1449 = "2101";

    String statCode1450 = "0001";

    String statCode1451 = "0002";

    String statCode1452 = "0003";

    String statCode1453 = "50001";

    String statCode1454 = "50002";

    String statCode1455 = "50004";

    String statCode1456 = "50005";

    String statCode1457 = "50006";

    String statCode1458 = "50007";

    String statCode1459 = "50008";

    String statCode1460 = "50010";

    String statCode1461 = "50011";

    String statCode1462 = "50012";

    String statCode1463 = "50013";

    String statCode1464 = "50014";

    String statCode1465 = "50015";

    String statCode1466 = "50302";

    String statCode1467 = "52001";

    String statCode1468 = "52201";

    /**
     * Holds "51004", as do statCode1534 and statCode1765 further down. As keys in a HashMap the
     * three collapse into one entry.
     */
    String statCode1469 = "51004";

    String statCode1470 = "0001";

    String statCode1471 = "0002";

    String statCode1472 = "0003";

    String statCode1473 = "0004";

    String statCode1474 = "0110";

    String statCode1475 = "0001";

    String statCode1476 = "0002";

    String statCode1477 = "0003";

    String statCode1478 = "0004";

    String statCode1479 = "0005";

    String statCode1480 = "0006";

    String statCode1481 = "0007";

    String statCode1482 = "0008";

    String statCode1483 = "0009";

    String statCode1484 = "0010";

    String statCode1485 = "0011";

    String statCode1486 = "0012";

    String statCode1487 = "0013";

    String statCode1488 = "0014";

    String statCode1489 = "0015";

    String statCode1490 = "0016";

    String statCode1491 = "0017";

    String statCode1492 = "0018";

    String statCode1493 = "0512";

    String statCode1494 = "0003";

    String statCode1495 = "0002";

    String statCode1496 = "0001";

    /**
     * keyValue25 to keyValue29 hold "key1" to "key5", keyValue30 starts again at "key1", and
     * keyValue33 and keyValue34 both hold "key4", so a name's number says nothing of its text.
     * keyValue40 holds "key10", which sorts before "key2" as a String because '1' comes before
     * '2'.
     */
    String keyValue25 = "key1";

    String keyValue26 = "key2";

    String keyValue27 = "key3";

    String keyValue28 = "key4";

    String keyValue29 = "key5";

    String keyValue30 = "key1";

    String keyValue31 = "key2";

    String keyValue32 = "key3";

    String keyValue33 = "key4";

    String keyValue34 = "key4";

    String keyValue35 = "key5";

    String keyValue36 = "key6";

    String keyValue37 = "key7";

    String keyValue38 = "key8";

    String keyValue39 = "key9";

    String keyValue40 = "key10";

    String keyValue41 = "key1";

    String keyValue42 = "key1";

    String keyValue43 = "key2";

    /**
     * Starts with a lowercase letter, unlike the CamelCase EventName values above, so equals
     * against "HiidoRecomm" is false.
     */
    String HiidoRecommEventName = "hiidoRecomm";

    String statCode1497 = "0001";

    String statCode1498 = "0002";

    String statCode1499 = "0003";

    String keyValue44 = "key1";

    String statCode1500 = "0111";

    String statCode1501 = "0001";

    String statCode1502 = "0015";

    String statCode1503 = "0016";

    String statCode1504 = "0017";

    String statCode1505 = "0018";

    String statCode1506 = "0019";

    String statCode1507 = "0020";

    String statCode1508 = "0001";

    String statCode1509 = "0002";

    String statCode1510 = "0003";

    String statCode1511 = "0004";

    String statCode1512 = "0005";

    String statCode1513 = "0006";

    String statCode1514 = "0007";

    String statCode1515 = "0008";

    String statCode1516 = "0009";

    String statCode1517 = "0010";

    String statCode1518 = "0011";

    String statCode1519 = "0012";

    String statCode1520 = "0013";

    String statCode1521 = "0014";

    String statCode1522 = "0015";

    String statCode1523 = "0001";

    String statCode1524 = "0002";

    String statCode1525 = "0003";

    String statCode1526 = "0004";

    String statCode1527 = "0005";

    String statCode1528 = "0513";

    String statCode1529 = "0001";

    String statCode1530 = "0002";

    String statCode1531 = "0003";

    String statCode1532 = "51001";

    String statCode1533 = "51002";

    String statCode1534 = "51004";

    String statCode1535 = "51005";

    String statCode1536 = "51006";

    String statCode1537 = "51007";

    String statCode1538 = "51008";

    String statCode1539 = "51009";

    String statCode1540 = "51301";

    String statCode1541 = "51302";

    String statCode1542 = "51018";

    String statCode1543 = "51304";

    String statCode1544 = "51010";

    String statCode1545 = "51014";

    String statCode1546 = "51016";

    String statCode1547 = "51801";

    String statCode1548 = "51024";

    String statCode1549 = "51025";

    String statCode1550 = "51802";

    String statCode1551 = "51029";

    String statCode1552 = "51704";

    String statCode1553 = "0054";

    String statCode1554 = "0010";

    String statCode1555 = "0011";

    String statCode1556 = "0012";

    String statCode1557 = "0013";

    String statCode1558 = "0021";

    String statCode1559 = "0022";

    String statCode1560 = "0023";

    String statCode1561 = "0024";

    String statCode1562 = "0051";

    String statCode1563 = "0025";

    String statCode1564 = "0026";

    String statCode1565 = "0027";

    String statCode1566 = "0028";

    String statCode1567 = "0029";

    String statCode1568 = "0030";

    String statCode1569 = "0031";

    String statCode1570 = "0032";

    String statCode1571 = "0033";

    String statCode1572 = "0034";

    String statCode1573 = "0035";

    String statCode1574 = "0001";

    String statCode1575 = "0002";

    String statCode1576 = "0003";

    String statCode1577 = "0004";

    String statCode1578 = "0005";

    String statCode1579 = "0006";

    /**
     * Adjacent fields statCode1579 and statCode1580 both hold "0006", so they are one interned
     * String, and a switch on a String cannot list both as case labels.
     */
    String statCode1580 = "0006";

    String statCode1581 = "0007";

    String statCode1582 = "0008";

    String statCode1583 = "0009";

    String statCode1584 = "0010";

    String statCode1585 = "0011";

    String statCode1586 = "0012";

    String statCode1587 = "0013";

    String statCode1588 = "0014";

    String statCode1589 = "0015";

    String statCode1590 = "0016";

    String statCode1591 = "0017";

    String statCode1592 = "0018";

    String statCode1593 = "0019";

    String statCode1594 = "0021";

    String statCode1595 = "0022";

    String keyValue45 = "key1";

    String statCode1596 = "0001";

    String statCode1597 = "0002";

    String statCode1598 = "0003";

    String statCode1599 = "0004";

    String statCode1600 = "0005";

    String statCode1601 = "0006";

    String statCode1602 = "0007";

    String statCode1603 = "0008";

    String statCode1604 = "0009";

    String statCode1605 = "0045";

    String statCode1606 = "0046";

    String statCode1607 = "0055";

    String statCode1608 = "0056";

    String statCode1609 = "0057";

    String statCode1610 = "0058";

    String statCode1611 = "0001";

    String statCode1612 = "0001";

    String statCode1613 = "0002";

    String statCode1614 = "0001";

    String statCode1615 = "0002";

    String statCode1616 = "0005";

    String statCode1617 = "0006";

    String statCode1618 = "0007";

    String statCode1619 = "0008";

    String statCode1620 = "0009";

    String statCode1621 = "0001";

    String statCode1622 = "0002";

    String statCode1623 = "0003";

    String statCode1624 = "0004";

    String statCode1625 = "0005";

    String statCode1626 = "0006";

    String statCode1627 = "0007";

    String statCode1628 = "0008";

    String statCode1629 = "0009";

    String statCode1630 = "0010";

    String statCode1631 = "0007";

    String statCode1632 = "0008";

    String statCode1633 = "0009";

    String statCode1634 = "0010";

    String statCode1635 = "0011";

    String statCode1636 = "0002";

    String statCode1637 = "0003";

    String statCode1638 = "0006";

    String statCode1639 = "0008";

    String statCode1640 = "0009";

    String statCode1641 = "0010";

    String statCode1642 = "0011";

    String statCode1643 = "0012";

    String statCode1644 = "0016";

    String statCode1645 = "0014";

    String statCode1646 = "0021";

    String statCode1647 = "0022";

    String statCode1648 = "0023";

    String statCode1649 = "0025";

    String statCode1650 = "0026";

    String statCode1651 = "0028";

    String statCode1652 = "0029";

    String statCode1653 = "0030";

    String statCode1654 = "0037";

    String statCode1655 = "0038";

    String statCode1656 = "0047";

    String statCode1657 = "0003";

    String statCode1658 = "0004";

    String statCode1659 = "0005";

    String statCode1660 = "0006";

    String statCode1661 = "0007";

    String statCode1662 = "0008";

    String statCode1663 = "0009";

    String statCode1664 = "0010";

    String statCode1665 = "0011";

    String statCode1666 = "0012";

    String statCode1667 = "0001";

    String statCode1668 = "0002";

    String statCode1669 = "0001";

    String statCode1670 = "0002";

    String statCode1671 = "0003";

    String statCode1672 = "0004";

    String statCode1673 = "0003";

    String statCode1674 = "0004";

    String statCode1675 = "0005";

    String statCode1676 = "0006";

    String statCode1677 = "0007";

    String statCode1678 = "0008";

    String statCode1679 = "0009";

    String statCode1680 = "0010";

    String statCode1681 = "0011";

    String statCode1682 = "0001";

    String statCode1683 = "0011";

    String statCode1684 = "0019";

    String statCode1685 = "0020";

    String statCode1686 = "0001";

    String statCode1687 = "0002";

    String statCode1688 = "0001";

    String statCode1689 = "0001";

    String statCode1690 = "0002";

    String statCode1691 = "0003";

    String statCode1692 = "0001";

    String statCode1693 = "0002";

    String statCode1694 = "0003";

    String statCode1695 = "0004";

    String statCode1696 = "0005";

    String statCode1697 = "0031";

    String statCode1698 = "0032";

    String statCode1699 = "0033";

    String statCode1700 = "0034";

    String statCode1701 = "0035";

    String statCode1702 = "0036";

    String statCode1703 = "0001";

    String statCode1704 = "0002";

    String statCode1705 = "0003";

    String statCode1706 = "0004";

    String statCode1707 = "0001";

    String statCode1708 = "0002";

    String statCode1709 = "51602";

    String statCode1710 = "0001";

    String statCode1711 = "0002";

    String statCode1712 = "0003";

    String statCode1713 = "0004";

    String statCode1714 = "0005";

    String statCode1715 = "0006";

    String statCode1716 = "51703";

    String statCode1717 = "0001";

    String statCode1718 = "0002";

    String statCode1719 = "51601";

    String statCode1720 = "50205";

    String statCode1721 = "0003";

    String statCode1722 = "0002";

    String statCode1723 = "0007";

    String statCode1724 = "50208";

    String statCode1725 = "0001";

    String statCode1726 = "0002";

    String statCode1727 = "0003";

    String statCode1728 = "0004";

    String statCode1729 = "0005";

    String statCode1730 = "0006";

    String statCode1731 = "0007";

    String statCode1732 = "0008";

    String statCode1733 = "0009";

    String statCode1734 = "0010";

    String statCode1735 = "0002";

    String statCode1736 = "0005";

    String statCode1737 = "0006";

    String statCode1738 = "0007";

    String statCode1739 = "0008";

    String statCode1740 = "0009";

    String statCode1741 = "0010";

    String statCode1742 = "0011";

    String statCode1743 = "0012";

    String statCode1744 = "0013";

    String statCode1745 = "0014";

    String statCode1746 = "0001";

    String statCode1747 = "0002";

    String statCode1748 = "0001";

    String statCode1749 = "0002";

    String statCode1750 = "0003";

    String statCode1751 = "51011";

    String statCode1752 = "0001";

    String statCode1753 = "0002";

    String statCode1754 = "0003";

    String statCode1755 = "0004";

    String statCode1756 = "51012";

    String statCode1757 = "0001";

    String statCode1758 = "0002";

    String statCode1759 = "0003";

    String statCode1760 = "0004";

    String statCode1761 = "51702";

    String statCode1762 = "0001";

    String statCode1763 = "0002";

    String statCode1764 = "0003";

    String statCode1765 = "51004";

    String statCode1766 = "0011";

    String statCode1767 = "0012";

    String statCode1768 = "0013";

    String statCode1769 = "0014";

    String statCode1770 = "0015";

    String statCode1771 = "0016";

    String statCode1772 = "51405";

    String statCode1773 = "51406";

    String statCode1774 = "51026";

    String statCode1775 = "50203";

    String statCode1776 = "0001";

    String statCode1777 = "0001";

    String statCode1778 = "0002";

    String statCode1779 = "0003";

    String statCode1780 = "0004";

    String statCode1781 = "0005";

    String statCode1782 = "0006";

    String statCode1783 = "0007";

    String statCode1784 = "0008";

    String statCode1785 = "0009";

    String statCode1786 = "0010";

    String statCode1787 = "0011";

    String statCode1788 = "0012";

    String statCode1789 = "0013";

    String statCode1790 = "0014";

    String statCode1791 = "51028";

    String statCode1792 = "0001";

    String statCode1793 = "0002";

    String statCode1794 = "0003";

    String statCode1795 = "0004";

    String statCode1796 = "0005";

    String statCode1797 = "0006";

    String statCode1798 = "0007";

    String statCode1799 = "0008";

    String statCode1800 = "0009";

    String statCode1801 = "0010";

    String statCode1802 = "0011";

    String statCode1803 = "0012";

    String statCode1804 = "0013";

    String statCode1805 = "0016";

    String statCode1806 = "0017";

    String statCode1807 = "0018";

    String statCode1808 = "0019";

    String statCode1809 = "0020";

    String statCode1810 = "0021";

    String statCode1811 = "0022";

    String statCode1812 = "0023";

    String statCode1813 = "0002";

    String statCode1814 = "0003";

    String statCode1815 = "0004";

    String statCode1816 = "0005";

    String statCode1817 = "0006";

    String statCode1818 = "0007";

    String statCode1819 = "0008";

    String statCode1820 = "51202";

    String statCode1821 = "51203";

    String statCode1822 = "0001";

    String statCode1823 = "0002";

    String statCode1824 = "0001";

    String statCode1825 = "0002";

    String statCode1826 = "51022";

    String statCode1827 = "0001";

    String statCode1828 = "0002";

    String statCode1829 = "0003";

    String statCode1830 = "0004";

    String statCode1831 = "0005";

    String statCode1832 = "0006";

    String statCode1833 = "0007";

    String statCode1834 = "0008";

    String statCode1835 = "0009";

    String statCode1836 = "0010";

    String statCode1837 = "0011";

    String statCode1838 = "0012";

    String statCode1839 = "0011";

    String statCode1840 = "0012";

    String statCode1841 = "0013";

    String statCode1842 = "0014";

    String statCode1843 = "0016";

    String statCode1844 = "0017";

    String statCode1845 = "0001";

    String statCode1846 = "0002";

    String statCode1847 = "0001";

    String statCode1848 = "0002";

    String statCode1849 = "0003";

    String statCode1850 = "0004";

    String statCode1851 = "51017";

    String statCode1852 = "0001";

    String statCode1853 = "0002";

    String statCode1854 = "0003";

    String statCode1855 = "0004";

    String statCode1856 = "0005";

    String statCode1857 = "0006";

    String statCode1858 = "0007";

    String statCode1859 = "0008";

    String statCode1860 = "0009";

    String statCode1861 = "0010";

    String statCode1862 = "0011";

    String statCode1863 = "51306";

    String statCode1864 = "0001";

    /**
     * Unlike every other field, this is an array and not a compile-time constant, so callers read
     * it through the interface at run time, and the first such read runs the interface's static
     * initialization. final only settles which array the field refers to, not its four elements
     * "0007" to "0010". A for-each loop visits them in that order.
     */
    String[] EventIdsA = new String[]{"0007", "0008", "0009", "0010"};

    /**
     * Holds two elements, "0011" and "0012", none of which appear in EventIdsA, so
     * Arrays.asList(EventIdsA).contains("0011") is false.
     */
    String[] EventIdsB = new String[]{"0011", "0012"};
}

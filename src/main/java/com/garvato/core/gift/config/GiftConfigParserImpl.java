/*
 * Keeps the gift catalogue in memory and fills it from server config responses. Each response
 * carries a category list, an XML file URL and a list of base64 JSON shelf items for one module.
 * The XML file is downloaded into a cache folder when absent and parsed into raw beans and
 * resource paths under LOCK; those are then converted into per-type item maps under CONFIG_LOCK.
 * At the same time the shelf items rebuild the ordered list for module "1", "2" or "3". Lookups
 * read these maps, external items from addExternalGiftConfig are merged in, and
 * parseLocalGiftConfig can fill the raw maps from the newest cached XML.
 */
package com.garvato.core.gift.config;

import android.util.Base64;
import android.util.SparseArray;
import android.util.Xml;

import androidx.annotation.NonNull;

import com.duowan.mobile.entlive.events.GiftConfigGetEvent;
import com.duowan.mobile.entlive.events.GiftConfigUpdateEvent;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.convert.HostConverter;
import com.yy.mobile.liveapi.gift.ExternalFreeGiftConfig;
import com.yy.mobile.liveapi.gift.ExternalGiftConfig;
import com.yy.mobile.liveapi.gift.ExternalPaidGiftConfig;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.FileUtils;
import com.heytap.mid_kit.common.utils.FileIoUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftConfigParser.BigGiftInfo;
import com.garvato.core.gift.GiftConfigParser.ComboGiftConfigItem;
import com.garvato.core.gift.GiftConfigParser.FreeGiftConfigItem;
import com.garvato.core.gift.GiftConfigParser.PaidGiftConfigItem;
import com.garvato.core.gift.GiftConfigParser.PrePaidGiftConfigItem;
import com.garvato.core.gift.GiftConfigParser.VRGiftConfigItem;
import com.garvato.core.gift.GiftConfigParser.VehicleGiftConfigItem;
import com.garvato.core.gift.GiftConfigType;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.gift.GiftProtocol;
import com.garvato.core.gift.config.bean.GiftAmount;
import com.garvato.core.gift.config.bean.GiftConfigBean;
import com.garvato.props.data.PropsMarker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 礼物信息解析类
 */
public class GiftConfigParserImpl implements GiftConfigService {
    private static final String TAG = "GiftConfigParserNew";

    //config xml的数据标签
    private static final String CONFIG_DATA_TAG = "configData";
    /**
     * Section names steer parseXml: an item inside resData is read as a resource (id to path), and
     * an item inside giftData as a gift whose info attribute holds base64 JSON. Closing either
     * section stops item handling until the next one opens.
     */
    private static final String RES_DATA_TAG = "resData";
    private static final String GIFT_DATA_TAG = "giftData";
    private static final String ITEM_TAG = "item";

    //item标签中属性id, path,icon_gif,icon_mob,info,
    private static final String ID_ATTR = "id"; //icon_gif,icon_mob的id;
    private static final String PATH_ATTR = "path"; //礼物的path
    private static final String IS_PRELOAD_KEY = "ispreload";     //是否预加载
    private static final String INFO_ATTR = "info";     //礼物详细信息
    private static final String PAY_TYPE_KEY = "pay_type";     //礼物支付类型 1.钻石礼物，2.绿豆礼物
    private static final String ICON_MOB_KEY = "icon_mob";     //icon id
    private static final String ICON_GIF_KEY = "icon_gif";     //对应的svg 文件id
    private static final String BUSINESS_KEY = "business";     //赠送业务，””表示普通赠送，1.活动，2.首冲礼物，3.任务礼物，4.探宝礼物
    private static final String DESCRIPTION_KEY = "description";     //礼物描述
    private static final String GRADE_KEY = "grade";     //礼物品阶
    private static final String ATTRIBUTE_KEY = "attribute";     //扩展属性
    private static final String PRICE_KEY = "price";     //礼物单价
    private static final String NAME_KEY = "name";     //礼物名称
    private static final String CATEGORY_ID_KEY = "categoryID";     // 礼物分类
    private static final String GIFT_ID_KEY = "gift_id";     //礼物ID
    private static final String SEND_NUM_KEY = "send_num";     //礼物数量

    /**
     * onGiftConfigReceive reads this key from a response's extendInfo to pick the shelf list to
     * rebuild, and both queryGiftConfig forms write it into the outgoing request's extendInfo.
     */
    private static final String MODULE_ID_KEY = "moduleId";     //module id
    private static final String PREPAID_KEY = "prepaid";     //是否是预付费礼物

    /**
     * The attrN keys index into a gift bean's attribute JSON. changeToBigGift reads this one as
     * the duration and attr5 as the frame; attr3, attr4 and attr8 there are integer resource ids
     * resolved through resUrlsById.
     */
    private static final String duration = "attr6";
    private static final String ATTR4_KEY = "attr4";
    private static final String ATTR3_KEY = "attr3";
    private static final String ATTR5_KEY = "attr5";


    private static final String ATTR8_KEY = "attr8";

    /**
     * attr1 and attr2 are used as VR level sources, and by vehicle gifts as an animation resource
     * id and a plain description. lv3Src names the same JSON key as ATTR3_KEY, which
     * changeToBigGift reads for full-screen gifts.
     */
    private static final String lv1Src = "attr1";
    private static final String lv2Src = "attr2";
    private static final String lv3Src = "attr3";


    /**
     * Subfolder of the app config dir that holds downloaded XML files. Each file is named after
     * the last path segment of its URL, so two URLs ending in the same name share one cached file.
     */
    private static final String GIFT_CONFIG_DIR = "giftconfig";     //礼物配置文件保存路径

    //全屏礼物
    private static final int FULL_SCREEN_GIFT = 3;    //默认值为1或者是不填，表示普通赠送，3代表全屏礼物。

    //VR礼物
    private static final int VR_GIFT = 4;    //4代表vr礼物。

    //背包赠送礼物
    private static final int PACKAGE_GIFT = 19;    //表示背包礼物

    //钻石礼物
    private static final int ZUAN_PAY_TYPE = 1;

    //绿豆礼物
    private static final int LV_DOU_PAY_TYPE = 2;

    //赠送业务类型，0普通赠送,1活动赠送,2首冲礼物,3任务礼物
    private static final int BUSINESS_NORMAL_GIFT = 0;    //普通礼物
    /**
     * changeToFree translates codes 1 to 6 into FreeGiftConfigItem.Business values for green-bean
     * gifts. Code 0, or any value outside these, leaves the item's business field at its initial
     * value.
     */
    private static final int BUSINESS_ACTIVITY_GIFT = 1;    //活动赠送礼物
    private static final int BUSINESS_FIRST_CHARGE_GIFT = 2;    //首冲赠送礼物
    private static final int BUSINESS_TASK_GIFT = 3;    //任务赠送礼物
    private static final int BUSINESS_TREASURE_GIFT = 4;    //探宝赠送礼物
    private static final int BUSINESS_COMPET_GIFT = 5;      //竞技模式赠送礼物
    private static final int BUSINESS_FIRST_SEND_GIFT = 6;  //首刷礼物
    //礼物发送类型
    private static final int ENABLED_NON = 0;
    private static final int ENABLED_ENABLED = 1;

    /**
     * URL of the last XML file that parseXml finished without throwing. checkGiftConfigTask skips
     * re-parsing when a new response names this same URL and the paid map is not empty.
     */
    private String lastConfigUrl;

    private static final String SEPARATOR = ",";

    /**
     * Raw beans from the giftData section of the current XML, keyed by gift id in document order
     * and guarded by LOCK. parseXml clears the map at the start of each file.
     * changeGiftConfigToOld snapshots it before converting, and getGiftAmountList and
     * getGiftConfigBeanById read it directly.
     */
    private Map<Integer, GiftConfigBean> giftBeansById = new LinkedHashMap<Integer, GiftConfigBean>();//节目普通礼物map


    /**
     * Converted items per gift type, iterated under CONFIG_LOCK. The constructor creates all six
     * inner maps and nothing later replaces or removes them, so get for one of those types never
     * returns null. Entries from an earlier parse stay until a later parse puts the same id.
     */
    private Map<GiftConfigType, LinkedHashMap<Integer, GiftConfigItemBase>> giftConfigsByType =
            new HashMap<GiftConfigType, LinkedHashMap<Integer, GiftConfigItemBase>>(); //礼物基础配置

    //暂存特效资源
    private Map<Integer, String> resUrlsById = new HashMap<Integer, String>();

    //上架礼物map
    private Map<String, LinkedHashMap<Integer, PaidGiftConfigItem>> putAwayListsByModule =
            new HashMap<String, LinkedHashMap<Integer, PaidGiftConfigItem>>();


    /**
     * Allows one automatic re-query after a parse failure in parseGiftConfigNew, which sets it to
     * 1. Only reset() sets it back to 0.
     */
    private int retryCount = 0;

    /**
     * LOCK guards the raw parse maps (giftBeansById, resUrlsById) and CONFIG_LOCK guards the
     * converted maps. Both are static, so every instance shares them. No path shown holds both at
     * once: changeGiftConfigToOld releases LOCK before taking CONFIG_LOCK.
     */
    private final static Object LOCK = new Object();
    private final static Object CONFIG_LOCK = new Object();

    /**
     * Full-screen gift details keyed by gift id. changeGiftConfigToOld fills it for diamond gifts
     * with business 3 and never clears it between parses. getBigGiftInfos hands out this same map.
     */
    private Map<Integer, GiftConfigParser.BigGiftInfo> bigGiftInfos = new HashMap<>();

    /**
     * Last channel (top and sub id) recorded for modules "1", "2" and "3". isNeedPaserConfig
     * compares against and updates these pairs. clearQueryParams replaces them with zeroed pairs
     * so the next check passes.
     */
    private ChannelSidPair channelSidsModule1 = new ChannelSidPair();
    private ChannelSidPair channelSidsModule2 = new ChannelSidPair();
    private ChannelSidPair channelSidsModule3 = new ChannelSidPair();

    /**
     * When true, addGiftConfig places external paid items ahead of the existing module "1" shelf;
     * when false, it appends or replaces in place. reset() sets it back to false.
     */
    private boolean prependExisting;

    /**
     * 外部礼物配置
     */
    private Map<GiftConfigType, Map<Integer, GiftConfigItemBase>> externalGiftConfigs =
            new LinkedHashMap<GiftConfigType, Map<Integer, GiftConfigItemBase>>();
    /**
     * Category id to decoded display name, filled from the response's categoryInfo. Entries
     * accumulate across responses; a later response only overwrites names for the same id.
     */
    private SparseArray<String> categoryNames = new SparseArray<>();

    /**
     * Registers one empty map for each of six gift types and one shelf list for modules "1", "2"
     * and "3". Lookup methods index these maps without null checks, so they depend on this setup.
     */
    public GiftConfigParserImpl() {
        //礼物数据统一初始化
        giftConfigsByType.clear();
        giftConfigsByType.put(GiftConfigType.FreeGift, new LinkedHashMap<Integer, GiftConfigItemBase>());
        giftConfigsByType.put(GiftConfigType.PaidGift, new LinkedHashMap<Integer, GiftConfigItemBase>());
        giftConfigsByType.put(GiftConfigType.GiftCombo, new LinkedHashMap<Integer, GiftConfigItemBase>());
        giftConfigsByType.put(GiftConfigType.PrepaidGift, new LinkedHashMap<Integer, GiftConfigItemBase>());
        giftConfigsByType.put(GiftConfigType.VrGift, new LinkedHashMap<Integer, GiftConfigItemBase>());
        giftConfigsByType.put(GiftConfigType.VehicleGift, new LinkedHashMap<Integer, GiftConfigItemBase>());
        //上架礼物数据统一初始化
        putAwayListsByModule.clear();
        putAwayListsByModule.put("1", new LinkedHashMap<Integer, PaidGiftConfigItem>());
        putAwayListsByModule.put("2", new LinkedHashMap<Integer, PaidGiftConfigItem>());
        putAwayListsByModule.put("3", new LinkedHashMap<Integer, PaidGiftConfigItem>());
    }

    @Override
    public void reset() {
        retryCount = 0;
        clearQueryParams();
        externalGiftConfigs.clear();
        prependExisting = false;
    }

    /**
     * Builds a snapshot under CONFIG_LOCK. Parsed items of the type come first in insertion order,
     * then external items whose id the parsed map lacks, so a parsed item wins over an external
     * one with the same id. Example: parsed {5, 7} and external {7, 9} give [5, 7, 9], with 7
     * taken from the parsed map. type must be one of the six registered in the constructor.
     */
    @Override
    public List<GiftConfigItemBase> getGiftConfigsByType(GiftConfigType type) {
        List<GiftConfigItemBase> itemBases = new ArrayList<GiftConfigItemBase>();
        synchronized (CONFIG_LOCK) {
            LinkedHashMap<Integer, GiftConfigItemBase> configItems = giftConfigsByType.get(type);
            itemBases.addAll(configItems.values());

            Map<Integer, GiftConfigItemBase> stringGiftConfigItemMap = externalGiftConfigs.get(type);
            if (stringGiftConfigItemMap != null) {
                for (Map.Entry<Integer, GiftConfigItemBase> entry : stringGiftConfigItemMap.entrySet()) {
                    if (!configItems.containsKey(entry.getKey())) {
                        itemBases.add(entry.getValue());
                    }
                }
            }
        }
        return itemBases;
    }

    /**
     * Removes the id from the external items of the given type and from the module "1" shelf,
     * whatever type is passed. Parsed entries in giftConfigsByType stay. The update event is
     * posted after CONFIG_LOCK is released.
     */
    @Override
    public void removeGiftConfig(GiftConfigType type, int id) {

        MLog.info(TAG, "removeGiftConfig=" + type + id);

        //外部礼物配置临时删除，没有做本地持久化存储
        Map<Integer, GiftConfigItemBase> stringGiftConfigItemMap = externalGiftConfigs.get(type);

        synchronized (CONFIG_LOCK) {
            if (stringGiftConfigItemMap != null) {
                stringGiftConfigItemMap.remove(id);
            }
            getPutawayOldList("1").remove(id);
        }
        PluginBus.INSTANCE.get().post(new GiftConfigUpdateEvent());
    }

    /**
     * Returns a fresh copy of the module "3" shelf list, built by getPaidPropsList.
     */
    @Override
    public List<PaidGiftConfigItem> getVoiceRoomPaidPropsList(String moduleId) {
        return getPaidPropsList("3");
    }

    /**
     * Copies the chosen shelf's values in order under CONFIG_LOCK, so callers can iterate the copy
     * while a new response rebuilds the map. getPutawayOldList maps "2" and "3" to their own lists
     * and any other id, including null, to module "1".
     */
    @Override
    public List<PaidGiftConfigItem> getPaidPropsList(String moduleId) {
        List<PaidGiftConfigItem> paidGiftConfigItems = new ArrayList<PaidGiftConfigItem>();
        LinkedHashMap<Integer, PaidGiftConfigItem> programRecommend = getPutawayOldList(moduleId);
        synchronized (CONFIG_LOCK) {
            for (Map.Entry<Integer, PaidGiftConfigItem> configItem : programRecommend.entrySet()) {
                paidGiftConfigItems.add(configItem.getValue());
            }
        }
        MLog.info(TAG, "getPaidPropsList" + moduleId + paidGiftConfigItems.size());

        return paidGiftConfigItems;
    }

    /**
     * The no-argument form reads the module "1" shelf, which is also the list that external paid
     * items are merged into.
     */
    @Override
    public List<PaidGiftConfigItem> getPaidPropsList() {
        return getPaidPropsList("1");
    }

    /**
     * Returns a new list of the VR-type entries that are VRGiftConfigItem instances, copied under
     * CONFIG_LOCK. Entries of other classes in that map are skipped.
     */
    @Override
    public List<VRGiftConfigItem> getVrPropsList() {
        Map<Integer, GiftConfigItemBase> configItems = giftConfigsByType.get(GiftConfigType.VrGift);

        List<VRGiftConfigItem> paidGiftConfigItems = new ArrayList<VRGiftConfigItem>();
        synchronized (CONFIG_LOCK) {
            for (Map.Entry<Integer, GiftConfigItemBase> configItem : configItems.entrySet()) {
                if (configItem.getValue() instanceof VRGiftConfigItem) {
                    paidGiftConfigItems.add((VRGiftConfigItem) configItem.getValue());
                }
            }
        }
        return paidGiftConfigItems;
    }

    /**
     * Linear search of the VR snapshot for an item whose boxed type equals gtype. getVrPropsList
     * always returns a new list, and null comes back when nothing matches.
     */
    @Override
    public VRGiftConfigItem getVrGiftItemByType(int gtype) {
        List<GiftConfigParser.VRGiftConfigItem> vrGiftItems = getVrPropsList();
        if (vrGiftItems != null) {
            Iterator<GiftConfigParser.VRGiftConfigItem> vrIt = vrGiftItems.iterator();
            while (vrIt.hasNext()) {
                VRGiftConfigItem vrGiftItem = vrIt.next();
                if (vrGiftItem.type != null && vrGiftItem.type.intValue() == gtype) {
                    return vrGiftItem;
                }
            }
        }
        return null;
    }

    /**
     * A gift counts as AR when its id is a key in the VR map with a non-null value. A null id
     * answers false before any map lookup.
     */
    @Override
    public boolean isArGift(Integer giftId) {
        if(giftId == null){
            return false;
        }
        Map<Integer, GiftConfigItemBase> configItems = giftConfigsByType.get(GiftConfigType.VrGift);
        if(configItems != null && configItems.get(giftId) != null){
            return true;
        }
        return false;
    }

    @Override
    public boolean isNobleGift(Integer giftId) {
        return false;
    }

    @Override
    public boolean isNeedReqConfig(String moduleId) {
        return false;
    }

    /**
     * Copies the green-bean entries that are FreeGiftConfigItem instances under CONFIG_LOCK.
     * Prepaid gifts live in their own map and are not included.
     */
    @Override
    public List<FreeGiftConfigItem> getFreePropsList() {
        Map<Integer, GiftConfigItemBase> configItems = giftConfigsByType.get(GiftConfigType.FreeGift);

        List<FreeGiftConfigItem> freeGiftConfigItems = new ArrayList<FreeGiftConfigItem>();
        synchronized (CONFIG_LOCK) {
            for (Map.Entry<Integer, GiftConfigItemBase> configItem : configItems.entrySet()) {
                if (configItem.getValue() instanceof FreeGiftConfigItem) {
                    freeGiftConfigItems.add((FreeGiftConfigItem) configItem.getValue());
                }
            }
        }
        return freeGiftConfigItems;
    }

    /**
     * Looks in the FreeGift map first and falls back to the prepaid map only when the id is absent
     * there. An id present with a value of another class returns null without consulting the
     * prepaid map.
     */
    @Override
    public FreeGiftConfigItem getFreeGiftConfigByType(int gtype) {
        GiftConfigItemBase freestyle = giftConfigsByType.get(GiftConfigType.FreeGift).get(gtype);
        if (freestyle != null && freestyle instanceof FreeGiftConfigItem) {
            return (FreeGiftConfigItem) freestyle;
        }

        if (freestyle == null) {
            return getPrepaidGiftConfigByType(gtype);
        }
        return null;
    }

    @Override
    public GiftConfigParser.BigGiftInfo getBigGiftInfoByType(int giftId) {
        if (bigGiftInfos.containsKey(giftId)) {
            return bigGiftInfos.get(giftId);
        }
        return null;
    }

    /**
     * Returns the live map, not a copy; later parses write into it under CONFIG_LOCK.
     */
    @Override
    public Map<Integer, GiftConfigParser.BigGiftInfo> getBigGiftInfos() {
        return bigGiftInfos;
    }

    /**
     * Reads the vehicle map (business 19 diamond gifts) under CONFIG_LOCK. Returns null both for a
     * missing id and for a value of another class.
     */
    @Override
    public VehicleGiftConfigItem getVehicleGift(int giftId) {
        LinkedHashMap<Integer, GiftConfigItemBase> configItems = giftConfigsByType.get(GiftConfigType.VehicleGift);
        synchronized (CONFIG_LOCK) {
            GiftConfigItemBase configItemBase = configItems.get(giftId);
            if (configItemBase instanceof GiftConfigParser.VehicleGiftConfigItem) {
                return (GiftConfigParser.VehicleGiftConfigItem) configItemBase;
            }
        }
        return null;
    }

    /**
     * Checks key presence only, without taking CONFIG_LOCK.
     */
    @Override
    public boolean isVehicleGift(int giftId) {
        return giftConfigsByType.get(GiftConfigType.VehicleGift).containsKey(giftId);
    }

    /**
     * Resolves an id by fixed priority, and the first non-null hit wins: green-bean map, diamond
     * map, external items by type in insertion order, then shelves "1", "2" and "3". Example: id
     * 20 that is both a parsed paid gift and an external item returns the parsed item. The grade,
     * price and icon getters all go through this method, so they share the same order.
     */
    @Override
    public GiftConfigItemBase getGiftConfigItemByType(int gtype) {
        GiftConfigItemBase giftItemBase = giftConfigsByType.get(GiftConfigType.FreeGift).get(gtype);
        if (giftItemBase != null) {
            return giftItemBase;
        }

        giftItemBase = giftConfigsByType.get(GiftConfigType.PaidGift).get(gtype);
        if (giftItemBase != null) {
            return giftItemBase;
        }

        for (Map.Entry<GiftConfigType, Map<Integer, GiftConfigItemBase>> entry
                : externalGiftConfigs.entrySet() ) {
            Map<Integer, GiftConfigItemBase> stringGiftConfigItemMap = entry.getValue();
            if (stringGiftConfigItemMap != null) {
                GiftConfigItemBase itemBase = stringGiftConfigItemMap.get(gtype);
                if (itemBase != null) {
                    return itemBase;
                }
            }
        }


        giftItemBase = putAwayListsByModule.get("1").get(gtype);
        if (giftItemBase != null) {
            return giftItemBase;
        }
        giftItemBase = putAwayListsByModule.get("2").get(gtype);
        if (giftItemBase != null) {
            return giftItemBase;
        }

        giftItemBase = putAwayListsByModule.get("3").get(gtype);
        return giftItemBase;
    }

    /**
     * The GiftCombo map is never written in this class. The stored value is cast to
     * ComboGiftConfigItem, and a missing id passes through as null.
     */
    @Override
    public ComboGiftConfigItem getGiftComboConfigItemByType(int gtype) {
        return (ComboGiftConfigItem) giftConfigsByType.get(GiftConfigType.GiftCombo).get(gtype);
    }

    @Override
    public String getNGiftEffectUrl(int type, int efficientType) {
        return "";
    }

    /**
     * Path from the resData section of the last parsed XML, or null for an unknown id. parseXml
     * clears this map at the start of each file.
     */
    @Override
    public String getResUrlByResId(int fileId) {
        return resUrlsById.get(fileId);
    }

    /**
     * Returns the live SparseArray, not a copy.
     */
    @Override
    public SparseArray<String> getCategoryMap() {
        return categoryNames;
    }

    @Override
    public int getGiftGrade(int gtype) {
        GiftConfigItemBase item = getGiftConfigItemByType(gtype);
        if (item == null) {
            return 0;
        }
        return item.grade;
    }

    /**
     * The price comes from the PaidGiftConfigItem or FreeGiftConfigItem view of the item. An
     * unknown id or any other item class gives 0.
     */
    @Override
    public int getGiftPrice(int gtype) {
        GiftConfigItemBase item = getGiftConfigItemByType(gtype);
        if (item == null) {
            return 0;
        }

        if (item instanceof PaidGiftConfigItem) {
            return ((PaidGiftConfigItem) item).price;
        } else if (item instanceof FreeGiftConfigItem) {
            return ((FreeGiftConfigItem) item).price;
        }
        return 0;
    }

    /**
     * Returns null for an unknown id. Otherwise returns the item's iconPath, which the conversions
     * set only when the icon_mob resource id was found in resData.
     */
    @Override
    public String getGiftIconPath(int gtype) {
        GiftConfigItemBase item = getGiftConfigItemByType(gtype);
        if (item != null) {
            return item.iconPath;
        }
        return null;
    }

    /**
     * Fallback for getFreeGiftConfigByType. It returns the prepaid entry only when that entry is a
     * PrePaidGiftConfigItem.
     */
    private FreeGiftConfigItem getPrepaidGiftConfigByType(int gtype) {
        GiftConfigItemBase prepaid = giftConfigsByType.get(GiftConfigType.PrepaidGift).get(gtype);
        if (prepaid != null && prepaid instanceof PrePaidGiftConfigItem) {
            return (FreeGiftConfigItem) prepaid;
        }
        return null;
    }

    /**
     * Replaces, rather than extends, the whole external set. Items implementing ExternalGiftConfig
     * are converted to FreeGiftConfigItem or PaidGiftConfigItem when they are the external free or
     * paid kinds, and kept as-is otherwise. They are grouped by getType() and then by id, so a
     * repeated id keeps the last item; other items are dropped. The new set is merged into the
     * module "1" shelf, and an update event is posted only if some item survived.
     */
    @Override
    public void addExternalGiftConfig(List<? extends GiftConfigItemBase> giftConfigItemBases,
                                      boolean prependExisting) {
        // A null or empty list returns here, before any state changes, so the previous external
        // set and its prepend flag stay in effect.
        if (giftConfigItemBases == null || giftConfigItemBases.isEmpty()) {
            return;
        }
        MLog.info(TAG, "addExternalGiftConfig" + giftConfigItemBases.size() + prependExisting);

        Map<GiftConfigType, Map<Integer, GiftConfigItemBase>> stringGiftConfigItemMap
                = new LinkedHashMap<GiftConfigType, Map<Integer, GiftConfigItemBase>>();
        for (GiftConfigItemBase configItem : giftConfigItemBases) {
            if (configItem instanceof ExternalGiftConfig) {
                GiftConfigItemBase giftConfigItemBase = configItem;
                if (configItem instanceof ExternalFreeGiftConfig) {
                    giftConfigItemBase = new FreeGiftConfigItem()
                            .fromExternal((ExternalFreeGiftConfig) configItem);
                } else if (configItem instanceof ExternalPaidGiftConfig) {
                    giftConfigItemBase = new PaidGiftConfigItem()
                            .fromExternal((ExternalPaidGiftConfig) configItem);
                }
                Map<Integer, GiftConfigItemBase> configItemBaseMap =
                        stringGiftConfigItemMap.get(giftConfigItemBase.getType());
                if (configItemBaseMap == null) {
                    configItemBaseMap = new LinkedHashMap<Integer, GiftConfigItemBase>();
                    stringGiftConfigItemMap.put(giftConfigItemBase.getType(), configItemBaseMap);
                }
                configItemBaseMap.put(giftConfigItemBase.type,
                        giftConfigItemBase);
            }
        }
        externalGiftConfigs = stringGiftConfigItemMap;
        this.prependExisting = prependExisting;
        addGiftConfig();
        if (!stringGiftConfigItemMap.isEmpty()) {
            // 有外部数据新增才通知更新
            PluginBus.INSTANCE.get().post(new GiftConfigUpdateEvent());
        }

    }

    /**
     * Merges only the PaidGift group of the external set into the module "1" shelf under
     * CONFIG_LOCK. With prependExisting, the shelf is rebuilt as new items followed by the old
     * ones. Because putAll keeps an existing key's first position, a shared id moves to the front
     * but ends up with the old value. Example: shelf [3, 4] and external [4, 9] give [4, 9, 3],
     * with the old item for 4. Without the flag, existing ids keep their place and take the
     * external value, and new ids go last.
     */
    private void addGiftConfig() {
        MLog.info(TAG, "addGiftConfig" + prependExisting);
        if (externalGiftConfigs.size() == 0) {
            return;
        }
        synchronized (CONFIG_LOCK) {
            for (Map.Entry<GiftConfigType,
                    Map<Integer, GiftConfigItemBase>> entry
                    : externalGiftConfigs.entrySet() ) {
                Map<Integer, GiftConfigItemBase> stringGiftConfigItemMap = entry.getValue();
                if (stringGiftConfigItemMap != null && entry.getKey() == GiftConfigType.PaidGift) {
                    Map<Integer, PaidGiftConfigItem> paidGiftList = new LinkedHashMap<Integer, PaidGiftConfigItem>();
                    for (Map.Entry<Integer, GiftConfigItemBase> itemEntry : stringGiftConfigItemMap.entrySet()) {
                        if (itemEntry.getValue() instanceof PaidGiftConfigItem) {
                            paidGiftList.put(itemEntry.getKey(), (PaidGiftConfigItem) itemEntry.getValue());
                        }
                    }
                    MLog.info(TAG, "giftPutAwayAddMap" + paidGiftList.size() + "giftItemMap" + stringGiftConfigItemMap.size());
                    if (paidGiftList.size() > 0) {
                        Map<Integer, PaidGiftConfigItem> giftOldItemMap = getPutawayOldList("1");
                        if (prependExisting) {
                            LinkedHashMap<Integer, PaidGiftConfigItem> tempGiftItemMap = new LinkedHashMap<Integer, PaidGiftConfigItem>(giftOldItemMap);
                            giftOldItemMap.clear();
                            giftOldItemMap.putAll(paidGiftList);
                            giftOldItemMap.putAll(tempGiftItemMap);
                        } else {
                            giftOldItemMap.putAll(paidGiftList);
                        }
                    }
                }
            }
        }
    }


    /**
     * Copies fields from the given item into the stored item with the same id, in place, so anyone
     * holding the stored reference sees the change. The module "1" shelf entry is updated only
     * when the type is PaidGift. The result reports only whether the type map held the id, so a
     * shelf-only update returns false.
     */
    @Override
    public boolean updateGiftConfig(GiftConfigItemBase giftConfigItemBase,
                                    GiftConfigType giftConfigType) {
        if (giftConfigItemBase == null) {
            return false;
        }

        GiftConfigItemBase src = getPutawayOldList("1").get(giftConfigItemBase.type);
        if (src != null) {
            if (giftConfigType == GiftConfigType.PaidGift) {
                src.copyFrom(giftConfigItemBase);
            }
        }

        Map<Integer, GiftConfigItemBase> giftTypeMap = giftConfigsByType.get(giftConfigType);
        if (giftTypeMap != null) {
            GiftConfigItemBase itemBase = giftTypeMap.get(giftConfigItemBase.type);
            if (itemBase != null) {
                itemBase.copyFrom(giftConfigItemBase);
                return true;
            }
        }

        return false;
    }

    /**
     * Packets of any other protocol class are ignored.
     */
    @Override
    public void onGiftConfigRspReceive(TypeRangeProvider packet) {
        if (packet instanceof GiftProtocol.GetGiftConfigRsp) {
            onGiftConfigReceive((GiftProtocol.GetGiftConfigRsp) packet);
        }
    }

    /**
     * Sends a config request with the caller's extras plus the xml key and module id in
     * extendInfo, and the module as a Uint32 field. The fixed keys are put after the caller's map,
     * so they override entries with the same names. parseGiftConfigNew calls this form, with a
     * null map and a null key, for its single retry.
     */
    @Override
    public void queryGiftConfig(Map<String, String> map, String xmlKey, int moduleId) {
        GiftProtocol.GetGiftConfigReq protocol = new GiftProtocol.GetGiftConfigReq();
        if (map != null) {
            protocol.extendInfo.putAll(map);
        }
        protocol.extendInfo.put("TEMPLATE_GIFT_XML_KEY_BY_ORLAN", xmlKey);
        protocol.extendInfo.put(MODULE_ID_KEY, moduleId + "");
        protocol.moduleId = Uint32.toUInt(moduleId);
        CoreManagerBase.getEntCore().send(protocol);

        MLog.info(TAG, "queryGiftConfig:" + protocol);
    }

    /**
     * Same request without the xml key entry. The module id is still written both as a field and
     * into extendInfo.
     */
    @Override
    public void queryGiftConfig(Map<String, String> map, int moduleId) {
        GiftProtocol.GetGiftConfigReq protocol = new GiftProtocol.GetGiftConfigReq();
        if (map != null) {
            protocol.extendInfo.putAll(map);
        }
        protocol.moduleId = Uint32.toUInt(moduleId);
        protocol.extendInfo.put(MODULE_ID_KEY, moduleId + "");
        CoreManagerBase.getEntCore().send(protocol);
        MLog.info(TAG, "[qtx]queryGiftConfig:" + protocol);
    }

    /**
     * Copies the bean's send-count options, which parseGiftItem has already sorted. Returns null
     * when the gift id is not in the last parsed XML.
     */
    @Override
    public List<GiftAmount> getGiftAmountList(int type) {
        GiftConfigBean bean;
        List<GiftAmount> giftAmountList = null;
        bean = giftBeansById.get(type);
        if (bean != null) {
            giftAmountList = new ArrayList<GiftAmount>();
            giftAmountList.addAll(bean.sendNums);
            MLog.info(TAG, "getGiftAmountList=" + giftAmountList + "giftId=" + type + bean.name);
        }
        return giftAmountList;
    }

    /**
     * Schedules work on the task executor with a delay argument of 10. The task lists the files
     * ending in "xml" in the gift config folder, sorts them newest first by modification time, and
     * hands them to parseLocalXmlNew, which stops at the first file that parses. Only the raw maps
     * are filled; nothing here converts them into typed items.
     */
    @Override
    public void parseLocalGiftConfig() {
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                MLog.info(TAG, "->parseLocalGiftConfig start!");
                File folder = getGiftConfigFile();

                if (folder == null) {
                    return;
                }
                File[] files = folder.listFiles(new FilenameFilter() {

                    @Override
                    public boolean accept(File dir, String filename) {
                        // Matches any name ending in "xml", whether or not a dot precedes it.
                        return filename.endsWith("xml");
                    }
                });


                if (files == null || files.length == 0) {
                    MLog.info(TAG, "->parseLocalGiftConfig local files is null!");
                    return;
                }

                // Comparing the sign of the long difference, instead of casting it to int, keeps
                // large timestamp gaps from overflowing. A newer file sorts first.
                Arrays.sort(files, new Comparator<File>() {
                    public int compare(File a, File b) {
                        long diff = a.lastModified() - b.lastModified();
                        if (diff > 0)
                            return -1;
                        else if (diff == 0)
                            return 0;
                        else
                            return 1;
                    }
                });
                // A LinkedList so that parseLocalXmlNew can poll files off the front as it tries
                // them.
                LinkedList<File> fileList = new LinkedList<File>(Arrays.asList(files));

                if (fileList.isEmpty()) {
                    MLog.info(TAG, "->parseLocalGiftConfig local have no xmls!");
                    return;
                }

                MLog.debug(TAG, "->parseLocalGiftConfig find local xmls " + fileList.size());
                parseLocalXmlNew(fileList);
            }
        }, 10);
    }

    /**
     * Answers whether the current channel differs from the one last recorded for the module, and
     * records the new one as a side effect. A second call for the same channel and module
     * therefore returns false. A topSid of 0 returns true without recording, and modules other
     * than "1", "2" and "3" always return true.
     */
    private boolean isNeedPaserConfig(String moduleId) {
        BaseChannelCore channelCore = CoreFactory.getCore(BaseChannelCore.class);
        long topSid = channelCore.getCurrentChannelInfo().topSid;
        long subSid = channelCore.getCurrentChannelInfo().subSid;
        if (topSid == 0) {
            return true;
        }
        if ("1".equals(moduleId)) {
            if (topSid == channelSidsModule1.topSid && subSid == channelSidsModule1.subSid) {
                return false;
            } else {
                channelSidsModule1.topSid = topSid;
                channelSidsModule1.subSid = subSid;
            }
        } else if ("2".equals(moduleId)) {
            if (topSid == channelSidsModule2.topSid && subSid == channelSidsModule2.subSid) {
                return false;
            } else {
                channelSidsModule2.topSid = topSid;
                channelSidsModule2.subSid = subSid;
            }
        } else if ("3".equals(moduleId)) {
            if (topSid == channelSidsModule3.topSid && subSid == channelSidsModule3.subSid) {
                return false;
            } else {
                channelSidsModule3.topSid = topSid;
                channelSidsModule3.subSid = subSid;
            }
        }
        return true;
    }


    /**
     * Converts the raw beans into typed items. It snapshots giftBeansById under LOCK, then works
     * under CONFIG_LOCK. Each diamond gift (pay type 1) goes into the paid map, also into the
     * prepaid map when flagged, and into at most one of the VR, big-gift or vehicle tables by
     * business code. Green-bean gifts (pay type 2) go to the free map, and other pay types are
     * skipped. Entries are put by id, so existing ids are replaced and ids absent from this XML
     * stay.
     */
    private void changeGiftConfigToOld() {
        Map<Integer, GiftConfigBean> tempBeans = new LinkedHashMap<Integer, GiftConfigBean>();
        synchronized (LOCK) {
            tempBeans.putAll(giftBeansById);
        }

        synchronized (CONFIG_LOCK) {
            for (Map.Entry<Integer, GiftConfigBean> entry : tempBeans.entrySet()) {
                GiftConfigBean configBean = entry.getValue();
                if (configBean.payType == ZUAN_PAY_TYPE) {
                    giftConfigsByType.get(GiftConfigType.PaidGift).put(
                            configBean.giftId, changeToPaid(configBean));

                    if (configBean.isPrepaid) { //预付费礼物
                        giftConfigsByType.get(GiftConfigType.PrepaidGift).put(
                                configBean.giftId, changeToPrepaid(configBean));
                    }

                    if (configBean.business == VR_GIFT) {
                        giftConfigsByType.get(GiftConfigType.VrGift).put(
                                configBean.giftId, changeToVr(configBean));

                    } else if (configBean.business == FULL_SCREEN_GIFT) {
                        bigGiftInfos.put(configBean.giftId, changeToBigGift(configBean));
                    } else if (configBean.business == PACKAGE_GIFT) {
                        giftConfigsByType.get(GiftConfigType.VehicleGift).put(
                                configBean.giftId, changeToVehicle(configBean));
                    }
                } else if (configBean.payType == LV_DOU_PAY_TYPE) {
                    giftConfigsByType.get(GiftConfigType.FreeGift).put(
                            configBean.giftId, changeToFree(configBean));
                }
            }

        }
    }

    /**
     * Rebuilds one module's shelf from the response's item list, in server order. An unknown
     * module id is logged and skipped, and no event is posted. In onGiftConfigReceive this runs
     * after changeGiftConfigToOld, so items reused below come from the XML parsed in the same pass
     * when one was parsed.
     */
    private void changePutAwayConfigeToOld(@NonNull PutAwayBatch putAwayBatch) {
        LinkedHashMap<Integer, PaidGiftConfigItem> giftItemMap = putAwayListsByModule.get(putAwayBatch.moduleId);
        if (giftItemMap == null) {
            MLog.info(TAG, "changePutAwayConfigeToOld moduleId=" + putAwayBatch.moduleId);
            return;
        }
        synchronized (CONFIG_LOCK) {
            //先清空所有元素;
            giftItemMap.clear();
            //加入服务器下发的礼物数据
            for (int i = 0; i < putAwayBatch.putAwayItems.size(); i++) {
                GiftConfigBean giftItem = putAwayBatch.putAwayItems.get(i);
                // Under the Flavor193VvAlt flavour every shelf item is freshly converted.
                // Otherwise the parsed paid item with that id is reused, and a fresh conversion
                // happens only when no such item exists.
                if (ServiceLocator.currentFlavor() instanceof Flavor193VvAlt) {
                    giftItemMap.put(giftItem.giftId, changeToPaid(giftItem));
                } else {
                    GiftConfigItemBase beanBase = giftConfigsByType.get(GiftConfigType.PaidGift).get(giftItem.giftId);
                    if (beanBase != null) {
                        // Mutates the shared paid item, so the category taken from the shelf list
                        // also shows through giftConfigsByType.
                        beanBase.categoryId = giftItem.categoryId;
                    }

                    if (beanBase instanceof PaidGiftConfigItem) {
                        giftItemMap.put(giftItem.giftId, (PaidGiftConfigItem) beanBase);
                    } else {
                        giftItemMap.put(giftItem.giftId, changeToPaid(giftItem));
                    }
                }

            }
        }

        EventBus.getDefault().post(new GiftConfigUpdateEvent());
    }

    /**
     * Builds a paid item from a bean; isBig marks business 3. Icon and animation paths are
     * resolved through resUrlsById, so they stay unset when resData lacks those ids, and shelf
     * items use whichever XML was parsed last. A "lts" string in the attribute JSON becomes the
     * left-top subscript.
     */
    private PaidGiftConfigItem changeToPaid(@NonNull GiftConfigBean giftConfigBean) {
        PaidGiftConfigItem paidGiftConfigItem = new PaidGiftConfigItem();
        paidGiftConfigItem.price = giftConfigBean.price;
        paidGiftConfigItem.isBig = (giftConfigBean.business == FULL_SCREEN_GIFT);
        paidGiftConfigItem.type = giftConfigBean.giftId;
        paidGiftConfigItem.name = giftConfigBean.name;
        paidGiftConfigItem.grade = giftConfigBean.grade;
        paidGiftConfigItem.categoryId = giftConfigBean.categoryId;
        paidGiftConfigItem.description = giftConfigBean.description;
        String iconUrl = resUrlsById.get(giftConfigBean.iconMob);
        String svgaUrl = resUrlsById.get(giftConfigBean.iconGif);
        if (svgaUrl != null) {
            paidGiftConfigItem.gifPath = svgaUrl;
        }
        if (iconUrl != null) {
            paidGiftConfigItem.iconPath = iconUrl;
        }
        if (giftConfigBean.attribute != null) {
            try {
                if (giftConfigBean.attribute.has("lts")) {
                    paidGiftConfigItem.leftTopSubscript = giftConfigBean.attribute.optString("lts");
                    MLog.debug(TAG, "changeToPaid name=" + giftConfigBean.name + " lts url=" + paidGiftConfigItem.leftTopSubscript);
                }
            } catch (Exception e) {
                MLog.error(TAG, e);
            }
        }
        return paidGiftConfigItem;
    }

    /**
     * Builds a green-bean item and maps business codes 1 to 6 onto FreeGiftConfigItem.Business.
     * Code 0, or any other value, leaves the initial business value. Icon and animation paths
     * resolve through resUrlsById, as in changeToPaid.
     */
    private FreeGiftConfigItem changeToFree(@NonNull GiftConfigBean giftConfigBean) {
        GiftConfigItemBase base = giftConfigsByType.get(GiftConfigType.FreeGift).get(giftConfigBean.giftId);
        if (base != null && base instanceof PaidGiftConfigItem) {
            return (FreeGiftConfigItem) base;
        }

        FreeGiftConfigItem freeGiftConfigItem = new FreeGiftConfigItem();
        freeGiftConfigItem.price = giftConfigBean.price;   //礼物单价
        freeGiftConfigItem.type = giftConfigBean.giftId;    //礼物id
        freeGiftConfigItem.name = giftConfigBean.name;
        freeGiftConfigItem.grade = giftConfigBean.grade;
        freeGiftConfigItem.description = giftConfigBean.description;
        if (giftConfigBean.business == BUSINESS_ACTIVITY_GIFT) {
            freeGiftConfigItem.business = FreeGiftConfigItem.Business.act;;
        } else  if(giftConfigBean.business == BUSINESS_FIRST_CHARGE_GIFT){
            freeGiftConfigItem.business = FreeGiftConfigItem.Business.first_charge;
        }else  if(giftConfigBean.business == BUSINESS_TASK_GIFT){
            freeGiftConfigItem.business = FreeGiftConfigItem.Business.reward_task;
        }else  if(giftConfigBean.business == BUSINESS_TREASURE_GIFT){
            freeGiftConfigItem.business = FreeGiftConfigItem.Business.treasure;
        }else  if(giftConfigBean.business ==  BUSINESS_FIRST_SEND_GIFT){
            freeGiftConfigItem.business = FreeGiftConfigItem.Business.first_send;
        }else  if(giftConfigBean.business ==  BUSINESS_COMPET_GIFT){
            freeGiftConfigItem.business = FreeGiftConfigItem.Business.compet;
        }

        String iconUrl = resUrlsById.get(giftConfigBean.iconMob);
        String svgaUrl = resUrlsById.get(giftConfigBean.iconGif);
        if (svgaUrl != null) {
            freeGiftConfigItem.gifPath = svgaUrl;
        }
        if (iconUrl != null) {
            freeGiftConfigItem.iconPath = iconUrl;
        }
        return freeGiftConfigItem;
    }

    /**
     * Same core fields and resource lookups as the other conversions, with no attribute handling.
     */
    private PrePaidGiftConfigItem changeToPrepaid(@NonNull GiftConfigBean giftConfigBean) {
        PrePaidGiftConfigItem prePaidGiftConfigItem = new PrePaidGiftConfigItem();
        prePaidGiftConfigItem.price = giftConfigBean.price;
        prePaidGiftConfigItem.type = giftConfigBean.giftId;
        prePaidGiftConfigItem.name = giftConfigBean.name;
        prePaidGiftConfigItem.grade = giftConfigBean.grade;
        prePaidGiftConfigItem.description = giftConfigBean.description;
        String iconUrl = resUrlsById.get(giftConfigBean.iconMob);
        String svgaUrl = resUrlsById.get(giftConfigBean.iconGif);
        if (svgaUrl != null) {
            prePaidGiftConfigItem.gifPath = svgaUrl;
        }
        if (iconUrl != null) {
            prePaidGiftConfigItem.iconPath = iconUrl;
        }
        return prePaidGiftConfigItem;
    }

    /**
     * Reads attr1 to attr3 as integer resource ids for the three level sources. Each key is tried
     * on its own, so a missing or non-integer key only leaves that one level unset, and an id
     * unknown to resUrlsById gives null.
     */
    private VRGiftConfigItem changeToVr(@NonNull GiftConfigBean giftConfigBean) {
        VRGiftConfigItem vrGiftConfigItem = new VRGiftConfigItem();
        vrGiftConfigItem.price = giftConfigBean.price;
        vrGiftConfigItem.type = giftConfigBean.giftId;
        vrGiftConfigItem.name = giftConfigBean.name;
        vrGiftConfigItem.grade = giftConfigBean.grade;
        vrGiftConfigItem.description = giftConfigBean.description;
        String iconUrl = resUrlsById.get(giftConfigBean.iconMob);
        String svgaUrl = resUrlsById.get(giftConfigBean.iconGif);
        if (giftConfigBean.attribute != null) {
            try {
                vrGiftConfigItem.lv1Src = resUrlsById.get(giftConfigBean.attribute.getInt(lv1Src));
            } catch (JSONException e) {
                MLog.error(TAG, lv1Src + e);
            }
            try {
                vrGiftConfigItem.lv2Src = resUrlsById.get(giftConfigBean.attribute.getInt(lv2Src));
            } catch (JSONException e) {
                MLog.error(TAG, lv2Src + e);
            }
            try {
                vrGiftConfigItem.lv3Src = resUrlsById.get(giftConfigBean.attribute.getInt(lv3Src));
            } catch (JSONException e) {
                MLog.error(TAG, lv3Src + e);
            }
        }
        if (svgaUrl != null) {
            vrGiftConfigItem.gifPath = svgaUrl;
        }
        if (iconUrl != null) {
            vrGiftConfigItem.iconPath = iconUrl;
        }

        return vrGiftConfigItem;
    }

    /**
     * Fills the effect and flash URLs from the attr3 and attr4 resource ids. attr8, when present
     * and resolvable, then overrides flashUrl. duration (attr6) and frame (attr5) share one try
     * block, so a missing attr6 sets neither, while a missing attr5 leaves duration set. Resolved
     * URLs that are empty are ignored.
     */
    private BigGiftInfo changeToBigGift(@NonNull GiftConfigBean giftConfigBean) {
        BigGiftInfo bigGiftInfo = new BigGiftInfo();
        bigGiftInfo.type = giftConfigBean.giftId;

        if (giftConfigBean.attribute != null) {
            try {
                String effectUrl = resUrlsById.get(giftConfigBean.attribute.getInt(ATTR3_KEY));
                if (!StringUtils2.empty(effectUrl)) {
                    bigGiftInfo.effectUrl = effectUrl;
                }
            } catch (JSONException e) {
                MLog.error(TAG, e);
            }

            try {
                String flashUrl = resUrlsById.get(giftConfigBean.attribute.getInt(ATTR4_KEY));
                if (!StringUtils2.empty(flashUrl)) {
                    bigGiftInfo.flashUrl = flashUrl;
                }
            } catch (JSONException e) {
                MLog.error(TAG, e);
            }

            try{
                if(giftConfigBean.attribute.has(ATTR8_KEY)) {
                    String svgUrl = resUrlsById.get(giftConfigBean.attribute.getInt(ATTR8_KEY));
                    MLog.info(TAG, "fillScreenMobileSvgUrl:" + svgUrl);
                    if (!StringUtils2.empty(svgUrl)) {
                        bigGiftInfo.flashUrl = svgUrl;
                    }
                }
            }catch (JSONException e) {
                MLog.error(TAG, e);
            }

            try {
                bigGiftInfo.duration = giftConfigBean.attribute.getInt(duration);
                bigGiftInfo.frame = giftConfigBean.attribute.getInt(ATTR5_KEY);
            } catch (JSONException e) {
                MLog.error(TAG, e);
            }
        }
        return bigGiftInfo;
    }

    /**
     * attr1 is an integer resource id resolved into y2aUrl, and attr2 is taken as literal text for
     * the vehicle description. Each is tried on its own, so one failing does not stop the other.
     */
    private VehicleGiftConfigItem changeToVehicle(@NonNull GiftConfigBean giftConfigBean) {
        VehicleGiftConfigItem packageGiftItem = new VehicleGiftConfigItem();
        packageGiftItem.price = giftConfigBean.price;
        packageGiftItem.type = giftConfigBean.giftId;
        packageGiftItem.name = giftConfigBean.name;
        packageGiftItem.grade = giftConfigBean.grade;
        packageGiftItem.description = giftConfigBean.description;
        String iconUrl = resUrlsById.get(giftConfigBean.iconMob);
        String svgaUrl = resUrlsById.get(giftConfigBean.iconGif);
        if (giftConfigBean.attribute != null) {
            try {
                packageGiftItem.y2aUrl = resUrlsById.get(giftConfigBean.attribute.getInt(lv1Src));
            } catch (JSONException e) {
                MLog.error(TAG, lv1Src + e);
            }
            try {
                packageGiftItem.vehicleDescription = giftConfigBean.attribute.getString(lv2Src);
            } catch (JSONException e) {
                MLog.error(TAG, lv2Src + e);
            }
        }
        if (svgaUrl != null) {
            packageGiftItem.gifPath = svgaUrl;
        }
        if (iconUrl != null) {
            packageGiftItem.iconPath = iconUrl;
        }
        return packageGiftItem;
    }

    /**
     * Handles one config response in three steps: read the module id, decode category names, then
     * zip two streams. One stream parses the shelf items from infoList on the computation
     * scheduler; the other checks, downloads and parses the XML. The combiner converts the XML
     * beans unless the chain reports nothing new, always rebuilds the module's shelf, and then
     * events are posted on the main thread. Errors go to the RxUtils error consumer, and no event
     * is posted in that case.
     */
    private void onGiftConfigReceive(GiftProtocol.GetGiftConfigRsp packet) {

        int moduleId = 0;
        if (packet.extendInfo != null) {
            // Module 0 is kept when extendInfo is null. The number is later turned back into a
            // string key for putAwayListsByModule, and a key not registered there turns the shelf
            // rebuild into a no-op.
            moduleId = StringUtils.safeParseInt(packet.extendInfo.get(MODULE_ID_KEY));
        }

        try {//服务器下发的扩展字段解析成类别表
            // Any failure here, including a null extendInfo or malformed JSON, is caught and
            // logged, and category names already stored stay.
            String data = packet.extendInfo.get("categoryInfo");
            if (null != data) {
                JSONArray json = new JSONArray(data);
                for (int i = 0; i < json.length(); i++) {
                    // Each entry holds a base64 categoryName, decoded as UTF-8 and stored under
                    // its categoryID. A later entry with the same id replaces the earlier name.
                    JSONObject j = json.getJSONObject(i);
                    //base64解码
                    String name_after = new String(Base64Utils.decode(j.optString("categoryName"),
                            Base64.DEFAULT), Charset.forName("UTF-8"));

                    categoryNames.put(j.optInt(CATEGORY_ID_KEY), name_after);
                }
            }
        } catch (Exception e) {
            MLog.warn(TAG, "category info error " + e.toString());
        }

        MLog.info(TAG, "extendInfo" + packet.extendInfo);

        String url = packet.url;
        // Each source emits exactly one value per response, so the combiner runs once, with both
        // the shelf batch and the XML outcome in hand.
        Observable.zip(parsePutawayGift(packet.infoList, moduleId), checkGiftConfigTask(url, moduleId),
                new BiFunction<PutAwayBatch, GiftConfigParams, Object>() {
                    @Override
                    public GiftConfigParams apply(PutAwayBatch putAwayBatch, GiftConfigParams giftConfigParams) throws Exception {

                        MLog.info(TAG, "onGiftConfigReceive apply" + giftConfigParams.toString());

                        // noNeedParse true means no fresh XML was parsed: the URL was empty, the
                        // same URL was already parsed, or the download gave up. In that case the
                        // typed maps are left as they are.
                        if (!giftConfigParams.noNeedParse) {//需要解析新版的礼物数据；
                            changeGiftConfigToOld();
                        }

                        //转化合成上架礼物旧礼物播放数据
                        changePutAwayConfigeToOld(putAwayBatch);

                        return giftConfigParams;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    // Reached only after the combiner has rebuilt the maps, so listeners of these
                    // events read the updated lists.
                    @Override
                    public void accept(Object o) throws Exception {
                        MLog.info(TAG, "accept" + o);
                        PluginBus.INSTANCE.get().post(new GiftConfigGetEvent());
                        CoreManagerBase.getCore(GiftCore.class).getGiftContainer().updateFreeGift();
                        EventBus.getDefault().post(new PropsMarker());

                    }
                }, RxUtils.errorConsumer(TAG));
    }

    /**
     * 检查本地是否有礼物配置文件，有则直接进行解析；
     * 没有则先下载配置文件，下载完成后再进行解析。
     */
    private Observable<GiftConfigParams> checkGiftConfigTask(final String url, final int moduleId) {
        // Emits one GiftConfigParams. With an empty URL it is marked noNeedParse at once.
        // Otherwise the URL is mapped to a cache file path, and a cached file of 1000 bytes or
        // less is deleted before deciding. The flatMap then downloads when the file is absent,
        // skips when the paid map is non-empty and the URL equals lastConfigUrl, and otherwise
        // re-parses the cached file.
        return Observable.create(new ObservableOnSubscribe<GiftConfigParams>() {
            @Override
            public void subscribe(ObservableEmitter<GiftConfigParams> emitter) throws Exception {
                MLog.info(TAG, "checkGiftConfigTask");

                if (StringUtils2.empty(url)) {
                    // The four-argument constructor sets noNeedParse, so the flatMap passes these
                    // params through without touching any file.
                    emitter.onNext(new GiftConfigParams("", moduleId, "", true));
                } else {
                    String requestUrl = url;
                    final String filePath = getGiftConfigFilePath(requestUrl);

                    //删除不大于1000字节的异常文件
                    delIfFileInvalid(filePath);
                    emitter.onNext(new GiftConfigParams(requestUrl, moduleId, filePath));
                }
            }
        }).flatMap(new Function<GiftConfigParams, ObservableSource<GiftConfigParams>>() {
            @Override
            public ObservableSource<GiftConfigParams> apply(GiftConfigParams giftConfigParams) throws Exception {
                MLog.info(TAG, "checkGiftConfigTask flatmap");
                if (giftConfigParams.noNeedParse) {
                    return Observable.just(giftConfigParams);
                }
                if (!FileUtils.isFileExisted(giftConfigParams.filePath)) {
                    //本地不存在
                    return requestGiftConfigNew(giftConfigParams);
                } else {
                    //如果已有礼物数据并且url与上次解析的相同，不需要再次解析
                    if (isHaveGiftConfig() && giftConfigParams.url.equals(lastConfigUrl)) {
                        MLog.info(TAG, "mGiftConfigMap has paidGiftItems,no need to parseXml!");
                        giftConfigParams.noNeedParse = true;  //不需要解析
                        return Observable.just(giftConfigParams);
                    }
                    //解析旧xml文件
                    return parseGiftConfigNew(giftConfigParams);
                }
            }
        });
    }

    /**
     * Maps "2" and "3" to their own lists and any other value, including null or "0", to module
     * "1". Callers therefore always get one of the three maps made in the constructor.
     */
    private LinkedHashMap<Integer, PaidGiftConfigItem> getPutawayOldList(String moduleId) {
        if ("2".equals(moduleId)) {
            return putAwayListsByModule.get(moduleId);
        } else if ("3".equals(moduleId)) {
            return putAwayListsByModule.get(moduleId);
        } else {
            return putAwayListsByModule.get("1");
        }
    }


    /**
     * 解析服务器下发的上架礼物列表
     */
    private Observable<PutAwayBatch> parsePutawayGift(final List<String> infoList, final int moduleId) {
        // Decodes each base64 JSON entry with parseGiftItem and keeps, in list order, those with a
        // positive gift id. A null infoList yields an empty batch, which later empties that
        // module's shelf.
        return Observable.create(new ObservableOnSubscribe<PutAwayBatch>() {
            @Override
            public void subscribe(ObservableEmitter<PutAwayBatch> e) throws Exception {
                MLog.info(TAG, "parsePutawayGift start");
                PutAwayBatch putAwayBatch = new PutAwayBatch();
                List<GiftConfigBean> giftItemList = new ArrayList<GiftConfigBean>();
                if (infoList != null) {
                    for (int i = 0; i < infoList.size(); i++) {
                        GiftConfigBean paidGiftFeatureItem = parseGiftItem(infoList.get(i));
                        if (paidGiftFeatureItem != null && paidGiftFeatureItem.giftId > 0) {
                            giftItemList.add(paidGiftFeatureItem);
                        }
                    }
                }
                MLog.info(TAG, "parsePutawayGift" + giftItemList.size());
                putAwayBatch.moduleId = moduleId + "";
                putAwayBatch.putAwayItems = giftItemList;
                e.onNext(putAwayBatch);
            }
        }).subscribeOn(Schedulers.computation());
    }


    /**
     * 使用http下载服务下载配置文件
     */
    private Observable<GiftConfigParams> requestGiftConfigNew(final GiftConfigParams params) {
        // Starts an HTTP download to the cache path and emits the params from either the success
        // or the error callback, with noNeedParse carrying the outcome. On failure it builds a
        // fresh download chain while downloadCount is below 2 and the paid map is still empty, so
        // there are at most three attempts. After that it clears the per-module channel ids and
        // emits with noNeedParse set. A successful download goes straight to parseGiftConfigNew.
        MLog.info(TAG, "download giftConfig url = " + params.url + ", save to " + params.filePath);
        return Observable.create(new ObservableOnSubscribe<GiftConfigParams>() {
            @Override
            public void subscribe(final ObservableEmitter<GiftConfigParams> emitter) throws Exception {
                HttpManager.instance().submitDownloadRequest(params.url, params.filePath, new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        MLog.info("GiftConfigParser", "download xml success!");
                        params.noNeedParse = false; //需要下载完后解析xml
                        emitter.onNext(params);
                    }
                }, new ErrorListener() {//请求失败的情况
                    @Override
                    public void onErrorResponse(RequestError error) {
                        MLog.error(TAG, "onErrorResponse: " + error.toString());
                        MLog.error(TAG, "Network error ,url:" + HostConverter.hostConvertToIP(params.url));
                        params.noNeedParse = true;//不能进行解析xml
                        emitter.onNext(params);
                    }
                }, new ProgressListener() {
                    @Override
                    public void onProgress(DownloadProgress progress) {
                    }
                });

            }
        }).flatMap(new Function<GiftConfigParams, ObservableSource<GiftConfigParams>>() {
            @Override
            public ObservableSource<GiftConfigParams> apply(GiftConfigParams giftConfigParams) throws Exception {
                MLog.info(TAG, "requestGiftConfigNew:" + giftConfigParams);

                if (giftConfigParams.noNeedParse) {//没有下载成功
                    MLog.info(TAG, "retry:" + giftConfigParams);
                    if (giftConfigParams.downloadCount < 2 && !isHaveGiftConfig()) {
                        giftConfigParams.downloadCount++;
                        return requestGiftConfigNew(giftConfigParams);
                    } else {
                        //重试次数用完,或者已经有礼物配置，不再Retry
                        clearQueryParams();
                        giftConfigParams.noNeedParse = true;
                        return Observable.just(giftConfigParams);
                    }
                } else {
                    return parseGiftConfigNew(giftConfigParams);
                }
            }
        });
    }

    /**
     * Counts only the diamond map; free, VR and shelf entries do not count.
     */
    private boolean isHaveGiftConfig() {
        return !(giftConfigsByType.get(GiftConfigType.PaidGift).size() <= 0);
    }


    /**
     * Parses the cached file on the io scheduler and records the URL in lastConfigUrl only on
     * success. On any exception the file is copied to the log folder and deleted. The params are
     * emitted in both cases, with noNeedParse left as it was.
     */
    private Observable<GiftConfigParams> parseGiftConfigNew(final GiftConfigParams giftConfigParams) {
        return Observable.create(new ObservableOnSubscribe<GiftConfigParams>() {
            @Override
            public void subscribe(ObservableEmitter<GiftConfigParams> e) throws Exception {
                MLog.info(TAG, "[qtx]parseGiftConfigNew url = " + giftConfigParams.url);

                String filePath = getGiftConfigFilePath(giftConfigParams.url);
                try {
                    parseXml(filePath);
                    lastConfigUrl = giftConfigParams.url;//记录当前成功解析的xml的url

                } catch (Exception e1) {
                    MLog.error(TAG, "parseGiftConfigNew error=" + e1);

                    // 将出错的xml拷贝到log
                    FileUtils.copyFile(filePath, getGiftConfigLogPath(giftConfigParams.url));

                    FileUtils.removeFile(filePath);
                    // retryCount is instance state shared by all responses. After one retry, no
                    // further automatic query happens until reset().
                    if (retryCount < 1) {
                        clearQueryParams();

                        //解析xml遇到一次异常，重新请求服务器下发配置文件；
                        retryCount = 1;
                        MLog.info(TAG, "parseGiftConfigNew retry queryGiftConfig");
                        // Passes null for both the extra map and the xml key; the request still
                        // carries the module id of the failed response.
                        queryGiftConfig(null, null, giftConfigParams.moduleId);
                    }
                }

                e.onNext(giftConfigParams);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Keeps only the text after the URL's last separator character. For example, "a/b/gift_12.xml"
     * maps to the giftconfig folder plus "gift_12.xml", and a URL with no separator is used whole.
     * File.separatorChar is '/' on Android.
     */
    private String getGiftConfigFilePath(String url) {
        int index = url.lastIndexOf(File.separatorChar);
        if (index != -1) {
            url = url.substring(index + 1);
        }
        return BasicConfig.getInstance().getConfigDir().getAbsolutePath() + File.separator + GIFT_CONFIG_DIR + File.separator + url;
    }

    /**
     * Returns the folder path without creating it, and null only when the config dir is null.
     * listFiles on a folder that does not exist returns null, which the caller checks for.
     */
    private File getGiftConfigFile() {
        File configDir = BasicConfig.getInstance().getConfigDir();
        if (configDir != null) {
            String dirPath = configDir.getAbsolutePath() + File.separator + GIFT_CONFIG_DIR;
            return new File(dirPath);
        }
        return null;
    }

    /**
     * Uses the same file name as the cache path, placed in the log folder, so a failed XML can be
     * inspected after it is deleted from the cache.
     */
    private String getGiftConfigLogPath(String url) {
        int index = url.lastIndexOf(File.separatorChar);
        if (index != -1) {
            url = url.substring(index + 1);
        }
        return BasicConfig.getInstance().getLogDirPath() + File.separator + url;
    }

    /**
     * 判断文件大小，过小的删除并返回false
     *
     * @param filePath 文件路径
     */
    private boolean delIfFileInvalid(String filePath) {
        // File.length() returns 0 for a missing file, so that case returns false without deleting
        // anything. The boundary is strict: a 1000-byte file is deleted and a 1001-byte file is
        // kept.
        if (StringUtils2.empty(filePath)) {
            return false;
        } else {
            File file = new File(filePath);
            long totalSpace = file.length();
            if (totalSpace > 1000) {
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "lanxi, file valid, length = " + totalSpace + " byte");
                }
                return true;
            } else {
                if (file.exists()) {
                    file.delete();
                    MLog.error(TAG, "lanxi, file inValid, length = " + totalSpace + " byte, delete it!");
                }
                return false;
            }
        }
    }


    /**
     * 解析本地保存的xml文件
     */
    private void parseLocalXmlNew(final LinkedList<File> fileList) {
        // Tries the files in list order, recursing on failure. A file that throws is deleted and
        // the next one is polled, and the first success stops the walk. poll() needs the non-empty
        // list that the caller guarantees.
        String filePath = fileList.poll().getAbsolutePath();
        try {
            parseXml(filePath);
        } catch (Exception e) {
            MLog.error(TAG, "parseLocalXmlNew error=" + e);
            FileUtils.removeFile(filePath);
            if (!fileList.isEmpty()) {
                parseLocalXmlNew(fileList);
            }
        }
    }

    /**
     * Makes a single pull pass over the file. START_DOCUMENT clears the raw maps under LOCK, so a
     * file that fails midway leaves them partly filled. startDataTag records which section is
     * open: an item outside resData or giftData is ignored, and closing configData, resData or
     * giftData resets the tag.
     */
    private void parseXml(String filePath) throws Exception {

        FileInputStream in = new FileInputStream(filePath);
        try {

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "utf-8");
        String startDataTag = "";
        // Throws on malformed XML or a missing file, and callers delete the file on any exception.
        // The stream is closed whether or not the pass completes.
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            switch (parser.getEventType()) {
                case XmlPullParser.START_DOCUMENT:
                    MLog.debug(TAG, "[qtx]parseXml clear");

                    //把临时集合数据清空
                    synchronized (LOCK) {
                        giftBeansById.clear();
                        resUrlsById.clear();
                    }
                    break;
                case XmlPullParser.START_TAG:
                    if (RES_DATA_TAG.equals(parser.getName())) {
                        startDataTag = RES_DATA_TAG;
                    } else if (GIFT_DATA_TAG.equals(parser.getName())) {
                        startDataTag = GIFT_DATA_TAG;
                    } else if (ITEM_TAG.equals(parser.getName())) {
                        //解析节目和资源文件列表
                        if (startDataTag.equals(RES_DATA_TAG)) {
                            parseGiftRes(parser);
                        } else if (startDataTag.equals(GIFT_DATA_TAG)) {
                            parseGiftConfig(parser);
                        }
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if (CONFIG_DATA_TAG.equals(parser.getName())) {
                        MLog.info(TAG, "parseLocalXmlNew success!");
                        startDataTag = "";
                    } else if (RES_DATA_TAG.equals(parser.getName())) {
                        startDataTag = "";
                    } else if (GIFT_DATA_TAG.equals(parser.getName())) {
                        startDataTag = "";
                    }
                    break;

            }
            // The loop checks for END_DOCUMENT before handling each event and advances only here,
            // so the clearing case runs exactly once, at the first event.
            parser.next();
        }
        } finally {
            FileIoUtils.closeQuietly(in);
        }
    }


    /**
     * Reads only the info attribute of a giftData item (if it repeats, the last one wins) and
     * decodes it with parseGiftItem. Beans with a positive gift id are stored, replacing any
     * earlier bean with the same id.
     */
    private void parseGiftConfig(XmlPullParser parser) {

        int itemAttributeCount = parser.getAttributeCount();
        GiftConfigBean giftConfigBean = null;

        for (int i = 0; i < itemAttributeCount; i++) {
            String key = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            if (GiftConfigParserImpl.INFO_ATTR.equals(key)) {
                giftConfigBean = parseGiftItem(value);
            }
        }

        if (giftConfigBean != null && giftConfigBean.giftId > 0) {
            synchronized (LOCK) {
                giftBeansById.put(giftConfigBean.giftId, giftConfigBean);
            }
        }

    }

    /**
     * Collects the id and path attributes in any order. An item whose id does not parse to a
     * positive number is dropped, and one without a path is stored with an empty string.
     */
    private void parseGiftRes(XmlPullParser parser) {
        int itemAttributeCount = parser.getAttributeCount();
        int id = 0;
        String url = "";

        for (int i = 0; i < itemAttributeCount; i++) {
            String key = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);

            if (GiftConfigParserImpl.ID_ATTR.equals(key)) {
                id = StringUtils.safeParseInt(value);
            } else if (GiftConfigParserImpl.PATH_ATTR.equals(key)) {
                url = value;
            }
        }
        if (id > 0) {
            synchronized (LOCK) {
                resUrlsById.put(id, url);
            }
        }
    }

    /**
     * Decodes a base64 JSON gift description into a new bean and never returns null. Empty input
     * or bad JSON yields a bean whose fields keep their initial values, and callers filter those
     * out by giftId > 0. Fields are read with opt methods, so a missing key gives 0 or an empty
     * string.
     */
    private GiftConfigBean parseGiftItem(String info) {
        GiftConfigBean giftConfigBean = new GiftConfigBean();
        if (!StringUtils2.empty(info)) {
            //base64 解码
            info = new String(Base64.decode(info, Base64.DEFAULT));
            if (!StringUtils2.empty(info)) {
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    // 礼物ID
                    giftConfigBean.giftId = jsonObject.optInt(GIFT_ID_KEY);

                    giftConfigBean.business = jsonObject.optInt(BUSINESS_KEY);
                    giftConfigBean.payType = jsonObject.optInt(PAY_TYPE_KEY);
                    giftConfigBean.iconMob = jsonObject.optInt(ICON_MOB_KEY);
                    giftConfigBean.description = jsonObject.optString(DESCRIPTION_KEY);
                    giftConfigBean.grade = jsonObject.optInt(GRADE_KEY);
                    giftConfigBean.price = jsonObject.optInt(PRICE_KEY);
                    giftConfigBean.name = jsonObject.optString(NAME_KEY);

                    giftConfigBean.categoryId = jsonObject.optInt(CATEGORY_ID_KEY);

                    //赠送数量解析
                    try {
                        // send_num is itself a JSON string mapping counts to labels. Keys that do
                        // not parse to a positive number are skipped, and the rest are sorted by
                        // GiftAmount's natural order. Example: {"10":"a","1":"b"} gives entries
                        // for 1 and 10. A missing key gives an empty string, which fails JSON
                        // parsing and is caught below, leaving sendNums unchanged.
                        String sendNumsStr = jsonObject.optString(SEND_NUM_KEY);
                        if (sendNumsStr != null) {
                            JSONObject sendNumsObj = new JSONObject(sendNumsStr);
                            Iterator<String> nums = sendNumsObj.keys();
                            List<GiftAmount> sendNumsList = new ArrayList<GiftAmount>();
                            if (nums != null) {
                                while (nums.hasNext()) {
                                    String key = (String) nums.next();
                                    String value = sendNumsObj.getString(key);
                                    int intKey = StringUtils.safeParseInt(key);
                                    if (intKey > 0 && value != null) {
                                        sendNumsList.add(new GiftAmount(intKey, value));
                                    }
                                }
                                Collections.sort(sendNumsList);
                                giftConfigBean.sendNums = sendNumsList;
                            }
                        }
                    } catch (JSONException e) {
                        MLog.info(TAG, "" + e);
                    }

                    giftConfigBean.iconGif = jsonObject.optInt(ICON_GIF_KEY);
                    // Only a prepaid value of 1 counts as prepaid; any other value, or a missing
                    // key, gives false. attribute stays null when the key is absent or not an
                    // object, and the conversions check for that.
                    giftConfigBean.isPrepaid = jsonObject.optInt(PREPAID_KEY) == 1;
                    giftConfigBean.attribute = jsonObject.optJSONObject(ATTRIBUTE_KEY);
                } catch (JSONException e) {
                    MLog.info(TAG, "" + e);
                }
            }
        }
        return giftConfigBean;
    }

    @Override
    public GiftConfigBean getGiftConfigBeanById(int giftId) {
        return giftBeansById.get(giftId);
    }


    /**
     * Replaces the three per-module channel records with zeroed pairs, so isNeedPaserConfig
     * returns true for any non-zero channel afterwards.
     */
    private void clearQueryParams() {
        channelSidsModule1 = new ChannelSidPair();
        channelSidsModule2 = new ChannelSidPair();
        channelSidsModule3 = new ChannelSidPair();
    }

    /**
     * Mutable state carried through the check, download and parse chain. The same instance is
     * re-emitted across retries, with noNeedParse carrying each stage's outcome and downloadCount
     * counting the retries.
     */
    class GiftConfigParams {
        public String url;
        public int

                moduleId;
        public String filePath;
        public boolean noNeedParse; //是否不需要继续解析
        public int downloadCount; //下载次数

        GiftConfigParams(String url, int moduleId, String filePath) {
            this.url = url;
            this.moduleId = moduleId;
            this.filePath = filePath;
            this.noNeedParse = false;
        }

        GiftConfigParams(String url, int moduleId, String filePath, boolean noNeedParse) {
            this.url = url;
            this.moduleId = moduleId;
            this.filePath = filePath;
            this.noNeedParse = noNeedParse;
        }

        @Override
        public String toString() {
            return "GiftConfigParams{" +
                    "url='" + url + '\'' +
                    ", moduleId=" + moduleId +
                    ", filePath='" + filePath + '\'' +
                    ", noNeedParaser=" + noNeedParse +
                    ", downLoadCount=" + downloadCount +
                    '}';
        }
    }

    /**
     * One response's shelf items for a module, with the module as a string key that matches
     * putAwayListsByModule.
     */
    class PutAwayBatch {
        List<GiftConfigBean> putAwayItems = new ArrayList<GiftConfigBean>();
        String moduleId;
    }


    /**
     * Zero in both fields means nothing recorded; isNeedPaserConfig never records a topSid of 0.
     */
    class ChannelSidPair {
        long topSid;
        long subSid;
    }

}

/*
 * Keeps gift configuration in memory per client template, fills it by parsing gift XML files that
 * are downloaded from a URL or found in the config directory, and serves lookups, lists and flags
 * from those maps. Template "1" is the default and template "2" shares its free and prepaid maps;
 * an empty or unknown template id falls back to "1". Server responses reach
 * onGiftConfigRspReceive, which picks a URL and template; checkGiftConfig then downloads, reparses
 * or only notifies, and parsing runs on YYTaskExecutor tasks. After each successful parse,
 * checkBigGift marks paid items and events are posted on PluginBus and EventBus so listeners
 * reload. Edits and copies of the per-type maps are done while holding LOCK.
 */
package com.garvato.core.gift.config;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.Xml;

import com.duowan.mobile.entlive.events.GiftConfigGetEvent;
import com.duowan.mobile.entlive.events.GiftConfigUpdateEvent;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.convert.HostConverter;
import com.yy.mobile.liveapi.gift.ExternalFreeGiftConfig;
import com.yy.mobile.liveapi.gift.ExternalPaidGiftConfig;
import com.yy.mobile.liveapi.gift.IGiftServiceApi;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.StringUtils2;
import com.heytap.mid_kit.common.utils.FileIoUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.props.data.PropsMarker;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.gift.GiftConfigBuilderRegistry;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftConfigType;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.gift.GiftProtocol;
import com.garvato.core.gift.config.bean.GiftAmount;
import com.garvato.core.gift.config.bean.GiftConfigBean;
import com.garvato.core.mobilelive.MobileLiveCore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

public class GiftConfigParserLegacy implements GiftConfigService {

    private static final String TAG = "GiftConfigParserOld";

    /**
     * Static, so every instance and any class in this package that synchronizes on it share one
     * monitor. Code here holds it while editing, clearing or copying the inner per-type maps and
     * the big-gift maps; the outer template maps are filled once in the constructor and only read
     * afterwards.
     */
    static final Object LOCK = new Object();
    /**
     * Template id, then gift type, then gift type id to item. The inner maps are LinkedHashMaps,
     * so lists built from them follow the order items appeared in the XML, and a repeated id keeps
     * the slot where it was first inserted. Only the keys "1" and "2" are ever put here.
     */
    private Map<String,Map<GiftConfigType,LinkedHashMap<Integer,GiftConfigItemBase>>> tempIdConfigMaps = new HashMap<String,Map<GiftConfigType,LinkedHashMap<Integer,GiftConfigItemBase>>>();


    /**
     * Big-gift entries per template, keyed by gift type id and filled from items inside a bigGift
     * section. Each parse clears the template's map at document start, and checkBigGift then uses
     * it to set isBig on paid items.
     */
    private Map<String,Map<Integer,GiftConfigParser.BigGiftInfo>> tempIdBigConfigMaps = new HashMap<>();


    /**
     * Last URL whose file parsed without an exception, per template; checkGiftConfig compares
     * against it to skip reparsing a file that is already loaded. Empty template ids are stored
     * under "1".
     */
    private Map<String,String> tempIdConfigUrls = new HashMap<>();


    /**
     * Becomes 1 after the first parse failure re-queries the server, so later failures do not
     * query again until reset sets it back to 0.
     */
    private int reloadCount = 0;
    /**
     * Download retries left; each failed download uses one, and a successful download or reset
     * restores 3.
     */
    private int downloadErrorCount = 3;
    /**
     * Builds empty maps for both templates. Only the types listed get maps, so a lookup for
     * BigGift or None returns null at the inner level.
     */
    public GiftConfigParserLegacy(){
        Map<GiftConfigType, LinkedHashMap<Integer, GiftConfigItemBase>> mGiftConfigMap = new HashMap<GiftConfigType,LinkedHashMap<Integer,GiftConfigItemBase>>();
        mGiftConfigMap.put(GiftConfigType.FreeGift, new LinkedHashMap<Integer, GiftConfigItemBase>());
        mGiftConfigMap.put(GiftConfigType.PaidGift, new LinkedHashMap<Integer, GiftConfigItemBase>());
        mGiftConfigMap.put(GiftConfigType.GiftCombo, new LinkedHashMap<Integer, GiftConfigItemBase>());
        mGiftConfigMap.put(GiftConfigType.PrepaidGift, new LinkedHashMap<Integer, GiftConfigItemBase>());
        mGiftConfigMap.put(GiftConfigType.VrGift, new LinkedHashMap<Integer, GiftConfigItemBase>());
        mGiftConfigMap.put(GiftConfigType.NobleGift, new LinkedHashMap<Integer, GiftConfigItemBase>());
        tempIdConfigMaps.put("1",mGiftConfigMap);
        Map<GiftConfigType, LinkedHashMap<Integer, GiftConfigItemBase>> mGameConfigMap = new HashMap<GiftConfigType,LinkedHashMap<Integer,GiftConfigItemBase>>();
        // Same map object as template "1"'s free map, not a copy, so parsing a free section for
        // either template clears and refills what both see; the prepaid map below is shared the
        // same way.
        mGameConfigMap.put(GiftConfigType.FreeGift, mGiftConfigMap.get(GiftConfigType.FreeGift));
        mGameConfigMap.put(GiftConfigType.PaidGift, new LinkedHashMap<Integer, GiftConfigItemBase>());
        mGameConfigMap.put(GiftConfigType.GiftCombo,new LinkedHashMap<Integer, GiftConfigItemBase>());
        mGameConfigMap.put(GiftConfigType.PrepaidGift, mGiftConfigMap.get(GiftConfigType.PrepaidGift));
        mGameConfigMap.put(GiftConfigType.VrGift, new LinkedHashMap<Integer, GiftConfigItemBase>());
        mGameConfigMap.put(GiftConfigType.NobleGift, new LinkedHashMap<Integer, GiftConfigItemBase>());
        tempIdConfigMaps.put("2",mGameConfigMap);
        // The big-gift maps are separate per template, unlike the free and prepaid maps.
        HashMap<Integer, GiftConfigParser.BigGiftInfo> mBigGiftInfoMap = new HashMap<Integer, GiftConfigParser.BigGiftInfo>();
        HashMap<Integer, GiftConfigParser.BigGiftInfo> mGameBigGiftInfoMap = new HashMap<Integer, GiftConfigParser.BigGiftInfo>();
        tempIdBigConfigMaps.put("1",mBigGiftInfoMap);
        tempIdBigConfigMaps.put("2",mGameBigGiftInfoMap);
    }
    /**
     * Restores both retry budgets: one server re-query after a parse failure and three download
     * retries.
     */
    @Override
    public void reset(){
        reloadCount = 0;
        downloadErrorCount = 3;
    }
    /**
     * Resolves the maps for a template id. Null or empty goes to "1", and an id with no entry also
     * goes to "1", so "2" gets its own maps while an id such as "7" reads "1"'s. Since "1" is put
     * in the constructor, the fallback always finds a map.
     */
    private Map<GiftConfigType,LinkedHashMap<Integer,GiftConfigItemBase>> getTempIdConfigMap(String clientTempid){
        Map<GiftConfigType,LinkedHashMap<Integer,GiftConfigItemBase>> tempIdGiftConfigMap = null;
        if(StringUtils2.empty(clientTempid)){
            tempIdGiftConfigMap = tempIdConfigMaps.get("1");
        }
        else{
            tempIdGiftConfigMap = tempIdConfigMaps.get(clientTempid);
            if(tempIdGiftConfigMap == null){
                tempIdGiftConfigMap = tempIdConfigMaps.get("1");
            }
        }
        return tempIdGiftConfigMap;

    }
    /**
     * Same fallback rule as getTempIdConfigMap, applied to the big-gift maps.
     */
    private Map<Integer,GiftConfigParser.BigGiftInfo> getTempIdBigConfigMap(String clientTempid){
        Map<Integer,GiftConfigParser.BigGiftInfo> tempIdBigGiftConfigMap = null;
        if(StringUtils2.empty(clientTempid)){
            tempIdBigGiftConfigMap = tempIdBigConfigMaps.get("1");
        }
        else{
            tempIdBigGiftConfigMap = tempIdBigConfigMaps.get(clientTempid);
            if(tempIdBigGiftConfigMap == null) {
                tempIdBigGiftConfigMap = tempIdBigConfigMaps.get("1");
            }
        }
        return tempIdBigGiftConfigMap;

    }
    /**
     * Same fallback rule for the last parsed URL; when the given template has none recorded it
     * falls back to "1"'s, so the result is null only when neither has a URL yet.
     */
    private String getTempIdConfigUrlMap(String clientTempid){
        String tempIdConfigUrl= null;
        if(StringUtils2.empty(clientTempid)){
            tempIdConfigUrl= tempIdConfigUrls.get("1");
        }
        else{
            tempIdConfigUrl = tempIdConfigUrls.get(clientTempid);
            if(tempIdConfigUrl == null) {
                tempIdConfigUrl = tempIdConfigUrls.get("1");
            }
        }
        return tempIdConfigUrl;

    }

    /**
     * Returns a new list copied from the type's map, or null when the template has no map for that
     * type, as for BigGift or None.
     */
    public List<GiftConfigItemBase> getGiftConfigsByType(GiftConfigType type,String clientTemild) {
        Map<GiftConfigType,LinkedHashMap<Integer, GiftConfigItemBase>> mGiftConfigMap =
                getTempIdConfigMap(clientTemild);
        LinkedHashMap<Integer, GiftConfigItemBase> map = null;
        if(mGiftConfigMap!=null){
            map = mGiftConfigMap.get(type);
        }
        if (map != null) {
            synchronized (LOCK) {
                // Copying inside the lock keeps a concurrent clear or put from changing the map
                // while values() is read, so the caller can iterate the copy while a parse refills
                // the map.
                return new ArrayList<GiftConfigItemBase>(map.values());
            }
        }
        return null;
    }

    @Override
    public List<GiftConfigItemBase> getGiftConfigsByType(GiftConfigType type) {
        // A null template id resolves to "1".
        return getGiftConfigsByType(type,null);
    }

    /**
     * Removes under LOCK, then posts GiftConfigUpdateEvent whenever the type has a map, even if no
     * entry had that id.
     */
    public void removeGiftConfig(GiftConfigType type, int id,String clientTemild){
        Map<GiftConfigType,LinkedHashMap<Integer, GiftConfigItemBase>> mGiftConfigMap =
                getTempIdConfigMap(clientTemild);
        LinkedHashMap<Integer, GiftConfigItemBase> map = null;
        if(mGiftConfigMap!=null){
            map = mGiftConfigMap.get(type);
        }
        if (map != null){
            synchronized (LOCK) {
                map.remove(id);
            }
            PluginBus.INSTANCE.get().post(new GiftConfigUpdateEvent());
        }
    }

    @Override
    public void removeGiftConfig(GiftConfigType type, int id){
        removeGiftConfig(type,  id,null);
    }

    @Override
    public List<GiftConfigParser.PaidGiftConfigItem> getVoiceRoomPaidPropsList(String clientTemplateid) {
        // Reads nothing from this class's maps; the builder that GiftConfigBuilderRegistry returns
        // for the template id supplies the list.
        return GiftConfigBuilderRegistry.getInstance().build(clientTemplateid).getPaidList();
    }

    @Override
    public List<GiftConfigParser.PaidGiftConfigItem> getPaidPropsList(String clientTemild) {
        // Walks the paid map in insertion order under LOCK and keeps only PaidGiftConfigItem
        // values, so entries of other classes put there are skipped. Always returns a new list,
        // empty when nothing matches.
        Map<GiftConfigType,LinkedHashMap<Integer, GiftConfigItemBase>> mGiftConfigMap =
                getTempIdConfigMap(clientTemild);
        LinkedHashMap<Integer, GiftConfigItemBase> map = null;
        if(mGiftConfigMap!=null){
            map =mGiftConfigMap.get(GiftConfigType.PaidGift);
        }
        List<GiftConfigParser.PaidGiftConfigItem> list = new ArrayList<GiftConfigParser.PaidGiftConfigItem>();
        if(map != null){
            synchronized (LOCK) {
                Set<Entry<Integer, GiftConfigItemBase>> entrySet = map.entrySet();
                Iterator<Entry<Integer, GiftConfigItemBase>> iterator = entrySet.iterator();
                while (iterator.hasNext()) {
                    Entry<Integer, GiftConfigItemBase> entry = iterator.next();
                    GiftConfigItemBase configItem = entry.getValue();
                    if (configItem instanceof GiftConfigParser.PaidGiftConfigItem) {
                        list.add((GiftConfigParser.PaidGiftConfigItem) configItem);
                    }
                }
            }
        }
        return list;
    }

    @Override
    public List<GiftConfigParser.PaidGiftConfigItem> getPaidPropsList() {
        return getPaidPropsList(null);
    }

    /**
     * Builds the list in two passes over the VR map, linking each VR item to the gift with the
     * same type id: first to a PaidGiftConfigItem in the paid map, then to a PrePaidGiftConfigItem
     * in the prepaid map. Result order is all paid-linked items in VR map order, then all
     * prepaid-linked ones; a VR item with no linked gift is left out, and one linked in both
     * passes appears twice.
     */
    public List<GiftConfigParser.VRGiftConfigItem> getVrPropsList(String clientTemild) {
        Map<GiftConfigType,LinkedHashMap<Integer, GiftConfigItemBase>> mGiftConfigMap = getTempIdConfigMap(clientTemild);
        List<GiftConfigParser.VRGiftConfigItem> list = new ArrayList<GiftConfigParser.VRGiftConfigItem>();
        if(mGiftConfigMap != null){
            LinkedHashMap<Integer, GiftConfigItemBase> map = null;
            LinkedHashMap<Integer, GiftConfigItemBase> paidMap = null;
            LinkedHashMap<Integer, GiftConfigItemBase> prepaidMap = null;
            //获取arMap 和 paidMap
            map = mGiftConfigMap.get(GiftConfigType.VrGift);
            paidMap = mGiftConfigMap.get(GiftConfigType.PaidGift);
            prepaidMap = mGiftConfigMap.get(GiftConfigType.PrepaidGift);
            //arGift 和paidGift 建立联系关系
            if (map != null && map.size()>0) {
                synchronized (LOCK) {
                    Set<Entry<Integer, GiftConfigItemBase>> entrySet = map.entrySet();
                    //从以设置关系的paid循环
                    Iterator<Entry<Integer, GiftConfigItemBase>> iterator = entrySet.iterator();
                    while (iterator.hasNext()) {
                        Entry<Integer, GiftConfigItemBase> entry = iterator.next();
                        GiftConfigItemBase configItem = entry.getValue();
                        if (configItem instanceof GiftConfigParser.VRGiftConfigItem) {
                            GiftConfigParser.VRGiftConfigItem config = (GiftConfigParser.VRGiftConfigItem) configItem;
                            if (config.type != null) {

                                // The VR item's type id is the key into the paid map; for example
                                // VR type 2001 is built from paid item 2001 when one exists. build
                                // runs on the VR item object stored in the map, not on a copy.
                                if(paidMap.get(config.type) instanceof GiftConfigParser.PaidGiftConfigItem) {
                                    GiftConfigParser.PaidGiftConfigItem paidItem = (GiftConfigParser.PaidGiftConfigItem) paidMap.get(config.type);
                                    config.build(paidItem);
                                    list.add(config);
                                }
                            }
                        }
                    }
                    entrySet = map.entrySet();
                    iterator = entrySet.iterator();
                    while (iterator.hasNext()) {
                        Entry<Integer, GiftConfigItemBase> entry = iterator.next();
                        GiftConfigItemBase configItem = entry.getValue();
                        if (configItem instanceof GiftConfigParser.VRGiftConfigItem) {
                            GiftConfigParser.VRGiftConfigItem config = (GiftConfigParser.VRGiftConfigItem) configItem;
                            if (config.type != null) {
                                // The second pass uses the prepaid map with the same type id key;
                                // items already added in the first pass are visited again here.
                                if (prepaidMap.get(config.type) instanceof GiftConfigParser.PrePaidGiftConfigItem) {
                                    GiftConfigParser.PrePaidGiftConfigItem prepaidItem = (GiftConfigParser.PrePaidGiftConfigItem) prepaidMap.get(config.type);
                                    config.build(prepaidItem);
                                    list.add(config);
                                }
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    @Override
    public List<GiftConfigParser.VRGiftConfigItem> getVrPropsList() {
        return getVrPropsList(null);
    }

    @Override
    public GiftConfigParser.VRGiftConfigItem getVrGiftItemByType(int type) {
        // Rebuilds the VR list for template "1" on every call and returns its first item with the
        // given type, so a paid-linked item is found before a prepaid-linked one.
        List<GiftConfigParser.VRGiftConfigItem> arList = getVrPropsList();
        for(GiftConfigParser.VRGiftConfigItem vrItem:arList){
            // The null check comes first because type is an Integer that is unboxed for the
            // comparison.
            if(vrItem.type!=null&&vrItem.type == type){
                return vrItem;
            }
        }
        return null;
    }

    /**
     * True only when pid is a key in the template's NobleGift map; a null pid returns false before
     * any lookup.
     */
    public boolean isNobleGift(Integer pid,String clientTemild){
        if(pid == null){
            return false;
        }
        boolean iNobbleGift = false;
        Map<GiftConfigType,LinkedHashMap<Integer, GiftConfigItemBase>> mGiftConfigMap = getTempIdConfigMap(clientTemild);
        if(mGiftConfigMap == null){
            return  false;
        }
        LinkedHashMap<Integer, GiftConfigItemBase> nobbleMap = mGiftConfigMap.get(GiftConfigType.NobleGift);
        GiftConfigItemBase giftConfigItem = null;
        if(nobbleMap!=null){
            giftConfigItem = nobbleMap.get(pid);
        }
        if(giftConfigItem!=null){
            iNobbleGift = true;
        }
        return iNobbleGift;
    }

    @Override
    public boolean isNobleGift(Integer pid) {
        return isNobleGift(pid,null);
    }

    /**
     * Same test against the VrGift map, whose keys come from AR_PROPS_TYPE attributes.
     */
    public boolean isArGift(Integer pid,String clientTemild) {
        if(pid == null){
            return false;
        }
        boolean iArGift = false;
        Map<GiftConfigType,LinkedHashMap<Integer, GiftConfigItemBase>> mGiftConfigMap = getTempIdConfigMap(clientTemild);
        if(mGiftConfigMap == null){
            return  false;
        }
        LinkedHashMap<Integer, GiftConfigItemBase> arMap = mGiftConfigMap.get(GiftConfigType.VrGift);
        GiftConfigItemBase giftConfigItem = null;
        if(arMap!=null){
            giftConfigItem = arMap.get(pid);
        }
        if(giftConfigItem!=null){
            iArGift = true;
        }
        return iArGift;
    }

    @Override
    public boolean isArGift(Integer pid) {
        return isArGift(pid,null);
    }

    /**
     * Keeps values of class FreeGiftConfigItem or its subclasses from the free map, in insertion
     * order; PrePaidGiftConfigItem is such a subclass, as generatePrepaidPropsItem shows.
     */
    public List<GiftConfigParser.FreeGiftConfigItem> getFreePropsList(String clientTemild) {
        Map<GiftConfigType,LinkedHashMap<Integer, GiftConfigItemBase>> mGiftConfigMap = getTempIdConfigMap(clientTemild);
        LinkedHashMap<Integer, GiftConfigItemBase> map = mGiftConfigMap.get(GiftConfigType.FreeGift);
        List<GiftConfigParser.FreeGiftConfigItem> list = new ArrayList<GiftConfigParser.FreeGiftConfigItem>();
        synchronized (LOCK) {
            Set<Entry<Integer, GiftConfigItemBase>> entrySet = map.entrySet();
            Iterator<Entry<Integer, GiftConfigItemBase>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Entry<Integer, GiftConfigItemBase> entry = iterator.next();
                GiftConfigItemBase configItem = entry.getValue();
                if (configItem instanceof GiftConfigParser.FreeGiftConfigItem) {
                    list.add((GiftConfigParser.FreeGiftConfigItem) configItem);
                }
            }
        }
        return list;
    }

    @Override
    public List<GiftConfigParser.FreeGiftConfigItem> getFreePropsList() {
        return getFreePropsList(null);
    }

    @Override
    public GiftConfigParser.FreeGiftConfigItem getFreeGiftConfigByType(int type) {
        // Looks up template "1".
        return getFreeGiftConfigByType(type,"1");
    }

    /**
     * Returns the free item with that id. When the free map has no entry it falls back to the
     * prepaid lookup, which uses template "1" whatever clientTemild is; when the entry exists but
     * is not a FreeGiftConfigItem, it returns null without the fallback.
     */
    public GiftConfigParser.FreeGiftConfigItem getFreeGiftConfigByType(int type,String clientTemild) {
        Map<GiftConfigType,LinkedHashMap<Integer, GiftConfigItemBase>> mGiftConfigMap = getTempIdConfigMap(clientTemild);
        LinkedHashMap<Integer, GiftConfigItemBase> map =  mGiftConfigMap.get(GiftConfigType.FreeGift);
        GiftConfigItemBase giftConfigItem =  map.get(type);
        if(giftConfigItem!=null && giftConfigItem instanceof  GiftConfigParser.FreeGiftConfigItem){
            return (GiftConfigParser.FreeGiftConfigItem) giftConfigItem;
        }else if(giftConfigItem == null){
            return getPrepaidGiftConfigByType(type);
        }
        return null;
    }
    /**
     * Looks up template "1".
     */
    public GiftConfigParser.FreeGiftConfigItem getPrepaidGiftConfigByType(int type) {
        return getPrepaidGiftConfigByType(type,"1");
    }

    /**
     * Returns the prepaid item typed as FreeGiftConfigItem, which works because
     * PrePaidGiftConfigItem extends it; null when the id is absent or the value has another class.
     */
    public GiftConfigParser.FreeGiftConfigItem getPrepaidGiftConfigByType(int type,String clientTemild) {
        Map<GiftConfigType,LinkedHashMap<Integer, GiftConfigItemBase>> mGiftConfigMap = getTempIdConfigMap(clientTemild);
        LinkedHashMap<Integer, GiftConfigItemBase> map =  mGiftConfigMap.get(GiftConfigType.PrepaidGift);
        GiftConfigItemBase giftConfigItem =  map.get(type);
        if(giftConfigItem!=null && giftConfigItem instanceof  GiftConfigParser.PrePaidGiftConfigItem){
            return (GiftConfigParser.FreeGiftConfigItem) giftConfigItem;
        }
        return null;
    }

    @Override
    public GiftConfigParser.BigGiftInfo getBigGiftInfoByType(int type) {
        // Searches the big-gift maps of all templates in HashMap iteration order and returns the
        // first hit, so an id present in both templates may come from either.
        for(Map.Entry<String,Map<Integer,GiftConfigParser.BigGiftInfo>> mapEntry:tempIdBigConfigMaps.entrySet()){
            Map<Integer,GiftConfigParser.BigGiftInfo> map = mapEntry.getValue();
            if (map.containsKey(type)) {
                return map.get(type);
            }
        }
        return null;
    }

    @Override
    public Map<Integer, GiftConfigParser.BigGiftInfo> getBigGiftInfos() {
        // Picks "2" for a game-template channel and "1" otherwise, and returns the stored map
        // itself rather than a copy, so later parses change what the caller holds.
        boolean isGameTemplate = CoreManagerBase.getChannelLinkCore().isGameTeplate();
        if(isGameTemplate){
            return getTempIdBigConfigMap("2");
        }else{
            return getTempIdBigConfigMap("1");
        }
    }

    @Override
    public GiftConfigItemBase getGiftConfigItemByType(int type) {
        // Searches each template in HashMap iteration order and, within it, the free, prepaid,
        // paid and combo maps in that order; the first hit wins, so an id present in both free and
        // paid returns the free item. VR and noble maps are not searched.
        for(Map.Entry<String,Map<GiftConfigType,LinkedHashMap<Integer,GiftConfigItemBase>>> mapEntry:tempIdConfigMaps.entrySet()){
            Map<GiftConfigType,LinkedHashMap<Integer,GiftConfigItemBase>> mGiftConfigMap = mapEntry.getValue();
            // These four maps exist for every template built in the constructor, so the chained
            // get never meets a null map.
            GiftConfigItemBase giftConfigItemBase = mGiftConfigMap.get(GiftConfigType.FreeGift).get(type);
            if(giftConfigItemBase!=null){
                return giftConfigItemBase;
            }
            giftConfigItemBase = mGiftConfigMap.get(GiftConfigType.PrepaidGift).get(type);
            if(giftConfigItemBase!=null){
                return giftConfigItemBase;
            }
            giftConfigItemBase = mGiftConfigMap.get(GiftConfigType.PaidGift).get(type);
            if(giftConfigItemBase!=null){
                return giftConfigItemBase;
            }
            giftConfigItemBase = mGiftConfigMap.get(GiftConfigType.GiftCombo).get(type);
            if(giftConfigItemBase!=null){
                return giftConfigItemBase;
            }
        }
        return null;
    }

    @Override
    public GiftConfigParser.ComboGiftConfigItem getGiftComboConfigItemByType(int type) {
        // Looks only in template "1"'s combo map; returns null when the id is absent.
        return (GiftConfigParser.ComboGiftConfigItem)getTempIdConfigMap("1").get(GiftConfigType.GiftCombo).get(type);
    }

    @Override
    public int getGiftGrade(int type) {
        // An unknown id gives 0. The grade is read through the item's own class for paid and free
        // items, with prepaid items taking the free branch, and through the base class otherwise.
        GiftConfigItemBase item = getGiftConfigItemByType(type);
        if (item == null) {
            return 0;
        }
        if (item instanceof GiftConfigParser.PaidGiftConfigItem) {
            GiftConfigParser.PaidGiftConfigItem tmp = (GiftConfigParser.PaidGiftConfigItem) item;
            return tmp.grade;
        } else if (item instanceof GiftConfigParser.FreeGiftConfigItem) {
            GiftConfigParser.FreeGiftConfigItem tmp = (GiftConfigParser.FreeGiftConfigItem) item;
            return tmp.grade;
        } else {
            return item.grade;
        }
    }

    @Override
    public int getGiftPrice(int type) {
        // Only paid and free items, prepaid included as a free subclass, have a price here; combo
        // items and unknown ids give 0, since instanceof is false for null.
        GiftConfigItemBase item = getGiftConfigItemByType(type);
        if (item instanceof GiftConfigParser.PaidGiftConfigItem) {
            GiftConfigParser.PaidGiftConfigItem tmp = (GiftConfigParser.PaidGiftConfigItem) item;
            return tmp.price;
        } else if (item instanceof GiftConfigParser.FreeGiftConfigItem) {
            GiftConfigParser.FreeGiftConfigItem tmp = (GiftConfigParser.FreeGiftConfigItem) item;
            return tmp.price;
        }
        return 0;
    }

    @Override
    public String getGiftIconPath(int type) {
        // Uses the same free, prepaid, paid, combo search; null when no item has that id.
        GiftConfigItemBase item = getGiftConfigItemByType(type);
        if (item != null) {
            return item.iconPath;
        }
        return null;
    }

    @Override
    public void parseLocalGiftConfig() {
        // Runs on an executor task with delay argument 10. Takes the config directory's files
        // whose names end with "xml" and do not contain "game", sorts them newest first and hands
        // them to parseLocalXmlNew, which loads them into template "1". Returns quietly when the
        // directory is null or holds no such files.
        YYTaskExecutor.execute(new Runnable(){

            @Override
            public void run() {
                MLog.info("GiftConfigParser", "->parseLocalGiftConfig start!");

                File confDir = BasicConfig.getInstance().getConfigDir();
                if(confDir != null){
                    File[] files = confDir.listFiles(new FilenameFilter(){

                        @Override
                        public boolean accept(File dir, String filename) {
                            // The suffix test has no dot, so any name ending in those three
                            // letters passes; names containing "game" are skipped.
                            return filename.endsWith("xml") && !filename.contains("game");
                        }

                    });
                    if(files == null || files.length == 0){
                        MLog.info("GiftConfigParser", "->parseLocalGiftConfig local files is null!");
                        return;
                    }
                    Arrays.sort(files, new Comparator<File>(){

                        @Override
                        public int compare(File lhs, File rhs) {
                            // Compares by sign instead of returning the long difference cast to
                            // int, which could overflow; with lhs at 2000 and rhs at 1000 the
                            // difference is 1000, so -1 puts lhs, the newer file, first.
                            long diff = lhs.lastModified() - rhs.lastModified();
                            if (diff > 0)
                                return -1;
                            else if (diff == 0)
                                return 0;
                            else
                                return 1;
                        }

                    });
                    // A LinkedList so parseLocalXmlNew can poll the head and pass the rest on when
                    // it moves to the next file.
                    LinkedList<File> xmlList = new LinkedList<File>(
                            Arrays.asList(files));
                    if(xmlList.isEmpty()){
                        MLog.info("GiftConfigParser", "->parseLocalGiftConfig local have no xmls!");
                        return;
                    }
                    if(MLog.isLogLevelAboveDebug()){
                        MLog.debug("GiftConfigParser", "->parseLocalGiftConfig find local xmls " + xmlList);
                    }
                    parseLocalXmlNew(xmlList);
                }
            }

        }, 10);
    }

    @Override
    public boolean isNeedReqConfig(String clientTemild){

        // True when the template's paid map is empty, meaning no paid items have been parsed into
        // it yet or the last paid section had none; an unknown id checks "1".
        Map<GiftConfigType,LinkedHashMap<Integer, GiftConfigItemBase>> mGiftConfigMap = getTempIdConfigMap(clientTemild);
        return mGiftConfigMap.get(GiftConfigType.PaidGift).size() == 0;
    }

    /**
     * Tries files from the head of the list until one gives paid items. A file whose parse throws
     * is deleted and the next is tried; a file that parses but leaves the paid map empty is kept
     * and the next is tried. With files c, b, a (newest first): c throws and is removed, b parses
     * with no paid items, then a is parsed. Sections cleared before an exception stay as far as
     * they were parsed until a later file refills them. Recursion depth grows with the number of
     * files.
     */
    private void parseLocalXmlNew(final LinkedList<File> xmlList) {
        // poll does not return null here, since the first caller passes a non-empty list and each
        // recursion checks isEmpty first.
        File xml = xmlList.poll();
        String path = xml.getAbsolutePath();
        try {
            // parse local
            parseXml(path,"1");
        } catch (Exception e) {
            MLog.error(TAG, "parseLocalXmlNew error=" + e);
            // Deleting the file stops it from being picked again on the next local load.
            FileUtils.removeFile(path);
            if (!xmlList.isEmpty())
                parseLocalXmlNew(xmlList);
            return;
        }

        // Runs after parsing because the parse replaces the paid items, so isBig has to be set
        // again on the new objects.
        checkBigGift("1");
        if (getTempIdConfigMap("1").get(GiftConfigType.PaidGift) != null && !getTempIdConfigMap("1").get(GiftConfigType.PaidGift).isEmpty()) {
            MLog.info(TAG, "jiawen, parseLocalXmlNew succ! paidItems size "
                    + getTempIdConfigMap("1").get(GiftConfigType.PaidGift).size());
            // Notifies only when paid items exist: GiftConfigGetEvent on the plugin bus, a
            // free-gift update check, then PropsMarker on the default EventBus.
            final EventBus pluginBus = PluginBus.INSTANCE.get();
            pluginBus.post(new GiftConfigGetEvent());
            CoreManagerBase.getCore(GiftCore.class).getGiftContainer().checkFreeGiftUpdate();
            EventBus.getDefault().post(new PropsMarker());
        } else if (!xmlList.isEmpty()) {
            parseLocalXmlNew(xmlList);
        }
    }


    /**
     * Uses template "1".
     */
    public void checkGiftConfig(String configUrl) {
        checkGiftConfig(configUrl,"1");
    }
    /**
     * Does nothing for an empty URL. Otherwise, on an executor task, it records the URL under
     * "GiftProps" in CommonPref, removes a cached file of 1000 bytes or less, then downloads when
     * no file exists, or else reparses the existing file unless it is already loaded.
     */
    public void checkGiftConfig(final String configUrl,final String clientTemild) {
        if (StringUtils2.empty(configUrl))
            return;

        // Read on the calling thread before the task runs, so a parse that finishes in between is
        // not seen by the check below.
        final boolean hasPaid = getTempIdConfigMap(clientTemild).get(GiftConfigType.PaidGift).size() > 0;
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                MLog.info(TAG, "checkGiftConfig configUrl=" + configUrl);
                // hostUrl returns its argument unchanged, so url equals configUrl.
                final String url = hostUrl(configUrl);
                // Stored before the download, so the preference holds the latest URL even when the
                // download then fails.
                CommonPref.getInstance().put("GiftProps", url);
                // The save path uses only the URL's last segment, so "a/b/gift.xml" is saved as
                // gift.xml in the config directory, and two URLs ending in the same name share one
                // file.
                final String savePath = getGiftConfigFilePath(url);
                // The boolean result is not used; the call matters only for deleting a too-small
                // file so the existence check below starts a fresh download.
                delIfFileInvalid(savePath);
                if (!FileUtils.isFileExisted(savePath)) {
                    MLog.info(TAG, "jiawen, download giftConfig url = " + url + ", save to " + savePath);
                    HttpManager.instance().submitDownloadRequest(url, savePath, new ResponseListener<String>() {

                        @Override
                        public void onResponse(String response) {
                            MLog.info("GiftConfigParser", "download xml success!");
                            // Parsing is handed to another task, and the download budget is
                            // restored right after that hand-off.
                            GiftConfigParserLegacy.this.parseGiftConfigNew(url,clientTemild);
                            downloadErrorCount = 3;
                        }

                    }, new ErrorListener() {

                        @Override
                        public void onErrorResponse(RequestError error) {
                            MLog.error(TAG, "jiawen, onErrorResponse: " + error.toString());
                            MLog.error(TAG, "Network error ,url:" + HostConverter.hostConvertToIP(url));
                            // downloadErrorCount starts at 3, so one URL gets at most four
                            // download attempts. The counter is shared by all URLs until a success
                            // or reset() sets it back to 3. Retries target the same template as
                            // the failed request.
                            if (downloadErrorCount > 0) {
                                MLog.info("GiftConfigParser", "downloadErrorCount =" + downloadErrorCount);
                                downloadErrorCount--;
                                GiftConfigParserLegacy.this.checkGiftConfig(url, clientTemild);
                            }
                        }

                    }, new ProgressListener() {

                        @Override
                        public void onProgress(DownloadProgress progress) {
                        }

                    });
                } else {
                    // Skips parsing only when the template already has paid items and its recorded
                    // URL is this URL; it then refreshes free gifts and posts
                    // GiftConfigUpdateEvent so listeners still reload.
                    if (hasPaid && url.equals(getTempIdConfigUrlMap(clientTemild))) {
                        MLog.info(TAG, "mGiftConfigMap has paidGiftItems,no need to parseXml!");
                        CoreManagerBase.getCore(GiftCore.class).getGiftContainer().checkFreeGiftUpdate();
                        final EventBus pluginBus = PluginBus.INSTANCE.get();
                        pluginBus.post(new GiftConfigUpdateEvent());
                        return;
                    }
                    // Reached when the file exists but the template has no paid items or last
                    // parsed a different URL, so the cached file is parsed again.
                    GiftConfigParserLegacy.this.parseGiftConfigNew(url,clientTemild);
                }
            }

        }, 0);
    }

    /**
     * 读xml
     */
    private void parseGiftConfigNew(final String url,final String clientTemild) {
        // Parses the file saved for url on a new executor task. A parse exception copies the file
        // to the log directory, deletes it and, only once until reset, asks the server for config
        // again. On success it marks big gifts, posts events, updates free gifts and records url
        // as the template's parsed URL.
        YYTaskExecutor.execute(new Runnable() {

            @Override
            public void run() {
                MLog.info(TAG, "jiawen, parseGiftConfigNew url = " + url);
                String path = getGiftConfigFilePath(url);
                try {
                    // parse
                    parseXml(path,clientTemild);
                } catch (Exception e) {
                    MLog.error(TAG, "parseGiftConfigNew error=" + e);

                    // keep a copy in the log directory
                    FileUtils.copyFile(path, getGiftConfigLogPath(url));
                    // Removing the broken file means the next checkGiftConfig for this URL
                    // downloads it again instead of reparsing it.
                    FileUtils.removeFile(path);

                    // reloadCount is set before the query so another failure while the reply is
                    // pending does not query a second time.
                    if (reloadCount < 1) {
                        reloadCount = 1;
                        MLog.info(TAG, "parseGiftConfigNew retry queryGiftConfig");
                        queryGiftConfig(null, null,0);
                    }
                    return;
                }

                // Marking runs before the events below so listeners see isBig already set.
                checkBigGift(clientTemild);
                if (getTempIdConfigMap(clientTemild).get(GiftConfigType.PaidGift) != null) {
                    MLog.info(TAG, "jiawen, parseGiftConfigNew succ! paidItems size"
                            + getTempIdConfigMap(clientTemild).get(GiftConfigType.PaidGift).size());
                }

                final EventBus pluginBus = PluginBus.INSTANCE.get();
                pluginBus.post(new GiftConfigGetEvent());
                // This path calls updateFreeGift, while parseLocalXmlNew and the skip branch of
                // checkGiftConfig call checkFreeGiftUpdate.
                CoreManagerBase.getCore(GiftCore.class).getGiftContainer().updateFreeGift();
                // The URL is recorded only here, after a parse without an exception, so the skip
                // test in checkGiftConfig matches only a file that really loaded. Empty ids are
                // stored under "1".
                if(!StringUtils2.empty(clientTemild)) {
                    tempIdConfigUrls.put(clientTemild, url);
                }else{
                    tempIdConfigUrls.put("1", url);
                }
                EventBus.getDefault().post(new PropsMarker());
            }

        },0);
    }

    /**
     * The finally block closes the stream whether or not parseStream throws, and any exception
     * then goes on to the caller.
     */
    private void parseXml(String path,String clientTemild) throws Exception {
        InputStream inputStream = new FileInputStream(path);
        try {
            parseStream(inputStream,clientTemild);
        } finally {
            FileIoUtils.closeQuietly(inputStream);
        }
    }
    /**
     * Walks the XML events and keeps the current section in propsType. A section start tag clears
     * that section's map and each item tag inside is parsed into it according to the section, so
     * sections missing from the file keep their old contents. For example a paid section holding
     * one item with PAID_PROPS_TYPE 1001 empties the paid map and then stores item 1001 in it. Any
     * exception, such as a bad number, leaves the maps as far as they were filled.
     */
    private void parseStream(InputStream inputStream,String clientTemild) throws Exception{
        // 读取xml
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "utf-8");
        int eventType = parser.getEventType();
        GiftConfigType propsType = GiftConfigType.None;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    synchronized (LOCK) {
                        // The big-gift map is cleared once per document, because bigGift has no
                        // per-type map for clearMap; so every parse rebuilds the big-gift set,
                        // even when the file has no bigGift section.
                        getTempIdBigConfigMap(clientTemild).clear();
                    }
                    break;
                case XmlPullParser.START_TAG:
                    if ("paid".equals(parser.getName())) {
                        propsType = GiftConfigType.PaidGift;
                        clearMap(propsType,clientTemild);
                    } else if ("free".equals(((parser.getName())))) {
                        propsType = GiftConfigType.FreeGift;
                        clearMap(propsType,clientTemild);
                    } else if ("combi".equals(((parser.getName())))) {
                        propsType = GiftConfigType.GiftCombo;
                        clearMap(propsType,clientTemild);
                    } else if ("prepaid".equals(((parser.getName())))) {
                        propsType = GiftConfigType.PrepaidGift;
                        clearMap(propsType,clientTemild);
                    } else if ("bigGift".equals(((parser.getName())))) {
                        // No clearMap here; START_DOCUMENT already emptied the big-gift map.
                        propsType = GiftConfigType.BigGift;
                    } else if ("arGift".equals(((parser.getName())))) {
                        propsType = GiftConfigType.VrGift;
                        clearMap(propsType,clientTemild);
                    }else if ("nobleGift".equals(((parser.getName())))) {
                        propsType = GiftConfigType.NobleGift;
                        clearMap(propsType,clientTemild);
                    }
                    else if ("item".equals(((parser.getName())))) {
                        // item, aritem and nobleitem go to the same handler; the section, not the
                        // tag name, decides what is built, so an aritem inside a paid section
                        // yields a paid item.
                        parseGiftConfig(parser, propsType,clientTemild);
                    }else if ("aritem".equals(((parser.getName())))) {
                        parseGiftConfig(parser, propsType,clientTemild);
                    }else if ("nobleitem".equals(((parser.getName())))) {
                        parseGiftConfig(parser, propsType,clientTemild);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Closing one of these section tags resets propsType to None, and
                    // parseGiftConfig stores nothing for an item read while it is None.
                    if ("configData".equals(((parser.getName())))) {
                        MLog.info(TAG, "parseLocalXmlNew success!");
                    } else if ("paid".equals(((parser.getName())))) {
                        propsType = GiftConfigType.None;
                    } else if ("free".equals(((parser.getName())))) {
                        propsType = GiftConfigType.None;
                    } else if ("combi".equals(((parser.getName())))) {
                        propsType = GiftConfigType.None;
                    } else if ("prepaid".equals(((parser.getName())))) {
                        propsType = GiftConfigType.None;
                    } else if ("bigGift".equals(((parser.getName())))) {
                        propsType = GiftConfigType.None;
                    } else if ("arGift".equals(((parser.getName())))) {
                        propsType = GiftConfigType.None;
                    }
                    break;
            }
            eventType = parser.next();
        }
        FileIoUtils.closeQuietly(inputStream);
    }
    /**
     * For an unknown template this clears "1"'s map, and for free and prepaid it clears the map
     * both templates share.
     */
    private void clearMap(GiftConfigType type,String clientTemild){
        LinkedHashMap<Integer, GiftConfigItemBase> map = getTempIdConfigMap(clientTemild).get(type);
        synchronized (LOCK) {
            map.clear();
        }

        // Only after a paid section is emptied and only when the current business id is "social",
        // restoreLastGiftConfigs is called, before the section's items are read; nothing happens
        // when the API is not registered.
        if (type == GiftConfigType.PaidGift && "social".equals(BusinessIdHolder.getCurrentBussinessId())) {
            IGiftServiceApi giftServiceApi = CoreApiManager.getInstance().getApi(IGiftServiceApi.class);
            if (giftServiceApi != null) {
                giftServiceApi.restoreLastGiftConfigs();
            }
        }
    }

    /**
     * Sets isBig on each paid item to whether its type id has a big-gift entry for the same
     * template. When the big-gift map is empty it returns early and leaves isBig as the items were
     * built.
     */
    private void checkBigGift(String clientTemild) {
        Map<Integer,GiftConfigParser.BigGiftInfo> bigGiftInfoMap = getTempIdBigConfigMap(clientTemild);
        if (bigGiftInfoMap.isEmpty()) {
            MLog.info(TAG, "checkBigGift is emtpty");
            return;
        }
        LinkedHashMap<Integer, GiftConfigItemBase> map = getTempIdConfigMap(clientTemild).get(GiftConfigType.PaidGift);
        synchronized (LOCK) {
            Set<Entry<Integer, GiftConfigItemBase>> entrySet = map.entrySet();
            for (Iterator<Entry<Integer, GiftConfigItemBase>> iterator = entrySet.iterator(); iterator.hasNext();) {
                Entry<Integer, GiftConfigItemBase> entry = iterator.next();
                GiftConfigItemBase configItem = entry.getValue();
                if (configItem instanceof GiftConfigParser.PaidGiftConfigItem) {
                    GiftConfigParser.PaidGiftConfigItem item = (GiftConfigParser.PaidGiftConfigItem) configItem;
                    // isBig ends up true exactly for paid items whose type id is a key in the
                    // big-gift map, and false for all others.
                    item.isBig = bigGiftInfoMap.containsKey(item.type);
                }
            }
        }
    }

    /**
     * Keyed by the BIGGIFT_PROPS_TYPE value; a later entry with the same id replaces the earlier
     * one.
     */
    private void parseBigGiftConfig(XmlPullParser parser,String clientTemild) {
        GiftConfigParser.BigGiftInfo bigGiftInfo = generateBigGiftInfo(parser);
        synchronized (LOCK) {
            getTempIdBigConfigMap(clientTemild).put(bigGiftInfo.type, bigGiftInfo);
        }
    }



    /**
     * Builds one item from the current tag's attributes according to the section type and stores
     * it under its type id. A repeated id replaces the value but keeps the first slot in the
     * LinkedHashMap order. BigGift entries go to the big-gift map instead, and None builds
     * nothing.
     */
    private void parseGiftConfig(XmlPullParser parser, GiftConfigType type,String clientTemild) {
        // For BigGift and None this lookup is null, but no item is built for them, so the null map
        // is never written.
        LinkedHashMap<Integer, GiftConfigItemBase> map = getTempIdConfigMap(clientTemild).get(type);
        GiftConfigItemBase giftConfigItem = null;

        switch (type) {
            case FreeGift:
                giftConfigItem = generateFreePropsItem(parser);
                break;
            case PaidGift:
                giftConfigItem = generatePaidPropsItem(parser);
                break;
            case GiftCombo:
                giftConfigItem = generateComboPropsItem(parser);
                break;
            case PrepaidGift:
                giftConfigItem = generatePrepaidPropsItem(parser);
                break;
            case BigGift:
                parseBigGiftConfig(parser,clientTemild);
                break;
            case VrGift:
                giftConfigItem = generateVrPropsItem(parser);
                break;
            case NobleGift:
                giftConfigItem = generateNoblePropsItem(parser);
                break;
        }
        if (giftConfigItem != null) {
            synchronized (LOCK) {
                // Stored under LOCK so readers copying the map do not see it mid-change.
                map.put(giftConfigItem.type, giftConfigItem);
            }
        }

    }
    @Override
    public String getNGiftEffectUrl(int giftId , int amount){
        // Uses template "1".
        return  getNGiftEffectUrl(giftId ,  amount, "1");
    }
    /**
     * Maps the sent amount to a noble effect level: 1 gives lv1Src, 10 gives lv2Src and 100 gives
     * lv3Src. Any other amount, such as 5, or an id missing from the noble map returns the empty
     * string.
     */
    public String getNGiftEffectUrl(int giftId , int amount,String clientTemild){
        String effectUrl = "";
        Map<GiftConfigType,LinkedHashMap<Integer, GiftConfigItemBase>> mGiftConfigMap = getTempIdConfigMap(clientTemild);
        LinkedHashMap<Integer, GiftConfigItemBase> nobbleMap = mGiftConfigMap.get(GiftConfigType.NobleGift);
        GiftConfigParser.NobleGiftConfigItem gitItem = (GiftConfigParser.NobleGiftConfigItem)nobbleMap.get(giftId);
        if(gitItem != null) {
            if(amount == 1){
                effectUrl = gitItem.lv1Src;
            }else if(amount == 10){
                effectUrl = gitItem.lv2Src;
            }else if(amount == 100){
                effectUrl = gitItem.lv3Src;
            }
        }
        return effectUrl;
    }
    /**
     * Reads attributes by name in any order and ignores unknown names; numeric values go through
     * Integer.parseInt, which throws on a non-number and ends the whole parse.
     */
    private GiftConfigParser.BigGiftInfo generateBigGiftInfo(XmlPullParser parser) {
        GiftConfigParser.BigGiftInfo resultInfo = new GiftConfigParser.BigGiftInfo();
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            if ("BIGGIFT_PROPS_TYPE".equals(name)) {
                resultInfo.type = Integer.parseInt(value);
            } else if ("BIGGIFT_PROPS_PC_URL".equals(name)) {
                resultInfo.resUrl = hostUrl(value);
            } else if ("BIGGIFT_PROPS_MOBILETIME".equals(name)) {
                resultInfo.duration = Integer.parseInt(value);
            } else if ("BIGGIFT_PROPS_MOBILEFRAME".equals(name)) {
                resultInfo.frame = Integer.parseInt(value);
            } else if ("BIGGIFT_PROPS_THUMBNAIL_URL".equals(name)) {
                resultInfo.iconUrl = hostUrl(value);
            } else if ("BIGGIFT_PROPS_MOBILE_URL".equals(name)) {
                resultInfo.effectUrl = hostUrl(value);
            } else if ("BIGGIFT_PROPS_MOBILE_SVG_URL".equals(name)) {
                resultInfo.flashUrl = hostUrl(value);
            }
        }
        return resultInfo;
    }

    /**
     * Builds a PrePaidGiftConfigItem from the same attribute names paid items use. The name rule
     * removes only a trailing "5.0": "Rose5.0" becomes "Rose", while "5.0Rose" stays unchanged.
     */
    private GiftConfigParser.FreeGiftConfigItem generatePrepaidPropsItem(XmlPullParser parser) {

        GiftConfigParser.FreeGiftConfigItem giftConfigItem = new GiftConfigParser.PrePaidGiftConfigItem();
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            if ("PAID_PROPS_TYPE".equals(name)) {
                giftConfigItem.type = Integer.parseInt(value);
            } else if ("PAID_PROPS_NAME".equals(name)) {
                // 名称包含 5.0，清除
                giftConfigItem.name = value.replaceAll( "5\\.0$", "" );
            } else if ("DWB_PROPS_PRICE".equals(name)) {
                giftConfigItem.price = Integer.parseInt(value);
            } else if ("PAID_PROPS_GRADE".equals(name)) {
                giftConfigItem.grade = Integer.parseInt(value);
            } else if ("PAID_PROPS_DESCRIPTION".equals(name)) {
                giftConfigItem.description = value;
            } else if ("PAID_PROPS_GIF_PATH".equals(name)) {
                giftConfigItem.gifPath = hostUrl(value);
            } else if ("PROPS_MOBILE_ICON_PATH".equals(name)) {
                giftConfigItem.iconPath = hostUrl(value);
            }
        }
        return giftConfigItem;
    }

    /**
     * Same attribute names and name rule as the prepaid builder, but the result is a
     * PaidGiftConfigItem, which the paid-only lists and checkBigGift pick up.
     */
    private GiftConfigParser.PaidGiftConfigItem generatePaidPropsItem(XmlPullParser parser) {

        GiftConfigParser.PaidGiftConfigItem giftConfigItem = new GiftConfigParser.PaidGiftConfigItem();
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            if ("PAID_PROPS_TYPE".equals(name)) {
                giftConfigItem.type = Integer.parseInt(value);
            } else if ("PAID_PROPS_NAME".equals(name)) {
                // 名称包含 5.0，清除
                giftConfigItem.name = value.replaceAll( "5\\.0$", "" );
            } else if ("DWB_PROPS_PRICE".equals(name)) {
                giftConfigItem.price = Integer.parseInt(value);
            } else if ("PAID_PROPS_GRADE".equals(name)) {
                giftConfigItem.grade = Integer.parseInt(value);
            } else if ("PAID_PROPS_DESCRIPTION".equals(name)) {
                giftConfigItem.description = value;
            } else if ("PAID_PROPS_GIF_PATH".equals(name)) {
                giftConfigItem.gifPath = hostUrl(value);
            } else if ("PROPS_MOBILE_ICON_PATH".equals(name)) {
                giftConfigItem.iconPath = hostUrl(value);
            }
        }
        return giftConfigItem;
    }
    /**
     * Reads AR_PROPS_* attributes; the type id links the item to a paid or prepaid gift in
     * getVrPropsList, and the three level sources are stored as URLs.
     */
    private GiftConfigParser.VRGiftConfigItem generateVrPropsItem(XmlPullParser parser) {

        GiftConfigParser.VRGiftConfigItem giftConfigItem = new GiftConfigParser.VRGiftConfigItem();
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            if ("AR_PROPS_TYPE".equals(name)) {
                giftConfigItem.type = Integer.parseInt(value);
            } else if ("AR_PROPS_LV1".equals(name)) {
                giftConfigItem.lv1Src =  hostUrl( value );
            } else if ("AR_PROPS_LV2".equals(name)) {
                giftConfigItem.lv2Src = hostUrl( value );
            } else if ("AR_PROPS_LV3".equals(name)) {
                giftConfigItem.lv3Src = hostUrl( value);
            }
        }
        return giftConfigItem;
    }

    /**
     * Reads NB_PROPS_* attributes; the three level sources are what getNGiftEffectUrl returns for
     * amounts 1, 10 and 100.
     */
    private GiftConfigParser.NobleGiftConfigItem generateNoblePropsItem(XmlPullParser parser) {

        GiftConfigParser.NobleGiftConfigItem giftConfigItem = new GiftConfigParser.NobleGiftConfigItem();
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            if ("NB_PROPS_TYPE".equals(name)) {
                giftConfigItem.type = Integer.parseInt(value);
            } else if ("NB_PROPS_LV1".equals(name)) {
                giftConfigItem.lv1Src =  hostUrl( value );
            } else if ("NB_PROPS_LV2".equals(name)) {
                giftConfigItem.lv2Src = hostUrl( value );
            } else if ("NB_PROPS_LV3".equals(name)) {
                giftConfigItem.lv3Src = hostUrl( value);
            }
        }
        return giftConfigItem;
    }

    /**
     * Free items use FREE_PROPS_* names for most fields but share PROPS_MOBILE_ICON_PATH and
     * DWB_PROPS_PRICE with paid items. The numeric business code is converted with Business.get,
     * and orderId is kept as parsed.
     */
    private GiftConfigParser.FreeGiftConfigItem generateFreePropsItem(XmlPullParser parser) {
        GiftConfigParser.FreeGiftConfigItem giftConfigItem = new GiftConfigParser.FreeGiftConfigItem();
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            if ("FREE_PROPS_TYPE".equals(name)) {
                giftConfigItem.type = Integer.parseInt(value);
            } else if ("FREE_PROPS_NAME".equals(name)) {
                // 名称包含 5.0，清除
                giftConfigItem.name = value.replaceAll( "5\\.0$", "" );
            }else if ("FREE_PROPS_NUM".equals(name)) {
                giftConfigItem.num = Integer.parseInt(value);
            }else if ("FREE_PROPS_DESCRIPTION".equals(name)) {
                giftConfigItem.description = value;
            }else if ("PROPS_MOBILE_ICON_PATH".equals(name)) {
                giftConfigItem.iconPath = hostUrl(value);
            }else if ("FREE_PROPS_IMAGE".equals(name)) {
                giftConfigItem.gifPath = hostUrl(value);
            }
            else if ("FREE_PROPS_GRADE".equals(name)) {
                giftConfigItem.grade = Integer.parseInt(value);
            }
            else if ("DWB_PROPS_PRICE".equals(name)) {
                giftConfigItem.price = Integer.parseInt(value);
            }
            else if ("FREE_PROPS_BUSINESS".equals(name)) {
                giftConfigItem.business = GiftConfigParser.FreeGiftConfigItem.Business.get(Integer.parseInt(value));
            }
            else if ("FREE_PROPS_ORDERID".equals(name)) {
                giftConfigItem.orderId = Integer.parseInt(value);
            }
        }
        return giftConfigItem;
    }

    /**
     * COMBI_PAID_PROPS_ID holds comma-separated pairs of two numbers joined by a colon:
     * "1001:2,1002:5" puts 1001 to 2 and 1002 to 5 in propsId. A part without a colon, such as
     * "1003", is skipped, and a non-number part throws NumberFormatException.
     */
    private GiftConfigParser.ComboGiftConfigItem generateComboPropsItem(XmlPullParser parser) {
        GiftConfigParser.ComboGiftConfigItem giftConfigItem = new GiftConfigParser.ComboGiftConfigItem();
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            if ("COMBI_TYPE".equals(name)) {
                giftConfigItem.type = Integer.parseInt(value);
            } else if ("COMBI_NAME".equals(name)) {
                // 名称包含 5.0，清除
                giftConfigItem.name = value.replaceAll( "5\\.0$", "" );
            } else if ("COMBI_PAID_PROPS_ID".equals(name)) {
                String[] strs = value.split("\\,");
                for (int idx = 0; idx < strs.length; idx++) {
                    // Only item[0] and item[1] are read, so anything after a second colon is
                    // ignored.
                    String[] item = strs[idx].split("\\:");
                    if (item.length > 1) {
                        giftConfigItem.propsId.put(Integer.valueOf(item[0]), Integer.valueOf(item[1]));
                    }
                }
            } else if ("COMBI_MB_ICON_URL".equals(name)) {
                giftConfigItem.mbIconUrl = hostUrl(value);
            } else if ("COMBI_MB_EFFECT_URL".equals(name)) {
                giftConfigItem.mbEffectUrl = hostUrl(value);
            } else if ("FLASH_URL".equals(name)) {
                giftConfigItem.flashUrl = hostUrl(value);
            } else if ("COMBI_7Z_RES_URL".equals(name)) {
                giftConfigItem.m7zResUrl = hostUrl(value);
            } else if ("COMBI_WEB_RES_URL".equals(name)) {
                giftConfigItem.webResUrl = hostUrl(value);
            }
        }
        return giftConfigItem;
    }

    /**
     * Takes the text after the last File.separatorChar of the URL as the file name, or the whole
     * URL when there is none, and places it in the config directory.
     */
    private String getGiftConfigFilePath(String url) {
        String name = url;
        int index = url.lastIndexOf(File.separatorChar);
        if (index != -1)
            name = name.substring(index + 1);
        return BasicConfig.getInstance().getConfigDir().getAbsolutePath() + File.separator + name;
    }

    /**
     * Same file name as getGiftConfigFilePath but under the log directory, so a file that failed
     * to parse is kept there under its download name.
     */
    private String getGiftConfigLogPath(String url) {
        String name = url;
        int index = url.lastIndexOf(File.separatorChar);
        if (index != -1)
            name = name.substring(index + 1);
        return BasicConfig.getInstance().getLogDirPath() + File.separator + name;
    }

    /**
     * Treats a file of 1000 bytes or less as invalid and deletes it if it exists; returns true
     * only for longer files. A missing file has length 0, so it returns false without deleting.
     * For example an 800-byte file is removed and then downloaded again.
     */
    private boolean delIfFileInvalid(String path) {
        if (StringUtils2.empty(path))
            return false;

        File file = new File(path);
        long length = file.length();
        // Size is the only test made; the content is not examined here.
        if (length > 1000) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "jiawen, file valid, length = " + length + " byte");
            }
            return true;
        } else {
            if (file.exists()) {
                file.delete();
                MLog.error(TAG, "jiawen, file inValid, length = " + length + " byte, delete it!");
            }
            return false;
        }
    }

    @Override
    public void addExternalGiftConfig(final List<? extends GiftConfigItemBase> configs, final boolean overwrite) {
        // Uses template "1".
        addExternalGiftConfig(configs,overwrite,"1");
    }

    /**
     * Groups the configs by the type their getType returns; a repeated id in the input keeps the
     * last item, and types with no map in the template are skipped. Without overwrite, putAll
     * replaces matching ids in place and appends new ones: {1:A,2:B} plus {2:X,3:Y} gives
     * 1:A,2:X,3:Y. With overwrite, new items move to the front but existing values are put back
     * over them: the same input gives order 2,3,1 with values B,Y,A.
     */
    public void addExternalGiftConfig(final List<? extends GiftConfigItemBase> configs, final boolean overwrite,final String clientTemild) {
        if (configs == null || configs.isEmpty())
            return;

        // 转换后的gift list
        final Map<GiftConfigType, Map<Integer, GiftConfigItemBase>> giftList =
                new LinkedHashMap<GiftConfigType, Map<Integer, GiftConfigItemBase>>();
        for (GiftConfigItemBase item : configs) {
            // Only ExternalFreeGiftConfig and ExternalPaidGiftConfig are converted, and the
            // converted item replaces the loop variable so grouping uses the parser item's type;
            // other items are kept as given.
            if (item instanceof ExternalFreeGiftConfig) {
                item = new GiftConfigParser.FreeGiftConfigItem().fromExternal((ExternalFreeGiftConfig) item);
            } else if (item instanceof ExternalPaidGiftConfig) {
                item = new GiftConfigParser.PaidGiftConfigItem().fromExternal((ExternalPaidGiftConfig) item);
            }

            Map<Integer, GiftConfigItemBase> map = giftList.get(item.getType());
            if (map == null) {
                map = new LinkedHashMap<Integer, GiftConfigItemBase>();
                giftList.put(item.getType(), map);
            }
            map.put(item.type, item);
        }

        // 添加或覆盖
        for (Entry<GiftConfigType, Map<Integer, GiftConfigItemBase>> entry : giftList.entrySet()) {
            Map<Integer, GiftConfigItemBase> map = getTempIdConfigMap(clientTemild).get(entry.getKey());
            if (map != null) {
                synchronized (LOCK) {
                if (!overwrite) {
                    map.putAll(entry.getValue());
                } else {
                    // The copy keeps the old entries so they can be put back after the map is
                    // emptied.
                    LinkedHashMap<Integer, GiftConfigItemBase> cloneMap = new LinkedHashMap<Integer, GiftConfigItemBase>(map);
                    map.clear();
                    map.putAll(entry.getValue());
                    map.putAll(cloneMap);
                }
                }
            }
        }

        // Posted whenever configs was non-empty, even if no template map matched any type.
        if (!giftList.isEmpty()) {
            PluginBus.INSTANCE.get().post(new GiftConfigUpdateEvent());
        }
    }

    @Override
    public boolean updateGiftConfig(final GiftConfigItemBase configItem, final GiftConfigType type) {
        // Works on template "1" only. Copies the new values into the stored item rather than
        // replacing it, so holders of that object see the change; returns false when the type has
        // no map or the id is absent. No event is posted.
        Map<Integer, GiftConfigItemBase> map = getTempIdConfigMap("1").get(type);
        if (map == null)
            return false;

        GiftConfigItemBase oldConfig = map.get(configItem.type);
        if (oldConfig == null)
            return false;

        oldConfig.copyFrom(configItem);
        return true;
    }

    @Override
    public void onGiftConfigRspReceive(final TypeRangeProvider response) {
        // Handles only GiftConfigRsp. With both a client template id and a builder key in
        // extendInfo, the builder for that key checks the URL stored under "CT" plus the id, for
        // example "CT35" for id 35. With a BROADCAST entry, it schedules a delayed check of the
        // "109" URL. Otherwise the "109" URL goes to template "1", unless the response's template
        // id equals GiftConfigParser's client template id, in which case the "CT" URL goes to
        // template "2".
        if (response instanceof GiftProtocol.GiftConfigRsp) {
            GiftProtocol.GiftConfigRsp res = (GiftProtocol.GiftConfigRsp) response;

            MLog.info(TAG, "jiawen, onGiftConfigRspReceive: " + res);
            String clientTemplateid = res.extendInfo.get("CLIENT_TEMPID");
            String configJsonStr = res.extendInfo.get("TEMPLATE_GIFT_XML_KEY_BY_MORGAN");
            if (!StringUtils2.empty(clientTemplateid) && !StringUtils2.empty(configJsonStr)) {
                String url = res.configInfo.get("CT" + clientTemplateid);
                GiftConfigBuilderRegistry.getInstance().build(configJsonStr).checkGiftConfig(url);
            }else if(res.extendInfo!=null&&res.extendInfo.get("BROADCAST")!=null){// 礼物推送通知
                MLog.info(TAG, "giftconfigBroadcast");
                onGiftConfigBroadcast(res.configInfo.get("109"));
            } else {
                String url = res.configInfo.get("109");
                // equals is called on the parser's id, so a null template id from the response
                // compares false and the URL goes to template "1".
                if (GiftConfigParser.getInstance().getClientTempid().equals(clientTemplateid)) {
                    url = res.configInfo.get("CT" + clientTemplateid);
                    checkGiftConfig(url, "2");
                } else {
                    checkGiftConfig(url,"1");
                }
            }
        }
    }
    private void onGiftConfigBroadcast(final String url) {
        long onlinecount = 0L;
        // The online count comes from the live core when the logged-in user is broadcasting,
        // otherwise from the current sub-channel, and stays 0 when neither applies.
        if (CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            onlinecount = CoreManagerBase.getCore(MobileLiveCore.class).getCurrentOnlineCount();
        }else {
            if (CoreManagerBase.getChannelLinkCore() != null) {
                long sidInChannel = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
                onlinecount = CoreManagerBase.getChannelLinkCore().getSubChannelOnlineCount(sidInChannel);
            }
        }
        // getDelay gives seconds, so it is multiplied by 1000 for postDelayed's milliseconds; the
        // Runnable runs on the main thread, and checkGiftConfig moves the work to an executor.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                MLog.info(TAG, "giftconfigBroadcast checkGiftConfig");
                checkGiftConfig(url);
            }
        },getDelay(onlinecount)*1000);
    }

    // spreads the re-download over up to (onlinecount / 10000 + 1) seconds, keyed by uid
    private long getDelay(long onlinecount) {
        long uid = LoginUtil.getUid();
        // With 25000 online, count is 3 and a uid of 1234567 gives 1234567 % 3 = 1, so one second;
        // below 10000 online, count is 1 and every delay is 0.
        long count = onlinecount / 10000 + 1;
        return uid % count;
    }

    @Override
    public void queryGiftConfig(Map<String, String> extendInfo, String configJsonStr, int what) {

        // Copies the caller's extras into the request, adds configJsonStr under the builder key,
        // and configures and resets the builder for that key before sending. The retry after a
        // parse failure passes null for both, so the request carries no caller extras.
        GiftProtocol.GiftConfigReq req = new GiftProtocol.GiftConfigReq();
        if (extendInfo != null)
            req.extendInfo.putAll(extendInfo);
        req.extendInfo.put("TEMPLATE_GIFT_XML_KEY_BY_MORGAN",configJsonStr);

        GiftConfigBuilderRegistry.getInstance().build(configJsonStr).setQueryConfigMap(extendInfo).reset();

        CoreManagerBase.getEntCore().send(req);
        MLog.info(TAG, "queryGiftConfig:" + req);
    }

    @Override
    public void queryGiftConfig(Map<String, String> extendInfo,int what) {
        // Sends the caller's extras only, without the builder key or any builder set-up.
        GiftProtocol.GiftConfigReq req = new GiftProtocol.GiftConfigReq();
        if (extendInfo != null)
            req.extendInfo.putAll(extendInfo);

        CoreManagerBase.getEntCore().send(req);
        MLog.info(TAG, "queryGiftConfig:" + req);
    }


    /**
     * Returns its argument unchanged, so every URL read from the XML or a response is stored
     * exactly as given.
     */
    private String hostUrl(final String url) {
        return url;
    }
    /**
     * The overrides from here to the end return fixed values (null, the empty string or false) and
     * read none of the parsed maps.
     */
    @Override
    public SparseArray<String> getCategoryMap() {
        return null;
    }

    @Override
    public List<GiftAmount> getGiftAmountList(int giftId) {
        return null;
    }

    @Override
    public GiftConfigBean getGiftConfigBeanById(int giftId) {
        return null;
    }

    @Override
    public String getResUrlByResId(int resId) {
        return "";
    }

    @Override
    public GiftConfigParser.VehicleGiftConfigItem getVehicleGift(int vehicleId) {
        return null;
    }

    @Override
    public boolean isVehicleGift(int vehicleId) {
        return false;
    }
}

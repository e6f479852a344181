/*
 * Keeps one shared gift-configuration service whose every GiftConfigService call is passed to one
 * of two back ends, and holds the config item classes those back ends return. The constructor
 * reads a boolean from CommonPref (default true) and creates either GiftConfigParserImpl or
 * GiftConfigParserLegacy; that choice is fixed for the life of the object. updateConfigSwitch only
 * rewrites the stored preference, so a new choice takes effect the next time a GiftConfigParser is
 * constructed. The nested item types carry paid, free, combo, VR, vehicle and noble gift data.
 * Some of them convert to and from the ExternalGiftConfig classes through ExternalConvertible.
 */
package com.garvato.core.gift;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.liveapi.gift.ExternalFreeGiftConfig;
import com.yy.mobile.liveapi.gift.ExternalGiftConfig;
import com.yy.mobile.liveapi.gift.ExternalPaidGiftConfig;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.BaseEnv;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.gift.config.GiftConfigParserImpl;
import com.garvato.core.gift.config.GiftConfigParserLegacy;
import com.garvato.core.gift.config.GiftConfigService;
import com.garvato.core.gift.config.bean.GiftAmount;
import com.garvato.core.gift.config.bean.GiftConfigBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GiftConfigParser implements GiftConfigService {
    private static final String TAG = "GiftConfigParser";
    private static final int MODE_FREE_LOCAL = 1;
    private static final int MODE_PAID_LOCAL = 2;
    private static final int MODE_VR_LOCAL = 3;
    public final static String SWITCH_VALUE_OLD = "1";
    public final static String SWITCH_VALUE_NEW = "2";
    public final static String SWITCH_VALUE_OTHER = "3";
    public final static String SWITCH_KEY = "GIFT_CONFIG_SWITCH";
    private static final String USE_NEW_CONFIG_KEY = "isUseNewConfig";
    private static final int CONFIG_VERSION_DEFAULT = 1;

    /**
     * Volatile so that a thread which sees a non-null value in the unlocked first check of
     * getInstance also sees a fully constructed object.
     */
    private static volatile GiftConfigParser instance;
    /**
     * Monitor for the locked second check in getInstance; it is shared at package level rather
     * than synchronizing on the class.
     */
    static final Object LOCK = new Object();
    /**
     * Set once in the constructor from the stored switch; later preference writes do not change
     * it.
     */
    private boolean useNewConfig;
    /**
     * The back end that receives every service call below; only the constructor assigns it.
     */
    private GiftConfigService configDelegate;

    public GiftConfigParser() {
        // An unset preference reads as true, so the newer GiftConfigParserImpl is used unless a
        // false value was stored earlier by updateConfigSwitch.
        useNewConfig = CommonPref.getInstance().getBoolean(SWITCH_KEY, true);
        MLog.info(TAG, "isUseNewConfig: " + useNewConfig);
        if (useNewConfig) {
            configDelegate = new GiftConfigParserImpl();
        } else {
            configDelegate = new GiftConfigParserLegacy();
        }
    }

    /**
     * Double-checked locking: the unlocked check avoids taking the lock once the instance exists,
     * and the check under LOCK stops two racing threads from each building a parser with its own
     * delegate.
     */
    public static GiftConfigParser getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new GiftConfigParser();
                }
            }
        }
        return instance;
    }

    /**
     * Reports the back end picked when this object was built, not the value now stored in
     * preferences.
     */
    public boolean isUseNewConfig() {
        return useNewConfig;
    }

    /**
     * Each service method from here through getGiftAmountList passes its arguments unchanged to
     * configDelegate and returns its result, so all parsing, lookup and storage behaviour comes
     * from the implementation the constructor picked.
     */
    @Override
    public void reset() {
        configDelegate.reset();
    }

    @Override
    public List<GiftConfigItemBase> getGiftConfigsByType(GiftConfigType giftType) {
        return configDelegate.getGiftConfigsByType(giftType);
    }

    @Override
    public void removeGiftConfig(GiftConfigType giftType, int gifType) {
        configDelegate.removeGiftConfig(giftType, gifType);
    }

    @Override
    public List<PaidGiftConfigItem> getVoiceRoomPaidPropsList(String subId) {
        return configDelegate.getVoiceRoomPaidPropsList(subId);
    }

    @Override
    public List<PaidGiftConfigItem> getPaidPropsList(String subId) {
        return configDelegate.getPaidPropsList(subId);
    }

    @Override
    public List<PaidGiftConfigItem> getPaidPropsList() {
        return configDelegate.getPaidPropsList();
    }


    @Override
    public List<VRGiftConfigItem> getVrPropsList() {
        return configDelegate.getVrPropsList();
    }

    @Override
    public VRGiftConfigItem getVrGiftItemByType(int type) {
        return configDelegate.getVrGiftItemByType(type);
    }

    @Override
    public boolean isNobleGift(Integer giftType) {
        return configDelegate.isNobleGift(giftType);
    }

    @Override
    public boolean isArGift(Integer giftType) {
        return configDelegate.isArGift(giftType);
    }

    @Override
    public VehicleGiftConfigItem getVehicleGift(int gfitType) {
        return configDelegate.getVehicleGift(gfitType);
    }

    @Override
    public boolean isVehicleGift(int gifType) {
        return configDelegate.isVehicleGift(gifType);
    }

    @Override
    public List<FreeGiftConfigItem> getFreePropsList() {
        return configDelegate.getFreePropsList();
    }

    @Override
    @Nullable
    public SparseArray<String> getCategoryMap() {
        return configDelegate.getCategoryMap();
    }

    @Override
    public FreeGiftConfigItem getFreeGiftConfigByType(final int type) {
        return configDelegate.getFreeGiftConfigByType(type);
    }

    @Override
    public BigGiftInfo getBigGiftInfoByType(int type) {
        return configDelegate.getBigGiftInfoByType(type);
    }

    @Override
    public Map<Integer, BigGiftInfo> getBigGiftInfos() {
        return configDelegate.getBigGiftInfos();
    }

    @Override
    public GiftConfigItemBase getGiftConfigItemByType(int giftType) {
        return configDelegate.getGiftConfigItemByType(giftType);
    }

    @Override
    public String getResUrlByResId(int resId) {
        return configDelegate.getResUrlByResId(resId);
    }

    @Override
    public ComboGiftConfigItem getGiftComboConfigItemByType(final int giftType) {
        return configDelegate.getGiftComboConfigItemByType(giftType);
    }

    @Override
    public GiftConfigBean getGiftConfigBeanById(int gfitType) {
        return configDelegate.getGiftConfigBeanById(gfitType);
    }

    @Override
    public int getGiftGrade(int gfitType) {
        return configDelegate.getGiftGrade(gfitType);
    }


    @Override
    public int getGiftPrice(int gfitType) {
        return configDelegate.getGiftPrice(gfitType);
    }

    @Override
    public String getGiftIconPath(int gfitType) {
        return configDelegate.getGiftIconPath(gfitType);
    }

    /**
     * Loads the local configuration in whichever back end is active; queries below rely on that
     * back end's state, so calling order follows its rules.
     */
    @Override
    public void parseLocalGiftConfig() {
        configDelegate.parseLocalGiftConfig();
    }

    @Override
    public boolean isNeedReqConfig(String versionTag) {
        return configDelegate.isNeedReqConfig(versionTag);
    }

    @Override
    public String getNGiftEffectUrl(int id, int scale) {
        return configDelegate.getNGiftEffectUrl(id, scale);
    }

    /**
     * clearOldConfig is passed through, so whether earlier external entries are dropped is decided
     * by the delegate.
     */
    @Override
    public void addExternalGiftConfig(List<? extends GiftConfigItemBase> giftConfigs, boolean clearOldConfig) {
        configDelegate.addExternalGiftConfig(giftConfigs, clearOldConfig);
    }

    @Override
    public boolean updateGiftConfig(GiftConfigItemBase config, GiftConfigType giftType) {
        return configDelegate.updateGiftConfig(config, giftType);
    }

    @Override
    public void onGiftConfigRspReceive(TypeRangeProvider event) {
        configDelegate.onGiftConfigRspReceive(event);
    }

    /**
     * Two overloads; the one without a version string leaves the choice of version to the
     * delegate.
     */
    @Override
    public void queryGiftConfig(Map<String, String> extendInfo, String version, int configVersion) {
        configDelegate.queryGiftConfig(extendInfo, version, configVersion);
    }

    @Override
    public void queryGiftConfig(Map<String, String> extendInfo, int configVersion) {
        configDelegate.queryGiftConfig(extendInfo, configVersion);
    }

    @Override
    public List<GiftAmount> getGiftAmountList(int giftId) {
        return configDelegate.getGiftAmountList(giftId);
    }

    /**
     * Translates a server-sent flag into the stored switch the constructor reads. The new value is
     * saved but does not replace the current delegate.
     */
    public void updateConfigSwitch(@NonNull Map<String, String> extendInfo) {
        // The flag is true only when the "isUseNewConfig" entry parses to 1. For example "1"
        // stores true and "2" stores false.
        boolean isUseNewConfig = StringUtils.safeParseInt(extendInfo.get(USE_NEW_CONFIG_KEY)) == CONFIG_VERSION_DEFAULT;
        CommonPref.getInstance().putBoolean(SWITCH_KEY, isUseNewConfig);
    }

    /**
     * Returns the same fixed id string on every call.
     */
    public String getClientTempid() {
        BaseEnv.instance().shouldUseTestEnv();
        return "33554521";
    }


    /**
     * Paid gift entry; the constructor tags it with GiftConfigType.PaidGift. toExternal and
     * fromExternal copy the shared base fields through copyFrom and then the paid-only fields.
     */
    public static class PaidGiftConfigItem extends GiftConfigItemBase implements ExternalConvertible {
        public Integer price;
        public boolean isBig = false;

        public PaidGiftConfigItem() {
            super(GiftConfigType.PaidGift);
        }

        @Override
        public ExternalGiftConfig toExternal() {
            // The shared fields are copied first, then price, categoryId and isBig are set
            // explicitly on top.
            ExternalPaidGiftConfig externalConfig = new ExternalPaidGiftConfig();
            externalConfig.copyFrom(this);
            externalConfig.price = price;
            externalConfig.categoryId = categoryId;
            externalConfig.isBig = isBig;
            return externalConfig;
        }

        @Override
        public GiftConfigItemBase fromExternal(ExternalGiftConfig externalConfig) {
            copyFrom(externalConfig);
            // The caller must pass an ExternalPaidGiftConfig; any other ExternalGiftConfig subtype
            // makes this cast throw ClassCastException after copyFrom has already changed this
            // item.
            ExternalPaidGiftConfig externalPaidGiftConfig = (ExternalPaidGiftConfig) externalConfig;
            price = externalPaidGiftConfig.price;
            categoryId = externalPaidGiftConfig.categoryId;
            isBig = externalPaidGiftConfig.isBig;
            return this;
        }

        @Override
        public String toString() {
            return "GiftPaidPropsItem [price=" + price
                    + ", grade=" + grade + ",isBig=" + isBig
                    + ", description=" + description
                    + ", gifPath=" + gifPath + ", type=" + type
                    + " categoryId=" + categoryId
                    + ", name=" + name + ", iconPath=" + iconPath
                    + "]";
        }
    }

    /**
     * Inherits the free-gift fields and the FreeGift config type, but builds its id from a fixed
     * prefix.
     */
    public static class PrePaidGiftConfigItem extends FreeGiftConfigItem {
        public static final String PREFIX = "pp_";

        /**
         * Prefixes the numeric type; a type of 42 gives "pp_42".
         */
        public String getId() {
            return PREFIX + type;
        }
    }


    /**
     * Free gift entry with count, countdown, availability and business data; the constructor tags
     * it with GiftConfigType.FreeGift.
     */
    public static class FreeGiftConfigItem extends GiftConfigItemBase implements ExternalConvertible {
        public enum Business {
            act, first_charge, reward_task, treasure, compet, first_send;

            /**
             * Maps the integer code 1 to 6 onto a Business value; any other code, including 0 or
             * negative values, falls back to act.
             */
            public static Business get(int value) {
                if (value == 1) return act;
                else if (value == 2) return first_charge;
                else if (value == 3) return reward_task;
                else if (value == 4) return treasure;
                else if (value == 5) return compet;
                else if (value == 6) return first_send;
                return act;
            }

            /**
             * Reverse of get(int) for codes 1 to 6; a null business also yields 1. An out-of-range
             * code such as 7 becomes act and then 1, so it does not survive a round trip.
             */
            public static int get(Business business) {
                if (business == act) return 1;
                else if (business == first_charge) return 2;
                else if (business == reward_task) return 3;
                else if (business == treasure) return 4;
                else if (business == compet) return 5;
                else if (business == first_send) return 6;
                return 1;
            }
        }

        /**
         * Integer fields start at 0 rather than null, so a new item converted by toExternal
         * carries 0 instead of null.
         */
        public Integer num = 0;
        public Integer countDown = 0;
        public boolean isCountDown = true;
        public Integer price = 0;
        public boolean isAvaliable = true;
        public Business business = Business.act;
        public int orderId = 0;
        public String freezeMsg = "";
        public String dueDate ="";

        public FreeGiftConfigItem() {
            super(GiftConfigType.FreeGift);
        }

        @Override
        public ExternalGiftConfig toExternal() {
            ExternalFreeGiftConfig externalConfig = new ExternalFreeGiftConfig(this.getType());
            externalConfig.copyFrom(this);
            externalConfig.num = num;
            externalConfig.countDown = countDown;
            externalConfig.isCountDown = isCountDown;
            externalConfig.price = price;
            externalConfig.isAvaliable = isAvaliable;
            // The enum is stored as its integer code on the external side and decoded again in
            // fromExternal.
            externalConfig.business = Business.get(business);
            externalConfig.orderId = orderId;
            externalConfig.freezeMsg = freezeMsg;
            return externalConfig;
        }

        @Override
        public GiftConfigItemBase fromExternal(ExternalGiftConfig externalConfig) {
            copyFrom(externalConfig);
            // The caller must pass an ExternalFreeGiftConfig, or the cast throws after copyFrom
            // has already run.
            ExternalFreeGiftConfig externalFreeGiftConfig = (ExternalFreeGiftConfig) externalConfig;
            this.num = externalFreeGiftConfig.num;
            this.countDown = externalFreeGiftConfig.countDown;
            this.isCountDown = externalFreeGiftConfig.isCountDown;
            this.price = externalFreeGiftConfig.price;
            this.isAvaliable = externalFreeGiftConfig.isAvaliable;
            this.business = Business.get(externalFreeGiftConfig.business);
            this.orderId = externalFreeGiftConfig.orderId;
            this.freezeMsg = externalFreeGiftConfig.freezeMsg;
            return this;
        }

        @Override
        public String toString() {
            return "GiftFreePropsItem [" +
                    "num=" + num + "," +
                    "countDown=" + countDown + "," +
                    "isAvaliable=" + isAvaliable + "," +
                    "price=" + price + "," +
                    "isCountDown=" + isCountDown +
                    ", description=" + description +
                    ", gifPath=" + gifPath +
                    ", grade=" + grade + ", type=" + type +
                    ",freezeMsg=" + freezeMsg +
                    ",business=" + business +
                    ",orderId=" + orderId +
                    ", name=" + name + ", iconPath=" + iconPath + "]";
        }
    }

    /**
     * Built-in free gift whose constructor fixes type, display name and an empty gifPath after the
     * base constructor has set the FreeGift config type.
     */
    public static class BowknotFreeGiftConfigItem extends FreeGiftConfigItem {
        public BowknotFreeGiftConfigItem() {
            type = -1001;
            name = "蝴蝶结";
            gifPath = "";
        }
    }

    /**
     * Built-in free gift with a fixed type, display name and a gifPath of "flower_gif".
     */
    public static class FolwerFreeGiftConfigItem extends FreeGiftConfigItem {
        public FolwerFreeGiftConfigItem() {
            type = -1000;
            name = "鲜花";
            gifPath = "flower_gif";
        }
    }


    /**
     * Combo gift entry; it is not ExternalConvertible, so it cannot be exchanged with the external
     * config classes.
     */
    public static class ComboGiftConfigItem extends GiftConfigItemBase {
        /**
         * LinkedHashMap keeps entries in insertion order, so iteration and toString follow the
         * order they were added.
         */
        public LinkedHashMap<Integer, Integer> propsId = new LinkedHashMap<Integer, Integer>();
        public String mbIconUrl;
        public String mbEffectUrl;
        public String flashUrl;
        public String m7zResUrl;
        public String webResUrl;

        public ComboGiftConfigItem() {
            super(GiftConfigType.GiftCombo);
        }

        @Override
        public String toString() {
            return "GiftComboPropsItem{" +
                    "type=" + type +
                    ", name=" + name +
                    ", propsId=" + propsId.toString() +
                    ", mbIconUrl='" + mbIconUrl + '\'' +
                    ", mbEffectUrl='" + mbEffectUrl + '\'' +
                    ", flashUrl='" + flashUrl + '\'' +
                    ", m7zResUrl='" + m7zResUrl + '\'' +
                    ", webResUrl='" + webResUrl + '\'' +
                    '}';
        }
    }

    /**
     * Paid gift with three level sources; GiftStickerItem.fromArGiftConfigItem turns lv1Src to
     * lv3Src into stickers of grade 1 to 3.
     */
    public static class VRGiftConfigItem extends PaidGiftConfigItem {
        public String lv1Src = "";
        public String lv2Src = "";
        public String lv3Src = "";

        /**
         * Starts at level1 until set by the code that fills the item.
         */
        public VRLockLevel lockLevel = VRLockLevel.level1;

        @Override
        public String toString() {
            return "VRGiftConfigItem{" +
                    "lv1Src='" + lv1Src + '\'' +
                    ", lv2Src='" + lv2Src + '\'' +
                    ", lv3Src='" + lv3Src + '\'' +
                    ", lockLevel='" + lockLevel + '\'' +
                    super.toString() + "}";
        }

        /**
         * Copies type, price, description, gifPath, grade, iconPath and name from a plain paid
         * item. The level sources, lockLevel, isBig and categoryId keep their own values.
         */
        public void build(PaidGiftConfigItem item) {
            this.type = item.type;
            this.price = item.price;
            this.description = item.description;
            this.gifPath = item.gifPath;
            this.grade = item.grade;
            this.iconPath = item.iconPath;
            this.name = item.name;
        }

        /**
         * Overload for prepaid items, chosen by the argument's static type; PrePaidGiftConfigItem
         * descends from FreeGiftConfigItem, so its price comes from the free-gift field, which
         * defaults to 0.
         */
        public void build(PrePaidGiftConfigItem item) {
            this.type = item.type;
            this.price = item.price;
            this.description = item.description;
            this.gifPath = item.gifPath;
            this.grade = item.grade;
            this.iconPath = item.iconPath;
            this.name = item.name;
        }
    }


    /**
     * Paid gift that also carries a y2aUrl and a vehicle description.
     */
    public static class VehicleGiftConfigItem extends PaidGiftConfigItem {
        public String y2aUrl = "";
        public String vehicleDescription = "";

        @Override
        public String toString() {
            return "VRGiftConfigItem{" +
                    "y2aUrl='" + y2aUrl + '\'' +
                    ", vehicleDescription='" + vehicleDescription + '\'' +
                    super.toString() + "}";
        }

        /**
         * Copies the same seven base fields as the VR build; y2aUrl, vehicleDescription, isBig and
         * categoryId are left as they are.
         */
        public void build(PaidGiftConfigItem item) {
            this.type = item.type;
            this.price = item.price;
            this.description = item.description;
            this.gifPath = item.gifPath;
            this.grade = item.grade;
            this.iconPath = item.iconPath;
            this.name = item.name;
        }
    }


    /**
     * Paid gift with three level sources, like the VR entry but with no lock level.
     */
    public static class NobleGiftConfigItem extends PaidGiftConfigItem {
        public String lv1Src = "";
        public String lv2Src = "";
        public String lv3Src = "";

        @Override
        public String toString() {
            return "VRGiftConfigItem{" +
                    "lv1Src='" + lv1Src + '\'' +
                    ", lv2Src='" + lv2Src + '\'' +
                    ", lv3Src='" + lv3Src + '\'' +
                    super.toString() + "}";
        }

        /**
         * Copies the same seven base fields; the level sources keep their own values.
         */
        public void build(PaidGiftConfigItem item) {
            this.type = item.type;
            this.price = item.price;
            this.description = item.description;
            this.gifPath = item.gifPath;
            this.grade = item.grade;
            this.iconPath = item.iconPath;
            this.name = item.name;
        }

    }

    /**
     * 大礼物相关信息
     */
    public static class BigGiftInfo {
        public int type;
        public String resUrl = "";
        public int frame;
        public int duration;
        public String iconUrl = "";
        public String effectUrl = "";
        public String flashUrl = "";
        public String webUrl = "";
        /**
         * Defaults to BigGift when nothing sets it.
         */
        public GiftType giftType = GiftType.BigGift;

        public enum GiftType {
            BigGift,
            NobleGift,
            CherryBlossomsGift,
        }
    }

    /**
     * Two-way mapping between an internal item and its ExternalGiftConfig form. Both
     * implementations shown fill the receiver in fromExternal and return it, so a call can be
     * chained onto a new item.
     */
    public interface ExternalConvertible {
        ExternalGiftConfig toExternal();

        GiftConfigItemBase fromExternal(ExternalGiftConfig config);
    }
}

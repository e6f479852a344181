package com.garvato.core.gift.config;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser.BigGiftInfo;
import com.garvato.core.gift.GiftConfigParser.ComboGiftConfigItem;
import com.garvato.core.gift.GiftConfigParser.FreeGiftConfigItem;
import com.garvato.core.gift.GiftConfigParser.PaidGiftConfigItem;
import com.garvato.core.gift.GiftConfigParser.VRGiftConfigItem;
import com.garvato.core.gift.GiftConfigParser.VehicleGiftConfigItem;
import com.garvato.core.gift.GiftConfigType;
import com.garvato.core.gift.config.bean.GiftAmount;
import com.garvato.core.gift.config.bean.GiftConfigBean;

import java.util.List;
import java.util.Map;

/**
 * 礼物配置信息service
 */
public interface GiftConfigService {

    /**
     * 解析本地礼物配置
     */
    void parseLocalGiftConfig();

    /**
     * 查询后台单个礼物配置
     * @param params 参数
     * @param method 接口方法名
     */
    void queryGiftConfig(Map<String, String> params, String method, int busiType);

    /**
     * 查询后台全量礼物配置
     * @param params 参数
     */
    void queryGiftConfig(Map<String, String> params, int busiType);

    /**
     * 获取礼物配置
     * @return 列表
     */
    List<GiftConfigItemBase> getGiftConfigsByType(GiftConfigType configType);

    /**
     * 添加新的礼物配置
     * @param list 礼物列表
     */
    void addExternalGiftConfig(List<? extends GiftConfigItemBase> list, boolean check);

    /**
     * 更新单个礼物配置
     * @param item 礼物
     * @param configType 礼物分类
     */
    boolean updateGiftConfig(GiftConfigItemBase item, GiftConfigType configType);

    /**
     * 删除礼物配置
     */
    void removeGiftConfig(GiftConfigType configType, int getTypeId);

    /**
     * 重置
     */
    void reset();

    /**
     * 获取配置图标下载地址
     * @param resId resId
     */
    String getResUrlByResId(int resId);

    /**
     * 获取配置图标
     * @return string
     */
    String getGiftIconPath(int giftId);

    /**
     * 获取大礼物信息
     * @param giftType 礼物id
     * @return GiftInfo
     */
    BigGiftInfo getBigGiftInfoByType(int giftType);

    /***
     * 获取连击礼物配置
     * @return GiftCombConfigItem
     */
    ComboGiftConfigItem getGiftComboConfigItemByType(int giftId);

    /**
     * 获所VR礼物配置
     * @param giftId 礼物ID
     * @return VRGiftConfigItem
     */
    VRGiftConfigItem getVrGiftItemByType(int giftId);

    /**
     * 获取信息.
     */
    Map<Integer, BigGiftInfo> getBigGiftInfos();

    /**
     * 秀场是否需要收费礼物列表
     */
    List<PaidGiftConfigItem> getPaidPropsList();

    /**
     * 获取礼物等级.
     */
    int getGiftGrade(int giftId);

    /**
     * 是否贵族爵位的礼物.
     */
    boolean isNobleGift(Integer giftId);

    /**
     * 移动端的VR礼物列表
     */
    List<VRGiftConfigItem> getVrPropsList();

    /**
     * 礼物数量列表查询
     * @param giftId 礼物id
     */
    List<GiftAmount> getGiftAmountList(int giftId);

    /***
     * 获取礼物的基本信息
     */
    GiftConfigBean getGiftConfigBeanById(int giftId);

    /**
     * 请求礼物配置的回包接收
     *
     * @param typeRange 内包
     */
    void onGiftConfigRspReceive(TypeRangeProvider typeRange);

    /**
     * 根据礼物Id返回礼物价格
     * @param giftId 礼物id
     * @return 礼物价格
     */
    int getGiftPrice(int giftId);

    /**
     * 查找某个索引是否请求过礼物配置信息
     */
    boolean isNeedReqConfig(String key);

    /**
     * 获取不同等级的动画
     * @param giftId 礼物id
     * @param grade 等级
     */
    String getNGiftEffectUrl(int giftId, int grade);

    /**
     * 获取不同分类的免费礼物
     * @param giftId 礼物id
     */
    FreeGiftConfigItem getFreeGiftConfigByType(int giftId);

    /**
     * 获取所有免费礼物
     */
    List<FreeGiftConfigItem> getFreePropsList();

    /**
     * 秀场是否需要收费AR礼物列表
     */
    List<PaidGiftConfigItem> getPaidPropsList(String sid);

    /**
     * 语音房是否需要收费礼物列表
     */
    List<PaidGiftConfigItem> getVoiceRoomPaidPropsList(String sid);

    /**
     * 获取礼物分类数据
     */
    @Nullable
    SparseArray<String> getCategoryMap();

    /**
     * 是否AR礼物
     * @param giftId 礼物id
     */
    boolean isArGift(Integer giftId);

    /**
     * 获取一个座驾信息
     *
     * @param vehicleId 座驾ID
     * @return VehicleGiftConfigItem
     */
    VehicleGiftConfigItem getVehicleGift(int vehicleId);

    /**
     * 是否存在这个座驾id
     *
     * @param vehicleId 座驾ID
     */
    boolean isVehicleGift(int vehicleId);

    /**
     * 获取礼物配置通过type
     *
     * @param giftId 礼物id
     * @return GiftConfigItemBase
     */
    GiftConfigItemBase getGiftConfigItemByType(int giftId);
}

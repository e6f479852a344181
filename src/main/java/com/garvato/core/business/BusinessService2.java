/*
 * Declares a commerce service contract that extends CoreService. It combines fire-and-forget
 * request methods that return void, a goods cache that can be filled, queried by goods type and
 * code, counted and cleared, and getter and setter pairs for a shop-icon flag and a screen-change
 * flag. Goods lookups take an int type, with two values fixed below.
 */
package com.garvato.core.business;

import com.garvato.core.CoreService;

import java.util.HashMap;
import java.util.List;

/**
 * 商品化相关业务接口
 */

public interface BusinessService2 extends CoreService {
    /**
     * Integer goods-type codes; plain ints rather than an enum, so any int can be passed where a
     * type is expected.
     */
    int TYPE_LIVE = 1;//直播商品
    int TYPE_SHOP = 2;//非直播商品

    /**
     * 主播设置粉丝商品权限
     *
     * @param saSid     主播ID
     * @param uRight    商品权限
     * @param ssUidList 观众ID
     */
    void requestAnchorBusinessPermission(long saSid, boolean uRight, long... ssUidList);

    /**
     * 商品栏选项
     */
    void requestTypeList();

    /**
     * 根据选项获取货架商品
     */
    void requestShelvesList(long orderId, int type);

    /**
     * 上下架商品
     */
    void requestGoodsOpration(long orderId, List<String> itemId, int operatorType);

    /**
     * 商品仓库商品
     */
    void requestStorageGoodsList(long orderId, int pageSize, int pageNo, String searchKey, String sortField, String sortType, long typeId);

    /**
     * 请求推送弹框开关
     */
    void requestPopupDialogSwitch(long orderId);

    /**
     * 获取历史商品列表
     */
    void requestHistoryGoodsList(long orderId, int pageSize, int pageNo);

    /**
     * 订阅商品直播间信息
     */
    void inquireGoodsLiveRoom(long uid, long topSid, long subSid, int terminal);

    /**
     * 订阅商品信息
     */
    void sendSubscribeGoodsInfo(long subSid, long uid, long topSid, int pageNo, String jsonInfo, int goodsType);


    /**
     * 保存商品信息到缓存
     */
    void setAnchorGoodsCacheInfo(List<BusinessGoodsInfo> goodsInfos);

    /**
     * 从缓存查询商品信息
     */
    BusinessGoodsInfo queryLiveRoomGoodsByCache(int goodType, String goodsCode);

    /**
     * 获取商品缓存
     */
    HashMap<String, BusinessGoodsInfo> getGoodsCacheInfos();

    /**
     * 获取商品缓存数
     */
    int getGoodsCacheInfosCount();

    /**
     * 获取缓存类型值
     */
    List<BusinessTypeInfo> getTypeList();

    /**
     * 更新定时器
     */
    void updateTimer(int LiveType, String goodId, long timerId);

    /**
     * 更新商品
     */
    void requestNewGoodsOpration(long orderId, List<BusinessSimpleGoodsInfo> itemId, int operatorType);

    /**
     * 设置小电视隐藏或显示
     */
    void setOnepieceShopIconVisiable(boolean visiable);

    /**
     * Read side of setShopIconState.
     */
    boolean getShopIconState();

    /**
     * 设置小电视图标状态
     */
    void setShopIconState(boolean state);

    /**
     * Read side of setStateInAchorChangeScreen; the getter and setter names are spelled
     * differently, so both must be matched when renaming.
     */
    boolean getStateInAnchorChangeScreen();

    void setStateInAchorChangeScreen(boolean stateInAchorChangeScreen);

    void clearLiveRoomGoodsCache();
}

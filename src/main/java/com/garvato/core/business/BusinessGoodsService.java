/*
 * Declares the contract for a goods-and-orders service built on CoreService. It covers lookups of
 * loaded goods and types, requests that fetch them, and order, payment and cancellation calls. It
 * also has setters for view flags and the goods list. Only signatures and two int constants appear
 * here, so call order and threading belong to implementations.
 */
package com.garvato.core.business;

import com.garvato.core.CoreService;

import java.util.HashMap;
import java.util.List;

public interface BusinessGoodsService  extends CoreService {
    HashMap<String, BusinessGoodsInfo> getGoodsMap();

    BusinessGoodsInfo findGoods(int type, String id);

    /**
     * As interface fields these are implicitly public, static and final, so callers read them
     * through the interface name without any instance.
     */
    int TYPE_NORMAL = 1;
    int TYPE_SPECIAL = 2;

    boolean isGoodsLoaded();

    void updateStatus(long type,int status);

    void sendOrder(long ssid,int orderType,int goodsId,String tarUid,String tarSid,String tarTid,long ext);

    void notifyResult(int result,String msg,long ext);

    boolean isTypeLoaded();

    List<BusinessTypeInfo> getTypeList();

    void queryGoods(long ssid,List<String> ids,int ext);

    int getCurrentTypeIndex();

    /**
     * goods is a varargs parameter, so a caller may pass no ids, several, or a ready-made long
     * array.
     */
    void setGoodsSelected(long ssid,boolean selected,long...goods);

    void requestGoodsTypes();

    void requestGoods();

    void confirmPurchase(long sid, int tab, int price);

    void cancelOrder(long ssid);

    void updateSimpleGoods(long ssid,List<BusinessSimpleGoodsInfo> goodsList,int limit);

    void sendPayment(long ssid,long orderId,long price,int type,String bundle,int goodId);

    void cancelOrderItem(long ssid,long orderId,long oid,int uid);

    void setTabVisible(boolean visible);

    void setPriceVisible(boolean visible);

    void setLoading(boolean loading);

    void setGoodsList(List<BusinessGoodsInfo> goodsList);
}

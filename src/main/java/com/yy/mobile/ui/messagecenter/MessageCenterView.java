/*
 * Contract for the push message center list: it loads messages for a request type (TYPE_DEFAULT or
 * TYPE_BUSINESS) as RxJava Observables and supplies the adapter that shows them. It also deletes
 * whole classify or business categories by id and marks them as read.
 */
package com.yy.mobile.ui.messagecenter;

import android.widget.BaseAdapter;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 推送消息中心
 */
public interface MessageCenterView {

    int TYPE_INVALID = -1;
    int TYPE_DEFAULT = 0;//公会、频道、系统
    int TYPE_BUSINESS = 1;//商业化

    Observable loadData(int requestType);

    Observable loadData(int requestType, int operationFlag);

    BaseAdapter getAdapter();

    void refresh(long operationFlag);

    void onDestroy();

    void setClassifyId(int classifyId);

    /**
     * 根据消息分类id删除全部消息
     */
    void removeAllClassifyMessage(int classifyId);

    /**
     * 商业化
     */
    void removeAllBusinessMessage(int id);

    Map<Integer, String> getBusinessMsgTypes();

    void updateAllClassifyMessageReaded(int id);

    void updateAllBusinessMessageReaded(int id);

}

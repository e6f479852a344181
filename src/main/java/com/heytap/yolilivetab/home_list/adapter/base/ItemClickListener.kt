package com.heytap.yolilivetab.home_list.adapter.base

import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business.commoninterface.bean.SubscribeListData

/**
 * Every callback defaults to a no-op, so a subclass overrides only the events it handles.
 * pageMaxSize travels with position for subscribe items.
 */
abstract class ItemClickListener {

    /**
     * 点击item事件
     * @param info 数据源
     * @param position item指示数据位置
     */
    open fun onClick(info: LiveListInfo?,position:Int) {}

    /**
     * 点击预约直播item事件
     * @param info 订阅直播类型
     * @param position item指示数据位置
     */
    open fun onSubscribeLivingClick(info: SubscribeListData?,position:Int,pageMaxSize:Int) {}

    /**
     * 点击banner item事件
     * @param info 数据源
     * @param position item指示数据位置
     */
    open fun onBannerClicked(info: LiveListInfo,position: Int){

    }
}

package com.garvato.core.game;

import com.garvato.core.CoreService;

/**
 * <p>游戏业务公屏h5相关接口</p>
 */
public interface GameBussinessCore extends  CoreService{


    /**
     * 开启定时
     */
    public void startBussinessTimmer(boolean bussinessViewShow);

    /**
     * 开启定时
     */
    public void startBussinessTimmer();

    /**
     * 移除定时
     */
    public void removerBussinessTimmer();

    /**
     * 获取页面展示状态
     */
    public boolean isBussinessViewShow();

    /**
     * 设置H5页面展示状态
     */
    public void setBussinessViewShow(boolean bussinessViewShow);

    /**
     *  设置业务框展示状态
     */
    public void setBussinessViewState(boolean isAuto);


}

package com.yy.mobile.ui.basicgunview.danmucanvas.container;

/**
 * 绘画基类
 */
public abstract  class BaseDisplayer<T,F> implements Displayer{

    /**
     * 获取画布
     * @return 画布
     */
    public abstract T getCanvas();


    /**
     * 设置画布
     */
    public abstract  void setCanvas(T canvas);

}

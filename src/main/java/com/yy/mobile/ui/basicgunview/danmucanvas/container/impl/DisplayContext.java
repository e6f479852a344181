/*
 * Bundles the state a draw pass shares: a DanmakuStats counter set, one CanvasDisplayer created
 * with the context and never replaced, and the detalOffset and lineHeight values that callers set
 * and read.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.container.impl;

import com.yy.mobile.ui.basicgunview.danmucanvas.container.BaseDisplayer;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.DanmakuStats;

public class DisplayContext {

    // Displayer管理类，统计类
    public final DanmakuStats stats = new DanmakuStats();
    private final BaseDisplayer displayer;
    public float detalOffset ;
    // 基准高
    public float lineHeight;

    public DisplayContext(){
        this.displayer = new CanvasDisplayer();
    }


    public static DisplayContext create(){
        DisplayContext displayContext = new DisplayContext();
        return displayContext;
    }


    public BaseDisplayer getDisplayer(){
        return this.displayer;
    }



    public float getDetalOffset() {
        return detalOffset;
    }

    public void setDetalOffset(float v) {
        detalOffset = v;
    }


    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float v) {
        lineHeight = v;
    }

    /**
     * The width comes from the attached canvas or from the last setSize call, whichever ran last.
     */
    public int getDisplayWidth() {
        return displayer.getWidth();
    }

}

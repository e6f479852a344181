/*
 * Four public counters for drawn, retained, skipped and cached items. Each increment method adds
 * one to a single counter, and resetAll sets all four back to zero.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.container;

public class DanmakuStats {

    public int retainCount = 0;
    public int drawCount = 0;
    public int skipCount = 0;
    public int cacheCount = 0;


    public DanmakuStats(){}


    public void resetAll(){
        drawCount = 0;
        retainCount = 0;
        skipCount = 0;
        cacheCount = 0;
    }

    public void incrementDraw() {
        this.drawCount++;

    }

    public void incrementRetain() {
        this.retainCount++;
    }

    public void incrementSkip(){
        this.skipCount++;
    }

    public void incrementCache() {
        this.cacheCount++;
    }
}

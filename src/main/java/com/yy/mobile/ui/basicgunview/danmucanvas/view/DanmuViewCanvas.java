/*
 * Draws a scrolling barrage on a canvas and implements the DanMuView contract on top of
 * DanmakuView. Each incoming gun view becomes a ScrollDanmuItem that carries a pre-rendered bitmap
 * and is queued for drawing, but only while the controller reports the barrage as started and the
 * requested track is free. A DisplayContext shared with DanmuViewController holds the line height
 * and the per-frame offset. Opening the barrage prepares the drawing pipeline, whose prepared
 * callback starts playback and whose checkAvaiableLine callback lets the controller re-check which
 * tracks are free.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.mobile.ui.basicgunview.DanMuView;
import com.yy.mobile.ui.basicgunview.callback.BaseGunView;
import com.yy.mobile.ui.basicgunview.callback.GunClickListener;
import com.yy.mobile.ui.basicgunview.callback.GunPowerListener;
import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BaseDanmuItem;
import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.ScrollDanmuItem;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.impl.DisplayContext;
import com.yy.mobile.ui.basicgunview.danmucanvas.controller.DanmuViewController;
import com.yy.mobile.ui.basicgunview.danmucanvas.controller.DrawHandler;
import com.yy.mobile.ui.basicgunview.danmucanvas.utils.SystemClockUtil;
import com.yy.mobile.ui.basicgunview.danmucanvas.utils.DanmuBitmapPool;
import com.yy.mobile.ui.basicgunview.danmucanvas.utils.TimeTracker;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;

public class DanmuViewCanvas extends DanmakuView implements DanMuView{

    private static final String TAG = "DanmuViewCanvas";

    /**
     * Track count; sendGunPower rejects any trackId outside 0..gapLine-1, and levelMap gets one
     * entry per track.
     */
    private int gapLine= 3;   // 弹幕行数

    private GunClickListener listener;

    private DanmuViewController mDanmuViewController;

    /**
     * Assumed frame interval in milliseconds, used by setSpeed to turn a per-second speed into a
     * per-frame offset.
     */
    private int frameRate = 34;//ms 定时器时间间隔

    private DanmuTouchHelper mTouchHelper;

    /**
     * Maps a line index to its level; every line starts at level 1.
     */
    private HashMap<Integer,Integer> levelMap = new HashMap<Integer,Integer>();

    private int lineSpace;

    private DisplayContext mDanmukuContent;


    public DanmuViewCanvas(Context context) {
        super(context);
        init();
    }

    public DanmuViewCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DanmuViewCanvas(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    

    @Override
    public void setOpenView() {
        onBarrageSwitch(true);
    }

    @Override
    public void setCloseView() {
        onBarrageSwitch(false);
        DanmuBitmapPool.getInstance().reset();
    }

    @Override
    public boolean onDanmuSwitch() {
        return mDanmuViewController.isDanmuStart();
    }

    @Override
    public int getLines() {
        return gapLine;
    }

    @Override
    public void setLines(int lines) {
        // Clearing first drops entries for lines beyond the new count, so shrinking from 5 lines
        // to 3 leaves only keys 0..2, each at level 1.
        this.gapLine = lines;
        levelMap.clear();
        for(int i=0 ; i<gapLine;i++){
            levelMap.put(i,1);
        }
        mDanmuViewController.setTrackLines(gapLine);
        mDanmuViewController.resetLineMap();
    }

    @Override
    public void setLineSpace(int lineSpace) {
        if(mDanmukuContent != null) {
            this.lineSpace = lineSpace;
            // init() replaces both the DisplayContext and the controller with new objects,
            // discarding track state, and sets the default 36dp line height, which the next line
            // then overrides with lineSpace + 36 dp (for example 4 gives 40dp).
            init();
            mDanmukuContent.setLineHeight(ScreenUtil.getInstance().dip2px(lineSpace + 36));
        }
    }


    /**
     * Called from every constructor, so the context and controller exist before any other method
     * runs; the controller gets a negative 30dp right padding.
     */
    private void init() {
        mDanmukuContent = DisplayContext.create();
        mDanmuViewController = new DanmuViewController();
        mDanmuViewController.setDanmuContentAndRightPading(mDanmukuContent, -ScreenUtil.getInstance().dip2px(30));
        mDanmukuContent.setLineHeight(ScreenUtil.getInstance().dip2px(36));
        for(int i=0 ; i<gapLine;i++){
            levelMap.put(i,1);
        }
    }

    @Override
    public void showView(ViewGroup parent, RelativeLayout.LayoutParams lp){
        // When this view is already attached, every child of the given parent is removed first, so
        // the view is never added twice.
        if(getParent() !=null){
            parent.removeAllViews();
        }
        parent.addView(this,lp);
    }

    @Override
    public void hideView(ViewGroup parent){
        if(getParent() !=null){
            parent.removeAllViews();
        }
    }

    @Override
    public void setSpeed(float speed) {
        // For example, a speed of 100dp at density 1 gives 100 * 0.034 = 3.4px moved per frame.
        float rate = frameRate / 1000F;
        float detal = ScreenUtil.getInstance().dip2px(speed) * rate;
        mDanmukuContent.setDetalOffset(detal);
    }

    @Override
    public void sendGunPower(final BaseGunView gunView, int trackId) {

        if(gunView == null || trackId < 0 || trackId >= gapLine){
            return;
        }

        // Claims the track by marking it unavailable before building the item; a busy track or a
        // stopped barrage drops the request.
        if(mDanmuViewController.isDanmuStart()){
            if(mDanmuViewController.checkTrackIsAvaliableLine(trackId)){
                mDanmuViewController.setTrackAvaliableStatus(trackId,false);
            }else{
                return;
            }
        }else{
            return;
        }


        BaseDanmuItem item = null ;

        if(gunView != null){
            if(gunView.bitmap != null) {
                item = createDanmu(gunView.bitmap,gunView.timestamp,gunView.content,gunView.cachePos,gunView.width);
            }
        }



        if(item != null) {
            mDanmuViewController.setTrackStatus(trackId,item);
            // The speed level is set to the track index, so each track has its own level key.
            item.setSpeedLevel(trackId);

            addDanmaku(item);
        }
        // Blocks the calling thread for 20ms on every call that got past the track checks.
        SystemClockUtil.sleep(20);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch helper sees the event before the base view; any throwable is logged and the
        // event is reported as not handled.
        try {
            if (null != mTouchHelper) {
                mTouchHelper.onTouchEvent(event);
            }

            return super.onTouchEvent(event);
        } catch (Throwable throwable) {
            MLog.error(TAG, "onTouchEvent error! " + throwable);
        }
        return false;
    }

    @Override
    public void queryDanmuOpenStatus(GunPowerListener listener) {
        mDanmuViewController.setDanmuOpenStatus(listener);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setOnClickListener(GunClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDanMuAlpha(int alpha) {
        // Clamps a percentage to 0..100 and maps it to view alpha, so 150 becomes 1.0 and 40
        // becomes 0.4.
        if(alpha < 0){
            alpha = 0;
        }else if(alpha > 100){
            alpha = 100;
        }
        this.setAlpha(alpha * 1f/100);
    }

    @Override
    public void setScreenWidth(float screenWidth) {
        //do nothing
    }

    @Override
    public void setDrawTime(int drawTime) {
        //do nothing
    }

    @Override
    public void onPause() {
        // Pausing is skipped until the drawing pipeline has been prepared.
        if (isPrepared()) {
            pause();
        }

    }

    @Override
    public void onDestory() {
        if(MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG,"WYNOTSHOW onDestory =");
        }

        // Releases drawing resources, drops the click listener, then lets the controller tear down
        // its own state.
        release();
        listener = null;
        mDanmuViewController.uninit();
    }

    @Override
    public void onResume() {
        // Resumes only a prepared view that is actually paused.
        if (isPrepared() && isPaused()) {
            resume();
        }
    }

    private void onBarrageSwitch(boolean open) {

        // The controller learns the new switch state before drawing is prepared or paused; closing
        // also removes every queued and on-screen item.
        mDanmuViewController.onBarrageSwitch(open);
        if (open) {
            doPrepare();
            this.resume();
        } else {
            this.removeAllDanmakus(true);
            this.pause();
        }
    }


    /**
     * Returns null for a null bitmap; a negative width falls back to the bitmap width, so -1 with
     * a 200px bitmap gives 200.
     */
    public BaseDanmuItem createDanmu(Bitmap bitmap,long startTime,String content, int cachePos, int width) {

        if(bitmap == null){
            return null;
        }
        BaseDanmuItem danmaku = new ScrollDanmuItem();
        danmaku.time = startTime;
        danmaku.content = content;
        danmaku.cache = bitmap;
        danmaku.padding = 5;
        danmaku.bitmapPosition = cachePos;
        if(width < 0){
            danmaku.danmuWidth = bitmap.getWidth();
        }else{
            danmaku.danmuWidth = width;
        }
        return danmaku;
    }


    public void doPrepare() {
        // A new touch helper is created on each open, and the shared DisplayContext is passed to
        // prepare so speed and line height apply to drawing.
        mTouchHelper = DanmuTouchHelper.create(this);
        prepare(mDanmukuContent);
        showFPS(false);
        setCallback(new DrawHandler.DrawHandlerCallback() {
            @Override
            public void prepared() {
                // Playback starts only once preparation reports completion.
                DanmuViewCanvas.this.start();
            }

            @Override
            public void updateTimer(TimeTracker timer) {
            }

            @Override
            public void danmakuShown(BaseDanmuItem danmaku) {
            }

            @Override
            public void drawingFinished() {
            }

            @Override
            public void checkAvaiableLine() {
                // Lets the drawing side ask the controller to mark tracks free again, which
                // reopens them to sendGunPower.
                mDanmuViewController.checkAllTrackIsAvaliableLine();
            }
        });
    }

    @Override
    public GunClickListener getIDanmakuClickListener(){
        return listener;
    }

    @Override
    public synchronized HashMap<Integer,Integer> getLevelMap() {
        // Returns the live map itself, so later setLevelMap or setLines calls are visible through
        // it.
        return levelMap;
    }

    @Override
    public synchronized void setLevelMap(int line, int danmuLevel) {
        levelMap.put(line,danmuLevel);
    }

}

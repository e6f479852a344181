/*
 * Lets a ListView hand a drag over to another view, mView, once the list cannot scroll further in
 * the drag direction. dispatchTouchEvent keeps a copy of each incoming event in set. A move the
 * list can scroll is handled normally and empties set, while a move it cannot scroll replays set
 * to mView and flags useTouch. On release, a short tap goes to the list as usual and cancels mView
 * if it had the gesture; otherwise a handed-off gesture ends in mView. An optional listener may
 * claim events before the list sees them.
 */
package com.yy.mobile.ui.basicvideomodel;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import mobile.yy.com.toucheventbus.MotionUtils;

/**
 * 列表无法继续纵向滚动时，把缓存的触摸事件转交给 mView 处理
 */
public class ComplexTouchListView extends ListView {
    /**
     * Position of the last ACTION_DOWN, used both for the tap test and for the drag direction.
     */
    float x = 0, y = 0;

    private boolean useTouch = false;
    public View mView;

    /**
     * Copies made with MotionEvent.obtain since the last clearSet, which recycles them; DOWN and
     * other actions leave their copies queued, so a hand-off replays them to mView together with
     * the next move.
     */
    private List<MotionEvent> set = new ArrayList<MotionEvent>();


    private long downtime;


    PreDispatchTouchEventListener mPreDispatchTouchEventListener;

    public ComplexTouchListView(Context context) {
        super(context);
    }

    @TargetApi(21)
    public ComplexTouchListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ComplexTouchListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ComplexTouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public PreDispatchTouchEventListener getPreDispatchTouchEventListener() {
        return mPreDispatchTouchEventListener;
    }

    public void setPreDispatchTouchEventListener(PreDispatchTouchEventListener listener) {
        mPreDispatchTouchEventListener = listener;
    }


    @Override
	 public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean needDispatch = false;

        set.add(MotionEvent.obtain(ev));

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release within 10 px and 500 ms of the down counts as a tap: mView, if it had
                // the gesture, gets a cancel, and the list handles the release itself.
                if(isPerformClick(ev)){
                    if (useTouch && mView != null) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        mView.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    clearSet();
                    useTouch = false;
                }else if (useTouch && mView != null) {
                    for (MotionEvent event : set) {
                        mView.dispatchTouchEvent(event);
                    }
                    clearSet();
                    useTouch = false;
                    needDispatch = false;
                    return needDispatch;
                }else{
                    clearSet();
                }
                // When the listener returns true, the || skips super.dispatchTouchEvent, so the
                // list never receives that event.
                if ((mPreDispatchTouchEventListener != null && mPreDispatchTouchEventListener.onPreDispatchTouchEvent
                        (ev)) || super.dispatchTouchEvent(ev)) {
                    needDispatch = true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                x = ev.getX();
                y = ev.getY();
                downtime =System.currentTimeMillis();
                if ((mPreDispatchTouchEventListener != null && mPreDispatchTouchEventListener.onPreDispatchTouchEvent
                        (ev)) || super.dispatchTouchEvent(ev)) {
                    needDispatch = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a down at y=300 followed by a move to y=250 gives direction 1. If the
                // list cannot scroll toward its end, this move and anything still cached (the
                // down, on the first move) go to mView, and the list is skipped.
                if (!canScrollVertically(getMoveDirection(ev)) && mView != null) {
                    useTouch = true;
                    for (MotionEvent event : set) {
                        mView.dispatchTouchEvent(event);
                    }
                    clearSet();
                    needDispatch = false;
                } else {
                    // The list can scroll, so the cached events are dropped and mView receives
                    // nothing for this move.
                    clearSet();
                    if ((mPreDispatchTouchEventListener != null && mPreDispatchTouchEventListener.onPreDispatchTouchEvent
                            (ev)) || super.dispatchTouchEvent(ev)) {
                        needDispatch = true;
                    }
                }
                break;
            default:
                if ((mPreDispatchTouchEventListener != null && mPreDispatchTouchEventListener.onPreDispatchTouchEvent
                        (ev)) || super.dispatchTouchEvent(ev)) {
                    needDispatch = true;
                }
                break;

        }

        return needDispatch;
    }

    private boolean isPerformClick(MotionEvent ev){
        float distance = MotionUtils.distance(ev.getX(),ev.getY(),x,y);
        long timeInterval = (System.currentTimeMillis()-downtime);
        return distance<10.0F&&timeInterval<500L;
    }

    private void clearSet() {
        for (MotionEvent event : set) {
            event.recycle();
        }
        set.clear();
    }

    /**
     * Maps the finger's net movement since the down to canScrollVertically's argument: moving up
     * or staying level gives 1 (toward the list end), and moving down gives -1.
     */
    private int getMoveDirection(MotionEvent ev) {
        float endY = ev.getY();
        float direction = y - endY;
        if (direction >= 0)//向上滑动
            return 1;
        else
            return -1;
    }

      /**
       * Implementations return true to consume an event themselves, in place of the list's normal
       * dispatch.
       */
      public interface PreDispatchTouchEventListener {
        boolean onPreDispatchTouchEvent(MotionEvent ev);
    }
}

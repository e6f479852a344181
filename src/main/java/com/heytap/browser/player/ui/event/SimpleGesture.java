/*
 * Turns raw touch events on a view group into single taps, double taps and horizontal or vertical
 * drags, reported to a GestureListener. onTouch dispatches by masked action to down, move, up and
 * cancel handlers, which share one set of state flags and the last recorded point. When double-tap
 * is enabled, a release does not report a tap at once. Instead, a task posted to a main-thread
 * handler reports it after the double-tap timeout, unless a new down arrives close enough in time
 * and space, which reports a double tap instead. The first move beyond touch slop fixes the drag
 * axis for the rest of the gesture.
 */
package com.heytap.browser.player.ui.event;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.heytap.browser.player.kit.util.KitLog;
import com.heytap.browser.player.ui.a.PlayerConfig2;

/**
 * 手势操作封装
 */
public class SimpleGesture implements View.OnTouchListener{
	public static final String TAG = SimpleGesture.class.getSimpleName();

	private final static int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
	private final static int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
	private final static int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
	//双击动作的最大距离
	private static int DOUBLE_TAP_MAX_DISTANCE;
	private static int TOUCH_SLOP;

	private ViewGroup mView;

	//第一次拖动
	private boolean mFirstMove = true;

	//上一次点击的时间
	private long mLastDownTime;

	//是否正在移动中
	private boolean mInMove;
	//是否是移动模式（水平移动 还是 竖直移动）
	private boolean mInHorizontalMove;
	//是否处于双击中
	private boolean mInDoubleClick;
	//是否等待点击
	private boolean mWaitForClick;

	//拖动开始点的x,y
	private float mDownX = 0f, mDownY = 0f;
	//上一个决定点的x,y
	private float mLastX = 0f, mLastY = 0f;

	//手势监控
	private GestureListener mGesture;
	/**
	 * Runs mClickTask on the main thread, so delayed single taps reach the listener there.
	 */
	private Handler mHandle = new Handler(Looper.getMainLooper());

	/**
	 * Posted with a DOUBLE_TAP_TIMEOUT delay on release and removed again when a second down
	 * either forms a double tap or fires the pending tap early.
	 */
	private Runnable mClickTask = ()->handleClick();

	public SimpleGesture(ViewGroup views, GestureListener gesture){
		mView =  views;
		ViewConfiguration vc = ViewConfiguration.get(views.getContext());
		// These statics are overwritten by every new instance, so all instances use the scaled
		// values from the context of the most recently constructed one.
		DOUBLE_TAP_MAX_DISTANCE = vc.getScaledDoubleTapSlop();
		TOUCH_SLOP = vc.getScaledTouchSlop();
		mGesture = gesture;
		KitLog.i(PlayerConfig2.LOG_TAG, TAG, "tap:%d, doubletap:%d, maxdis:%d. slop:%d"
				,TAP_TIMEOUT
				,DOUBLE_TAP_TIMEOUT
				,DOUBLE_TAP_MAX_DISTANCE
				,TOUCH_SLOP);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Returning false leaves the event unconsumed, so with the listener disabled the view
		// receives no further events of this gesture.
		if (!mGesture.enable()){
			return false;
		}
		boolean result = false;
		// Masked actions such as secondary-pointer down or up fall to the default branch and are
		// not consumed.
		int action = event.getActionMasked();
		
		switch(action){  
			case MotionEvent.ACTION_DOWN:  
			   result = handleActionDown(event);
			   break;  
			case MotionEvent.ACTION_MOVE:  
				result = handleActionMove(event);
			   break;  
			case MotionEvent.ACTION_UP: 
				result = handleActionUp(event);
			   break;  
			case MotionEvent.ACTION_CANCEL:
				result = handleActionCancel(event);
				break;
			default: 
				break;  
		}		
		return result;
	}

	/**
	 * 单点触摸事件
	 * @param event
	 */
	private boolean handleActionDown(MotionEvent event){

		long curDownTime = System.currentTimeMillis();
		float x = event.getX();
		float y = event.getY();

		KitLog.i(PlayerConfig2.LOG_TAG, TAG, "handleActionDown wait:%b, timeout:%d, dis:%.2f"
				,mWaitForClick
				,curDownTime - mLastDownTime
				,distance(x, y, mLastX, mLastY));

		// The time is measured from the previous down, not the previous up, because mLastDownTime
		// is only set on down. For example, with a 300 ms timeout, a down 250 ms after the last
		// one and within the double-tap slop becomes a double tap.
		if (mWaitForClick
				&& curDownTime - mLastDownTime <= DOUBLE_TAP_TIMEOUT
				&& distance(x, y, mLastX, mLastY) <= DOUBLE_TAP_MAX_DISTANCE){

			KitLog.i(PlayerConfig2.LOG_TAG, TAG, "handleDoubleClick");

			//通知双击事件
			handleDoubleClick();
			return true;
		}

		//否则重置数据，开始从头计算事件
		if (mWaitForClick){
			mHandle.removeCallbacks(mClickTask);
			handleClick();
		}
		this.mWaitForClick = false;
		this.mInDoubleClick = false;
		this.mInMove = false;
		this.mFirstMove = true;

		this.mLastDownTime = curDownTime;
		this.mLastX = x;
		this.mLastY = y;

		return true;
	}

	private boolean handleActionMove(MotionEvent event){

		if (!mGesture.enableMove()){
			return false;
		}
		//双击中不能移动
		if (mInDoubleClick){
			KitLog.i(PlayerConfig2.LOG_TAG, TAG, "handleActionMove in double click, ignore");
			return false;
		}
		
		float x = event.getX();
		float y = event.getY();

		KitLog.i(PlayerConfig2.LOG_TAG, TAG, "handleActionMove last[%.0f, %.0f]"
				,mLastX
				,mLastY);

		//移动距离未超过 touch slop 时忽略
		if (distance(x, y, mLastX, mLastY) <= TOUCH_SLOP){
			KitLog.i(PlayerConfig2.LOG_TAG, TAG, "handleActionMove ignore");
			return false;
		}

		float dx = x - mLastX;
		float dy = y - mLastY;

		if (mFirstMove){

			//记录第一次拖动的位置
			mDownX = mLastX;
			mDownY = mLastY;


			//记录拖动的方向
			if (Math.abs(dy) >= Math.abs(dx)){
				mInHorizontalMove = false;
			}else{
				mInHorizontalMove = true;
			}
			
			mFirstMove = false;
			// If the chosen axis is disabled, the method returns before updating the last point.
			// Later moves on this axis then return false in the checks below.
			if (mInHorizontalMove
					&& mGesture.enableHorizontalMove()){
				mView.getParent().requestDisallowInterceptTouchEvent(true);
				mGesture.onMoveStart(true);
			}else if (!mInHorizontalMove
					&& mGesture.enableVerticalMove()){
				mView.getParent().requestDisallowInterceptTouchEvent(true);
				mGesture.onMoveStart(false);
			}else{
				return false;
			}
			
		}

		//更新一下
		this.mLastX = x;
		this.mLastY = y;

		if (mInHorizontalMove){
			if (!mGesture.enableHorizontalMove()){
				return false;
			}

			mInMove = true;
			mView.getParent().requestDisallowInterceptTouchEvent(true);
			// mDownX and mDownY hold the point where the drag began, while dx is only the step
			// since the previous reported move.
			mGesture.onHorizontalMove(mDownX, mDownY, x, y, dx);
		}else{

			if (!mGesture.enableVerticalMove()){
				return false;
			}

			mInMove = true;
			mView.getParent().requestDisallowInterceptTouchEvent(true);
			mGesture.onVerticalMove(mDownX, mDownY, x, y, dy);
		}
		return true;

	}
	private boolean handleActionUp(MotionEvent event){


		//双击中的处理
		if (mInDoubleClick){
			KitLog.i(PlayerConfig2.LOG_TAG, TAG, "handleActionUp in double click, ignore");
			return false;
		}
		
		if (mInMove){
			KitLog.i(PlayerConfig2.LOG_TAG, TAG, "handleActionUp in move, invoke onMoveEnd, hor:%b", mInHorizontalMove);
			mGesture.onMoveEnd(mInHorizontalMove);
			return true;
		}

		// Any release that was not a drag is treated as a tap, whatever its duration; tapTime only
		// feeds the log.
		long tapTime = System.currentTimeMillis() - mLastDownTime;
		KitLog.i(PlayerConfig2.LOG_TAG, TAG, "handleActionUp tap time: %d, max time:%d, enable double click:%b"
				,tapTime
				,TAP_TIMEOUT
				,mGesture.enableDoubleClick());

		if (mGesture.enableDoubleClick()){
			mWaitForClick = true;
			// When double-tap is enabled, every single tap is delivered DOUBLE_TAP_TIMEOUT ms
			// late, giving a second down the chance to cancel it.
			mHandle.postDelayed(mClickTask, DOUBLE_TAP_TIMEOUT);
		}else{
			mWaitForClick = false;
			handleClick();
		}
		return true;
	}
	/**
	 * A cancel ends a drag like a release does, but it never produces a tap.
	 */
	private boolean handleActionCancel(MotionEvent event){
		if (mInDoubleClick){
			KitLog.i(PlayerConfig2.LOG_TAG, TAG, "handleActionCancel in double click, ignore");
			return false;
		}
		
		if (mInMove){
			mGesture.onMoveEnd(mInHorizontalMove);
			return true;
		}
		return false;
	}

	/**
	 * Euclidean distance; for example, (3, 4) against (0, 0) gives 5.
	 */
	private static float distance(float x, float y, float lastX, float lastY){
		return (float) Math.sqrt(Math.pow(x - lastX, 2)+ Math.pow(y - lastY, 2));
	}

	/**
	 * mInDoubleClick stays true after the reset, so the move, up and cancel events of the second
	 * tap are ignored until the next down clears it.
	 */
	private void handleDoubleClick(){
		this.mInDoubleClick = true;
		//销毁掉click
		this.mHandle.removeCallbacks(mClickTask);
		this.mGesture.onDoubleTap();
		resetVariable();
	}

	//点击事件
	private void handleClick(){
		KitLog.i(PlayerConfig2.LOG_TAG, TAG, "handleClick");
		this.mGesture.onSingleTap();
		resetVariable();
	}

	/**
	 * Zeroing the last down time and point, and clearing mWaitForClick, keeps a later down from
	 * pairing with this tap. mInMove is left true until the next down clears it.
	 */
	private void resetVariable(){
		this.mWaitForClick = false;
		this.mInMove = true;

		this.mLastDownTime = 0;
		this.mLastX = 0;
		this.mLastY = 0;

	}

}

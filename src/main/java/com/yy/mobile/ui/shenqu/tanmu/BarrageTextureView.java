/*
 * Scrolls text items right to left across a fixed number of horizontal lines drawn on the texture
 * view. The onPubText and onText methods wrap each message in a GunPowder and add it to the
 * mShells queue. ShellBuilder turns queued items into bitmap shells, and each shell is launched as
 * a ShellAnimation from x = range to x = minus its width. Each line pairs an AtomicBoolean locker
 * with its own ShellAnimationListener: starting an animation locks the line, and the end callback
 * either pulls the next item onto the same line or frees it. frameDrew also chains a waiting shell
 * behind a moving one, and mOnOff, set by fire and ceaseFire, gates all launching.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.yy.mobile.ApplicationHolder;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.richtext.RichTextEngine;
import com.yy.mobile.util.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class BarrageTextureView extends IconAnimationTextureView {
	public final static int SHELL_ORDER_ASC = 1;
	public final static int SHELL_ORDER_DESC = 2;
	private final static int KMaxTextLength = 20;
	private final static float KInValid = -1;

	private final static String TAG = "BarrageTextureView";
	
	/**
	 * Static values, so they are converted to pixels once, with the application context's density,
	 * when the class is loaded.
	 */
	private static final int DEFAULT_TOP_MARGIN = DensityUtil.dip2px(ApplicationHolder.appContext, 4);
	private static final int KShellSpace = DensityUtil.dip2px(ApplicationHolder.appContext, 10);

	/**
	 * Sizes mLockers and mAnimationListenerImpl, so it may only change through setLines, which
	 * reallocates both arrays.
	 */
	private int kShellLineCount = 8;// 屏幕上分层弹幕的层数
	private int kTopMargin = DEFAULT_TOP_MARGIN;// 弹幕顶部的边距。单位:像素
	private int mPowerTextSize = 18;
	private int mShellGap;// 每层弹幕的间距。单位:像素

	private Context mContext;

	/**
	 * Index i here pairs with index i of mAnimationListenerImpl; ShellAnimation.start and
	 * onAnimationEnd find a line by matching the listener's identity.
	 */
	private AtomicBoolean[] mLockers;// 每条线路是否已被占用
	private AtomicBoolean mOnOff;// 弹幕开关. true: 打开; false: 关闭
	private ShellAnimationListener[] mAnimationListenerImpl;
	private boolean mAvatarMode = false;
	private boolean mGiftMode = false;

	private DanmuQueue mShells = null;// 待播放的弹幕队列
	private ShellBuilder mShellBuilder = null;// 从礼物对象构造出适合屏幕显示的弹幕
	/**
	 * Built in frameDrew and kept across frames until a free line or the catch-up test in
	 * frameDrew lets it start.
	 */
	private ShellAnimation mShellCache = null;// 暂存下一条要发射的弹幕
	
	private int mShellOrder = SHELL_ORDER_ASC;//多条弹幕之间有顺序，1为默认,升序, 2为降序

	/**
	 * init ends by calling fire, so a new view already has mOnOff set to true.
	 */
	public BarrageTextureView(Context context) {
		super(context);
		kShellLineCount = 8;
		mAnimationListenerImpl = new ShellAnimationListener[kShellLineCount];
		mLockers = new AtomicBoolean[kShellLineCount];
		mOnOff = new AtomicBoolean(false);
		mShellOrder= SHELL_ORDER_ASC;
		mContext = context;
		init(context);
	}

	public BarrageTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		kShellLineCount = 8;
		mAnimationListenerImpl = new ShellAnimationListener[kShellLineCount];
		mLockers = new AtomicBoolean[kShellLineCount];
		mOnOff = new AtomicBoolean(false);
		mShellOrder= SHELL_ORDER_ASC;
		mContext = context;
		init(context);
	}

	public void setCurruntDanmuType(ShellBuilder.DanmuType mDanmuType){
		if(mShellBuilder!=null){
			mShellBuilder.setCurruntDanmuType(mDanmuType);
		}
	}
	// 弹幕的行数
	public void setLines(int lines) {
		// init replaces the queue and the builder and then calls fire, so any items waiting in the
		// old queue are dropped.
		kShellLineCount = lines;
		mAnimationListenerImpl = new ShellAnimationListener[kShellLineCount];
		mLockers = new AtomicBoolean[kShellLineCount];
		
		init(mContext);
	}

	public void setPowerTextSize(int size) {
		mPowerTextSize = size;
	}

	public void setShellGap(int dps) {
		// Nothing is re-laid out here; the new gap applies to shells launched later and to the
		// height computed in setLayoutParams.
		mShellGap = DensityUtil.dip2px(getContext(), dps);
	}
	public void setShellOrder(int ShellOrder) {//SHELL_ORDER_ASC = 1;//多条弹幕之间有顺序，1为升序 ,SHELL_ORDER_DESC = 2; //2为降序
		// Any value other than the two constants is ignored and the current order is kept.
		if(ShellOrder != SHELL_ORDER_ASC &&ShellOrder != SHELL_ORDER_DESC)return;
		mShellOrder = ShellOrder;
	}
	
	public void setTopMargin(int dps) {
		kTopMargin = DensityUtil.dip2px(getContext(), dps);
	}

	public void setAvatarMode(boolean avatar) {
		mAvatarMode = avatar;
	}
	public void setGiftMode(boolean isgift) {
		mGiftMode = isgift;
	}

	public void clear(){
		if(mShells != null){
			mShells.clear();
		}
	}
	public void fire() {
		// Ending every animation and clearing every locker first means fireReal sees all lines
		// free.
		ceaseFire();
		mOnOff.set(true);
		fireReal();
	}

	public void ceaseFire() {
		// The queue is kept, so items added while off play on the next fire.
		mOnOff.set(false);
		endAllAnimation();
		resetLockers();
	}

	@Override
	public IconAnimation createAnimation(Bitmap bitmap) {
		return new ShellAnimation(bitmap);
	}

	@Override
	protected void frameDrew(IconAnimation iconAnimation, FramePosition position) {

		if (!(iconAnimation instanceof ShellAnimation)) {
			return;
		}
		final ShellAnimation srcAnimation = (ShellAnimation) iconAnimation;
		if (srcAnimation == null || srcAnimation.bitmap == null) {
			return;
		}

		// The right edge of the moving shell is position.x plus its width. For example, with a
		// range of 1080, a width of 300 and KShellSpace of 30 px, the test passes only once x is
		// below 750.
		if (mShellBuilder.getRange() - srcAnimation.bitmap.getWidth() > position.x
				+ KShellSpace) { // 前一个弹幕已离开右侧足够距离, 才可以发射当前正在等待的弹幕位图。避免弹幕粘连

			// Each moving shell can chain at most one follower through the catch-up path below.
			if(srcAnimation.hasLaunched) return;
			
			// An item is polled only when nothing is cached, so at most one item waits outside the
			// queue.
			if (mShellCache == null) {
				GunPowder gp = mShells.poll();
				if (gp != null) {
					mShellCache = createShellAnimation(mShellBuilder.gunPowderToShell(gp), KInValid);
				}
			}
			if (mShellCache == null)
				return;

			// 按顺序找一条可用线路
			for (int lineIdx = 0; lineIdx < mLockers.length; ++lineIdx) {
				int tmpLineIdx = lineIdx;
				if(mShellOrder==SHELL_ORDER_ASC ){
					tmpLineIdx = lineIdx;
				}else{
					tmpLineIdx = mLockers.length-lineIdx-1;
				}

				if (!mLockers[tmpLineIdx].get()) {

					// With height 60, gap 10 and top margin 12, line 3 gets y 222.
					mShellCache.y(tmpLineIdx * (mShellCache.bitmap.getHeight() + mShellGap) + kTopMargin)
							.setListener(mAnimationListenerImpl[tmpLineIdx]).start();

					// Clearing the cache lets the next frame poll a fresh item.
					mShellCache = null;


					return;
				}
			}

			// Compares the leader's remaining time with the time the follower needs to travel
			// range minus KShellSpace. For example, a leader of 4000 with 60 of 100 frames drawn
			// has 1600 left. A 4000 follower 300 wide with a range of 1080 needs 4000*1050/1380,
			// about 3043, so it starts on the leader's line.
			if (srcAnimation.duration * 1.0f * (srcAnimation.frameCount - srcAnimation.currentFrame)
					/ srcAnimation.frameCount < mShellCache.duration * 1.0f * (mShellBuilder.getRange() - KShellSpace)
					/ (mShellBuilder.getRange() + mShellCache.bitmap.getWidth())) {
				// Sharing the leader's listener keeps the follower on the same line; setListener
				// detaches that listener from the leader, so only the follower reports the line's
				// end.
				mShellCache.y(position.y).setListener(srcAnimation.lineListener).start();

				mShellCache = null;
				srcAnimation.hasLaunched = true;
			}

		}
	}

	// ---------------------------------以下皆属于初始化相关----------------------------------------------

	private void init(Context context) {

		setUpdateModel(1);

		for (int i = 0; i < kShellLineCount; ++i) {
			mLockers[i] = new AtomicBoolean(false);
			mAnimationListenerImpl[i] = new ShellAnimationListener();
		}
		mShells = new DanmuQueue();
		// The range starts as the screen width in pixels; onConfigurationChanged refreshes it
		// after rotation.
		mShellBuilder = new ShellBuilder(getResources().getDisplayMetrics().widthPixels);


		initBarrage();

	}

	// 横竖屏切换
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mShellBuilder != null) {
			mShellBuilder.setRange(getResources().getDisplayMetrics().widthPixels);
		}
		
	}

	@Override
	public void setLayoutParams(android.view.ViewGroup.LayoutParams params) {
		// The height is measured from a sample shell built from the text "A". For example, a
		// bitmap height of 60, a gap of 10, 8 lines and a top margin of 12 give (60+10)*8+12 =
		// 572. If no bitmap is produced, 45 px per line is used, and the height is left unchanged
		// while mShellBuilder is still null.
		if (params == null)
			throw new NullPointerException("Layout parameters cannot be null");

		if (mShellBuilder != null) {
			
			GunPowder gp = null;
			if(mAvatarMode){
				gp = new GunPowder(GunPowder.PRIORITY_LOW, "A", 4000, mPowerTextSize, -1,mAvatarMode,null);
			}else if(mGiftMode){
				gp = new GunPowder(GunPowder.PRIORITY_LOW, "A", 4000, mPowerTextSize, -1,mGiftMode,null,null);
			}else{
				gp = new GunPowder(GunPowder.PRIORITY_LOW, "A", 4000, mPowerTextSize, -1, (Vector) null);
			}
			
			ShellBuilder.Shell shell = mShellBuilder.gunPowderToShell(gp);
			if (shell != null && shell.mBitmap != null)
				params.height = (shell.mBitmap.getHeight() + mShellGap) * kShellLineCount + kTopMargin;
			else
				params.height = (45 + mShellGap) * kShellLineCount + kTopMargin;// 单位像素
		}
		super.setLayoutParams(params);
	}

	// 恢复到父类方法
	public void setBarrageViewLayoutParams(android.view.ViewGroup.LayoutParams params) {
		if (params == null)
			throw new NullPointerException("Layout parameters cannot be null");
		super.setLayoutParams(params);
	}

	// ---------------------------------以下皆属于动画控制调用部分----------------------------------------------

	// *************************礼物由动画帧控制其空间发射部分***************************

	private void fireReal() {
		
		// Each free line polls one item, so once the queue runs empty the remaining lines stay
		// free. Lines are locked by start, not here.
		for (int lineIdx = 0; lineIdx < mLockers.length; ++lineIdx) {
			int tmpLineIdx = lineIdx;
			if(mShellOrder==SHELL_ORDER_ASC ){
				tmpLineIdx = lineIdx;
			}else{
				tmpLineIdx = mLockers.length-lineIdx-1;
			}
			
			if (!mLockers[tmpLineIdx].get()) {

				GunPowder gp = mShells.poll();
				if (gp != null) {
					ShellBuilder.Shell shell = mShellBuilder.gunPowderToShell(gp);
					// An item whose shell has no bitmap has already been polled, so it is
					// discarded and the line stays free.
					if (shell.mBitmap != null) {
						ShellAnimation animation = createShellAnimation(shell,
								tmpLineIdx * (shell.mBitmap.getHeight() + mShellGap) + kTopMargin);
						if (animation != null)
							animation.setListener(mAnimationListenerImpl[tmpLineIdx]).start();
					}
				}
			}
		}

	}

	// y为KInValid(-1)时, 不设置y坐标
	private ShellAnimation createShellAnimation(ShellBuilder.Shell shell, float y) {
		if (shell.mBitmap == null)
			return null;

		ShellAnimation animation = (ShellAnimation) createAnimation(shell.mBitmap);
		
		if (animation == null)
			return null;

		animation.isMySelf = shell.mIsMySelf;
		// The shell starts just past the right edge and ends fully off the left edge, so the
		// distance travelled is range plus width.
		animation.x(mShellBuilder.getRange(), -shell.mBitmap.getWidth()).duration(shell.mDuration);
		// Passing KInValid leaves y to the caller, as frameDrew does when it places the cached
		// shell later.
		if (KInValid != y) {
			animation.y(y);
		}

		return animation;
	}

	private void resetLockers() {

		for (AtomicBoolean locker : mLockers) {
			locker.set(false);
		}
	}

	private void initBarrage() {

		int orientation = getResources().getConfiguration().orientation;
		

		fire();
	}

	public void onPubText(String publicText, int seconds) {
		mShells.offer(new GunPowder(GunPowder.PRIORITY_NORMAL, publicText, seconds));
		if (mOnOff.get()) {
			// When isThreadStopped reports true, all animations are ended and the lockers cleared,
			// so fireReal can refill every line; when switched off, the item just waits in the
			// queue.
			if (isThreadStopped()) {
				endAllAnimation();
				resetLockers();
			}
			fireReal();
		}
	}

	// 带头像
	public void onPubText(String publicText, int seconds, int uId, Bitmap bitmap) {
		mShells.offer(new GunPowder(GunPowder.PRIORITY_NORMAL, publicText, seconds, mPowerTextSize, uId, bitmap));
		if (mOnOff.get()) {
			if (isThreadStopped()) {
				endAllAnimation();
				resetLockers();
			}
			fireReal();
		}
	}

	public void onPubText(String publicText, int seconds, int uId, Bitmap bitmap, int type) {
		GunPowder g = new GunPowder(GunPowder.PRIORITY_NORMAL, publicText, seconds, mPowerTextSize, uId, bitmap);
		g.mType = type;
		mShells.offer(g);
		if (mOnOff.get()) {
			if (isThreadStopped()) {
				endAllAnimation();
				resetLockers();
			}
			fireReal();
		}
	}

	public void onPubText(String publicText, int duration, int uId, Bitmap bitmap, int type, boolean isMyself) {
		if (publicText == null)
			return;
		// A zero or negative duration falls back to 4000.
		int realDuration = duration <= 0 ? 4000 : duration;
		// Text with smileys is shortened by the rich-text engine. Other text longer than the
		// resource limit is cut and given "..."; with a limit of 20, a 25-character message
		// becomes 23 characters.
		if (RichTextEngine.getInstance().isContainSmile(publicText, ApplicationHolder.appContext)) {
			publicText = RichTextEngine.getInstance().replaceEmoticonWithLimited2(publicText, 20, 1);
		} else if (publicText.length() > getResources().getInteger(R.integer.shenqu_maxtextlength)) {
			publicText = publicText.substring(0, getResources().getInteger(R.integer.shenqu_maxtextlength)) + "...";
		}
		GunPowder g = new GunPowder(GunPowder.PRIORITY_NORMAL, publicText, realDuration, mPowerTextSize, uId, bitmap);
		g.mTextSize = 10.0f;
		g.mType = type;
		// Only the sender's own messages get high priority, the myself flag and their own color.
		if (isMyself) {
			g.mPriority = GunPowder.PRIORITY_HIGH;
			g.mIsMyself = isMyself;
			g.mColor = -30464;
		}
		mShells.offer(g);
		if (mOnOff.get()) {
			if (isThreadStopped()) {
				endAllAnimation();
				resetLockers();
			}
			fireReal();
		}
	}

	public void onPubText(String publicText, int seconds, int uId, Bitmap bitmap, Bitmap secondBitmap) {
		mShells.offer(new GunPowder(GunPowder.PRIORITY_NORMAL, publicText, seconds, mPowerTextSize, uId, bitmap,
				secondBitmap));
		if (mOnOff.get()) {
			if (isThreadStopped()) {
				endAllAnimation();
				resetLockers();
			}
			fireReal();
		}
	}

	public void onPubText(String publicText, int seconds, int uId, Vector<Bitmap> bitmaps) {
		mShells.offer(new GunPowder(GunPowder.PRIORITY_HIGH, publicText, seconds, mPowerTextSize, uId, bitmaps));
		if (mOnOff.get()) {
			if (isThreadStopped()) {
				endAllAnimation();
				resetLockers();
			}
			fireReal();
		}
	}

	public void onTextCommentToSend(String text, int time, boolean isMine, boolean isSpecial, String count) {
		if (text == null)
			return;
		// Integer division drops the remainder: a time of 45 gives 4000, and a time of 9 gives 0,
		// which falls back to 4000.
		int duration = time / 10 * 1000;
		if (duration <= 0) {
			duration = 4000;
		}
		if (RichTextEngine.getInstance().isContainSmile(text, ApplicationHolder.appContext)) {
			text = RichTextEngine.getInstance().replaceEmoticonWithLimited2(text, 20, 2);
		} else if (text.length() > getResources().getInteger(R.integer.shenqu_maxtextlength)) {
			text = text.substring(0, getResources().getInteger(R.integer.shenqu_maxtextlength)) + "...";
		}
		GunPowder g = new GunPowder(GunPowder.PRIORITY_NORMAL, text, duration);
		if (isSpecial) {
			g.mColor = -256;
		}
		// Checked after isSpecial, so the isMine color wins when both are set.
		if (isMine) {
			g.mColor = -30464;
		}
		if (count != null && count.length() > 0) {
			g.setCount(count);
		}
		mShells.offer(g);
		if (mOnOff.get()) {
			if (isThreadStopped()) {
				endAllAnimation();
				resetLockers();
			}
			fireReal();
		}
	}

	public void onTextAboutToSend(String text, int duration, boolean isSpecial) {
		if (text == null)
			return;
		if (RichTextEngine.getInstance().isContainSmile(text, getContext())) {
			text = RichTextEngine.getInstance().replaceEmoticonWithLimited2(text, 20, 2);
		} else if (text.length() > getResources().getInteger(R.integer.shenqu_maxtextlength)) {
			text = text.substring(0, getResources().getInteger(R.integer.shenqu_maxtextlength)) + "...";
		}
		// The duration is used as given, with no default for zero or negative values.
		GunPowder g = new GunPowder(GunPowder.PRIORITY_HIGH, text, duration);
		g.mColor = -65536;
		g.mIsMyself = true;
		if (isSpecial) {
			g.mColor = -30464;
		}
		mShells.offer(g);
		if (mOnOff.get()) {
			if (isThreadStopped()) {
				endAllAnimation();
				resetLockers();
			}
			fireReal();
		}
	}

	public void onBarrageSwitch(Boolean on) {
		if (on) {
			fire();
		} else {
			ceaseFire();
		}
	}

	public class ShellAnimation extends IconAnimation {

		/**
		 * Set on a leader once it has chained a follower in frameDrew.
		 */
		private boolean hasLaunched = false;
		private Boolean isMySelf = false;
		private String count = "";
		/**
		 * Remembers the line's listener, so frameDrew can hand it to a follower and start can find
		 * the line.
		 */
		private AnimationListener lineListener = null;
		private ShellAnimation(Bitmap bitmap) {
			super(bitmap);
		}

		@Override
		public IconAnimation setListener(AnimationListener listener) {
			lineListener = listener;
			// setTarget detaches the line's previous animation, so only the latest animation on a
			// line gets the end callback.
			IconAnimation iconAnimation=super.setListener(listener);
			if (listener instanceof ShellAnimationListener) {
				((ShellAnimationListener) listener).setTarget(iconAnimation);
			}
			return iconAnimation;
			
		}

		@Override
		public void start() {
			super.start();

			// Locks the line whose listener matches; an animation without one of the line
			// listeners locks nothing.
			for (int lineIdx = 0; lineIdx < mAnimationListenerImpl.length; ++lineIdx) {
				if (mAnimationListenerImpl[lineIdx] == lineListener)
					mLockers[lineIdx].set(true);
			}
		}

	}

	public class ShellAnimationListener implements AnimationListener {

		/**
		 * Held weakly; if the target has been collected, the end callback returns before touching
		 * the queue or the locker.
		 */
		private WeakReference<IconAnimation> target = null;

		public void setTarget(IconAnimation anim) {
			if (target != null) {
				IconAnimation animation = target.get();
				if (animation != null)
					animation.setListener(null);
			}

			target = new WeakReference<IconAnimation>(anim);
		}

		@Override
		public void onAnimationEnd(IconAnimation animation) {

			if (animation != null) {
				// The bitmap is recycled as soon as its animation ends, so it cannot be drawn
				// again.
				if (animation.bitmap != null && !animation.bitmap.isRecycled()) {
					animation.bitmap.recycle();
				}
			}

			IconAnimation ia = target.get();
			if (ia == null)
				return;

			// ShellAnimationListener does not override equals, so indexOf matches by identity and
			// yields this listener's line.
			int lineIndex = java.util.Arrays.asList(mAnimationListenerImpl).indexOf(this);

			GunPowder gp = mShells.poll();
			if (gp != null) {
				ShellBuilder.Shell shell = mShellBuilder.gunPowderToShell(gp);
				
				// The next item reuses the y of the animation that just ended, keeping it on the
				// same line; if nothing is queued or no animation can be built, the line is
				// unlocked.
				ShellAnimation anim = createShellAnimation(shell, ia.getY()[0]);
				if (anim != null)
					anim.setListener(mAnimationListenerImpl[lineIndex]).start();
				else
					mLockers[lineIndex].set(false);

			} else
				mLockers[lineIndex].set(false);

		}

	}

}

/*
 * Draws scrolling comment text ("shells") in horizontal lanes on top of an animated surface. Every
 * `onPubText`/`onText…` method turns its input into a `GunPowder` and queues it in `mShells`.
 * While `mOnOff` is on, `fireReal` takes one queued item for each free lane. Each shell is a
 * `ShellAnimation` that moves from the right edge to fully off the left edge. Starting a shell
 * sets its lane's `AtomicBoolean` lock, and the lane listener's `onAnimationEnd` either chains the
 * next queued shell into the same lane or clears the lock. `frameDrew` also lets a shell follow
 * closely behind another once the gap allows it.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.yy.mobile.ApplicationHolder;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.richtext.RichTextEngine;
import com.yy.mobile.util.DensityUtil2;

import java.lang.ref.WeakReference;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class BarrageView extends IconAnimationView {
    private static final String TAG = "BarrageView";

    /**
     * 4 dp converted to pixels once, when the class loads.
     */
    private static final int DEFAULT_TOP_MARGIN = DensityUtil2.dip2px(ApplicationHolder.application, 4);

    /**
     * Pixel gap that must open behind a shell's trailing edge before another shell may follow it
     * in the same lane.
     */
    private static final int KShellSpace = DensityUtil2.dip2px(ApplicationHolder.application, 10);

    /**
     * Length limit passed to `replaceEmoticonWithLimited2` when the text contains emoticons.
     */
    private static final int KMaxTextLength = 20;

    /**
     * Sentinel `top` for `createShellAnimation`, meaning leave y unset because the caller places
     * the shell later.
     */
    private static final float KInValid = -1;

    /**
     * Number of lanes. Both arrays below are sized from it when the field is initialised, so
     * changing it needs `setLines`.
     */
    private int kShellLineCount = 8;

    private int kTopMargin = DEFAULT_TOP_MARGIN;

    private int mPowerTextSize = 18;

    /**
     * Vertical pixel gap between lanes, used both for placing shells and for sizing the view's
     * height.
     */
    private int mShellGap;

    private boolean mAvatarMode = false;

    private boolean mGiftMode = false;

    private Context mContext;

    private DanmuQueue mShells = null;

    private ShellBuilder mShellBuilder = null;

    /**
     * One shell built ahead of time in `frameDrew`, kept until a lane or a follow-up slot takes
     * it.
     */
    private ShellAnimation mShellCache = null;

    public static final int SHELL_ORDER_ASC = 1;
    public static final int SHELL_ORDER_DESC = 2;

    /**
     * One listener and one lock per lane, indexed by lane. A lock is true while a shell started in
     * that lane is still moving.
     */
    private ShellAnimationListener[] mAnimationListenerImpl = new ShellAnimationListener[kShellLineCount];
    private AtomicBoolean[] mLockers = new AtomicBoolean[kShellLineCount];

    /**
     * Master switch. New items are always queued, but they are only launched while this is true.
     */
    private AtomicBoolean mOnOff = new AtomicBoolean(false);

    private int mShellOrder = SHELL_ORDER_ASC;

    public BarrageView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public void setCurruntDanmuType(ShellBuilder.DanmuType danmuType) {
        if (mShellBuilder != null) {
            mShellBuilder.setCurruntDanmuType(danmuType);
        }
    }

    /**
     * 设置弹幕行数
     *
     * @param cnt 行数
     */
    public void setLines(int cnt) {
        // The arrays are rebuilt empty, and `init` fills them. `init` also creates a new queue and
        // builder, so items already queued are dropped, and in landscape it starts firing again.
        kShellLineCount = cnt;

        // 根据最新的行数, 重置监听和行锁
        mAnimationListenerImpl = new ShellAnimationListener[kShellLineCount];
        mLockers = new AtomicBoolean[kShellLineCount];

        init(mContext);
    }

    /**
     * 设置字体大小
     *
     * @param size 字体大小(sp)
     */
    public void setPowerTextSize(int size) {
        mPowerTextSize = size;
    }

    /**
     * 设置弹幕间隙
     *
     * @param gap 弹幕间距(dp)
     */
    public void setShellGap(int gap) {
        // Converted from dp to px. It affects only shells placed later and heights computed by
        // later `setLayoutParams` calls.
        mShellGap = DensityUtil2.dip2px(getContext(), gap);
    }

    public void setShellOrder(int shellOrder) {
        // Any other value is ignored, so the order stays as it was.
        if (shellOrder != SHELL_ORDER_ASC && shellOrder != SHELL_ORDER_DESC) {
            return;
        }

        mShellOrder = shellOrder;
    }

    /**
     * 设置顶部边界(dp)
     *
     * @param margin 顶边界(dp)
     */
    public void setTopMargin(int margin) {
        // Like the gap, this must be set before `setLayoutParams` for the height to include it.
        kTopMargin = DensityUtil2.dip2px(getContext(), margin);
    }

    public void setAvatarMode(boolean avatarMode) {
        mAvatarMode = avatarMode;
    }

    public void setGiftMode(boolean giftMode) {
        mGiftMode = giftMode;
    }

    public void clear() {
        if (mShells != null) {
            mShells.clear();
        }
    }

    public void fire() {
        // `ceaseFire` runs first so that old animations end and every lane is unlocked before one
        // shell per free lane is launched.
        ceaseFire();
        mOnOff.set(true);
        fireReal();
    }

    public void ceaseFire() {
        mOnOff.set(false);
        endAllAnimation();
        resetLockers();
    }

    @Override
    public Animation createAnimation(Bitmap bitmap) {
        return new ShellAnimation(bitmap);
    }

    @Override
    protected void frameDrew(final Animation animation, final Point point) {
        if (!(animation instanceof ShellAnimation)) {
            return;
        }

        ShellAnimation shellAnimation = (ShellAnimation) animation;
        if (shellAnimation == null || shellAnimation.bitmap == null) {
            return;
        }

        // Waits until the trailing edge plus `KShellSpace` is left of the right edge. With range
        // 1080, width 120 and space 30, this returns while x >= 930.
        if (mShellBuilder.getRange() - shellAnimation.bitmap.getWidth() <= point.x + KShellSpace) {
            return;
        }

        // Each shell lets at most one follower start directly behind it.
        if (shellAnimation.launched) {
            return;
        }

        // Fills the cache from the queue only when it is empty, so a built shell is never thrown
        // away.
        if (mShellCache == null) {
            GunPowder powder = mShells.poll();
            if (powder != null) {
                mShellCache = createShellAnimation(mShellBuilder.gunPowderToShell(powder), KInValid);
            }
        }

        if (mShellCache == null) {
            return;
        }

        // make sure no shell overlapped
        for (int i = 0; i < mLockers.length; i++) {
            int index = i;

            if (mShellOrder != SHELL_ORDER_ASC) {
                index = mLockers.length - i - 1;
            }

            if (!mLockers[index].get()) {
                int height = mShellCache.bitmap.getHeight();
                // In spite of its name, `left` is the lane's y: `index * (height + gap) +
                // topMargin`. For example, with index 2, height 45, gap 6 and margin 12, y = 114.
                int left =  index * (height + mShellGap) + kTopMargin;
                mShellCache.y(left).setListener(mAnimationListenerImpl[index]).start();
                mShellCache = null;
                return;
            }
        }

        // 所有行都被占用时, 若当前弹幕能在缓存弹幕追上前离开, 则在同一行发射
        if ((shellAnimation.duration * 1.0f * (shellAnimation.frameCount - shellAnimation.frameIndex) / shellAnimation
                .frameCount) <
                ((mShellCache.duration * 1.0f * (mShellBuilder.getRange() - KShellSpace)) /
                        (mShellBuilder.getRange() + mShellCache.bitmap.getWidth()))) {
            // Worked case: the current shell lasts 4000 ms over 100 frames and is at frame 60, so
            // 1600 ms are left. The cache is 4000 ms with range 1080, width 120 and KShellSpace
            // 30, so it needs 4000 * 1050 / 1200 = 3500 ms. 1600 < 3500, so it is launched. The
            // lane is the one the current shell was started in.
            int yCur = (int) (point.y + 0.5);
            int h = shellAnimation.bitmap.getHeight();
            // The recorded lane is used when known. Otherwise the lane is derived from the y
            // position.
            int lineIdx = shellAnimation.lane >= 0 ? shellAnimation.lane : shellLineIndex(yCur, h);
            mShellCache.y(point.y).setListener(mAnimationListenerImpl[lineIdx]).start();
            mShellCache = null;
            // Marks that this shell already has a follower. The follower's own start locks the
            // lane again.
            shellAnimation.launched = true;
        }
    }

    private void init(Context context) {
        // The loop fills every slot of the arrays, so each lane has a lock and a listener before
        // any shell runs.
        setZOrderOnTop(true);
        setUpdateModel(1);

        for (int i = 0; i < kShellLineCount; i++) {
            mLockers[i] = new AtomicBoolean(false);
            mAnimationListenerImpl[i] = new ShellAnimationListener();
        }

        mShells = new DanmuQueue();
        // Shells travel across the full screen width in pixels, not the view's own width.
        mShellBuilder = new ShellBuilder(getResources().getDisplayMetrics().widthPixels);
        initBarrage();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mShellBuilder != null) {
            // After rotation, later shells use the new screen width. Firing does not start or stop
            // here.
            mShellBuilder.setRange(getResources().getDisplayMetrics().widthPixels);
        }
    }

    public void setBarrageViewLayoutParams(ViewGroup.LayoutParams params) {
        // Applies the parameters without the height calculation done in `setLayoutParams`.
        if (params == null) {
            throw new NullPointerException("Layout parameters cannot be null");
        }
        super.setLayoutParams(params);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (params == null) {
            throw new NullPointerException("Layout parameters cannot be null");
        }
        // Before `init` has run, `mShellBuilder` is null, so the parameters pass through
        // unchanged.
        if (mShellBuilder != null) {
            // 用一条样例弹幕测量行高, 计算视图高度
            GunPowder powder;
            // Avatar mode takes priority over gift mode when both are set.
            if (mAvatarMode) {
                powder = new GunPowder(GunPowder.PRIORITY_LOW, "A", 4000, mPowerTextSize, Color.WHITE, mAvatarMode,
                        null);
            } else if (mGiftMode) {
                powder = new GunPowder(GunPowder.PRIORITY_LOW, "A", 4000, mPowerTextSize, Color.WHITE, mGiftMode,
                        null, null);
            } else {
                powder = new GunPowder(GunPowder.PRIORITY_LOW, "A", 4000, mPowerTextSize, Color.WHITE,
                        (Vector<Bitmap>) null);
            }
            ShellBuilder.Shell shell = mShellBuilder.gunPowderToShell(powder);
            if (shell != null && shell.mBitmap != null) {
                // For example, a bitmap height of 45, gap 6, 8 lanes and margin 12 give (45 + 6) *
                // 8 + 12 = 420 px.
                params.height = (shell.mBitmap.getHeight() + mShellGap) * kShellLineCount + kTopMargin;
            } else {
                // A 45 px lane height is used when the sample shell cannot be drawn.
                params.height = (45 + mShellGap) * kShellLineCount + kTopMargin;
            }

        }

        super.setLayoutParams(params);
    }

    private int shellLineIndex(int y, int height) {
        // Inverse of the lane placement formula. With y 114, margin 12, height 45 and gap 6, the
        // result is 102 / 51 = 2.
        return (y - kTopMargin) / (height + mShellGap);
    }

    private void fireReal() {
        // Each free lane gets at most one shell per call. The lock is set by `start()`, not here.
        for (int i = 0; i < mLockers.length; i++) {
            int index = i;

            if (mShellOrder != SHELL_ORDER_ASC) {
                index = mLockers.length - i - 1;
            }

            if (!mLockers[index].get()) {
                GunPowder powder = mShells.poll();
                if (powder == null) {
                    continue;
                }

                ShellBuilder.Shell shell = mShellBuilder.gunPowderToShell(powder);
                // The queued item has already been taken, so a shell without a bitmap is dropped.
                if (shell.mBitmap == null) {
                    continue;
                }

                int h = shell.mBitmap.getHeight();
                ShellAnimation animation = createShellAnimation(shell, (h + mShellGap) * index + kTopMargin);

                if (animation != null) {
                    animation.setListener(mAnimationListenerImpl[index]).start();
                }
            }
        }
    }

    private ShellAnimation createShellAnimation(ShellBuilder.Shell shell, float top) {

        if (shell.mBitmap == null) {
            return null;
        }

        ShellAnimation animation = (ShellAnimation) createAnimation(shell.mBitmap);
        if (animation == null) {
            return null;
        }

        animation.isMyself = shell.mIsMySelf;


        // Starting at x = range and ending at -width keeps the shell fully off screen at both ends
        // of its run.
        animation.x(mShellBuilder.getRange(), -shell.mBitmap.getWidth()).duration(shell.mDuration);
        if (KInValid != top) {
            animation.y(top);
        }

        return animation;
    }

    private void resetLockers() {
        for (AtomicBoolean mLocker : mLockers) {
            mLocker.set(false);
        }
    }

    /**
     * 横屏时自动开启弹幕.
     */
    private void initBarrage() {
        if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
            fire();
        }
    }

    public void onPubText(String text, int duration) {
        // The item is always queued. It is launched only if firing is on.
        mShells.offer(new GunPowder(GunPowder.PRIORITY_NORMAL, text, duration));

        if (mOnOff.get()) {
            // When the drawing thread has stopped, no end callbacks will clear the locks. So
            // animations are ended and the lanes are unlocked before launching.
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();
            }

            fireReal();
        }
    }

    public void onPubText(String text, int duration, int color, Bitmap bitmap) {
        mShells.offer(new GunPowder(GunPowder.PRIORITY_NORMAL, text, duration, mPowerTextSize, color, bitmap));

        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();
            }

            fireReal();
        }
    }

    public void onPubText(String text, int duration, int color, Bitmap bitmap, int type, boolean myself) {
        if (text == null) {
            return;
        }
        // A duration of zero or less falls back to 4000 ms.
        if (duration <= 0) {
            duration = 4 * 1000;
        }

        // Emoticon text is shortened by the rich-text engine. Plain text is cut to the resource
        // limit and gets "..." appended.
        if (RichTextEngine.getInstance().isContainSmile(text, ApplicationHolder.application)) {
            text = RichTextEngine.getInstance().replaceEmoticonWithLimited2(text, KMaxTextLength, 1);
        } else if (text.length() > getResources().getInteger(R.integer.shenqu_maxtextlength)) {
            text = text.substring(0, getResources().getInteger(R.integer.shenqu_maxtextlength)) + "...";
        }
        GunPowder gunPowder;
        gunPowder = new GunPowder(GunPowder.PRIORITY_NORMAL, text, duration, mPowerTextSize, color, bitmap);
        gunPowder.mTextSize = 10.0f;
        gunPowder.mType = type;

        // The user's own shell jumps ahead in the queue with high priority and is drawn orange.
        if (myself) {
            gunPowder.priority = GunPowder.PRIORITY_HIGH;
            gunPowder.mIsMyself = myself;
            gunPowder.mColor = 0xffff8900;
        }
        mShells.offer(gunPowder);

        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();
            }

            fireReal();
        }
    }

    public void onPubText(String text, int duration, int color, Bitmap bitmap, int type) {
        GunPowder gunPowder;
        gunPowder = new GunPowder(GunPowder.PRIORITY_NORMAL, text, duration, mPowerTextSize, color, bitmap);
        gunPowder.mType = type;

        mShells.offer(gunPowder);

        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();
            }

            fireReal();
        }
    }

    public void onPubText(String prefix, int duration, int color, Bitmap midfix, Bitmap suffix) {
        mShells.offer(new GunPowder(GunPowder.PRIORITY_NORMAL, prefix, duration, mPowerTextSize, color, midfix,
                suffix));

        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();
            }

            fireReal();
        }
    }

    public void onPubText(String text, int duration, int color, Vector<Bitmap> bitmaps) {
        // Shells carrying several bitmaps are queued with high priority.
        mShells.offer(new GunPowder(GunPowder.PRIORITY_HIGH, text, duration, mPowerTextSize, color, bitmaps));

        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();
            }

            fireReal();
        }
    }

    public void onTextCommentToSend(String text, int duration, boolean isMe, boolean isHighlight, String countText) {
        if (text == null) {
            return;
        }

        // The integer division drops the last digit before converting. For example, 45 becomes 4 *
        // 1000 = 4000, and 9 becomes 0, which then falls back to 4000.
        duration = duration / 10 * 1000;

        if (duration <= 0) {
            duration = 4 * 1000;
        }

        if (RichTextEngine.getInstance().isContainSmile(text, ApplicationHolder.application)) {
            text = RichTextEngine.getInstance().replaceEmoticonWithLimited2(text, KMaxTextLength, 2);
        } else if (text.length() > getResources().getInteger(R.integer.shenqu_maxtextlength)) {
            text = text.substring(0, getResources().getInteger(R.integer.shenqu_maxtextlength)) + "...";
        }

        GunPowder gunPowder = new GunPowder(GunPowder.PRIORITY_NORMAL, text, duration);
        if (isHighlight) {
            gunPowder.mColor = 0xffffff00;
        }

        // This runs after the highlight check, so orange wins over yellow when both flags are set.
        if (isMe) {
            gunPowder.mColor = 0xffff8900;
        }

        if (countText != null && countText.length() > 0) {
            gunPowder.setCount(countText);
        }

        mShells.offer(gunPowder);

        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();
            }

            fireReal();
        }
    }

    public void onTextAboutToSend(final String text, int duration, boolean isMyRequest) {
        if (text == null) {
            return;
        }
        String temText = text;
        if (RichTextEngine.getInstance().isContainSmile(text, getContext())) {
            temText = RichTextEngine.getInstance().replaceEmoticonWithLimited2(text, KMaxTextLength, 2);
        } else if (temText.length() > getResources().getInteger(R.integer.shenqu_maxtextlength)) {
            temText = temText.substring(0, getResources().getInteger(R.integer.shenqu_maxtextlength)) + "...";
        }
        // Pending text is queued with high priority and drawn red, or orange for the user's own
        // request. Unlike the other entry points, a non-positive duration is passed through as it
        // is.
        GunPowder gunPowder = new GunPowder(GunPowder.PRIORITY_HIGH, temText, duration);
        gunPowder.mColor = 0xffff0000;
        gunPowder.mIsMyself = true;

        if (isMyRequest) {
            gunPowder.mColor = 0xffff8900;
        }

        mShells.offer(gunPowder);

        if (mOnOff.get()) {
            if (isThreadStopped()) {
                endAllAnimation();
                resetLockers();
            }

            fireReal();
        }
    }

    public void onBarrageSwitch(Boolean switchIsOpen) {
        if (switchIsOpen) {
            fire();
        } else {
            ceaseFire();
        }
    }

    public class ShellAnimation extends Animation {
        /**
         * `launched` allows one follower per shell. `lane` is -1 until `setListener` binds the
         * shell to a lane's listener.
         */
        private boolean launched = false;
        private int lane = -1;
        private Boolean isMyself = false;
        private String countText = "";

        private ShellAnimation(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public Animation setListener(AnimationListener listener) {
            // The listener's target is set to this animation, and the lane is found by matching
            // the listener object against the per-lane array.
            Animation ani = super.setListener(listener);
            if (listener instanceof ShellAnimationListener) {
                ((ShellAnimationListener) listener).setTarget(ani);
                for (int i = 0; i < mAnimationListenerImpl.length; i++) {
                    if (mAnimationListenerImpl[i] == listener) {
                        lane = i;
                    }
                }
            }
            return ani;
        }

        @Override
        public void start() {
            // The lane to lock comes from the lane listener, or from y when no lane listener is set.
            super.start();
            int yCur = (int) (getY()[0] + 0.5); // because getY()[0] return a float, so this is not accurate.
            int h = bitmap.getHeight();
            int lineIdx = lane >= 0 ? lane : shellLineIndex(yCur, h);
            // The lane is locked only after `super.start()` has run.
            mLockers[lineIdx].set(true);
        }

    }

    /**
     * ShellAnimation listener. 弹幕结束后在同一行接续发射下一条, 没有弹幕时释放该行.
     */
    public class ShellAnimationListener implements AnimationListener {

        /**
         * Held weakly. It is re-pointed each time an animation in this lane takes the listener.
         */
        private WeakReference<Animation> target = null;

        public void setTarget(Animation target) {
            // Detaches the previous animation, so only the newest shell in the lane reports its
            // end here.
            if (this.target != null) {
                Animation ani = this.target.get();
                if (ani != null) {
                    ani.setListener(null);
                }
            }
            this.target = new WeakReference<Animation>(target);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The finished shell's bitmap is recycled first, since it is no longer drawn.
            if (animation != null && animation.bitmap != null && !animation.bitmap.isRecycled()) {
                animation.bitmap.recycle();
            }

            Animation ani = target.get();
            // If the target has been collected, the lane's lock is left as it is.
            if (null == ani) {
                return;
            }

            int y = (int) (ani.getY()[0] + 0.5);
            int h = ani.bitmap.getHeight();
            int lineIdx = (ani instanceof ShellAnimation && ((ShellAnimation) ani).lane >= 0)
                    ? ((ShellAnimation) ani).lane : shellLineIndex(y, h);

            GunPowder powder = mShells.poll();
            if (powder != null) {
                ShellBuilder.Shell shell = mShellBuilder.gunPowderToShell(powder);
                // The next queued shell reuses the ending shell's y, so it stays in the same lane
                // and the lane stays locked.
                ShellAnimation animationInLoop = createShellAnimation(shell, ani.getY()[0]);
                if (animationInLoop != null) {
                    animationInLoop.setListener(mAnimationListenerImpl[lineIdx]).start();
                } else {
                    mLockers[lineIdx].set(false);
                }
            } else {
                // The queue is empty, so the lane is released for `fireReal` or `frameDrew`.
                mLockers[lineIdx].set(false);
            }

        }
    }

}

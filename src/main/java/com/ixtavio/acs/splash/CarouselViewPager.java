/*
 * A ViewPager that loops through a fixed list of page views and can move forward by itself every
 * AUTO_PLAY_INTERVAL ms. At construction its private scroller is replaced by reflection with
 * FixedDurationScroller, so page moves take a fixed time and a finger release a shorter one.
 * setViews installs the looping adapter and the page-change listener, and each selection both
 * restarts the auto-play timer and passes the position to OnPageSelectListener. The handler and
 * the autoPlaying flag link auto play to selection.
 */
package com.ixtavio.acs.splash;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixtavio.acs.util.AcsLog;

import java.lang.reflect.Field;
import java.util.List;

public class CarouselViewPager extends ViewPager {

    private static final String TAG = CarouselAdView.class.getSimpleName();
    private GestureDetector gestureDetector;
    private Context context = null;
    private OnPageSelectListener onPageSelectListener = null;
    private FixedDurationScroller scroller = null;
    private boolean autoPlaying = false;
    private int currentPos = 0;
    private List<String> pIds = null;
    public static final long AUTO_PLAY_INTERVAL = 5000;

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public CarouselViewPager(Context context) {
        super(context);
        initScroller(context);
    }

    private void initScroller(Context context) {
        this.context = context;

        try {

            // If a field lookup fails, the error is only logged, scroller stays null, the pager
            // keeps its default timing and onTouchEvent skips its duration change.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller = new FixedDurationScroller(CarouselViewPager.this.context, null);
            mScroller.set(CarouselViewPager.this, scroller);
        } catch (NoClassDefFoundError e) {
            AcsLog.w(TAG, "NoClassDefFoundError", e);
        } catch (Exception e) {
            AcsLog.w(TAG, "Exception", e);
        }
    }

    private class ViewListAdapter extends PagerAdapter {

        List<View> views;

        public ViewListAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // More than one view reports Integer.MAX_VALUE pages, so swiping and auto play keep
            // moving forward while positions map back to views by modulo; a single view gives one
            // page.
            return views.size() > 1 ? Integer.MAX_VALUE : 1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (views.size() <= 0) {
                return null;
            }
            // The same View serves every position with the same remainder, so adding one that
            // already has a parent can throw; that is ignored and the view is still returned for
            // the position.
            try {
                ((ViewPager) container).addView(views.get(position % views.size()), 0);
            } catch (Exception e) {
            }
            return views.get(position % views.size());
        }
    }

    private class PageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            // Any selection, by swipe or by auto play, cancels the pending advance and schedules
            // the next one a full interval later, which keeps the auto-play chain going.
            if (autoPlaying && autoPlayHandler != null) {
                //remove callback then,再次开启新的移动用于下次自动移动
                autoPlayHandler.removeCallbacksAndMessages(null);
                autoPlayHandler.sendEmptyMessageDelayed(0, getAutoPlayDuration());
            }

            // 通知切换后的页面位置
            if (onPageSelectListener != null) {
                onPageSelectListener.onPageSelect(pos);
            }
        }
    }

    public void setPageTransformer(final int parallaxAdCtrlId) {
        // Below API 11 no transformer is set, so those devices get no parallax.
        if (Build.VERSION.SDK_INT < 11)
            return;
        setPageTransformer(true, new ParallaxPageTransformer(parallaxAdCtrlId));
    }

    private class ParallaxPageTransformer implements PageTransformer {
        private float mParallaxFactor = 0.525f;
        private int adCtrlId;

        public ParallaxPageTransformer(int adCtrlId) {
            this.adCtrlId = adCtrlId;
        }

        public void setParallaxFactor(float pf) {
            mParallaxFactor = pf;
        }

        @Override
        public void transformPage(View view, float position) {
            if (adCtrlId <= 0)
                return;
            View ll = (View) view.findViewById(adCtrlId);
            if (ll == null)
                return;

            // position is the page's offset from the centre: pages from -1 to 0 are reset, and a
            // page coming in from the right has its image moved left by position × width × factor,
            // so width 1000 px at 0.5 gives -262.5 px.
            if (position < -1) {
            } else if (position <= 0) {
                ll.setTranslationX(0);
            } else if (position <= 1) {
                float iOffset = -(position * ll.getWidth() * mParallaxFactor);
                ll.setTranslationX(iOffset);
            }
        }
    }

    private long getAutoPlayDuration() {
        return AUTO_PLAY_INTERVAL;
    }

    /**
     * A second call while playing does nothing; the first advance comes one interval later, after
     * which onPageSelected keeps rescheduling.
     */
    public void startAutoPlay() {
        if (autoPlaying) {
            return;
        }
        autoPlaying = true;
        autoPlayHandler.removeCallbacksAndMessages(null);
        autoPlayHandler.sendEmptyMessageDelayed(0, getAutoPlayDuration());
    }

    public void dispatchGesture(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
    }

    public void stopAutoPlay() {
        //must put it on mainlooper
        autoPlayHandler.removeCallbacksAndMessages(null);
        autoPlaying = false;
    }

    /**
     * Handler() takes the looper of the thread that builds the pager, so building it on the main
     * thread keeps page moves there.
     */
    Handler autoPlayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //must put it on mainlooper
            autoPlayHandler.removeCallbacksAndMessages(null);
            // The flag check drops a message that arrives after a stop; a smooth setCurrentItem
            // then leads to onPageSelected, which queues the next message.
            if (autoPlaying) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A detector set through setGestureDetector sees each touch first, while the pager still
        // handles every event itself.
        if (getChildCount() > 0) {
            dispatchGesture(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getCurrentPos() {
        return currentPos;
    }

    private static class FixedDurationScroller extends Scroller {
        private int duration = 1300;

        public FixedDurationScroller(Context context) {
            super(context);
        }

        public FixedDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // A stored duration of 0 falls back to the requested one; otherwise every scroll,
            // including ViewPager's own settle animations, uses the stored value, 1300 ms by
            // default.
            super.startScroll(startX, startY, dx, dy, this.duration == 0 ? duration : this.duration);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //easing
        int action = MotionEventCompat.getActionMasked(ev);
        //easing
        switch (action) {
            case MotionEvent.ACTION_UP:
                if (null != scroller) {
                    final int duration = scroller.getDuration();
                    // On finger release the settle scroll started by super.onTouchEvent takes 700
                    // ms; the posted runnable restores the previous duration afterwards, so later
                    // auto-play moves take 1300 ms again.
                    scroller.setDuration(700);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            scroller.setDuration(duration);
                        }
                    });
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setGestureDetector(GestureDetector detector) {
        gestureDetector = detector;
    }

    public static interface OnPageSelectListener {
        public void onPageSelect(int pos);
    }

    public void setOnPageSelect(OnPageSelectListener listener) {
        onPageSelectListener = listener;
    }

    public void setPIdList(List<String> pIds) {
        this.pIds = pIds;
    }

    /**
     * The listener set here feeds both auto play and OnPageSelectListener, so auto play relies on
     * setViews having been called.
     */
    public void setViews(List<View> pageViews) {
        this.setAdapter(new ViewListAdapter(pageViews));
        this.setOnPageChangeListener(new PageChangeListener());
        this.setCurrentItem(0);
    }
}

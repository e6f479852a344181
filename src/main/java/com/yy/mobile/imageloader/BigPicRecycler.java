/*
 * Frees large bitmaps held by RecycleImageViews of activities that stay stopped, and asks for them
 * back when the activity resumes. init registers activity lifecycle callbacks only below API 24. A
 * stop posts a delayed main-thread task and keeps it in pendingActivityTasks, so a resume or
 * destroy within the five-second delay can cancel it. The task walks the decor view tree and hands
 * each non-GIF image whose bitmap reaches the size limit to the BigPicRecycleListener, tagging the
 * view. A resume walks the tree again and asks the listener to recover tagged views whose drawable
 * is now null.
 */
package com.yy.mobile.imageloader;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.framework.R;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor.ArgRunnable;

import java.util.ArrayList;

/**
 * 大图自动内存回收类
 */
public class BigPicRecycler {

    /**
     * Set only by init below API 24. While it is null, recycleBigPicIfNeed(ImageView) returns
     * before tagging anything, and recovery calls nothing.
     */
    private static BigPicRecycleListener recycleListener;

    /**
     * Written by updateParams and read by the walks; volatile so a write from another thread is
     * seen by later walks.
     */
    private static volatile boolean recycleEnabled = true;
    /**
     * Multiplies the base size limit, e.g. 5 × 77,760 = 388,800 when the full-image precision is
     * small.
     */
    private static volatile int recycleThreshold = 5;

    /**
     * Delayed recycle tasks that have not run yet, each carrying its Activity as arg. A task
     * removes itself when it runs, and a resume or destroy removes and cancels it first.
     */
    private static final ArrayList<ArgRunnable> pendingActivityTasks = new ArrayList<>(12);

    public static void init(Application application, BigPicRecycleListener listener) {
        if (Build.VERSION.SDK_INT < 24) {
            recycleListener = listener;
            YYActivityManager.INSTANCE.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Cancels the pending recycle so the delayed task never walks a destroyed
                    // activity's views; only the first task whose arg is this activity is removed.
                    ArgRunnable tmp = null;
                    for (ArgRunnable runnable : pendingActivityTasks) {
                        if (runnable.getArg() == activity) {
                            tmp = runnable;
                            break;
                        }
                    }
                    if (tmp != null) {
                        YYTaskExecutor.removeRunnableFromMainThread(tmp);
                        pendingActivityTasks.remove(tmp);
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // A resume within the five-second window cancels the recycle, so briefly
                    // leaving an activity does not free its images.
                    ArgRunnable tmp = null;
                    for (ArgRunnable runnable : pendingActivityTasks) {
                        if (runnable.getArg() == activity) {
                            tmp = runnable;
                            break;
                        }
                    }
                    if (tmp != null) {
                        YYTaskExecutor.removeRunnableFromMainThread(tmp);
                        pendingActivityTasks.remove(tmp);
                    }
                    // Runs even when nothing was cancelled, so images freed by a task that already
                    // ran are restored.
                    recoveryBigPicIfNeed(activity);
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // The activity is stored as the runnable's arg so that destroy and resume can
                    // find this task by comparing args.
                    ArgRunnable runnable = new ArgRunnable() {
                        @Override
                        public void run() {
                            if (getArg() != null && getArg() instanceof Activity) {
                                recycleBigPicIfNeed((Activity) getArg());
                            }
                            pendingActivityTasks.remove(this);
                        }
                    };
                    runnable.setArg(activity);
                    pendingActivityTasks.add(runnable);
                    // The delay is 5 × DateUtils.SECOND_IN_MILLIS = 5000 ms.
                    YYTaskExecutor.postToMainThread(runnable, 5 * DateUtils.SECOND_IN_MILLIS);
                }
            });
        }
    }

    /**
     * Affects only later walks. Disabling does not stop recovery of an activity already recycled,
     * because recoveryBigPicIfNeed(Activity) also checks the decor tag.
     */
    public static void updateParams(boolean enable, int threshold) {
        recycleEnabled = enable;
        recycleThreshold = threshold;
    }

    private static void recycleBigPicIfNeed(Activity activity) {
        if (!recycleEnabled) {
            return;
        }
        if (activity != null) {
            if (BasicConfig.getInstance().isDebuggable() && ImageLoader2.debugEnabled && MLog.isLogLevelAboveDebug()) {
                MLog.debug("BigPicRecycler", "recycleBigPic activity:" + activity.toString());
            }
            View rootView = activity.getWindow().getDecorView();
            if (rootView instanceof ViewGroup) {
                ViewGroup root = (ViewGroup) rootView;
                recycleBigPicIfNeed(root);
                // The decor is tagged even if no image passed the limit, which lets recovery run
                // on resume even after recycling has been disabled.
                rootView.setTag(R.id.yy_bigpic_recycled, true);
            }
        }
    }

    private static void recoveryBigPicIfNeed(Activity activity) {
        if (activity == null) {
            return;
        }

        View rootView = activity.getWindow().getDecorView();
        if (rootView instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) rootView;
            boolean tagRecycled = false;
            if (rootView.getTag(R.id.yy_bigpic_recycled) instanceof Boolean) {
                tagRecycled = (boolean) rootView.getTag(R.id.yy_bigpic_recycled);
            }
            // Recovery runs when the decor was recycled or recycling is on; with recycling off and
            // no earlier recycle, this activity is skipped.
            if (tagRecycled || recycleEnabled) {
                if (BasicConfig.getInstance().isDebuggable() && ImageLoader2.debugEnabled && MLog.isLogLevelAboveDebug()) {
                    MLog.debug("BigPicRecycler", "recovery:" + activity.toString());
                }
                recoveryBigPicIfNeed(root);
                rootView.setTag(R.id.yy_bigpic_recycled, false);
            }
        }
    }

    /**
     * Depth-first walk: nested ViewGroups recurse, leaf ImageViews are checked, and other views
     * are ignored.
     */
    private static void recycleBigPicIfNeed(ViewGroup root) {
        int count = root.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = root.getChildAt(i);
            if (child == null) {
                continue;
            }
            if (child instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) child;
                recycleBigPicIfNeed(vg);
            } else if (child instanceof ImageView) {
                ImageView imageView = (ImageView) child;
                recycleBigPicIfNeed(imageView);
            }
        }
    }

    private static void recycleBigPicIfNeed(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (!(imageView instanceof RecycleImageView)) {
            return;
        }
        RecycleImageView croImageView = (RecycleImageView) imageView;
        Drawable drawable = croImageView.getImageDrawableInner();
        // Animated GifDrawables are never recycled.
        if (drawable == null || drawable instanceof GifDrawable) {
            return;
        }
        Bitmap bitmap = ImageLoader2.getBitmapFromCustomDrawable(drawable);
        // The limit is 10% of the full-image precision area, with 800 × 972 = 777,600 as a floor
        // for the area. For example, 1080 × 1920 = 2,073,600 gives 207,360, and with threshold 5 a
        // bitmap size of at least 1,036,800 is recycled. Any area below the floor gives 77,760.
        float maxSize = ImageConfigs.fullImageConfig().getImagePrecision().getWidth() * ImageConfigs.fullImageConfig().getImagePrecision().getHeight();
        if (maxSize < 800.0f * 972.0f) {
            maxSize = (float) ((800.0f * 972.0f) * 0.1);
        } else {
            maxSize = maxSize * 0.1f;
        }
        if (BitmapUtils.getBitmapSize(bitmap) >= maxSize * recycleThreshold) {
            // Only a listener that reports success gets the view tagged; on a false return the
            // view stays untagged, so recovery leaves it alone.
            if (recycleListener == null || !recycleListener.recycle(croImageView)) {
                return;
            }
            croImageView.setTag(R.id.yy_bigpic_recycled, true);
            MLog.info("BigPicRecycler", "recycle imageView:" + croImageView.toString());
        }
    }

    private static void recoveryBigPicIfNeed(ViewGroup root) {
        int count = root.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = root.getChildAt(i);
            if (child == null) {
                continue;
            }
            if (child instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) child;
                recoveryBigPicIfNeed(vg);
            } else if (child instanceof ImageView) {
                ImageView imageView = (ImageView) child;
                recoveryBigPicIfNeed(imageView);
            }
        }
    }

    private static void recoveryBigPicIfNeed(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (!(imageView instanceof RecycleImageView)) {
            return;
        }
        RecycleImageView croImageView = (RecycleImageView) imageView;
        Drawable drawable = croImageView.getImageDrawableInner();
        // A view that still holds a drawable counts as not recycled, whatever its tag says.
        if (drawable == null) {
            boolean tagRecycled = false;
            if (croImageView.getTag(R.id.yy_bigpic_recycled) instanceof Boolean) {
                tagRecycled = (boolean) croImageView.getTag(R.id.yy_bigpic_recycled);
            }
            if (tagRecycled) {
                if (recycleListener != null) {
                    recycleListener.recovery(croImageView);
                    // The tag is cleared whatever recovery returns, so each recycled view is
                    // offered for recovery once.
                    imageView.setTag(R.id.yy_bigpic_recycled, false);
                    MLog.info("BigPicRecycler", "recovery imageView:" + croImageView.toString());
                }
            }
        }
    }
}

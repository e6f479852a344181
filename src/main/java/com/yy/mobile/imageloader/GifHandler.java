/*
 * Pauses GIF animations in RecycleImageViews whose fragment is hidden, paused or unselected, and
 * resumes them when the fragment comes back. Pausing takes two steps. stopGif only marks the
 * fragment's root view with yy_gif_auto_pause_id. Below API 24, the GIF itself is hidden when it
 * next invalidates and needPauseGif finds a marked ancestor; it is then marked with
 * yy_gif_set_visible. restartGif clears the root marks and makes each marked GIF visible again,
 * and onDraw and invalidateDrawable also restart a marked GIF once nothing pauses it. init
 * installs a BaseFragment listener that forwards every event to the listener installed before it.
 */
package com.yy.mobile.imageloader;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.framework.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.widget.BaseFragment;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;

import java.lang.ref.WeakReference;

public class GifHandler {
    private static final String TAG = "GifHandler";
    private static BigPicRecycleListener recycleListener;
    /**
     * The listener init installs into BaseFragment; each of its methods checks the forwarding
     * target against itself before calling it.
     */
    private static BaseFragment.LifeCycleListener fragmentListener;
    /**
     * The previously installed fragment listener is kept strongly reachable and every event is
     * forwarded to it.
     */
    private static WeakReference<BaseFragment.LifeCycleListener> oldFragmentListenerRef;
    private static BaseFragment.LifeCycleListener oldFragmentListener;

    public static void init(Application application, BigPicRecycleListener listener) {
        GifHandler.recycleListener = listener;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            YYActivityManager.INSTANCE.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    restartGif(activity);
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    stopGif(activity);
                }
            });
        }

        // Captures whatever listener BaseFragment already has before it is replaced, so that
        // listener keeps getting events through the forwarding below.
        if (BaseFragment.getLifeCycleListener() != null) {
            oldFragmentListener = BaseFragment.getLifeCycleListener();
            oldFragmentListenerRef = new WeakReference<>(oldFragmentListener);
        }

        fragmentListener = new BaseFragment.LifeCycleListener() {
            @Override
            public void onResumed(BaseFragment fragment) {
                if (BasicConfig.getInstance().isDebuggable() && MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "BaseFragment onResumed:" + fragment.toString());
                }
                restartGif(fragment);
                BaseFragment.LifeCycleListener listener = getOldFragmentListener();
                // If init runs twice, the second listener forwards to the first. The first then
                // reads the same static reference, finds itself, and the this check ends the chain
                // instead of recursing forever.
                if (listener != null && listener != this) {
                    listener.onResumed(fragment);
                }
            }

            @Override
            public void onPaused(BaseFragment fragment) {
                if (BasicConfig.getInstance().isDebuggable() && MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "BaseFragment onpause:" + fragment.toString());
                }
                stopGif(fragment);
                BaseFragment.LifeCycleListener listener = getOldFragmentListener();
                if (listener != null && listener != this) {
                    listener.onPaused(fragment);
                }
            }

            // Stop, destroy, attach and detach events are only forwarded; GIF state changes only
            // on resume, pause, hidden and selection events.
            @Override
            public void onStoped(BaseFragment fragment) {
                BaseFragment.LifeCycleListener listener = getOldFragmentListener();
                if (listener != null && listener != this) {
                    listener.onStoped(fragment);
                }
            }

            @Override
            public void onDestroyed(BaseFragment fragment) {
                BaseFragment.LifeCycleListener listener = getOldFragmentListener();
                if (listener != null && listener != this) {
                    listener.onDestroyed(fragment);
                }
            }

            @Override
            public void onAttached(BaseFragment fragment) {
                BaseFragment.LifeCycleListener listener = getOldFragmentListener();
                if (listener != null && listener != this) {
                    listener.onAttached(fragment);
                }
            }

            @Override
            public void onDetached(BaseFragment fragment) {
                BaseFragment.LifeCycleListener listener = getOldFragmentListener();
                if (listener != null && listener != this) {
                    listener.onDetached(fragment);
                }
            }

            @Override
            public void onHiddenChanged(BaseFragment fragment, boolean hidden) {
                if (hidden) {
                    if (BasicConfig.getInstance().isDebuggable() && MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "BaseFragment hidden:" + fragment.toString());
                    }
                    stopGif(fragment);
                } else {
                    if (BasicConfig.getInstance().isDebuggable() && MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "BaseFragment shown:" + fragment.toString());
                    }
                    restartGif(fragment);
                }
                BaseFragment.LifeCycleListener listener = getOldFragmentListener();
                if (listener != null && listener != this) {
                    listener.onHiddenChanged(fragment, hidden);
                }
            }

            @Override
            public void onSelectChanged(BaseFragment fragment, boolean isSelected) {
                if (isSelected) {
                    if (BasicConfig.getInstance().isDebuggable() && MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "BaseFragment selected:" + fragment.toString());
                    }
                    restartGif(fragment);
                } else {
                    if (BasicConfig.getInstance().isDebuggable() && MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "BaseFragment unselected:" + fragment.toString());
                    }
                    stopGif(fragment);
                }
                BaseFragment.LifeCycleListener listener = getOldFragmentListener();
                if (listener != null && listener != this) {
                    listener.onSelectChanged(fragment, isSelected);
                }
            }
        };
        // From here on, the earlier listener gets events only through fragmentListener.
        BaseFragment.setLifeCycleListener(fragmentListener);
    }

    /**
     * Returns null if no earlier listener was captured or once the weak reference has been
     * cleared.
     */
    private static BaseFragment.LifeCycleListener getOldFragmentListener() {
        if (oldFragmentListenerRef != null) {
            return oldFragmentListenerRef.get();
        }
        return null;
    }

    private static void restartGif(Activity activity) {
    }

    private static void stopGif(Activity activity) {
    }

    private static void stopGif(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }

        View rootView = fragment.getView();
        if (rootView instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) rootView;
            // Only marks the root. GIFs below it are hidden later, when they invalidate and
            // needPauseGif sees this mark.
            root.setTag(R.id.yy_gif_auto_pause_id, true);
        }
    }

    private static void restartGif(BaseFragment fragment) {
        // A fragment that is hidden, unselected or paused keeps its GIFs paused, so resuming an
        // unselected tab restarts nothing.
        if (fragment == null || fragment.isHiddened() || !fragment.isSelected() || fragment.isPaused()) {
            if (BasicConfig.getInstance().isDebuggable() && MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "restart gif return:" + fragment.toString());
            }
            return;
        }

        if (BasicConfig.getInstance().isDebuggable() && MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "restart fragment gif:" + fragment.toString());
        }
        View rootView = fragment.getView();
        if (rootView instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) rootView;
            restartGif(root);
        }
    }

    /**
     * Restarts one view only if its GIF was hidden here earlier (yy_gif_set_visible true) and no
     * marked ancestor still asks for a pause. Returns true when a GifDrawable was made visible.
     */
    private static boolean restartGif(ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        boolean tagGifIgnore = false;
        if (imageView instanceof RecycleImageView && imageView.getTag(R.id.yy_gif_set_visible) instanceof Boolean) {
            tagGifIgnore = (boolean) imageView.getTag(R.id.yy_gif_set_visible);
        }

        if (tagGifIgnore) {
            RecycleImageView croImageView = (RecycleImageView) imageView;
            if (needPauseGif((RecycleImageView) croImageView)) {
                return false;
            }
            Drawable drawable = croImageView.getImageDrawableInner();
            if (drawable instanceof GifDrawable) {
                // The mark is cleared before setVisible, so onDraw and invalidateDrawable then
                // treat this GIF as running.
                imageView.setTag(R.id.yy_gif_set_visible, false);
                ((GifDrawable) drawable).setVisible(true, true);
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the pause mark on root and, through recursion, on each nested ViewGroup before its
     * children are visited. needPauseGif called from a child then finds no mark inside this
     * subtree, though marks above root still apply.
     */
    public static void restartGif(ViewGroup root) {
        if (root == null) {
            return;
        }
        root.setTag(R.id.yy_gif_auto_pause_id, false);
        int count = root.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = root.getChildAt(i);
            if (child == null) {
                continue;
            }
            if (child instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) child;
                restartGif(vg);
            } else if (child instanceof ImageView) {
                ImageView imageView = (ImageView) child;
                restartGif(imageView);
            }
        }
    }

    public static void onImageDrawableUpdated(RecycleImageView croImageView, Drawable drawable) {
    }

    public static void onDraw(RecycleImageView croImageView, Drawable drawable) {
        if (croImageView == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (drawable instanceof GifDrawable) {
                boolean tagGifIgnore = false;
                if (croImageView.getTag(R.id.yy_gif_set_visible) instanceof Boolean) {
                    tagGifIgnore = (boolean) croImageView.getTag(R.id.yy_gif_set_visible);
                }
                // Restarts on the next draw a GIF that invalidateDrawable hid, once nothing pauses
                // it. If the GIF is already visible, only the stale mark is cleared.
                if (tagGifIgnore) {
                    if (!drawable.isVisible()) {
                        if (needPauseGif((RecycleImageView) croImageView)) {
                            return;
                        }
                        croImageView.setTag(R.id.yy_gif_set_visible, false);
                        drawable.setVisible(true, true);
                    } else {
                        croImageView.setTag(R.id.yy_gif_set_visible, false);
                    }
                }
            }
        }
    }

    public static void invalidateDrawable(RecycleImageView croImageView, Drawable drawable) {
        if (croImageView == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (drawable instanceof GifDrawable) {
                // A running GIF in a detached view or under a marked ancestor is hidden and
                // marked, so a later restart knows this code paused it. An invisible GIF without
                // the mark is left as its owner set it.
                if (drawable.isVisible()) {
                    if (needPauseGif((RecycleImageView) croImageView)) {
                        drawable.setVisible(false, false);
                        croImageView.setTag(R.id.yy_gif_set_visible, true);
                    } else {
                        croImageView.setTag(R.id.yy_gif_set_visible, false);
                    }
                } else {
                    boolean tagGifIgnore = false;
                    if (croImageView.getTag(R.id.yy_gif_set_visible) instanceof Boolean) {
                        tagGifIgnore = (boolean) croImageView.getTag(R.id.yy_gif_set_visible);
                    }
                    if (tagGifIgnore) {
                        if (needPauseGif((RecycleImageView) croImageView)) {
                            return;
                        }
                        croImageView.setTag(R.id.yy_gif_set_visible, false);
                        drawable.setVisible(true, true);
                    }
                }
            }
        }
    }

    public static void onVisibilityChanged(RecycleImageView croImageView, int visibility) {
        if (visibility != View.VISIBLE) {
            // Clearing the mark on a view that is not visible means restartGif, onDraw and the
            // invisible branch of invalidateDrawable will not turn its GIF back on.
            croImageView.setTag(R.id.yy_gif_set_visible, false);
        }
    }

    /**
     * Returns true for a detached view, for a view under any ViewGroup marked with
     * yy_gif_auto_pause_id true, and when the parent chain runs out to null. It returns false as
     * soon as it reaches a parent that is not a ViewGroup without having met a mark. For example,
     * image → list → marked fragment root gives a pause; with no mark, the walk reaches the
     * window's non-ViewGroup parent and returns false.
     */
    private static boolean needPauseGif(RecycleImageView croImageView) {
        if (croImageView == null) {
            return false;
        }
        ViewParent parent = croImageView.getParent();
        if (parent == null) {
            return true;
        }

        do {
            if (!(parent instanceof ViewGroup)) {
                return false;
            }
            ViewGroup vg = (ViewGroup) parent;

            if (vg.getTag(R.id.yy_gif_auto_pause_id) instanceof Boolean && (boolean)vg.getTag(R.id.yy_gif_auto_pause_id)) {
                return true;
            }
            parent = parent.getParent();
        } while (parent != null);
        return true;
    }
}

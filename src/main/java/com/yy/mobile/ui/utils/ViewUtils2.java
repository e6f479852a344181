/*
 * Static view helpers: generated view ids, grayscale color filters, screen and window rectangles,
 * one-shot layout callbacks, view snapshots, fragment show/hide/remove/load/replace, per-user
 * once-a-day visibility, throttled click streams and a navigation-bar check. The fragment helpers
 * share one guard, acting only while the activity is not finishing and, on API 17 and later, not
 * destroyed; they return the fragment they found or created, or null when skipped, and commit with
 * state loss allowed. showViewShowOnce and hideViewShowOnce rely on shownToday and setShownToday,
 * which key a per-uid preference by name and date. clicks links a view listener to an RxJava
 * emitter through EmitterHolder.
 */
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.pref.UidPreference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils2 {
    /**
     * Counter for the pre-API-17 fallback; it starts at 1, so 0 is never handed out.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Generate a value suitable for use in {@link View#setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    public static int generateViewId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId();
        } else {
            // Compare-and-set loop: if another thread changed the counter after the read, the set
            // fails and the loop retries with the fresh value, so no two callers get the same id
            // in one cycle.
            for (; ; ) {
                final int result = sNextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                // At 0x00FFFFFF the caller gets 0x00FFFFFF and the counter wraps to 1, so ids
                // repeat after that many calls.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        }
    }

    /***
     * 把图片变成灰色的
     */
    public static Drawable grayDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        drawable.mutate(); // Make sure we're not affecting other Drawable instances

        //设置饱和度
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps every color to its gray level while alpha is kept.
        matrix.setSaturation(0);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        // The filter stays on this drawable until clearColorFilter is called on it.
        drawable.setColorFilter(colorFilter);

        return drawable;
    }

    /**
     * 把图片变成灰色的
     */
    public static void grayDrawable(ImageView imageView) {
        if (imageView == null) {
            return;
        }

        final Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }

        // grayDrawable returns its own argument for non-null input, so this sets the same, now
        // filtered, drawable back on the view.
        Drawable grayDrawable = grayDrawable(drawable);
        if (grayDrawable != null) {
            imageView.setImageDrawable(grayDrawable);
        }
    }

    /**
     * 把背景图片变成灰色的
     */
    public static void grayBackgroundDrawable(View view) {
        if (view == null) {
            return;
        }

        final Drawable drawable = view.getBackground();
        if (drawable == null) {
            return;
        }

        Drawable grayDrawable = grayDrawable(drawable);
        if (grayDrawable != null) {
            view.setBackgroundDrawable(grayDrawable);
        }
    }

    /**
     * 清除colorFilter
     */
    public static void clearColorFilter(Drawable drawable) {
        if (drawable != null) {
            drawable.clearColorFilter();
        }
    }

    /**
     * 根据 view 获取其在屏幕上所在位置的矩形范围
     */
    public static Rect locateView(View v) {
        Rect loc = new Rect();
        int[] location = new int[2];
        // A null view, or a NullPointerException from the location call, yields an all-zero
        // rectangle.
        if (v == null) {
            return loc;
        }

        try {
            v.getLocationOnScreen(location);
        } catch (NullPointerException npe) {
            return loc;
        }

        loc.left = location[0];
        loc.top = location[1];
        // Right and bottom add the current size, e.g. location (100, 300) with size 50x20 gives
        // (100, 300, 150, 320).
        loc.right = loc.left + v.getWidth();
        loc.bottom = loc.top + v.getHeight();


        return loc;
    }

    /**
     * 根据 view 获取其在窗口所在位置的矩形范围
     */
    public static Rect locateViewInWindow(View v) {
        Rect loc = new Rect();
        int[] location = new int[2];
        if (v == null) {
            return loc;
        }

        try {
            // Same as locateView, but the offsets are relative to the view's window rather than
            // the whole screen.
            v.getLocationInWindow(location);
        } catch (NullPointerException npe) {
            return loc;
        }

        loc.left = location[0];
        loc.top = location[1];
        loc.right = loc.left + v.getWidth();
        loc.bottom = loc.top + v.getHeight();


        return loc;
    }

    public interface OnGlobalLayoutCallback {
        void onGlobalLayout(View view);
    }

    /**
     * Add a one-shot onGlobalLayoutListener
     */
    public static void addOnGlobalLayoutListener(final View view, final OnGlobalLayoutCallback listener) {
        if (view == null) {
            return;
        }

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Removing itself before calling back makes the listener fire once; the older
                    // removal method is used before API 16.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                // A null callback still gets the one-shot removal.
                if (null != listener) {
                    listener.onGlobalLayout(view);
                }
            }
        });
    }

    /**
     * Take the "screen shot".
     * 未measure时会先以UNSPECIFIED方式measure
     */
    public static Bitmap viewToBitmap(View view) {
        // UNSPECIFIED lets the view take its content size; a view whose measured width is already
        // above 0 keeps that measurement.
        if (view.getMeasuredWidth() <= 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }

        // Layout at the origin with the measured size sets getWidth and getHeight for the bitmap
        // below; a view still zero in either dimension makes createBitmap throw.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }

    /**
     * 显示一个PopupComponent,如果已添加，那么更新它的arguments
     */
    public static void showPopupComponent(Activity activity, @NonNull FragmentManager fm, @NonNull Class<? extends PopupComponent> componentClass, @NonNull String tag) {
        // Delegates with null arguments, so a new fragment is built without arguments and an
        // existing one keeps its bundle as it is.
        showPopupComponent(activity, fm, null, componentClass, tag);
    }

    /***
     * hide,commitAllowingStateLoss
     * @return return localFragment that added
     */
    @Nullable
    public static Fragment hideComponent(Activity activity, FragmentManager fm, String tag) {
        // Delegates with execute false, so the hide is only scheduled, not run, when this returns.
        return hideComponent(activity, fm, tag, false);
    }


    /***
     * remove,commitAllowingStateLoss
     * @return return localFragment that added
     */
    @Nullable
    public static Fragment removeComponent(Activity activity, FragmentManager fm, String tag) {
        return removeComponent(activity, fm, tag, false);
    }

    /***
     * 显示一个PopupComponent,如果已添加，那么更新它的arguments
     */
    @Nullable
    public static Fragment showPopupComponent(Activity activity, @NonNull FragmentManager fm, Bundle arguments, @NonNull Class<? extends PopupComponent> componentClass, @NonNull String tag) {
        // isDestroyed exists only from API 17, so older versions check only isFinishing.
        if (null != activity && !activity.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed()) && null != fm && null != componentClass) {
            Fragment localFragment = fm.findFragmentByTag(tag);
            // With no fragment under the tag a new one is built from the class name; an existing
            // one is reused.
            if (localFragment == null) {
                if (arguments != null) {
                    localFragment = Fragment.instantiate(activity, componentClass.getCanonicalName(), arguments);
                } else {
                    localFragment = Fragment.instantiate(activity, componentClass.getCanonicalName());
                }
            }

            // New keys are merged into the fragment's current bundle, overwriting duplicates; if
            // that bundle is null the new arguments are dropped, and for an instance just built
            // with them the merge changes nothing.
            if (arguments != null) {
                final Bundle localArg = localFragment.getArguments();
                if (localArg != null) {
                    localArg.putAll(arguments);
                }
            }

            // An added fragment is only returned without show; an IllegalStateException from show
            // is swallowed, and the fragment is still returned.
            if (!localFragment.isAdded()) { //未添加时才显示
                try {
                    ((PopupComponent) localFragment).show(fm, tag);
                } catch (IllegalStateException e) {
                }
            }
            return localFragment;
        }
        return null;
    }


    /***
     * hide
     * @return return localFragment that added
     */
    @Nullable
    public static Fragment hideComponent(Activity activity, FragmentManager fm, String tag, boolean execute) {
        if (null != activity && !activity.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())) {
            if (fm != null && tag != null) {
                Fragment localFragment = fm.findFragmentByTag(tag);
                // The transaction is begun in every case but committed only when a visible
                // fragment is found.
                FragmentTransaction ft = fm.beginTransaction();
                if (localFragment != null && !localFragment.isHidden()) {
                    ft.hide(localFragment).commitAllowingStateLoss();
                }
                // With execute true and a fragment found, pending transactions run now, so the
                // hide has taken effect on return.
                if (localFragment != null && execute)
                    fm.executePendingTransactions();
                // The found fragment is returned even if it was already hidden; null means nothing
                // is under the tag.
                return localFragment;
            }
        }
        return null;
    }


    /***
     * remove
     * @return return localFragment that added
     */
    @Nullable
    public static Fragment removeComponent(Activity activity, FragmentManager fm, String tag, boolean execute) {
        if (null != activity && !activity.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())) {
            if (fm != null && tag != null) {
                Fragment localFragment = fm.findFragmentByTag(tag);
                FragmentTransaction ft = fm.beginTransaction();
                // Any fragment under the tag is removed, hidden or not.
                if (localFragment != null) {
                    ft.remove(localFragment).commitAllowingStateLoss();
                }
                if (localFragment != null && execute)
                    fm.executePendingTransactions();
                return localFragment;
            }
        }
        return null;
    }


    /**
     * 加载一个Fragmnent,如果已添加，那么更新它的arguments
     */
    @Nullable
    public static Fragment loadFragment(Activity activity, int containerId, @NonNull FragmentManager fm, Bundle arguments, @NonNull Class<? extends Fragment> fragmentClass, @Nullable String tag) {
        if (null != activity && !activity.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed()) && null != fm && null != fragmentClass) {
            Fragment localFragment = null;
            // An empty tag skips the lookup, so each such call creates a new fragment.
            if (!StringUtils.isEmpty(tag)) {
                localFragment = fm.findFragmentByTag(tag);
            }
            FragmentTransaction ft = fm.beginTransaction();
            if (localFragment == null) {
                if (arguments != null) {
                    localFragment = Fragment.instantiate(activity, fragmentClass.getCanonicalName(), arguments);
                } else {
                    localFragment = Fragment.instantiate(activity, fragmentClass.getCanonicalName());
                }
            }

            // The fragment's state picks one step: detached is re-attached, not added replaces the
            // container's contents, hidden is shown; an added visible fragment gets an empty
            // commit.
            if (localFragment.isDetached()) { //调用detach的，用attach
                ft.attach(localFragment);
            } else if (!localFragment.isAdded()) {//没有加fragment,添加进来
                if (!StringUtils.isEmpty(tag)) {
                    // replace removes every fragment currently in containerId before adding this
                    // one.
                    ft.replace(containerId, localFragment, tag);
                } else {
                    ft.replace(containerId, localFragment);
                }
            } else if (localFragment.isHidden()) {//fragment 对用户不可见 ,显示出来
                ft.show(localFragment);
            }
            // Same merge as in showPopupComponent; it changes the bundle in place, which also
            // reaches a fragment that is already added.
            if (arguments != null) {
                final Bundle localArg = localFragment.getArguments();
                if (localArg != null) {
                    localArg.putAll(arguments);
                }
            }
            ft.commitAllowingStateLoss(); //防止activity不存在,报java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
            return localFragment;
        }
        return null;
    }


    /**
     * 加载一个新的Fragment,替换容器中已有的
     */
    @Nullable
    public static Fragment replaceFragment(Activity activity, int containerId, @NonNull FragmentManager fm, Bundle arguments, @NonNull Class<? extends Fragment> fragmentClass, @Nullable String tag) {
        return replaceFragment(activity, containerId, fm, arguments, fragmentClass, tag, false);
    }

    @Nullable
    public static Fragment replaceFragment(Activity activity, int containerId, @NonNull FragmentManager fm, Bundle arguments, @NonNull Class<? extends Fragment> fragmentClass, @Nullable String tag, boolean commitNow) {
        if (null != activity && !activity.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed()) && null != fm && null != fragmentClass) {
            FragmentTransaction ft = fm.beginTransaction();
            Fragment localFragment;

            // No lookup is made here: each call creates a fresh instance that replaces the
            // container's contents.
            if (arguments != null) {
                localFragment = Fragment.instantiate(activity, fragmentClass.getCanonicalName(), arguments);
            } else {
                localFragment = Fragment.instantiate(activity, fragmentClass.getCanonicalName());
            }

            if (!StringUtils.isEmpty(tag)) {
                ft.replace(containerId, localFragment, tag);
            } else {
                ft.replace(containerId, localFragment);
            }
            // commitNow runs the transaction before returning, so the fragment is attached when
            // the caller gets it; otherwise it is only scheduled.
            if (commitNow)
                ft.commitNowAllowingStateLoss(); //防止activity不存在,报java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
            else
                ft.commitAllowingStateLoss(); //防止activity不存在,报java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
            return localFragment;
        }
        return null;
    }


    /**
     * Sets the visibility for a group's child views.
     */
    public static void setChildsVisibility(ViewGroup parent, int visible) {
        if (parent == null) {
            return;
        }

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = parent.getChildAt(i);
            // Only direct children change; deeper descendants keep their own visibility values.
            if (v != null) {
                v.setVisibility(visible);
            }
        }
    }

    /**
     * 兼容jellybean之前的版本
     */
    public static void setBackground(View v, Drawable background) {
        // setBackground exists from API 16; earlier versions use the older setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(background);
        } else {
            v.setBackgroundDrawable(background);
        }
    }


    /*使用按用户保存的sp记录当天是否已显示过，每天只show一次
     */
    public static void showViewShowOnce(View view, String preferenceName) {
        // Gone when today's flag is set for the current user, visible otherwise, so a new day or
        // another uid shows it again.
        view.setVisibility(shownToday(preferenceName) ? View.GONE : View.VISIBLE);
    }

    public static void hideViewShowOnce(View view, String preferenceName) {
        // Only a visible view is hidden and recorded as shown today; a call on a view already gone
        // writes nothing.
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            setShownToday(preferenceName);
        }
    }

    public static boolean shownToday(String preferenceName) {
        // The key appends the date in the default locale's date format, so each calendar day reads
        // a different key that starts false.
        String format = SimpleDateFormat.getDateInstance().format(new Date());
        // Preferences are scoped to the uid from LoginUtil.getUid(), so each user has separate
        // flags.
        return UidPreference.instance(LoginUtil.getUid()).getBoolean(preferenceName + format, false);
    }

    public static void setShownToday(String preferenceName) {
        String format = SimpleDateFormat.getDateInstance().format(new Date());
        UidPreference.instance(LoginUtil.getUid()).putBoolean(preferenceName + format, true);
    }

    public static  Observable<Object> clicks(final View view,long clickWindow) {
        // Clicks before any subscription are dropped because the emitter is still null; a later
        // subscription replaces the emitter, so only the latest subscriber receives clicks.
        EmitterHolder holder = new EmitterHolder();

        if (view != null){
            // The listener is installed at call time and replaces any click listener the view
            // already had.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ObservableEmitter<Object> emitter = holder.getEmitter();
                    if (emitter != null && !emitter.isDisposed()) {
                        // Each click emits the same value 1, so subscribers learn only that a
                        // click happened.
                        emitter.onNext(Integer.valueOf(1));
                    }
                }

            });
        }

        // throttleFirst passes the first click and drops others within clickWindow ms; with 500
        // ms, clicks at 0, 200 and 600 emit the ones at 0 and 600.
        return Observable.create(holder)
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (view != null){
                            // Disposing sets the view's click listener to null, removing whichever
                            // listener is set at that moment.
                            view.setOnClickListener(null);
                        }
                    }
                })
                .throttleFirst(clickWindow, TimeUnit.MILLISECONDS);
    }

    /**
     * Keeps the emitter of the most recent subscription so the click listener can reach it.
     */
    static class EmitterHolder implements ObservableOnSubscribe<Object> {
        @Override
        public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
            this.emitter = emitter;
        }

        ObservableEmitter<Object> emitter;

        public ObservableEmitter<Object> getEmitter() {
            return emitter;
        }

    }

    public static boolean isNavigationBarShow(Context context) {
        // Before API 17 the bar is assumed present when the device has neither a permanent menu
        // key nor a back key.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !hasMenuKey && !hasBackKey;
        } else {
            // From API 17 the context must be a FragmentActivity; the bar counts as shown when the
            // real display height differs from the usable height, e.g. 2340 versus 2210.
            Display display = ((FragmentActivity) context).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return realSize.y != size.y;
        }

    }
}

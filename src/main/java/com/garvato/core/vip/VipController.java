/*
 * Static helpers that show or hide VIP badges, arrow icons and a label on Android views, and open
 * a VIP web page. The level-based methods act at once: a level above zero makes the view visible
 * and loads an image, and any other level hides it. The uid-based methods fetch the user's VipInfo
 * through the VIP core's cached lookup and switch to the main thread. They then pass the level to
 * the level-based method and return the Disposable, so callers can cancel the update.
 * clickToVipPage keeps its subscriptions in one static container, which disposeVipController
 * clears.
 */
package com.garvato.core.vip;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.UriProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class VipController {

    private static final String TAG = "VipController";

    /**
     * Holds the subscriptions started by clickToVipPage. It is shared by every caller because the
     * class has only static members, and disposeVipController empties it, which cancels any lookup
     * still pending.
     */
    private static CompositeDisposable clickDisposables = new CompositeDisposable();

    /**
     * A null view returns with no effect. Example: level 3 makes the view visible and loads the
     * resource the VIP core maps level 3 to. Level 0 or a negative level hides the view with GONE,
     * so it takes no layout space.
     */
    public static void setVipIconWithLevel(final int vipLevel, final RecycleImageView view) {
        if (view == null) return;
        if (!isVip(vipLevel)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // The VIP core picks the icon resource from the level.
            ImageLoader2.loadImageResource(CoreManagerBase.getVipCore().getVipIcon(vipLevel), view, ImageConfigs.defaultImageConfig());
        }
    }

    /**
     * The view is only touched on the main thread. A failed lookup is only logged and leaves the
     * view unchanged. If the Maybe completes with no value, neither consumer runs and the view is
     * also left unchanged.
     */
    public static Disposable setVipIconWithUid(long uid, final RecycleImageView view) {
        return CoreManager.getVipCore().getCacheUserVip(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VipInfo>() {
                    @Override
                    public void accept(VipInfo vipInfo) throws Exception {
                        setVipIconWithLevel(vipInfo.vipLevel, view);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.info(TAG, "[setVipIconWithUid] throwable:" + throwable.getMessage());
                    }
                });
    }

    /**
     * Uses the same show and hide rule as setVipIconWithLevel, but loads the caller's resource id
     * instead of one chosen by level.
     */
    public static void setVipArrowIconWithLevel(final int vipLevel, final RecycleImageView arrowIconView, int arrowIconResId) {
        if (arrowIconView == null) return;
        if (!isVip(vipLevel)) {
            arrowIconView.setVisibility(View.GONE);
        } else {
            arrowIconView.setVisibility(View.VISIBLE);
            ImageLoader2.loadImageResource(arrowIconResId, arrowIconView, ImageConfigs.defaultImageConfig());
        }
    }

    /**
     * Returns the subscription for the caller to dispose. A failure is logged and leaves the arrow
     * unchanged.
     */
    public static Disposable setVipArrowIconWithUid(long uid, final RecycleImageView arrowIconView, final int arrowIconResId) {
        // Results, cached or queried, are delivered on the main thread.
        return CoreManager.getVipCore().getCacheUserVip(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VipInfo>() {
                    @Override
                    public void accept(VipInfo vipInfo) throws Exception {
                        setVipArrowIconWithLevel(vipInfo.vipLevel, arrowIconView, arrowIconResId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.info(TAG, "[setVipArrowIconWithUid] throwable:" + throwable.getMessage());
                    }
                });
    }

    /**
     * For a VIP user this sets a fixed color and a fixed suffix text. For anyone else it hides the
     * view. This method never makes the view visible. Errors are dropped without logging.
     */
    public static Disposable setVipRedTextWithUid(long uid, final TextView textView) {
        return CoreManager.getVipCore().getCacheUserVip(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VipInfo>() {
                    @Override
                    public void accept(VipInfo vipInfo) throws Exception {
                        if (isVip(vipInfo.vipLevel)) {
                            textView.setTextColor(Color.parseColor("#ff3e1d"));
                            textView.setText(" (会员加速中)");
                        } else {
                            textView.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Looks up the logged-in user's VipInfo, then opens the web route with the index URL for a
     * non-VIP or the VIP page URL for a VIP. No observeOn is applied, so navigation runs on
     * whichever thread delivers the result. For a cached user that is the caller's thread, at
     * once.
     */
    public static void clickToVipPage(final Context context) {
        clickDisposables.add(CoreManager.getVipCore().getCacheUserVip(LoginUtil.getUid())
                .subscribe(new Consumer<VipInfo>() {
                    @Override
                    public void accept(VipInfo vipInfo) throws Exception {
                        String url = !isVip(vipInfo.vipLevel) ? UriProvider.VipIndexUrl : UriProvider.VipPageUrl;
                        ARouter.getInstance().build("/Web/View")
                                .withString("url", url)
                                .navigation(context);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.info(TAG, "[clickToVipPage] throwable:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Disposes every pending clickToVipPage lookup. The container stays usable for later clicks.
     */
    public static void disposeVipController() {
        clickDisposables.clear();
    }

    /**
     * A level above zero counts as VIP, and zero or a negative level does not. VipInfo.isVip uses
     * the same rule.
     */
    public static boolean isVip(int vipLevel) {
        return vipLevel > 0;
    }

}

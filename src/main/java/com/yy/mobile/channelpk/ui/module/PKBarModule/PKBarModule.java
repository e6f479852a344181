/*
 * Drives the PK score bar through a PK's lifecycle. onPkStart clears the bar and resets the per-PK
 * flags. onPkGoing and onPkEnd pull the latest ChannelPkNotifyInfo from ChannelPkService and push
 * counts and labels into PkBarView. The first going or end update of a PK requests both side icons
 * through Glide, and the first going update latches the left and right effect types; isInitialized
 * then blocks both until the next onPkStart. On each going update handleProgressView picks a
 * rocket or dragon animation for whichever side the bar ratio moved toward, while PkOpenSwitch
 * events toggle the bar's side padding.
 */
package com.yy.mobile.channelpk.ui.module.PKBarModule;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.coremodule.event.PkOpenSwitch;
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.channelpk.ui.PkConfig;
import com.yy.mobile.channelpk.ui.module.base.LayoutModule;
import com.yy.mobile.channelpk.ui.view.PkBarView;
import com.yy.mobile.plugin.telleren.R;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;

public class PKBarModule extends LayoutModule {
    private static final String TAG = "PKBarModule";
    /**
     * Stays null until onViewCreated finds the view; the three PK callbacks return early while it
     * is null.
     */
    public PkBarView barView;
    /**
     * Refreshed from ChannelPkService on start and on each data update; subclasses read it to
     * choose their labels.
     */
    protected ChannelPkNotifyInfo channelPkInfo;
    private EventBinder eventBinder5;
    private boolean leftBitmapLoaded = false, rightBitmapLoaded = false; //标记这两张图是否加载好，避免一直重复加载
    private boolean isInitialized = false; // 标记PK是否已经初始化，避免一直重复初始化
    private int rightPkType = 0; //标记右边的类型，0代表无特效，1代表火箭，2代表龙
    private int leftPkType = 0; //标记左边

    @Override
    public int onViewAttach() {
        return R.id.module_pk_bar;
    }

    @Override
    public int onGetLayoutResId() {
        return R.layout.module_pk_bar;
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        barView = rootView.findViewById(R.id.view_pk_bar);
    }

    @Override
    public void onOrientationChanged(boolean isLandScape) {
        super.onOrientationChanged(isLandScape);
    }

    @Override
    public void onPkStart() {
        if (barView == null)
            return;
        barView.clear();
        barView.showReadySpace();
        channelPkInfo = CoreFactory.getCore(ChannelPkService.class).getChannelPkInfo();
        // Clearing these flags makes the next going or end update request both icons again and
        // re-read the effect types for the new PK.
        isInitialized = false;
        rightBitmapLoaded = false;
        leftBitmapLoaded = false;
    }

    @Override
    public void onPkGoing() {
        if (barView == null)
            return;
        barView.hideReadySpace();
        // handleProgressView reads getRatio and getOldRatio only after updatePkData has pushed the
        // new counts to the bar.
        updatePkData();
        handleProgressView();
        updatePkView();
        // Set after the first full update, so later going calls skip icon loading and keep the
        // effect types latched now.
        isInitialized = true;
    }

    @Override
    public void onPkEnd() {
        if (barView == null)
            return;
        barView.hideReadySpace();
        updatePkData();
        // At the end the effect animation is switched off and handleProgressView is not run.
        barView.setNeedShowProgress(false);
        updatePkView();
        isInitialized = true;
    }

    /**
     * 接收贡献榜开关通知，调整PK条左右边距
     */
    @BusEvent
    public void onModelChange(PkOpenSwitch playOpenSwitch) {
        MLog.info(TAG, "onModelChange rank isOpen:" + playOpenSwitch.isOpen());
        // When the ranking switch is open, both sides get MARGIN_SMALL padding; when it is closed,
        // the padding returns to zero.
        if (playOpenSwitch.isOpen()) {
            barView.getBarRootView().setPadding(PkConfig.PkSpacing.MARGIN_SMALL , 0,  PkConfig.PkSpacing.MARGIN_SMALL, 0);
        } else {
            barView.getBarRootView().setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 计算各项数据
     */
    private void updatePkData() {
        // Fresh info is read on every call; when it is null the bar keeps its previous counts.
        channelPkInfo = CoreFactory.getCore(ChannelPkService.class).getChannelPkInfo();

        if (channelPkInfo == null) {
            MLog.error(TAG, "getChannelPkInfo is null!");
            return;
        }

        // Icons are requested only before the first update of a PK, and an empty URL skips that
        // side.
        if (!isInitialized) {
            String lIcon = channelPkInfo.lMobCoolPkUrl;
            String rIcon = channelPkInfo.rMobCoolPkUrl;

            // leftBitmapLoaded turns true only inside the Glide callback, so a load that is still
            // pending does not stop another request while isInitialized is false.
            if (!StringUtils2.empty(lIcon) && !leftBitmapLoaded) {
                Glide.with(mContext.get())
                        .asBitmap()
                        .load(lIcon)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                barView.setLeftBitmap(resource);
                                leftBitmapLoaded = true;
                            }
                        });
            }

            if (!StringUtils2.empty(rIcon) && !rightBitmapLoaded) {
                Glide.with(mContext.get())
                        .asBitmap()
                        .load(rIcon)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                barView.setRightBitmap(resource);
                                rightBitmapLoaded = true;
                            }
                        });
            }
        }

        // Runs on every update, including after initialization, through setBarData so that
        // subclasses can change the labels.
        setBarData(channelPkInfo.lNum, channelPkInfo.rNum);
    }

    protected void setBarData(int lNum, int rNum) {
        // The side prefix goes before the left count and after the right count, e.g. lNum 12 and
        // rNum 30 give "我方12" and "30对方".
        barView.setPkData(lNum, rNum, "我方" + lNum, rNum + "对方");
    }

    /**
     * 设置左右两方的 PK 效果类型
     */
    private void handleProgressView() {
        // Effect types are read only before initialization, so later going updates reuse the
        // values latched on the first one; a null info returns before anything is drawn.
        if (!isInitialized) {
            ChannelPkNotifyInfo info = CoreFactory.getCore(ChannelPkService.class).getChannelPkInfo();
            if (info == null) {
                return;
            }
            rightPkType = info.rEffect;
            leftPkType = info.lEffect;
        }

        // Type 1 maps to the rocket and type 2 to the dragon animation; any other non-zero type
        // still shows the progress view, but with no drawable.
        boolean isNeedShowProgress = (leftPkType != 0) || (rightPkType != 0);
        barView.setNeedShowProgress(isNeedShowProgress);

        if (!isNeedShowProgress) // 如果不需要显示，则去除掉绘制
            return;

        int right_pic = 0;
        int left_pic = 0;
        if (rightPkType == 1) {
            right_pic = R.drawable.anim_pk_bar_right_rocket;
        } else if (rightPkType == 2) {
            right_pic = R.drawable.anim_pk_bar_right_dragon;
        }

        if (leftPkType == 1) {
            left_pic = R.drawable.anim_pk_bar_left_rocket;
        } else if (leftPkType == 2) {
            left_pic = R.drawable.anim_pk_bar_left_dragon;
        }

        Drawable drawable = null;
        // Example: an old ratio of 0.4 and a new ratio of 0.55 pick the right side's animation;
        // equal ratios leave drawable null, which clears the image.
        if (barView.getRatio() > barView.getOldRatio()) { //显示右边
            if (right_pic != 0) {
                drawable = getResources().getDrawable(right_pic);
            }
        } else if (barView.getRatio() < barView.getOldRatio()) { //显示左边
            if (left_pic != 0) {
                drawable = getResources().getDrawable(left_pic);
            }
        }
        ImageView progress = barView.getProgressImageView();
        progress.setImageDrawable(drawable);

        // After setImageDrawable(null), getDrawable returns null and nothing starts; otherwise the
        // cast expects the anim_pk_bar resources to inflate to an AnimationDrawable.
        AnimationDrawable gifDrawable = (AnimationDrawable) progress.getDrawable();
        if (gifDrawable != null) {
            gifDrawable.start();
        }
    }

    private void updatePkView() {
        barView.updatePkView();
    }

    @Override
    public void onDestroy() {
        if (barView != null) {
            barView.clear();
        }
        // Resets every per-PK flag and effect type, so nothing latched from this PK carries into a
        // later one.
        leftBitmapLoaded = false;
        rightBitmapLoaded = false;
        isInitialized = false;
        rightPkType = 0;
        leftPkType = 0;
        super.onDestroy();
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across bind and unbind cycles.
        if (eventBinder5 == null) {
            eventBinder5 = new PKBarModule$$EventBinder();
        }
        eventBinder5.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder5 != null) {
            eventBinder5.unBindEvent();
        }
    }
}

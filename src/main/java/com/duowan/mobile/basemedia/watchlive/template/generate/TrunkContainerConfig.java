/*
 * Base for container configs: it declares the init, uninit and init-done hooks and the root
 * orientation, all of which subclasses must supply. It also gives overridable defaults for the
 * root config class and the component factory, and a flip transition built from the screen size.
 */
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;

import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.factory.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.Rotate3DAnimation;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.duowan.mobile.entlive.domain.ModuleConfig;
import com.yy.mobile.util.ScreenUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主干container配置 定义了container的标准办法，以及配置Activity的行为
 */
public abstract class TrunkContainerConfig implements ChannelTemplateType, ModuleConfig {

    /**
     * The one transit value for which onCreateAnimation returns an animation.
     */
    public static final int FLIP_ANIMATION_TYPE = 4;

    public abstract void onContainerInit(@Nullable Bundle arguments);

    public abstract void onContainerUninit();

    //container加载完毕，具体看各个子类实现
    public abstract void onInitDone();


    /**
     * Source retention means the annotation is dropped at compile time and serves only as a marker
     * for readers and tools.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
    public @interface Orientation {
    }

    /**
     * Returns null for any transit value other than FLIP_ANIMATION_TYPE. For a flip, the entering
     * view turns from -180 to 0 degrees and the leaving view from 0 to 180, about the screen
     * centre, over 2000 ms, and holds its end state. On a 1080x1920 screen the centre is (540,
     * 960), and the screen width, held in centerY, is passed as the fifth argument.
     */
    public Animation onCreateAnimation(int transit, boolean enter) {
        if (transit == FLIP_ANIMATION_TYPE) {
            int centerY = ScreenUtil.getInstance().getWidthPixels();
            float xCenter = ScreenUtil.getInstance().getWidthPixels() / 2.0f;
            float yCenter = ScreenUtil.getInstance().getHeightPixels() / 2.0f;

            Animation rotation;
            if (enter) {
                rotation = new Rotate3DAnimation(-180, 0, xCenter, yCenter, centerY, enter);
            } else {
                rotation = new Rotate3DAnimation(0, 180, xCenter, yCenter, centerY, enter);
            }
            rotation.setDuration(2000);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new AccelerateDecelerateInterpolator());
            return rotation;
        }
        return null;
    }

    public abstract int getOrientationWhenAsRoot();

    //default 当前配置类
    public Class<? extends TrunkContainerConfig> getRootConfigClz() {
        // getClass gives the runtime subclass, so each concrete config is its own root unless it
        // overrides this, as DelegatingContainerConfig does.
        return getClass();
    }

    //default is null
    @Nullable
    public ComponentFactory getDLContainerPresenter() {
        return null;
    }

}

package com.heytap.mid_kit.common.view.swip;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>作用: Activity继承SwipeBackActivity，自动获得该能力,可在Activity中配置。<br>
 */
@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SwipeBack {

    /**
     * 是否支持向后滑动
     */
    boolean value() default true;

    /**
     * 页面是否支持透明。值为true，则表示不支持上一页面透明
     */
    boolean windowIsTranslucent() default false;
}

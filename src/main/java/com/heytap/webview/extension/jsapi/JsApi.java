package com.heytap.webview.extension.jsapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JSAPI的注解
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface JsApi {

    /**
     * Api的名称，与{@link JsApi#namespace()}组合成完整的命名
     *
     * @return 命名空间中的名称
     */
    String method();

    /**
     * 命名空间，与{@link JsApi#method()}组合成完整的命名
     *
     * @return 默认使用通用的 {@code common}
     */
    String namespace() default JsApiConstants2.COMMON;

    /**
     * 是否启用该API
     *
     * @return 默认启用，{@code true}启用，{@code false}禁用
     */
    boolean enabled() default true;

    /**
     * 是否在主线程执行
     *
     * @return 默认在主线程执行
     */
    boolean uiThread() default true;
}

package com.duowan.mobile.main.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an experiment (an abstract Kind) whose value is an int, read under settingPath, with
 * defValue when no value is set; each variant gives its value with IntKindValue.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface IntKindSetting {
    String alias();

    String settingPath();

    int defValue();
}

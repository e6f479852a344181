package com.duowan.mobile.main.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an experiment (an abstract Kind) whose value is a string, read under settingPath, with
 * defValue when no value is set. Its wrapper extends StringKindWrapper.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface StringKindSetting {
    String alias();

    String settingPath();

    String defValue();
}

package com.heytap.struct.vm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a ViewModel that HeytapViewModelProvider shares by key across screens. A SHARED model
 * lives while any screen holds it, and maintenanceTime ms more after the last one is gone; a
 * SINGLETON model lives for the process.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Shared {

    SharedType type() default SharedType.SHARED;

    long maintenanceTime() default 0L;

    enum SharedType {
        NOT_SHARE,
        SINGLETON,
        SHARED
    }
}

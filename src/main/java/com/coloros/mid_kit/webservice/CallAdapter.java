/*
 * Runtime annotation on a service interface listing the call adapters to register when the service
 * is built; of its two constants, only RxJava2 adds a factory.
 */
package com.coloros.mid_kit.webservice;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface CallAdapter {

    CallAdapterType[] value();

    enum CallAdapterType{
        @Deprecated
        // never use this.
        Default,
        RxJava2
    }
}

package com.heytap.struct.webservice;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The call adapters WebServiceFactory adds to a service's Retrofit.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface CallAdapter {

    CallAdapterType[] value();

    enum CallAdapterType {
        RxJava2
    }
}

/*
 * Runtime annotation on a service interface listing the response converters to register, in the
 * order given, when the service is built.
 */
package com.coloros.mid_kit.webservice;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ConvertFactory {

    /**
     * Define what converter that app will use.
     */
    DataType[] value();

    enum DataType {
        String,
        Gson,
        ProtoBuf,
        OppoPb

    }
}

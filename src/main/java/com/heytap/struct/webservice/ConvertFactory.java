package com.heytap.struct.webservice;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The converters WebServiceFactory adds, in this order; Retrofit uses the first that handles a
 * type. O_Pb reads the server's protobuf envelope (opb.HeytapPbConverterFactory).
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ConvertFactory {

    DataType[] value();

    enum DataType {
        String,
        Gson,
        O_Pb
    }
}

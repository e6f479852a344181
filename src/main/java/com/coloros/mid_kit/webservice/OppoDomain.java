package com.coloros.mid_kit.webservice;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface OppoDomain {

    /**
     * return releases Base Url.
     */
    String value() default "https://api.service.example/";

    String valueHttp() default "http://api.service.example/";
    
    /**
     * return TestUrl if the product is test.
     */
    String test() default "http://test.service.example";

    /**
     * return DevUrl if the product is dev.
     */
    String dev() default "http://dev.service.example/";

}

package com.heytap.struct.webservice;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Base URLs of a service, one pair per environment: the HTTPS URL first, the HTTP URL second.
 * WebServiceFactory picks the pair by environment (EnvConstants: 0 release, 1 pre-release, 2 dev,
 * 3 test) and the URL by the https choice; a missing pair falls back to value.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface BaseUrl {

    String[] value();

    String[] pre_rls() default {};

    String[] test() default {};

    String[] dev() default {};
}

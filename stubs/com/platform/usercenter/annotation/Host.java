// Stand-in for the vendor account SDK's common library (com.platform.usercenter, not served): the server host of a request class, one per account-SDK environment.
package com.platform.usercenter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Host {
    String host_dev() default "";

    String host_release() default "";

    String host_test1() default "";

    String host_test3() default "";
}

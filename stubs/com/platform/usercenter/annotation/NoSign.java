// Stand-in for the vendor account SDK's common library (com.platform.usercenter, not served): marks a request field that the request signature leaves out.
package com.platform.usercenter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface NoSign {
}

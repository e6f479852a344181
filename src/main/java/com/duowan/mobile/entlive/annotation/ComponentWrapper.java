/*
 * Memberless type annotation kept only in source, so it is a flag that only annotation processors
 * can see.
 */
package com.duowan.mobile.entlive.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface ComponentWrapper {

}

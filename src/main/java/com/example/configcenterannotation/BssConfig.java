package com.example.configcenterannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a data class as a config of a server config group; its $$Initializer and $Parser classes
 * sit beside it.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface BssConfig {
    String name() default "";

    String bssCode() default "";

    String rH() default "";
}

package com.yy.android.sniper.annotation.sneak;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method of a plug-in entry point that hands its Darts factories to DartsApi.init.
 * With automatic false the entry point calls the method itself.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface DartsInitialize {

  boolean automatic() default true;
}

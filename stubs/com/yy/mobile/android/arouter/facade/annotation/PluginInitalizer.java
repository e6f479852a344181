// Stand-in for the com.yy fork of ARouter (com.yy.mobile.android.arouter), which no registry serves.
package com.yy.mobile.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the plugin entry's field that its syringe fills with the plugin's route table. */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.CLASS)
public @interface PluginInitalizer {
}

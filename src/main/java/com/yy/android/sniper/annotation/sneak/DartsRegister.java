/*
 * Marks a class for type-level registration options that are kept in the class file but are not
 * readable through runtime reflection, so only build-time or bytecode tools can see them.
 */
package com.yy.android.sniper.annotation.sneak;

import com.teldafen.mobile.sniperspdt.config.SpdtAppConfigImpl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface DartsRegister {

  boolean lazyLoad() default true;

  boolean isStatic() default false;

  Class[] flavors() default {SpdtAppConfigImpl.class};

  // Annotation elements cannot default to null, so this default points back at the annotation type
  // itself.
  Class dependent() default DartsRegister.class;

  Class[] dependentArray() default {};
}

package com.example.configcenterannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose $ConfigCenter$Initialization registers configs (see Publess.initPlugin).
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface BssInit {
}

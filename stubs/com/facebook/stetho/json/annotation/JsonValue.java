// Stand-in for Stetho's com.facebook.stetho.json.annotation.JsonValue (not served): marks a member
// as the value used when the object is written as JSON.
package com.facebook.stetho.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
public @interface JsonValue {
}

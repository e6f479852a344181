/*
 * Empty class with no fields or methods.
 */
package com.garvato.core.profile;

public class ProfileUtils {
}

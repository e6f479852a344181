/*
 * An empty class with no fields or methods.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.status;

public class PlaceholderEntity {
}

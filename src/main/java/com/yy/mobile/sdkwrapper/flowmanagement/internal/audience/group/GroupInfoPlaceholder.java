/*
 * Declares an empty class with no fields or methods.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.group;

public class GroupInfoPlaceholder {

}

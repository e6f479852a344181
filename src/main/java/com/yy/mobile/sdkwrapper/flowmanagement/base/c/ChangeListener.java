/*
 * Callback that receives the tag of the observable whose data changed.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.c;

public interface ChangeListener {
    void onChange(String tag);
}

package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Opens the photo picker for up to maxNum photos; the result comes back to the activity under
 * reqCode.
 */
public abstract class PhotoPickerApi extends BaseApi {

    public abstract void takePhoto(Activity activity, int maxNum, int reqWidth, int reqCode);

    public abstract void takePhoto(Activity activity, int maxNum, int reqWidth, int reqCode, ArrayList<String> path);
}

/*
 * Photo-picker bridge whose two overloads hand their arguments straight to the photo picker
 * utility; the second overload also passes a list of paths.
 */
package com.yy.mobile.ui.ylink.impl;

import android.app.Activity;

import com.yy.mobile.util.PhotoPicker;
import com.yy.mobile.ylink.bridge.coreapi.PhotoPickerApi;

import java.util.ArrayList;

public class PhotoPickerApiImpl extends PhotoPickerApi {


    @Override
    public void takePhoto(Activity activity, int maxNum, int reqWidth, int reqCode) {
        PhotoPicker.takePhoto(activity, maxNum, reqWidth, reqCode);
    }

    @Override
    public void takePhoto(Activity activity, int maxNum, int reqWidth, int reqCode, ArrayList<String> path) {
        PhotoPicker.takePhoto(activity, maxNum, reqWidth, reqCode, path);
    }
}

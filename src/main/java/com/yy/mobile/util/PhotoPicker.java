package com.yy.mobile.util;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.yy.mobile.ui.photo.PhotoConstants;
import com.yy.mobile.ui.profile.takephoto.PictureTakerActivity;

import java.util.ArrayList;

/**
 * Opens the picture taker (camera, gallery or the app's own picker, by method) for a result:
 * PictureTakerActivity answers the request code with the paths it took.
 */
public class PhotoPicker {

    public static void takePhoto(Activity activity, int requestCode, int method, int style) {
        takePhoto(activity, null, requestCode, method, style, null);
    }

    public static void takePhoto(Activity activity, int requestCode, int method, int style,
                                 ArrayList<String> selectedPaths) {
        takePhoto(activity, null, requestCode, method, style, selectedPaths);
    }

    /**
     * With a fragment the result goes to that fragment, else to the activity.
     *
     * @param selectedPaths paths shown as already chosen; may be null
     */
    public static void takePhoto(Activity activity, Fragment fragment, int requestCode, int method, int style,
                                 ArrayList<String> selectedPaths) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PictureTakerActivity.class);
        intent.putExtra(PhotoConstants.TAKE_PHOTO_METHOD_KEY, method);
        intent.putExtra(PhotoConstants.ACT_STYLE_KEY, style);
        if (selectedPaths != null) {
            intent.putStringArrayListExtra(PhotoConstants.ACT_EXTRA_KEY_SELECTED, selectedPaths);
        }
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}

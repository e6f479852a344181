/*
 * Supplies the ProfilePhotoTaker service by passing both takePhoto variants, with the same
 * arguments, straight to PhotoPicker. The DartsRegister annotation names ProfilePhotoTaker as the
 * interface this class is registered for.
 */
package com.yy.mobile.ui.profile;

import android.app.Activity;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.ui.profile.uicore.ProfilePhotoTaker;
import com.yy.mobile.util.PhotoPicker;

import java.util.ArrayList;

@DartsRegister(dependent = ProfilePhotoTaker.class)
public class PhotoServiceImpl implements ProfilePhotoTaker {

    @Override
    public void takePhoto(Activity activity, int photoOrigin, int camera, int possible, ArrayList<String> pathList) {
        PhotoPicker.takePhoto(activity, photoOrigin, camera, possible, pathList);
    }

    @Override
    public void takePhoto(Activity activity, int photoOrigin, int camera, int possible) {
        PhotoPicker.takePhoto(activity, photoOrigin, camera, possible);
    }
}

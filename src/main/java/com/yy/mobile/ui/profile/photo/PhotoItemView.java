/*
 * A FrameLayout that inflates one photo layout, keeps the photo's JSON object and loads its "pUrl"
 * into the image view, using the big-image config and a placeholder drawable. setData stores the
 * object and then loads it, and reload repeats the load from the stored object, so setData must
 * come first. Any load failure, including a missing "pUrl", is logged instead of thrown.
 */
package com.yy.mobile.ui.profile.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

public class PhotoItemView extends FrameLayout {
    private static final String TAG = "PhotoItemView";
    private RecycleImageView mImageView;
    private JSONObject mPhotoObject; //一张照片的数据

    public PhotoItemView(Context context) {
        super(context);
        setupViews();
    }

    public PhotoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    private void setupViews() {
        // With a null root the inflated view's XML layout params are dropped, and addView gives it
        // FrameLayout defaults.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_photo_itemview, null);
        this.setImageView((RecycleImageView)view.findViewById(R.id.photo_view));
        this.addView(view);
    }

    public void setData(JSONObject photoObj) {
        // The object is stored before the load, so reload can retry even if this first load fails.
        this.setPhotoObject(photoObj);

        try {
            ImageLoader2.loadImage(photoObj.getString("pUrl"), this.getImageView(), ImageConfigs.bigImageConfig(), R.drawable.mn_yy_bear_logo);
        } catch(Exception e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * Called from PhotoPagerAdapter.destroyItem; the view keeps its stored photo object for a
     * later reload.
     */
    public void recycle() {
    }

    public void reload() {
        try {
            // getPhotoObject() is null if setData never ran, and the resulting exception is caught
            // and logged like any other load failure.
            ImageLoader2.loadImage(getPhotoObject().getString("pUrl"), this.getImageView(), ImageConfigs.bigImageConfig(), R.drawable.mn_yy_bear_logo);
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }

    private RecycleImageView getImageView() {
        return mImageView;
    }

    private void setImageView(RecycleImageView imageView) {
        mImageView = imageView;
    }

    private JSONObject getPhotoObject() {
        return mPhotoObject;
    }

    private void setPhotoObject(JSONObject photoObject) {
        this.mPhotoObject = photoObject;
    }
}

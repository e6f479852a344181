/*
 * Serves ViewPager pages from a JSONArray, creating one PhotoItemView per position on first
 * request and caching it in a map keyed by position. A later request for a cached position reloads
 * its image and returns the same view. destroyItem only calls recycle, and state saving and
 * restoring do nothing.
 */
package com.yy.mobile.ui.profile.photo;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yy.mobile.util.log.MLog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoPagerAdapter extends PagerAdapter {
    private static final String TAG = "PhotoPagerAdapter";
    private Context mContext;
    private JSONArray mJsonArray;
    /**
     * Views by position. Entries are never removed, so each visited page's view lives as long as
     * the adapter.
     */
    private HashMap<Integer, PhotoItemView> mHashMap;

    public PhotoPagerAdapter(Context context, JSONArray jsonArray) {
        super();

        this.mContext = context;
        this.mJsonArray = jsonArray;
        mHashMap = new HashMap<Integer, PhotoItemView>();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // The view stays both in the map and in the container, which is why instantiateItem can
        // reuse it without adding it again.
        PhotoItemView adaptView = (PhotoItemView) object;
        adaptView.recycle();
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return this.mJsonArray.length();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        PhotoItemView view = null;
        // The cached branch skips addView because the view was added to the container when it was
        // first created.
        if ( mHashMap.containsKey(position) ) {
            view = mHashMap.get(position);
            view.reload();
        } else {
            view = new PhotoItemView(mContext);
            try {
                // If get fails, the view is still cached and added with no data, and a later
                // reload hits a null photo object and logs it.
                view.setData((JSONObject)this.mJsonArray.get(position));
            } catch(JSONException e) {
                MLog.error(TAG, e);
            }
            mHashMap.put(position, view);
            ((ViewPager) container).addView(view);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its view, so a plain identity check matches them.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means nothing is saved, and restoreState ignores what it gets.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}

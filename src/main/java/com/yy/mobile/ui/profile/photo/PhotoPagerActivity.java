/*
 * Shows a swipeable pager of 100 photos built from five fixed URLs used in turn, with a caption
 * and download and share buttons. setupViews builds a JSONArray of objects that each hold "pUrl",
 * gives it to PhotoPagerAdapter and wires the listeners. The page-change callbacks are empty, so
 * the caption keeps its first text while paging. Both buttons only show a short toast.
 */
package com.yy.mobile.ui.profile.photo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.log.MLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoPagerActivity extends Activity {
    private static final String TAG = "PhotoPagerActivity";
    /**
     * The number of pages; since URLs cycle through five entries, each URL appears 20 times.
     */
    private static final int PHOTO_COUNT = 100;
    private JSONArray mJsonArray;
    private ViewPager mViewPager;
    private PhotoPagerAdapter mViewPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_photo_viewpager);

        setupViews();
    }

    private void setupViews() {
        mJsonArray = new JSONArray();
        for (int index=0; index<PHOTO_COUNT; ++index) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("pUrl", getPhotoUrl(index));
                mJsonArray.put(obj);
            } catch(Throwable tr) {
                MLog.error(TAG, tr);
            }
        }

        TextView photoInfo = (TextView)this.findViewById(R.id.photo_Info);
        // Set once here and never updated by the empty onPageSelected below.
        photoInfo.setText("照片 " +  "1");
        photoInfo.setTextColor(Color.WHITE);
        mViewPager = (ViewPager)this.findViewById(R.id.photo_viewpager);
        // The adapter gets this same array instance and reads its length on each getCount call.
        mViewPagerAdapter = new PhotoPagerAdapter(this, mJsonArray);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Button downloadButton = (Button)this.findViewById(R.id.photo_download_btn);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A toast with fixed text is the only thing either button does.
                Toast.makeText(PhotoPagerActivity.this, "DowanloadButton clicked!", Toast.LENGTH_SHORT).show();
            }
        });
        Button shareBtn = (Button)this.findViewById(R.id.photo_share_btn);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(PhotoPagerActivity.this, "ShareButton clicked!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String getPhotoUrl(int index) {
        // The array is rebuilt on each call, so each of the 100 setup iterations builds it again.
        String [] urls = {
                "http://img.photos.example/group10/M00/04/61/3oZCbE_j5V8AAAAAAAA2YXSJ2_U084_min.jpg",
                "http://img.photos.example/group16/M00/14/AA/d7wtWVGtocYAAAAAAAApmTIQ8gI236.jpg",
                "http://img.photos.example/group16/M00/69/B8/d7wtWVH6nAwAAAAAAAA4ZiPtY-s448.jpg",
                "http://img.photos.example/group16/M00/69/B8/d7wtWVH6m-4AAAAAAAA6wUZCo_4708.jpg",
                "http://img.photos.example/group16/M00/5F/46/d7wtWVHxgWsAAAAAAABKWz7b03g530.jpg"
        };

        // Example: index 7 gives 7 % 5 = 2, the third URL. Indexes here come from 0 to 99, so they
        // are never negative.
        int index2 = index % urls.length;

        return urls[index2];
    }
}

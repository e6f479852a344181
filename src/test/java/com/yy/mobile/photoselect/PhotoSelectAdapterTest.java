/*
 * Binds a two-item list to a real RecyclerView, lays it out and clicks the first child of each
 * row, recording the listener callbacks in the order they come.
 */
package com.yy.mobile.photoselect;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The photo grid: a tap on the empty first cell opens the camera, a tap on a photo reports it with
 * its position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PhotoSelectAdapterTest {

    @Test
    public void tapOnCameraCellAndOnPhoto() {
        final List<String> events = new ArrayList<>();
        PhotoSelectAdapter adapter = new PhotoSelectAdapter();
        adapter.setOnItemChangedListener(new PhotoSelectAdapter.OnItemChangedListener() {
            @Override
            public void onImageClick(PhotoInfo info, int position) {
                events.add("photo " + info.image + " at " + position);
            }

            @Override
            public void capturePicSelected() {
                events.add("camera");
            }
        });
        // The first entry has no image set, and the test expects it to act as the camera cell.
        PhotoInfo camera = new PhotoInfo();
        PhotoInfo photo = new PhotoInfo();
        photo.image = "/sdcard/a.jpg";
        adapter.setData(Arrays.asList(camera, photo));

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // An exact 480 by 800 measure followed by layout makes the RecyclerView create and attach
        // views for both rows. Without it, getChildAt would find no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Each row view is cast to PhotoGridView and its first child is clicked. Going from
        // position 0 to 1 gives the expected order: camera first, then the photo at 1.
        for (int position = 0; position < 2; position++) {
            ((PhotoGridView) list.getChildAt(position)).getChildAt(0).performClick();
        }

        assertEquals(Arrays.asList("camera", "photo /sdcard/a.jpg at 1"), events);
    }
}

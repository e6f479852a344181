/*
 * Drives a LiveVideoAdapter delegate by hand, without a RecyclerView. The delegate inflates a row
 * against a throwaway FrameLayout, and the row is wrapped in LiveListMultiItemAdapter's
 * ViewHolder. The create and bind hooks then run in the order a list would call them, and the
 * row's direct children are searched for the bound title. Fresco and the app context holder are
 * set up before any inflation.
 */
package com.heytap.yolilivetab.home_list.adapter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.yoli.app_instance.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The live tab's video delegate makes its row and shows the bound live item's title. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoAdapterTest {

    @Test
    public void rowIsMadeAndShowsTheTitle() {
        // The row's cover is a Fresco view; as on a device, Fresco's loader has a native library folder.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getFilesDir().getPath();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveVideoAdapter delegate = new LiveVideoAdapter();

        // Used only as the parent passed to both inflate and onCreateViewHolder.
        FrameLayout parent = new FrameLayout(activity);
        LiveListMultiItemAdapter.Companion.ViewHolder holder =
                new LiveListMultiItemAdapter.Companion.ViewHolder(delegate.inflate(parent));
        // The extra map gives the delegate the activity under the key "Activity". Create runs
        // before bind so the holder is prepared when the title is set.
        delegate.onCreateViewHolder(holder, parent, 0, Collections.singletonMap("Activity", activity));
        LiveListInfo info = new LiveListInfo();
        info.setTitle("Evening talk");
        delegate.onBindViewHolder(holder, 0, info);
        assertTrue(shows((ViewGroup) holder.itemView, "Evening talk"));
    }

    /**
     * Searches only one level deep, so the assertion holds only while the title's TextView is a
     * direct child of the row. contentEquals compares the text as a CharSequence, so styled or
     * non-String text still matches.
     */
    private static boolean shows(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return true;
            }
        }
        return false;
    }
}

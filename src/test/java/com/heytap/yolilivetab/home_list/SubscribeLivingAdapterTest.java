/*
 * Builds a real RecyclerView with a two-column grid around a SubscribeLivingAdapter, adds one
 * subscribed entry whose ssid is empty, lets the main looper lay out its cell and then clicks that
 * cell. The only effect checked is the popup date in LivingPrefs: it must read 0 before the click
 * and something else after it. Fresco, MMKV and the app context holder are set up before any view
 * is built or any preference is read.
 */
package com.heytap.yolilivetab.home_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.heytap.live.business.commoninterface.bean.SubscribeListData;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yolilivetab.cache.LivingPrefs;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A followed anchor's live cell is clicked though its sub channel id is missing. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeLivingAdapterTest {

    @Test
    public void clickWithoutSubChannelIdKeepsTheListAndNotesThePopupDate() {
        // The cell's cover is a Fresco view; as on a device, Fresco's loader has a native library folder.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getFilesDir().getPath();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume, so the list is attached to
        // a live window and can lay out its children.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // With one item, position 0 is the only cell, and it is the one clicked below.
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        SubscribeLivingAdapter adapter = new SubscribeLivingAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);

        SubscribeListData anchor = new SubscribeListData();
        anchor.setLiveType(1);
        anchor.setSid("1504896792");
        // The empty ssid is the missing sub channel id under test; only sid carries a value.
        anchor.setSsid("");
        adapter.addLivingData(Collections.singletonList(anchor));
        // Draining the main looper runs the pending update and layout pass; before that,
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();

        // A fresh store reports 0 here, so a non-zero value afterwards can only come from the
        // click.
        assertEquals(0L, LivingPrefs.INSTANCE.getDate2Popup());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(0L, LivingPrefs.INSTANCE.getDate2Popup());
    }
}

package com.heytap.yoli.publish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.heytap.login.yoli.YoliLoginManager;
import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.yoli.R;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The publisher's page, opened with the extras PublisherHomeActivity.enterWithId hands it, names the publisher in its action bar. */
@RunWith(RobolectricTestRunner.class)
public class PublisherHomeActivityTest {

    @Test
    public void publisherPageShowsItsName() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().setAppContext(app);
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        MMKV.initialize(app);
        YoliLoginManager.Companion.getInstance();
        ImageLoader2.getInstance(app);
        Intent intent = new Intent(app, PublisherHomeActivity.class)
                .putExtra("publisher_id", "p1").putExtra("publisher_name", "Some Publisher")
                .putExtra("doc_id", "d1").putExtra("from_id", "f1").putExtra("page_name", "videoList")
                .putExtra("mediaSource", "m").putExtra("channel_name", "c");

        PublisherHomeActivity activity = Robolectric.buildActivity(PublisherHomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertEquals("Some Publisher", ((TextView) activity.findViewById(R.id.name)).getText().toString());
    }
}

package com.heytap.yoli.plugin.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.heytap.yoli.plugin.mine.ui.CollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The favorites screen offline offers a retry, and its title bar's edit button opens the delete bar. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Test
    public void offlineShowsRetryAndEditOpensTheDeleteBar() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_network_retry).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.refreshLayout).getVisibility());

        activity.findViewById(R.id.edit_history).performClick();

        assertEquals(View.GONE, activity.findViewById(R.id.edit_history).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.selectall_history).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.collect_del).getVisibility());
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.collect_del).getParent()).getVisibility());
    }
}

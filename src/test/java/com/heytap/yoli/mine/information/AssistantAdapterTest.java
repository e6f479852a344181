/*
 * Puts an AssistantAdapter inside a RecyclerView on a bare activity and gives it one text-style
 * push message. The list is laid out at 480 by 800 so that a row view exists. The test then
 * empties the data and clicks that now-stale row's container before any new layout, and checks
 * that the click listener never receives a message.
 */
package com.heytap.yoli.mine.information;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.adapter.ItemClickListener;
import com.heytap.mid_kit.common.bean.AppPushStyle;
import com.heytap.mid_kit.common.bean.VideoPushMessage;
import com.heytap.yoli.App;
import com.heytap.yoli.mine.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The assistant's message list takes a tap on a row while the list is changing without crashing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AssistantAdapterTest {

    @Test
    public void aTapOnARowBeingRemovedIsIgnored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<VideoPushMessage> opened = new ArrayList<>();
        // The listener only records the message it was handed, so an empty list at the end shows
        // that no click got through.
        AssistantAdapter adapter = new AssistantAdapter(activity, new ItemClickListener<VideoPushMessage>() {
            @Override
            public void onClick(View view, VideoPushMessage info, int position) {
                opened.add(info);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        VideoPushMessage message = new VideoPushMessage();
        message.setContent("Your video is ready");
        message.setAppPushStyle(AppPushStyle.TEXT.getStyle());
        adapter.setData(Collections.singletonList(message));
        // Measuring and laying out by hand makes the RecyclerView bind and attach the single row.
        // Without this, getChildAt(0) would have no row to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The row is taken while the data still holds the message, so it is the old, bound view
        // that gets clicked after the data is emptied.
        View row = list.getChildAt(0);

        // the messages are cleared, and the row is tapped before the list is laid out again
        adapter.setData(Collections.emptyList());
        row.findViewById(R.id.msg_container).performClick();

        assertTrue(opened.isEmpty());
    }
}

/*
 * Two Robolectric tests drive NearPopupListWindow inside a fully set-up Activity. Each attaches a
 * bare View to the content frame to serve as the anchor, fills the popup, calls show(anchor), and
 * then inspects the adapter behind getListView(). The first test feeds PopupListItem entries
 * through setItemList and checks the rows built from them. The second hands over its own
 * ArrayAdapter through setAdapter. In both tests the content is set before show is called.
 */
package com.heytap.nearx.uikit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.internal.widget.popupwindow.PopupListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The overflow menu's popup: the item list it is given becomes the rows of its list, each row
 * titled by its item, and a disabled item cannot be picked.
 */
@RunWith(RobolectricTestRunner.class)
public class NearPopupListWindowTest {

    @Test
    public void shownItemsBecomeRowsAndDisabledOnesCannotBePicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The anchor is added to the content FrameLayout so that it is part of the activity's view
        // tree when show(anchor) uses it.
        View anchor = new View(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(anchor);

        NearPopupListWindow popup = new NearPopupListWindow(activity);
        // "Copy" is built with true and "Delete" with false, and the isEnabled checks below follow
        // that flag: position 0 is enabled and position 1 is not.
        popup.setItemList(Arrays.asList(new PopupListItem("Copy", true), new PopupListItem("Delete", false)));
        popup.show(anchor);

        ListAdapter adapter = popup.getListView().getAdapter();
        assertEquals(2, adapter.getCount());
        // A null convertView asks the adapter for a freshly built row for position 1, the "Delete"
        // item, rather than a recycled one.
        View row = adapter.getView(1, null, popup.getListView());
        assertEquals("Delete", ((TextView) row.findViewById(R.id.popup_list_window_item_title)).getText().toString());
        // Neither item was given an icon, so the row's icon view is expected to be GONE rather
        // than shown empty.
        assertEquals(View.GONE, row.findViewById(R.id.popup_list_window_item_icon).getVisibility());
        assertTrue(adapter.isEnabled(0));
        assertFalse(adapter.isEnabled(1));
    }

    @Test
    public void customRowsWithoutLayoutParamsCanBeShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(anchor);

        NearPopupListWindow popup = new NearPopupListWindow(activity);
        // Resource id 0 is passed because getView is overridden and never inflates a layout. Each
        // row is a bare TextView with no LayoutParams, which is the case this test covers.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, 0, Arrays.asList("Copy", "Delete")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = new TextView(activity);
                row.setText(getItem(position));
                return row;
            }
        };
        popup.setAdapter(adapter);
        popup.show(anchor);

        // The popup's list is expected to hold the very adapter it was given.
        assertEquals(adapter, popup.getListView().getAdapter());
    }
}

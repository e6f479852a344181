/*
 * Checks under Robolectric that WheelView keeps its selection inside the item list when a shorter
 * list replaces the current one.
 */
package com.yy.mobile.ui.widget.wheelview;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WheelViewTest {

    @Test
    public void shorterListKeepsSelectionInRange() {
        WheelView view = new WheelView(RuntimeEnvironment.getApplication());
        view.setItems(Arrays.asList("1", "2", "3", "4", "5"));
        view.setSeletion(4);

        // Index 4 is past the end of this two-item list, so the assertion expects the last item,
        // "b", to be selected instead.
        view.setItems(Arrays.asList("a", "b"));

        assertEquals("b", view.getSeletedItem());
    }
}

/*
 * Checks that ViewUtils2.adjustDimension sets the view's height to the given 480dpi height
 * converted to the current density, in the case where the view's width already has its converted
 * value.
 */
package com.heytap.mid_kit.common;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sizes given for a 480dpi screen are set on the view at the screen's own density.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewUtils2Test {

    @Test
    public void adjustDimension_setsHeightWhenWidthIsAlreadyRight() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        float density = view.getResources().getDisplayMetrics().density;
        // The given size is divided by 3, the density of a 480dpi screen, and multiplied by this
        // screen's density. At density 1 the given 600 becomes 200.
        int expectedHeight = (int) (600 * density / 3);
        // The width is preset to the converted 300, so it already equals what adjustDimension
        // would give it. That leaves the height as the only value to change.
        view.getLayoutParams().width = (int) (300 * density / 3);

        ViewUtils2.adjustDimension(view, 300, 600);

        assertEquals(expectedHeight, view.getLayoutParams().height);
    }
}

package com.heytap.nearx.theme1.com.color.support.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The view's height follows the drawable's aspect ratio only when the drawable has a size; a
 * drawable without one leaves the height spec as given.
 */
@RunWith(RobolectricTestRunner.class)
public class NearAutoImageViewTest {

    @Test
    public void aDrawableWithoutASizeKeepsTheGivenHeight() {
        NearAutoImageView view = new NearAutoImageView(RuntimeEnvironment.getApplication());
        int width = MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY);

        view.setImageDrawable(new ColorDrawable(Color.RED));
        view.measure(width, height);
        assertEquals(100, view.getMeasuredHeight());

        GradientDrawable sized = new GradientDrawable();
        sized.setSize(200, 100);
        view.setImageDrawable(sized);
        view.measure(width, height);
        assertEquals(150, view.getMeasuredHeight());
    }
}

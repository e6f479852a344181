/*
 * Builds NoBrTextView with only a context and no attribute set on SDK 35, and checks that setText
 * reads back unchanged.
 */
package com.yy.mobile.ui.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NoBrTextViewTest {

    @Test
    public void buildsInCodeWithoutAttributes() {
        NoBrTextView view = new NoBrTextView(RuntimeEnvironment.getApplication());
        view.setText("abc");

        assertEquals("abc", view.getText().toString());
    }
}

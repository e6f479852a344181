/*
 * Binds a title text and a host activity to the standard title bar, which is inflated over a plain
 * Robolectric activity, applies the bindings, taps the back icon, then checks both the shown title
 * and that the activity began to finish.
 */
package com.heytap.yoli.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.heytap.yoli.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The standard title bar shows its title and its back icon closes the screen it is bound to.
 */
@RunWith(RobolectricTestRunner.class)
public class StandardTitleLayoutBindingImplTest {

    @Test
    public void backIconFinishesTheBoundScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.standard_title_layout, null, false);
        // The binding is made with no binding component, over a root that stays detached from the
        // activity's window.
        StandardTitleLayoutBinding title = new StandardTitleLayoutBindingImpl(null, root);
        title.setTitleText("History");
        title.setActivity(activity);
        title.executePendingBindings();

        title.backIcon.performClick();

        assertEquals("History", title.title.getText().toString());
        // isFinishing turns true as soon as finish() is called, before the activity is destroyed.
        assertTrue(activity.isFinishing());
    }
}

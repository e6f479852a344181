/*
 * Checks that FragmentUtils.addOrReplaceFragment places a fragment in a container whose id comes
 * from View.generateViewId rather than from resources.
 */
package com.yy.mobile.base.utils;

import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A fragment goes into a container whose id was generated at runtime.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentUtilsTest {

    @Test
    public void fragmentIsAddedToAContainerWithAGeneratedId() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The id is made at runtime, so no layout resource declares it.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        Fragment fragment = new Fragment();

        FragmentUtils.INSTANCE.addOrReplaceFragment(container.getId(), fragment, activity.getSupportFragmentManager());
        // Commits may be queued; running pending transactions makes the fragment findable at once.
        activity.getSupportFragmentManager().executePendingTransactions();

        // Found by the container's id, which shows the fragment sits in that container.
        assertSame(fragment, activity.getSupportFragmentManager().findFragmentById(container.getId()));
    }
}

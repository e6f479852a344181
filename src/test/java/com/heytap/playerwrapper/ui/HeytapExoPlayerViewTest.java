package com.heytap.playerwrapper.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feed player view shows its bottom progress bar only while the controls are hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class HeytapExoPlayerViewTest {

    @Test
    public void bottomBarShowsWhileTheControlsAreHidden() {
        HeytapExoPlayerView view = new HeytapExoPlayerView(RuntimeEnvironment.getApplication());
        View bar = (View) view.getTimeBar();

        view.showController();
        assertEquals(View.INVISIBLE, bar.getVisibility());

        view.hideController();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}

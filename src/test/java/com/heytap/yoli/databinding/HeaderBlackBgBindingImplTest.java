package com.heytap.yoli.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.heytap.yoli.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A title set through the generic binding variable API shows in the black header. */
@RunWith(RobolectricTestRunner.class)
public class HeaderBlackBgBindingImplTest {

    /** The app's binding id of the titleResId variable. */
    private static final int TITLE_RES_ID = 75;

    @Test
    public void titleSetAsVariableShowsInTheHeader() {
        Application app = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(app).inflate(R.layout.header_black_bg, null, false);
        HeaderBlackBgBinding header = new HeaderBlackBgBindingImpl(null, root);

        assertTrue(header.setVariable(TITLE_RES_ID, "Topics"));
        header.executePendingBindings();

        assertEquals("Topics", header.headerTitle.getText().toString());
    }
}

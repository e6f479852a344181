package com.yy.mobile.ui.gift;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rows of the AR gift amount list are recycled between the intro row and the amount rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ArGiftListAdapterTest {

    @Test
    public void anAmountRowReusingTheIntroRowDropsItsGrayDescription() {
        Context context = RuntimeEnvironment.getApplication();
        ArGiftListAdapter adapter = new ArGiftListAdapter(context);
        FrameLayout parent = new FrameLayout(context);
        // Row 0 is the intro row; row 3 is the unlocked amount 1.
        View fresh = adapter.getView(3, null, parent);
        int amountRowColor = ((TextView) fresh.findViewById(R.id.tv_description)).getCurrentTextColor();

        View recycled = adapter.getView(3, adapter.getView(0, null, parent), parent);

        assertEquals(amountRowColor, ((TextView) recycled.findViewById(R.id.tv_description)).getCurrentTextColor());
    }
}

package com.heytap.uccreditlib.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.heytap.uccreditlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sign rule page opens under its app bar: the toolbar is the support action bar's, titled
 * with the rule page's name, and the rule text view is in place for the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class SignRuleActivityTest {

    @Test
    public void pageOpensWithTitledToolbarAndRuleView() {
        SignRuleActivity activity = Robolectric.buildActivity(SignRuleActivity.class).setup().get();

        assertSame(activity.findViewById(R.id.tb), activity.toolbar);
        assertEquals(activity.getString(R.string.activity_credit_rule), activity.toolbar.getTitle().toString());
        assertSame(activity.findViewById(R.id.rule), activity.ruleView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.abl).getVisibility());
    }
}

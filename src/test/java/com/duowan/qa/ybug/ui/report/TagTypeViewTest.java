/*
 * Checks that each click toggles the tag view between type 1, the bug tag, and type 2, the improve
 * tag. The left image and the middle text follow the type.
 */
package com.duowan.qa.ybug.ui.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.duowan.qa.ybug.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TagTypeViewTest {

    /**
     * Checks the type, the resource the left image's drawable was created from, and the middle
     * text against the string resource.
     */
    private static void assertShows(TagTypeView view, int type, int imageId, int textId) {
        assertEquals(type, view.getType());
        assertEquals(imageId, shadowOf(view.getLeftImage().getDrawable()).getCreatedFromResId());
        assertEquals(view.getContext().getString(textId), ((TextView) view.findViewById(R.id.middleText)).getText().toString());
    }

    @Test
    public void tapSwitchesBetweenBugAndImprove() {
        // A new view starts as the bug tag, type 1.
        TagTypeView view = new TagTypeView(RuntimeEnvironment.getApplication(), null);
        assertShows(view, 1, R.drawable.btg_icon_issue_type_bug, R.string.btg_report_tag_bug);
        view.performClick();
        assertShows(view, 2, R.drawable.btg_icon_issue_type_improve, R.string.btg_report_tag_improve);
        // A second click goes back to the bug tag, so the view alternates between the two types.
        view.performClick();
        assertShows(view, 1, R.drawable.btg_icon_issue_type_bug, R.string.btg_report_tag_bug);
    }
}

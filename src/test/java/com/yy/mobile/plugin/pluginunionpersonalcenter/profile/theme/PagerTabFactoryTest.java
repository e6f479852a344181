/*
 * Checks the pager adapter that the flavor's PagerTabFactory builds for a person page.
 * SpdtManager.createSpdt supplies the factory, and create takes the activity's fragment manager
 * and an anchor uid. The adapter must hold a works tab titled 作品 followed by a document tab that
 * carries that uid in its arguments.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.teldafen.mobile.spdt.SpdtManager;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorDocumentFragment;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorWorksFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PagerTabFactoryTest {

    @Test
    public void thePersonPageGetsAWorksTabAndADocumentTabOfTheAnchor() {
        // create needs a real FragmentManager, so a Robolectric activity is built and taken
        // through setup first.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As NewPersonPageFragment looks up its tab factory for the flavor.
        PagerTabFactory factory = SpdtManager.createSpdt(PagerTabFactory.class);
        FragmentStatePagerAdapter adapter =
                (FragmentStatePagerAdapter) factory.create(activity.getSupportFragmentManager(), 42L);

        assertEquals(2, adapter.getCount());
        assertEquals("作品", adapter.getPageTitle(0));
        assertTrue(adapter.getItem(0) instanceof AnchorWorksFragment);
        assertTrue(adapter.getItem(1) instanceof AnchorDocumentFragment);
        // The uid passed to create, 42, must reach the document fragment's bundle under
        // BUNDLE_ANCHOR_UID.
        assertEquals(42L, adapter.getItem(1).getArguments().getLong(AnchorDocumentFragment.BUNDLE_ANCHOR_UID));
    }
}

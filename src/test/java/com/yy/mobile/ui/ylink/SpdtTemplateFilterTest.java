package com.yy.mobile.ui.ylink;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.heytap.spdt.SpecialActionHandler;
import com.teldafen.mobile.heytap.spdt.SwipeTipResProvider;

import org.junit.Test;

/**
 * The channel broadcast proxy's template filter, as ServiceLocator finds it for the app's flavor:
 * the business templates pass, any other template id is filtered out.
 */
public class SpdtTemplateFilterTest {

    @Test
    public void businessTemplatesPassAndOthersAreFiltered() {
        SpdtTemplateFilter filter = ServiceLocator.of(SpdtTemplateFilter.class);

        assertFalse(filter.templateFilter("entertainment"));
        assertFalse(filter.templateFilter("social"));
        assertTrue(filter.templateFilter("game"));
    }

    @Test
    public void liveRoomLookupsFindTheFlavorsOwnImplementations() {
        // LiveTemplateActivity.onCreate, AudienceLiveViewingRoom and the broadcast proxy's leave
        // ask for these; the flavor's own ones come before the ones that serve every flavor.
        assertFalse(ServiceLocator.of(SpdtAndroidBug5497.class).enable());
        assertTrue(ServiceLocator.of(SpdtSwipeTipResId.class) instanceof SwipeTipResProvider);
        assertTrue(ServiceLocator.of(SpdtSpecialAction.class) instanceof SpecialActionHandler);
    }
}

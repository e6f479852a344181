package com.yy.mobile.ui.profile.encouragegift;

import static org.junit.Assert.assertEquals;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.heytap.component.encourage.OPEncourageGiftViewModule;

import org.junit.Test;

/**
 * The encourage gift of the app's flavor, as ServiceLocator finds it: the heytap view model drives
 * it and a shown gift stays five seconds.
 */
public class SpdtEncourageGiftTest {

    @Test
    public void flavorSuppliesTheHeytapModelAndShowTime() {
        SpdtEncourageGift gift = ServiceLocator.of(SpdtEncourageGift.class);

        assertEquals(OPEncourageGiftViewModule.class, gift.getModelClass());
        assertEquals(5L, gift.getViewShowTime());
    }
}

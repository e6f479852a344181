/*
 * Pins areAllItemsTheSame to comparing element counts: order is ignored, but each value must occur
 * equally often.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.c;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class CollectionUtilsTest {

    @Test
    public void collectionsWithDifferentDuplicatesAreNotTheSame() {
        // Both lists hold 1 and 2 in three items, but 1 occurs twice on the left and once on the
        // right.
        assertFalse(CollectionUtils.areAllItemsTheSame(Arrays.asList(1, 1, 2), Arrays.asList(1, 2, 2)));
        assertTrue(CollectionUtils.areAllItemsTheSame(Arrays.asList(1, 2, 2), Arrays.asList(2, 1, 2)));
    }
}

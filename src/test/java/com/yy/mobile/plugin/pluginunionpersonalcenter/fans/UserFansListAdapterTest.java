/*
 * Checks that a second addData call appends to the first. Two pages of twenty fans each, with ids
 * 1000 to 1019 and 2000 to 2019, must come back from getData as forty items in that order.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.fans;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UserFansListAdapterTest {

    @Test
    public void aFurtherPageIsAppendedAfterTheListedFans() {
        UserFansListAdapter adapter = new UserFansListAdapter(null);
        List<FansUserInfo> first = new ArrayList<>();
        List<FansUserInfo> second = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            first.add(new FansUserInfo(1000 + i, "fan" + i, "", i, 20 - i, i % 2 == 0));
            second.add(new FansUserInfo(2000 + i, "fan" + (20 + i), "", 20 + i, 0, i % 2 == 0));
        }
        adapter.addData(first);
        adapter.addData(second);

        // The expected list is the first page followed by the second. assertEquals compares them
        // element by element through List.equals.
        List<FansUserInfo> expected = new ArrayList<>(first);
        expected.addAll(second);
        assertEquals(expected, adapter.getData());
    }
}

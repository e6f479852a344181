package com.yy.mobile.channelpk.ui.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.mobile.channelpk.ui.pknor.ui.circleProgressView.CirclepkAnimationView;
import com.yy.mobile.liveapi.pk.PkCrownInfo;
import com.yy.mobile.plugin.telleren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A crown notice with a freeze pins the crowned side's counter at the crown count and freezes both
 * counters until the freeze has run out.
 */
@RunWith(RobolectricTestRunner.class)
public class PKCrownModuleTest {

    @Test
    public void frozenCrownPinsTheCrownedSideUntilTheFreezeEnds() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.module_pk_crown, null);
        PKCrownModule module = new PKCrownModule();
        module.onViewCreated(root);

        PkCrownInfo info = new PkCrownInfo();
        info.crownGiftNum = 10;
        info.leftNum = 3;
        info.rightNum = 4;
        info.frozenSec = 2;
        info.crownEf = 1;
        module.updateStaticCount(info);

        CirclepkAnimationView left = root.findViewById(R.id.left_statistics);
        CirclepkAnimationView right = root.findViewById(R.id.right_statistics);
        assertEquals(10, left.getCurrentGiftCount());
        assertEquals(4, right.getCurrentGiftCount());
        assertTrue(left.isFrozen());
        assertTrue(right.isFrozen());

        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertFalse(left.isFrozen());
        assertFalse(right.isFrozen());
    }
}

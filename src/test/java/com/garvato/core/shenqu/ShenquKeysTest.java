/*
 * Puts an anchor logo url and a custom user logo url into a ShenquDetailMarshall's extend map
 * under their ShenquKeys keys. It checks that each getter returns its own value and not the
 * other's.
 */
package com.garvato.core.shenqu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ShenquKeysTest {

    @Test
    public void anchorAndCustomUserLogoKeepTheirOwnUrls() {
        ShenquDetailMarshall video = new ShenquDetailMarshall();
        video.extend.put(ShenquKeys.ExtendKeys.ANCHOR_LOGO_URL, "anchor.png");
        video.extend.put(ShenquKeys.ExtendKeys.CUSTOM_USER_LOGO_URL, "user.png");

        assertEquals("anchor.png", video.getAnchorLogoUrl());
        assertEquals("user.png", video.getCustomUserLogoUrl());
    }
}

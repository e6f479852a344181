/*
 * Builds an OPEntUserInfo whose nickname holds quotes and a backslash, with gender 1 and a logo
 * URL. genUserExtendInfoJson turns it into a JSON string, which org.json parses back. A badly
 * escaped name would fail to parse or come back changed.
 */
package com.teldafen.mobile.heytap.utils;

import static org.junit.Assert.assertEquals;

import com.teldafen.mobile.heytap.profile.OPEntUserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The anchor info sent with a subscription is a JSON object built from the anchor's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UserExtendInfoJsonUtilsTest {

    @Test
    public void aNicknameWithQuotesAndBackslashesStaysReadable() throws Exception {
        OPEntUserInfo info = new OPEntUserInfo();
        info.nickName = "Tom \"Cat\" \\ Jr";
        info.gender = 1;
        info.setLogo("http://img.example/a.png");

        JSONObject json = new JSONObject(UserExtendInfoJsonUtils.INSTANCE.genUserExtendInfoJson(info));

        assertEquals("Tom \"Cat\" \\ Jr", json.getString("anchorName"));
        // Gender 1 must map to exactly this string.
        assertEquals("男", json.getString("anchorSex"));
        assertEquals("http://img.example/a.png", json.getString("anchorAvatar"));
    }
}

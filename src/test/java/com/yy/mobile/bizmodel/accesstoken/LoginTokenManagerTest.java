/*
 * Checks that LoginTokenManager's access token follows the latest login: after a second user logs
 * in without tokens, the first user's token must not be served.
 */
package com.yy.mobile.bizmodel.accesstoken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The access token handed out belongs to the user who logged in last.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTokenManagerTest {

    @Test
    public void newUserWithoutTokenDoesNotGetThePreviousUsersToken() {
        LoginTokenManager.markLogin(1001L, "open-1001", "access-1001", "refresh-1001", 7200L);
        // test() subscribes; the token holds user 1001's open id and access token.
        LoginTokenManager.getAccessToken().test().assertValue(new UnionLoginToken("open-1001", "access-1001"));

        LoginTokenManager.markLogin(1002L, null, null, null, null);

        // No value and a RuntimeException: the missing token fails instead of falling back to user
        // 1001's.
        LoginTokenManager.getAccessToken().test().assertNoValues().assertError(RuntimeException.class);
    }
}

/*
 * Saves a UserInfo2 with a fake uid and a session through UniformLoginPersistence on the
 * application context, then reads the uid back. After clear, getUserInfo must report the session
 * as an empty string, not null and not the old value.
 */
package com.heytap.login.persistence;

import static org.junit.Assert.assertEquals;

import com.heytap.login.UserInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UniformLoginPersistenceTest {

    @Test
    public void savedFakeUidReloadsAndClearDropsTheSession() {
        UniformLoginPersistence persistence = new UniformLoginPersistence(RuntimeEnvironment.getApplication());
        UserInfo2 info = new UserInfo2();
        info.setFakeUid("fake");
        info.setSession("session");
        persistence.save(info);
        assertEquals("fake", persistence.getUserInfo().getFakeUid());

        persistence.clear();
        assertEquals("", persistence.getUserInfo().getSession());
    }
}

package com.teldafen.mobile.heytap.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.teldafen.ipcapi.annotation.ClassId;

import org.junit.Test;

/**
 * The bridge sends an action across processes only when its type carries a class id read at run
 * time; the id is the key the other side looks the action up by.
 */
public class ActionClassIdTest {

    private static String idOf(Class<?> api) {
        ClassId id = api.getAnnotation(ClassId.class);
        return id == null ? null : id.value();
    }

    @Test
    public void actionIdsAreReadAtRunTime() {
        assertEquals(YY2OPUserTaskAction.class.getName(), idOf(YY2OPUserTaskAction.class));
        assertEquals(OP2YYUserTaskAction.class.getName(), idOf(OP2YYUserTaskAction.class));
        // The login action is looked up under the union login action's id, not its own name.
        assertNotNull(idOf(YY2OPLoginAction.class));
        assertEquals("com.teldafen.mobile.heytap.api.YY2UnionLoginAction", idOf(YY2OPLoginAction.class));
    }
}

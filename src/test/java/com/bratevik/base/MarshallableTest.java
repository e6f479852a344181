/*
 * Round-trips a packed buffer. Values pushed into one Marshallable and marshalled are popped back
 * in the same order from another, including a collection whose elements read themselves.
 */
package com.bratevik.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MarshallableTest {

    /**
     * Element type for popCollection. Each instance reads a uid and then a name, the same order
     * the test pushes them.
     */
    public static class Member extends Marshallable {
        long uid;
        String name;

        @Override
        public void doUnmarshall() {
            uid = popInt2Long();
            name = popString16UTF8();
        }
    }

    @Test
    public void fieldsReadBackInOrderLittleEndianWithUnsignedInts() {
        Marshallable out = new Marshallable();
        // 0xFFFFFFFE is above Integer.MAX_VALUE, so getting 4294967294 back from popInt2Long shows
        // the int is read as unsigned.
        out.pushInt(0xFFFFFFFEL);
        out.pushString16("频道 ok");
        // 4000000000 is also beyond the signed int range and must come back as that long.
        out.pushIntArray(new long[]{1, 4000000000L});
        out.pushShortArray(new short[]{7, -1});
        out.pushBytes32(new byte[]{9, 8});
        out.pushBool(true);
        // Two members, each a uid and a name, read by the element class itself.
        out.pushInt(2);
        out.pushInt(11);
        out.pushString16("a");
        out.pushInt(12);
        out.pushString16("b");
        byte[] body = out.marshall();

        // The first byte holds the low byte of the first int, 0xFE, which shows little-endian
        // order.
        assertEquals((byte) 0xFE, body[0]);

        Marshallable in = new Marshallable();
        in.unmarshall(body);
        assertEquals(0xFFFFFFFEL, in.popInt2Long());
        assertEquals("频道 ok", in.popString16());
        assertArrayEquals(new long[]{1, 4000000000L}, in.popIntArray2Long());
        assertArrayEquals(new short[]{7, -1}, in.popShortArray());
        assertArrayEquals(new byte[]{9, 8}, in.popBytes32());
        assertTrue(in.popBool());
        @SuppressWarnings("unchecked")
        List<Member> members = (List<Member>) (List<?>) new ArrayList<>(in.popCollection(ArrayList.class, Member.class));
        assertEquals(2, members.size());
        // The second member carries 12 and "b", so the elements keep the order they were pushed
        // in.
        assertEquals(12L, members.get(1).uid);
        assertEquals("b", members.get(1).name);
    }
}

package com.bratevik.base;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Little-endian packing of protocol fields: push* appends to the body that marshall() returns,
 * pop* reads in order from the bytes given to unmarshall(). Byte arrays and strings carry a
 * 16-bit length (the *32 forms a 32-bit one); arrays and collections carry a 32-bit count.
 */
public class Marshallable {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    protected ByteBuffer buffer = newBuffer(64);

    private static ByteBuffer newBuffer(int capacity) {
        return ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
    }

    private void ensure(int more) {
        if (buffer.remaining() < more) {
            ByteBuffer bigger = newBuffer(Math.max(buffer.capacity() * 2, buffer.position() + more));
            buffer.flip();
            bigger.put(buffer);
            buffer = bigger;
        }
    }

    public byte[] marshall() {
        byte[] out = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, out, 0, out.length);
        return out;
    }

    public void unmarshall(byte[] buf) {
        buffer = ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** Reads from the given buffer, from where it stands now. */
    public void unmarshall(ByteBuffer buf) {
        buffer = buf.order(ByteOrder.LITTLE_ENDIAN);
    }

    /** Reads this element's fields; popCollection calls it with the container's buffer. */
    public void doUnmarshall() {
    }

    public void pushByte(byte value) {
        ensure(1);
        buffer.put(value);
    }

    public void pushBool(boolean value) {
        pushByte((byte) (value ? 1 : 0));
    }

    public void pushShort(short value) {
        ensure(2);
        buffer.putShort(value);
    }

    public void pushInt(int value) {
        ensure(4);
        buffer.putInt(value);
    }

    /** Writes the low 32 bits, as an unsigned int. */
    public void pushInt(long value) {
        pushInt((int) value);
    }

    public void pushInt64(long value) {
        ensure(8);
        buffer.putLong(value);
    }

    public void pushBytes(byte[] value) {
        pushShort((short) value.length);
        ensure(value.length);
        buffer.put(value);
    }

    public void pushBytes32(byte[] value) {
        pushInt(value.length);
        ensure(value.length);
        buffer.put(value);
    }

    public void pushString16(String value) {
        pushBytes(value.getBytes(UTF8));
    }

    public void pushIntArray(int[] values) {
        pushInt(values.length);
        for (int v : values) {
            pushInt(v);
        }
    }

    public void pushIntArray(long[] values) {
        pushInt(values.length);
        for (long v : values) {
            pushInt(v);
        }
    }

    /** A null array is pushed as an empty one (IntArrayRequest's three-argument form sends null). */
    public void pushShortArray(short[] values) {
        if (values == null) {
            values = new short[0];
        }
        pushInt(values.length);
        for (short v : values) {
            pushShort(v);
        }
    }

    public void pushInt64Array(long[] values) {
        pushInt(values.length);
        for (long v : values) {
            pushInt64(v);
        }
    }

    public byte popByte() {
        return buffer.get();
    }

    public boolean popBool() {
        return buffer.get() != 0;
    }

    public short popShort() {
        return buffer.getShort();
    }

    public int popInt() {
        return buffer.getInt();
    }

    /** Reads an unsigned 32-bit int. */
    public long popInt2Long() {
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    public long popInt64() {
        return buffer.getLong();
    }

    public byte[] popBytes() {
        int length = buffer.getShort() & 0xFFFF;
        return popRaw(length);
    }

    public byte[] popBytes32() {
        return popRaw(buffer.getInt());
    }

    private byte[] popRaw(int length) {
        byte[] out = new byte[length];
        buffer.get(out);
        return out;
    }

    public String popString16() {
        return new String(popBytes(), UTF8);
    }

    public String popString16UTF8() {
        return new String(popBytes(), UTF8);
    }

    public String popString32() {
        return new String(popBytes32(), UTF8);
    }

    /**
     * Reads a 32-bit count, then that many key and value pairs. Byte, Short, Integer and Long are
     * read as 1, 2, 4 and 8 bytes, String with a 16-bit length, byte[] as popBytes.
     */
    public <K, V> Map<K, V> popMap(Class<K> keyClass, Class<V> valueClass) {
        int count = buffer.getInt();
        Map<K, V> out = new HashMap<>();
        for (int i = 0; i < count; i++) {
            K key = popValue(keyClass);
            out.put(key, popValue(valueClass));
        }
        return out;
    }

    private <T> T popValue(Class<T> type) {
        Object value;
        if (type == Byte.class) {
            value = popByte();
        } else if (type == Short.class) {
            value = popShort();
        } else if (type == Integer.class) {
            value = popInt();
        } else if (type == Long.class) {
            value = popInt64();
        } else if (type == String.class) {
            value = popString16();
        } else if (type == byte[].class) {
            value = popBytes();
        } else {
            throw new IllegalArgumentException("cannot pop " + type);
        }
        return type.cast(value);
    }

    public int[] popIntArray() {
        int[] out = new int[buffer.getInt()];
        for (int i = 0; i < out.length; i++) {
            out[i] = popInt();
        }
        return out;
    }

    public long[] popIntArray2Long() {
        long[] out = new long[buffer.getInt()];
        for (int i = 0; i < out.length; i++) {
            out[i] = popInt2Long();
        }
        return out;
    }

    public short[] popShortArray() {
        short[] out = new short[buffer.getInt()];
        for (int i = 0; i < out.length; i++) {
            out[i] = popShort();
        }
        return out;
    }

    /** Appends this element's pushed bytes to the container's body. */
    public void pushMarshallable(Marshaller m) {
        byte[] bytes = marshall();
        Marshallable container = m;
        container.ensure(bytes.length);
        container.buffer.put(bytes);
    }

    /** Reads this element's fields from the container's buffer, where it stands now. */
    public void popMarshallable(Marshaller m) {
        buffer = m.buffer;
    }

    /**
     * Reads a count, then that many elements of elementClass, each reading its fields from this
     * buffer in doUnmarshall().
     */
    @SuppressWarnings("unchecked")
    public <E extends Marshallable> Collection<E> popCollection(Class<? extends Collection> collectionClass,
                                                                Class<E> elementClass) {
        try {
            Collection<E> out = collectionClass.newInstance();
            int count = buffer.getInt();
            for (int i = 0; i < count; i++) {
                E element = elementClass.newInstance();
                element.buffer = buffer;
                element.doUnmarshall();
                out.add(element);
            }
            return out;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

// Stand-in for the ad SDK's generated request messages (com.ixtavio.acs.proto, built from the ad
// service's .proto files, which are not in the tree): the fields that a request builder set, in tag
// order, and the Wire adapter that writes them. Tags follow the order of the builders' setters.
package com.ixtavio.acs.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

final class ProtoFields {

    interface Carrier {
        ProtoFields fields();
    }

    private final TreeMap<Integer, Object[]> values = new TreeMap<>();

    ProtoFields() {
    }

    private ProtoFields(ProtoFields other) {
        values.putAll(other.values);
    }

    ProtoFields copy() {
        return new ProtoFields(this);
    }

    <T> void put(int tag, String name, ProtoAdapter<T> adapter, T value) {
        if (value == null) {
            values.remove(tag);
        } else {
            values.put(tag, new Object[]{name, adapter, value});
        }
    }

    @SuppressWarnings("unchecked")
    int encodedSize() {
        int size = 0;
        for (Map.Entry<Integer, Object[]> e : values.entrySet()) {
            size += ((ProtoAdapter<Object>) e.getValue()[1]).encodedSizeWithTag(e.getKey(), e.getValue()[2]);
        }
        return size;
    }

    @SuppressWarnings("unchecked")
    void encode(ProtoWriter writer) throws IOException {
        for (Map.Entry<Integer, Object[]> e : values.entrySet()) {
            ((ProtoAdapter<Object>) e.getValue()[1]).encodeWithTag(writer, e.getKey(), e.getValue()[2]);
        }
    }

    String toString(String type) {
        StringBuilder sb = new StringBuilder(type).append('{');
        String sep = "";
        for (Object[] v : values.values()) {
            sb.append(sep).append(v[0]).append('=').append(v[2]);
            sep = ", ";
        }
        return sb.append('}').toString();
    }

    /** A request is only written here; the ad server reads it. */
    static <M extends Carrier> ProtoAdapter<M> adapter(Class<M> type) {
        return new ProtoAdapter<M>(FieldEncoding.LENGTH_DELIMITED, type) {
            @Override
            public int encodedSize(M value) {
                return value.fields().encodedSize();
            }

            @Override
            public void encode(ProtoWriter writer, M value) throws IOException {
                value.fields().encode(writer);
            }

            @Override
            public M redact(M value) {
                return value;
            }

            @Override
            public M decode(ProtoReader reader) {
                throw new UnsupportedOperationException("request messages are not read on the client");
            }
        };
    }
}

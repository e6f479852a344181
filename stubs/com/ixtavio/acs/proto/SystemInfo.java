// Stand-in for the ad SDK's generated SystemInfo message (com.ixtavio.acs.proto; the ad service's
// schema is not in the tree): the device's country, language, region and brand. See ProtoFields.
package com.ixtavio.acs.proto;

import com.squareup.wire.ProtoAdapter;

/**
 * Unlike a Wire-generated message, this class defines no equals or hashCode, so two SystemInfo
 * values with the same fields are not equal.
 */
public final class SystemInfo implements ProtoFields.Carrier {

    public static final ProtoAdapter<SystemInfo> ADAPTER = ProtoFields.adapter(SystemInfo.class);

    private final ProtoFields fields;

    SystemInfo(ProtoFields fields) {
        this.fields = fields;
    }

    @Override
    public ProtoFields fields() {
        return fields;
    }

    @Override
    public String toString() {
        return fields.toString("SystemInfo");
    }

    public static final class Builder {

        final ProtoFields fields = new ProtoFields();

        public Builder country(String country) {
            fields.put(1, "country", ProtoAdapter.STRING, country);
            return this;
        }

        public Builder language(String language) {
            fields.put(2, "language", ProtoAdapter.STRING, language);
            return this;
        }

        public Builder region(String region) {
            fields.put(3, "region", ProtoAdapter.STRING, region);
            return this;
        }

        public Builder brand(String brand) {
            fields.put(4, "brand", ProtoAdapter.STRING, brand);
            return this;
        }

        public SystemInfo build() {
            return new SystemInfo(fields.copy());
        }
    }
}

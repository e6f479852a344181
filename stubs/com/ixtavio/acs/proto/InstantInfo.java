// Stand-in for the ad SDK's generated InstantInfo message (com.ixtavio.acs.proto; the ad service's
// schema is not in the tree): the instant-app platform's SDK and platform versions. See ProtoFields.
package com.ixtavio.acs.proto;

import com.squareup.wire.ProtoAdapter;

public final class InstantInfo implements ProtoFields.Carrier {

    public static final ProtoAdapter<InstantInfo> ADAPTER = ProtoFields.adapter(InstantInfo.class);

    private final ProtoFields fields;

    InstantInfo(ProtoFields fields) {
        this.fields = fields;
    }

    @Override
    public ProtoFields fields() {
        return fields;
    }

    @Override
    public String toString() {
        return fields.toString("InstantInfo");
    }

    public static final class Builder {

        final ProtoFields fields = new ProtoFields();

        public Builder sdkVersion(String sdkVersion) {
            fields.put(1, "sdkVersion", ProtoAdapter.STRING, sdkVersion);
            return this;
        }

        public Builder version(String version) {
            fields.put(2, "version", ProtoAdapter.STRING, version);
            return this;
        }

        public InstantInfo build() {
            return new InstantInfo(fields.copy());
        }
    }
}

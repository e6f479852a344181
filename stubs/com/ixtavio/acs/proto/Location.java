// Stand-in for the ad SDK's generated Location message (com.ixtavio.acs.proto; the ad service's
// schema is not in the tree): where the user is, as latitude and longitude text. See ProtoFields.
package com.ixtavio.acs.proto;

import com.squareup.wire.ProtoAdapter;

public final class Location implements ProtoFields.Carrier {

    public static final ProtoAdapter<Location> ADAPTER = ProtoFields.adapter(Location.class);

    private final ProtoFields fields;

    Location(ProtoFields fields) {
        this.fields = fields;
    }

    @Override
    public ProtoFields fields() {
        return fields;
    }

    @Override
    public String toString() {
        return fields.toString("Location");
    }

    public static final class Builder {

        final ProtoFields fields = new ProtoFields();

        public Builder lat(String lat) {
            fields.put(1, "lat", ProtoAdapter.STRING, lat);
            return this;
        }

        public Builder lon(String lon) {
            fields.put(2, "lon", ProtoAdapter.STRING, lon);
            return this;
        }

        public Location build() {
            return new Location(fields.copy());
        }
    }
}

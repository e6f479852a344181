// Stand-in for the ad SDK's generated CustomizedParam message (com.ixtavio.acs.proto; the ad service's
// schema is not in the tree): the caller's preferences for one request. See ProtoFields.
package com.ixtavio.acs.proto;

import com.squareup.wire.ProtoAdapter;

public final class CustomizedParam implements ProtoFields.Carrier {

    public static final ProtoAdapter<CustomizedParam> ADAPTER = ProtoFields.adapter(CustomizedParam.class);

    private final ProtoFields fields;

    CustomizedParam(ProtoFields fields) {
        this.fields = fields;
    }

    @Override
    public ProtoFields fields() {
        return fields;
    }

    @Override
    public String toString() {
        return fields.toString("CustomizedParam");
    }

    public static final class Builder {
        public Integer orderTypePreferred;

        final ProtoFields fields = new ProtoFields();

        public CustomizedParam build() {
            fields.put(1, "orderTypePreferred", ProtoAdapter.INT32, orderTypePreferred);
            return new CustomizedParam(fields.copy());
        }
    }
}

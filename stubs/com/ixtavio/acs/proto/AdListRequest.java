// Stand-in for the ad SDK's generated AdListRequest message (com.ixtavio.acs.proto; the ad service's
// schema is not in the tree): what the client sends when it asks for ads. See ProtoFields.
package com.ixtavio.acs.proto;

import com.squareup.wire.ProtoAdapter;

import java.util.List;
import java.util.Map;

public final class AdListRequest implements ProtoFields.Carrier {

    /**
     * Unlike a Wire-generated adapter, this one cannot decode, because decode throws, and redact
     * returns the message unchanged instead of a copy with redacted fields cleared.
     */
    public static final ProtoAdapter<AdListRequest> ADAPTER = ProtoFields.adapter(AdListRequest.class);

    private static final ProtoAdapter<Map<Integer, Integer>> SUPPORT_CREATIVE_CODES =
            ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ProtoAdapter.INT32);

    /**
     * The values stay private here, whereas a Wire-generated message exposes each field as a
     * public final field.
     */
    private final ProtoFields fields;

    AdListRequest(ProtoFields fields) {
        this.fields = fields;
    }

    @Override
    public ProtoFields fields() {
        return fields;
    }

    @Override
    public String toString() {
        return fields.toString("AdListRequest");
    }

    public static final class Builder {

        final ProtoFields fields = new ProtoFields();

        public Builder ssoId(String ssoId) {
            fields.put(1, "ssoId", ProtoAdapter.STRING, ssoId);
            return this;
        }

        public Builder model(String model) {
            fields.put(2, "model", ProtoAdapter.STRING, model);
            return this;
        }

        public Builder osVersion(String osVersion) {
            fields.put(3, "osVersion", ProtoAdapter.STRING, osVersion);
            return this;
        }

        public Builder romVersion(String romVersion) {
            fields.put(4, "romVersion", ProtoAdapter.STRING, romVersion);
            return this;
        }

        public Builder androidVersion(String androidVersion) {
            fields.put(5, "androidVersion", ProtoAdapter.STRING, androidVersion);
            return this;
        }

        public Builder sdkVersion(String sdkVersion) {
            fields.put(6, "sdkVersion", ProtoAdapter.STRING, sdkVersion);
            return this;
        }

        public Builder channel(String channel) {
            fields.put(7, "channel", ProtoAdapter.STRING, channel);
            return this;
        }

        public Builder systemId(String systemId) {
            fields.put(8, "systemId", ProtoAdapter.STRING, systemId);
            return this;
        }

        public Builder category(String category) {
            fields.put(9, "category", ProtoAdapter.STRING, category);
            return this;
        }

        public Builder appVersion(String appVersion) {
            fields.put(10, "appVersion", ProtoAdapter.STRING, appVersion);
            return this;
        }

        public Builder networkId(String networkId) {
            fields.put(11, "networkId", ProtoAdapter.STRING, networkId);
            return this;
        }

        public Builder enterId(String enterId) {
            fields.put(12, "enterId", ProtoAdapter.STRING, enterId);
            return this;
        }

        public Builder w(Integer w) {
            fields.put(13, "w", ProtoAdapter.INT32, w);
            return this;
        }

        public Builder h(Integer h) {
            fields.put(14, "h", ProtoAdapter.INT32, h);
            return this;
        }

        public Builder instant(InstantInfo instant) {
            fields.put(15, "instant", InstantInfo.ADAPTER, instant);
            return this;
        }

        public Builder ouId(String ouId) {
            fields.put(16, "ouId", ProtoAdapter.STRING, ouId);
            return this;
        }

        public Builder duId(String duId) {
            fields.put(17, "duId", ProtoAdapter.STRING, duId);
            return this;
        }

        public Builder guId(String guId) {
            fields.put(18, "guId", ProtoAdapter.STRING, guId);
            return this;
        }

        public Builder systemInfo(SystemInfo systemInfo) {
            fields.put(19, "systemInfo", SystemInfo.ADAPTER, systemInfo);
            return this;
        }

        public Builder requestSource(Integer requestSource) {
            fields.put(20, "requestSource", ProtoAdapter.INT32, requestSource);
            return this;
        }

        public Builder ouidStatus(Boolean ouidStatus) {
            fields.put(21, "ouidStatus", ProtoAdapter.BOOL, ouidStatus);
            return this;
        }

        public Builder picIds(List<Integer> picIds) {
            // A null list just clears the field here, whereas a Wire-generated builder throws on a
            // null list for a repeated field.
            fields.put(22, "picIds", ProtoAdapter.INT32.asRepeated(), picIds);
            return this;
        }

        public Builder imei(String imei) {
            fields.put(23, "imei", ProtoAdapter.STRING, imei);
            return this;
        }

        public Builder posId(String posId) {
            fields.put(24, "posId", ProtoAdapter.STRING, posId);
            return this;
        }

        public Builder customizedParam(CustomizedParam customizedParam) {
            fields.put(25, "customizedParam", CustomizedParam.ADAPTER, customizedParam);
            return this;
        }

        public Builder location(Location location) {
            fields.put(26, "location", Location.ADAPTER, location);
            return this;
        }

        public Builder supportCreativeCodes(Map<Integer, Integer> supportCreativeCodes) {
            // A null map clears the field here, whereas a Wire-generated builder throws on a null
            // map.
            fields.put(27, "supportCreativeCodes", SUPPORT_CREATIVE_CODES, supportCreativeCodes);
            return this;
        }

        public Builder requestId(String requestId) {
            fields.put(28, "requestId", ProtoAdapter.STRING, requestId);
            return this;
        }

        public Builder lastPreFetchTime(Long lastPreFetchTime) {
            fields.put(29, "lastPreFetchTime", ProtoAdapter.INT64, lastPreFetchTime);
            return this;
        }

        public AdListRequest build() {
            return new AdListRequest(fields.copy());
        }
    }
}

/*
 * Builds and parses packed binary frames. A request is two 16-bit codes, then a map of 16-bit keys
 * to strings, then the raw payload. decodeResponse reads a response back in the same shape, while
 * decodeResponseUri reads a fixed header and returns the bytes after it. encodeRequest pulls the
 * device id and version from RuntimeInfo and the app id from LiveConfig, so LiveConfig must
 * already hold a context. Both decoders report through callbacks rather than return values.
 */
package com.yy.yylivekit.utils;

import com.yy.yylivekit.LiveConfig;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.services.core.MapMarshaller;
import com.yy.yylivekit.services.core.MapUnmarshaller;
import com.yy.yylivekit.services.core.PackReader;
import com.yy.yylivekit.services.core.PackWriter;
import com.yy.yylivekit.services.core.Uint16;

import java.util.HashMap;
import java.util.Map;

public class MobCodec {
    private static final String appType = "1";

    private static final Uint16 subCidKey = new Uint16(1);
    private static final Uint16 protocolKey = new Uint16(2);
    private static final Uint16 deviceIdKey = new Uint16(3);
    private static final Uint16 appDataKey = new Uint16(5);
    private static final Uint16 versionKey = new Uint16(6);
    private static final Uint16 appIdKey = new Uint16(65012);

    public interface DecodeCallback {
        void onDecodeSuccess(int returnCode, int returnSubCode, String appData, byte[] payload);
        void onDecodeFailed();
    }

    public interface UriDecodeCallback {
        void onDecodeSuccess(int uri, byte[] payload);
        void onDecodeFailed();
    }

    public static byte[] encodeRequest(final int uri, final int subUri, final long subCid,
                                       final String appData, final byte[] payload) {
        PackWriter w = new PackWriter();
        w.push(new Uint16(uri))
                .push(new Uint16(subUri));
        // The map always carries these six string entries; numeric values such as subCid and the
        // app id travel as decimal text.
        MapMarshaller.marshalMapUint16String(w, new HashMap<Uint16, String>() {{
            put(appDataKey, appData);
            put(subCidKey, String.valueOf(subCid));
            put(protocolKey, appType);
            put(deviceIdKey, getDeviceId());
            put(versionKey, getVersion());
            put(appIdKey, String.valueOf(LiveConfig.instance().appIDs().appId));
        }});
        w.push(payload);
        return w.toBytes();
    }

    public static void decodeResponse(byte[] payload, DecodeCallback cb) {
        try {
            PackReader r = new PackReader(payload);

            int returnCode = r.popUint16().intValue();
            int returnSubCode = r.popUint16().intValue();

            Map<Uint16, String> map = new HashMap<Uint16, String>();
            MapUnmarshaller.unmarshalMapUint16String(r, map);

            String appData = map.get(appDataKey);
            // An empty app data string is reported as null, so callers only need a null check.
            if (appData != null && appData.isEmpty()) {
                appData = null;
            }

            // Whatever follows the map is passed on as the payload. An exception thrown inside
            // onDecodeSuccess is also caught below and ends in onDecodeFailed.
            cb.onDecodeSuccess(returnCode, returnSubCode, appData, r.popBytes());
        } catch (Exception e){
            YLKLog.e("Mob", "[decodeResponse] throwable " + e);
            cb.onDecodeFailed();
        }
    }

    public static void decodeResponseUri(byte[] payload, UriDecodeCallback cb) {
        try {
            PackReader r = new PackReader(payload);

            int len = r.popUint32().intValue();
            int uri = r.popUint32().intValue();

            int code = r.popUint16().intValue();
            // The 10 skipped bytes match the header popped above: two 32-bit fields and one 16-bit
            // field. A frame with nothing after that header is reported as failed.
            if (payload.length > 10) {
                byte[] newPayload = new byte[payload.length - 10];
                System.arraycopy(payload, 10, newPayload, 0, newPayload.length);
                cb.onDecodeSuccess(uri, newPayload);
                YLKLog.i("Mob", String.format("decodeResponseUri len=%d, uri=%d, resCode=%d, payload.length=%d", len, uri, code, newPayload.length));
            } else {
                cb.onDecodeFailed();
            }
        } catch (Throwable e){
            YLKLog.e("Mob", "[decodeResponseUri] throwable " + e);
            cb.onDecodeFailed();
        }
    }

    /**
     * Substitutes an empty string when uniqueID yields null, so the map never holds null for the
     * device id.
     */
    private static String getDeviceId() {
        String id =  RuntimeInfo.uniqueID(LiveConfig.instance().context());
        return id != null ? id : "";
    }

    private static String getVersion() {
        return RuntimeInfo.appVersion(LiveConfig.instance().context());
    }

    private static final String TAG = "Mob";
}

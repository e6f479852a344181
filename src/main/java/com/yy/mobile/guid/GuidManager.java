/*
 * Keeps a device identifier as a UUID string stored in two places: encrypted in an SD card file,
 * and encrypted plus Base64 in shared preferences. init queues an asynchronous decrypted read of
 * the SD card file. Its listeners move to a task executor and check preferences. They then copy a
 * valid SD card value into preferences, reuse the preference value, or generate a fresh UUID and
 * save it to both. getGuid reads lazily from preferences while the cached guid is empty, so it can
 * return an empty string before startup has stored one.
 */
package com.yy.mobile.guid;

import android.content.Context;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.file.DataHolder;
import com.yy.mobile.file.ErrorListener;
import com.yy.mobile.file.FileRequest;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileRequestManager;
import com.yy.mobile.file.FileResponse;
import com.yy.mobile.file.ResponseListener;
import com.yy.mobile.file.impl.FileLocation;
import com.yy.mobile.file.impl.LoadFileRequest;
import com.yy.mobile.file.impl.SdCardFileLocation;
import com.yy.mobile.file.impl.WriteFileRequest;
import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.UUID;

public class GuidManager implements GuidProvider {

    /**
     * Encryption happens in performRequest, just before the base write, so it runs on the
     * dispatcher thread rather than on the caller's thread.
     */
    class EncryptedWriteRequest extends WriteFileRequest {
        public EncryptedWriteRequest(Context context, FileLocation location,
                                     byte[] data) {
            super(context, location, data);
        }

        @Override
        public DataHolder performRequest() throws FileRequestException {
            mData = crypto.encode(mData);
            if (mData == null) {
                // A null encryption result aborts the write; the dispatcher catches this as a
                // generic Exception and posts it as an error.
                throw new RuntimeException("Crypto decode error");
            }
            return super.performRequest();
        }
    }

    /**
     * The loaded bytes are replaced by their decryption as the success result; when data is null,
     * no response is set here.
     */
    class DecryptedReadRequest extends LoadFileRequest {
        public DecryptedReadRequest(Context context, FileLocation location) {
            super(context, location);
        }

        @Override
        public void parseResponse(DataHolder data) {
            if (data != null) {
                byte[] decode = crypto.decode(data.getData());
                if (decode == null) {
                    // Like the write side, this runtime exception reaches the error listener
                    // through the dispatcher's catch-all.
                    throw new RuntimeException("Crypto decode error");
                }
                response = FileResponse.success(decode);
            }
        }
    }

    public static final String UUID_KEY = "uuid";
    /**
     * SdCardFileLocation combines this relative path with UUID_KEY; reads and writes use the same
     * pair so that they hit the same file.
     */
    public static final String FILE_PATH = "Android/data/.dat";

    /**
     * An empty string means the value is not yet known; getGuid refills it from preferences while
     * it stays empty.
     */
    protected String guid = "";
    /**
     * Holds the last value decoded from the SD card file, used only in the success-path check.
     */
    private String sdCardUuid;
    protected Crypto crypto;

    public GuidManager() {
        // The same Crypto instance encodes and decodes both stored copies, so both depend on this
        // implementation.
        crypto = new AesCrypto();
    }

    @Override
    public void init() {
        MLog.info(GuidLogTag.TAG, "init");
        loadGuid();
    }

    @Override
    public String getGuid() {
        try {
            // A failure while loading from preferences resets the cache to empty rather than
            // throwing to the caller.
            if (guid.length() < 1) {
                guid = loadUuidFromPref();
            }
        } catch (Throwable th) {
            MLog.error(GuidLogTag.TAG, "getGuid error:", th);
            guid = "";
        }
        return guid;
    }

    protected String generateUuid() {
        String newId = UUID.randomUUID().toString();
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(GuidLogTag.TAG, "Generate UUID =%s", newId);
        }
        return newId;
    }

    protected void saveUuid(String uuidString) {
        // The SD card save is only queued on the file request queue, whereas the preference save
        // runs within this call.
        saveUuidToSdCard(uuidString);
        saveUuidToPref(uuidString);
    }

    protected void saveUuidToPref(String uuidString) {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(GuidLogTag.TAG, "Save UUID to pref=%s", uuidString);
        }
        // getBytes uses the platform default charset; loadUuidFromPref rebuilds the string with
        // new String, which uses the same default.
        byte[] encoded = crypto.encode(uuidString.getBytes());
        if (encoded != null) {
            // If encryption returns null, the plain UUID text is stored without Base64 encoding;
            // the flag 2 matches the one used when decoding.
            uuidString = Base64Utils.encodeToString(encoded, 2);
        }
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(GuidLogTag.TAG, "Save UUID to pref after encode=%s", uuidString);
        }
        GuidPref pref = GuidPref.getInstance();
        pref.setUuid(uuidString);
    }

    protected String loadUuidFromPref() {
        GuidPref pref = GuidPref.getInstance();
        String uuid = pref.getUuid();
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(GuidLogTag.TAG, "Query UUID from pref=%s", uuid);
        }
        // Each failure path (a Base64 exception, null decryption, or text that fails isValidUuid)
        // ends as an empty string, which callers treat as no stored UUID.
        if (uuid != null && uuid.length() > 0) {
            try {
                byte[] input = Base64Utils.decode(uuid, 2);
                byte[] decrypted = crypto.decode(input);
                if (decrypted != null) {
                    uuid = new String(decrypted);
                    if (!isValidUuid(uuid)) {
                        MLog.warn(GuidLogTag.TAG, "Query from pref error[invalid]");
                        uuid = "";
                    }
                } else {
                    MLog.warn(GuidLogTag.TAG, "Query from pref error[null]");
                    uuid = "";
                }
            } catch (Exception e) {
                MLog.warn(GuidLogTag.TAG, "Query from pref error[64]");
                uuid = "";
            }
        }
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(GuidLogTag.TAG, "Query UUID from pref after=%s", uuid);
        }
        return uuid;
    }

    protected boolean isValidUuid(String uuid) {
        // Example: a randomUUID string has 36 characters of hex digits and dashes and passes; any
        // other length, or any character besides letters, digits and dash, fails.
        return uuid.matches("[A-Za-z0-9\\-]{36}");
    }

    protected void loadGuid() {
        SdCardFileLocation location = new SdCardFileLocation(FILE_PATH, UUID_KEY);
        // Listener bodies are moved onto YYTaskExecutor, so preference reads and writes run off
        // the thread that delivers the response.
        FileRequest request = new DecryptedReadRequest(BasicConfig.getInstance().getAppContext(), location);
        request.setResponseListener(new ResponseListener<byte[]>() {
            @Override
            public void onResponse(Object o) {
                onSdCardUuidLoaded((byte[]) o);
            }

            public void onSdCardUuidLoaded(final byte[] bytes) {
                YYTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The SD card value is only used when preferences hold no valid UUID.
                        sdCardUuid = new String(bytes);
                        if (!MLog.isLogLevelAboveDebug()) {
                            MLog.debug(GuidLogTag.TAG, "QueryUUIDFromSDCard = %s", sdCardUuid);
                        }

                        String uuid = loadUuidFromPref();
                        if (uuid == null || uuid.length() < 1) {
                            // Worked case: empty preferences plus a valid SD card UUID means that
                            // value is encrypted into preferences and no new UUID is made. Empty
                            // preferences plus an invalid SD value means a fresh UUID is saved to
                            // both stores.
                            if (isValidUuid(sdCardUuid)) {
                                saveUuidToPref(sdCardUuid);
                            } else {
                                guid = generateUuid();
                                saveUuid(guid);
                            }
                        }

                    }
                });
            }
        });
        request.setErrorListener(new ErrorListener() {
            @Override
            public void onErrorResponse(final FileRequestException error) {
                YYTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        MLog.error(GuidLogTag.TAG, "Guid request error:", error);
                        // The SD card read failed, so preferences become the source: a stored UUID
                        // is reused and rewritten to the SD card, otherwise a new one is generated
                        // and saved to both.
                        String uuid = loadUuidFromPref();
                        if (uuid == null || uuid.length() < 1) {
                            guid = generateUuid();
                            saveUuid(guid);
                        } else {
                            guid = uuid;
                            saveUuidToSdCard(guid);
                        }
                    }
                });
            }
        });
        // The read is only queued here, so init returns before any listener runs.
        FileRequestManager.getInstance().addRequest(request);
    }

    protected void saveUuidToSdCard(String uuidString) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(GuidLogTag.TAG, "saveUUIDToSDCard %s", uuidString);
        }
        SdCardFileLocation location = new SdCardFileLocation(FILE_PATH, UUID_KEY);
        // Plain UUID bytes are passed in, and EncryptedWriteRequest encrypts them when the request
        // is performed.
        EncryptedWriteRequest writeRequest = new EncryptedWriteRequest(BasicConfig.getInstance().getAppContext(), location, uuidString.getBytes());
        FileRequestManager.getInstance().addRequest(writeRequest);
    }
}

/*
 * Provides a device identifier kept in two stores: encrypted and Base64-encoded in shared
 * preferences, and encrypted in a file named uuid under the Android/data/.dat location. init
 * submits a read of the file, and its success and error listeners each hand work to
 * YYTaskExecutor. That work fills preferences from the file value, copies preferences back to the
 * file, or generates and saves a fresh random UUID. getGuid answers from the cached field and,
 * when that is empty, from preferences, so it returns an empty string until some value has been
 * saved. The crypto field serves both the preference path and the two inner request classes.
 */
package com.yy.mobile.guid;

import static com.yy.mobile.guid.GuidLogTag.TAG;

import android.content.Context;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.file.FileData;
import com.yy.mobile.file.FileErrorListener;
import com.yy.mobile.file.FileRequest;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileRequestManager;
import com.yy.mobile.file.FileSuccessListener;
import com.yy.mobile.file.Response2;
import com.yy.mobile.file.request.DataConfig;
import com.yy.mobile.file.request.DataLocation;
import com.yy.mobile.file.request.FileGetRequest;
import com.yy.mobile.file.request.FilePutRequest;
import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.UUID;

public class GuidProvider implements GuidSource {

    public static final String UUID_KEY = "uuid";
    public static final String GUID_FILE_PATH = "Android/data/.dat";
    /**
     * Last raw value read from the file; only the read success path sets it.
     */
    private String sdCardUuid;
    /**
     * Cached identifier; empty means not loaded, and getGuid retries preferences on every call
     * while it stays empty.
     */
    protected String guid = "";
    /**
     * Shared by preference encoding and both inner request classes, so replacing it changes the
     * stored format of both stores.
     */
    protected CryptoCodec crypto = new AesCrypto();

    @Override
    public void init() {
        MLog.info(TAG, "init");
        loadUuidFromSdCard();
    }

    @Override
    public String getGuid() {
        try {
            // Only an empty cache triggers a preference lookup; a non-empty cached value is
            // returned without rereading storage.
            if (guid.length() < 1) {
                guid = this.loadUuidFromPref();
            }
        } catch (Throwable th) {
            MLog.error(TAG, "getGuid error:", th);
            guid = "";
        }
        return guid;
    }

    protected String generateUuid() {
        // randomUUID yields the 36-character hyphenated form that isValidUuid accepts.
        String uuid = UUID.randomUUID().toString();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "Generate UUID =%s", uuid);
        }
        return uuid;
    }

    protected void saveUuid(String uuid) {
        // Both stores receive the same value; the file write is submitted as a file request.
        this.saveUuidToSdCard(uuid);
        this.saveUuidToPref(uuid);
    }

    protected void saveUuidToPref(String uuid) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "Save UUID to pref=%s", uuid);
        }

        // getBytes uses the platform default charset, the same one new String uses when
        // loadUuidFromPref turns decrypted bytes back into text.
        byte[] encoded = this.crypto.encode(uuid.getBytes());
        // When encryption returns null, the plain UUID text is stored without encryption or
        // Base64.
        if (encoded != null) {
            // Uses flag 2, the same flag the decode in loadUuidFromPref passes, so both sides
            // agree on the encoding.
            uuid = Base64Utils.encodeToString(encoded, 2);
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "Save UUID to pref after encode=%s", uuid);
        }

        GuidPreference.instance().putUUID(uuid);
    }

    protected String loadUuidFromPref() {
        String uuid = GuidPreference.instance().getUUID();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "Query UUID from pref=%s", uuid);
        }

        // A missing or empty stored value skips decoding and is returned as empty.
        if (uuid != null && uuid.length() > 0) {
            try {
                // Reverses saveUuidToPref: Base64 decode with the same flag, then AES decrypt.
                byte[] data = Base64Utils.decode(uuid, 2);
                data = this.crypto.decode(data);
                if (data == null) {
                    MLog.warn(TAG, "Query from pref error[null]");
                    uuid = "";
                } else {
                    uuid = new String(data);
                    // Decrypted text that is not a valid UUID reads as empty, which lets the file
                    // callbacks overwrite it.
                    if (!this.isValidUuid(uuid)) {
                        MLog.warn(TAG, "Query from pref error[invalid]");
                        uuid = "";
                    }
                }
            } catch (Exception ex) {
                // Base64 or other decoding exceptions also yield an empty value; the [64] tag
                // marks this case in the log.
                MLog.warn(TAG, "Query from pref error[64]");
                uuid = "";
            }
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "Query UUID from pref after=%s", uuid);
        }

        return uuid;
    }

    protected boolean isValidUuid(String uuid) {
        // Accepts exactly 36 letters, digits or hyphens. Example: UUID.randomUUID().toString() is
        // 32 hex digits plus 4 hyphens, 36 characters, so it matches; the same digits without
        // hyphens are 32 long and fail.
        return uuid.matches("[A-Za-z0-9\\-]{36}");
    }

    protected void loadUuidFromSdCard() {
        // Same location and name as saveUuidToSdCard, so reads and writes meet in one file.
        DataLocation location = new DataLocation(GUID_FILE_PATH, "uuid");
        // The read request decrypts in parseDataToResponse, so the success listener receives
        // plaintext bytes.
        FileRequest readRequest = new GuidProvider.EncryptedSdCardReadRequest(BasicConfig.getInstance().getAppContext(), location);
        readRequest.setSuccessListener(new FileSuccessListener<byte[]>() {
            public void onResponse(final byte[] data) {
                YYTaskExecutor.execute(new Runnable() {
                    public void run() {
                        // The card value is validated only before copying it to preferences, and
                        // guid is set here only when a new UUID is generated.
                        sdCardUuid = new String(data);
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "QueryUUIDFromSDCard = %s", sdCardUuid);
                        }

                        String pref = loadUuidFromPref();
                        // Preferences win when both stores hold a value: the file value is then
                        // ignored and neither store is rewritten. With preferences empty, a valid
                        // file value is copied into them; otherwise a new UUID is saved to both.
                        if (pref == null || pref.length() < 1) {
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
        readRequest.setErrorListener(new FileErrorListener() {
            // Any failed read of the file lands here.
            public void onErrorResponse(final FileRequestException exception) {
                YYTaskExecutor.execute(new Runnable() {
                    public void run() {
                        MLog.error(TAG, "Guid request error:", exception);
                        String prefUuid = loadUuidFromPref();
                        // A stored preference value is cached and written back to the file;
                        // otherwise a new UUID is cached and saved to both stores.
                        if (prefUuid != null && prefUuid.length() >= 1) {
                            guid = prefUuid;
                            saveUuidToSdCard(guid);
                        } else {
                            guid = generateUuid();
                            saveUuid(guid);
                        }

                    }
                });
            }
        });
        // Listener work runs through YYTaskExecutor, so getGuid called right after init can still
        // find preferences empty.
        FileRequestManager.instance().submitFileRequest(readRequest);
    }

    protected void saveUuidToSdCard(String uuid) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "saveUUIDToSDCard %s", uuid);
        }

        DataLocation dir = new DataLocation(GUID_FILE_PATH, "uuid");
        // Plain bytes are passed here; EncryptedSdCardWriteRequest encrypts them when the request
        // runs.
        FilePutRequest request = new GuidProvider.EncryptedSdCardWriteRequest(BasicConfig.getInstance().getAppContext(), dir, uuid.getBytes());
        FileRequestManager.instance().submitFileRequest(request);
    }

    /**
     * Encrypts mData just before the base write, so the file receives ciphertext from the shared
     * codec.
     */
    class EncryptedSdCardWriteRequest extends FilePutRequest {
        public EncryptedSdCardWriteRequest(Context context, DataConfig dir, byte[] data) {
            super(context, dir, data);
        }

        @Override
        public FileData performRequest() throws FileRequestException {
            this.mData = crypto.encode(this.mData);
            // A failed encryption stops the write with a RuntimeException instead of writing plain
            // text.
            if (this.mData == null) {
                throw new RuntimeException("Crypto decode error");
            } else {
                return super.performRequest();
            }
        }
    }

    /**
     * Decrypts the file bytes into the response; a null FileData leaves the response unset.
     */
    class EncryptedSdCardReadRequest extends FileGetRequest {
        public EncryptedSdCardReadRequest(Context context, DataConfig dir) {
            super(context, dir);
        }

        @Override
        public void parseDataToResponse(FileData response) {
            if (response != null) {
                byte[] data = crypto.decode(response.getData());
                if (data == null) {
                    // File bytes that cannot be decrypted raise a RuntimeException instead of
                    // producing a success response.
                    throw new RuntimeException("Crypto decode error");
                }

                this.response = Response2.success(data);
            }

        }

    }
}

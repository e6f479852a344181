/*
 * Wraps each request in an encrypted protocol: the body is encrypted with session keys, security
 * headers are attached, and a successful reply is decrypted before the caller sees it. intercept
 * makes up to three attempts: first with the stored keys, then with a new SecurityKeys after the
 * stored ones are cleared, and last as plain JSON. decryptResponse asks for the next attempt by
 * rewriting the status to 5222. It does this when decryption yields nothing, or when a 222 reply
 * carries a signature that verifies. Log lines are queued during a call and written out at its end
 * under a tag that holds the request path.
 */
package com.heytap.accountsdk.net.security.interceptor;

import android.text.TextUtils;

import com.heytap.accountsdk.net.security.request.HttpUtils;
import com.platform.usercenter.common.lib.BaseApp;
import com.platform.usercenter.common.lib.utils.UCLogUtil;
import com.platform.usercenter.common.security.DeviceSecurityHeader;
import com.platform.usercenter.common.security.SecurityProtocolManager;
import com.platform.usercenter.common.security.UCHeaderHelperV2;
import com.platform.usercenter.tools.MD5Util;
import com.platform.usercenter.tools.RsaCoder;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.LinkedList;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class UCSecurityRequestInterceptor implements Interceptor {

    private static final String TAG = "SecurityRequest";
    /**
     * Status the server sends along with an X-Signature header; success() treats it as failure
     * even though it lies in the 2xx range.
     */
    private static final int SIGNATURE_ERROR_CODE = 222;
    /**
     * Code this class writes into a response to tell intercept that the keys failed and another
     * attempt is needed.
     */
    private static final int DECRYPT_ERROR_CODE = 5222;
    private static final String CONTENT_TYPE_ENCRYPTED = "application/encrypted-json";
    private static final String HEADER_SESSION_TICKET = "X-Session-Ticket";

    public static final String HEADER_PROTOCOL_VERSION = "X-Protocol-Version";
    public static final String PROTOCOL_VERSION_VALUE = "1.0";
    private static final String CONTENT_TYPE_FORMAT = "%s; charset=%s";
    private static final String CONTENT_TYPE_ENCRYPTED_JSON = "application/encrypted-json";
    public static final String HEADER_SIGNATURE = "X-Signature";
    private final LogQueue logQueue = new LogQueue();
    /**
     * Encrypted X-Security value of the latest attempt, kept so a 222 signature can be checked
     * against its MD5.
     */
    private String encryptedHeaderValue;
    /**
     * URL-encoded encrypted X-Safety value of the latest attempt, the second candidate for that
     * signature check.
     */
    private String encryptedSecurityValue;

    /**
     * Rebuilt on each call as "SecurityRequest:" plus the encoded path, so a path /a/b gives
     * "SecurityRequest:/a/b".
     */
    private String logTag = TAG;

    @Override
    public synchronized Response intercept(Chain chain) throws IOException {

        Response response;
        Request safeRequest;

        Request srcRequest = chain.request();
        logTag = TAG + ":" + srcRequest.url().encodedPath();
        SecurityProtocolManager.SecurityKeys securityKeys = SecurityProtocolManager.getInstance().getSecurityKeys();
        // Stored keys are reused only when they report themselves available; otherwise a new
        // SecurityKeys instance is used.
        if (securityKeys != null && securityKeys.available()) {
            logQueue.offer("has a Available securitykeys");
        } else {
            logQueue.offer("mSecurityKeys unAvailable and reset securitykeys");
            securityKeys = new SecurityProtocolManager.SecurityKeys();
        }
        logQueue.offer(" RSA KEY =  " + securityKeys.mRSA);
        logQueue.offer(" SECURITY Ticket =  " + securityKeys.mSecurityTicket);

        Headers headers = srcRequest.headers();
        String encryptXSecurityV1 = DeviceSecurityHeader.getDeviceSecurityHeader(BaseApp.mContext);
        // Both protocol variants encrypt the same device security string.
        String encryptXSecurityV2 = encryptXSecurityV1;
        RequestBody srcRequestBody = srcRequest.body();


        logQueue.offer("=================request first time");
        safeRequest = encryptRequest(srcRequest, srcRequestBody, headers, encryptXSecurityV1, encryptXSecurityV2, securityKeys);
        Response srcResponse = chain.proceed(safeRequest);
        response = decryptResponse(srcResponse, securityKeys, encryptXSecurityV1, encryptXSecurityV2);

        // Only a 5222 leads to a retry; any other failure returns the raw first response.
        if (!success(response)) {
            if (response.code() == DECRYPT_ERROR_CODE) {
                logQueue.offer("=================request second time");
                // Stored keys are cleared before the retry so the failed set is not picked up
                // again; the retry starts from the original headers and body.
                SecurityProtocolManager.getInstance().clearSecurityKeys();
                securityKeys = new SecurityProtocolManager.SecurityKeys();
                logQueue.offer("retry AES KEY =  " + (securityKeys.mAES == null ? "null" : "***"));
                logQueue.offer("retry RSA KEY =  " + securityKeys.mRSA);
                logQueue.offer("retry SECURITY Ticket =  " + securityKeys.mSecurityTicket);

                // The first response is closed so its resources are released before the chain is
                // called again.
                srcResponse.close();
                Request retryHandshakeRequest = encryptRequest(srcRequest, srcRequestBody, headers, encryptXSecurityV1, encryptXSecurityV2, securityKeys);
                response = decryptResponse(chain.proceed(retryHandshakeRequest), securityKeys, encryptXSecurityV1, encryptXSecurityV2);

                if (!success(response)) {
                    // 降级策略
                    if (response.code() == DECRYPT_ERROR_CODE) {
                        logQueue.offer("=================request downgrade time");
                        SecurityProtocolManager.getInstance().clearSecurityKeys();
                        // Downgrade: the original body is resent unencrypted as JSON with Accept
                        // set to application/json.
                        final Request downgradeRequest = srcRequest.newBuilder()
                                .header(HttpUtils.accept, "application/json")
                                .post(RequestBody.create(MediaType.parse(formatContentType(false)), bodyToString(srcRequestBody)))
                                .build();

                        response.close();
                        srcResponse = chain.proceed(downgradeRequest);
                        // This plain response is returned as is, without decryption.
                        response = srcResponse;
                    }
                    // without a downgrade, the response of the retry attempt is returned
                }
            } else {
                response = srcResponse;
            }
        }

        // Because flushing happens only here, lines queued by a call that threw stay queued until
        // a later call flushes them.
        flushLogs();

        return response;
    }

    /**
     * Builds each attempt from the untouched original request. When the device security string is
     * empty, no security headers are added, but the body is still encrypted.
     */
    private Request encryptRequest(Request srcRequest, RequestBody srcRequestBody, Headers headers, String encryptXSecurityV1,
                                   String encryptXSecurityV2, SecurityProtocolManager.SecurityKeys securityKeys) throws IOException {
        String encrypt;
        String encryptXHeader;
        Request safeRequest = srcRequest;
        Headers.Builder safeBuilder = headers.newBuilder();
        if (!TextUtils.isEmpty(encryptXSecurityV1)) {
            encryptXHeader = securityKeys.encrypt(encryptXSecurityV1);
            // Only the V2 value is URL-encoded with HttpUtils.utf8; the V1 value is sent exactly
            // as encrypt returns it.
            String encryptHeaderV2 = URLEncoder.encode(securityKeys.encrypt(encryptXSecurityV2), HttpUtils.utf8);
            encryptedHeaderValue = encryptXHeader;
            encryptedSecurityValue = encryptHeaderV2;
            logQueue.offer("X-Security encryptHeader encrypt  = " + encryptXHeader);
            logQueue.offer("X-Safty encryptXSecurityV2 encrypt  = " + encryptHeaderV2);
            safeBuilder.set(HttpUtils.accept, CONTENT_TYPE_ENCRYPTED_JSON);
            checkAndSetProtocolV1(safeBuilder, encryptXHeader, securityKeys);
            checkAndSetProtocolV2(safeBuilder, encryptHeaderV2, securityKeys);
            safeRequest = safeRequest.newBuilder()
                    .headers(safeBuilder.build())
                    .build();
        }

        // The body is always encrypted and sent as POST with the type from
        // formatContentType(true), whatever the original method was.
        encrypt = securityKeys.encrypt(bodyToString(srcRequestBody));
        logQueue.offer("encryptBody encrypt = " + encrypt);
        safeRequest = safeRequest.newBuilder()
                .post(RequestBody.create(MediaType.parse(formatContentType(true)), encrypt))
                .build();
        return safeRequest;
    }

    /**
     * X-Safety and X-Protocol are set only when HttpUtils accepts their name and value, while
     * X-Protocol-Ver is always set to "1.0".
     */
    private void checkAndSetProtocolV2(Headers.Builder safeBuilder, String encryptXHeader, SecurityProtocolManager.SecurityKeys securityKeys) {
        if (checkNameAndValue("X-Safety", encryptXHeader)) {
            safeBuilder.set("X-Safety", encryptXHeader);
        }
        // X-Protocol is built from the RSA value and the session ticket of this attempt's keys.
        String headerV1 = UCHeaderHelperV2.HeaderXProtocol.buildHeader(BaseApp.mContext, securityKeys.mRSA, securityKeys.mSecurityTicket);
        if (checkNameAndValue("X-Protocol", headerV1)) {
            safeBuilder.set("X-Protocol", headerV1);
        }
        safeBuilder.set("X-Protocol-Ver", PROTOCOL_VERSION_VALUE);
    }

    /**
     * Each of X-Security, X-Key and X-Session-Ticket is skipped when the check rejects it, and
     * X-Protocol-Version is always "1.0"; set replaces any earlier value of the same name.
     */
    private void checkAndSetProtocolV1(Headers.Builder safeBuilder, String encryptXHeader, SecurityProtocolManager.SecurityKeys securityKeys) {
        if (checkNameAndValue("X-Security", encryptXHeader)) {
            safeBuilder.set("X-Security", encryptXHeader);
        }
        if (checkNameAndValue("X-Key", securityKeys.mRSA)) {
            safeBuilder.set("X-Key", securityKeys.mRSA);
        }
        if (checkNameAndValue(HEADER_SESSION_TICKET, securityKeys.mSecurityTicket)) {
            safeBuilder.set(HEADER_SESSION_TICKET, securityKeys.mSecurityTicket);
        }

        safeBuilder.set(HEADER_PROTOCOL_VERSION, PROTOCOL_VERSION_VALUE);
    }

    /**
     * A successful reply has its body decrypted; an empty decryption or a verified 222 becomes a
     * 5222 response; anything else is returned unchanged. mEncryptHeader is only logged.
     */
    private Response decryptResponse(Response srcResponse, SecurityProtocolManager.SecurityKeys securityKeys, String mEncryptHeader, String encryptXSecurityV2) {
        Response decryptResponse = srcResponse;
        Headers srcHeaders = srcResponse.headers();
        ResponseBody srcBody = srcResponse.body();
        if (success(srcResponse)) {
            String source = null;
            try {
                // string() consumes the body, so it cannot be read again; source stays null if
                // reading fails.
                source = srcResponse.body().string();
            } catch (IOException e) {
                logQueue.offer("decryptResponse srcResponse.body().string() IOException = ");
                e.printStackTrace();
            }
            logQueue.offer("decryptResponse source = " + source);

            // A ticket sent by the server replaces the one in the keys before decryption, so a
            // successful decryption stores it with them.
            if (srcHeaders != null && !TextUtils.isEmpty(srcHeaders.get(HEADER_SESSION_TICKET))) {
                logQueue.offer("decryptResponse parserSecurityTicketHeader = " + srcHeaders.get(HEADER_SESSION_TICKET));
                securityKeys.mSecurityTicket = srcHeaders.get(HEADER_SESSION_TICKET);
            }
            String decrypt = securityKeys.decrypt(source);
            if (TextUtils.isEmpty(decrypt)) {
                logQueue.offer("decryptResponse decrypt fail and throw SecurityDecryptError ; the aeskey = " + (securityKeys.mAES == null ? "null" : "***"));
                decryptResponse = srcResponse.newBuilder()
                        .code(DECRYPT_ERROR_CODE)
                        .build();
            } else {
                // Keys go to the manager only after decryption gives non-empty text, which lets
                // the next call reuse them.
                SecurityProtocolManager.getInstance().setSecurityKeys(securityKeys);
                // The decrypted text replaces the body and keeps the server's content type.
                ResponseBody responseBody = ResponseBody.create(srcBody.contentType(), decrypt);
                decryptResponse = srcResponse.newBuilder()
                        .body(responseBody)
                        .build();
            }

        } else {
            // A 222 is acted on only when it carries a non-empty X-Signature header.
            if (srcResponse.code() == SIGNATURE_ERROR_CODE && srcHeaders != null && !TextUtils.isEmpty(srcHeaders.get(HEADER_SIGNATURE))) {
                String signature = srcHeaders.get(HEADER_SIGNATURE);
                //服务端报222,再次校验签名,校验失败直接return,校验成功后修改响应报文为SecurityDecryptError,方便重试
                String encryptHeaderMd5 = MD5Util.md5Hex(encryptedHeaderValue);
                String securityMd5 = MD5Util.md5Hex(encryptedSecurityValue);
                // The signature passes if it verifies against the MD5 hex of either stored
                // encrypted value, checked with the embedded key string.
                boolean value = RsaCoder.doCheck(encryptHeaderMd5, signature,
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDpgSW5VkZ6/xvh+wMXezrOokNdiupuvuMj4RVJy44byWDupl4H37z907A26RVdFzMeyLUQB4rsDIaXdxCODlljWW+/K96uF5MsDtOFUBw7VlOclIjcYTv/YDQEul8JoXoOuy1Yf3b5sbTpTuVTcl97tAuLJ8PoGe2K7N3B1eUQqQIDAQAB")
                        || RsaCoder.doCheck(securityMd5, signature,
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDpgSW5VkZ6/xvh+wMXezrOokNdiupuvuMj4RVJy44byWDupl4H37z907A26RVdFzMeyLUQB4rsDIaXdxCODlljWW+/K96uF5MsDtOFUBw7VlOclIjcYTv/YDQEul8JoXoOuy1Yf3b5sbTpTuVTcl97tAuLJ8PoGe2K7N3B1eUQqQIDAQAB");
                if (value) {
                    logQueue.offer("parseNetworkResponse receive statuscode 222 and verify signture success , throw SecurityDecryptError");
                    // Rewriting to 5222 makes intercept discard the keys and retry.
                    decryptResponse = srcResponse.newBuilder()
                            .code(DECRYPT_ERROR_CODE)
                            .build();
                } else {
                    // A failed verification leaves the 222 response as it was, so intercept
                    // returns it to the caller.
                    logQueue.offer("decryptResponse receive statuscode 222 signture = " + signature);
                    logQueue.offer("decryptResponse receive statuscode 222 mEncryptHeader  = " + mEncryptHeader);
                    logQueue.offer("decryptResponse receive statuscode 222 mEncryptHeader md5  = " + encryptHeaderMd5);
                    logQueue.offer("decryptResponse receive statuscode 222 and verify signture fail");
                }
            }
        }
        return decryptResponse;
    }

    /**
     * True only for a non-null 2xx response whose code is not 222; for example 200 gives true,
     * while 222 and 5222 give false.
     */
    private boolean success(Response srcResponse) {
        if (srcResponse != null && srcResponse.isSuccessful() && srcResponse.code() != SIGNATURE_ERROR_CODE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Headers that fail this check are left out rather than set.
     */
    public boolean checkNameAndValue(String name, String value) {
        return HttpUtils.checkNameAndValue(name, value);
    }


    /**
     * Writes the body into an okio Buffer and decodes it as UTF-8; returns null when writing
     * throws an IOException.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            copy.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With true this gives "application/encrypted-json; charset=" followed by HttpUtils.utf8; with
     * false it gives the same string with "application/json".
     */
    public String formatContentType(boolean encrypt) {
        return String.format(CONTENT_TYPE_FORMAT, encrypt ? CONTENT_TYPE_ENCRYPTED : "application/json", HttpUtils.utf8);
    }

    protected void flushLogs() {
        try {
            // Drains only the entries present when the flush starts, in order, each through
            // UCLogUtil.i under logTag; any exception silently ends the flush.
            final int len = logQueue.size();
            for (int i = 0; i < len; ++i) {
                UCLogUtil.i(logTag, "" + logQueue.poll());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A LinkedList of strings whose offer only delegates to the superclass.
     */
    private static final class LogQueue extends LinkedList<String> {
        @Override
        public boolean offer(String log) {
            return super.offer(log);
        }
    }
}

/*
 * Collects device and system details and sends them through the core as request packets, and keeps
 * a list of listeners that receive dispatched events. reportSystemInfo builds a SystemInfo message
 * from the app context, build properties and the core's custom extras, and sends it. It then
 * queues a second message on the TaskRunner carrying a double MD5 hash of the telephony device id.
 * onEvent forwards domain 0 results to a LoginEventHandler that holds this instance. dispatchEvent
 * hands each event to every registered watcher under the same instance lock that addWatcher and
 * removeWatcher take, and the hashing helpers share one static MD5 digest created when the class
 * loads.
 */
package com.bratevik.device;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.bratevik.base.EventListener2;
import com.bratevik.base.Event2;
import com.bratevik.base.Packet;
import com.bratevik.base.TaskRunner;
import com.bratevik.base.YYSdkService;
import com.bratevik.core.SdkCore;
import com.bratevik.facade.DeviceSdkApi;
import com.bratevik.facade.ProtoRequests;
import com.bratevik.util.InitConfigs;
import com.bratevik.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * implement DeviceSdkApi.
 */
public class DeviceInfoManager implements DeviceSdkApi {

    /**
     * Created in the constructor with a reference back to this manager, and receives the domain 0
     * results passed on by onEvent.
     */
    LoginEventHandler eventDispatcher;
    SdkCore core;
    /**
     * Guarded by this instance's lock, and addWatcher keeps it free of nulls and duplicates.
     */
    ArrayList<EventListener2> watchers = new ArrayList<EventListener2>();

    public DeviceInfoManager(SdkCore sdkCore) {
        eventDispatcher = new LoginEventHandler(this);
        this.core = sdkCore;
    }

    @Override
    public int sendPacket(Packet outData) {
        // Returns -1 without sending when the packet is null or no core was supplied; otherwise it
        // returns whatever the core's sendPacket returns.
        if (outData != null && core != null) {
            return core.sendPacket(outData);
        }

        return -1;
    }

    @Override
    public void addWatcher(EventListener2 watcher) {
        if (watcher == null) {
            return;
        }

        // Locking makes the contains-then-add step atomic with respect to removeWatcher and
        // dispatchEvent on other threads.
        synchronized (this) {
            if (watcher != null && !watchers.contains(watcher)) {
                Log.info("LoginImp", "watch");

                watchers.add(watcher);
            }
        }
    }

    @Override
    public void removeWatcher(EventListener2 watcher) {
        synchronized (this) {
            if (watcher != null && watchers.contains(watcher)) {
                watchers.remove(watcher);
            }
        }
    }


    /**
     * Only domain 0 is handled; results for any other domain are dropped without notice.
     */
    public void onEvent(int domain, int req, byte[] result) {
        switch (domain) {
            case 0:
                eventDispatcher.onEvent(domain, req, result);
                break;
        }
    }

    public void dispatchEvent(Event2 ev) {
        if (ev == null) {
            return;
        }

        // Listeners are called while the lock is held, so addWatcher and removeWatcher on other
        // threads wait until every listener has returned.
        synchronized (this) {
            for (EventListener2 listener : watchers) {
                listener.onEvent(ev);
            }
        }
    }

    public void reportSystemInfo() {

        // Both codes come from the resource configuration rather than the telephony service, and
        // the platform reports 0 when a code is undefined.
        int mcc = core.getAppContext().getResources().getConfiguration().mcc;
        int mnc = core.getAppContext().getResources().getConfiguration().mnc;

        ProtoRequests.SystemInfo msg = new ProtoRequests.SystemInfo((byte) 0, YYSdkService.getClientVersion(core.getAppContext()));
        msg.timezone = YYSdkService.getTimeZone(core.getAppContext());
        msg.mnc = mnc;
        msg.mcc = mcc;
        msg.terminalType = core.getTerminalType();
        msg.deviceToken = core.getDeviceToken();
        msg.ua = core.getUa();
        msg.logFilePath = core.getLogFilePath();
        msg.lang = Locale.getDefault().getISO3Language();
        // userAgent is always sent empty, and the log line below prints it under the macAddr
        // label.
        msg.userAgent = "";

        // Any failure while reading Wi-Fi info leaves mSsid unset, and the report is still sent.
        try {
            WifiManager systemService = (WifiManager)core.getAppContext().getSystemService(Context.WIFI_SERVICE);
            if (systemService != null && systemService.getConnectionInfo() != null) {
                msg.mSsid = systemService.getConnectionInfo().getSSID().getBytes();
            }

        } catch (Exception e) {
            Log.info("YYSDK", "systemInit, get deviceId failed!!!");
        }

        String buf = Build.MODEL;
        if (buf != null) {
            msg.platformModel = buf;
        }

        buf = Build.VERSION.RELEASE;
        if (buf != null) {
            msg.osVer = buf;
        }

        // A path is built only when the core supplied none: the external storage root is prefixed
        // to the configured relative path, for example "/storage/emulated/0" plus "/logs" gives
        // "/storage/emulated/0/logs". If either part is null the field stays null.
        if (msg.logFilePath == null) {
            String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String xlogPath = InitConfigs.getLogFilePath();
            if (sdcardPath != null && xlogPath != null) {
                msg.logFilePath = (sdcardPath + xlogPath).getBytes();
            }
        }

        // Copies each custom entry into exInfo under the same int key, so this loop needs
        // getCustomExInfo to return a non-null array.
        SparseArray<byte[]> customExInfo = core.getCustomExInfo();
        for (int i = 0; i < customExInfo.size(); i++) {
            int key = customExInfo.keyAt(i);
            msg.exInfo.put(key, customExInfo.get(key));
        }


        Log.info("YYSDK", "systemInit " +
                " DeviceId(IMEI)= " + msg.imei +
                " IMSI MCC (Mobile Country Code)= " + msg.mcc +
                " IMSI MNC (Mobile Network Code)= " + msg.mnc +
                " terminalType="+msg.terminalType +
                " phone model= " + msg.platformModel +
                " phone system ver=" + msg.osVer +
                " logFilePath=" + msg.logFilePath +
                " mWifiSSid=" + (null == msg.mSsid ? "null" : new String(msg.mSsid)) +
                " macAddr=" + msg.userAgent
        );

        sendPacket(msg);

        // The device id report goes out as a separate packet after the system info, and its work
        // is posted to the TaskRunner instead of running on the caller's thread.
        setDeviceInfoAsync();
    }

    /**
     * Exactly one DeviceIdInfo packet is sent per call, whether reading and hashing succeed or
     * fail. On failure the imei is empty.
     */
    public void setDeviceInfoAsync() {
        // try get telephone imei
        TaskRunner.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ProtoRequests.DeviceIdInfo msg = null;
                try {
                    // The device id is hashed twice: first MD5 of its bytes, then MD5 of that
                    // 32-character lowercase hex string. A null id yields null, so msg.imei keeps
                    // its default.
                    String imei = md5String(md5String(
                            ((TelephonyManager) core.getAppContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId()));

                    msg = new ProtoRequests.DeviceIdInfo();
                    if (imei != null) {
                        msg.imei = imei;
                    }

                } catch (Exception e) {
                    Log.info("YYSDK", "asyncSetInfo, get telephone imei error: " + e.getMessage());
                    msg = new ProtoRequests.DeviceIdInfo();
                    msg.imei = "";
                } finally {
                    // an error that is not an Exception still reports an empty imei
                    if (msg == null) {
                        msg = new ProtoRequests.DeviceIdInfo();
                        msg.imei = "";
                    }
                    Log.info("YYSDK", "asyncSetInfo, DeviceId(IMEI)= " + msg.imei);

                    sendPacket(msg);
                }
            }
        });
    }

    static protected MessageDigest md5Digest;

    /**
     * Returns null for null input, and also when MD5 was unavailable at class load.
     */
    public static String md5String(String buf) {
        if (buf == null) {
            return null;
        }
        return md5Bytes(buf.getBytes());
    }

    public static String md5Bytes(byte[] buf) {

        if (buf == null) {
            return null;
        }

        String result = null;
        try {
            if (md5Digest != null) {
                md5Digest.update(buf);

                // digest() resets the shared digest after producing the hash, so the next call
                // starts from empty input.
                byte[] digest = md5Digest.digest();

                result = bytesToHex(digest);
            }
        } catch (Throwable ex) {
            Log.info("YYSDK", "get message digest failed!");
        }

        return result;
    }

    private static String bytesToHex(byte[] bytes) {
        return (bytes == null) ? null : toHexRange(bytes, 0, bytes.length);
    }

    /**
     * Returns null for a null array or negative bounds. Each byte becomes two lowercase hex
     * digits, for example -1 masks to 255 and becomes "ff", and 10 becomes "a", which is padded to
     * "0a".
     */
    private static String toHexRange(byte[] b, int offset, int length) {

        if (b == null || offset < 0 || length < 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = offset, end = offset + length; i < end; ++i) {
            int value = b[i] & 0xFF;
            String hex = Integer.toHexString(value);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    static {
        // Runs once when the class loads; if MD5 is unavailable, md5Digest stays null and every
        // md5 helper returns null.
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Log.info("YYSDK", "get message digest failed!" + e.toString());
        }
    }

    /**
     * Returns the SHA-1 of the name's default-charset bytes as 40 lowercase hex ASCII bytes, or
     * null if SHA-1 is unavailable. An empty name skips update and hashes empty input.
     */
    @Override
    public byte[] sha1Password(String name) {
        MessageDigest sha1 = null;
        try {
            sha1 = MessageDigest.getInstance("sha-1");

            byte[] tem = name.getBytes();
            if (tem.length > 0) {
                sha1.update(name.getBytes(), 0, tem.length);
            }

            // compute SHA-1 hash
            byte[] sh1_len20 = sha1.digest();

            // now encode 20 bytes of SHA-1 hash to 40 bytes
            byte[] sh1_hexcode = "0123456789abcdef".getBytes();
            byte[] sh1_tobytes = new byte[40];
            // Each of the 20 digest bytes is split into its high and low nibble, and each nibble
            // indexes the hex alphabet, so byte 0x3c writes '3' then 'c'.
            for (int i = 0; i < 20; ++i) {
                sh1_tobytes[(i * 2)] = (byte) (sh1_hexcode[((sh1_len20[i] & 0xf0) >> 4)]);
                sh1_tobytes[(i * 2 + 1)] = (byte) (sh1_hexcode[(sh1_len20[i] & 0x0f)]);
            }

            return sh1_tobytes;

        } catch (NoSuchAlgorithmException e) {
            Log.error("YYSDK", "dorian getPasswdSha1 exception");
            e.printStackTrace();
        }

        return null;
    }
}

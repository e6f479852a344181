/*
 * Holds events in memory and ships them in batches. addTrackEvent appends under the object lock
 * and, once maxCount events are held, swaps in a fresh list. onTimer does the same swap for any
 * non-empty list. Each swapped-out list goes to pack, which runs on k_2.getPool(). pack turns the
 * events to JSON and wraps them with app and device fields in toContent. It then gzips the result,
 * encodes it with b_2.encode and URL encoding, and passes a query string to sender.send.
 */
package com.yy.autotrack;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.yy.hiidostatis.defs.controller.i_2;
import com.yy.hiidostatis.defs.obj.Act;
import com.yy.hiidostatis.defs.obj.c_2;
import com.yy.hiidostatis.inner.util.hdid.d_2;
import com.yy.hiidostatis.inner.util.k_2;
import com.yy.hiidostatis.inner.util.m_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventBatcher  {

    private i_2 sender;

    public int maxCount;

    private String appKey;

    private String appVersion;

    private String sdkVersion;

    private long expire;

    private AtomicInteger count = new AtomicInteger(0);

    /**
     * Guarded by this; replaced rather than cleared, so a list handed to pack is never modified by
     * the batcher again.
     */
    private List<c_2> pendingEvents;

    /**
     * Filled on the first toContent call and reused afterwards.
     */
    private String osVer;

    private Context context;

    public EventBatcher(Context context, int maxCount, i_2 sender, long expire, String appKey,
                        String appVersion, String sdkVersion) {
        this.maxCount = maxCount;
        this.sender = sender;
        this.expire = expire;
        this.appKey = appKey;
        this.appVersion = appVersion;
        this.context = context;
        this.sdkVersion = sdkVersion;
        pendingEvents = new ArrayList<c_2>(maxCount);
    }

    /**
     * Example with maxCount 10: the tenth add brings the size to 10, that list goes to pack, and
     * the eleventh event lands in a new list. pack is called outside the lock, so the lock covers
     * only the add and the swap.
     */
    public void addTrackEvent(c_2 event) {
        List<c_2> cpy = null;
        synchronized (this) {
            pendingEvents.add(event);
            if (pendingEvents.size() >= maxCount) {
                cpy = pendingEvents;
                pendingEvents = new ArrayList<c_2>(maxCount);
            }
        }

        if (cpy != null) {
            pack(cpy);
        }
    }

    /**
     * All work happens in the submitted Runnable. Events whose toJson returns null are skipped,
     * and an empty array or a null envelope ends the run without sending.
     */
    public void pack(final List<c_2> events) {
        k_2.getPool().execute(new Runnable() {
            @Override
            public void run() {
                JSONArray eventsArray = new JSONArray();
                for (c_2 event : events) {
                    JSONObject item = event.toJson();
                    if (item != null) {
                        eventsArray.put(item);
                    }
                }
                if (eventsArray.length() == 0) {
                    return;
                }

                String content = toContent(eventsArray);
                if (content == null) {
                    return;
                }

                Log.i("content", "items=" + eventsArray.length());

                byte[] gzipContent = gzip(content);
                String encodeB64 = com.yy.hiidostatis.inner.util.a.b_2.encode(gzipContent);
                String gzip = null;
                try {
                    gzip = URLEncoder.encode(encodeB64, "utf-8");
                    // The time is in seconds, and the key is computed from the batch act name and
                    // that time; the JSON envelope gets its own time and key for a different act.
                    String time = String.valueOf(m_2.wallTimeSec());
                    String key = com.yy.hiidostatis.inner.implementation.b_2.calKey(Act.MBSDK_GZIP_BATCH.toString(),
                            time);
                    String encodedKey = URLEncoder.encode(key, "utf-8");
                    // Only the key and gzip values are URL-encoded; appKey and time are inserted
                    // as they are.
                    String cmd = String.format("appkey=%s&act=%s&time=%s&key=%s&gzip=%s",
                            appKey, Act.MBSDK_GZIP_BATCH.toString(),
                            time, encodedKey, gzip);

                    sender.send(cmd, expire);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Compresses the UTF-8 bytes into memory and returns null if encoding or writing fails. gos
     * must be closed before toByteArray so the gzip trailer is written. The close in finally
     * covers the case where write throws.
     */
    private byte[] gzip(String value) {
        byte[] bytes;
        byte[] content = null;
        GZIPOutputStream gos = null;
        ByteArrayOutputStream baos = null;
        try {
            bytes = value.getBytes("utf-8");
            baos = new ByteArrayOutputStream(bytes.length);
            gos = new GZIPOutputStream(baos);
            gos.write(bytes, 0, bytes.length);
            gos.close();
            content = baos.toByteArray();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gos != null) {
                try {
                    gos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    private String notNull(String value) {
        return (null == value) ? "" : value;
    }

    /**
     * Builds one JSON envelope with the user-action act, time and key, app and SDK versions (empty
     * if null), sys 2, OS version, model, network fields, device identifiers and the items array.
     * Any Throwable returns null.
     */
    private String toContent(JSONArray array) {
        try {
            JSONObject json = new JSONObject();
            String time = String.valueOf(m_2.wallTimeSec());

            json.put("act", Act.MBSDK_USER_ACTION.toString());
            json.put("time", time);
            String key = com.yy.hiidostatis.inner.implementation.b_2.calKey(Act.MBSDK_USER_ACTION.toString(),
                    time);
            json.put("key", key);
            json.put("appkey", this.appKey);
            json.put("ver", notNull(appVersion));
            json.put("sdkver", notNull(sdkVersion));
            json.put("sys", 2);
            osVer = (osVer == null ? com.yy.hiidostatis.inner.util.a_2.getOS() : osVer);

            json.put("osver", notNull(osVer));
            json.put("model", notNull(Build.MODEL));
            json.put("net", com.yy.hiidostatis.inner.util.a_2.getNetworkTypeNew(context));
            json.put("ntm", com.yy.hiidostatis.inner.util.a_2.getNtm(context));
            json.put("hdid", d_2.getHdid(context));
            json.put("imei", com.yy.hiidostatis.inner.implementation.b_2.getIMEI(this.context));
            json.put("mac", com.yy.hiidostatis.inner.implementation.b_2.getMacAddr(this.context));
            json.put("sjp", com.yy.hiidostatis.inner.util.a_2.getSjp(this.context));
            json.put("items", array);
            return json.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike addTrackEvent, this sends a partial batch; an empty list is left in place, so no
     * empty request is made.
     */
    public void onTimer() {
        List<c_2> cpy = null;
        synchronized (this) {
            if (pendingEvents.size() > 0) {
                cpy = pendingEvents;
                pendingEvents = new ArrayList<c_2>(maxCount);
            }
        }

        if (cpy != null) {
            pack(cpy);
        }
    }
}

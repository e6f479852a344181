/*
 * Holds the shared credentials and the helpers for talking to the content provider.
 * withCommonParams copies the caller's map and adds the stored secret, enter id, base package and
 * "version", and ContentUriBuilder turns that into a Uri. insertWithCallback then registers an
 * OapsBridgeObserver and inserts, while the query methods return the provider's cursor directly.
 * Provider cursors become maps through readAllRows and readFirstRow, and local results become
 * single-row MatrixCursors for OapsResponseHandler. setConfig or init must run before a request
 * for credentials to be attached.
 */
package com.fenrenia.oaps;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.fenrenia.oaps.api.OapsBridgeObserver;
import com.fenrenia.oaps.api.callback.BaseCallback;
import com.fenrenia.oaps.api.callback.Callback;
import com.fenrenia.oaps.internal.host.util.LogUtil;
import com.fenrenia.oaps.params.CommonParams;
import com.fenrenia.oaps.params.ResultParams;
import com.fenrenia.oaps.params.download.DownloadRequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Oaps tool class
 */
public class OapsUtils {
    /**
     * Static values shared by every caller, written by setConfig and read by withCommonParams and
     * withEnterId.
     */
    private static String secret;
    private static String enterId;
    private static String basePkg;

    /**
     * Common insertion method
     */
    public static void insertWithCallback(Context context,Map<String,Object> params, Callback callback, ContentValues contentValues) {
        // A null callback becomes an empty one, so the handler always has a target.
        Callback inCallback = callback;
        if (inCallback == null) {
            inCallback = new EmptyCallback2();
        }
        OapsResponseHandler responseHandler = new OapsResponseHandler(context, inCallback);
        // The provider client is released in finally
        ContentProviderClient client = null;
        try {
            Map<String, Object> requestParams = OapsUtils.withCommonParams(context, params);
            // Request to start the provider
            Uri uri = Uri.parse(ContentUriBuilder.buildUri(requestParams));
            // Registering before the insert lets a change notification raised by the insert reach
            // the observer, which passes the reply to responseHandler.
            OapsBridgeObserver observer = new OapsBridgeObserver(context, requestParams, responseHandler, uri);
            ContentResolver resolver = context.getContentResolver();
            resolver.registerContentObserver(uri, false, observer);
            // On API 16+ an unstable client is used. A null client is turned into an "Unknown URL"
            // error so the catch below reports it as code -9.
            if (16 <= Build.VERSION.SDK_INT) {
                client = resolver.acquireUnstableContentProviderClient(uri);
                if (client == null) {
                    throw new IllegalArgumentException("Unknown URL " + uri);
                }
                client.insert(uri, contentValues);
            } else {
                resolver.insert(uri, contentValues);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Map<String, Object> result = new HashMap<String, Object>();
            // An unknown URL becomes code -9, so the handler falls back to launching. Any other
            // failure becomes -4, which the handler passes on or turns into a launch depending on
            // the version check.
            if (t instanceof IllegalArgumentException && t.getMessage().toLowerCase().contains("Unknown URL".toLowerCase())) {
                ResultParams.wrapper(result).setCode(-9).setContent("error: unknown url");
            } else {
                ResultParams.wrapper(result).setCode(-4).setContent("error: fail access provider");
            }

            responseHandler.onResponse(params, toMatrixCursor(result));
        } finally {
            if (client != null) {
                // ContentProviderClient.close() exists from API 24; older releases use release().
                if (Build.VERSION.SDK_INT >= 24) {
                    client.close();
                } else {
                    client.release();
                }
            }
        }
    }

    /**
     * Inserts empty ContentValues, since the request itself travels in the Uri.
     */
    public static void insert(Context context,Map<String,Object> params, Callback callback) {
        insertWithCallback(context,params, callback, new ContentValues());
    }


    /**
     * callback information is not supported
     */
    public static void notifyUnsupported(Context context, Map<String, Object> params, BaseCallback callback) {
        // Fakes the remote's -9 answer so the handler goes straight to launchAndRespond; a null
        // callback means the launch happens with no report.
        Map<String, Object> result = new HashMap<String, Object>();
        ResultParams.wrapper(result).setCode(-9);
        OapsResponseHandler handler = new OapsResponseHandler(context, callback);
        handler.onResponse(params, toMatrixCursor(result));
    }

    /**
     * Use query to call api
     */
    public static Cursor queryWithParams(Context context, Map<String, Object> params) {
        // Returns the provider's cursor, or null on any failure; closing it is up to the caller.
        params = OapsUtils.withCommonParams(context, params);
        // Request to start the provider
        Uri uri = Uri.parse(ContentUriBuilder.buildUri(params));
        return  queryUri(context,uri);
    }

    /**
     * The same as {@link #queryWithParams(Context, Map)} , but it logs the
     * request when debugging
     */
    public static Cursor queryWithLog(Context context, Map<String, Object> params) {
        Map<String, Object> requestParams = OapsUtils.withCommonParams(context, params);
        // Request to start the provider
        Uri uri = Uri.parse(ContentUriBuilder.buildUri(requestParams));
        Cursor cursor = queryUri(context, uri);
        // Path and type for the log come from the caller's map, and are logged only when LogUtil
        // reports debugging.
        String requestPath = DownloadRequestParams.wrapper(params).getPath();
        int dlType = DownloadRequestParams.wrapper(params).getDownloadType();
        if (LogUtil.isDebugable()) {
            LogUtil.d("oaps_sdk_download", "request: " + requestPath + "_" + dlType + " cursor: " + cursor);
        }

        return cursor;
    }

    /**
     * use query to call api
     */
    public static Cursor queryWithUri(Context context, Map<String, Object> params,Uri uri) {
        // Any Throwable, including a null client from acquireUnstableContentProviderClient, is
        // printed and yields a null cursor.
        Cursor cursor = null;
        ContentProviderClient client = null;
        try {
            // Request to start the provider
            ContentResolver resolver = (context).getContentResolver();
            if (Build.VERSION.SDK_INT >= 16) {
                client = resolver.acquireUnstableContentProviderClient(uri);
                cursor = client.query(uri, null, null, null, null);
            } else {
                cursor = resolver.query(uri, null, null, null, null);
            }
        } catch (Throwable t) {
            t.printStackTrace();

        } finally {
            if (client != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    client.close();
                } else {
                    client.release();
                }
            }
        }

        return cursor;
    }

    /**
     * Same flow as queryWithUri: errors are printed and give null, and the client is always
     * released in finally.
     */
    public static Cursor queryUri(Context context, Uri uri) {
        Cursor cursor = null;
        ContentProviderClient client = null;
        try {
            // Request to start the provider
            ContentResolver resolver = (context).getContentResolver();
            if (Build.VERSION.SDK_INT >= 16) {
                client = resolver.acquireUnstableContentProviderClient(uri);
                cursor = client.query(uri, null, null, null, null);
            } else {
                cursor = (context).getContentResolver().query(uri, null, null, null, null);
            }
        } catch (Throwable t) {
            t.printStackTrace();

        } finally {
            if (client != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    client.close();
                } else {
                    client.release();
                }
            }
        }

        return cursor;
    }

    /**
     * Return the data of the first row and close the cursor
     *
     */
    public static Map<String, Object> readFirstRow(Cursor cursor) {
        // Starts at code -8 "remote no support", and the first row's columns are copied over it.
        // An empty cursor, or a row with no code column, keeps -8. The cursor is closed in every
        // case.
        Map<String, Object> result = new HashMap<String, Object>();
        ResultParams.wrapper(result).setCode(-8).setContent("error: remote no support");
        try {
            List<Map<String, Object>> dataList = OapsUtils.readAllRows(cursor);

            // 有数据
            if (dataList != null && dataList.size() > 0) {
                Map<String, Object> temp = dataList.get(0);
                if (temp != null && !temp.isEmpty()) {
                    result.putAll(temp);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Read all rows for List
     */
    public static List<Map<String, Object>> readAllRows(Cursor cursor) {
        // Never returns null: a null or empty cursor gives an empty list, and a read error keeps
        // the rows read so far.
        List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        Map<String, Object> temp = readRow(cursor);
                        datas.add(temp);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return datas;
    }

    private static Map<String, Object> readRow(Cursor cursor) {
        Map<String, Object> result = new HashMap<String, Object>();
        // NULL cells are left out of the map instead of stored as null. FLOAT columns come back as
        // Double and INTEGER as Long.
        String[] names = cursor.getColumnNames();
        for (String name : names) {
            int i = cursor.getColumnIndex(name);
            int type = cursor.getType(i);
            switch (type) {
                case Cursor.FIELD_TYPE_BLOB: {
                    result.put(name, cursor.getBlob(i));
                    break;
                }
                case Cursor.FIELD_TYPE_FLOAT: {
                    result.put(name, cursor.getDouble(i));
                    break;
                }
                case Cursor.FIELD_TYPE_INTEGER: {
                    result.put(name, cursor.getLong(i));
                    break;
                }
                case Cursor.FIELD_TYPE_STRING: {
                    result.put(name, cursor.getString(i));
                    break;
                }
                case Cursor.FIELD_TYPE_NULL:
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Get data limited basic type matrix Cursor
     *
     */
    public static MatrixCursor toMatrixCursor(Map<String, Object> result) {
        Set<Entry<String, Object>> entrys = result.entrySet();
        Iterator<Entry<String, Object>> it = entrys.iterator();
        List<String> names = new ArrayList<String>();
        List<Object> values = new ArrayList<Object>();
        while (it.hasNext()) {
            Entry<String, Object> entry = it.next();
            Object value = entry.getValue();
            // Only non-null Integer, Float, String and Byte[] values become columns, so Long or
            // Double values are dropped. Example: {code=1, content="call success"} gives two
            // columns, ordered by map iteration, and one row.
            if (value != null && (value instanceof Integer || value instanceof Float || value instanceof String || value instanceof Byte[])) {
                names.add(entry.getKey());
                values.add(entry.getValue());
            }
        }
        String[] nameArgs = names.toArray(new String[names.size()]);
        MatrixCursor cursor = new MatrixCursor(nameArgs);
        // Exactly one row is always added, even for an empty map, which gives a row with zero
        // columns.
        cursor.addRow(values.toArray(new Object[values.size()]));
        return cursor;
    }

    public static Map<String, Object> firstResult(List<Map<String, Object>> results) {
        Map<String, Object> result = new HashMap<String, Object>();
        // Same default as readFirstRow, without touching any cursor; a null or empty list leaves
        // code -8.
        ResultParams.wrapper(result).setCode(-8).setContent("error: remote no support");
        if (results != null && results.size() > 0) {
            Map<String, Object> temp = results.get(0);
            if (temp != null && !temp.isEmpty()) {
                result.putAll(temp);
            }
        }
        return result;
    }

    /**
     * Configuration parameter information
     *
     * @param secret the secret key
     * @param enterId the AppId
     */
    public static void init(String secret, String enterId) {
        // Note the argument order: init takes the secret first and setConfig takes the enter id
        // first. init also clears basePkg by passing null.
        setConfig(enterId, secret, null);
    }

    /**
     * Configuration parameter information
     *
     * @param enter_id the AppId
     * @param s        the secret key
     * @param basePkg  the base package
     */
    public static void setConfig(String enter_id, String s, String basePkg) {
        // Overwrites all three values on each call, so a later call replaces an earlier config.
        secret = s;
        enterId = enter_id;
        OapsUtils.basePkg = basePkg;
    }

    public static Map<String, Object> withCommonParams(Context context, Map<String, Object> inParams) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (inParams != null) {
            // The caller's map is copied, so changes below never reach it.
            params.putAll(inParams);
        }
        // Credentials are added only when both secret and enterId are non-empty, and basePkg is
        // used only then. A base package of "android" also sets sign type "1".
        if (!TextUtils.isEmpty(secret)
                && !TextUtils.isEmpty(enterId)) {
            CommonParams commonParams = CommonParams.wrapper(params);
            commonParams.setSecret(secret).setEnterId(enterId);
            if (!TextUtils.isEmpty(basePkg)) {
                commonParams.setBasePkg(basePkg);
                if ("android".equals(basePkg)) {
                    commonParams.setSignType("1");
                }
            }
        }
        // "version" is written on every call and overwrites any value the caller supplied.
        params.put("version", "3.0.1");
        return params;
    }


    //not report secret key

    public static Map<String, Object> withEnterId(Map<String, Object> inParams) {
        // Like withCommonParams, but only enterId is added, never the secret or base package.
        Map<String, Object> params = new HashMap<String, Object>();
        if (inParams != null) {
            params.putAll(inParams);
        }
        if (!TextUtils.isEmpty(enterId)) {
            CommonParams commonParams = CommonParams.wrapper(params);
            commonParams.setEnterId(enterId);
        }
        params.put("version", "3.0.1");
        return params;
    }
}

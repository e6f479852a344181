/*
 * Reads and writes a list of objects as a JSON array in a file under the app's files directory,
 * mapping objects to JSON by reflection. loadList resolves the path and retries readJsonArray up
 * to four times, pausing 100 ms after each failure. It then creates each element with
 * ReflectionUtils.newInstance and fills its non-static, non-final fields with fillObject. saveList
 * goes the other way: toJsonArray builds each element from getter values through toStringMap and
 * toJsonObject, and the array is written as UTF-8. One static read-write lock is shared, so a file
 * read in readJsonArray does not overlap a write made by saveList in this process.
 */
package com.heytap.yoli.json.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.yoli.json.utils.CharsetUtils;
import com.heytap.yoli.json.utils.FileUtils;
import com.heytap.yoli.json.utils.PathUtils;
import com.heytap.yoli.json.utils.ReflectionUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json工具类
 *
 */
public class PluginJsonTemplate {

    private static final String TAG = "PluginJSONTemplate";

    private static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 读取存在文件的Json List
     *
     * @param context 上下文
     * @param dirName Json路径
     * @param fileName Json名称
     * @param clazz 对象类型
     * @return 本地缓存路径含有内容时，返回 List<T>，否则返回<b>null</b>
     */
    public static <T> List<T> loadList(Context context, String dirName, String fileName, Class<T> clazz) {

        // Returns null, not an empty list, when the file is missing, every read fails, clazz is
        // null or any exception escapes; an array with no usable objects gives an empty list.
        List<T> resultList = new ArrayList<>();

        try {
            File localFile = new File(PathUtils.getFilePathInDir(context, fileName, dirName));

            if (!localFile.exists()) {
                Log.e(TAG, "load failed, the bundle list file not existed");
                return null;
            }

            JSONArray bundleInfoArray = null;
            boolean flag = false;
            int times = 0;

            // times goes 1, 2, 3, 4 and the loop stops once times is 4, so there are four read
            // attempts. An InterruptedException from a sleep escapes to the outer catch and ends
            // the load with null.
            do {
                times++;
                try {
                    bundleInfoArray = readJsonArray(localFile);
                    if (bundleInfoArray != null) {
                        flag = true;
                        break;
                    }
                    Thread.sleep(100, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    Thread.sleep(100, 0);
                }
            } while (!flag && times <= 3);


            if (!flag) {
                Log.e(TAG, "finally try 3 times: Read Json error!");
                return null;
            }

            if (bundleInfoArray != null) {
                for (int i = 0; i < bundleInfoArray.length(); i++) {
                    // optJSONObject gives null for elements that are not objects, so such elements
                    // are skipped without any log.
                    JSONObject bundleInfoObject = bundleInfoArray.optJSONObject(i);
                    T bundleInfo = null;
                    if (bundleInfoObject != null) {
                        try {
                            // The null-class check only runs once an object element is met, so it
                            // abandons the whole list, not just this element.
                            if (clazz == null) {
                                Log.e(TAG, "class is null , Error");
                                return null;
                            }

                            //用泛型类Class实例创建一个T类型的对象
                            bundleInfo = ReflectionUtils.newInstance(clazz);

                            //通过传递进来的Class实例和JsonObject对象进行反射，将对象的属性填充上
                            bundleInfo = fillObject(bundleInfoObject, bundleInfo);

                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }

                        // fillObject returns null when an int or long field holds an empty string,
                        // so such an element is logged and dropped here instead of being added.
                        if (bundleInfo != null) {
                            resultList.add(bundleInfo);
                        } else {
                            Log.e(TAG, "load: PluginInfo Invalid. Ignore! jo=" + bundleInfoObject);
                        }
                    }
                }
                return resultList;
            }
        } catch (Exception e) {
            Log.e(TAG, "load: Load error!", e);
        }
        return null;
    }


    /**
     * Only the file read is under the read lock; parsing runs after release. Empty text returns
     * null and malformed text throws JSONException, and loadList retries in both cases.
     */
    private static JSONArray readJsonArray(File file) throws JSONException, IOException {
        String json = null;
        try {
            lock.readLock().lock();
            json = FileUtils.readFileToString(file, CharsetUtils.UTF_8);
        } finally {
            lock.readLock().unlock();
        }
        if (TextUtils.isEmpty(json)) {
            Log.e(TAG, "load: Read Json error!");
            return null;
        }
        JSONArray jsonArray = new JSONArray(json);
        return jsonArray;
    }


    /**
     * 写入Json列表
     *
     * @param context  上下文
     * @param bundleInfos list列表
     * @param dir      路径
     * @param fileName 文件名
     * @param <T>      数据类型
     * @return 是否成功
     */
    public static <T> boolean saveList(
            Context context,
            List<T> bundleInfos,
            String dir,
            String fileName) {
        // A missing file and its parent directories are created before the list is checked. A null
        // or empty list therefore still leaves an empty file behind and returns true.
        try {
            Log.d(TAG, "ready to write Json File");
            /**
             * 获取文件目录
             * */
            File localFile = new File(PathUtils.getFilePathInDir(context, fileName, dir));

            /**
             * 如果文件不存在
             * */
            if (!localFile.exists()) {
                FileUtils.forceMkdirParent(localFile);
                localFile.createNewFile();
            }

            /**
             * 将列表转换成JsonArray
             * */
            JSONArray bundlesInfoJsonArray = toJsonArray(bundleInfos);
            // toJsonArray returns null for a null or empty list, so nothing is written and any
            // existing file content stays as it was.
            if (bundlesInfoJsonArray == null || bundlesInfoJsonArray.length() <= 0) {
                return true;
            }

            /**
             * 写入jsonString
             * */
            lock.writeLock().lock();
            FileUtils.writeStringToFile(localFile, bundlesInfoJsonArray.toString(), CharsetUtils.UTF_8);


        } catch (Exception e) {
            Log.e(TAG, "save: Save error!", e);
            return false;
        } finally {
            // The write lock is taken inside the try, so failures before it (path, mkdir,
            // conversion) reach this finally without holding it. The hold-count check avoids an
            // IllegalMonitorStateException from unlocking a lock this thread does not hold.
            if (lock.writeLock().getHoldCount() > 0) {
                lock.writeLock().unlock();
            }
        }
        return true;

    }

    /**
     * Each element becomes a JSONObject whose values are all strings, because toStringMap converts
     * every getter result with toString.
     */
    private static <T> JSONArray toJsonArray(List<T> objs)
            throws JSONException {
        if (objs == null || objs.isEmpty()) {
            return null;
        }

        JSONArray jsonArray = new JSONArray();
        for (T obj : objs) {
            JSONObject object = toJsonObject(obj);
            jsonArray.put(object);
        }

        return jsonArray;
    }


    /**
     * 使用反射，将JsonObject的对象fields填好
     * @param jo JsonObject对象
     * @param obj T范型对象
     * @param <T> 范型
     * @return 填好的T对象
     * @throws IllegalAccessException 反射错误
     */
    public static <T> T fillObject(JSONObject jo, T obj)
            throws IllegalAccessException {
        //反射到obj的范型类中获取所有的field
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            int mod = field.getModifiers();

            //反射会获取内部类的this指针，我们应该丢弃这个指针，因为我们的jsonObject中也没有这个值
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                Log.d("parseJsonObjectToObj", "static and final just return ");
                continue;
            }

            field.setAccessible(true);
            try {
                //json里没有
                if (null == jo.get(field.getName())) {
                    continue;
                }

                // Dates are read as millisecond strings, matching toStringMap, e.g. "1000" becomes
                // new Date(1000). A non-numeric Date or byte value throws NumberFormatException,
                // which neither this method nor loadList's per-element catch handles, so the whole
                // load returns null.
                if (field.getType() == Date.class) {
                    field.set(obj, new Date(Long.parseLong(jo.get(field.getName()).toString())));
                } else if (field.getType() == Byte.class || field.getType() == byte.class) {
                    field.set(obj, Byte.parseByte(jo.get(field.getName()).toString()));
                } else if (field.getType() == int.class) {
                    // Because saveList stores every value as a string, ints come back as text and
                    // are parsed. "42" sets 42, "abc" is logged and sets -1, and "" rejects the
                    // whole object with null.
                    if ("".equals(jo.get(field.getName()).toString())) {
                        Log.e(TAG, " int type: " + field.getName() + " is null! just return!");
                        return null;
                    }
                    int value_int = -1;
                    try {
                        value_int = Integer.parseInt(jo.get(field.getName()).toString());
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }

                    field.set(obj, value_int);
                } else if (field.getType() == long.class) {
                    if ("".equals(jo.get(field.getName()).toString())) {
                        Log.e(TAG, " long type: " + field.getName() + " is null! just return!");
                        return null;
                    }
                    long value_long = -1;
                    try {
                        value_long = Long.parseLong(jo.get(field.getName()).toString());
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                    field.set(obj, value_long);
                } else if (field.getType() == boolean.class || field.getType() == Boolean.class) {
                    // org.json's getBoolean, getDouble and getInt also accept string forms such as
                    // "true" or "3.5", which the saved strings rely on. An unconvertible value
                    // throws JSONException and leaves the field unchanged.
                    field.set(obj, jo.getBoolean(field.getName()));
                } else if (field.getType() == double.class || field.getType() == Double.class) {
                    field.set(obj, jo.getDouble(field.getName()));
                } else if (field.getType() == Integer.class) {
                    field.set(obj, jo.getInt(field.getName()));
                } else {
                    // Any other type gets the raw JSON value. A type mismatch, e.g. a String value
                    // for a List field, makes field.set throw IllegalArgumentException, which is
                    // not caught here and aborts the load in loadList.
                    field.set(obj, jo.get(field.getName()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return obj;
    }

    /**
     * Only methods declared on the runtime class itself are used, not inherited ones. getters with
     * parameters fail in invoke and are skipped by the catch. A null result maps to "", a Date
     * maps to its millisecond value and anything else maps to toString.
     */
    public static Map<String, String> toStringMap(Object obj) {
        Map<String, String> map = new HashMap<>();
        Class<?> clz = obj.getClass();
        Method[] methods = clz.getDeclaredMethods();
        for (Method method: methods) {
            try {
                if (!method.getName().startsWith("get")) {
                    continue;
                }
                String field = method.getName();
                // The name starts with "get", so indexOf returns 0 and this drops the first three
                // characters, e.g. getUserName gives UserName and then userName. A method named
                // just "get" fails at charAt and is skipped.
                field = field.substring(field.indexOf("get") + 3);
                field = Character.toLowerCase(field.charAt(0)) + field.substring(1);
                Object value = method.invoke(obj, (Object[])null);
                map.put(field, (null == value ? "" : value instanceof Date ? String.valueOf(((Date) value).getTime()) : value.toString()));
            } catch (Exception e) {
                // ignore
            }
        }
        return map;
    }

    /**
     * 将对象的getter值转换为JSONObject
     */
    public static JSONObject toJsonObject(Object obj) {
        Map<String, String> stringMap = toStringMap(obj);
        return new JSONObject(stringMap);
    }
}

/*
 * Holds one log entry with a time, level, class name and single-line content. It is stored as JSON
 * under the keys t, l, n and c through toJsonString and the String constructor, and shown as
 * readable text through toString. Dates and times are formatted in the GMT+8 zone, which also sets
 * the day boundaries of the day file names built in LogFiles.
 */
package com.customer.feedback.sdk.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class LogRecord {

    private long   time;
    private int    level;
    private String className;
    private String content;

    /**
     * A null string or a JSONException leaves the defaults: time 0, level 0 and null class name
     * and content.
     */
    public LogRecord(String logString) {
        if (logString == null) {
            return;
        }

        try {
            JSONObject json = new JSONObject(logString);
            time = (Long)json.get("t");
            level = (Integer)json.get("l");
            className = (String)json.get("n");
            content = (String)json.get("c");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public long getTime() {
        return time;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("t", time);
            json.put("l", level);
            json.put("n", className);
            json.put("c", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public String getDate() {
        return formatDate(time);
    }

    public LogRecord(long time, int level, String className, String content) {
        this.time = time;
        this.level = level;
        this.className = className;
        this.content = sanitize(content);
    }

    public LogRecord(long time, int level, String content) {
        this(time, level, "", content);
    }

    /**
     * "\r\n" is replaced first so that it becomes two spaces rather than four, and each record
     * stays on one line of the file.
     */
    private String sanitize(String txt) {
        txt = txt.replace("\r\n", "  ");
        txt = txt.replace("\n", "  ");
        txt = txt.replace("\r", "  ");
        return txt;
    }

    @Override
    public String toString() {
        // After the formatted time this gives, for example, ",[E],MainActivity,failed," with a
        // trailing comma.
        return formatTime(time) + "," + levelTag(level) + "," + className + "," + content + ",";
    }

    public static String formatDate(long timeStamp) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads; a moment at 17:00 UTC falls on the next day in this zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sdf.format(new Date(timeStamp));
    }

    private String formatTime(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sdf.format(new Date(timeStamp));
    }

    private String levelTag(int level) {
        // INFO and any unlisted level, such as 0 from a failed parse, map to "[I]".
        String tag = "[I]";
        switch (level) {
            case Log2.VERBOSE: tag = "[V]"; break;
            case Log2.DEBUG: tag = "[D]"; break;
            case Log2.WARN: tag = "[W]"; break;
            case Log2.ERROR: tag = "[E]"; break;
            case Log2.ASSERT: tag = "[A]"; break;
        }
        return tag;
    }
}

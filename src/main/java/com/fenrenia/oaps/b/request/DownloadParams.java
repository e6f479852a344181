/*
 * Download-related parameters over a string-keyed map, adding to AdParams four keys: download
 * type, display string, allow-data flag and maximum count. Setters write through set and cast the
 * result back to this class. Getters catch ParamException and return per-field defaults (2 for the
 * count, -1 for the type, the empty string for the display, true for the flag). An absent key
 * therefore reads as a usable value rather than as an error.
 */
package com.fenrenia.oaps.b.request;

import com.fenrenia.oaps.params.AdParams;
import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class DownloadParams extends AdParams {

    /**
     * Seven integer codes from 1 to 7; setDownloadType accepts any int, not only these.
     */
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_7 = 7;

    private static final String KEY_DOWNLOAD_TYPE = "dtp";
    private static final String KEY_DISPLAY = "dsp";
    private static final String KEY_ALLOW_DATA = "dada";
    private static final String KEY_MAX_COUNT = "dmc";

    protected DownloadParams(Map<String, Object> other) {
        super(other);
    }

    public static DownloadParams fromMap(Map<String, Object> map) {
        return new DownloadParams(map);
    }

    public DownloadParams setMaxCount(int maxC) {
        return (DownloadParams) this.set(KEY_MAX_COUNT, maxC);
    }

    public int getMaxCount() {
        try {
            return getInt(KEY_MAX_COUNT);
        } catch (ParamException e) {
            // When no "dmc" entry can be read, the maximum count defaults to 2.
            return 2;
        }
    }

    /**
     * @param downloadType download type; reads back as -1 when unset
     * @return this
     */
    public DownloadParams setDownloadType(int downloadType) {
        return (DownloadParams) this.set(KEY_DOWNLOAD_TYPE, downloadType);
    }

    public int getDownloadType() {
        try {
            return getInt(KEY_DOWNLOAD_TYPE);
        } catch (ParamException e) {
            return -1;
        }
    }

    public DownloadParams setDisplay(String display) {
        return (DownloadParams) this.set(KEY_DISPLAY, display);
    }

    public String getDisplay() {
        try {
            return (String) get(KEY_DISPLAY);
        } catch (ParamException e) {
            return "";
        }
    }

    /**
     * Stored as 1 or 0.
     *
     * @param allowData whether data is allowed
     * @return this
     */
    public DownloadParams setAllowData(boolean allowData) {
        return (DownloadParams) this.set(KEY_ALLOW_DATA, allowData ? 1 : 0);
    }


    public boolean isAllowData() {
        try {
            // Only a stored 1 reads as true: setAllowData(false) stores 0, which reads false,
            // while a missing entry lands in the catch and reads true.
            return 1 == this.getInt(KEY_ALLOW_DATA);
        } catch (ParamException e) {
            return true;
        }
    }
}

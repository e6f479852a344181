/*
 * Holds performance-monitoring switches read under the code "mobyy-base". Three fields take their
 * keys directly, and parsePerformance unpacks the JSON under performance into the remaining flags
 * and numbers. PerformanceConfig$Parser fills them in the order srvRspStatistics,
 * PerformanceEventTrack, webprocessweblist, performance. Flags arrive as ints, and exactly 1 means
 * on.
 */
package com.garvato.core.config.model;

import com.duowan.mobile.utils.StringUtils;
import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;
import com.yy.mobile.util.log.MLog;

import org.json.JSONException;
import org.json.JSONObject;

@BssConfig(name = "PerformanceConfig", rH = "mobyy-base")
public class PerformanceConfigData {
    private static final String TAG = "PerformanceConfig";

    public boolean mPerformanceTotalSwitch = false;
    public boolean mAutoRecycleDrawableSwitch = true;
    public boolean mANRSwitch = true;

    public boolean mANRAllStackSwitch = true;
    public boolean mImageLoadOrigin = false;
    public boolean mRecycleImageViewOn = true;
    public boolean mBigImageAutoRecycle = true;
    public int mBigImageAutoRecycleSizeMultiplier = 5;
    public boolean mHomePagePreload = true;
    public int mHomePagePreloadIndex = -1;
    public boolean mUncatchMonitor = true;
    public int mLogLevel = 0;
    public boolean mThreadsSwitch = false;
    public boolean mWebActivityProcess = false;

    /**
     * Filled from the switch member inside the srvRspStatistics JSON, not from the whole value.
     */
    @BssValue(rI ="srvRspStatistics", key = "switch")
    public int mQosPercentage = 0;

    @BssValue(rI ="PerformanceEventTrack" )
    public String mPerfCollectConfig = null;
    @BssValue(rI ="webprocessweblist" )
    public String mWebProcessWebList = null;

    @BssValue(rI ="performance" )
    public void parsePerformance(String configString) {
        // Null or empty input leaves every field untouched.
        if (StringUtils.isNullOrEmpty(configString)) {
            return;
        }

        try {
            final JSONObject json = new JSONObject(configString);
            // totalswitch is read with getInt and no has() check, so JSON lacking it throws here
            // and no field changes. Every later key is optional and keeps its current value when
            // absent.
            mPerformanceTotalSwitch = json.getInt("totalswitch") == 1;
            if (json.has("autorecycle")) {
                mAutoRecycleDrawableSwitch = json.getInt("autorecycle") == 1;
            }
            if (json.has("anrcollect")) {
                mANRSwitch = json.getInt("anrcollect") == 1;
            }
            if (json.has("anrallstack")) {
                mANRAllStackSwitch = json.getInt("anrallstack") == 1;
            }
            if (json.has("loglevel")) {
                // Stored as given, with no range check.
                mLogLevel = json.getInt("loglevel");
            }
            if (json.has("ilorgin")) {
                mImageLoadOrigin =json.getInt("ilorgin") == 1;
            }
            if (json.has("recycleimageOn")) {
                mRecycleImageViewOn = json.getInt("recycleimageOn") == 1;
            }
            if (json.has("bigimagerecycle")) {
                mBigImageAutoRecycle = json.getInt("bigimagerecycle") == 1;
            }
            if (json.has("bigimagerecyclesize")) {
                // Stored unchanged. For example, {"totalswitch":1,"bigimagerecyclesize":3} gives a
                // multiplier of 3 in place of 5.
                mBigImageAutoRecycleSizeMultiplier = json.getInt("bigimagerecyclesize");
            }
            if (json.has("homepagepreload")) {
                mHomePagePreload = json.getInt("homepagepreload") == 1;
            }
            if (json.has("homepagepreloadindex")) {
                mHomePagePreloadIndex = json.getInt("homepagepreloadindex");
            }
            if(json.has("uncatchm")){
                mUncatchMonitor = json.getInt("uncatchm") == 1;
            }
            if(json.has("threads")){
                mThreadsSwitch = json.getInt("threads") == 1;
            }
            if(json.has("webactivityprocess")){
                mWebActivityProcess = json.getInt("webactivityprocess") == 1;
            }
        } catch (JSONException e) {
            // An error partway through, such as a string where an int is expected, keeps the
            // fields already assigned above and leaves the later ones as they were.
            MLog.error(TAG, e);
        }
    }

}

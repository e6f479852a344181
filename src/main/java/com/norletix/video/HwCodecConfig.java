/*
 * Decides whether the device's H264 and H265 codecs run in hardware or software, and passes that
 * choice to the media engine held in mediaVideo. AsyncLoad records the context and files
 * directory, then starts a thread that runs ConfigLoader. The loader reads crash timestamps from
 * SharedPreferences and takes a JSON config: it downloads a fresh one when no file from today is
 * cached, and otherwise reads the cached file. It sets each Support verdict by matching
 * Build.MODEL against named lists, then lowers verdicts for rooted devices and old API levels.
 * doCodecConfigOnce then turns the static verdicts into config keys, and it acts only while
 * codecConfigPending is set and mediaVideo is held.
 */
package com.norletix.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.duowan.mobile.mediaproxy.YVideoViewLayout;
import com.duowan.mobile.utils.AppLogger;
import com.yy.MediaVideoApi;
import com.yy.videoplayer.decoder.H264DecRender;
import com.yy.videoplayer.decoder.H265DecRender;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class HwCodecConfig {
    /**
     * Three-way verdict, where UNCERTAIN is the starting value until the loader runs.
     * doCodecConfigOnce treats UNCERTAIN like SUPPORTED for both decoders and the H264 encoder,
     * because only UNSUPPORTED switches those to software; the H265 encoder needs an explicit
     * SUPPORTED.
     */
    public static enum Support {
        SUPPORTED(0),
        UNSUPPORTED(1),
        UNCERTAIN(2);

        private int code;
        private Support(int code){
            this.code = code;
        }
    }

    /**
     * Set only by loadPrevCrashState from the stored crash timestamps; the encoder flags are
     * always reset to false there.
     */
    private static boolean h264DecoderCrashed = false;
    private static boolean h264EncoderCrashed = false;
    private static Support h264DecoderSupport = Support.UNCERTAIN;
    private static Support h264EncoderSupport = Support.UNCERTAIN;

    private static boolean h265DecoderCrashed = false;
    private static boolean h265EncoderCrashed = false;
    private static Support h265DecoderSupport = Support.UNCERTAIN;
    private static Support h265EncoderSupport = Support.UNCERTAIN;

    private static Support surfaceTextureTransformMatrixSupport = Support.UNCERTAIN;

    /**
     * Directory of the cached config file; AsyncLoad replaces the default when the context reports
     * a files directory.
     */
    private static String filesDir = "/sdcard";
    /**
     * Must be set by AsyncLoad before getRunTimeStamp or setRunTimeStamp runs, since both
     * dereference it.
     */
    private static Context mCtx;
    private static boolean rooted = false;

    public static boolean IsPrevH264DecoderCrashed() {
        return h264DecoderCrashed;
    }

    public static boolean IsPrevH264EncoderCrashed() {
        return h264EncoderCrashed;
    }

    public static Support getH264DecoderSupport() {
        return h264DecoderSupport;
    }

    public static Support getH264EncoderSupport() {
        return h264EncoderSupport;
    }

    public static boolean IsPrevH265DecoderCrashed() {
        return h265DecoderCrashed;
    }

    public static boolean IsPrevH265EncoderCrashed() {
        return h265EncoderCrashed;
    }

    public static Support getH265DecoderSupport() {
        return h265DecoderSupport;
    }

    public static Support getH265EncoderSupport() {
        return h265EncoderSupport;
    }

    public static Support getSurfaceTextureTransformMatrixSupport() {
        return surfaceTextureTransformMatrixSupport;
    }

    public static boolean isHw265EncodeEnabled() {
        return false;
    }

    public static boolean isVp8EncodeEnabled() {
        return false;
    }

    public static boolean isHw264DecodeEnabled() {
        // Reads back key 302, which doCodecConfigOnce writes; false while no MediaVideoApi has
        // been held.
        return (mediaVideo != null) && (mediaVideo.getConfig(302) == 1);
    }

    public static boolean isHw265DecodeEnabled() {
        // doCodecConfigOnce always stores 0 under key 316 at the end, whatever it chose earlier.
        return (mediaVideo != null) && (mediaVideo.getConfig(316) == 1);
    }

    public static long LastH264DecoderCrashTime() {
        // Returns the stored first crash timestamp, or 0 when none was ever written.
        return getRunTimeStamp("H264DecRenderCrashTsFirst");
    }

    public static long LastH265DecoderCrashTime() {
        return getRunTimeStamp("H265DecRenderCrashTsFirst");
    }

    public static long LastH265EncoderCrashTime() {
        return 0;
    }

    public static boolean getIsRooted()
    {
        return rooted;
    }

    public static Context getmCtx() {
        return mCtx;
    }

    /**
     * An instance method because ConfigLoader is an inner class that reads this instance's url and
     * filename. It returns at once, so the getters report UNCERTAIN until the thread finishes.
     */
    public void AsyncLoad(Context ctx) {
        mCtx = ctx;
        if (ctx.getFilesDir() != null) {
            filesDir = ctx.getFilesDir().getAbsolutePath();
        }
        // load config in async mode
        ConfigLoader l = new ConfigLoader();
        new Thread(l, "Media_livesdk_HwCodecConfig_Thread").start();
    }

    /**
     * Concatenates the body line by line; readLine strips line terminators, so the result has no
     * newlines. The nested finally disconnects even if closing the reader throws. Any network
     * error propagates to the caller.
     */
    static String get(String urlAddress) throws Exception {
        URL url = new URL(urlAddress);
        HttpURLConnection httpConn = (HttpURLConnection)url.openConnection();
        BufferedReader br = null;
        try {
            httpConn.connect();
            //get the data
            br = new BufferedReader(
                    new InputStreamReader(httpConn.getInputStream()));
            //put the data in buffer
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            return sb.toString();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } finally {
                httpConn.disconnect();
            }
        }
    }

    /**
     * Uses the private preferences file HwCodecCrashTs and yields 0 for a label that was never
     * stored.
     */
    public static long getRunTimeStamp(String label) {
        SharedPreferences sp = mCtx.getSharedPreferences("HwCodecCrashTs", Context.MODE_PRIVATE);
        return sp.getLong(label, 0);
    }
    public static void setRunTimeStamp(String label, long timestamp) {
        SharedPreferences sp = mCtx.getSharedPreferences("HwCodecCrashTs", Context.MODE_PRIVATE);
        // apply commits to disk asynchronously, so a crash right after this call can lose the
        // value.
        sp.edit().putLong(label, timestamp).apply();
    }

    //
    // check if the timestamp is from today
    //
    static boolean InToday(long lastTs) {
        // Midnight here is computed in the device's default time zone. For example, a file
        // modified today at 08:00 passes, while one from yesterday at 23:59 fails and triggers a
        // new download. The comparison is strict, so a timestamp exactly at midnight counts as
        // yesterday.
        Calendar todayS = Calendar.getInstance();
        todayS.set(Calendar.HOUR_OF_DAY, 0);
        todayS.set(Calendar.MINUTE, 0);
        todayS.set(Calendar.SECOND, 0);
        todayS.set(Calendar.MILLISECOND, 0);
        return lastTs > todayS.getTimeInMillis();
    }

    /**
     * Checks /system/bin/su first and falls back to /system/xbin/su only when the first is missing
     * or not executable. Any Throwable leaves the result false.
     */
    private boolean isRoot() {
        boolean res = false;
        try {
            if ((!new File("/system/bin/su").exists())
                    || !isExecutable("/system/bin/su")) {
                if (new File("/system/xbin/su").exists()
                        && isExecutable("/system/xbin/su")) {
                    res = true;
                }
            } else
                res = true;
        } catch (Throwable t) {

        }
        AppLogger.info("HwCodecConfig", "[Preprocess]HwCodecConfig::isRoot: " + res);
        return res;
    }

    /**
     * Runs ls -l and reads character index 3 of the first output line, the owner execute slot of
     * the mode string. For example, -rwsr-xr-x has s there and yields true. The process is always
     * destroyed in finally.
     */
    private boolean isExecutable(String filePath) {
        Process p = null;
        try {
            String strCmd = "ls -l " + filePath;
            // comands
            p = Runtime.getRuntime().exec(strCmd);
            // get command's output stream.
            InputStream inStr = p.getInputStream();

            // use a Buffered to read
            BufferedReader buf = new BufferedReader(new InputStreamReader(inStr));

            String str = buf.readLine();
            AppLogger.info("HwCodecConfig", "[Preprocess]HwCodecConfig:isExecutable " + str);
            if (str != null && str.length() >= 4) {
                char flag = str.charAt(3);
                if (flag == 's' || flag == 'x')
                    return true;
            }
        } catch (IOException e) {
            AppLogger.info("HwCodecConfig", "[Preprocess]HwCodecConfig: isExecutable failed:" + e.getMessage());
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        return false;
    }

    /**
     * Non-static so it can read the enclosing instance's url and filename.
     */
    class ConfigLoader implements Runnable {
        @Override
        public void run() {
            // A null config from getJsonConfig makes jobj.getInt throw, and the exception is
            // logged here. The finally block still calls doCodecConfigOnce, which then acts on
            // whatever the static verdicts hold.
            try {
                loadPrevCrashState();

                JSONObject jobj = getJsonConfig();

                // Verdicts change only when the config reports code 0; otherwise they keep their
                // earlier values.
                if (jobj.getInt("code") == 0) {
                    // h264 decoder
                    if (isInList(jobj, "black")) {
                        h264DecoderSupport = Support.UNSUPPORTED;
                    } else if (isInList(jobj, "white")) {
                        h264DecoderSupport = Support.SUPPORTED;
                    } else {
                        h264DecoderSupport = Support.UNCERTAIN;
                    }

                    // h264 encoder
                    if (isInList(jobj, "EncoderBlack")) {
                        h264EncoderSupport = Support.UNSUPPORTED;
                    } else if (isInList(jobj, "EncoderWhite")) {
                        h264EncoderSupport = Support.SUPPORTED;
                    } else {
                        h264EncoderSupport = Support.UNCERTAIN;
                    }

                    // h265 decoder
                    if (isInList(jobj, "h265black")) {
                        h265DecoderSupport = Support.UNSUPPORTED;
                    } else if (isInList(jobj, "h265white")) {
                        h265DecoderSupport = Support.SUPPORTED;
                    } else {
                        h265DecoderSupport = Support.UNCERTAIN;
                    }

                    // h265 encoder
                    if (isInList(jobj, "EncoderBlack")) {
                        h265EncoderSupport = Support.UNSUPPORTED;
                    } else if (isInList(jobj, "EncoderWhite")) {
                        h265EncoderSupport = Support.SUPPORTED;
                    } else {
                        h265EncoderSupport = Support.UNCERTAIN;
                    }

                    // surface texture transform matrix
                    if (isInList(jobj, "SurfaceTextureTransformMatrixBlack")) {
                        surfaceTextureTransformMatrixSupport = Support.UNSUPPORTED;
                    } else { // no others at present
                        surfaceTextureTransformMatrixSupport = Support.UNCERTAIN;
                    }

                    // root state
                    rooted = isRoot();
                    if (rooted) {
                        h264DecoderSupport = Support.UNSUPPORTED;
                        h265DecoderSupport = Support.UNSUPPORTED;
                        h264EncoderSupport = Support.UNSUPPORTED;
                        h265EncoderSupport = Support.UNSUPPORTED;
                        AppLogger.info("HwCodecConfig", "[Preprocess]HwCodecConfig: LoadThread: system is root");
                    }

                    // API Level <16 use software decoder only
                    if (Build.VERSION.SDK_INT < 16) {
                        h264DecoderSupport = Support.UNSUPPORTED;
                        h265DecoderSupport = Support.UNSUPPORTED;
                    }
                    // API Level <18 use software encoder only
                    if (Build.VERSION.SDK_INT < 18) {
                        h264EncoderSupport = Support.UNSUPPORTED;
                        h265EncoderSupport = Support.UNSUPPORTED;
                    }

                    YVideoViewLayout.checkWindowsSurfaceSupport();
                    AppLogger.info("HwCodecConfig", "[Preprocess]HwCodecConfig: version:" +
                            Build.VERSION.SDK_INT + ", h264DecoderSupport:" + h264DecoderSupport +
                            ", h264EncoderSupport:" + h264EncoderSupport + ", h265DecoderSupport:" + h265DecoderSupport +
                            ", h265EncoderSupport:" + h265EncoderSupport + ", surface trans matrix suppose:" +
                            surfaceTextureTransformMatrixSupport);
                }

            } catch (Exception ex) {
                AppLogger.error("HwCodecConfig", "[Preprocess]HwCodecConfig: Load Error " + ex.getMessage());
            } finally {
                doCodecConfigOnce();
            }

        }

        /**
         * A crash counts when the First timestamp is later than Second, and a missing Second
         * becomes 1. For example, First=1000 and Second=0 gives 1000>1, so crashed; First=1000 and
         * Second=2000 gives not crashed; both missing gives 0>1, so not crashed. If reading
         * throws, for example with mCtx unset, the flags keep their earlier values.
         */
        void loadPrevCrashState() {
            try {
                // from cache
                long t1 = getRunTimeStamp("H264DecRenderCrashTsFirst");
                long t2 = getRunTimeStamp("H264DecRenderCrashTsSecond");
                if (t2 == 0) {
                    t2 = 1;
                }
                if (t1 > t2) {
                    h264DecoderCrashed = true;
                } else {
                    h264DecoderCrashed = false;
                }
                h264EncoderCrashed = false;

                // add h265 crash information
                t1 = getRunTimeStamp("H265DecRenderCrashTsFirst");
                t2 = getRunTimeStamp("H265DecRenderCrashTsSecond");
                if (t2 == 0) {
                    t2 = 1;
                }
                if (t1 > t2) {
                    h265DecoderCrashed = true;
                } else {
                    h265DecoderCrashed = false;
                }
                h265EncoderCrashed = false;
            } catch (Exception ex) {
                AppLogger.error("HwCodecConfig", "[Preprocess]HwCodecConfig: LoadPrevCrash " + ex.getMessage());
            }
        }

        /**
         * Downloads when the cached file is missing or was not modified today. The text is parsed
         * before it is written, so a body that is not valid JSON is never cached. If the download
         * fails, it falls back to the cached file even if stale; with no file, FileInputStream
         * throws and null is returned.
         */
        JSONObject getJsonConfig() {
            try {
                File configFile = new File(filesDir + "/" + filename);
                // check if the config file is found and it is the newest
                if (!configFile.exists() || !InToday(configFile.lastModified())) {
                    try {
                        final String strUrl = get(url);

                        final JSONObject jobj = new JSONObject(strUrl);

                        // cache the new config file
                        FileWriter wf = new FileWriter(configFile);
                        try {
                            wf.write(strUrl);
                        } finally {
                            wf.close();
                        }

                        return jobj;
                    } catch (Exception ex) {
                        AppLogger.error("HwCodecConfig", "[Preprocess]HwCodecConfig: getJsonConfig " + ex.getMessage());
                        // use local cache config next
                    }
                }

                FileInputStream f = new FileInputStream(configFile);
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];

                try {
                    int nread = 0;
                    while ((nread = f.read(buf, 0, buf.length)) > 0) {
                        bo.write(buf, 0, nread);
                    }
                } finally {
                    f.close();
                }
                // Decodes the bytes with the platform default charset.
                final String strCache = bo.toString();

                return new JSONObject(strCache);
            } catch (Exception ex) {
                AppLogger.error("HwCodecConfig", "[Preprocess]HwCodecConfig: getJsonConfig " + ex.getMessage());
                return null;
            }
        }

        /**
         * Compares Build.MODEL exactly and case-sensitively with each element's model field. A
         * missing list, or an element without model, throws; the exception is caught and the
         * result is false, even if a later element would have matched.
         */
        boolean isInList(final JSONObject jobj, final String name) {
            try {
                final JSONArray arList = jobj.getJSONArray(name);

                if ((arList == null) || (arList.length() == 0)) {
                    return false;
                }

                int loc;

                for (loc = 0; loc < arList.length(); ++loc) {
                    final JSONObject jo = arList.getJSONObject(loc);
                    final String model = jo.getString("model");
                    if (Build.MODEL.equals(model)) {
                        return true;
                    }
                }
            } catch (Exception ex) {
                AppLogger.error("HwCodecConfig", "[Preprocess]HwCodecConfig: IsInList " + ex.getMessage());
            }
            return false;
        }
    }

    /**
     * Set through HoldMediaVideo; doCodecConfigOnce and the isHw*DecodeEnabled checks read it.
     */
    private static MediaVideoApi mediaVideo;

    public static void HoldMediaVideo(MediaVideoApi mv) {
        mediaVideo = mv;
    }

    /**
     * When mediaVideo is null it returns with codecConfigPending still true, so a call after
     * HoldMediaVideo can still apply the config. The flag is cleared only after the configs are
     * sent.
     */
    public static void doCodecConfigOnce() {
        if (!codecConfigPending.get()) {
            return;
        }
        if (mediaVideo == null) {
            AppLogger.error("HwCodecConfig", "mediaVideo is null");
            return;
        }
        Map<Integer, Integer> keyvalues = new HashMap<Integer, Integer>();
        boolean bIsH264HwDecoderOpenEnabled = false;
        boolean bIsH264HwEncoderOpenEnabled = false;
        boolean bIsVp8HwEncoderOpenEnabled = false;
        // Hardware needs both a verdict other than UNSUPPORTED and an available renderer. For
        // example, UNCERTAIN with H264DecRender available gives 302=1.
        if (HwCodecConfig.getH264DecoderSupport() != HwCodecConfig.Support.UNSUPPORTED && H264DecRender.IsAvailable()) {
            keyvalues.put(302, 1);
            AppLogger.info("HwCodecConfig", "set h264 hardware decoder");
            bIsH264HwDecoderOpenEnabled = true;
        } else {
            keyvalues.put(302, 0);
            bIsH264HwDecoderOpenEnabled = false;
            AppLogger.info("HwCodecConfig", "set h264 software decoder");
        }
        if (HwCodecConfig.getH264EncoderSupport() == HwCodecConfig.Support.UNSUPPORTED) {
            keyvalues.put(308, 0);
            bIsH264HwEncoderOpenEnabled = false;
            AppLogger.info("HwCodecConfig", "set h264 software encoder");
        } else {
            keyvalues.put(308, 1);
            bIsH264HwEncoderOpenEnabled = true;
            AppLogger.info("HwCodecConfig", "set h264 hardware encoder");
        }

        if (HwCodecConfig.getH265DecoderSupport() != HwCodecConfig.Support.UNSUPPORTED && H265DecRender.IsAvailable()) {
            keyvalues.put(316, 1);
            AppLogger.info("HwCodecConfig", "set h265 hardware decoder");
        } else {
            keyvalues.put(316, 0);
            AppLogger.info("HwCodecConfig", "set h265 software decoder");
        }

        // Key 317 and the fourth notify argument follow the H265 encoder verdict and are 1 only
        // for SUPPORTED.
        if (HwCodecConfig.getH265EncoderSupport() == HwCodecConfig.Support.SUPPORTED) {
            keyvalues.put(317, 1);
            bIsVp8HwEncoderOpenEnabled = true;
        } else {
            keyvalues.put(317, 0);
            bIsVp8HwEncoderOpenEnabled = false;
        }

        // h265 hardware decoding ends up disabled whatever was chosen above
        keyvalues.put(316, 0);
        mediaVideo.setConfigs(0, keyvalues);
        // The third argument is always false.
        mediaVideo.notifyHardwareCodecConfigured(
                bIsH264HwDecoderOpenEnabled,
                bIsH264HwEncoderOpenEnabled,
                false,
                bIsVp8HwEncoderOpenEnabled
        );
        codecConfigPending.set(false);
    }

    public static AtomicBoolean codecConfigPending = new AtomicBoolean(true);

    /**
     * Together with filesDir, filename gives the cache path filesDir/filename; ConfigLoader
     * downloads from url.
     */
    String url = "http://config.example/dynamic-shunt-data/type2/109/Hw264Config";
    String filename = "HwCodecConfig";
}

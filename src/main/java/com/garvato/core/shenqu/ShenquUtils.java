/*
 * Static helpers for the short-video feature that build cache directory paths, format counts,
 * times and file sizes into display strings, and inspect or shrink text and bitmaps. Path getters
 * all build on getShenquRootDir, which resolves the app cache directory and creates the shenqu
 * folder first. Count formatters share convertDigit for their one-decimal truncation, and the time
 * parsers feed each other: formatTimeOutPut hands an hour-truncated string to toMilliSecondTime.
 * The animation helpers start ObjectAnimators on a View and switch its visibility from their
 * listeners. No method keeps state of its own; the only stored value read here comes from
 * CommonPref.
 */
package com.garvato.core.shenqu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.CacheDirUtil;
import com.yy.mobile.util.DateUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.valid.Validator;
import com.garvato.core.AppDirectories;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShenquUtils {

    public static final String SHENQU_BASE_DIR = AppDirectories.GARVATO_DIR_NAME + File.separator + "shenqu";
    public static final String SHENQU_DIR = "shenqu";
    public static final String LABEL_SNAPSHOT_DIR = "labelsnapshot";
    public static final int VIDEO_TYPE_NORMAL = 1;
    public static final int VIDEO_TYPE_SHORT = 2;

    /**
     * Creates the shenqu folder under the cache directory whenever it is missing, so every path
     * built from this result has an existing parent; the mkdirs result is not checked.
     */
    public static String getShenquRootDir() {
        File file = CacheDirUtil.getCacheDir(BasicConfig.getInstance().getAppContext(), AppDirectories.GARVATO_DIR_NAME);
        String shenqu = file.getAbsolutePath() + File.separator + SHENQU_DIR;
        file = new File(shenqu);
        if(!file.exists()){
            file.mkdirs();
        }
        return shenqu;
    }

    /**
     * Unlike the plain path getters below, this one also creates the camera subfolder before
     * returning its absolute path.
     */
    public static String getShenquRecordDir() {
        File file = new File(getShenquRootDir() + File.separator + "camera");
        if(!file.exists()){
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Only builds the path; the videoscreen folder itself is not created here, though calling
     * getShenquRootDir ensures its parent exists.
     */
    public static String getVideoScreenDir(){
        return getShenquRootDir() + File.separator + "videoscreen";
    }

    public static String getLabelSnapshotDir(){
        String dir = getShenquRootDir() + File.separator + LABEL_SNAPSHOT_DIR;
        File file = new File(dir);
        if(!file.exists()){
            file.mkdirs();
        }
        return dir;
    }

    /**
     * Path sits inside the camera folder but nothing here creates pics2video or camera.
     */
    public static String getShenquPicsIntoVideoDir() {
        return getShenquRootDir() + File.separator + "camera" + File.separator + "pics2video";
    }

    public static String getShenquMusicRecordDir() {
        return getShenquRootDir() + File.separator + "audio";
    }

    public static String getShenquOfficialResourceDir() {
        return getShenquRootDir() + File.separator + "resources";
    }

    /**
     * The leading dot in the folder name is kept as given; the folder is created on demand like
     * the root.
     */
    public static String getStickerDir() {
        String dir = getShenquRootDir() + File.separator + ".sticker";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * Returns null both for a null value, since isInstance is false for null, and for a value of
     * another type, so callers cannot tell the two apart.
     */
    public static <T> T cast(Object value, Class<T> toType) {
        if (!toType.isInstance(value)) {
            return null;
        }
        return toType.cast(value);
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isExistsFile(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Finds the current thread in the snapshot of all threads' stacks and logs each frame; the
     * debug-level check sits inside the loop, so with debug off the snapshot is still taken but
     * nothing is logged.
     */
    public static void printMethodCallStack(String tag) {
        Thread nowThread = Thread.currentThread();
        Map map = Thread.getAllStackTraces();
        StackTraceElement[] showStace = (StackTraceElement[]) map.get(nowThread);
        for (StackTraceElement ste : showStace) {
            if(MLog.isLogLevelAboveDebug()){
                MLog.debug(tag, ste.toString());
            }
        }
    }

    /**
     * Divides with one decimal place, truncating toward zero: 123456 over 10000 gives 12.3, not
     * 12.4. A zero num makes BigDecimal throw ArithmeticException.
     */
    public static String convertDigit(long count,int num){
        BigDecimal a1 = new BigDecimal(count);
        BigDecimal b1 = new BigDecimal(num);
        BigDecimal c1 = a1.divide(b1,1,BigDecimal.ROUND_DOWN);
        return c1.toString();
    }

    /**
     * 计算播放数统计
     * */
    public static StringBuffer wrapCount(long count){
        // Thresholds: 100,000,000 and up is shown in 亿 units, 10,000 and up in 万 units, anything
        // smaller or negative as the raw number; 25,690 becomes "2.5万".
        StringBuffer stringBuffer = new StringBuffer();
        if(count >= 100000000){
            stringBuffer.append(convertDigit(count,100000000));
            stringBuffer.append("亿");
        }else if(count >= 10000){
            stringBuffer.append(convertDigit(count,10000));
            stringBuffer.append("万");
        }else{
            stringBuffer.append(count);
        }
        return stringBuffer;
    }

    /**
     * 计算播放数统计
     * */
    public static StringBuffer wrapMusicPlayCount(long count){
        StringBuffer stringBuffer = new StringBuffer();
        // The middle threshold here is 10,000,000 written as 1000_0000, so counts from 10,000 to
        // 9,999,999 print raw; 12,345,678 becomes "1234.5万".
        if(count >= 100000000){
            stringBuffer.append(convertDigit(count, 100000000));
            stringBuffer.append("亿");
        }else if(count >= 1000_0000){
            stringBuffer.append(convertDigit(count,10000));
            stringBuffer.append("万");
        }else{
            stringBuffer.append(count);
        }
        return stringBuffer;
    }

    /**
     * 是否包含emoji
     * */
    public static boolean isContainEmoji(String value){
        return hasEmoji(value);
    }

    /**
     * 字符串是否包括emoji表情
     */
    public static boolean hasEmoji(String source) {
        // Walks UTF-16 chars one by one, so an emoji outside the basic plane is caught through its
        // surrogate halves, which fall outside the allowed ranges. A null source throws
        // NullPointerException.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isNotEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 鉴定非emoji字符
     * */
    public static boolean isNotEmojiCharacter(char codePoint) {
        // A char is counted as non-emoji when it is NUL, tab, LF, CR, or lies in 0x20–0xD7FF or
        // 0xE000–0xFFFD; surrogates 0xD800–0xDFFF, other control chars and 0xFFFE/0xFFFF are
        // reported as emoji.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    public static String wrapShareCount(int mc){
        String shareCount = mc + "";
        double ten_thousand = 10000.0;
        // Below 10,000 the count is returned as plain digits. Above it the value is rounded to one
        // decimal in 万 units.
        double convert = mc / ten_thousand;
        if (convert >= 1) {
            // 15,000 gives 1.5, so "1.5万"; 20,000 gives 2.0, and the two replaceAll calls strip
            // the trailing "0" and then the dangling "." to leave "2万".
            shareCount = (Math.round(convert * 10) / 10.0) + "";
            if (shareCount.indexOf(".") > 0) {
                shareCount = shareCount.replaceAll("0$", "").replaceAll("[.]$", "");
            }
            shareCount += "万";
        }
        return shareCount;
    }

    /**
     * 过滤emoji 或者 其他非文字类型的字符
     */
    public static String filterEmoji(String source) {
        // Removes surrogate pairs whose high half is U+D83C or U+D83D, plus every BMP char from
        // U+2600 to U+27FF.
        String pattern_2 = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
        Pattern patter_2 = Pattern.compile(pattern_2, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher matcher_2 = patter_2.matcher(source);
        return matcher_2.replaceAll("");
    }

    /**
     * 获取时间长度提示
     */
    public static String getDurationAppend(int sec) {
        String time = "";

        // Divides sec by 60 into min and picks the suffix by fixed cut-offs: min above 8760
        // divides by 8760, above 720 by 720, above 23 by 24, else min is printed as is; 3600 gives
        // min 60 and so "2天前". Zero or negative input returns "刚刚".
        if (sec > 59) {

            int min = sec / 60;

            if (min > 24 * 365) {
                int year = min / (24 * 365);

                time = year + "年前";

            } else if (min > 24 * 30) {

                int month = min / (24 * 30);

                time = month + "个月前";

            } else if (min > 23) {

                int hour = min / 24;

                time = hour + "天前";
            } else {
                time = min + "小时前";
            }

        } else if (sec > 0) {
            time = sec + "分钟前";
        } else {
            time = "刚刚";
        }

        return time;

    }

    public static float getRatio(String res){
        float ratio;
        try {
            // Expects "width*height"; returns height/width clamped to 0.5–2. A null string, a
            // missing second part or a non-number all fall to 0.75 through the catch. "1080*1920"
            // gives about 1.78; a zero width with positive height gives infinity, clamped to 2.
            String[] split = res.split("\\*");
            float width = Float.parseFloat(split[0]);
            float height = Float.parseFloat(split[1]);
            ratio = height / width;
            if (ratio > 2){
                ratio = 2;
            }else if (ratio < 0.5f){
                ratio = 0.5f;
            }
        } catch (Throwable e){
            ratio = 0.75f;
        }
        return ratio;
    }

    private static String SPLASH_FIRST_USE_VERSION = "splash_first_use_version";

    /**
     * True whenever the stored version name differs from the local one, ignoring case; a value
     * never stored reads as different, so a first run counts as new.
     */
    public static boolean isNewVersion() {
        String loc = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameFor3GReq();
        String opt = CommonPref.getInstance().getString(SPLASH_FIRST_USE_VERSION);
        return !loc.equalsIgnoreCase(opt);
    }

    /**
     * Each turn lasts 1500 ms and repeat count 100 means 101 turns in all; the started animator is
     * returned so the caller can cancel it.
     */
    public static ObjectAnimator animateRotation(View v) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(v, "rotation", 0f, 360f);
        rotation.setDuration(1500);
        rotation.setRepeatCount(100);
        rotation.start();
        return rotation;
    }

    /**
     * Only a visible view is faded, from 0.8 to 0 over 400 ms. At the end every animator in the
     * caller's list is cancelled and the list is emptied, so the caller must not iterate it during
     * the fade.
     */
    public static void animateAlphaHide(final View v, final List<ObjectAnimator> animators) {
        if (v.getVisibility() == View.VISIBLE) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "alpha", 0.8f, 0);
            objectAnimator.setDuration(400);
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    for (int i = 0; i < animators.size(); i++) {
                        ObjectAnimator animator = animators.get(i);
                        animator.cancel();
                    }
                    animators.clear();
                    // GONE is set only after the fade finishes, so the view keeps its space until
                    // then.
                    v.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            objectAnimator.start();
        }
    }

    public static void animateAlphaShow(final View v) {
        // Fades from 0 to 0.8, matching the hide fade's start value, so a show followed by a hide
        // has no jump.
        if (v.getVisibility() != View.VISIBLE) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "alpha", 0, 0.8f);
            objectAnimator.setDuration(400);
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Visibility is switched on from the listener rather than before start, so the
                    // view appears only once alpha animation begins.
                    v.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            objectAnimator.start();
        }
    }

    /**
     * Any parse failure, null input included, yields defaultValue.
     */
    public static int string2int(String str, int defaultValue) {
        int result = defaultValue;
        try {
            result = Integer.parseInt(str);
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * 计算文本里面的字数
     * 按默认编码的字节数计数, 占1、3或4个字节的字符计入
     */
    public static int calTextCharLength(String source) {
        if (StringUtils.isEmpty(source)) {
            return 0;
        }
        // Splits into single UTF-16 chars and counts those whose default-charset encoding is 1, 3
        // or 4 bytes; under UTF-8, ASCII and CJK count, while two-byte chars such as accented
        // Latin do not. Empty split pieces encode to 0 bytes and are never counted.
        String[] s = source.split("");
        int length = 0;
        for (int i = 0; i < s.length; i++) {
            int bytes = s[i].getBytes().length;
            if (bytes == 1 || bytes == 3 || bytes == 4) {
                length++;
            }
        }
        return length;
    }

    /**
     * 字符串截取到指定文本字数
     */
    public static String subStringTextChar(String source, int count) {
        // Inputs whose weighted count already fits are returned unchanged.
        if (calTextCharLength(source) <= count) {
            return source;
        }
        StringBuilder stringBuilder = new StringBuilder();

        String[] s = source.split("");
        // Skips a leading empty piece that some split implementations produce. Because only a
        // piece can add to the count, a count above the limit means there are more pieces than
        // count, so the loop stays in range.
        int first = s.length > 0 && s[0].isEmpty() ? 1 : 0;
        // Takes the first count chars regardless of their weight, so the result may hold more or
        // fewer weighted chars than count.
        for(int i = first; i < count + first; i++){
            stringBuilder.append(s[i]);
        }

        return stringBuilder.toString();
    }

    /**
     * File name is the current time in yyyy-MM-dd-HH-mm-ss form plus ".mp4", so two calls within
     * one second give the same name.
     */
    public static String createRecordFileName() {
        String timeTitle = createTimeStr();
        return timeTitle + ".mp4";
    }

    public static String createTimeStr() {
        Date date = new Date();
        SimpleDateFormat timeFormat = DateUtils2.getSimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return timeFormat.format(date);
    }

    public static Spannable parseTopicSpannable(CharSequence text) {
        // Default colours: near-black body text and a blue highlight for topics.
        return parseTopicSpannable(text, Color.parseColor("#DD000000"), Color.parseColor("#5AA3E8"));
    }

    public static Spannable parseTopicSpannable(CharSequence text, int textColor, int highlightColor) {
        // Default pattern matches the shortest run of one or more non-'#' chars between two '#'.
        return parseTopicSpannable(text, "#[^#]+?#", textColor, highlightColor);
    }

    public static Spannable parseTopicSpannable(CharSequence text, String pattern, int textColor, int highlightColor) {
        // Empty text returns null instead of an empty Spannable.
        if (text.length() <= 0) {
            return null;
        }
        Spannable spannable;
        if (text instanceof Spannable) {
            // A Spannable input is coloured in place, so existing spans stay and the caller's
            // object is changed.
            spannable = (Spannable) text;
        } else {
            spannable = new SpannableString(text);
        }
        ForegroundColorSpan textSpan = new ForegroundColorSpan(textColor);
        spannable.setSpan(textSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Pattern p = Pattern.compile(pattern);
        Matcher matcher = p.matcher(text);
        // Each match's text is searched again across the whole string, so every repeat of the same
        // topic is highlighted, and a topic found twice by the matcher has its occurrences spanned
        // twice.
        while (matcher.find()) {
            String s = matcher.group(0);
            String value = text.toString();
            int start = 0;
            while (true) {
                int index = value.indexOf(s, start);
                if (index > -1) {
                    start = index + s.length();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
                    spannable.setSpan(colorSpan, index, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Since matches are at least two chars, start already exceeds index; the max
                    // only guards against an empty match looping forever.
                    start = Math.max(start, index + 1);
                } else {
                    break;
                }
            }
        }
        return spannable;
    }

    public static String toTimeHHmmss(long ms) {
        final SimpleDateFormat dateFormat = DateUtils2.getSimpleDateFormat("HH:mm:ss");
        // Formats a duration rather than a clock time by using GMT+0: 3,723,000 ms gives
        // "01:02:03". HH wraps after 24 hours, so 25 hours shows "01:00:00".
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return dateFormat.format(ms);
    }

    public static long toMilliSecondTime(String timestr) {
        // Parse failures are logged and return 0 rather than throwing.
        SimpleDateFormat dtFormat = DateUtils2.getSimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long l = 0;
        try {
            Date date = dtFormat.parse(timestr);
            l = date.getTime();
        } catch (ParseException e) {
            MLog.error("ShenquUtils", "toMilliSecondTime ParseException e =" + e);
        }
        return l;
    }

    public static String getFormatTimeString(long time, String format) {
        // A null or empty format returns null; otherwise any missing token is left as typed.
        if (format == null || format.length() == 0) {
            return null;
        }

        String timeStr = null;

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);

        int yearInt = cal.get(Calendar.YEAR);
        int monInt = cal.get(Calendar.MONTH) + 1;
        int dayInt = cal.get(Calendar.DAY_OF_MONTH);
        int hourInt = cal.get(Calendar.HOUR_OF_DAY);
        try {
            // Tokens are replaced in this order as regexes. Month, day and hour are zero-padded to
            // two digits, while min and sec always become "00": for month 3, day 9, hour 7,
            // "mon-day hour:min" gives "03-09 07:00".
            timeStr = format.replaceAll("year", String.valueOf(yearInt));
            timeStr = timeStr.replaceAll("mon", monInt < 10 ? "0" + monInt : "" + monInt);
            timeStr = timeStr.replaceAll("day", dayInt < 10 ? "0" + dayInt : "" + dayInt);
            timeStr = timeStr.replaceAll("hour", hourInt < 10 ? "0" + hourInt : "" + hourInt);
            timeStr = timeStr.replaceAll("min", "00");
            timeStr = timeStr.replaceAll("sec", "00");

        } catch (Exception e) {
            MLog.error("ShenquUtils", "getFormatTimeString error! " + e.toString());
        }
        return timeStr;
    }

    public static long formatTimeOutPut(String showtime) {
        if (Validator.isBlank(showtime)) {
            return 0;
        }
        String date = "";
        String time = "";
        String hh = "";

        // Expects "date time" split on one space; any missing part or a time without ':' returns
        // 0. Minutes and seconds are dropped, so "d 14:35:20" is parsed as "d 14:00:00".
        String[] showtime_split = showtime.split(" ");
        if (!Validator.isBlank(showtime_split) && showtime_split.length > 1) {
            date = showtime_split[0];
            time = showtime_split[1];
        }

        if (!Validator.isBlank(time) && time.indexOf(":") != -1) {
            hh = time.split(":")[0];
        }

        long ms = 0;

        if (!(Validator.isBlank(date)) && !(Validator.isBlank(hh))) {
            ms = ShenquUtils.toMilliSecondTime(date + " " + hh + ":00:00");
        }
        return ms;
    }

    /**
     * Sizes above 1 MB, after rounding up to one decimal, print in M; 1,572,864 bytes gives
     * "1.5M". Exactly 1,048,576 rounds to 1.0, fails the check and prints "1024.0K"; 500 bytes
     * gives "0.5K".
     */
    public static String bytes2kb(long bytes) {
        BigDecimal filesize = new BigDecimal(bytes);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = filesize.divide(megabyte, 1, BigDecimal.ROUND_UP).floatValue();
        if (returnValue > 1) {
            return (returnValue + "M");
        }
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = filesize.divide(kilobyte, 1, BigDecimal.ROUND_UP).floatValue();
        return (returnValue + "K");
    }

    /**
     * 按尺寸压缩图片
     * @param bitmap 待压缩图片
     * @param width  压缩后图片宽度
     * @param height 压缩后图片高度
     * @return 压缩后图片
     */
    public static Bitmap compressBySize(Bitmap bitmap, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Re-encodes the bitmap as JPEG in memory so BitmapFactory can decode it again with a
        // sample size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the dimensions are filled in and no pixels are decoded, so
        // temp is normally null; recycleBitmap tolerates that.
        Bitmap temp = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.toByteArray().length, opts);
        int srcWidth = opts.outWidth;
        int srcHeight = opts.outHeight;

        // 缩放比,表示缩放到原图的多少分之一
        int scaleWidth=(int)Math.ceil(((float)srcWidth/width));
        int scaleHeight=(int)Math.ceil(((float)srcHeight/height));
        // Uses the larger of the two rounded-up ratios so both sides fit: 4000x3000 to 800x600
        // gives 5. BitmapFactory rounds the sample size down to a power of two, so the result can
        // be larger than requested. The input bitmap is not recycled.
        if(scaleWidth>1||scaleHeight>1){
            if(scaleWidth>scaleHeight){
                opts.inSampleSize=scaleWidth;
            }else{
                opts.inSampleSize=scaleHeight;
            }
        }

        opts.inJustDecodeBounds = false;
        Bitmap newBitmap = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.toByteArray().length, opts);
        recycleBitmap(temp);
        return newBitmap;
    }

    /**
     * 释放Bitmap
     */
    public static void recycleBitmap(Bitmap bmp) {
        if (null != bmp && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    /**
     * 质量压缩方法
     *
     * @param image   待压缩图片
     * @param maxSize 压缩后最大大小(KB)
     * @return 压缩后图片, 未压缩时返回原图
     */
    public static Bitmap compressByQuality(Bitmap image, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int options = 100;
        boolean compressed = false;

        //循环判断压缩后图片是否大于maxSize,大于继续压缩
        while (baos.toByteArray().length / 1024 > maxSize && options > 0) {
            //重置baos即清空baos
            baos.reset();
            //每次都减少10
            options -= 10;
            //这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            compressed = true;
        }

        if (compressed) {
            //把压缩后的数据生成图片
            Bitmap compressedImage = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);
            // The input is recycled once a smaller copy exists, so callers must use only the
            // returned bitmap.
            recycleBitmap(image);
            return compressedImage;
        } else {
            return image;
        }
    }

    public static ShenquConstant.Type checkType(long itemId){
        // Reads the top byte of the id. The signed shift sign-extends when bit 63 is set, giving a
        // negative type, so only top bytes 15 and 127 map to a named type: 0x0F00000000000001
        // yields Shenqu.
        long type = (itemId & 0xFF00000000000000L) >> 56;
        if(MLog.isLogLevelAboveDebug()){
            MLog.debug("ShenquUtils", "checkType resId:" + itemId + ", type:" + type);
        }
        if (type == 15){
            return ShenquConstant.Type.Shenqu;
        }else if (type == 127){
            return ShenquConstant.Type.ShortVideo;
        }else {
            return ShenquConstant.Type.None;
        }
    }

    public static String formatSmallVideoPlayCount(int count){
        // Below 10,000 the raw number is shown. Up to 999,999 it is rounded up to one decimal of
        // 万: 12,001 becomes 12.001, ceil 13, then "1.3万".
        if(count < 1_0000){
            return count + "";
        }else if (count >= 1_0000 && count < 1000_000){
            double a = (count/1000.0);
            double b = Math.ceil(a)/10;
            return String.format(Locale.CHINA, "%.1f", b) + "万";
        }else{
            // From 1,000,000 on, the value is rounded to whole 万: 1,234,567 gives 123.4567, so
            // "123万".
            float a = count/10000.0f;
            return Math.round(a) + "万";
        }
    }

    public static boolean assertt(boolean flag){
        return flag;
    }

    /**
     * Uses the same top-byte read as checkType; only 127 gives the short type and every other
     * value, 15 included, counts as normal.
     */
    public static int getVideoType(long resId){
        long type = (resId & 0xFF00000000000000L) >> 56;
        if (type == 127){
            return ShenquUtils.VIDEO_TYPE_SHORT;
        }
        return ShenquUtils.VIDEO_TYPE_NORMAL;
    }
}

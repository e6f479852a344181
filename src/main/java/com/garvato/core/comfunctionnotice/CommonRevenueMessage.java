/*
 * Builds a styled banner message from a JSON notice. build first makes sure every image entry in
 * the "text" array is in the bitmap cache, then calls fromJsonObject on the task executor.
 * fromJsonObject reads the background, duration, priority, icons and statistics fields, and
 * renders the "text" array through buildSpan. getImageUrls, build and buildSpan share one cache
 * key (url, then pixel width, a colon, and pixel height), so buildSpan finds what build loaded.
 * sendEventStatistic later reports the event fields that fromJsonObject parsed.
 */
package com.garvato.core.comfunctionnotice;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.statistic.StatisticReporter2;
import com.bratevik.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

@DontProguardClass
public class CommonRevenueMessage extends ChannelMessage {
    /**
     * Object replacement character that stands in the text for one image; a CustomImageSpan set
     * over that one character draws the bitmap.
     */
    public static final String IMG_PLACE = "\uFFFC";

    public String command;
    public String bgImage;
    public float bgWidth;
    public float bgHeight;

    /**
     * Default display duration. fromJsonObject always overwrites it with whatever safeParseFloat
     * returns for the "duration" key, so the 5 only survives on messages built another way.
     */
    public float duration = 5;
    public int priority;
    public String leftIconUrl;
    public float leftWidth;
    public float leftHeight;
    public String rightIconUrl;
    public float rightWidth;
    public float rightHeight;

    public String eventID;
    public String eventLabel;
    public Map<String, String> property;

    /**
     * Offsets a caller-supplied base by this message's priority; for example, base 100 with
     * priority 3 gives 103.
     */
    public int getPriority(int base) {
        return base + priority;
    }


    public interface MessageCallback {
        void onHandler(CommonRevenueMessage msg);
    }

    /**
     * Delays the callback until every image load has finished, so that fromJsonObject then finds
     * each bitmap in the cache. Example: with 3 images and 1 already cached, the cached one brings
     * loaded to 1 at once, and the callback fires when the later of the two async results, success
     * or failure, brings it to 3. Only the increment that reaches count posts, so the callback
     * runs once. With no images, it posts at once.
     */
    public static void build(JSONObject object, MessageCallback callback) {
        // Counts finished image loads, both failed and successful, of this build alone.
        final AtomicInteger loaded = new AtomicInteger();
        ArrayList<ImageInfo2> imageCaches = getImageUrls(object);
        int count = imageCaches.size();
        if (count == 0) {
            if (callback != null) {
                YYTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onHandler(fromJsonObject(object));
                    }
                });
            }
            return;
        }
        for (final ImageInfo2 imageInfo : imageCaches) {
            // This key must match the one buildSpan builds from the same url, width and height;
            // otherwise buildSpan misses the cache and starts its own load.
            if (ImageLoader2.getBitmapFromCache(imageInfo.url + imageInfo.width + ":" +
                    imageInfo.height) == null) {
                ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), imageInfo.url, new ImageLoader2.BitmapLoadListener() {
                    @Override
                    public void onLoadFailed(Exception e) {
                        // A failure still counts toward count, so a broken image cannot hold the
                        // callback back; buildSpan will then miss the cache for that url and try
                        // again itself.
                        if (loaded.incrementAndGet() == count && callback != null) {
                            YYTaskExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onHandler(fromJsonObject(object));
                                }
                            });
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource) {
                        BitmapDrawable d = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), resource);
                        // Cached under the scaled-size key. The bitmap itself is not resized here;
                        // buildSpan sets the drawn size with setBounds.
                        ImageLoader2.addBitmapToCache(imageInfo.url + imageInfo.width + ":" + imageInfo.height, d);
                        if (loaded.incrementAndGet() == count && callback != null) {
                            YYTaskExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onHandler(fromJsonObject(object));
                                }
                            });
                        }
                    }
                });
            } else {
                // A cache hit counts as finished at once; if every image is cached, the last loop
                // pass posts the callback synchronously from here.
                if (loaded.incrementAndGet() == count && callback != null) {
                    YYTaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onHandler(fromJsonObject(object));
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns null for a null object. Otherwise every field comes from opt lookups, so a missing
     * key gives an empty string, 0 or a null sub-object rather than an exception, and missing
     * sub-objects leave their fields at defaults.
     */
    public static CommonRevenueMessage fromJsonObject(JSONObject object) {
        CommonRevenueMessage msg = new CommonRevenueMessage();
        if (object != null) {
            MLog.info("CommonRevenueMessage", "->fromJsonObject " + object);
            // Built first; image loads that miss the cache can still patch this spannable after
            // the message is returned.
            msg.spannable = CommonRevenueMessage.buildSpan(object);
            msg.command = object.optString("command");
            JSONObject bgObj = object.optJSONObject("bgImage");
            if (bgObj != null) {
                msg.bgImage = bgObj.optString("url");
                msg.bgWidth = StringUtils.safeParseFloat(bgObj.optString("width"));
                msg.bgHeight = StringUtils.safeParseFloat(bgObj.optString("height"));
            }

            msg.duration = StringUtils.safeParseFloat(object.optString("duration"));
            msg.priority = object.optInt("priority");

            JSONObject leftObj = object.optJSONObject("leftIcon");
            if (leftObj != null) {
                msg.leftIconUrl = leftObj.optString("url");
                msg.leftWidth = StringUtils.safeParseFloat(leftObj.optString("width"));
                msg.leftHeight = StringUtils.safeParseFloat(leftObj.optString("height"));
            }

            JSONObject rightObj = object.optJSONObject("rightIcon");
            if (rightObj != null) {
                msg.rightIconUrl = rightObj.optString("url");
                msg.rightWidth = StringUtils.safeParseFloat(rightObj.optString("width"));
                msg.rightHeight = StringUtils.safeParseFloat(rightObj.optString("height"));
            }

            // These fields feed sendEventStatistic; each property value is stored as a string
            // through optString, whatever its JSON type.
            JSONObject eventObject = object.optJSONObject("hiidoEvent");
            if (eventObject != null) {
                msg.eventID = eventObject.optString("eventID");
                msg.eventLabel = eventObject.optString("eventLabel");
                JSONObject propertyObject = eventObject.optJSONObject("property");
                if (propertyObject != null) {
                    Map<String, String> property = new HashMap<String, String>();
                    Iterator<String> iter = propertyObject.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        String value = propertyObject.optString(key);
                        property.put(key, value);
                    }
                    msg.property = property;
                }
            }
            return msg;
        }
        return null;
    }

    /**
     * One image to preload: its url and its size already converted from dip to pixels, matching
     * buildSpan's cache key.
     */
    static class ImageInfo2 {
        public String url;
        public int width;
        public int height;
    }

    /**
     * Collects the entries of type 0 that have a non-empty url, in array order. An entry without a
     * "type" key reads as 0 and so is treated as an image.
     */
    private static ArrayList<ImageInfo2> getImageUrls(JSONObject object) {
        JSONArray text = object.optJSONArray("text");
        ArrayList<ImageInfo2> result = new ArrayList<ImageInfo2>();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                JSONObject val = text.optJSONObject(i);
                int type = val.optInt("type");
                if (type == 0) {//图片
                    String url = val.optString("url");
                    if (!CollectionUtils.empty(url)) {
                        final ImageInfo2 imageInfo = new ImageInfo2();

                        imageInfo.url = url;
                        imageInfo.width = ScreenUtil.getInstance().dip2px(val.optInt("width"));
                        imageInfo.height = ScreenUtil.getInstance().dip2px(val.optInt("height"));
                        result.add(imageInfo);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Image entries that are cached are appended now. On a miss, nothing is appended; the
     * placeholder is later inserted where a marker span set here has moved to, and only if the
     * load succeeds.
     */
    public static SpannableStringBuilder buildSpan(JSONObject object) {
        JSONArray text = object.optJSONArray("text");
        final SpannableStringBuilder spannable = new SpannableStringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                JSONObject val = text.optJSONObject(i);
                int type = val.optInt("type");
                if (type == 0) {//图片
                    final String url = val.optString("url");
                    if (CollectionUtils.empty(url)) {
                        continue;
                    }
                    final int width = ScreenUtil.getInstance().dip2px(val.optInt("width"));
                    final int height = ScreenUtil.getInstance().dip2px(val.optInt("height"));

                    // An image always occupies exactly one character, so its span covers start to
                    // start + 1.
                    final int start = spannable.length();
                    final int end = start + 1;

                    BitmapDrawable b = ImageLoader2.getBitmapFromCache(url + width + ":" + height);


                    if (b != null) {
                        spannable.append(IMG_PLACE);
                        // A non-positive requested size falls back to the bitmap's intrinsic size
                        // per axis; for example, width 0 with a positive height keeps that height
                        // and uses the bitmap's own width.
                        int w = width;
                        if (w <= 0) {
                            w = b.getIntrinsicWidth();
                        }

                        int h = height;
                        if (h <= 0) {
                            h = b.getIntrinsicHeight();
                        }
                        b.setBounds(0, 0, w, h);
                        spannable.setSpan(new CustomImageSpan(b, 2, ScreenUtil.getInstance().dip2px(2), 0f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // On a miss nothing is appended yet, so later entries are written right
                        // after the mark.
                        final Object mark = new Object();
                        // A zero-length SPAN_MARK_MARK span stays at its offset when later entries
                        // are appended there. It shifts when an earlier image's async insert adds
                        // a placeholder before it, so getSpanStart still gives the right slot
                        // whenever this load finishes.
                        spannable.setSpan(mark, start, start, Spanned.SPAN_MARK_MARK);
                        ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), url, new ImageLoader2.BitmapLoadListener() {
                            @Override
                            public void onLoadFailed(Exception e) {
                                MLog.error("CommonRevenueMessage", "->buildSpan onLoadFailed " + url);
                            }

                            @Override
                            public void onResourceReady(Bitmap resource) {
                                if (resource != null) {
                                    // Reads the mark's current position rather than start, because
                                    // appends and other async inserts may have moved text since
                                    // the mark was set.
                                    int at = spannable.getSpanStart(mark);
                                    spannable.removeSpan(mark);
                                    spannable.insert(at, IMG_PLACE);
                                    BitmapDrawable b = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), resource);
                                    // Stores the bitmap under the same key that build checks, so a
                                    // later build with this url and size finds it cached.
                                    ImageLoader2.addBitmapToCache(url + width + ":" + height, b);
                                    int w = width;
                                    if (w <= 0) {
                                        w = b.getIntrinsicWidth();
                                    }

                                    int h = height;
                                    if (h <= 0) {
                                        h = b.getIntrinsicHeight();
                                    }
                                    b.setBounds(0, 0, w, h);
                                    spannable.setSpan(new CustomImageSpan(b, 2, ScreenUtil.getInstance().dip2px(2), 0f), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                            }
                        });
                    }
                } else if (type == 1) {//文字
                    String word = val.optString("text");

                    // start and end both begin at the current length, so the spans cover only the
                    // text appended for this entry.
                    int end = spannable.length();
                    int start = end;
                    // A size of 0 or a missing size adds no size span, so the text keeps the
                    // view's default size.
                    int size = val.optInt("size", 0);

                    // White is the default and is never applied as a span, so explicit white, a
                    // missing color and an unparseable color all keep the view's own text color.
                    int color = Color.WHITE;

                    String colorStr = val.optString("color");
                    if (!CollectionUtils.empty(colorStr)) {
                        try {
                            color = Color.parseColor(colorStr);
                        } catch (Exception e) {
                            MLog.error("CommonRevenueMessage", "parse color " + e);
                        }
                    }

                    if (!CollectionUtils.empty(word)) {
                        // Text entries arrive Base64-encoded; the decoded bytes become a String in
                        // the platform default charset.
                        String content = new String(Base64.decode(word, Base64.NO_WRAP));
                        spannable.append(content);
                        end = spannable.length();
                        if (color != Color.WHITE) {
                            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        if (size > 0) {
                            spannable.setSpan(new AbsoluteSizeSpan(ScreenUtil.getInstance().dip2px(size)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }
        return spannable;
    }

    /**
     * Reports only when both eventID and eventLabel are non-empty, tagged with the logged-in uid.
     * A missing property map is replaced by an empty one, which is stored on the message, so the
     * reporter always gets a map.
     */
    public void sendEventStatistic() {
        if (!CollectionUtils.empty(eventID) && !CollectionUtils.empty(eventLabel)) {
            if (property == null) {
                property = new HashMap<>();
            }
            MLog.info("CommonRevenueMessage", "->sendEventStatistic eventID=%s,eventLabel=%s,property=%s", eventID, eventLabel, property.toString());
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), eventID, eventLabel, property);
        }
    }
}

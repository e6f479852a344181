/*
 * Builds true-love medal drawables, reads the current user's group data from TrueLoveInfo caches,
 * and maps levels to drawable resources and display names, all through one lazily created shared
 * instance. getMedalDrawable and getSpecialMedalDrawable draw a background plus centered text into
 * an ARGB_4444 bitmap, after first looking up ImageLoader2's cache by a key built from the text
 * and level. getTrueloveBg composites a caller-supplied background, an optional level badge and
 * text. The regular and special paths keep separate size and paint fields, but getTrueloveBg
 * resizes the fields that getMedalDrawable reuses. The remaining methods are fixed lookups by
 * level, bitmap scaling helpers, and two values stored on the instance.
 */
package com.yy.mobile.ui.truelove;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.duowan.mobile.livecore.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.truelove.TrueLoveInfo;

public class TrueLoveMedalHelper{
    /**
     * Zero until first sized. getMedalDrawable sizes these once from dp, but getTrueloveBg
     * overwrites them with its background's intrinsic size on every call, and getMedalDrawable
     * then keeps using that size.
     */
    private int medalWidth;
    private int medalHeight;
    private Paint bitmapPaint = new Paint();
    private Paint textPaint = new Paint();
    private int textSize;
    private int medalPadding;
    private int offset;

    /**
     * Only read by dispose, which recycles it when non-null.
     */
    private Bitmap cachedBitmap;

    private int specialMedalWidth;
    private int specialMedalHeight;
    private Paint specialTextPaint = new Paint();
    private int specialTextSize;
    private int specialPadding;
    private int specialOffset;

    /**
     * bgLevel and lumMaiFlag are stored and returned as given; because they live on the shared
     * instance, every holder of the singleton sees the same values.
     */
    private String bgLevel;

    private boolean lumMaiFlag = false;
    private static TrueLoveMedalHelper sInstance = null;
    /**
     * Synchronized lazy creation. After dispose clears sInstance, the next call builds a fresh
     * instance whose sizes start at zero again.
     */
    public static synchronized TrueLoveMedalHelper instance() {
        if (sInstance == null) {
            sInstance = new TrueLoveMedalHelper();
        }
        return sInstance;
    }

    private TrueLoveMedalHelper(){

    }

    /**
     * Returns null unless groupInfoCache has entries. The lookup itself reads groupInfoCacheSecond,
     * keyed by the current uid as a string.
     */
    public static TrueLoveInfo.TreasureGroupData getTrueLoveInfo(){
        if(TrueLoveInfo.TrueLoveHelper.groupInfoCache != null && TrueLoveInfo.TrueLoveHelper.groupInfoCache.size() > 0){
            if (MLog.isLogLevelAboveDebug()) {

                MLog.debug("TreasureMedal","[getTrueLoveInfo],uid=" + LoginUtil.getUid() + "micId="+CoreManagerBase.getChannelLinkCore().getCurrentTopMicId());
            }
           return TrueLoveInfo.TrueLoveHelper.groupInfoCacheSecond.get(String.valueOf(LoginUtil.getUid()));
        }
        return  null;
    }

    public Drawable getMedalDrawable(int level, String fanslv, Context context) {
        // Sizing and paint setup run only while medalWidth is not positive, so the context of the
        // first call fixes the dp and sp conversions and the text colour.
        if (medalWidth <= 0) {
            medalWidth = DensityUtil2.dip2px(context, 45);
            medalHeight = DensityUtil2.dip2px(context, 15);

            textSize = DensityUtil2.sp2px(context, 9);
            medalPadding = DensityUtil2.dip2px(context, 12 + 3);
            this.offset = DensityUtil2.dip2px(context, 0.5f);

            textPaint.setAntiAlias(true);
            textPaint.setTextSize(textSize);
            textPaint.setColor(ContextCompat.getColor(context, R.color.live_common_color_9));

        }
        // The cache key joins text and level, so fanslv "12" at level 3 gives "12_truelove_3".
        String key = fanslv + "_truelove_" + level ;
        BitmapDrawable bitmapDrawable = ImageLoader2.getBitmapFromCache(key);
        if (bitmapDrawable != null) {
            // The cached drawable's bounds are reset to the current medal size before it is
            // returned.
            bitmapDrawable.setBounds(0, 0, medalWidth, medalHeight);
            return bitmapDrawable;
        }
        BitmapDrawable bitmapdrawableBg = ImageLoader2.getBitmapDrawableFromResource(basicChatBgRes(level), ImageConfigs.defaultImageConfig());
        // Without a decodable background no medal is drawn and the caller gets null.
        if (bitmapdrawableBg == null) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(medalWidth, medalHeight, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bitmap);
        // The background is drawn at its own pixel size from the top-left corner, not scaled to
        // the medal, so anything beyond medalWidth by medalHeight is clipped.
        canvas.drawBitmap(bitmapdrawableBg.getBitmap(), 0, 0, bitmapPaint);

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centers the text vertically. top is negative, so with height 30, top -20 and bottom 5
        // the baseline is (30 - 5 + 20) / 2 = 22 after integer division.
        int baseline = (medalHeight - fontMetrics.bottom - fontMetrics.top) / 2;
        float textWidth = textPaint.measureText(fanslv);
        // Centers the text across the width plus padding, which shifts it right by half the
        // padding, then moves it left by two offsets. For example, width 90, padding 30, text
        // width 20 and offset 1 give (90 + 30 - 20) * 0.5 - 2 = 48.
        float left = (medalWidth + medalPadding - textWidth) * .5f - 2 * offset;
        canvas.drawText(fanslv, left, baseline - offset, textPaint);

        BitmapDrawable medalBitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        medalBitmapDrawable.setBounds(0, 0, medalWidth, medalHeight);

        return medalBitmapDrawable;
    }


    /**
     * Unlike getMedalDrawable, this recomputes text size, padding, offset and paint on every call,
     * and it never reads or fills the image cache.
     */
    public Drawable getTrueloveBg(Drawable bgDrwable, Drawable lvdrawable, String fanslv, Context context) {

        if (null == bgDrwable) {
            return null;
        }

        medalWidth = bgDrwable.getIntrinsicWidth();
        medalHeight = bgDrwable.getIntrinsicHeight();

        textSize = DensityUtil2.sp2px(context, 9);
        medalPadding = DensityUtil2.dip2px(context, 12 + 3);
        this.offset = DensityUtil2.dip2px(context, 0.5f);


        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(ContextCompat.getColor(context, R.color.live_common_color_9));

        // Both drawables are cast to BitmapDrawable, so any other Drawable type throws
        // ClassCastException; a background with a null bitmap yields null.
        BitmapDrawable tempbg = (BitmapDrawable) bgDrwable;
        if (null == tempbg.getBitmap()) return null;
        Bitmap bitmap = Bitmap.createBitmap(medalWidth,medalHeight, Bitmap.Config.ARGB_4444);
        if (null == bitmap) return null;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(tempbg.getBitmap(), 0, 0, null);

        if(null != lvdrawable) {
            BitmapDrawable templv = (BitmapDrawable) lvdrawable;
            // The badge sits 8 dp from the left edge, aligned to the bottom: with medal height 40
            // and badge height 30 it is drawn at y = 10.
            canvas.drawBitmap(templv.getBitmap(),DensityUtil2.dip2px(context, 8),
                    medalHeight - templv.getBitmap().getHeight(), null);
        }


        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        int baseline = (medalHeight - fontMetrics.bottom - fontMetrics.top) / 2;
        float textWidth = textPaint.measureText(fanslv);
        float left = (medalWidth + medalPadding - textWidth) * .5f - 2 * offset;
        canvas.drawText(fanslv, left, baseline - offset, textPaint);


        canvas.save();
        canvas.restore();

        BitmapDrawable medalBitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        medalBitmapDrawable.setBounds(0, 0, medalWidth, medalHeight);
        return medalBitmapDrawable;
    }

    public Drawable getTrueloveLvBg(int level,Context context){

        Drawable lvDrawable = null ;
        // Levels 1-2, 3-4 and 5-6 each share one badge and level 7 has its own; 0 or any unlisted
        // level returns null.
        switch (level) {
            case 0:
                lvDrawable = null;
                break;
            case 1:
            case 2:
                lvDrawable = context.getResources().getDrawable(R.drawable.truelove_lv_one_bg);
                break;
            case 3:
            case 4:
                lvDrawable = context.getResources().getDrawable(R.drawable.truelove_lv_two_bg);
                break;
            case 5:
            case 6:
                lvDrawable = context.getResources().getDrawable(R.drawable.truelove_lv_three_bg);
                break;
            case 7:
                lvDrawable = context.getResources().getDrawable(R.drawable.truelove_lv_four_bg);
                break;
        }
        return lvDrawable;
    }

    public Drawable getTrueloveFanslvImg(int fanslv,Context context) {
        Drawable drawable = null;
        // Levels 1 through 12 each map to one number image; any other value returns null.
        if (fanslv == 1) {
            drawable = context.getResources().getDrawable(R.drawable.num_one);
        } else if (fanslv == 2) {
            drawable = context.getResources().getDrawable(R.drawable.num_two);
        } else if (fanslv == 3) {
            drawable = context.getResources().getDrawable(R.drawable.num_three);
        } else if (fanslv == 4) {
            drawable = context.getResources().getDrawable(R.drawable.num_four);
        } else if (fanslv == 5) {
            drawable = context.getResources().getDrawable(R.drawable.num_five);
        } else if (fanslv == 6) {
            drawable = context.getResources().getDrawable(R.drawable.num_six);
        }else if (fanslv == 7) {
            drawable = context.getResources().getDrawable(R.drawable.num_seven);
        } else if(fanslv == 8){
            drawable = context.getResources().getDrawable(R.drawable.num_eight);
        } else if(fanslv == 9){
            drawable = context.getResources().getDrawable(R.drawable.num_nine);
        } else if(fanslv == 10){
            drawable = context.getResources().getDrawable(R.drawable.num_ten);
        } else if(fanslv == 11){
            drawable = context.getResources().getDrawable(R.drawable.num_eleven);
        } else if(fanslv == 12){
            drawable = context.getResources().getDrawable(R.drawable.num_twelve);
        }
        return drawable;
    }

    public Drawable getSpecialMedalDrawable(int level, String truelovename, Context context) {
        // The special medal has its own lazily set size of 57.5 by 15 dp and white 10 sp text,
        // independent of the regular medal fields.
        if (specialMedalWidth <= 0) {
            specialMedalWidth = DensityUtil2.dip2px(context, 57.5f);
            specialMedalHeight = DensityUtil2.dip2px(context, 15);

            specialTextSize = DensityUtil2.sp2px(context, 10);
            specialPadding = DensityUtil2.dip2px(context, 12 + 3);
            this.specialOffset = DensityUtil2.dip2px(context, 0.5f);

            specialTextPaint.setAntiAlias(true);
            specialTextPaint.setTextSize(specialTextSize);
            specialTextPaint.setColor(Color.parseColor("#ffffff"));
        }
        // The "_isSpecial_true" suffix keeps these entries separate from regular medal keys for
        // the same text and level.
        String key = truelovename + "_truelove_" + level + "_isSpecial_true";
        BitmapDrawable bitmapDrawable = ImageLoader2.getBitmapFromCache(key);
        if (bitmapDrawable != null) {
            bitmapDrawable.setBounds(0, 0, specialMedalWidth, specialMedalHeight);
            return bitmapDrawable;
        }
        BitmapDrawable bitmapdrawableBg = ImageLoader2.getBitmapDrawableFromResource(R.drawable.truelove_special_cba_bg, ImageConfigs.defaultImageConfig());
        if (bitmapdrawableBg == null) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(specialMedalWidth, specialMedalHeight, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmapdrawableBg.getBitmap(), 0, 0, bitmapPaint);

        Paint.FontMetricsInt fontMetrics = specialTextPaint.getFontMetricsInt();
        int baseline = (specialMedalHeight - fontMetrics.bottom - fontMetrics.top) / 2;
        float textWidth = specialTextPaint.measureText(truelovename);
        float left = (specialMedalWidth + specialPadding - textWidth) * .5f - 2 * specialOffset;
        // Uses the same centering as the regular medal, moved one more pixel left.
        canvas.drawText(truelovename, left - 1, baseline - specialOffset, specialTextPaint);

        BitmapDrawable medalBitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        medalBitmapDrawable.setBounds(0, 0, specialMedalWidth, specialMedalHeight);

         // Stored in the image cache, so the next request for the same name and level returns this
         // drawable through the early branch, with its bounds reset.
         ImageLoader2.addBitmapToCache(key, medalBitmapDrawable);
        return medalBitmapDrawable;
    }




    public  int getAnchordSmallIconRes( int level){
        // Levels 1 to 7 map to icons; any other level returns 0, which no drawable resource uses.
        int rid = 0;
        switch (level) {
            case 1:
                rid = R.drawable.truelove_anchor_icon_one_sm;
                break;
            case 2:
                rid = R.drawable.truelove_anchor_icon_two_sm;
                break;
            case 3:
                rid = R.drawable.truelove_anchor_icon_three_sm;
                break;
            case 4:
                rid = R.drawable.truelove_anchor_icon_four_sm;
                break;
            case 5:
                rid = R.drawable.truelove_anchor_icon_five_sm;
                break;
            case 6:
                rid = R.drawable.truelove_anchor_icon_six_sm;
                break;
            case 7:
                rid = R.drawable.truelove_anchor_icon_seven_sm;
                break;
        }
        return rid;
    }

    public  int getAnchordBigIconRes( int level){
        // Same 1 to 7 mapping as the small icon, using the larger backgrounds; other levels give
        // 0.
        int rid = 0;
        switch (level) {
            case 1:
                rid = R.drawable.truelove_anchor_lv_one_bg;
                break;
            case 2:
                rid = R.drawable.truelove_anchor_lv_two_bg;

                break;
            case 3:
                rid = R.drawable.truelove_anchor_lv_three_bg;
                break;
            case 4:
                rid = R.drawable.truelove_anchor_lv_four_bg;
                break;
            case 5:
                rid = R.drawable.truelove_anchor_lv_five_bg;
                break;
            case 6:
                rid = R.drawable.truelove_anchor_lv_six_bg;
                break;
            case 7:
                rid = R.drawable.truelove_anchor_lv_seven_bg;
                break;
        }
        return rid;
    }

    public int basicChatBgRes(int en) {
        // Levels 1 to 5 each pick their own background; 6 and every other value, including 0 and
        // negatives, fall back to the basic one.
        if (en == 1) {
            return R.drawable.bg_treasure1;
        } else if (en == 2) {
            return R.drawable.bg_treasure2;
        } else if (en == 3) {
            return R.drawable.bg_treasure3;
        } else if (en == 4) {
            return R.drawable.bg_treasure4;
        } else if (en == 5) {
            return R.drawable.bg_treasure5;
        } else if (en == 6) {
            return R.drawable.bg_treasure_basic;
        }else {
            return R.drawable.bg_treasure_basic;
        }
    }

    public Bitmap toBig(Bitmap bitmap){
        Matrix matrix = new Matrix();  //创建操作图片用的矩阵对象
        // Scales both axes by 2 with filtering, so a 20 by 10 bitmap becomes 40 by 20.
        float scale = 2.0f;
        matrix.postScale(scale, scale);//进行缩放
        Bitmap enlarged = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(), bitmap.getHeight(), matrix, true);//生成放大后的图片
        return enlarged;
    }

    public Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis gets its own ratio, so the aspect ratio can change: resizing 100 by 50 to 200
        // by 25 scales by 2.0 and 0.5, and the bitmap is created without filtering.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap  resizedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    public void dispose() {
        // Recycling the cached bitmap and clearing sInstance does not reset this object. Code
        // still holding it keeps its sizes and stored values, while instance() builds a new one.
        if (null != cachedBitmap) {
            cachedBitmap.recycle();
        }
        sInstance = null;
    }

    public String getBgLevel(){
        return bgLevel;
    }

    public void setBgLevel(String level){
        bgLevel = level;
    }

    public void setLumMaiFlag(boolean flag){
        lumMaiFlag = flag;
    }

    public boolean getLumMaiFlag(){
        return lumMaiFlag;
    }

    public String getTrueloveDuanweiName(int lv){
        // Levels 1 to 7 have fixed display names; any other level returns an empty string.
        String trueloveDuanweiName = "";
        switch (lv) {
            case 1:
                trueloveDuanweiName = "萌新青铜";
                break;
            case 2:
                trueloveDuanweiName = "新星白银";
                break;
            case 3:
                trueloveDuanweiName = "实力黄金";
                break;
            case 4:
                trueloveDuanweiName = "偶像铂金";
                break;
            case 5:
                trueloveDuanweiName = "巨星钻石";
                break;
            case  6:
                trueloveDuanweiName = "传奇星耀";
                break;
            case 7:
                trueloveDuanweiName = "人气王者";
                break;
        }
        return trueloveDuanweiName;
    }
}

/*
 * Builds medal drawables by drawing a level background bitmap and a centred label onto a new
 * bitmap, and maps medal, number and anchor levels to drawable resources and display names. The
 * class is used as a lazily created singleton, and dispose drops that instance. The pixel sizes
 * and text paint for normal medals are shared fields: createMedalDrawable fills them on its first
 * call, and createCombinedDrawable overwrites them with the size of its own background. Because of
 * that, whichever of the two methods ran last decides the size and paint the other one uses.
 * Special medals keep their own sizes and paint, and their results are cached in ImageLoader2.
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
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.truelove.TrueLoveInfo;

/**
 * 珍爱勋章图片的绘制及等级资源映射
 */
public class TreasureMedalRenderer {

    /**
     * Pixel metrics for normal medals. A width of zero or less means they are not set yet, and
     * createMedalDrawable only fills them then. createCombinedDrawable replaces them with its
     * background's intrinsic size.
     */
    private int width;
    private int height;
    private int textSize;
    private int textPadding;
    private int shadowOffset;

    /**
     * Pixel metrics for the special medal, filled once by createSpecialMedalDrawable the first
     * time specialWidth is zero or less.
     */
    private int specialWidth;
    private int specialHeight;
    private int specialTextSize;
    private int specialTextPadding;
    private int specialShadowOffset;

    /**
     * Only read and written through getBgLevel and setBgLevel.
     */
    private String bgLevel;

    /**
     * Recycled by dispose when it is non-null.
     */
    private Bitmap cachedBitmap;

    /**
     * Default paint used only to copy background bitmaps onto the canvas.
     */
    private Paint bitmapPaint = new Paint();
    /**
     * Label paint shared by createMedalDrawable and createCombinedDrawable, so its size and colour
     * are whatever the last of those two methods set.
     */
    private Paint textPaint = new Paint();
    private Paint specialTextPaint = new Paint();
    private static TreasureMedalRenderer instance;
    /**
     * Only read and written through isSpecial and setSpecial.
     */
    private boolean special = false;


    private TreasureMedalRenderer() {
    }

    /**
     * Synchronized so two threads cannot each create an instance. After dispose clears the field,
     * the next call builds a fresh instance whose metric fields start at zero again.
     */
    public synchronized static TreasureMedalRenderer getInstance() {
        if (instance == null) {
            instance = new TreasureMedalRenderer();
        }
        return instance;
    }

    public static TrueLoveInfo.TreasureGroupData getTreasureGroupData() {
        // Returns null when groupInfoCache is null or empty. Otherwise it looks up
        // groupInfoCacheSecond by the logged-in uid converted to a string.
        if (TrueLoveInfo.TrueLoveHelper.groupInfoCache == null || (TrueLoveInfo.TrueLoveHelper.groupInfoCache != null && TrueLoveInfo.TrueLoveHelper.groupInfoCache.size() <= 0)) {
            return null;
        }
        TrueLoveInfo.TreasureGroupData groupData;
        // The uid and top mic id are only concatenated when debug logging is enabled.
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("TreasureMedal", "[getTrueLoveInfo],uid=" + LoginUtil.getUid() + "micId=" + CoreManagerBase.getBaseChannelCore().getCurrentTopMicId());
        }
        groupData = TrueLoveInfo.TrueLoveHelper.groupInfoCacheSecond.get(String.valueOf(LoginUtil.getUid()));
        return groupData;
    }

    /**
     * Looks up a finished drawable under the key content + "_truelove_" + level; for example,
     * content "A" at level 3 gives "A_truelove_3". It only builds a new bitmap when that key is
     * missing.
     */
    public Drawable createMedalDrawable(int level, String content, Context context) {
        if (width <= 0) {
            width = DensityUtil2.dip2px(context, 45f);
            height = DensityUtil2.dip2px(context, 15f);
            textSize = DensityUtil2.sp2px(context, 9f);
            textPadding = DensityUtil2.dip2px(context, 15f);
            shadowOffset = DensityUtil2.dip2px(context, 0.5f);

            textPaint.setAntiAlias(true);
            textPaint.setTextSize(textSize);
            textPaint.setColor(ContextCompat.getColor(context, R.color.live_common_color_9));
        }
        BitmapDrawable bitmapDrawable = ImageLoader2.getBitmapFromCache(content + "_truelove_" + level);
        if (bitmapDrawable != null) {
            // A cached drawable is given the current width and height as its bounds, so it follows
            // whatever sizes the shared fields hold now.
            bitmapDrawable.setBounds(0, 0, width, height);
            return bitmapDrawable;
        }
        // Returns null when the background resource from getTreasureBgRes cannot be loaded.
        BitmapDrawable bgDrawable = ImageLoader2.getBitmapDrawableFromResource(getTreasureBgRes(level), ImageConfigs.defaultImageConfig());
        if (bgDrawable == null) {
            return null;
        }
        // The background is drawn unscaled at the origin, so any part of it beyond width by height
        // is clipped.
        Bitmap bgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bgBitmap);
        canvas.drawBitmap(bgDrawable.getBitmap(), 0f, 0f, bitmapPaint);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Centres the text vertically. With height 30, fm.top -19 and fm.bottom 5, the baseline is
        // (30 - 5 + 19) / 2 = 22.
        int baseline = (height - fm.bottom - fm.top) / 2;
        // Centres the text in the area to the right of half the padding. With width 90, padding 30
        // and a text width of 40, startX is (90 + 30 - 40) * 0.5 = 40.
        float startX = (width + textPadding - textPaint.measureText(content)) * 0.5f;
        float startY = baseline - shadowOffset;
        // Moves the label left by twice the shadow offset and up by one offset. With an offset of
        // 1, the text starts at (38, 21).
        canvas.drawText(content, startX - shadowOffset * 2, startY, textPaint);
        BitmapDrawable result = new BitmapDrawable(context.getResources(), bgBitmap);
        result.setBounds(0, 0, width, height);
        return result;
    }


    /**
     * Uses bitmapDrawable's intrinsic size as the canvas size and draws its bitmap first. It then
     * draws the optional drawImageView bitmap and the label on top. Both drawables are cast to
     * BitmapDrawable.
     */
    public Drawable createCombinedDrawable(Drawable bitmapDrawable, Drawable drawImageView, String content, Context context) {
        if (bitmapDrawable == null) {
            return null;
        }
        // Writes the shared metric fields, so later createMedalDrawable calls keep these sizes
        // because width is now positive.
        width = bitmapDrawable.getIntrinsicWidth();
        height = bitmapDrawable.getIntrinsicHeight();
        textSize = DensityUtil2.sp2px(context, 9f);
        textPadding = DensityUtil2.dip2px(context, 15f);
        shadowOffset = DensityUtil2.dip2px(context, 0.5f);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(ContextCompat.getColor(context, R.color.live_common_color_9));
        BitmapDrawable bitmap = (BitmapDrawable) bitmapDrawable;
        if (bitmap.getBitmap() == null) {
            return null;
        }

        Bitmap bgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        if (bgBitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bgBitmap);
        canvas.drawBitmap(bitmap.getBitmap(), 0f, 0f, null);

        if (drawImageView != null) {
            BitmapDrawable drawImageViewmap = (BitmapDrawable) drawImageView;
            // Aligns the overlay's bottom edge with the canvas bottom, 8dp from the left. For
            // height 40 and an overlay height of 24, the overlay is drawn at top 16.
            int top = height - drawImageViewmap.getBitmap().getHeight();
            int left = DensityUtil2.dip2px(context, 8f);
            canvas.drawBitmap(drawImageViewmap.getBitmap(), left, top, null);
        }
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        int baseline = (height - fm.bottom - fm.top) / 2;
        float startX = (width + textPadding - textPaint.measureText(content)) * 0.5f;
        float startY = baseline - shadowOffset;
        canvas.drawText(content, startX - shadowOffset * 2, startY, textPaint);
        canvas.save();
        canvas.restore();
        BitmapDrawable result = new BitmapDrawable(context.getResources(), bgBitmap);
        result.setBounds(0, 0, width, height);
        return result;
    }

    /**
     * Levels come in pairs: 1 and 2, 3 and 4, and 5 and 6 share a background, and 7 has its own.
     * Any other level returns null.
     */
    public Drawable getLevelBackground(int level, Context context) {
        Drawable result = null;
        switch (level) {
            case 1:
            case 2:
                result = context.getResources().getDrawable(R.drawable.truelove_lv_one_bg);
                break;
            case 3:
            case 4:
                result = context.getResources().getDrawable(R.drawable.truelove_lv_two_bg);
                break;
            case 5:
            case 6:
                result = context.getResources().getDrawable(R.drawable.truelove_lv_three_bg);
                break;
            case 7:
                result = context.getResources().getDrawable(R.drawable.truelove_lv_four_bg);
                break;
        }
        return result;
    }

    /**
     * Returns the digit drawable for 1 to 12 and null for any other number.
     */
    public Drawable getNumberDrawable(int number, Context context) {
        Drawable drawable = null;
        switch (number) {
            case 1:
                drawable = context.getResources().getDrawable(R.drawable.num_one);
                break;
            case 2:
                drawable = context.getResources().getDrawable(R.drawable.num_two);
                break;
            case 3:
                drawable = context.getResources().getDrawable(R.drawable.num_three);
                break;
            case 4:
                drawable = context.getResources().getDrawable(R.drawable.num_four);

                break;
            case 5:
                drawable = context.getResources().getDrawable(R.drawable.num_five);

                break;
            case 6:
                drawable = context.getResources().getDrawable(R.drawable.num_six);

                break;
            case 7:
                drawable = context.getResources().getDrawable(R.drawable.num_seven);

                break;
            case 8:
                drawable = context.getResources().getDrawable(R.drawable.num_eight);
                break;
            case 9:
                drawable = context.getResources().getDrawable(R.drawable.num_nine);
                break;
            case 10:
                drawable = context.getResources().getDrawable(R.drawable.num_ten);
                break;
            case 11:
                drawable = context.getResources().getDrawable(R.drawable.num_eleven);
                break;
            case 12:
                drawable = context.getResources().getDrawable(R.drawable.num_twelve);
                break;
        }
        return drawable;
    }


    /**
     * 专属cba图片和字
     */
    public Drawable createSpecialMedalDrawable(int level, String content, Context context) {
        // The sizes are fixed in dp and sp here, and the text colour is white.
        if (specialWidth <= 0) {
            specialWidth = DensityUtil2.dip2px(context, 57.5f);
            specialHeight = DensityUtil2.dip2px(context, 15f);
            specialTextSize = DensityUtil2.sp2px(context, 10f);
            specialTextPadding = DensityUtil2.dip2px(context, 15f);
            specialShadowOffset = DensityUtil2.dip2px(context, 0.5f);
            specialTextPaint.setAntiAlias(true);
            specialTextPaint.setTextSize(specialTextSize);
            specialTextPaint.setColor(Color.parseColor("#ffffff"));
        }

        // The "_isSpecial_true" suffix keeps special entries apart from normal medal keys that
        // have the same content and level.
        String key = content + "_truelove_" + level + "_isSpecial_true";
        BitmapDrawable bitmapDrawable = ImageLoader2.getBitmapFromCache(key);
        if (bitmapDrawable != null) {
            bitmapDrawable.setBounds(0, 0, specialWidth, specialHeight);
            return bitmapDrawable;
        }
        // Every level uses the same background resource; level only affects the cache key.
        BitmapDrawable bgDrawable = ImageLoader2.getBitmapDrawableFromResource(R.drawable.truelove_special_cba_bg, ImageConfigs.defaultImageConfig()); //背景cba
        if (bgDrawable == null) {
            return null;
        }
        Bitmap bgBitmap = Bitmap.createBitmap(specialWidth, specialHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bgBitmap);
        canvas.drawBitmap(bgDrawable.getBitmap(), 0f, 0f, bitmapPaint);
        Paint.FontMetricsInt fm = specialTextPaint.getFontMetricsInt();
        // Uses the same vertical centring as createMedalDrawable, but with the special height and
        // the paint's 10sp metrics.
        int baseline = (specialHeight - fm.bottom - fm.top) / 2;
        float startX = (specialWidth + specialTextPadding - specialTextPaint.measureText(content)) * 0.5f;
        float startY = baseline - specialShadowOffset;
        // Moves the label one more pixel left than the normal medal's shift.
        canvas.drawText(content, startX - specialShadowOffset * 2 - 1, startY, specialTextPaint);
        BitmapDrawable result = new BitmapDrawable(context.getResources(), bgBitmap);
        result.setBounds(0, 0, specialWidth, specialHeight);
        // Stores the new drawable, so the next call with the same content and level returns it
        // with its bounds reset.
        ImageLoader2.addBitmapToCache(key, result);
        return result;
    }


    // 主播拥有珍爱等级
    public int getAnchorIconRes(int level) {
        // Maps levels 1 to 7 to small anchor icons. Any other level gives 0, which is not a valid
        // resource id.
        int res = 0;
        switch (level) {
            case 1:
                res = R.drawable.truelove_anchor_icon_one_sm;
                break;
            case 2:
                res = R.drawable.truelove_anchor_icon_two_sm;
                break;
            case 3:
                res = R.drawable.truelove_anchor_icon_three_sm;
                break;
            case 4:
                res = R.drawable.truelove_anchor_icon_four_sm;
                break;
            case 5:
                res = R.drawable.truelove_anchor_icon_five_sm;
                break;
            case 6:
                res = R.drawable.truelove_anchor_icon_six_sm;
                break;
            case 7:
                res = R.drawable.truelove_anchor_icon_seven_sm;
                break;
        }
        return res;
    }

    public int getAnchorLvBgRes(int level) {
        // Maps levels 1 to 7 to anchor level backgrounds. Any other level gives 0.
        int res = 0;
        switch (level) {
            case 1:
                res = R.drawable.truelove_anchor_lv_one_bg;
                break;
            case 2:
                res = R.drawable.truelove_anchor_lv_two_bg;
                break;
            case 3:
                res = R.drawable.truelove_anchor_lv_three_bg;
                break;
            case 4:
                res = R.drawable.truelove_anchor_lv_four_bg;
                break;
            case 5:
                res = R.drawable.truelove_anchor_lv_five_bg;
                break;
            case 6:
                res = R.drawable.truelove_anchor_lv_six_bg;
                break;
            case 7:
                res = R.drawable.truelove_anchor_lv_seven_bg;
                break;
        }
        return res;
    }

    public int getTreasureBgRes(int level) {
        // Levels 1 to 5 have their own backgrounds. Level 6 and every other value, including 0 and
        // negatives, fall back to the basic background.
        if (level == 1) {
            return R.drawable.bg_treasure1;
        }
        if (level == 2) {
            return R.drawable.bg_treasure2;
        }
        if (level == 3) {
            return R.drawable.bg_treasure3;
        }
        if (level == 4) {
            return R.drawable.bg_treasure4;
        }
        if (level == 5) {
            return R.drawable.bg_treasure5;
        }
        if (level == 6) {
            return R.drawable.bg_treasure_basic;
        }
        return R.drawable.bg_treasure_basic;
    }


    /**
     * Returns a new bitmap at twice the width and height, with filtering on. For example, 20 by 10
     * becomes 40 by 20.
     */
    public Bitmap scaleBitmapDouble(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(2f, 2f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) width) / bitmapWidth;
        float scaleHeight = ((float) height) / bitmapHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth,
                bitmapHeight, matrix, false);
        return resizedBitmap;
    }

    /**
     * Only the static reference is cleared; this object's fields and paints stay as they are for
     * any caller still holding it.
     */
    public void dispose() {
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
        }
        instance = null;
    }

    public String getBgLevel() {
        return bgLevel;
    }

    public void setBgLevel(String bgLevel) {
        this.bgLevel = bgLevel;
    }

    public boolean isSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    /**
     * Returns the display name for levels 1 to 7 and an empty string for any other level.
     */
    public String getTreasureLevelName(int lv){
        String lvName  = "";
        switch (lv) {
            case 1:
                lvName = "萌新青铜";
                break;
            case 2:
                lvName = "新星白银";
                break;
            case 3:
                lvName = "实力黄金";
                break;
            case 4:
                lvName = "偶像铂金";
                break;
            case 5:
                lvName = "巨星钻石";
                break;
            case 6:
                lvName = "传奇星耀";
                break;
            case 7:
                lvName = "人气王者";
                break;
        }
        return lvName;
    }
}

package com.yy.mobile.ui.turntable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.garvato.core.gift.GiftConfigParser;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.turntable.core.TurnTableManager;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;

/**
 * Shared values and helpers of the turntable screens: the wheel's geometry, rule pages, button
 * labels and the turntable (prepaid) gifts.
 */
public class TurnTableUtils {

    public enum RuleWebViewType {
        TurnTable, BigWinner
    }

    /**
     * Center of the wheel from the top of its 280dp container, in px: the pointer, the prize tips
     * and the progress ring all turn around it.
     */
    public static int turntableCenterY = (int) DisplayUtils2.convertDpToPixel(140, BasicConfig.getInstance().getAppContext());

    /** Center y handed to the progress ring, the wheel's center. */
    public static int progressOffset = turntableCenterY;

    /** The rule page: tab 1 tells the turntable's rules, tab 2 the big winner game's. */
    public static String creatRuleWebUrl(RuleWebViewType type) {
        if (type == RuleWebViewType.BigWinner) {
            return TurnTableManager.RULE_URL.replace("tabId=1", "tabId=2");
        }
        return TurnTableManager.RULE_URL;
    }

    /** Label of a lottery button: the number of draws it makes, e.g. "10次". */
    public static String getLotteryButtonInfoByTimes(int times) {
        return times + "次";
    }

    public static int getNumberCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** Pads the count with spaces to the given width, so counts line up on their left edge. */
    public static String alignGiftNum(String num, int width) {
        StringBuilder builder = new StringBuilder(num == null ? "" : num);
        while (builder.length() < width) {
            builder.append(' ');
        }
        return builder.toString();
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /** The turntable's prize gifts (cherry blossoms) are the prepaid gifts of the gift config. */
    public static boolean isPrePaidGiftBigGiftType(Integer type) {
        return type != null && GiftConfigParser.getInstance().getGiftConfigItemByType(type)
                instanceof GiftConfigParser.PrePaidGiftConfigItem;
    }

    /** A broadcast is the cherry blossoms one when its item id names a turntable gift. */
    public static boolean checkIsCherryBlossomsBroadcast(String itemId) {
        return !StringUtils.isEmpty(itemId) && isPrePaidGiftBigGiftType(StringUtils.safeParseInt(itemId));
    }
}

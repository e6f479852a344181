/*
 * Base for rich-text filters that mark up a Spannable with an image decoded from one drawable
 * resource; subclasses implement filterSpan and build the image lazily through createDrawable,
 * which also stores it in the shared drawable field.
 */
package com.yy.live.module.giftdanmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;

import com.yy.mobile.richtext.BaseRichText;

public abstract class BitmapSpanFilter extends BaseRichText {

    private final int resId;
    protected Drawable drawable;

    public BitmapSpanFilter(int resId) {
        this.resId = resId;
    }

    /**
     * 过滤处理
     */
    public abstract Spannable filterSpan(Context ctx, Spannable span);

    /**
     * Decodes resId each time it is called and sizes the result to its intrinsic dimensions,
     * clamping any negative width or height to 0 so setBounds never receives a negative size.
     */
    protected Drawable createDrawable(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        drawable = new BitmapDrawable(context.getResources(), bitmap);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        //设置drawable的宽高
        drawable.setBounds(0, 0, width > 0 ? width : 0, height > 0 ? height : 0);
        return drawable;
    }
}

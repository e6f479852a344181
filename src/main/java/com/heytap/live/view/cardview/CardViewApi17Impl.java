/*
 * Installs one helper, shared by every RoundRectDrawable, that draws the card body and its edge as
 * a path from RoundRectUtil. CustomCardView calls initStatic once in its static block, so each
 * card drawn afterwards uses it.
 */
package com.heytap.live.view.cardview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.RequiresApi;

import com.heytap.nearx.uikit.internal.utils.RoundRectUtil;

@RequiresApi(17)
class CardViewApi17Impl extends CardViewBaseImpl {

    @Override
    public void initStatic() {
        RoundRectDrawable.sRoundRectHelper = new RoundRectDrawable.RoundRectHelper() {
            @Override
            public void drawRoundRect(Canvas canvas, RectF bounds
                    , float cornerRadius, Paint paint) {
                canvas.drawPath(
                        RoundRectUtil.INSTANCE.getPath(bounds, cornerRadius),
                        paint);
            }

            // Same path as the body; only the Paint passed in differs.
            @Override
            public void drawEdgeRoundRect(Canvas canvas, RectF bounds,
                          float cornerRadius, Paint paint) {
                canvas.drawPath(
                        RoundRectUtil.INSTANCE.getPath(bounds, cornerRadius),
                        paint);
            }
        };
    }
}

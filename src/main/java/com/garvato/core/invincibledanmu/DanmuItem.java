/*
 * Renders one bullet-comment entry into its own ARGB bitmap: a rounded, horizontally graded
 * background whose colours depend on teamLevel, with "nick: content" centered on top of it.
 * buildBitmap sizes the bitmap from the measured text plus fixed side offsets, clips and fills the
 * background through drawRoundedBackground, then draws the text. A paint can be supplied through a
 * constructor or setPaint; otherwise one is created on the first build.
 */
package com.garvato.core.invincibledanmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.basicgunview.items.TextDanmu;
import com.yy.mobile.ui.utils.UiStringUtils;
import com.yy.mobile.util.DensityUtil;

public class DanmuItem extends TextDanmu {
    private Paint textPaint;
    /**
     * Converted from dp to pixels once, when the class loads, and shared by all items; offsetLeft
     * also serves as the corner radius of the background.
     */
    static int offsetLeft = DensityUtil.dip2px(BasicConfig.getInstance().getAppContext(),8.0F);
    static int offsetRight = DensityUtil.dip2px(BasicConfig.getInstance().getAppContext(),8.0F);
    static  int itemHeight=DensityUtil.dip2px(BasicConfig.getInstance().getAppContext(),30.0F);

    /**
     * Top and bottom inset of the background, so with a 30 dp item the rounded shape is 22 dp tall
     * and vertically centered.
     */
    static  int verticalPadding=DensityUtil.dip2px(BasicConfig.getInstance().getAppContext(),4.0F);
    public DanmuItem(long id, String content) {
        super(id, content, -1L);
    }

    public DanmuItem(long id, String content, int textSize, int textColor, long typeId) {
        super(id, content, textSize, textColor, typeId);
    }

    public DanmuItem(long id, String content, long typeId) {
        super(id, content, typeId);
    }

    public DanmuItem(long id,String content,Paint paint){
        super(id, content, -1L);
        textPaint=paint;
    }
    public void setPaint(Paint paint){
        textPaint=paint;
    }

    /**
     * Read during buildBitmap to choose the gradient colours, so it has to be set before building.
     */
    public int teamLevel=0;
    @Override
    public void buildBitmap(Context context) {
        if(textPaint==null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(DensityUtil.sp2px(BasicConfig.getInstance().getAppContext(), mTextSize));
            textPaint.setColor(Color.WHITE);
        }
        // This changes the paint object itself, so a paint passed in stays center-aligned
        // afterwards; center alignment is why the text is drawn at x = width / 2.
        textPaint.setTextAlign(Paint.Align.CENTER);
        String nick="";
        if (nickName!=null){
            nick=UiStringUtils.truncate(nickName,6);
        }
        // With a null nickName the message simply starts with ": ".
        String msg=nick+": "+content;

        float textWidth = (textPaint.measureText(msg) + 0.5f);
        // Example: a measured width of 100.3 becomes 100.8; with 24 px offsets on both sides the
        // sum 148.8 truncates to a width of 148.
        width=(int)(offsetLeft+textWidth+offsetRight);
        height=itemHeight;
        bitmap=Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas();
        canvas.setBitmap(bitmap);

        Paint.FontMetrics fontMetrics=textPaint.getFontMetrics();
        //计算文字高度
        int contentHeight= (int) (-fontMetrics.ascent+fontMetrics.descent);
        drawRoundedBackground(canvas,0,verticalPadding,width,height-verticalPadding,offsetLeft);
        // Half the item height plus half the text height minus the descent centers the glyph box.
        // Example with itemHeight 90, ascent -28, descent 7: contentHeight is 35, 35 / 2 is 17 in
        // integer division, 17 - 7 = 10, so 45 + 10 + 0.5 = 55.5, truncated to a baseline of 55.
        int dy = (int) (itemHeight/2+(contentHeight/2-fontMetrics.descent)+0.5);
        canvas.drawText(msg,width/2,dy,textPaint);
    }

    /**
     * The clip is applied without saving the canvas state, so it stays in force and the text drawn
     * afterwards is clipped to the rounded shape as well.
     */
    private void drawRoundedBackground(Canvas canvas,int left,int top,int right,int bottom,float rectRadius){
        float[] outterRadii = new float[]{0,0,0,0,0,0,0,0}; //外圆半径
        outterRadii[0]=rectRadius;//左上角x
        outterRadii[1]=rectRadius;//左上角y
        outterRadii[2]=rectRadius;//右上角x
        outterRadii[3]=rectRadius;//右上角y
        outterRadii[4]=rectRadius;//右下角x
        outterRadii[5]=rectRadius;//右下角y
        outterRadii[6]=rectRadius;//左下角x
        outterRadii[7]=rectRadius;//左下角y

        Path path = new Path();
        RectF rectF=new RectF(left,top,right,bottom);
        path.addRoundRect(rectF,outterRadii,Path.Direction.CW);
        //裁剪画布
        canvas.clipPath(path);

        Paint paint=new Paint();
        LinearGradient gradient=new LinearGradient(left,0,right,0, getGradientColors(teamLevel),null, Shader.TileMode.REPEAT);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(gradient);
        canvas.drawRect(left,top,right,bottom,paint);
    }


    /**
     * Levels 1 and 2 each get their own pair of colours and 3 and 4 share one; 5, 6, 7 and every
     * other value, including the field's initial 0, fall through to the last pair.
     */
    private int[] getGradientColors(int teambsLevel) {
        int[] gradientColors;
        switch (teambsLevel) {
            case 1:
                gradientColors = new int[]{
                        Color.parseColor("#bf2e92e6"),
                        Color.parseColor("#bf01c7ce")

                };
                break;
            case 2:
                gradientColors = new int[]{
                        Color.parseColor("#bfd63c48"),
                        Color.parseColor("#bffa6849")

                };
                break;
            case 4:
            case 3:
                gradientColors = new int[]{
                        Color.parseColor("#bf8c42f1"),
                        Color.parseColor("#bfe16ee2")

                };
                break;
            case 7:
            case 6:
            case 5:
            default:
                gradientColors = new int[]{
                        Color.parseColor("#bffb761d"),
                        Color.parseColor("#bfe8a401")

                };
                break;

        }
        return gradientColors;
    }

}

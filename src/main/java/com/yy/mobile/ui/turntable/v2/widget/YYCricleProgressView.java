/*
 * Draws a 135-degree progress arc that starts at the bottom of a circle and runs counterclockwise,
 * with four gift nodes along it, a bubble showing the current progress value, and an optional tip
 * box beside a tapped node. setContainerSize must run before the first draw, because it computes
 * the radius, the center and the arc rectangle, and it loads the default icons. onDraw places the
 * nodes and records their hit rectangles, which onTouchEvent then uses to report taps through
 * NodeClickListener and to show or dismiss the tip box. Gift icons come from the image cache; a
 * cache miss starts a load that invalidates the view when the bitmap arrives.
 */
package com.yy.mobile.ui.turntable.v2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.turntable.v2.bean.LuckyLotteryBean;
import com.yy.mobile.ui.turntable.v2.event.TurnTableCommonEvent;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.gift.GiftConfigParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 转盘进度圆弧控件，带礼物节点和提示框
 */

@DontProguardClass
public class YYCricleProgressView extends View {
    public static final String TAG = "YYCricleProgressView";
    /**
     * Number of gift nodes. It sizes the hit-rectangle, tip-area and icon arrays and bounds their
     * index checks.
     */
    private int arraySize = 4;
    private int width, height;
    private int strokeWidth;
    private int circleRadius;
    private int centerX, centerY;

    private Paint progressPaint, thumbPaint;
    private RectF circleRectF;

    /**
     * 最大进度
     */
    private float max;
    /**
     * 当前进度
     */
    private float progress;

    private String defaultProgressColor = "#ff4883";
    private String defaultProgressBgColor = "#696074";
    private String defaultProgressValueTvColor = "#1d1d1d";
    private String defaultTipsBgColor = "#65000000";
    private String defaultTipsTextColor = "#ffffff";
    private int tipsTextFontSize = (int) DisplayUtils2.convertDpToPixel(9, BasicConfig.getInstance().getAppContext());

    /**
     * progressPI is the 180 used in degree-to-radian conversions. startAngle 90 is the bottom of
     * the circle in Canvas angles, and the negative full sweep draws the arc counterclockwise from
     * there.
     */
    private int progressPI = 180;
    private int startAngle = 90;
    private static final int ARC_FULL_DEGREE = -135;

    /**
     * Node i sits angleNodeTag*i degrees from the bottom, so the four nodes fall at 33.5, 67,
     * 100.5 and 134 degrees of the 135-degree arc. nodeTag is the percent step per node.
     */
    private float angleNodeTag = 33.5f;
    private int nodeTag = 25;
    private int tipsRadius = (int) DisplayUtils2.convertDpToPixel(3, BasicConfig.getInstance().getAppContext());
    private int giftCircleRadiud = (int) DisplayUtils2.convertDpToPixel(10, BasicConfig.getInstance().getAppContext());
    private int textFontSize = (int) DisplayUtils2.convertDpToPixel(9, BasicConfig.getInstance().getAppContext());
    private int mBubbleHeight = (int) DisplayUtils2.convertDpToPixel(13, BasicConfig.getInstance().getAppContext());
    private int mBubbleWidth = (int) DisplayUtils2.convertDpToPixel(14, BasicConfig.getInstance().getAppContext());
    private int giftIconRectSize = (int) DisplayUtils2.convertDpToPixel(12, BasicConfig.getInstance().getAppContext());

    private boolean isClickNodeContainer = true;

    /**
     * Both arrays are filled lazily while drawing and are not recreated, so they keep the
     * positions from the first time each slot was set.
     */
    private RectF[] giftContainerNodes = new RectF[arraySize];
    private RectF[] tipContainerArea = new RectF[arraySize];
    private final int notFindContainerNode = -1;

    private float nodeCenterX, nodeCenterY;
    /**
     * Time of the last accepted node tap, in milliseconds from System.currentTimeMillis. Taps that
     * come within clickDelayTime of it do not fire onClick again.
     */
    private long nanoTime = 0;
    private long clickDelayTime = 300;

    /**
     * -1 means no node is selected; drawGiftNodeTips and isClickInTipContainer draw or match
     * nothing in that case.
     */
    private int currentClickNodeIndex = -1;
    private boolean nodeTipsIsShow = false;
    private String tipInfo = "";


    private List<LuckyLotteryBean> luckyLotteryBeans = new ArrayList<>();
    /**
     * Filled with the default drawable by setContainerSize. drawGiftBitmap draws only into
     * non-null slots and overwrites each with its cached gift bitmap.
     */
    private Bitmap[] giftDefaultIcon = new Bitmap[arraySize];

    private Context mContext;

    /**
     * onClick receives the zero-based node index of an accepted tap. showFinishEnd(true) fires
     * when a touch outside the tip box closes it; hideNodeTips closes it without calling either
     * method.
     */
    public interface NodeClickListener {
        void onClick(int index);

        void showFinishEnd(boolean isFinish);
    }

    private NodeClickListener nodeClickListener;

    public YYCricleProgressView(Context context) {
        super(context, null);
        this.mContext = context;
        init();
    }

    public YYCricleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.mContext = context;
        init();
    }

    public YYCricleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }


    public void setMax(float max) {
        // A zero or negative max falls back to 100, which keeps the division in onDraw defined.
        // Progress already stored is not clamped again to a smaller max.
        this.max = max <= 0 ? 100f : max;
    }


    public void setProgress(float progress) {
        // Negative values are ignored and the previous progress is kept. Values above max are
        // clamped, for example 130 with max 100 becomes 100.
        if (progress < 0) return;
        this.progress = progress;
        if (progress > max) {
            this.progress = max;
        }
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setContainerSize(int width, int height){
        setContainerSize(width, height, 0, 0);
    }
    /**
     * @param width   宽度
     * @param height  高度
     * @param centerX x轴中心，若传0则为view的中心
     * @param centerY y轴中心，若传0则为view的中心
     */
    public void setContainerSize(int width, int height, int centerX, int centerY) {
        MLog.info(TAG, "setContainerSize" + width + " " + height);
        this.width = width;
        this.height = height;
        // The radius is half the smaller side minus the full stroke width, so the stroke and the
        // end dots fit inside the container. For example, 200x160 px with a 15 px stroke gives 80
        // - 15 = 65.
        this.circleRadius = Math.min(width, height) / 2;
        strokeWidth = (int) DisplayUtils2.convertDpToPixel(7.5f, BasicConfig.getInstance().getAppContext());

        this.circleRadius = this.circleRadius - strokeWidth;
        // Zero or negative center values fall back to the middle of the container.
        this.centerX = centerX <= 0 ? width / 2 : centerX;
        this.centerY = centerY <= 0 ? height / 2 : centerY;

        circleRectF = new RectF();
        circleRectF.left = this.centerX - this.circleRadius;
        circleRectF.top = this.centerY - this.circleRadius;
        circleRectF.right = this.centerX + this.circleRadius;
        circleRectF.bottom = this.centerY + this.circleRadius;

        // Each call decodes a new default bitmap for every slot, which replaces any gift bitmap
        // that drawGiftBitmap stored there.
        for (int i = 0; i < arraySize; i++) {
            giftDefaultIcon[i] = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.lr_ic_default_gift);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!isClickNodeContainer) {
            return super.onTouchEvent(event);
        }

        boolean output = false;

        float xAxis = event.getX();
        float yAxix = event.getY();

        int eventAction = event.getAction();
        // The default handler runs first. Its result is returned unless a branch below sets output
        // to true.
        output = super.onTouchEvent(event);
        // Only ACTION_DOWN is handled; move and up events return just the default result.
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                int index = isclickInNode(xAxis, yAxix);

                // A tap on a node always consumes the event, but onClick and the redraw happen
                // only when more than 300 ms have passed since the last accepted tap.
                // currentClickNodeIndex is updated either way, so the tip box follows the latest
                // node on the next redraw.
                if (index > -1 && index < arraySize) {
                    currentClickNodeIndex = index;
                    long currentNanoTime = System.currentTimeMillis();
                    long dealtaYear = currentNanoTime - nanoTime;
                    if (dealtaYear > clickDelayTime) {
                        nodeTipsIsShow = true;
                        nanoTime = currentNanoTime;

                        if (nodeClickListener != null) {
                            nodeClickListener.onClick(currentClickNodeIndex);
                        }

                        invalidate();
                    }
                    output = true;
                } else {
                    // A touch outside the tip box dismisses it and reports showFinishEnd(true). A
                    // touch inside keeps it open and consumes the event.
                    if (nodeTipsIsShow) {  //在提示弹框是 “显示”的状态下
                        if (!isClickInTipContainer(currentClickNodeIndex, xAxis, yAxix)) {
                            nodeTipsIsShow = false;
                            if (nodeClickListener != null) {
                                nodeClickListener.showFinishEnd(true);
                            }
                            invalidate();
                            currentClickNodeIndex = -1;
                        } else {
                            output = true;
                        }

                    }
                    // This event is posted for every down outside the nodes, including touches
                    // inside the tip box.
                    TurnTableCommonEvent gameStartEvent = new TurnTableCommonEvent(1, true);
                    EventBus.getDefault().post(gameStartEvent);
                }

                break;
        }

        return output;
    }

    /**
     * 设置提示语
     */
    public void setNodeTipInfo(String info) {
        this.tipInfo = info;
    }

    /**
     * 提示框是否显示
     */
    public boolean isNodeTipsIsShow() {
        return nodeTipsIsShow;
    }

    /**
     * 主动去掉提示框
     */
    public void hideNodeTips() {
        this.nodeTipsIsShow = false;
        this.currentClickNodeIndex = -1;
        invalidate();
    }

    public void setGiftNodeClickListener(NodeClickListener listener){
        this.nodeClickListener = listener;
    }

    /**
     * 传入礼物信息
     */
    public void setLuckyLotteryBeans(List<LuckyLotteryBean> luckyLotteryBeans) {
        // The list is kept as given. Only its first arraySize entries get icons, and null entries
        // are skipped.
        this.luckyLotteryBeans = luckyLotteryBeans;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //1. 画进度，背景灰色
        float disposeProgress = progress / max * 100;//转成百分比
        // Worked example: progress 40 of max 100 is 40 percent, conversionRatio maps it to about
        // 0.386, and sweepAngle comes out near -52 degrees.
        float persent = disposeProgress / 100; //转成比例
        // Stretches each quarter of progress onto the node angles, so 25, 50, 75 and 100 percent
        // land at or just past the drawn nodes (26 percent of 135 is 35.1 degrees against the node
        // at 33.5).
        persent = conversionRatio(persent);
        float donePercent = persent;
        if (donePercent > 1) {
            donePercent = 1;
        }
        float sweepAngle = (float) (donePercent * ARC_FULL_DEGREE);
        progressPaint.setColor(Color.parseColor(defaultProgressColor));
        progressPaint.setStyle(Paint.Style.FILL);
        // A filled round cap at the start of the arc, the bottom of the circle.
        canvas.drawCircle(centerX, centerY + circleRadius, strokeWidth / 2, progressPaint);
        //背景灰色描边，从最下面居中开始，逆时针绘制135度
        drawProgress(canvas, startAngle, ARC_FULL_DEGREE, false, defaultProgressBgColor, progressPaint);
        //再画粉色描边，从最下面居中开始，逆时针绘制到sweepAngle的位置
        drawProgress(canvas, startAngle, sweepAngle, false, defaultProgressColor, progressPaint);

        // 4个点，进度为25的倍数时对应到节点
        int donePercentINT = (int) (disposeProgress / 100 * 100);
        // percentAngle is the node number when the whole percent is an exact multiple of 25. Zero
        // percent gives 0, which matches no node.
        int percentAngle = -1;
        if (donePercentINT % nodeTag == 0) {
            percentAngle = donePercentINT / nodeTag;
        }
        //画四个档位-灰色点
        boolean isFinishAdd = false;
        // x uses sine and y uses cosine, so angle 0 is the bottom and larger angles move right and
        // up, the same way the negative sweep runs.
        for (int i = 1; i < 5; i++) {
            // 已经到达的点设置为粉色
            if (canfillCircle(donePercentINT, i)) {
                progressPaint.setColor(Color.parseColor(defaultProgressColor));
            } else {
                progressPaint.setColor(Color.parseColor(defaultProgressBgColor));
            }
            progressPaint.setStyle(Paint.Style.FILL);
            //根據节点角度求坐標
            double progressAngle = angleNodeTag * Math.PI * i / progressPI;
            float xAxix = centerX + circleRadius * (float) Math.sin(progressAngle);
            float yAxis = centerY + circleRadius * (float) Math.cos(progressAngle);

            canvas.drawCircle(xAxix, yAxis, giftCircleRadiud, progressPaint);
            // The hit rectangle is created here, before drawGiftBitmap reads it later in the same
            // draw.
            createGiftIconContainerSize(i, xAxix, yAxis);
            //进度正好落在该节点时，记录节点中心
            if (percentAngle == i) {
                // Recorded so that, when progress sits exactly on a node, the value bubble points
                // at the node's center instead of at the end of the arc.
                nodeCenterX = xAxix;
                nodeCenterY = yAxis;
                isFinishAdd = true;
            }
        }

        //画进度末端的圆点
        float sweepJ = (float) (sweepAngle / progressPI * Math.PI);

        progressPaint.setColor(Color.parseColor(defaultProgressColor));
        progressPaint.setStrokeWidth(0);
        progressPaint.setStyle(Paint.Style.FILL);
        // sweepJ is negative, so subtracting its sine moves the end dot right, like the nodes. For
        // example, -52 degrees puts it about 0.79r right of center and 0.62r below it.
        float xAxix = centerX - circleRadius * (float) Math.sin(sweepJ);
        float yAxis = centerY + circleRadius * (float) Math.cos(sweepJ);
        canvas.drawCircle(xAxix, yAxis, strokeWidth / 2, progressPaint);
        //画出礼物bitmap
        drawGiftBitmap(canvas);

        float finalEndX = xAxix;
        float finalEndY = yAxis;
        if (isFinishAdd) {
            finalEndX = nodeCenterX;
            finalEndY = nodeCenterY;
        }

        drawProgressDetail(canvas, finalEndX, finalEndY, isFinishAdd);

        if (nodeTipsIsShow) {
            drawGiftNodeTips(canvas);
        }
    }

    private void init() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);

        max = 100;
        progress =(float) 0.01;
    }

    private void drawGiftBitmap(Canvas canvas) {

        for (int i = 0; i < luckyLotteryBeans.size(); i++) {
            LuckyLotteryBean luckyLotteryBean = luckyLotteryBeans.get(i);
            if (luckyLotteryBean == null) {
                continue;
            }
            final String url = GiftConfigParser.getInstance().getGiftIconPath(luckyLotteryBean.giftId);
            // On a cache miss, a load starts that caches the bitmap and invalidates the view, so
            // the icon appears on a later draw. Nothing is drawn for that slot in the meantime.
            BitmapDrawable bitmapDrawable = ImageLoader2.getBitmapFromCache(url);

            if (bitmapDrawable == null) {
                ImageLoader2.loadBitmap(mContext, url, new ImageLoader2.BitmapLoadListener() {
                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        try {
                            // onLoadFailed leaves the cache empty, so every later draw starts
                            // another load for that URL.
                            BitmapDrawable d = new BitmapDrawable(bitmap);
                            ImageLoader2.addBitmapToCache(url, d);
                            YYCricleProgressView.this.invalidate();
                        } catch (Exception ex) {
                            MLog.info(TAG, "load image onResourceReady");
                        }

                    }

                    @Override
                    public void onLoadFailed(Exception e) {

                    }
                });
            } else {
                // Entries past the four nodes are skipped, and a slot is drawn only after
                // setContainerSize has filled it.
                if (i > -1 && i < arraySize) {
                    if (giftDefaultIcon[i] != null) {
                        giftDefaultIcon[i] = bitmapDrawable.getBitmap();
                        // The icon is a square of giftIconRectSize centered on the center of the
                        // node's rectangle.
                        float startY = giftContainerNodes[i].left + (giftContainerNodes[i].right - giftContainerNodes[i].left) / 2;
                        float giftCircley = giftContainerNodes[i].top + (giftContainerNodes[i].bottom - giftContainerNodes[i].top) / 2;
                        Rect dst = new Rect();
                        dst.left =(int)( startY - giftIconRectSize / 2);
                        dst.top = (int)(giftCircley - giftIconRectSize / 2);
                        dst.right =(int)( startY + giftIconRectSize / 2);
                        dst.bottom = (int)(giftCircley + giftIconRectSize / 2);
                        canvas.drawBitmap(giftDefaultIcon[i], null, dst, null);
                    }
                }
            }
        }

    }

    private void drawProgress(Canvas canvas, float startAngle, float sweepAngle, boolean useCenter, String progresscolor, Paint paint) {
        // Stroke width, color and STROKE style are set on every call, because one shared Paint is
        // used for both fills and strokes.
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor(progresscolor));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(circleRectF, startAngle, sweepAngle, useCenter, paint);
    }


    private void drawProgressDetail(Canvas canvas, float xaxix, float yaxis, boolean isFinishAdd) {
        progressPaint.setTextSize(textFontSize);
        // The bubble shows the raw progress value truncated to an integer, not the percent; for
        // example, progress 40.7 shows 40.
        String perentS = String.format("%d", (int) (progress));
        final int textWidth = (int) progressPaint.measureText(perentS);
        int bubbleWidth1 = textWidth + mBubbleWidth / 2;

        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeWidth(0);
        progressPaint.setStyle(Paint.Style.FILL);

        Path mInnerPath = new Path();

        // The base of the pointer triangle is the smaller of the text width and half of
        // mBubbleWidth. Its height is seven eighths of half the bubble height, computed in integer
        // math.
        int lineWidthP = mBubbleWidth / 2;
        if (textWidth > lineWidthP) {
            lineWidthP = mBubbleWidth / 2;
        } else {
            lineWidthP = textWidth;
        }

        int lineHeightP = mBubbleHeight / 2;
        lineHeightP = lineHeightP * 7 / 8;

        float lyAxis = yaxis;

        if (isFinishAdd) {  //进度正好落在节点上时，气泡下移半个描边宽度
            lyAxis = yaxis + strokeWidth / 2;
        }

        mInnerPath.moveTo(xaxix, lyAxis);
        mInnerPath.lineTo(xaxix - lineWidthP / 2, lyAxis + lineHeightP);
        mInnerPath.lineTo(xaxix + lineWidthP / 2, lyAxis + lineHeightP);
        mInnerPath.close();

        canvas.drawPath(mInnerPath, progressPaint);

        //画气泡背景
        float bubleYaxis = lyAxis + mBubbleHeight / 3;

        // The bubble begins a third of its height below the pointer tip, so it overlaps the
        // triangle. It is half of mBubbleWidth wider than the text.
        RectF bubbleRect = new RectF(xaxix - bubbleWidth1 / 2,
                bubleYaxis,
                xaxix + bubbleWidth1 / 2,
                bubleYaxis + mBubbleHeight);

        canvas.drawRoundRect(bubbleRect, giftCircleRadiud, giftCircleRadiud, progressPaint);

        progressPaint.setTextSize(textFontSize);
        progressPaint.setColor(Color.parseColor(defaultProgressValueTvColor));
        // The bold typeface stays on the shared paint, so text measured at the start of later
        // frames is measured in bold too.
        progressPaint.setTypeface(Typeface.DEFAULT_BOLD);
        //保持文字位置相对气泡中心显示
        float textStartX = xaxix - textWidth / 2;
        // The baseline is the bubble top plus the font size plus a quarter of the leftover bubble
        // height, computed with integer division before the value becomes a float.
        float secondXY = (mBubbleHeight - textFontSize) / 4;
        float textStartY = bubleYaxis + textFontSize + secondXY;

        canvas.drawText(perentS, textStartX, textStartY, progressPaint);

    }

    private void drawGiftNodeTips(Canvas canvas) {

        // The tip is drawn only for a valid selected node whose hit rectangle exists.
        if (currentClickNodeIndex > -1 && currentClickNodeIndex < giftContainerNodes.length && giftContainerNodes[currentClickNodeIndex] != null) {
            progressPaint.setTextSize(tipsTextFontSize);
            final int textWidth = (int) progressPaint.measureText(tipInfo);
            // The tip box sits to the left of the node and has the node rectangle's height. Its
            // width is the text width plus mBubbleWidth for padding.
            int bubbleWidth1 = textWidth + mBubbleWidth;

            progressPaint.setColor(Color.parseColor(defaultTipsBgColor));
            progressPaint.setStrokeWidth(0);
            progressPaint.setStyle(Paint.Style.FILL);

            //画提示框背景
            RectF tipRect = new RectF(giftContainerNodes[currentClickNodeIndex].left - bubbleWidth1,
                    giftContainerNodes[currentClickNodeIndex].top, giftContainerNodes[currentClickNodeIndex].left, giftContainerNodes[currentClickNodeIndex].bottom);

            // Only the first tip rectangle drawn for each node is kept as its touch area. Later
            // draws with a different tipInfo width do not update it.
            if (tipContainerArea[currentClickNodeIndex] == null) {
                tipContainerArea[currentClickNodeIndex] = tipRect;
            }
            canvas.drawRoundRect(tipRect, tipsRadius, tipsRadius, progressPaint);
            progressPaint.setColor(Color.parseColor(defaultTipsTextColor));
            //文字位置相对提示框左边偏移
            float textStartX = tipRect.left + mBubbleWidth / 2;
            // The baseline sits above the bottom of the box by three fifths of the box height
            // minus the font size, computed in integer math.
            float secondXY = (2 * giftCircleRadiud - tipsTextFontSize) * 3 / 5;
            float textStartY = tipRect.bottom - secondXY;
            canvas.drawText(tipInfo, textStartX, textStartY, progressPaint);
        }

    }

    /**
     * 进度是否已到达第i个节点
     */
    private boolean canfillCircle(int donePercentINT, int i) {
        // For example, 50 percent fills nodes 1 and 2, because 50 >= 25 and 50 >= 50 but 50 < 75.
        return donePercentINT >= i * nodeTag;
    }

    /**
     * index 和数组索引相同
     * 获取是否点击在Tip框里面
     */
    private boolean isClickInTipContainer(int index, float xAxis, float yAxis) {
        if (index > -1 && index < arraySize && tipContainerArea[index] != null && tipContainerArea[index].contains(xAxis, yAxis)) {
            return true;
        }

        return false;

    }

    /**
     * 判断点击的是哪个node
     */
    private int isclickInNode(float xAxis, float yAxis) {
        int index = -1;
        // Returns the first node whose rectangle holds the point, counting from 0. Before the
        // first draw every slot is null, so nothing matches.
        for (RectF rectF : giftContainerNodes) {
            index++;
            if (rectF != null && rectF.contains(xAxis, yAxis)) {
                return index;
            }
        }

        return -1;
    }

    /**
     * 创建每个node的可以点击区域Rectf
     */
    private void createGiftIconContainerSize(int i, float x, float y) {
        int index = i - 1;
        // Runs on every draw but creates each rectangle only once, so a later container resize
        // does not move the hit areas.
        if (giftContainerNodes[index] == null &&  index < giftContainerNodes.length && index > -1) {
            giftContainerNodes[index] = creatRectFByXy(x, y);
        }
    }

    /**
     * 根据中点，造出一个正方形区域的rectf
     */
    private RectF creatRectFByXy(float x, float y) {
        RectF rectF = new RectF();
        rectF.left = x - giftCircleRadiud;
        rectF.top = y - giftCircleRadiud;
        rectF.right = x + giftCircleRadiud;
        rectF.bottom = y + giftCircleRadiud;

        return rectF;
    }

    /**
     * 将进度比例换算成弧线上的绘制比例
     */
    private float conversionRatio(float disposeProgress) {
        // Maps whole percents piecewise: 0-24 onto 0-21; exactly 25, 50 and 75 onto 26, 51 and 76;
        // and the spans between them onto 19-point ranges starting at 27, 52 and 77. For example,
        // 60 gives (60-51)/23*19+52 ≈ 59.43, which is returned as 0.594.
        int switchInt = (int) (disposeProgress * 100);

        float dealFatAdd;
        if (switchInt <= 24) {
            dealFatAdd = switchInt / 24f * 21;
        } else if (switchInt == 25) {
            return 0.26f;
        } else if (switchInt <= 49) {
            dealFatAdd = (switchInt - 26) / 23f * 19 + 27;
        } else if (switchInt == 50) {
            return 0.51f;
        } else if (switchInt <= 74) {
            dealFatAdd = (switchInt - 51) / 23f * 19 + 52;
        } else if (switchInt == 75) {
            return 0.76f;
        } else if (switchInt <= 99) {
            dealFatAdd = (switchInt - 76) / 23f * 19 + 77;
        } else {
            // A percent of 100 or more maps to the full arc.
            return switchInt >= 100 ? 1.0f : disposeProgress;
        }
        return dealFatAdd / 100;
    }
}

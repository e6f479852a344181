/*
 * A tag marker made of a ripple view and a single-line white text label placed side by side, with
 * the ripple left of the text when mDir is 0 and right of it otherwise. The caluIn methods measure
 * how wide a text would be in the space right of this view's left edge. They store that space in
 * mLeft, which onMeasure then uses as the label's width limit. onLayout places both children and
 * writes the ripple's centre into the Tag model, which also receives text and direction from the
 * setters.
 */
package com.duowan.qa.ybug.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.qa.ybug.R;

public class TagView extends ViewGroup {
    private static String TAG = TagView.class.getSimpleName();
    /**
     * Model for this marker; setText, setDir and onLayout write its description, direction and
     * ripple centre.
     */
    private Tag tag;


    public void setData(Tag tag) {
        this.tag = tag;
    }

    public Tag getData() {
        return tag;
    }

    public TagView(Context context) {
        super(context);

        init();
    }

    /**
     * 0 puts the ripple left of the text; any other value puts it right of the text.
     */
    private int mDir;
    private TextView textView;
    private RippleView rippleView;
    private int tagRippleSize;
    private int tagHeightMax;
    private int backgroundResource1;
    private int backgroundResource2;
    /**
     * Width limit for the text label, set by the caluIn methods; it stays 0 until one of them
     * runs.
     */
    private int mLeft;

    private void init() {
        if (isInEditMode()) return;
        // Children may draw outside their own bounds.
        setClipChildren(false);
        tag = new Tag();
        if (textView == null) {
            this.textView = new TextView(getContext());
            textView.setTextColor(Color.WHITE);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView);
        }

        tagRippleSize = getResources().getDimensionPixelSize(R.dimen.btg_tag_ripple_size);
        tagHeightMax = getResources().getDimensionPixelOffset(R.dimen.btg_tag_height_max);

        if (rippleView == null) {
            this.rippleView = new RippleView(getContext());
            // The ripple is a square tagRippleSize pixels on each side.
            rippleView.setLayoutParams(new ViewGroup.LayoutParams(tagRippleSize, tagRippleSize));
            addView(rippleView);
        }

        requestLayout();

    }

    public int getDir() {
        return mDir;
    }

    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
            tag.setDes(text);
        }
        requestLayout();
    }

    /**
     * Returns the width the text would take when limited to maxWidth minus this view's left edge
     * and the ripple width. For example, maxWidth 1080, left 300 and ripple 40 give a limit of
     * 740. The limit is kept in mLeft for the next onMeasure.
     */
    public int caluInRightScrenn(String text, int maxWidth) {

        if (textView == null) return 0;

        String oldtext = (String) textView.getText();

        textView.setText(text);//设置文字

        int maxW = maxWidth - (getLeft() + rippleView.getWidth());

        Log.d(TAG, "measureRightTagWidth : getLeft: " + getLeft() + " mTextView.getWidth(): " + textView.getWidth());
        Log.d(TAG, "maxW: " + maxW);


        measureChild(textView, MeasureSpec.makeMeasureSpec(maxW, MeasureSpec.AT_MOST)
                , MeasureSpec.makeMeasureSpec(tagHeightMax, MeasureSpec.EXACTLY));

        int w = textView.getMeasuredWidth();

        // Restores the shown text, because only the measurement was wanted.
        textView.setText(oldtext);

        mLeft = maxW;

        return w;
    }

    /**
     * Uses the same limit, maxWidth minus the left edge minus the ripple width, and also leaves it
     * in mLeft.
     */
    public int caluInLeftScreen(String text, int maxWidth) {

        if (textView == null) return 0;

        String oldtext = (String) textView.getText();

        textView.setText(text);

        int maxW = maxWidth - (getLeft() + rippleView.getWidth());

        Log.d(TAG, "measureLeftTagWidth : getWidth(): " + getWidth() + " getLeft(): " + getLeft() + " mRippleView.getWidth():" + rippleView.getWidth());
        Log.d(TAG, "maxW: " + maxW);

        measureChild(textView, MeasureSpec.makeMeasureSpec(maxW, MeasureSpec.AT_MOST)
                , MeasureSpec.makeMeasureSpec(tagHeightMax, MeasureSpec.EXACTLY));

        int w = textView.getMeasuredWidth();

        textView.setText(oldtext);

        mLeft = maxW;

        return w;
    }


    /**
     * The anchor is the ripple centre in the parent's coordinates. For direction 0 it is the left
     * edge plus half the ripple size, otherwise the right edge minus it, and y is the vertical
     * middle. For example, left 100 with ripple 40 gives x 120.
     */
    public Point getAnchorPos() {
        Point p = new Point();

        if (mDir == 0) {
            p.x = getLeft() + getAnchorOffset().x;
        } else {
            p.x = getRight() - getAnchorOffset().x;
        }

        p.y = getTop() + getMeasuredHeight() / 2;

        return p;
    }

    public Point getAnchorOffset() {

        return new Point(tagRippleSize / 2, tagRippleSize / 2);
    }


    public void setRippleViewResource(int res1, int res2) {

        if (rippleView != null) {
            rippleView.setDrawableSetup(getResources().getDrawable(res1), getResources().getDrawable(res2));
        }
        requestLayout();
    }

    public void setTextViewBackgroundResource(int res1, int res2) {
        this.backgroundResource1 = res1;
        this.backgroundResource2 = res2;
        // The direction picks which of the two backgrounds the label shows; setDir makes this
        // choice again when the direction changes.
        textView.setBackgroundResource(mDir == 0 ? backgroundResource1 : backgroundResource2);

        requestLayout();
    }


    /**
     * Only the background and the model follow the new direction here; the children switch sides
     * at the next layout pass.
     */
    public void setDir(int dir) {
        mDir = dir;

        textView.setBackgroundResource(mDir == 0 ? backgroundResource1 : backgroundResource2);

        tag.setDir(dir);
    }

    /**
     * Flips between 0 and 1; any non-zero direction becomes 0.
     */
    public void changeDir() {
        setDir(mDir == 0 ? 1 : 0);
    }

    /**
     * Total size is the ripple width plus the text width, with the text's height. The text is
     * capped at mLeft wide and forced to tagHeightMax tall; the ripple is at most tagHeightMax
     * tall.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wm = MeasureSpec.getMode(widthMeasureSpec);
        int ws = MeasureSpec.getSize(widthMeasureSpec);

        int hm = MeasureSpec.getMode(heightMeasureSpec);
        int hs = MeasureSpec.getSize(heightMeasureSpec);
        Log.d(TAG, "onMeasure: wm:" + wm + " ws: " + ws + " hm:" + hm + " hs:" + hs);

        if (rippleView != null) {
            measureChild(rippleView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(tagHeightMax, MeasureSpec.AT_MOST));
        }


        if (textView != null && rippleView != null) {
            measureChild(textView, MeasureSpec.makeMeasureSpec(mLeft, MeasureSpec.AT_MOST)
                    , MeasureSpec.makeMeasureSpec(tagHeightMax, MeasureSpec.EXACTLY));
        }

        if (rippleView != null && textView != null) {
            setMeasuredDimension(rippleView.getMeasuredWidth() + textView.getMeasuredWidth(), textView.getMeasuredHeight());
            Log.d(TAG, "measure result: mw: " + getMeasuredWidth() + " mh: " + getMeasuredHeight());
        } else {
            // Without both children, as in the layout editor, the default measuring is used.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public RippleView getRippleView() {
        return rippleView;
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d(TAG, "onLayout: changed: " + changed + " l:" + l + " t:" + t + " r:" + r + " b: " + b);
        int tw = textView.getMeasuredWidth();
        int th = textView.getMeasuredHeight();

        Log.d(TAG, "tw:" + tw + " th:" + th);

        int rw = rippleView.getMeasuredWidth();
        int rh = rippleView.getMeasuredHeight();

        // py is the vertical centre, and the ripple is centred on it.
        int py = getMeasuredHeight() / 2;
        Log.d(TAG, "rw:" + rw + " rh:" + rh);

        if (mDir == 0) {
            // Direction 0: the ripple sits at x 0 to rw and the text follows it; the model point
            // is the ripple centre, for example x 20 when rw is 40.
            rippleView.layout(0, py - rh / 2, rw, py - rh / 2 + rh);
            tag.setPxAndX(rw / 2).setPyAndY(py);

            textView.layout(rw, 0, rw + tw, th);
        } else {
            // The text starts at 0 and the ripple follows it, so its centre is at tw + rw/2; for
            // example, tw 200 and rw 40 give 220.
            rippleView.layout(tw, py - rh / 2, tw + rw, py - rh / 2 + rh);
            tag.setPxAndX(rw / 2 + tw).setPyAndY(py);

            textView.layout(0, 0, tw, th);
        }
    }
}

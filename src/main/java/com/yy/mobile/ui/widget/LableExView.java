/*
 * Lays out a list of Label objects as wrapped rows of inflated item views inside a RelativeLayout.
 * Each list change through add, addAll, remove or resetLabels calls drawTags, which removes all
 * children and rebuilds them, chaining each view to its neighbours with RelativeLayout rules keyed
 * on 1-based view ids. drawTags does nothing until the first global layout pass sets mInitialized,
 * so labels added earlier are drawn then. Row breaking compares an accumulated width with mWidth,
 * which onMeasure and onSizeChanged keep current, and stops at mLimitRows rows. Item and delete
 * clicks reach optional listeners with the label's list position.
 */
package com.yy.mobile.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.livecore.R;
import com.yy.ent.mobile.user.tag.domain.pb.mobile.nano.UserTagPro;
import com.yy.mobile.ui.widget.labelView.Label;
import com.yy.mobile.ui.widget.labelView.UnitConverter;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class LableExView extends RelativeLayout {

    private static final String TAG = "LableExView";

    /**
     * 标签集合
     */
    private List<Label> mLabels = new ArrayList<Label>();
    private ViewTreeObserver mViewTreeObserber;
    private LayoutInflater mInflater;
    /**
     * Pixel sizes read from the style in initialize; the float setters below convert dp to pixels
     * but do not redraw, so new values apply from the next drawTags.
     */
    int lineMargin;
    int labelMargin;
    int textPaddingLeft;
    int textPaddingRight;
    int textPaddingTop;
    int texPaddingBottom;
    /**
     * Available width in pixels for row breaking; 0 until the view is measured.
     */
    private int mWidth;
    private OnLabelClickListener mClickListener;
    private OnLabelDeleteListener mDeleteListener;

    /**
     * 行数限制
     */
    private int mLimitRows = 0;

    /**
     * 是否已经初始化
     */
    private boolean mInitialized = false;

    public LableExView(Context context) {
        super(context, null);
        initialize(context, null, 0);
    }

    public LableExView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public LableExView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }

    public void setOnLabelClickListener(OnLabelClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public void setOnLabelDeleteListener(
            OnLabelDeleteListener deleteListener) {
        this.mDeleteListener = deleteListener;
    }

    /**
     * 标签被点击的监听器
     */
    public interface OnLabelClickListener {
        public void onLabelClick(Label label, int position);
    }

    /**
     * 标签被删除的监听器
     */
    public interface OnLabelDeleteListener {
        public void onLabelDeleted(Label label, int position);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mViewTreeObserber = getViewTreeObserver();
        // The listener removes itself on its first call, then marks the view initialized and draws
        // whatever mLabels already holds.
        mViewTreeObserber.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (!mInitialized) {
                    mInitialized = true;
                    drawTags();
                }
            }
        });

        // Defaults are 5 dp for both margins and for the top and bottom text padding, and
        // dimension resources for the left and right text padding.
        TypedArray style = context.obtainStyledAttributes(attrs, R.styleable.LableExView, defStyle, defStyle);
        lineMargin = (int) style.getDimension(R.styleable.LableExView_labelExLineMargin, UnitConverter.dipToPx(getContext(), 5));
        labelMargin = (int) style.getDimension(R.styleable.LableExView_labelExMargin, UnitConverter.dipToPx(getContext(), 5));
        textPaddingLeft = (int) style.getDimensionPixelSize(R.styleable.LableExView_labelExTextPaddingLeft, (int) getContext().getResources().getDimension(R.dimen.hot_words_label_offset));
        textPaddingRight = (int) style.getDimensionPixelSize(R.styleable.LableExView_labelExTextPaddingRight, (int) getContext().getResources().getDimension(R.dimen.hot_words_text_padding));
        textPaddingTop = (int) style.getDimension(R.styleable.LableExView_labelExTextPaddingTop, UnitConverter.dipToPx(getContext(), 5));
        texPaddingBottom = (int) style.getDimension(R.styleable.LableExView_labelExTextPaddingBottom, UnitConverter.dipToPx(getContext(), 5));
        style.recycle();

        // Returns at once here, because mInitialized is still false.
        drawTags();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An UNSPECIFIED width falls back to 100 px; AT_MOST and EXACTLY take the spec's size.
        mWidth = getMySize(100, widthMeasureSpec);
        MLog.debug(TAG, "[onMeasure] mWidth = " + mWidth);
    }

    /**
     * 测量控件的宽高
     *
     * @param defaultSize     自身默认的宽度
     * @param measureSpec     测量模式
     * @return                宽度或者高度
     */
    private int getMySize(int defaultSize, int measureSpec) {
        int mySize = defaultSize;

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case MeasureSpec.UNSPECIFIED: {
                //如果没有指定大小，就设置为默认大小
                mySize = defaultSize;
                break;
            }
            case MeasureSpec.AT_MOST: {
                //如果测量模式是最大取值为size
                mySize = size;
                break;
            }
            case MeasureSpec.EXACTLY: {
                //如果是固定的大小，那就不要去改变它
                mySize = size;
                break;
            }
        }
        return mySize;
    }

    /**
     * Each view gets id i, starting at 1. A view on the same row is ALIGN_TOP of the row's first
     * view (lineIndex) and RIGHT_OF the previous one. The first view of a new row goes BELOW
     * lastIndex.
     */
    @SuppressLint("InflateParams")
    private void drawTags() {
        if (!mInitialized)
            return;
        removeAllViews();

        // total is the width already used on the current row, starting from this view's horizontal
        // padding.
        float total = getPaddingLeft() + getPaddingRight();

        MLog.debug(TAG, "total onEntertaimentTemplateInit = " + total);

        Label lastLabel = null;
        int i = 1;
        int lineIndex = 1;
        int currentLine = 1;
        // id of the view that a wrapped line is placed below
        int lastIndex = 1;
        for (final Label label : mLabels) {
            final int position = i - 1;

            View labelView = mInflater.inflate(R.layout.item_label_view, null);

            labelView.setId(i);

            if (label instanceof UserTagLabel) {
                UserTagLabel userTagLabel = (UserTagLabel) label;
                // 0 means no override, so the layout's own background stays.
                if (userTagLabel.itemBackRes != 0) {
                    labelView.setBackgroundResource(userTagLabel.itemBackRes);
                }
            }

            int labelLayoutWidth = labelView.getPaddingLeft() + labelView.getPaddingRight();

            TextView textLabel = (TextView) labelView
                    .findViewById(R.id.tv_label_item_contain);
            textLabel.setText(label.text);

            textLabel.setPadding(textPaddingLeft, textPaddingTop,
                    textPaddingRight, texPaddingBottom);

            textLabel.setTextColor(label.textColor);
            if (label.textSize > 0) {
                textLabel.setTextSize(label.textSize);
            }

            labelView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onLabelClick(label, position);
                    }
                }
            });

            float textWidth = 0;

            // Null or empty text measures as 0, so the item is sized from padding alone.
            if (label.text != null && !label.text.isEmpty())
                textWidth = textLabel.getPaint().measureText(label.text);
            float spaceWidth = textWidth + textPaddingLeft + textPaddingRight;

            TextView deleteLabel = (TextView) labelView
                    .findViewById(R.id.tv_label_item_delete);

            if (label.deletable) {
                deleteLabel.setVisibility(View.VISIBLE);
                deleteLabel.setText(label.deleteText);
                deleteLabel.setPadding(0, textPaddingTop, textPaddingRight,
                        texPaddingBottom);
                deleteLabel.setTextColor(label.deleteTextColor);
                deleteLabel.setTextSize(label.deleteTextSize);
                deleteLabel.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // remove rebuilds every view with fresh positions before the delete
                        // listener is told, and the listener gets the position the label had.
                        remove(position);

                        if (mDeleteListener != null) {
                            mDeleteListener.onLabelDeleted(label, position);
                        }
                    }
                });

                // A visible delete text adds its measured width plus another left and right text
                // padding.
                spaceWidth = spaceWidth
                        + deleteLabel.getPaint().measureText(label.deleteText)
                        + textPaddingLeft + textPaddingRight;
            } else {
                deleteLabel.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParam.bottomMargin = lineMargin;
            // itemWidth is the item's full horizontal footprint: item padding, text width with its
            // padding, and labelMargin.
            float itemWidth = labelLayoutWidth + spaceWidth + labelMargin;

            MLog.debug(TAG, "****************************************");

            MLog.debug(TAG, "labelWidth = " + spaceWidth + ", labelLayoutWidth = "
                    + labelLayoutWidth + ", labelMargin = " + labelMargin);
            MLog.debug(TAG, "[drawTags] mWidth = " + mWidth);
            MLog.debug(TAG, "viewWidth = " + itemWidth);
            MLog.debug(TAG, "total = " + total);

            float lineWidth = itemWidth + total;
            // Wrap when this item would overflow mWidth. With the default mLimitRows of 0, the
            // first wrap already exceeds the limit, so only one row is drawn; setLimitRows(2)
            // allows exactly one wrap.
            if (mWidth < lineWidth) {
                currentLine++;

                if (currentLine > mLimitRows) {
                    break;
                }
                layoutParam.addRule(RelativeLayout.BELOW, lastIndex);
                // The row restarts at the padding width; the total update below then adds this
                // item's spaceWidth.
                lineWidth = getPaddingLeft() + getPaddingRight();
                lineIndex = i;
                lastIndex = lineIndex;
            } else {
                layoutParam.addRule(RelativeLayout.ALIGN_TOP, lineIndex);
                // On a row's first item only its spaceWidth is added to total; later items add
                // their full itemWidth.
                if (i != lineIndex) {
                    layoutParam.addRule(RelativeLayout.RIGHT_OF, i - 1);
                    layoutParam.leftMargin = labelMargin;

                    // The next row goes below the label with the largest text size on this row; on
                    // a tie lastIndex stays on the earlier label.
                    if (lastLabel != null && lastLabel.textSize < label.textSize) {
                        lastIndex = i;
                    }
                } else
                    lineWidth = total;
            }
            // Example with mWidth 300, no padding, each spaceWidth 80 and itemWidth 100. Item 1
            // leaves total 80, item 2 makes it 180 and item 3 makes it 280. Item 4 tests 380 >
            // 300, so it starts a new row with total 80.
            total = (i != lineIndex) ? lineWidth : lineWidth + spaceWidth;
            addView(labelView, layoutParam);

            // lastLabel follows the label lastIndex points at, for the text-size comparison above.
            if (lastIndex == i) {
                lastLabel = label;
            }
            ++i;
        }

    }

    /**
     * 添加标签
     */
    public void add(Label label) {
        mLabels.add(label);
        drawTags();
    }

    public void addAll(List<Label> labels) {
        mLabels.addAll(labels);
        drawTags();
    }

    /**
     * 获取标签集合
     */
    public List<Label> getTags() {
        // Returns the backing list itself; editing it does not redraw until a later call runs
        // drawTags.
        return mLabels;
    }

    /**
     * 删除标签
     */
    public void remove(int position) {

        // A position outside the list throws IndexOutOfBoundsException before any redraw.
        mLabels.remove(position);
        drawTags();
    }

    /**
     * 清除所有标签
     */
    public void clearAllLabels() {
        mLabels.clear();
        // Clears the children directly, which also works before the first layout pass.
        removeAllViews();
    }

    /**
     * @return the lineMargin
     */
    public int getLineMargin() {
        return lineMargin;
    }

    /**
     * @param lineMargin the lineMargin to set
     */
    public void setLineMargin(float lineMargin) {
        this.lineMargin = UnitConverter.dipToPx(getContext(), lineMargin);
    }

    /**
     * @return the labelMargin
     */
    public int getLabelMargin() {
        return labelMargin;
    }

    /**
     * @param labelMargin the labelMargin to set
     */
    public void setLabelMargin(float labelMargin) {
        this.labelMargin = UnitConverter.dipToPx(getContext(), labelMargin);
    }

    /**
     * @return the textPaddingLeft
     */
    public int getTextPaddingLeft() {
        return textPaddingLeft;
    }

    /**
     * @param textPaddingLeft the textPaddingLeft to set
     */
    public void setTextPaddingLeft(float textPaddingLeft) {
        this.textPaddingLeft = UnitConverter.dipToPx(getContext(), textPaddingLeft);
    }

    /**
     * @return the textPaddingRight
     */
    public int getTextPaddingRight() {
        return textPaddingRight;
    }

    /**
     * @param textPaddingRight the textPaddingRight to set
     */
    public void setTextPaddingRight(float textPaddingRight) {
        this.textPaddingRight = UnitConverter.dipToPx(getContext(), textPaddingRight);
    }

    /**
     * @return the textPaddingTop
     */
    public int getTextPaddingTop() {
        return textPaddingTop;
    }

    /**
     * @param textPaddingTop the textPaddingTop to set
     */
    public void setTextPaddingTop(float textPaddingTop) {
        this.textPaddingTop = UnitConverter.dipToPx(getContext(), textPaddingTop);
    }

    /**
     * @return the texPaddingBottom
     */
    public int getTexPaddingBottom() {
        return texPaddingBottom;
    }

    /**
     * @param texPaddingBottom the texPaddingBottom to set
     */
    public void setTexPaddingBottom(float texPaddingBottom) {
        this.texPaddingBottom = UnitConverter.dipToPx(getContext(), texPaddingBottom);
    }

    public int getLimitRows() {
        return mLimitRows;
    }

    public void setLimitRows(int limit) {
        // Takes effect on the next drawTags; any value of 1 or less stops drawing at the first
        // wrap.
        mLimitRows = limit;
    }

    public void resetLabels(List<Label> labels) {
        // Replaces the list and redraws once, through addAll.
        mLabels.clear();
        addAll(labels);
    }

    /**
     * A Label with an optional background drawable resource, which drawTags applies when it is
     * non-zero.
     */
    public static class UserTagLabel extends Label {

        public int itemBackRes;

        /**
         * 构造函数
         */
        public UserTagLabel(String text) {
            super(text);
        }

        public void setItemBackRes(int itemBackRes) {
            this.itemBackRes = itemBackRes;
        }

        /**
         * The label takes the tag's name as text; color values 2, 3 and 4 each pick their own
         * background and every other value gets the first one.
         */
        public static UserTagLabel userTagCastToLabel(UserTagPro.UserTag info) {
            if (info == null) {
                return null;
            }
            UserTagLabel label = new UserTagLabel(info.name);
            switch (info.color) {
                case 2:
                    label.setItemBackRes(R.drawable.tips_usercard_labelling2);
                    break;
                case 3:
                    label.setItemBackRes(R.drawable.tips_usercard_labelling3);
                    break;
                case 4:
                    label.setItemBackRes(R.drawable.tips_usercard_labelling4);
                    break;
                default:
                    label.setItemBackRes(R.drawable.tips_usercard_labelling1);
                    break;
            }
            return label;
        }
    }
}

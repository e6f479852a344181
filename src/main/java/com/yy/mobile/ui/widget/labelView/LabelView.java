/*
 * Lays out Label objects as tag views that flow left to right and wrap into rows, bounded by a
 * width and a row limit. add, addAll and remove change the label list and call drawTags, which
 * rebuilds every child view. drawTags measures each tag's text to decide whether it fits on the
 * current row and links the views with RelativeLayout rules by id. Nothing is drawn until the
 * first global layout sets mInitialized. Taps go to OnLabelClickListener, while the delete mark
 * removes the label, redraws and then calls OnLabelDeleteListener. The margin, padding, width and
 * row-limit setters do not redraw; their values apply on the next rebuild.
 */
package com.yy.mobile.ui.widget.labelView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.framework.R;
import com.yy.mobile.util.DisplayUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签控件
 */
public class LabelView extends RelativeLayout {

    /**
     * Pixel values. The setters convert from dp, and drawTags reads these on each rebuild.
     */
    int lineMargin;
    int labelMargin;
    int textPaddingLeft;
    int textPaddingRight;
    int textPaddingTop;
    int texPaddingBottom;

    /**
     * Width available for a row, in pixels. It starts as the screen width minus the reserved width
     * and is replaced by the real width in onSizeChanged or by setLayoutWidth.
     */
    private int mWidth;

    private LayoutInflater mInflater;
    private OnLabelClickListener mClickListener;
    private OnLabelDeleteListener mDeleteListener;
    private ViewTreeObserver mViewTreeObserber;
    private List<Label> mLabels = new ArrayList<Label>();

    /**
     * Rows are counted from 1, so with the default 0 the first wrap stops drawing and only one row
     * shows. With 2, the second row is drawn and the third is cut.
     */
    private int mLimitRows = 0;

    /**
     * Set by the first global layout. drawTags returns early until then, so labels added earlier
     * are only stored.
     */
    private boolean mInitialized = false;

    public LabelView(Context context) {
        super(context, null);
        initialize(context, null, 0);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }

    /**
     * 设置标签点击监听
     * 
     * @param clickListener 标签点击监听器
     */
    public void setOnLabelClickListener(OnLabelClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * 设置标签删除监听
     * 
     * @param deleteListener 标签删除监听器
     */
    public void setOnLabelDeleteListener(OnLabelDeleteListener deleteListener) {
        this.mDeleteListener = deleteListener;
    }

    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewTreeObserber = getViewTreeObserver();
        // The listener triggers only the first draw and then removes itself.
        mViewTreeObserber.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before drawing, so later layout passes, including those caused by the
                // added views, don't rebuild again.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (!mInitialized) {
                    mInitialized = true;
                    drawTags();
                }
            }
        });


        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LabelView, defStyle, defStyle);

        lineMargin = (int) array.getDimension(R.styleable.LabelView_labelLineMargin, UnitConverter.dipToPx(getContext(),
                LabelConstants.DEFAULT_LINE_MARGIN_DP));
        labelMargin = (int) array.getDimension(R.styleable.LabelView_labelMargin, UnitConverter.dipToPx(getContext(),
                LabelConstants.DEFAULT_LABEL_MARGIN_DP));

        // Left and right text padding come from dimension resources rather than attributes; top
        // padding falls back to 5 dp.
        textPaddingLeft = (int)getContext().getResources().getDimension(R.dimen.hot_words_label_offset);
        textPaddingRight = (int)getContext().getResources().getDimension(R.dimen.hot_words_text_padding);
        textPaddingTop = (int) array.getDimension(R.styleable.LabelView_labelTextPaddingTop, UnitConverter.dipToPx(
                getContext(), 5.0F));
        texPaddingBottom = (int) array.getDimension(R.styleable.LabelView_labelTextPaddingBottom, UnitConverter
                .dipToPx(getContext(), LabelConstants.DEFAULT_TEXT_PADDING_BOTTOM_DP));

        // An initial row width used until a real size is known.
        mWidth = DisplayUtils2.getScreenWidth(context) - (int) array.getDimension(R.styleable.LabelView_labelInitWidthReserved, UnitConverter.dipToPx(context, LabelConstants.DEFAULT_RESERVED_WIDTH_DP));
        array.recycle();
        // Returns at once because mInitialized is still false; the layout listener does the first
        // real draw.
        drawTags();
    }

    /**
     * 主动设置布局宽度
     * 
     * @param width 标签宽
     */
    public void setLayoutWidth(int width) {
        this.mWidth = width;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.mWidth = w;
    }

    @SuppressLint("InflateParams")
    private void drawTags() {
        if (!mInitialized) {
            return;
        }

        // Every call rebuilds all tag views from mLabels, so ids restart at 1 each time.
        removeAllViews();
        // rowId counts rows from 1. lastViewId is the id of the first view on the current row,
        // previousRowViewId is the view the next row goes below, and paddingWidth is the width
        // used so far on the row, starting from this view's horizontal padding.
        int rowId = 1;
        int lastViewId = 1;
        int previousRowViewId = rowId;
        float paddingWidth = getPaddingLeft() + getPaddingRight();
        int viewId = 1;
        Label previousLabel = null;
        Label defaultLabel = null;

        loopLabel:
        for (final Label label : mLabels) {
            // The index into mLabels, captured for the click and delete handlers. It also equals
            // the id of the previous view, which RIGHT_OF uses below.
            final int position = viewId - 1;
            LinearLayout vTagContainer = new LinearLayout(getContext());
            vTagContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            View vTagInflate = mInflater.inflate(R.layout.item_label_view, vTagContainer);
            vTagInflate.setId(viewId);

            TextView vTagText = vTagInflate.findViewById(R.id.tv_label_item_contain);
            vTagText.setText(label.text);
            vTagText.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, texPaddingBottom);
            vTagText.setTextColor(label.textColor);

            // Only a positive resource id or text size overrides the layout's own value.
            if (label.backgroundRes > 0) {
                vTagText.setBackgroundResource(label.backgroundRes);
            }

            if (label.textSize > 0) {
                vTagText.setTextSize(label.textSize);
            }

            vTagInflate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onLabelClick(label, position);
                    }
                }
            });

            // The tag width is the text width measured with the TextView's paint plus the left and
            // right padding.
            float textWidth = 0.0F;
            if (label.text != null && !label.text.isEmpty()) {
                textWidth = vTagText.getPaint().measureText(label.text);
            }
            float tagWidth = textWidth + textPaddingLeft + textPaddingRight;
            TextView vTagDelete = vTagInflate.findViewById(R.id.tv_label_item_delete);
            if (label.deletable) {

                vTagDelete.setVisibility(View.VISIBLE);
                vTagDelete.setText(label.deleteText);
                vTagDelete.setPadding(0, textPaddingTop, textPaddingRight, texPaddingBottom);
                vTagDelete.setTextColor(label.deleteTextColor);
                vTagDelete.setTextSize(label.deleteTextSize);

                vTagDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // remove rebuilds all views from the list; the listener then gets the
                        // removed label and its former index.
                        remove(position);
                        if (mDeleteListener != null) {
                            mDeleteListener.onLabelDeleted(label, position);
                        }
                    }
                });

                // Adds the delete text width plus both text paddings, so a deletable tag wraps
                // sooner.
                tagWidth += vTagDelete.getPaint().measureText(label.deleteText) + textPaddingLeft + textPaddingRight;
            } else {
                vTagDelete.setVisibility(View.GONE);
            }

            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = lineMargin;


            // A tag starts a new row when the used width plus its width plus labelMargin exceeds
            // mWidth. For example, take mWidth 300, no view padding, labelMargin 10 and three tags
            // 120 wide. The first tag checks 0+120+10=130 and fits. The second checks
            // 120+120+10=250 and fits, leaving 250 used. The third checks 250+120+10=380 and
            // wraps.
            if (mWidth < paddingWidth + tagWidth + labelMargin) {

                rowId++;
                // At the row limit the loop ends, and no later label is drawn.
                if (rowId > mLimitRows) {
                    break loopLabel;
                }
                // A new row starts with just this tag's width, since its first view gets no left
                // margin.
                paddingWidth = getPaddingLeft() + getPaddingRight() + tagWidth;
                // Placed below the reference view of the row above, then becomes the first view
                // and the reference view of its own row.
                lp.addRule(RelativeLayout.BELOW, previousRowViewId);
                lastViewId = viewId;
                previousRowViewId = lastViewId;
            } else {

                paddingWidth += tagWidth;
                // Aligns its top with the first view of the row.
                lp.addRule(RelativeLayout.ALIGN_TOP, lastViewId);

                // Each view except a row's first sits right of the view added just before it,
                // whose id is position.
                if (viewId != lastViewId) {
                    lp.addRule(RelativeLayout.RIGHT_OF, position);
                    lp.leftMargin = labelMargin;
                    paddingWidth += lp.leftMargin;

                    // If this tag's text size is larger than the previous tag's, the next row goes
                    // below this tag instead.
                    defaultLabel = previousLabel;
                    if (defaultLabel != null) {
                        boolean b = defaultLabel.textSize < label.textSize;
                        previousRowViewId = b ? viewId : previousRowViewId;
                    }
                }
            }
            addView(vTagInflate, lp);
            viewId++;
            previousLabel = label;
        }
    }

    /**
     * 添加标签
     *
     * @param label 标签
     */
    public void add(Label label) {
        mLabels.add(label);
        drawTags();
    }

    /**
     * 批量添加
     *
     * @param labels 标签
     */
    public void addAll(List<Label> labels) {
        mLabels.addAll(labels);
        drawTags();
    }

    /**
     * 获取标签
     */
    public List<Label> getTags() {
        // Returns the live list; changing it directly does not redraw until add, addAll or remove
        // is called.
        return mLabels;
    }

    /**
     * 删除指定位置的标签
     */
    public void remove(int position) {
        mLabels.remove(position);
        drawTags();
    }

    /**
     * 移除全部的标签
     */
    public void clearAllLabels() {
        mLabels.clear();
        // Removes the views directly rather than through drawTags.
        removeAllViews();
    }

    public int getLineMargin() {
        return lineMargin;
    }

    /**
     * 设置行边距
     *
     * @param lineMarginDp 行边距,dp值
     */
    public void setLineMargin(float lineMarginDp) {
        // Like the other dp setters here, the value is used on the next drawTags call, not right
        // away.
        lineMargin = UnitConverter.dipToPx(getContext(), lineMarginDp);
    }

    public int getLabelMargin() {
        return labelMargin;
    }

    /**
     * 设置标签边距
     *
     * @param labelMarginDp 标签边距，dp值
     */
    public void setLabelMargin(float labelMarginDp) {
        labelMargin = UnitConverter.dipToPx(getContext(), labelMarginDp);
    }

    public int getTextPaddingLeft() {
        return textPaddingLeft;
    }

    /**
     * 设置左文本填充
     *
     * @param textPaddingLeftDp 标签文本左填充，dp值
     */
    public void setTextPaddingLeft(float textPaddingLeftDp) {
        textPaddingLeft = UnitConverter.dipToPx(getContext(), textPaddingLeftDp);
    }

    public int getTextPaddingRight() {
        return textPaddingRight;
    }

    /**
     * 设置右文本填充
     *
     * @param textPaddingRightDp 标签文本右填充，dp值
     */
    public void setTextPaddingRight(float textPaddingRightDp) {
        textPaddingRight = UnitConverter.dipToPx(getContext(), textPaddingRightDp);
    }

    public int getTextPaddingTop() {
        return textPaddingTop;
    }

    /**
     * 设置文本顶部填充
     *
     * @param textPaddingTopDp 标签文本顶部填充，dp值
     */
    public void setTextPaddingTop(float textPaddingTopDp) {
        textPaddingTop = UnitConverter.dipToPx(getContext(), textPaddingTopDp);
    }

    public int getTexPaddingBottom() {
        return texPaddingBottom;
    }

    /**
     * 设置文本底部填充
     */
    public void setTexPaddingBottom(float texPaddingBottomDp) {
        texPaddingBottom = UnitConverter.dipToPx(getContext(), texPaddingBottomDp);
    }

    public interface OnLabelClickListener{

        /**
         * 标签点击监听
         *
         * @param label 点击的标签
         * @param position 标签的位置
         */
        void onLabelClick(Label label,int position);
    }

    /**
     * 设置限制行数
     */
    public void setLimitRows(int limitRows) {
        // Read on each rebuild. 0 by default, which limits drawing to the first row.
        mLimitRows = limitRows;
    }

    public int getLimitRows() {
        return mLimitRows;
    }


    public interface OnLabelDeleteListener{

        /**
         * 标签删除监听
         *
         * @param label 需要删除的标签
         * @param position 指定标签的位置
         */
        void onLabelDeleted(Label label,int position);
    }

}

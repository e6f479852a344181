package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 底部弹出的选项列表对话框: optional title or message, one row per PopupDialogButton (inflated
 * from its layoutResId) and a close row. Every row dismisses the dialog before its listener runs.
 */
public class CommonPopupDialog extends Dialog {
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int WARN_TEXT_COLOR = 0xFFE53935;
    private static final int MESSAGE_COLOR = 0xFF999999;

    private final int mId;
    private final TextView mMessageView;
    /**
     * 选项容器, hidden while it has no items.
     */
    protected final LinearLayout mContentView;
    /** The dialog's root view. */
    protected View mRootView;
    /** The text of the close row, null when there is none. */
    protected TextView mCancelBtn;

    /**
     * @param cancelText text of the close row; null or empty shows none
     */
    public CommonPopupDialog(Context context, String title, List<PopupDialogButton> buttons, String cancelText) {
        this(0, context, 0, title, buttons,
                TextUtils.isEmpty(cancelText) ? null : new PopupDialogButton(cancelText, null));
    }

    public CommonPopupDialog(int layoutResId, Context context, String title, List<PopupDialogButton> buttons,
                             PopupDialogButton closeBtn) {
        this(layoutResId, context, 0, title, buttons, closeBtn);
    }

    /**
     * @param layoutResId root layout, 0 for a plain vertical list
     * @param id          returned by getId, so a caller can tell which dialog is showing
     */
    public CommonPopupDialog(int layoutResId, Context context, int id, String title, List<PopupDialogButton> buttons,
                             PopupDialogButton closeBtn) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mId = id;
        LinearLayout root = null;
        if (layoutResId == 0) {
            layoutResId = getLayoutResId();
        }
        if (layoutResId != 0) {
            View v = LayoutInflater.from(context).inflate(layoutResId, null, false);
            if (v instanceof LinearLayout) {
                root = (LinearLayout) v;
            }
        }
        if (root == null) {
            root = new LinearLayout(context);
        }
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        mMessageView = createRowText(context, MESSAGE_COLOR);
        mMessageView.setVisibility(View.GONE);
        root.addView(mMessageView);
        setMessage(title);

        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        root.addView(mContentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (buttons != null && !buttons.isEmpty()) {
            for (int i = 0; i < buttons.size(); i++) {
                if (i != 0) {
                    addDivider();
                }
                addItem(buttons.get(i));
            }
        } else {
            mContentView.setVisibility(View.GONE);
        }

        if (closeBtn != null) {
            View gap = new View(context);
            gap.setBackgroundColor(DIVIDER_COLOR);
            root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(6)));
            View close = createItemView(root, closeBtn);
            root.addView(close);
            // The row is its text, or a group that holds the text as its last child.
            mCancelBtn = close instanceof TextView ? (TextView) close
                    : (TextView) ((ViewGroup) close).getChildAt(((ViewGroup) close).getChildCount() - 1);
        }
        mRootView = root;
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        initView();
    }

    /** Root layout that a subclass gives when its constructor passes none; 0 for a plain list. */
    protected int getLayoutResId() {
        return 0;
    }

    /** Called once the rows are built, for a subclass to dress its views. */
    protected void initView() {
    }

    /** Called with the text of each row as it is made. */
    protected void initItem(TextView txv) {
    }

    public int getId() {
        return mId;
    }

    /**
     * Shows the text above the items; null or empty hides it.
     */
    public void setMessage(String message) {
        mMessageView.setText(message);
        mMessageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    protected void addItem(PopupDialogButton button) {
        mContentView.addView(createItemView(mContentView, button));
    }

    protected void addDivider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(DIVIDER_COLOR);
        mContentView.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    private View createItemView(ViewGroup parent, final PopupDialogButton button) {
        View item = LayoutInflater.from(getContext()).inflate(button.layoutResId, parent, false);
        int color = (button.type == PopupDialogButton.TYPE_WARN || button.type == PopupDialogButton.TYPE_DANGER)
                ? WARN_TEXT_COLOR : TEXT_COLOR;
        TextView text;
        if (item instanceof TextView) {
            text = (TextView) item;
        } else {
            text = createRowText(getContext(), color);
            if (item instanceof ViewGroup) {
                ((ViewGroup) item).addView(text);
            } else {
                item = text;
            }
        }
        text.setText(button.mText);
        initItem(text);
        item.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (button.listener != null) {
                    button.listener.onClick();
                }
            }
        });
        return item;
    }

    private TextView createRowText(Context context, int color) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(color);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setMinHeight(dp(50));
        text.setPadding(dp(16), dp(8), dp(16), dp(8));
        return text;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}

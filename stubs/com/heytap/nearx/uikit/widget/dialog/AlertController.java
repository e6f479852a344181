// Stand-in for the NearX UI kit's AlertController (com.heytap.nearx.uikit, not served): it holds a
// dialog's title, message, icon, custom view, list and three buttons and lays them out in code
// (under the layout a subclass selects, if any) when the dialog is created. AlertParams collects
// the Builder's calls and applies them to a controller.
package com.heytap.nearx.uikit.widget.dialog;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.List;

public class AlertController {

    public final Context mContext;
    public final AppCompatDialog mDialog;
    public final Window mWindow;
    protected final int mDeleteDialogOption;
    /** Layout put above the dialog's own views; 0 for none. Subclasses choose it. */
    public int mAlertDialogLayout;

    public Button mButtonPositive;
    public Button mButtonNegative;
    public Button mButtonNeutral;

    private CharSequence mTitle;
    private CharSequence mMessage;
    private View mCustomTitleView;
    private View mView;
    private int mViewLayoutResId;
    private Drawable mIcon;
    private final CharSequence[] mButtonText = new CharSequence[3];
    private final DialogInterface.OnClickListener[] mButtonListener = new DialogInterface.OnClickListener[3];
    private ListView mListView;
    private TextView mTitleView;
    private TextView mMessageView;

    public AlertController(Context context, AppCompatDialog di, Window window) {
        this(context, di, window, 0);
    }

    public AlertController(Context context, AppCompatDialog di, Window window, int deleteDialogOption) {
        mContext = context;
        mDialog = di;
        mWindow = window;
        mDeleteDialogOption = deleteDialogOption;
    }

    public int selectContentView() {
        return mAlertDialogLayout;
    }

    /** Builds the dialog's views and puts them in the window. */
    public void installContent() {
        LinearLayout panel = new LinearLayout(mContext);
        panel.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);
        panel.setPadding(pad, pad, pad, dp(8));
        // This layout is only inflated and placed above the views built in code. AppCompat's
        // AlertController instead sets the selected layout as the whole content view and fills its
        // parts.
        int layout = selectContentView();
        if (layout != 0) {
            panel.addView(LayoutInflater.from(mContext).inflate(layout, panel, false));
        }
        if (mCustomTitleView != null) {
            panel.addView(mCustomTitleView);
        } else {
            mTitleView = new TextView(mContext);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            panel.addView(mTitleView);
            setTitle(mTitle);
            setIcon(mIcon);
        }
        mMessageView = new TextView(mContext);
        mMessageView.setPadding(0, dp(8), 0, dp(8));
        panel.addView(mMessageView);
        setMessage(mMessage);
        if (mView == null && mViewLayoutResId != 0) {
            mView = LayoutInflater.from(mContext).inflate(mViewLayoutResId, panel, false);
        }
        if (mView != null) {
            panel.addView(mView);
        }
        if (mListView != null) {
            panel.addView(mListView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        LinearLayout bar = new LinearLayout(mContext) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                // buttons whose words do not fit side by side go one under another
                setOrientation(HORIZONTAL);
                super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
                setOrientation(getMeasuredWidth() > MeasureSpec.getSize(widthSpec) ? VERTICAL : HORIZONTAL);
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        bar.setGravity(Gravity.END);
        mButtonNeutral = addButton(bar, DialogInterface.BUTTON_NEUTRAL, 2);
        mButtonNegative = addButton(bar, DialogInterface.BUTTON_NEGATIVE, 1);
        mButtonPositive = addButton(bar, DialogInterface.BUTTON_POSITIVE, 0);
        panel.addView(bar);
        mDialog.setContentView(panel);
    }

    private Button addButton(LinearLayout bar, final int which, final int index) {
        Button button = new Button(mContext);
        button.setText(mButtonText[index]);
        button.setVisibility(mButtonText[index] == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> {
            if (mButtonListener[index] != null) {
                mButtonListener[index].onClick(mDialog, which);
            }
            mDialog.dismiss();
        });
        bar.addView(button);
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
            mTitleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void setCustomTitle(View customTitleView) {
        mCustomTitleView = customTitleView;
    }

    public void setMessage(CharSequence message) {
        mMessage = message;
        if (mMessageView != null) {
            mMessageView.setText(message);
            mMessageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        }
    }

    public void setView(View view) {
        mView = view;
        mViewLayoutResId = 0;
    }

    public void setView(int layoutResId) {
        mView = null;
        mViewLayoutResId = layoutResId;
    }

    public void setIcon(int resId) {
        setIcon(resId == 0 ? null : mContext.getDrawable(resId));
    }

    public void setIcon(Drawable icon) {
        mIcon = icon;
        if (mTitleView != null) {
            mTitleView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        int index = whichButton == DialogInterface.BUTTON_NEGATIVE ? 1
                : whichButton == DialogInterface.BUTTON_NEUTRAL ? 2 : 0;
        mButtonText[index] = text;
        mButtonListener[index] = listener;
        Button button = getButton(whichButton);
        if (button != null) {
            button.setText(text);
            button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
    }

    public Button getButton(int whichButton) {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                return mButtonPositive;
            case DialogInterface.BUTTON_NEGATIVE:
                return mButtonNegative;
            case DialogInterface.BUTTON_NEUTRAL:
                return mButtonNeutral;
            default:
                return null;
        }
    }

    public ListView getListView() {
        return mListView;
    }

    void setListView(ListView listView) {
        mListView = listView;
    }

    /** What a Builder collects, applied to the controller of the dialog it creates. */
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public View mCustomTitleView;
        public CharSequence mMessage;
        public int mIconId;
        public Drawable mIcon;
        public int mIconAttrId;
        public View mView;
        public int mViewLayoutResId;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public CharSequence mNeutralButtonText;
        public DialogInterface.OnClickListener mNeutralButtonListener;
        public boolean mCancelable = true;
        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnDismissListener mOnDismissListener;
        public DialogInterface.OnKeyListener mOnKeyListener;
        public CharSequence[] mItems;
        public int[] mTextColor;
        public ListAdapter mAdapter;
        public Cursor mCursor;
        public String mLabelColumn;
        public String mIsCheckedColumn;
        public DialogInterface.OnClickListener mOnClickListener;
        public boolean[] mCheckedItems;
        public boolean mIsMultiChoice;
        public boolean mIsSingleChoice;
        public int mCheckedItem = -1;
        public DialogInterface.OnMultiChoiceClickListener mOnCheckboxClickListener;
        public AdapterView.OnItemSelectedListener mOnItemSelectedListener;
        public boolean mRecycleOnMeasure = true;
        public int mWindowGravity;
        public Integer mBackgroundColor;

        public AlertParams(Context context) {
            mContext = context;
        }

        public void apply(AlertController dialog) {
            if (mCustomTitleView != null) {
                dialog.setCustomTitle(mCustomTitleView);
            } else if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            if (mIcon != null) {
                dialog.setIcon(mIcon);
            }
            if (mIconId != 0) {
                dialog.setIcon(mIconId);
            }
            if (mIconAttrId != 0) {
                TypedValue out = new TypedValue();
                if (mContext.getTheme().resolveAttribute(mIconAttrId, out, true) && out.resourceId != 0) {
                    dialog.setIcon(out.resourceId);
                }
            }
            if (mMessage != null) {
                dialog.setMessage(mMessage);
            }
            if (mPositiveButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener);
            }
            if (mNegativeButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText, mNegativeButtonListener);
            }
            if (mNeutralButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, mNeutralButtonText, mNeutralButtonListener);
            }
            if (mItems != null || mCursor != null || mAdapter != null) {
                dialog.setListView(createListView(dialog));
            }
            if (mView != null) {
                dialog.setView(mView);
            } else if (mViewLayoutResId != 0) {
                dialog.setView(mViewLayoutResId);
            }
            Window window = dialog.mWindow;
            if (window != null) {
                if (mWindowGravity != 0) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.gravity = mWindowGravity;
                    window.setAttributes(params);
                }
                if (mBackgroundColor != null) {
                    window.setBackgroundDrawable(new ColorDrawable(mBackgroundColor));
                }
            }
        }

        private ListView createListView(final AlertController dialog) {
            final ListView listView = new ListView(mContext);
            int layout = mIsMultiChoice ? android.R.layout.simple_list_item_multiple_choice
                    : mIsSingleChoice ? android.R.layout.simple_list_item_single_choice
                    : android.R.layout.simple_list_item_1;
            ListAdapter adapter = mAdapter;
            if (adapter == null && mCursor != null) {
                adapter = new SimpleCursorAdapter(mContext, layout, mCursor,
                        new String[]{mLabelColumn}, new int[]{android.R.id.text1}, 0);
            } else if (adapter == null) {
                adapter = new ArrayAdapter<CharSequence>(mContext, layout, android.R.id.text1, mItems) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        if (mTextColor != null && position < mTextColor.length && view instanceof TextView) {
                            ((TextView) view).setTextColor(mTextColor[position]);
                        }
                        return view;
                    }
                };
            }
            listView.setAdapter(adapter);
            if (mIsMultiChoice) {
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                for (int i = 0; i < checkedPositions().size(); i++) {
                    listView.setItemChecked(checkedPositions().get(i), true);
                }
            } else if (mIsSingleChoice) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                if (mCheckedItem >= 0) {
                    listView.setItemChecked(mCheckedItem, true);
                    listView.setSelection(mCheckedItem);
                }
            } else if (mCheckedItem >= 0) {
                listView.setSelection(mCheckedItem);
            }
            listView.setOnItemClickListener((parent, view, position, id) -> {
                if (mIsMultiChoice) {
                    if (mCheckedItems != null && position < mCheckedItems.length) {
                        mCheckedItems[position] = listView.isItemChecked(position);
                    }
                    if (mOnCheckboxClickListener != null) {
                        mOnCheckboxClickListener.onClick(dialog.mDialog, position, listView.isItemChecked(position));
                    }
                    return;
                }
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(dialog.mDialog, position);
                }
                if (!mIsSingleChoice) {
                    dialog.mDialog.dismiss();
                }
            });
            if (mOnItemSelectedListener != null) {
                listView.setOnItemSelectedListener(mOnItemSelectedListener);
            }
            return listView;
        }

        private List<Integer> checkedPositions() {
            List<Integer> positions = new ArrayList<>();
            if (mCheckedItems != null) {
                for (int i = 0; i < mCheckedItems.length; i++) {
                    if (mCheckedItems[i]) {
                        positions.add(i);
                    }
                }
            } else if (mCursor != null && mIsCheckedColumn != null && mCursor.moveToFirst()) {
                int column = mCursor.getColumnIndexOrThrow(mIsCheckedColumn);
                do {
                    if (mCursor.getInt(column) == 1) {
                        positions.add(mCursor.getPosition());
                    }
                } while (mCursor.moveToNext());
            }
            return positions;
        }
    }
}

/*
 * Alert dialog controller for dialogs with an optional header image, loading its layout from the
 * ImageDialogTheme attribute. AppendParams copies a header flag and an image resource into the
 * controller; setupTitleImg then reads both to show either the header image with its close button
 * or a header-less close button. It also restyles the negative, neutral and positive buttons.
 */
package com.brivozo.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.heytap.nearx.theme1.com.color.support.dialog.app.Theme1AlertController;
import com.heytap.nearx.theme1.com.color.support.widget.NearAutoImageView;
import com.brivozo.R;

public class NearImageAlertController extends Theme1AlertController {


    private View mClose;

    private FrameLayout mTitleContainer;

    private ImageView mNoHeaderClose;

    private RelativeLayout mContainer;

    private NearAutoImageView mTitleImg;

    private boolean mHasHeader;

    private int mImgTitleResource;

    public NearImageAlertController(Context context, AppCompatDialog dialog, Window window) {
        super(context, dialog, window);
        // A missing layout attribute yields 0 here, not a fallback layout.
        final TypedArray a = context.obtainStyledAttributes(
                null, R.styleable.AlertDialog, R.attr.ImageDialogTheme, 0);
        mAlertDialogLayout = a.getResourceId(R.styleable.AlertDialog_android_layout, 0);
        a.recycle();
    }

    /**
     * All five views must exist in the layout, since the lookups and casts are not checked.
     * Without applied params, mHasHeader is false and the header-less branch runs.
     */
    @Override
    public void setupTitleImg() {
        mContainer = (RelativeLayout) mWindow.findViewById(R.id.image_template);
        mTitleImg = (NearAutoImageView) mWindow.findViewById(R.id.top_img);
        mClose = mWindow.findViewById(R.id.iv_close);
        mNoHeaderClose = (ImageView) mWindow.findViewById(R.id.no_heard_close);
        mTitleContainer = (FrameLayout) mWindow.findViewById(R.id.fl_container_title);
        if (mHasHeader) {
            mContainer.setVisibility(View.VISIBLE);
            mTitleImg.setVisibility(View.VISIBLE);
            mClose.setVisibility(View.VISIBLE);
            mNoHeaderClose.setVisibility(View.GONE);

            mTitleImg.setImageResource(mImgTitleResource);
            mClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        } else {
            mContainer.setVisibility(View.GONE);
            mTitleImg.setVisibility(View.GONE);
            mClose.setVisibility(View.GONE);
            mNoHeaderClose.setVisibility(View.VISIBLE);

            // The header-less title container gets a top margin of dimension M5; the cast requires
            // its parent to be a LinearLayout.
            int padding = mContext.getResources().getDimensionPixelSize(R.dimen.M5);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleContainer.getLayoutParams();
            params.setMargins(0, padding, 0, 0);
            mTitleContainer.setLayoutParams(params);

            // Either close button dismisses the dialog directly.
            mNoHeaderClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }

    }

    @Override
    public void chargeButtons() {
        // Negative and neutral share one background; the positive button keeps its own.
        mButtonNegative.setBackgroundResource(R.drawable.dialog_img_cancel);
        mButtonNeutral.setBackgroundResource(R.drawable.dialog_img_cancel);
    }

    @Override
    public void chargeButtonTextColor() {
        // 0xFFFFFFFF is opaque white.
        mButtonPositive.setTextColor(0xFFFFFFFF);
    }


    private void setImgResource(int resource) {
        mImgTitleResource = resource;
    }


    private void setHasHeader(boolean hasHeader) {
        mHasHeader = hasHeader;
    }

    /**
     * Public holder for the header settings; apply() writes them through the private setters and
     * must run before setupTitleImg reads them.
     */
    public static class AppendParams{
        public int mTitleResource;
        public boolean mHasHeader;

        public void apply(NearImageAlertController controller){
            controller.setImgResource(mTitleResource);
            controller.setHasHeader(mHasHeader);
        }
    }

}

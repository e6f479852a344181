/*
 * Shows a one-off long toast near the bottom of the screen. It is built from a left title, an
 * optional image and a right title, with a fresh layout and Toast inflated on every call.
 */
package com.yy.mobile.ui.widget;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.widget.toast.Toast;
import com.garvato.baseapi.R;
import com.garvato.core.CoreManagerBase;

public class CustomToastUtils {
    public static void toast(String leftTitle, Drawable image, String rightTitle) {
        // The call does nothing only when both titles are empty and there is no image.
        if (TextUtils.isEmpty(leftTitle) && TextUtils.isEmpty(rightTitle) && image == null)
            return;
        View toastView = LayoutInflater.from(CoreManagerBase.getContext())
                .inflate(R.layout.common_custom_toast_layout, null);
        TextView tvLeft = (TextView) toastView.findViewById(R.id.left_title);
        ImageView ivImage = (ImageView) toastView.findViewById(R.id.image);
        TextView tvRight = (TextView) toastView.findViewById(R.id.right_title);
        if (!TextUtils.isEmpty(leftTitle)) {
            tvLeft.setText(leftTitle);
        } else {
            // Empty titles are set to empty text so the view always matches the arguments.
            tvLeft.setText("");
        }
        if (!TextUtils.isEmpty(rightTitle)) {
            tvRight.setText(rightTitle);
        } else {
            tvRight.setText("");
        }
        if (image != null) {
            ivImage.setImageDrawable(image);
        } else {
            // A null image hides the view with GONE, so it takes no space in the layout.
            ivImage.setVisibility(View.GONE);
        }
        Toast mToast = new Toast(CoreManagerBase.getContext());
        // The y offset is 100 dp converted to pixels.
        mToast.setGravity(Gravity.BOTTOM, 0, DisplayUtils2.dip2px(CoreManagerBase.getContext(), 100.0f));
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setView(toastView);
        mToast.show();
    }

}

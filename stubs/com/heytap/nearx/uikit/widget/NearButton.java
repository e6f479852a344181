// Stand-in for the NearX UI kit's NearButton (com.heytap.nearx.uikit, not served): a plain
// platform button under the kit's name, for the layouts and code that use it.
package com.heytap.nearx.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class NearButton extends Button {

    public NearButton(Context context) {
        super(context);
    }

    public NearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NearButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

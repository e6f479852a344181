// Stand-in for the NearX UI kit's SpinnerDialog (com.heytap.nearx.uikit, not served): an
// AlertDialog that keeps a progress value and maximum until a subclass's bar is showing.
package com.heytap.nearx.uikit.widget.dialog;

import android.content.Context;
import android.os.Bundle;

public class SpinnerDialog extends AlertDialog {

    protected int mProgressVal;
    protected int mMax = 100;
    protected boolean mHasStarted;

    public SpinnerDialog(Context context) {
        this(context, 0);
    }

    public SpinnerDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHasStarted = true;
        setMax(mMax);
        setProgress(mProgressVal);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHasStarted = false;
    }

    public int getProgress() {
        return mProgressVal;
    }

    public void setProgress(int value) {
        mProgressVal = value;
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        mMax = max;
    }
}

// Stand-in for SmartRefreshLayout 1.x's InternalClassics (com.scwang.smartrefresh, not served): the
// base of the classic text headers and footers, which keep their finished state on screen for a
// while before the layout closes.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public abstract class InternalClassics extends InternalAbstract {
    protected int mFinishDuration = 500;
    protected int mAccentColor;

    public InternalClassics(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InternalClassics setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    /** The accent (text) colour, from a colour resource; the subclass's own views keep theirs. */
    public InternalClassics setAccentColorId(int colorId) {
        mAccentColor = getContext().getResources().getColor(colorId);
        return this;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return mFinishDuration;
    }
}

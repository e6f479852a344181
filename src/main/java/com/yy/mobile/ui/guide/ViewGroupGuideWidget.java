/*
 * Guide widget that shows its tip by adding the factory's view as a child of the anchor, which
 * must be a ViewGroup, and removes it again on dismiss. Both dismissOthers and release do nothing
 * here.
 */
package com.yy.mobile.ui.guide;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yy.mobile.util.log.MLog;

public class ViewGroupGuideWidget extends BaseGuideWidget {

    public ViewGroupGuideWidget(String key) {
        super(key);
    }

    @Override
    public void dismissOthers() {

    }

    @Override
    public void attachView() {

        if (null != anchorView && anchorView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) anchorView;
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // Any earlier tip is removed first, so repeated show calls leave a single child
            // instead of a stack.
            if (null != guideView) {
                parent.removeView(guideView);
            }
            // viewFactory must be set before show, because it is not null-checked.
            guideView = viewFactory.createView(layoutInflater);
            if (null == guideView) {
                MLog.error(KEY, "添加的tip为空");
                // A null view only logs and returns; show still calls onShow and marks the widget
                // as showing.
                return;
            }

            parent.addView(guideView);
        } else {
            MLog.error(KEY, "依附的view不能为空,且必须是viewgroup");
        }

    }

    @Override
    public void detachView() {
        if (null != anchorView && anchorView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) anchorView;
            // Removes the current tip from the anchor; a view that is not a child is simply left
            // alone.
            parent.removeView(guideView);
        } else {
            MLog.error(KEY, "依附的view不能为空,且必须是viewgroup");
        }

    }

    @Override
    public void release() {

    }
}

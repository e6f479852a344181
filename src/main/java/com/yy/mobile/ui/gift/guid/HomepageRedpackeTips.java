/*
 * Shows a red-packet notice with a caller-supplied message in the bottom-right corner, but only
 * while the gift icon is visible. onCreatePrepare asks the GiftUI core whether the icon is
 * visible. If it is hidden, the controller starts hidden and pendingRestore is set; otherwise a
 * hide is queued for 5000 ms later. A later restoreState() call shows a held-back tip once and
 * hides it after 3000 ms.
 */
package com.yy.mobile.ui.gift.guid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;

public class HomepageRedpackeTips extends AbstractViewController {

    TextView noticeView;
    // set when the tip was held back because the gift icon was hidden,
    // restoreState() shows it later.
    boolean pendingRestore;

    String msg;

    /**
     * The message is applied to noticeView once, in onCreateView, so it has to be known before the
     * view is created.
     */
    public HomepageRedpackeTips(String msg) {
        this.msg = msg;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.homepage_redpaket_tips, null);

        noticeView = (TextView) mRootView.findViewById(R.id.notice_msg);
        noticeView.setText(msg);
        return mRootView;
    }

    @Override
    protected void onViewCreated(View rootView, @Nullable Bundle bundle) {
        onOrientationChanged(isLandScape());

        noticeView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreatePrepare(Bundle bundle) {
        super.onCreatePrepare(bundle);
        // Both flags are written on every prepare, so a prepare that finds the icon visible clears
        // any restore still pending.
        if (!CoreManager.getCore(GiftUI.class).isGiftIconVisible()) {
            MLog.info("HomepageRedpackeTips", "->onGetStatusOfHitIcon gift icon is hide!");
            isInitHidden = true;
            pendingRestore = true;
            return;
        } else {
            pendingRestore = false;
            isInitHidden = false;
        }

        // This hide is only reached when the icon is visible; a held-back tip gets its hide from
        // restoreState instead.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        },5000);
    }

    @Override
    protected void onOrientationChanged(final boolean isLandScape) {
        if (mRootView == null || mRootView.getParent() == null) {
            return;
        }
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    // Placement is the same in both orientations: the bottom-right corner with a
                    // 47dp bottom margin and no right margin, and isLandScape is not read.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.bottomMargin = DisplayUtils2.dip2px(getActivity(), 47);
                    mRootView.setLayoutParams(params);
                }
            }
        });
    }
    public void restoreState() {
        // pendingRestore is cleared before showing, so repeated calls show the tip at most once
        // for each held-back prepare.
        if (pendingRestore) {
            pendingRestore = false;
            super.show();

            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            },3000);
        }
    }

    public void setOnclickListener(View.OnClickListener onclickListener) {
        // A call made before onCreateView has no root view to attach to, so the listener is
        // dropped.
        if (mRootView != null) {
            mRootView.setOnClickListener(onclickListener);
        }
    }
}

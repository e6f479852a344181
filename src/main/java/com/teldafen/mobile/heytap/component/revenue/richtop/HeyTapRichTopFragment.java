/*
 * Ranking-list page with a notice button and its own layout. createView inflates the layout and
 * looks up the notice icon. onViewCreated copies the channel ids from the arguments and wires the
 * notice and back buttons. createRichTopComponent builds the list component with those ids.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldafen.mobile.heytap.R;
import com.teldafen.mobile.heytap.dialog.OPCommonDialog;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.richtop.ui.RichTopFragment;
import com.garvato.core.CoreManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * des: oppo 富豪榜页面，带说明按钮和自定义布局。
 */
public class HeyTapRichTopFragment extends RichTopFragment {
    private long topCid;
    private long subCid;

    /** 通知 */
    public ImageView ivNotice;
    /**
     * Built on the first showNoticeDialog call and reused on later taps.
     */
    private DialogFragment mRichTopDialog;

    public static HeyTapRichTopFragment newInstance(long topCid, long subCid) {
        final HeyTapRichTopFragment f = new HeyTapRichTopFragment();
        final Bundle bdl = new Bundle();
        bdl.putLong("topCid", topCid);
        bdl.putLong("subCid", subCid);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            topCid = getArguments().getLong("topCid", 0);
            subCid = getArguments().getLong("subCid", 0);
        }
        // ivNotice is set in createView and used here without a null check, so createView must
        // already have run. In a game template the notice is hidden and the tab indicator height
        // is left unchanged.
        if(CoreManager.getChannelLinkCore() != null && CoreManager.getChannelLinkCore().isGameTeplate()){
            ivNotice.setVisibility(View.GONE);
        }else{
            ivNotice.setVisibility(View.VISIBLE);
            ivNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showNoticeDialog();
                }
            });
            mTab.setIndicatorHeight(0);
        }
        mBackNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When hosted in a HeyTapRichTopActivity, the back button finishes that activity;
                // in any other host the fragment hides itself.
                if ((getActivity() != null) &&(getActivity()  instanceof  HeyTapRichTopActivity )) {
                    getActivity().finish();
                } else {
                    hide();
                }
            }
        });

    }

    private void showNoticeDialog() {
        // getContext must be non-null on this first call, because the three strings are read from
        // it.
        if (mRichTopDialog == null) {
            mRichTopDialog = OPCommonDialog.Companion.newInstance(
                    getContext().getString(R.string.channel_contribution_list_guide_title),
                    getContext().getString(R.string.op_richtop_tip_content),
                    getContext().getString(R.string.op_richtop_tip_iknow),
                    "",
                    new Function0<Unit>() {
                        // All three callbacks do nothing; returning null satisfies the Unit return
                        // type.
                        @Override
                        public Unit invoke() {
                            return null;
                        }
                    },
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            return null;
                        }
                    },
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            return null;
                        }
                    }, true, Gravity.CENTER);
        }

        // The isAdded check stops repeat taps from showing the dialog again. No show is
        // attempted while the activity is finishing or when there is no fragment manager.
        if (!mRichTopDialog.isAdded() && getActivity() != null && !getActivity().isFinishing() && getFragmentManager() != null) {
            // showNow commits the transaction synchronously, so isAdded is already true when the
            // next tap reaches the check above.
            mRichTopDialog.showNow(getFragmentManager(), "OPCommonDialog");
        }
    }

    /**
     * 这里是hook RichTopFragement用的。
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching to parent; the parent only supplies layout params.
        final View v = inflater.inflate(R.layout.op_fragment_richtop, parent, false);
        ivNotice = (ImageView) v.findViewById(R.id.iv_notice);
        return v;
    }

    @Override
    protected BaseLinkFragment createRichTopComponent(boolean showTitle) {
        // The ids are the fields as they stand at call time, which are 0 before onViewCreated has
        // read the arguments.
        return HeyTapRichTopComponent.newInstance(showTitle, topCid, subCid);
    }
}

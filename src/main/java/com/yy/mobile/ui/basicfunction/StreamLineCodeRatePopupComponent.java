/*
 * Dialog fragment listing every stream line with its qualities in a RecyclerView through
 * StreamLineAdapter, with the current line and quality marked. Tapping an item may show a loading
 * overlay, asks VideoQualityManager to switch, updates the adapter's selection and dismisses. The
 * fragment registers as a quality and line-broken listener in onCreate and unregisters in
 * onDestroy, and every callback reloads the adapter's data. In landscape the window is a
 * right-hand panel 340dp wide; in portrait it is a bottom panel 230dp tall.
 */
package com.yy.mobile.ui.basicfunction;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.VideoQualityManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.streamline.LineBrokenListener;
import com.yy.mobile.sdkwrapper.flowmanagement.api.streamline.StreamLineManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.VideoQualityListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.meidabasicvideoview.uicore.MediaVideoViewHost;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreManager;

import java.util.List;
import java.util.Map;

/**
 * 线路码率切换界面
 */
public class StreamLineCodeRatePopupComponent extends BasePopupComponent implements LineBrokenListener, VideoQualityListener {
    private static final String TAG = "StreamLineCodeRatePopup";

    private RecyclerView mRecycleView;
    private StreamLineAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, before onCreateView builds the adapter, so initData must tolerate a
        // null adapter.
        VideoQualityManager.getInstance().addVideoQualityChangeListener(this);
        StreamLineManager.getInstance().addLineBrokenListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoQualityManager.getInstance().removeVideoQualityChangeListener(this);
        StreamLineManager.getInstance().removeLineBrokenListener(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        View mContentView = inflater.inflate( R.layout.layout_streamline_dialog, container, false);
        mRecycleView = mContentView.findViewById(R.id.lines_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        // The adapter is filled before setAdapter, so the first load needs no change notification.
        initAdapter();
        mRecycleView.setAdapter(mAdapter);
        return mContentView;
    }

    @Override
    public void onResume() {
        // Sized on every resume, so a rotation picks up the size for the new orientation.
        setWindowSize();
        super.onResume();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Exceptions from show, such as one thrown after state is saved, are logged and swallowed.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            MLog.error(TAG, e.getMessage());
        } finally {
            // Both listeners are unregistered whether or not show succeeded. The show transaction
            // is committed rather than run in place, so onCreate's registration normally happens
            // after this.
            VideoQualityManager.getInstance().removeVideoQualityChangeListener(this);
            StreamLineManager.getInstance().removeLineBrokenListener(this);
        }
    }

    /**
     * Landscape uses 340dp converted to pixels for width and MATCH_PARENT for height. Portrait
     * uses 230dp converted to pixels for height and MATCH_PARENT for width. Only the values passed
     * to setLayout are applied to the window.
     */
    private void setWindowSize() {
        int orientation = getResources().getConfiguration().orientation;
        boolean  isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

        int effectiveWidth;
        int effectiveHeight;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getDialog().getWindow().getAttributes());

        Dialog dialog = getDialog();

        if (isLandscape) {
            effectiveWidth = (int) DisplayUtils2.convertDpToPixel(340, getContext());

            params.width = (int) DisplayUtils2.convertDpToPixel(340, getContext());
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            effectiveHeight = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            effectiveHeight = (int) DisplayUtils2.convertDpToPixel(230, getContext());

            params.height = (int) DisplayUtils2.convertDpToPixel(230, getContext());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            effectiveWidth = WindowManager.LayoutParams.MATCH_PARENT;
        }

        dialog.getWindow().setLayout(effectiveWidth, effectiveHeight);
    }

    private void initAdapter() {
        mAdapter = new StreamLineAdapter();
        // No notify here, because the adapter is not yet attached to the RecyclerView.
        initData(false);
        mAdapter.setOnItemClickListener(new StreamLineAdapter.OnItemClickListener() {
            @Override
            public void onClick(int line, AudienceVideoQuality videoQuality) {
                MLog.info(TAG, "onclick switch line and quality:%s, %s", line, videoQuality);
                // The loading overlay is shown before the switch request is sent.
                showMediaVideoLoading();
                VideoQualityManager.getInstance().switchVideoQuality(videoQuality, line);

                // The selection is updated locally at once instead of waiting for a manager
                // callback.
                mAdapter.setCurrentStream(line, videoQuality);
                mAdapter.notifyDataSetChanged();
                // Allowing state loss lets a click that lands after state is saved dismiss the
                // dialog without throwing.
                dismissAllowingStateLoss();
            }

        });

    }

    private void showMediaVideoLoading() {
        boolean videoStop = CoreManager.getCore(MediaVideoViewHost.class).getVideoStopFlag();
        // The overlay is shown only when video is not stopped and a channel is joined.
        if (!videoStop && CoreManager.getChannelLinkCore().getChannelState() != ChannelState.No_Channel)
        {
            MLog.info(TAG, "showMediaVideoLoading");
            CoreManager.getCore(MediaVideoViewHost.class).showLineChangeVideoLoading(true);
        }
    }

    /**
     * Reloads the full line-to-qualities map and the current line and quality from the manager.
     * The shouldNotify flag decides whether the list redraws; it is false only on the first load.
     */
    private void initData(boolean shouldNotify) {
        // Callbacks registered in onCreate can arrive before onCreateView has created the adapter.
        if (mAdapter == null) {
            return;
        }
        Map<Integer, List<AudienceVideoQuality>> linesQualities = VideoQualityManager.getInstance().getFullQualityVideoLines();
        MLog.info(TAG, "Adapter full linesQualities:%s", linesQualities);
        mAdapter.setData(linesQualities);

        int currentLine = VideoQualityManager.getInstance().getCurrentVideoLine();
        AudienceVideoQuality currentQuality = VideoQualityManager.getInstance().getSelectedVideoQuality();
        MLog.info(TAG, "current line and quality: %s, %s", currentLine, currentQuality);
        mAdapter.setCurrentStream(currentLine, currentQuality);
        if (shouldNotify) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog cancels on an outside touch, has no title, draws fullscreen and does not dim
        // what is behind it. In landscape it sits on the right with a right-slide animation; in
        // portrait it sits at the bottom.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        int orientation = getResources().getConfiguration().orientation;
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.basic_func_global_bg);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        if (isLandscape) {
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimationRightSlide);
            dialog.getWindow().setGravity(Gravity.RIGHT);
        } else {
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }

        return dialog;
    }

    /**
     * Each update callback ignores its arguments and reloads the whole map from the manager, then
     * redraws the list.
     */
    @Override
    public void onUpdateAvaliableVideoQualities(List<AudienceVideoQuality> videoQualities) {
        initData(true);
    }

    @Override
    public void onUpdateStreamLineInfo(Map<Integer, List<AudienceVideoQuality>> curLineQuality) {
        initData(true);
    }

    @Override
    public void onUpdateCurStreamLine(Integer curLine, AudienceVideoQuality curVideoQuality) {
        initData(true);
    }

    /**
     * A broken line also triggers a full reload, so the list reflects the manager's current lines
     * and selection.
     */
    @Override
    public void onCurrentLineBroken(int line) {
        initData(true);
    }
}

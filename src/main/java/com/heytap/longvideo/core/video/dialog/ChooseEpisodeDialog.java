/*
 * Shows a full-screen, right-aligned dialog where the user picks an episode from a grid of numbers
 * or from a vertical list of thumbnails. The caller sets the metadata, the episode data and the
 * click listener before the view is created. onCreateView reads the metadata's episode style to
 * choose the layout and the layout manager, then attaches the shared adapter. A tap on an item
 * passes its position to the listener, closes the dialog and reports a change event.
 */
package com.heytap.longvideo.core.video.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.utils.CollectionUtils;
import com.heytap.longvideo.common.utils.DisplayUtils2;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.entity.DetailEpisodeBean;
import com.heytap.longvideo.core.ui.detail.SpaceItemDecoration;
import com.heytap.longvideo.core.ui.detail.e.ListItemType;

import java.util.ArrayList;
import java.util.List;

public class ChooseEpisodeDialog extends BaseDialogFragment {

    /**
     * This list backs the adapter; setEpisodeData appends to this same instance rather than
     * replacing it, so the adapter sees the added items.
     */
    private List<DetailEpisodeBean.EpisodesBean> episodeList = new ArrayList<>();
    /**
     * Created together with the fragment from episodeList, so both exist before onCreateView runs.
     */
    private ChooseEpisodeAdapter adapter = new ChooseEpisodeAdapter(episodeList);
    /**
     * Must be set before the first item tap, because the click handler calls it directly.
     */
    public EpisodeClickListener episodeClickListener;
    private DetailEpisodeBean.MetadataBean metadata;

    /**
     * Returning true consumes the touch, so it does not reach the views under the dismiss area.
     */
    private void setCanceledOnTouchOutside(View view) {
        view.findViewById(R.id.fl_touch_dismiss_content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_FullScreen);
        // FLAG_NOT_FOCUSABLE stops the dialog window from taking input focus, so key input stays
        // with the window behind it.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setCancelable(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Metadata must be set before the view is created, because it is read here directly.
        String episodeStyle = metadata.getEpisodeStyle();
        View view = null;
        // The style string is turned into a type ordinal and compared with NUMBER and THUMBNAIL;
        // any other style leaves view null, and the method then returns null.
        if (ListItemType.getType(episodeStyle) == ListItemType.NUMBER.ordinal()){
            // 正片
            view = inflater.inflate(R.layout.app_video_choose_episode_dialog, container, false);
            RecyclerView episodeRecyclerView = view.findViewById(R.id.episode_positive);
            // Four columns; the 8 dp gap is converted to pixels before it is passed to the
            // decoration.
            GridLayoutManager chooseLayoutManager = new GridLayoutManager(getActivity(), 4);
            episodeRecyclerView.setLayoutManager(chooseLayoutManager);
            episodeRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils2.dip2px(getActivity(), 8F),3, 4));
            episodeRecyclerView.setAdapter(adapter);
        }else if (ListItemType.getType(episodeStyle) == ListItemType.THUMBNAIL.ordinal()){
            // 综艺
            view = inflater.inflate(R.layout.app_video_variety_show_dialog, container, false);
            RecyclerView rvVariety = view.findViewById(R.id.variety_show_recy);
            // A single vertical list; the 16 dp gap is converted to pixels for its decoration.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvVariety.setLayoutManager(layoutManager);
            rvVariety.addItemDecoration(new SpaceItemDecoration(DisplayUtils2.dip2px(getActivity(), 16F),2));
            rvVariety.setAdapter(adapter);
        }
        // Only an inflated layout contains the dismiss area, so the touch handler is attached only
        // when a style matched.
        if (view!=null){
            setCanceledOnTouchOutside(view);
        }
        // Passes the same metadata to the adapter, whose numbered cells need its valid-episode
        // count.
        adapter.setMetadata(metadata);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The position is the adapter position of the tapped item, which is its index in
                // episodeList.
                episodeClickListener.setEpisodePosition(position);
                ChooseEpisodeDialog.this.dismiss();
                // Reported after dismiss, with the literal "3" passed as is.
                DataReportUtils.getInstance(getContext()).playEpisodeChangeEvent("3");
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // Window attributes are applied in onResume, once the dialog window exists: full width,
        // full height and right gravity.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.RIGHT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    public void setEpisodeClickListener(EpisodeClickListener listener) {
        episodeClickListener = listener;
    }

    public void setEpisodeData(@NonNull List<DetailEpisodeBean.EpisodesBean> episodeList) {
        // Only appends and never clears, so calling it twice adds the same episodes twice, in
        // order; an empty input leaves the list as it is.
        if (this.episodeList != null && !CollectionUtils.isEmpty(episodeList)) {
            this.episodeList.addAll(episodeList);
        }
    }

    public void setMetadata(DetailEpisodeBean.MetadataBean metadata) {
        this.metadata = metadata;
    }

    public interface EpisodeClickListener {
        /**
         * Receives the adapter position of the tapped episode.
         */
        void setEpisodePosition(int position);
    }
}

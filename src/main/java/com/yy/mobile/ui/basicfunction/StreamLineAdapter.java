/*
 * Shows each video line as one RecyclerView row holding up to four quality buttons. The line and
 * quality chosen through setCurrentStream are highlighted, and clicks on any other choice are
 * reported to an OnItemClickListener. setData sorts each line's quality list in descending order
 * and the line keys in ascending order. onBindViewHolder then maps an adapter position to a key
 * through lineKeys and reads that key's list from streamMap.
 */
package com.yy.mobile.ui.basicfunction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/***
 * Adapter for {@link RecyclerView}.
 */
public class StreamLineAdapter extends RecyclerView.Adapter<StreamLineAdapter.ViewHolder> {

    private static final String TAG = "StreamLineAdapter";

    /**
     * Holds the very map given to setData. Its lists are sorted in place, so the caller's lists
     * change order too.
     */
    private Map<Integer, List<AudienceVideoQuality>> streamMap;
    private Integer[] lineKeys;
    private OnItemClickListener itemClickListener;

    private int currentLine;
    private AudienceVideoQuality currentStream;

    public void setData(Map<Integer, List<AudienceVideoQuality>> map) {
        this.streamMap = map;
        sort(streamMap);
        this.lineKeys = streamMap.keySet().toArray(new Integer[0]);
        Arrays.sort(lineKeys);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Only stores the selection. Rows already on screen change their highlight only when they are
     * bound again.
     */
    public void setCurrentStream(int line, AudienceVideoQuality stream) {
        this.currentLine = line;
        this.currentStream = stream;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_streamline_info,
                parent, false);
        return new ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Integer lineKey = lineKeys[position];
        holder.lineNumView.setText("线路" + lineKey);
        // Views are recycled, so every button is first reset to blank, hidden and unselected.
        // Without this, a row with fewer qualities than the row previously shown in that view
        // would keep its extra buttons.
        reset(holder);
        final List<AudienceVideoQuality> qualitiesList = streamMap.get(lineKey);
        MLog.debug(TAG, "onBindViewHolder, position:%d, qualitiesList:%s", position, qualitiesList);
        // Each quality takes the button with the same index, so a line can hold at most four
        // qualities.
        for (int j = 0; j < qualitiesList.size(); j++) {
            final AudienceVideoQuality quality = qualitiesList.get(j);
            holder.qualityButtons[j].setVisibility(View.VISIBLE);
            holder.qualityButtons[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click on the pair that is already selected does nothing. The quality is
                    // compared by reference, and the listener's first argument is the line key,
                    // not the adapter position.
                    if (itemClickListener != null && (currentLine != lineKey || currentStream != quality)) {
                        itemClickListener.onClick(lineKey, quality);
                    }
                }
            });
            holder.qualityButtons[j].setText(quality.getName());
            MLog.debug(TAG, "qidx:%d, quality:%s", j, quality);
            if (lineKey == currentLine && currentStream == quality) {
                holder.qualityButtons[j].setBackgroundResource(R.drawable.stream_quality_item_bg_selected);
            } else {
                holder.qualityButtons[j].setBackgroundResource(R.drawable.stream_quality_item_bg_normal);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Until setData has been called, the list has no rows.
        if (streamMap == null) {
            return 0;
        }
        return lineKeys.length;
    }

    private void reset(ViewHolder vh) {
        for (TextView btn : vh.qualityButtons) {
            btn.setBackgroundResource(R.drawable.stream_quality_item_bg_normal);
            btn.setText("----");
            // INVISIBLE rather than GONE keeps unused button slots taking up their space in the
            // row.
            btn.setVisibility(View.INVISIBLE);
        }
    }

    private static void sort(Map<Integer, List<AudienceVideoQuality>> map) {
        for (Integer lineNum : map.keySet()) {
            List<AudienceVideoQuality> qualities = map.get(lineNum);
            Collections.sort(qualities, Collections.reverseOrder());
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, AudienceVideoQuality quality);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView[] qualityButtons = new TextView[4];
        TextView lineNumView;

        public ViewHolder(View v) {
            super(v);
            lineNumView = (TextView) v.findViewById(R.id.line_num);
            qualityButtons[0] = (TextView) v.findViewById(R.id.btn0);
            qualityButtons[1] = (TextView) v.findViewById(R.id.btn1);
            qualityButtons[2] = (TextView) v.findViewById(R.id.btn2);
            qualityButtons[3] = (TextView) v.findViewById(R.id.btn3);
        }
    }
}

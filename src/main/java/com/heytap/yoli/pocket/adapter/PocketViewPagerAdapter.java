/*
 * Binds a list of title strings to ViewPager2 pages. Each page inflates item_pocket_boy, passes
 * the string at its position to the holder's title view, takes a background color cycled from a
 * fixed four-entry array, and stores its position as a tag on the container. The page count
 * follows the list size, so the list passed in is the only source of pages.
 */
package com.heytap.yoli.pocket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.yoli.R;

import java.util.List;

public class PocketViewPagerAdapter extends RecyclerView.Adapter<PocketViewPagerAdapter.ViewHolder> {

    /**
     * Titles in page order, read on every bind and count, so changes to this list show only after
     * the adapter is notified.
     */
    private List<String> mData;
    private LayoutInflater mInflater;

    /**
     * Framework color resource IDs rather than color values, which is why they go through
     * setBackgroundResource; page 5 uses index 5 % 4 = 1, holo_blue_dark.
     */
    private int[] backgroundColors = new int[]{
            android.R.color.black,
            android.R.color.holo_blue_dark,
            android.R.color.holo_green_dark,
            android.R.color.holo_red_dark
    };
    private ViewPager2 viewPager;

    public PocketViewPagerAdapter(Context context, List<String> data, ViewPager2 viewPage) {
        mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.viewPager = viewPage;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is passed
        // so the layout params resolve against it.
        ViewGroup viewGroup = (ViewGroup) mInflater.inflate(R.layout.item_pocket_boy, parent, false);
        return new ViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String title = mData.get(position);
        holder.titleView.setText(title);
        // Position is wrapped to the length of the color array.
        holder.relativeLayout.setBackgroundResource(backgroundColors[position % backgroundColors.length]);

        // Boxed position stored on the container, so code holding only the view can read back
        // which page it belongs to.
        holder.relativeLayout.setTag(Integer.valueOf(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RelativeLayout relativeLayout;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder so each rebind reuses it instead of searching the view
            // tree.
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.container);
        }
    }

}

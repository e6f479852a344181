/*
 * RecyclerView adapter that keeps its own copy of the file list, builds each cell in code instead
 * of from a layout, and binds every position through the loader taken from Album.getAlbumConfig.
 */
package com.duowan.qa.ybug.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.duowan.qa.ybug.ui.album.Album;
import com.duowan.qa.ybug.ui.album.AlbumFile;
import com.duowan.qa.ybug.ui.album.impl.AlbumItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked images; each cell is a square thumbnail loaded with the album's loader, and
 * a tap reports the cell's position.
 */
public class Adapter extends RecyclerView.Adapter<Adapter.ImageHolder> {
    private final Context context;
    private final AlbumItemClickListener itemClickListener;
    /**
     * This is the adapter's own copy, so later changes to the caller's list do not appear until
     * notifyDataSetChanged(files) runs again.
     */
    private final List<AlbumFile> albumFiles = new ArrayList<>();

    public Adapter(Context context, AlbumItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Shows this list in place of the old one; null empties the grid.
     */
    public void notifyDataSetChanged(List<AlbumFile> files) {
        albumFiles.clear();
        if (files != null) albumFiles.addAll(files);
        // Refreshes the whole list, so no item animations play.
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new SquareImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The width fills the column; the WRAP_CONTENT height gives way to SquareImageView's own
        // measuring.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        // The loader runs on every bind, so a recycled view gets the new file's image.
        Album.getAlbumConfig().getAlbumLoader().load(holder.imageView, albumFiles.get(position));
        // A new listener is set on each bind, replacing the one the recycled view had before.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the view was bound, so it
                // stays correct after items move; during a removal it is NO_POSITION and the
                // callback is skipped.
                int pos = holder.getAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumFiles.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ImageHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    /**
     * As tall as it is wide, so the grid cells stay square.
     */
    static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height spec makes the height follow the width; with an
            // exact width of 300px, the cell is 300 by 300.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}

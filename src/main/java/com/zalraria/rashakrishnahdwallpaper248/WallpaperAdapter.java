/*
 * Shows a list of WallpaperItem in the grid, using the header layout for header items and the
 * image layout for the rest. Image cells load their URL with Glide. On a tap they pass the URL and
 * the cell's adapter position to the listener. That position counts header cells, so it is a grid
 * position, not an index among images only.
 */
package com.zalraria.rashakrishnahdwallpaper248;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import data.WallpaperItem;
import res.R;

import java.util.List;

/**
 * Cells of the wallpaper grid: an image per wallpaper, a full-width placeholder per header item.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives taps on image cells only; header cells never get a click listener.
     */
    public interface OnWallpaperClickListener {
        void onWallpaperClick(String imageUrl, int position);
    }

    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_HEADER = 1;

    private final Context context;
    private final List<WallpaperItem> wallpapers;
    private final OnWallpaperClickListener listener;

    public WallpaperAdapter(Context context, List<WallpaperItem> wallpapers, OnWallpaperClickListener listener) {
        this.context = context;
        this.wallpapers = wallpapers;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return wallpapers.get(position).isHeader() ? TYPE_HEADER : TYPE_IMAGE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_header : R.layout.item_wallpaper;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WallpaperItem item = wallpapers.get(position);
        if (item.isHeader()) {
            // Header and image cells sit in separate view-type pools, so a header view never
            // carries a listener left over from an image cell.
            return;
        }
        Glide.with(context).load(item.getImageUrl()).into((ImageView) holder.itemView);
        // The position is read when the tap happens rather than captured at bind time, so it stays
        // correct after items move. RecyclerView reports NO_POSITION (-1) if the holder is no
        // longer bound.
        holder.itemView.setOnClickListener(view ->
                listener.onWallpaperClick(item.getImageUrl(), holder.getBindingAdapterPosition()));
    }
}

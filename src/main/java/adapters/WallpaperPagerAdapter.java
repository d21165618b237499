/*
 * Maps pager slots onto the wallpaper list and inserts ad pages when showAds is set. isAd decides
 * each slot's type. getItem turns a slot into a list index by subtracting the ad slots before it,
 * and getItemCount adds one slot for every seven wallpapers. Wallpaper pages load their URL
 * through Glide, while ad pages are inflated but never bound.
 */
package adapters;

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
 * Pages of the wallpaper pager. With ads on, every 8th slot (7, 15, 23 ...) is an ad page and the
 * wallpapers fill the other slots in order.
 */
public class WallpaperPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ADS_INTERVAL = 8;
    private static final int TYPE_WALLPAPER = 0;
    private static final int TYPE_AD = 1;

    private final Context context;
    private final List<WallpaperItem> wallpapers;
    private final boolean showAds;

    public WallpaperPagerAdapter(Context context, List<WallpaperItem> wallpapers, boolean showAds) {
        this.context = context;
        this.wallpapers = wallpapers;
        this.showAds = showAds;
    }

    private boolean isAd(int position) {
        return showAds && (position + 1) % ADS_INTERVAL == 0;
    }

    /**
     * A header item for an ad slot, else the wallpaper shown in that slot.
     */
    public WallpaperItem getItem(int position) {
        if (isAd(position)) {
            return new WallpaperItem(true);
        }
        // The number of ad slots up to and including this one is (position + 1) / 8. For example,
        // slot 12 gives 12 - 13 / 8 = 11, and slot 6 gives 6 - 0 = 6.
        return wallpapers.get(showAds ? position - (position + 1) / ADS_INTERVAL : position);
    }

    @Override
    public int getItemCount() {
        // Every run of seven wallpapers earns one ad slot, so 12 wallpapers give 12 + 12 / 7 = 13
        // slots. With exactly 7 wallpapers, the last slot (slot 7) is an ad.
        return showAds ? wallpapers.size() + wallpapers.size() / (ADS_INTERVAL - 1) : wallpapers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? TYPE_AD : TYPE_WALLPAPER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_AD ? R.layout.item_pager_ad : R.layout.item_pager_wallpaper;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isAd(position)) {
            // The cast requires the root view of item_pager_wallpaper to be an ImageView.
            Glide.with(context).load(getItem(position).getImageUrl()).into((ImageView) holder.itemView);
        }
    }
}

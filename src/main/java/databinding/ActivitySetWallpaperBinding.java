/*
 * Inflates activity_set_wallpaper without a parent and looks up the pager, the overlay and the
 * four buttons once. Callers reach them as final fields and pass getRoot to setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import res.R;

/**
 * View binding of layout activity_set_wallpaper.
 */
public final class ActivitySetWallpaperBinding {
    private final FrameLayout rootView;
    public final ViewPager2 viewPager;
    public final LinearLayout overlayView;
    public final Button fabButton;
    public final Button setWallpaperFab;
    public final Button shareFab;
    public final Button downloadFab;

    private ActivitySetWallpaperBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // Each lookup yields null if the layout lacks that id, and the field then stays null.
        this.viewPager = rootView.findViewById(R.id.viewPager);
        this.overlayView = rootView.findViewById(R.id.overlayView);
        this.fabButton = rootView.findViewById(R.id.fabButton);
        this.setWallpaperFab = rootView.findViewById(R.id.setWallpaperFab);
        this.shareFab = rootView.findViewById(R.id.shareFab);
        this.downloadFab = rootView.findViewById(R.id.downloadFab);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySetWallpaperBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root element to be a FrameLayout; otherwise inflate ends
        // in a ClassCastException.
        return new ActivitySetWallpaperBinding((FrameLayout) inflater.inflate(R.layout.activity_set_wallpaper, null, false));
    }
}

/*
 * Drives the browsing path under Robolectric: the start list opens a category grid, the grid loads
 * the feed in the background, and a tapped cell opens the pager. Each test starts FeedServer first
 * and clears the wallpapers.url property afterwards. Loads are awaited through Feed.waitFor, which
 * idles the main looper between checks.
 */
package com.zalraria.rashakrishnahdwallpaper248;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import data.WallpaperItem;
import res.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void serveFeed() throws Exception {
        Feed.serve();
    }

    @After
    public void clearFeedUrl() {
        // Clearing the property keeps an unreachable URL set by one test from reaching the next.
        System.clearProperty("wallpapers.url");
    }

    private static WallMainActivity openGrid(String category) {
        Intent intent = new Intent().putExtra("category", category);
        return Robolectric.buildActivity(WallMainActivity.class, intent).setup().get();
    }

    @Test
    public void startScreenOpensTappedCategory() {
        WallStartActivity start = Robolectric.buildActivity(WallStartActivity.class).setup().get();
        ListView list = start.findViewById(R.id.categoryList);
        assertEquals(3, list.getAdapter().getCount());

        // Row 1 is the second name in the categories array.
        list.performItemClick(null, 1, 1);

        Intent opened = shadowOf(start).getNextStartedActivity();
        assertEquals(WallMainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Krishna", opened.getStringExtra("category"));
    }

    @Test
    public void gridShowsFeedWithFullWidthHeaderAfterFifteenImages() throws Exception {
        WallMainActivity grid = openGrid("Radha Krishna");
        RecyclerView recyclerView = grid.findViewById(R.id.recyclerView);
        // The adapter is set only after the feed has loaded, so it is null until then.
        Feed.waitFor(() -> recyclerView.getAdapter() != null);

        // Fifteen images fill indexes 0 to 14, the header takes 15, and the last two images take
        // 16 and 17.
        assertEquals(18, recyclerView.getAdapter().getItemCount()); // 17 images + 1 header
        assertTrue(grid.wallpapers.get(15).isHeader());
        GridLayoutManager layout = (GridLayoutManager) recyclerView.getLayoutManager();
        assertEquals(3, layout.getSpanCount());
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(14));
        // Image cells take one of three spans and the header takes all three, so the header fills
        // a whole row.
        assertEquals(3, layout.getSpanSizeLookup().getSpanSize(15));
        assertEquals("Radha Krishna", ((TextView) grid.findViewById(R.id.categoryTitle)).getText().toString());
        assertEquals(grid.getColor(R.color.grey), grid.getWindow().getStatusBarColor());

        Feed.waitFor(() -> recyclerView.getChildCount() > 0
                && ((ImageView) recyclerView.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void gridToastsParsingAndNetworkErrors() throws Exception {
        // A category name that is absent from the feed makes parsing fail.
        openGrid("No Such Category");
        Feed.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Parsing error: "));

        // Points the fetch at an address it cannot reach, so loading fails with a network error.
        System.setProperty("wallpapers.url", "http://127.0.0.1:1/wallpapers.json");
        openGrid("Krishna");
        // A toast is already present from the first grid, so the text is never null here.
        Feed.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Network error: "));
    }

    @Test
    public void tappingCellAfterHeaderOpensThatWallpaper() throws Exception {
        WallMainActivity grid = openGrid("Radha Krishna");
        RecyclerView recyclerView = grid.findViewById(R.id.recyclerView);
        Feed.waitFor(() -> recyclerView.getAdapter() != null);
        // Position 16 is off screen until scrolled to, and its holder exists only after layout.
        recyclerView.scrollToPosition(16);
        Feed.waitFor(() -> recyclerView.findViewHolderForAdapterPosition(16) != null);

        recyclerView.findViewHolderForAdapterPosition(16).itemView.performClick();

        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(SetWallpaperActivity.class.getName(), opened.getComponent().getClassName());
        // Grid position 16 minus the one header before it gives index 15 in the header-free list.
        assertEquals(15, opened.getIntExtra("position", -1));
        List<WallpaperItem> sent = new Gson().fromJson(opened.getStringExtra("wallpapers"),
                new TypeToken<List<WallpaperItem>>() {}.getType());
        // The sent list drops the header, leaving 18 - 1 = 17 items.
        assertEquals(17, sent.size());
        for (WallpaperItem item : sent) {
            assertFalse(item.isHeader());
        }
        String tappedUrl = grid.wallpapers.get(16).getImageUrl();
        assertEquals(tappedUrl, sent.get(15).getImageUrl());

        SetWallpaperActivity pager = Robolectric.buildActivity(SetWallpaperActivity.class, opened).setup().get();
        // The pager puts ad slots 7 and 15 before index 15, so it opens at 15 + 2 = 17.
        assertEquals(17, ((ViewPager2) pager.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(tappedUrl, pager.wallpaperUrl);
    }
}

/*
 * Starts SetWallpaperActivity the way the grid does, with a start index and the wallpaper list as
 * Gson JSON, and with image URLs fetched from FeedServer. The tests cover the pager with its ad
 * slots and overlay, a missing list, and the button menu gated by an ad load. They also cover
 * setting the home wallpaper, the lock wallpaper or both, sharing to three apps, and downloading.
 * Background work is awaited with Feed.waitFor, and animations and delayed posts are run with
 * animate.
 */
package com.zalraria.rashakrishnahdwallpaper248;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import adapters.WallpaperPagerAdapter;
import com.google.gson.Gson;
import data.WallpaperItem;
import res.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaperActivityTest {
    private static final String[] COLOURS = {"red", "green", "blue", "yellow"};
    private final List<WallpaperItem> wallpapers = new ArrayList<>();

    @Before
    public void serveImages() throws Exception {
        Feed.serve();
        for (int i = 0; i < 12; i++) {
            // Four colours repeat, so the query suffix keeps each of the twelve URLs distinct.
            wallpapers.add(new WallpaperItem("http://127.0.0.1:18089/" + COLOURS[i % 4] + ".png?" + i));
        }
    }

    /**
     * These are the same extras the grid sends; "position" is an index into the header-free list.
     */
    private SetWallpaperActivity open(int position) {
        Intent intent = new Intent().putExtra("position", position)
                .putExtra("wallpapers", new Gson().toJson(wallpapers));
        return Robolectric.buildActivity(SetWallpaperActivity.class, intent).setup().get();
    }

    private static void animate() {
        // Advances the main looper's clock by 400 ms so animations and delayed posts complete.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling runs whatever the click posted before the test checks the result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pagerPutsAdEveryEighthSlotAndFollowsPage() {
        SetWallpaperActivity activity = open(10);
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        View overlay = activity.findViewById(R.id.overlayView);
        WallpaperPagerAdapter adapter = (WallpaperPagerAdapter) pager.getAdapter();
        // 12 wallpapers plus 12 / 7 = 1 ad slot.
        assertEquals(13, adapter.getItemCount());
        assertTrue(adapter.getItem(7).isHeader());
        assertEquals(wallpapers.get(6).getImageUrl(), adapter.getItem(6).getImageUrl());
        // Slot 12 maps to 12 - 13 / 8 = 11, the last wallpaper.
        assertEquals(wallpapers.get(11).getImageUrl(), adapter.getItem(12).getImageUrl());
        // Start index 10 lies after ad slot 7, so the pager opens at slot 11.
        assertEquals(11, pager.getCurrentItem());
        assertEquals(wallpapers.get(10).getImageUrl(), activity.wallpaperUrl);

        // Paging onto the ad slot hides the overlay and keeps the last wallpaper's URL.
        pager.setCurrentItem(7, false);
        animate();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(wallpapers.get(10).getImageUrl(), activity.wallpaperUrl);

        pager.setCurrentItem(8, false);
        animate();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Slot 8 maps to 8 - 9 / 8 = 7.
        assertEquals(wallpapers.get(7).getImageUrl(), activity.wallpaperUrl);
    }

    @Test
    public void missingListToastsAndFinishes() {
        // No extras at all, so the list is missing.
        SetWallpaperActivity activity = Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();
        assertEquals("Wallpaper list is missing!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fabLoadsAdThenTogglesMenu() {
        SetWallpaperActivity activity = open(0);
        View share = activity.findViewById(R.id.shareFab);
        // The menu buttons start hidden at alpha 0.
        assertEquals(0f, share.getAlpha(), 0f);

        activity.findViewById(R.id.fabButton).performClick();
        // The first tap shows a loading dialog while the ad loads.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertFalse(activity.fabExpanded); // the ad's answer comes after the tap returns

        // After 400 ms, the ad's answer dismisses the loading dialog and the menu opens.
        animate();
        assertFalse(loading.isShowing());
        assertTrue(activity.fabExpanded);
        assertEquals(1f, share.getAlpha(), 0f);

        activity.findViewById(R.id.fabButton).performClick();
        animate();
        assertFalse(activity.fabExpanded);
        assertEquals(0f, share.getAlpha(), 0f);
    }

    private static void setVia(SetWallpaperActivity activity, int card) throws Exception {
        // Clears earlier wallpapers and toasts so each call sees only its own result; a leftover
        // success toast would otherwise satisfy the wait at once.
        ShadowWallpaperManager.reset();
        ShadowToast.reset();
        activity.findViewById(R.id.setWallpaperFab).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        click(options, card);
        assertFalse(options.isShowing());
        Feed.waitFor(() -> "Set Successfully".equals(ShadowToast.getTextOfLatestToast())); // once it is set
    }

    /**
     * Reads the bitmap the shadow WallpaperManager holds for FLAG_SYSTEM or FLAG_LOCK.
     */
    private static Bitmap wallpaper(int which) {
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(which);
    }

    @Test
    public void optionCardsSetHomeLockOrBoth() throws Exception {
        SetWallpaperActivity activity = open(1);

        setVia(activity, R.id.homeCard);
        Feed.waitFor(() -> wallpaper(WallpaperManager.FLAG_SYSTEM) != null);
        // The home bitmap is 1080 pixels wide.
        assertEquals(1080, wallpaper(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertNull(wallpaper(WallpaperManager.FLAG_LOCK));

        setVia(activity, R.id.lockCard);
        Feed.waitFor(() -> wallpaper(WallpaperManager.FLAG_LOCK) != null);
        // The reset cleared the home wallpaper, so setting the lock screen alone leaves the home
        // bitmap null.
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM));

        setVia(activity, R.id.bothCard);
        Feed.waitFor(() -> wallpaper(WallpaperManager.FLAG_SYSTEM) != null && wallpaper(WallpaperManager.FLAG_LOCK) != null);

        activity.findViewById(R.id.setWallpaperFab).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        click(options, R.id.optionDialogClose);
        // The close button dismisses the options dialog.
        assertFalse(options.isShowing());
    }

    private Dialog openShareDialog(SetWallpaperActivity activity) throws Exception {
        activity.findViewById(R.id.shareFab).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The share cards get click listeners only once the image has been saved.
        Feed.waitFor(() -> share.findViewById(R.id.whatsAppShareCard).hasOnClickListeners());
        return share;
    }

    @Test
    public void shareDialogSavesImageAndSendsItToEachApp() throws Exception {
        SetWallpaperActivity activity = open(2);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        int[] cards = {R.id.whatsAppShareCard, R.id.instaShareCard, R.id.fbShareCard};
        String[] packages = {"com.whatsapp", "com.instagram.android", "com.facebook.katana"};
        for (int i = 0; i < cards.length; i++) {
            Dialog share = openShareDialog(activity);
            // The latest insert is the image saved for this dialog.
            ShadowContentResolver.InsertStatement saved =
                    resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1);
            assertEquals("image/png", saved.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
            assertEquals("Pictures/Wallpapers", saved.getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));

            click(share, cards[i]);
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(packages[i], sent.getPackage());
            // WhatsApp gets the image as EXTRA_STREAM, and the other two apps get it as the intent
            // data.
            Uri image = i == 0 ? sent.getParcelableExtra(Intent.EXTRA_STREAM) : sent.getData();
            // The sent URI begins with the inserted row's URI.
            assertTrue(image.toString().startsWith(saved.getUri().toString()));
            assertFalse(share.isShowing());
        }

        // Starting an activity that nothing matches now fails, which sends the Instagram tap to
        // its not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(openShareDialog(activity), R.id.instaShareCard);
        assertEquals("Instagram not installed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadSavesWebpAndOffersItInChooser() throws Exception {
        SetWallpaperActivity activity = open(3);
        activity.findViewById(R.id.downloadFab).performClick();
        // Saving runs in the background, and the chooser starts when it is done.
        Feed.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared through the app's FileProvider, and the receiving app is granted
        // read access.
        assertEquals("com.zalraria.radhakrishnahdwallpaper248.fileprovider", uri.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The URI's last segment names the file inside the cache's images folder.
        File saved = new File(new File(activity.getCacheDir(), "images"), uri.getLastPathSegment());
        assertTrue(saved.getName().endsWith(".webp"));
        assertTrue(saved.length() > 0);
    }
}

/*
 * Shows a swipeable pager of wallpapers received as JSON in the launching intent. It offers three
 * actions on the current one: setting it as home, lock or both wallpaper; saving it to shared
 * storage and passing it to one of three apps; or sharing a cached copy through the system
 * chooser. onCreate parses the list, maps the chosen index to a pager position that counts ad
 * pages, and keeps wallpaperUrl in step with the selected page; every action later reads that
 * field. The floating button's menu opens only from the callbacks of the M1.a_2 load. Each action
 * loads the bitmap again with Glide, and custom targets finish the work when it arrives.
 */
package com.zalraria.rashakrishnahdwallpaper248;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.target.CustomTarget;

import adapters.WallpaperPagerAdapter;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import data.WallpaperItem;
import databinding.ActivitySetWallpaperBinding;
import res.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.List;

import z1.g_2;
import z1.l_2;

/**
 * Extends BaseActivity, so the no-internet dialog and connectivity receiver set up there are also
 * active on this screen.
 */
public class SetWallpaperActivity extends BaseActivity {
    /**
     * Wallpaper URL To Share & Download
     */
    String wallpaperUrl;
    /**
     * Index into the ad-free wallpaper list, read from the "position" extra and defaulting to 0;
     * onCreate converts it to a pager position that includes ad pages.
     */
    int startPosition;
    ImageView optionsCloseView,shareCloseView;
    /**
     * Ad-free list parsed from the "wallpapers" extra; the pager adapter is built from it with a
     * true flag, and pager positions are mapped back to it with toWallpaperIndex.
     */
    List<WallpaperItem> wallpapers;
    /**
     * Recreated each time its dialog opens, so each field refers only to the latest instance;
     * dismissDialogs null-checks them because neither exists until first opened.
     */
    Dialog optionsDialog, shareDialog;
    private ActivitySetWallpaperBinding binding;
    /**
     * Set from the object passed to the success callback in loadInterstitialAd, and set back to
     * null when loading fails or when the registered z1.k_2 callback's b runs.
     */
    private M1.a_2 interstitialAd;
    private Dialog loadingDialog;
    /**
     * Looked up again from the current options or share dialog each time one is built, so
     * listeners set on them belong to that dialog instance only.
     */
    CardView homeCard,lockCard,bothCard,whatsAppCard,instagramCard,facebookCard;

    /**
     * Whether the menu items are showing; expandFabMenu and collapseFabMenu each flip it rather
     * than set it, so they must alternate for it to match the screen.
     */
    boolean fabExpanded = false;
    /**
     * Pixels the menu items move down when collapsed; expanding returns them to 0.
     */
    float menuTranslation =  100f;

    /**
     * Shared by every menu animation; overshoot carries a value slightly past its target before it
     * settles.
     */
    OvershootInterpolator overshootInterpolator = new OvershootInterpolator();

    /**
     * Rotates the main button 45 degrees and slides all three items to translationY 0 at full
     * opacity over 300 ms; it is reached only from the load callbacks in loadInterstitialAd, never
     * directly from a click.
     */
    private void expandFabMenu() {
        fabExpanded = !fabExpanded;

        // Animate FAB rotation
        binding.fabButton.animate()
                .setInterpolator(overshootInterpolator)
                .rotation(45f)
                .setDuration(300)
                .start();

        // Animate menu item translations
        binding.setWallpaperFab.animate().translationY(0f).alpha(1f).setInterpolator(overshootInterpolator).setDuration(300).start();
        binding.shareFab.animate().translationY(0f).alpha(1f).setInterpolator(overshootInterpolator).setDuration(300).start();
        binding.downloadFab.animate().translationY(0f).alpha(1f).setInterpolator(overshootInterpolator).setDuration(300).start();
    }

    /**
     * Reverses expandFabMenu: the button returns to 0 degrees and the items drop by
     * menuTranslation while fading to transparent.
     */
    private void collapseFabMenu() {
        fabExpanded = !fabExpanded;

        // Animate FAB rotation
        binding.fabButton.animate()
                .setInterpolator(overshootInterpolator)
                .rotation(0f)
                .setDuration(300)
                .start();

        // Animate menu item translations
        binding.setWallpaperFab.animate().translationY(menuTranslation).alpha(0f).setInterpolator(overshootInterpolator).setDuration(300).start();
        binding.shareFab.animate().translationY(menuTranslation).alpha(0f).setInterpolator(overshootInterpolator).setDuration(300).start();
        binding.downloadFab.animate().translationY(menuTranslation).alpha(0f).setInterpolator(overshootInterpolator).setDuration(300).start();
    }

    /**
     * Only alpha is set, so at start the items are invisible but still at their layout position;
     * the first expand animates translation from there to 0.
     */
    private void hideFabMenuItems() {
        binding.setWallpaperFab.setAlpha(0f);
        binding.shareFab.setAlpha(0f);
        binding.downloadFab.setAlpha(0f);
    }

    private void bindClickListeners() {
        binding.fabButton.setOnClickListener(this::onFabClicked);
        binding.setWallpaperFab.setOnClickListener(this::onSetOptionsClicked);
        binding.shareFab.setOnClickListener(this::onShareClicked);
        binding.downloadFab.setOnClickListener(this::onDownloadClicked);
    }

    /**
     * Collapsing happens at once, but opening goes through loadInterstitialAd, which shows a
     * loading dialog and expands the menu only from its callbacks.
     */
    private void onFabClicked(View view) {
        if (fabExpanded) {
            collapseFabMenu();
        } else {
            loadInterstitialAd();

        }
    }

    private void onSetOptionsClicked(View view) {
        showOptionsDialog();
    }

    private void onShareClicked(View view) {
        showShareDialog();
    }

    /**
     * ShareBitmapTarget writes the loaded bitmap to the cache and opens the chooser; the check
     * keeps a load from starting once the activity is going away.
     */
    private void onDownloadClicked(View view) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // The application context means this request is not tied to the activity's lifecycle, so
        // it can still complete after the screen has closed.
        Glide
                .with(getApplicationContext())
                .asBitmap()
                .load(wallpaperUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new ShareBitmapTarget(this));

    }

    /**
     * Calls setWallpaper once per flag, which starts two separate loads of the same URL rather
     * than one load with both flags combined.
     */
    private void onBothClicked(View view) {
        setWallpaper(WallpaperManager.FLAG_SYSTEM);
        setWallpaper(WallpaperManager.FLAG_LOCK);
    }

    private void onHomeClicked(View view) {
        setWallpaper(WallpaperManager.FLAG_SYSTEM);
    }

    private void onLockClicked(View view) {
        setWallpaper(WallpaperManager.FLAG_LOCK);
    }

    private void onShareDialogClose(View view) {
        shareDialog.dismiss();
    }

    private void onOptionsDialogClose(View view) {
        optionsDialog.dismiss();
    }
    /**
     * Fades in from transparent over 300 ms only when the overlay is not already visible, so
     * moving between wallpaper pages does not restart the fade.
     */
    private void showOverlay() {
        if (binding.overlayView.getVisibility() != View.VISIBLE) {
            binding.overlayView.setAlpha(0f); // Start transparent
            binding.overlayView.setVisibility(View.VISIBLE);
            binding.overlayView.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .start();
        }
    }

    private void hideOverlayView() {
        binding.overlayView.setVisibility(View.GONE);
    }

    /**
     * Fades to transparent and only then sets GONE from the end action, so the overlay keeps its
     * layout space until the fade has finished.
     */
    private void animateHideOverlay() {
        if (binding.overlayView.getVisibility() == View.VISIBLE) {
            binding.overlayView.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .withEndAction(this::hideOverlayView)
                    .start();
        }
    }
    /**
     * Hides the overlay on header (ad) pages and shows it on wallpaper pages.
     */
    private void refreshOverlay(WallpaperItem item) {
        if (item.isHeader()) {
            animateHideOverlay();
        } else {
            showOverlay();
        }
    }

    /**
     * Maps a pager position back to an index in the ad-free list, assuming one ad page at every
     * adsInterval-th position. With interval 8, position 11 gives (11+1)/8 = 1 ad before it, so
     * index 10; position 7 gives 8/8 = 1, so index 6.
     */
    private int toWallpaperIndex(int fullPosition,int adsInterval) {
        int adCount = (fullPosition + 1) / adsInterval;
        return fullPosition - adCount;
    }

    /**
     * Scales and fades pages by distance from the centre: offset 0 gives scale 1 and alpha 1, and
     * offset ±1 gives scale 0.85 and alpha 0.5, shifted 40 px toward the centre. For offset 0.5,
     * scale is 0.925, alpha 0.75 and translationX -20.
     */
    private static void applyPageTransform(View view, float offset) {
        float min = 0.85f;
        float scale = min + (1 - Math.abs(offset)) * 0.15f;
        float alpha = 0.5f + (1 - Math.abs(offset)) * 0.5f;

        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(alpha);
        view.setTranslationX(-offset * 40f);
    }
    /**
     * The close button works at once, but the three share cards get listeners only after the
     * bitmap has been saved to MediaStore, so taps before the load finishes do nothing.
     */
    void showShareDialog() {
        shareDialog = new Dialog(this);
        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.setContentView(R.layout.share_dialog);

        Window window = shareDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // The dialog is 95 percent of the display width, e.g. 1026 px on a 1080 px screen,
            // with height wrapping its content; copyFrom keeps the window's other attributes.
            int dialogWidth = (int) (displayMetrics.widthPixels * 0.95);
            layoutParams.width = dialogWidth;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(layoutParams);
        }

        whatsAppCard = shareDialog.findViewById(R.id.whatsAppShareCard);
        instagramCard = shareDialog.findViewById(R.id.instaShareCard);
        facebookCard = shareDialog.findViewById(R.id.fbShareCard);
        shareCloseView = shareDialog.findViewById(R.id.shareDialogClose);

        shareCloseView.setOnClickListener(this::onShareDialogClose);



        // On a finishing activity the method returns before both the load and show, so the dialog
        // is built but never displayed.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        Glide.
                with(getApplicationContext())
                .asBitmap()
                .load(wallpaperUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {}

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        saveToMediaStore(bitmap, transition);
                    }

                    public void saveToMediaStore(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        ContentValues values = new ContentValues();
                        // PNG is lossless, so the quality of 100 given below has no effect on the
                        // image; DATE_ADDED is in seconds, hence the millisecond clock divided by
                        // 1000.
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);

                        // RELATIVE_PATH is available only from API 29, so older versions insert
                        // the row without naming a folder.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Wallpapers");
                        }

                        // Each completed load inserts a new row, so opening the share dialog
                        // repeatedly adds a new image every time.
                        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                        try {
                            // Opens the new row's uri for writing; that same uri is handed to
                            // every share card, so the apps receive the saved MediaStore image
                            // rather than a cache file.
                            OutputStream outputStream = getContentResolver().openOutputStream(uri);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            outputStream.close();

                            whatsAppCard.setOnClickListener(view -> {
                                shareToWhatsApp(uri);
                                shareDialog.dismiss();
                            });

                            instagramCard.setOnClickListener(view -> {
                                shareToInstagram(uri);
                                shareDialog.dismiss();
                            });

                            facebookCard.setOnClickListener(view -> {
                                shareToFacebook(uri);
                                shareDialog.dismiss();
                            });

                        } catch (Exception e) {
                            // Any failure while writing is rethrown unchecked and is not handled
                            // anywhere in this class.
                            throw new RuntimeException(e);
                        }
                    }
                });

        // Shown right after the load starts, so the dialog appears before its share cards have
        // listeners.
        if (!isFinishing() && !isDestroyed())
            shareDialog.show();
    }
    /**
     * Builds a fresh options dialog sized like the share dialog. The home, lock and both cards are
     * wired only on API 24 and later, where the setBitmap overload that takes a flag exists; below
     * that these cards get no listeners.
     */
    void showOptionsDialog() {
        optionsDialog = new Dialog(this);
        optionsDialog.setContentView(R.layout.select_option_dialog);
        optionsDialog.setCanceledOnTouchOutside(false);

        Window window = optionsDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int dialogWidth = (int) (displayMetrics.widthPixels * 0.95);
            layoutParams.width = dialogWidth;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(layoutParams);
        }

        optionsCloseView = optionsDialog.findViewById(R.id.optionDialogClose);
        homeCard = optionsDialog.findViewById(R.id.homeCard);
        lockCard = optionsDialog.findViewById(R.id.lockCard);
        bothCard = optionsDialog.findViewById(R.id.bothCard);

        optionsCloseView.setOnClickListener(this::onOptionsDialogClose);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bindOptionClicks();
        }

        if (!isFinishing() && !isDestroyed())
            optionsDialog.show();
    }

    /**
     * Dismisses any visible dialogs.
     */
    void dismissDialogs() {
        // Each check skips a dialog that was never created or is already closed; onDestroy calls
        // this so neither dialog outlives the activity window.
        if (optionsDialog != null && optionsDialog.isShowing() )
            optionsDialog.dismiss();

        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * Binds click listeners for set wallpaper options (Home, Lock, Both).
     */
    void bindOptionClicks() {
        // Must run after showOptionsDialog has looked up the cards, since these fields are null
        // before the first dialog is built.
        homeCard.setOnClickListener(this::onHomeClicked);
        lockCard.setOnClickListener(this::onLockClicked);
        bothCard.setOnClickListener(this::onBothClicked);
    }

    /**
     * Main Activity Logic
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetWallpaperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindClickListeners();

        // Must follow binding so the items are invisible before the first frame; they become
        // visible only through expandFabMenu.
        hideFabMenuItems();

        // WallMainActivity puts a Gson JSON array of WallpaperItem here; without it there is
        // nothing to page through, so the activity finishes.
        String wallpapersJson = getIntent().getStringExtra("wallpapers");

        if (wallpapersJson == null) {
            Toast.makeText(this, "Wallpaper list is missing!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // TypeToken keeps the generic List<WallpaperItem> type so Gson builds WallpaperItem
        // objects rather than generic maps.
        Type type = new TypeToken<List<WallpaperItem>>(){}.getType();
        wallpapers = new Gson().fromJson(wallpapersJson, type);
        startPosition = getIntent().getIntExtra("position", 0);

        WallpaperPagerAdapter adapter = new WallpaperPagerAdapter(this,wallpapers,true);
        binding.viewPager.setAdapter(adapter);

        /**
         * Map the wallpaper position to its pager position, counting the ad pages before it
         */
        int adjustedPosition = 0;
        // The ad check runs before the match test, so an ad slot that falls on i's pager position
        // shifts it by one. For startPosition 10: at i = 7, (7+0+1) is 8, so adCount becomes 1;
        // adCount would become 2 at i = 14, but i reaches 10 first and the result is 11. If
        // startPosition is outside the list, no match occurs and page 0 is used.
        int adsInterval = 8; // Every 8th page is an ad
        int adCount = 0;

        for (int i = 0; i < wallpapers.size(); i++) {
            if ((i + adCount + 1) % adsInterval == 0) {
                adCount++;
            }
            if (i == startPosition) {
                adjustedPosition = i + adCount;
                break;
            }
        }

        // Passing false jumps to the page without a scroll animation.
        binding.viewPager.setCurrentItem(adjustedPosition, false);

        // The page callback is registered only after this jump, so the first page's overlay and
        // URL are set here directly.
        WallpaperItem selectedItem = adapter.getItem(adjustedPosition);
        refreshOverlay(selectedItem);
        if(!selectedItem.isHeader())
            wallpaperUrl = selectedItem.getImageUrl();

        // On an ad page only the overlay changes and wallpaperUrl keeps the last wallpaper page's
        // URL, so actions taken there act on that earlier wallpaper.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                WallpaperPagerAdapter adapter = (WallpaperPagerAdapter) binding.viewPager.getAdapter();
                if (adapter != null) {
                    WallpaperItem selectedItem = adapter.getItem(position);
                    refreshOverlay(selectedItem);
                    if(!selectedItem.isHeader())
                        wallpaperUrl = selectedItem.getImageUrl();
                }
            }
        });



        // Turning off clipping and adding 60 px side padding lets neighbouring pages show at the
        // edges; an offscreen limit of 3 keeps those pages laid out so the transform reaches them.
        binding.viewPager.setClipToPadding(false);
        binding.viewPager.setClipChildren(false);
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setPadding(60, 0, 60, 0);
        // ViewPager2's first child is its internal RecyclerView; turning off its overscroll
        // removes the edge glow.
        View recyclerView = binding.viewPager.getChildAt(0);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        CompositePageTransformer transformer = new CompositePageTransformer();
        // The margin transformer spaces pages 8 px apart before applyPageTransform scales and
        // shifts them.
        transformer.addTransformer(new MarginPageTransformer(8));
        transformer.addTransformer((page, position) -> applyPageTransform(page, position));

        binding.viewPager.setPageTransformer(transformer);

        // Derives the URL once more from the ad-free list rather than from the adapter: for the
        // pager position 11 set above, toWallpaperIndex gives back 10. An index outside the list
        // shows a toast and finishes the activity.
        int currentViewPagerPosition = binding.viewPager.getCurrentItem();

        int currentWallpaperIndex = toWallpaperIndex(currentViewPagerPosition, adsInterval);


        if (currentWallpaperIndex >= 0 && currentWallpaperIndex < wallpapers.size()) {
            WallpaperItem wallpaper = wallpapers.get(currentWallpaperIndex);
            wallpaperUrl = wallpaper.getImageUrl();
        }else{
            Toast.makeText(this, "Invalid wallpaper index", Toast.LENGTH_SHORT).show();
            finish();
        }

    }
    @Override
    protected void onDestroy() {
        // By the time this runs, BaseActivity has dismissed its own dialog and unregistered the
        // receiver; this closes the options or share dialog if still showing.
        super.onDestroy();
        dismissDialogs();
    }

    /**
     * Set Wallpaper From Glide As Bitmap
     * @param which WallpaperManager flag (FLAG_SYSTEM or FLAG_LOCK)
     */
    void setWallpaper(int which) {
        if (isDestroyed() || isFinishing()) {
            return;
        }


        // Unlike the share paths, Glide.with(this) ties this load to the activity. The options
        // dialog is dismissed right away, before the bitmap arrives, and the toast appears only
        // after the wallpaper has been set.
        Glide.
                with(this)
                .asBitmap()
                .load(wallpaperUrl)
                .override(1080, 1920)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {

                    // Obtained when the target is created, i.e. once per setWallpaper call.
                    final WallpaperManager wallpaperManager = WallpaperManager.getInstance(SetWallpaperActivity.this);

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        applyWallpaper(bitmap, transition);
                    }

                    public void applyWallpaper(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        try {
                            // override(1080, 1920) requests that target size from Glide;
                            // scaleBitmap then forces exactly 1080 by 1920, whatever the source
                            // aspect ratio.
                            bitmap = scaleBitmap(bitmap, 1080, 1920);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // Passes null for the crop hint and true to allow backup, applying
                                // the bitmap only to the screen named by which; the older overload
                                // takes no flag.
                                wallpaperManager.setBitmap(bitmap, null, true, which);
                            } else {
                                wallpaperManager.setBitmap(bitmap);
                            }
                            Toast.makeText(SetWallpaperActivity.this, "Set Successfully", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            // An IOException from setBitmap is rethrown unchecked and is not
                            // handled in this class.
                            throw new RuntimeException(e);
                        }
                    }
                });
        // Runs as soon as the load has been queued, not after the wallpaper is applied.
        optionsDialog.dismiss();
    }

    /**
     * Saves the loaded bitmap in the app's cache and shares it.
     */
    class ShareBitmapTarget extends CustomTarget<Bitmap> {

        /**
         * Used for the cache folder, for the FileProvider call and to reach shareImage.
         */
        final SetWallpaperActivity activity;

        ShareBitmapTarget(SetWallpaperActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
            saveAndShare(bitmap, transition);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }


        /**
         * Writes the bitmap as a timestamped .webp in the cache's images folder, wraps the file in
         * a content uri and opens the chooser. The name has one-second resolution, so two shares
         * within the same second write the same file; an IOException is only printed, and no
         * chooser opens.
         */
        public void saveAndShare(Bitmap bitmap, Transition<? super Bitmap> transition) {
            try {
                // Create a directory in the app's cache
                File imagesFolder = new File(activity.getCacheDir(), "images");
                // mkdirs returns false when the folder already exists; the result is ignored, and
                // if the folder truly cannot be made, the FileOutputStream below throws
                // FileNotFoundException.
                imagesFolder.mkdirs(); // Ensure the directory exists

                File tempFile = new File(imagesFolder, "shared_image"+System.currentTimeMillis()/1000+".webp");
                FileOutputStream stream = new FileOutputStream(tempFile);

                // Use WEBP_LOSSLESS where available
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // WEBP_LOSSLESS exists only from API 30; earlier versions fall back to the
                    // older WEBP constant at quality 100.
                    bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, stream);
                } else {
                    // Use quality value for older SDKs
                    bitmap.compress(Bitmap.CompressFormat.WEBP, 100, stream);
                }

                // Closing before the uri is built ensures the file is complete when the receiving
                // app reads it.
                stream.close();

                // Use FileProvider to share the file
                Uri contentUri = FileProvider.getUriForFile(
                        activity,
                        "com.zalraria.radhakrishnahdwallpaper248.fileprovider",
                        tempFile
                );

                // getUriForFile throws IllegalArgumentException if this authority or the cache
                // path is not configured for the app's provider; that exception is unchecked and
                // escapes the IOException catch.
                activity.shareImage(contentUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * The read-permission flag lets whichever app is picked read the FileProvider uri;
     * createChooser asks the user to pick each time.
     */
    void shareImage(Uri contentUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share Image"));
    }
    // Call this method to show an interstitial ad
    private void loadInterstitialAd() {

        // Display a loading dialog while the ad is being loaded
        showLoadingDialog();
        // Builds a g_2 through its nested a_2 and passes it with the app context and a string
        // resource to M1.a_2.b, along with a callback object; the loading dialog stays up until
        // one of the callbacks runs.
        g_2 adRequest = new g_2.a_2().g();

        M1.a_2.b(this.getApplicationContext(), getResources().getString(R.string.ADMOB_INTER_ID), adRequest,
                new M1.b_2() {
                    @Override
                    public void a(l_2 loadAdError) {
                        // On failure the menu still opens, so a failed load never blocks the
                        // actions behind it.
                        dismissLoadingDialog();
                        // The ad wasn't loaded.
                        interstitialAd = null;
                        expandFabMenu();
                    }

                    @Override
                    public void b(Object loadedAd) {
                        // The result arrives typed as Object and is cast to M1.a_2 before use.
                        onAdLoaded((M1.a_2) loadedAd);
                    }

                    public void onAdLoaded(M1.a_2 interstitialAd) {
                        // Dismiss the loading dialog when the ad is loaded
                        dismissLoadingDialog();
                        SetWallpaperActivity.this.interstitialAd = interstitialAd;
                        // Stores the object and calls its e with this activity; on this path the
                        // menu opens only when the z1.k_2 callback registered below has its b
                        // called.
                        SetWallpaperActivity.this.interstitialAd.e(SetWallpaperActivity.this);

                        // Open the FAB menu once the ad callback fires
                        SetWallpaperActivity.this.interstitialAd.c(new z1.k_2() {
                            @Override
                            public void b() {
                                SetWallpaperActivity.this.interstitialAd = null;
                                expandFabMenu();
                            }
                        });
                    }
                });
    }

    // Show a loading dialog while the ad is loading
    private void showLoadingDialog() {
        // A new non-cancellable dialog on every call, so back cannot close it; it stays until a
        // load callback dismisses it.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loading_dialog);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    // Dismiss the loading dialog once the ad has loaded or failed to load
    private void dismissLoadingDialog() {
        // loadingDialog is null until showLoadingDialog first runs.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends the uri to one app's add-to-story action, limited to that app's package; if no
     * matching activity exists, startActivity throws and the toast is shown instead.
     */
    void shareToFacebook(Uri contentUri) {
        try {
            Intent intent = new Intent("com.facebook.stories.ADD_TO_STORY");
            intent.setDataAndType(contentUri, "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setPackage("com.facebook.katana"); // Ensure it opens Facebook
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "Facebook not installed!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same pattern as shareToFacebook with another app's story action and package: when
     * startActivity fails, the toast is shown instead.
     */
    void shareToInstagram(Uri contentUri) {
        try {
            Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
            intent.setDataAndType(contentUri, "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setPackage("com.instagram.android"); // Ensure it opens Instagram
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "Instagram not installed!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses a plain ACTION_SEND with the uri as EXTRA_STREAM, limited to one package; if the app is
     * missing, the caught exception leads to the toast.
     */
    void shareToWhatsApp(Uri contentUri) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            intent.setPackage("com.whatsapp"); // Ensure it opens WhatsApp
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "WhatsApp Is Not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The final true turns on filtering for smoother scaling; the aspect ratio is not preserved.
     */
    private Bitmap scaleBitmap(Bitmap originalBitmap, int width, int height) {
        // Scales the original bitmap to the desired width and height
        return Bitmap.createScaledBitmap(originalBitmap, width, height, true);
    }


}

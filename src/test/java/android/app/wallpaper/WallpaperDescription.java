package android.app.wallpaper;

/**
 * API 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in its methods but the SDK 35
 * android-all lacks: without it WallpaperManager can't load in tests. Empty: nothing here calls it.
 */
public final class WallpaperDescription {
}

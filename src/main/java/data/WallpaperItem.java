/*
 * Each constructor sets one field and leaves the other at its default. Image items therefore have
 * isHeader false, and header items have a null imageUrl.
 */
package data;

/**
 * One entry of the wallpaper grid or pager: a wallpaper's image URL, or a header (ad) slot.
 * Sent between screens as JSON through Gson.
 */
public class WallpaperItem {
    private String imageUrl;
    private boolean isHeader;

    public WallpaperItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public WallpaperItem(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isHeader() {
        return isHeader;
    }
}

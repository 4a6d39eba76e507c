package android.app.wallpaper;

/**
 * Empty class for the tests: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class
 * in its method signatures, and without it WallpaperManager cannot load on SDK 35.
 */
public final class WallpaperDescription {
}

package app.collage.util;

/**
 * Told when a native ad has loaded.
 */
public interface NativeAdListener {
    void onSuccess();
}

package app.collage.common;

/**
 * Receives a string result.
 */
public interface StringCallback {
    void onResult(String result);
}

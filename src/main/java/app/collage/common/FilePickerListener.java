package app.collage.common;

/**
 * Result of the image picker: the chosen file paths, or a cancel.
 */
public interface FilePickerListener {
    void onFilesSelected(String[] paths);

    void onCancel();
}

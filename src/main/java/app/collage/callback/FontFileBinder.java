package app.collage.callback;

import android.view.View;

import app.collage.font.FontFiles;

/**
 * Makes and fills the cells of the device font list.
 */
public interface FontFileBinder {
    View createFontFileView();

    void bindFontFile(View view, FontFiles.Entry font);
}

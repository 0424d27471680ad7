package app.collage.ui;

import android.graphics.Typeface;
import android.view.View;

import app.collage.font.FontFiles;

class FileFontTapListener implements View.OnClickListener {
    final FileFontBinder detailBinder;
    final FontFiles.Entry font;

    FileFontTapListener(FileFontBinder detailBinder, FontFiles.Entry font) {
        this.detailBinder = detailBinder;
        this.font = font;
    }

    /**
     * Loads the typeface from font.path again on each tap instead of reusing the one shown in the
     * row.
     */
    @Override
    public void onClick(View view) {
        detailBinder.activity.applyFont(Typeface.createFromFile(font.path));
    }
}

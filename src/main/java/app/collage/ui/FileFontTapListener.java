package app.collage.ui;

import android.graphics.Typeface;
import android.view.View;

import app.collage.font.FontFiles;

class FileFontTapListener implements View.OnClickListener {
    final FileFontBinder detailBinder;
    final FontFiles.Entry font1;

    FileFontTapListener(FileFontBinder detailBinder, FontFiles.Entry font1) {
        this.detailBinder = detailBinder;
        this.font1 = font1;
    }

    /**
     * Loads the typeface from font1.path again on each tap instead of reusing the one shown in the
     * row.
     */
    @Override
    public void onClick(View view) {
        detailBinder.activity.applyFont(Typeface.createFromFile(font1.path));
    }
}

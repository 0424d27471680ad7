/*
 * Applies a bundled asset font when its row is tapped, loading a new Typeface from the activity's
 * assets on each tap and passing it to applyFont.
 */
package app.collage.ui;

import android.graphics.Typeface;
import android.view.View;

class FontTapListener implements View.OnClickListener {
    final AssetFontBinder parent;
    final String fontName;

    FontTapListener(AssetFontBinder parent, String fontName) {
        this.parent = parent;
        this.fontName = fontName;
    }

    @Override
    public void onClick(View view) {
        parent.activity.applyFont(Typeface.createFromAsset(parent.activity.getAssets(), fontName));
    }
}

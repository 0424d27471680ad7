/*
 * Click handler that loads a typeface from the app assets at its stored path and applies it
 * through the host's activity, creating a new Typeface on every tap.
 */
package app.collage.ui;

import android.graphics.Typeface;
import android.view.View;

class FontButtonTapListener implements View.OnClickListener {

    final TextButtonFactory host;

    final String fontPath;

    FontButtonTapListener(TextButtonFactory host, String fontPath) {
        super();
        this.host = host;
        this.fontPath = fontPath;
    }

    @Override
    public void onClick(View view) {
        host.activity.applyFont(Typeface.createFromAsset(host.activity.getAssets(), fontPath));
    }
}

/*
 * Click handler that creates a typeface from the asset at its stored path on each tap and hands it
 * to the host activity's applyFont.
 */
package app.collage.ui;

import android.graphics.Typeface;
import android.view.View;

class FontClickListener implements View.OnClickListener {

    final String path;
    final TextButtonFactory host;

    FontClickListener(TextButtonFactory host, String path) {
        super();
        this.host = host;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        host.activity.applyFont(Typeface.createFromAsset(host.activity.getAssets(), path));
    }
}

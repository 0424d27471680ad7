/*
 * Opens the activity's font dialog when the more button built by TextButtonFactory is tapped.
 */
package app.collage.ui;

import android.view.View;

class MoreDialogClickListener implements View.OnClickListener {

    final TextButtonFactory host;

    MoreDialogClickListener(TextButtonFactory host) {
        super();
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.activity.openFontDialog();
    }
}

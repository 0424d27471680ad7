/*
 * Handles taps on device font rows whose file could not be loaded, showing a short toast with the
 * select_font_error message instead of applying a font.
 */
package app.collage.ui;

import android.view.View;
import android.widget.Toast;

import com.cyrira.lovepip.R;

class MissingFontTapListener implements View.OnClickListener {
    final FileFontBinder detailBinder;

    MissingFontTapListener(FileFontBinder detailBinder) {
        this.detailBinder = detailBinder;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(detailBinder.fragment.getActivity(), detailBinder.fragment.getString(R.string.select_font_error), Toast.LENGTH_SHORT).show();
    }
}

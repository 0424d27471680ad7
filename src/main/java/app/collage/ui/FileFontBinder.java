/*
 * Builds and fills the rows of the on-device font list from FontFiles entries, and each row shows
 * the entry's name. A font that loads is drawn in its own face and is applied through
 * FileFontTapListener. A font that does not load keeps the default face, and tapping it shows an
 * error toast through MissingFontTapListener.
 */
package app.collage.ui;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import app.collage.callback.FontFileBinder;
import app.collage.font.FontFiles;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;

class FileFontBinder implements FontFileBinder {
    final FontPickerFragment fragment;
    final MainActivity activity;

    FileFontBinder(FontPickerFragment fragment, MainActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void bindFontFile(View view, FontFiles.Entry font) {
        TextView textView = (TextView) view;
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromFile(font.path);
        } catch (Exception e) {
            // unreadable font file: handled below as a missing font
        }
        textView.setText(font.name);
        // typeface is null here when createFromFile threw for this path.
        if (typeface != null) {
            textView.setTypeface(typeface);
            textView.setOnClickListener(new FileFontTapListener(this, font));
        } else {
            textView.setOnClickListener(new MissingFontTapListener(this));
        }
    }

    @Override
    public View createFontFileView() {
        TextView textView = new TextView(fragment.getActivity());
        textView.setTextSize(30.0f);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.button_text_color));
        return textView;
    }
}

/*
 * Builds and fills the rows of the bundled-font list. createView makes a large text row in the
 * button text color. bindView shows the asset font's own name in that font and attaches a
 * FontTapListener that applies the font on tap.
 */
package app.collage.ui;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import app.collage.model.FilterBinder;
import app.collage.font.FontFileReader;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;

import java.io.IOException;

/**
 * Binds bundled asset fonts into the picker list. Rows are the TextViews made by createView.
 */
class AssetFontBinder implements FilterBinder {
    final FontPickerFragment fragment;
    final MainActivity activity;

    AssetFontBinder(FontPickerFragment fragment, MainActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void bindView(View view, String fontName) {
        TextView textView = (TextView) view;
        // The typeface is built before the name is read, so the row is drawn in the font even when
        // reading the name fails.
        Typeface typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), fontName);
        try {
            textView.setText(FontFileReader.parse(fragment.getActivity().getAssets().open(fontName)).getFontName());
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException while opening or parsing the asset puts the generic label "Font" in
            // place of the real font name.
            textView.setText("Font");
        }
        textView.setTypeface(typeface);
        textView.setOnClickListener(new FontTapListener(this, fontName));
    }

    @Override
    public View createView() {
        TextView textView = new TextView(fragment.getActivity());
        textView.setTextSize(30.0f);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.button_text_color));
        return textView;
    }
}

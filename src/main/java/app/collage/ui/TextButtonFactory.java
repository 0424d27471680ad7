/*
 * Builds the buttons in the text style font strip. createView makes a default "Aa" button, and
 * bindView turns it into either the more button, which opens the font dialog, or a font sample
 * drawn in the typeface at the asset path given as data. A view can be bound again, so each branch
 * resets the text, background and layout params that the other branch sets.
 */
package app.collage.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.collage.model.FilterBinder;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;

class TextButtonFactory implements FilterBinder {

    final MainActivity activity;
    final TextStylePageFragment owner;
    final LinearLayout.LayoutParams iconParams;
    final LinearLayout.LayoutParams fontParams;

    TextButtonFactory(TextStylePageFragment owner, MainActivity activity, LinearLayout.LayoutParams iconParams, LinearLayout.LayoutParams fontParams) {
        super();
        this.owner = owner;
        this.activity = activity;
        this.iconParams = iconParams;
        this.fontParams = fontParams;
    }

    @Override
    public View createView() {
        // Text size 27 is in scaled pixels, and dropping font padding keeps the sample vertically
        // tight.
        Button more = new Button(owner.getContext());
        more.setText("Aa");
        more.setTextColor(ContextCompat.getColor(activity, R.color.button_text_color));
        more.setTextSize(27);
        more.setIncludeFontPadding(false);
        return more;
    }

    @Override
    public void bindView(View view, String data) {
        Button textView = (Button) view;
        // The "MORE_DIALOG" marker picks the icon button, which has no text and uses the icon
        // layout params.
        if (data.equals("MORE_DIALOG")) {
            textView.setText("");
            textView.setBackgroundResource(R.drawable.ic_more_vert);
            textView.setOnClickListener(new MoreDialogClickListener(this));
            textView.setLayoutParams(iconParams);
        } else {
            textView.setLayoutParams(fontParams);
            textView.setText("Aa");
            // Transparent clears the more icon background.
            textView.setBackgroundColor(Color.TRANSPARENT);
            // The typeface is created from assets on every bind, so data must be a valid font path
            // inside the assets.
            textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), data));
            textView.setOnClickListener(new FontClickListener(this, data));
            textView.setOnClickListener(new FontButtonTapListener(this, data));
        }
    }
}

/*
 * Custom title bar that inflates its own layout, styles the title, done and back views from a
 * Config, and offers setters for the title, the done button's visibility and the back click.
 */
package com.cyrira.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrira.imagepicker.model.Config;
import com.cyrira.lovepip.R;

/**
 * Picker title bar: back button, title, done button.
 */
public class ImagePickerToolbar extends RelativeLayout {

    private TextView titleText;
    private TextView doneText;
    private ImageView backImage;

    public ImagePickerToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view first, so the findViewById calls below can find
        // the children.
        inflate(context, R.layout.imagepicker_toolbar, this);
        titleText = findViewById(R.id.text_toolbar_title);
        doneText = findViewById(R.id.text_toolbar_done);
        backImage = findViewById(R.id.image_toolbar_back);
    }

    public void setConfig(Config config) {
        setBackgroundColor(config.getToolbarColor());
        // The title starts as the folder title until setTitle replaces it.
        titleText.setText(config.getFolderTitle());
        titleText.setTextColor(config.getTitleColor());
        // Without a done text in the config, the layout's own text stays.
        if (config.getDoneText() != null) {
            doneText.setText(config.getDoneText());
        }
        doneText.setTextColor(config.getButtonColor());
        // The button colour also tints the back icon.
        backImage.setColorFilter(config.getButtonColor());
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void showDoneButton(boolean isShow) {
        // GONE also frees the space the button took up.
        doneText.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setOnBackClickListener(View.OnClickListener clickListener) {
        backImage.setOnClickListener(clickListener);
    }
}

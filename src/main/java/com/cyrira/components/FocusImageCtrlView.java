/*
 * Inflates the crop panel and sets up its CropImageView with a free aspect ratio. Four controls,
 * found by tag (close, apply, rectangle shape, oval shape), each get a listener that holds this
 * view. Those listeners reach listener and cropView through package-visible fields.
 */
package com.cyrira.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrira.lovepip.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.collage.core.CropListener;

/**
 * image crop control panel
 */
public class FocusImageCtrlView extends LinearLayout {
    CropListener listener;
    CropImageView cropView;

    public FocusImageCtrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    private void setupView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.crop_image_layout, this);
        // The returned root is this view; making it clickable lets the panel take touches instead
        // of passing them to views underneath.
        rootView.setClickable(true);
        initView(rootView);
    }

    private void initView(View rootView) {
        cropView = (CropImageView) rootView.findViewById(R.id.cropImageView);
        // Lets the user drag the crop box to any width-to-height ratio.
        cropView.setFixedAspectRatio(false);
        // Each tag must exist in crop_image_layout, or the setOnClickListener call on the missing
        // view throws.
        ImageView btnClose = (ImageView) rootView.findViewWithTag("onCloseClick");
        btnClose.setOnClickListener(new FocusCloseListener(this));
        ImageView btnApply = (ImageView) rootView.findViewWithTag("onApplyClick");
        btnApply.setOnClickListener(new FocusApplyListener(this));
        Button btnRectangle = (Button) rootView.findViewWithTag("setRectangleShapeClick");
        btnRectangle.setOnClickListener(new RectangleCropListener(this));
        Button btnOval = (Button) rootView.findViewWithTag("setOvalShapeClick");
        btnOval.setOnClickListener(new OvalCropListener(this));
    }


}

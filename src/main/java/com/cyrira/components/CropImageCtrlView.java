/*
 * Wraps a CropImageView with a strip of aspect-ratio buttons and with close, rotate, apply, crop,
 * rectangle and oval controls found by tag. setupView inflates the layout, fills the ratio strip
 * and wires each control to a listener that holds this view. setImage then loads the bitmap into
 * the cropper and stores the CropListener in the package-visible callback field.
 */
package com.cyrira.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.collage.core.CropListener;

import com.cyrira.lovepip.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.Arrays;
import java.util.List;

public class CropImageCtrlView extends LinearLayout {
    /**
     * Set by setImage and null until then.
     */
    CropListener callback;
    /**
     * Cropper widget found in the inflated layout, into which setImage loads bitmaps.
     */
    CropImageView cropView;

    public CropImageCtrlView(Context context) {
        super(context);

        setupView(context);
    }

    private void setupView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.crop_image_layout, this);
        view.setClickable(true);
        initViews(view);
    }

    /**
     * Adds one item per ratio: a Glide-loaded thumbnail and its label. The two lists are paired by
     * index and must keep the same length and order, because the loop bounds both by
     * cropRatios.size(). Index 0 is the free-form entry.
     */
    private void populateRatios(View rootView) {
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.cropLayout);
        List<Integer> cropRatios = Arrays.asList(
                R.drawable.layout_crop_custom,
                R.drawable.thumb_photogrid_background_1_1,
                R.drawable.thumb_photogrid_background_1_2,
                R.drawable.thumb_photogrid_background_2_1,

                R.drawable.thumb_photogrid_background_2_3,
                R.drawable.thumb_photogrid_background_3_2,
                R.drawable.thumb_photogrid_background_4_5,
                R.drawable.thumb_photogrid_background_5_4,

                R.drawable.thumb_photogrid_background_3_4,
                R.drawable.thumb_photogrid_background_4_3,
                R.drawable.thumb_photogrid_background_9_16,

                R.drawable.thumb_photogrid_background_16_9,
                R.drawable.thumb_photogrid_background_9_21,
                R.drawable.thumb_photogrid_background_21_9
        );
        List<String> cropTexts = Arrays.asList(
                "Free",
                "1:1",
                "1:2",
                "2:1",

                "2:3",
                "3:2",
                "4:5",
                "5:4",

                "3:4",
                "4:3",
                "9:16",

                "16:9",
                "9:21",
                "21:9"
        );

        // Eight items span the screen width minus 35 px. For example, (1080 - 35) / 8 = 130 px
        // squares, each with a 5 px left and bottom margin.
        int size = (getResources().getDisplayMetrics().widthPixels-35)/8;
        // One LayoutParams instance is shared by every item.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.setMargins(5, 0, 0, 5);
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for(int i = 0; i < cropRatios.size(); i ++ ) {
            final View gridView = inflater.inflate(R.layout.grid_layout_item, linearLayout, false);
            gridView.setLayoutParams(layoutParams);
            ImageView iconNumber = (ImageView) gridView.findViewById(R.id.button_image_id);
            // The Object cast selects Glide's load(Object) overload for the drawable resource id.
            com.bumptech.glide.RequestBuilder<Drawable> glideRequest = com.bumptech.glide.Glide.with(this).load((Object) cropRatios.get(i));
            // Thumbnails skip the memory cache, are centre-cropped and show a spinner until
            // loaded.
            glideRequest.apply(
                    new com.bumptech.glide.request.RequestOptions()
                            .centerCrop()
                            .skipMemoryCache(true)
                            .placeholder(R.drawable.loading_spinner));
            glideRequest.into(iconNumber);
            TextView textNumber = gridView.findViewById(R.id.button_text_id);
            textNumber.setIncludeFontPadding(false);
            textNumber.setPadding(0, 0, 0, 0);
            textNumber.setText(cropTexts.get(i));
            linearLayout.addView(gridView);
            // Each item gets its own listener holding this view, and the tapped item arrives as
            // the onClick argument.
            gridView.setOnClickListener(new AspectRatioListener(this));
        }
    }

    /**
     * Relies on the constructors having run setupView, which sets cropView.
     */
    public void setImage(Bitmap bmp, CropListener callback) {
        this.callback = callback;
        cropView.setImageBitmap(bmp);
    }

    public CropImageCtrlView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupView(context);
    }

    /**
     * The ratio strip is filled before the controls are wired. Every control after the cropper is
     * found by tag, so the layout must keep those tags.
     */
    private void initViews(View view) {
        cropView = view.findViewById(R.id.cropImageView);

        populateRatios(view);

        ImageView cloneCloseView = view.findViewWithTag("onCloseClick");
        cloneCloseView.setOnClickListener(new CropCloseListener(this));

        LinearLayout onRotate = view.findViewWithTag("onRotateClick");
        onRotate.setOnClickListener(new CropRotateListener(this));

        ImageView cloneApplyView = view.findViewWithTag("onApplyClick");
        cloneApplyView.setOnClickListener(new CropApplyListener(this));

        view.findViewWithTag("onCrop").setOnClickListener(new CropConfirmListener(this));

        Button setRectangleShapeClick = view.findViewWithTag("setRectangleShapeClick");
        setRectangleShapeClick.setOnClickListener(new CropRectangleListener(this));

        Button setOvalShapeClick = view.findViewWithTag("setOvalShapeClick");
        setOvalShapeClick.setOnClickListener(new CropOvalListener(this));
    }
}

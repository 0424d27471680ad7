/*
 * Edits a source bitmap shown as a sticker inside a StickerView over a blurred copy of itself,
 * with a tab bar of format, ratio, shape and border pages. setImage stores the bitmap and runs
 * refreshSticker once the view is laid out. refreshSticker picks the canvas ratio from the
 * activity's extra setting, sizes the background through layoutSticker and draws either a single
 * blur or a cascaded blur. The setters for blur percent, cascade distance and cascade count
 * re-render from the shared fields, so they need setImage and a first layout to have run: every
 * render reads sourceBitmap and the background sticker.
 */
package com.cyrira.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.collage.ui.ToolPageFragment;
import app.rater.BitmapEffects;

import app.collage.core.CropListener;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;
import com.cyrira.sticker.DrawableSticker;
import com.cyrira.sticker.ShapeSticker;
import com.cyrira.sticker.StickerView;

public class BlurImageView extends LinearLayout {
    CropListener callback;
    StickerView stickerView;
    /**
     * Bitmap given to setImage, read by every render path.
     */
    Bitmap sourceBitmap = null;
    IconTextSmartTab actionTab;
    /**
     * Blur strength passed to BitmapEffects, 0.3 by default.
     */
    private float blurPercent = 0.3f;
    /**
     * Stored as the user's value plus two, with the getter and setter converting. The default 5
     * therefore reads back as 3.
     */
    private int cascadeNumber = 5;
    /**
     * Spacing factor for the cascade, which renderBlur scales by 0.3 to get the overlap.
     */
    private float cascadingDistance = 0.33f;
    /**
     * Current canvas ratio. Zero in either field means the source bitmap's own size is used.
     */
    private int ratioW;
    private int ratioH;
    /**
     * Read from MainActivity in refreshSticker, it chooses the ratio, the icons and the blur path.
     */
    private int shapeType;

    public BlurImageView(Context context) {
        super(context);

        setupView(context);
    }

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupView(context);
    }

    private void setupView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.blur_image_layout, this);
        view.setClickable(true);
        initViews(view);
    }

    public IconTextSmartTab getActionBar() {
        return actionTab;
    }

    public float getBlurPercent() {
        return blurPercent;
    }


    public float getCascadingDistance() {
        return cascadingDistance;
    }

    public int getCascadingNumber() {
        return cascadeNumber - 2;
    }

    public StickerView getStickerView() {
        return stickerView;
    }



    private void initViews(final View view) {
        stickerView = view.findViewById(R.id.blurImageView);

        ((ImageView) view.findViewWithTag("onCloseClick")).setOnClickListener(new BlurCloseClickListener(this));
        ((ImageView) view.findViewWithTag("onApplyClick")).setOnClickListener(new BlurApplyClickListener(this));
        // These controls are found by tag, and each listener keeps a reference to this view.
        view.findViewWithTag("onBlur").setOnClickListener(new BlurShuffleClickListener(this));

        actionTab = findViewById(R.id.blurTab);
        Integer[] images = {
                R.drawable.format,
                R.drawable.ic_aspect_ratio,
                R.drawable.ic_shape,
                R.drawable.ic_border_style
        };

        Context c = getContext();
        String[] texts = {
                c.getString(R.string.text_toolbar_format),
                c.getString(R.string.ratio),
                c.getString(R.string.shape),
                c.getString(R.string.border)
        };
        // All four tabs use ToolPageFragment as their page class, and page changes are reported to
        // a listener holding this view.
        actionTab.setupTabs(images, texts, ToolPageFragment.class);
        actionTab.hideCloseButton();
        actionTab.getViewPager().addOnPageChangeListener(new BlurPageChangeListener(this));
    }

    /**
     * Rebuilds the canvas from sourceBitmap. Shape types 7, 1, 6 and 14 force a 1:1 ratio, and
     * other types use the bitmap's own size. Type 7 also hides the second tab. Types 7, 6 and 14
     * drop the first sticker icon only when exactly four are present, so a repeat call removes
     * nothing more. The first call creates the sticker, and later calls give it the new drawable.
     * Types 6 and 14 get the cascade render, and the rest get one blurred copy as the grid
     * drawable.
     */
    final void refreshSticker(){
        // Assumes the context is a MainActivity.
        shapeType = ((MainActivity) getContext()).getExtraSetting();

        if( shapeType == 7 || shapeType == 1 || shapeType == 6 || shapeType == 14) {
            ratioW = 1; ratioH = 1;
        } else {
            ratioW = 0;
            ratioH = 0;
        }

        if( shapeType == 7 ) {
            actionTab.getTabViews().setDividerColors(0);
            actionTab.getTabViews().getTabAt(1).setVisibility(View.GONE);
        }

        if((shapeType == 7 || shapeType == 6 || shapeType == 14) && stickerView.getIcons().size() == 4) {
            stickerView.getIcons().remove(0);
        }

        layoutSticker(ratioW, ratioH, false);

        ShapeSticker sticker = null;
        if(stickerView.getStickerCount() == 0) {
            sticker = new ShapeSticker(new BitmapDrawable(getResources(), sourceBitmap));
            stickerView.addSticker(sticker);
        } else if((sticker = (ShapeSticker) stickerView.getStickerAt(0)) != null) {
            sticker.setDrawable2(new BitmapDrawable(getResources(), sourceBitmap));
        }
        if(sticker != null) {
            sticker.setOffsetX(0f);
            sticker.setOffsetY(0f);

            if(shapeType == 14) {
                sticker.setShape(2);
            }
        }
        if( shapeType == 6 || shapeType == 14) {
            renderBlur();
        } else {
            Bitmap blurBitmap = BitmapEffects.blurBitmap(getContext(), sourceBitmap, blurPercent);
            stickerView.applyGridDrawable(new BitmapDrawable(getResources(), blurBitmap));
        }

        stickerView.invalidate();
    }

    /**
     * Rendering needs the view's size, so before the first layout the refresh is posted to run
     * after it.
     */
    public void setImage(Bitmap bmp, CropListener callback) {
        this.sourceBitmap = bmp;
        this.callback = callback;

        if( android.support.v4.view.ViewCompat.isLaidOut(this) ) {
            refreshSticker();
        } else {
            post(new BlurRunnable(this));
        }

    }

    /**
     * Sizes the background for ratio w:h and fits the stickers to it. Zero in either term keeps
     * the bitmap size. Equal terms give a square whose side is the larger bitmap side. Otherwise
     * the smaller bitmap side times the larger term, capped at 1920, sets the long edge. For
     * example, a 1200x800 bitmap at 2:3 gives scale 800, height min(2400, 1920) = 1920 and width
     * 1920*2/3 = 1280.
     */
    public void layoutSticker(int w, int h, boolean shuffle) {
        this.ratioW = w;
        this.ratioH = h;
        int width = 0;
        int height = 0;
        if( this.ratioW == 0 || this.ratioH == 0) {
            width = sourceBitmap.getWidth();
            height = sourceBitmap.getHeight();
        } else if( this.ratioW == this.ratioH) {
            width = Math.max(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            height = width;
        } else {
            int scale = Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            if( this.ratioW < this.ratioH) {
                height = Math.min(scale * this.ratioH, 1920);
                width = height * this.ratioW / this.ratioH;
            } else {
                width = Math.min(scale * this.ratioW, 1920);
                height = width * this.ratioH / this.ratioW;
            }
        }

        // When a background exists, its own drawable is resized in place. The first call loads the
        // 1:1 resource instead.
        GradientDrawable bgDrawable = stickerView.getBackgroundSticker() == null?
                (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.photogrid_background_1_1)
                :
                (GradientDrawable) stickerView.getBackgroundSticker().getDrawable();
        bgDrawable.setSize(width, height);

        stickerView.fitBackground(new DrawableSticker(bgDrawable));

        // Cascade layouts depend on the ratio, so they re-render here only when shuffle is true.
        // refreshSticker passes false and renders afterwards itself.
        if ((shapeType == 6 || shapeType == 14) && shuffle) {
            renderBlur();
        }

        stickerView.fitStickersToCanvas();
        stickerView.invalidate();
    }

    public void setCascadingDistance(float value) {
        this.cascadingDistance = value;
        renderBlur();
    }

    public void setBlurPercent(float value) {
        this.blurPercent = value;
        if (shapeType == 6 || shapeType == 14) {
            renderBlur();
        } else {
            Bitmap sourceBlured = BitmapEffects.blurBitmap(getContext(), sourceBitmap, blurPercent);
            stickerView.applyGridDrawable(new BitmapDrawable(getResources(), sourceBlured));
        }
        stickerView.invalidate();
    }

    public void setCascadingNumber(int number) {
        this.cascadeNumber = number + 2;
        renderBlur();
    }

    /**
     * Draws the cascade clipped to the area inside a margin of the background. The overlap is 0.3
     * times the distance, capped so that count times overlap stays at or below 0.7, and each
     * side's margin is half that product. With the defaults, overlap is 0.099 and 5 x 0.099 =
     * 0.495, so the margins are about 0.2475 of the width and height. The rectangle is then mapped
     * into view coordinates by the background's matrix.
     */
    private void renderBlur() {
        float overlap = this.cascadingDistance * 0.3f;
        if( this.cascadeNumber*overlap > 0.7f ) {
            overlap = 0.7f / this.cascadeNumber;
        }
        float marginW = (overlap * cascadeNumber / 2);
        float marginH = (overlap * cascadeNumber / 2);
        RectF rectBackground = new RectF(
                (int) ( stickerView.getBackgroundSticker().getWidth() * marginW),
                (int) ( stickerView.getBackgroundSticker().getHeight() * marginH),
                (int) ( stickerView.getBackgroundSticker().getWidth() * (1 - marginW)),
                (int) ( stickerView.getBackgroundSticker().getHeight() * (1 - marginH)));
        stickerView.getBackgroundSticker().getMatrix().mapRect(rectBackground);
        Path path = null;

        Bitmap blurImage;
        // Shape type 14 uses the shaped cascade with shape 2 and no clip path. Other types clip to
        // the margin rectangle.
        if(shapeType == 14) {
            blurImage = BitmapEffects.cascadeLayoutWithShape(getContext(), sourceBitmap, blurPercent, ratioW, ratioH, cascadeNumber, overlap, 2);
        } else {
            blurImage = BitmapEffects.cascadeLayout(getContext(), sourceBitmap, blurPercent, ratioW, ratioH, cascadeNumber, overlap);
            path = new Path();
            path.addRect(rectBackground, Path.Direction.CW);
        }
        stickerView.setGridImageWithClip(new BitmapDrawable(getResources(), blurImage ), rectBackground, path);
        stickerView.invalidate();
    }
}

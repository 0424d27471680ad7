/*
 * Takes colour, pattern, gradient or none choices from a ColorHandler panel and writes them as the
 * background drawable of the activity's selected text sticker. It then invalidates the activity's
 * sticker view so the change is drawn. A solid colour, a bitmap pattern, a linear gradient and a
 * radial gradient each go through their own TextSticker setter, while onNoneSelected resets the
 * background.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;

import app.collage.callbacks.ColorHandler;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.TextSticker;

/**
 * Background and gradient settings for the current text sticker. Each method acts only when
 * getSelectedSticker() returns a TextSticker; otherwise nothing changes and nothing is redrawn.
 */
class BackgroundPanelHandler implements ColorHandler {
    final TextStylePageFragment fragment;
    final MainActivity activity;

    BackgroundPanelHandler(TextStylePageFragment textStylePageFragment, MainActivity mainActivity) {
        this.fragment = textStylePageFragment;
        this.activity = mainActivity;
    }

    @Override
    public void onColorSelected(int i) {
        // The selected sticker is fetched again for the cast, so the check and the cast rely on
        // the selection staying the same between the two calls.
        if (this.activity.getSelectedSticker() instanceof TextSticker) {
            ((TextSticker) this.activity.getSelectedSticker()).setDrawableColor(i);
            this.activity.getStickerView().invalidate();
        }
    }

    @Override
    public void onPatternSelected(Bitmap bitmap) {
        // The bitmap is wrapped with the activity's resources, so the resulting drawable takes the
        // screen density of those resources.
        if (this.activity.getSelectedSticker() instanceof TextSticker) {
            ((TextSticker) this.activity.getSelectedSticker()).setBitmapDrawable(new BitmapDrawable(this.activity.getResources(), bitmap));
            this.activity.getStickerView().invalidate();
        }
    }

    @Override
    public void applyAngledGradient(boolean horizontal, boolean vertical, int[] colors, float[] positions, int angle) {
        if (this.activity.getSelectedSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) this.activity.getSelectedSticker();
            // vertical takes precedence over horizontal: when both are true the gradient runs top to
            // bottom. When both are false, no gradient is set but a redraw still happens.
            if (vertical) {
                textSticker.setLinearGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            } else if (horizontal) {
                textSticker.setLinearGradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
            }
            this.activity.getStickerView().invalidate();
        }
    }

    @Override
    public void applyGradient(int[] colors, float[] positions) {
        if (this.activity.getSelectedSticker() instanceof TextSticker) {
            ((TextSticker) this.activity.getSelectedSticker()).setRadialGradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
            this.activity.getStickerView().invalidate();
        }
    }

    /**
     * A chosen bitmap leaves the text sticker as it is and causes no redraw; patterns reach the
     * sticker through onPatternSelected.
     */
    @Override
    public void onBitmapSelected(Bitmap bitmap) {
    }

    @Override
    public void onNoneSelected() {
        // Resetting clears whatever colour, pattern or gradient the other methods set on the
        // sticker.
        if (this.activity.getSelectedSticker() instanceof TextSticker) {
            ((TextSticker) this.activity.getSelectedSticker()).resetDrawable();
            this.activity.getStickerView().invalidate();
        }
    }
}

/*
 * Applies choices from the text style colour picker to the selected text sticker: a solid colour,
 * a bitmap pattern shader, an angled linear gradient or a radial gradient. Both gradients use
 * CLAMP tiling, so the end colours carry on past the gradient's range. The none and bitmap choices
 * have empty handlers and change nothing.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.Shader;

import app.collage.callbacks.ColorHandler;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.TextSticker;

class ShaderCallback implements ColorHandler {

    final MainActivity activity;
    final TextStylePageFragment owner;

    ShaderCallback(TextStylePageFragment owner, MainActivity activity) {
        super();
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
        // Each handler acts only when a TextSticker is selected, then redraws through the view
        // from getStickerView.
        if (activity.getSelectedSticker() instanceof TextSticker) {
            ((TextSticker) activity.getSelectedSticker()).setTextColor(color);
            activity.getStickerView().invalidate();
        }
    }

    @Override
    public void onPatternSelected(Bitmap bitmap) {
        // The bitmap becomes a shader for the text fill rather than a solid colour.
        if (activity.getSelectedSticker() instanceof TextSticker) {
            ((TextSticker) activity.getSelectedSticker()).setBitmapShader(bitmap);
            activity.getStickerView().invalidate();
        }
    }

    @Override
    public void applyAngledGradient(boolean horizontal, boolean vertical, int[] colors, float[] positions, int gradientAngle) {
        // The horizontal and vertical flags and gradientAngle are passed unchanged to the sticker,
        // which turns them into the gradient's direction.
        if (activity.getSelectedSticker() instanceof TextSticker) {
            ((TextSticker) activity.getSelectedSticker()).setLinearGradient(horizontal, vertical, colors, positions, gradientAngle, Shader.TileMode.CLAMP);
            activity.getStickerView().invalidate();
        }

    }

    @Override
    public void onNoneSelected() {
    }

    @Override
    public void applyGradient(int[] colors, float[] positions) {
        // The radial gradient takes the same colour stops but no direction values.
        if (activity.getSelectedSticker() instanceof TextSticker) {
            ((TextSticker) activity.getSelectedSticker()).setRadialGradient(colors, positions, Shader.TileMode.CLAMP);
            activity.getStickerView().invalidate();
        }

    }

    @Override
    public void onBitmapSelected(Bitmap bitmap) {
    }

}

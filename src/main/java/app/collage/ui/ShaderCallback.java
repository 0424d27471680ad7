package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.Shader;

import app.collage.callbacks.ColorHandler;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.TextSticker;

/**
 * Applies colour, texture and gradient choices to the selected text sticker.
 */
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
        if (activity.completeRewardedVideo() instanceof TextSticker) {
            ((TextSticker) activity.completeRewardedVideo()).setTextColor(color);
            activity.getStickerView().invalidate();
        }
    }

    @Override
    public void onPatternSelected(Bitmap bitmap) {
        if (activity.completeRewardedVideo() instanceof TextSticker) {
            ((TextSticker) activity.completeRewardedVideo()).setBitmapShader(bitmap);
            activity.getStickerView().invalidate();
        }
    }

    @Override
    public void applyAngledGradient(boolean horizontal, boolean vertical, int[] colors, float[] positions, int gradientAngle) {
        if (activity.completeRewardedVideo() instanceof TextSticker) {
            ((TextSticker) activity.completeRewardedVideo()).setLinearGradient(horizontal, vertical, colors, positions, gradientAngle, Shader.TileMode.CLAMP);
            activity.getStickerView().invalidate();
        }

    }

    @Override
    public void onNoneSelected() {
    }

    @Override
    public void applyGradient(int[] colors, float[] positions) {
        if (activity.completeRewardedVideo() instanceof TextSticker) {
            ((TextSticker) activity.completeRewardedVideo()).setRadialGradient(colors, positions, Shader.TileMode.CLAMP);
            activity.getStickerView().invalidate();
        }

    }

    @Override
    public void onBitmapSelected(Bitmap bitmap) {
    }

}

/*
 * Applies StrokeSettingView choices to the stroke of the shape sticker inside the BlurImageView
 * that encloses the given view. Each call looks up that BlurImageView and its first sticker, casts
 * the sticker to ShapeSticker, changes one stroke property and then invalidates the sticker view.
 * Without an enclosing BlurImageView or a first sticker, the call does nothing.
 */
package app.collage.ui;

import android.view.View;

import app.collage.callback.StrokeHandler;
import app.rater.ViewAnimations;
import com.cyrira.components.BlurImageView;
import com.cyrira.sticker.ShapeSticker;
import com.cyrira.sticker.StickerView;

class StrokeSettingHandler implements StrokeHandler {
    final ToolPageFragment fragment;
    final View view;

    StrokeSettingHandler(ToolPageFragment toolPageFragment, View view) {
        this.fragment = toolPageFragment;
        this.view = view;
    }

    @Override
    public void applyStrokeToggle(boolean z) {
        BlurImageView blurImageView = (BlurImageView) ViewAnimations.findParentOfType(view, BlurImageView.class);
        if (blurImageView != null) {
            StickerView stickerView = blurImageView.getStickerView();
            // A sticker at index 0 that is not a ShapeSticker makes this cast throw.
            ShapeSticker shapeSticker = (ShapeSticker) stickerView.getStickerAt(0);
            if (shapeSticker != null) {
                // Whatever z is, the width is set to 0, so the toggle can only remove the stroke;
                // a nonzero width comes back only through setStrokeWidth.
                shapeSticker.setStrokeWidth(0.0f);
                stickerView.invalidate();
            }
        }
    }

    @Override
    public void setStrokeColor(int i) {
        BlurImageView blurImageView = (BlurImageView) ViewAnimations.findParentOfType(view, BlurImageView.class);
        if (blurImageView != null) {
            StickerView stickerView = blurImageView.getStickerView();
            ShapeSticker shapeSticker = (ShapeSticker) stickerView.getStickerAt(0);
            if (shapeSticker != null) {
                shapeSticker.setStrokeColor(i);
                stickerView.invalidate();
            }
        }
    }

    @Override
    public void setStrokeWidth(float f) {
        BlurImageView blurImageView = (BlurImageView) ViewAnimations.findParentOfType(view, BlurImageView.class);
        if (blurImageView != null) {
            StickerView stickerView = blurImageView.getStickerView();
            ShapeSticker shapeSticker = (ShapeSticker) stickerView.getStickerAt(0);
            if (shapeSticker != null) {
                // The width is passed as given, with none of the scaling that
                // BlurShapeSettingHandler applies to its ratios.
                shapeSticker.setStrokeWidth(f);
                stickerView.invalidate();
            }
        }
    }

    @Override
    public void setStrokeStyle(int i) {
        BlurImageView blurImageView = (BlurImageView) ViewAnimations.findParentOfType(view, BlurImageView.class);
        if (blurImageView != null) {
            StickerView stickerView = blurImageView.getStickerView();
            ShapeSticker shapeSticker = (ShapeSticker) stickerView.getStickerAt(0);
            if (shapeSticker != null) {
                shapeSticker.setStrokeStyle(i);
                stickerView.invalidate();
            }
        }
    }
}

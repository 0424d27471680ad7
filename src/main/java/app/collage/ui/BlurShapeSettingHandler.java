/*
 * Connects a ShapeSettingView page to the shape sticker held by the BlurImageView that encloses
 * the given view. Every method walks up from that view to the nearest BlurImageView and treats the
 * first sticker of its sticker view as a ShapeSticker. Setters change that sticker and invalidate
 * the sticker view, and getters read values back from it. When there is no enclosing BlurImageView
 * or no first sticker, setters do nothing and getters return 0.
 */
package app.collage.ui;

import android.view.View;

import app.collage.callback.ShapeHandler;
import app.rater.ViewAnimations;
import com.cyrira.components.BlurImageView;
import com.cyrira.sticker.ShapeSticker;
import com.cyrira.sticker.StickerView;

class BlurShapeSettingHandler implements ShapeHandler {
    final ToolPageFragment fragment;
    final View view;

    BlurShapeSettingHandler(ToolPageFragment toolPageFragment, View view) {
        this.fragment = toolPageFragment;
        this.view = view;
    }

    @Override
    public void onShapeStateSelected(int shape) {
        // The lookup is repeated on every call, so the handler follows whichever BlurImageView
        // encloses the view at that moment.
        BlurImageView blurImageView = (BlurImageView) ViewAnimations.findParentOfType(view, BlurImageView.class);
        if (blurImageView != null) {
            StickerView stickerView = blurImageView.getStickerView();
            // The cast assumes index 0 holds a ShapeSticker; any other sticker type there throws a
            // ClassCastException.
            ShapeSticker shapeSticker = (ShapeSticker) stickerView.getStickerAt(0);
            if (shapeSticker != null) {
                shapeSticker.setShape(shape);
                stickerView.invalidate();
            }
        }
    }

    @Override
    public void onLineStyleSelected(int style) {
        BlurImageView blurImageView = (BlurImageView) ViewAnimations.findParentOfType(view, BlurImageView.class);
        if (blurImageView != null) {
            StickerView stickerView = blurImageView.getStickerView();
            ShapeSticker shapeSticker = (ShapeSticker) stickerView.getStickerAt(0);
            if (shapeSticker != null) {
                shapeSticker.setShapeOption(style);
                stickerView.invalidate();
            }
        }
    }

    @Override
    public float paperWidth() {
        BlurImageView blurImageView = (BlurImageView) ViewAnimations.findParentOfType(view, BlurImageView.class);
        if (blurImageView == null) {
            // 0 also stands for a view with no enclosing BlurImageView, so callers cannot tell
            // that case apart from a real zero width.
            return 0.0f;
        }
        ShapeSticker shapeSticker = (ShapeSticker) blurImageView.getStickerView().getStickerAt(0);
        if (shapeSticker != null) {
            return shapeSticker.getPaperWidth();
        }
        return 0.0f;
    }

    @Override
    public float paperHeight() {
        BlurImageView blurImageView = (BlurImageView) ViewAnimations.findParentOfType(view, BlurImageView.class);
        if (blurImageView == null) {
            return 0.0f;
        }
        ShapeSticker shapeSticker = (ShapeSticker) blurImageView.getStickerView().getStickerAt(0);
        if (shapeSticker != null) {
            // Returned as getPaperHeight() gives it; the scaling applied in onPaperSizeChanged is
            // not reversed here.
            return shapeSticker.getPaperHeight();
        }
        return 0.0f;
    }

    @Override
    public void onStarRadiusChanged(float radius) {
        BlurImageView blurImageView = (BlurImageView) ViewAnimations.findParentOfType(view, BlurImageView.class);
        if (blurImageView != null) {
            StickerView stickerView = blurImageView.getStickerView();
            ShapeSticker shapeSticker = (ShapeSticker) stickerView.getStickerAt(0);
            if (shapeSticker != null) {
                // Maps the slider's 0 to 1 onto 0.1 to 1.0, which keeps the ratio above zero: 0
                // gives 0.1, 0.5 gives 0.55 and 1 gives 1.0.
                shapeSticker.setPrimaryRatio((radius * 0.9f) + 0.1f);
                stickerView.invalidate();
            }
        }
    }

    @Override
    public void onPaperSizeChanged(float width, float height) {
        BlurImageView blurImageView = (BlurImageView) ViewAnimations.findParentOfType(view, BlurImageView.class);
        if (blurImageView != null) {
            StickerView stickerView = blurImageView.getStickerView();
            ShapeSticker shapeSticker = (ShapeSticker) stickerView.getStickerAt(0);
            if (shapeSticker != null) {
                // The first value maps onto -0.9 to 0 (0 gives -0.9, 1 gives 0). The second uses
                // the same 0.1 to 1.0 scale as onStarRadiusChanged.
                shapeSticker.setPaperSize((width * 0.9f) + -0.9f, (height * 0.9f) + 0.1f);
                stickerView.invalidate();
            }
        }
    }

    @Override
    public void onCornerRatioChanged(float ratio) {
        BlurImageView blurImageView = (BlurImageView) ViewAnimations.findParentOfType(view, BlurImageView.class);
        if (blurImageView != null) {
            StickerView stickerView = blurImageView.getStickerView();
            ShapeSticker shapeSticker = (ShapeSticker) stickerView.getStickerAt(0);
            if (shapeSticker != null) {
                // Passed through unscaled, unlike the star radius and the paper size.
                shapeSticker.setSecondaryRatio(ratio);
                stickerView.invalidate();
            }
        }
    }

    @Override
    public float starRadius() {
        BlurImageView blurImageView = (BlurImageView) ViewAnimations.findParentOfType(view, BlurImageView.class);
        if (blurImageView == null) {
            return 0.0f;
        }
        ShapeSticker shapeSticker = (ShapeSticker) blurImageView.getStickerView().getStickerAt(0);
        if (shapeSticker != null) {
            // The 0.1 to 1.0 mapping from onStarRadiusChanged is not undone here; the value goes
            // back exactly as getPrimaryRatio() returns it.
            return shapeSticker.getPrimaryRatio();
        }
        return 0.0f;
    }

    @Override
    public float roundedCornerValue() {
        BlurImageView blurImageView = (BlurImageView) ViewAnimations.findParentOfType(view, BlurImageView.class);
        if (blurImageView == null) {
            return 0.0f;
        }
        ShapeSticker shapeSticker = (ShapeSticker) blurImageView.getStickerView().getStickerAt(0);
        if (shapeSticker != null) {
            // Read back unscaled, matching onCornerRatioChanged, which also passes the ratio
            // through unscaled.
            return shapeSticker.getSecondaryRatio();
        }
        return 0.0f;
    }
}

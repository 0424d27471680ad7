/*
 * Draws a photo sticker as layers in the sticker's own coordinates: the shadow of the shape path,
 * the photo clipped to that path (cut further by a mask in an offscreen layer), a patterned
 * stroke, then a scaled nine-patch frame. getPath builds the outline lazily and caches it with the
 * size it was built for. Setters that change the outline (shape, option, both ratios, paper size)
 * clear the cache; colours, stroke, shadow, mask, frame and offsets only take effect on the next
 * draw. Polygon outlines come from one ShapePathFactory whose builder buildPath swaps to match the
 * option before each build.
 */
package com.cyrira.sticker;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import shape.path.builder.PaperShape;
import shape.path.builder.PathShapeBuilder;
import shape.path.builder.ShapeBuilder;
import shape.path.builder.ShapeConfig;
import shape.path.builder.ShapePathFactory;

/**
 * A photo sticker clipped to a shape, in its own coordinates, so the shape moves, scales and
 * turns with the sticker. Around it: a blurred shadow, a stroke along the shape and an optional
 * nine-patch frame; a mask bitmap can further cut the photo.
 * <p>
 * Shapes are the tags of ShapeSettingView: 1 rectangle (rounded by the corner ratio), 0 circle,
 * 2 heart, 100 oval, 99 five-point star, 3..12 and 24 regular polygons. The option (line style)
 * of a polygon: 0 plain, 1 star, 2 curved star, 3 paper edge.
 */
public class ShapeSticker extends DrawableSticker {
    /**
     * Shape tag from the class comment; the default 1 is the rectangle.
     */
    private int shape = 1;
    /**
     * Read only for polygons and the star; rectangle, circle, heart and oval return before it is
     * looked at.
     */
    private int shapeOption = 0;
    /** Corner rounding, 0..1 of half the shorter side. */
    private float secondaryRatio = 0;
    /** Inner star radius, 0.1..1 of the outer radius. */
    private float primaryRatio = 0.8f;
    /** Paper edge: bump depth (-0.9..0) and bump length (0.1..1), both of the shorter side. */
    private float paperWidth = 0, paperHeight = 0.298f;
    /** Shadow strength 0..1; 0 draws none. */
    private float shadowRatio = 0;
    private int shadowColor = Color.BLACK;
    /** Stroke width 0..1 (of a tenth of the shorter side); 0 draws none. */
    private float strokeWidth = 0;
    private int strokeColor = Color.WHITE;
    /** 0 solid, 1 dotted, 2 dashed, 3 dash-dot. */
    private int strokeStyle = 0;
    private NinePatchDrawable frame;
    /**
     * Its alpha decides where the photo stays, through DST_IN; stretched to the sticker's size
     * when drawn. null leaves the photo clipped by the shape alone.
     */
    private Bitmap mask;
    /** How much of the photo shows outside the mask, 0..1. */
    private float maskAlpha = 0;
    /** Pan of the photo inside the shape, as fractions of its width and height. */
    private float offsetX = 0, offsetY = 0;

    /**
     * Shared across builds; buildPath sets its builder before each polygon, so it holds the
     * builder of the last built path.
     */
    private final ShapePathFactory pathFactory = new ShapePathFactory();
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Cached outline; rebuilt when null or when the sticker's size no longer matches pathWidth and
     * pathHeight.
     */
    private Path path;
    private int pathWidth = -1, pathHeight = -1;

    public ShapeSticker(Drawable drawable) {
        super(drawable);
        strokePaint.setStyle(Paint.Style.STROKE);
        // DST_IN keeps what is already in the layer only where the mask is opaque, weighted by the
        // mask's alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setShape(int shape) {
        this.shape = shape;
        // Picking shape 99 overrides the current option and inner ratio; later setShapeOption or
        // setPrimaryRatio calls can still change them.
        if (shape == 99) {
            // the five-point star of the shape list
            this.shapeOption = 1;
            this.primaryRatio = 0.6f;
        }
        // Clearing path makes the next getPath rebuild it.
        path = null;
    }

    public int getShapeSelection() {
        return shape;
    }

    public void setShapeOption(int option) {
        this.shapeOption = option;
        path = null;
    }

    public int getShapeOption() {
        return shapeOption;
    }

    public void setSecondaryRatio(float ratio) {
        this.secondaryRatio = ratio;
        path = null;
    }

    public float getSecondaryRatio() {
        return secondaryRatio;
    }

    public void setPrimaryRatio(float ratio) {
        this.primaryRatio = ratio;
        path = null;
    }

    public float getPrimaryRatio() {
        return primaryRatio;
    }

    public void setPaperSize(float paperWidth, float paperHeight) {
        this.paperWidth = paperWidth;
        this.paperHeight = paperHeight;
        path = null;
    }

    public float getPaperWidth() {
        return paperWidth;
    }

    public float getPaperHeight() {
        return paperHeight;
    }

    public void setShadowRatio(float ratio) {
        this.shadowRatio = ratio;
    }

    public float getShadowRatio() {
        return shadowRatio;
    }

    public void setShadowColor(int color) {
        this.shadowColor = color;
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    public float getStrokeValue() {
        return strokeWidth;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    public void setStrokeStyle(int style) {
        this.strokeStyle = style;
    }

    /**
     * null removes the frame.
     */
    public void setFrame(NinePatchDrawable frame) {
        this.frame = frame;
    }

    public void setMask(Bitmap mask) {
        this.mask = mask;
    }

    public void setMaskAlpha(float alpha) {
        this.maskAlpha = alpha;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public Path getPath() {
        if (path == null || pathWidth != getWidth() || pathHeight != getHeight()) {
            // Built in local coordinates from 0,0, matching the sticker matrix that draw applies.
            path = buildPath(new RectF(0, 0, getWidth(), getHeight()));
            pathWidth = getWidth();
            pathHeight = getHeight();
        }
        return path;
    }

    private Path buildPath(RectF bounds) {
        // Ratios are taken of the shorter side: with ratio 1 a 200x100 rectangle gets corner
        // radius 50, fully rounded ends.
        float minSide = Math.min(bounds.width(), bounds.height());
        Path p;
        // Any tag not handled below is used as the polygon's side count.
        int sides = shape;
        if (shape == 1) {
            p = new Path();
            float r = secondaryRatio * minSide / 2;
            p.addRoundRect(bounds, r, r, Path.Direction.CW);
            return p;
        } else if (shape == 0) {
            return pathFactory.createPath(bounds, 0);
        } else if (shape == 2) {
            return new PathShapeBuilder().buildPath(bounds);
        } else if (shape == 100) {
            p = new Path();
            p.addOval(bounds, Path.Direction.CW);
            return p;
        } else if (shape == 99) {
            // The star reuses the polygon path with five sides.
            sides = 5;
        }
        ShapeBuilder builder;
        float cornerRadius = 0;
        if (shapeOption == 3) {
            // Paper sizes are cut to whole pixels: on a 300 shorter side, -0.5 and 0.298 give -150
            // and 89.
            builder = new PaperShape((int) (minSide * paperWidth), (int) (minSide * paperHeight));
        } else if (shapeOption == 2) {
            builder = new ShapeConfig(primaryRatio, true);
        } else if (shapeOption == 1) {
            builder = new ShapeConfig(primaryRatio, false);
        } else {
            builder = new ShapeBuilder();
            // Only the plain polygon rounds its corners, by the same rule as the rectangle.
            cornerRadius = secondaryRatio * minSide / 2;
        }
        pathFactory.setShapeBuilder(builder);
        p = pathFactory.createRoundedPath(bounds, sides, cornerRadius);
        if (sides % 2 == 1) {
            // odd polygons stand on a side with a corner up
            Matrix m = new Matrix();
            m.setRotate(270, bounds.centerX(), bounds.centerY());
            p.transform(m);
        }
        return p;
    }

    @Override
    public void draw(Canvas canvas) {
        Path shapePath = getPath();
        float minSide = Math.min(getWidth(), getHeight());
        canvas.save();
        // All drawing below is in local sticker coordinates; the final restore undoes the sticker
        // matrix.
        canvas.concat(getMatrix());

        if (shadowRatio > 0) {
            shadowPaint.setColor(shadowColor);
            // Blur radius is strength times a tenth of the shorter side, at least 1: strength 0.5
            // on a 400 side gives 20.
            shadowPaint.setMaskFilter(new BlurMaskFilter(Math.max(1, shadowRatio * minSide * 0.1f), BlurMaskFilter.Blur.NORMAL));
            canvas.drawPath(shapePath, shadowPaint);
        }

        // drawPhoto relies on these bounds, so they are set before any photo pass.
        drawable.setBounds(drawableBounds);
        if (mask == null) {
            drawPhoto(canvas, shapePath);
        } else {
            // A faint copy of the clipped photo goes first at maskAlpha of the sticker alpha, e.g.
            // 255 and 0.3 give 77; the alpha is then put back.
            if (maskAlpha > 0) {
                int alpha = getAlpha();
                drawable.setAlpha(Math.round(alpha * maskAlpha));
                drawPhoto(canvas, shapePath);
                drawable.setAlpha(alpha);
            }
            // The layer isolates the photo so DST_IN cuts only the photo, not what lies beneath
            // such as the shadow.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            drawPhoto(canvas, shapePath);
            Matrix maskMatrix = new Matrix();
            // The mask is stretched per axis: a 100x100 mask on a 300x200 sticker scales by 3 and
            // 2.
            maskMatrix.setScale((float) getWidth() / mask.getWidth(), (float) getHeight() / mask.getHeight());
            canvas.drawBitmap(mask, maskMatrix, maskPaint);
            // Restoring the layer composites the masked photo onto the canvas.
            canvas.restoreToCount(layer);
        }

        if (strokeWidth > 0) {
            // Width is strength times a tenth of the shorter side: 0.5 on a 400 side gives 20; the
            // stroke is centred on the outline.
            float width = strokeWidth * minSide * 0.1f;
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(width);
            strokePaint.setPathEffect(strokeEffect(width));
            canvas.drawPath(shapePath, strokePaint);
        }

        if (frame != null) {
            // the frame keeps its border in proportion on large photos
            float k = Math.max(1f, minSide / 600f);
            canvas.save();
            canvas.scale(k, k);
            // Bounds are divided by k so after scaling they cover the sticker: 1200x900 gives k
            // 1.5 and bounds 800x600; below a 600 shorter side k stays 1.
            frame.setBounds(0, 0, Math.round(getWidth() / k), Math.round(getHeight() / k));
            frame.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }

    private void drawPhoto(Canvas canvas, Path shapePath) {
        canvas.save();
        // Clipping before the translate keeps the shape still while the photo pans inside it:
        // offsetX 0.1 on a 500 wide sticker shifts it 50.
        canvas.clipPath(shapePath);
        canvas.translate(offsetX * getWidth(), offsetY * getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    private android.graphics.PathEffect strokeEffect(float width) {
        // Dotted: a circle one width across stamped every two widths, turned along the path.
        if (strokeStyle == 1) {
            Path dot = new Path();
            dot.addCircle(0, 0, width / 2, Path.Direction.CW);
            return new PathDashPathEffect(dot, width * 2, 0, PathDashPathEffect.Style.ROTATE);
        } else if (strokeStyle == 2) {
            // Dashed: a dash of two widths, then a gap of one.
            return new DashPathEffect(new float[]{width * 2, width}, 0);
        } else if (strokeStyle == 3) {
            // Dash-dot: a long dash of three widths, a gap, a short dash of one, a gap.
            return new DashPathEffect(new float[]{width * 3, width, width, width}, 0);
        }
        // Solid (and any unknown style) returns null, which clears an effect set on an earlier
        // draw.
        return null;
    }
}

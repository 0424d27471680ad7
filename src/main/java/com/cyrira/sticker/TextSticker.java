/*
 * Renders a text string over a background drawable as a transformable sticker. The background's
 * bounds set the sticker's size, and the text box sits inside them with a 7% inset. updateLayout
 * picks a text size within the static maxTextWidth and maxTextHeight limits, resizes both boxes to
 * the text, and rebuilds the StaticLayout that draw uses. The color, alpha, stroke, shadow and
 * shader setters all mutate one TextPaint, and the border setters mutate one Paint, so their
 * results depend on call order. setText only stores the string; draw needs textLayout, which only
 * updateLayout, setAlignment or setSpacingAdd build.
 */
package com.cyrira.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    /**
     * Static, so shared by every instance; updateLayout does nothing unless both truncate to a
     * positive int, and the height is used only in that check.
     */
    public static float maxTextHeight;
    public static float maxTextWidth;
    private final TextPaint textPaint;
    private final Context context;
    private Paint borderPaint;
    private Drawable drawable;
    /**
     * Area the text is laid out in, in local coordinates; draw translates the canvas to its
     * top-left before drawing the layout.
     */
    private Rect textBounds;
    private StaticLayout textLayout;
    private String text;
    /**
     * Defines the sticker's size, since getWidth and getHeight read it, so it drives hit tests and
     * mapped bounds.
     */
    private Rect drawableBounds;
    private float minTextSize;
    private float maxTextSize;
    private float currentTextSize = 0;
    private Layout.Alignment alignment;
    private int textColor;
    private float strokeWidth;
    private int strokeColor = Color.GREEN;
    private float spacingMultiplier = 1.0f;
    private float spacingAdd = 0.0f;
    private float shadowRadius;
    private int shadowColor = Color.BLACK;
    private boolean strokeEnabled = false;
    /**
     * Alpha given to colors by adjustColorAlpha; it is set by applyAlpha and also taken from any
     * translucent color that adjustColorAlpha keeps as it is.
     */
    private int alpha = 255;
    private float borderWidth = 0;
    private int borderColor = Color.WHITE;
    /**
     * 0 is a solid line, 1 round dots, 2 dashes, 3 long dash and short dash alternating.
     */
    private int borderStyle = 0;

    public TextSticker(@NonNull Context context, Typeface typeface) {
        this(context, null,typeface);
    }

    /**
     * With no drawable, the bundled background is loaded and cast to GradientDrawable, and its
     * intrinsic size becomes the sticker size.
     */
    public TextSticker(@NonNull Context context, @Nullable Drawable drawable,Typeface typeface) {
        this.context = context;
        this.drawable = drawable;
        if (this.drawable == null) {
            this.drawable = ContextCompat.getDrawable(context, DrawableRes.sticker_transparent_background);
            ((GradientDrawable) this.drawable).setColor(Color.TRANSPARENT);

        }
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        int width = this.drawable.getIntrinsicWidth();
        int height = this.drawable.getIntrinsicHeight();
        this.drawableBounds = new Rect(0, 0, width, height);
        // Insets the text box by 7% per side; a 200x100 background gives a text box of
        // (14,7,186,93).
        this.textBounds = new Rect((int) (this.drawableBounds.width() * 0.07), (int) (this.drawableBounds.height() * 0.07), (int) (this.drawableBounds.width() * (1 - 0.07)), (int) (this.drawableBounds.height() * (1 - 0.07)));
        // Sizes are in pixels from sp using scaledDensity; at a scaledDensity of 2 this gives 20px
        // and 64px.
        this.minTextSize = spToPx(10f);
        this.maxTextSize = spToPx(32f);
        this.currentTextSize = this.maxTextSize;
        this.alignment = Layout.Alignment.ALIGN_CENTER;
        this.textPaint.setTextSize(maxTextSize);
        this.textPaint.setTypeface(typeface != null ? typeface : Typeface.DEFAULT);
        initBorderPaint();
    }

    private float spToPx(float sp) {
        return sp * this.context.getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    @NonNull
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    @NonNull
    public Sticker setDrawable(@NonNull Drawable drawable) {
        this.applyDrawable(drawable);
        return this;
    }

    @Override
    @IntRange(from = 0, to = 255)
    public int getAlpha() {
        // Reads the paint's alpha, which can differ from the alpha field after adjustColorAlpha
        // adopts a color's alpha.
        return this.textPaint.getAlpha();
    }

    @Override
    @NonNull
    public Sticker setAlpha(int alpha) {
        this.applyAlpha(alpha);
        return this;
    }

    @Override
    public int getWidth() {
        return this.drawableBounds.width();
    }

    @Override
    public int getHeight() {
        return this.drawableBounds.height();
    }

    /**
     * Draws in two saved passes under the same matrix: background and border in sticker space,
     * then the text shifted to the text box.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        Matrix matrix = this.getMatrix();
        canvas.save();
        canvas.concat(matrix);
        if (this.drawable != null) {
            this.drawable.setBounds(this.drawableBounds);
            this.drawable.draw(canvas);
        }
        // The border traces drawableBounds with borderPaint, whose stroke width and dash effect
        // come from the border setters.
        if(borderWidth > 0) // draw image border
        canvas.drawRect(drawableBounds.left, drawableBounds.top, drawableBounds.right, drawableBounds.bottom, borderPaint);
        canvas.restore();
        canvas.save();
        canvas.concat(matrix);
        canvas.translate(this.textBounds.left, this.textBounds.top);
        // The layout draws with textPaint, so the paint is switched to an outline pass and then
        // back to a fill pass over the same glyphs.
        if (this.strokeEnabled) {
            this.textPaint.setStyle(Paint.Style.STROKE);
            this.textPaint.setStrokeJoin(Paint.Join.MITER);
            this.textPaint.setStrokeMiter(10);
            this.textPaint.setColor(strokeColor);
            this.textPaint.setStrokeWidth(strokeWidth);
            // Removes the shader so the outline is solid strokeColor, then restores it for the
            // fill pass.
            Shader shader = textPaint.getShader(); // save the shader
            textPaint.setShader(null);
            this.textLayout.draw(canvas);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setShader(shader);
            // The outline pass overwrote the paint color, so textColor is put back before filling.
            this.textPaint.setColor(this.textColor);
            this.textLayout.draw(canvas);
        } else {
            this.textLayout.draw(canvas);
        }
        canvas.restore();
    }

    @NonNull
    public TextSticker applyDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        // getWidth and getHeight read drawableBounds itself, so the size stays as it was; only the
        // text box inset is recomputed.
        this.drawableBounds.set(0, 0, this.getWidth(), this.getHeight());
        this.textBounds = new Rect((int) (this.drawableBounds.width() * 0.07), (int) (this.drawableBounds.height() * 0.07), (int) (this.drawableBounds.width() * (1 - 0.07)), (int) (this.drawableBounds.height() * (1 - 0.07)));
        return this;
    }

    /**
     * Forces the given alpha onto textColor, and onto the shadow and stroke colors when those are
     * active; alpha 128 turns 0xFF112233 into 0x80112233.
     */
    @NonNull
    public TextSticker applyAlpha(@IntRange(from = 0, to = 255) int alpha) {
        System.out.println("Alpha:" + alpha);
        this.alpha = alpha;
        textColor = adjustColorAlpha(textColor, true);
        if (shadowRadius > 0)
            shadowColor = adjustColorAlpha(shadowColor, true);
        if (strokeEnabled)
            strokeColor = adjustColorAlpha(strokeColor, true);
        this.textPaint.setAlpha(alpha);
        return this;
    }

    public TextSticker setTextColor(int textColor) {
        // Passing override false means an opaque color takes the current alpha, while a
        // translucent one is kept and sets the alpha field, e.g. 0x40FF0000 makes alpha 64.
        this.textColor = adjustColorAlpha(textColor, false);
        System.out.println("setTextColor alpha:" + Color.alpha(this.textColor));
        this.textPaint.setColor(this.textColor);
        // Clearing the shader replaces any gradient or bitmap fill with the solid color.
        this.textPaint.setShader(null);
        return this;
    }

    @Override
    public void release() {
        super.release();
        // Drops the background reference; draw checks for null and then draws only the text and
        // border.
        if (this.drawable != null) {
            this.drawable = null;
        }
    }

    public void setStroke(float strokeWidth, int strokeColor) {
        this.strokeWidth = strokeWidth;
        // A width of 0 turns the outline off and leaves the stored color unchanged.
        if (strokeWidth == 0) {
            strokeEnabled = false;
        } else {
            strokeEnabled = true;
            System.out.println("enabled Stroke " + strokeWidth);
            this.strokeColor = adjustColorAlpha(strokeColor, false);
        }
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        setStroke(strokeWidth, this.strokeColor);
    }

    public float getSpacingAdd() {
        return spacingAdd;
    }

    public TextSticker setSpacingAdd(float spacingAdd) {
        this.spacingAdd = spacingAdd;
        // Builds a layout first so one exists even when updateLayout's preconditions fail;
        // updateLayout then replaces it when they hold.
        this.textLayout = new StaticLayout(this.text, this.textPaint, this.textBounds.width(), this.alignment, spacingMultiplier, this.spacingAdd, true);
        updateLayout();
        return this;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        setShadow(shadowRadius, shadowColor);
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(float shadowRadius) {
        setShadow(shadowRadius, this.shadowColor);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        setStroke(strokeWidth, strokeColor);
    }

    public float getStrokeWidth() {
        // Reports 0 while the stroke is disabled, whatever width is stored.
        return strokeEnabled ? strokeWidth : 0;
    }

    public String getText() {
        return this.text;
    }

    @NonNull
    public void setDrawableColor(@ColorInt int color) {
        // newDrawable().mutate() gives a separate copy, so setting its color does not change other
        // drawables built from the same resource; it is sized to the current bounds.
        GradientDrawable transparentBg = ((GradientDrawable) ContextCompat.getDrawable(this.context, DrawableRes.sticker_transparent_background).getConstantState().newDrawable().mutate());
        transparentBg.setColor(color);
        transparentBg.setSize(this.drawableBounds.width(),this.drawableBounds.height());
        this.drawable = transparentBg;
    }

    public void resetDrawable() {
        // Restores a transparent copy of the bundled background sized to the current bounds.
        GradientDrawable gd = (GradientDrawable) ContextCompat.getDrawable(this.context, DrawableRes.sticker_transparent_background);
        gd.setColor(Color.TRANSPARENT);
        gd.setSize(this.drawableBounds.width(),this.drawableBounds.height());
        this.drawable = gd;
    }

    @NonNull
    public void setRadialGradientDrawable(@NonNull GradientDrawable.Orientation orientation, @NonNull int[] colors) {
        GradientDrawable transparentBg = new GradientDrawable(orientation, colors);
        transparentBg.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        // The radius is the longer side, centered, so a 200x100 sticker gets radius 200 and the
        // gradient reaches past every edge.
        transparentBg.setGradientRadius(Math.max(this.drawableBounds.width(),this.drawableBounds.height()));
        transparentBg.setGradientCenter(0.5f,0.5f);
        transparentBg.setSize(this.drawableBounds.width(),this.drawableBounds.height());
        this.drawable = transparentBg;
    }

    @NonNull
    public void setLinearGradientDrawable(@NonNull GradientDrawable.Orientation orientation, @NonNull int[] colors) {
        GradientDrawable transparentBg = new GradientDrawable(orientation, colors);
        transparentBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        transparentBg.setSize(this.drawableBounds.width(),this.drawableBounds.height());
        this.drawable = transparentBg;
    }

    @NonNull
    public void setBitmapDrawable(BitmapDrawable bitmap) {
        // The bitmap repeats to fill the bounds and is layered over the bundled background sized
        // to the sticker.
        bitmap.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        GradientDrawable transparentBg = (GradientDrawable) ContextCompat.getDrawable(this.context, DrawableRes.sticker_transparent_background);
        transparentBg.setSize(this.drawableBounds.width(),this.drawableBounds.height());
        Drawable[] layers = {transparentBg, bitmap};
        this.drawable = new LayerDrawable(layers);
    }

    private void initBorderPaint() {
        borderPaint = new Paint();
        // Stroke style makes drawRect outline the bounds instead of filling them.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color
                .parseColor("#FF4444"));
    }

    /**
     * The width is a factor, not pixels: the stroke is width times the shorter side times 0.2, so
     * 0.5 on a 200x100 sticker gives 10px.
     */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        if(this.borderWidth == 0)
            borderPaint.setPathEffect(null);
        else {
            borderPaint.setStrokeWidth(getBorderDashSize());
            // The dash effect is rebuilt because its dash lengths depend on the width just set.
            setBorderStyle(this.borderStyle);
        }
    }

    private float getBorderDashSize() {
        return this.borderWidth * Math.min(this.getWidth(), this.getHeight()) * 0.2f;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        borderPaint.setColor(this.borderColor);
    }

    /**
     * Dash lengths scale with the border stroke; other style values keep the previous effect.
     */
    public void setBorderStyle(int style) {
        this.borderStyle = style;
        if(style == 0) {
            borderPaint.setPathEffect(null);
            return;
        }
        float mDashSize = getBorderDashSize();
        if (style == 1) {
            Path path = new Path();
            // Stamps circles one dash size across at a spacing of one dash size, so the dots
            // touch.
            path.addCircle(0, 0, mDashSize / 2, Path.Direction.CW);
            PathDashPathEffect mPathEffect = new PathDashPathEffect(path, mDashSize,
                    0, PathDashPathEffect.Style.ROTATE);
            borderPaint.setPathEffect(mPathEffect);
        } else if (style == 2) {
            DashPathEffect mPathEffect = new DashPathEffect(new float[]{mDashSize, mDashSize / 2}, 0);
            borderPaint.setPathEffect(mPathEffect);
        } else if (style == 3) {
            // With a dash size of 10 this gives 20 on, 5 off, 10 on, 5 off.
            DashPathEffect mPathEffect = new DashPathEffect(new float[]{mDashSize * 2, mDashSize / 2, mDashSize, mDashSize / 2}, 0);
            borderPaint.setPathEffect(mPathEffect);
        }
    }

    @NonNull
    public TextSticker setTypeface(Typeface typeFace) {
        // Keeps the current bold and italic style when switching family, then refits the layout.
        if (this.textPaint.getTypeface() != null) {
            int style = this.textPaint.getTypeface().getStyle();
            this.textPaint.setTypeface(Typeface.create(typeFace, style));
        } else
            this.textPaint.setTypeface(typeFace);
        updateLayout();
        return this;
    }

    public void setShadow(float shadow, int color) {
        this.shadowRadius = shadow;
        this.shadowColor = color;
        // A radius of 0 removes the shadow; otherwise the shadow is centered with no offset, and
        // its color is used as given.
        if (shadow == 0)
            this.textPaint.clearShadowLayer();
        else {
            this.textPaint.setShadowLayer(shadow, 0, 0, color);
        }
    }

    /**
     * With override, or when the color is opaque but the current alpha is not 255, returns the
     * color with the alpha field as its alpha; otherwise returns the color unchanged and adopts
     * its alpha into the field.
     */
    private int adjustColorAlpha(int color,boolean override) {
        int cAlpha = Color.alpha(color);
        if(override || (cAlpha >= 255 && alpha != 255)) {
            System.out.println("adjust alpha:" + cAlpha + ", textalpha:" + alpha);
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            int adjustedColor = Color.argb(alpha, r, g, b);
            return adjustedColor;
        }
        else {
            this.alpha = cAlpha;
            return color;
        }
    }

    public void setLinearGradient(boolean setXaxis, boolean setYaxis, int[] colors, float[] positions, int rotateDegrees, Shader.TileMode tile) {

        // A cleared flag zeroes that axis, so only x gives (0,0) to (width,0); with both cleared
        // start and end coincide.
        float widthX = setXaxis ? this.getWidth() : 0;
        float heightX = setYaxis ? this.getHeight() : 0;
        LinearGradient gradient = new LinearGradient(0, 0, widthX, heightX, colors, positions, tile);

        // Only positive angles are applied, rotating about the origin; shader coordinates start at
        // the text box's top-left because draw translates there.
        if(rotateDegrees > 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotateDegrees);
            gradient.setLocalMatrix(matrix);
        }
        this.textPaint.setDither(true);
        this.textPaint.setShader(gradient);
    }

    public void setRadialGradient(int[] colors, float[] positions, Shader.TileMode tile) {
        // Integer division sets center and radius, so a width of 201 gives 100.
        RadialGradient gradient = new RadialGradient(this.getWidth()/2, this.getHeight()/2, this.getWidth()/2,colors,positions, tile);
        this.textPaint.setDither(true);
        this.textPaint.setShader(gradient);
    }

    public void setBitmapShader(Bitmap bitmap) {
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // Fill style is set so the shader paints glyph interiors.
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setShader(shader);
    }


    @NonNull
    public TextSticker setAlignment(@Nullable Layout.Alignment alignment) {
        this.alignment = alignment;
        // Rebuilds the layout in the current box without resizing the sticker.
        this.textLayout = new StaticLayout(this.text, this.textPaint, this.textBounds.width(), alignment, spacingMultiplier, this.spacingAdd, true);
        return this;
    }

    @NonNull
    public TextSticker setText(@NonNull String text) {
        // Only stores the text; call updateLayout afterwards to size the sticker and rebuild the
        // layout.
        this.text = text;
        return this;
    }

    /**
     * Returns the widest line, or 0 for a layout with no lines.
     */
    private float measureMaxLineWidth(StaticLayout staticLayout) {
        int lineCount = staticLayout.getLineCount();
        float max = 0;
        for (int i = 0; i < lineCount; i++) {
            if (staticLayout.getLineWidth(i) > max)
                max = staticLayout.getLineWidth(i);
        }
        return max;
    }

    /**
     * Sets textPaint's size as a side effect, so the last measured size stays on the shared paint.
     */
    protected float measureTextWidth(CharSequence text, int width, float textSize) {
        this.textPaint.setTextSize(textSize);
        StaticLayout staticLayout = new StaticLayout(text, this.textPaint,
                width, Layout.Alignment.ALIGN_NORMAL, spacingMultiplier, this.spacingAdd,
                true);
        return measureMaxLineWidth(staticLayout);
    }

    // Shrinks the text size down to the minimum, then widens the layout, until the text fits
    public TextSticker updateLayout() {
        // Casting to int means limits below 1 leave the layout unchanged.
        int maxHeight = (int) maxTextHeight;
        int maxWidth = (int) maxTextWidth;
        CharSequence text = getText();
        if (text != null && text.length() > 0 && maxHeight > 0 && maxWidth > 0) {
            if(maxTextSize <= 0)
               return this;

            float lo = this.minTextSize;
            float textSize = this.currentTextSize;
            // Measures the wrapped text at the starting size.
            float textWidth = measureTextWidth(text, maxWidth, currentTextSize);

            // Text narrower than the text box starts from the largest size instead.
            if (textWidth < this.textBounds.width()) {
                textSize = this.maxTextSize;
            }

            // Steps down 2px per pass until the minimum, then widens the wrap width by 1sp per
            // pass; from 64px to 20px takes 22 steps before any widening.
            while (textWidth > maxWidth) {
                textSize = Math.max(textSize - 2, lo);
                textWidth = measureTextWidth(text, maxWidth, textSize);
                if (textSize <= lo) {
                    maxWidth = (int) (maxWidth + spToPx(1f));
                    textWidth = measureTextWidth(text, maxWidth, textSize);
                }

            }

            // The chosen size is kept on the shared paint, and a copy measures the text without
            // wrapping.
            this.textPaint.setTextSize(textSize);
            TextPaint textPaint = new TextPaint(this.textPaint);
            textPaint.setTextSize(textSize);
            // An unbounded width breaks lines only at newlines, so lineWidth is the longest
            // explicit line at the chosen size.
            StaticLayout staticLayout = new StaticLayout(text, textPaint,
                    Integer.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL, spacingMultiplier, this.spacingAdd,
                    false);
            int lineWidth = (int) measureMaxLineWidth(staticLayout);


            // Offsets the text by 7% of its own size; lineWidth 300 and height 80 give a text box
            // of (21,5,321,85).
            int fromx = (int) (0.07 * lineWidth);
            int fromy = (int) (0.07 * staticLayout.getHeight());

            int totalHeight = fromy + staticLayout.getHeight();
            this.textBounds = new Rect(fromx, fromy, fromx + lineWidth, totalHeight);

            // The background is the text size times 1.14, 342x91 for that example; draw stretches
            // the drawable to these bounds.
            this.drawableBounds = new Rect(0, 0, (int) (this.textBounds.width() * (1 + 2 * 0.07)), (int) (this.textBounds.height() * (1 + 2 * 0.07)));
            System.out.println("Rect:" + this.drawableBounds.width() + "," + this.drawableBounds.height());
            // The final layout wraps at the text box width with the chosen alignment.
            this.textLayout = new StaticLayout(this.text, this.textPaint, this.textBounds.width(), this.alignment, spacingMultiplier, this.spacingAdd, true);
        }
        return this;

    }

    public void setTextStyle(int pos) {
        // 0 toggles bold, 1 italic, 2 underline, 3 strike-through; other values do nothing.
        switch (pos) {
            case 0:
                toggleBold();
                break;
            case 1:
                toggleItalic();
                break;
            case 2:
                toggleUnderline();
                break;
            case 3:
                toggleStrikeThru();
                break;
        }
    }

    private void toggleBold() {
        Typeface typeFace = textPaint.getTypeface();
        int oldStyle = textPaint.getTypeface().getStyle();
        int newStyle = oldStyle;
        // XOR clears the bold bit when it is set; OR adds it otherwise.
        if (typeFace.isBold()) {
            newStyle ^= Typeface.BOLD;
        } else {
            newStyle |= Typeface.BOLD;
        }
        textPaint.setTypeface(Typeface.create(textPaint.getTypeface(), newStyle));
    }

    private void toggleItalic() {
        Typeface typeFace = textPaint.getTypeface();
        int oldStyle = textPaint.getTypeface().getStyle();
        int newStyle = oldStyle;
        // XOR clears the italic bit when it is set; OR adds it otherwise.
        if (typeFace.isItalic()) {
            newStyle ^= Typeface.ITALIC;
        } else {
            newStyle |= Typeface.ITALIC;
        }
        textPaint.setTypeface(Typeface.create(textPaint.getTypeface(), newStyle));
    }

    private void toggleStrikeThru() {
        // Flips the paint's strike-through flag.
        textPaint.setStrikeThruText(!textPaint.isStrikeThruText());
    }

    private void toggleUnderline() {
        // Flips the paint's underline flag.
        textPaint.setUnderlineText(!textPaint.isUnderlineText());
    }


}

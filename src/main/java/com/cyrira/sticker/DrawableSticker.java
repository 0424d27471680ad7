/*
 * Renders one drawable as a sticker: draw concatenates the sticker matrix onto the canvas and
 * paints the drawable into a rectangle sized from its intrinsic width and height. Swapping
 * drawables goes through setDrawable2, which also recomputes that rectangle; replaceDrawable keeps
 * the previous drawable as an alternate so restoreDrawable can bring it back, while clearAlternate
 * and release forget it. Alpha is written to and read from the drawable itself.
 */
package com.cyrira.sticker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * A {@link Drawable} sticker that can be drawn on the {@link StickerView}
 */
public class DrawableSticker extends Sticker {


    protected Drawable alternateDrawable = null;
    
    protected Drawable drawable;
    protected Rect drawableBounds;
    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // The bounds are set from the intrinsic size here and change only when the drawable is
        // swapped, so a later change in the same drawable's intrinsic size is not picked up.
        drawableBounds = new Rect(0, 0, getWidth(), getHeight());
    }
    
    @Override 
    public Sticker setAlpha(int alpha) {
    	return setAlphaValue(alpha);
    }
    
    public DrawableSticker replaceDrawable(Drawable drawable) {
    	// Only one level of restore is kept: a second replace overwrites the saved alternate with
    	// the drawable that was current at that moment.
    	this.alternateDrawable = this.drawable;
    	return this.setDrawable2(drawable);
    }
    
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public void release() {
        super.release();
        if (drawable != null) {
            drawable = null;
            alternateDrawable = null;
        }
    }

	public Drawable getAlternateDrawable() {
		return alternateDrawable;
	}
	
	public void clearAlternate() {
		alternateDrawable = null;
	}
	
	/**
	 * Nothing happens without an alternate. drawableBounds follows the restored drawable's size.
	 */
	public void restoreDrawable() {
		if(alternateDrawable != null) {
			drawable = alternateDrawable;
			alternateDrawable = null;
			drawableBounds = new Rect(0, 0, getWidth(), getHeight());
		}
	}

	@Override
	public Sticker setDrawable(Drawable drawable) {
		return this.setDrawable2(drawable);
	}
	
	public DrawableSticker setDrawable2(Drawable drawable) {
		this.drawable = drawable;
		drawableBounds =  new Rect(0, 0, getWidth(), getHeight());
		return this;
	}
	
	@Override
    public void draw(Canvas canvas) {
        // save and restore keep the matrix concat local, so whatever draws next sees the canvas
        // transform unchanged.
        canvas.save();
        canvas.concat(getMatrix());
        drawable.setBounds(drawableBounds);
        drawable.draw(canvas);
        
        canvas.restore();
    }

    public DrawableSticker setAlphaValue(int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }
    
    @Override 
    public int getAlpha() {
    	if(drawable instanceof BitmapDrawable)
    		return ((BitmapDrawable)drawable).getPaint().getAlpha();
    	return DrawableCompat.getAlpha(drawable);
    }
}

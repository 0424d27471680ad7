/*
 * Wraps a drawable sticker that is also a touch listener, and forwards each down, move and up
 * event to an optional delegate set later through setDelegate, so a sticker can carry its own
 * operation. It also holds an anchor point, a radius fixed at 30 and an integer type given at
 * construction; these are exposed only through getters.
 */
package com.cyrira.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

public class DelegatingSticker extends DrawableSticker implements StickerTouchListener {
    private float anchorY;
    private float anchorX;
    private float radius;
    private float padding;
    private StickerTouchListener delegate;
    private int type;
    
    public DelegatingSticker(Drawable drawable, int type) {
        super(drawable);
        this.radius = 30F;
        this.padding = 10F;
        this.type = 0;
        this.type = type;
    }
    
    /**
     * The paint argument is ignored; drawing goes through DrawableSticker.draw, so the sticker
     * matrix and the stored drawable bounds still apply.
     */
    public void drawSticker(Canvas canvas, Paint paint) {
        super.draw(canvas);
    }
    
    /**
     * The anchor point is only stored and returned here; nothing in this class draws with it.
     */
    public void setAnchorY(float anchorY) {
        this.anchorY = anchorY;
    }
    
    public void setAnchorX(float anchorX) {
        this.anchorX = anchorX;
    }
    

	@Override
	public void onStickerDown(StickerView stickerView, MotionEvent event) {
		// With no delegate set, touch events on this sticker are dropped silently.
		if (delegate != null)
			delegate.onStickerDown(stickerView, event);
	}

	@Override
	public void onStickerMove(StickerView stickerView, MotionEvent event) {
		if (delegate != null)
			delegate.onStickerMove(stickerView, event);
	}

	@Override
	public void onStickerUp(StickerView stickerView, MotionEvent event) {
		if (delegate != null)
			delegate.onStickerUp(stickerView, event);
	}
	
	public void setDelegate(StickerTouchListener delegate) {
        this.delegate = delegate;
    }
    
    public float getAnchorX() {
        return anchorX;
    }
    
    public float getAnchorY() {
        return anchorY;
    }

    public float getRadius() {
        return radius;
    }

    public int getType() {
        return type;
    }
}

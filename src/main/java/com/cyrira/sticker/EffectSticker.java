package com.cyrira.sticker;

import android.graphics.drawable.Drawable;

/**
 * The overlay that StickerView draws over the whole picture (setEffectSticker).
 */
public class EffectSticker extends DrawableSticker {

    public EffectSticker(Drawable drawable) {
        super(drawable);
    }
}

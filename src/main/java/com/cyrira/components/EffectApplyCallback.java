/*
 * Turns a loaded effect bitmap into the effect sticker on the sticker canvas, then reports the
 * bitmap and the item's image path to the effect panel's background handler. The sticker's alpha
 * comes from the panel's opacity slider.
 */
package com.cyrira.components;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.cyrira.lovepip.ImageDownloadTask.BitmapCallback;
import com.cyrira.lovepip.R;
import com.cyrira.sticker.EffectSticker;
import com.cyrira.sticker.StickerView;

import app.collage.model.BackgroundItem;

class EffectApplyCallback implements BitmapCallback {
	final EffectView effectView;
	final StickerView stickerView;
	final BackgroundItem effectItem;

    EffectApplyCallback(EffectView effectView, StickerView stickerView, BackgroundItem effectItem) {
        this.effectView = effectView;
        this.stickerView = stickerView;
        this.effectItem = effectItem;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The slider is looked up when the bitmap arrives, not when the load began, so opacity
        // changes made during the load are used.
        final SeekBarCompat opacitySeekBar = (SeekBarCompat) effectView.findViewById(R.id.seekBarEffectOpacity);
        EffectSticker clipSticker = new EffectSticker(new BitmapDrawable(effectView.getResources(), bitmap));
        clipSticker.setAlpha(opacitySeekBar.getProgress());
        stickerView.setEffectSticker(clipSticker);
        // Without this redraw the new sticker would not appear until something else invalidated
        // the canvas.
        stickerView.invalidate();
        effectView.handler.onBackgroundSelected(bitmap, effectItem.imagePath, null, null);
    }
}

/*
 * Re-blurs the current clip sticker's image when the user releases the blur seek bar, sets the
 * result as the sticker view's grid drawable and redraws. Only onStopTrackingTouch acts, so
 * positions passed during the drag cost nothing.
 */
package com.cyrira.components;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.SeekBar;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.StickerView;

import app.rater.BitmapEffects;

class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
  final BlurPIPView view;

  BlurSeekListener(BlurPIPView view) {
    this.view = view;
  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {
    StickerView sticker = ((MainActivity) view.getContext()).getStickerView();

    // The clip sticker's drawable must be a BitmapDrawable, or this cast throws.
    Bitmap source = ((BitmapDrawable) sticker.getCurrentClipSticker().getDrawable()).getBitmap();
    // Strength is progress divided by max as a float: 25 of 100 gives 0.25. The 1f keeps the
    // division from truncating to 0.
    Bitmap blurBitmap =
        BitmapEffects.blurBitmap(view.getContext(), source, seekBar.getProgress() * 1f / seekBar.getMax());
    sticker.applyGridDrawableOrNull(new BitmapDrawable(view.getResources(), blurBitmap));
    sticker.invalidate();
  }

  @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {

  }
}

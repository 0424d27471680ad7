/*
 * Maps a seek bar to the alpha of the sticker view's effect sticker and redraws the sticker view
 * after each user change.
 */
package com.cyrira.components;

import android.widget.SeekBar;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.EffectSticker;
import com.cyrira.sticker.StickerView;

class EffectSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EffectView effectView;

    EffectSeekBarListener(EffectView effectView) {
        this.effectView = effectView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code are skipped, so setting progress programmatically does not alter
        // the sticker.
        if (fromUser) {
            StickerView stickerView = ((MainActivity) effectView.getContext()).getStickerView();
            EffectSticker sticker = stickerView.getEffectSticker();
            // When there is no effect sticker yet, the drag is ignored.
            if (sticker != null) {
                // Progress goes in unscaled as the alpha value.
                sticker.setAlpha(progress);
                stickerView.invalidate();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

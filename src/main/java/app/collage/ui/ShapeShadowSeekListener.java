package app.collage.ui;

import android.widget.SeekBar;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.ShapeSticker;

class ShapeShadowSeekListener implements SeekBar.OnSeekBarChangeListener {
    final EditorPagerFragment owner;
    final MainActivity activity;

    ShapeShadowSeekListener(EditorPagerFragment owner, MainActivity inActivity) {
        this.owner = owner;
        activity = inActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The value is applied on release only. progress / max gives 0–1, so 75 of 100 gives 0.75.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Nothing happens unless a ShapeSticker is current. The check and the cast call
        // getSelectedSticker() separately, so both calls must return the same object.
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) return;
        ((ShapeSticker) activity.getSelectedSticker()).setShadowRatio(seekBar.getProgress() * 1.0f / seekBar.getMax());
        activity.getStickerView().invalidate();
    }
}

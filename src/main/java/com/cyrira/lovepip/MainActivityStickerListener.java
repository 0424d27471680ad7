package com.cyrira.lovepip;

import com.cyrira.sticker.PaperDrawableSticker;
import com.cyrira.sticker.ShapeSticker;
import com.cyrira.sticker.Sticker;
import com.cyrira.sticker.StickerView;
import com.cyrira.sticker.TextSticker;

/**
 * Opens the toolbar that edits the touched sticker, and closes it again when the sticker is let
 * go of or removed.
 */
class MainActivityStickerListener implements StickerView.StickerListener {

    final MainActivity activity;

    MainActivityStickerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerAdded(Sticker sticker) {
    }

    @Override
    public void onStickerTouchUp(Sticker sticker) {
    }

    @Override
    public void onStickerFlipped(Sticker sticker) {
    }

    /**
     * A double tap on a text (or its edit icon) opens the text editor on that text.
     */
    @Override
    public void onStickerDoubleTap(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            activity.editingText = true;
            activity.showTextEditor(((TextSticker) sticker).getText());
        }
    }

    @Override
    public void onStickerRemoved(Sticker sticker) {
        hideStickerToolbar();
    }

    @Override
    public void onStickerDeselected() {
        hideStickerToolbar();
    }

    @Override
    public void onStickerSingleTap(Sticker sticker) {
        activity.selectedSticker = sticker;
        if (sticker instanceof TextSticker) {
            activity.showToolbar(R.id.textToolbar, true);
        } else if (sticker instanceof ShapeSticker) {
            if (activity.extraSetting == 13) activity.showToolbar(R.id.artUserStickerToolbar, true);
            else activity.showToolbar(R.id.userStickerToolbar, true);
        } else if (sticker instanceof PaperDrawableSticker) {
            activity.showToolbar(R.id.frameActionToolbar, true);
        } else {
            activity.showToolbar(R.id.imageToolbar, true);
        }
    }

    /**
     * An empty clip was touched, or the change icon of a clip or photo: the picked photo replaces
     * the current sticker's picture.
     */
    @Override
    public void onStickerSelected(Sticker sticker) {
        activity.addingGridPhoto = false;
        activity.addingUserSticker = false;
        activity.openPickerSingle(false);
    }

    @Override
    public void onStickerGestureEnd(Sticker sticker) {
    }

    private void hideStickerToolbar() {
        int id = activity.currentToolbarId;
        if (id == R.id.textToolbar || id == R.id.imageToolbar || id == R.id.frameActionToolbar
                || id == R.id.userStickerToolbar || id == R.id.artUserStickerToolbar) {
            activity.showToolbar(id, false);
        }
    }
}

package app.collage.callbacks;

/**
 * Actions of the sticker setting bar: its two buttons, rotate, crop and the opacity bar.
 */
public interface StickerSettingHandler {
    void handleFirstSetting();

    void handleSecondSetting();

    void onRotate();

    void onCrop();

    void onValueChanged(int value);
}

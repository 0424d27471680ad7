/*
 * Action bar for a selected sticker: insert photo, rotate, bring to front, crop, and an opacity
 * seek bar. The controls are found by tag in the inflated layout, and each gets a listener that
 * holds this view. settingHandler is kept here for those listeners to use.
 */
package com.cyrira.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import app.collage.callbacks.StickerSettingHandler;

import com.cyrira.lovepip.R;

public class StickerSettingView extends LinearLayout {
    public void setSettingHandler(StickerSettingHandler settingHandler) {
        this.settingHandler = settingHandler;
    }

    StickerSettingHandler settingHandler;

 
    private void setupView(Context context) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.user_sticker_setting_action_bar_tab, this);
        bindActions(v);
    }

    /**
     * Each tag must exist in user_sticker_setting_action_bar_tab; a missing one returns null, and
     * the setOnClickListener call then throws.
     */
    private void bindActions(View v) {
         
        LinearLayout btnFirst = (LinearLayout) v.findViewWithTag("insertPhoto");
        btnFirst.setOnClickListener(new StickerSettingFirstClick(StickerSettingView.this));

        LinearLayout onRotate = (LinearLayout) v.findViewWithTag("onRotate");
        onRotate.setOnClickListener(new StickerRotateClick(StickerSettingView.this));
        
        LinearLayout toFront = (LinearLayout) v.findViewWithTag("toFront");
        toFront.setOnClickListener(new StickerSettingSecondClick(StickerSettingView.this));

        LinearLayout crop = (LinearLayout) v.findViewWithTag("onCrop");
        crop.setOnClickListener(new StickerCropClickListener(StickerSettingView.this));

        SeekBarCompat seekBar = (SeekBarCompat) v.findViewWithTag("opacity");
        seekBar.setOnSeekBarChangeListener(new StickerSeekListener(StickerSettingView.this));

    }

    public StickerSettingView(Context context) {
        super(context);
        setupView(context);
    }

    public StickerSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }
    
    /**
     * v is written to the bar as raw progress with no scaling, unlike StrokeSettingView.setValue,
     * which multiplies a fraction by the bar's max.
     */
    public void setValue(int v){
         
        SeekBarCompat seekBar = (SeekBarCompat) findViewWithTag("opacity");
        seekBar.setProgress(v);
    }
    
    
}

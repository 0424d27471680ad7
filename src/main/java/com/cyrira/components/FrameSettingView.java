/*
 * Toolbar of actions for a framed photo. It inflates the action bar and binds eleven tagged
 * LinearLayout buttons, each to its own listener holding this view. updateVisibility shows or
 * hides the swap and delete buttons from the main activity's current state. The context must be a
 * MainActivity. The inflated layout must contain every tag, or binding throws.
 */
package com.cyrira.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;

/**
 * photo frame editing toolbar
 */
public class FrameSettingView extends LinearLayout {


    public FrameSettingView(Context context) {
        super(context);
        setupView(context);
    }

    /**
     * Each findViewWithTag result is used without a check, so a tag missing from
     * frame_setting_action_bar_tab causes a NullPointerException here.
     */
    private void bindClicks(View v) {
        MainActivity activity = (MainActivity) getContext();
        LinearLayout buton = (LinearLayout) v.findViewWithTag("insertPhoto");
        buton.setOnClickListener(new FrameInsertPhotoClickListener(this));
        LinearLayout buton2 = (LinearLayout) v.findViewWithTag("onRotateLeft");
        buton2.setOnClickListener(new FrameRotateLeftListener(this));
        LinearLayout buton3 = (LinearLayout) v.findViewWithTag("onRotateRight");
        buton3.setOnClickListener(new FrameRotateRightListener(this));
        LinearLayout buton4 = (LinearLayout) v.findViewWithTag("onZoomIn");
        buton4.setOnClickListener(new FrameScaleUpListener(this));
        LinearLayout buton5 = (LinearLayout) v.findViewWithTag("onZoomOut");
        buton5.setOnClickListener(new FrameScaleClickListener(this));
        LinearLayout buton6 = (LinearLayout) v.findViewWithTag("onMoveLeft");
        buton6.setOnClickListener(new FrameMoveLeftClickListener(this));
        LinearLayout buton7 = (LinearLayout) v.findViewWithTag("onMoveRight");
        buton7.setOnClickListener(new FrameMoveRightClickListener(this));
        LinearLayout buton8 = (LinearLayout) v.findViewWithTag("flipHPhoto");
        buton8.setOnClickListener(new FrameFlipClickListener(this));
        LinearLayout buton9 = (LinearLayout) v.findViewWithTag("onCrop");
        buton9.setOnClickListener(new CropToolbarClickListener(this));
        LinearLayout buton10 = (LinearLayout) v.findViewWithTag("onSwap");
        buton10.setOnClickListener(new FrameSwapClickListener(this));
        LinearLayout buton11 = (LinearLayout) v.findViewWithTag("onDelete");
        buton11.setOnClickListener(new FrameDeleteClickListener(this));
    }

    private void setupView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.frame_setting_action_bar_tab, this);
        bindClicks(rootView);
    }

    public FrameSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    /**
     * Nothing here refreshes automatically; call this after the photo count or photo style changes
     * so the buttons match.
     */
    public void updateVisibility() {
        MainActivity activity = (MainActivity) getContext();
        boolean hideDelete = activity.getPhotoStyle() != 2 && activity.getPhotoStyle() != 8;
        LinearLayout buttonSwap = (LinearLayout) findViewWithTag("onSwap");
        // Swap needs at least two clip stickers to exchange; for example, one photo leaves it
        // hidden.
        buttonSwap.setVisibility(activity.getStickerView().getClipStickerCount() > 1 ? VISIBLE : INVISIBLE);
        LinearLayout buttonDelete = (LinearLayout) findViewWithTag("onDelete");
        // Delete shows only when getPhotoStyle() returns 2 or 8.
        if (!hideDelete) {
            // INVISIBLE rather than GONE keeps the button's space, so the other toolbar buttons do
            // not shift.
            buttonDelete.setVisibility(VISIBLE);
        } else {
            buttonDelete.setVisibility(INVISIBLE);
        }
    }
}

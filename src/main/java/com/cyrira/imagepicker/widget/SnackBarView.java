/*
 * Bar that inflates a message and an action button, starts hidden, and appears once showAction
 * fills in both.
 */
package com.cyrira.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrira.lovepip.R;

/**
 * Bottom bar with a message and one action; hidden until showAction.
 */
public class SnackBarView extends RelativeLayout {

    private TextView messageText;
    private Button actionButton;

    public SnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.imagepicker_snackbar, this);
        messageText = findViewById(R.id.text_snackbar_message);
        actionButton = findViewById(R.id.button_snackbar_action);
        // Starts GONE so it takes no space until an action is shown.
        setVisibility(View.GONE);
    }

    /**
     * Each call replaces the message and the click listener; no method here hides the bar again.
     */
    public void showAction(int textResId, View.OnClickListener onClickListener) {
        messageText.setText(textResId);
        actionButton.setOnClickListener(onClickListener);
        setVisibility(View.VISIBLE);
    }
}

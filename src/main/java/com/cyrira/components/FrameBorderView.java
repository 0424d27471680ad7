/*
 * Offers a grid of frame drawables and passes the choice to a FrameHandler. It reuses the
 * filter_view layout. selectFrame clears the frame for the first entry; for any other entry it
 * loads the resource as a nine-patch and passes it to setFrame. setHandler must be called before
 * selectFrame.
 */
package com.cyrira.components;

import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrira.lovepip.BaseActivity;
import com.cyrira.lovepip.R;

import app.collage.adapter.ColorAdapter;
import app.collage.callbacks.FrameHandler;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * border selection menu
 */
public class FrameBorderView extends LinearLayout {

    private FrameHandler handler;
    ColorAdapter adapter;

    public FrameBorderView(Context context) {
        super(context);
        setupView(context);
    }

    private void setupView(Context context) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.filter_view, this);
        initView(v);
    }

    public void setHandler(FrameHandler handler) {
        this.handler = handler;
    }

    private void initView(View v) {
        // Square cells one fifth of the screen wide; for example, 1080 px gives 216 px.
        int gridSize = getResources().getDisplayMetrics().widthPixels / 5;
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(gridSize, gridSize);
        // Order matters: index 0 is the none entry that selectFrame treats as clear, and every
        // later entry is cast to NinePatchDrawable.
        List<Integer> images = Arrays.asList(R.drawable.ic_none, R.drawable.wood_frame_01,
                R.drawable.wood_frame_02, R.drawable.wood_frame_03,
                R.drawable.wood_frame_04, R.drawable.wood_frame_05,
                R.drawable.user_frame13,R.drawable.user_frame14,
                R.drawable.frame_01, R.drawable.frame_02, R.drawable.frame_03, R.drawable.frame_04,
                R.drawable.frame_05, R.drawable.frame_06, R.drawable.frame_07, R.drawable.frame_08);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new ColorAdapter(images, new FrameItemBinder(this, images, layoutParams));
        recyclerView.setAdapter(adapter);
    }

    public FrameBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    /**
     * The position comes from indexOf on the resource id, so ids listed twice resolve to their
     * first occurrence.
     */
    final void selectFrame(final int frameResId, boolean reward, final List<Integer> frames) {
        int position = frames.indexOf(frameResId);
        if (position == 0) {
            this.handler.clearFrame();
        } else {
            // Throws ClassCastException if the resource is not a nine-patch.
            NinePatchDrawable drawable = (NinePatchDrawable) ContextCompat.getDrawable(getContext(), frames.get(position));
            handler.setFrame(drawable);
            // Draws 0 to 91, so the reward retry runs on about 1 in 92 frame selections.
            if (new Random().nextInt(92) == 2) {
                ((BaseActivity) getContext()).retryReward(false);
            }
        }
    }
}

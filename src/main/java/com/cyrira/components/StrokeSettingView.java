/*
 * Stroke settings panel with an on/off switch, a width seek bar, four border-style tiles and a
 * color list. The switch and the bar each get a listener holding the other control. The style
 * tiles and color cells get the switch and their index or color. handler is stored for those
 * listeners. setValue syncs the switch and bar from a fraction of the bar's maximum.
 */
package com.cyrira.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import app.collage.adapter.ColorAdapter;
import app.collage.callback.StrokeHandler;
import app.rater.ViewAnimations;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.cyrira.lovepip.R;

import java.util.ArrayList;

public class StrokeSettingView extends LinearLayout {

    StrokeHandler handler;

    /**
     * Startup progress for the width bar before any value is synced in.
     */
    final int defaultWidth = 5;

    private void setupView(Context context) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.stroke_tab, this);
        setupStroke(v);
    }

    public void setHandler(StrokeHandler handler) {
        this.handler = handler;
    }

    /**
     * v is a fraction of the bar's max, rounded; with max 100, 0.05 gives 5 and turns the switch
     * on, while 0.004 rounds to 0 and turns it off.
     */
    public void setValue(float v) {

        SwitchCompat checkbox = (SwitchCompat) findViewById(R.id.switchStroke);
        SeekBarCompat seek = (SeekBarCompat) findViewById(R.id.seekBarStroke);

        int value = Math.round(v * seek.getMax());

        seek.setProgress(value);
        checkbox.setChecked(value > 0);

    }

    private void setupStroke(View v) {

        SwitchCompat checkbox = (SwitchCompat) v.findViewById(R.id.switchStroke);
        SeekBarCompat seekBar = (SeekBarCompat) v.findViewById(R.id.seekBarStroke);

        // The progress is set before the listener is attached, so this startup value is not
        // reported to StrokeSeekBarListener.
        seekBar.setProgress(defaultWidth);
        seekBar.setOnSeekBarChangeListener(new StrokeSeekBarListener(StrokeSettingView.this, checkbox, seekBar));
        checkbox.setOnCheckedChangeListener(new StrokeToggleListener(StrokeSettingView.this, seekBar));


        // add line
        int w = getResources().getDisplayMetrics().widthPixels / 7;
        LayoutParams params = new LayoutParams(w, w / 2); // half image
        params.setMargins(0, 0, w / 4, 0);

        LinearLayout lineGroup = (LinearLayout) v.findViewById(R.id.horizontalLineType);
        // Four asset tiles, border0 to border3, each passing its index as the style.
        for (int i = 0; i <= 3; i++) {
            ImageView image = new ImageView(getContext());
            image.setLayoutParams(params);

            String location = "file:///android_asset/Shape/border" + i + ".png";
            RequestBuilder<Drawable> dr = Glide.with(getContext()).load(location);
            dr.apply(new RequestOptions().centerCrop().skipMemoryCache(true).placeholder(R.drawable.loading_spinner));
            dr.into(image);


            image.setOnClickListener(new StrokeStyleClickListener(StrokeSettingView.this, checkbox, i));
            lineGroup.addView(image);
        }


        // Color cells are a seventh of the screen width; the picker cell gets the full square and
        // swatches get half width.
        int size = getResources().getDisplayMetrics().widthPixels / 7;
        params = new LayoutParams(size, size);
        LayoutParams paramsFix = new LayoutParams(size / 2, size);

        // stroke
        ArrayList<Integer> colors = ViewAnimations.loadColorArray(getContext(),R.array.basic_color_list);
        // color picker entry in front of the colors
        colors.add(0, 9999);
        
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(
                new ColorAdapter(colors, new StrokeColorViewFactory(StrokeSettingView.this, params, paramsFix, checkbox)));
    } 

    public StrokeSettingView(Context context) {
        super(context);
        setupView(context);
    }

    public StrokeSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }
}

/*
 * Shadow control panel made of a switch, a seek bar and a color list, inflated from shadow_tab and
 * wired at construction. Seek and switch events go to ShadowSeekBarListener and
 * ShadowSwitchListener, and color cells go to ShadowColorAdapter. Each of these holds this view,
 * so it can reach the ShadowHandler that is set later through setHandler. setValue pushes a stored
 * fraction back into the controls.
 */
package com.cyrira.components;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.cyrira.lovepip.R;

import java.util.ArrayList;

import app.collage.adapter.ColorAdapter;
import app.collage.model.ShadowHandler;
import app.rater.ViewAnimations;

public class ShadowSettingView extends LinearLayout {
	/**
	 * bindViews reads this during construction, before any setInitValue call can run, so the bar
	 * starts at 5.
	 */
	int initialProgress = 5;
	ShadowHandler handler;	
	public ShadowSettingView(Context context) {
		super(context);
		setupView(context);
	}
	
	public ShadowSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupView(context);			
	}
	
	private void setupView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.shadow_tab, this);		
			
		bindViews(v);
	}
	
	public void setHandler(ShadowHandler handler) {
		this.handler = handler;
	}	
	
	public void setInitValue(int value) {
		initialProgress = value;
	}	
	
	public void setValue(float value) {
		SwitchCompat toggle = (SwitchCompat)findViewById(R.id.switchShadow);
		SeekBarCompat seekBar = (SeekBarCompat)findViewById(R.id.seekBarShadow);
		
		// Does nothing if either control is missing from the layout.
		if (toggle!=null && seekBar!=null) {
			// The value is a fraction of the bar's range, so 0.3 with max 100 shows 30. Any value
			// that rounds to 0 turns the switch off.
			int valueToShow = Math.round(value * seekBar.getMax());
			seekBar.setProgress(valueToShow);
			
			toggle.setChecked(valueToShow>0);
		}
	}
	
	private void bindViews(View v) {
		SwitchCompat toggle = (SwitchCompat)v.findViewById(R.id.switchShadow);
		SeekBarCompat seekBar = (SeekBarCompat)v.findViewById(R.id.seekBarShadow);		
		seekBar.setProgress(initialProgress);
		seekBar.setOnSeekBarChangeListener(new ShadowSeekBarListener(this, toggle, seekBar));
		toggle.setOnCheckedChangeListener(new ShadowSwitchListener(this, seekBar));
		
		// Color cells are squares one seventh of the screen width. paramPick is half as wide at
		// the same height, so a 1080 px screen gives 154x154 and 77x154.
		int itemSize = getResources().getDisplayMetrics().widthPixels / 7;
		LayoutParams param = new LayoutParams(itemSize, itemSize);
		LayoutParams paramPick = new LayoutParams(itemSize / 2, itemSize);
		
		ArrayList<Integer> colors = ViewAnimations.loadColorArray(getContext(), R.array.basic_color_list);  
	
		// The extra value 9999 is put at index 0, ahead of the basic_color_list colors, so it
		// becomes the first cell.
		colors.add(0, 9999);
		
		RecyclerView recycler = (RecyclerView) findViewById(R.id.recyclerView);

		recycler.setAdapter(new ColorAdapter(colors, new ShadowColorAdapter(this, param, paramPick, toggle)));
	}
}

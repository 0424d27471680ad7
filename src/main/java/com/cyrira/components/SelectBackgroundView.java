/*
 * Background picker panel. setBackgrounds fills its RecyclerView with square cells sized to fit
 * four across the screen, each bound through ShapeItemAdapter to the given BackgroundHandler.
 * showCloseGroup reveals the close group and wires its close button to
 * SelectBackgroundHideListener.
 */
package com.cyrira.components;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyrira.lovepip.R;

import java.util.ArrayList;

import common.core.adapter.BackgroundAdapter;
import app.sticker.BackgroundHandler;
import app.collage.model.BackgroundItem;

public class SelectBackgroundView extends RelativeLayout {
	BackgroundAdapter adapter;
	
	public SelectBackgroundView(Context context) {
		super(context);
		setupView(context);
	}
	
	public SelectBackgroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupView(context);			
	}
	
	private void setupView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.select_background_view2, this);		
	}	
	
	public void setBackgrounds(ArrayList<BackgroundItem> items, BackgroundHandler handler) {
		Resources r = getResources();
		DisplayMetrics metrics = r.getDisplayMetrics();
	    // Four cells fit per row after 30 px of spacing. For example, a 1080 px wide screen gives
	    // (1080-30)/4 = 262 px cells.
	    final int itemWidth = (metrics.widthPixels - 30) / 4;

	    LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
		// Margins are raw pixels, not dp.
		viewParams.setMargins(5, 0, 0, 5);

		RecyclerView recycler = (RecyclerView) findViewById(R.id.recyclerView);

		// Each call builds a new adapter that replaces the previous one on the RecyclerView.
		adapter = new BackgroundAdapter(items, new ShapeItemAdapter(this, handler, viewParams));
		
		recycler.setAdapter(adapter);
	}

	public void showCloseGroup() {
		// The layout must contain a view tagged "groupClose". Only the inner "close" button is
		// null-checked.
		View closeButton = (View)findViewWithTag("groupClose");
		closeButton.setVisibility(VISIBLE);
		
		ImageButton imageButton = (ImageButton)closeButton.findViewWithTag("close");
		
		if (imageButton!=null) {
			imageButton.setOnClickListener(new SelectBackgroundHideListener(this));			
		}
	}
}

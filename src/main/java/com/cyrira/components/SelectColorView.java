/*
 * Color picker panel made of a SmartTabLayout and a ViewPager whose pages are all PaletteFragment
 * instances. The tabs are titled Solid, Gradient and Pattern, plus Image when requested. setupTabs
 * stores the caller's pager id and mode flags before building the tabs, and the handler set
 * through setHandler is returned by getSelectColorHandler. The "close" button goes to
 * SelectColorApplyListener, while the separate "close2" button shown by showCloseButton goes to
 * ColorSelectListener.
 */
package com.cyrira.components;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cyrira.lovepip.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import app.collage.ui.PaletteFragment;

public class SelectColorView extends LinearLayout {
	/**
	 * Caller-chosen id that buildTabs gives to the ViewPager.
	 */
	private int viewPagerId=0;
	private boolean colorMode;
	private app.collage.callbacks.ColorHandler colorHandler;
	private boolean hasImage;
	public SelectColorView(Context context) {
		super(context);
		setupView(context);
	}
	
	public SelectColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupView(context);			
	}
	
	private void setupView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.tab_text_layout, this);		
	}	
	
	public void setupTabs(FragmentManager fragmentManager, int viewID, boolean isColorMode,boolean skipImageMode) {	
		viewPagerId = viewID;
		colorMode = isColorMode;
		// The skipImageMode argument is stored as hasImage. When it is true, a fourth "Image" tab
		// is added, and hasImageTab reports the same value.
		hasImage=skipImageMode;
		String[] pageTitles = new String[]{"Solid","Gradient","Pattern"};
		if(hasImage)
			pageTitles = new String[]{"Solid","Gradient","Pattern","Image"};
		
		// Pages are built from titles only, so every tab gets the same fragment class.
		buildTabs((View)this, pageTitles, PaletteFragment.class, fragmentManager);
	}
	public boolean hasImageTab()
	{
		return hasImage;
	}
	
	public void showCloseButton() {
		ImageButton closeButton = (ImageButton)findViewWithTag("close2");

		// Unlike the "close" lookup in buildTabs, this lookup has no null check, so the layout
		// must contain "close2".
		closeButton.setVisibility(VISIBLE);
		closeButton.setOnClickListener(new ColorSelectListener(this));
	}
	
	public app.collage.callbacks.ColorHandler getSelectColorHandler() {
		return colorHandler;
	}
	
	public void setHandler(app.collage.callbacks.ColorHandler handler) {
		colorHandler = handler;
	}
	
	private void buildTabs(View tabsView,  String[] tabText, Class<? extends Fragment> contentFragment, FragmentManager fragmentManager)  {
		FragmentPagerItems pages = new FragmentPagerItems(getContext());
				
		for (String name: tabText) { 
			pages.add(FragmentPagerItem.of(name, contentFragment));
		}
		
		com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter adapter =	new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(fragmentManager, pages);
		ViewPager viewPager = (ViewPager) tabsView.findViewWithTag("viewpager");
		// The id is set before the adapter is attached so that fragment pages are keyed to this
		// pager.
		viewPager.setId(viewPagerId);
		
		viewPager.setAdapter(adapter);
		
		SmartTabLayout tabs = (SmartTabLayout) tabsView.findViewWithTag("viewpagertab");
		tabs.setClickable(true);
		// No custom tab view is set, so SmartTabLayout builds its default text tabs from the page
		// titles.
		tabs.setViewPager(viewPager);	
		
		ImageButton imageButton = (ImageButton)findViewWithTag("close");

		if (imageButton!=null) {
			imageButton.setOnClickListener(new SelectColorApplyListener(this));		
		}
	}

	public boolean isColorMode() {
		return colorMode;
	}
}

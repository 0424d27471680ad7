/*
 * Compound view that inflates a tab layout and pairs a SmartTabLayout tagged "viewpagertab" with a
 * ViewPager tagged "viewpager", one page per tab, all pages using the same fragment class. Callers
 * first pick the pager id, either from the shared static counter through setupTabs or explicitly
 * through setupTabsWithId. buildTabs then assigns that id to the pager, so getViewPager can find
 * it later. Tab views come from IconTabCreator, tab clicks go to IconTabSelectListener, and an
 * optional "close" button gets IconTabCloseClickListener.
 */
package com.cyrira.components;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cyrira.lovepip.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class IconTextSmartTab extends LinearLayout {
	/**
	 * Id given to the ViewPager in buildTabs and used by getViewPager. It stays 0 until a setup
	 * method or newViewPagerId sets it.
	 */
	private int viewPagerId=0;
	// Shared counter so every tab view gets its own view pager id
	public static int nextViewPagerId=1999;
	app.collage.common.ActionCallback[] tabCallbacks;
	boolean[] lockFlags;
	public IconTextSmartTab(Context context) {
		super(context);
		setupView(context);
	}
	
	public IconTextSmartTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupView(context);			
	}
	
	private void setupView(Context context) {
		inflateLayout(context, R.layout.tab_layout);
	}
	
	public  IconTextSmartTab(Context context, int layoutId) {
		super(context);
		// Inflates the given layout instead of tab_layout. That layout must still hold views
		// tagged "viewpagertab" and "viewpager" for buildTabs to work.
		inflateLayout(context, layoutId);	
	}
	
	/**
	 * Takes the next value of the shared counter and also makes it this view's pager id.
	 */
	public int newViewPagerId()
	{
		viewPagerId=nextViewPagerId++;
		return viewPagerId;
	}
	public void setupTabs(Object[] tabIcons, String[] tabText, Class<? extends Fragment> contentFragment ) {
		// This is a post-increment, so this view takes the current counter value and the counter
		// moves on. For example, the first call in a process gets 1999 and the next gets 2000.
		viewPagerId=nextViewPagerId++;
		// The context is cast to AppCompatActivity, so this overload only works when the view
		// lives in such an activity.
		buildTabs((View)this, tabIcons, tabText, contentFragment, ((AppCompatActivity)getContext()).getSupportFragmentManager());
	}	
	public SmartTabLayout getTabViews()
	{
		SmartTabLayout tabLayout = (SmartTabLayout) findViewWithTag("viewpagertab");
		return tabLayout;
	}
	public ViewPager getViewPager()
	{
		ViewPager viewPager = (ViewPager) findViewById(viewPagerId);
		return viewPager;
	}
	public void setupTabsWithId(Object[] tabIcons, String[] tabText, Class<? extends Fragment> contentFragment, FragmentManager fragmentManager,int viewPagerID1 ) {
		// Uses the caller's id as given and leaves the shared counter unchanged.
		this.viewPagerId=viewPagerID1;
		buildTabs((View)this, tabIcons, tabText, contentFragment, fragmentManager);
	}	
	
	public void inflateLayout(Context context, int layoutId){
		
		// Clears earlier children so that inflating again does not stack a second copy of the
		// layout.
		removeAllViewsInLayout();
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(layoutId, this);			
	}
	
	private void buildTabs(View tabsView,  final Object[] tabIcons, final String[] tabText, final Class<? extends Fragment> contentFragment, final FragmentManager fragmentManager) {
		
		FragmentPagerItems pages = new FragmentPagerItems(getContext());
				
		SmartTabLayout tabs = (SmartTabLayout) tabsView.findViewWithTag("viewpagertab");					
		// With titles there is one page per title. Without titles there is one page per icon, each
		// titled with the demo_tab_no_title string.
		if (tabText!=null) {
			for (String pattern: tabText) { 
				pages.add(FragmentPagerItem.of(pattern, contentFragment));		
			}
			
			if (tabIcons==null) {
				// Text-only tabs shrink the tab strip to the tab_text_height dimension.
				tabs.getLayoutParams().height = (int)tabs.getResources().getDimension(R.dimen.tab_text_height); 						
			}			
		} else {
			for (Object pattern: tabIcons) { 
				pages.add(FragmentPagerItem.of(getContext().getString(R.string.demo_tab_no_title), contentFragment));		
			}			
		}

		com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter adapter =	new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(fragmentManager, pages);
		ViewPager viewPager = (ViewPager) tabsView.findViewWithTag("viewpager");
		// A distinct id per pager keeps the pages of different tab views apart when they share a
		// FragmentManager, because FragmentPagerAdapter keys its fragments by the container id.
		viewPager.setId(viewPagerId);
		
		viewPager.setAdapter(adapter);
		
		tabs.setClickable(true);
		tabs.setOnTabClickListener(new IconTabSelectListener(this, viewPager));
		// The custom tab view is set before setViewPager, which is where SmartTabLayout builds its
		// tab views.
		tabs.setCustomTabView(new IconTabCreator(this, tabIcons, tabText));
		tabs.setViewPager(viewPager);		
		
		// The optional close button is looked up by tag across this whole view.
		ImageButton imageButton = (ImageButton)findViewWithTag("close");
		
		if (imageButton!=null) {
			imageButton.setOnClickListener(new IconTabCloseClickListener(this));			
		}	
	}

	/**
	 * Both arrays are kept by reference, and this class does not read them itself.
	 */
	public void setTabState(boolean[] lockFlags, app.collage.common.ActionCallback[] tabCallbacks) {
		this.lockFlags = lockFlags;
		this.tabCallbacks = tabCallbacks;
	}


	public void hideCloseButton() {
		View closeButton = (ImageButton)findViewWithTag("close");
		
		if (closeButton!=null)
			closeButton.setVisibility(GONE);
	}	
}

/*
 * Fixed four-tab bar for sticker editing: format, shape, stroke and filter. Each tab is drawn by
 * CustomTabIconFactory from parallel icon and title arrays and backs a StickerPagerFragment page
 * made without arguments. The context must be an AppCompatActivity so its fragment manager can
 * drive the pager.
 */
package com.cyrira.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.collage.ui.StickerPagerFragment;

import com.cyrira.lovepip.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class UserStickerActionBarView extends LinearLayout {

    /**
     * This is the only constructor, so the view is meant to be inflated from XML.
     */
    public UserStickerActionBarView(Context context, AttributeSet attrs) { 
        super(context, attrs); 
        setupView(context);
    } 

    private void setupTabs(View root) {
        // Declared as Object[] for Glide's load; its length sets the number of pages, and
        // listTabTitle must have a title at each of the same indexes.
        Object[] listicon = new Object[]{
                R.drawable.format,
                R.drawable.ic_shape,
                R.drawable.stroke,
                R.drawable.ic_photo_advance_filter,
        };

        Context context = getContext();

        String[] listTabTitle = new String[]{
                context.getString(R.string.text_toolbar_format),
                context.getString(R.string.shape),
                context.getString(R.string.text_toolbar_stroke),
                context.getString(R.string.Filter)
        };

        FragmentPagerItems adapter = new FragmentPagerItems(getContext());  
        // One page per icon keeps the pager's page count equal to the tab count the factory
        // builds.
        for (int i=0;i<listicon.length;i++){
            adapter.add(FragmentPagerItem.of(getContext().getString(R.string.demo_tab_no_title),
                    StickerPagerFragment.class));
        } 
        FragmentPagerItemAdapter adapterViewPager = new FragmentPagerItemAdapter(((AppCompatActivity)getContext()).getSupportFragmentManager(),adapter); 
        ViewPager viewPager  = (ViewPager) root.findViewWithTag("viewpager");
        viewPager.setAdapter(adapterViewPager);
        
        SmartTabLayout viewPagerTab = (SmartTabLayout) root.findViewWithTag("viewpagertab");  
        // The tab layout itself is not clickable; tab selection is left to SmartTabLayout's own
        // tab views.
        viewPagerTab.setClickable(false); 

        viewPagerTab.setCustomTabView(new CustomTabIconFactory(this, listicon,listTabTitle));
        viewPagerTab.setViewPager(viewPager);
    }


    private void setupView(Context context) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View root = inflater.inflate(R.layout.tab_layout, this);
        setupTabs(root);
    }
 
}

/*
 * Paged sticker browser. It loads every sticker pack, or a filtered set, creates one
 * StickerPagerFragment page per pack, and works out which pack tabs are locked. The pack list is
 * stored as the pager's tag, and the tab click listener and tab view factory receive the lock data
 * and settings. refreshStickerTab later repopulates one pack's grid in place. The context must be
 * an AppCompatActivity that is also a BaseActivity.
 */
package com.cyrira.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.collage.ui.StickerPagerFragment;
import lib.core.model.StickerItem;
import app.rater.SharedPrefsHelper;

import com.cyrira.lovepip.BaseActivity;
import com.cyrira.lovepip.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;

public class StickerTabView extends LinearLayout {

    ViewPager viewPager;
    ArrayList<StickerItem> stickers;
    
    boolean showAll = true;

    public ArrayList<StickerItem> getListSticker(){
        return stickers;
    }
    
    public void setCurrentTab(int tab){ 
        viewPager.setCurrentItem(tab);
    }
    
    /**
     * Field initializers run after super() but before the constructor body, so the three-argument
     * constructor sets filter before setupView reads it; the other constructors leave it null.
     */
    private String filter = null;

    private void setupView(Context context){
        
        LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.tab_layout, this);   
        setupTabs(v);
    }
    
    private void setupTabs(View root) { 
        if (filter == null) {
            stickers = StickerItem.loadAll(getContext());
        }else{
            stickers = StickerItem.loadFiltered(getContext(), filter);
        }
 
        SharedPrefsHelper settings = (((BaseActivity)getContext()).getSettings());
        boolean bypass = ((BaseActivity)getContext()).isAdsRemoved() || ((BaseActivity)getContext()).isFullVersion();
 
        FragmentPagerItems adapter = new FragmentPagerItems(getContext());  

        // One flag per pack, indexed the same as stickers and the pager pages.
        boolean[] lockedTabs = new boolean[stickers.size()];

        for (int i=0;i<stickers.size();i++){
            adapter.add(FragmentPagerItem.of(getContext().getString(R.string.demo_tab_no_title),
                    StickerPagerFragment.class));

            // locking
            StickerItem sticker = stickers.get(i);
            // A pack is locked only when both the saved count and its freeCount are zero; for
            // example, a saved 0 and a freeCount of 3 give a max of 3, so the pack is unlocked.
            int unlockData = settings.getInt("Sticker"+sticker.name);
            int unlockProperty = sticker.freeCount;
            boolean locked =  Math.max(unlockData,unlockProperty) ==  0;

            // Removed ads or the full version unlock every tab whatever the saved counts are.
            if (bypass){
                lockedTabs[i] = false;
            }else{
               lockedTabs[i] = locked;
            }
        } 

        FragmentPagerItemAdapter adapterViewPager = new FragmentPagerItemAdapter(((AppCompatActivity)getContext()).getSupportFragmentManager(),adapter);  
        

        viewPager  = (ViewPager) root.findViewWithTag("viewpager");

        // Each instance takes a new id from the shared counter, because FragmentPagerAdapter
        // builds its fragment tags from the pager's id and two pagers with one id in the same
        // activity would clash.
        viewPager.setId(IconTextSmartTab.nextViewPagerId++);

        // Cell size is a quarter of the screen width after 30 px; on a 1080 px screen w = 262, so
        // the pager is 544 px tall.
        int w = (getResources().getDisplayMetrics().widthPixels - 30) / 4;
        viewPager.getLayoutParams().height = (w * 2) + 20;

        viewPager.setAdapter(adapterViewPager);

        // Lets code holding only the pager reach the same sticker list.
        viewPager.setTag(stickers);

        SmartTabLayout viewPagerTab = (SmartTabLayout) root.findViewWithTag("viewpagertab");

        viewPagerTab.setClickable(true);

        viewPagerTab.setOnTabClickListener(new StickerTabClickListener(
                StickerTabView.this,lockedTabs,settings,viewPagerTab
                ));
         
        viewPagerTab.setCustomTabView(new StickerTabViewFactory(this, settings, bypass));
        
        viewPagerTab.setViewPager(viewPager);

        ImageButton closeButton = (ImageButton) findViewWithTag("close");
        // The close button is optional in the layout, so the listener is attached only when the
        // button is found.
        if (closeButton != null)
         closeButton.setOnClickListener(new StickerSlideOutListener(StickerTabView.this));
    } 
    
    public StickerTabView(Context context, boolean showAll, String filter){
        super(context); 
        this.showAll = showAll;
        this.filter = filter;
        setupView(context);
    }

    public StickerTabView(Context context) { 
        super(context); 
        setupView(context);
    }

    public StickerTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    } 
  

    public void refreshStickerTab(StickerItem sticker) { 
        // Grids are tagged with their pack's index. A sticker that is not in the list gives index
        // -1, and a page that has not been created yet gives no match; both cases return without
        // doing anything.
        GridView root = ((GridView) viewPager.findViewWithTag("StickerTab"+this.stickers.indexOf(sticker))) ;
        
        if (root == null) return; 
        StickerPagerFragment.populateGrid(root, sticker);
    }
}

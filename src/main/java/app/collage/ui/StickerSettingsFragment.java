/*
 * Supplies the four pages of the sticker settings pager and keeps them in step with a sticker.
 * onCreateView builds the page for the FragmentPagerItem position. onViewCreated attaches a
 * handler that writes that page's edits to the activity's selected sticker. The static
 * updatePageView refreshes a page that is already built from a given PaperDrawableSticker.
 */
package app.collage.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyrira.components.ComboFilter;
import com.cyrira.components.FrameSettingView;
import com.cyrira.components.ShadowSettingView;
import com.cyrira.components.ShapeSettingView;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;
import com.cyrira.sticker.PaperDrawableSticker;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

public class StickerSettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pages are 0 frame settings, 1 filters, 2 shadow and 3 shape; each fills the width and
        // wraps its height.
        int position = FragmentPagerItem.getPosition(getArguments());
        if (position==0) {
            FrameSettingView cgeView = new FrameSettingView(getActivity());
            cgeView.setId(R.id.stickerSettingViewId);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cgeView.setLayoutParams(params);
            return cgeView;
        }
        if (position==1) {
            // The ComboFilter hosts its own pager of filter pages through this fragment's child
            // fragment manager, under the given pager id. FilterPanelFragment pages look for an
            // enclosing ComboFilter to take its filter handler.
            ComboFilter cgeView = new ComboFilter(getActivity(), getChildFragmentManager(), R.id.frameComboFilterViewPagerId);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cgeView.setLayoutParams(params);
            return cgeView;
        }
        if (position==2) {
            ShadowSettingView cgeView = new ShadowSettingView(getActivity());
            cgeView.setId(R.id.shadowSettingViewId);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cgeView.setLayoutParams(params);
            return cgeView;
        }
        if (position==3) {
            ShapeSettingView cgeView = new ShapeSettingView(getActivity());
            cgeView.setId(R.id.shapeSettingViewId);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cgeView.setLayoutParams(params);
            return cgeView;
        }
        // Positions outside 0 to 3 get no view, so onViewCreated is not called for them.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int position = FragmentPagerItem.getPosition(getArguments());
        MainActivity activity = (MainActivity)getActivity();
        // Page 0 gets no handler here; its state is only refreshed through updatePageView.
        if (position==1) {
            ComboFilter cgeView = (ComboFilter) view;
            cgeView.setHandler(new StickerFilterHandler(this, activity));
        } else if (position==2) {
            ShadowSettingView cgeView = (ShadowSettingView) view;
            // The shadow control starts at 10 before the handler is attached, so this first value
            // is not passed to PaperShadowHandler.
            cgeView.setInitValue(10);
            cgeView.setHandler(new PaperShadowHandler(this, activity));
        } else if (position==3) {
            ShapeSettingView cgeView = (ShapeSettingView) view;
            cgeView.setHandler(new ShapeSettingHandler(this, activity));
        }
    }

    /**
     * Refreshes the page at position inside the pager view from drawableSticker, finding each page
     * by its id. findViewById returns null when that page's view is not currently in the pager,
     * and the refresh is then skipped. drawableSticker is read only for positions 2 and 3 and must
     * be non-null there; position 1 and other positions change nothing.
     */
    public static void updatePageView(ViewPager view, int position, PaperDrawableSticker drawableSticker){
        if (position==0){
            FrameSettingView frameSettingView = (FrameSettingView) view.findViewById(R.id.stickerSettingViewId);
            if (frameSettingView!=null)
                frameSettingView.updateVisibility();
        } else if (position==2){
            ShadowSettingView shadowSettingView = (ShadowSettingView) view.findViewById(R.id.shadowSettingViewId);
            if (shadowSettingView!=null){
                shadowSettingView.setValue(drawableSticker.getShadowAlpha());
            }
        }else if (position==3){
            ShapeSettingView shapeSettingView = (ShapeSettingView) view.findViewById(R.id.shapeSettingViewId);
            if (shapeSettingView!=null)
                shapeSettingView.setSelection(drawableSticker.getShape(), drawableSticker.getStyle());
        }
    }
}
